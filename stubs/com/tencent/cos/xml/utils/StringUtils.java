/*
 * Stand-in for the cloud-storage SDK's string helper (not served by any registry here): only the
 * member the project calls.
 */
package com.tencent.cos.xml.utils;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
