/*
 * Converts wire-format single-chat and group messages into IMMessage objects for a given user, one
 * at a time or in lists. Each conversion maps server message-type and client-type codes to local
 * numbers through private lookup helpers, parses raw fields through IntParser, and sets direction,
 * session id and read state by comparing the user's id with the sender or receiver. The list
 * methods drop messages whose conversion returns null, and toSingleConvertResult also gathers
 * strong-notify messages into a separate list.
 */
package im.message.convert;

import IMC.Base.Model.ClientType;
import IMC.Chat.Model.MessageType;
import IMC.Chat.SingleMessage;
import IMC.Group.GroupMessage;
import IMC.Group.Model.GroupMessageType;

import android.text.TextUtils;

import com.obratec.ting.android.im.dramero.db.model.IMDBMessage;
import com.obratec.ting.android.im.dramero.model.IMMessage;
import com.obratec.ting.android.im.dramero.model.single.SingleMsgsConvertResult;

import java.util.ArrayList;
import java.util.List;

import parser.IntParser;

public class MessageConverter {
    public static IMMessage toIMMessage(SingleMessage singleMessage, long uid) {
        // A missing message or a non-positive uid yields null, which the list helpers drop.
        if (singleMessage == null || uid <= 0)
            return null;

        IMMessage imMessage = new IMDBMessage();
        imMessage.setSenderId(singleMessage.senderId);
        imMessage.setReceiverId(singleMessage.receiverId);
        int messageType = toSingleMessageType(IntParser.parseInt(singleMessage.msgType));
        imMessage.setMessageType(messageType);
        // The sub type is read only for DIY messages; other types never get a sub type set here.
        if (messageType == MessageType.MESSAGE_TYPE_DIY.getValue()) {
            imMessage.setMsgSubType(IntParser.parseInt(singleMessage.msgSubType));
        }
        imMessage.setContent(singleMessage.content);
        imMessage.setUniqueId(IntParser.parseLong(singleMessage.token));
        imMessage.setMessageId(IntParser.parseLong(singleMessage.msgId));
        // parseTime receives the current time in seconds as its second argument, and its result is
        // multiplied by 1000 so the stored time is in milliseconds.
        imMessage.setTime(IntParser.parseTime(singleMessage.time,System.currentTimeMillis() / 1000L) * 1000L);
        imMessage.setClientType(toClientType(IntParser.parseInt(singleMessage.clientType)));
        imMessage.setSenderType(IntParser.parseInt(singleMessage.senderType));
        imMessage.setRetreat(false);

        // When the user is the receiver the message is incoming (direction 2) and the session is
        // keyed by the sender, e.g. uid 42, sender 7, receiver 42 gives session 7 with the
        // server's read flag; otherwise it is outgoing (direction 1), keyed by the receiver and
        // always marked read.
        if (uid == singleMessage.receiverId) {
            imMessage.setMessageDirection(2);
            imMessage.setSessionId(singleMessage.senderId);
            imMessage.setRead(IntParser.parseBoolean(singleMessage.isRead));
        } else {
            imMessage.setMessageDirection(1);
            imMessage.setSessionId(singleMessage.receiverId);
            imMessage.setRead(true);
        }

        imMessage.setSendStatus(1);
        // DIY messages with sub type 7 are forced to read after the direction logic, overriding
        // the server flag on incoming ones.
        if (messageType == MessageType.MESSAGE_TYPE_DIY.getValue() && imMessage.getMsgSubType() == 7){
            imMessage.setRead(true);
        }
        imMessage.setSessionType(1);

        // strongNotiTime is scaled from seconds to milliseconds; a null or non-positive value
        // leaves the strong-notify fields untouched.
        if (singleMessage.strongNotiTime != null && singleMessage.strongNotiTime > 0) {
            imMessage.setIsStrongNotify(true);
            imMessage.setNotifyEndTime(singleMessage.strongNotiTime * 1000L);
        }

        return imMessage;
    }

    public static List<IMMessage> toIMMessages(List<SingleMessage> singleMessage, long uid) {
        // Null or empty input gives a fresh empty list, never null.
        if (singleMessage == null || singleMessage.isEmpty())
            return new ArrayList<IMMessage>();

        List<IMMessage> imMessages = new ArrayList<IMMessage>();
        for (SingleMessage message : singleMessage) {
            IMMessage convert = toIMMessage(message, uid);
            if (convert != null) {
                imMessages.add(convert);
            }
        }
        return imMessages;
    }

    /**
     * Maps server client types to 1 through 6; an unrecognized value falls back to 1, the same as
     * Android.
     */
    private static int toClientType(int serverClientType) {
        if (serverClientType == ClientType.CLIENT_TYPE_ANDROID.getValue())
            return 1;
        if (serverClientType == ClientType.CLIENT_TYPE_IOS.getValue())
            return 2;
        if (serverClientType == ClientType.CLIENT_TYPE_WEB.getValue())
            return 3;
        if (serverClientType == ClientType.CLIENT_TYPE_WINDOWS.getValue())
            return 4;
        if (serverClientType == ClientType.CLIENT_TYPE_MACOS.getValue())
            return 5;
        if (serverClientType == ClientType.CLIENT_TYPE_SYSTEM.getValue())
            return 6;
        return 1;
    }

