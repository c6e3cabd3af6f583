package com.github.lzyzsd.jsbridge;

/** Stand-in for jsbridge's reply type (library not served): sends one answer back to the other side. */
public interface CallBackFunction {
    void onCallBack(String data);
}
