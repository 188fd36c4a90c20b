/*
 * Shows a loading dialog that cannot be cancelled and whose image spins from construction onward
 * with a double-rate interpolator; dismissing the dialog stops the rotation.
 */
package com.obratec.ting.android.host.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.progress.SafeDialog;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.StyleIds;
import com.obratec.ting.android.host.R;

import uihelper.AnimationHelper;

/**
 * 样式：自定义动画
 */
public class LoadingDialog extends SafeDialog {
    private ImageView loadingView;

    public LoadingDialog(@NonNull Context context) {
        super(context, StyleIds.host_simple_loading_dialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.host_simple_loading_dialog, null);
        loadingView = contentView.findViewById(HostResourceIds.host_iv_loading);
        // Rotation starts in the constructor, before show, so the image is already turning when
        // the dialog appears.
        AnimationHelper.startRotateAnimationWithInterpolator(context, loadingView, 0, null, new DoubleRateInterpolator());
        // The back key cannot close it; only an explicit dismiss does.
        setCancelable(false);

        setContentView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }


    @Override
    public void dismiss() {
        // Stops the rotation started in the constructor before the window goes away.
        AnimationHelper.cancelAnimation(loadingView);
        super.dismiss();
    }
}
