/*
 * Converts Wire-generated proto models into the live IM chat entities. toChatMessage picks a
 * message subclass from the numeric type, then copies the sender, ids, content, timestamp and
 * extension fields. The cache and history conversions apply it to each element of a list. Boxed
 * proto fields are unboxed through ChatMessage.unBoxValueSafely, or through local defaults of -1,
 * 0 or true, and a null input generally yields null.
 */
package app.quatalor;

import RM.Base.FansCard;
import RM.Base.GuardCard;
import RM.Base.MsgType;
import RM.Base.UserInfo;
import RM.DrameRo.CacheMsg;
import RM.DrameRo.ChatMsg;
import RM.DrameRo.CustomMsg;
import RM.DrameRo.HistoryMsgRsp;

import androidx.annotation.Nullable;

import com.obratec.ting.android.liveim.chatroom.entity.base.CacheMessage;
import com.obratec.ting.android.liveim.chatroom.entity.base.ChatMessage;
import com.obratec.ting.android.liveim.chatroom.entity.chat.ChatDiyMessage;
import com.obratec.ting.android.liveim.chatroom.entity.chat.ChatMediaMessage;
import com.obratec.ting.android.liveim.chatroom.entity.chat.ChatTextMessage;
import com.obratec.ting.android.liveim.chatroom.entity.chat.CustomMessage;
import com.obratec.ting.android.liveim.chatroom.entity.chat.HistoryMsg;
import com.obratec.ting.android.liveim.entity.ImFansCard;
import com.obratec.ting.android.liveim.entity.ImGuardCard;
import com.obratec.ting.android.liveim.entity.ImMessage;
import com.obratec.ting.android.liveim.entity.ImUserInfo;

import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

/**
 * Maps Wire proto models to IM-specific chat message models.
 */
public class ChatMessageMapper {
    /**
     * Returns null for a null message or for any type other than text, DIY or picture.
     */
    public static ChatMessage toChatMessage(ChatMsg chatMsg) {
        if (chatMsg == null) return null;

        // A missing type becomes 0 and is then compared like any other value.
        Integer msgType = chatMsg.type != null ? chatMsg.type : 0;

        ChatMessage chatMessage = null;

        if (msgType == MsgType.Message_TYPE_TXT.getValue()) {
            chatMessage = new ChatTextMessage();
        } else if (msgType == MsgType.Message_TYPE_DIY.getValue()) {
            chatMessage = new ChatDiyMessage();
        } else if (msgType == MsgType.Message_TYPE_PIC.getValue()) {
            chatMessage = new ChatMediaMessage();
        }

        if (chatMessage == null) return null;

        // The sender is null when the proto carries no user info.
        chatMessage.mSender = toImUserInfo(chatMsg.userInfo);
        chatMessage.mUniqueId = ChatMessage.unBoxValueSafely(chatMsg.uniqueId);
        chatMessage.mMsgId = ChatMessage.unBoxValueSafely(chatMsg.msgId);
        chatMessage.mMsgType = ChatMessage.unBoxValueSafely(chatMsg.type);
        chatMessage.mMsgContent = chatMsg.content;
        chatMessage.mTimeMillisecond = chatMsg.timeStamp;
        chatMessage.mExtend = chatMsg.extend;
        // clientType alone uses the -1 default from unboxOrDefault instead of unBoxValueSafely.
        chatMessage.mClientType = unboxOrDefault(chatMsg.clientType);

        // Media messages decode their content after mapping
        if (chatMessage instanceof ChatMediaMessage) {
            ((ChatMediaMessage) chatMessage).decode();
        }

        return chatMessage;
    }

    /**
     * Maps null to -1 and passes other values through; for example, null gives -1 and 3 gives 3.
     */
    public static int unboxOrDefault(Integer value) {
        if (value == null) return -1;
        return value;
    }

    /**
     * Never returns null: a null response yields a HistoryMsg whose fields keep their defaults.
     */
    public static HistoryMsg toHistoryMsg(HistoryMsgRsp historyMsgRsp) {
        HistoryMsg historyMsg = new HistoryMsg();
        if (historyMsgRsp == null) return historyMsg;

        historyMsg.reason = historyMsgRsp.reason;
        historyMsg.resultCode = ChatMessage.unBoxValueSafely(historyMsgRsp.resultCode);
        // Null when the response list is null or empty.
        historyMsg.historyMsg = toChatMessages(historyMsgRsp.historyMsg);

        return historyMsg;
    }

    /**
     * Entries for unsupported types are kept as null, so the result has the same size and order as
     * the input.
     */
    private static List<ChatMessage> toChatMessages(List<ChatMsg> msgList) {
        if (msgList == null || msgList.isEmpty()) {
            return null;
        }
        List<ChatMessage> result = new ArrayList<>(msgList.size());
        for (ChatMsg chatMsg : msgList) {
            result.add(ChatMessageMapper.toChatMessage(chatMsg));
        }
        return result;
    }

