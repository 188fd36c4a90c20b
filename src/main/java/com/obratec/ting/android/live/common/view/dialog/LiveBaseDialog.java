/*
 * Builds a centered dialog with a title, content, a center button, a two-button row and a cancel
 * view, shown through a LiveBaseDialogFragment. The constructor fixes the window params. show then
 * creates a fresh fragment from getLayoutRes and params. Once the fragment's view exists, the
 * callback paints the rounded background and calls bindViews, which looks up the views and fills
 * in text set on the fields beforehand. Subclasses override getLayoutRes or bindViews, and the
 * nested abstract Builder collects context, fragment manager and text for their build methods.
 */
package com.obratec.ting.android.live.common.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.fragment.app.FragmentManager;

import app.resources2.ViewIds;
import app.stats2.DensityUtils;
import com.obratec.ting.android.framework.activity.BaseFragmentActivity;
import com.obratec.ting.android.host.StyleIds;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;

/**
 * 直播页面带头部的一个Dialog， 需要的可以选择性继承进行修改
 * 此类已经对title等通用属性进行了抽取
 */
public class LiveBaseDialog {

    protected LiveBaseDialogFragment dialogFragment;
    protected Context context;
    protected FragmentManager fragmentManager;
    protected String title;
    protected String content;
    protected String centerButtonText;
    protected View.OnClickListener centerClickListener;

    protected LiveBaseDialogFragment.DialogParams params;

    /**
     * Default layout. Subclasses change it or override getLayoutRes, which is read every time show
     * runs.
     */
    protected int layoutRes = R.layout.livecomm_dialog_app_update;

    protected TextView titleView;
    protected TextView contentView;
    protected TextView centerButton;
    protected View buttonTwoLayout;
    protected TextView leftButton;
    protected TextView rightButton;

    protected View cancelView;

    protected LiveBaseDialog(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        initParams();
    }

    private void initParams() {
        params = LiveBaseDialogFragment.buildDefaultParams();
        //宽度
        params.width = (int) (DensityUtils.getScreenWidth(context) * 0.73333335f);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        params.animations = StyleIds.host_dialog_window_animation_fade;
    }


    /**
     * Called on every show, so each show gets a new fragment and dismiss acts on the latest one.
     */
    private void createFragment() {
        dialogFragment = LiveBaseDialogFragment.FragmentImpl.withLayoutId(getLayoutRes(), params, new LiveBaseDialogFragment.EmptyLifeCallBack() {

            @Override
            public void onViewCreated4(View view) {
                if (view == null) {
                    return;
                }
                applyBackground(view);
                bindViews(view);
            }
        });
    }

    protected void onCancel(View view) {
        dismiss();
    }

    public void dismiss() {
        // Before the first show there is no fragment, so dismissing does nothing.
        if (dialogFragment == null) {
            return;
        }
        dialogFragment.dismiss();
    }

    protected int getLayoutRes() {
        return layoutRes;
    }

    /**
     * Overrides must call this first, because it assigns the view fields that subclass code then
     * uses. Text fields must be set before show, since binding happens only when the view is
     * created.
     */
    @CallSuper
    protected void bindViews(View view) {
        buttonTwoLayout = view.findViewById(ViewIds.live_dialog_button_two);
        leftButton = view.findViewById(ViewIds.live_dialog_left_btn);
        rightButton = view.findViewById(ViewIds.live_dialog_right_btn);
        titleView = view.findViewById(ViewIds.live_dialog_title);
        contentView = view.findViewById(ViewIds.live_dialog_content);
        centerButton = view.findViewById(ViewIds.live_dialog_center_btn);
        cancelView = view.findViewById(ViewIds.live_dialog_cancel);
        setTextIfNotEmpty(titleView, title);
        setTextIfNotEmpty(contentView, content);
        setTextIfNotEmpty(centerButton, centerButtonText);
        // By default the left button only dismisses, and subclasses may replace this listener.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A null centerClickListener leaves the button with no click handler.
        centerButton.setOnClickListener(centerClickListener);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancel(v);
            }
        });
    }

    protected void applyBackground(View view) {
        // Solid fill with 10dp corners, dark gray when the app is in dark mode and white
        // otherwise.
        view.setBackground(new ViewUtils.GradientDrawableBuilder()
                .setSolidColor(Color.parseColor(BaseFragmentActivity.sIsDarkMode ? "#1E1E1E" : "#FFFFFF"))
                .setOrientation(GradientDrawable.Orientation.LEFT_RIGHT)
                .setCornerRadius(DensityUtils.dp2px(context, 10.0f))
                .build()
        );
    }

    /**
     * Null views and null or empty text are skipped, so the layout's own text stays.
     */
    protected void setTextIfNotEmpty(TextView view, String text) {
        if (view != null
                && !TextUtils.isEmpty(text)) {
            view.setText(text);
        }
    }

    public void show(String tag) {
        createFragment();
        if (dialogFragment == null) {
            return;
        }
        this.dialogFragment.show(fragmentManager, tag);
    }

    public abstract static class Builder {

        protected Context context;
        protected FragmentManager fragmentManager;
        protected String title;
        protected  String content;
        protected long timeoutMillis;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setFragmentManager(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            return this;
        }

        public Builder setTimeoutMillis(long timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
            return this;
        }

        public abstract LiveBaseDialog build();

    }
}
