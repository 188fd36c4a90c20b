/*
 * Shows a full-width dialog, anchored to the bottom of the screen, that wraps a DateTimePicker and
 * reports the chosen date and time to a listener. Callers set the listener and title, then open it
 * with showDate or showAtMillis. Both store the pending fields before showing. On the first show,
 * onCreate builds the window and initViews pushes those fields into the picker; later shows go
 * through refreshPicker instead. The picker's change callback writes back into the same fields,
 * while the confirm button reads the final values straight from the picker.
 */
package com.obratec.ting.android.calravio.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obratec.ting.android.host.StyleIds;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.dialog.base.LiveXmBaseDialog;
import com.obratec.ting.android.xmutil.Logger;
import app.resources4.LiveViewIds;

import java.util.Calendar;

public class LiveDatePickerDialog extends LiveXmBaseDialog {

    private DateTimePicker dateTimePicker;

    /**
     * Pending selection with a zero-based month, because showDate subtracts 1. initViews and
     * refreshPicker read these fields, and every picker change overwrites them.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;

    private TextView titleView;
    private String title = "请选择需要的操作";
    /**
     * Set in onCreate. It lets showDate tell whether the picker already exists and must be
     * refreshed, or will instead be filled by initViews during the first show.
     */
    private boolean created = false;
    private OnDateTimeSelectedListener listener;
    private boolean showNowText;

    /**
     * 初始选中时间的毫秒数
     */
    private long initialTimeMillis = -1;

    public LiveDatePickerDialog(Activity context, boolean showNowText) {
        super(context, StyleIds.datePickerDialog);
        this.showNowText = showNowText;
    }

    private void initViews() {
        titleView = (TextView) findViewById(LiveViewIds.live_time_title_tv);

        // A null title leaves whatever text the layout already gives the title view.
        if (title != null) {
            titleView.setText(title);
        }

        dateTimePicker = (DateTimePicker) findViewById(LiveViewIds.live_date_time_picker);
        dateTimePicker.setShowNowText(showNowText);
        // Seeds the picker from the fields that showDate stored before calling super.show(), which
        // is what triggered this first onCreate.
        dateTimePicker.updateDateTime(year, month, day, hour, minute, initialTimeMillis);
        dateTimePicker.setDateTimeChangeListener(new DateTimePicker.OnDateTimeChangeListener() {
            @Override
            public void onDateTimeChanged(int year, int month, int day, int hour, int minute) {
                Logger.i("qmc", " onDateTimeChanged  year = " + year + "month = " + month + "  day = " + day + " hour = " + hour + "  minute = " + minute);
                LiveDatePickerDialog.this.year = year;
                LiveDatePickerDialog.this.month = month;
                LiveDatePickerDialog.this.day = day;
                LiveDatePickerDialog.this.hour = hour;
                LiveDatePickerDialog.this.minute = minute;
            }
        });

        findViewById(LiveViewIds.live_time_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        findViewById(LiveViewIds.live_time_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {

                    // Computes the flag sent as isTimePicker. It is 1 only when the picker is not
                    // in its "now" state and reports a nonzero year; otherwise it is 0. For
                    // example, isNow false with year 0 gives 0.
                    boolean now = dateTimePicker.isNow();
                    int year = dateTimePicker.getCurrentYear();
                    Logger.i("qmc", "isNow " + now + "  current year " + year);
                    boolean fromNotCalendar = !now && !(year == 0);
                    // Converts the month back to one-based for the listener, matching what
                    // showDate accepts. Confirm does not dismiss the dialog here.
                    listener.onConfirm(fromNotCalendar ? 1 : 0, dateTimePicker.getCurrentYear(), dateTimePicker.getCurrentMonth() + 1, dateTimePicker.getCurrentDay(),
                            dateTimePicker.getCurrentHour(), dateTimePicker.getCurrentMinute());
                }
            }
        });
    }

    /**
     * 刷新Content内容, 和title无关
     */
    private void refreshPicker() {
        dateTimePicker.updateDateTime(year, month, day, hour, minute, initialTimeMillis);
    }

    public void setListener(OnDateTimeSelectedListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Takes a one-based month, so passing 3 stores month 2. The fields must be assigned before
     * super.show(), because the first show runs onCreate and initViews reads them. Once created is
     * true, refreshPicker applies them instead.
     */
    public void showDate(int year, int month, int day, int hour, int minute) {
        Logger.i("qmc"," show,  year = " + year + "month = " + month + "  day = " + day + " hour = " + hour + "  minute = " + minute);
        this.year = year;
        this.month = month - 1;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        super.show();
        if (created) {
            refreshPicker();
        }
    }

    public void showAtMillis(long initMillisec) {
        // An argument of -1 means use the current clock time. The month is made one-based here
        // because showDate subtracts 1 again, so Calendar's zero-based month comes back unchanged.
        long timeInMillis = initMillisec == -1 ?
                System.currentTimeMillis() : initMillisec;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        showDate(year, month, day, hour, minute);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        created = true;
        // Android requires window features to be requested before setContentView; calling it later
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.calravio_layout_live_date_content);

        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Sizes the window to the full screen width and its content's height, pins it to the
        // bottom and uses a slide-from-bottom animation.
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        window.setWindowAnimations(StyleIds.host_popup_window_from_bottom_animation);
        initViews();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void show() {
        super.show();
    }

    public interface OnDateTimeSelectedListener {
        /**
         * isTimePicker carries the 0/1 flag computed on confirm; month is one-based.
         */
        void onConfirm(int isTimePicker, int year, int month, int day, int hour, int minute);
        void onCancel();
    }
}
