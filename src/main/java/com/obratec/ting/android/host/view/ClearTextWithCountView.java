/*
 * Wraps a single-line ClearTextEditTextView, inflated from a layout, with a counter shown as
 * "length/limit". The inner view's listener passes every callback on to the outer listener and
 * refreshes the counter in afterTextChanged before forwarding it. The limit only affects the
 * counter; the text itself is not cut short.
 */
package com.obratec.ting.android.host.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.R;

public class ClearTextWithCountView extends LinearLayout {
    private ClearTextEditTextView editText;
    private TextView countView;
    /**
     * Default limit is 10. The counter stays blank until the first edit or a call to setLimitSize.
     */
    private int limitSize = 10;
    private Context context;
    private ClearTextEditTextView.TextChangedListener textChangedListener;


    public ClearTextWithCountView(Context context) {
        this(context, null);
    }

    public ClearTextWithCountView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClearTextWithCountView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.host_clear_text_with_count, this);
        editText = view.findViewById(HostResourceIds.host_clear_edit_text_view);
        editText.setMaxLines(1);
        editText.setSingleLine(true);
        countView = view.findViewById(HostResourceIds.host_edit_text_count);

        editText.setOnTextChangedListener(new ClearTextEditTextView.TextChangedListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (textChangedListener != null) {
                    textChangedListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textChangedListener != null) {
                    textChangedListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCountText(s.toString());
                if (textChangedListener != null) {
                    textChangedListener.afterTextChanged(s);
                }
            }
        });
    }

    private void updateCountText(String s) {
        int length = s.length();
        String countText = length + "/" + limitSize;
        SpannableString spannableString = new SpannableString(countText);
        // Only the count before the slash turns red. For example, with limit 10 and 12 characters
        // the counter reads "12/10", and the red span covers the two characters of "12".
        if (length > limitSize) {
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, String.valueOf(length).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        countView.setText(spannableString);
    }

    public String getClearText() {
        return editText.getText().toString();
    }

    public void setHintText(String text) {
        // A null or empty hint is ignored and the previous hint stays.
        if (!TextUtils.isEmpty(text)) {
            editText.setHint(text);
        }
    }

    public void setLimitSize(int limitSize) {
        this.limitSize = limitSize;
        // The counter is redrawn as if the field were empty. For example, with "abc" typed,
        // setLimitSize(20) shows "0/20" until the next edit.
        updateCountText("");
    }

    public void setOnTextChangedListener(ClearTextEditTextView.TextChangedListener textChangedListener) {
        this.textChangedListener = textChangedListener;
    }
}
