/*
 * Converts dp to pixels, rounding to the nearest: 10 dp at density 1.5 gives 15.
 */
package com.pelbelia.common.utils;

import com.pelbelia.common.CommonAppContext;

public class DpUtil {

    public static int dp2px(int dp) {
        return (int) (dp * CommonAppContext.sInstance.getResources().getDisplayMetrics().density + 0.5f);
    }
}
