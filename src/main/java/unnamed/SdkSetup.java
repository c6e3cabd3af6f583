/*
 * Holds the app key and the primary colour in static fields that are read globally. A later call
 * replaces the earlier value.
 */
package unnamed;

import android.content.Context;

/**
 * SDK 的接入配置：appKey 与界面主色
 */
public class SdkSetup {
    public static String appKey;
    public static int primaryColor;

    public static void init(Context context, String appKey) {
        SdkSetup.appKey = appKey;
    }

    public static void initColor(Context context, int primaryColor) {
        SdkSetup.primaryColor = primaryColor;
    }
}
