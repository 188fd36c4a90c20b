/*
 * Centered, wrap-width dialog that shows a spinner, a message, or both, and cannot be closed by
 * touching outside. Settings must be made before the first show, because onCreate reads them once
 * to set up the window and views.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.StyleIds;

import app.progress.SafeDialog;

public class LoadingDialog extends SafeDialog {

    private String message;
    /**
     * Defaults to false, which clears the window's dim flag.
     */
    private boolean dimBehind;
    private boolean showProgress;
    private TextView messageView;
    private ProgressBar progressBar;

    public LoadingDialog(@NonNull Context context) {
        super(context, StyleIds.host_share_dialog);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDimBehind(boolean dimBehind) {
        this.dimBehind = dimBehind;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setupWindow();
        findViews();
        updateContent();
    }

    private void updateContent() {
        // With a message, the spinner follows showProgress. Without one, the spinner is shown
        // regardless. Example: message "Saving" with showProgress false shows only the text, while
        // an empty message shows the spinner.
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void setupWindow() {
        this.setContentView(R.layout.hybrid_dialog_loading);

        Window window = this.getWindow();

        if (!dimBehind) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        WindowManager.LayoutParams params = window.getAttributes();
        // Width wraps the content, so the dialog sizes itself to the spinner and text.
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);

        this.setCanceledOnTouchOutside(false);
    }

    private void findViews() {
        messageView = findViewById(HostResourceIds.tv_progress);
        progressBar = findViewById(HostResourceIds.pb_progress);
    }

}
