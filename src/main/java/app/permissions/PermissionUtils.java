package app.permissions;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.obratec.ting.android.framework.BaseApplication;

/**
 * Permission check for the player's listeners (LocalMediaPlaybackListener.checkPermission).
 */
public class PermissionUtils {

    /**
     * Returns null when the app holds the permission (or there is nothing to check), otherwise
     * the reason to show the user for asking it.
     */
    public static String checkPermission(int requestCode, String permission, String reason) {
        if (permission == null || BaseApplication.getMyApplicationContext() == null) {
            return null;
        }
        if (ContextCompat.checkSelfPermission(BaseApplication.getMyApplicationContext(), permission)
                == PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        return reason;
    }
}
