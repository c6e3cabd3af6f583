/*
 * Loads the native detection library when the class is first used and turns camera frames into
 * detection work. After start(), frames in the first 70 ms are dropped, then each frame becomes a
 * DetectTask that is marked roughly every 250 ms and queued on a single-threaded executor. Without
 * start(), each frame is sent straight to the native startDetect on a cached pool and the result
 * goes to the callback. detectFrame keeps a running average frame interval, which setPendingSkip
 * uses to push the next marked frame later; stopDetect clears this pacing state.
 */
package com.valmeza.livingdetection.jni;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.DetectTask;
import unnamed.LivenessCallback;
import unnamed.LivingDetector;
import unnamed.Logger;

public class EsLivingDetection {
    public String logTag = "EsLivingDetection";
    static {
        // If loadLibrary throws, init() is skipped and the error is only logged, so later native
        // calls will throw UnsatisfiedLinkError.
        try {
            System.loadLibrary("EsLivingDetection");
            init();
            Logger.info("EsLivingDetection load success");
        } catch (UnsatisfiedLinkError e) {
            Logger.error("EsLivingDetection load failed");
        }
    }

    public static native void init();
    public static native LDTResult startDetect(Context context, String token, byte[] data, int width, int height, boolean hasFace);
    public static native LDTResult verifyInit(Context context, int process, String data);
    /**
     * 重置炫彩检测
     */
    public static native void resetColorDetect(Context context);

    /**
     * 跳过炫彩检测
     */
    public static native void skipColorfulDetect(Context context);

    /**
     * The pool runs immediate detections concurrently, so their results may arrive out of order;
     * the single executor keeps DetectTasks in arrival order.
     */
    public ExecutorService threadPool = Executors.newCachedThreadPool();
    public ExecutorService singleExecutor = Executors.newSingleThreadExecutor();

    public boolean detecting = false;
    public long startTime = 0;
    public long nextFrameTime = 0;
    public int pendingSkip = 0;
    public long avgInterval = 0;

    public int frameCount = 0;
    public long lastTime = 0;

    /**
     * 设置需要跳过的帧数，下一次标记帧的时间按平均帧间隔顺延
     * @param pendingSkip 跳过的帧数
     */
    public void setPendingSkip(int pendingSkip) {
        // The value is only used by the next detectFrame call made while detecting and past the 70
        // ms warm-up; start() and stopDetect reset it to 0.
        this.pendingSkip = pendingSkip;
    }

    /**
     * 获取 帧与帧 间的平均间隔时间
     * @return 平均间隔时间（毫秒）
     */
    public long getAvgInterval() {
        return avgInterval;
    }

    /**
     * 开始检测人脸
     */
    public void start() {
        // lastTime is not reset here, so the first interval measured after a restart includes the
        // time spent stopped.
        detecting = true;
        startTime = System.currentTimeMillis();
        frameCount = 0;
        nextFrameTime = 0;
        pendingSkip = 0;
        avgInterval = 0;
    }

    /**
     * 传入图像帧
     * @param data 原始图像数据
     * @param callback0 接口回调
     */
    public void detectFrame(final Context context, final byte[] data, final int width, final int height, final LivenessCallback callback0) {
        long now = System.currentTimeMillis();
        // On the very first frame lastTime becomes now, so the interval is 0.
        lastTime = (lastTime == 0) ? now : lastTime;
        long interval = now - lastTime;
        lastTime = now;
        // Each new interval is averaged with the previous average: frames 0, 33 and 35 ms apart
        // give averages 0, 33, then 34.
        avgInterval = (avgInterval != 0) ? (avgInterval + interval) / 2 : interval;

        if (detecting) {
            if (System.currentTimeMillis() - startTime < 70) {
                return;
            } else {
                // The first frame after the warm-up anchors the schedule at startTime + 70.
                nextFrameTime = (nextFrameTime == 0) ? startTime + 70 : nextFrameTime;
            }

            if (pendingSkip != 0) {
                // Example: an average of 33 ms with 3 pending frames delays the next mark by 99
                // ms.
                nextFrameTime += (avgInterval * pendingSkip);
                pendingSkip = 0;
            }

            // 每隔 250 毫秒标记一帧
            DetectTask task;
            // Advancing by a fixed 250 ms keeps the marks on a schedule: with nextFrameTime 1320,
            // frames at 2000 and 2033 are both marked (next becomes 1570, then 1820), and a frame
            // at 2066 is not.
            if (System.currentTimeMillis() - nextFrameTime >= 1000 / 4) {
                frameCount++;
                nextFrameTime += 1000 / 4;
                task = new DetectTask(context, data, width, height, true, callback0);
            } else {
                task = new DetectTask(context, data, width, height, false, callback0);
            }
            Log.e(logTag, String.format("%d",frameCount));
            // Tasks run one at a time on the single executor, in the order the frames arrive.
            singleExecutor.submit(task);

        } else {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    LDTResult result = EsLivingDetection.startDetect(context, LivingDetector.token, data, width, height, false);

                    // With a code of 100 or above and saveImages set, the callback first gets an
                    // interim result with code 98, then the real one.
                    if (result.code >= 100 && LivingDetector.saveImages) {
                        LDTResult result0 =  new LDTResult(98,"请稍后", "");
                        callback0.onResult(result0);
                    }
                    callback0.onResult(result);
                }
            };
            threadPool.submit(task);
        }

    }

    public void stop(Context content) {
        stopDetect(content);
        skipColorfulDetect(content);
    }

    /**
     * 停止检测人脸
     */
    public void stopDetect(Context context) {
        // The guard makes extra calls no-ops, so resetColorDetect only runs when detection
        // actually stops.
        if (detecting) {
            detecting = false;
            resetColorDetect(context);
            frameCount = 0;
            nextFrameTime = 0;
            pendingSkip = 0;
            avgInterval = 0;
        }
    }

}
