/*
 * Routes each kind of chat-room message from the ChatListener callbacks to the matching method on
 * one room message view. Every handler first requires the view to be non-null and able to update
 * its UI. Several also drop a message that is null or carries no text, so the view only sees
 * content it can show. Handlers keep no state of their own and forward each call at once, in the
 * order the messages arrive.
 */
package app.live.roommsg;

import android.text.TextUtils;

import com.obratec.ting.android.live.common.lib.entity.ai.LiveImAiHelperMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatAnchorMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatAudienceMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomNobleClubUpdateMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomNoticeMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomRuleInfoUpdateMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomWarningMessage;

import java.util.List;

import app.live.base.ChatListener;
import live.room.ui.LiveRoomMessageListener;

public class ChatMessageAdapter implements ChatListener {
    private final LiveRoomMessageListener chatView;

    public ChatMessageAdapter(LiveRoomMessageListener chatView) {
        this.chatView = chatView;
    }

    @Override
    public void handlePlainText(String plainText) {
        // Null and empty text are both dropped, since TextUtils.isEmpty covers both cases.
        if (!TextUtils.isEmpty(plainText)
                && chatView != null && chatView.canUpdateUi()) {
            chatView.onPlainText(plainText);
        }
    }

    @Override
    public void handleNobleClubUpdate(CommonChatRoomNobleClubUpdateMessage msg) {
        if (chatView != null && chatView.canUpdateUi()) {
            chatView.onNobleClubUpdate(msg);
        }
    }

    @Override
    public void handleChatMessages(List<CommonChatMessage> chatMessageList) {
        if (chatView != null && chatView.canUpdateUi()) {
            chatView.onChatMessageList(chatMessageList);
        }
    }

    @Override
    public void handleRuleInfoUpdate(CommonChatRoomRuleInfoUpdateMessage msg) {
        // The text check runs before the view check, so a rule update with empty txt reaches
        // neither onRuleInfoUpdate nor onRoomNotice.
        if (msg == null || TextUtils.isEmpty(msg.txt)) {
            return;
        }
        if (chatView != null && chatView.canUpdateUi()) {
            // A rule update is added to the chat as a notice, and onRoomNotice hands its text to
            // the room, which keeps it as the room's rule.
            chatView.onRuleInfoUpdate(msg);
            chatView.onRoomNotice(msg.txt);
        }
    }

    @Override
    public void handleChatMessage(CommonChatMessage message) {
        if (message == null || chatView == null || !chatView.canUpdateUi()) {
            return;
        }
        chatView.onChatMessageAdded(message);
    }

    @Override
    public void handleAiHelperMessage(LiveImAiHelperMsg msg) {
        // AI helper messages need non-empty text from getMsg().
        if (msg == null || TextUtils.isEmpty(msg.getMsg())) {
            return;
        }
        if (chatView != null && chatView.canUpdateUi()) {
            chatView.onAiHelperMessage(msg);
        }
    }

    @Override
    public void handleNotice(CommonChatRoomNoticeMessage msg) {
        if (msg == null || chatView == null || !chatView.canUpdateUi()) {
            return;
        }
        chatView.onNoticeMessage(msg);
    }

    @Override
    public void handleVisibilityChange(boolean isVisible) {
        // The flag is forwarded whether it is true or false; only the view state gates it.
        if (chatView != null && chatView.canUpdateUi()) {
            chatView.onVisibilityChanged(isVisible);
        }
    }

    @Override
    public void handleAnchorMessage(CommonChatAnchorMessage msg) {
        // Anchor messages without user info are dropped along with null ones.
        if (msg == null || msg.mUserInfo == null || chatView == null || !chatView.canUpdateUi()) {
            return;
        }
        chatView.onAnchorMessage(msg);
    }

    @Override
    public void handleWarning(CommonChatRoomWarningMessage msg) {
        // A warning with null or empty txt is dropped.
        if (msg == null || TextUtils.isEmpty(msg.txt)) {
            return;
        }
        if (chatView != null && chatView.canUpdateUi()) {
            chatView.onWarning(msg);
        }
    }

    @Override
    public void handleAudienceMessage(CommonChatAudienceMessage message) {
        if (null == message) {
            return;
        }
        if (chatView != null && chatView.canUpdateUi()) {
            // The message's mType is checked against the static supportMsg set. For an unsupported
            // type, mContent is overwritten in place with a fixed notice text, so both calls below
            // receive the rewritten message.
            if (!CommonChatAudienceMessage.supportMsg.contains(message.mType)) {
                message.mContent = "收到一条未知消息，请在新版本上查看";
            }
            // The same message goes first to onAudienceMessage, then to onAudienceJoin.
            chatView.onAudienceMessage(message);
            chatView.onAudienceJoin(message);
        }
    }
}
