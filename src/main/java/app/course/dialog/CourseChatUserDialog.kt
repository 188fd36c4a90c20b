/*
 * Builds a user card for chat users in a course live room, letting the viewer mute, unmute or
 * report the user depending on both sides' roles. The constructor sets the operator role and live
 * id. loadLiveBizUserInfo fetches the target's chat info, and updateBizUserInfo stores it and
 * shows or hides the manage, forbidden and report views. A manage click rebuilds one shared item
 * list from operatorRole and the target's roleType, then shows a reusable menu whose handler maps
 * the chosen text back to forbidUser, unforbidUser or onReportClick. An operator may only act on a
 * target whose roleType is larger than its own.
 */
package app.course.dialog

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import app.router.BundleRouter
import app.stats2.ToastUtil
import com.obratec.ting.android.framework.fragment.BaseFragment
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter
import com.obratec.ting.android.host.manager.request.CommonRequestM
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.common.lib.utils.showOrGoneDefaults
import com.obratec.ting.android.live.video.R
import com.obratec.ting.android.live.video.data.model.VideoLiveChatUserInfo
import com.obratec.ting.android.live.video.data.request.CommonRequestForIxbeVex
import com.obratec.ting.android.live.video.fragment.CourseRoomFragment
import com.obratec.ting.android.live.video.view.menu.SimpleVideoMenuDialog
import com.obratec.ting.android.zalvidor.ZalviDorManager.TraceBuilder
import live.usercard2.BaseUserCardDialog
import login.UserInfoManager
import callback.ResultCallback

/**
 * 类描述: 课程直播间聊天用户弹窗，提供禁言、解除禁言和举报操作
 */
