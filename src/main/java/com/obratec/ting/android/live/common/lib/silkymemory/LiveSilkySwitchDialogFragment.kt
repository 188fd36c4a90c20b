/*
 * Shows a bottom dialog with one switch that turns the "silky" live-viewing setting on or off and
 * stores it in LiveSilkyPrefs. initContentView binds the views and wires the switch and help icon.
 * loadData then syncs the switch and remark text from the stored value. Each switch change updates
 * the remark, saves the new value and sends a click trace. The help icon opens helpUrl in a
 * WebActivity, and in debug mode the dialog also shows LiveMemoryReporter's debug log.
 */
package com.obratec.ting.android.live.common.lib.silkymemory

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.host.activity.web.WebActivity
import com.obratec.ting.android.host.fragment.other.BaseLoadDialogFragment
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.common.view.SimpleSwitchButton
import com.obratec.ting.android.zalvidor.ZalviDorManager
import app.config3.SchemeConfig
import app.perf.LiveMemoryReporter
import app.perf.LiveSilkyPrefs
import app.stats2.ToastUtil

class LiveSilkySwitchDialogFragment : BaseLoadDialogFragment(), View.OnClickListener {


    /**
     * Mirrors the switch. It is filled from prefs in loadData and updated on every toggle.
     */
    private var silkyEnabled = false

    private var helpUrl: String = "https://help.example/silky"


    private lateinit var mLiveSilkyWhy: ImageView
    private lateinit var mLiveSilkySwitch: SimpleSwitchButton
    private lateinit var mLiveSilkyDebugResult: TextView


    private lateinit var mLiveRemark: TextView

    companion object {
        /**
         * Shown while the switch is off; enabledRemarkText replaces it while the switch is on.
         */
        private val disabledRemarkText = "开启后，基于性能状态，为您自动优化动画和功能的表现，减少性能负载和耗能，提升直播观看体验"

        private val enabledRemarkText = "将根据设备性能动态优化，使观看直播体验更加流畅"

        @JvmStatic
        fun newInstance(): LiveSilkySwitchDialogFragment {
            val bundle = Bundle()
            val fragment = LiveSilkySwitchDialogFragment()
            fragment.arguments = bundle
            return fragment
        }


        /**
         * Updates the field first so that the trace item and the remark both reflect the new
         * state. It then saves the switch value and sets the click-tip flag.
         */
        private fun onSwitchChanged(self: LiveSilkySwitchDialogFragment, enabled: Boolean, btn: SimpleSwitchButton) {
            self.silkyEnabled = enabled

            ZalviDorManager.TraceBuilder().click(66080).put(LiveRoomInfoManager.getInstance().buildLiveParams()).put("isDuplicateView", "2").put("item", if (self.silkyEnabled) "打开" else "关闭").createTrace()
            if (self.silkyEnabled) {
                self.mLiveRemark.text = enabledRemarkText
            } else {
                self.mLiveRemark.text = disabledRemarkText
            }

            LiveSilkyPrefs.setSilkySwitch(enabled)
            LiveSilkyPrefs.setSilkyClickTip(true)
        }
    }


    override fun getContainerLayoutId(): Int {
        return R.layout.livecomm_silky_switch_dialog_layout
    }

    /**
     * Must run after initContentView, because reading the lateinit views before they are bound
     * throws. Sends an exposure trace each time it runs.
     */
    override fun loadData() {
        silkyEnabled = LiveSilkyPrefs.isSilkySwitchOn()
        mLiveSilkySwitch.setCheck(silkyEnabled)
        if (silkyEnabled) {
            mLiveRemark.text = enabledRemarkText
        } else {
            mLiveRemark.text = disabledRemarkText
        }
        if (SchemeConfig.debugMode) {
            mLiveSilkyDebugResult.visibility = View.VISIBLE
            mLiveSilkyDebugResult.text = LiveMemoryReporter.debugLog.toString()
        }
        ZalviDorManager.TraceBuilder().setMetaId(66081).setServiceId("slipPage").put("currPage", "liveRoom").put(LiveRoomInfoManager.getInstance().buildLiveParams()).put("isDuplicateView", "2").createTrace()
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        if (v.id == R.id.livecomm_iv_silky_dialog_why) {
            // If the help link is empty, shows a failure toast and opens nothing.
            if (TextUtils.isEmpty(helpUrl)) {
                ToastUtil.showFailToast("流畅观播关于页面配置错误,请稍后重试")
                return
            }

            val intent = Intent(BaseApplication.getMainActivity() as MainActivity, WebActivity::class.java)
            intent.putExtra("extra_url", helpUrl)
            startActivity(intent)

        }
    }

    /**
     * The style and background flag are set before super.onCreate so that they are in place when
     * the dialog is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        showCommonBackground = false
        setStyle(STYLE_NO_TITLE, R.style.host_share_dialog)
        super.onCreate(savedInstanceState)
    }

    /**
     * Makes the window span the full width, wrap its content height, sit at the bottom and slide
     * in, all before super.onStart shows it. If there is no dialog, these settings are skipped and
     * super.onStart is not called.
     */
    override fun onStart() {
        val dialog = dialog ?: return
        val window = dialog.window
        if (window != null) {
            val params = window.attributes
            params.dimAmount = 0f
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
            params.windowAnimations = R.style.host_popup_window_from_bottom_animation

            window.setDimAmount(0.5f)
            window.attributes = params
            window.setBackgroundDrawableResource(R.drawable.live_common_bg_dialog_package_item_info)
        }
        super.onStart()
    }

    override fun initContentView(v: View?, savedInstanceState: Bundle?) {
        mLiveSilkyWhy = findViewById(R.id.livecomm_iv_silky_dialog_why) as ImageView
        mLiveRemark = findViewById(R.id.livecomm_tv_silky_config_remark) as TextView
        mLiveSilkySwitch = findViewById(R.id.livecomm_sb_silky_switch) as SimpleSwitchButton
        mLiveSilkyDebugResult = findViewById(R.id.livecomm_tv_silky_debug_result) as TextView

        val self = this
        // The listener calls the companion handler with this instance, which then updates this
        // dialog's field and views.
        mLiveSilkySwitch.setOnCheckChangeListener { enabled, btn -> onSwitchChanged(self, enabled, btn) }
        // Sets the show-tip flag each time the content view is built.
        LiveSilkyPrefs.setSilkyShowTip(true)
        mLiveSilkyWhy.setOnClickListener(this)
    }

}
