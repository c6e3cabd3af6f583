/*
 * Declares an ARouter provider with a Context initializer, alias-keyed save and store calls, a
 * key-name check and byte transforms. The save, store and transform methods each declare a checked
 * Exception.
 */
package gov.valbenix.iam.tacsdk.router.business;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IHoofooService extends IProvider {
    void initialize(Context context);

    void saveValue(String alias, String value) throws Exception;

    void storeValue(String alias, String value) throws Exception;

    byte[] transformBytes(String keyName, byte[] response) throws Exception;

    boolean hasValue(String keyName);

    byte[] encryptString(String loginNo, String password);
}
