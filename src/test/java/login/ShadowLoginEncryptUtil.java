package login;

import android.content.Context;

import com.obratec.ting.android.loginservice.LoginEncryptUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import standin.passport.PassportSignature;

/**
 * Stand-in, under Robolectric, for the native library (liblogin_encrypt) behind LoginEncryptUtil,
 * which no registry serves: the library is not loaded, the query string that LoginEncryptUtil
 * builds is signed as PassportSignature does (the passport stand-in checks the same rule), and
 * decryption hands the text back as it is (the screens send plain values; nothing is decoded).
 */
@Implements(LoginEncryptUtil.class)
public class ShadowLoginEncryptUtil {

    @Implementation
    protected static void __staticInitializer__() {
        // System.loadLibrary("login_encrypt") is left out: there is no such library here.
    }

    @Implementation
    protected String GlrCJiHlxy(Context context, boolean isLogout, String query) {
        return PassportSignature.sign(query);
    }

    @Implementation
    protected String hJXaKXSBli(String text) {
        return text;
    }
}
