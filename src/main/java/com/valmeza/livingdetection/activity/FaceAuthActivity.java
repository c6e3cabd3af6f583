/*
 * Runs a camera-based liveness check screen. Once the views are laid out it asks for the camera,
 * storage and audio permissions and starts the camera view, and each preview frame goes to the
 * detector, whose results come back through onResult. Negative result codes are control signals:
 * they reset the step indicator, run a background loop that flashes a list of colors across the
 * screen, or pause, abort or stop detection. Other codes update the progress text or end the
 * session. startFaceAuthActivity must set the static callback and action sequence before onCreate.
 * The active flag makes sure only one final result is reported.
 */
package com.valmeza.livingdetection.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.camera2.CameraDevice;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Size;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmeza.livingdetection.jni.EsLivingDetection;
import com.valmeza.livingdetection.jni.LDTResult;
import com.valmeza.livingdetection.widget.CameraView;
import com.valmeza.livingdetection.widget.StepIndicatorView;
import com.ifaa.esfaceauth.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.CameraCallback;
import unnamed.DetectCallback;
import unnamed.DetectResult;
import unnamed.DetectResultCode;
import unnamed.FaceHelper;
import unnamed.LivenessCallback;
import unnamed.LivingAction;
import unnamed.LivingDetector;
import unnamed.Logger;
import unnamed.ScreenHelper;
import unnamed.ThreadPools;
import unnamed.VoicePrompter;

