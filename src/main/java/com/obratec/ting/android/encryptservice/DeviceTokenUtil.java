/*
 * Fetches the device token from the shared EncryptUtil instance and caches the last result in the
 * public mDeviceToken field. A null context yields an empty string without touching EncryptUtil.
 * Otherwise the token is logged on each fetch and is whatever EncryptUtil returns using the
 * context stored by its init, not the argument.
 */
package com.obratec.ting.android.encryptservice;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.obratec.ting.android.xmutil.Logger;

@Keep
public class DeviceTokenUtil {

    private static XuidProvider mXuidProvider;
    public static String mDeviceToken;

    public interface XuidProvider {
    }

    public static void setXuidProvider(XuidProvider provider) {
    }

    /**
     * 获取设备 id
     */
    @Keep
    public static String getDeviceToken(@Nullable Context context) {
        String token = "";
        if (context == null) {
            return token;
        }
        token = getOldDeviceToken(context);
        return token;
    }

    public static String getOldDeviceToken(Context context) {
        mDeviceToken = EncryptUtil.getInstance(context).getDeviceToken(context);
        Logger.i("DeviceUtile", "###########&&&&&&uuid=====================" + mDeviceToken);
        return mDeviceToken;
    }
}
