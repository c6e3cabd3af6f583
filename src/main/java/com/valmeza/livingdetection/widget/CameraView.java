/*
 * A composite view that inflates a circular camera preview with a mask, progress ring, face
 * outline image and spinning wait indicator. initCamera first sizes all these views to a square
 * two-thirds of the preview's original width and builds their animators. It then checks that the
 * camera can be used and opens it through CameraHelper with this view as the callback. Camera
 * events are forwarded to the callback passed to initCamera. The fade and rotate methods use
 * animators created in setupViews, so they depend on initCamera having run. The one-argument
 * constructor inflates nothing and leaves every view field null.
 */
package com.valmeza.livingdetection.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.hardware.camera2.CameraDevice;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ifaa.esfaceauth.R;

import unnamed.CameraCallback;
import unnamed.CameraHelper;
import unnamed.Logger;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class CameraView extends RelativeLayout implements CameraCallback {

    public enum InitResult {
        SUCCESS, FAIL, NO_CAMERA
    }

    /**
     * True means the outline is faded in: showFaceOutline returns early while it is true, and
     * hideFaceOutline returns early while it is false. Because it starts true, a first
     * showFaceOutline does nothing until hideFaceOutline has run.
     */
    public boolean hidden = true;
    public boolean started;
    public CameraHelper camera;
    public ObjectAnimator fadeInAnimator;
    public ObjectAnimator fadeOutAnimator;
    public ObjectAnimator rotateAnimator;

    // 预览
    public RoundTextureView preview;
    // 预览界面 进度指示环
    public CircularProgressView progressView;
    // 人脸特框白色区域
    public ImageView outlineMask;
    // 人脸动态捕获提示
    public XCRoundImageView waitIndicator;

    public RoundMaskView maskView;
    public CameraCallback callback;

    // 与 progressView 为同一个进度环
    public CircularProgressView progressViewCopy;

    public Context context;

    /**
     * The preview width is captured once, so repeated setupViews calls keep the same size instead
     * of shrinking it again. If the preview is not laid out yet, this stays 0 and is read again on
     * the next call.
     */
    private int baseWidth;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.camera_view_layout, this);

        preview = (RoundTextureView) findViewById(R.id.texture_preview);
        progressView = (CircularProgressView) findViewById(R.id.m_CircularProgressView);
        maskView = (RoundMaskView) findViewById(R.id.m_roundMaskView);
        outlineMask = (ImageView) findViewById(R.id.face_outline_mask);
        waitIndicator = (XCRoundImageView) findViewById(R.id.wait_progress);
        progressViewCopy = (CircularProgressView) findViewById(R.id.m_CircularProgressView);
    }

    public void setProgress(int value, int max) {
        progressViewCopy.setProgress(value, max);
    }

    /**
     * 开启摄像头
     */
    public InitResult initCamera(String purpose, CameraCallback callback, int angle) {
        Logger.info("CameraView initCamera");
        try {
            setupViews();

            boolean cameraCanUse = CameraHelper.isCameraUsable(context, purpose);
            Logger.info("cameraCanUse ： " + cameraCanUse);

            if (!cameraCanUse) {
                return InitResult.NO_CAMERA;
            }

            this.callback = callback;

            // These are the square sizes just set by setupViews, so the camera is asked for the
            // same size as the preview.
            int width = preview.getLayoutParams().width;
            int height = preview.getLayoutParams().height;

            // Passing this as the callback routes every camera event through the forwarding
            // methods below.
            camera = new CameraHelper.Builder()
                    .callback(this)
                    .cameraId(purpose)
                    .context(context)
                    .preview(preview)
                    .size(new Point(width, height))
                    .orientation(angle)
                    .build();

            Logger.info("即将打开摄像头");
            camera.open();
            started = true;
        }
        catch (Exception e) {
            return InitResult.FAIL;
        }
        return InitResult.SUCCESS;
    }

    /**
     * Does nothing until initCamera has built the helper; startCamera reopens the same helper.
     */
    public void stopCamera() {
        if (camera != null) {
            camera.close();
        }
    }

    public void startCamera() {
        if (camera != null) {
            camera.open();
        }
    }

    public void showFaceOutline() {
        if (hidden) {
            return;
        }

        hidden = true;

        // The work is posted to run on the UI thread. A fade-in already running is left alone.
        // Ending the fade-out first snaps alpha to 0, so the fade-in starts from a known value.
        outlineMask.post(new Runnable() {
            @Override
            public void run() {
                if (fadeInAnimator.isRunning()) {
                    return;
                }
                fadeOutAnimator.end();
                fadeInAnimator.start();
            }
        });
    }

    public void hideFaceOutline() {
        if (!hidden) {
            return;
        }
        hidden = false;

        // Mirrors showFaceOutline: ending the fade-in snaps alpha to 1 before fading out.
        outlineMask.post(new Runnable() {
            @Override
            public void run() {
                if (fadeOutAnimator.isRunning()) {
                    return;
                }
                fadeInAnimator.end();
                fadeOutAnimator.start();
            }
        });
    }

    /**
     * The rotation repeats without end; no method in this class hides the indicator or stops it.
     */
    public void showWaitIndicator() {
        waitIndicator.post(new Runnable() {
            @Override
            public void run() {
                waitIndicator.setVisibility(VISIBLE);
                rotateAnimator.start();
            }
        });
    }

    private void setupViews() {
        // 预览View 的宽高设为当前宽度的 2/3
        ViewGroup.LayoutParams layoutParams = preview.getLayoutParams();
        if (baseWidth == 0) {
            baseWidth = preview.getWidth();
        }
        // Integer arithmetic: a base of 1080 gives 720, and 1000 gives 666.
        int width = (2 * baseWidth / 3);
        layoutParams.width = width;
        layoutParams.height = width;

        preview.setLayoutParams(layoutParams);
        maskView.setLayoutParams(layoutParams);
        progressView.setLayoutParams(layoutParams);
        maskView.refreshMask();

        // A radius of half the side turns the square preview into a circle.
        preview.setRadius(width / 2);
        preview.refreshOutline();

        outlineMask.setLayoutParams(layoutParams);
        waitIndicator.setLayoutParams(layoutParams);
        waitIndicator.refreshImage();

        // The animators are rebuilt on every call. Fades take 500 ms, and the indicator turns
        // linearly once per second.
        fadeInAnimator = ObjectAnimator.ofFloat(outlineMask, "alpha", 0.0f, 1.0f);
        fadeOutAnimator = ObjectAnimator.ofFloat(outlineMask, "alpha", 1.0f, 0.0f);
        fadeInAnimator.setDuration(500);
        fadeOutAnimator.setDuration(500);

        rotateAnimator = ObjectAnimator.ofFloat(waitIndicator, "rotation", 0.0f, 360.0f);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setDuration(1000);
    }

    /**
     * Each forwarding method drops the event when no callback has been set, for example before
     * initCamera.
     */
    @Override
    public void onCameraOpened(CameraDevice camera, String cameraId, Size previewSize, int displayOrientation, boolean isMirror) {
        if (callback != null) {
            callback.onCameraOpened(camera, cameraId, previewSize, displayOrientation, isMirror);
        }
    }

    @Override
    public void onFrame(byte[] data, int width, int height) {
        if (callback != null) {
            callback.onFrame(data, width, height);
        }
    }

    @Override
    public void onError(Exception e) {
        if (callback != null) {
            callback.onError(e);
        }
    }

    @Override
    public void onFinished() {
        if (callback != null) {
            callback.onFinished();
        }
    }

}
