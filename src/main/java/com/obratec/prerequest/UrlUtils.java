/*
 * Masks 13-digit values after ts- or ts= with *, so ts=1234567890123 becomes ts=*.
 */
package com.obratec.prerequest;

import android.text.TextUtils;

class UrlUtils {
    /**
     * 将url中13位的ts时间戳替换为*
     */
    public static final String maskTimestamps(String url) {
        if (TextUtils.isEmpty(url))
            return url;
        return url.replaceAll("ts-[0-9]{13}", "ts-*").replaceAll("ts=[0-9]{13}", "ts=*");
    }
}
