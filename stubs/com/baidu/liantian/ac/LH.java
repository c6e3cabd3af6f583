package com.baidu.liantian.ac;

import android.content.Context;

/** Stand-in for the Baidu LH security host SDK (not served): records consent and the licence it was given; checks nothing. */
public class LH {
    private static boolean agreed;
    private static String licenseId;

    public static void setAgreePolicy(Context context, boolean agree) {
        agreed = agree;
    }

    public static void init(Context context, String licenseId, String secret, String licenseFile) {
        LH.licenseId = agreed ? licenseId : null;
    }
}
