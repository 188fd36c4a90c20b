/*
 * Runs the gift panel for a course video room. The panel dialog is built lazily and reused, and it
 * is shown through hideAward, which showAward and the repeat-gift dismiss callback also reach. It
 * is dropped on room switch or detach, so the next show builds it from the new room detail. Room
 * data comes from getLiveDetail(), and user info comes from the ICourseGiftPanelInteraction
 * component, which is also told when the panel shows or hides. A gift passed to showAward is held
 * in pendingAward and selected once when the panel opens.
 */
package com.obratec.ting.android.live.video.components.gift

import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.FragmentManager

import live.award.AudienceAwardView
import award.ICourseGiftPanelInteraction
import app.live.gift.BaseGiftPanelComponent
import login.UserInfoManager
import app.navigation.LiveUrlUtils
import app.mediapath.LiveRoomFragmentUtil
import app.stats2.ToastUtil

import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveFunctionAction
import com.obratec.ting.android.host.model.live.LiveGiftInfo
import com.obratec.ting.android.live.common.dialog.web.ProvideForH5CustomerDialogFragment
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail
import com.obratec.ting.android.live.common.lib.gift.panel.BaseGiftPanelDialog
import com.obratec.ting.android.live.common.lib.gift.panel.RepeatGiftDismissListener
import com.obratec.ting.android.live.common.lib.gift.panel.RepeatGiftPresenter
import com.obratec.ting.android.live.common.lib.gift.panel.model.BaseItem
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine
import com.obratec.ting.android.live.common.lib.gift.panel.model.NewAudienceAwardInfo
import com.obratec.ting.android.live.common.lib.gift.panel.model.PackageInfo
import com.obratec.ting.android.live.common.lib.gift.panel.view.GiftSendReminderView
import com.obratec.ting.android.live.host.fragment.room.BaseRoomFragment

/**
 * 精品课的礼物面板组件
 */
