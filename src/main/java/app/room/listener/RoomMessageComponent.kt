package app.room.listener

import app.live.base.BulletListener
import app.live.base.CdnStatusListener
import app.live.base.ChatListener
import app.live.base.ChatMessageDispatcherApi
import app.live.base.ChatRoomEventListener
import app.live.base.ChatRoomStateListener
import app.live.base.CustomMessageListener
import app.live.base.DiyMessageListener
import app.live.base.DoubleClickListener
import app.live.base.EmojiListener
import app.live.base.FloatScreenListener
import app.live.base.GiftBoxListener
import app.live.base.GiftListener
import app.live.base.RedPacketListener
import app.live.base.RoomModeListener
import app.live.base.ShareListener
import app.live.base.UserJoinListener
import app.live.base.WelcomeListener
import app.live.base.WithdrawListener
import app.live.room.RoomCore
import app.live.room.RoomCoreLogger
import live.roomcore.RoomCoreService

/**
 * 直播间内需要接收房间消息的业务组件抽象基类。
 *
 * 继承自 [RoomCoreService]，并实现 [RoomListenerRegistry] 与 [RoomMessageListener]。
 * 在 [initSelf] 中将自身（详见 [getListener]）注册到
 * [ChatMessageDispatcherApi]；在 [onExitRoom] 时移除监听。
 *
 * @property dispatcher 消息派发分发接口。
 */
abstract class RoomMessageComponent(
    roomCore: RoomCore,
    rmMessageDispatcherManager: ChatMessageDispatcherApi,
) : RoomCoreService(roomCore),
    RoomListenerRegistry,
    RoomMessageListener {

    private val dispatcher: ChatMessageDispatcherApi = rmMessageDispatcherManager
    /**
     * The lazy value is always this component. Every add and remove call therefore passes the same
     * object, so they pair up.
     */
    private val listenerLazy = lazy { this }

    override fun initSelf() {
        super.initSelf()
        // Registers after the base init finishes, so no message arrives before the service is set
        // up.
        addListeners()
    }

    /**
     * 获取当前组件对外注册的主监听对象。
     */
    fun getListener(): RoomMessageListener = listenerLazy.value

    /**
     * 将 [getListener] 返回的主监听对象注册到 [dispatcher]。
     */
    fun addListeners() {
        RoomCoreLogger.d("${javaClass.simpleName} addListeners")
        // The casts pick the matching dispatcher overload. Without a cast, the multi-interface
        // listener would make the call ambiguous.
        dispatcher.addListener(getListener() as BulletListener)
        dispatcher.addListener(getListener() as ChatRoomStateListener)
        dispatcher.addListener(getListener() as UserJoinListener)
        dispatcher.addListener(getListener() as ChatRoomEventListener)
        dispatcher.addListener(getListener() as EmojiListener)
        dispatcher.addListener(getListener() as FloatScreenListener)
        dispatcher.addListener(getListener() as GiftBoxListener)
        dispatcher.addListener(getListener() as RedPacketListener)
        dispatcher.addListener(getListener() as ShareListener)
        dispatcher.addListener(getListener() as GiftListener)
        dispatcher.addListener(getListener() as RoomModeListener)
        dispatcher.addListener(getListener() as CustomMessageListener)
        dispatcher.addListener(getListener() as DiyMessageListener)
        dispatcher.addListener(getListener() as WelcomeListener)
        dispatcher.addListener(getListener() as WithdrawListener)
        dispatcher.addListener(getListener() as ChatListener)
        dispatcher.addListener(getListener() as CdnStatusListener)
        dispatcher.addListener(getListener() as DoubleClickListener)
    }

    /**
     * 从 [dispatcher] 反注册 [getListener] 返回的监听。
     */
    fun removeListeners() {
        // This should mirror addListeners type by type. A type that is added but never removed
        // keeps receiving messages after exit.
        RoomCoreLogger.d("${javaClass.simpleName} removeListeners")
        dispatcher.removeListener(getListener() as BulletListener)
        dispatcher.removeListener(getListener() as ChatRoomStateListener)
        dispatcher.removeListener(getListener() as UserJoinListener)
        dispatcher.removeListener(getListener() as ChatRoomEventListener)
        dispatcher.removeListener(getListener() as EmojiListener)
        dispatcher.removeListener(getListener() as FloatScreenListener)
        dispatcher.removeListener(getListener() as GiftBoxListener)
        dispatcher.removeListener(getListener() as RedPacketListener)
        dispatcher.removeListener(getListener() as ShareListener)
        dispatcher.removeListener(getListener() as GiftListener)
        dispatcher.removeListener(getListener() as RoomModeListener)
        dispatcher.removeListener(getListener() as CustomMessageListener)
        dispatcher.removeListener(getListener() as DiyMessageListener)
        dispatcher.removeListener(getListener() as WelcomeListener)
        dispatcher.removeListener(getListener() as WithdrawListener)
        dispatcher.removeListener(getListener() as ChatListener)
        dispatcher.removeListener(getListener() as CdnStatusListener)
        dispatcher.removeListener(getListener())
    }

    override fun onExitRoom() {
        // Exiting the room is the only place shown that unregisters. A component that never exits
        // stays registered.
        removeListeners()
    }
}
