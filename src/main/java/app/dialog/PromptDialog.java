/*
 * Centered dialog with a title, a message, a text field, and confirm and cancel buttons. Each
 * button passes the field's current text to its own PromptCallback and then dismisses. Setters
 * store the texts and callbacks, and onCreate binds them once on first show, so later setter calls
 * do not update the views.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.StyleIds;

import app.progress.SafeDialog;

public class PromptDialog extends SafeDialog {

    public interface PromptCallback {
        void onResult(String input);
    }

    private EditText inputView;
    private Button cancelButton;
    private Button confirmButton;
    private TextView titleView;
    private TextView messageView;
    private String title;
    private String message;
    /**
     * bindContent puts this value into the field as editable text with the cursor at its end. The
     * callbacks therefore receive it unless the user changes it.
     */
    private String inputHint;
    private PromptCallback confirmCallback;
    /**
     * Also receives the field's text, so the cancel path can see what was typed.
     */
    private PromptCallback cancelCallback;
    private String confirmText;
    private String cancelText;


    public PromptDialog(@NonNull Context context) {
        super(context, StyleIds.host_share_dialog);
    }

    public void setCancelAction(String cancelText, PromptCallback callback) {
        this.cancelText = cancelText;
        this.cancelCallback = callback;
    }

    public void setConfirmAction(String confirmText, PromptCallback callback) {
        this.confirmText = confirmText;
        this.confirmCallback = callback;
    }

    public void setInputHint(String inputHint) {
        this.inputHint = inputHint;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setupWindow();
        findViews();
        bindContent();
    }

    private void bindContent() {
        // The title and its border line are shown only for a non-empty title. Otherwise both keep
        // the layout's visibility.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
            findViewById(HostResourceIds.title_border).setVisibility(View.VISIBLE);
        }
        // Unlike the title, the message and both button labels are set without an emptiness check.
        messageView.setText(message);

        if (!TextUtils.isEmpty(inputHint)) {
            inputView.setText(inputHint);
            inputView.setSelection(inputHint.length());
        }
        confirmButton.setText(confirmText);
        cancelButton.setText(cancelText);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmCallback != null) {
                    confirmCallback.onResult(inputView.getText().toString());
                }

                // dismiss is called only while the dialog is still showing.
                if (PromptDialog.this.isShowing()) {
                    PromptDialog.this.dismiss();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelCallback != null) {
                    cancelCallback.onResult(inputView.getText().toString());
                }

                if (PromptDialog.this.isShowing()) {
                    PromptDialog.this.dismiss();
                }
            }
        });
    }

    private void setupWindow() {
        this.setContentView(R.layout.hybrid_dialog_prompt);

        Window window = this.getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        window.setWindowAnimations(StyleIds.host_popup_window_from_bottom_animation);      // 添加动画

        // Touching outside closes the dialog without calling either PromptCallback.
        this.setCanceledOnTouchOutside(true);
    }

    private void findViews() {
        titleView = findViewById(HostResourceIds.title_tv);
        messageView = findViewById(HostResourceIds.msg_tv);
        inputView = findViewById(HostResourceIds.edit_input);
        confirmButton = findViewById(HostResourceIds.ok_btn);
        cancelButton = findViewById(HostResourceIds.cancel_btn);
    }

}
