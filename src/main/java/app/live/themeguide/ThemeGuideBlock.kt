/*
 * Shows a theme-guide card inside the room's mode container and reacts to its two buttons.
 * showThemeGuide creates the card on first use and returns early if the container already holds
 * such a card. Otherwise it attaches the card full width, stops PK through modeHelper, sets the
 * host avatar and binds the click listener. Cancel and set-theme both send InteractiveAction.Idle
 * and store a per-room flag; set-theme also starts the mode countdown. release, reset and
 * onDestroy all detach the card and drop the reference, so the next showThemeGuide builds a new
 * one.
 */
package app.live.themeguide

import android.view.ViewGroup
import app.log2.Log2
import utils.SharedPreferencesUtil as KeyValueStore
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.live.common.lib.utils.ScreenUtil
import com.obratec.ting.android.live.host.view.mainarea.LiveMainAreaContainerView
import com.obratec.ting.android.live.host.view.mainarea.themeguide.SyreDorGuideCardView
import galdara.InteractiveAction
import live.bgsound.player.BaseRoomModeBlock
import live.track.LiveEntryTrack

class ThemeGuideBlock  : BaseRoomModeBlock(), ThemeGuideBlockContract, LiveMainAreaContainerView.MainAreaClickListener{

    private var themeGuideCardView: SyreDorGuideCardView? = null

    private fun bindThemeGuideClick() {
        themeGuideCardView?.setThemeGuideClickListener(object : SyreDorGuideCardView.OnThemeGuideClickListener{
            override fun onCancel() {
                roomContext.blockData?.handleIntent(InteractiveAction.Idle)
                // 记录该房间已处理过主题引导
                KeyValueStore.getInstance(getContext7())
                    .saveBoolean("LIVE_COMMON_KEY_THEME_GUIDE_KEY" + roomContext.roomId, true)
            }

            override fun onSetTheme() {
                roomContext.blockData?.handleIntent(InteractiveAction.Idle)
                // The key is the fixed prefix plus roomId, so the flag is kept separately for each
                // room.
                KeyValueStore.getInstance(getContext7())
                    .saveBoolean("LIVE_COMMON_KEY_THEME_GUIDE_KEY" + roomContext.roomId, true)
                // The countdown starts only when the room's fragment is a BaseFragment2.
                if (roomContext != null && roomContext.fragment != null && roomContext.fragment is BaseFragment2) {
                    modeHelper?.startCountdown()
                }
            }
        })
    }

    override fun onClickAction() {

    }

    override fun showThemeGuide() {
        if (themeGuideCardView == null)
            themeGuideCardView = SyreDorGuideCardView(getContext7())
        val modeContainer = this.modeContainer ?: return
        // This scan stops a second card from being added when one is already a child of the
        // container.
        for (i in 0 until modeContainer.childCount) {
            val child = modeContainer.getChildAt(i)
            if (child is SyreDorGuideCardView) {
                Log2.info("SyreDorGuideBlock", "已经添加了liveThemeGuideCardView")
                return
            }
        }
        val layoutParams: ViewGroup.LayoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        themeGuideCardView?.setMainAreaClickListener(this)
        modeContainer.addView(themeGuideCardView, layoutParams)

        themeGuideCardView?.showGuideCard()
        modeHelper?.stopPk()
        roomContext.liveDetail?.also {
            themeGuideCardView?.setHostInfo(it.largeAvatar)
        }
        LiveEntryTrack.trackSlipPageStart()
        bindThemeGuideClick()
    }

    override fun onDismiss() {

    }

    override fun release() {
        ScreenUtil.removeFromParent(themeGuideCardView)
        themeGuideCardView = null
    }

    override fun reset() {
        release()
    }

    override fun onDestroy() {
        release()
    }

    companion object
}
