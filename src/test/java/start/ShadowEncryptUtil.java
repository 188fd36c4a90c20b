package start;

import android.content.Context;
import android.content.SharedPreferences;

import com.obratec.ting.android.encryptservice.EncryptUtil;

import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in, under Robolectric, for the device-token call of the maker's native encryption library,
 * which no registry serves (its other natives answer null or 0 here): the token is one random id
 * per install, kept in the library's own preferences, as a device id is stable on a device.
 */
@Implements(EncryptUtil.class)
public class ShadowEncryptUtil {

    @Implementation
    protected String XAhYdYPGlD(Context context, boolean useCmkJavaFallback, boolean useJavaAndroidId) {
        SharedPreferences prefs = context.getSharedPreferences("encrypt_sdk_share_data", Context.MODE_PRIVATE);
        String token = prefs.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("device_token", token).apply();
        }
        return token;
    }
}
