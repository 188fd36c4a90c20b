/*
 * Adds guide actions to the chat list through the ChatListGuideComponent base, and buildGuideChain
 * registers the guide classes with the chain builder. Most public methods just wrap a message in a
 * guide and add it. The follow-user guide takes its own path: scheduleFollowCheck posts a delayed
 * FollowCheckTask, whose status query calls insertFollowGuide with depth 2 when the host is
 * unfollowed, while depth 1 inserts directly after removing duplicates. pendingTask and
 * guidePending tie these steps together, and clearPendingGuide drops them on a room switch, on
 * detach or on a cancelled follow.
 */
package app.renralor

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.async.TaskScheduler
import callback.ResultCallback
import app.chatlist.guide.ChatListGuideComponent
import app.live.guide.FansClubGuide
import app.live.guide.FollowRoomGuide
import app.live.guide.FollowUserGuide
import app.liveurl.LiveRequestApi
import app.log2.BaseXmLogger
import com.obratec.ting.android.live.common.R
import app.resources7.LiveViewIds
import chainaction.ChainActionBuilder
import chainaction.ChainAction
import chat.list.ChatListBiz
import com.obratec.ting.android.host.dramero.model.message.SingleChatMessage
import com.obratec.ting.android.live.common.lib.entity.DrabeVanFollowStatusModel
import com.obratec.ting.android.live.common.lib.entity.LiveRelationBindUserMsg
import com.obratec.ting.android.live.common.lib.entity.rank.FirstChargeNotify
import live.guide.ChatNewMsgGuide
import live.guide.DailyGiftButtonGuide
import live.guide.DailyGiftNoButtonGuide
import live.guide.FirstChargeGiftGuide
import live.guide.NobleBenefitGuide
import live.guide.NobleExpireGuide
import live.guide.RelationBindGuide
import live.guide.SilkyLookGuide
import live.guide.SurprisePackGuide
import live.guide.TimeRestrictedGiftGuide
import live.guide.WealCenterGuide

class ChatListGuidePresenter: ChatListGuideComponent(), ChatListGuideCallback {

    fun addPrimaryGuide() {
        addAction(FansClubGuide(this))
    }

    fun addSecondaryGuide() {
        addAction(SilkyLookGuide(this))
    }

    fun addBindGuide() {
        addAction(FollowRoomGuide(this))
    }

    /**
     * Depth 1 is a direct request and goes through deduplication; depth 2 comes from
     * FollowCheckTask and is added without these checks.
     */
    fun insertFollowGuide(uid: Long, depth: Int) {
        BaseXmLogger.log(ChatListBiz, "PGC 尝试插入关注用户引导(depth: " + depth + "): uid(" + uid + ")", "ChatList_Guide")
        if (depth == 1) {
            // 已有同一主播的关注引导时不再插入
            if (isExistAction(true) {
                    this is FollowUserGuide && this.getHostId() == uid
                }) return
            // pendingTask stays set after its query answers, so guidePending decides whether its
            // uid still counts as in progress.
            if (guidePending == true) {
                // 正在查询同一主播的关注状态时不再插入
                if (pendingTask?.uid == uid) return
            }
            // A direct request for another host cancels that host's delayed check and replaces any
            // existing follow-user guide, so only one stays queued.
            clearPendingGuide()
            removeAction(false) { this is FollowUserGuide }
        }

        BaseXmLogger.log(ChatListBiz, "PGC 插入关注用户引导(depth: " + depth + "): uid(" + uid + ")", "ChatList_Guide")
        addAction(FollowUserGuide(this, depth, uid))
    }


    /**
     * 延迟查询主播关注状态的任务
     */
    inner class FollowCheckTask(val uid: Long) :
        Runnable {

        override fun run() {
            LiveRequestApi.getHostFollowStatus(uid, object :
                ResultCallback<List<DrabeVanFollowStatusModel?>?> {
                override fun onSuccess(models: List<DrabeVanFollowStatusModel?>?) {
                    // A task replaced by scheduleFollowCheck or dropped by clearPendingGuide may
                    // still answer, and this guard makes its result a no-op; for example, while a
                    // check for uid 42 is pending, insertFollowGuide(7, 1) clears it, and the
                    // later answer for 42 returns here.
                    if (pendingTask !== this@FollowCheckTask) return
                    guidePending = false
                    if (!canUpdateUi()) return

                    var model: DrabeVanFollowStatusModel? = models?.getOrNull(0)
                    // Only the first entry decides; a null or empty list adds nothing.
                    if (model != null && model.isUnfollow()) insertFollowGuide(uid, 2)
                }

                override fun onError(code: Int, message: String) {
                    // pendingTask is kept on error; only the in-progress flag is cleared.
                    if (pendingTask === this@FollowCheckTask) guidePending = false
                    BaseXmLogger.log(ChatListBiz, "PGC 查询用户(" + uid + ")关注状态失败(" + code + "): " + message, "ChatList_Guide")
                }
            })
        }
    }

