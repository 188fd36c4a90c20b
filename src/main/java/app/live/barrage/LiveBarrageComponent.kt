/*
 * Plays live-room barrage only in landscape. Chat bullets and messages that arrive in landscape
 * become ChatAction intents for the LiveBarrageComponent2 view model. Its PlayBarrage effects are
 * collected after onAttachRoom and submitted to a LiveBarrageController built over the layout's
 * DanmakuView2. Orientation changes, room switches and detach start, stop or release that
 * controller and clear BitmapCache. An in-memory flag tracks the current state, while the stored
 * key item_live_barrage_switch (default true) holds the user's choice that entering landscape
 * restores.
 */
package app.live.barrage

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.resources4.LiveViewIds
import app.storage2.MmkvUtil
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatBullet
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import com.obratec.ting.android.live.lifecycle.ComponentLifecycle
import com.obratec.ting.android.xmutil.Logger
import widget.DanmakuView2
import kotlinx.coroutines.flow.flowOn
import live.barrage.LiveBarrageController
import live.person.detail.PersonLiveDetailComponent
import live.render.BitmapCache
import widget.DanmakuView2 as DanmakuView
import kotlinx.coroutines.Dispatchers

/**
 * 直播间弹幕
 */
open class LiveBarrageComponent : PersonLiveDetailComponent(), barrage.ILiveBarrageComponent {
    /**
     * Stays null if the layout has no such view, and then every visibility change below does
     * nothing.
     */
    private var danmakuView: DanmakuView? = null
    /**
     * Created only in initDanmaku, so every controller call is a null-safe no-op when no view or
     * activity was available.
     */
    private var danmakuController: LiveBarrageController? = null
    /**
     * Not persisted; only disableBarrage and postEnableBarrage write the stored switch.
     */
    private var barrageEnabled: Boolean = false

    override fun getViewModelClass(): Class<out ComponentLifecycle>? {
        return LiveBarrageComponent2::class.java
    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        // The nullable cast accepts a missing view but throws if the id resolves to another view
        // type.
        val findViewById = findViewById(LiveViewIds.live_room_barrage_layout) as DanmakuView?
        danmakuView = findViewById
        if (findViewById != null) {
            val activity = activity
            if (activity != null) {
                initDanmaku(activity, findViewById)
            }
        }
    }

    private fun getBarrageViewModel(): LiveBarrageComponent2? {
        // A missing view model gives null, but one of another class would throw.
        return getComponentViewModel() as LiveBarrageComponent2?
    }

    override fun onSwitchRoom2(newRoomId: Long, newArgs: Bundle?) {
        super.onSwitchRoom2(newRoomId, newArgs)
        // The stored switch is left as is, so the next landscape change restores the user's
        // choice.
        setBarrageEnabled(false)
        BitmapCache.clearCache()
        // When the UI can't be updated, only the flag and the cache are reset and the controller
        // is not stopped.
        if (canUpdateUi()) {
            stop()
            danmakuView?.visibility = View.GONE
        }
        Logger.i("LiveBarrageComponent", javaClass.simpleName + "switchRoom, mDetailWriteLock.lock()")
    }

    override fun onOrientationChanged2(orientation: Int, isSameOrientation: Boolean) {
        super.onOrientationChanged2(orientation, isSameOrientation)
        val isLand = isLandscape()
        if (isLand) {
            // Visibility waits for inflation, while the flag and the controller change at once.
            runAfterInflate {
                if (canUpdateUi()) {
                    danmakuView?.visibility = View.VISIBLE
                }
            }
            // Defaults to true, so barrage plays in landscape until disableBarrage stores false.
            if (MmkvUtil.getDefaultStore().getBoolean("item_live_barrage_switch", true)) {
                setBarrageEnabled(true)
                start()
            } else {
                setBarrageEnabled(false)
            }
        } else {
            runAfterInflate {
                if (canUpdateUi()) {
                    danmakuView?.visibility = View.GONE
                }
            }
            setBarrageEnabled(false)
            stop()
            BitmapCache.clearCache()
        }
    }

    open fun initDanmaku(context: Context, danmakuView: DanmakuView2) {
        // The time provider set below reads this field on every call instead of capturing this
        // instance.
        danmakuController = LiveBarrageController(context, danmakuView)
        // 提供弹幕当前播放时间，未初始化时为 0
        getBarrageViewModel()?.setServerTimeProvider { danmakuController?.getCurrentTime() ?: 0L }
    }

    open fun disableBarrage() {
        // Nothing happens, not even persisting, unless the UI is updatable and inflated.
        if (canUpdateUi()) {
            if (isInflated()) {
                setBarrageEnabled(false)
                MmkvUtil.getDefaultStore().putBoolean("item_live_barrage_switch", false)
                stop()
                danmakuView?.visibility = View.GONE
            }
        }
    }

    open fun setBarrageEnabled(status: Boolean) {
        // Only records the state; starting, stopping and persisting are left to callers.
        barrageEnabled = status
    }

    override fun processBullet(bullet: CommonChatBullet?) {
        val isLand = isLandscape()
        // Bullets are filtered by orientation alone, not by the enabled flag, and a null bullet is
        // passed on, while null chat messages below are dropped.
        if (isLand) {
            getBarrageViewModel()?.dispatchIntent(
                ChatAction.ReceiveBulletMessage(
                    bullet
                )
            )
        }
    }

    override fun processChatMessage(chatMessage: CommonChatMessage?) {
        val isLand = isLandscape()
        if (isLand && chatMessage != null) {
            getBarrageViewModel()?.dispatchIntent(
                ChatAction.ProcessChatMessage(
                    chatMessage
                )
            )
        }
    }

    open fun getBarrageEnabled(): Boolean {
        return barrageEnabled
    }

    /** The room page's barrage check (ILiveBarrageComponent): the same as getBarrageEnabled. */
    override fun isBarrageEnabled(): Boolean {
        return getBarrageEnabled()
    }

    open fun postEnableBarrage() {
        if (canUpdateUi()) {
            // canUpdateUi is checked now, but enabling, persisting and starting happen only once
            // inflation is done.
            runAfterInflate {
                setBarrageEnabled(true)
                MmkvUtil.getDefaultStore().putBoolean("item_live_barrage_switch", true)
                start()
                danmakuView?.visibility = View.VISIBLE
            }
        }
    }

    override fun onAttachRoom() {
        super.onAttachRoom()
        // launchWhenStarted pauses collection while the fragment is below STARTED; with no
        // fragment nothing is collected.
        fragment?.lifecycleScope?.launchWhenStarted {
            getBarrageViewModel()?.effects
                ?.flowOn(Dispatchers.Main)?.collect {
                    when (it) {
                        is BarrageAction.PlayBarrage -> {
                            // Effects that arrive while no controller exists are dropped.
                            danmakuController?.submit(
                                it.barrageModel, it.isSelf
                            )
                        }
                    }
                }
        }
    }

    override fun onDetachRoom() {
        setBarrageEnabled(false)
        BitmapCache.clearCache()
        // Unlike stop, this releases the controller; the stored switch is kept.
        danmakuController?.release()
        super.onDetachRoom()
    }

    /**
     * 弹幕主动开始
     */
    open fun start() {
        // Also runs after stop, so it resumes the same instance that destroy was called on.
        danmakuController?.resumeDanmaku()
    }

    /**
     * 弹幕主动停止
     */
    open fun stop() {
        danmakuController?.destroy()
    }

    companion object
}
