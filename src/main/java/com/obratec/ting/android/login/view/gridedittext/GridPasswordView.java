/*
 * Shows a six-digit code as six boxes fed by a hidden EditText that is one pixel wide and has
 * transparent text. Each edit copies the text into the boxes and then notifies the listener, with
 * a second call once all six characters are present. A tap on the view focuses that input and asks
 * for the soft keyboard.
 */
package com.obratec.ting.android.login.view.gridedittext;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Input for a fixed-length numeric code (the SMS verification code), shown as one box per digit.
 * The digits are typed into one hidden EditText; each change is reported to the listener, and a
 * full code once more through onComplete.
 */
public class GridPasswordView extends LinearLayout {
    /**
     * Sets both the input's length filter and the number of boxes, so changing it changes both.
     */
    private static final int PASSWORD_LENGTH = 6;

    public interface OnPasswordChangedListener {
        void onChanged(String psw);

        void onComplete(String psw);
    }

    private final EditText input;
    private final TextView[] cells = new TextView[PASSWORD_LENGTH];
    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        input.setCursorVisible(false);
        input.setBackground(null);
        input.setTextColor(Color.TRANSPARENT);
        // The input has a width of 1 pixel, full height, no cursor, no background and transparent
        // text. It can still take focus and typing while the boxes show the digits.
        addView(input, new LayoutParams(1, LayoutParams.MATCH_PARENT));

        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            // A width of 0 with weight 1 splits the remaining width evenly among the six boxes.
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            addView(cell, params);
            cells[i] = cell;
        }

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String psw = s.toString();
                for (int i = 0; i < PASSWORD_LENGTH; i++) {
                    // Box i shows character i or nothing, so deleting a digit empties the later
                    // boxes. For example, "123" fills boxes 0 to 2 and empties boxes 3 to 5.
                    cells[i].setText(i < psw.length() ? String.valueOf(psw.charAt(i)) : "");
                }
                // Without a listener the boxes still update. When a change leaves exactly six
                // characters, onComplete follows onChanged, so setting six digits in code fires
                // both.
                if (listener != null) {
                    listener.onChanged(psw);
                    if (psw.length() == PASSWORD_LENGTH) {
                        listener.onComplete(psw);
                    }
                }
            }
        });

        // A tap anywhere on the boxes goes to the hidden input.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyboard();
            }
        });
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    public String getPassWord() {
        return input.getText().toString();
    }

    /**
     * Setting empty text runs afterTextChanged, which empties every box and calls onChanged with
     * "".
     */
    public void clearPassword() {
        input.setText("");
    }

    public void showKeyboard() {
        input.requestFocus();
        // requestFocus comes first so the input is the target. SHOW_IMPLICIT only asks the system
        // to show the keyboard, and the system may not show it.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
