/*
 * Bottom-sheet text input dialog that hands the entered text to an InputCallback. Setters store
 * the hint, button title, input type, length limit and initial text. onCreate runs on first show
 * and applies them in order: window setup, view lookup, then content binding. Confirming by button
 * or by keyboard action calls the callback with the current text and then dismisses.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.StyleIds;

import app.progress.SafeDialog;

public class InputDialog extends SafeDialog {

    private String initialText;
    private String hint;
    private String title;
    /**
     * Only "number" and "password" change the field. Any other value keeps the layout's input
     * type.
     */
    private String inputType;
    /**
     * Zero means no limit. A positive value also truncates the initial text.
     */
    private int maxLength;
    private InputCallback callback;
    private EditText editText;
    private TextView confirmButton;

    public interface InputCallback {
        void onConfirm(String text);
    }

    /**
     * The title is shown on the confirm button, not as a dialog heading.
     */
    public void setTitleAndCallback(String title, InputCallback callback) {
        this.title = title;
        this.callback = callback;
    }

    public void setInitialText(String text) {
        initialText = text;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public InputDialog(@NonNull Context context) {
        super(context, StyleIds.host_share_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        configureWindow();
        findViews();
        setupContent();
    }

    private void configureWindow() {
        this.setContentView(R.layout.hybrid_dialog_input);

        Window window = this.getWindow();

        // Removes the background dim and asks for the soft keyboard to be shown when the window
        // gains focus.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
        window.setWindowAnimations(StyleIds.host_popup_window_from_bottom_animation);      // 添加动画

        this.setCanceledOnTouchOutside(true);
    }

    private void findViews() {
        this.editText = findViewById(HostResourceIds.edit_input);
        this.confirmButton = findViewById(HostResourceIds.ok_btn);
    }

    private void setupContent() {
        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }

        if (!TextUtils.isEmpty(title)) {
            confirmButton.setText(title);
        }

        // 根据输入类型设置不同的输入模式
        if (!TextUtils.isEmpty(inputType)) {
            if ("number".equals(inputType)) {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if ("password".equals(inputType)) {
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        }

        // 设置最大长度
        if (maxLength != 0) {
            // Replaces any filters from the layout with a single length filter.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        // 设置初始文本
        if (!TextUtils.isEmpty(initialText)) {
            // 如果初始文本长度超出最大长度限制，则截取
            if (initialText.length() > maxLength && maxLength > 0) {
                // Example: maxLength 5 with initial text "abcdefgh" leaves "abcde", and the cursor
                // then goes after the fifth character. Truncating first keeps setSelection's index
                // within the text that was set.
                initialText = initialText.substring(0, maxLength);
            }
            editText.setText(initialText);
            // 将光标移到文本末尾
            editText.setSelection(initialText.length());
        }

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the text at click time. The dialog is dismissed whether or not a callback
                // is set.
                if (callback != null) {
                    callback.onConfirm(editText.getText().toString());
                }

                if (InputDialog.this.isShowing()) {
                    InputDialog.this.dismiss();
                }
            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Besides the send and done action ids, a key-down event with key code 66 also
                // confirms. Key-up events with that code do not.
                boolean imeAction = event != null && 66 == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN;
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_DONE || imeAction) {

                    if (callback != null) {
                        callback.onConfirm(editText.getText().toString());
                    }

                    if (InputDialog.this.isShowing()) {
                        InputDialog.this.dismiss();
                    }

                    // Returning true consumes the action so the editor skips its default handling.
                    // Other actions return false and are left to the system.
                    return true;
                }

                return false;
            }
        });

        // Focus plus the visible soft-input mode set earlier brings up the keyboard when the
        // dialog opens.
        editText.requestFocus();
    }



}
