/*
 * Stores preferences as ciphertext. init sets up the cipher and opens a private SharedPreferences
 * file, and the getters decrypt each value and parse it. edit() wraps the platform editor so that
 * every put goes through encryption. init must run before getInstance, which returns null until
 * then.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * 加密的 SharedPreferences：值经 PreferencesCipher 加密后保存
 */
public class SecurePreferences {
    private static SecurePreferences instance;

    private final SharedPreferences prefs;
    private final PreferencesCipher cipher;

    private SecurePreferences(SharedPreferences prefs, PreferencesCipher cipher) {
        this.prefs = prefs;
        this.cipher = cipher;
    }

    public static void init(Context context, String name, String password, byte[] salt, PreferencesCipher cipher) throws Exception {
        // The cipher is set up first, so if it throws, instance keeps its earlier value.
        cipher.init(password, salt);
        instance = new SecurePreferences(context.getSharedPreferences(name, Context.MODE_PRIVATE), cipher);
    }

    public static SecurePreferences getInstance() {
        return instance;
    }

    private String read(String key) {
        String stored = prefs.getString(key, null);
        try {
            // A missing key and a value that fails to decrypt both give null, and the getters turn
            // that into the default.
            return stored == null ? null : cipher.decrypt(stored);
        } catch (Exception e) {
            return null;
        }
    }

    public String getString(String key, String defValue) {
        String value = read(key);
        return value == null ? defValue : value;
    }

    public boolean getBoolean(String key, boolean defValue) {
        String value = read(key);
        // Only "true", in any letter case, reads as true; any other stored text reads as false.
        return value == null ? defValue : Boolean.parseBoolean(value);
    }

    public long getLong(String key, long defValue) {
        String value = read(key);
        // Values are kept as text, so one stored by putInt also reads here. Text that isn't a
        // number throws NumberFormatException.
        return value == null ? defValue : Long.parseLong(value);
    }

    public SharedPreferences.Editor edit() {
        final SharedPreferences.Editor editor = prefs.edit();
        return new SharedPreferences.Editor() {
            private SharedPreferences.Editor put(String key, Object value) {
                try {
                    // Each type is turned into its String.valueOf text before encryption, so 5 is
                    // stored as the encrypted "5".
                    editor.putString(key, value == null ? null : cipher.encrypt(String.valueOf(value)));
                } catch (Exception e) {
                    // An encryption error comes out as an unchecked exception, because Editor's
                    // put methods can't throw checked ones.
                    throw new IllegalStateException(e);
                }
                return this;
            }

            public SharedPreferences.Editor putString(String key, String value) { return put(key, value); }
            public SharedPreferences.Editor putStringSet(String key, Set<String> values) { throw new UnsupportedOperationException(); }
            public SharedPreferences.Editor putInt(String key, int value) { return put(key, value); }
            public SharedPreferences.Editor putLong(String key, long value) { return put(key, value); }
            public SharedPreferences.Editor putFloat(String key, float value) { return put(key, value); }
            public SharedPreferences.Editor putBoolean(String key, boolean value) { return put(key, value); }
            public SharedPreferences.Editor remove(String key) { editor.remove(key); return this; }
            public SharedPreferences.Editor clear() { editor.clear(); return this; }
            public boolean commit() { return editor.commit(); }
            public void apply() { editor.apply(); }
        };
    }
}
