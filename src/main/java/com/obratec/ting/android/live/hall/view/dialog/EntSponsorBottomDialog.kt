/*
 * Hosts the sponsor bottom sheet. createAndShow wraps a new instance in a vertical slide handle
 * and shows it, and initUi then places EntSponsorPageFragment into the content container.
 * EntSponsorRuleFragment can be layered over that page in the same container and removed again.
 * The hosting room fragment is held weakly and passed on to the page fragment, and onGiftSelected
 * closes the sheet and asks that room to refresh with the chosen gift. While the rule page is
 * present, a back press closes it first.
 */
package com.obratec.ting.android.live.hall.view.dialog

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.fragment.BaseVerticalSlideContentFragment
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter
import com.obratec.ting.android.live.hall.R
import com.obratec.ting.android.live.hall.fragment.LivePGCRoomFragment
import com.obratec.ting.android.live.hall.fragment.sponsor.EntSponsorPageFragment
import com.obratec.ting.android.live.hall.fragment.sponsor.EntSponsorRuleFragment
import app.resources7.LiveDrawableIds
import app.resources7.LiveViewIds
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import uihelper.VerticalSlideHelper
import java.lang.ref.WeakReference

class EntSponsorBottomDialog : BaseVerticalSlideContentFragment() {

    /**
     * Weak, so the sheet does not keep the room fragment alive. Only createAndShow sets it, so it
     * stays null when the dialog is built any other way.
     */
    private var roomFragmentRef: WeakReference<LivePGCRoomFragment>? = null

    private var ruleFragment: EntSponsorRuleFragment? = null

    override fun initUi(savedInstanceState: Bundle?) {
        try {
            // A failed commit is caught, shown as a toast and logged, so the sheet stays open
            // without its page content.
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(LiveViewIds.live_sponsor_content, EntSponsorPageFragment().apply {
                setRoomFragmentRef(roomFragmentRef)
            }, "EntSponsorPageFragment")
            transaction.commit()
        } catch (e: Exception) {
            ToastUtil.showFailToast("页面加载失败")
            LiveXdcsReporter.postXdcsLog("EntSponsorBottomDialog", "冠名页加载失败 -> $e")
            e.printStackTrace()
        }
    }

    override fun loadData() {
    }

    override fun onBackPressed(): Boolean {
        // Consumes the back press only while the rule page is attached; returning false leaves
        // handling to the caller.
        if (childFragmentManager.findFragmentByTag("EntSponsorRuleFragment") != null) {
            removeRuleFragment()
            return true
        }
        return false
    }

    override fun getContainerLayoutId(): Int {
        return R.layout.liveent_dialog_sponsor
    }

    override fun getPageLogicName(): String {
        return "EntSponsorBottomDialog"
    }

    fun showRuleFragment() {
        // Created once and kept, so later calls re-add the same instance and removeRuleFragment
        // removes the one that was added.
        ruleFragment ?: EntSponsorRuleFragment().also {
            ruleFragment = it
        }
        ruleFragment?.let {
            try {
                val transaction = childFragmentManager.beginTransaction()
                // Added on top of the page fragment in the same container rather than replacing
                // it, so removing it reveals the page again.
                transaction.add(LiveViewIds.live_sponsor_content, it, "EntSponsorRuleFragment")
                transaction.commit()
            } catch (e: Exception) {
                ToastUtil.showFailToast("页面加载失败")
                LiveXdcsReporter.postXdcsLog("EntSponsorBottomDialog", "冠名规则页加载失败 -> $e")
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
                LiveXdcsReporter.postXdcsLog("EntSponsorBottomDialog", "冠名规则页移除失败 -> $e")
                e.printStackTrace()
            }
        }
    }

    fun onGiftSelected(giftId: Long) {
        // Dismisses before the refresh; if the room fragment has already been collected, the gift
        // refresh is skipped.
        dismiss()
        roomFragmentRef?.get()?.refreshGiftRoom(giftId)
    }

    companion object {
        @JvmStatic
        fun createAndShow(
                entFragment: LivePGCRoomFragment?, fm: FragmentManager
        ): VerticalSlideHelper.VerticalSlideHandle<EntSponsorBottomDialog>? {

            val dialog = EntSponsorBottomDialog()
            dialog.roomFragmentRef = WeakReference(entFragment)
            // The 350 offset goes through DensityUtils.dp2px. The sheet cannot be dragged and
            // closes on a touch outside it.
            val handle = VerticalSlideHelper.wrapFragment(dialog).setSlideOffset(
                DensityUtils.dp2px(
                    BaseApplication.mAppInstance, 350
                )
            ).setBackgroundRes(LiveDrawableIds.liveent_bg_dialog_sponsor).setDraggable(false)
                .setDismissOnTouchOutside(true)
            // Returns the handle so the caller can keep a reference to the shown sheet.
            handle.show(fm, "EntSponsorBottomDialog")
            return handle
        }
    }
}
