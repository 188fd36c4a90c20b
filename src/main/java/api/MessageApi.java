package api;

import IMC.Base.Notification;
import IMC.Chat.NewSingleMessageRsp;
import IMC.Chat.SingleMessageDeleteRsp;
import IMC.Chat.SingleMessageHistoryRsp;
import IMC.Group.NewDiscussionMessageRsp;
import IMC.Group.NewGroupMessageRsp;

import com.obratec.ting.android.im.dramero.model.IMMessage;

import java.util.List;

import app.callback6.ResponseCallback;
import group.GroupType;

/**
 * The private chat requests sent over the IM connection: send, fetch new and history messages,
 * mark read and delete.
 */
public interface MessageApi {

    /**
     * The server's answer to one sent message: the notification that acknowledges it, or an error.
     */
    interface SendAckListener {
        void onSendSuccess(Notification notification);

        void onError(int errorCode, String reason);
    }

    void sendMessage(IMMessage imMessage, SendAckListener ackListener);

    void fetchDiscussionMessages(long maxMsgId, ResponseCallback<NewDiscussionMessageRsp> callback);

    void markSingleMessagesRead(long peerId, long userId, long quitMsgId, boolean isReadFirst);

    void markGroupMessagesRead(long targetId, GroupType groupType, long maxQuitMsgId);

    void deleteSingleMessages(long userId, long peerId, ResponseCallback<SingleMessageDeleteRsp> callback);

    void fetchNewSingleMessages(long userId, long maxMsgId, boolean firstReq, ResponseCallback<NewSingleMessageRsp> callback);

    void fetchNewGroupMessages(long maxMsgId, long targetId, GroupType groupType, ResponseCallback<NewGroupMessageRsp> callback);

    void fetchSingleMessageHistory(long userId, long peerId, long curMsgId, long requestCnt, ResponseCallback<SingleMessageHistoryRsp> callback);

    void deleteSingleMessagesByIds(long userId, long peerId, List<Long> ids, ResponseCallback<SingleMessageDeleteRsp> callback);
}
