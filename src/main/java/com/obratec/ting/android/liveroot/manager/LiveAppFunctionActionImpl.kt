/*
 * Implements app-level live actions. It looks up seat decoration image paths from the template
 * manager, reopens the live room behind the mini player, reports whether the active room core is
 * kept alive, checks debug switches by key and group, and recognises the two room fragment types.
 * handleClickMiniRoom reads the player's current model. It acts only when that model gives a
 * positive live room id and a main activity exists. In that case it starts the room through the
 * live bundle router and then launches MainActivity.
 */
package com.obratec.ting.android.liveroot.manager

import android.content.Intent
import androidx.fragment.app.Fragment
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveAppFunctionAction
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter
import com.obratec.ting.android.live.host.fragment.create.CreateXimaLiveFragment
import com.obratec.ting.android.live.host.scrollroom.fragment.LiveScrollFragment
import app.live.debug.DebugManager
import app.playback.LivePlayHelper
import player.PlayerManager
import anim.preload.LiveTemplateManager
import app.live.room.RoomCoreManager
import app.router.BundleRouter
import startroom.StartRoomIntent

/**
 * Description: APP层功能实现
 */
class LiveAppFunctionActionImpl : LiveFunctionActionImpl(), ILiveAppFunctionAction {
    override fun getSeatDecorateUrlBySeatId(
        id: Int,
        callback: (String) -> Unit
    ): String? {
        // The path comes back synchronously from LiveTemplateManager, keyed by the id as a decimal
        // string. The callback parameter is not called here.
        return LiveTemplateManager.getInstance().getBgImagePathByKey(id.toString())
    }

    override fun handleClickMiniRoom() {
        val model = PlayerManager.getInstance(BaseApplication.getMyApplicationContext()).currentModel
        if (model != null) {
            val roomId = LivePlayHelper.getLiveRoomIdIfLive(model)
            // A room id of zero or below leaves the click with no effect.
            if (roomId > 0 && BaseApplication.getMainActivity() != null) {
                val startRoomIntent = StartRoomIntent()
                startRoomIntent.roomId = LivePlayHelper.getLiveRoomIdIfLive(model)
                startRoomIntent.liveId = LivePlayHelper.getPlayableLiveId(model)
                startRoomIntent.roomType = LivePlayHelper.getLiveType2(model)
                // If the live router or its function action is missing, no room is started, but
                // MainActivity is still launched below.
                val action =
                    BundleRouter.getActionRouter("live") as LiveActionRouter?
                val functionAction = action?.liveFunctionAction
                functionAction?.startLiveRoom(startRoomIntent)

                val intent = Intent(
                    BaseApplication.getMyApplicationContext(),
                    MainActivity::class.java
                )
                // NEW_TASK is needed because startActivity is called on the application context
                // rather than on an activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                BaseApplication.getMyApplicationContext().startActivity(intent)
            }
        }
    }

    override fun hasMiniRoom(): Boolean {
        val roomCoreManager = RoomCoreManager.instance
        // Returns false both when no active core exists and when the active core is not kept
        // alive.
        return roomCoreManager.findActiveCore()?.isKeepAlive ?: false
    }

    override fun isLocalDebug(key: String, group: String): Boolean {
        return DebugManager.isEnabledInGroup(key, group)
    }

    override fun isRoomFragment(fragment: Fragment): Boolean {
        return fragment is LiveScrollFragment || fragment is CreateXimaLiveFragment
    }

}
