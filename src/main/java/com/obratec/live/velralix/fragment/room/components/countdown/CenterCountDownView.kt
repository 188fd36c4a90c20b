/*
 * Shows a countdown tip, a number plus a description, only while the remaining time is inside a
 * configured window, and hides itself otherwise. The init block inflates the layout, looks up the
 * tip views and reads the config. Each showCountDown call then checks the time against the limit
 * from entCountSecondConfig and fills both texts, using built-in defaults when the config gives
 * none.
 */
package com.obratec.live.velralix.fragment.room.components.countdown

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.resource.LiveViewIds
import com.obratec.live.R
import com.obratec.ting.android.host.view.ViewVisibility
import com.obratec.ting.android.live.common.lib.configcenter.entity.RalteRiaConfig
import live.setting.LiveSettingManager

class CenterCountDownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var countDownTipNumTv: TextView? = null
    var countDownTipDesTv: TextView? = null
    var countDownTipLl: ViewGroup? = null
    var ralteRiaConfig: RalteRiaConfig? = null
    /**
     * Limit in the same unit as the time passed to showCountDown; a missing config, or a
     * roomEndCountdown of zero or below, gives 10.
     */
    private val entCountSecondConfig: Int
        private get() {
            ralteRiaConfig?.let {
                if (it.roomEndCountdown > 0) {
                    return ralteRiaConfig!!.roomEndCountdown
                }
            }
            return 10
        }

    /**
     * A null config or a null roomEndTxt falls back to the fixed default text below.
     */
    private val entCountTxtConfig: String
        private get() {
            ralteRiaConfig?.let {
                val roomEndTxt = it.roomEndTxt
                if (roomEndTxt != null) {
                    return roomEndTxt
                }
            }
            return "即将结束连线"
        }

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.live_1v1_room_countdown_tip_layout, this, true)
        countDownTipNumTv = findViewById(LiveViewIds.live_1v1_room_countdown_tip_num_tv)
        countDownTipDesTv = findViewById(LiveViewIds.live_1v1_room_countdown_tip_desc_tv)
        countDownTipLl = findViewById(LiveViewIds.live_1v1_room_countdown_tip_ll)
        // The config is read once here, so later setting changes reach this view only if
        // ralteRiaConfig is set again.
        ralteRiaConfig = LiveSettingManager.getRalteRiaConfig()
    }

    /**
     * Hides both the root and the inner tip group, so showCountDown has to show both again.
     */
    fun hide() {
        ViewVisibility.hide(this)
        countDownTipLl?.let { ViewVisibility.hide(it) }
    }

    fun showCountDown(time: Long) {

        // Example with the default limit of 10: a time of 11 or -1 hides the view, while 10 or 0
        // shows it, so both ends count as inside the window.
        if (time < 0 || time > entCountSecondConfig) {
            hide()
            return
        }

        countDownTipNumTv?.text = time.toString()
        countDownTipDesTv?.text = entCountTxtConfig

        countDownTipLl?.let { ViewVisibility.show(it) }
        ViewVisibility.show(this)
    }

    companion object
}
