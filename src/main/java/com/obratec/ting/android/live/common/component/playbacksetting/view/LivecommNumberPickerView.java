package com.obratec.ting.android.live.common.component.playbacksetting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * Number wheel of the playback setting's custom time page (hours, minutes): a NumberPicker whose
 * value-change listener is told the picker, the old and the new value.
 */
public class LivecommNumberPickerView extends NumberPicker {

    public interface OnValueChangedListener {
        void onValueChanged(LivecommNumberPickerView picker, int oldValue, int newValue);
    }

    public LivecommNumberPickerView(Context context) {
        super(context);
    }

    public LivecommNumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivecommNumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnValueChangedListener(final OnValueChangedListener listener) {
        if (listener == null) {
            setOnValueChangedListener((NumberPicker.OnValueChangeListener) null);
            return;
        }
        setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                listener.onValueChanged(LivecommNumberPickerView.this, oldVal, newVal);
            }
        });
    }
}
