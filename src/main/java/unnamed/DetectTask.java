/*
 * A Runnable that hands one frame's bytes, size and mark flag to the native detector and passes
 * its answer to a LivenessCallback.
 */
package unnamed;

import android.content.Context;

import com.valmeza.livingdetection.jni.EsLivingDetection;

/** Runs the native detector on one frame of the session and hands the result on. */
public class DetectTask implements Runnable {
    public final Context context;
    public final byte[] data;
    public final int width;
    public final int height;
    public final boolean marked;
    public final LivenessCallback callback;

    public DetectTask(Context context, byte[] data, int width, int height, boolean marked, LivenessCallback callback) {
        this.context = context;
        this.data = data;
        this.width = width;
        this.height = height;
        this.marked = marked;
        this.callback = callback;
    }

    @Override
    public void run() {
        // LivingDetector.token is read when run executes, not when the task is built; the callback
        // runs on whichever thread executes the task.
        callback.onResult(EsLivingDetection.startDetect(context, LivingDetector.token, data, width, height, marked));
    }
}
