/*
 * Static clipboard helpers. getValue delegates to resolveValue, which returns an empty string
 * whatever the arguments are. copyToClipboard writes plain text through the system clipboard
 * service.
 */
package app.support2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;

import androidx.annotation.AnyThread;

import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.SystemServiceManager;

public class ClipboardHelper {

    public static String cachedText = null;

    public static String getValue(Context context, boolean useCache) {
        return resolveValue(context, useCache);
    }

    /**
     * 读取剪切板内容，当前直接返回空字符串
     */
    @AnyThread
    private static String resolveValue(Context context, boolean useCache) {
        String text = "";
        return text;
    }

    public static void clearCache(){
        cachedText = null;
    }

    /**
     * 复制内容到剪切板
     */
    public static void copyToClipboard(Context context,String text) {
        // A null context or null text returns without touching the clipboard, but an empty string
        // is still copied.
        if (context == null || text == null) {
            return;
        }
        Logger.e("cf_test",Log.getStackTraceString(new Throwable()));
        // Any Throwable from the service lookup or from setPrimaryClip is printed and swallowed,
        // so callers get no sign that the copy failed.
        try {
            ClipboardManager clipboard = (ClipboardManager) SystemServiceManager.getSystemService(context, Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText("Ximalaya", text));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
