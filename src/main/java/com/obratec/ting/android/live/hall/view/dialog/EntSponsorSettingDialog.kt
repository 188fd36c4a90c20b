/*
 * Hosts the sponsor settings bottom sheet. initUi puts EntSponsorSettingPageFragment into the
 * content container, and EntSponsorSettingRuleFragment is added over it on demand, then removed on
 * back or from its own back button. Callers register GiftPanelPage.DismissListener instances,
 * which are notified after each dismiss call and dropped in onDestroy. The room fragment reference
 * is held weakly and is only handed to the page fragment.
 */
package com.obratec.ting.android.live.hall.view.dialog

import android.os.Bundle
import com.obratec.ting.android.host.fragment.BaseVerticalSlideContentFragment
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelPage
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter
import com.obratec.ting.android.live.hall.R
import com.obratec.ting.android.live.hall.fragment.LivePGCRoomFragment
import com.obratec.ting.android.live.hall.fragment.sponsor.EntSponsorSettingPageFragment
import com.obratec.ting.android.live.hall.fragment.sponsor.EntSponsorSettingRuleFragment
import app.resources7.LiveViewIds
import app.stats2.ToastUtil
import java.lang.ref.WeakReference

class EntSponsorSettingDialog : BaseVerticalSlideContentFragment() {

    private var roomFragmentRef: WeakReference<LivePGCRoomFragment>? = null

    private var ruleFragment: EntSponsorSettingRuleFragment? = null

    /**
     * Kept in registration order with no duplicate check, so a listener added twice is notified
     * twice.
     */
    private var dismissListeners: MutableList<GiftPanelPage.DismissListener> = mutableListOf()

    override fun initUi(savedInstanceState: Bundle?) {
        // A commit failure is toasted and logged instead of crashing the sheet.
        try {
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(LiveViewIds.live_sponsor_content, EntSponsorSettingPageFragment().apply {
                setFragmentRef(roomFragmentRef)
            }, "EntSponsorSettingPageFragment")
            transaction.commit()
        } catch (e: Exception) {
            ToastUtil.showFailToast("页面加载失败")
            LiveXdcsReporter.postXdcsLog("EntSponsorSettingDialog", "冠名设置页加载失败 -> $e")
            e.printStackTrace()
        }
    }

    override fun loadData() {
    }

    override fun onBackPressed(): Boolean {
        // Consumes back only while the rule page is attached, removing that page instead of
        // closing the sheet.
        if (childFragmentManager.findFragmentByTag("EntSponsorSettingRuleFragment") != null) {
            removeRuleFragment()
            return true
        }
        return false
    }

    override fun getContainerLayoutId(): Int {
        return R.layout.liveent_dialog_sponsor
    }

    override fun getPageLogicName(): String {
        return "EntSponsorSettingDialog"
    }

    override fun onDestroy() {
        // Cleared so listeners are not kept past the fragment's life; a dismiss after this point
        // notifies none.
        dismissListeners.clear()
        super.onDestroy()
    }

    fun addDismissListener(dismissDialogNotify: GiftPanelPage.DismissListener) {
        dismissListeners.add(dismissDialogNotify)
    }

    override fun dismiss() {
        // Listeners run after the base dismiss, in the order they were added.
        super.dismiss()
        dismissListeners.forEach {
            it.onDismiss()
        }
    }

    fun showRuleFragment() {
        // One instance is created and reused, so removeRuleFragment removes exactly the instance
        // that was added.
        ruleFragment ?: EntSponsorSettingRuleFragment().also {
            ruleFragment = it
        }

        ruleFragment?.let {
            try {
                val transaction = childFragmentManager.beginTransaction()
                // Layered over the settings page in the same container; onBackPressed looks up
                // this tag to decide whether to consume back.
                transaction.add(LiveViewIds.live_sponsor_content, it, "EntSponsorSettingRuleFragment")
                transaction.commit()
            } catch (e: Exception) {
                ToastUtil.showFailToast("页面加载失败")
                LiveXdcsReporter.postXdcsLog("EntSponsorSettingDialog", "冠名设置规则页加载失败 -> $e")
                e.printStackTrace()
            }
        }
    }

    fun removeRuleFragment() {
        // Does nothing if the rule page was never shown; commit failures are toasted and logged
        // rather than thrown.
        ruleFragment?.let {
            try {
                val transaction = childFragmentManager.beginTransaction()
                transaction.remove(it)
                transaction.commit()
            } catch (e: Exception) {
                ToastUtil.showFailToast("页面移除失败")
                LiveXdcsReporter.postXdcsLog("EntSponsorSettingDialog", "冠名设置规则页移除失败 -> $e")
                e.printStackTrace()
            }
        }
    }

    companion object
}