class CourseChatUserDialog(activity: Activity, roomFragment: CourseRoomFragment?, liveId: Long, roomId: Long,
                           operatorRole: Int) : BaseUserCardDialog<VideoLiveChatUserInfo>(activity, roomFragment, roomId) {
    /**
     * Nullable; when it is null, every nickname click is refused with a toast.
     */
    private val roomFragment: CourseRoomFragment? = roomFragment
    private val roomId: Long
    /**
     * Compared by number against the target's roleType; roles 1 and 2 count as admin, and role 3
     * gets an empty manage menu.
     */
    private var operatorRole = 0 //操作者的角色
    /**
     * Created on the first manage click and reused afterwards; later clicks only replace its
     * items.
     */
    private var menuDialog: SimpleVideoMenuDialog? = null
    /**
     * Rebuilt on every manage click; the menu handler indexes into this list, so its positions
     * must match the entries shown.
     */
    private val menuItems: MutableList<String> = ArrayList()
    /**
     * True only when info is loaded and operatorRole is strictly below the target's roleType;
     * operator 1 on a target with roleType 3 passes, and operator 2 on roleType 2 fails.
     */
    private fun canOperateUser(): Boolean {
        val info = getBizUserInfo()
        return info != null && operatorRole < info.roleType
    }

    /**
     * 是否是管理员角色
     *
     * @return 是否是管理员角色
     */
    private val isAdminRole: Boolean
        /**
         * True for roles 1 and 2 only; the default 0 and role 3 are not admin.
         */
        private get() = operatorRole == 2 || operatorRole == 1
    protected override fun loadExtraInfo() {}
    override fun onAvatarClick() {}
    protected override val liveType: Int
        protected get() = 0

    /**
     * Sends the unmute request; the outcome shows only as a toast from UnmuteCallback, with no
     * trace and no view refresh.
     */
    private fun unforbidUser() {
        CommonRequestForIxbeVex.removeForbiddenUser(getLiveId(), getTargetUid(), UnmuteCallback())
    }

    private fun forbidUser() {
        CommonRequestForIxbeVex.forbiddenUser(getLiveId(), getTargetUid(), MuteCallback())
        // The trace is sent as soon as the request starts, not after it succeeds, so it records
        // the choice rather than the outcome.
        TraceBuilder().setMetaId(16163)
                .setServiceId("dialogClick").put("item", "禁言").putAll(LiveRoomInfoManager.getInstance().buildLiveParams()).createTrace()
    }

    override fun onNicknameClick() {
        // The card stays open when the click is refused.
        if (roomFragment == null || !roomFragment!!.isNicknameClickEnabled) {
            ToastUtil.showToast(R.string.live_video_click_no_auth) //直播间已设置禁止点击用户昵称
            return
        }
        // On an allowed click, the room header is reset before the card closes.
        if (roomFragment != null) {
            roomFragment!!.resetHeader()
        }
        dismiss()
    }

    protected override fun onManageClick() {
        // Cleared first so entries from an earlier target or role do not linger.
        menuItems.clear()
        val info = getBizUserInfo()
        if (info != null) {
            // Role 3 adds nothing, so its menu opens empty.
            if (operatorRole != 3) {
                // Operator 2 on a target with roleType 2 gets only the report entry. Operator 1 on
                // an unmuted target with roleType 4 gets mute, and on a muted one gets unmute. On
                // an unmuted target with roleType 2, it gets no entry at all.
                if (operatorRole >= info.roleType) {
                    menuItems.add("举报")
                } else if (!info.isForbidden) {
                    // 管理角色（1、2）不能被禁言
                    if (info.roleType != 1 && info.roleType != 2) {
                        menuItems.add("禁言")
                    }
                } else {
                    menuItems.add("解除禁言")
                }
            }
        }
        if (menuDialog == null) {
            // The handler reads menuItems at click time, so it follows the list as rebuilt by the
            // latest manage click.
            menuDialog = SimpleVideoMenuDialog(getHostActivity(), menuItems, false, null, { parent, view, position, id ->
                val action = menuItems[position]
                if (TextUtils.equals(action, "禁言")) {
                    forbidUser()
                } else if (TextUtils.equals(action, "解除禁言")) {
                    unforbidUser()
                } else if (TextUtils.equals(action, "举报")) {
                    onReportClick()
                }
                menuDialog?.dismiss()
            }, null)
        } else {
            menuDialog!!.setItems(menuItems)
        }
        if (menuDialog != null) {
            menuDialog!!.show()
        }
        // The card closes while the menu dialog stays on screen by itself.
        dismiss()
    }

    /**
     * 显示举报界面
     */
    protected override fun onReportClick() {
        try {
            //创建举报请求体并跳转到举报界面
            val bundle = Bundle()
            bundle.putLong("businessType", 3)
            bundle.putString("report_title", "")
            bundle.putLong("reportedAnchorUid", getTargetUid())
            // reporterData carries bizType, roomId and liveId to the report page as one JSON
            // string.
            val map: MutableMap<String, Any> = HashMap()
            map["bizType"] = getBizType()
            map["roomId"] = getRoomId()
            map["liveId"] = getLiveId()
            bundle.putString("reporterData", CommonRequestM.sGson.toJson(map))
            // If the main router or its fragment action is absent, reportFragment is null and no
            // page opens.
            val actionRouter = BundleRouter.getActionRouter("main") as MainActionRouter?
            val reportFragment: BaseFragment? = actionRouter?.fragmentAction?.newReportFragment(bundle)
            if (reportFragment != null) {
                val baseFragment2 = getHostFragment()
                baseFragment2?.startFragment(reportFragment)
            }
        } catch (e: Exception) {
            // Any failure while building or opening the page is only printed; the card still
            // closes and the trace is still sent.
            e.printStackTrace()
        }
        dismiss()
        TraceBuilder().setMetaId(16164)
                .setServiceId("dialogClick").put("item", "举报").putAll(LiveRoomInfoManager.getInstance().buildLiveParams()).createTrace()
    }

    protected override fun updateBizUserInfo(bizUserInfo: VideoLiveChatUserInfo?) {
        if (bizUserInfo != null) {
            // A null argument keeps the previously stored info rather than clearing it.
            setBizUserInfo(bizUserInfo)
        }
        // Info is stored even while the card is hidden; views are bound only while it shows.
        if (!isShowing) {
            return
        }
        val info = getBizUserInfo()
        // Info for a uid other than the card's target is treated like missing info, and all three
        // actions are hidden.
        if (info == null || info.uid != getTargetUid()) {
            ViewUtils.hideViews(getManageView(), getForbiddenView(), getReportView())
            return
        }
        val manageView = getManageView()
        if (manageView != null) {
            // Manage needs all four conditions: another user, a logged-in viewer, an admin
            // operator and a target with a larger roleType.
            showOrGoneDefaults(manageView,
                    !isSelf() && UserInfoManager.isLoggedIn() && isAdminRole && canOperateUser())
        }
        val forbiddenView = getForbiddenView()
        if (forbiddenView != null) {
            // Shown only to admins, and only when the target is already muted.
            showOrGoneDefaults(forbiddenView, isAdminRole && getBizUserInfo()?.isForbidden == true)
        }
        val reportView = getReportView()
        if (reportView != null) {
            // Report is offered for anyone other than oneself, regardless of role.
            showOrGoneDefaults(reportView, !isSelf())
        }
    }

    /**
     * 解除禁言回调
     */
    private class UnmuteCallback : ResultCallback<Boolean?> {
        /**
         * The Boolean result is not read, so any success callback shows the success toast.
         */
        override fun onSuccess(result: Boolean?) {
            ToastUtil.showSuccessToast("解除禁言成功！")
        }

        override fun onError(code: Int, message: String) {
            ToastUtil.showFailToast("解除禁言失败！")
        }
    }

    /**
     * 禁言回调
     */
    private class MuteCallback : ResultCallback<Boolean?> {
        override fun onSuccess(result: Boolean?) {
            ToastUtil.showSuccessToast("设置禁言成功！")
        }

        override fun onError(code: Int, message: String) {
            ToastUtil.showFailToast("禁言失败！")
        }
    }

    protected override fun loadLiveBizUserInfo() {
        // Blocks a second fetch while one is already in flight.
        if (isLoading()) {
            return
        }
        setLoading(true)
        CommonRequestForIxbeVex.getVideoUserChatInfo(getTargetUid(),
                getLiveId(), object : ResultCallback<VideoLiveChatUserInfo?> {
            override fun onSuccess(bizUserInfo: VideoLiveChatUserInfo?) {
                setLoading(false)
                setBizUserInfo(bizUserInfo)
                // If the counter held 2, this gives 1 and binding waits for the other request;
                // only the call that brings it to 0 binds the card.
                val unFinishedCount = getUnfinishedRequestCount().decrementAndGet()
                LiveCommonUtils2.LiveLog.logInfo(TAG + " loadLiveBizUserInfo onRequestSuccess unFinishedCount: " + unFinishedCount)
                if (unFinishedCount == 0) {
                    updateBizUserInfo(bizUserInfo) //last one to call
                }
            }

            // Failure clears the info, hides the actions and ends its request like a success, so
            // whichever request ends last still binds the card.
            override fun onError(code: Int, message: String) {
                setLoading(false)
                setBizUserInfo(null)
                ViewUtils.hideViews(getForbiddenView(), getManageView(), getReportView())
                releaseLoading()
            }
        })
    }

    /**
     * Only stores the role; the views and the menu pick it up on the next updateBizUserInfo or
     * manage click.
     */
    fun setOperatorRole(role: Int) {
        operatorRole = role
    }

    init {
        this.roomId = roomId
        // The constructor's role sets the field before any click, and setOperatorRole can replace
        // it later.
        this.operatorRole = operatorRole
        setLiveId(liveId)
        setUserCardType(10000)
    }
}
