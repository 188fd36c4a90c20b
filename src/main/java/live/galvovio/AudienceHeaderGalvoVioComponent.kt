/*
 * Drives the audience-side room header strip that shows ranked fans and the online count, as a
 * room data component over PersonLiveDetail. createComponentView builds the single
 * RoomGalvoVioAndOnlineView kept in rankView. onViewCreated then wires its rank item, online and
 * layout click listeners, each of which forwards to the HeaderActionHandler component; rank item
 * and online clicks also send a ZalviDor click trace. Pushed updates for the online count, the
 * fans rank message and the fans animation URL go through runAfterInflate, whose runnables call
 * companion helpers that forward to rankView. rankView is only touched with safe calls, and
 * leaving or switching the room stops the fans animation.
 */
package live.galvovio

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail
import com.obratec.ting.android.live.common.lib.entity.rank.CommonRoomOnlineUserModel
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.host.componentview.header.RoomGalvoVioAndOnlineView
import com.obratec.ting.android.live.host.components.RoomDataComponent
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomFansRankMessage
import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.Logger
import live.rank.listener.RankItemClickListener

class AudienceHeaderGalvoVioComponent : RoomDataComponent<PersonLiveDetail>(), GalvoVioView {
    /**
     * Set in createComponentView and returned by getComponentView; while it is null, every safe
     * call on it is skipped.
     */
    private var rankView: RoomGalvoVioAndOnlineView? = null

    public override fun onAttachRoom() {
        Logger.d(TAG, "onCreate")
        super.onAttachRoom()
    }

    public override fun onDetachRoom() {
        super.onDetachRoom()
        // Stops any fans animation started through playFansAnim once the room is detached.
        rankView?.stopFansAnim()
        Logger.d(TAG, "onDestroy")
    }

    public override fun onPause() {
        super.onPause()
        Logger.d(TAG, "onPause")
    }

    public override fun onResume() {
        super.onResume()
        Logger.d(TAG, "onResume")
    }

    public override fun onStop() {
        super.onStop()
        Logger.d(TAG, "onStop")
    }

    override fun canHandleBack(): Boolean {
        Logger.d(TAG, "onBackPressed")
        return super.canHandleBack()
    }

    override fun updateOnlineUserCount(count: Int) {
        // The count reaches rankView only when the runAfterInflate runnable runs, while the log
        // line below is written straight away.
        runAfterInflate(Runnable { AudienceHeaderGalvoVioComponent.updateOnlineCount(this, count) })
        Logger.d(TAG, "updateOnlineUserCountPushMsg $count")
    }

    override fun getComponentView(): View? {
        runAfterInflate(Runnable { AudienceHeaderGalvoVioComponent.onNoopAction() })
        Logger.d(TAG, "getComponentView")
        // Returns the stored header view itself, which is null if createComponentView has not run
        // yet.
        return rankView
    }

    override fun hideRankAvatars() {
        // Clears the avatars directly rather than through runAfterInflate, so this is a no-op
        // while rankView is null.
        rankView?.clearViews()
        Logger.d(TAG, "hideRankAvatarViews")
    }

    public override fun setHostData(hostData: PersonLiveDetail) {
        super.setHostData(hostData)
        Logger.d(TAG, "bindData")
    }

    protected override fun createComponentView(inflater: LayoutInflater, attrs: AttributeSet?, container: ViewGroup?): View? {
        val context: Context = activityContext!!
        // Builds the header view in code from the activity context, ignoring the inflater, attrs
        // and container, and keeps it for every later call.
        rankView = RoomGalvoVioAndOnlineView(context)
        Logger.d(TAG, "createComponentView ")
        return rankView
    }

    override fun onSwitchRoom2(newRoomId: Long, newArgs: Bundle?) {
        super.onSwitchRoom2(newRoomId, newArgs)
        // A room switch both stops the fans animation and clears the views, so the previous room's
        // rank data is not left on screen.
        rankView?.stopFansAnim()
        rankView?.clearViews()
        Logger.d(TAG, "onSwitchRoom")
    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        Logger.d(TAG, "initComponentViewAfterInflated ")
        // Each rank item click first notifies HeaderActionHandler, then sends a trace only when an
        // online-user entry or a fans-rank entry is attached.
        rankView?.setGalvoVioViewClickListener(object : RankItemClickListener {
            override fun onRankItemClick(v: View?, item: CommonRoomOnlineUserModel?, msgItem: CommonChatRoomFansRankMessage.GalvoVioUser?, position: Int) {
                getComponent(HeaderActionHandler::class.java)!!.onRankClicked()
                if (item != null || msgItem != null) {
                    // 优先使用榜单消息中的用户
                    val uid: Long = if (msgItem != null) msgItem.uid else if (item != null) item.uid else return
                    // The trace sends a one-based position, so item 0 is reported as "1", together
                    // with the live params and the chosen uid.
                    ZalviDorManager.TraceBuilder().click(33365).put("position", "" + (position + 1)).put("currPage", "liveRoom").putAll(LiveRoomInfoManager.getInstance().buildLiveParams()).put("uid", "" + uid).createTrace()
                }
            }
        })
        // The online count and the whole layout get separate listeners, and only the online one
        // sends a trace.
        rankView?.onlineClickListener = AudienceHeaderGalvoVioComponent.onOnlineClick(this)
        rankView?.galvoVioLayoutClickListener = AudienceHeaderGalvoVioComponent.onGalvoVioClick(this)
    }

    override fun updateGalvoVioMessage(msg: CommonChatRoomFansRankMessage) {
        // Fans rank messages are applied through runAfterInflate, like the other pushed updates.
        runAfterInflate(Runnable { AudienceHeaderGalvoVioComponent.updateGalvoVio(this, msg) })
        Logger.d(TAG, "updateOnChatGalvoVioMsgReceived")
    }

    override fun playFansAnim(url: String) {
        runAfterInflate(Runnable { AudienceHeaderGalvoVioComponent.playFansAnimation(this, url) })
        Logger.d(TAG, "playFansAnim " + url)
    }

    /**
     * The helpers take the component explicitly, so the runnables and listeners can reach its
     * rankView and room fields.
     */
    companion object {
        private const val TAG = "CalraVioHeaderGalvoVioComponent"
        private fun updateOnlineCount(component: AudienceHeaderGalvoVioComponent, count: Int) {
            component.rankView?.updateOnlineCount(count)
        }

        private fun onNoopAction() {
        }

        private fun onOnlineClick(component: AudienceHeaderGalvoVioComponent): View.OnClickListener {
            return View.OnClickListener {
                component.getComponent(HeaderActionHandler::class.java)!!.onOnlineClicked()
                // The host, room and live ids are read when the click happens, so after a room
                // switch the trace carries the current values.
                ZalviDorManager.TraceBuilder().click(61359).put("currPage", "liveRoom").put("anchorId", "" + component.hostUid).put("roomId", "" + component.roomId).put("liveId", "" + component.liveId).createTrace()
            }
        }

        private fun onGalvoVioClick(component: AudienceHeaderGalvoVioComponent): View.OnClickListener {
            return View.OnClickListener { component.getComponent(HeaderActionHandler::class.java)!!.onRankClicked() }
        }

        private fun playFansAnimation(component: AudienceHeaderGalvoVioComponent, url: String) {
            component.rankView?.showFansAnim(url)
        }

        private fun updateGalvoVio(component: AudienceHeaderGalvoVioComponent, msg: CommonChatRoomFansRankMessage) {
            component.rankView?.setFansRankInfo(msg)
        }
    }
}