    public static CacheMessage toCacheMessage(CacheMsg cacheMsg) {
        // Null when there are no cached messages, and also, further down, when none of them maps
        // to a supported type.
        if (cacheMsg == null || cacheMsg.cacheChatMsg == null || cacheMsg.cacheChatMsg.isEmpty()) {
            return null;
        }

        ArrayList<ChatMessage> cacheMessageList = new ArrayList<>();

        for (ChatMsg chatCacheMsg : cacheMsg.cacheChatMsg) {
            final ChatMessage chatMessage = toChatMessage(chatCacheMsg);
            // Unsupported types are skipped here, unlike in toChatMessages.
            if (chatMessage == null) continue;
            cacheMessageList.add(chatMessage);
        }

        if (cacheMessageList.isEmpty()) return null;

        CacheMessage cacheMessage = new CacheMessage();
        cacheMessage.mCacheMessages = cacheMessageList;

        return cacheMessage;
    }

    /**
     * customMsg must be non-null. Missing content becomes an empty string and a missing type
     * becomes 0.
     */
    public static ImMessage toCustomMessage(CustomMsg customMsg) {
        CustomMessage result = new CustomMessage();
        ByteString content = customMsg.content;
        // The ByteString bytes are decoded as UTF-8 text.
        result.content = content != null ? content.utf8() : "";
        result.type = customMsg.type != null ? customMsg.type : 0;

        return result;
    }

    /**
     * Maps FansCard to IM model. Null-safe.
     */
    public static ImFansCard toImFansCard(FansCard fansCard) {
        if (fansCard == null) return null;

        ImFansCard imFansCard = new ImFansCard();
        imFansCard.level = ChatMessage.unBoxValueSafely(fansCard.level);
        imFansCard.name = fansCard.name;
        imFansCard.type = ChatMessage.unBoxValueSafely(fansCard.type);
        imFansCard.fansIconId = ChatMessage.unBoxValueSafely(fansCard.fansIconId);
        // A missing active flag is treated as active.
        imFansCard.isActive = fansCard.activeFlag != null ? fansCard.activeFlag : true;
        return imFansCard;
    }

    /**
     * Maps GuardCard to IM model. Null-safe.
     */
    public static @Nullable
    ImGuardCard toImGuardCard(GuardCard guardCard) {
        if (guardCard == null) return null;

        ImGuardCard imGuardCard = new ImGuardCard();
        imGuardCard.fansName = guardCard.fansName;
        imGuardCard.fansLevel = ChatMessage.unBoxValueSafely(guardCard.fansLevel);
        imGuardCard.guardType = ChatMessage.unBoxValueSafely(guardCard.guardType);
        imGuardCard.guardLevel = ChatMessage.unBoxValueSafely(guardCard.guardLevel);
        imGuardCard.guardIconId = ChatMessage.unBoxValueSafely(guardCard.guardIconId);
        // As with fan cards, a missing flag defaults to active.
        imGuardCard.fansActiveFlag = guardCard.fansActiveFlag != null ? guardCard.fansActiveFlag : true;
        return imGuardCard;
    }

    /**
     * Maps UserInfo to IM model. Null-safe with safe defaults.
     */
    public static ImUserInfo toImUserInfo(UserInfo userInfo) {
        // The nested fan and guard cards may be null, but both tag lists are always non-null, so
        // callers can iterate them without checks.
        if (userInfo == null) return null;

        ImUserInfo imUserInfo = new ImUserInfo();
        imUserInfo.uid = ChatMessage.unBoxValueSafely(userInfo.userId);
        imUserInfo.nickName = userInfo.nickName;
        imUserInfo.level = ChatMessage.unBoxValueSafely(userInfo.level);
        imUserInfo.tags = userInfo.tags;
        imUserInfo.fansCard = toImFansCard(userInfo.fansCard);
        imUserInfo.guardCard = toImGuardCard(userInfo.guardCard);
        imUserInfo.showType = ChatMessage.unBoxValueSafely(userInfo.showType);
        imUserInfo.bubbleType = ChatMessage.unBoxValueSafely(userInfo.bubbleType);
        imUserInfo.hangerType = ChatMessage.unBoxValueSafely(userInfo.hangerType);
        imUserInfo.nameColor = ChatMessage.unBoxValueSafely(userInfo.nameColor);
        imUserInfo.onlyAdminShowTags = userInfo.onlyAdminShowTags;

        // Checked after copying because the proto's tags may be null.
        if (imUserInfo.tags == null) {
            imUserInfo.tags = new ArrayList<>();
        }

        if (imUserInfo.onlyAdminShowTags == null) {
            imUserInfo.onlyAdminShowTags = new ArrayList<>();
        }

        return imUserInfo;
    }

}
