/*
 * Constant field-name lists: seven device keys, five user keys, and the codes of four AuthType
 * constants read in the static initializer.
 */
package unnamed;

public class RequestFields {
    public static final String[] DEVICE_FIELDS = new String[]{"deviceId", "version", "appName", "os", "osVersion", "model", "brand"};
    public static final String[] USER_FIELDS = new String[]{"name", "idNumber", "phone", "extra", "idType"};
    public static final String[] AUTH_TYPE_KEYS;

    static {
        AUTH_TYPE_KEYS = new String[]{AuthType.AUTH_TYPE_BANK.getCode(), AuthType.AUTH_TYPE_MOBILE.getCode(), AuthType.AUTH_TYPE_ALIPAY.getCode(), AuthType.AUTH_TYPE_FOREIGN.getCode()};
    }
}
