/*
 * Computes MD5 digests of files, streams and byte arrays as hex strings, logging and returning
 * null instead of throwing when hashing fails. The file variant opens a stream and delegates to
 * the stream variant, which checkMD5 in turn uses to compare against an expected digest.
 */
package com.tencent.rfix.loader.hash;

import android.text.TextUtils;

import com.tencent.rfix.loader.log.RFixLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * MD5 算法工具类.
 */
public class MD5Utils {

    /**
     * 获取文件 MD5.
     */
    public static String getMD5(File file) {
        String md5 = null;
        // A null or absent file yields null without logging anything.
        if (file != null && file.exists()) {
            InputStream inputStream = null;
            try {
                inputStream = new FileInputStream(file);
                md5 = getMD5(inputStream);
            } catch (Exception e) {
                RFixLog.e("RFix.MD5Utils", "getMD5 fail.", e);
                md5 = null;
            } finally {
                IoUtils.closeQuietly(inputStream);
            }
        }
        return md5;
    }

    /**
     * 获取文件流 MD5.
     */
    public static String getMD5(InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        try {
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            StringBuilder md5StrBuff = new StringBuilder(32);
            inputStream = new BufferedInputStream(inputStream);
            // Only the first read bytes of each 100 KiB chunk are hashed, so a short final read
            // never hashes stale buffer contents.
            byte[] buffer = new byte[100 * 1024];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                messagedigest.update(buffer, 0, read);
            }
            byte[] b = messagedigest.digest();
            for (int i = 0; i < b.length; i++) {
                // Adding 0x100 forces three hex digits and substring(1) drops the leading 1, so
                // each byte becomes two zero-padded lowercase digits: 0x0A gives 266, "10a", then
                // "0a".
                md5StrBuff.append(Integer.toString((b[i] & 0xFF) + 0x100, 16).substring(1));
            }
            return md5StrBuff.toString();
        } catch (Exception e) {
            RFixLog.e("RFix.MD5Utils", "getMD5 fail.", e);
        }
        return null;
    }

    /**
     * 获取 byte[] 的 MD5 值.
     */
    public static String getMD5ForBytes(byte[] bytes) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(bytes);
            byte[] digest = md.digest();

            int nDigest = digest.length;
            char str[] = new char[nDigest * 2];
            int k = 0;
            for (int i = 0; i < nDigest; i++) {
                byte byte0 = digest[i];
                // The byte sign-extends to int, but masking after the shift keeps just the high
                // nibble, e.g. 0xF3 gives indexes 15 then 3.
                str[k++] = LifecycleLogger.HEX_DIGITS[byte0 >>> 4 & 0xf];
                str[k++] = LifecycleLogger.HEX_DIGITS[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            RFixLog.e("RFix.MD5Utils", "getMD5 fail.", e);
        }
        return null;

    }

    /**
     * 校验文件 MD5 .
     */
    public static boolean checkMD5(File file, String md5) {
        if (md5 == null) {
            return false;
        }
        final String fileMd5 = getMD5(file);
        // TextUtils.equals tolerates a null file digest, and the comparison is case-sensitive
        // against the lowercase stream digest.
        return TextUtils.equals(fileMd5, md5);
    }

    /**
     * 判断 MD5 是否无效.
     */
    public static boolean isInvalidMD5(String md5) {
        // Only null and length are checked; the characters are not validated as hex.
        return md5 == null || md5.length() != 32;
    }
}
