/*
 * Shows a user card in a live room, loads the target's live business info, and uses its flags
 * (operator or target is anchor, is admin, is muted) to decide which admin, mute, invite, connect,
 * follow and fans-club views are visible. Callers open it through showFromPkPanel or showFromChat,
 * which record where the tap came from and then call showUserCard. The loadData response goes
 * through storeBizUserInfo into updateButtons, and later clicks read the same stored bizUserInfo.
 * The admin setting opens a bottom menu built from those flags, and each entry id leads to adding
 * or removing an admin, muting, the admin list, or a kick-out confirmation; button actions are
 * also passed to an optional UserCardActionCallback, and views and clicks are sent as
 * ZalviDorManager traces that carry the target uid and the live-room params.
 */
package com.obratec.ting.android.calravio.view.dialog

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.obratec.ting.android.framework.fragment.BaseFragment
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter
import com.obratec.ting.android.host.manager.request.CommonRequestM
import com.obratec.ting.android.live.common.lib.entity.LiveBizUserInfo
import com.obratec.ting.android.live.common.lib.entity.LiveSimpleData
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.common.lib.utils.showOrGoneDefaults
import com.obratec.ting.android.live.common.lib.utils.showView
import com.obratec.ting.android.live.common.view.dialog.BottomMenuDialog
import com.obratec.ting.android.live.host.liverouter.LiveRouter
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive
import com.obratec.ting.android.calravio.fragment.room.LiveRoomBaseFragment
import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.Logger
import app.live.confirm.ConfirmEventAdapter
import app.live.confirm.SimpleConfirmDialog
import app.live.confirm.SimpleConfirmParams
import app.listview.CountDownHelper
import app.playback.LivePlayHelper
import app.live.mode.RoomModeManager
import app.abtest.ConfigCenterImpl
import app.router.BundleRouter
import app.stats2.ToastUtil
import app.live.announce.AnnounceCache
import app.resources2.ColorResources
import app.resources2.DrawableIds
import app.resources2.ViewIds
import app.mediapath.DrabeVanCommonUtil
import login.UserInfoManager
import usercard.ActivityContextHelper
import callback.ResultCallback

/**
 * 听友点卡片后展示的弹窗
 */
