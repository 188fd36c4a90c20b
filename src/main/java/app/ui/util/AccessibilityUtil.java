package app.ui.util;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Accessibility helpers for views.
 */
public class AccessibilityUtil {

    /**
     * Makes screen readers announce the view as the given widget kind, e.g. "Button"; a simple
     * name is taken as an android.widget class.
     */
    public static void setClassName(View view, final String className) {
        if (view == null || className == null) {
            return;
        }
        final String fullName = className.contains(".") ? className : "android.widget." + className;
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setClassName(fullName);
            }
        });
    }
}
