/*
 * Returns the id kept in LoginStore. When there is none, it makes a dashless UUID of 32 hex
 * characters and stores it first.
 */
package unnamed;

import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备标识（请求头 deviceCode）：首次生成后保存在 LoginStore
 */
public class IdGenerator {
    public static String generate() {
        String id = LoginStore.getDeviceId();
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            LoginStore.setDeviceId(id);
        }
        return id;
    }
}
