/*
 * Shows a general error screen from an inflated layout, with an optional error code line, a
 * message, and retry and back buttons. showError fills in the texts and shows each button only
 * when its listener is given. The code line appears only while showErrorInfo is true. That flag
 * starts from HybridEnv.isZipCacheEnabled() and is read on each showError, so setShowErrorInfo
 * takes effect on the next call.
 */
package com.obratec.ting.android.hybridview.view.tipview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obratec.ting.android.hybridview.HybridEnv;
import com.obratec.ting.android.hybridview.IdResources;
import com.obratec.ting.android.hybridview.R;

import pagetip.ErrorTipView;

public class DefaultTipErrorView extends LinearLayout implements ErrorTipView {
    private boolean darkMode;
    private boolean showErrorInfo = HybridEnv.isZipCacheEnabled();
    private TextView retryButton;
    private TextView backButton;
    private TextView errorCodeText;
    private TextView errorMsgText;

    /**
     * Constructors without the dark flag inflate nothing, so every child field stays null and
     * showError only makes this view visible.
     */
    public DefaultTipErrorView(Context context) {
        super(context);
    }

    public DefaultTipErrorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultTipErrorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only constructor that inflates the layout and binds the views; DefaultPageTipView creates
     * this view through it.
     */
    public DefaultTipErrorView(Context context, boolean dark) {
        super(context, null);
        darkMode = dark;
        LayoutInflater.from(this.getContext()).inflate(R.layout.component_tip_error, this);
        retryButton = findViewById(IdResources.btn_no_net);
        backButton = findViewById(IdResources.btn_go_back);
        errorCodeText = findViewById(IdResources.tv_error_code);
        errorMsgText = findViewById(IdResources.tv_error_msg);
    }

    @Override
    public void showError(int errorCode, String message, View.OnClickListener okListener, View.OnClickListener exitListener) {
        if (errorCodeText != null) {
            if (showErrorInfo) {
                errorCodeText.setVisibility(VISIBLE);
                // For example, code 404 shows errorCode:404.
                errorCodeText.setText("errorCode:" + errorCode);
            } else {
                errorCodeText.setVisibility(GONE);
            }
        }
        if (errorMsgText != null) {
            // A null or empty message falls back to a fixed hint to check the network settings and
            // retry.
            errorMsgText.setText(TextUtils.isEmpty(message) ? "请检查网络设置后重试" : message);
        }
        if (retryButton != null) {
            if (okListener != null) {
                retryButton.setOnClickListener(okListener);
                retryButton.setVisibility(View.VISIBLE);
            } else {
                retryButton.setVisibility(View.GONE);
            }
        }
        if (backButton != null) {
            // A null exitListener hides the back button and also clears any listener set by an
            // earlier call.
            backButton.setVisibility(exitListener != null ? View.VISIBLE : View.GONE);
            backButton.setOnClickListener(exitListener);
        }
        setVisibility(VISIBLE);
    }

    @Override
    public View getView() {
        return this;
    }

    public void setShowErrorInfo(boolean showInfo) {
        this.showErrorInfo = showInfo;
    }
}
