/*
 * Keeps a chat client's local message store in step with the server for one-to-one and group
 * sessions. Session type 1 selects the single-chat calls and type 2 the group calls. Writes run
 * inside AsyncDbTask subclasses, whose doInBackground does the DAO work and whose onResult hands
 * the returned value to the caller's callback. Each local change that affects a session ends with
 * a notifyAckOne or notifyAck on the shared MessageHub. Sending a message stores it, sends it
 * through the MessageApi and, once the server acknowledges it, fetches any messages newer than the
 * local maximum. Paged history reads come from the local database, fall back to the server when
 * the page is empty, and fill a recorded gap before reloading the page.
 */
package app.chat6;

import IMC.Base.Model.ResultCode;
import IMC.Base.Notification;
import IMC.Chat.NewSingleMessageRsp;
import IMC.Chat.SingleMessageDeleteRsp;
import IMC.Chat.SingleMessageHistoryRsp;
import IMC.Group.NewGroupMessageRsp;

import android.content.Context;

import androidx.annotation.Nullable;

import api.MessageApi;

import com.obratec.ting.android.im.dramero.DrameRoService;
import com.obratec.ting.android.im.dramero.model.IMMessage;
import com.obratec.ting.android.im.dramero.model.group.IMGroupInfo;

import app.im.config.ImConnection;

import im.message.convert.AdapterRegistrar;
import im.message.convert.MessageConverter;

import group.GroupType;

import app.http2.ResultCallback;

import renvera.HistoryCallback;
import renvera.MessageListener;
import renvera.SendCallback;
import renvera.SessionListener;
import renvera.SimpleCallback;

import parser.IntParser;

import app.callback6.ResponseCallback;

import service.ChatService;

import app.message3.MessageHub;

import app.imdb.AsyncDbTask;
import app.imdb.ImMessageDao;

import sync.FetchCallback;

import app.message.MessageServiceImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method reads the four fields set in the constructor, and the background tasks reach them
 * through the manager reference they capture.
 */
public class ChatMessageManager implements ChatService {
    /**
     * Told the session type and session id or ids after each local write that changes a session,
     * so anything watching sessions can refresh.
     */
    MessageHub sessionCache;
    Context context;
    /**
     * Built in the constructor from the connection and adapter registry, and used for every server
     * request in this class.
     */
    MessageApi remote;
    /**
     * Kept by reference from the constructor, so adding or removing listeners in the caller's list
     * changes who is notified here.
     */
    private List<MessageListener> listeners;
    private List<SessionListener> groupListeners;

    /**
     * Stores the listener lists and cache as given, and creates the remote API from the connection
     * and adapter registry.
     */
    public ChatMessageManager(Context context, ImConnection connection, List<MessageListener> listeners , List<SessionListener> groupListeners, AdapterRegistrar adapterRegistry, MessageHub sessionCache) {
        this.context = context;
        remote = new MessageServiceImpl(connection, adapterRegistry);
        this.listeners = listeners;
        this.groupListeners = groupListeners;
        this.sessionCache = sessionCache;
    }

    @Override
    public void sendMessage(final IMMessage message, long selfId, final SendCallback callback) {
        if (message == null) {
            throw new IllegalArgumentException("message is null");
        }
        if (message.getReceiverId() <= 0) {
            throw new IllegalArgumentException("receiverId is null");
        }
        if (message.getSessionId() <= 0) {
            throw new IllegalArgumentException("sessionId is null");
        }
        if (message.getUniqueId() <= 0) {
            throw new IllegalArgumentException("uniqueId invalid");
        }
        // Sender and status are set before the task saves the row, so the first stored copy
        // carries status 0. Status becomes 1 on success or 2 on error.
        message.setSenderId(selfId);
        message.setSendStatus(0);
        new SendMessageTask(this, message, callback, selfId).execute();
    }

    /**
     * Saves the outgoing message, works out the local maximum id that later syncing starts from,
     * and passes the message to the remote API with a result handler.
     */
    final class SendMessageTask extends AsyncDbTask<Void> {
        final ChatMessageManager manager;
        final IMMessage message;
        final SendCallback callback;
        final long senderId;

        SendMessageTask(ChatMessageManager manager, IMMessage message, SendCallback callback, long senderId) {
            this.manager = manager;
            this.message = message;
            this.callback = callback;
            this.senderId = senderId;
        }

