package com.yzq.zxinglibrary.decode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;

/**
 * Stand-in for the zxing scanner library's decode thread (library not served): on its own looper it
 * decodes each preview frame (message 1: ARGB pixels, arg1 width, arg2 height) with zxing, telling the
 * callback of possible result points, and answers the capture screen's handler with 3 and the
 * {@link Result} or with 2 when no code is found; message 5 ends the thread.
 */
public class DecodeThread extends Thread {
    private final CaptureActivity activity;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    private Handler handler;

    public DecodeThread(CaptureActivity activity, ResultPointCallback resultPointCallback) {
        this.activity = activity;
        reader.setHints(Collections.singletonMap(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback));
    }

    public Handler getHandler() {
        try {
            handlerInitLatch.await();
        } catch (InterruptedException ie) {
            // continue
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                if (message.what == 5) {
                    Looper.myLooper().quit();
                } else if (message.what == 1) {
                    Result result = decode((int[]) message.obj, message.arg1, message.arg2);
                    Handler captureHandler = activity.getHandler();
                    if (captureHandler != null) {
                        Message.obtain(captureHandler, result == null ? 2 : 3, result).sendToTarget();
                    }
                }
            }
        };
        handlerInitLatch.countDown();
        Looper.loop();
    }

    private Result decode(int[] pixels, int width, int height) {
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))));
        } catch (Exception e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
