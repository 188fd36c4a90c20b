/*
 * Builds a confirm dialog's views in onCreate and keeps the texts and typeface in fields. Setters
 * called before show are applied once the views exist, and later calls restyle the views at once
 * through applyTexts. The dialog never closes itself on confirm, and on cancel it dismisses only
 * when no listener is set, so a listener must dismiss it.
 */
package com.obratec.ting.android.liveanchor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.live.common.R;

/**
 * The anchor mic panel's two-button confirm: a title (hidden when empty), a message, a cancel
 * and a confirm button. The texts and the confirm typeface may be set before or after show.
 */
public class ConfirmDialog extends Dialog {

    /**
     * When a listener is set, these callbacks replace the dialog's own dismiss on cancel.
     */
    public interface ConfirmListener {
        void onCancel();

        void onConfirm();
    }

    private final CharSequence title;
    private final CharSequence message;
    @Nullable
    private final ConfirmListener listener;
    private CharSequence confirmText = "确定";
    private CharSequence cancelText = "取消";
    @Nullable
    private Typeface confirmTypeface;
    /**
     * Null until onCreate runs; applyTexts uses confirmView to tell whether the views exist yet.
     */
    private TextView confirmView;
    private TextView cancelView;

    public ConfirmDialog(@NonNull Context context, @Nullable CharSequence title, @Nullable CharSequence message,
                         @Nullable ConfirmListener listener) {
        super(context);
        this.title = title;
        this.message = message;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature request has to come before setContentView, because a window rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.livecomm_dialog_confirm);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
        TextView titleView = findViewById(R.id.live_tv_title);
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.live_tv_msg)).setText(message);
        // The close mark counts as a cancel.
        findViewById(R.id.live_img_close).setOnClickListener(v -> onCancelClick());
        cancelView = findViewById(R.id.live_tv_simple_cancel);
        cancelView.setOnClickListener(v -> onCancelClick());
        confirmView = findViewById(R.id.live_tv_simple_confirm);
        confirmView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });
        // Picks up any text or typeface that was set before the dialog was first shown.
        applyTexts();
    }

    private void onCancelClick() {
        if (listener != null) {
            listener.onCancel();
        } else {
            dismiss();
        }
    }

    private void applyTexts() {
        if (confirmView == null) {
            return;
        }
        confirmView.setText(confirmText);
        cancelView.setText(cancelText);
        // A null typeface leaves the view's current one in place, so setting null after a typeface
        // does not bring back the layout's typeface.
        if (confirmTypeface != null) {
            confirmView.setTypeface(confirmTypeface);
        }
    }

    public void setConfirmText(CharSequence text) {
        confirmText = text;
        applyTexts();
    }

    public void setCancelText(CharSequence text) {
        cancelText = text;
        applyTexts();
    }

    public void setConfirmTypeface(Typeface typeface) {
        confirmTypeface = typeface;
        applyTexts();
    }
}