        @Override
        protected Void doInBackground() {
            // Inserted before sending, so the pending message is already stored when the cache is
            // notified below.
            ImMessageDao.insertOrUpdateMessage(manager.context, message);
            long localMaxId;
            // The baseline is the newest id held locally. Single chats use one maximum across all
            // single messages, while groups use the larger of the group's stored maximum and its
            // deleted maximum. For example, a stored max of 40 and a deleted max of 55 give 55.
            // Any other type gives 0.
            if (message.getSessionType() == 1) {
                localMaxId = ImMessageDao.getMaxSingleMessageId(manager.context);
            } else if (message.getSessionType() == 2) {
                localMaxId = ImMessageDao.getMaxGroupMessageId(manager.context, message.getSessionId());
                long maxDeletedId = ImMessageDao.getDeleteMaxMsgId(manager.context, message.getSessionId());
                if (maxDeletedId > localMaxId) {
                    localMaxId = maxDeletedId;
                }
            } else {
                localMaxId = 0;
            }
            manager.sessionCache.notifyAckOne(message.getSessionType(), message.getSessionId());
            // The baseline is fixed now and captured as baseId, so messages stored later do not
            // move it.
            manager.remote.sendMessage(message, new SendResultHandler(this, localMaxId));
            return null;
        }

        /**
         * Receives the server's acknowledgement and updates the message, the caller and the store.
         */
        class SendResultHandler implements MessageApi.SendAckListener {
            final SendMessageTask task;
            final long baseId;

            SendResultHandler(SendMessageTask task, long baseId) {
                this.task = task;
                this.baseId = baseId;
            }

            @Override
            public void onSendSuccess(Notification notification) {
                task.message.setSendStatus(1);
                task.message.setMessageId(notification.msgId);
                if (task.callback != null) {
                    task.callback.onMessageSent(task.message);
                }
                // Starts a catch-up fetch of messages newer than baseId, using the acknowledgement
                // as the remote maximum.
                if (task.message.getSessionType() == 1) {
                    task.manager.syncSingleMessages(notification, task.senderId, baseId);
                } else if (task.message.getSessionType() == 2) {
                    task.manager.syncGroupMessages(notification, task.senderId, baseId);
                }
                new UpdateSessionTask(this).execute();
            }

            @Override
            public void onError(int errorCode, String reason) {
                if (task.callback != null) {
                    task.callback.onError(errorCode, reason);
                }
                task.message.setSendStatus(2);
                new SaveFailedMessageTask(this).execute();
            }

            /**
             * Writes only the send status of the acknowledged message, then notifies the session.
             */
            final class UpdateSessionTask extends AsyncDbTask<Void> {
                final SendResultHandler handler;

                UpdateSessionTask(SendResultHandler handler) {
                    this.handler = handler;
                }

                @Override
                protected Void doInBackground() {
                    ImMessageDao.updateSendStatus(handler.task.manager.context, handler.task.message);
                    handler.task.manager.sessionCache.notifyAckOne(handler.task.message.getSessionType(), handler.task.message.getSessionId());
                    return null;
                }
            }

            /**
             * Saves the failed message again through insertOrUpdateMessage so the stored row shows
             * status 2, then notifies the session.
             */
            final class SaveFailedMessageTask extends AsyncDbTask<Void> {
                final SendResultHandler handler;

                SaveFailedMessageTask(SendResultHandler handler) {
                    this.handler = handler;
                }

                @Override
                protected Void doInBackground() {
                    ImMessageDao.insertOrUpdateMessage(handler.task.manager.context, handler.task.message);
                    handler.task.manager.sessionCache.notifyAckOne(handler.task.message.getSessionType(), handler.task.message.getSessionId());
                    return null;
                }
            }
        }
    }

    /**
     * Passes one new list holding every message to each listener in turn. Null entries are kept,
     * and self-sent messages are not split out. A null or empty list, or no listeners, means
     * nothing is called.
     */
    private void notifyMessagesReceived(List<IMMessage> messages, long ownerId) {
        if ((listeners != null) && !listeners.isEmpty()) {
            if (messages != null && !messages.isEmpty()) {
                List<IMMessage> received = new ArrayList<>();
                for (IMMessage msg : messages) {
                    received.add(msg);
                }

                if (!received.isEmpty()) {
                    for (MessageListener listener : listeners) {
                        listener.onNewMessages(received);
                    }
                }
            }
        }
    }

    @Override
    public void markSessionRead(final long peerId, final int sessionType, final long selfId) {
        if (peerId <= 0) return;
        new AsyncDbTask<Void>() {
            @Override
            protected Void doInBackground() {
                if (sessionType == 1) {
                    long localMaxId = ImMessageDao.getMaxSingleMessageId(context);
                    remote.markSingleMessagesRead(peerId, selfId, localMaxId, true);
                } else if (sessionType == 2) {
                    if (peerId > 0) {
                        long localMaxId = ImMessageDao.getMaxGroupMessageId(context, peerId);
                        IMGroupInfo groupInfo = ImMessageDao.queryGroupInfo(context, peerId);
                        if (groupInfo != null) {
                            remote.markGroupMessagesRead(peerId, groupInfo.mGroupType, localMaxId);
                        }
                    }
                } else {
                    return null;
                }
                // Local rows are marked read and session extensions removed only for types 1 and
                // 2. The session is notified after both writes.
                ImMessageDao.markSessionMessagesRead(context, peerId, sessionType);
                ImMessageDao.deleteSessionExtensions(context, peerId, sessionType);
                sessionCache.notifyAckOne(sessionType, peerId);
                return null;
            }
        }.execute();
    }

