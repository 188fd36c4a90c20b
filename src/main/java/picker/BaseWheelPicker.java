package picker;

import android.content.Context;

import java.util.Calendar;

/** The date-and-time family of pickers (see BasePickerView, whose OnCancelListener it shares). */
public abstract class BaseWheelPicker extends BasePickerView {

    protected BaseWheelPicker(Context context, boolean[] type, Calendar selected, int actionTextColor, OnPick onPick) {
        super(context, type, selected, actionTextColor, onPick);
    }
}
