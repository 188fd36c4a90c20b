package app.pk

import room.PkResultInfo
import room.RoomBasePanelSimpleMsg
import room.RoomPkInviteSyncMsg

/**
 * Lists the app-side PK models that count as common room messages; a new common message type must
 * be added here or the check rejects it.
 */
class CommonMessageChecker {
    companion object {

        /**
         * 判断消息变体类是否是房间通用消息
         */
        @JvmStatic
        fun isCommonMessage(commonMessage: Any): Boolean {
            // Exact type tests on the converted models, not on the wire messages, so raw ENT.DrameRo
            // objects return false.
            if (commonMessage is RoomBasePanelSimpleMsg) {
                return true
            }
            if (commonMessage is RoomPkInviteSyncMsg) {
                return true
            }
            if (commonMessage is PkResultInfo) {
                return true
            }
            return false
        }
    }
}
