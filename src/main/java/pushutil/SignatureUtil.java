package pushutil;

import android.content.Context;

import com.obratec.ting.android.encryptservice.EncryptUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Signs a push request: the supplier's common params and the request's own params together,
 * with the same signature (type 2) that the bind request carries.
 */
public class SignatureUtil {
    public static String sign(Context context, Map<String, String> commonParams, Map<String, String> params) {
        Map<String, String> all = new HashMap<>();
        if (commonParams != null) {
            all.putAll(commonParams);
        }
        if (params != null) {
            all.putAll(params);
        }
        return EncryptUtil.getInstance(context).signWithType2(context, all);
    }
}
