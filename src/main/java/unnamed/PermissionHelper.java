package unnamed;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.prividor.hst.module.util.Permissions.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * Asks for runtime permissions and runs the callback once all of them are granted.
 */
public class PermissionHelper {
    public static void requestPermission(Activity activity, Consumer<Object> onGranted, String... permissions) {
        new RxPermissions((FragmentActivity) activity).request(permissions).subscribe(granted -> {
            if (granted) onGranted.accept(granted);
        }, Throwable::printStackTrace);
    }
}
