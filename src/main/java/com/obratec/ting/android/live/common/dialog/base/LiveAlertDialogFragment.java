/*
 * Abstract centered dialog with a title, an OK button and a Cancel button around content supplied
 * by a subclass. onCreateView inflates the shared frame, gives it a rounded background that is
 * black in dark mode and white otherwise, and inflates the subclass layout from getLayoutId into
 * the content area. onViewCreated then binds the title and both buttons, and clicks are routed to
 * onOkClicked or onCancelClicked. By default each button only dismisses the dialog, so subclasses
 * override these to act.
 */
package com.obratec.ting.android.live.common.dialog.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obratec.ting.android.framework.activity.BaseFragmentActivity;
import app.resources2.StyleIds;
import com.obratec.ting.android.live.common.R;
import uihelper.GradientDrawableFactory;

import app.resources2.ViewIds;
import app.stats2.DensityUtils;

/**
 * 带取消和确定按钮的弹框
 */
public abstract class LiveAlertDialogFragment extends LiveBaseDialogFragment implements View.OnClickListener {
    protected TextView titleView;
    protected TextView okButton;
    protected TextView cancelButton;
    protected ViewGroup contentLayout;

    @Override
    public DialogParams getCustomLayoutParams() {
        // Starts from the base parameters and overrides only position, size, animation and style:
        // centered, wrap-content in both directions, with a fade animation.
        DialogParams params = super.getCustomLayoutParams();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.animations = StyleIds.live_DialogWindowAnimationFade;
        params.style = StyleIds.host_bottom_action_dialog;
        return params;
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by identity against the fields set in initViews, so a click from any
        // other view is ignored.
        if (v == cancelButton) {
            onCancelClicked(v);
        } else if (v == okButton) {
            onOkClicked(v);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            // The title bar must be turned off before the content is set, which is why this runs
            // first in onCreateView.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.livecomm_fra_alert_dialog, container, true);
        // Corner radius is 16dp, converted to pixels for the current density.
        rootView.setBackground(new GradientDrawableFactory.GradientDrawableBuilder().setSolidColor(BaseFragmentActivity.sIsDarkMode ? Color.BLACK : Color.WHITE).setCornerRadius(DensityUtils.dp2px(mActivity, 16)).build());
        contentLayout = rootView.findViewById(ViewIds.live_dialog_content_layout);
        // The subclass content goes inside the frame's content layout, between the shared title
        // and buttons.
        inflater.inflate(getLayoutId(), contentLayout, true);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are bound only after the layout exists; subclasses that override initViews
        // should call super so both buttons keep their listeners.
        initViews();
    }

    protected void initViews() {
        titleView = (TextView) findViewById(ViewIds.live_dialog_title);
        okButton = (TextView) findViewById(ViewIds.live_dialog_ok_btn);
        cancelButton = (TextView) findViewById(ViewIds.live_dialog_cancel_btn);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    protected void onCancelClicked(View v) {
        // Allowing state loss lets the dialog close even after the host has saved its state, where
        // a plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    protected void onOkClicked(View v) {
        dismissAllowingStateLoss();
    }
}
