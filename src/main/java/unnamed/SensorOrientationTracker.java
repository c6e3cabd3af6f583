/*
 * Turns device sensor readings into a compass heading and pushes it to an OrientationCallback and
 * the AppController. The constructor picks one source: the orientation sensor if the device lists
 * one, else the accelerometer and magnetometer pair, combined through a rotation matrix. Events
 * arrive only between registerSensors and unregisterSensors. Each event is skipped while the
 * controller has pending interaction, and a heading is sent only when it moved at least 3 degrees
 * from the last one sent.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;
import android.view.WindowManager;

import java.util.List;

public final class SensorOrientationTracker implements SensorEventListener {
    public Context context;
    public AppController appController;

    public SensorManager sensorManager;
    public Sensor rotationSensor;
    public Sensor accelerometer;
    public Sensor magnetometer;

    public float[] accelerometerValues = new float[3];
    public float[] magneticValues = new float[3];
    public float lastAzimuth;

    public OrientationCallback listener;
    public float[] orientationValues = new float[3];
    public float[] rotationMatrix = new float[9];
    public boolean rotateWithDevice = true;

    public SensorOrientationTracker(Context context, AppController appController) {
        // Only the application context is kept, for later display-rotation lookups; the service
        // lookup below still uses the passed context.
        this.context = context.getApplicationContext();
        this.appController = appController;

        try {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            // With no SensorManager the else branch ends in the catch, leaving every sensor null
            // so registerSensors does nothing.
            if (sensorManager != null && hasOrientationSensor()) {
                rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            } else {
                accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Maps the display rotation to an offset: 90 and 180 as is, 270 as -90, and 0 for no rotation,
     * a null context or window manager, or a thrown lookup.
     */
    public static int getDisplayRotationDegrees(Context context) {
        if (context != null) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                try {
                    int rotation = windowManager.getDefaultDisplay().getRotation();
                    if (rotation == Surface.ROTATION_90) {
                        return 90;
                    }
                    if (rotation == Surface.ROTATION_180) {
                        return 180;
                    }
                    if (rotation == Surface.ROTATION_270) {
                        return -90;
                    }
                } catch (Throwable ignored) {
                }
            }
        }
        return 0;
    }

    public final float getCorrectedAzimuth(float rawAzimuth) {
        return normalizeAzimuth(rawAzimuth);
    }

    public final float computeAzimuth(float[] ownAcc, float[] otherAcc) {
        float degrees = 0.0F;
        // Accelerometer values go first and magnetic values second, matching getRotationMatrix's
        // gravity and geomagnetic arguments; when it reports failure the result is 0. Otherwise
        // the azimuth from getOrientation is converted from radians to degrees, within -180 to
        // 180.
        if (SensorManager.getRotationMatrix(rotationMatrix, null, ownAcc, otherAcc)) {
            SensorManager.getOrientation(rotationMatrix, orientationValues);
            orientationValues[0] = (float) Math.toDegrees(orientationValues[0]);
            degrees = orientationValues[0];
        }
        return degrees;
    }

    public final void registerSensors() {
        // The constructor fills at most one of the two sources, and the pair is registered only
        // when both of its sensors exist.
        if (sensorManager != null && rotationSensor != null) {
            sensorManager.registerListener(this, rotationSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }

        if (sensorManager != null && accelerometer != null && magnetometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
            sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public final void setListener(OrientationCallback orientationCallback) {
        this.listener = orientationCallback;
    }

    public final void setRotateWithDevice(boolean flag) {
        this.rotateWithDevice = flag;
    }

    // Adds the display rotation and wraps the result into -180..180
    public final float normalizeAzimuth(float azimuth) {
        float value = (azimuth + getDisplayRotationDegrees(this.context)) % 360.0F;
        // Example: 350 plus 90 gives 440 % 360 = 80; 270 plus 0 gives 270, wrapped to -90; -170
        // plus -90 gives -260, since Java's % keeps the sign, and wraps to 100.
        if (value > 180.0F) {
            value -= 360.0F;
        } else if (value < -180.0F) {
            value += 360.0F;
        }
        // NaN fails both comparisons above, so it reaches here and becomes 0.
        if (Float.isNaN(value)) {
            return 0;
        }

        return value;
    }

    public final void unregisterSensors() {
        if (sensorManager != null && rotationSensor != null) {
            sensorManager.unregisterListener(this, rotationSensor);
        }

        if (sensorManager != null && accelerometer != null && magnetometer != null) {
            sensorManager.unregisterListener(this, accelerometer);
            sensorManager.unregisterListener(this, magnetometer);
        }
    }

    public final void notifyAzimuth(float azimuth) {
        if (listener != null) {
            try {
                final OrientationCallback callback = listener;
                // With rotation on, the controller gets the normalized bearing and the callback
                // -azimuth; with it off only the callback is updated, with 360 - azimuth, so 30
                // gives -30 or 330.
                if (rotateWithDevice) {
                    appController.updateBearing(AngleUtils.normalize(azimuth));
                    listener.setRotateAngle(-azimuth);
                } else {
                    callback.setRotateAngle(360.0F - azimuth);
                }

            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    public final boolean hasOrientationSensor() {
        if (sensorManager == null) {
            return false;
        }
        // Scans every listed sensor and reports true on the first of type TYPE_ORIENTATION.
        List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
        for (Sensor sensor : sensors) {
            int type = sensor.getType();
            sensor.getStringType();
            if (type == Sensor.TYPE_ORIENTATION) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorevent) {
        float azimuth = 0.0F;
        try {
            // Skip updates while the controller reports pending interaction
            if (appController.getInteractionState() != null && appController.getInteractionState().getPendingCount() > 0) {
                return;
            }

            int type = sensorevent.sensor.getType();
            if (type == Sensor.TYPE_ORIENTATION) {
                azimuth = sensorevent.values[0];
                float correctedAzimuth = getCorrectedAzimuth(azimuth);
                // Changes under 3 degrees are dropped: after 10, a reading of 12 is ignored and 14
                // is sent. lastAzimuth starts at 0, so a first heading within 3 of 0 is not sent,
                // and the difference does not wrap, so 179 to -179 counts as 358.
                if (Math.abs(lastAzimuth - correctedAzimuth) < 3.0F) {
                    return;
                }

                lastAzimuth = correctedAzimuth;
                notifyAzimuth(correctedAzimuth);
            } else {
                if (type == Sensor.TYPE_ACCELEROMETER) {
                    // Values are copied because the framework may reuse SensorEvent objects.
                    accelerometerValues = sensorevent.values.clone();
                } else if (type == Sensor.TYPE_MAGNETIC_FIELD) {
                    magneticValues = sensorevent.values.clone();
                }
                // Either sensor's event recomputes from the latest pair; this path skips
                // normalizeAzimuth, so display rotation is not added here, and it shares
                // lastAzimuth with the orientation path.
                azimuth = computeAzimuth(accelerometerValues, magneticValues);
                if (Math.abs(lastAzimuth - azimuth) < 3.0F) {
                    return;
                }

                lastAzimuth = azimuth;
                notifyAzimuth(azimuth);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }
}
