/*
 * Public toast entry points that defer their work to the main looper through runWhenActivityReady.
 * A String of 4 or 5 characters that starts with a known success phrase goes to ToastManager.show
 * with a type number and only that phrase. Other text goes to ToastCustomManager.enqueue with its
 * gravity, duration and options. showSuccess skips both checks and calls ToastManager.show
 * directly.
 */
package app.toast;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.xmutil.Logger;

public class ToastManager2 {

    /**
     * Checked in array order by getSuccessPrefix; the first phrase the text starts with wins.
     */
    private static final String[] successPrefixes = new String[]{
            "关注成功", " 发布成功", "订阅成功", "评论成功", "分享成功", "保存成功", "已添加成功", "抽奖成功",
    };

    private final static Handler handler = new Handler(Looper.getMainLooper());

    static Handler getHandler() {
        return handler;
    }

    /**
     * Returns "" for null, for a CharSequence that is not a String, and for lengths other than 4
     * or 5. For example, "关注成功" (4) and "关注成功！" (5) both return "关注成功", while "关注成功啦啦" (6) returns
     * "".
     */
    private static synchronized String getSuccessPrefix(CharSequence text) {
        if (null == text) {
            return "";
        }
        if (!(text instanceof String)) {
            return "";
        }
        if (text.length() != 4 && text.length() != 5) {
            return "";
        }

        String txt = (String) text;

        for (String successPrefix : successPrefixes) {
            if (null == successPrefix) {
                continue;
            }
            if (txt.startsWith(successPrefix)) {
                return successPrefix;
            }
        }
        return "";
    }

    /**
     * Inserted by showInternal between a success phrase and its extra message.
     */
    public static String getNewStyleTag() {
        return "&toast_new_style&";
    }

    /**
     * If the top activity has the same class name as the main activity, the runnable is posted at
     * once, or dropped when the main activity is finishing. Otherwise a check runs after 20 ms and
     * posts the runnable with no delay when a non-finishing top activity exists, or after 150 ms
     * more if not.
     */
    private static synchronized void runWhenActivityReady(final Runnable runnable) {
        if (null == runnable) {
            return;
        }

        Activity topActivity = BaseApplication.getTopActivity();
        Activity mainActivity = BaseApplication.getMainActivity();

        if (null != topActivity
            && null != mainActivity) {
            String name01 = topActivity.getClass().getName();
            String name02 = mainActivity.getClass().getName();
            if (!TextUtils.isEmpty(name01)
                && !TextUtils.isEmpty(name02)
                && name02.equals(name01)) {
                if (mainActivity.isFinishing()) {
                    return;
                }
                Logger.e("ToastManager", "是MainActivty");

                handler.post(runnable);
                return;
            }
        }

        Logger.e("ToastManager", "不是MainActivty");

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Activity resumeActivity = BaseApplication.getTopActivity();
                long delayTime = 150L;
                if (null != resumeActivity && !resumeActivity.isFinishing()) {
                    delayTime = 0L;
                }
                getHandler().postDelayed(runnable, delayTime);
            }
        }, 20L);
    }

    /**
     * Bypasses prefix detection and the queue, passing the type and text to ToastManager.show with
     * fresh default options.
     */
    private static synchronized void showPlainTypedText(final int toastType, final CharSequence txt) {
        runWhenActivityReady(new Runnable() {
            @Override
            public void run() {
                try {
                    ToastManager.show(toastType, txt, new ToastOptions());
                } catch (Exception e) {
                }
            }
        });

    }

    private static synchronized void showWithDurationAndAutoPrefix(int gravity, CharSequence text, int duration) {
        showInternal(gravity, text, duration, null, false);
    }

    private static synchronized void showWithDurationAndaOptions(int gravity, CharSequence text, int duration, ToastOptions options) {
        showInternal(gravity, text, duration, options, false);
    }

    /**
     * A matched phrase replaces the text. "订阅成功" becomes type 3 and "抽奖成功" becomes type 4, each
     * with the tag and a second message appended; other phrases are type 1, so "分享成功！" shows only
     * "分享成功". Exceptions are caught inside the runnable.
     */
    private static synchronized void showInternal(final int gravity, final CharSequence text, final int duration, final ToastOptions options, final boolean useDefaultTypeOnly) {
        runWhenActivityReady(new Runnable() {
            @Override
            public void run() {
                try {
                    String prefix = "";
                    if (!useDefaultTypeOnly) {
                        prefix = getSuccessPrefix(text);
                    }
                    if (!TextUtils.isEmpty(prefix)) {
                        int type = 1;
                        if ("订阅成功".equals(prefix)) {
                            prefix += getNewStyleTag() + "已放入「订阅」";
                            type = 3;
                        } else if ("抽奖成功".equals(prefix)) {
                            prefix += getNewStyleTag() + "专辑已订阅，赶快去听吧～";
                            type = 4;
                        }
                        ToastManager.show(type, prefix, options);
                    } else {
                        ToastCustomManager.enqueue(gravity, text, duration, options);
                    }
                } catch (Exception exception) {
                }
            }
        });
    }

    /**
     * Passes useDefaultTypeOnly as true, so the text always goes to the queue even when it starts
     * with a success phrase.
     */
    private static synchronized void showWithoutPrefix(int gravity, CharSequence text, int duration) {
        showInternal(gravity, text, duration, null, true);
    }

    /**
     * Fail toasts pass 2 as the gravity with duration 0 (short); success toasts pass 1 and plain
     * toasts pass 0.
     */
    public static synchronized void showFailToast(CharSequence text) {
        showWithDurationAndAutoPrefix(2, text, 0);
    }

    public static synchronized void showFailToast(CharSequence text, int duration) {
        showWithDurationAndAutoPrefix(2, text, duration);
    }

    /**
     * 成功类型
     */
    public static synchronized void showSuccess(CharSequence text) {
        showPlainTypedText(1, text);
    }

    public static synchronized void showSuccessToast(CharSequence text) {
        showWithDurationAndAutoPrefix(1, text, 0);
    }

    public static synchronized void showSuccessToast(CharSequence text, int duration) {
        showWithDurationAndAutoPrefix(1, text, duration);
    }

    public static synchronized void showToast(CharSequence text) {
        showWithDurationAndAutoPrefix(0, text, 0);
    }

    /**
     * The plain toast (gravity 0, short), as showToast.
     */
    public static synchronized void showBasic(String text) {
        showToast(text);
    }

    public static synchronized void showToast(CharSequence text, int duration) {
        showWithDurationAndAutoPrefix(0, text, duration);
    }

    public static synchronized void showToast(CharSequence text, int duration, ToastOptions options) {
        showWithDurationAndaOptions(0, text, duration, options);
    }

    public static synchronized void showToast(CharSequence text, ToastOptions options) {
        showWithDurationAndaOptions(0, text, 0, options);
    }

    public static synchronized void showToastWithoutPrefix(CharSequence text, int duration) {
        showWithoutPrefix(0, text, duration);
    }

}
