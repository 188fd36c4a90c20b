/*
 * Shows the PK rule page as a native-hybrid dialog that loads a fixed web address, at full width
 * and 446 dp high, without the base close button. Its back button asks a parent RoomPKLaunchDialog
 * to close the rule page when the dialog is nested in one, and otherwise dismisses the dialog
 * itself. showDialog opens it as a child of any given fragment.
 */
package com.obratec.ting.android.live.hall.fragment.pk

import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.fragment.app.Fragment
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment
import com.obratec.ting.android.live.common.dialog.web.base.BaseNativeHybridDialogFragment
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter
import com.obratec.ting.android.live.hall.R
import app.config3.SchemeConfig
import app.resources7.LiveViewIds
import app.stats2.DensityUtils

class RoomPKRuleFragment : BaseNativeHybridDialogFragment() {

    init {
        setUrl("https://m.host.example/gatekeeper/live-native-rule?imgSrc=http%3A%2F%2Fimg.cdn.example%2Fstorages%2F007a-livehwstorageprod%2FCC%2F34%2FIArYooYNFslJAAFS7AQmMqQq.png")
    }


    override fun getCustomLayoutParams(): LiveBaseDialogFragment.DialogParams? {
        val params = super.getCustomLayoutParams()
        params.width = MATCH_PARENT
        params.height = DensityUtils.dp2px(BaseApplication.mAppInstance, 446)
        return params
    }

    override fun shouldShowCloseButton(): Boolean = false

    override fun getLayoutId(): Int = R.layout.liveent_page_room_pk_rule

    private fun onBackClicked(v: View) {
        close()
    }

    override fun init() {
        findViewById(LiveViewIds.live_ent_pk_room_search_rule_back)?.setOnClickListener { onBackClicked(it) }
        super.init()
    }

    fun close() {
        // parentPkDialog is recomputed from parentFragment on each read, so it is null whenever
        // this dialog was opened anywhere other than inside RoomPKLaunchDialog.
        if (parentPkDialog != null) {
            parentPkDialog?.closeRulePage()
        } else {
            dismiss()
        }
    }

    val parentPkDialog: RoomPKLaunchDialog?
        get() {
            val parent = parentFragment
            return if (parent is RoomPKLaunchDialog) parent else null
        }

    companion object {

        @JvmStatic
        fun showDialog(fragment: Fragment?) {
            if (fragment == null) return
            // Showing can throw, for example after the host's state has been saved. The error is
            // printed and reported instead of crashing the app.
            try {
                RoomPKRuleFragment().show(fragment.childFragmentManager, "PKRoomSearchRuleFragment")
            } catch (e: Exception) {
                e.printStackTrace()
                logMessage("打开房间 PK 规则面板失败: ${e.message}")
            }
        }

        private fun logMessage(message: String) {
            // The last argument is true only outside debug mode.
            LiveXdcsReporter.logXdcs("PKRoomSearchRuleFragment", message, !SchemeConfig.debugMode)
        }
    }

}
