/*
 * Computes MD5 digests as 32-character lowercase hex strings from bytes, from strings or from the
 * path part of a URL; every path ends in md5(byte[]).
 */
package com.obratec.ting.android.xmutil;

import android.text.TextUtils;

import java.math.BigInteger;
import java.security.MessageDigest;

public class MD5 {

    private static final String CHAR_0 = "0";

    /**
     * 取文件名称部分md5
     */
    public static String getFileNameMd5(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int index = url.indexOf("?");
        String fileName = url.substring(url.indexOf("/", 7), index == -1 ? url.length() : index);
        return md5(fileName);
    }

    /**
     * 以byte数组为参数进行md5
     */
    public static String md5(byte[] key) {
        String cache = "";
        if (key != null) {
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                digest.update(key);
                // BigInteger drops leading zero digits, so a digest whose first byte is 0x0f
                // prints 31 characters and gets one "0" prepended below.
                cache = new BigInteger(1, digest.digest()).toString(16);

                // 补齐32位
                StringBuilder sb = new StringBuilder();
                for (int i = 32 - cache.length(); i > 0; i--) {
                    sb.append(CHAR_0);
                }
                cache = sb.append(cache).toString();
            } catch (Exception e) {
                Logger.log("md5加密出错" + e.getMessage());
            }

        }
        // Null input or a digest failure yields the empty string.
        return cache;
    }

    /**
     * 以String为参数进行md5
     */
    public static String md5(String key) {
        // Bytes come from the platform default charset; null stays null.
        return key != null ? md5(key.getBytes()) : key;
    }

}
