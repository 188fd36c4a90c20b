/*
 * Links a shared timed-task scheduler to the current room's fans-club controller on the audience
 * side. On attach it creates a callback that holds the component through a soft reference, and it
 * registers for follow-state changes. Each time host data arrives, it hands that callback to
 * TimedTaskManager.startTimedTasks. Switching rooms or detaching removes the tasks keyed by the
 * current roomId. When the viewer follows the anchor, the scheduler is told about it, but only if
 * the viewer is not yet in the fans club and the anchor has one.
 */
package app.live.audience

import android.os.Bundle
import app.stats2.ToastUtil
import com.obratec.ting.android.host.manager.account.AnchorFollowManage
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail
import com.obratec.ting.android.live.host.components.RoomComponentBase
import com.obratec.ting.android.live.host.components.RoomDataComponent
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import com.obratec.ting.android.xmutil.Logger
import java.lang.ref.SoftReference
import timertask.TimedTaskManager

class AudienceTimedTaskComponent : RoomDataComponent<PersonLiveDetail>(), AnchorFollowManage.FollowChangeListener{



     /**
      * Stays null until onAttachRoom assigns it, so setHostData passes whatever value is current
      * at that moment.
      */
     var timedTask: TimedTaskManager.TimedTaskListener?  = null
         private set

     override fun setHostData(detail: PersonLiveDetail) {
          super.setHostData(detail)

          // Runs on every setHostData call with the callback created at the last attach.
          TimedTaskManager.getInstance().startTimedTasks(timedTask)
     }

     /**
      * Resolved again on every read, with no caching. Any exception from getComponent is printed
      * and turned into null, so callers must null-check each time.
      */
     val fansClubController: FansClubController?
          get() {
               try {
                    return getComponent(FansClubController::class.java)
               } catch (e: Exception) {
                    e.printStackTrace()
                    return null
               }
          }

     override fun onSwitchRoom2(newRoomId: Long, newArgs: Bundle) {
          // Runs before the superclass handles the switch, so removal uses the roomId held before
          // that call.
          TimedTaskManager.getInstance().removeTimedTasks(roomId)
          super.onSwitchRoom2(newRoomId, newArgs)
     }

     override fun onAttachRoom() {
          super.onAttachRoom()
          // A fresh callback is made on each attach. The scheduler only reaches this component
          // through it.
          timedTask = TimedTaskCallback(this)
          AnchorFollowManage.getInstance().addListener(this)
     }

     override fun onDetachRoom() {
          super.onDetachRoom()
          TimedTaskManager.getInstance().removeTimedTasks(roomId)
          AnchorFollowManage.getInstance().removeListener(this)
     }

     /**
      * 关注状态变更时调用
      * @param uid       用户id
      * @param followed  是否关注
      */
     override fun onFollowChanged(uid: Long, followed: Boolean) {
          // Acts only when every condition holds: anchor info is present, the uid is the anchor's,
          // a controller exists, followed is true, and the viewer has not joined. For example,
          // following anchor uid 100 while not joined and with hasFansClub false shows the toast.
          // Unfollowing does nothing.
          if (liveDetail != null && liveDetail!!.liveAnchorInfo != null) {
               //是主播那一刻处理
               if (liveDetail!!.liveAnchorInfo.uid == uid) {
                    if (fansClubController != null) {
                         if (followed) {
                              if (!fansClubController!!.isJoinFansClub) {
                                   if (liveDetail!!.liveAnchorInfo.hasFansClub) {
                                        TimedTaskManager.getInstance()
                                            .onAnchorFollowed(this@AudienceTimedTaskComponent.timedTask)
                                   } else {
                                        //主播没开通粉丝团，也不提示引导开通
                                        ToastUtil.showToast("主播未开通粉丝团，不提示引导")
                                   }
                              }
                         }
                    }
               }
          }
     }



     /**
      * Holds the component only through a SoftReference, so the scheduler holding this listener
      * does not keep the component strongly reachable. Once the reference is cleared, each method
      * falls back to a no-op or a default.
      */
     private class TimedTaskCallback internal constructor(component: AudienceTimedTaskComponent) :
         TimedTaskManager.TimedTaskListener {
          private val componentRef: SoftReference<AudienceTimedTaskComponent>

          init {
               componentRef = SoftReference<AudienceTimedTaskComponent>(component)
          }

          override fun postChatMessage(message: CommonChatMessage) {
               Logger.d("AudienceRoomTimedTaskComponent", "postMessageToChatRoom")
               val component: AudienceTimedTaskComponent? = componentRef.get()
               // Also requires canUpdateUi and liveDetail, so messages are dropped while the UI
               // cannot update or before host data arrives.
               if (component != null && component.canUpdateUi() && component.liveDetail != null && component.fansClubController != null) {
                    component.fansClubController!!.postChatMessage(message)
               }
          }

          override fun showFansClubGuide() {
               Logger.d("AudienceRoomTimedTaskComponent", "showFansClubGuide")
               val component: AudienceTimedTaskComponent? = componentRef.get()
               // Unlike postChatMessage, this does not require liveDetail.
               if (component != null && component.canUpdateUi() && component.fansClubController != null) {
                    component.fansClubController!!.showFansClubGuide()
               }
          }

          /**
           * Returns false when the component has been collected or has no detail yet.
           */
          override fun isAnchorFollowed(): Boolean {
               val component: RoomComponentBase<PersonLiveDetail>? = componentRef.get()
               if (component != null && component.liveDetail != null) {
                    return component.liveDetail!!.isFollowed
               }
               return false
          }

          override fun getRoomId(): Long {
               val component: RoomComponentBase<PersonLiveDetail>? = componentRef.get()
               // Returns 0 once the component has been collected.
               return component?.roomId ?: 0
          }
     }

     companion object

}
