/*
 * A lazily created singleton over one private SharedPreferences file, storing and reading
 * booleans.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The auth H5 module's settings, kept in SharedPreferences. */
public class ConfigStore {
    private static ConfigStore instance;
    private final SharedPreferences prefs;

    private ConfigStore(Context context) {
        // The application context keeps the singleton from holding an activity.
        prefs = context.getApplicationContext().getSharedPreferences("auth_h5_config", Context.MODE_PRIVATE);
    }

    /**
     * synchronized so two first callers cannot build two instances; contexts passed later are
     * ignored.
     */
    public static synchronized ConfigStore getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigStore(context);
        }
        return instance;
    }

    public void putBoolean(String key, boolean value) {
        // apply() writes to disk in the background, while the value is readable at once.
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        // A key never set reads as false.
        return prefs.getBoolean(key, false);
    }
}