class LiveUserCardDialog(
        activity: Activity,
        roomFragment: LiveRoomBaseFragment?,
        liveRecordId: Long,
        roomId: Long,
        mode: Int,
        liveBizType: Int,
        private val fromHost: Boolean,
        private var mediaType: Int) : ActivityContextHelper<LiveBizUserInfo>(activity, roomFragment, roomId) {


    /**
     * Receives the card's guard, connect, profile and mute actions; every call site checks for
     * null first, so a dialog with no callback set still works and only skips these calls.
     */
    interface UserCardActionCallback {
        fun onGuardRequested(user: LiveUserInfo?, fromPkPanel: Boolean)

        fun onConnectRequested(uid: Long, name: String?)

        fun onProfileRequested(uid: Long, nickName: String?)

        fun onUserMuteRequested(uid: Long)
    }

    /**
     * Nullable: room notice, media preview and the kick-out confirmation each do nothing when no
     * room fragment was passed in.
     */
    private val roomFragment: LiveRoomBaseFragment? = roomFragment

    /**
     * Copies constructor values into inherited properties; setForbidden and showKickOutConfirm
     * reject a liveRecordId of -1, and the report payload includes bizType, roomId and
     * liveRecordId.
     */
    init {
        this.liveRecordId = liveRecordId
        this.mode = mode
        bizType = liveBizType
    }


    /**
     * Set by both show methods. When true it hides the at, second, connect and admin buttons and
     * allows the follow button.
     */
    private var fromPkPanel = false
    /**
     * The three matched-host fields are written only by showFromPkPanel and read only by the
     * jump-to-room click; showFromChat leaves them as they were.
     */
    private var matchedHostRoomId: Long = 0
    private var matchedHostUid: Long = 0
    private var matchedHostAppId = 0
    /**
     * Written only by showFromChat; its message text becomes the report's "text" field when the
     * target is not an anchor.
     */
    private var chatMessage: CommonChatMessage? = null
    /**
     * Combined with the operator-is-anchor flag in updateViewVisibility to hide the follow button.
     */
    private var inAnchorRoomFragment = false
    private var actionCallback: UserCardActionCallback? = null


    override fun isFromPkPanel(): Boolean {
        return fromPkPanel
    }

    /**
     * Calls the base onShow first, then sends a dialogView trace whose params map holds the target
     * uid plus the live-room params from fillLiveParams.
     */
    override fun onShow(dialog: DialogInterface) {
        super.onShow(dialog)
        val map: MutableMap<String, String> = HashMap()
        map["uid"] = "" + targetUid
        ZalviDorManager.TraceBuilder()
                .setMetaId(33412)
                .setServiceId("dialogView")
                .put("currPage", "liveRoom")
                .put(LiveRoomInfoManager.getInstance().fillLiveParams(map))
                .createTrace()
    }

    /**
     * When the card was created with fromHost set to true, hide requests are ignored and the base
     * hide never runs.
     */
    override fun onHideRequested() {
        if (fromHost) {
            return
        }
        super.onHideRequested()
    }

    /**
     * Keeps the card open when the last stored info says the operator is the anchor; if no info
     * has loaded yet, the base dismissal runs.
     */
    override fun dismissIfAllowed() {
        val userInfo = bizUserInfo
        if (userInfo != null && userInfo.isOperatorIsAnchor) {
            return
        }
        super.dismissIfAllowed()
    }

    /**
     * Video media type wins over mode 2: with mediaType 2 and mode 2 active the result is
     * DIALOG_TYPE_VIDEO (3); mode 2 with any other media type gives DIALOG_TYPE_PK (5); otherwise
     * DIALOG_TYPE_AUDIO (4).
     */
    override fun getDialogType(): Int {
        if (mediaType == 2) {
            return DIALOG_TYPE_VIDEO
        } else if (RoomModeManager.isMode2Active()) {
            return DIALOG_TYPE_PK
        }
        return DIALOG_TYPE_AUDIO
    }

    /**
     * A user who is not logged in is only sent to login, and the card stays open. Otherwise the
     * host is notified, the callback gets the user and the PK-panel flag, the card closes, and the
     * action is traced.
     */
    override fun onGuardClicked() {
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithType(context, 19)
            return
        }
        host?.notifyHost()
        if (actionCallback != null) {
            actionCallback!!.onGuardRequested(userInfo, isFromPkPanel())
        }
        dismiss()
        traceAction("守护团")
    }

    /**
     * The base handling runs before the callback, and the click is reported as the connect ("连麦")
     * item.
     */
    override fun onConnectClicked(uid: Long, name: String?) {
        super.onConnectClicked(uid, name)
        if (actionCallback != null) {
            actionCallback!!.onConnectRequested(uid, name)
        }
        reportItemClick("连麦")
    }

    /**
     * Forwards the uid to onUserMuteRequested after the base handling, then reports the hang-up
     * ("挂断") item.
     */
    override fun onDisconnectClicked(uid: Long) {
        super.onDisconnectClicked(uid)
        if (actionCallback != null) {
            actionCallback!!.onUserMuteRequested(uid)
        }
        reportItemClick("挂断")
    }

    /**
     * Closes the card even when there is no room fragment to show the notice.
     */
    override fun onRoomNoticeClicked() {
        if (roomFragment != null) {
            roomFragment.showRoomNotice()
        }
        dismiss()
    }

    /**
     * Needs a positive target uid and a non-empty nickname. The card is not dismissed here, so
     * whether it closes depends on the callback.
     */
    override fun onProfileClicked() {
        if (targetUid <= 0 || TextUtils.isEmpty(userInfo?.getNickname())) {
            return
        }
        if (actionCallback != null) {
            actionCallback!!.onProfileRequested(targetUid, userInfo?.getNickname() ?: "")
        }
    }

    override fun onAdminSettingClicked() {
        showAdminSettingDialog()
    }

    /**
     * Looks up the cached announcement topic for this target and room, and opens the preview at
     * the tapped position only when the media list is non-empty and a room fragment exists.
     */
    override fun onMediaClicked(position: Int, view: View) {
        val topic = AnnounceCache.getTopic(targetUid, roomId)
        if (topic != null) {
            val medias = topic.mediaList
            if (medias != null && !medias.isEmpty() && roomFragment != null) {
                roomFragment.showMediaPreview(medias, position)
            }
        }
    }

    /**
     * Builds a report bundle and opens the report fragment through the "main" action router. The
     * two branches differ only in that a non-anchor target also gets the chat text. Any exception
     * is caught and printed, and the card then closes and sends the click trace.
     */
    override fun onReportClicked() {
        try {
            var fragment: BaseFragment? = null
            if (bizUserInfo ?.isTargetIsAnchor == true) {
                val bundle = Bundle()
                bundle.putLong("businessType", 4)
                bundle.putString("report_title", "")
                bundle.putLong("reportedAnchorUid", targetUid)
                bundle.putLong("businessId", targetUid)
                val map: MutableMap<String, Any?> = HashMap()
                map["bizType"] = bizType
                map["roomId"] = roomId
                map["liveId"] = liveRecordId
                bundle.putString("reporterData", CommonRequestM.sGson.toJson(map))
                val actionRouter = BundleRouter.getActionRouter("main") as MainActionRouter?
                if (actionRouter != null) {
                    val action = actionRouter.fragmentAction
                    if (action != null) {
                        fragment = action.newReportFragment(bundle)
                    }
                }
            } else {
                // Uses the message text of the chat message that opened the card, or "" when there
                // is no message or its text is blank.
                val messageContent = if (chatMessage != null) chatMessage!!.mMsgContent else null
                val content = if (messageContent == null || messageContent.isBlank()) "" else messageContent
                val bundle = Bundle()
                bundle.putLong("businessType", 4)
                bundle.putString("report_title", "")
                bundle.putLong("reportedAnchorUid", targetUid)
                bundle.putLong("businessId", targetUid)
                val map: MutableMap<String, Any?> = HashMap()
                map["bizType"] = bizType
                map["roomId"] = roomId
                map["liveId"] = liveRecordId
                map["text"] = content
                bundle.putString("reporterData", CommonRequestM.sGson.toJson(map))
                val actionRouter = BundleRouter.getActionRouter("main") as MainActionRouter?
                if (actionRouter != null) {
                    val action = actionRouter.fragmentAction
                    if (action != null) {
                        fragment = action.newReportFragment(bundle)
                    }
                }
            }
            // A report page opens only when the router, its fragment action and hostFragment are
            // all present; in every other case the code still falls through to dismiss.
            if (fragment != null) {
                if (hostFragment != null) {
                    hostFragment!!.startFragment(fragment)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Placed after the try block, so the card closes and the click is traced even when
        // building or starting the report fragment fails.
        dismiss()
        val map: MutableMap<String, String> = HashMap()
        map["uid"] = "" + targetUid
        ZalviDorManager.TraceBuilder()
                .setMetaId(33414)
                .setServiceId("dialogClick")
                .put("currPage", "liveRoom")
                .put(LiveRoomInfoManager.getInstance().fillLiveParams(map))
                .createTrace()
    }

    /**
     * Sends the dialogClick open trace with the target uid merged into the live-room params.
     */
    override fun reportOpen() {
        val map: MutableMap<String, String> = HashMap()
        map["uid"] = "" + targetUid
        ZalviDorManager.TraceBuilder()
                .setMetaId(33413)
                .setServiceId("dialogClick")
                .put("currPage", "liveRoom")
                .put(LiveRoomInfoManager.getInstance().fillLiveParams(map))
                .createTrace()
    }

    /**
     * Adds the item name under "Item" in the params map, next to the target uid; connect, hang-up
     * and jump-to-room clicks are reported through here.
     */
    override fun reportItemClick(itemName: String) {
        val map: MutableMap<String, String> = HashMap()
        map["uid"] = "" + targetUid
        map["Item"] = itemName
        ZalviDorManager.TraceBuilder()
                .setMetaId(33416)
                .setServiceId("dialogClick")
                .put("currPage", "liveRoom")
                .put(LiveRoomInfoManager.getInstance().fillLiveParams(map))
                .createTrace()
    }

    /**
     * Stores the PK-panel context before calling showUserCard, so any override here that runs
     * during the show already sees the new flags and the matched host's room, uid and app id.
     */
    fun showFromPkPanel(hostUid: Long, targetUid: Long, isClickPkPanelMatchedHost: Boolean, matchedHostRoomId: Long, matchedHostUid: Long, matchedHostAppId: Int, isInAnchorRoomFragment: Boolean) {
        this.fromPkPanel = isClickPkPanelMatchedHost
        this.matchedHostRoomId = matchedHostRoomId
        this.matchedHostUid = matchedHostUid
        this.matchedHostAppId = matchedHostAppId
        this.inAnchorRoomFragment = isInAnchorRoomFragment
        showUserCard(targetUid, hostUid)
    }

    /**
     * Stores the chat message and flags before calling showUserCard; unlike showFromPkPanel it
     * does not change the matched-host fields.
     */
    fun showFromChat(hostUid: Long, targetUid: Long, isClickPkPanelMatchedHost: Boolean, crm: CommonChatMessage?, isInAnchorRoomFragment: Boolean) {
        this.fromPkPanel = isClickPkPanelMatchedHost
        chatMessage = crm
        this.inAnchorRoomFragment = isInAnchorRoomFragment
        showUserCard(targetUid, hostUid)
    }

    /**
     * The isLoading guard blocks a second request while one is flagged; in this code only the
     * error path sets isLoading back to false.
     */
    override fun loadData() {
        if (isLoading) {
            return
        }
        isLoading = true
        CommonRequestForLive.loadLiveBizUserInfo(targetUid, roomId, object : ResultCallback<LiveBizUserInfo?> {
            override fun onSuccess(result: LiveBizUserInfo?) {
                // A response that arrives after the view is gone is dropped without storing
                // anything.
                if (!isViewAlive()) {
                    return
                }
                dismissLoading()
                storeBizUserInfo(result)
                // Reads the info that was just stored, so the operator-anchor state matches this
                // response.
                setOperatorAnchor(bizUserInfo?.isOperatorIsAnchor == true)
                // The buttons are refreshed only on the call that brings the shared pending
                // counter to zero. For example, with two requests pending, this one leaves 1 and
                // skips updateButtons, and the other request's completion does the refresh.
                val unFinishedCount = pendingRequestCount.decrementAndGet()
                Logger.i(TAG, "loadLiveBizUserInfo onRequestSuccess unFinishedCount: $unFinishedCount")
                if (unFinishedCount == 0) {
                    updateButtons(result)
                }
                updateLoadingState(false)
                // Copies each flag from the response onto the stored info, using false for every
                // flag when the response is null.
                bizUserInfo?.isOperatorIsAnchor = result?.isOperatorIsAnchor ?: false
                bizUserInfo?.isOperatorIsAdmin = result?.isOperatorIsAdmin ?: false
                bizUserInfo?.isTargetIsAnchor = result?.isTargetIsAnchor ?: false
                bizUserInfo?.isTargetIsAdmin = result?.isTargetIsAdmin ?: false
                bizUserInfo?.isTargetIsForbbident = result?.isTargetIsForbbident ?: false
            }

            // On failure the stored info is cleared, the admin, mute and invite buttons are
            // hidden, and isLoading is reset so loadData can run again.
            override fun onError(code: Int, message: String) {
                ToastUtil.showDebug("loadLiveBizUserInfo failed: $code $message")
                isLoading = false
                storeBizUserInfo(null)
                ViewUtils.hideViews(muteButton, adminButton, inviteButton)
            }
        })
    }

    override fun onClick(v: View) {
        // The base class handles the click first; only the jump-to-room id gets extra handling
        // here.
        super.onClick(v)
        if (v.id == ViewIds.live_user_card_jump_room_menu) {
            host?.notifyHost()
            val activity1 = hostActivity
            // A matched-host app id of 5 opens the room with startLiveRoomById; any other value
            // opens it with startLiveAudio. Both use matchedHostRoomId, and a host activity that
            // is not a FragmentActivity is passed as null.
            if (matchedHostAppId == 5) {
                LivePlayHelper.startLiveRoomById(activity1 as? FragmentActivity, matchedHostRoomId, 4074, true)
            } else {
                LivePlayHelper.startLiveAudio(activity1 as? FragmentActivity, matchedHostRoomId, false, 4074, true)
            }
            reportItemClick("去TA直播间")
            dismiss()
        }
    }

    /**
     * Shows or hides the card's progress bar and, only while the admin menu is showing, the menu's
     * progress indicator too.
     */
    private fun updateLoadingState(show: Boolean) {
        val progressBar = progressBar
        progressBar?.showOrGoneDefaults(show)
        if (menuDialog.isShowing) {
            menuDialog.setProgressVisible(show)
        }
    }

    /**
     * Three checks run in order, and a later one can only hide the button. First it is shown only
     * when the current user is the host, the target is not the user, and the card did not come
     * from the PK panel. Then the config switch and the room modes can hide it. Example: a host
     * viewing a listener, with the switch on, mode 4 active and mediaType 2, ends with the button
     * hidden.
     */
    override fun updateConnectButton() {
        if (UserInfoManager.getUid2() == hostUid && !isSelf && !fromPkPanel) {
            connectButton?.showView()
            connectButton?.isEnabled = true
            // While connected the button shows the hang-up ("挂断") label in red on the disabled
            // background; otherwise it shows the connect ("连麦") label with the normal color list
            // and background.
            if (isAnchorConnecting) {
                // 在连麦
                connectButton?.text = "挂断"
                connectButton?.setTextColor(Color.parseColor("#FF1C1C"))
                connectButton?.setBackgroundResource(DrawableIds.livecomm_bg_user_card_normal_bottom_menu_btn_disable)
            } else {
                // 没连麦
                connectButton?.text = "连麦"
                connectButton?.setTextColor(ContextCompat.getColorStateList(context, ColorResources.livecomm_color_user_card_normal_bottom_menu_btn))
                connectButton?.setBackgroundResource(DrawableIds.livecomm_bg_user_card_normal_bottom_menu_btn)
            }
            Logger.i(TAG, "主播连麦：$isAnchorConnecting")
        } else {
            connectButton?.gone()
        }
        // The switch defaults to false, so a missing config key hides the button.
        if(!ConfigCenterImpl.getInstance().getBoolOrDefault("live", "chat_invite_switch", false)) {
            connectButton?.gone()
        }
        // 某些模式不能连麦互动
        if ((RoomModeManager.isMode2Active()) || RoomModeManager.isModeThreeSixOrThirteen()
                || (RoomModeManager.isMode4Active() && mediaType == 2)) {
            connectButton?.gone()
        }
    }


    override fun updateViewVisibility() {
        // The follow button needs the PK-panel flag and must not be the anchor-in-own-anchor-room
        // case. Example: isSelf true, fromPkPanel true and a target uid equal to the current uid
        // 100 leave the fans club visible while joinFansView is hidden.
        atButton?.showOrGoneDefaults(!fromPkPanel)
        secondButton?.showOrGoneDefaults(!fromPkPanel)
        val userInfo = bizUserInfo
        val anchorInAnchorRoom = inAnchorRoomFragment && userInfo?.isOperatorIsAnchor == true
        followButton?.showOrGoneDefaults(!anchorInAnchorRoom && fromPkPanel)
        val isSelfAnchorInPk = fromPkPanel && targetUid > 0 && targetUid == UserInfoManager.getUid2()

        joinFansView?.showOrGoneDefaults(!isSelf)
        fansClubContainer?.showOrGoneDefaults(!isSelf || isSelfAnchorInPk)
    }

    /**
     * Stores non-null input even when the card is hidden, then returns early if it is not showing.
     * Info that is missing or belongs to a different uid hides the admin, mute and invite buttons,
     * which keeps a response for another target from being applied.
     */
    override fun updateButtons(userInfo: LiveBizUserInfo?) {
        if (userInfo != null) {
            storeBizUserInfo(userInfo)
        }
        if (!isShowing) {
            return
        }
        val info = bizUserInfo
        if (info == null || info.uid.toLong() != targetUid) {
            ViewUtils.hideViews(adminButton, muteButton, inviteButton)
            return
        }
        val operatorIsAnchor = bizUserInfo?.isOperatorIsAnchor == true
        val operatorIsAdmin = bizUserInfo?.isOperatorIsAdmin == true
        val taIsAnchor = bizUserInfo?.isTargetIsAnchor == true
        val taIsAdmin = bizUserInfo?.isTargetIsAdmin == true
        val taIsForbidden = bizUserInfo?.isTargetIsForbbident == true
        // Because && binds tighter than ||, this reads as anchor OR (admin AND target not admin).
        // Example: an admin operator with a non-admin, non-anchor target, logged in, not self and
        // not from the PK panel sees the button; the same operator facing an admin target does
        // not.
        adminButton?.showOrGoneDefaults(!isSelf && UserInfoManager.isLoggedIn() && (operatorIsAnchor || operatorIsAdmin && !taIsAdmin) && !taIsAnchor && !fromPkPanel)
        // Shown only when the target is already muted and the operator is an anchor or admin, so
        // this button offers unmuting only.
        muteButton?.showOrGoneDefaults((operatorIsAdmin || operatorIsAnchor) && taIsForbidden)
        inviteButton?.showOrGoneDefaults(!isSelf)
    }

    /**
     * Builds menu entries from the stored flags. The anchor branch wins over the admin branch, and
     * missing info gives an empty menu. Example: an anchor viewing a muted admin gets unmute, kick
     * out, remove admin and admin list, four entries. An admin operator gets only mute or unmute,
     * and only for non-admin targets.
     */
    private fun showAdminSettingDialog() {
        if (userInfo == null) {
            return
        }
        val selections: MutableList<BottomMenuDialog.MenuEntry> = ArrayList()
        val bizInfo = bizUserInfo

        if (bizInfo != null) {
            when {

                bizInfo.isOperatorIsAnchor -> {

                    if (!bizInfo.isTargetIsAnchor) {
                        if (bizInfo.isTargetIsForbbident) {
                            selections.add(BottomMenuDialog.MenuEntry(0, "解除禁言", DrawableIds.livecomm_ic_user_card_manage_cancel_mute))
                        } else if (!bizInfo.isTargetIsAdmin) {
                            selections.add(BottomMenuDialog.MenuEntry(1, "禁言", DrawableIds.livecomm_ic_user_card_manage_mute))
                        }
                        selections.add(BottomMenuDialog.MenuEntry(7, "踢出直播间", DrawableIds.livecomm_ic_user_card_manage_kick_out))
                        if (bizInfo.isTargetIsAdmin) {
                            selections.add(BottomMenuDialog.MenuEntry(2, "移除管理员", DrawableIds.livecomm_ic_user_card_manage_admin_delete))
                        } else {
                            selections.add(BottomMenuDialog.MenuEntry(3, "设置为管理员", DrawableIds.livecomm_ic_user_card_manage_admin))
                        }
                    }
                    selections.add(BottomMenuDialog.MenuEntry(4, "管理员列表", DrawableIds.livecomm_ic_user_card_manage_adminlist))
                }

                bizInfo.isOperatorIsAdmin -> {
                    if (!bizInfo.isTargetIsAdmin) {
                        if (bizInfo.isTargetIsForbbident) {
                            selections.add(BottomMenuDialog.MenuEntry(0, "解除禁言", DrawableIds.livecomm_ic_user_card_manage_cancel_mute))
                        } else {
                            selections.add(BottomMenuDialog.MenuEntry(1, "禁言", DrawableIds.livecomm_ic_user_card_manage_mute))
                        }
                    }
                }
            }
        }

        // The click listener switches on entry.id rather than on position, so adding or reordering
        // entries does not change what each id does.
        menuDialog.setItems(selections)
        Logger.i(TAG, "postAdminSettingDialog selections = $selections")
        menuDialog.setOnItemClickListener { parent, view, position, id ->
            if (selections.isEmpty() || position < 0 || position >= selections.size) {
                return@setOnItemClickListener
            }
            val entry = selections[position] ?: return@setOnItemClickListener
            when (entry.id) {

                // 设为管理员
                3 -> {
                    addAdmin(targetUid)
                    traceItemClick("设置为管理员")
                }

                // 移除管理员
                2 -> {
                    deleteAdmin(targetUid)
                    traceItemClick("移除管理员")
                }

                // 禁言
                1 -> {
                    setForbidden(true)
                    traceItemClick("禁言")
                }

                // 解除禁言
                0 -> {
                    setForbidden(false)
                    traceItemClick("解除禁言")
                }

                // 跳转到管理员列表页
                4 -> {
                    // The !! on getNewAnchorAction and any routing failure are caught by this try.
                    // Both the card and the menu close either way.
                    try {
                        val fragment: BaseFragment2? = hostFragment
                        if (fragment != null) {
                            fragment.startFragment(LiveRouter.getNewAnchorAction()!!.newAdminManagerFragmentWithJump(roomId, false))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    dismiss()
                    menuDialog.dismiss()
                    traceItemClick("管理员列表")
                }

                // 踢出直播间
                7 -> {
                    showKickOutConfirm(targetUid)
                    traceItemClick("踢出直播间")
                }

                else -> Logger.i(TAG, "menu id not set !!!")
            }
        }
        // Clears the title and right icon, shows the menu, then closes the card, so the menu stays
        // as the only visible surface.
        menuDialog.setTitleText(null)
        menuDialog.setRightIconRes(0)
        menuDialog.show()
        dismiss()
        val map: MutableMap<String, String> = HashMap()
        map["uid"] = "" + targetUid
        ZalviDorManager.TraceBuilder()
                .setMetaId(33417)
                .setServiceId("dialogView")
                .put("currPage", "liveRoom")
                .put(LiveRoomInfoManager.getInstance().fillLiveParams(map))
                .createTrace()
    }

    /**
     * 增加管理员
     * @param uid
     */
    private fun addAdmin(uid: Long) {
        // Turns the menu progress on; a result of exactly 0 counts as success and closes the menu,
        // while any other value shows a failure toast and leaves the menu open.
        menuDialog.setProgressVisible(true)
        Logger.i(TAG, "addAdmin $uid")
        val map: MutableMap<String, String> = HashMap()
        map["roomId"] = roomId.toString()
        map["targetUid"] = uid.toString()
        CountDownHelper.setAdmin(context, map, object : CountDownHelper.Callback<Int>() {
            override fun canUpdateMyUi(): Boolean {
                return true
            }

            override fun onSuccess(result: Int?) {
                dismissLoading()
                menuDialog.setProgressVisible(false)
                if (result != null && result == 0) {
                    showToast("设置成功")
                    menuDialog.dismiss()
                } else {
                    showToast("设置失败")
                }
            }

            override fun onError(code: Int, message: String) {
                dismissLoading()
                menuDialog.setProgressVisible(false)
                if (canUpdateMyUi()) {
                    // For error code 2927 the server message is shown unless it is blank; all
                    // other codes get the generic failure text.
                    if (code == 2927) {
                        showToast(if (message.isBlank()) "设置失败" else message)
                    } else {
                        showToast("设置失败")
                    }
                }
                Logger.i(TAG, "设置失败")
            }

        })
    }

    // 移除管理员
    private fun deleteAdmin(uid: Long) {
        // Same result rule as addAdmin: 0 shows the removal toast and closes the menu. Any other
        // value, or a cancel, shows the delete-failure toast.
        menuDialog.setProgressVisible(true)
        Logger.i(TAG, "deleteAdmin $uid")
        val map: MutableMap<String, String> = HashMap()
        map["roomId"] = roomId.toString()
        map["targetUid"] = uid.toString()

        DrabeVanCommonUtil.checkStatus(context, map, object : DrabeVanCommonUtil.UiResultCallback<Int?> {
            override fun onSuccess(result: Int?) {
                dismissLoading()
                menuDialog.setProgressVisible(false)
                if (result != null && result == 0) {
                    showToast("移除成功")
                    menuDialog.dismiss()
                } else {
                    showToast("删除失败")
                }
            }

            override fun canUpdateMyUi(): Boolean {
                return true
            }

            override fun onCancel() {
                dismissLoading()
                menuDialog.setProgressVisible(false)
                showToast("删除失败")
                Logger.i(TAG, "删除失败")
            }
        })
    }

    /**
     * 禁言
     * @param forbidden 禁言
     */
    private fun setForbidden(forbidden: Boolean) {
        // -1 is treated as "not set" for both ids, and the request also needs an ownerActivity for
        // the mute dialog. In either case the method only logs and returns.
        if (targetUid == -1L || liveRecordId == -1L) {
            Logger.i(TAG, "targetId $targetUid  liveRecordId $liveRecordId")
            return
        }
        val map: MutableMap<String, String> = HashMap()
        map["forbiddenUid"] = "" + targetUid
        map["liveRecordId"] = "" + liveRecordId
        if (ownerActivity == null) {
            Logger.i(TAG, "own activity not set")
            return
        }

        // Menu progress is turned on only in onConfirm, after the user accepts the mute dialog. On
        // success the cached muted flag is set locally and updateButtons refreshes the mute button
        // without another load.
        DrabeVanCommonUtil.showMuteDialog(ownerActivity, forbidden, map, object : DrabeVanCommonUtil.ResultCallback<Int> {
            override fun onSuccess(result: Int?) {
                dismissLoading()
                menuDialog.setProgressVisible(false)
                val info = bizUserInfo
                info?.isTargetIsForbbident = forbidden
                if (isViewAlive()) {
                    updateButtons(bizUserInfo)
                }
                showToast(if (forbidden) "禁言成功" else "解除禁言成功")
                menuDialog.dismiss()
            }

            override fun onError(code: Int, message: String) {
                dismissLoading()
                menuDialog.setProgressVisible(false)
                showToast(message)
            }
        }, object : DrabeVanCommonUtil.BanCallback {
            override fun onConfirm() {
                menuDialog.setProgressVisible(true)
            }

            override fun onCancel2() {
                dismissLoading()
            }
        }, true)
    }

    /**
     * The request counts as successful only with a non-null result whose ret is 0; the server
     * message is shown in both cases, but the menu closes and the buttons refresh only on success.
     */
    private fun kickOutUser() {
        CommonRequestForLive.kickOutUser(targetUid, liveRecordId, object : ResultCallback<LiveSimpleData> {
            override fun onSuccess(result: LiveSimpleData?) {
                dismissLoading()
                menuDialog.setProgressVisible(false)
                if (result == null || result.ret != 0) {
                    showToast(result?.msg)
                } else {
                    showToast(result.msg)
                    menuDialog.dismiss()
                    if (isViewAlive()) {
                        updateButtons(bizUserInfo)
                    }
                }
            }

            override fun onError(code: Int, message: String) {
                dismissLoading()
                menuDialog.setProgressVisible(false)
                showToast(message)
            }
        })
    }

    /**
     * Unlike reportItemClick, the item name goes onto the trace builder as "item" rather than into
     * the params map.
     */
    private fun traceItemClick(item: String) {
        val map: MutableMap<String, String> = HashMap()
        map["uid"] = "" + targetUid
        ZalviDorManager.TraceBuilder()
                .setMetaId(33418)
                .setServiceId("dialogClick")
                .put("currPage", "liveRoom")
                .put("item", item)
                .put(LiveRoomInfoManager.getInstance().fillLiveParams(map))
                .createTrace()
    }

    /**
     * The parameter shadows the targetUid property. Context and fragment manager come from the
     * room fragment, so without one nothing is shown. A blank nickname is replaced by "该用户" (this
     * user).
     */
    private fun showKickOutConfirm(targetUid: Long) {
        if (targetUid == -1L || liveRecordId == -1L) {
            Logger.i(TAG, "targetId $targetUid  liveRecordId $liveRecordId")
            return
        }
        val context = if (roomFragment != null) roomFragment.context else null
        val fragmentManager = roomFragment?.childFragmentManager
        if (context == null || fragmentManager == null) {
            Logger.i(TAG, "context || fragmentManager empty")
            return
        }
        val nickname = userInfo?.getNickname()
        val userName = if (nickname.isNullOrBlank()) "该用户" else nickname
        SimpleConfirmDialog.create(context, fragmentManager, KickOutConfirmCallback(userName, this))
    }

    /**
     * Passes the message through unchanged, including null from a kick-out result.
     */
    private fun showToast(message: String?) {
        ToastUtil.showToast(message)
    }

    /**
     * Returns this so the callback can be set in a chain after construction.
     */
    fun setActionCallback(actionCallback: UserCardActionCallback?): LiveUserCardDialog {
        this.actionCallback = actionCallback
        return this
    }


    /**
     * Holds the owning dialog so that the kick request is sent only from the positive button;
     * cancelling sends nothing. The confirm dialog cannot be dismissed by touching outside and
     * uses 70% of the width.
     */
    private class KickOutConfirmCallback(private val nickname: String, private val owner: LiveUserCardDialog) : ConfirmEventAdapter() {
        override fun onConfigure(params: SimpleConfirmParams) {
            params.title = "确定将 $nickname 踢出直播间?"
            params.content = "踢出后，本场次用户将无法再次进入"
            params.positiveBtnContent = "踢出"
            params.canceledOnTouchOutside = false
            params.widthPercent = 0.7f
        }

        override fun onPositiveClicked() {
            owner.kickOutUser()
        }
    }

    /**
     * Affects later calls only: getDialogType and the mode-4 check in updateConnectButton read
     * mediaType each time they run.
     */
    fun setMediaType(mediaType: Int) {
        this.mediaType = mediaType
    }


    /**
     * Values returned by getDialogType for the audio, video and PK cases.
     */
    companion object {

        private const val DIALOG_TYPE_AUDIO = 4
        private const val DIALOG_TYPE_VIDEO = 3
        private const val DIALOG_TYPE_PK = 5
    }
}
