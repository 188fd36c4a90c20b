/*
 * Turns raw chat-room payloads into CommonChatMessage items for the chat list. Callers go through
 * createMessage, which stamps the view type and a fresh id and then hands the payload to the
 * subclass's fillMessage. Subclasses pick one of the protected apply helpers for each payload
 * type; each helper checks the payload's runtime type and copies its sender, its content or the
 * payload itself into the message. The gift helpers resolve names and image URLs through the
 * subclass's gift panel loader, and fall back to placeholders when there is none. A type mismatch
 * throws only when SchemeConfig.debugMode is on; otherwise the message is returned partly filled.
 */
package chatroom.message

import app.config3.SchemeConfig
import com.obratec.ting.android.live.common.lib.gift.panel.BaseGiftPanelDialog
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatAudienceMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGetRedPacketMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGiftMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatRedPacketMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatShareLiveRoomMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUserJoinMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonWelcomeUserMessage
import com.obratec.ting.android.live.lib.chatroom.entity.ReceiverOpenGiftListChatMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatWantPlayGameMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonSimpleTxtMsg
import app.chatlist.model.MessageType2
import app.live.util2.IdGenerator
import text.StringUtils

abstract class AbstractChatMessageBuilder<L : GiftPanelLoader<out BaseGiftPanelDialog<L>>> {

    /**
     * Returning null makes both gift helpers emit placeholder attach info instead of looking gifts
     * up.
     */
    protected abstract fun getGiftPanel(): L?

    open fun <M> createMessage(msgItemViewType: MessageType2, infoMsg: M?): CommonChatMessage? {
        // A null payload yields no message at all, so callers must handle a null result.
        if (infoMsg == null) {
            return null
        }
        val msg = CommonChatMessage()
        msg.itemViewType = msgItemViewType
        msg.setMsgId(IdGenerator.nextId())
        // A false result throws only in debug builds; in release the message is still returned,
        // with its view type and id set plus whatever fillMessage managed to write.
        if (!fillMessage(msg, infoMsg) && SchemeConfig.debugMode) {
            throw IllegalArgumentException("${this.javaClass.simpleName} 构造 Msg 失败，未处理消息类型 : $infoMsg")
        }
        return msg
    }

    /**
     * Subclasses copy payload fields into msg, usually through one apply helper per type, and
     * return false when the payload type is not handled; that result drives the debug check in
     * createMessage.
     */
    protected abstract fun <M> fillMessage(msg: CommonChatMessage, infoMsg: M): Boolean

    protected fun createGiftAttachInfo(giftMsg: CommonChatGiftMessage): CommonChatMessage.GiftAttachInfo {
        val giftPanel = getGiftPanel()
        // Without a panel, debug builds get a marker name and quantity -1 so the missing lookup
        // stands out, while release builds show a generic gift label with quantity 1; gift id and
        // path stay unset in both cases.
        if (giftPanel == null) {
            val attachInfo = CommonChatMessage.GiftAttachInfo()
            attachInfo.mGiftName = if (SchemeConfig.debugMode) "NULL!!!" else "礼物"
            attachInfo.mGiftQuantity = if (SchemeConfig.debugMode) -1L else 1L
            return attachInfo
        }

        val giftName = giftPanel.getGiftName(giftMsg.mGiftId)
        val giftPath = giftPanel.getGiftUrl(giftMsg.mGiftId)

        val attachInfo = CommonChatMessage.GiftAttachInfo()
        attachInfo.mGiftId = giftMsg.mGiftId
        attachInfo.mGiftName = giftName
        attachInfo.mGiftPath = giftPath
        // The quantity comes from the payload, not from the panel.
        attachInfo.mGiftQuantity = giftMsg.mQuantity
        return attachInfo
    }

    protected fun createOpenGiftAttachInfo(commonReceiverOpenGift: ReceiverOpenGiftListChatMessage): CommonChatMessage.GiftAttachInfo {
        val attachInfo: CommonChatMessage.GiftAttachInfo = CommonChatMessage.GiftAttachInfo()
        val giftPanel = getGiftPanel()
        if (giftPanel == null) {
            attachInfo.mGiftName = if (SchemeConfig.debugMode) "NULL!!!" else "礼物"
            attachInfo.mGiftQuantity = if (SchemeConfig.debugMode) -1L else 1L
            return attachInfo
        }

        // A missing box id becomes 0, and that 0 is still passed to the panel lookups.
        val giftId: Long = commonReceiverOpenGift.giftBoxId?.toLong() ?: 0L
        attachInfo.mGiftId = giftId
        attachInfo.mGiftName = giftPanel.getGiftName(giftId)
        attachInfo.mGiftPath = giftPanel.getGiftUrl(giftId)
        val displayQuantity: Int = commonReceiverOpenGift.quantity ?: 1
        val receiverCount: Int = commonReceiverOpenGift.receiverCount ?: 1
        // Integer division spreads the total over the receivers: quantity 10 for 3 receivers gives
        // 3 each. Missing values default to 1, so a payload without quantity or count yields 1.
        val singleQuantity: Int = displayQuantity / receiverCount
        attachInfo.mGiftQuantity = singleQuantity.toLong()
        return attachInfo
    }

    /**
     * Returns whether the payload was a BaseCommonChatMessage, so a fillMessage implementation can
     * pass the result on as its own.
     */
    protected fun <M> applyBaseInfo(targetMsg: CommonChatMessage, infoMsg: M?): Boolean {
        if (infoMsg is BaseCommonChatMessage) {
            val base: BaseCommonChatMessage = infoMsg as BaseCommonChatMessage
            targetMsg.mSender = base.mUserInfo
            targetMsg.mMsgContent = base.mContent

            return true
        }

        return false
    }

