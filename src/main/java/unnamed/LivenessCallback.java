package unnamed;

import com.valmeza.livingdetection.jni.LDTResult;

/** Receives the native detector's result for each frame. */
public interface LivenessCallback {
    void onResult(LDTResult result);

    void onDetectionReset();
}
