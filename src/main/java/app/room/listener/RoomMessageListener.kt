package app.room.listener

import app.live.base.BulletListener
import app.live.base.ChatListener
import app.live.base.ChatRoomEventListener
import app.live.base.ChatRoomStateListener
import app.live.base.CdnStatusListener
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

/**
 * 房间消息监听合集接口。
 */
interface RoomMessageListener :
    ChatListener,

    ChatRoomStateListener,
    UserJoinListener,
    ChatRoomEventListener,

    EmojiListener,
    FloatScreenListener,
    GiftBoxListener,
    RedPacketListener,
    ShareListener,
    GiftListener,
    BulletListener,
    RoomModeListener,
    CustomMessageListener,
    DiyMessageListener,
    WelcomeListener,
    WithdrawListener,
    CdnStatusListener,
    DoubleClickListener
