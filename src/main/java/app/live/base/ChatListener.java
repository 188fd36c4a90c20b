/*
 * Declares the chat callbacks a listener implements: chat, anchor and audience messages, notices,
 * warnings, rule and noble club updates, AI helper messages, plain text and a visibility flag.
 * Every method returns void, so an implementer can only act through its own state.
 */
package app.live.base;

import com.obratec.ting.android.live.common.lib.entity.ai.LiveImAiHelperMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatAnchorMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatAudienceMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomNobleClubUpdateMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomNoticeMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomRuleInfoUpdateMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomWarningMessage;
import java.util.List;

/**
 * Room message callbacks of one kind, as ChatMessageAdapter handles them.
 */
public interface ChatListener {

    void handlePlainText(String plainText);

    void handleNobleClubUpdate(CommonChatRoomNobleClubUpdateMessage msg);

    /**
     * Receives a whole list in one call, unlike handleChatMessage, so the implementer must handle
     * an empty list.
     */
    void handleChatMessages(List<CommonChatMessage> chatMessageList);

    void handleRuleInfoUpdate(CommonChatRoomRuleInfoUpdateMessage msg);

    void handleChatMessage(CommonChatMessage message);

    void handleAiHelperMessage(LiveImAiHelperMsg msg);

    void handleNotice(CommonChatRoomNoticeMessage msg);

    /**
     * Only a flag is passed, so an implementer has to keep the visibility itself if later calls
     * depend on it.
     */
    void handleVisibilityChange(boolean isVisible);

    void handleAnchorMessage(CommonChatAnchorMessage msg);

    void handleWarning(CommonChatRoomWarningMessage msg);

    void handleAudienceMessage(CommonChatAudienceMessage message);
}
