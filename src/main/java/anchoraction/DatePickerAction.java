package anchoraction;

/**
 * The anchor's date and time picker, as NewAnchorAction.showDatePicker offers it: the listener hears
 * the picked date and time (month counted from 1) or that the picker was cancelled.
 */
public interface DatePickerAction {

    interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int day, int hour, int minute, int second);

        void onCancel();
    }
}
