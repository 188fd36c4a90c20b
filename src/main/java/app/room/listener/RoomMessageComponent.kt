/*
 * Base for room services that receive every room message kind through one object, the component
 * itself, which getListener returns through a lazy wrapper. On initSelf it registers that object
 * with the dispatcher under all 18 listener kinds. On room exit it removes the object under the
 * same kinds, in the same order. The dispatcher is fixed at construction and used for every
 * registration.
 */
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

    /**
     * Set once from the constructor; every add and remove below goes through this instance.
     */
    private val dispatcher: ChatMessageDispatcherApi = rmMessageDispatcherManager
    /**
     * Always yields this component; the lazy wrapper does not change which object is registered.
     */
    private val listenerLazy = lazy { this }

    /**
     * super runs first, so base setup is finished before the component is registered for messages.
     */
    override fun initSelf() {
        super.initSelf()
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
        // Registers the same object 18 times, once per kind; the casts cannot fail because
        // RoomMessageListener extends all 18 interfaces.
        RoomCoreLogger.logDebug("${javaClass.simpleName} addListeners")
        // Each cast names the listener kind the dispatcher method takes.
        dispatcher.addBulletListener(getListener() as BulletListener)
        // The dispatcher calls ChatRoomStateListener a user info listener and
        // ChatRoomEventListener a room state listener, so match these names when editing.
        dispatcher.addUserInfoListener(getListener() as ChatRoomStateListener)
        dispatcher.addUserJoinListener(getListener() as UserJoinListener)
        dispatcher.addRoomStateListener(getListener() as ChatRoomEventListener)
        dispatcher.addEmojiListener(getListener() as EmojiListener)
        dispatcher.addFloatScreenListener(getListener() as FloatScreenListener)
        dispatcher.addGiftBoxListener(getListener() as GiftBoxListener)
        dispatcher.addRedPacketListener(getListener() as RedPacketListener)
        dispatcher.addShareListener(getListener() as ShareListener)
        dispatcher.addGiftListener(getListener() as GiftListener)
        dispatcher.addRoomModeListener(getListener() as RoomModeListener)
        dispatcher.addCustomMessageListener(getListener() as CustomMessageListener)
        dispatcher.addDiyMessageListener(getListener() as DiyMessageListener)
        dispatcher.addWelcomeListener(getListener() as WelcomeListener)
        dispatcher.addWithdrawListener(getListener() as WithdrawListener)
        dispatcher.addChatListener(getListener() as ChatListener)
        dispatcher.addCdnStatusListener(getListener() as CdnStatusListener)
        // A new listener kind needs a line here, a matching line in removeListeners and an entry
        // in RoomMessageListener.
        dispatcher.addDoubleClickListener(getListener() as DoubleClickListener)
    }

    /**
     * 从 [dispatcher] 反注册 [getListener] 返回的监听。
     */
    fun removeListeners() {
        // Mirrors addListeners kind for kind and in the same order, so each registration made
        // there is undone here.
        RoomCoreLogger.logDebug("${javaClass.simpleName} removeListeners")
        dispatcher.removeBulletListener(getListener() as BulletListener)
        dispatcher.removeUserInfoListener(getListener() as ChatRoomStateListener)
        dispatcher.removeUserJoinListener(getListener() as UserJoinListener)
        dispatcher.removeRoomStateListener(getListener() as ChatRoomEventListener)
        dispatcher.removeEmojiListener(getListener() as EmojiListener)
        dispatcher.removeFloatScreenListener(getListener() as FloatScreenListener)
        dispatcher.removeGiftBoxListener(getListener() as GiftBoxListener)
        dispatcher.removeRedPacketListener(getListener() as RedPacketListener)
        dispatcher.removeShareListener(getListener() as ShareListener)
        dispatcher.removeGiftListener(getListener() as GiftListener)
        dispatcher.removeRoomModeListener(getListener() as RoomModeListener)
        dispatcher.removeCustomMessageListener(getListener() as CustomMessageListener)
        dispatcher.removeDiyMessageListener(getListener() as DiyMessageListener)
        dispatcher.removeWelcomeListener(getListener() as WelcomeListener)
        dispatcher.removeWithdrawListener(getListener() as WithdrawListener)
        dispatcher.removeChatListener(getListener() as ChatListener)
        dispatcher.removeCdnStatusListener(getListener() as CdnStatusListener)
        dispatcher.removeDoubleClickListener(getListener() as DoubleClickListener)
    }

    /**
     * Undoes the registrations from initSelf by running removeListeners.
     */
    override fun onExitRoom() {
        removeListeners()
    }
}
