package hoofoo;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.android.arouter.facade.annotation.Route;

import gov.valbenix.iam.tacsdk.router.business.IHoofooService;

/**
 * Stand-in for the host's secure store (the "hoofoo" service, not part of this project): keeps the
 * values the SDK puts under an alias in the app's private preferences, so password-free login can
 * be bound and unbound. It encrypts nothing.
 */
@Route(path = "/hoofoo/HoofooSecureStore")
public class HoofooSecureStore implements IHoofooService {
    private SharedPreferences prefs;

    @Override
    public void init(Context context) {
        prefs = context.getSharedPreferences("hoofoo", Context.MODE_PRIVATE);
    }

    @Override
    public void initialize(Context context) {
        init(context);
    }

    @Override
    public void saveValue(String alias, String value) {
        prefs.edit().putString(alias, value).apply();
    }

    /** Unbinding: the SDK calls this with a fresh ticket to drop the value kept under the alias. */
    @Override
    public void storeValue(String alias, String value) {
        prefs.edit().remove(alias).apply();
    }

    @Override
    public byte[] transformBytes(String keyName, byte[] response) {
        return response;
    }

    @Override
    public boolean hasValue(String keyName) {
        return prefs.contains(keyName);
    }

    @Override
    public byte[] encryptString(String loginNo, String password) {
        return (loginNo + ":" + password).getBytes();
    }
}
