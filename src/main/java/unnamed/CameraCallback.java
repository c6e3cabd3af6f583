package unnamed;

import android.hardware.camera2.CameraDevice;
import android.util.Size;

/**
 * Events of the face camera: opened, each preview frame (NV21), an error, and the end of the
 * session.
 */
public interface CameraCallback {
    void onCameraOpened(CameraDevice device, String cameraId, Size previewSize, int displayOrientation, boolean isMirror);

    void onFrame(byte[] data, int width, int height);

    void onError(Exception e);

    void onFinished();
}
