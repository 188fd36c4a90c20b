/*
 * Opens the system screen that lists installed applications, logging instead of crashing when no
 * activity can handle the intent.
 */
package app.stats2;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.obratec.ting.android.xmutil.Logger;

public class IntentUtil {
    public static void openAppSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
        // NEW_TASK lets a context that is not an Activity, such as the application, start the
        // screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception exception) {
            Logger.e("IntentUtil", "cause: " + exception.getCause() + ", message: " + exception.getMessage());
        }
    }
}
