/*
 * Declares the chat service's public operations on top of PushServiceBase. They cover login and
 * logout, and registering listeners for connection, message, status, store, net-state, sync and
 * APM events. The rest are message, session and conversation queries and updates. DrameRoService
 * in this package implements it, and several of its operations report a logged-out state through
 * their callback instead of throwing.
 */
package com.obratec.ting.android.im.dramero;

import androidx.annotation.NonNull;

import com.obratec.ting.android.im.dramero.model.IMLoginInfo;
import com.obratec.ting.android.im.dramero.model.IMMessage;

import imconfig.PushConfig;
import imconfig.NotifyConfig;

import renvera.SessionListCallback;
import renvera.MessageStatusListener;
import listener.ImCallback;
import renvera.ConnectListener;
import renvera.MessageListener;
import listener.GroupMessageListener;
import renvera.SessionListener;
import renvera.GroupInfoCallback;
import renvera.SendCallback;
import renvera.MessageSendListener;
import renvera.NetStateListener;
import renvera.SimpleCallback;
import renvera.HistoryCallback;

import java.util.List;

import imservice.PushServiceBase;

import im.listener.ImEventListener;
import im.state.ConnectionState;
import app.callback6.ResponseCallback;
import app.http2.ResultCallback;
import renvera.SimpleResultCallback;

public interface IXChatService extends PushServiceBase {
    void addApmListener(ImEventListener listener);

    void addConnectListener(ConnectListener listener);

    void addMessageListener(MessageListener listener);

    void addMessageStatusListener(MessageStatusListener listener);

    void addMessageStoreListener(GroupMessageListener listener);

    void addNetStateListener(NetStateListener listener);

    void addSyncListener(SessionListener listener);

    void clearCache();

    /**
     * DrameRoService passes these arguments in the same order to its sender's loadMessagesBefore.
     */
    void deleteMessage(long sessionId, int sessionType, long messageNo, int limit, HistoryCallback callback);

    /**
     * In DrameRoService the last two ints reach loadMessagesByIds in swapped order.
     */
    void deleteMessages(List<Long> msgNos, int sessionType, int action, int limit, HistoryCallback callback);

    ConnectionState getConnectionState();

    IMLoginInfo getLoginInfo();

    /**
     * In DrameRoService this is false while a login or a scheduled relogin is pending.
     */
    boolean isReady();

    /**
     * The implementation reports invalid login info through renveRa.onError with code 11002 and
     * does not throw.
     */
    void login(IMLoginInfo imLoginInfo, ImCallback renveRa);

    void logout();

    void markConversationRead(long channelId, int channelType, long messageNo, ResponseCallback<Boolean> callback);

    void markRead(long sessionId, int sessionType);

    void onReadReceipt(long sessionId, int sessionType);

    void queryConversation(int queryType, int syncVersion, SessionListCallback callback);

    void queryGroupInfo(String groupId, int syncOption1, int syncOption2, long sessionId, GroupInfoCallback callback);

    void queryHistoryByRange(long sessionId, int sessionType, int direction, int msgType, int minVersion, int maxVersion, HistoryCallback callback);

    void queryMessageList(String userId, int channelType, long msgId, MessageSendListener callback);

    void queryMessageSet(long sessionId, int sessionType, SessionListCallback callback);

    void queryMessageState(long sessionId, int sessionType, int queryType, HistoryCallback callback);

    void queryTopic(long sessionId, int sessionType, SimpleResultCallback callback);

    void removeApmListener(ImEventListener listener);

    void removeConnectListener(ConnectListener listener);

    void removeMessageListener(MessageListener listener);

    void removeMessageStatusListener(MessageStatusListener listener);

    void removeMessageStoreListener(GroupMessageListener listener);

    void removeNetStateListener(NetStateListener listener);

    void removeSyncListener(SessionListener listener);

    void sendMessageWithCallback(IMMessage iMMessage, long sessionId, int sessionType, SimpleCallback callback);

    void sendMessages(List<IMMessage> list, long sessionId, int sessionType, SimpleCallback callback);

    void setDebugMode(boolean debugMode);

    /**
     * In DrameRoService this pauses or resumes the connection and may start a relogin on return to
     * the foreground.
     */
    void setForeground(boolean foreground);

    void setLogTag(String logTag);

    void setNotifyConfig(@NonNull NotifyConfig notifyConfig);

    void setPushConfig(@NonNull PushConfig pushConfig);

    void storeMessage(IMMessage iMMessage);

    void updateMessage(long sessionId, int sessionType, long messageNo, HistoryCallback callback);

    /**
     * In DrameRoService a messageNo of zero or less fails at once with code -1.
     */
    void updateMessageContent(long sessionId, int sessionType, long messageNo, String content, ResultCallback<Integer> callback);

    void uploadMessage(IMMessage iMMessage, SendCallback callback);
}
