package com.yzq.zxinglibrary.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

/**
 * Stand-in for the zxing scanner library's camera manager (library not served). The camera is a
 * plain stand-in: its preview frame is the picture file named by the system property
 * {@code zxing.camera.frame}, read when the preview starts; each frame request hands that frame's
 * ARGB pixels (arg1 width, arg2 height) to the given handler. Without a readable file no frame comes.
 */
public class CameraManager {
    private Bitmap frame;

    public synchronized void startPreview() {
        String framePath = System.getProperty("zxing.camera.frame");
        frame = framePath == null ? null : BitmapFactory.decodeFile(framePath);
    }

    public synchronized void stopPreview() {
        frame = null;
    }

    public synchronized void requestPreviewFrame(Handler handler, int message) {
        if (frame == null || handler == null) return;
        int[] pixels = new int[frame.getWidth() * frame.getHeight()];
        frame.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
        Message.obtain(handler, message, frame.getWidth(), frame.getHeight(), pixels).sendToTarget();
    }
}
