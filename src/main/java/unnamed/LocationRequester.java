package unnamed;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;

/** Asks for the location permissions (request code 100) that the bridge's getLocation needs. */
public class LocationRequester {
    public static final int REQUEST_CODE = 100;
    private final Activity activity;

    public LocationRequester(Activity activity) {
        this.activity = activity;
    }

    public void request() {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE);
    }
}
