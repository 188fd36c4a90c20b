package picker;

import android.content.Context;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

/** Picks a date, or a date and time, as its Builder's type says (see BasePickerView). */
public class DateTimeWheelPicker extends BaseWheelPicker {

    public interface OnDateSelectListener {
        void onDateSelected(Date date, View v);
    }

    DateTimeWheelPicker(Builder builder) {
        super(builder.context, builder.type, builder.selected, builder.actionTextColor,
                (date, view) -> builder.listener.onDateSelected(date, view));
    }

    /**
     * Labels, cycling, divider, text size and colours of the selected item belong to a wheel look;
     * the platform pickers used here keep their own look and take only the action text colour.
     */
    public static class Builder {
        private final Context context;
        private final OnDateSelectListener listener;
        private boolean[] type = {true, true, true, false, false, false};
        private Calendar selected;
        private int actionTextColor;

        public Builder(Context context, OnDateSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabels(String year, String month, String day, String hours, String minutes, String seconds) {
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

        public Builder setSelectedDate(Calendar date) {
            this.selected = date;
            return this;
        }

        public Builder setLabelColor(Integer color) {
            return this;
        }

        public Builder setActionTextColor(int color) {
            this.actionTextColor = color;
            return this;
        }

        public Builder setSelectedTextColor(int color) {
            return this;
        }

        public DateTimeWheelPicker build() {
            return new DateTimeWheelPicker(this);
        }
    }
}
