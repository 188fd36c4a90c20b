/*
 * Opens a native hour-and-minute picker seeded from a date string the page supplies, and reports
 * the chosen time back formatted with the same pattern. The format and value are checked, the
 * pattern is compiled and the value is parsed before anything is shown; each failure answers code
 * -1 and stops. The timePicker field holds the open picker: a new request replaces one still
 * showing, and destroy or reset dismiss it. The callback is answered later, with either the picked
 * value or a cancel failure, not when doAction returns.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import picker.BasePickerView;
import picker.TimePickerView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 时间选择
 */
public class TimePickerAction extends BaseAction {

    /**
     * The picker this action currently shows, or null after it is dismissed or replaced.
     */
    TimePickerView timePicker;

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(HybridView2 hybridView, final JSONObject object, final BaseJsSdkAction.ResponseCallback callback, Component component, String source) {
        super.doAction(hybridView, object, callback, component, source);
        final String format = object.optString("format");
        String value = object.optString("value");
        // Both keys are required. optString returns an empty string for a missing key, so a
        // missing key and an empty value fail the same way.
        if (TextUtils.isEmpty(format) || TextUtils.isEmpty(value)) {
            // 参数错误
            callback.respond(NativeResponse.fail(-1, "params error format and value can not be null"));
            return;
        }

        // A picker still on screen from an earlier call is closed and dropped, so two pickers are
        // not shown at once.
        if (timePicker != null && timePicker.isShowing()) {
            timePicker.dismiss();
            timePicker = null;
        }

        Date resultDate = null;
        // An invalid pattern makes this constructor throw IllegalArgumentException, which is
        // answered as a failure.
        SimpleDateFormat simpleDateFormat;
        try {
            simpleDateFormat = new SimpleDateFormat(format);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            callback.respond(NativeResponse.fail(-1L, "DateFormat error" + e.getMessage()));
            return;
        }
        try {
            // A value that does not match the pattern fails here with code -1. For example, "abc"
            // against "HH:mm" throws ParseException.
            resultDate = simpleDateFormat.parse(value);
        } catch (ParseException e) {
            e.printStackTrace();
            callback.respond(NativeResponse.fail(-1L, "DateFormat error" + e.getMessage()));
            return;
        }

        // Falls back to the current time if parsing produced no date.
        if (resultDate == null) {
            resultDate = new Date();
        }

        // The parsed date becomes the picker's initial selection through a Calendar.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(resultDate);

        // Of the six type flags, only the fourth and fifth are set, which line up with the hour
        // and minute labels. The other wheels are turned off.
        timePicker = new TimePickerView.Builder(hybridView.getActivityContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                // The page's own pattern formats the picked date. For example, with "HH:mm",
                // picking 21:40 answers {"value":"21:40"}.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
                String dateString = simpleDateFormat.format(date);
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("value", dateString);
                    callback.respond(NativeResponse.success(jsonObject));
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }).setType(new boolean[]{false, false, false, true, true, false})// 类型
                .setLabel("年", "月", "日", "时", "分", "秒")// 类型标签
                .setCyclic(false)
                .setDividerColor(0xFF444444)// 线条颜色
                .setContentTextSize(21)
                .setDate(calendar)// 初始选择时间
                .setStartDate(null)// 不特别指定最小时间，使用默认的
                .setSubmitColor(hybridView.getActivityContext().getResources().getColor(HostColorIds.host_orange))
                .setCancelColor(hybridView.getActivityContext().getResources().getColor(HostColorIds.host_text_color))
                .build();

        // Cancelling answers fail -1, so the page learns the picker closed without a choice.
        timePicker.setOnCancelListener(new BasePickerView.OnCancelListener() {
            @Override
            public void onCancel() {
                callback.respond(NativeResponse.fail(-1, "用户取消"));
            }
        });
        timePicker.show();
    }

    private void dismissPicker() {
        // The field is cleared even when the picker was already hidden, so a later call starts
        // fresh.
        if (timePicker != null && timePicker.isShowing()) {
            timePicker.dismiss();
        }
        timePicker = null;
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
}
