/*
 * Lets a web page pick a date and a time of day on a wheel picker, with year, month, day, hour and
 * minute but no seconds. The page's format pattern is checked first, and then the page's value is
 * parsed with it to preset the wheels. The chosen moment goes back formatted with the same
 * pattern. One picker per action instance is kept in a field; a new call, reset or onDestroy
 * dismisses it and clears the field.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.ui;

import android.text.TextUtils;
import android.view.View;

import com.obratec.ting.android.host.HostColorIds;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import picker.DateTimeWheelPicker;

import org.json.JSONException;
import org.json.JSONObject;

public class DateTimePickerAction extends BaseAction {
    /**
     * Picker from the latest call, or null when none is active.
     */
    DateTimeWheelPicker pickerDialog;


    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(HybridView2 hybridView2, JSONObject param, final BaseJsSdkAction.ResponseCallback callback, Component component, String statPageName) {
        super.doAction(hybridView2, param, callback, component, statPageName);
        final String pattern = param.optString("format");
        String value = param.optString("value");

        // A missing key also reads as an empty string through optString, so it fails the same way.
        if (TextUtils.isEmpty(pattern) || TextUtils.isEmpty(value)) {
            callback.respond(NativeResponse.fail(-1L, "params error format and value can not be null"));

            return;
        }

        // Closes a picker still showing from a previous call before building a new one.
        if (pickerDialog != null && pickerDialog.isShowing()) {
            pickerDialog.dismiss();
            pickerDialog = null;
        }
        DateFormat inputFormat;
        // Building the format on its own first lets a malformed pattern fail with a message before
        // any parsing is attempted.
        try {
            inputFormat = new SimpleDateFormat(pattern);
        } catch (IllegalArgumentException e) {
            callback.respond(NativeResponse.fail(-1L, "DateFormat error" + e.getMessage()));
            return;
        }

        Date date = null;
        try {
            // Value text that does not fit the pattern, such as letters where the pattern expects
            // digits, throws ParseException and ends the call with a failure.
            date = inputFormat.parse(value);
        } catch (ParseException e) {
            e.printStackTrace();
            callback.respond(NativeResponse.fail(-1L, "DateFormat error" + e.getMessage()));
            return;
        }

        // If no date results, the wheels start at the current time.
        if (date == null) {
            date = new Date();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        //时间选择器
        pickerDialog = new DateTimeWheelPicker.Builder(hybridView2.getActivityContext(), new DateTimeWheelPicker.OnDateSelectListener() {
            @Override
            public void onDateSelected(Date date, View v) {//选中事件回调
                // The output uses the input pattern. Seconds have no wheel, so a pattern that
                // includes seconds gets the seconds value the picker's Date carries.
                SimpleDateFormat sdf = new SimpleDateFormat(pattern);
                String dateStr = sdf.format(date);

                try {
                    JSONObject result = new JSONObject();
                    result.put("value", dateStr);
                    callback.respond(NativeResponse.success(result));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabels("年", "月", "日", "时", "分", "秒")
                .setCyclic(false)//是否循环滚动
                .setDividerColor(0xFF444444)//设置分割线的颜色
                .setContentTextSize(21)//设置选中项的字体大小
                .setSelectedDate(calendar)//设置默认时间
                .setLabelColor(null)//设置Label:年、月、日、时、分、秒的字体颜色
                .setActionTextColor(hybridView2.getActivityContext().getResources().getColor(HostColorIds.host_orange))//确定取消按钮文字颜色
                .setSelectedTextColor(hybridView2.getActivityContext().getResources().getColor(HostColorIds.host_text_color))//设置选中项文字的颜色
                .build();

        // Dismissing without a choice answers the page with a failure.
        pickerDialog.setOnCancelListener(new picker.BaseWheelPicker.OnCancelListener() {
            @Override
            public void onCancel() {
                callback.respond(NativeResponse.fail(-1L, "用户取消"));
            }
        });
        pickerDialog.show();
    }

    @Override
    public void onDestroy(HybridView2 hybridView) {
        dismissPicker();
        super.onDestroy(hybridView);
    }

    @Override
    public void reset(HybridView2 hybridView) {
        super.reset(hybridView);
        dismissPicker();
    }

    /**
     * Always nulls the field, even when the picker was already hidden.
     */
    private void dismissPicker() {
        if (pickerDialog != null && pickerDialog.isShowing()) {
            pickerDialog.dismiss();
        }
        pickerDialog = null;
    }

}