/**
 * Acts as a layout listener so the camera starts only after the views are measured, as the camera
 * callback that receives frames, and as the liveness callback that receives detector results.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class FaceAuthActivity extends Activity implements ViewTreeObserver.OnGlobalLayoutListener, CameraCallback, LivenessCallback {
    /**
     * Chosen in onCreate from the locale; used only by handleActionResult on the shared work
     * executor.
     */
    public VoicePrompter voicePrompter;

    public EsLivingDetection detector;

    /**
     * Requested together with request code 1; onPermissionResult treats one denied entry as
     * failure of the whole request.
     */
    public static final String[] requiredPermissions = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * Set only by the back button; onStop uses it to choose between a cancel report and an exit
     * report.
     */
    public boolean canceled = false;
    public TextView statusText;
    public ImageButton backButton;
    /**
     * True until a final outcome has been handled; onStop, onResult, finishDelayed and onError
     * clear it, and onStop and onResult report only while it is true.
     */
    public boolean active = true;
    public LinearLayout rootLayout;
    public FaceHelper uiConfig;
    public CameraView cameraView;
    public LinearLayout navigationBar;

    /**
     * Created in initView only when actionSequence has two or more digits, so it stays null for a
     * single-digit sequence.
     */
    public StepIndicatorView stepView;
    /**
     * Gate for action voice prompts: cleared after an action prompt plays, and set again after 4
     * seconds without a prompt or on codes -98 and -94.
     */
    public Boolean actionEnabled = true;
    /**
     * Last prompted step among CLOSE_SCREEN, FARAWAY_SCREEN and STAY; digit 6 reads it to allow
     * the STAY prompt right after CLOSE_SCREEN.
     */
    public LivingAction.Step currentState = LivingAction.Step.NONE;
    /**
     * Wall-clock millis of the last prompt; zero means no prompt has been timed yet.
     */
    public long lastEventTime;

    public static FaceAuthActivity instance;
    /**
     * Decimal number whose digits name one action each, read from left to right by step index; for
     * example 3124 gives 3, 1, 2, 4, and sequenceLength is then 4.
     */
    public static int actionSequence;
    public static int sequenceLength;
    public static DetectCallback callback;
    /**
     * Volatile because the result thread writes it and the color loop on workExecutor reads it.
     */
    public volatile Boolean aborted = false;
    /**
     * Count of extra detector intervals the color loop must hold the current color; code -96
     * raises it and the loop lowers it.
     */
    public volatile int retryCount = 0;
    public Boolean finished = false;

    /**
     * Built as the activity is constructed on the main thread, so messages run on the main looper;
     * arg1 chooses the action and obj carries a color string for 2 or an int color for 3.
     */
    public Handler uiHandler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == 1) {//设置最高亮度
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.screenBrightness = 1.0f;
                getWindow().setAttributes(lp);
            } else if (msg.arg1 == 2) {//设置新颜色
                rootLayout.setBackgroundColor(Color.parseColor((String) msg.obj));
                Logger.info("设置新颜色:" + msg.obj);
            } else if (msg.arg1 == 3) {//设置新颜色
                rootLayout.setBackgroundColor((int) msg.obj);
                Logger.info("设置新颜色:" + msg.obj);
            }
        }
    };
    /**
     * Passed as the second argument to every cameraView.setProgress call.
     */
    public int progressDelay = 500;
    public long timeoutMillis = 30 * 1000;
    /**
     * A single thread, so color sequences queued by repeated -97 results run one after another and
     * never overlap.
     */
    public ExecutorService workExecutor = Executors.newSingleThreadExecutor();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.info("FaceAuthActivity onCreate");
        super.onCreate(savedInstanceState);
        instance = this;
        // Must be read before initView, which takes text color, background color and icon from it.
        uiConfig = LivingDetector.getHelper();

        setContentView(R.layout.activity_face_living_auth);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Locks the current orientation, so the display rotation passed to initCamera stays valid
        // for the whole session.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        // Registers the global layout listener; the camera starts from onGlobalLayout, not here.
        initView();
        Configuration configuration = getResources().getConfiguration();
        // Picks the voice prompt set from the locale's country, Japanese and Korean from its
        // language; any other locale gets the default set.
        if (configuration.locale.getCountry().equals(Locale.SIMPLIFIED_CHINESE.getCountry())) {
            voicePrompter = new VoicePrompter(this, "voice_cn");
        } else if (configuration.locale.getLanguage().equals(Locale.JAPANESE.getLanguage())) {
            voicePrompter = new VoicePrompter(this, "voice_jp");
        } else if (configuration.locale.getLanguage().equals(Locale.KOREAN.getLanguage())) {
            voicePrompter = new VoicePrompter(this, "voice_kr");
        } else {
            voicePrompter = new VoicePrompter(this, "voice");
        }
        // Frames start arriving only after layout and camera init, which both come after onCreate
        // returns, so the detector exists before onFrame first uses it.
        detector = new EsLivingDetection();
    }

    @Override
    public void onGlobalLayout() {
        Logger.info("FaceAuthActivity onGlobalLayout");
        // Global layout fires on every layout pass; removing the listener here makes sure the
        // camera is set up only once.
        cameraView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Either starts the camera now or waits for the permission answer, which returns through
        // onPermissionResult with request code 1.
        if (!checkPermissions(requiredPermissions)) {
            ActivityCompat.requestPermissions(this,
                    requiredPermissions,
                    1);
        } else {
            int displayRotation = getWindowManager().getDefaultDisplay()
                    .getRotation();
            cameraView.initCamera(LivingDetector.mode, this, displayRotation);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        Logger.info("BaseActivity onRequestPermissionsResult");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts true and is ANDed with each result, so one denial makes it false, while an empty
        // grantResults array leaves it true.
        boolean granted = true;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        onPermissionResult(requestCode, granted);
    }

    public void onPermissionResult(int requestCode, boolean result) {
        Logger.info("FaceAuthActivity onRequestPermissionResult");
        if (requestCode == 1) {
            if (result) {
                int displayRotation = getWindowManager().getDefaultDisplay()
                        .getRotation();
                cameraView.initCamera(LivingDetector.mode, this, displayRotation);
            } else {
                // A denial reports ELD_PERMISSION to the caller and closes the screen after the
                // delay in finishDelayed.
                final DetectResult resultObject = new DetectResult(DetectResultCode.ELD_PERMISSION, "申请摄像头权限被拒绝", "");
                callback.onDetectResult(resultObject);
                finishDelayed();
            }
        }
    }

    public boolean checkPermissions(String[] neededPermissions) {
        Logger.info("BaseActivity checkPermissions");
        // A null or empty list counts as all granted.
        if (neededPermissions == null || neededPermissions.length == 0) {
            return true;
        }
        boolean allGranted = true;
        for (String neededPermission : neededPermissions) {
            allGranted &= ContextCompat.checkSelfPermission(this, neededPermission) == PackageManager.PERMISSION_GRANTED;
        }
        return allGranted;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the preview each time the screen returns to the foreground; onCreate has set
        // cameraView by then.
        if (cameraView != null) {
            cameraView.startCamera();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The back button sets canceled and calls finish, so this stop reports a cancel; any other
        // stop while active, such as going to the background, reports an exit. The success,
        // exception and finishDelayed paths clear active first, so no second report follows.
        if (active) {
            DetectResult result;
            if (canceled) {
                result = new DetectResult(DetectResultCode.ELD_CANCLE, "用户主动取消", "");
            } else {
                result = new DetectResult(DetectResultCode.ELD_EXIT, "程序退出/页面被之于后台 （页面不可见）", "");
            }
            callback.onDetectResult(result);
            finishDelayed();
            active = false;
            instance = null;
        }
    }

    @Override
    public void onResult(final LDTResult ldtResult) {
        // Results are dropped once the session has ended.
        if (active && !finished) {
            // Debug mode runs voice prompts before any code handling, so negative control codes
            // also trigger prompts.
            if (LivingDetector.debugMode) {
                handleActionResult(ldtResult);
            }
            // Negative codes are handled in this block and return early, so they never reach the
            // UI-executor branch below.
            if (ldtResult.code < 0) {
                if (ldtResult.code == -98 && stepView != null) {
                    stepView.reset();
                }
                if (ldtResult.code == -97) {
                    // For -97 the data is a comma-separated list of colors that the UI handler
                    // later parses; for example "#ff0000,#00ff00" shows red, then green.
                    final String[] steps = ldtResult.data.split(",");
                    // Clears leftover abort and retry state before the new sequence is queued.
                    aborted = false;
                    retryCount = 0;
                    Message msg = new Message();
                    msg.arg1 = 1;
                    uiHandler.sendMessage(msg);//提升亮度
                    workExecutor.submit(new Runnable() {
                        @Override
                        public void run() {
                            // Starts the detector before the first color appears and hides the
                            // back button until the sequence ends.
                            detector.start();
                            setBackButtonVisible(false);
                            for (int i = 0; i < steps.length; i++) {
                                if (aborted) {
                                    break;
                                }
                                // The title switches to white from the second color onward.
                                if (i == 1) {
                                    setTitleColor(Color.parseColor("#ffffff"));
                                }
                                Message msg1 = new Message();
                                msg1.arg1 = 2;
                                msg1.obj = steps[i];
                                uiHandler.sendMessage(msg1);//设置新颜色
                                try {
                                    // Each color is shown for at least 250 ms before any retry
                                    // wait.
                                    Thread.sleep(250);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                // Each -96 received meanwhile adds one detector.getAvgInterval()
                                // wait on the current color; for example two retries at 40 ms hold
                                // the color 80 ms longer.
                                while (retryCount != 0) {
                                    if (aborted) {
                                        break;
                                    }
                                    try {
                                        Thread.sleep(detector.getAvgInterval());
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    // Locks the activity, the same monitor the -96 branch uses to
                                    // increment, so increments and decrements do not interleave.
                                    synchronized (FaceAuthActivity.this) {
                                        retryCount--;
                                    }
                                }
                                // An abort clears the flag so the next sequence starts fresh, then
                                // leaves the loop; the restore steps below still run.
                                if (aborted) {
                                    aborted = false;
                                    break;
                                }
                            }
                            // Runs when the list is done or aborted: it restores the configured
                            // text color and background and shows the back button again.
                            setTitleColor(uiConfig.getTextColor());
                            Message msg2 = new Message();
                            msg2.arg1 = 3;
                            msg2.obj = uiConfig.getBackgroundColor();
                            uiHandler.sendMessage(msg2);//恢复最初颜色
                            setBackButtonVisible(true);
                        }
                    });
                }
                // Holds the current color one more interval, calls setPendingSkip(1) and shows the
                // message at progress 10.
                if (ldtResult.code == -96) {
                    synchronized (this) {
                        retryCount++;
                    }
                    detector.setPendingSkip(1);
                    updateStatus(10, ldtResult.message);
                }
                // Ends the color loop at its next check, drops pending retries and stops
                // detection.
                if (ldtResult.code == -95) {
                    aborted = true;
                    retryCount = 0;
                    updateStatus(10, ldtResult.message);
                    detector.stopDetect(this);
                }
                // With upload enabled this acts like -95; otherwise it calls detector.stop instead
                // of stopDetect.
                if (ldtResult.code == -94) {
                    if (LivingDetector.uploadEnabled) {
                        aborted = true;
                        retryCount = 0;
                        updateStatus(10, ldtResult.message);
                        detector.stopDetect(this);
                    } else {
                        detector.stop(this);
                    }
                }
                return;
            } else if (ldtResult.extra == 1) {
                cameraView.showFaceOutline();
            } else {
                cameraView.hideFaceOutline();
            }
            // The rest touches views, so it runs on the UI executor.
            ThreadPools.getInstance().getUiExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    DetectResult result = new DetectResult();
                    // Code 0 ends the session with ELD_EXCEPTION and closes the screen.
                    if (ldtResult.code == 0) {//前端活体检测异常
                        active = false;
                        result.setResult(DetectResultCode.ELD_EXCEPTION, ldtResult.message, "");
                        callback.onDetectResult(result);
                        finishDelayed();
                    } else if (ldtResult.code >= 100) {//前端活体检测完成
                        active = false;
                        cameraView.showWaitIndicator();
                        cameraView.stopCamera();
                        cameraView.setProgress(ldtResult.code, progressDelay);
                        statusText.setText(R.string.living_title_living_success);
                        result.setResult(DetectResultCode.ELD_SUCCESS, "前端活体检测完成", ldtResult.data);
                        Logger.debug("ldtResult.data:" + ldtResult.data);
                        result.setToken(LivingDetector.token);
                        callback.onDetectResult(result);
                    } else {
                        // Codes 1 to 99 become the progress value, shown with the message through
                        // updateStatus.
                        updateStatus(ldtResult.code, ldtResult.message);
                    }
                }
            });
        }
    }

    /**
     * NEW_TASK lets a non-activity context launch the screen. startActivity only queues the
     * launch, so when called on the main thread the static fields below are set before onCreate
     * reads them. For example, a formSequence of 3124 gives a sequenceLength of 4.
     */
    public static void startFaceAuthActivity(Context context, final int formSequence, final DetectCallback resultCallback) {
        Logger.info("FaceAuthActivity startFaceAuthActivity");
        Intent intent = new Intent(context, FaceAuthActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        actionSequence = formSequence;
        callback = resultCallback;
        sequenceLength = String.valueOf(actionSequence).length();
    }

    /**
     * Clears active so the onStop that finish triggers reports nothing, stops the camera at once
     * and finishes one second later.
     */
    public void finishDelayed() {
        ThreadPools.getInstance().getUiExecutor().execute(new Runnable() {
            @Override
            public void run() {
                active = false;
                if (cameraView != null) {
                    cameraView.stopCamera();
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
            }
        });
    }

    /**
     * Always sets progress. A "title_" text is looked up by the part after the first underscore,
     * so "title_blink" looks up "blink"; the text "color" leaves the status unchanged; any other
     * text is shown as it is.
     */
    public void updateStatus(final int progress, final String text) {
        ThreadPools.getInstance().getUiExecutor().execute(new Runnable() {
            @Override
            public void run() {
                cameraView.setProgress(progress, progressDelay);
                if (text.startsWith("title_")) {
                    String result = text.substring(text.indexOf("_") + 1);
                    String status = LivingAction.getTitleText(FaceAuthActivity.this, result);
                    statusText.setText(status);
                } else if (!text.equals("color")) {
                    statusText.setText(text);
                }
            }
        });
    }

    /**
     * Plays voice prompts for the expected action of the current step. Debug mode calls it from
     * onResult.
     */
    public void handleActionResult(final LDTResult ldtResult) {
        String resultTip = ldtResult.message;

        // digit of the action sequence that belongs to the current step
        int predictAction;
        // Picks the digit at the current step; for example with 3124, four digits and step 1, 3124
        // / 10^(4-2) = 31, and 31 % 10 gives 1. A single-digit sequence uses the whole number.
        if (sequenceLength != 1) {
            predictAction = actionSequence / ((int) Math.pow(10, sequenceLength - (stepView.getCurrentStep() + 1))) % 10;
        } else {
            predictAction = actionSequence;
        }

        LivingAction.Step currentAction = LivingAction.Step.NONE;
        // Only "title_" messages name a step; any other message leaves NONE, and NONE matches no
        // action prompt below.
        if (resultTip.startsWith("title_")) {
            String result = resultTip.substring(resultTip.indexOf("_") + 1);
            currentAction = LivingAction.parseStep(result);
        }
        final int finalPredictAction = predictAction;
        final LivingAction.Step finalCurrentAction = currentAction;
        // Runs on the shared work executor so playing audio never blocks the result thread.
        ThreadPools.getInstance().getWorkExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Sets actionEnabled again once more than 4 seconds have passed since the last
                // timed prompt.
                if (lastEventTime == 0) {
                    lastEventTime = System.currentTimeMillis();
                } else if (System.currentTimeMillis() - lastEventTime > 4 * 1000) {
                    lastEventTime = System.currentTimeMillis();
                    actionEnabled = true;
                }
                // Codes 100, -98 and -94 prompt whatever the gate says; -98 and -94 also set the
                // gate again.
                if (ldtResult.code == 100) {
                    voicePrompter.play("complete");
                    lastEventTime = System.currentTimeMillis();
                } else if (ldtResult.code == -98) {
                    voicePrompter.play("good");
                    lastEventTime = System.currentTimeMillis();
                    actionEnabled = true;
                } else if (ldtResult.code == -94) {
                    voicePrompter.playStep(LivingAction.Step.ENV_LIGHT);
                    lastEventTime = System.currentTimeMillis();
                    actionEnabled = true;
                } else if (finalPredictAction == 1 && actionEnabled) {
                    if (finalCurrentAction == LivingAction.Step.CLOSE_SCREEN || finalCurrentAction == LivingAction.Step.FARAWAY_SCREEN) {
                        actionEnabled = false;
                        voicePrompter.playStep(finalCurrentAction);
                        currentState = finalCurrentAction;
                        lastEventTime = System.currentTimeMillis();
                    }
                } else if (finalPredictAction == 2 && actionEnabled) {
                    if (finalCurrentAction == LivingAction.Step.BLINK) {
                        voicePrompter.playStep(finalCurrentAction);
                        lastEventTime = System.currentTimeMillis();
                        actionEnabled = false;
                    }
                } else if (finalPredictAction == 3 && actionEnabled) {
                    if (finalCurrentAction == LivingAction.Step.SHAKE_HEAD) {
                        voicePrompter.playStep(finalCurrentAction);
                        lastEventTime = System.currentTimeMillis();
                        actionEnabled = false;
                    }
                } else if (finalPredictAction == 4 && actionEnabled) {
                    if (finalCurrentAction == LivingAction.Step.NOD) {
                        voicePrompter.playStep(finalCurrentAction);
                        lastEventTime = System.currentTimeMillis();
                        actionEnabled = false;
                    }
                } else if (finalPredictAction == 5 && actionEnabled) {
                    if (finalCurrentAction == LivingAction.Step.OPEN_MOUSE) {
                        voicePrompter.playStep(finalCurrentAction);
                        lastEventTime = System.currentTimeMillis();
                        actionEnabled = false;
                    }
                } else if (finalPredictAction == 6) {
                    if (finalCurrentAction == LivingAction.Step.CLOSE_SCREEN) {
                        if (actionEnabled) {
                            voicePrompter.playStep(finalCurrentAction);
                            actionEnabled = false;
                            currentState = finalCurrentAction;
                            lastEventTime = System.currentTimeMillis();
                        }
                    } else if (finalCurrentAction == LivingAction.Step.STAY) {
                        if (currentState == LivingAction.Step.CLOSE_SCREEN) {
                            actionEnabled = true;
                        }
                        if (actionEnabled) {
                            voicePrompter.playStep(finalCurrentAction);
                            currentState = finalCurrentAction;
                            actionEnabled = false;
                            lastEventTime = System.currentTimeMillis();
                        }
                    }
                }
            }
        });
    }

    public final void initView() {
        Logger.info("FaceAuthActivity initView");
        actionEnabled = true;
        rootLayout = findViewById(R.id.linearLayout);
        cameraView = findViewById(R.id.main_camera_view);
        cameraView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        navigationBar = findViewById(R.id.LivingNavigationBar);
        statusText = findViewById(R.id.tv_face_status);
        backButton = findViewById(R.id.btn_back);
        // LivingDetector.requestCode is used directly as the button's visibility value.
        backButton.setVisibility(LivingDetector.requestCode);
        statusText.getPaint().setFakeBoldText(true);
        statusText.setTextColor(uiConfig.getTextColor());
        statusText.setText(R.string.living_title_initializing);

        rootLayout.setBackgroundColor(uiConfig.getBackgroundColor());
        backButton.setBackgroundColor(uiConfig.getBackgroundColor());

        // A supplied bitmap wins over the resource id; a resource id of -1 with no bitmap means no
        // icon is set.
        if (uiConfig.getIconBitmap() != null || uiConfig.getIconResId() != -1) {
            Bitmap bitmap = uiConfig.getIconBitmap();
            if (bitmap == null) {
                InputStream inputStream = getResources().openRawResource(uiConfig.getIconResId());
                try {
                    bitmap = BitmapFactory.decodeStream(inputStream);
                } finally {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            backButton.setImageBitmap(bitmap);
        }
        // Sets brightness to 255 through the helper at start; the -97 path also raises the window
        // brightness through uiHandler.
        ScreenHelper.setBrightness(FaceAuthActivity.this, 255);
        // Only multi-digit sequences get a step indicator, laid out at full width (-1 is
        // MATCH_PARENT) and wrapped height (-2 is WRAP_CONTENT).
        if (actionSequence >= 10) {
            stepView = new StepIndicatorView(this, actionSequence);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
            layoutParams2.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            layoutParams2.gravity = Gravity.CENTER;
            stepView.setLayoutParams(layoutParams2);
            navigationBar.addView(stepView);
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before finish so the following onStop reports a cancel and not an exit.
                canceled = true;
                FaceAuthActivity.this.finish();
            }
        });
    }

    @Override
    public void setTitleColor(final int color) {
        ThreadPools.getInstance().getUiExecutor().execute(new Runnable() {
            @Override
            public void run() {
                statusText.setTextColor(color);
            }
        });
    }

    public void setBackButtonVisible(boolean visible) {
        ThreadPools.getInstance().getUiExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // INVISIBLE keeps the button's layout space, so the layout does not shift while
                // colors flash.
                if (visible) {
                    backButton.setVisibility(View.VISIBLE);
                } else {
                    backButton.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void onCameraOpened(CameraDevice device, String cameraId, Size previewSize, int displayOrientation,
                               boolean isMirror) {
        Logger.info("FaceAuthActivity onCameraOpened");
    }

    @Override
    public void onFrame(byte[] data, int width, int height) {
        // Passes this activity as the LivenessCallback, so each frame's result comes back through
        // onResult.
        detector.detectFrame(FaceAuthActivity.this, data, width, height, this);
    }

    @Override
    public void onError(final Exception e) {
        e.printStackTrace();
        Logger.info("FaceAuthActivity onCameraError:" + e.getMessage());
        final DetectResult resultObject = new DetectResult(DetectResultCode.ELD_EXCEPTION, e.getMessage(), "");
        active = false;
        callback.onDetectResult(resultObject);
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onDetectionReset() {

    }
}
