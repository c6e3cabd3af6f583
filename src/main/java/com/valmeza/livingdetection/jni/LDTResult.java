/*
 * Holds one detection result with a code, message and data string; toString also logs the text it
 * builds.
 */
package com.valmeza.livingdetection.jni;

import android.support.annotation.NonNull;

import unnamed.Logger;

public class LDTResult {

    public int code;
    public int extra;
    public String message;
    public String data;

    public LDTResult(int process, String msg, String data) {
        this.code = process;
        this.message = msg;
        this.data = data;
    }

    @NonNull
    @Override
    public String toString() {

        String msg = String.format("process=%d\n" +
                "msg=%s\n" +
                "data=%s\n", code, message, data);
        // Every toString call writes to the log.
        Logger.info(msg);
        return msg;
    }
}