    /**
     * Sorts session ids by type and sends at most one notification per type. Ids are not
     * de-duplicated: three messages in one chat add that session id three times. Types other than
     * 1 and 2 are ignored.
     */
    private void notifySessionChanged(List<IMMessage> messageList) {
        List<Long> singleSessionIds = new ArrayList();
        List<Long> groupSessionIds = new ArrayList();

        for (IMMessage msg : messageList) {
            if (msg.getSessionType() == 1) {
                singleSessionIds.add(msg.getSessionId());
            } else if (msg.getSessionType() == 2) {
                groupSessionIds.add(msg.getSessionId());
            }
        }

        if (!singleSessionIds.isEmpty()) {
            sessionCache.notifyAck(1, singleSessionIds);
        }
        if (!groupSessionIds.isEmpty()) {
            sessionCache.notifyAck(2, groupSessionIds);
        }

    }

    /**
     * Acts only on a non-null response whose parsed resultCode equals the OK code. Any other
     * response is dropped without a callback. Listeners see the messages before the background
     * save starts, so a listener reading the database at once may not find them yet.
     */
    final void handleSingleMessageRsp(NewSingleMessageRsp rsp, long ownerId) {
        if (rsp != null && IntParser.parseInt(rsp.resultCode) == ResultCode.RESULT_CODE_OK.getValue()) {
            List<IMMessage> messages = MessageConverter.toIMMessages(rsp.msgList, ownerId);
            dispatchIncomingMessages(messages, ownerId);
            saveMessagesAsync(messages);
        }
    }

    /**
     * Same flow as the single-chat handler, but listeners get every message through
     * notifyMessagesReceived with no self/other split.
     */
    final void handleGroupMessageRsp(NewGroupMessageRsp rsp, long ownerId) {
        if (rsp != null && IntParser.parseInt(rsp.resultCode) == ResultCode.RESULT_CODE_OK.getValue()) {
            List<IMMessage> messages = MessageConverter.toGroupIMMessages(rsp.msgList, ownerId);
            notifyMessagesReceived(messages, ownerId);
            saveMessagesAsync(messages);
        }
    }

    /**
     * The group id comes from the notification's receiverId, and the remote maximum from parsing
     * its msgId. A parsed value of zero or less means no fetch.
     */
    final void syncGroupMessages(Notification notification, long ownerId, long localMaxId) {
        if (notification == null || notification.receiverId <= 0 || ownerId <= 0) {
            return;
        }
        long groupId = notification.receiverId;
        long remoteMaxId = IntParser.parseLong(notification.msgId);
        if (remoteMaxId > 0) {
            new SyncGroupMessagesTask(this, remoteMaxId, localMaxId, groupId, ownerId).execute();
        }
    }

    /**
     * Fetches group messages newer than the local maximum when the remote maximum is ahead. For
     * example, a remote 120 against a local 100 fetches messages after 100, while a remote 90
     * stops at the check below.
     */
    final class SyncGroupMessagesTask extends AsyncDbTask<Void> {
        final ChatMessageManager manager;
        final long msgId;
        final long localMaxId;
        final long groupId;
        final long ownerId;

        SyncGroupMessagesTask(ChatMessageManager manager, long msgId, long localMaxId, long groupId, long ownerId) {
            this.manager = manager;
            this.msgId = msgId;
            this.localMaxId = localMaxId;
            this.groupId = groupId;
            this.ownerId = ownerId;
        }

        @Override
        protected Void doInBackground() {
            if (msgId <= localMaxId) {
                // sync has been done.
                return null;
            }
            IMGroupInfo groupInfo = ImMessageDao.queryGroupInfo(manager.context, groupId);
            // A group with no stored info or no type is still fetched, with a null group type.
            GroupType groupType = (groupInfo != null && groupInfo.mGroupType != null) ? groupInfo.mGroupType : null;
            remote.fetchNewGroupMessages(localMaxId, groupId, groupType, new SyncGroupMessagesCallback(this));
            return null;
        }

        /**
         * A good response goes to handleGroupMessageRsp with the owner id, which notifies
         * listeners and saves the messages. onFail does nothing.
         */
        final class SyncGroupMessagesCallback implements ResponseCallback<NewGroupMessageRsp> {
            final SyncGroupMessagesTask task;

