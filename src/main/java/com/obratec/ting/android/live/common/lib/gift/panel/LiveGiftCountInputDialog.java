/*
 * A bottom-anchored dialog in which the user types a gift count bounded by maxCount; the count is
 * reported when the user confirms. A TextWatcher clamps values above maxCount, keeps the last
 * non-zero text in inputText and enables the confirm button only for a value from 1 to maxCount.
 * Confirm parses inputText, hands it to the listener and dismisses. maxCount survives recreation
 * through the saved-state bundle, and maxDigits is recomputed from it; the listener is not saved.
 * The keyboard is adjusted 300 ms after init and hidden on every dismiss.
 */
package com.obratec.ting.android.live.common.lib.gift.panel;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.async.TaskScheduler;
import app.stats2.DensityUtils;
import app.ui.util.KeyboardUtils;
import app.resources2.StyleIds;
import app.resources2.ViewIds;

import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment;
import com.obratec.ting.android.xmutil.Logger;

/**
 * 输入礼物数量的dialog
 */
public class LiveGiftCountInputDialog extends LiveBaseDialogFragment {
    private OnCountSelectedListener listener;
    private TextView confirmView;
    private EditText inputEditText;
    /**
     * Holds the last non-empty, non-zero text. It is not cleared when the field becomes empty or
     * zero; the confirm button is disabled instead.
     */
    private String inputText = "";
    private int maxCount;
    /**
     * Digit count of maxCount, 4 when the no-argument constructor leaves maxCount at 0. It sets
     * the cursor position after clamping and the length at which bad input is cleared.
     */
    private int maxDigits = 4;

    public interface OnCountSelectedListener {
        void onCountSelected(int count);
    }

    /**
     * Used when the framework recreates the fragment; onCreate then restores maxCount from the
     * bundle.
     */
    public LiveGiftCountInputDialog() {
    }

    public LiveGiftCountInputDialog(int maxCount) {
        this.maxCount = maxCount;
        // For example, maxCount 520 gives maxDigits 3, and 9999 gives 4.
        this.maxDigits = String.valueOf(maxCount).length();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only maxCount is saved; maxDigits is derived from it again in onCreate.
        outState.putInt("maxCount", maxCount);
    }

    public static LiveGiftCountInputDialog newInstance(int maxCount, OnCountSelectedListener listener) {
        LiveGiftCountInputDialog fragment = new LiveGiftCountInputDialog(maxCount);
        fragment.setListener(listener);
        return fragment;
    }

    public void setListener(OnCountSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // Every close path, including confirm and a tap on the empty area, comes through here, so
        // the keyboard is always hidden first.
        KeyboardUtils.hideActivityKeyboard(this);
        super.dismiss();
    }

    @Override
    public DialogParams getCustomLayoutParams() {
        DialogParams dialogParams = super.getCustomLayoutParams();
        dialogParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The dialog is full width, 100 dp tall and pinned to the bottom of the screen.
        dialogParams.height = DensityUtils.dp2px(mActivity, 100.0f);
        dialogParams.gravity = Gravity.BOTTOM;
        dialogParams.animations = StyleIds.host_popup_window_from_bottom_animation;
        return dialogParams;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_common_input_gift_count;
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void init() {
        inputEditText = (EditText) findViewById(ViewIds.live_et_gift_count);
        inputEditText.setHint(String.format("输入礼物数量，最多%d", maxCount));
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String input = editable.toString();
                int value;
                try {
                    // Text that is not numeric or that exceeds the int range is logged and treated
                    // as 0, which lands in the disabled branch below.
                    value = !TextUtils.isEmpty(input) ? Integer.parseInt(input) : 0;
                } catch (Exception e) {
                    Logger.e("LiveGiftCountInputDialog", "afterTextChanged  parse int exception + "+Log.getStackTraceString(e));
                    value = 0;
                }
                if (!TextUtils.isEmpty(input) && value != 0 ) {
                    inputText = input;
                    // With maxCount 520, typing "600" first stores "600". setText("520") then
                    // re-enters this watcher, which stores "520" and enables confirm;
                    // setSelection(3) puts the cursor at the end.
                    if (value > maxCount) {
                        inputEditText.setText(String.valueOf(maxCount));
                        inputEditText.setSelection(maxDigits);

                    } else {
                        confirmView.setEnabled(true);
                    }

                } else {
                    // Empty, zero or unparsable text disables confirm. Such text is also wiped
                    // once its length equals maxDigits; with maxCount 520, "000" is cleared.
                    if (input.length() == maxDigits) {
                        editable.clear();
                    }
                    confirmView.setEnabled(false);
                }
            }
        });
        confirmView = (TextView) findViewById(ViewIds.live_tv_confirm);
        // Starts disabled; only the watcher enables it.
        confirmView.setEnabled(false);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Parses the stored inputText rather than the current field text. The dialog is
                // dismissed whether or not a count was delivered.
                if (listener != null && !TextUtils.isEmpty(inputText)) {
                    listener.onCountSelected(Integer.parseInt(inputText));
                }
                dismiss();
            }
        });
        findViewById(ViewIds.live_view_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        inputEditText.requestFocus();
        // The soft-input adjustment is delayed 300 ms after the focus request.
        TaskScheduler.postMainDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.adjustSoftInputForFragment(LiveGiftCountInputDialog.this, inputEditText);
            }
        }, 300L);
    }

    @Override
    public void load() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, StyleIds.GiftInputNumberDialog);
        if (savedInstanceState != null) {
            // The current maxCount is the fallback when the key is absent.
            maxCount = savedInstanceState.getInt("maxCount", maxCount);
            maxDigits = String.valueOf(maxCount).length();
        }
        // This window setup runs only when a dialog already exists; onStart repeats the same
        // setup.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }

        final Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // A transparent background and ADJUST_NOTHING keep the keyboard from resizing the window.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setAttributes(lp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(getDialog() != null){
            // Tapping outside the dialog or pressing back closes it.
            getDialog().setCanceledOnTouchOutside(true);
            getDialog().setCancelable(true);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            window.setAttributes(lp);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
    }
}
