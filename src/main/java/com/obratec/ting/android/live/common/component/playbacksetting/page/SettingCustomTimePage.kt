/*
 * Lets the user pick a custom timer length as hours and minutes on two number pickers, which start
 * at the saved LivePlaybackSettings.customHour and customMinute. Confirm saves the picked values
 * only when they are not both zero. It then asks the parent LivePlaybackSettingDialog to refresh
 * its home page and closes this page. Back and cancel just close the page without saving. Every
 * call into the dialog goes through getSettingDialog, so nothing happens if the page is hosted
 * anywhere else.
 */
package com.obratec.ting.android.live.common.component.playbacksetting.page

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.component.playbacksetting.LivePlaybackSettingDialog
import com.obratec.ting.android.live.common.component.playbacksetting.view.LivecommNumberPickerView
import app.live.playback.LivePlaybackSettings
import app.resources2.ViewIds
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils
import uihelper.GradientDrawableFactory

/**
 * 自定义定时关闭时间页
 */
class SettingCustomTimePage: BaseFragment2() {

    /**
     * These stay null until initUi finds the views. The confirm handler reads the chosen values
     * from them.
     */
    private var hourPicker: LivecommNumberPickerView? = null
    private var minutePicker: LivecommNumberPickerView? = null

    override fun getContainerLayoutId(): Int {
        return R.layout.livecomm_dialog_playback_setting_custom_time_page
    }

    override fun getPageLogicName(): String {
        return "SettingCustomTimePage"
    }

    override fun loadData() {
        // 空实现
    }

    override fun filtStatusBarSet(): Boolean {
        return true
    }

    override fun initUi(savedInstanceState: Bundle?) {
        // 返回按钮
        findViewById<View>(ViewIds.livecomm_ic_back)?.let {
            it.setOnClickListener {
                // Only the back button goes through the debouncer; the cancel button closes the
                // page straight away.
                if (ClickDebouncer.getInstance().onClick(it)) {
                    getSettingDialog()?.removeCustomTimePage()
                }
            }
        }
        // 设置单个选择bar选项背景
        findViewById<View>(ViewIds.livecomm_bg_picker_item)?.apply {
            // Gives the selection bar a faint translucent fill with 8 dp rounded corners.
            background = GradientDrawableFactory.GradientDrawableBuilder()
                .setSolidColor(Color.parseColor("#0a000000"))
                .setCornerRadius(DensityUtils.dp2pxFloat(BaseApplication.mAppInstance, 8))
                .build()
        }
        // 设置小时、分钟选择器
        hourPicker = findViewById(ViewIds.livecomm_picker_hour) as LivecommNumberPickerView?
        hourPicker?.let {
            // The haptic tick fires only when the value actually changes, not on a change that
            // sets the same number again.
            it.setOnValueChangedListener(LivecommNumberPickerView.OnValueChangedListener { picker: LivecommNumberPickerView?,
                                                           oldValue: Int,
                                                           newValue: Int ->
                if (oldValue != newValue && picker != null) {
                    picker.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                }
            })
        }
        // Hours run from 0 to 23, so together with the minute picker the longest custom time is 23
        // h 59 m.
        hourPicker?.setupPicker(
            0,
            23,
            LivePlaybackSettings.customHour
        )

        minutePicker = (findViewById(ViewIds.livecomm_picker_minute) as LivecommNumberPickerView?)?.apply {
            setOnValueChangedListener(
                LivecommNumberPickerView.OnValueChangedListener { picker: LivecommNumberPickerView?,
                                                           oldValue: Int,
                                                           newValue: Int ->
                    if (oldValue != newValue && picker != null) {
                        picker.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    }
                })
        }

        // Minutes run from 0 to 59 and start at the saved minute value.
        minutePicker?.setupPicker(
            0,
            59,
            LivePlaybackSettings.customMinute
        )
        // 取消按钮
        findViewById<View>(ViewIds.livecomm_tv_cancel)?.apply {
            background = GradientDrawableFactory.GradientDrawableBuilder()
                .setSolidColor(Color.parseColor("#14000000"))
                .setCornerRadius(DensityUtils.dp2pxFloat(BaseApplication.mAppInstance, 8))
                .build()
            setOnClickListener {
                getSettingDialog()?.removeCustomTimePage()
            }
        }
        // 确认按钮
        findViewById<View>(ViewIds.livecomm_tv_confirm)?.apply {
            // The confirm button gets a three-color gradient from the top-left corner to the
            // bottom-right, with the same 8 dp corners.
            background = GradientDrawableFactory.GradientDrawableBuilder()
                .setColors(intArrayOf(Color.parseColor("#FF376F"), Color.parseColor("#FF4477"), Color.parseColor("#FF629E")))
                .setOrientation(GradientDrawable.Orientation.TL_BR)
                .setCornerRadius(DensityUtils.dp2pxFloat(BaseApplication.mAppInstance, 8))
                .build()
            setOnClickListener {
                // If either picker is missing, the click returns early and the page stays open.
                val hour = hourPicker?.value ?: return@setOnClickListener
                val minute = minutePicker?.value ?: return@setOnClickListener
                // A zero length is rejected. For example, 0 h 0 m leaves the settings and the home
                // page unchanged, while 1 h 0 m is saved and the home page is refreshed.
                if (hour > 0 || minute > 0) {
                    LivePlaybackSettings.apply {
                        customHour = hour
                        customMinute = minute
                    }
                    getSettingDialog()?.refreshHomePage()
                }
                // The page closes whether or not the picked time was saved.
                getSettingDialog()?.removeCustomTimePage()
            }
        }
    }

    /**
     * Sets the range before the value, so the saved value is applied within the new bounds.
     */
    private fun LivecommNumberPickerView.setupPicker(
        min: Int, max: Int,
        value: Int
    ) {
        minValue = min
        maxValue = max
        this.value = value
    }

    private fun getSettingDialog(): LivePlaybackSettingDialog? {
        // Returns null when the parent is not the settings dialog, which turns every dialog call
        // on this page into a no-op.
        return parentFragment as? LivePlaybackSettingDialog
    }
}