    /**
     * Removes the delayed task if it has not run yet. A request already in flight still calls
     * back, but its callback changes nothing once its task is no longer the pending one.
     */
    private fun clearPendingGuide() {
        TaskScheduler.removeMain(pendingTask)
        pendingTask = null
        guidePending = false
    }

    private var guideView: View? = null

    private fun isBindAction(action: ChainAction?): Boolean {
        return action is FollowRoomGuide
    }


    override fun buildGuideChain(addActions: ChainActionBuilder) {
        addActions.registerActions(TimeRestrictedGiftGuide::class.java)
        addActions.registerActions(ChatNewMsgGuide::class.java)
        addActions.registerActions(FollowRoomGuide::class.java)
        addActions.registerActions(NobleBenefitGuide::class.java)
        addActions.registerActions(FollowUserGuide::class.java)
        addActions.registerActions(
            DailyGiftNoButtonGuide ::class.java,
            DailyGiftButtonGuide ::class.java
        )
        addActions.registerActions(NobleExpireGuide::class.java)
        addActions.registerActions(FansClubGuide::class.java)
        addActions.registerActions(FirstChargeGiftGuide::class.java)
        addActions.registerActions(SilkyLookGuide::class.java)
        addActions.registerActions(WealCenterGuide::class.java)
        addActions.registerActions(RelationBindGuide::class.java)
        addActions.registerActions(SurprisePackGuide::class.java)
    }

    override fun onGameModeChanged(isGameMode: Boolean) {
        // The view is looked up once and cached; if it is not found, the margins stay untouched.
        if (guideView == null) guideView = findViewById(LiveViewIds.livecomm_chat_list_guide)
        if (guideView == null) return

        val bottomMargin: Int? //default 0
        if (isGameMode) {
            bottomMargin = 0
        } else {
            // Outside game mode the margin comes from a dimension resource; with no activity
            // context it falls back to 0 below.
            bottomMargin = getActivityContext()?.resources?.getDimensionPixelSize(R.dimen.liveent_room_chat_list_area_c_bottom_margin)
        }

        val s = guideView?.getLayoutParams()
        if (s is ViewGroup.MarginLayoutParams) {
            s.bottomMargin = bottomMargin?: 0
        }
    }

    /**
     * 移除绑定引导
     */
    override fun onBindRemoved() {
        // Only FollowRoomGuide counts as a bind guide here, so RelationBindGuide entries are left
        // in place.
        removeAction(true) { isBindAction(this) }
    }

    override fun onFollowCancelled(uid: Long) {
        // The pending check is dropped only when a guide for that uid was actually removed.
        if (removeAction(true) { matchesFollowUid(uid, this) }) {
            clearPendingGuide()
        }
    }

fun addRelationBindGuide(msg: LiveRelationBindUserMsg?) {
            if (msg == null) return

            addAction(RelationBindGuide(this, msg))
    }

    fun showFirstCharge(msg: FirstChargeNotify) {
        addAction(FirstChargeGiftGuide(this, msg))
    }

    /**
     * An earlier task is not removed from the queue, so it still runs its query, but its result is
     * ignored because pendingTask no longer points to it.
     */
    fun scheduleFollowCheck(uid: Long) {
        val task = FollowCheckTask(uid)
        TaskScheduler.postMainDelayed(task, getRepeatFollowGuideGapMs())
        this.guidePending = true
        this.pendingTask = task
    }

    override fun onSwitchRoom2(newRoomId: Long, newArgs: Bundle?) {
        // Cleared before the base class handles the switch, so a delayed check for the old room
        // cannot insert a guide afterwards.
        this.clearPendingGuide()
        super.onSwitchRoom2(newRoomId, newArgs)
    }

    private fun matchesFollowUid(uid: Long, action: ChainAction?): Boolean {
        return action is FollowUserGuide && action.getHostId() == uid
    }

    fun addChatMessageGuide(msg: SingleChatMessage, function: () -> Unit) {
        addAction(ChatNewMsgGuide(this, msg, function))
    }

    override fun onDetachRoom() {
        this.clearPendingGuide()
        super.onDetachRoom()
    }

    override fun isLongLiveEnabled(): Boolean {
        return true
    }

    private var guidePending: Boolean = false
    private var pendingTask: FollowCheckTask? = null
}
