/*
 * Shows platform date and time pickers in an AlertDialog that the constructor builds once;
 * subclasses pass the field flags, the starting moment, a button text colour and an OnPick
 * callback. Confirm copies the starting calendar, writes the chosen fields over it and clears
 * seconds and milliseconds before handing on the Date. The picked flag is shared by the confirm
 * button, the dismiss listener, show and dismiss, and decides whether a dismissal counts as a
 * cancel. show clears it, so each showing gets its own answer.
 */
package picker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * A date and/or time picker in a dialog with a confirm and a cancel button. type[0..5] name the
 * fields shown (year, month, day, hour, minute, second; seconds are not offered): any of the first
 * three shows the date, either of hour and minute shows the time. Confirm hands the chosen moment
 * on; cancel, back or a tap outside tells the cancel listener.
 */
public abstract class BasePickerView {

    public interface OnCancelListener {
        void onCancel();
    }

    protected interface OnPick {
        void onPick(Date date, View view);
    }

    private final AlertDialog dialog;
    private OnCancelListener cancelListener;
    private boolean picked;

    protected BasePickerView(Context context, boolean[] type, Calendar selected, final int actionTextColor,
                             final OnPick onPick) {
        // The clone keeps later changes to the caller's Calendar from moving the starting moment;
        // with no selection it starts at now.
        final Calendar initial = selected != null ? (Calendar) selected.clone() : Calendar.getInstance();
        // A non-null type needs at least five entries; a null type shows only the date, and
        // all-false flags show neither picker.
        boolean showDate = type == null || type[0] || type[1] || type[2];
        boolean showTime = type != null && (type[3] || type[4]);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = showDate ? new DatePicker(context) : null;
        final TimePicker timePicker = showTime ? new TimePicker(context) : null;
        if (datePicker != null) {
            // Calendar.MONTH and DatePicker both count months from zero, so the value passes
            // through unchanged.
            datePicker.updateDate(initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH));
            content.addView(datePicker);
        }
        if (timePicker != null) {
            timePicker.setIs24HourView(true);
            timePicker.setHour(initial.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(initial.get(Calendar.MINUTE));
            content.addView(timePicker);
        }
        dialog = new AlertDialog.Builder(context)
                .setView(content)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Set before onPick so the dismissal that follows the button press does
                        // not also reach the cancel listener.
                        picked = true;
                        // Fields no picker shows keep their starting values; with type
                        // {false,false,false,true,true,false} only hour and minute change and the
                        // day stays the starting one.
                        Calendar result = (Calendar) initial.clone();
                        if (datePicker != null) {
                            result.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                        }
                        if (timePicker != null) {
                            result.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
                            result.set(Calendar.MINUTE, timePicker.getMinute());
                        }
                        // Seconds are never offered, so they are cleared rather than left at the
                        // starting moment's value.
                        result.set(Calendar.SECOND, 0);
                        result.set(Calendar.MILLISECOND, 0);
                        // The view handed on is the date picker when there is one, else the time
                        // picker, and null when neither was made.
                        onPick.onPick(result.getTime(), datePicker != null ? datePicker : timePicker);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // The cancel button, back and a tap outside all dismiss without setting picked, so
                // each of them ends here.
                if (!picked && cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });
        // A colour of 0 leaves both buttons in the theme's colour.
        if (actionTextColor != 0) {
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface d) {
                    // The buttons are read in the show listener because the dialog hands them out
                    // only once it is shown.
                    Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    Button cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    if (ok != null) {
                        ok.setTextColor(actionTextColor);
                    }
                    if (cancel != null) {
                        cancel.setTextColor(actionTextColor);
                    }
                }
            });
        }
    }

    public void setOnCancelListener(OnCancelListener listener) {
        this.cancelListener = listener;
    }

    public void show() {
        // Cleared so a picker reused after a confirm can report a cancel again.
        picked = false;
        dialog.show();
    }

    /** Closes the picker without an answer to the cancel listener. */
    public void dismiss() {
        // Set before dismissing so the dismiss listener skips the cancel callback.
        picked = true;
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
