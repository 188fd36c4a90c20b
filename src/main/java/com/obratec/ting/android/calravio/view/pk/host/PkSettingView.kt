/*
 * A ranked-PK settings panel that inflates its own layout and wires three controls. Toggling the
 * mute switch sends a mute request; only after a successful, non-null reply are mInfo and the
 * switch updated and mOnCheckChangeListener called. The back control hides this panel and the
 * common-mode container, and shows the start-match container, both found through the parent view.
 * Callers push server state in with updateMuteSwitch, which also stores it as mInfo.
 */
package com.obratec.ting.android.calravio.view.pk.host

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.Toast

import app.toast.ToastManager2
import app.toast.ToastOptions

import app.resources4.LiveViewIds

import com.obratec.ting.android.live.R
import com.obratec.ting.android.live.common.lib.entity.LiveSimpleData
import com.obratec.ting.android.calravio.data.model.PKSettingInfo
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive

import callback.ResultCallback

class PkSettingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var muteSwitch: Switch? = null
    private var askView: View? = null
    private var backView: View? = null
    /**
     * Holds the latest settings; replaced by updateMuteSwitch and has muteOpponent rewritten after
     * each accepted mute request.
     */
    var mInfo: PKSettingInfo? = null
    /**
     * Receives the new mute value only after the server accepted it, never on a failed request.
     */
    var mOnCheckChangeListener: ((Boolean) -> Unit)? = null

    init {
        // The layout is inflated with attachToRoot false and then added, so it becomes a single
        // child of this RelativeLayout.
        addView(
            LayoutInflater.from(context).inflate(R.layout.calravio_pk_setting, this, false)
        )
        askView = findViewById(LiveViewIds.live_setting_ask)
        askView = findViewById(LiveViewIds.live_setting_ask)
        muteSwitch = findViewById(LiveViewIds.live_mute_switch)
        askView?.setOnClickListener {
            showAskHint(it)
        }
        backView = findViewById(LiveViewIds.live_setting_back)
        backView?.setOnClickListener {
            onBackClick(it)
        }
        muteSwitch?.setOnCheckedChangeListener { _, isChecked ->
            onMuteCheckedChanged(isChecked)
        }
    }

    private fun showAskHint(v: View) {
        // The hint tells the user that with the switch on, the opponent's voice is off by default
        // at each ranked PK start, and with it off, it is on.
        ToastManager2.showToast(
            "设置您的排位PK开麦倾向，开关开启时，每次开启排位PK默认将对方的声音关闭；开关关闭时，默认将对方的声音打开",
            Toast.LENGTH_LONG,
            ToastOptions().apply {
                gravity = Gravity.CENTER
            }
        )
    }

    private fun onBackClick(v: View) {
        showStartMatch()
    }

    private fun onMuteCheckedChanged(isChecked: Boolean) {
        requestMuteOpponent(isChecked)
    }

    private fun showStartMatch() {
        val startMatchContainer =
            findParentViewById(LiveViewIds.live_pk_start_match_container)
        val commonModeContainer =
            findParentViewById(LiveViewIds.live_pk_common_mode_container)
        startMatchContainer?.visibility = View.VISIBLE
        commonModeContainer?.visibility = View.GONE
        visibility = View.GONE
    }

    private fun findParentViewById(id: Int): View? {
        // Only the direct parent's subtree is searched; while detached, this returns null, so
        // showStartMatch just hides this view.
        return if (parent != null && parent is ViewGroup)
            (parent as ViewGroup).findViewById<View>(id)
        else
            null
    }

    private fun requestMuteOpponent(mute: Boolean) {
        CommonRequestForLive.mutePkAnchor(
            mute,
            object : ResultCallback<LiveSimpleData> {
                override fun onSuccess(data: LiveSimpleData?) {
                    // A null reply is treated as no change: mInfo, the switch and the listener are
                    // left alone, and no toast is shown.
                    if (data != null) {
                        mInfo?.muteOpponent = mute
                        mInfo?.let {
                            updateMuteSwitch(it)
                        }
                        mOnCheckChangeListener?.invoke(mute)
                    }
                }

                override fun onError(code: Int, message: String?) {
                    ToastManager2.showBasic(message)
                }
            }
        )
    }

    // Only touches the switch when its state differs, so the change listener is not re-triggered needlessly
    fun updateMuteSwitch(pkSettingInfo: PKSettingInfo) {
        mInfo = pkSettingInfo
        // After a successful request the switch already equals mute, so no second request is sent
        // from here.
        if ((muteSwitch?.isChecked) != pkSettingInfo.muteOpponent) {
            muteSwitch?.isChecked = pkSettingInfo.muteOpponent
        }
    }
}
