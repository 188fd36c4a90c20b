package com.obratec.ting.android.host.view.other;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's content for the soft keyboard: when the visible height shrinks by more
 * than a quarter of the screen the keyboard counts as shown, and its height goes to the listener;
 * when the space comes back it counts as hidden, with the height it had.
 */
public class KeyboardHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden(int oldKeyboardHeight);
    }

    private View rootView;
    private KeyboardListener listener;
    private int keyboardHeight;
    private boolean shown;

    public void init(Activity activity) {
        attach(activity);
    }

    public void attach(Activity activity) {
        detach();
        if (activity == null) {
            return;
        }
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * Watches the given view (a dialog's decor view) instead of an activity's window.
     */
    public void attachView(View view) {
        detach();
        if (view == null) {
            return;
        }
        rootView = view;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void detach() {
        if (rootView != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            rootView = null;
        }
        shown = false;
        keyboardHeight = 0;
    }

    public void release() {
        detach();
        listener = null;
    }

    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        if (rootView == null) {
            return;
        }
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = rootView.getRootView().getHeight();
        int heightDiff = screenHeight - visible.bottom;
        if (heightDiff > screenHeight / 4) {
            if (!shown || heightDiff != keyboardHeight) {
                shown = true;
                keyboardHeight = heightDiff;
                if (listener != null) {
                    listener.onKeyboardShown(heightDiff);
                }
            }
        } else if (shown) {
            shown = false;
            int old = keyboardHeight;
            keyboardHeight = 0;
            if (listener != null) {
                listener.onKeyboardHidden(old);
            }
        }
    }
}
