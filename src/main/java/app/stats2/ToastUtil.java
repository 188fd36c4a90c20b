package app.stats2;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import app.config3.SchemeConfig;
import app.toast.ToastManager2;
import app.toast.ToastOptions;

import com.obratec.ting.android.framework.BaseApplication;

/**
 * Wrappers around ToastManager2. Every duration is collapsed to style 0 (zero or negative) or
 * style 1 (positive).
 */
public class ToastUtil {

    /**
     * Resolve string resource id to string.
     *
     * @param id string resource id
     * @return resolved string, or empty string for id 0 or -1 or when there is no top activity
     */
    private static String resolveString(int id) {
        // 0 and -1 are treated as "no resource" and yield an empty string.
        if (id == 0 || id == -1) {
            return "";
        }

        // Resolving a string needs a top activity. When there is none, the text is "".
        Context context = BaseApplication.getTopActivity();
        if (context == null) {
            return "";
        }

        return context.getString(id);
    }

    /**
     * Show debug toast message.
     *
     * @param message debug message
     */
    public static void showDebug(String message) {
        // Does nothing unless SchemeConfig.debugMode is set.
        if (SchemeConfig.debugMode) {
            ToastManager2.showToast(message, 0);
        }
    }

    /**
     * Show success toast with string resource id.
     *
     * @param id string resource id
     */
    public static void showShortRes(int id) {
        // The resource variants pass the resolved string through even when it is empty. Only the
        // timed and config variants skip empty text.
        ToastManager2.showSuccessToast(resolveString(id), 0);
    }

    /**
     * Show success toast.
     *
     * @param message toast message
     */
    public static void showShort(String message) {
        ToastManager2.showSuccessToast(message, 0);
    }

    /**
     * Show success toast with a duration style.
     *
     * @param message toast message
     * @param duration positive selects style 1, otherwise style 0
     */
    public static void showShortTimed(String message, long duration) {
        // A null or empty message shows nothing.
        if (TextUtils.isEmpty(message)) {
            return;
        }

        int style = duration <= 0 ? 0 : 1;
        ToastManager2.showSuccessToast(message, style);
    }

    /**
     * Show notice toast with string resource id.
     *
     * @param id string resource id
     */
    public static void showLongRes(int id) {
        ToastManager2.showFailToast(resolveString(id), 0);
    }

    /**
     * Show notice toast.
     *
     * @param message toast message
     */
    public static void showLong(String message) {
        ToastManager2.showFailToast(message, 0);
    }

    /**
     * Show notice toast with a duration style.
     *
     * @param message toast message
     * @param duration positive selects style 1, otherwise style 0
     */
    public static void showLongTimed(String message, long duration) {
        if (TextUtils.isEmpty(message)) {
            return;
        }

        int style = duration <= 0 ? 0 : 1;
        ToastManager2.showFailToast(message, style);
    }

    /**
     * Show default toast with string resource id.
     *
     * @param id string resource id
     */
    public static void showRes(int id) {
        ToastManager2.showToast(resolveString(id), 0);
    }

    /**
     * Show toast with explicit duration parameter.
     *
     * @param context unused
     * @param message toast message
     * @param duration positive selects style 1, otherwise style 0
     */
    public static void showWithDuration(Context context,
                                        String message,
                                        int duration) {
        // context is ignored.
        int style = duration <= 0 ? 0 : 1;
        ToastManager2.showToast(message, style);
    }

    /**
     * Show toast text without options.
     *
     * @param text toast text
     * @param duration positive selects style 1, otherwise style 0
     */
    public static void showSequence(CharSequence text, long duration) {
        showWithConfig(text, duration, null);
    }

    /**
     * Show toast with duration style and options.
     *
     * @param text toast text
     * @param duration positive selects style 1, otherwise style 0
     * @param message toast options, may be null
     */
    public static void showWithConfig(
            CharSequence text,
            long duration,
            ToastOptions message) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        int style = duration <= 0 ? 0 : 1;
        ToastManager2.showToast(text, style, message);
    }

    /**
     * Show default toast message.
     *
     * @param message toast message
     */
    public static void showDefault(String message) {
        ToastManager2.showToast(message, 0);
    }

    /**
     * Show toast message silently.
     *
     * @param message toast message
     */
    public static void showCancelable(String message) {
        // Goes through showToastWithoutPrefix, not the basic show call.
        ToastManager2.showToastWithoutPrefix(message, 0);
    }

    /**
     * Show centered toast message.
     *
     * @param message toast message
     */
    public static void showCentered(String message) {
        ToastOptions options = new ToastOptions();
        options.gravity = Gravity.CENTER;

        // Duration 0 selects style 0. An empty message shows nothing.
        showWithConfig(message, 0L, options);
    }

    /*
     * The names most callers use: showToast shows a plain toast, showFailToast a failure (notice)
     * toast and showSuccessToast a success toast, each for a string resource id or a text.
     */
    public static void showToast(int id) {
        showRes(id);
    }

    public static void showToast(String message) {
        showDefault(message);
    }

    public static void showToast(String message, long duration) {
        showSequence(message, duration);
    }

    public static void showFailToast(int id) {
        showLongRes(id);
    }

    public static void showFailToast(String message) {
        showLong(message);
    }

    public static void showFailToast(String message, long duration) {
        showLongTimed(message, duration);
    }

    public static void showSuccessToast(int id) {
        showShortRes(id);
    }

    public static void showSuccessToast(String message) {
        showShort(message);
    }

    public static void showSuccessToast(String message, long duration) {
        showShortTimed(message, duration);
    }
}
