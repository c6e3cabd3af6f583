package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Keeps a screen together with the context it was created with.
 */
public class ContextHelper {
    public final Context context;
    public final Activity activity;

    public ContextHelper(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }
}