    /**
     * Like the other apply helpers, a wrong payload type throws only in debug mode and otherwise
     * leaves msg untouched; on a match the payload itself is kept as extendInfo.
     */
    protected open fun <M> applyAudienceInfo(msg: CommonChatMessage, infoMsg: M?) {
        if (infoMsg is CommonChatAudienceMessage) {
            msg.mSender = infoMsg.mUserInfo
            msg.extendInfo = infoMsg
        } else if (SchemeConfig.debugMode) {
            throw IllegalArgumentException("构造 ClaimLuckyBagMsg 失败，未匹配有效消息类型: $infoMsg")
        }
    }

    /**
     * Stores the flag itself as extendInfo; no sender is set.
     */
    protected open fun <M> applyBooleanInfo(msg: CommonChatMessage, infoMsg: M?) {
        if (infoMsg is Boolean) {
            msg.extendInfo = infoMsg
        } else if (SchemeConfig.debugMode) {
            throw IllegalArgumentException("构造 AdminMsg 失败，未匹配有效消息类型: $infoMsg")
        }
    }

    protected open fun <M> applyRedPacketGetInfo(msg: CommonChatMessage, infoMsg: M?) {
        if (infoMsg is CommonChatGetRedPacketMessage) {
            msg.mSender = infoMsg.mUserInfo
            msg.extendInfo = infoMsg
        } else if (SchemeConfig.debugMode) {
            throw IllegalArgumentException("构造 ClaimRedPacketMsg 失败，未匹配有效消息类型: $infoMsg")
        }
    }

    protected fun <M> applyUserJoinInfo(msg: CommonChatMessage, infoMsg: M?) {
        if (infoMsg is CommonChatUserJoinMessage) {
            val base: BaseCommonChatMessage = infoMsg as BaseCommonChatMessage
            // A null or blank content is replaced on the incoming payload itself before
            // applyBaseInfo copies it, so the caller's object changes too.
            if (base.mContent == null || StringUtils.isBlank(base.mContent)) {
                base.mContent = "进入房间"
            }
            applyBaseInfo(msg, infoMsg)
            msg.extendInfo = infoMsg
        } else if (SchemeConfig.debugMode) {
            throw IllegalArgumentException("构造 EnterRoomMsg 失败，未匹配有效消息类型: $infoMsg")
        }
    }

    protected open fun <M> applySendLuckyBagInfo(msg: CommonChatMessage, infoMsg: M?) {
        if (infoMsg is CommonChatAudienceMessage) {
            msg.mSender = infoMsg.mUserInfo
            msg.extendInfo = infoMsg
        } else if (SchemeConfig.debugMode) {
            throw IllegalArgumentException("构造 SendLuckyBagMsg 失败，未匹配有效消息类型: $infoMsg")
        }
    }

    protected open fun <M> applySendRedPacketInfo(msg: CommonChatMessage, infoMsg: M?) {
        if (infoMsg is CommonChatRedPacketMessage) {
            msg.mSender = infoMsg.mUserInfo
            msg.extendInfo = infoMsg
        } else if (SchemeConfig.debugMode) {
            throw IllegalArgumentException("构造 SendRedPacketMsg 失败，未匹配有效消息类型: $infoMsg")
        }
    }

    protected fun <M> applyShareRoomInfo(msg: CommonChatMessage, infoMsg: M?) {
        if (infoMsg is CommonChatShareLiveRoomMessage) {
            applyBaseInfo(msg, infoMsg)
            // A share without an action is marked as already consumed, so no custom action stays
            // pending for it.
            msg.setCustomActionConsumed(!infoMsg.withAction)
        } else if (SchemeConfig.debugMode) {
            throw IllegalArgumentException("构造 ShareRoomMsg 失败，未匹配有效消息类型: $infoMsg")
        }
    }

    protected open fun <M> applySystemHintInfo(msg: CommonChatMessage, infoMsg: M?) {
        if (infoMsg is CommonSimpleTxtMsg) {
            // Only the text is copied; the sender and extendInfo stay unset.
            msg.mMsgContent = infoMsg.content
        } else if (SchemeConfig.debugMode) {
            throw IllegalArgumentException("构造 SystemHintMsg 失败，未匹配有效消息类型: $infoMsg")
        }
    }

    protected fun <M> applyWantPlayGameInfo(msg: CommonChatMessage, infoMsg: M?) {
        if (infoMsg is CommonChatWantPlayGameMessage) {
            msg.extendInfo = infoMsg
        } else if (SchemeConfig.debugMode) {
            throw IllegalArgumentException("构造 CommonChatWantPlayGameMessage 失败，未匹配有效消息类型: $infoMsg")
        }
    }

    protected open fun <M> applyWelcomeInfo(msg: CommonChatMessage, infoMsg: M?) {
        if (infoMsg is CommonWelcomeUserMessage) {
            // The sender is taken from anchorUser rather than from a mUserInfo field, as the other
            // helpers do.
            msg.mSender = infoMsg.anchorUser
            msg.extendInfo = infoMsg
        } else if (SchemeConfig.debugMode) {
            throw IllegalArgumentException("构造 WelcomeMsg 失败，未匹配有效消息类型: $infoMsg")
        }
    }


}
