package live1v1;

import android.content.Context;

import com.obratec.ting.android.encryptservice.EncryptUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in, under Robolectric, for the device-token read of the maker's native encryption library
 * (EncryptUtil.getDeviceToken, which DeviceTokenUtil and the pub-sub login use), which no registry
 * serves: it reads the one per-install token start.ShadowEncryptUtil builds, as the library reads
 * back the token it built.
 */
@Implements(EncryptUtil.class)
public class ShadowDeviceToken extends start.ShadowEncryptUtil {

    @Implementation
    @Override
    protected String XAhYdYPGlD(Context context, boolean useCmkJavaFallback, boolean useJavaAndroidId) {
        return super.XAhYdYPGlD(context, useCmkJavaFallback, useJavaAndroidId);
    }

    @Implementation
    protected String fRfVHaBpmm(Context context) {
        return XAhYdYPGlD(context, false, false);
    }
}
