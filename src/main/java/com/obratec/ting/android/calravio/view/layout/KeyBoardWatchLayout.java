/*
 * Detects the soft keyboard by comparing the window's visible frame on each global layout pass.
 * The constructor registers the listener. Each pass takes the first visible bottom it sees as the
 * full height and treats the gap below the current bottom as the keyboard height. Listeners get
 * onKeyboardShow or onKeyboardHide only when that height differs from the previous pass. The
 * context must be an Activity because it is cast to reach the window, and detaching clears the
 * listener list.
 */
package com.obratec.ting.android.calravio.view.layout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.obratec.ting.android.host.util.common.CommonUtils;

import java.util.List;

/**
 * 观察系统键盘状态改变并通知监听者的布局
 */
public class KeyBoardWatchLayout extends RelativeLayout {

    /**
     * -1 marks that no pass has run yet, so the first pass only records a baseline.
     */
    private int lastKeyboardHeight = -1;
    private int keyboardHeight = -1;
    private Context hostContext;
    private List<KeyBoardStateListener> listeners;
    //全局高度
    protected int screenHeight = 0;
    //键盘是否显示
    protected boolean keyboardShowing = false;

    private boolean attached = false;

    public KeyBoardWatchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        hostContext = context;
        //监听键盘状态改变
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removal happens inside the pass, but the rest of this pass still runs to the
                // end.
                if (!attached) {
                    CommonUtils.removeGlobalLayoutListener(getViewTreeObserver(), this);
                }

                Rect rect = new Rect();
                ((Activity) hostContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                // The first bottom seen stays the reference for every later pass, because
                // screenHeight is never reset.
                if (screenHeight == 0) {
                    screenHeight = rect.bottom;
                }

                // Example: screenHeight 2000 and rect.bottom 1200 give 800, so onKeyboardShow(800)
                // fires. A later bottom of 2000 gives 0, so onKeyboardHide fires.
                keyboardHeight = screenHeight - rect.bottom;
                //当新状态不等于老状态时才会到这儿处理
                if (lastKeyboardHeight != -1 && keyboardHeight != lastKeyboardHeight) {
                    if (keyboardHeight > 0) {
                        keyboardShowing = true;
                        if (listeners != null) {
                            for (KeyBoardStateListener listener : listeners) {
                                listener.onKeyboardShow(keyboardHeight);
                            }
                        }
                    } else {
                        keyboardShowing = false;
                        if (listeners != null) {
                            for (KeyBoardStateListener listener : listeners) {
                                listener.onKeyboardHide();
                            }
                        }
                    }
                }
                // Stored on every pass, including the first and unchanged ones, so the next pass
                // compares with this one.
                lastKeyboardHeight = keyboardHeight;

            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        // The listener list is emptied on detach, so a reattached view notifies no one until
        // listeners are supplied again.
        if (!CommonUtils.isCollectionEmpty(listeners)) {
            listeners.clear();
        }

        super.onDetachedFromWindow();
    }

    public interface KeyBoardStateListener {

        void onKeyboardShow(int keyBoardHeight);

        void onKeyboardHide();
    }
}
