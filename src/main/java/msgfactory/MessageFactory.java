package msgfactory;

import com.obratec.ting.android.im.dramero.db.model.IMDBMessage;
import com.obratec.ting.android.im.dramero.model.IMMessage;

import executor.IdGenerator;

/**
 * Builds outgoing private chat messages: each gets a fresh unique id, the send direction, the
 * Android client type, the sending status and the current time. In a single chat the session id is
 * the peer, so it is also the receiver.
 */
public class MessageFactory {

    private static IMMessage create(long sessionId, int sessionType, int messageType, String content) {
        IMMessage message = new IMDBMessage();
        message.setSessionId(sessionId);
        message.setSessionType(sessionType);
        message.setReceiverId(sessionId);
        message.setUniqueId(IdGenerator.nextId());
        message.setMessageType(messageType);
        message.setContent(content);
        message.setMessageDirection(IMMessage.MessageDirection.DIRECTION_SEND);
        message.setClientType(IMMessage.ClientType.CLIENT_TYPE_ANDROID);
        message.setSendStatus(IMMessage.SendStatus.SEND_STATUS_SENDING);
        message.setTime(System.currentTimeMillis());
        return message;
    }

    public static IMMessage createTextMessage(long sessionId, int sessionType, String content) {
        return create(sessionId, sessionType, IMMessage.MessageType.MESSAGE_TYPE_TXT, content);
    }

    public static IMMessage createImageMessage(long sessionId, long senderId, int sessionType, String content) {
        IMMessage message = create(sessionId, sessionType, IMMessage.MessageType.MESSAGE_TYPE_PIC, content);
        message.setSenderId(senderId);
        return message;
    }

    public static IMMessage createVideoMessage(long sessionId, long senderId, int sessionType, String content) {
        IMMessage message = create(sessionId, sessionType, IMMessage.MessageType.MESSAGE_TYPE_VIDEO, content);
        message.setSenderId(senderId);
        return message;
    }

    public static IMMessage createAudioMessage(long sessionId, int sessionType, String content) {
        return create(sessionId, sessionType, IMMessage.MessageType.MESSAGE_TYPE_AUDIO, content);
    }

    /**
     * A custom message carries its custom type as the message sub type.
     */
    public static IMMessage createDiyMessage(long sessionId, int sessionType, int diyType, String content) {
        IMMessage message = create(sessionId, sessionType, IMMessage.MessageType.MESSAGE_TYPE_DIY, content);
        message.setMsgSubType(diyType);
        return message;
    }

    /**
     * A reference to a message already stored, by its server id and unique id (used to delete it).
     */
    public static IMMessage createMessage(long sessionId, int sessionType, long messageId, long uniqueId) {
        IMMessage message = new IMDBMessage();
        message.setSessionId(sessionId);
        message.setSessionType(sessionType);
        message.setMessageId(messageId);
        message.setUniqueId(uniqueId);
        return message;
    }
}
