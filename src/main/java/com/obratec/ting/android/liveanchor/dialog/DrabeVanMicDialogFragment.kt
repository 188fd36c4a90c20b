/*
 * Runs a dialog for managing mic links, built as a ViewPager that holds a page from
 * createAnchorPage (id search with history, a head of group mic users, a PK start button) and a
 * page from audienceView (applicants, connected users and other users). Three lists hold the
 * audience state: micUserList for applicants, joinedMicUsers for connected users, and normalUsers
 * for everyone else. normalUsers is re-filtered in onChanged so it never keeps a uid found in the
 * other two. selectedUids records applicants already seen, so the tab red dot and MicStateCallback
 * get an unread count. Outside code pushes changes in through updateAudienceMicUser,
 * updateAudienceMicUserList, updateOnlineUser and updateOnlineUsers, while user actions go out
 * through IXmMicService, CommonRequestForLive and the shared settings LiveData. setMicMode must
 * run before onCreate; initContentView then builds both pages and posts applySettingsAndLayout to
 * choose the starting page.
 */
package com.obratec.ting.android.liveanchor.dialog

import login.UserInfoManager
import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.astuetz.PagerSlidingTabStrip
import com.obratec.ting.android.liveanchor.R as TabStripR
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.R as HostR
import com.obratec.ting.android.host.fragment.other.BaseLoadDialogFragment
import com.obratec.ting.android.host.view.bar.SwitchButton
import com.obratec.ting.android.live.R as LiveR
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter
import com.obratec.ting.android.live.host.R as DrabeVanR
import com.obratec.ting.android.liveanchor.R as AnchorR
import com.obratec.ting.android.liveanchor.adapter.QuataTixAdapter
import com.obratec.ting.android.liveanchor.adapter.QuataTixSearchAdapter
import com.obratec.ting.android.liveanchor.data.model.QuataTixSettingInfo
import com.obratec.ting.android.calravio.data.model.anchor.QuataTixUserInfo
import com.obratec.ting.android.calravio.data.model.anchor.MicNormalUserViewModel
import com.obratec.ting.android.calravio.data.model.mic.AnchorInvitedInfo
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive
import com.obratec.ting.android.calravio.view.mic.host.DrabeVanMicInviteHead
import com.obratec.ting.android.calravio.view.mic.host.DrabeVanMicInviteView
import com.obratec.ting.android.liveim.base.callback.ISendCallback
import com.obratec.ting.android.liveim.mic.api.IXmMicService
import com.obratec.ting.android.liveim.micmessage.constants.GroupMicStatus
import com.obratec.ting.android.liveimbase.micmessage.constants.MuteType
import com.obratec.ting.android.liveim.micmessage.constants.UserMicType
import com.obratec.ting.android.liveim.micmessage.entity.GroupOnlineUserListSyncResult
import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.SystemServiceManager
import app.abtest.ConfigCenterImpl
import app.progress.ConfirmDialogBuilder
import invite.InviteAnchorDialog
import app.ui.util.ViewUtils
import app.livelog.LiveLogger
import com.obratec.ting.android.liveanchor.R as LiveRes
import pager.MicPagerAdapter
import callback.ResultCallback
import app.toast.ToastManager2
import live.tracking.LiveRoomTracker
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import app.priletec.DrabeVanMicViewModel

/**
 * Takes the settings LiveData shared with the caller and an optional mic service. Every call on
 * the service goes through a safe call, so with a null service all mic actions silently do
 * nothing. The class is also the Observer of MicNormalUserViewModel's list, and its onChanged is
 * called directly whenever normalUsers must be re-filtered.
 */
