/*
 * Persists the current IM user id in a private shared-preferences file. 0 means no user, and it is
 * what getCurrentUserId returns for a null context or an unset key. Writes use apply, so they are
 * written to disk asynchronously.
 */
package app.imdb;

import android.content.Context;
import android.content.SharedPreferences;

public class ImSharedPrefs {
    private static final String SHARED_PREFERENCE_NAME = "com_ximalaya_ting.android_im_sdk";

    private static final String KEY_CURRENT_USER_ID = "key_xm_im_sdk_current_user_id";

    /**
     * Clear the shared preference which stores the basic infomation of IM
     */
    public static void clear(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Removes every key in this file, including the stored user id.
        editor.clear();
        editor.apply();
    }

    /**
     * 获取当前使用 AndroidIm SDK 的用户 id
     */
    public static long getCurrentUserId(Context context) {
        if (context == null) {
            return 0;
        }
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sp.getLong(KEY_CURRENT_USER_ID, 0);
    }

    /**
     * 保存当前使用 AndroidIm SDK 的用户 id
     */
    public static void setCurrentUserId(Context context, long currentUserId) {
        // Non-positive ids are ignored, so the stored id can go back to 0 only through clear.
        if (context == null || currentUserId <= 0) {
            return;
        }

        // Skips the write when the stored value is already the same.
        if (currentUserId == getCurrentUserId(context)) {
            return;
        }

        SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(KEY_CURRENT_USER_ID, currentUserId);
        editor.apply();
    }
}
