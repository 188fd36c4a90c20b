/*
 * Converts protocol game messages into chat-room entity objects, with one static mapper for each
 * message type. Each mapper copies the proto fields across and replaces any null field with a
 * default: an empty message, team 0, timestamp 0, or the offline user status.
 */
package app.chat.convert

import com.obratec.ting.android.live.lib.chatroom.entity.GameStart
import com.obratec.ting.android.live.lib.chatroom.entity.GameStop
import com.obratec.ting.android.live.lib.chatroom.entity.UserStatusNotify
import protocol.game.GameStart2
import protocol.game.GameStop2
import protocol.game.UserStatusNotify2
import RM.Base.UserStatus

class NotifyMapper {
    companion object {

        fun toGameStart(proto: GameStart2): GameStart {
            return GameStart(proto.msg ?: "")
        }

        fun toGameStop(proto: GameStop2): GameStop {
            return GameStop(proto.msg ?: "")
        }

        fun toUserStatusNotify(proto: UserStatusNotify2): UserStatusNotify {
            return UserStatusNotify(
                proto.userStatus
                    ?: UserStatus.USER_STATUS_OFFLINE.value,
                proto.team ?: 0,
                proto.timestamp ?: 0L,
                proto.msg ?: ""
            )
        }
    }
}
