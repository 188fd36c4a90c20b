/*
 * Shows a centered dialog with title, content, OK and cancel views, set up through chained setters
 * that each return the dialog. The constructor builds the whole view through captureLooper, so the
 * setters work as soon as the object exists. Both buttons call the ButtonListener, if set, and
 * then dismiss. By default the dialog can be cancelled with the back key or by an outside touch.
 */
package com.obratec.ting.android.live.host.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obratec.ting.android.live.common.dialog.base.LiveXmBaseDialog;
import com.obratec.ting.android.live.host.R;

import app.stats2.DensityUtils;

import app.ui.util.ViewUtils;

import app.live.res.ViewIds;

public class NormalDialog extends LiveXmBaseDialog<NormalDialog> {

    private TextView contentView;

    private TextView okView;

    private TextView cancelView;

    private TextView titleView;

    private LinearLayout bottomLayout;

    private View lineView;

    /**
     * Read at click time, so it can be set or replaced at any point before a button is tapped.
     */
    private ButtonListener listener;

    public NormalDialog(@NonNull Context context) {
        // Theme id 0 is passed to the two-argument constructor.
        this(context, 0);
    }

    public NormalDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // All views are built here, so no setter sees a null field.
        captureLooper();
    }

    private void captureLooper() {
        // requestWindowFeature has to come before the setContentView below; the platform throws if
        // a feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Width is the screen width minus 100 dp. For example, a 1080 px screen at density 3
            // gives 1080 − 300 = 780 px.
            lp.width = DensityUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 100.0F);
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
            // The window background is transparent, so only the inflated layout's own backgrounds
            // show.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        View rootView = View.inflate(getContext(), R.layout.drabevan_layout_normal_dialog, null);
        setContentView(rootView);
        // These two views are found through the dialog and the rest through rootView; both
        // searches cover the same content view.
        bottomLayout = (LinearLayout) findViewById(ViewIds.bottom_background);
        lineView = findViewById(ViewIds.view_line);

        cancelView = (TextView) rootView.findViewById(ViewIds.live_dialog_normal_cancle);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In both buttons the listener runs before dismiss.
                if (null != listener) {
                    listener.onCancel();
                }
                dismiss();
            }
        });

        okView = (TextView) rootView.findViewById(ViewIds.live_dialog_normal_ok);
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });

        titleView = (TextView) rootView.findViewById(ViewIds.live_dialog_normal_title_tv);

        contentView = (TextView) rootView.findViewById(ViewIds.live_dialog_normal_content_tv);
    }

    public NormalDialog hideContent() {
        ViewUtils.setVisibilityAll(View.GONE, contentView);
        return this;
    }

    /**
     * Replacing the bottom background also hides the divider line.
     */
    public NormalDialog setBottomBackground(Drawable drawable) {
        bottomLayout.setBackground(drawable);
        lineView.setVisibility(View.GONE);
        return this;
    }

    public NormalDialog setCancelText(String cancelText) {
        cancelView.setText(cancelText);
        return this;
    }

    public NormalDialog enableCancel(boolean enable) {
        // Both cancel flags start as true from captureLooper.
        setCancelable(enable);
        return this;
    }

    public NormalDialog enableCancelOnTouchOutside(boolean enable) {
        setCanceledOnTouchOutside(enable);
        return this;
    }

    public NormalDialog setContentText(String content) {
        contentView.setText(content);
        return this;
    }

    public NormalDialog setOkText(String okText) {
        okView.setText(okText);
        return this;
    }

    public NormalDialog setListener(ButtonListener listener) {
        this.listener = listener;
        return this;
    }

    public NormalDialog setTitleText(String title) {
        titleView.setText(title);
        return this;
    }

    public NormalDialog setTitleSize(int size) {
        // The value is passed to TextView.setTextSize(float), which treats it as scaled pixels
        // (sp).
        titleView.setTextSize(size);
        return this;
    }

    public NormalDialog setOkBackground(Drawable drawable) {
        okView.setBackground(drawable);
        return this;
    }

    public NormalDialog setOkTextColor(int color) {
        okView.setTextColor(color);
        return this;
    }

    public NormalDialog hideCancelAndLine() {
        // Hides the cancel view and the divider together, leaving only the OK button.
        ViewUtils.setVisibilityAll(View.GONE, cancelView, lineView);
        return this;
    }

    /**
     * onCancel belongs to the cancel view and onConfirm to the OK view; dismiss runs after each.
     */
    public interface ButtonListener {
        void onCancel();

        void onConfirm();
    }
}
