/*
 * A radio button that a second tap can uncheck: toggle() flips the checked state instead of only
 * setting it, and when it unchecks a button inside a RadioGroup it also clears the group's
 * selection.
 */
package com.obratec.ting.android.live.video.view.radiobtn;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.obratec.ting.android.live.video.R;

/**
 * 单选按钮，可点击取消
 *
 */
public class ToggleRadioButton extends RadioButton {

    public ToggleRadioButton(Context context) {
        this(context, null);
    }

    public ToggleRadioButton(Context context, AttributeSet attrs) {
        // The default style attribute comes from this module's R, so a button inflated without its
        // own style uses the theme's radio button style.
        this(context, attrs, R.attr.radioButtonStyle);
    }

    public ToggleRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());

        // 去掉按钮时，取消group中全部的选择
        if (this.getParent() != null && this.getParent() instanceof RadioGroup) {
            // isChecked() is read after the flip, so this branch runs only when the tap has just
            // unchecked the button.
            if (!isChecked()) {
                ((RadioGroup) this.getParent()).clearCheck();
            }
        }
    }
}
