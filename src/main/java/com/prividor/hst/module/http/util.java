/*
 * Checks whether anything accepts a TCP connection on the given host and port.
 */
package com.prividor.hst.module.http;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class util {
    /**
     * 端口上是否有服务在监听
     */
    public static boolean isPortOpen(String host, int port) {
        try (Socket socket = new Socket()) {
            // Gives up after 1000 ms. Any connect or close failure yields false, and
            // try-with-resources always closes the socket.
            socket.connect(new InetSocketAddress(host, port), 1000);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
