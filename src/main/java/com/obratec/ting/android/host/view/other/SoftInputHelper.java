package com.obratec.ting.android.host.view.other;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

/**
 * Tells a listener when the soft keyboard opens or closes over a window, and its height: the part
 * of the window's decor view that the visible frame no longer covers.
 */
public class SoftInputHelper {

    public interface KeyboardHeightListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }

    private View decorView;
    private KeyboardHeightListener listener;
    private int keyboardHeight;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::check;

    /**
     * Starts watching the window; with checkNow the keyboard state is looked at once right away.
     */
    public void attach(Window window, boolean checkNow) {
        release();
        if (window == null) {
            return;
        }
        decorView = window.getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        if (checkNow) {
            check();
        }
    }

    public void setListener(KeyboardHeightListener listener) {
        this.listener = listener;
    }

    public void release() {
        if (decorView != null) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            decorView = null;
        }
    }

    private void check() {
        if (decorView == null) {
            return;
        }
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        int rootHeight = decorView.getRootView().getHeight();
        int height = rootHeight - visible.bottom;
        // Less than a sixth of the screen is a navigation bar, not a keyboard.
        boolean shown = height > rootHeight / 6;
        int newHeight = shown ? height : 0;
        if (newHeight == keyboardHeight) {
            return;
        }
        int oldHeight = keyboardHeight;
        keyboardHeight = newHeight;
        if (listener != null) {
            if (shown) {
                listener.onKeyboardShown(newHeight);
            } else {
                listener.onKeyboardHidden(oldHeight);
            }
        }
    }
}
