/*
 * Converts dp to whole pixels with the system density, rounding to nearest: 10 dp at 2.75 gives
 * 28.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.utils;

import android.content.res.Resources;

public class DensityUtil {

    /**
     * dp转px（按系统屏幕密度）
     */
    public static int dip2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
