package com.github.lzyzsd.jsbridge;

/** Stand-in for jsbridge's handler type (library not served): answers one named call from the page. */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
