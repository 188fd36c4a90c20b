/*
 * A BasePickerView whose Builder shows hour and minute by default and passes date and submitColor
 * on as the starting moment and the button colour. The selection reaches OnTimeSelectListener
 * through a lambda over the builder. Only setType, setDate and setSubmitColor change what is
 * built.
 */
package picker;

import android.content.Context;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

/** Picks a time (or the fields its Builder's type names; see BasePickerView). */
public class TimePickerView extends BasePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    TimePickerView(Builder builder) {
        // The lambda reads builder.listener only when confirm is pressed, so a null listener fails
        // then and not at build.
        super(builder.context, builder.type, builder.date, builder.submitColor,
                (date, view) -> builder.listener.onTimeSelect(date, view));
    }

    /** Labels, cycling, divider, text size and a start date belong to a wheel look; see DateTimeWheelPicker.Builder. */
    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        /**
         * This default shows only the time picker, so the result's date is the one from setDate,
         * or today.
         */
        private boolean[] type = {false, false, false, true, true, false};
        private Calendar date;
        /**
         * Colours both the confirm and the cancel button; 0 keeps the theme's colour.
         */
        private int submitColor;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * A null type shows the date picker alone, not the time.
         */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String minutes, String seconds) {
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            return this;
        }

        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setContentTextSize(int size) {
            return this;
        }

        /**
         * Kept by reference until build, where BasePickerView clones it; later changes to the
         * calendar do not reach the picker.
         */
        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setStartDate(Calendar startDate) {
            return this;
        }

        public Builder setSubmitColor(int color) {
            this.submitColor = color;
            return this;
        }

        /**
         * The cancel button takes the submit colour, so this has no effect of its own.
         */
        public Builder setCancelColor(int color) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