    public static IMMessage toGroupIMMessage(GroupMessage groupMessage, long uid) {
        if (groupMessage == null || uid <= 0)
            return null;

        IMMessage imMessage = new IMDBMessage();
        imMessage.setSenderId(groupMessage.senderId);
        // For group messages the group id serves as both receiver and session id.
        imMessage.setReceiverId(groupMessage.groupId);
        int messageType = toGroupMessageType(IntParser.parseInt(groupMessage.msgType));
        imMessage.setMessageType(messageType);
        if (messageType == GroupMessageType.MESSAGE_TYPE_DIY.getValue()){
            imMessage.setMsgSubType(IntParser.parseInt(groupMessage.msgSubType));
        }
        imMessage.setContent(groupMessage.content);
        imMessage.setUniqueId(IntParser.parseLong(groupMessage.token));
        imMessage.setMessageId(IntParser.parseLong(groupMessage.msgId));
        // Same seconds-to-milliseconds scaling as single messages, but through parseGroupTime.
        imMessage.setTime(IntParser.parseGroupTime(groupMessage.time,System.currentTimeMillis() / 1000L) * 1000L);
        imMessage.setClientType(toClientType(IntParser.parseInt(groupMessage.clientType)));
        imMessage.setRetreat(false);
        imMessage.setSessionId(groupMessage.groupId);

        // The check uses the raw server msgType, not the mapped messageType; a raw 21, or a sender
        // other than the user, makes the message incoming with the server read flag, while the
        // user's other messages are outgoing and read.
        int msgType = groupMessage.msgType.intValue();
        if (msgType != 21 && uid == groupMessage.senderId.longValue()) {
            imMessage.setMessageDirection(1);
            imMessage.setRead(true);
        } else {
            imMessage.setMessageDirection(2);
            imMessage.setRead(IntParser.parseBoolean(groupMessage.isRead));
        }
        imMessage.setSendStatus(1);
        imMessage.setSessionType(2);

        imMessage.setSenderName(groupMessage.nickName);
        // A null or empty extension leaves the extensions field unset.
        if (!TextUtils.isEmpty(groupMessage.extension))
            imMessage.setMsgExtensions(groupMessage.extension);
        return imMessage;
    }

    public static List<IMMessage> toGroupIMMessages(List<GroupMessage> groupMessages, long uid) {
        if (groupMessages == null || groupMessages.isEmpty())
            return new ArrayList<IMMessage>();

        List<IMMessage> imMessages = new ArrayList<IMMessage>();
        for (GroupMessage message : groupMessages) {
            IMMessage convert = toGroupIMMessage(message, uid);
            if (convert != null) {
                imMessages.add(convert);
            }
        }

        return imMessages;
    }

    /**
     * Mirrors the single-chat mapping for codes 1 to 7 and adds group admin as 21; unknown codes
     * map to 1, like TXT.
     */
    private static int toGroupMessageType(int serverMsgType) {
        if (serverMsgType == GroupMessageType.MESSAGE_TYPE_TXT.getValue())
            return 1;
        if (serverMsgType == GroupMessageType.MESSAGE_TYPE_PIC.getValue())
            return 2;
        if (serverMsgType == GroupMessageType.MESSAGE_TYPE_AUDIO.getValue())
            return 3;
        if (serverMsgType == GroupMessageType.MESSAGE_TYPE_VIDEO.getValue())
            return 4;
        if (serverMsgType == GroupMessageType.MESSAGE_TYPE_LINK.getValue())
            return 5;
        if (serverMsgType == GroupMessageType.MESSAGE_TYPE_RETREAT.getValue())
            return 6;
        if (serverMsgType == GroupMessageType.MESSAGE_TYPE_DIY.getValue())
            return 7;
        if (serverMsgType == GroupMessageType.MESSAGE_TYPE_GROUP_ADMIN.getValue())
            return 21;
        return 1;
    }

    /**
     * Unrecognized server types map to 1, the same value as TXT.
     */
    private static int toSingleMessageType(int serverMsgType) {
        if (serverMsgType == MessageType.MESSAGE_TYPE_TXT.getValue())
            return 1;
        if (serverMsgType == MessageType.MESSAGE_TYPE_PIC.getValue())
            return 2;
        if (serverMsgType == MessageType.MESSAGE_TYPE_AUDIO.getValue())
            return 3;
        if (serverMsgType == MessageType.MESSAGE_TYPE_VIDEO.getValue())
            return 4;
        if (serverMsgType == MessageType.MESSAGE_TYPE_LINK.getValue())
            return 5;
        if (serverMsgType == MessageType.MESSAGE_TYPE_RETREAT.getValue())
            return 6;
        if (serverMsgType == MessageType.MESSAGE_TYPE_DIY.getValue())
            return 7;
        return 1;
    }

    public static SingleMsgsConvertResult toSingleConvertResult(List<SingleMessage> singleMsgs,
                                                                long mUid) {
        // Unlike the list helpers, null or empty input returns null rather than an empty result.
        if (singleMsgs == null || singleMsgs.isEmpty()) return null;
        List<IMMessage> messages = new ArrayList<>();
        List<IMMessage> strongMessages = new ArrayList<>();

        for (SingleMessage message : singleMsgs) {
            IMMessage convert = toIMMessage(message, mUid);
            if (convert != null) {
                messages.add(convert);
                // A strong-notify message is added to both lists, so strongMessages is a subset of
                // messages.
                if (convert.isStrongNotifyMsg()) {
                    strongMessages.add(convert);
                }
            }
        }
        return new SingleMsgsConvertResult(messages, strongMessages);
    }
}
