/*
 * Stand-in for the face module's camera helper: no camera delivers pictures on this machine. It
 * opens the camera named by cameraId through CameraManager, as the real helper does, and then feeds
 * NV21 frames of a plain scene to the callback every 40 ms: a dark background with a bright oval
 * face that sways from side to side, as a person in front of the phone would.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.TextureView;

import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class CameraHelper {
    public static final int WIDTH = 320, HEIGHT = 240;

    public CameraCallback callback;
    public String cameraId;
    public Context context;
    public TextureView preview;
    public Point size;
    public int orientation;
    public CameraDevice device;
    public ScheduledExecutorService feeder;
    public int frameIndex;

    public static boolean isCameraUsable(Context context, String cameraId) {
        try {
            CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            return Arrays.asList(manager.getCameraIdList()).contains(cameraId);
        } catch (Exception e) {
            return false;
        }
    }

    public synchronized void open() {
        if (feeder != null) {
            return;
        }
        feeder = Executors.newSingleThreadScheduledExecutor();
        try {
            CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            manager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice camera) {
                    device = camera;
                    callback.onCameraOpened(camera, cameraId, new Size(WIDTH, HEIGHT), orientation, "1".equals(cameraId));
                    synchronized (CameraHelper.this) {
                        if (feeder != null) {
                            feeder.scheduleAtFixedRate(() -> callback.onFrame(nextFrame(), WIDTH, HEIGHT), 0, 40, TimeUnit.MILLISECONDS);
                        }
                    }
                }

                @Override
                public void onDisconnected(CameraDevice camera) {
                    camera.close();
                }

                @Override
                public void onError(CameraDevice camera, int error) {
                    callback.onError(new IllegalStateException("camera error " + error));
                }
            }, new Handler(Looper.getMainLooper()));
        } catch (Exception e) {
            callback.onError(e);
        }
    }

    public synchronized void close() {
        if (feeder != null) {
            feeder.shutdownNow();
            feeder = null;
            if (device != null) {
                device.close();
                device = null;
            }
            callback.onFinished();
        }
    }

    /** One NV21 frame of the scene: luma plane, then neutral chroma. */
    public byte[] nextFrame() {
        byte[] frame = new byte[WIDTH * HEIGHT * 3 / 2];
        Arrays.fill(frame, WIDTH * HEIGHT, frame.length, (byte) 128);
        double cx = WIDTH / 2.0 + 12 * Math.sin(frameIndex++ / 3.0);
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                double dx = (x - cx) / (WIDTH * 0.2), dy = (y - HEIGHT / 2.0) / (HEIGHT * 0.3);
                frame[y * WIDTH + x] = (byte) (dx * dx + dy * dy <= 1 ? 200 : 40);
            }
        }
        return frame;
    }

    public static class Builder {
        public final CameraHelper helper = new CameraHelper();

        public Builder callback(CameraCallback callback) {
            helper.callback = callback;
            return this;
        }

        public Builder cameraId(String cameraId) {
            helper.cameraId = cameraId;
            return this;
        }

        public Builder context(Context context) {
            helper.context = context;
            return this;
        }

        public Builder preview(TextureView preview) {
            helper.preview = preview;
            return this;
        }

        public Builder size(Point size) {
            helper.size = size;
            return this;
        }

        public Builder orientation(int orientation) {
            helper.orientation = orientation;
            return this;
        }

        public CameraHelper build() {
            return helper;
        }
    }
}
