package com.pelbelia.common.utils;

import android.text.TextUtils;

public class StringUtil {

    /**
     * True when both are null or both hold the same text.
     */
    public static boolean equals(String a, String b) {
        return TextUtils.equals(a, b);
    }
}
