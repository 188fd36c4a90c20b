/*
 * Builds three NumberPicker wheels in a row (day, hour, minute) and turns their values back into a
 * calendar date and time. firstDay holds the wheel's first real day. fillDays relabels the day
 * wheel from firstDay. updateDateTime resets firstDay to midnight and then maps a wanted date onto
 * a wheel index. With showNowText set, index 0 is a "now" entry: every real day moves up one slot,
 * the getters read the live clock, and the hour and minute wheels are disabled. Every wheel change
 * runs notifyChanged, which refreshes that enabled state and reports the picked values.
 */
package com.obratec.ting.android.calravio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * The date-and-time wheels of LiveDatePickerDialog: a day wheel (the days from the initial day on,
 * headed by a "now" entry when setShowNowText(true)), an hour wheel and a minute wheel. The month
 * it hands out is zero-based, as Calendar's.
 */
public class DateTimePicker extends LinearLayout {

    /**
     * Called on every wheel change with the picked date and time (month zero-based).
     */
    public interface OnDateTimeChangeListener {
        void onDateTimeChanged(int year, int month, int day, int hour, int minute);
    }

    /**
     * Number of real days on the wheel, not counting the "now" slot; updateDateTime clamps any
     * later date onto the last of these days.
     */
    private static final int DAY_COUNT = 30;
    /**
     * Indexed by DAY_OF_WEEK - 1, so Calendar.SUNDAY (1) takes the first label.
     */
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private final NumberPicker dayPicker;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    /**
     * Holds the construction moment, time of day included, until updateDateTime clears it to
     * midnight.
     */
    private final Calendar firstDay = Calendar.getInstance();
    private boolean showNowText;
    private OnDateTimeChangeListener listener;

    public DateTimePicker(Context context) {
        this(context, null);
    }

    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        dayPicker = addWheel(context, 2f);
        hourPicker = addWheel(context, 1f);
        minutePicker = addWheel(context, 1f);
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        hourPicker.setFormatter(value -> String.format(Locale.getDefault(), "%02d时", value));
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setFormatter(value -> String.format(Locale.getDefault(), "%02d分", value));
        NumberPicker.OnValueChangeListener changeListener = (picker, oldVal, newVal) -> notifyChanged();
        dayPicker.setOnValueChangedListener(changeListener);
        hourPicker.setOnValueChangedListener(changeListener);
        minutePicker.setOnValueChangedListener(changeListener);
        fillDays();
    }

    private NumberPicker addWheel(Context context, float weight) {
        NumberPicker picker = new NumberPicker(context);
        // Keeps the wheel's inner text field from taking focus, so values are scrolled rather than
        // typed.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // A zero width with a weight shares the row 2:1:1 among the day, hour and minute wheels.
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return picker;
    }

    public void setShowNowText(boolean showNowText) {
        this.showNowText = showNowText;
        // Relabeling changes the day count by one, but the wheel keeps its current index rather
        // than its day.
        fillDays();
    }

    public void setDateTimeChangeListener(OnDateTimeChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the given date and time (month zero-based); the day wheel starts at the day of
     * initialTimeMillis, or today when it is -1.
     */
    public void updateDateTime(int year, int month, int day, int hour, int minute, long initialTimeMillis) {
        // Only -1 means today; any other value, 0 included, is read as epoch milliseconds.
        firstDay.setTimeInMillis(initialTimeMillis == -1 ? System.currentTimeMillis() : initialTimeMillis);
        clearTime(firstDay);
        fillDays();
        Calendar picked = Calendar.getInstance();
        picked.set(year, month, day, 0, 0, 0);
        picked.set(Calendar.MILLISECOND, 0);
        // Divides by one day as a double and rounds, so a 23- or 25-hour day still counts as one.
        // For example, firstDay on the 1st and a picked date of the 3rd gives 2.
        long days = Math.round((picked.getTimeInMillis() - firstDay.getTimeInMillis()) / (24d * 60 * 60 * 1000));
        // Clamps to 0..29, then skips the "now" slot. A past date lands on the first real day, and
        // a date 45 days ahead lands on the last. With showNowText, 2 becomes index 3.
        int index = (int) Math.max(0, Math.min(DAY_COUNT - 1, days)) + (showNowText ? 1 : 0);
        // Setting a value from code does not fire the wheel's change listener, so no callback is
        // sent from this method.
        dayPicker.setValue(index);
        hourPicker.setValue(hour);
        minutePicker.setValue(minute);
    }

    /**
     * True while the "now" entry is picked.
     */
    public boolean isNow() {
        return showNowText && dayPicker.getValue() == 0;
    }

    public int getCurrentYear() {
        return pickedDay().get(Calendar.YEAR);
    }

    public int getCurrentMonth() {
        return pickedDay().get(Calendar.MONTH);
    }

    public int getCurrentDay() {
        return pickedDay().get(Calendar.DAY_OF_MONTH);
    }

    public int getCurrentHour() {
        // While "now" is picked, the live clock is read on each call, so separate getters can come
        // from slightly different instants.
        return isNow() ? Calendar.getInstance().get(Calendar.HOUR_OF_DAY) : hourPicker.getValue();
    }

    public int getCurrentMinute() {
        return isNow() ? Calendar.getInstance().get(Calendar.MINUTE) : minutePicker.getValue();
    }

    /**
     * Returns the live time for "now". Otherwise it returns firstDay plus the index minus the
     * "now" slot; for example, index 3 with showNowText gives firstDay + 2 days.
     */
    private Calendar pickedDay() {
        if (isNow()) {
            return Calendar.getInstance();
        }
        Calendar day = (Calendar) firstDay.clone();
        day.add(Calendar.DAY_OF_MONTH, dayPicker.getValue() - (showNowText ? 1 : 0));
        return day;
    }

    private void fillDays() {
        int count = DAY_COUNT + (showNowText ? 1 : 0);
        String[] labels = new String[count];
        Calendar day = (Calendar) firstDay.clone();
        for (int i = 0; i < count; i++) {
            // The "now" slot does not advance day, so the next label is firstDay itself.
            if (showNowText && i == 0) {
                labels[i] = "现在";
                continue;
            }
            labels[i] = String.format(Locale.getDefault(), "%d月%d日 %s", day.get(Calendar.MONTH) + 1,
                    day.get(Calendar.DAY_OF_MONTH), WEEK_DAYS[day.get(Calendar.DAY_OF_WEEK) - 1]);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Clears the old labels before changing the range, so a shorter old array never has to
        // cover a larger range.
        dayPicker.setDisplayedValues(null);
        dayPicker.setMinValue(0);
        dayPicker.setMaxValue(count - 1);
        dayPicker.setDisplayedValues(labels);
        // Uses the wheel's index under the new count, so the enabled state follows whether index 0
        // is now "now".
        boolean wheelsEnabled = !isNow();
        hourPicker.setEnabled(wheelsEnabled);
        minutePicker.setEnabled(wheelsEnabled);
    }

    private void notifyChanged() {
        boolean wheelsEnabled = !isNow();
        hourPicker.setEnabled(wheelsEnabled);
        minutePicker.setEnabled(wheelsEnabled);
        if (listener != null) {
            listener.onDateTimeChanged(getCurrentYear(), getCurrentMonth(), getCurrentDay(), getCurrentHour(),
                    getCurrentMinute());
        }
    }

    private static void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }
}
