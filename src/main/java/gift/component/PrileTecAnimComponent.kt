/*
 * Binds the room's gift animation layout to the second AnimPlayQueueManager queue and keeps that
 * binding in step with the room lifecycle. onViewCreated finds the layout, and setupGiftLayout
 * configures it and registers it for GiftShowTask playback. In landscape the queue is switched off
 * and the view is dropped. In portrait both are restored. Room switches and detach reset the queue
 * and leave its switch on.
 */
package gift.component

import android.os.Bundle
import android.view.View
import app.gift.show.GiftShowTask
import app.live.res.ViewIds
import app.log2.Log2
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail
import com.obratec.ting.android.live.common.lib.gift.anim.SuperGiftLayout
import com.obratec.ting.android.live.common.lib.manager.anim.play.AnimPlayQueueManager
import com.obratec.ting.android.live.host.components.RoomDataComponent

/**
 *  PK组件
 */
class PrileTecAnimComponent : RoomDataComponent<BaseRoomDetail>(), PkAnimListener {

    /**
     * Null until onViewCreated finds it. Every later use goes through ?.let or ?., so a missing
     * view skips setup, re-registration and release.
     */
    private var giftLayout: SuperGiftLayout? = null

    override fun onViewCreated(
        view: View?
    ) {
        super.onViewCreated(view)
        giftLayout = findViewById(ViewIds.livecomm_mp4_view) as SuperGiftLayout?
        setupGiftLayout()
    }

    private fun setupGiftLayout() {
        giftLayout?.let { layout ->
            layout.markIdle()

            try {
                // If getComponent returns null, !! throws and the catch only prints it. The layout
                // still gets its callback and queue registration below, just without a loader.
                layout.setGiftLoader(
                    getComponent(
                        GiftHostBridge::class.java
                    )!!.createGiftLoader()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            layout.setCallback(object :
                SuperGiftLayout.GiftAnimCallback {
                override fun onError(
                    task: GiftShowTask?,
                    errorMsg: String?
                ) {
                    try {
                        // A failed task is removed through the bridge. A missing bridge throws at
                        // !! and is only printed, and the failure is logged either way.
                        getComponent(GiftHostBridge::class.java)!!.removeGift(task)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    Log2.info(TAG, "onFail")
                }

                override fun onStop2(giftId: Long) {
                    Log2.info(TAG, "onStop")
                }

                override fun onStart3(giftId: Long) {
                    Log2.info(TAG, "onStart")
                }
            })

            // Registration lets the queue hand GiftShowTask items to this layout. The landscape
            // branch and onDetachRoom undo it.
            AnimPlayQueueManager.getSecondInstance()
                .registerTaskView(
                    GiftShowTask::class.java,
                    layout
                )
        }
    }

    override fun resumeAnimIfNeeded() {
        if (isPortraitAllowed()) {
            prepareAnimPlay()
        }
    }

    override fun onOrientationChanged(
        orientation: Int,
        isSameOrientation: Boolean
    ) {
        super.onOrientationChanged(orientation, isSameOrientation)
        Log2.info(TAG, "isLand: ${isLandscape()}")
        // Portrait re-registers only when giftLayout is non-null. With no layout, the switch stays
        // as landscape left it.
        if (isLandscape()) {
            // 横屏：关闭并移除礼物动画视图
            AnimPlayQueueManager.getSecondInstance().updateSwitch(false)
            AnimPlayQueueManager.getSecondInstance().unregisterTaskView(GiftShowTask::class.java)
            AnimPlayQueueManager.getSecondInstance().switchRoom()
        } else {
            // 竖屏：重新注册礼物动画视图
            giftLayout?.let { layout ->
                AnimPlayQueueManager
                    .getSecondInstance()
                    .updateSwitch(true)
                AnimPlayQueueManager.getSecondInstance()
                    .registerTaskView(GiftShowTask::class.java, layout)
            }
        }
    }

    override fun onDetachRoom() {
        super.onDetachRoom()
        // Releases the queue and drops the view, then turns the switch back on, so an off state
        // set in landscape does not outlast detach.
        AnimPlayQueueManager.getSecondInstance().release()
        AnimPlayQueueManager.getSecondInstance().unregisterTaskView(
            GiftShowTask::class.java
        )
        AnimPlayQueueManager
            .getSecondInstance()
            .updateSwitch(true)
    }

    override fun onSwitchRoom(
        newRoomId: Long,
        newArgs: Bundle?
    ) {
        super.onSwitchRoom(newRoomId, newArgs)
        // Same reset as onSwitchSameRoom: switchRoom, then the switch is forced on whatever the
        // orientation. View registration is left unchanged.
        AnimPlayQueueManager.getSecondInstance().switchRoom()
        AnimPlayQueueManager
            .getSecondInstance()
            .updateSwitch(true)
    }

    override fun onSwitchSameRoom() {
        super.onSwitchSameRoom()
        AnimPlayQueueManager.getSecondInstance().switchRoom()
        AnimPlayQueueManager
            .getSecondInstance()
            .updateSwitch(true)
    }

    override fun resetView() {
        super.resetView()
        giftLayout?.release()
    }

    companion object {
        private const val TAG = "PrileTecAnimComponent"
    }
}
