package appjobs;

import android.content.Context;

import com.obratec.ting.android.encryptservice.EncryptUtil;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import standin.passport.PassportSignature;

/**
 * Stand-in, under Robolectric, for the request signature of the maker's native encryption library
 * (types 3 and 4: what CommonRequestM.genSignature gives), which no registry serves: the pairs the
 * library is handed are signed by PassportSignature's rule (SHA-256 of the sorted "k=v&" pairs), as
 * the config center stand-in signs its answers. The device token stays as start.ShadowEncryptUtil
 * gives it.
 */
@Implements(EncryptUtil.class)
public class ShadowConfigSigning extends start.ShadowEncryptUtil {

    @Implementation
    @Override
    protected String XAhYdYPGlD(Context context, boolean useCmkJavaFallback, boolean useJavaAndroidId) {
        return super.XAhYdYPGlD(context, useCmkJavaFallback, useJavaAndroidId);
    }

    @Implementation
    protected String SHKDUpSBjR(Context context, String[] keys, String[] values, int count, boolean flag) {
        Map<String, String> pairs = new HashMap<>();
        for (int i = 0; i < count; i++) {
            pairs.put(keys[i], values[i]);
        }
        return PassportSignature.sign(PassportSignature.query(pairs));
    }
}
