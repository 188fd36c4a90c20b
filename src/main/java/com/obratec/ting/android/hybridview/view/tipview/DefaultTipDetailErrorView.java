/*
 * Shows a fixed no-network screen from an inflated layout with an image, two texts and a retry
 * button. showError always shows the same image and texts whatever errorCode and message it gets.
 * The okListener alone decides whether the retry button shows.
 */
package com.obratec.ting.android.hybridview.view.tipview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obratec.ting.android.hybridview.DrawableResources;
import com.obratec.ting.android.hybridview.HybridEnv;
import com.obratec.ting.android.hybridview.IdResources;
import com.obratec.ting.android.hybridview.R;

import pagetip.ErrorTipView;

public class DefaultTipDetailErrorView extends LinearLayout implements ErrorTipView {
    private boolean darkMode;
    /**
     * Starts from HybridEnv.isZipCacheEnabled() and can be replaced through setShowErrorInfo.
     */
    private boolean showErrorInfo = HybridEnv.isZipCacheEnabled();
    private ImageView noNetImage;
    private TextView retryButton;
    private TextView errorCodeText;
    private TextView errorMsgText;

    /**
     * Constructors without the dark flag inflate nothing, so every child field stays null and
     * showError only makes this view visible.
     */
    public DefaultTipDetailErrorView(Context context) {
        super(context);
    }

    public DefaultTipDetailErrorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultTipDetailErrorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only constructor that inflates the layout and binds the views; DefaultPageTipView creates
     * this view through it.
     */
    public DefaultTipDetailErrorView(Context context, boolean dark) {
        super(context, null);
        darkMode = dark;
        LayoutInflater.from(this.getContext()).inflate(R.layout.component_tip_detail_error, this);
        noNetImage = findViewById(IdResources.host_no_net_iv);
        retryButton = findViewById(IdResources.btn_no_net);
        errorCodeText = findViewById(IdResources.tv_error_code);
        errorMsgText = findViewById(IdResources.tv_error_msg);
    }

    @Override
    public void showError(int errorCode, String message, View.OnClickListener okListener, View.OnClickListener exitListener) {
        if (noNetImage != null) {
            noNetImage.setImageResource(DrawableResources.host_no_net_for_webview);
        }
        if (errorMsgText != null) {
            // The message view gets the short no-network title, and the code view gets the longer
            // hint to check the network and retry.
            errorMsgText.setText("网络未连接");
        }
        if (errorCodeText != null) {
            errorCodeText.setText("当前无网络，请检查网络后重试");
        }
        // A null okListener hides the retry button, leaving the screen with no action.
        if (retryButton != null) {
            if (okListener != null) {
                retryButton.setOnClickListener(okListener);
                retryButton.setVisibility(View.VISIBLE);
            } else {
                retryButton.setVisibility(View.GONE);
            }
        }
        setVisibility(View.VISIBLE);
    }

    @Override
    public View getView() {
        return this;
    }

    public void setShowErrorInfo(boolean showInfo) {
        this.showErrorInfo = showInfo;
    }
}
