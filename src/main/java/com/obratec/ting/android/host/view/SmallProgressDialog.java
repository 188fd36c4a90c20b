/*
 * Shows a small centered wait dialog with a progress bar and an optional message. The content view
 * is inflated once, when the dialog is first created, from one of two layouts picked by
 * layoutStyle. A message or spinner drawable given before that is applied during inflation, and
 * setMessage called afterwards writes straight into the inflated view. The window is sized to wrap
 * its content and placed at the center of the screen.
 */
package com.obratec.ting.android.host.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.StyleIds;

import app.progress.SafeDialog;

/**
 * 小等待dialog, 带有样式，用于中间弹出等待dialog
 */
public class SmallProgressDialog extends SafeDialog {

    private Context context;
    private ViewGroup progressView;
    private TextView progressText;
    private TextView progressHintText;
    private ProgressBar progressBar;
    private ImageView progressPicView;
    private String message;
    // 1 表示使用居中布局
    private int layoutStyle = 0;
    /**
     * Resource id of the indeterminate drawable; 0 or any non-positive value keeps the drawable
     * defined by the layout.
     */
    private int indeterminateDrawableRes = 0;
    /**
     * Passed to setCanceledOnTouchOutside in onCreate; with false, touching outside the dialog
     * does not cancel it.
     */
    private boolean cancelableOnTouchOutside = false;

    public SmallProgressDialog(Context context) {
        // Uses a fixed default message and 0 for the drawable, which keeps the layout's own
        // spinner.
        this(context, "正在加载", 0);
    }

    public SmallProgressDialog(Context context, String msg, int rotateDrawable) {
        super(context, StyleIds.host_bottom_action_dialog);
        this.context = context;
        message = msg;
        indeterminateDrawableRes = rotateDrawable;
    }

    private ViewGroup createContentView() {
        // Inflation happens only once and later calls return the same view, so changes to
        // layoutStyle or the drawable after this point have no effect.
        if (progressView == null) {
            int resId = R.layout.host_layout_small_progress_dialog;
            if (layoutStyle == 1) {
                resId = R.layout.host_layout_small_progress_dialog_center;
            }
            progressView = (ViewGroup) LayoutInflater.from(context).inflate(resId, null);
            // An empty or null message keeps whatever text the layout provides.
            if (!TextUtils.isEmpty(message)) {
                TextView tv = (TextView) progressView.findViewById(HostResourceIds.host_progress_message);
                tv.setText(message);
            }

            if (indeterminateDrawableRes > 0) {
                ProgressBar bar = (ProgressBar) progressView.findViewById(HostResourceIds.host_progress_bar);
                bar.setIndeterminateDrawable(context.getResources().getDrawable(indeterminateDrawableRes));
            }
            progressBar = (ProgressBar)progressView.findViewById(HostResourceIds.host_progress_bar);
            progressText = (TextView)progressView.findViewById(HostResourceIds.host_tv_progress);
            progressHintText = (TextView)progressView.findViewById(HostResourceIds.host_progress_hint);
            progressPicView = (ImageView)progressView.findViewById(HostResourceIds.host_iv_pic);
        }
        return progressView;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContentView());
        Window w = this.getWindow();
        // getWindow can return null, in which case the default window size and position stay.
        if (w != null) {
            WindowManager.LayoutParams lp = w.getAttributes();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            w.setAttributes(lp);
        }
        setCanceledOnTouchOutside(cancelableOnTouchOutside);
    }

    public void setMessage(String message) {
        this.message = message;
        // Before onCreate the view does not exist yet, so the message is only stored and
        // createContentView applies it later; an empty message is stored but leaves the text
        // already on screen.
        if (progressView != null && !TextUtils.isEmpty(message)) {
            TextView tv = (TextView) progressView.findViewById(HostResourceIds.host_progress_message);
            tv.setText(message);
        }
    }

}
