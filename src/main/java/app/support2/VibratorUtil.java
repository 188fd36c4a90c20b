/*
 * Vibrates the device for the given milliseconds by handing the request to
 * SystemServiceManager.setVibrator.
 */
package app.support2;

import android.annotation.SuppressLint;
import android.content.Context;

import com.obratec.ting.android.xmutil.SystemServiceManager;

public class VibratorUtil {

    @SuppressLint("MissingPermission")
    public static void vibrate(Context context,long millisecond){
        SystemServiceManager.setVibrator(context, millisecond);
    }
}
