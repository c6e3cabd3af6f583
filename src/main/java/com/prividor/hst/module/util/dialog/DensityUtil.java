/*
 * Converts dp to pixels by screen density, rounded; for example, 10 dp at density 2.75 gives 28.
 */
package com.prividor.hst.module.util.dialog;

import android.content.Context;

public class DensityUtil {
    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
