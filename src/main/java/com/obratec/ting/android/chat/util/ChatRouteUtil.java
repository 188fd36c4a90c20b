package com.obratec.ting.android.chat.util;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;

import app.router.BundleRouter;

/**
 * Small helpers of the chat screens: opening an iting link through the main bundle, reading a
 * text view's text, and casting layout params to the type a caller needs.
 */
public class ChatRouteUtil {

    /** Opens an iting url the way the private chat opens one; a failure is only printed. */
    public static void handleUrl(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            ((MainActionRouter) BundleRouter.getActionRouter("main")).getFunctionAction().handleITing(activity, Uri.parse(url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The view's text as a String, or null when the view or its text is null. */
    public static String getText(TextView view) {
        if (view == null || view.getText() == null) {
            return null;
        }
        return view.getText().toString();
    }

    /** The params cast to type, or null when they are null or of another type. */
    public static <T extends ViewGroup.LayoutParams> T castLayoutParams(ViewGroup.LayoutParams params, Class<T> type) {
        return type.isInstance(params) ? type.cast(params) : null;
    }
}
