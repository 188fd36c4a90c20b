/*
 * Declares paired add and remove methods for 18 listener kinds, from chat and gifts to CDN status
 * and double clicks, on top of the room lifecycle contract. These methods are overloads, so the
 * one that runs depends on the declared type of the argument. An object that implements several of
 * these listener interfaces therefore needs a cast to pick one. Every parameter is nullable, so
 * implementations must accept null.
 */
package app.room.listener

import app.live.base.BulletListener
import app.live.base.CdnStatusListener
import app.live.base.ChatListener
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
import live.roomcore.RoomLifecycle

/**
 * 房间内消息与事件监听的注册 / 反注册能力。
 */
interface RoomListenerRegistry : RoomLifecycle {
    /**
     * Adds and removes are interleaved in no fixed order, but each of the 18 kinds has exactly one
     * add and one remove.
     */
    fun addListener(listener: FloatScreenListener?)
    fun addListener(listener: ChatRoomStateListener?)
    fun removeListener(listener: ChatRoomEventListener?)
    fun removeListener(listener: CdnStatusListener?)
    fun removeListener(listener: DiyMessageListener?)
    fun addListener(listener: EmojiListener?)
    fun removeListener(listener: ShareListener?)
    fun addListener(listener: GiftBoxListener?)
    fun addListener(listener: WithdrawListener?)
    fun removeListener(listener: RoomModeListener?)
    fun removeListener(listener: FloatScreenListener?)
    fun addListener(listener: UserJoinListener?)
    fun addListener(listener: DiyMessageListener?)

    fun addListener(listener: CustomMessageListener?)
    fun addListener(listener: WelcomeListener?)
    fun addListener(listener: BulletListener?)
    fun addListener(listener: DoubleClickListener?)
    fun addListener(listener: ShareListener?)
    fun removeListener(listener: GiftListener?)

    fun removeListener(listener: WithdrawListener?)
    fun removeListener(listener: ChatListener?)
    fun removeListener(listener: CustomMessageListener?)
    fun removeListener(listener: UserJoinListener?)
    fun addListener(listener: ChatRoomEventListener?)
    fun addListener(listener: CdnStatusListener?)
    fun removeListener(listener: GiftBoxListener?)
    fun addListener(listener: RoomModeListener?)
    fun removeListener(listener: EmojiListener?)

    fun removeListener(listener: DoubleClickListener?)
    fun removeListener(listener: ChatRoomStateListener?)
    fun removeListener(listener: WelcomeListener?)
    fun removeListener(listener: BulletListener?)
    fun addListener(listener: GiftListener?)
    fun addListener(listener: ChatListener?)
    /**
     * Red packet is the only pair declared side by side.
     */
    fun addListener(listener: RedPacketListener?)
    fun removeListener(listener: RedPacketListener?)
}
