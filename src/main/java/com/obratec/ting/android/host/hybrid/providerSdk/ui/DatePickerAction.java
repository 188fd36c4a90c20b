/*
 * Shows a wheel picker for year, month and day so a web page can ask the user for a date. doAction
 * checks the format and value parameters, parses value with format as a SimpleDateFormat pattern
 * to preset the wheels, and then builds and shows the picker. The same pattern formats the chosen
 * date, so the page gets back text in the shape it sent. The picker lives in one field per action
 * instance, which a repeat call, reset or onDestroy dismisses and clears.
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

public class DatePickerAction extends BaseAction {
    /**
     * Picker from the latest call; null before any call and after dismissPicker.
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

        // optString returns an empty string for a missing key, so an absent parameter fails here
        // as well as an empty one.
        if (TextUtils.isEmpty(pattern) || TextUtils.isEmpty(value)) {
            callback.respond(NativeResponse.fail(-1L, "params error format and value can not be null"));

            return;
        }

        // Only one picker is kept, so one still on screen from an earlier call is closed before it
        // is replaced.
        if (pickerDialog != null && pickerDialog.isShowing()) {
            pickerDialog.dismiss();
            pickerDialog = null;
        }
        Date date = null;
        // A malformed pattern makes the SimpleDateFormat constructor throw
        // IllegalArgumentException, and text that does not match makes parse throw ParseException.
        // Both answer with a failure that carries the exception message.
        try {
            DateFormat inputFormat = new SimpleDateFormat(pattern);
            date = inputFormat.parse(value);
        } catch (ParseException e) {
            e.printStackTrace();
            callback.respond(NativeResponse.fail(-1L, "DateFormat error" + e.getMessage()));
            return;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            callback.respond(NativeResponse.fail(-1L, "DateFormat error" + e.getMessage()));
            return;
        }

        // Falls back to the current time so the wheels always have a starting date.
        if (date == null) {
            date = new Date();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        //时间选择器
        pickerDialog = new DateTimeWheelPicker.Builder(hybridView2.getActivityContext(), new DateTimeWheelPicker.OnDateSelectListener() {
            @Override
            public void onDateSelected(Date date, View v) {//选中事件回调
                // Formats with the pattern the input was parsed with. With format yyyy-MM-dd, the
                // chosen day comes back in that same year-month-day text.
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
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabels("年", "月", "日", "时", "分", "秒")
                .setCyclic(false)//是否循环滚动
                .setDividerColor(0xFF444444)//设置分割线的颜色
                .setContentTextSize(21)//设置选中项的字体大小
                .setSelectedDate(calendar)//设置默认时间
                .setLabelColor(null)//设置Label:年、月、日、时、分、秒的字体颜色
                .setActionTextColor(hybridView2.getActivityContext().getResources().getColor(HostColorIds.host_orange))//确定取消按钮文字颜色
                .setSelectedTextColor(hybridView2.getActivityContext().getResources().getColor(HostColorIds.host_text_color))//设置选中项文字的颜色
                .build();

        // Closing the picker without choosing still answers the page, with a failure.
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
     * Dismisses the picker only if it is showing, but always clears the field.
     */
    private void dismissPicker() {
        if (pickerDialog != null && pickerDialog.isShowing()) {
            pickerDialog.dismiss();
        }
        pickerDialog = null;
    }

}
