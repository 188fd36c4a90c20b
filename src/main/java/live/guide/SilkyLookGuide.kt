/*
 * Supplies the chat-list guide card for smooth live viewing: createView logs an exposure trace and
 * builds the card, and a tap on the card opens the smooth-viewing switch dialog and then pauses
 * this guide.
 */
package live.guide

import android.view.View
import app.chatlist.guide.ChatListGuideComponent
import app.stats2.ToastUtil
import com.obratec.ting.android.live.common.chatlist.view.guide.SelvaRoDailySilkyView
import com.obratec.ting.android.live.common.lib.silkymemory.LiveSilkySwitchDialogFragment
import jx.LiveRoomTrace

/**
 * 流畅看播C区引导
 */
class SilkyLookGuide @JvmOverloads constructor(guideComponent: ChatListGuideComponent) :
    AbstractGuide(guideComponent) {

    override fun createView(): View {
        LiveRoomTrace.trackRoomPanelSlip()
        val view = SelvaRoDailySilkyView(guideComponent.context)
        view.setContent {
            handleSilkyClick(it)
        }
        return view
    }

    private fun handleSilkyClick(view: View) {
        try {
            if (guideComponent.activity != null) {
                // The dialog needs both the fragment and its parent fragment manager; without them
                // only pause() runs, and without an activity the tap does nothing.
                if (guideComponent.fragment != null && guideComponent.fragment?.parentFragmentManager != null) {
                    LiveSilkySwitchDialogFragment.newInstance()
                        .show(
                            checkNotNull(
                                guideComponent.fragment?.parentFragmentManager
                            ), "LiveSilkySwitchDialogFragment"
                        )
                    LiveRoomTrace.trackRoomPanelClick()
                }
                pause()
            }
        } catch (e: Exception) {
            // If showing the dialog or tracing throws, pause() is skipped and the error is shown
            // as a toast and printed as a stack trace.
            ToastUtil.showToast(e.message)
            e.printStackTrace()
        }
    }

    override fun getGuideKey(): String = "guide_silky_look_live"

    override fun getActionName(): String = "流畅看播C区引导"
}
