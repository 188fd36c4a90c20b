/*
 * A PopupWindow subclass with helpers that find views in its content view, color a TextView, and
 * bind click listeners. The nested builder inflates a layout with the top activity, measures it,
 * and creates the window straight away with fixed defaults: wrap-content size, focusable,
 * touchable, outside-touchable, a transparent background and a fade animation. Only width and
 * height can be changed afterwards, through chained setters that update the live window.
 * getPopupWindow hands out that same instance.
 */
package com.obratec.ting.android.calravio.view.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.StyleIds;

public class CustomPopupWindow extends PopupWindow {

    /**
     * Looks up the id inside the content view and returns null when it is absent.
     */
    public View findContentView(@IdRes int id) {
        return getContentView().findViewById(id);
    }

    /**
     * Does nothing when the id is missing or the view is not a TextView.
     */
    public void setTextViewColor(int id, int resultColor) {
        View view = findContentView(id);
        if (view instanceof TextView && view != null) {
            TextView text = (TextView) view;
            text.setTextColor(resultColor);
        }
    }

    /**
     * Returns the found view, or null when the id is absent, so callers can tell whether the
     * binding happened.
     */
    public View bindClickListener(@IdRes int id, View.OnClickListener clickListener) {
        View view = getContentView().findViewById(id);
        if (view != null) {
            view.setOnClickListener(clickListener);
        }
        return view;
    }

    public CustomPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public static class PopupWindowBuilder {

        @LayoutRes
        private int layoutRes;

        private View contentView;
        CustomPopupWindow popupWindow;

        /**
         * These defaults only feed the constructor; later size changes go through setWidth and
         * setHeight.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * The focus and touch flags and the background are applied once in the constructor; the
         * builder has no setters for them.
         */
        private boolean focusable = true;
        private boolean touchable = true;
        private boolean outsideTouchable = true;
        private Drawable background = new ColorDrawable(Color.TRANSPARENT); // 透明
        @StyleRes
        private int animationStyle = StyleIds.host_popup_window_animation_fade;

        public PopupWindowBuilder(@LayoutRes int layoutRes) {
            //初始化布局
            this.layoutRes = layoutRes;
            // Inflated with a null parent, so attributes on the layout root are ignored; the top
            // activity supplies the theme.
            this.contentView = LayoutInflater.from(BaseApplication.getTopActivity()).inflate(layoutRes, null);
            // Measuring before the window exists makes getMeasuredWidth and getMeasuredHeight
            // usable before the popup is shown.
            contentView.measure(View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED);

            //初始化弹窗
            popupWindow = new CustomPopupWindow(contentView, width, height);
            popupWindow.setOutsideTouchable(outsideTouchable);
            popupWindow.setAnimationStyle(animationStyle);
            popupWindow.setFocusable(focusable);
            popupWindow.setTouchable(touchable);
            popupWindow.setBackgroundDrawable(background);
        }

        //获取弹窗
        public CustomPopupWindow getPopupWindow() {
            return this.popupWindow;
        }

        //设置弹窗高度
        public PopupWindowBuilder setHeight(int height) {
            // Stores the height and applies it to the existing window, so it takes effect whenever
            // it is called before showing.
            this.height = height;
            popupWindow.setHeight(height);
            return this;
        }

        //设置弹窗宽度
        public PopupWindowBuilder setWidth(int width) {
            this.width = width;
            popupWindow.setWidth(width);
            return this;
        }

    }
}
