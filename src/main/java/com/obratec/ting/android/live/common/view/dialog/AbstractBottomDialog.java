/*
 * Base for dialogs anchored to the bottom of the screen. The constructor applies the
 * LiveTransparentDialog style and registers the instance with DialogManager. onCreate then
 * installs the subclass's createContentView result, applies the layout parameters from
 * createLayoutParams, and sets the window animation from getAnimationRes. Subclasses must supply
 * the content view and may override the two hooks to change size, position or animation.
 */
package com.obratec.ting.android.live.common.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.obratec.ting.android.host.StyleIds;
import com.obratec.ting.android.live.common.dialog.base.LiveXmBaseDialog;
import com.obratec.ting.android.live.common.lib.manager.DialogManager;

public abstract class AbstractBottomDialog extends LiveXmBaseDialog {

    protected View contentView;

    public AbstractBottomDialog(@NonNull Context context) {
        super(context, app.resources2.StyleIds.LiveTransparentDialog);
        DialogManager.getInstance().addDialog(this);
    }

    protected abstract View createContentView();

    /**
     * <pre>
     * 布局参数可以设置宽 高 位置. 默认在底部.
     * 可以子类重写改变弹窗样式
     * </pre>
     *
     * @param window 当前Dialog 的window
     * @return 布局参数
     */
    protected WindowManager.LayoutParams createLayoutParams(Window window) {
        // onCreate only calls this with a non-null window, so the null return is reached only by
        // other callers.
        if (window == null) return null;

        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is forced to full screen while the height keeps the window's current value; a
        // subclass override can change both.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);
        return lp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(createContentView());
        final Window window = getWindow();
        if (window != null) {
            // Runs after setContentView, so an override sees a window that already holds the
            // content.
            window.setAttributes(createLayoutParams(window));
            window.setWindowAnimations(getAnimationRes());
        }
    }

    protected int getAnimationRes() {
        return StyleIds.host_popup_window_from_bottom_animation;
    }
}
