/*
 * Shows PopupWindows and keeps weak references to them, so dismissAll can close every one still
 * open. The single shared instance listens for each popup's content view detaching and then drops
 * that popup's entries. Cleared references are pruned whenever either method walks the set.
 */
package com.obratec.ting.android.live.common.lib.utils;

import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;

public class PopupPositioner implements View.OnAttachStateChangeListener {
    protected static PopupPositioner instance = new PopupPositioner();
    /**
     * WeakReference keeps identity equality, so showing the same window twice adds two entries.
     */
    protected static HashSet<WeakReference<PopupWindow>> popupWindows = new HashSet<>();

    private PopupPositioner() {
    }

    public static PopupPositioner getInstance() {
        return instance;
    }

    public static void showPopupWindow(PopupWindow window, View rootView, int gravity, int x, int y) {
        // The listener is added before showing, so it stays registered even when showAtLocation
        // throws and the window is never recorded. BadTokenException and NullPointerException are
        // dropped silently.
        try {
            window.getContentView().addOnAttachStateChangeListener(getInstance());
            window.showAtLocation(rootView, gravity, x, y);
            popupWindows.add(new WeakReference<>(window));
        } catch (WindowManager.BadTokenException e) {
        } catch (NullPointerException e) {
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void dismissAll() {
        if (popupWindows.size() > 0) {
            // Iterates a copy because entries are removed from popupWindows inside the loop.
            // Showing windows are dismissed but stay in the set until their detach callback
            // removes them.
            Iterator<WeakReference<PopupWindow>> it = new HashSet<>(popupWindows).iterator();
            while (it.hasNext()) {
                WeakReference<PopupWindow> shadowWindow = it.next();
                if (shadowWindow == null || shadowWindow.get() == null) {
                    popupWindows.remove(shadowWindow);
                } else {
                    PopupWindow window = shadowWindow.get();
                    if (window.isShowing()) {
                        window.dismiss();
                    } else {
                        popupWindows.remove(shadowWindow);
                    }
                }
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {

    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Removes every entry for this content view, so duplicate entries for one window all go.
        Iterator<WeakReference<PopupWindow>> it = popupWindows.iterator();
        while (it.hasNext()) {
            WeakReference<PopupWindow> shadowWindow = it.next();
            if (shadowWindow == null || shadowWindow.get() == null) {
                it.remove();
            } else if (v == shadowWindow.get().getContentView()) {
                it.remove();
            }
        }
    }
}
