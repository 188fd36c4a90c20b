/*
 * Byte and string digests are passed to MD5.md5 unchanged; the file digest is computed here with
 * MessageDigest, reading the file as a stream.
 */
package app.share;

import com.obratec.ting.android.xmutil.MD5;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * MD5 digests as 32-character lower-case hex: of bytes, of a string, and of a file's content.
 */
public class Md5Util {

    public static String md5(byte[] data) {
        return MD5.md5(data);
    }

    public static String md5Hex(String data) {
        return MD5.md5(data);
    }

    /** Null when the file cannot be read. */
    public static String getFileMd5(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            // The file is read in 8 KB chunks, so a large file is never held in memory whole.
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Masking with 0xff stops a negative byte from being sign-extended, so -1 prints
                // as "ff"; %02x pads 10 to "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // This runs on success and on failure; an error while closing is ignored because the
            // result has already been decided.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