class CourseVideoGiftFragment : BaseGiftPanelComponent<BaseRoomDetail?>(),
    AudienceAwardView {
    /**
     * Award waiting to be preselected. showAward sets it, and hideAward clears it after one use.
     */
    private var pendingAward: NewAudienceAwardInfo? = null

    /**
     * 礼物请求回调
     */
    private val liveFunctionCallback: ILiveFunctionAction.GiftSendCallback = object : ILiveFunctionAction.GiftSendCallback {
        // Send-result handlers given to the builder. All three are empty, so errors, status and
        // sent gifts are not acted on in this component.
        override fun onGiftError(i: Int, s: String) {
        }

        override fun onGiftStatus(index: Int) { }
        override fun onGiftSent(i: Int, v: Double, num: Int, info: LiveGiftInfo) {

        }

    }

    /**
     * Returns null when the activity or room detail is missing. Follow state and the fans-club
     * sale flag are read only from a PersonLiveDetail, and any other detail leaves both false,
     * which turns off the lucky option.
     */
    private fun createGiftDialog(): BaseGiftPanelDialog<*>? {
        if (activity == null || getLiveDetail() == null) {
            return null
        }
        var follow = false
        var isOpenClub = false
        if (getLiveDetail() is PersonLiveDetail) {
            follow = (getLiveDetail() as PersonLiveDetail).isFollowed
            isOpenClub =
                if ((getLiveDetail() as PersonLiveDetail).roomFansClubVo != null) (getLiveDetail() as PersonLiveDetail).roomFansClubVo.isOnSale else false
        }
        val liveRoomDetail = getLiveDetail()
        // The secondary constructor takes liveId and roomId, and the builder calls after it set
        // room, receiver and live ids from the same detail.
        val dialog: BaseGiftPanelDialog<*> =
            CourseVideoGiftDialog.Builder(activity!!, liveRoomDetail!!.liveId, liveRoomDetail!!.roomId)
                .setPanelTypeBuilder(8)
                .setRoomIdBuilder(liveRoomDetail!!.roomId)
                .setReceiver(liveRoomDetail!!.liveId)
                .setReceiverUidBuilder(liveRoomDetail!!.hostUid)
                .setFunctionListener(liveFunctionCallback)
                .setFragment2(getFragment())
                .setLiveIdBuilder(liveRoomDetail!!.liveId)
                .setExtInfo(liveRoomDetail!!.anchorAvatar)
                .setFollowed(follow)
                .setBizType(liveRoomDetail!!.roomBizType)
                .setEntryType(1)
                .setItemSelectListener { item ->
                    handleGiftSelection(item!!)
                }
                .setShowLucky(isOpenClub)
                .setUserInfoBuilder(interactionUserInfo).build()
        // The repeat-gift presenter drives the tabs. When its repeat gift is dismissed, hideAward
        // runs and shows the panel again.
        dialog.setTabController(
            createGiftSender(
                dialog,
                RepeatGiftDismissListener { hideAward() })
        )
        // Mirrors panel visibility to the interaction component. If that component is absent the
        // cast throws, and the exception is only printed.
        dialog.setPanelStateListener(object : BaseGiftPanelDialog.PanelStateListener {
            override fun onShow() {
                try {
                    (componentHost.getComponent(ICourseGiftPanelInteraction::class.java) as ICourseGiftPanelInteraction).setPanelVisible(true)
                } catch (e: Exception) { e.printStackTrace() }
            }

            override fun onDismiss() {
                try {
                    (componentHost.getComponent(ICourseGiftPanelInteraction::class.java) as ICourseGiftPanelInteraction).setPanelVisible(false)
                } catch (e: Exception) { e.printStackTrace() }
            }
        })
        return dialog
    }

    /**
     * Null when the interaction component cannot be obtained or cast.
     */
    private val interactionUserInfo: LiveUserInfo?
        get() {
            try {
                return (componentHost.getComponent(ICourseGiftPanelInteraction::class.java) as ICourseGiftPanelInteraction)
                    .userInfo
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

    private fun createGiftSender(
        sendGiftDialog: BaseGiftPanelDialog<*>,
        giftCallback: RepeatGiftDismissListener
    ): BaseGiftPanelDialog.TabPanelController {
        // Repeat-gift show and hide go to whatever giftPanel holds at call time, and do nothing
        // while it is null.
        return RepeatGiftPresenter(sendGiftDialog, object : RepeatGiftPresenter.HostView {
            override fun setContentVisibility(vis: Int) {}
            override fun showRepeatGift() {
                if (giftPanel != null) {
                    giftPanel!!.showRepeatGift()
                }
            }

            override fun hideRepeatGift() {
                if (giftPanel != null) {
                    giftPanel!!.hideRepeatGift()
                }
            }

            // UI updates are allowed only while the component host exists and reports a ready
            // state.
            override fun canUpdateUi(): Boolean {
                return componentHost != null && componentHost.isStateReady
            }

            override fun getChildFragmentManager(): FragmentManager? {
                val fragment = getFragment()
                return fragment?.childFragmentManager
            }
        }, giftCallback)
    }

    /**
     * Does nothing without a child fragment manager. Logged-out users are sent to login with type
     * 19 and the selection is dropped. A GiftInfo with giftType 7 stays in the panel. Other
     * GiftInfo entries and package items open their interaction link, and any other item type is
     * ignored.
     */
    private fun handleGiftSelection(info: BaseItem) {
        if (childFragmentManager != null) {
            if (!UserInfoManager.isLoggedIn()) {
                UserInfoManager.loginWithType(activity, 19)
                return
            }
            if (info is GiftInfoCombine.GiftInfo) {
                if (info.giftType != 7) {
                    openInteractionLink(info)
                    return
                }
            } else {
                val item = info as? PackageInfo.Item
                if (item != null) {
                    openInteractionLink(item)
                }
            }
        }
    }

    /**
     * Returns early on a null item, a UI that cannot update, or an empty link. The panel is
     * dismissed before navigating. Room fragments open the link as hybrid content, and other hosts
     * open it through LiveUrlUtils.
     */
    private fun openInteractionLink(info: BaseItem?) {
        if (info == null || !canUpdateUi()) {
            return
        }
        var url: String? = null
        if (info is GiftInfoCombine.GiftInfo) {
            url = info.interactionLink
        } else if (info is PackageInfo.Item) {
            url = info.interactionLink
        }
        if (TextUtils.isEmpty(url)) {
            return
        }
        giftPanel?.dismiss()
        val fragment = getFragment()
        if (fragment != null && fragment is BaseRoomFragment<*>) {
            LiveRoomFragmentUtil.openHybridInFragment(fragment, url)
        } else {
            LiveUrlUtils.openLiveUrl(activity, url)
        }
        // Links that LiveUrlUtils classifies as msg type 184 set the shared pending flag on
        // ProvideForH5CustomerDialogFragment.
        if (LiveUrlUtils.isMsgType184Url(url ?: "")) {
            ProvideForH5CustomerDialogFragment.sGiftDialogPending = true
        }
    }

    /**
     * False when no panel has been built yet.
     */
    fun isGiftDialogShowing(): Boolean {
        return if (giftPanel != null) {
            giftPanel!!.isShowing
        } else false
    }

    /**
     * Dropping the panel makes hideAward rebuild it with the new room's detail.
     */
    override fun onSwitchRoom2(newRoomId: Long, newArgs: Bundle?) {
        super.onSwitchRoom2(newRoomId, newArgs)
        giftPanel?.dismiss()
        giftPanel = null
    }

    override fun onOrientationChanged2(orientation: Int, isSameOrientation: Boolean) {
        super.onOrientationChanged2(orientation, isSameOrientation)
        if (!isLandscape) {   //竖屏不弹出
            return
        }
        // In landscape any open panel is dismissed through onAwardClosed.
        onAwardClosed()
    }

    /**
     * Opens the gift panel. The first call builds it. Later calls return early without a detail;
     * otherwise they refresh room id, receiver and anchor (both hostUid), live id, user uid
     * (chatId) and user info from the current detail.
     */
    override fun hideAward() {
        if (giftPanel == null) {
            giftPanel = createGiftDialog()
        } else {
            if ((getLiveDetail() as BaseRoomDetail?) == null) {
                return
            }
            if (giftPanel != null) {
                giftPanel!!.setRoomId(getLiveDetail()!!.roomId)
                giftPanel!!.setReceiverUid(getLiveDetail()!!.hostUid)
                giftPanel!!.setAnchorUid(getLiveDetail()!!.hostUid)
                giftPanel!!.setLiveId(getLiveDetail()!!.liveId)
                giftPanel!!.setUserUid(getLiveDetail()!!.chatId)
                giftPanel!!.setUserInfo(interactionUserInfo)
            }
        }
        // Example: showAward with award id 12 gives pendingAward.id = 12, so a GiftInfo carrying
        // only id 12 is selected and pendingAward is cleared. An id of 0 or less is left in place
        // but not applied.
        if (pendingAward != null && pendingAward!!.id > 0) {
            val gift = GiftInfoCombine.GiftInfo()
            gift.id = pendingAward?.id ?: 0L
            giftPanel?.selectGiftInfo(gift)
            pendingAward = null
        }
        if (giftPanel != null) {
            // The callback is reassigned on every open. Opening noble forwards the grade and
            // closes the panel. Joining the fans group hides the panel through the interaction
            // component and shows a toast. Opening guard does nothing.
            giftPanel!!.reminderCallback = object : GiftSendReminderView.ReminderCallback {
                override fun onOpenNoble(grade: Int) {
                    try {
                        (componentHost.getComponent(ICourseGiftPanelInteraction::class.java) as ICourseGiftPanelInteraction).onGradeSelected(
                            grade
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (giftPanel != null) {
                        giftPanel!!.dismiss()
                    }
                }

                override fun onOpenGuard(grade: Int) {}
                override fun onOpenUrl(iting: String) {
                    LiveRoomFragmentUtil.openHybridInComponent(this@CourseVideoGiftFragment, iting)
                }

                override fun onJoinFansGroup() {
                    try {
                        (componentHost.getComponent(ICourseGiftPanelInteraction::class.java) as ICourseGiftPanelInteraction).hidePanel()
                        ToastUtil.showToast("加入粉丝团，即刻解锁专属礼物")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        giftPanel?.show()
        // Visibility is reported here as well as in the onShow listener.
        try {
            (componentHost.getComponent(ICourseGiftPanelInteraction::class.java) as ICourseGiftPanelInteraction).setPanelVisible(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Detaching also discards the panel, so no dialog outlives the room.
     */
    override fun onDetachRoom() {
        super.onDetachRoom()
        giftPanel?.dismiss()
        giftPanel = null
    }

    override fun onAwardClosed() {
        giftPanel?.dismiss()
    }

    /**
     * Skipped when the UI cannot update. Otherwise it stores the award and opens the panel so the
     * award can be selected.
     */
    override fun showAward(gift: NewAudienceAwardInfo?) {
        if (!canUpdateUi()) {
            return
        }
        pendingAward = gift
        hideAward()
    }

}