            SyncGroupMessagesCallback(SyncGroupMessagesTask task) {
                this.task = task;
            }

            @Override
            public void onSuccess(@Nullable NewGroupMessageRsp rsp) {
                task.manager.handleGroupMessageRsp(rsp, task.ownerId);
            }

            @Override
            public void onFail(int statusCode, String resultMessage) {

            }
        }
    }

    /**
     * Requires a positive sender id on the notification and a positive owner id. The remote
     * maximum is parsed from msgId as in the group path.
     */
    final void syncSingleMessages(Notification notification, long ownerId, long localMaxId) {
        if (notification == null || notification.senderId <= 0 || ownerId <= 0) {
            return;
        }
        long remoteMaxId = IntParser.parseLong(notification.msgId);
        if (remoteMaxId > 0) {
            new SyncSingleMessagesTask(this,remoteMaxId, localMaxId, ownerId).execute();
        }
    }

    /**
     * Single-chat counterpart of the group sync task. The fetch is keyed by owner and the global
     * local maximum, not by session, matching the baseline taken in SendMessageTask.
     */
    final class SyncSingleMessagesTask extends AsyncDbTask<Void> {
        final ChatMessageManager manager;
        final long msgId;
        final long localMaxId;
        final long ownerId;

        SyncSingleMessagesTask(ChatMessageManager manager,long msgId, long localMaxId, long ownerId) {
            this.manager = manager;
            this.msgId = msgId;
            this.localMaxId = localMaxId;
            this.ownerId = ownerId;
        }

        @Override
        protected Void doInBackground() {
            if (msgId <= localMaxId) {
                // sync has been done
                return null;
            }
            remote.fetchNewSingleMessages(ownerId, localMaxId, false, new SyncSingleMessagesCallback(this));
            return null;
        }

        /**
         * A good response goes to handleSingleMessageRsp, and onFail does nothing.
         */
        final class SyncSingleMessagesCallback implements ResponseCallback<NewSingleMessageRsp> {
            final SyncSingleMessagesTask task;

            SyncSingleMessagesCallback(SyncSingleMessagesTask task) {
                this.task = task;
            }

            @Override
            public void onSuccess(@Nullable NewSingleMessageRsp rsp) {
                task.manager.handleSingleMessageRsp(rsp, task.ownerId);
            }

            @Override
            public void onFail(int statusCode, String resultMessage) {

            }
        }
    }

    /**
     * Null entries are skipped. Messages whose sender is ownerId reach onMySelfMessages only while
     * DrameRoService.debugMode is set; otherwise listeners never see them, though the caller still
     * saves them. For example, three messages with one from the owner give two to onNewMessages
     * and, in debug mode, one to onMySelfMessages.
     */
    private void dispatchIncomingMessages(List<IMMessage> messages, long ownerId) {
        if ((listeners != null) && !listeners.isEmpty()) {
            if (messages != null && !messages.isEmpty()) {
                List<IMMessage> otherMessages = new ArrayList<>();
                List<IMMessage> selfMessages = new ArrayList<>();

                for (IMMessage msg : messages) {
                    if (msg == null) {
                        continue;
                    }
                    if (msg.getSenderId() == ownerId) {
                        selfMessages.add(msg);
                    } else {
                        otherMessages.add(msg);
                    }
                }

                if (!otherMessages.isEmpty()) {
                    for (MessageListener listener : listeners) {
                        listener.onNewMessages(otherMessages);
                    }
                }
                if (DrameRoService.debugMode && !selfMessages.isEmpty()) {
                    for (MessageListener listener : listeners) {
                        listener.onMySelfMessages(selfMessages);
                    }
                }
            }
        }
    }

    /**
     * Null or empty input starts no task. Sessions are notified only after saveMessages returns,
     * so watchers reading the store find the new rows.
     */
    private void saveMessagesAsync(List<IMMessage> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        new AsyncDbTask<Void>() {
            @Override
            protected Void doInBackground() {
                ImMessageDao.saveMessages(context, messages);
                notifySessionChanged(messages);
                return null;
            }
        }.execute();
    }

    /**
     * queryMessagesPage receives limit before offset. A null query result becomes an empty list,
     * so the callback never gets null from here.
     */
    public void loadLocalMessages(final long sessionId, final int sessionType, final int offset, final int limit, final HistoryCallback callback) {
        new AsyncDbTask<List<IMMessage>>() {
            @Override
            protected List<IMMessage> doInBackground() {
                ArrayList<IMMessage> messageList = ImMessageDao.queryMessagesPage(context, sessionId, sessionType, limit, offset);
                return messageList != null ? messageList : new ArrayList<IMMessage>();
            }

            @Override
            protected void onResult(List<IMMessage> messageList) {
                if (callback != null) {
                    callback.onHistoryLoaded(messageList);
                }
            }
        }.execute();
    }

