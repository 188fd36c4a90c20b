/*
 * An EditText that shows a clear icon at its right end and empties the field when the icon is
 * tapped. The icon is the right compound drawable given at construction, or a default drawable if
 * there is none. It is shown or hidden by swapping only the right compound drawable. The view
 * listens to its own focus and text changes to decide visibility, and forwards the text callbacks
 * to one optional TextChangedListener.
 */
package com.obratec.ting.android.host.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.obratec.ting.android.host.DrawableIds;

public class ClearTextEditTextView extends EditText implements View.OnFocusChangeListener, TextWatcher {
    private boolean hasFocusState;
    private Drawable clearDrawable;
    /**
     * While this is false, its default, focus changes are ignored and the icon follows only
     * whether the text is empty.
     */
    private boolean clearEnabled;
    private TextChangedListener textChangedListener;


    public ClearTextEditTextView(Context context) {
        super(context);
        initView(context, null);
    }

    public ClearTextEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ClearTextEditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Compound drawables are returned in left, top, right, bottom order. setBounds is needed
        // because setCompoundDrawables uses the bounds a drawable already has, and a drawable
        // without bounds is not drawn.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(DrawableIds.host_icon_clear);
        }
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!clearEnabled) return;

        hasFocusState = hasFocus;

        // With clearing enabled, gaining focus shows the icon only if there is text, and losing
        // focus always hides it.
        if (hasFocus) {
            setDrawableRightVisible(getText().length() > 0);
        } else {
            setDrawableRightVisible(false);
            clearFocus();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (textChangedListener != null) {
            textChangedListener.afterTextChanged(s);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (textChangedListener != null) {
            textChangedListener.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // When clearing is off, the icon appears whenever the text is non-empty. When it is on,
        // the icon changes only while the field has focus, so edits made without focus leave it
        // untouched.
        if (!clearEnabled) {
            setDrawableRightVisible(s.length() > 0);
        } else {
            if (hasFocusState) {
                setDrawableRightVisible(s.length() > 0);
            }
        }

        if (textChangedListener != null) {
            textChangedListener.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Drawable drawable = getCompoundDrawables()[2];
            // Checks that the tap lands inside the right drawable's area, between the start of the
            // right padding and the inner padding edge. For example, with width 300,
            // totalPaddingRight 60 and paddingRight 12, a tap clears the field when x is between
            // 240 and 288. setText fires onTextChanged, which hides the icon, and the event still
            // reaches super.
            if (drawable != null && event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < (getWidth() - getPaddingRight())) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    public void setOnTextChangedListener(TextChangedListener textChangedListener) {
        this.textChangedListener = textChangedListener;
    }


    private void setDrawableRightVisible(boolean visible) {
        Drawable rightDrawable = visible ? clearDrawable : null;
        // The drawables are read again each time, so the left, top and bottom drawables stay as
        // they are.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], rightDrawable, getCompoundDrawables()[3]);
    }

    public interface TextChangedListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }
}
