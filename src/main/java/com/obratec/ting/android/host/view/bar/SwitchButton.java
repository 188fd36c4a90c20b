package com.obratec.ting.android.host.view.bar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * On/off switch of the settings pages. Only the user's toggles reach the checked-change listener:
 * updateChecked shows a state (from the server or a rollback) without calling it.
 */
public class SwitchButton extends SwitchCompat {
    private OnCheckedChangeListener checkedChangeListener;

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShowText(false);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        checkedChangeListener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    public void updateChecked(boolean checked) {
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(checkedChangeListener);
    }
}
