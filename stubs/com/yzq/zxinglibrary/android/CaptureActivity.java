package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.zxing.Result;
import com.yzq.zxinglibrary.camera.CameraManager;
import com.yzq.zxinglibrary.common.Constant;
import com.yzq.zxinglibrary.view.ViewfinderView;

import unnamed.CaptureHandler;

/**
 * Stand-in for the zxing scanner library's capture screen (library not served). While it is in the
 * foreground a {@link CaptureHandler} runs the stand-in camera (see {@link CameraManager}: the frame
 * it "sees" is the picture file named by the system property {@code zxing.camera.frame}) and the
 * decoder; a code found is returned as {@link Constant#CODED_CONTENT}, as the library does. Without a
 * readable code the screen waits.
 */
public class CaptureActivity extends Activity {
    private ViewfinderView viewfinderView;
    private CameraManager cameraManager;
    private CaptureHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewfinderView = new ViewfinderView(this);
        setContentView(viewfinderView);
        cameraManager = new CameraManager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler = new CaptureHandler(this, cameraManager);
    }

    @Override
    protected void onPause() {
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        super.onPause();
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    public void handleDecode(Result rawResult) {
        setResult(RESULT_OK, new Intent().putExtra(Constant.CODED_CONTENT, rawResult.getText()));
        finish();
    }

    /** The stand-in camera has no flash lamp, so there is no flash button to switch (8 on, 9 off). */
    public void switchFlashImg(int flashState) {
    }
}
