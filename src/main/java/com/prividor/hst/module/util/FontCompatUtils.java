/*
 * Pins the font scale of the given Resources to 1.0, so text ignores the system font size setting.
 */
package com.prividor.hst.module.util;

import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * 字体大小不随系统设置变化
 */
public class FontCompatUtils {
    public static Resources getResources(Resources res) {
        Configuration config = res.getConfiguration();
        // Updates only when the scale differs. For example, 1.15 becomes 1.0 on the same Resources
        // object, which is then returned.
        if (shouldChangeFontScale(config)) {
            config.fontScale = 1.0f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    public static boolean shouldChangeFontScale(Configuration config) {
        return config.fontScale != 1.0f;
    }
}