    /**
     * Only session type 1 reaches the server. Any other type reports -1 with an empty reason
     * before this method returns.
     */
    public void loadRemoteHistory(long sessionId, int sessionType, final int limit, long fromMessageId, final long ownerId, final HistoryCallback callback) {
        if (sessionType == 1) {
            remote.fetchSingleMessageHistory(ownerId, sessionId, fromMessageId, limit, new ResponseCallback<SingleMessageHistoryRsp>() {
                @Override
                public void onSuccess(@Nullable SingleMessageHistoryRsp historySingleMessageRsp) {
                    handleHistoryRsp(historySingleMessageRsp, ownerId, callback);
                }

                @Override
                public void onFail(int statusCode, String resultMessage) {
                    if (callback != null) {
                        callback.onError(statusCode, resultMessage);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onError(-1, "");
            }
        }
    }

    /**
     * Asks for up to 500 messages starting from endMsgId. startMsgId is kept as the hole start
     * that decides whether the fetch reached the bottom of the gap.
     */
    final void pullHistory(long sessionId, long ownerId, long startMsgId, long endMsgId, FetchCallback callback) {
        remote.fetchSingleMessageHistory(ownerId, sessionId, endMsgId, 500, new HistoryFetchCallback(this, callback, ownerId, startMsgId, sessionId));
    }

    /**
     * Messages with no positive id, such as unsent ones, are ignored. For ids 0, 105 and 98 the
     * result is 98, and if no id is positive it is -1.
     */
    final long minMessageId(List<IMMessage> messages) {
        long minId = Long.MAX_VALUE;
        for (IMMessage msg : messages) {
            if (msg.getMessageId() > 0 && msg.getMessageId() < minId) {
                minId = msg.getMessageId();
            }
        }
        return minId == Long.MAX_VALUE ? -1 : minId;
    }

    /**
     * Sits between loadLocalMessages and the caller of loadMessages. It returns the local page as
     * is, fills it from server history, or pulls a recorded gap and then reloads the page.
     */
    final class LoadHistoryCallback implements HistoryCallback {
        final ChatMessageManager manager;
        final HistoryCallback callback;
        final long sessionId;
        final long ownerId;
        final int page;
        final int pageSize;

        LoadHistoryCallback(ChatMessageManager manager, HistoryCallback callback, long sessionId, long ownerId, int page, int pageSize) {
            this.manager = manager;
            this.callback = callback;
            this.sessionId = sessionId;
            this.ownerId = ownerId;
            this.page = page;
            this.pageSize = pageSize;
        }

        @Override
        public void onHistoryLoaded(List<IMMessage> messages) {
            // An empty local page loads remote history from just below the oldest local id.
            // Example: a local min of 100 fetches from 99, and no local rows fetch from 0. The
            // page size is passed as the limit.
            if (messages.isEmpty()) {
                long minLocalId = ImMessageDao.getMinMessageId(manager.context, sessionId, 1);
                // Fetching stops below the oldest local message so rows already held are not asked
                // for again.
                long endMessageId = minLocalId > 0 ? minLocalId - 1 : 0;
                // The empty local list is passed on and has the remote messages appended to it.
                manager.loadRemoteHistory(sessionId, 1, pageSize, endMessageId, ownerId, new AppendHistoryCallback(this, messages));
                return;
            }

            long localMinId = manager.minMessageId(messages);
            // If none of the page's messages has a positive id there is no reference point for gap
            // checks, so the page is returned unchanged.
            if (localMinId <= 0) {
                if (callback != null) {
                    callback.onHistoryLoaded(messages);
                }
                return;
            }

            // A non-null hole list is read as start at index 0 and end at index 1. A page whose
            // smallest id is above the hole start is returned unchanged. For example, min 50 with
            // hole [30, 45] returns at once, while min 50 with hole [80, 120] pulls history from
            // 120 down toward 80.
            List<Long> holeRange = ImMessageDao.queryEmptyHoles(manager.context, sessionId, 1);
            if (holeRange == null || localMinId > holeRange.get(0)) {
                if (callback != null) {
                    callback.onHistoryLoaded(messages);
                }
                return;
            }

            // After the pull, the same page is read again from the database.
            manager.pullHistory(sessionId, ownerId, holeRange.get(0), holeRange.get(1), new PullHistoryCallback(this));
        }

        /**
         * On success it reloads the page with the caller's own callback, not this wrapper, so the
         * reload is not checked for gaps again and cannot trigger another pull.
         */
        final class PullHistoryCallback implements FetchCallback {
            final LoadHistoryCallback history;

            PullHistoryCallback(LoadHistoryCallback history) {
                this.history = history;
            }

            @Override
            public void onPulled(long sessionId) {
                history.manager.loadLocalMessages(sessionId, 1, history.page, history.pageSize, history.callback);
            }

            @Override
            public void onFail(int statusCode, String resultMessage) {
                if (history.callback != null) {
                    history.callback.onError(statusCode, resultMessage);
                }
            }
        }

        /**
         * Adds server history to the empty local page and hands the combined list to the caller.
         * handleHistoryRsp has already started saving those messages.
         */
        final class AppendHistoryCallback implements HistoryCallback {
            final LoadHistoryCallback history;
            final List<IMMessage> previousMessages;

            AppendHistoryCallback(LoadHistoryCallback history, List<IMMessage> previousMessages) {
                this.history = history;
                this.previousMessages = previousMessages;
            }

            @Override
            public void onHistoryLoaded(List<IMMessage> messages) {
                previousMessages.addAll(messages);
                if (history.callback != null) {
                    history.callback.onHistoryLoaded(previousMessages);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (history.callback != null) {
                    history.callback.onError(code, message);
                }
            }
        }

        /**
         * Errors from the wrapped flow are passed to the caller's callback unchanged.
         */
        @Override
        public void onError(int code, String message) {
            if (callback != null) {
                callback.onError(code, message);
            }
        }
    }

    /**
     * Handles one page of gap-filling history. It decides whether the gap was fully covered, then
     * saves and cleans up in the background before telling the FetchCallback.
     */
    final class HistoryFetchCallback implements ResponseCallback<SingleMessageHistoryRsp> {
        final ChatMessageManager manager;
        final FetchCallback callback;
        final long ownerId;
        final long holeStart;
        final long sessionId;

        HistoryFetchCallback(ChatMessageManager manager, FetchCallback callback, long ownerId, long holeStart, long sessionId) {
            this.manager = manager;
            this.callback = callback;
            this.ownerId = ownerId;
            this.holeStart = holeStart;
            this.sessionId = sessionId;
        }

        @Override
        public void onSuccess(@Nullable SingleMessageHistoryRsp rsp) {
            // A null or non-OK response reports -1 with an empty reason, and nothing is saved.
            if (rsp == null || IntParser.parseInt(rsp.resultCode) != ResultCode.RESULT_CODE_OK.getValue()) {
                if (callback != null) {
                    callback.onFail(-1, "");
                }
                return;
            }

            List<IMMessage> messages = MessageConverter.toIMMessages(rsp.msglist, ownerId);
            // The fetch counts as complete when it returns nothing, when the last message's id is
            // at or below the hole start, or when fewer than 500 messages came back. For example,
            // with hole start 80, 500 messages ending at id 300 are incomplete, while 120 messages
            // are complete.
            long lastId = -1;
            boolean isComplete = true;
            if (!messages.isEmpty()) {
                lastId = messages.get(messages.size() - 1).getMessageId();
                isComplete = lastId <= holeStart || messages.size() < 500;
            }
            new SaveHistoryTask(this, messages, isComplete, lastId).execute();
        }

        @Override
        public void onFail(int statusCode, String resultMessage) {
            if (callback != null) {
                callback.onFail(statusCode, resultMessage);
            }
        }

        /**
         * Saves the fetched page, trims local messages up to the last fetched id when the gap was
         * not covered, and clears the session's recorded holes.
         */
        final class SaveHistoryTask extends AsyncDbTask<Void> {
            final HistoryFetchCallback handler;
            final List<IMMessage> messages;
            final boolean complete;
            final long lastMessageId;

            SaveHistoryTask(HistoryFetchCallback handler, List<IMMessage> messages, boolean isComplete, long lastMessageId) {
                this.handler = handler;
                this.messages = messages;
                this.complete = isComplete;
                this.lastMessageId = lastMessageId;
            }

            @Override
            protected Void doInBackground() {
                ImMessageDao.saveMessages(handler.manager.context, messages);
                // Runs after the save, so the deletion keeps only messages above lastMessageId.
                // The holes are cleared whether or not the fetch was complete.
                if (!complete && lastMessageId > 0) {
                    ImMessageDao.deleteMessagesUpTo(handler.manager.context, handler.sessionId, 1, lastMessageId);
                }
                ImMessageDao.deleteEmptyHoles(handler.manager.context, handler.sessionId, 1);
                return null;
            }

            @Override
            protected void onResult(Void result) {
                if (handler.callback != null) {
                    handler.callback.onPulled(handler.sessionId);
                }
            }
        }
    }

    /**
     * On success the list is handed to the callback straight away while the save runs in the
     * background. On failure the code is the parsed resultCode with the response's reason, or -1
     * when there is no response.
     */
    private void handleHistoryRsp(SingleMessageHistoryRsp rsp, long ownerId, HistoryCallback callback) {
        if (rsp != null && IntParser.parseInt(rsp.resultCode) == ResultCode.RESULT_CODE_OK.getValue()) {
            List<IMMessage> messages = MessageConverter.toIMMessages(rsp.msglist, ownerId);
            saveMessagesAsync(messages);
            if (callback != null) {
                callback.onHistoryLoaded(messages);
            }
        } else {
            if (callback != null) {
                if (rsp != null) {
                    callback.onError(IntParser.parseInt(rsp.resultCode), rsp.reason);
                } else {
                    callback.onError(-1, "historySingleMessageRsp is null");
                }
            }
        }
    }

    @Override
    public void clearCache() {
        new AsyncDbTask<Void>() {
            @Override
            protected Void doInBackground() {
                ImMessageDao.markSendingAsFailed(context);
                return null;
            }
        }.execute();
    }

    @Override
    public void clearAllMessages() {
        new AsyncDbTask<Void>() {
            @Override
            protected Void doInBackground() {
                ImMessageDao.markAllMessagesRead(context);
                return null;
            }
        }.execute();
    }

    @Override
    public void deleteSession(long sessionId, int sessionType, long ownerId, SimpleCallback callback) {
        if (sessionType == 1) {
            clearSingleSession(sessionId, ownerId, callback);
        } else if (sessionType == 2) {
            markSessionRead(sessionId, sessionType, ownerId);
            if (callback != null) {
                callback.onSuccess();
            }
        } else if (callback != null) {
            callback.onError(-1, "");
        }
    }

    /**
     * Success requires a non-null response whose integer resultCode is exactly 0; a null response
     * gives -1. The server call leaves local rows in place.
     */
    private void clearSingleSession(long sessionId, final long ownerId, final SimpleCallback callback) {
        remote.deleteSingleMessages(ownerId, sessionId, new ResponseCallback<SingleMessageDeleteRsp>() {
            @Override
            public void onSuccess(@Nullable SingleMessageDeleteRsp singleMessageDeleteRsp) {
                if (singleMessageDeleteRsp == null) {
                    if (callback != null) {
                        callback.onError(-1, "");
                    }
                } else {
                    if (singleMessageDeleteRsp.resultCode == 0) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    } else if (callback != null) {
                        callback.onError(singleMessageDeleteRsp.resultCode, singleMessageDeleteRsp.reason);
                    }
                }
            }

            @Override
            public void onFail(int statusCode, String resultMessage) {
                if (callback != null) {
                    callback.onError(statusCode, resultMessage);
                }
            }
        });
    }

    @Override
    public void loadMessagesInRange(long sessionId, final int sessionType, int lowerType, int upperType, int directions, int ids, HistoryCallback callback) {
        new AsyncDbTask<List<IMMessage>>() {
            @Override
            protected List<IMMessage> doInBackground() {
                ArrayList<IMMessage> messageList = ImMessageDao.queryMessagesByType(context, sessionId, sessionType, lowerType, upperType, directions, ids);
                return messageList != null ? messageList : new ArrayList<IMMessage>();
            }

            @Override
            protected void onResult(List<IMMessage> messageList) {
                if (callback != null) {
                    callback.onHistoryLoaded(messageList);
                }
            }
        }.execute();
    }

    @Override
    public void loadMessagesByIds(final List<Long> ids, final int sessionType, final int offset, final int limit, final HistoryCallback callback) {
        new AsyncDbTask<List<IMMessage>>() {
            @Override
            protected List<IMMessage> doInBackground() {
                ArrayList<IMMessage> messageList = ImMessageDao.queryMessagesInSessions(context, ids, sessionType, limit, offset);
                return messageList != null ? messageList : new ArrayList<IMMessage>();
            }

            @Override
            protected void onResult(List<IMMessage> messageList) {
                if (callback != null) {
                    callback.onHistoryLoaded(messageList);
                }
            }
        }.execute();
    }

    @Override
    public void deleteMessages(List<IMMessage> messages, long sessionId, final int sessionType, long ownerId, final SimpleCallback callback) {
        final List<Long> messageIds = new ArrayList();
        for (IMMessage msg : messages) {
            if (msg.getMessageId() > 0) {
                messageIds.add(msg.getMessageId());
            }
        }
        if (messageIds.isEmpty()) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        if (sessionType == 1) {
            this.deleteMessagesRemote(messageIds, sessionId, ownerId, callback);
        } else if (callback != null) {
            callback.onError(-1, "");
        }
    }

    /**
     * Same result handling as clearSingleSession: success only on resultCode 0, -1 for a null
     * response, transport failures passed through.
     */
    private void deleteMessagesRemote(List<Long> messageIds, long sessionId, long ownerId, final SimpleCallback callback) {
        remote.deleteSingleMessagesByIds(ownerId, sessionId, messageIds, new ResponseCallback<SingleMessageDeleteRsp>() {
            @Override
            public void onSuccess(@Nullable SingleMessageDeleteRsp singleMessageDeleteRsp) {
                if (singleMessageDeleteRsp == null) {
                    if (callback != null) {
                        callback.onError(-1, "");
                    }
                } else {
                    if (singleMessageDeleteRsp.resultCode == 0) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    } else if (callback != null) {
                        callback.onError(singleMessageDeleteRsp.resultCode, singleMessageDeleteRsp.reason);
                    }
                }
            }

            @Override
            public void onFail(int statusCode, String resultMessage) {
                if (callback != null) {
                    callback.onError(statusCode, resultMessage);
                }
            }
        });
    }

    @Override
    public void removeMessages(List<IMMessage> messages, final long sessionId, final int sessionType, final SimpleCallback callback) {
        new AsyncDbTask<Void>() {
            @Override
            protected Void doInBackground() {
                ImMessageDao.deleteMessages(context, messages, sessionId, sessionType);
                ImMessageDao.updateSessionLastMessage(context, sessionId, sessionType);
                sessionCache.notifyAckOne(sessionType, sessionId);
                return null;
            }

            @Override
            protected void onResult(Void result) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        }.execute();
    }

    @Override
    public void updateMessage(IMMessage message) {
        new AsyncDbTask<Void>() {
            @Override
            protected Void doInBackground() {
                ImMessageDao.updateAttachmentStatus(context, message);
                sessionCache.notifyAckOne(message.getSessionType(), message.getSessionId());
                return null;
            }
        }.execute();
    }

    @Override
    public void loadMessages(long sessionId, int page, int pageSize, long ownerId, HistoryCallback callback) {
        loadLocalMessages(sessionId, 1, page, pageSize, new LoadHistoryCallback(this, callback, sessionId, ownerId, page, pageSize));
    }

    @Override
    public void loadMessagesAfter(long sessionId, final int sessionType, final long messageId, HistoryCallback callback) {
        new AsyncDbTask<List<IMMessage>>() {
            @Override
            protected List<IMMessage> doInBackground() {
                ArrayList<IMMessage> messageList = ImMessageDao.queryMessagesAfter(context, sessionId, sessionType, messageId);
                return messageList != null ? messageList : new ArrayList<IMMessage>();
            }

            @Override
            protected void onResult(List<IMMessage> messageList) {
                if (callback != null) {
                    callback.onHistoryLoaded(messageList);
                }
            }
        }.execute();
    }

    @Override
    public void loadMessagesBefore(long sessionId, final int sessionType, final long messageId, int limit, HistoryCallback callback) {
        new AsyncDbTask<List<IMMessage>>() {
            @Override
            protected List<IMMessage> doInBackground() {
                ArrayList<IMMessage> messageList = ImMessageDao.queryMessagesBySender(context, sessionId, sessionType, messageId, limit);
                return messageList != null ? messageList : new ArrayList<IMMessage>();
            }

            @Override
            protected void onResult(List<IMMessage> messageList) {
                if (callback != null) {
                    callback.onHistoryLoaded(messageList);
                }
            }
        }.execute();
    }

    @Override
    public void updateMessageContent(final long messageId, final int sessionType, final long receiverId, final String content, final ResultCallback<Integer> callback) {
        new AsyncDbTask<Integer>() {
            @Override
            protected Integer doInBackground() {
                // Looks the message up by receiverId, which carries the message id (callers pass the
                // peer id first). A missing row or no updated rows gives -2, and an exception gives
                // -1 with its message.
                IMMessage message = ImMessageDao.queryMessageById(context, receiverId, sessionType);
                if (message != null) {
                    // Passes both the given message id and receiverId to the update. An
                    // affected-row count above zero is mapped to 0.
                    int affectedRows = ImMessageDao.updateMessageContent(context, messageId, sessionType, content, receiverId);
                    return affectedRows > 0 ? 0 : -2;
                } else {
                    return -2;
                }
            }

            // An exception in the background work is reported as -1 with the exception's message.
            @Override
            protected void onError(Exception e) {
                if (callback != null) {
                    callback.onError(-1, e.getMessage());
                }
            }

            @Override
            protected void onResult(Integer errorCode) {
                // 0 is reported as onSuccess(0). Any other code, which the background work returns
                // only as -2, is reported as -2 with a fixed message.
                if (errorCode == 0) {
                    if (callback != null) {
                        callback.onSuccess(0);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(-2, "No Msg is Updated!");
                    }
                }
            }
        }.execute();
    }
}
