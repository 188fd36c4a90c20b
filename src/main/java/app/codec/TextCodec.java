package app.codec;

import com.obratec.ting.android.xmutil.MD5;

/**
 * Turns a name into a fixed-length hex digest that is safe as a file path segment and does not
 * show the name itself.
 */
public class TextCodec {

    public static String encode(String text) {
        return MD5.md5(text);
    }
}
