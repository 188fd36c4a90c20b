package com.obratec.ting.android.host.view;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * View helpers for visibility and touch; callers pass sizes in pixels.
 */
public class ViewVisibility {

    /**
     * Grows the view's touch area by the given pixels on each side through a TouchDelegate on its
     * parent, once the view is laid out.
     */
    public static void expandTouchArea(final View view, final int left, final int top, final int right, final int bottom) {
        if (view == null) {
            return;
        }
        view.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                view.getHitRect(bounds);
                bounds.left -= left;
                bounds.top -= top;
                bounds.right += right;
                bounds.bottom += bottom;
                if (view.getParent() instanceof View) {
                    ((View) view.getParent()).setTouchDelegate(new TouchDelegate(bounds, view));
                }
            }
        });
    }

    /**
     * Sets every given view that is not null to GONE.
     */
    public static void hide(View... views) {
        setVisibility(View.GONE, views);
    }

    /**
     * Sets every given view that is not null to VISIBLE.
     */
    public static void show(View... views) {
        setVisibility(View.VISIBLE, views);
    }

    /**
     * VISIBLE when visible is true, GONE otherwise; a null view is ignored.
     */
    public static void setVisible(View view, boolean visible) {
        setVisibility(visible ? View.VISIBLE : View.GONE, view);
    }

    private static void setVisibility(int visibility, View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null && view.getVisibility() != visibility) {
                view.setVisibility(visibility);
            }
        }
    }
}