class DrabeVanMicDialogFragment(
    mQuataTixSettingInfo: MutableLiveData<QuataTixSettingInfo>,
    mXmMicService: IXmMicService?,
) : BaseLoadDialogFragment(), Observer<List<QuataTixUserInfo>?> {
    /**
     * The switch handlers write updated settings back into this LiveData on success. That
     * re-triggers the observer registered in loadData, which reapplies the whole settings state.
     */
    var mQuataTixSettingInfo: MutableLiveData<QuataTixSettingInfo> = mQuataTixSettingInfo
        private set
    var mXmMicService: IXmMicService? = mXmMicService
        private set
    private var viewPager: ViewPager? = null
    var tabStrip: PagerSlidingTabStrip? = null
        private set
    var pagerAdapter: MicPagerAdapter? = null
        private set
    var settingPanel: View? = null
        private set
    var audienceSwitch: SwitchButton? = null
        private set
    var anchorSwitch: SwitchButton? = null
        private set
    private var multiAnchorIcon: ImageView? = null
    private var showAnimator: ObjectAnimator? = null
    private var hideAnimator: ObjectAnimator? = null
    private var micRecyclerView: RecyclerView? = null
    var searchLayout: View? = null
        private set
    private var searchList: RecyclerView? = null
    var cancelText: TextView? = null
        private set
    var clearSearchIcon: ImageView? = null
        private set
    var searchInput: EditText? = null
        private set
    private var micScrollView: ScrollView? = null
    var inviteHead: DrabeVanMicInviteHead? = null
        private set
    private var micDescText: TextView? = null
    var searchNoneText: TextView? = null
        private set
    private var searchContentLayout: RelativeLayout? = null
    private var clearRecordIcon: ImageView? = null
    private var startPkButton: Button? = null
    /**
     * Built in the audienceView getter around the same list instances declared below. Mutating
     * micUserList or normalUsers in place and then notifying is therefore enough to refresh it.
     * joinedMicUsers is replaced wholesale, so that list is handed over again through
     * updateJoinedUsers.
     */
    private var micAdapter: QuataTixAdapter? = null
    var searchAdapter: QuataTixSearchAdapter? = null
        private set
    private var normalUserViewModel: MicNormalUserViewModel? = null
    private var micViewModel: DrabeVanMicViewModel? = null
    private var clearRecordDialog: ConfirmDialogBuilder<*>? = null
    /**
     * Filled from micPkWhite. startPkButton is visible only when this and inviteMode are both
     * true.
     */
    private var anchorMicAllowed: Boolean = false
    /**
     * Set only by the audioMicWhite observer, which is registered only when micMode is 1. The
     * expression "micMode == 1 && !anchorMicOpen" recurs throughout the class. When it is true,
     * the pager holds only the audience page, at index 0; otherwise the audience page sits at
     * index 1.
     */
    private var anchorMicOpen: Boolean = false
    private var inviteMode: Boolean = false
    private var notOpenDescText: TextView? = null
    private var emptyListLayout: ViewGroup? = null
    /**
     * Users currently applying. The unread count and the red dot are derived from this list minus
     * selectedUids.
     */
    val micUserList: MutableList<QuataTixUserInfo> = ArrayList()
    /**
     * Replaced, not mutated, by updateOnlineUser, which stores the caller's list reference itself.
     */
    var joinedMicUsers: MutableList<QuataTixUserInfo> = ArrayList()
        private set
    private val normalUsers: MutableList<QuataTixUserInfo> = ArrayList()
    /**
     * Uids of applicants already shown on the audience tab. Example: with applicants 1, 2 and 3
     * and selectedUids holding only 1, the unread count becomes 2.
     */
    val selectedUids: MutableList<Long> = ArrayList()
    var micStateCallback: MicStateCallback? = null
    private var groupMicId: Long = 0
    var unreadMicCount: Int = 0
        private set
    var onlineUserResult: GroupOnlineUserListSyncResult? = null
        private set
    val logTag: String = "DrabeVanMicDialogFragment"
    /**
     * Upper bound on joinedMicUsers checked before inviting or accepting. With 5 connected users,
     * both paths show a toast and send nothing.
     */
    private val maxMicCount = 5
    /**
     * Read in onCreate to decide which white lists load and whether audioMicWhite is observed.
     * setMicMode therefore has to be called before the fragment is created.
     */
    private var micMode: Int = 1
    private var hasShown: Boolean = false
    private var roomId: Long = 0
    private var mAnchorUid: Long = 0
    /**
     * Starts true, which keeps the PK button disabled until setAnchorInvited(false) is followed by
     * a refresh through updateStartPkButton.
     */
    private var isAnchorInvited: Boolean = true
    /**
     * Both pages are assigned in initContentView. The audioMicWhite observer also reads them, so
     * they must be assigned before that observer receives a value.
     */
    lateinit var mAnchorMicList: MicPagerAdapter.Page
    lateinit var mAudienceMicList: MicPagerAdapter.Page
    /**
     * Each confirm dialog is created once and reused. Its listener is captured at creation, so the
     * target uid and nickname are kept in the fields below rather than taken from the first call's
     * parameters.
     */
    private var videoLinkDialog: ConfirmDialog? = null
    private var audienceLinkDialog: ConfirmDialog? = null
    private var videoLinkUid: Long = 0
    private var videoLinkNickname: String = ""
    private var audienceLinkUid: Long = 0
    private var audienceLinkNickname: String = ""

    /**
     * Logs a click trace, then picks a path from the current settings. If the audience mic
     * function is open, the invite goes through a confirm dialog that stops the current mic first.
     * Otherwise the room mic invite is sent at once. That branch needs a non-null nickname because
     * of the non-null assertion.
     */
    private fun onSearchItemClicked(position: Int, uid: Long, nickname: String?) {
        ZalviDorManager.TraceBuilder().setMetaId(33534)
            .setServiceId("dialogClick")
            .put("uid", uid.toString())
            .put("liveId", LiveRoomInfoManager.getInstance().getLiveId().toString())
            .put("roomId", LiveRoomInfoManager.getInstance().getRoomId().toString())
            .put("liveRoomName", LiveRoomInfoManager.getInstance().getRoomTitle())
            .put("liveRoomType", LiveRoomInfoManager.getInstance().getLiveType().toString())
            .put("isLiveAnchor", if (LiveRoomInfoManager.getInstance().isAnchor()) "1" else "0")
            .put("LiveBroadcastState", LiveRoomInfoManager.getInstance().getBroadcastState().toString())
            .put("uid", UserInfoManager.getUid2().toString())
            .put("anchorId", LiveRoomInfoManager.getInstance().getAnchorId().toString())
            .createTrace()
        val settingInfo = mQuataTixSettingInfo.value
        if (settingInfo != null && settingInfo.isAudienceMicFunctionOpen) {
            showAudienceLinkDialog(uid, nickname!!)
            return
        }
        // Send errors are ignored here; only a success shows a toast.
        mXmMicService?.inviteRoomMic(uid, nickname, object : ISendCallback {
            override fun onSendError(code: Int, message: String?) {
            }

            override fun onSendSuccess() {
                ToastManager2.showToast("\u6295\u5c4f\u9080\u8bf7\u53d1\u9001\u6210\u529f")
            }
        })
    }

    /**
     * Sends a join-mic invite; only a success shows a toast. The click trace is built right after
     * the asynchronous call, so it is recorded whatever the send outcome. The uid is merged with
     * the room parameters from fillLiveParams.
     */
    private fun sendMicInvite(uid: Long, nickname: String) {
        mXmMicService?.inviteJoinMic(uid, nickname, object : ISendCallback {
            override fun onSendError(code: Int, message: String?) {
            }

            override fun onSendSuccess() {
                ToastManager2.showToast("\u8fde\u9ea6\u9080\u8bf7\u53d1\u9001\u6210\u529f")
            }
        })
        val hashMap = HashMap<String, String>()
        hashMap["uid"] = uid.toString()
        ZalviDorManager.TraceBuilder().click(41433).put("currPage", "liveRoom")
            .put(LiveRoomInfoManager.getInstance().fillLiveParams(hashMap))
            .createTrace()
    }

    /**
     * Shows the invite history from micViewModel. A non-null list replaces the search adapter
     * data. A null or empty list hides searchContentLayout, and for null the adapter keeps its
     * previous data. Also called from onTextChanged whenever the search text becomes empty.
     */
    private fun observeSearchResults() {
        micViewModel?.invitedList?.observe(this) {
            if (it != null) {
                searchAdapter?.setData(it)
            }
            val size = it?.size ?: 0
            searchContentLayout?.visibility = if (it == null || size <= 0) View.GONE else View.VISIBLE
        }
    }

    /**
     * Stores the target, then builds the dialog on first use if a context exists. With no context
     * the dialog stays null, show is skipped, and the next call tries again. The texts and
     * typeface are applied again on every call.
     */
    private fun showAudienceLinkDialog(uid: Long, nickname: String) {
        audienceLinkUid = uid
        audienceLinkNickname = nickname
        if (audienceLinkDialog == null) {
            val context = context
            audienceLinkDialog = if (context != null) ConfirmDialog(
                context,
                "",
                "\u9080\u8bf7\u4e3b\u64ad\u8fde\u7ebf\uff0c\u5c06\u4f1a\u81ea\u52a8\u5173\u95ed\u89c2\u4f17\u8fde\u7ebf\u529f\u80fd",
                object : ConfirmDialog.ConfirmListener {
                    override fun onCancel() {
                        audienceLinkDialog?.dismiss()
                    }

                    override fun onConfirm() {
                        audienceLinkDialog?.dismiss()
                        // Reads the fields at confirm time so a reused dialog acts on the user
                        // from the latest call.
                        val uid = audienceLinkUid
                        val nickname = audienceLinkNickname
                        // Stops the current mic first and sends the room mic invite only after
                        // that stop succeeds. Errors at either step are ignored.
                        mXmMicService?.stopMic(object : ISendCallback {
                            override fun onSendError(code: Int, message: String?) {
                            }

                            override fun onSendSuccess() {
                                mXmMicService?.inviteRoomMic(uid, nickname, object : ISendCallback {
                                    override fun onSendError(code: Int, message: String?) {
                                    }

                                    override fun onSendSuccess() {
                                    }
                                })
                            }
                        })
                    }
                }) else null
            val audienceLinkDialog2 = audienceLinkDialog
            audienceLinkDialog2?.setCanceledOnTouchOutside(false)
        }
        val audienceLinkDialog3 = audienceLinkDialog
        audienceLinkDialog3?.setConfirmText("\u7ee7\u7eed\u9080\u8bf7")
        val audienceLinkDialog4 = audienceLinkDialog
        audienceLinkDialog4?.setConfirmTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        audienceLinkDialog?.setCancelText("\u53d6\u6d88")
        audienceLinkDialog?.show()
    }

    /**
     * Works like showAudienceLinkDialog. Here, confirming first disconnects the currently joined
     * user, then sends the join invite and marks the user's status.
     */
    private fun showVideoLinkDialog(uid: Long, nickname: String) {
        videoLinkUid = uid
        videoLinkNickname = nickname
        if (videoLinkDialog == null) {
            val context = context
            videoLinkDialog = if (context != null) ConfirmDialog(
                context,
                "\u63d0\u793a",
                "\u60a8\u5f53\u524d\u6b63\u5728\u8fdb\u884c\u89c6\u9891\u8fde\u7ebf\uff0c\u82e5\u7ee7\u7eed\u9080\u8bf7\uff0c\u89c6\u9891\u8fde\u7ebf\u5c06\u4f1a\u88ab\u65ad\u5f00",
                object : ConfirmDialog.ConfirmListener {
                    override fun onCancel() {
                        videoLinkDialog?.dismiss()
                    }

                    override fun onConfirm() {
                        videoLinkDialog?.dismiss()
                        val uid = videoLinkUid
                        val nickname = videoLinkNickname
                        // Only the first joined user is kicked out, matching hasVideoMic, which
                        // checks only index 0. The invite is sent only when that kick succeeds;
                        // with no joined user it is sent at once.
                        if (joinedMicUsers.size > 0) {
                            val joinedUid = joinedMicUsers[0].uid
                            kickOutJoinAnchor(joinedUid) { sendMicInvite(uid, nickname); setAudienceStatus(uid) }
                        } else {
                            sendMicInvite(uid, nickname)
                            setAudienceStatus(uid)
                        }
                    }
                }) else null
            val videoLinkDialog2 = videoLinkDialog
            videoLinkDialog2?.setCanceledOnTouchOutside(false)
        }
        val videoLinkDialog3 = videoLinkDialog
        videoLinkDialog3?.setConfirmText("\u7ee7\u7eed\u9080\u8bf7")
        videoLinkDialog?.setCancelText("\u53d6\u6d88\u9080\u8bf7")
        val videoLinkDialog4 = videoLinkDialog
        if (videoLinkDialog4 != null) {
            videoLinkDialog4.setConfirmTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        }
        videoLinkDialog?.show()
    }

    /**
     * Sets only the enabled state and the colours; callers set visibility separately. While
     * isAnchorInvited is true the button is disabled and greyed. The text colour is applied only
     * when a context is available.
     */
    private fun updateStartPkButton() {
        if (isAnchorInvited) {
            startPkButton?.isEnabled = false
            context?.let {
                startPkButton?.setTextColor(ContextCompat.getColor(it, HostR.color.host_color_cfcfcf))
            }
            startPkButton?.setBackgroundResource(LiveRes.drawable.live_btn_corner8_background_enable_false)
        } else {
            startPkButton?.isEnabled = true
            context?.let {
                startPkButton?.setTextColor(ContextCompat.getColor(it, HostR.color.white))
            }
            startPkButton?.setBackgroundResource(LiveRes.drawable.live_btn_corner8_background)
        }
    }

    /**
     * Each access inflates a fresh layout and replaces micRecyclerView, emptyListLayout and
     * micAdapter. initContentView reads it once. The adapter receives the live list instances, not
     * copies.
     */
    private val audienceView: View
        get() {
            val inflate = LayoutInflater.from(context)
                .inflate(AnchorR.layout.liveanchor_layout_mic_list, null)
            micRecyclerView =
                inflate.findViewById(LiveRes.id.live_mic_list)
            emptyListLayout =
                inflate.findViewById(LiveRes.id.live_layout_empty_list)
            micRecyclerView?.layoutManager = LinearLayoutManager(context)
            micAdapter = QuataTixAdapter(context, micUserList, joinedMicUsers, normalUsers)
            micAdapter?.setOnMicActionListener(object : QuataTixAdapter.OnMicActionListener {
                override fun onMuteClick(position: Int, uid: Long, muteType: Int) {
                    // The boolean passed is whether the clicked row's muteType equals
                    // MuteType.MUTE_TYPE_UNMUTE. Failures show the service message; success does
                    // nothing here. The click trace is built after the call, regardless of the
                    // result.
                    mXmMicService?.mute(uid, muteType == MuteType.MUTE_TYPE_UNMUTE.value, object : ISendCallback {
                        override fun onSendError(code: Int, message: String?) {
                            ToastUtil.showFailToast(message)
                        }

                        override fun onSendSuccess() {
                        }
                    })
                    ZalviDorManager.TraceBuilder().setMetaId(33557).setServiceId("dialogClick")
                        .put("uid", uid.toString())
                        .put("liveId", LiveRoomInfoManager.getInstance().getLiveId().toString())
                        .put("roomId", LiveRoomInfoManager.getInstance().getRoomId().toString())
                        .put("liveRoomName", LiveRoomInfoManager.getInstance().getRoomTitle())
                        .put("liveRoomType", LiveRoomInfoManager.getInstance().getLiveType().toString())
                        .put("isLiveAnchor", if (LiveRoomInfoManager.getInstance().isAnchor()) "1" else "0")
                        .put("LiveBroadcastState", LiveRoomInfoManager.getInstance().getBroadcastState().toString())
                        .put("uid", UserInfoManager.getUid2().toString())
                        .put("anchorId", LiveRoomInfoManager.getInstance().getAnchorId().toString())
                        .createTrace()
                }

                // The checks run in a fixed order. An active anchor link blocks everything, and
                // this requires micStateCallback to be set. A connected video user leads to the
                // confirm dialog even when the seats are not full. A full list of 5 shows a toast.
                // Only then is the invite sent and the user marked.
                override fun onInviteClick(position: Int, uid: Long, userMicType: Int, nickname: String) {
                    if (micStateCallback!!.isAnchorMicLinking()) {
                        ToastUtil.showFailToast("\u5f53\u524d\u5904\u4e8e\u4e3b\u64ad\u8fde\u7ebf\u4e2d\uff0c\u65e0\u6cd5\u8fdb\u884c\u89c2\u4f17\u8fde\u9ea6")
                        return
                    }
                    if (hasVideoMic()) {
                        showVideoLinkDialog(uid, nickname)
                        return
                    }
                    if (joinedMicUsers.size >= maxMicCount) {
                        ToastManager2.showToast("\u9ea6\u4f4d\u5df2\u6ee1")
                        return
                    }
                    sendMicInvite(uid, nickname)
                    setAudienceStatus(uid)
                }

                override fun onAcceptClick(position: Int, uid: Long, micType: Int) {
                    ZalviDorManager.TraceBuilder().setMetaId(33557).setServiceId("dialogClick")
                        .put("uid", uid.toString())
                        .put("liveId", LiveRoomInfoManager.getInstance().getLiveId().toString())
                        .put("roomId", LiveRoomInfoManager.getInstance().getRoomId().toString())
                        .put("liveRoomName", LiveRoomInfoManager.getInstance().getRoomTitle())
                        .put("liveRoomType", LiveRoomInfoManager.getInstance().getLiveType().toString())
                        .put("isLiveAnchor", if (LiveRoomInfoManager.getInstance().isAnchor()) "1" else "0")
                        .put("LiveBroadcastState", LiveRoomInfoManager.getInstance().getBroadcastState().toString())
                        .put("anchorId", LiveRoomInfoManager.getInstance().getAnchorId().toString())
                        .createTrace()
                    // Guards against a position that no longer fits micUserList, for example after
                    // the list shrank before the click was handled.
                    if (position >= micUserList.size) {
                        return
                    }
                    requestMicJoin(uid, micType)
                }

                // Disconnects without a follow-up action; a failure shows the service message.
                override fun onHangUpClick(position: Int, uid: Long, user: QuataTixUserInfo) {
                    kickOutJoinAnchor(uid)
                    ZalviDorManager.TraceBuilder().setMetaId(33558).setServiceId("dialogClick")
                        .put("uid", uid.toString())
                        .put("liveId", LiveRoomInfoManager.getInstance().getLiveId().toString())
                        .put("roomId", LiveRoomInfoManager.getInstance().getRoomId().toString())
                        .put("liveRoomName", LiveRoomInfoManager.getInstance().getRoomTitle())
                        .put("liveRoomType", LiveRoomInfoManager.getInstance().getLiveType().toString())
                        .put("isLiveAnchor", if (LiveRoomInfoManager.getInstance().isAnchor()) "1" else "0")
                        .put("LiveBroadcastState", LiveRoomInfoManager.getInstance().getBroadcastState().toString())
                        .put("uid", UserInfoManager.getUid2().toString())
                        .put("anchorId", LiveRoomInfoManager.getInstance().getAnchorId().toString())
                        .createTrace()
                }
            })
            micRecyclerView?.adapter = micAdapter
            return inflate
        }

    /**
     * Looks only at the first connected user; an empty list gives false.
     */
    private fun hasVideoMic(): Boolean {
        return joinedMicUsers.size > 0 && joinedMicUsers[0].mMicType == UserMicType.USER_MIC_TYPE_VIDEO.value
    }

    fun updateAudienceMicUser(user: QuataTixUserInfo, isJoin: Boolean) {
        LiveLogger.logInfoTag("\u8fde\u9ea6\u5217\u8868:", "updateAudienceMicUser: " + user.mNickName + "  " + isJoin)
        // The removal inside this loop is followed straight away by a return, so the iterator
        // never advances after the list has been modified.
        for (mic in micUserList) {
            // A user who leaves the applying list without joining is moved back into normalUsers
            // in one step.
            if (mic.uid == user.uid && !isJoin) {
                micUserList.remove(mic)
                // Any entry with the same uid is removed from joinedMicUsers.
                joinedMicUsers.removeIf { joined -> joined.uid == user.uid }
                micAdapter?.updateJoinedUsers(joinedMicUsers)
                selectedUids.remove(mic.uid)
                updateEmptyState()
                updateAudienceSwitchState()
                // onChanged re-filters normalUsers by uid against the joined and applying lists,
                // so the user appears only if it is in neither.
                normalUsers.add(user)
                onChanged(normalUsers)
                return
            }
        }
        // The loop above matches only leave events. A join for a uid already in micUserList
        // therefore appends a second entry.
        if (isJoin) {
            micUserList.add(user)
            joinedMicUsers.removeIf { joined -> joined.uid == user.uid }
            micAdapter?.updateJoinedUsers(joinedMicUsers)
            updateEmptyState()
            updateAudienceSwitchState()
            // remove relies on the equality of QuataTixUserInfo, but the onChanged call below
            // drops the user from normalUsers by uid either way.
            normalUsers.remove(user)
            onChanged(normalUsers)
        }
    }

    /**
     * Replaces the applicant list wholesale. It then re-runs the empty state, the unread count and
     * the normalUsers filter against the new applicants.
     */
    fun updateAudienceMicUserList(list: List<QuataTixUserInfo>) {
        LiveLogger.logInfoTag("\u8fde\u9ea6\u5217\u8868:", "updateAudienceMicUserList: " + list.size + "  ")
        micUserList.clear()
        micUserList.addAll(list)
        micAdapter?.notifyDataSetChanged()
        updateEmptyState()
        updateAudienceSwitchState()
        onChanged(normalUsers)
    }

    /**
     * Despite its name, this maintains the unread count and the red dot on the audience tab. If
     * the dialog is showing and that tab is the current page, every current applicant is marked as
     * seen and the count drops to 0. Otherwise the count is the number of applicants not yet in
     * selectedUids. Example: applicants 4 and 5 with selectedUids holding only 4 gives a dot of 1.
     */
    fun updateAudienceSwitchState() {
        val dialog = dialog
        if (dialog != null && dialog.isShowing) {
            if (viewPager?.currentItem == (if (micMode == 1 && !anchorMicOpen) 0 else 1)) {
                selectedUids.clear()
                if (micUserList.isNotEmpty()) {
                    micUserList.forEach { mic: QuataTixUserInfo -> selectedUids.add(mic.uid) }
                }
                unreadMicCount = 0
                tabStrip?.showRedDot(
                    if (micMode == 1 && !anchorMicOpen) 0 else 1,
                    0
                )
                micStateCallback?.onUnreadCountChanged(0)
                return
            }
        }
        // Applying users that have not been seen on the audience tab yet
        val filter =
            micUserList.filter { mic: QuataTixUserInfo -> !selectedUids.contains(mic.uid) }
        unreadMicCount = filter.size
        tabStrip?.showRedDot(
            if (micMode == 1 && !anchorMicOpen) 0 else 1,
            unreadMicCount
        )
        micStateCallback?.onUnreadCountChanged(unreadMicCount)
    }

    /**
     * The confirm dialog appears when the first connected user is on video, or when it is on audio
     * and the new request is for video, because && binds tighter than ||. Example: audio connected
     * plus a new audio request goes straight to acceptAudience. There the seat limit still
     * applies.
     */
    private fun requestMicJoin(uid: Long, micType: Int) {
        if (micStateCallback!!.isAnchorMicLinking()) {
            ToastUtil.showFailToast("\u5f53\u524d\u5904\u4e8e\u4e3b\u64ad\u8fde\u7ebf\u4e2d\uff0c\u65e0\u6cd5\u8fdb\u884c\u89c2\u4f17\u8fde\u9ea6")
            return
        }

        if (joinedMicUsers.isNotEmpty() &&
            (joinedMicUsers[0].mMicType == UserMicType.USER_MIC_TYPE_VIDEO.value
                    || joinedMicUsers[0].mMicType == UserMicType.USER_MIC_TYPE_AUDIO.value
                    && micType == UserMicType.USER_MIC_TYPE_VIDEO.value)
        ) {
            ConfirmDialogBuilder<ConfirmDialogBuilder<*>>(activity)
                .setTitle("\u8fde\u7ebf\u786e\u8ba4").setMessage("\u63a5\u6536\u65b0\u7533\u8bf7\u5c06\u81ea\u52a8\u6302\u65ad\u672c\u6b21\u8fde\u7ebf\uff0c\u662f\u5426\u786e\u8ba4\uff1f")
                .setOkButton("\u786e\u8ba4") {
                    // Kicks out every connected user from a snapshot copy, so later changes to
                    // joinedMicUsers during the asynchronous kicks do not alter the loop. Only the
                    // last kick carries a callback, so the outcomes of the earlier kicks are not
                    // observed.
                    val currentJoinedUsers = ArrayList(joinedMicUsers)
                    for ((index, joinedMicUser) in currentJoinedUsers.withIndex()) {
                        // Accept the new user once the last connected user has been kicked out
                        mXmMicService?.kickOutJoinAnchor(
                            joinedMicUser.uid,
                            if (index != currentJoinedUsers.size - 1) null else object : ISendCallback {
                                override fun onSendError(code: Int, message: String?) {
                                }

                                override fun onSendSuccess() {
                                    acceptAudience(uid)
                                }
                            })
                    }
                }.showConfirm()
        } else {
            acceptAudience(uid)
        }
    }

    /**
     * Shows the "not open" note only when audience applications are disallowed, and never on page
     * 0. Setting anchorSwitch here re-enters its listener, but that listener returns early because
     * the new value equals isAnchorMicEnable.
     */
    fun applyMicSettings(settingInfo: QuataTixSettingInfo) {
        updateEmptyState()
        if (settingInfo.getIsAllowAudienceApply()) {
            notOpenDescText?.visibility = View.GONE
        } else {
            updateAudienceSwitchState()
            notOpenDescText?.visibility = View.VISIBLE
        }

        refreshAudienceSwitch()

        anchorSwitch?.isChecked = settingInfo.isAnchorMicEnable

        if (viewPager?.currentItem == 0) {
            notOpenDescText?.visibility = View.GONE
        }
    }

    /**
     * A null adapter, before audienceView has been built, falls into the else branch; the views
     * are null then too.
     */
    fun updateEmptyState() {
        val count = micAdapter?.itemCount
        if (null != count && count == 0) {
            emptyListLayout?.visibility = View.VISIBLE
            micRecyclerView?.visibility = View.GONE
        } else {
            emptyListLayout?.visibility = View.GONE
            micRecyclerView?.visibility = View.VISIBLE
        }
    }

    /**
     * The switch is checked only when the audience mic function is open and applications are
     * allowed. With no settings value it is unchecked.
     */
    fun refreshAudienceSwitch() {
        val isChecked = mQuataTixSettingInfo.value?.let { settingInfo ->
            settingInfo.isAudienceMicFunctionOpen &&
                    settingInfo.getIsAllowAudienceApply()
        } ?: false
        audienceSwitch?.isChecked = isChecked
    }

    /**
     * Users who were connected but are missing from the new list are copied into fresh
     * QuataTixUserInfo objects. Only the fields set below are copied; the rest keep their
     * defaults. The copies then go back into normalUsers. Example: connected 1 and 2 with new list
     * 2 copies user 1. onChanged still drops user 1 if it is applying.
     */
    fun updateOnlineUser(users: MutableList<QuataTixUserInfo>) {
        LiveLogger.logInfoTag("\u8fde\u9ea6\u5217\u8868:", "updateOnlineUser: " + users.size + "  ")
        val list = mutableListOf<QuataTixUserInfo>()

        // 获取当前在线用户的 uid 列表
        val onlineUids = users.map { it.uid }
        joinedMicUsers.filter { user -> !onlineUids.contains(user.uid) }
            .forEach { user ->
                val newUser = QuataTixUserInfo().apply {
                    isAdmin = user.isAdmin
                    uid = user.uid
                    mAvatar = user.mAvatar
                    mWealthLevel = user.mWealthLevel
                    mNickName = user.mNickName
                    tags = user.tags
                }
                list.add(newUser)
            }
        LiveCommonUtils2.LiveLog.logInfoWithTag(logTag, users.toString())
        // Stores the caller's list reference, so later changes the caller makes to it show up
        // here. The adapter, built with the old reference, is handed the new one next.
        this.joinedMicUsers = users
        micAdapter?.updateJoinedUsers(users)
        updateEmptyState()
        normalUsers.addAll(list)
        onChanged(normalUsers)
    }

    /**
     * Takes the mic type from the matching applicant entry and falls back to audio when the uid is
     * not applying.
     */
    fun requestMicJoinForUid(uid: Long) {
        var mType = UserMicType.USER_MIC_TYPE_AUDIO.value
        for (model in micUserList) {
            if (model.uid == uid) {
                mType = model.mMicType
                break
            }
        }
        requestMicJoin(uid, mType)
    }

    /**
     * The seat check uses joinedMicUsers as it is at call time. On success the whole dialog is
     * dismissed. On failure a fallback text is shown when the message is empty, and the message is
     * reported to the log.
     */
    internal fun acceptAudience(uid: Long) {
        if (joinedMicUsers.size >= maxMicCount) {
            ToastManager2.showToast("\u9ea6\u4f4d\u5df2\u6ee1")
            return
        }
        mXmMicService?.responseJoinAnchor(uid, true, object : ISendCallback {
            override fun onSendError(code: Int, message: String?) {
                ToastUtil.showFailToast(
                    if (TextUtils.isEmpty(message)) "\u672a\u80fd\u4e0e\u89c2\u4f17\u5efa\u7acb\u8fde\u7ebf\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5" else message
                )
                LiveXdcsReporter.postXdcsLog(
                    logTag,
                    "connect audience failed:$message"
                )
            }

            override fun onSendSuccess() {
                ToastUtil.showSuccessToast("\u63a5\u901a\u89c2\u4f17\u6210\u529f")
                dismiss()
            }
        })
    }

    /**
     * successAction runs only on a successful send. A failure only shows the service message.
     */
    private fun kickOutJoinAnchor(uid: Long, successAction: (() -> Unit)? = null) {
        mXmMicService?.kickOutJoinAnchor(uid, object : ISendCallback {
            override fun onSendError(code: Int, message: String?) {
                ToastUtil.showFailToast(message)
            }

            override fun onSendSuccess() {
                successAction?.invoke()
            }
        })
    }

    private fun searchInviteInfo(fmId: String) {
        // Non-numeric input is shown as no match. The only caller passes raw search text after
        // checking it is non-empty.
        val searchId = fmId.toLongOrNull() ?: run { showSearchNone(); return }
        CommonRequestForLive.queryInviteInfo(searchId, object : ResultCallback<List<AnchorInvitedInfo>> {
            override fun onSuccess(list: List<AnchorInvitedInfo>?) {
                // A result counts as a match only if its first entry has a non-zero userId; any
                // other non-null result shows the "none" state. Errors only show a toast and leave
                // the earlier results on screen.
                if (list != null && list.isNotEmpty() && list[0].userId != 0L) {
                    searchNoneText?.visibility = View.GONE
                    searchAdapter?.setData(list)
                    return
                }
                showSearchNone()
            }

            override fun onError(code: Int, message: String?) {
                ToastUtil.showFailToast(message)
            }
        })
    }

    private fun showSearchNone() {
        searchNoneText?.visibility = View.VISIBLE
        searchAdapter?.setData(ArrayList())
    }

    /**
     * Read only when updateStartPkButton next runs, that is on setInviteMode or on a micPkWhite
     * emission.
     */
    fun setAnchorInvited(anchorInvited: Boolean) {
        isAnchorInvited = anchorInvited
    }

    fun setMicMode(micMode: Int) {
        this.micMode = micMode
    }

    /**
     * Used by loadData for the normal-user query, so this must be set before loadData runs.
     */
    fun setRoomId(roomId: Long) {
        this.roomId = roomId
    }

    fun setAnchorUid(anchorUid: Long) {
        this.mAnchorUid = anchorUid
    }

    override fun getContainerLayoutId(): Int {
        return AnchorR.layout.liveanchor_dialog_host_mic
    }

    /**
     * The settings observer fires on every value set, including the write-backs from the switch
     * handlers. The normal-user list is requested only when the "chat_invite_switch" config flag
     * is on; otherwise normalUsers is filled only by updateOnlineUser and the other push paths.
     */
    override fun loadData() {
        mQuataTixSettingInfo.observe(this) { settingInfo ->
            applyMicSettingState(settingInfo)
        }
        if (ConfigCenterImpl.getInstance().getBoolOrDefault("live", "chat_invite_switch", false)) {
            normalUserViewModel?.queryNormalUserList(4, roomId, mAnchorUid)
        }
        micViewModel?.loadMicPkHistory()
    }

    /**
     * Wires the settings panel of the dialog. The casts throw if a view is missing from the
     * layout. When micMode is 1, the anchor switch rows are hidden unless anchorMicOpen is true;
     * the audioMicWhite observer reapplies that visibility once its value arrives.
     */
    fun bindSettingViews() {
        if (micMode == 1) {
            ViewUtils.setVisibilityAll(if (anchorMicOpen) View.VISIBLE else View.GONE,
                findViewById(LiveRes.id.live_anchor_iv),
                findViewById(LiveRes.id.live_anchor_desc_tv),
                findViewById(LiveRes.id.live_anchor_tv))
        }
        settingPanel = findViewById(LiveRes.id.live_mic_setting)

        audienceSwitch = findViewById(LiveRes.id.live_audience_iv) as SwitchButton
        anchorSwitch = findViewById(LiveRes.id.live_anchor_iv) as SwitchButton
        multiAnchorIcon = findViewById(LiveRes.id.live_multi_anchor_iv) as ImageView

        // Turning off state saving keeps the checked state coming only from refreshAudienceSwitch,
        // never from restored view state.
        audienceSwitch?.isSaveEnabled = false
        refreshAudienceSwitch()

        // Each click builds a new animator that slides the panel in from the right edge over 200
        // ms. The panel is set to VISIBLE only when the animation ends.
        findViewById(LiveRes.id.live_tv_setting).setOnClickListener {
            searchInput?.clearFocus()
            showAnimator = ObjectAnimator.ofFloat(settingPanel, "translationX",
                DensityUtils.getScreenWidth(context).toFloat(), 0f)
            showAnimator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    settingPanel?.visibility = View.VISIBLE
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {
                }
            })
            showAnimator?.duration = 200
            showAnimator?.start()

            ZalviDorManager.TraceBuilder().setMetaId(33527).setServiceId("dialogClick")
                .put("item", "\u4e3b\u64ad\u8fde\u7ebf")
                .put("liveId", LiveRoomInfoManager.getInstance().getLiveId().toString())
                .put("roomId", LiveRoomInfoManager.getInstance().getRoomId().toString())
                .put("liveRoomName", LiveRoomInfoManager.getInstance().getRoomTitle())
                .put("liveRoomType", LiveRoomInfoManager.getInstance().getLiveType().toString())
                .put("isLiveAnchor", if (LiveRoomInfoManager.getInstance().isAnchor()) "1" else "0")
                .put("LiveBroadcastState", LiveRoomInfoManager.getInstance().getBroadcastState().toString())
                .put("uid", UserInfoManager.getUid2().toString())
                .put("anchorId", LiveRoomInfoManager.getInstance().getAnchorId().toString())
                .createTrace()
        }

        // Checking the switch sets the join-mic flag to on; unchecking sets it to off. A
        // programmatic refresh that matches the current settings returns at the guard without
        // sending anything. On failure the switch is reset from the settings. On success the
        // settings LiveData is not updated here.
        audienceSwitch?.setOnCheckedChangeListener { _, z: Boolean ->
            val settingInfo = mQuataTixSettingInfo.value ?: return@setOnCheckedChangeListener

            val currentState = settingInfo.isAudienceMicFunctionOpen && settingInfo.getIsAllowAudienceApply()
            if (z == currentState) return@setOnCheckedChangeListener
            if (!z) {
                mXmMicService?.setJoinMicFlag(false, object : ISendCallback {
                    override fun onSendError(code: Int, message: String?) {
                        ToastUtil.showFailToast(
                            if (TextUtils.isEmpty(message)) "\u5f53\u524d\u7f51\u7edc\u72b6\u51b5\u4e0d\u4f73\uff0c\u8bf7\u7a0d\u540e\u5c1d\u8bd5" else message
                        )
                        refreshAudienceSwitch()
                    }

                    override fun onSendSuccess() {
                        ToastUtil.showSuccessToast("\u5173\u95ed\u89c2\u4f17\u8fde\u7ebf\u529f\u80fd\u6210\u529f")
                    }
                })
            } else {
                mXmMicService?.setJoinMicFlag(true, object : ISendCallback {
                    override fun onSendError(code: Int, message: String?) {
                        ToastUtil.showFailToast(
                            if (TextUtils.isEmpty(message)) "\u5f53\u524d\u7f51\u7edc\u72b6\u51b5\u4e0d\u4f73\uff0c\u8bf7\u7a0d\u540e\u5c1d\u8bd5" else message
                        )
                        refreshAudienceSwitch()
                    }

                    override fun onSendSuccess() {
                        ToastUtil.showSuccessToast("\u5f00\u542f\u89c2\u4f17\u8fde\u7ebf\u529f\u80fd\u6210\u529f")
                    }
                })
            }
        }
        // Sends the toggled anchor flag with the multi-anchor flag unchanged. Example: with anchor
        // mic enabled, unchecking sends 0 with the current multi value. On success the mutated
        // settings are posted back, which reapplies every view. On error or a false result the
        // switch is reset, and the guard above stops that reset from sending again.
        anchorSwitch?.setOnCheckedChangeListener { _, z: Boolean ->
            val settingInfo = mQuataTixSettingInfo.value ?: return@setOnCheckedChangeListener
            if (z == settingInfo.isAnchorMicEnable) return@setOnCheckedChangeListener
            CommonRequestForLive.modifyUserMicAuthConfig(if (!settingInfo.isAnchorMicEnable) 1 else 0, if (settingInfo.isMultiAnchorMicEnable) 1 else 0, object : ResultCallback<Boolean> {
                override fun onError(code: Int, message: String?) {
                    ToastUtil.showFailToast(message)
                    anchorSwitch?.isChecked = settingInfo.isAnchorMicEnable
                }

                override fun onSuccess(result: Boolean?) {
                    if (result == true) {
                        settingInfo.isAnchorMicEnable = z
                        mQuataTixSettingInfo.value = settingInfo
                    } else {
                        anchorSwitch?.isChecked = settingInfo.isAnchorMicEnable
                    }
                }
            })
        }

        // Toggles only the multi-anchor flag and keeps the anchor flag. The settings are posted
        // back only on a true result.
        multiAnchorIcon?.setOnClickListener {
            mQuataTixSettingInfo.value?.let { settingInfo ->
                CommonRequestForLive.modifyUserMicAuthConfig(if (settingInfo.isAnchorMicEnable) 1 else 0, if (!settingInfo.isMultiAnchorMicEnable) 1 else 0, object : ResultCallback<Boolean> {
                    override fun onError(code: Int, message: String?) {
                        ToastUtil.showFailToast(message)
                    }

                    override fun onSuccess(result: Boolean?) {
                        if (result == true) {
                            settingInfo.isMultiAnchorMicEnable = !settingInfo.isMultiAnchorMicEnable
                            mQuataTixSettingInfo.value = settingInfo
                        }
                    }
                })
            }
        }

        // Mirror of the show animation: the panel slides to the screen width and becomes GONE at
        // the end.
        findViewById(LiveRes.id.live_back_iv).setOnClickListener {
            hideAnimator = ObjectAnimator.ofFloat(settingPanel, "translationX",
                0f,
                DensityUtils.getScreenWidth(context).toFloat()
            )
            hideAnimator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    settingPanel?.visibility = View.GONE
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {
                }
            })
            hideAnimator?.duration = 200
            hideAnimator?.start()
        }
    }

    /**
     * Shown through the parent fragment's manager, so the PK dialog outlives this dialog, which
     * the caller dismisses right after. With no parent fragment nothing is shown.
     */
    private fun openStartPkDialog() {
        parentFragment?.fragmentManager?.let {
            val dialogPk = LiveStartMicPkDialog.newInstance(null, micMode)
            dialogPk.show(it, "LiveStartMicPkDialog")
        }
    }

    /**
     * Invite mode shows the mic user head and its scroll view and hides the search area; the other
     * mode does the reverse. The PK button is refreshed and shown only in invite mode with PK
     * allowed.
     */
    internal fun setInviteMode(isInviteMode: Boolean) {
        searchLayout?.visibility = if (isInviteMode) View.GONE else View.VISIBLE
        inviteHead?.visibility = if (isInviteMode) View.VISIBLE else View.GONE
        micScrollView?.visibility = if (isInviteMode) View.VISIBLE else View.GONE
        this.inviteMode = isInviteMode
        updateStartPkButton()
        startPkButton?.visibility = if (inviteMode && anchorMicAllowed) View.VISIBLE else View.GONE
    }

    /**
     * Only users in normalUsers are updated; an unknown uid changes nothing.
     */
    private fun setAudienceStatus(uid: Long) {
        val user = normalUsers.firstOrNull { it.uid == uid }
        if (user != null) {
            user.mUserStatus = 2
            micAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * The result is stored even when the UI cannot be updated, so initContentView and
     * applyMicSettingState can apply it later. Invite mode needs at least two online users. The
     * current user, found by uid, is moved to the front when its uid is positive. Example: online
     * [A, self, B] becomes [self, A, B].
     */
    fun updateOnlineUsers(info: GroupOnlineUserListSyncResult?) {
        onlineUserResult = info
        groupMicId = info?.groupMicId ?: 0
        if (canUpdateUi()) {
            if (info?.mOnlineUsers != null && info.mOnlineUsers.isNotEmpty() && info.mOnlineUsers.size != 1) {
                val arrayList = mutableListOf<DrabeVanMicInviteView.MicUserModel>()
                val selfModel = DrabeVanMicInviteView.MicUserModel()
                info.mOnlineUsers.forEach { user ->
                    if (user.userId != UserInfoManager.getUid2()) {
                        val model = DrabeVanMicInviteView.MicUserModel()
                        model.uid = user.userId
                        model.nickName = user.nickname
                        model.status = if (user.groupMicStatus == GroupMicStatus.GROUP_MIC_STATUS_NORMAL) 3 else 2
                        model.groupMicId = info.groupMicId
                        arrayList.add(model)
                    } else {
                        selfModel.uid = user.userId
                        selfModel.nickName = user.nickname
                        selfModel.status = if (user.groupMicStatus == GroupMicStatus.GROUP_MIC_STATUS_NORMAL) 3 else 2
                        selfModel.groupMicId = info.groupMicId
                    }
                }
                if (selfModel.uid > 0) {
                    arrayList.add(0, selfModel)
                }
                inviteHead?.updateMicUsers(arrayList)
                setInviteMode(true)
            } else {
                inviteHead?.clearAllMics()
                // A single online user leaves the cancel text visible but keeps search mode.
                cancelText?.visibility = if ((onlineUserResult?.mOnlineUsers?.size ?: 0) > 0) View.VISIBLE else View.GONE
                setInviteMode(false)
            }
        }
    }

    /**
     * Runs for every settings change and uses the same rule of more than one stored online user to
     * choose invite mode.
     */
    private fun applyMicSettingState(micSettingInfo: QuataTixSettingInfo) {
        applyMicSettings(micSettingInfo)
        if ((onlineUserResult?.mOnlineUsers?.size ?: 0) > 1) {
            setInviteMode(true)
            return
        }
        cancelText?.visibility = if ((onlineUserResult?.mOnlineUsers?.size ?: 0) > 0) View.VISIBLE else View.GONE
        setInviteMode(false)
    }

    fun showDialog(manager: FragmentManager, tag: String?) {
        hasShown = true
        show(manager, tag)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Marks the dialog as shown when the audience list already has entries; showDialog sets
        // the mark unconditionally.
        if ((micAdapter?.itemCount ?: 0) > 0) {
            hasShown = true
        }
        super.show(manager, tag)
    }

    /**
     * The filtered copy is built before normalUsers is cleared. Passing normalUsers itself, as the
     * internal callers do, therefore works. A null list leaves normalUsers as is but still
     * refreshes the empty state.
     */
    override fun onChanged(micUsers: List<QuataTixUserInfo>?) {
        val uids1 = joinedMicUsers.map { it.uid }
        val uids2 = micUserList.map { it.uid }
        micUsers?.let {
            // Keep only users that are neither connected nor applying
            val mList = it.filter { user -> !uids1.contains(user.uid) && !uids2.contains(user.uid) }
                .toMutableList()
            normalUsers.clear()
            normalUsers.addAll(mList)
            micAdapter?.notifyDataSetChanged()
        }
        updateEmptyState()
    }

    /**
     * The order matters. createAnchorPage must run before anything calls setInviteMode or reads
     * searchLayout. Both pages must exist before the pager adapter is built. The stored online
     * result is applied only after the first-page choice is posted.
     */
    override fun initContentView(view: View?, savedInstanceState: Bundle?) {
        viewPager = findViewById(LiveRes.id.live_mic_viewpager) as ViewPager
        tabStrip = findViewById(LiveRes.id.live_mic_tabs) as PagerSlidingTabStrip
        notOpenDescText = findViewById(LiveRes.id.live_tv_desc_not_open) as TextView?
        tabStrip?.setIndicatorColor(
            resources.getColor(
                if (micMode == 1 && !anchorMicOpen) HostR.color.host_transparent else TabStripR.color.psts_indicator_color
            )
        )
        bindSettingViews()
        val anchorPage = createAnchorPage()
        val audiencePage = audienceView
        mAnchorMicList = MicPagerAdapter.Page(anchorPage, "\u4e3b\u64ad\u8fde\u7ebf")
        mAudienceMicList =
            MicPagerAdapter.Page(audiencePage, "\u89c2\u4f17\u8fde\u7ebf")
        // One page or two, by the same micMode and anchorMicOpen rule used for every tab index
        // below.
        pagerAdapter = MicPagerAdapter(if (micMode == 1 && !anchorMicOpen) listOf(mAudienceMicList) else listOf(mAnchorMicList, mAudienceMicList))

        viewPager?.adapter = pagerAdapter
        tabStrip?.setViewPager(viewPager)
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                searchInput?.clearFocus()
                // The audience page is found by comparing with the title given to
                // mAudienceMicList. Its index changes between the one-page and two-page layouts.
                if ("\u89c2\u4f17\u8fde\u7ebf" == pagerAdapter?.getPageTitle(position)) {
                    // Opening the audience tab marks all current applicants as seen and clears the
                    // dot.
                    selectedUids.clear()
                    if (micUserList.isNotEmpty()) {
                        micUserList.forEach { mic: QuataTixUserInfo ->
                            selectedUids.add(mic.uid)
                        }
                    }
                    tabStrip?.showRedDot(position, 0)

                    micStateCallback?.onUnreadCountChanged(0)
                    ZalviDorManager.TraceBuilder().setMetaId(33526).setServiceId("dialogClick")
                        .put("item", "\u89c2\u4f17\u8fde\u7ebf")
                        .put("liveId", LiveRoomInfoManager.getInstance().getLiveId().toString())
                        .put("roomId", LiveRoomInfoManager.getInstance().getRoomId().toString())
                        .put("liveRoomName", LiveRoomInfoManager.getInstance().getRoomTitle())
                        .put("liveRoomType", LiveRoomInfoManager.getInstance().getLiveType().toString())
                        .put("isLiveAnchor", if (LiveRoomInfoManager.getInstance().isAnchor()) "1" else "0")
                        .put("LiveBroadcastState", LiveRoomInfoManager.getInstance().getBroadcastState().toString())
                        .put("uid", UserInfoManager.getUid2().toString())
                        .put("anchorId", LiveRoomInfoManager.getInstance().getAnchorId().toString())
                        .createTrace()
                } else {
                    // Returns focus to the search box only when the search area is showing, that
                    // is outside invite mode.
                    if (searchLayout?.visibility == View.VISIBLE) {
                        searchInput?.requestFocus()
                    }
                    ZalviDorManager.TraceBuilder().setMetaId(33526).setServiceId("dialogClick")
                        .put("item", "\u4e3b\u64ad\u8fde\u7ebf")
                        .put("liveId", LiveRoomInfoManager.getInstance().getLiveId().toString())
                        .put("roomId", LiveRoomInfoManager.getInstance().getRoomId().toString())
                        .put("liveRoomName", LiveRoomInfoManager.getInstance().getRoomTitle())
                        .put("liveRoomType", LiveRoomInfoManager.getInstance().getLiveType().toString())
                        .put("isLiveAnchor", if (LiveRoomInfoManager.getInstance().isAnchor()) "1" else "0")
                        .put("LiveBroadcastState", LiveRoomInfoManager.getInstance().getBroadcastState().toString())
                        .put("uid", UserInfoManager.getUid2().toString())
                        .put("anchorId", LiveRoomInfoManager.getInstance().getAnchorId().toString())
                        .createTrace()
                }
                // Reapplies the settings so the "not open" note follows the page just selected.
                val settingInfo = mQuataTixSettingInfo.value
                if (settingInfo != null) {
                    applyMicSettings(settingInfo)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        tabStrip?.setRedDotLeftMargin(
            (if (micMode == 1 && !anchorMicOpen) 0 else 1),
            DensityUtils.dp2px(
                context, 4.0f
            )
        )
        tabStrip?.setRedDotTopMargin(
            (if (micMode == 1 && !anchorMicOpen) 0 else 1),
            DensityUtils.dp2px(context, 16.0f)
        )
        applySettingsAndLayout()
        // Applies an online-user result that may have arrived before the views existed.
        updateOnlineUsers(onlineUserResult)
        micAdapter?.notifyDataSetChanged()
    }

    /**
     * Runs the page choice through post so setCurrentItem acts on a pager that has been laid out.
     * With anchor mic disabled it jumps to the audience page and clears any unread count. With it
     * enabled it shows page 0, in invite mode if more than one user is online, otherwise in search
     * mode. A null settings value does nothing.
     */
    private fun applySettingsAndLayout() {
        val settingInfo = mQuataTixSettingInfo.value
        if (settingInfo != null) {
            applyMicSettings(settingInfo)

            viewPager?.post {
                if (!settingInfo.isAnchorMicEnable) {
                    hasShown = false
                    viewPager?.setCurrentItem(if ((micMode == 1) && !anchorMicOpen) 0 else 1, false)
                    if (unreadMicCount > 0) {
                        selectedUids.clear()
                        if (micUserList.isNotEmpty()) {
                            micUserList.forEach { mic: QuataTixUserInfo -> selectedUids.add(mic.uid) }
                        }
                        tabStrip?.showRedDot(if (micMode == 1 && !anchorMicOpen) 0 else 1, 0)
                        micStateCallback?.onUnreadCountChanged(0)
                    }
                } else {
                    viewPager?.setCurrentItem(0, false)
                    if ((onlineUserResult?.mOnlineUsers?.size ?: 0) > 1) {
                        setInviteMode(true)
                    } else {
                        cancelText?.visibility = if ((onlineUserResult?.mOnlineUsers?.size ?: 0) > 0) View.VISIBLE else View.GONE
                        setInviteMode(false)
                        searchLayout?.requestFocus()
                    }
                }
            }
        }
    }

    /**
     * Both view models are scoped to this fragment. The fragment registers itself for the
     * normal-user list. micMode is read here, so it must already be set. When micMode is 1, each
     * audioMicWhite value rebuilds the pager adapter, the tab margins and the indicator colour,
     * and then reruns the first-page choice.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, LiveRes.style.live_host_mic_dialog)
        mNeedLoading = false
        normalUserViewModel = ViewModelProvider(this).get(MicNormalUserViewModel::class.java)
        normalUserViewModel?.mNormalListData?.observe(this, this)
        micViewModel = ViewModelProvider(this).get(DrabeVanMicViewModel::class.java)
        micViewModel?.loadMicPkWhiteList(null, micMode)
        micViewModel?.loadMicWhiteList()
        if (micMode == 1) {
            micViewModel?.audioMicWhite?.observe(this) { value ->
                anchorMicOpen = value
                ViewUtils.setVisibilityAll(if (anchorMicOpen) View.VISIBLE else View.GONE,
                    findViewById(LiveRes.id.live_anchor_iv),
                    findViewById(LiveRes.id.live_anchor_desc_tv),
                    findViewById(LiveRes.id.live_anchor_tv))
                if (anchorMicOpen) {
                    pagerAdapter = MicPagerAdapter(listOf(mAnchorMicList, mAudienceMicList))
                    viewPager?.adapter = pagerAdapter
                    tabStrip?.setViewPager(viewPager)
                } else {
                    pagerAdapter = MicPagerAdapter(listOf(mAudienceMicList))
                    viewPager?.adapter = pagerAdapter
                    tabStrip?.setViewPager(viewPager)
                }
                tabStrip?.setRedDotLeftMargin((if (micMode == 1 && !anchorMicOpen) 0 else 1), DensityUtils.dp2px(context, 4.0f))
                tabStrip?.setRedDotTopMargin((if (micMode == 1 && !anchorMicOpen) 0 else 1), DensityUtils.dp2px(context, 16.0f))
                tabStrip?.setIndicatorColor(
                    resources.getColor(
                        if (micMode == 1 && !anchorMicOpen) HostR.color.host_transparent else TabStripR.color.psts_indicator_color
                    )
                )
                applySettingsAndLayout()
            }
        }
        observeSearchResults()

        // The first element signals success, which clears the search list; otherwise the second
        // element is shown as the failure text. The casts throw if the values have other types.
        micViewModel?.pkResult?.observe(this) { result ->
            if (result.first as Boolean) {
                searchAdapter?.setData(ArrayList())
            } else {
                ToastUtil.showFailToast(result.second as String)
            }
        }

        // Refreshes both the enabled state and the visibility of the PK button whenever the
        // white-list result arrives.
        micViewModel?.micPkWhite?.observe(this) { value ->
            this.anchorMicAllowed = value
            updateStartPkButton()
            startPkButton?.visibility = if (anchorMicAllowed && inviteMode) View.VISIBLE else View.GONE
        }
    }

    /**
     * The window attributes are set before super.onStart, which shows the dialog, so the size and
     * background dimming are already in place when it appears. The height is fixed at 454 dp
     * converted to pixels, and the dim amount of 0 turns dimming off.
     */
    override fun onStart() {
        var window: Window? = null
        val dialog: Dialog? = dialog
        if (dialog != null) {
            window = dialog.window
        }
        if (window != null) {
            window.setSoftInputMode(32)
            val layoutParams = window.attributes
            layoutParams.dimAmount = 0.0f
            layoutParams.width = -1
            layoutParams.height = DensityUtils.dp2px(context, 454.0f)
            layoutParams.gravity = 80
            layoutParams.windowAnimations = HostR.style.host_popup_window_from_bottom_animation
            window.attributes = layoutParams
        }
        super.onStart()
    }

    /**
     * Called once from initContentView. It binds the views of the search and invite area and wires
     * all of their listeners.
     */
    private fun createAnchorPage(): View {
        val inflate = LayoutInflater.from(context)
            .inflate(AnchorR.layout.liveanchor_layout_anchor_mic, null)
        searchContentLayout = inflate.findViewById(LiveRes.id.search_content_rl)
        clearRecordIcon = inflate.findViewById(LiveRes.id.clear_record)
        startPkButton = inflate.findViewById(LiveRes.id.start_pk_btn)
        searchLayout = inflate.findViewById(LiveRes.id.live_rl_search)
        inviteHead = inflate.findViewById(LiveRes.id.live_invite_view)
        micScrollView = inflate.findViewById(LiveRes.id.live_mic_sv)
        searchList = inflate.findViewById(LiveRes.id.live_search_list)
        cancelText = inflate.findViewById(LiveRes.id.live_tv_cancel)
        searchInput = inflate.findViewById(LiveRes.id.live_et_search)
        micDescText = inflate.findViewById(LiveRes.id.live_mic_desc_tv)
        clearSearchIcon = inflate.findViewById(LiveRes.id.live_iv_clear_search)
        searchNoneText = inflate.findViewById(LiveRes.id.live_search_none_tv)
        micViewModel?.multiGroupMicWhite?.observe(this) { value ->
            inviteHead?.setMicGroupType(value)
        }
        // Returns false so the touch is not consumed; the listener only records a trace.
        searchLayout?.setOnTouchListener { _, _ ->
            ZalviDorManager.TraceBuilder().setMetaId(33533).setServiceId("dialogClick")
                .put("liveId", LiveRoomInfoManager.getInstance().getLiveId().toString())
                .put("roomId", LiveRoomInfoManager.getInstance().getRoomId().toString())
                .put("liveRoomName", LiveRoomInfoManager.getInstance().getRoomTitle())
                .put("liveRoomType", LiveRoomInfoManager.getInstance().getLiveType().toString())
                .put("isLiveAnchor", if (LiveRoomInfoManager.getInstance().isAnchor()) "1" else "0")
                .put("LiveBroadcastState", LiveRoomInfoManager.getInstance().getBroadcastState().toString())
                .put("uid", UserInfoManager.getUid2().toString())
                .put("anchorId", LiveRoomInfoManager.getInstance().getAnchorId().toString())
                .createTrace()
            false
        }
        // On Enter it hides the keyboard and rejects empty input with a toast. Otherwise it hides
        // the history and searches the raw text. It always returns false, so the key event is
        // never consumed.
        searchInput?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                SystemServiceManager.getInputMethodManager(context).hideSoftInputFromWindow(
                    searchInput?.windowToken, 2
                )
                if (TextUtils.isEmpty(
                        searchInput?.text
                    )
                ) {
                    ToastUtil.showFailToast("\u4f60\u8fd8\u6ca1\u6709\u8f93\u5165\u5185\u5bb9\u54e6~")
                    return@setOnKeyListener false
                }
                searchContentLayout?.visibility = View.GONE
                searchInviteInfo(searchInput?.text.toString())
            }
            false
        }
        searchInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {

            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Emptying the text hides the "none" label and observes the history again so it shows
            // once more.
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                clearSearchIcon?.visibility = if ((charSequence?.length ?: 0) > 0) View.VISIBLE else View.GONE
                if ((charSequence?.length ?: 0) <= 0) {
                    searchNoneText?.visibility = View.GONE
                    observeSearchResults()
                }
            }
        })

        searchInput?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                SystemServiceManager.getInputMethodManager(context).hideSoftInputFromWindow(
                    searchInput?.windowToken, 2
                )
            }
        }
        // Returns to invite mode only when more than one user is online; otherwise the click has
        // no effect.
        cancelText?.setOnClickListener {
            if (onlineUserResult != null && onlineUserResult!!.mOnlineUsers != null && onlineUserResult!!.mOnlineUsers.size > 1) {
                setInviteMode(true)
            }
        }
        // Setting empty text goes through onTextChanged, which restores the history view.
        clearSearchIcon?.setOnClickListener { searchInput?.setText("") }
        searchList?.layoutManager = LinearLayoutManager(context)
        searchAdapter = QuataTixSearchAdapter(context, ArrayList())
        searchAdapter?.setOnItemClickListener { position, uid, nickname ->
            onSearchItemClicked(position, uid, nickname)
        }
        searchList?.adapter = searchAdapter
        inviteHead?.setClickHeadCallback(object : DrabeVanMicInviteHead.ClickHeadCallback {
            // Switches to search mode, reloads the history and shows the cancel text if any user
            // is online. Clearing the text also brings the history back.
            override fun onSlotClick() {
                setInviteMode(false)
                micViewModel?.loadMicPkHistory()
                cancelText?.visibility =
                    if ((onlineUserResult?.mOnlineUsers?.size ?: 0) <= 0) View.GONE else View.VISIBLE
                searchInput?.setText("")
                searchLayout?.requestFocus()
                ZalviDorManager.TraceBuilder().setMetaId(33536)
                    .setServiceId("dialogClick")
                    .put("liveId", LiveRoomInfoManager.getInstance().getLiveId().toString())
                    .put("roomId", LiveRoomInfoManager.getInstance().getRoomId().toString())
                    .put("liveRoomName", LiveRoomInfoManager.getInstance().getRoomTitle())
                    .put("liveRoomType", LiveRoomInfoManager.getInstance().getLiveType().toString())
                    .put("isLiveAnchor", if (LiveRoomInfoManager.getInstance().isAnchor()) "1" else "0")
                    .put("LiveBroadcastState", LiveRoomInfoManager.getInstance().getBroadcastState().toString())
                    .put("anchorId", LiveRoomInfoManager.getInstance().getAnchorId().toString())
                    .createTrace()
            }

            override fun onLeaveClick() {
                // Without a context nothing opens and no trace is recorded. The dialog's callback
                // is empty.
                val context = context ?: return
                InviteAnchorDialog.show(context, childFragmentManager) {
                }
                ZalviDorManager.TraceBuilder().setMetaId(33537)
                    .setServiceId("dialogClick")
                    .put("liveId", LiveRoomInfoManager.getInstance().getLiveId().toString())
                    .put("roomId", LiveRoomInfoManager.getInstance().getRoomId().toString())
                    .put("liveRoomName", LiveRoomInfoManager.getInstance().getRoomTitle())
                    .put("liveRoomType", LiveRoomInfoManager.getInstance().getLiveType().toString())
                    .put("isLiveAnchor", if (LiveRoomInfoManager.getInstance().isAnchor()) "1" else "0")
                    .put("LiveBroadcastState", LiveRoomInfoManager.getInstance().getBroadcastState().toString())
                    .put("anchorId", LiveRoomInfoManager.getInstance().getAnchorId().toString())
                    .createTrace()
            }

            override fun onUserClick(micUserModel: DrabeVanMicInviteView.MicUserModel?) {
                // Cancels the room mic invite for the tapped user; a null model does nothing.
                if (micUserModel != null) {
                    mXmMicService?.cancelInviteRoomMic(
                        micUserModel.uid,
                        object : ISendCallback {
                            override fun onSendError(code: Int, message: String?) {
                                ToastUtil.showFailToast(message)
                            }

                            override fun onSendSuccess() {}
                        })

                    ZalviDorManager.TraceBuilder().setMetaId(33535)
                        .setServiceId("dialogClick")
                        .put("uid", micUserModel.uid.toString())
                        .put("liveId", LiveRoomInfoManager.getInstance().getLiveId().toString())
                        .put("roomId", LiveRoomInfoManager.getInstance().getRoomId().toString())
                        .put("liveRoomName", LiveRoomInfoManager.getInstance().getRoomTitle())
                        .put("liveRoomType", LiveRoomInfoManager.getInstance().getLiveType().toString())
                        .put("isLiveAnchor", if (LiveRoomInfoManager.getInstance().isAnchor()) "1" else "0")
                        .put("LiveBroadcastState", LiveRoomInfoManager.getInstance().getBroadcastState().toString())
                        .put("anchorId", LiveRoomInfoManager.getInstance().getAnchorId().toString())
                        .createTrace()
                }
            }
        })
        clearRecordIcon?.setOnClickListener {
            // Built once, on the top activity, and then reused. It cannot be cancelled, so it
            // closes only through its two buttons.
            if (clearRecordDialog == null) {
                clearRecordDialog = ConfirmDialogBuilder<ConfirmDialogBuilder<*>>(BaseApplication.getTopActivity())
                    .setTitle("\u63d0\u793a").setCancelable(false)
                    .setMessage(getString(LiveR.string.liveaudi_clear_search_record))
                    .setCancelButton(DrabeVanR.string.live_cancel) { dismissClearRecordDialog() }
                    .setOkButton("\u6e05\u7a7a") { clearSearchRecord() }
            }
            clearRecordDialog?.showConfirm()
        }
        // Opens the PK dialog through the parent's manager first and then dismisses this dialog.
        startPkButton?.setOnClickListener {
            openStartPkDialog()
            dismiss()
            LiveRoomTracker.onStartPkClick()
        }
        return inflate
    }

    private fun dismissClearRecordDialog() {
        clearRecordDialog?.dismiss()
    }

    private fun clearSearchRecord() {
        // Clears the history in the view model; clearSearchRecord does not refresh the list
        // itself.
        micViewModel?.clearPkHistory()
        clearRecordDialog?.dismiss()
    }

    /**
     * Must be set before any invite or accept click, because those paths use a non-null assertion
     * on it. onUnreadCountChanged receives the same count as the audience tab's red dot, 0 once
     * the tab has been seen.
     */
    interface MicStateCallback {
        fun isAnchorMicLinking(): Boolean

        fun onUnreadCountChanged(unreadCount: Int)
    }
}
