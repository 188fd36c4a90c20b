/*
 * Turns server push notifications that arrive through a MessageHub hook into per-conversation sync
 * tasks and runs them one at a time on the main-looper handler. Each task reads a starting message
 * id from the local database in the background and calls MessageApi to fetch newer messages. The
 * fetched messages are converted, saved, acknowledged to the hub per session and handed to the
 * registered listeners. Every path of a task ends in finishTask, which clears the running flag and
 * posts processTask again while keys remain queued. Notifications that arrive before the matching
 * initial sync is done are parked in pendingTasks instead of being queued.
 */
package notifysync;

import IMC.Base.Model.NotificationType;
import IMC.Base.Model.ResultCode;
import IMC.Base.Notification;
import IMC.Base.SystemMessage;
import IMC.Chat.NewSingleMessageRsp;
import IMC.Group.GroupMessage;
import IMC.Group.NewDiscussionMessageRsp;
import IMC.Group.NewGroupMessageRsp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import api.MessageApi;

import app.callback6.ResponseCallback;

import com.squareup.wire.Message;
import com.obratec.ting.android.im.dramero.DrameRoService;
import com.obratec.ting.android.im.dramero.model.IMMessage;
import com.obratec.ting.android.im.dramero.model.group.IMGroupInfo;
import com.obratec.ting.android.im.dramero.model.single.SingleMsgsConvertResult;
import com.obratec.ting.android.xmutil.Logger;

import app.im.config.ImConnection;

import im.message.convert.AdapterRegistrar;
import im.message.convert.MessageConverter;

import app.imdb.AsyncDbTask;
import app.imdb.ImMessageDao;


import group.GroupStatus;
import group.GroupType;

import groupsync.GroupSyncState;

import app.message3.MessageHub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;

import listener.GroupMessageListener;
import renvera.MessageListener;

import app.message.MessageServiceImpl;

import app.sync.SingleChatSyncManager;

import parser.IntParser;

public class NotifySyncManager implements SyncEventListener, MessageHub.ApmHook, MessageHub.StateListener {

    /**
     * Values stored in SyncTask.type and tested by processTask; onNotification uses 0 to mean that
     * no queueable type was found, so these must stay non-zero.
     */
    private static final int TYPE_PRIVATE = 1;
    private static final int TYPE_DISCUSSION_GROUP = 2;
    private static final int TYPE_ADVANCED_GROUP = 3;

    //依据 notification id 和 sync task id 都保证按顺序
    private ConcurrentHashMap<Long, SyncTask> tasksById = new ConcurrentHashMap<>();
    /**
     * Holds task keys in arrival order, while tasksById holds the task for each key.
     * onNotification adds a key to both only when the map had no task for it, so a key is queued
     * at most once and later notifications merge into the queued task. Keys are -1 for the private
     * chat task, -2 for the one shared discussion task, and the group id for each advanced group.
     */
    private LinkedBlockingDeque<Long> taskQueue = new LinkedBlockingDeque<>();
    // 是否有任务正在处理
    private AtomicBoolean running = new AtomicBoolean(false);
    // 初始同步完成前暂存的任务
    private ConcurrentHashMap<Long, SyncTask> pendingTasks = new ConcurrentHashMap<>();
    /**
     * Runs on the main looper, so posted runs never overlap; the running flag keeps a second task
     * from starting while an asynchronous fetch is still in flight.
     */
    private Runnable processTask = new Runnable() {
        @Override
        public void run() {
            if (!running.get() && !taskQueue.isEmpty()) {
                running.set(true);
                // The head is read first and only removed when it is non-null, so an empty peek
                // falls through to finishTask instead of leaving running set to true.
                Long keyHead = taskQueue.getFirst();
                if (keyHead != null) {
                    keyHead = taskQueue.removeFirst();
                    long key = keyHead;
                    // The task leaves the map here, so a notification that arrives during the
                    // fetch creates a fresh task and queue entry rather than merging into the one
                    // being run.
                    SyncTask task = tasksById.remove(keyHead);
                    if (task != null) {
                        if (task.type == TYPE_PRIVATE) {
                            syncPrivateChat(task);
                        } else if (task.type == TYPE_DISCUSSION_GROUP) {
                            syncDiscussionGroup(task);
                        } else if (task.type == TYPE_ADVANCED_GROUP) {
                            syncAdvancedGroup(task);
                        } else {
                            finishTask();
                        }
                    } else {
                        finishTask();
                    }
                } else {
                    finishTask();
                }
            }
        }
    };
    MessageApi messageApi;
    Context context;
    private List<MessageListener> singleListeners;
    private List<GroupMessageListener> groupListeners;
    /**
     * Bound to the main looper in the constructor, so processTask always runs on the main thread.
     */
    private Handler handler;
    private MessageHub sessionManager;
    /**
     * Set by onOpened and read and cleared by syncPrivateChat, so only the first private fetch
     * after the hub opens passes true to fetchNewSingleMessages.
     */
    private volatile boolean ready = false;

    /**
     * Registers this object as both an ApmHook and a StateListener on the hub, which is how
     * onMessageReceived and onOpened get called; the MessageApi is built here from the connection
     * and adapter registrar.
     */
    public NotifySyncManager(Context context, ImConnection connection, List<MessageListener> singleListeners, List<GroupMessageListener> groupListeners, AdapterRegistrar adapterRegistrar, MessageHub sessionManager) {
        this.context = context;
        this.messageApi = new MessageServiceImpl(connection, adapterRegistrar);
        this.singleListeners = singleListeners;
        this.groupListeners = groupListeners;
        handler = new Handler(Looper.getMainLooper());
        this.sessionManager = sessionManager;
        this.sessionManager.addHook(this);
        this.sessionManager.addStateListener(this);
    }


    /**
     * Fetches new messages for one advanced group: a database step picks the id passed to
     * fetchNewGroupMessages and records the group locally, then the response goes to
     * handleGroupResult. Every failure or null response ends in finishTask.
     */
    private void syncAdvancedGroup(final SyncTask task) {
        new AsyncDbTask<Long>() {
            @Override
            protected void onError(Exception error) {
                finishTask();
            }

            @Override
            protected Long doInBackground() {
                // The start point is the larger of the highest stored message id and the highest
                // deleted id, so messages the user deleted are not fetched again.
                long maxId = ImMessageDao.getMaxGroupMessageId(context, task.groupId);
                long deleteMax = ImMessageDao.getDeleteMaxMsgId(context, task.groupId);
                if (deleteMax > maxId) {
                    maxId = deleteMax;
                }
                // With nothing stored, a valid range uses minId; otherwise it uses one below
                // maxId. For example, a notification for id 200 gives minId = maxId = 200, so the
                // else branch yields 199.
                if (maxId <= 0) {
                    if (task.minId > 0 && task.maxId > task.minId) {
                        maxId = task.minId;
                    } else {
                        maxId = task.maxId - 1;
                    }
                }
                // The result is then capped at minId. For example, stored 120, deleted 130 and
                // minId 125 gives 130, capped to 125.
                if (task.minId < maxId) {
                    maxId = task.minId;
                }
                // Writes a group row with advanced type and NORMAL status before the fetch, so the
                // group exists locally even if the fetch later fails.
                IMGroupInfo groupInfo = new IMGroupInfo();
                groupInfo.mGroupId = task.groupId;
                groupInfo.mGroupType = GroupType.GROUP_TYPE_ADVANCED;
                groupInfo.mGroupStatus = GroupStatus.NORMAL;
                ImMessageDao.saveGroupInfos(context, Arrays.asList(groupInfo));
                return maxId;
            }

            @Override
            protected void onResult(Long aLong) {
                // Passes the computed start id, the group id and the advanced type; a non-null
                // response goes on to handleGroupResult, which owns the finishTask call from then
                // on.
                messageApi.fetchNewGroupMessages(aLong, task.groupId, GroupType.GROUP_TYPE_ADVANCED,
                        new ResponseCallback<NewGroupMessageRsp>() {
                            @Override
                            public void onSuccess(@Nullable NewGroupMessageRsp uploadGroupMessageRsp) {
                                if (uploadGroupMessageRsp != null) {
                                    handleGroupResult(IntParser.parseInt(uploadGroupMessageRsp.resultCode), uploadGroupMessageRsp.msgList, task);
                                } else {
                                    finishTask();
                                }
                            }

                            @Override
                            public void onFail(int i, String message) {
                                finishTask();
                            }
                        });
            }
        }.execute();
    }

    /**
     * Same flow as syncAdvancedGroup, but the start id comes from the maximum across all
     * discussion groups, and the fetch call takes no group id.
     */
    private void syncDiscussionGroup(final SyncTask task) {
        new AsyncDbTask<Long>() {
            @Override
            protected void onError(Exception error) {
                finishTask();
            }

            @Override
            protected Long doInBackground() {
                // Uses the larger of the stored and deleted maxima for the discussion type, then
                // caps it at minId. For example, stored 300, deleted 250 and minId 280 gives 280.
                long maxId = ImMessageDao.getMaxMsgIdByGroupType(context, GroupType.GROUP_TYPE_DISCUSSION);
                long deleteMax = ImMessageDao.getMaxDeleteMsgIdByGroupType(context, GroupType.GROUP_TYPE_DISCUSSION);
                if (deleteMax > maxId) {
                    maxId = deleteMax;
                }
                if (task.minId < maxId) {
                    maxId = task.minId;
                }
                // task.groupId comes from the notification that created the task, because later
                // notifications only merge their ids into the shared -2 task.
                IMGroupInfo groupInfo = new IMGroupInfo();
                groupInfo.mGroupId = task.groupId;
                groupInfo.mGroupType = GroupType.GROUP_TYPE_DISCUSSION;
                groupInfo.mGroupStatus = GroupStatus.NORMAL;
                ImMessageDao.saveGroupInfos(context, Arrays.asList(groupInfo));
                return maxId;
            }

            @Override
            protected void onResult(Long aLong) {
                messageApi.fetchDiscussionMessages(aLong,
                        new ResponseCallback<NewDiscussionMessageRsp>() {
                            @Override
                            public void onSuccess(@Nullable NewDiscussionMessageRsp uploadDiscussionMessageRsp) {
                                if (uploadDiscussionMessageRsp != null) {
                                    handleGroupResult(IntParser.parseInt(uploadDiscussionMessageRsp.resultCode),
                                            uploadDiscussionMessageRsp.msgList, task);
                                } else {
                                    finishTask();
                                }
                            }

                            @Override
                            public void onFail(int i, String message) {
                                finishTask();
                            }
                        });
            }
        }.execute();
    }

    /**
     * A non-OK result code ends the task at once. Otherwise the background step converts and
     * stores the messages, and the result step ends the task and dispatches.
     */
    private void handleGroupResult(int resultCode, List<GroupMessage> messages, SyncTask task) {
        if (resultCode != ResultCode.RESULT_CODE_OK.getValue()) {
            finishTask();
            return;
        }
        new AsyncDbTask<Void>() {
            private List<IMMessage> saveMessageList;

            @Override
            protected void onError(Exception error) {
                super.onError(error);
                finishTask();
            }

            @Override
            protected Void doInBackground() {
                // For advanced groups the sequence-hole check runs before saving, so it compares
                // against the stored maximum from before this batch.
                saveMessageList = MessageConverter.toGroupIMMessages(messages, task.uid);
                if (task.type == TYPE_ADVANCED_GROUP) {
                    fixGroupSeq(task.groupId, messages);
                }
                saveMessages(saveMessageList);
                return null;
            }

            @Override
            protected void onResult(Void aVoid) {
                // The task is released before dispatch, so the next queued sync is posted even if
                // a listener takes a while.
                finishTask();
                dispatchSingleMessages(saveMessageList,task.uid);
            }
        }.execute();
    }

    /**
     * 异步处理NewSingleMessageRsp
     * 1.把rsp分为常规消息和notify消息
     * 2.常规消息入库&分发
     */
    final void handleSingleResult(final NewSingleMessageRsp rsp,final long uid) {
        // A null response or a non-OK result code ends the task here, so the database task below
        // never runs.
        if (rsp == null || IntParser.parseInt(rsp.resultCode) != ResultCode.RESULT_CODE_OK.getValue()) {
            finishTask();
            return;
        }

        new AsyncDbTask<Void>() {
            private SingleMsgsConvertResult singleMsgsConvertResult;

            @Override
            protected void onError(Exception error) {
                super.onError(error);
                finishTask();
            }

            @Override
            protected Void doInBackground() {
                // Splits the response into common messages, which are saved here, and notify
                // messages, which are never stored and are only dispatched.
                singleMsgsConvertResult = MessageConverter.toSingleConvertResult(rsp.msgList,uid);
                if (singleMsgsConvertResult!=null){
                    List<IMMessage> saveList = singleMsgsConvertResult.commonMessageList;
                    if (saveList!=null&&!saveList.isEmpty()) {
                        saveMessages(singleMsgsConvertResult.commonMessageList);
                    }
                }
                return null;
            }

            @Override
            protected void onResult(Void aVoid) {
                // Releases the task before any dispatch, including when the conversion produced
                // nothing.
                finishTask();
                if (singleMsgsConvertResult==null){
                    return;
                }

                //分发到对应的消息
                if (singleMsgsConvertResult.commonMessageList!=null&&!singleMsgsConvertResult.commonMessageList.isEmpty()){
                    // Notify messages are sent to the group listeners only inside this branch, so
                    // they go out when at least one common message is present.
                    dispatchPrivateMessages(singleMsgsConvertResult.commonMessageList,uid);

                    if (singleMsgsConvertResult.notifyMessageList!=null&&!singleMsgsConvertResult.notifyMessageList.isEmpty()){
                        dispatchGroupMessages(singleMsgsConvertResult.notifyMessageList);
                    }
                }
            }
        }.execute();
    }

    /**
     * Takes a snapshot of the ready flag and clears it before the asynchronous work, so the flag
     * is consumed once per opening.
     */
    private void syncPrivateChat(final SyncTask task) {
        final boolean isReady = ready;
        ready = false;
        new AsyncDbTask<Long>() {
            @Override
            protected void onError(Exception error) {
                finishTask();
            }

            @Override
            protected Long doInBackground() {
                // The start id is the lower of the stored single-chat maximum and minId. For
                // example, stored 500 and minId 480 gives 480; a minId of Long.MAX_VALUE, from a
                // notification without a usable id, gives 500.
                long maxId = ImMessageDao.getMaxSingleMessageId(context);
                if (task.minId < maxId) {
                    maxId = task.minId;
                }
                return maxId;
            }

            @Override
            protected void onResult(Long aLong) {
                // handleSingleResult also handles a null response, so this callback does not check
                // for null itself.
                messageApi.fetchNewSingleMessages(task.uid, aLong, isReady,
                        new ResponseCallback<NewSingleMessageRsp>() {
                            @Override
                            public void onSuccess(@Nullable NewSingleMessageRsp uploadSingleMessageRsp) {
                                handleSingleResult(uploadSingleMessageRsp,task.uid);
                            }

                            @Override
                            public void onFail(int i, String message) {
                                finishTask();
                            }
                        });
            }
        }.execute();
    }

    /**
     * 收到notification 按照tasks顺序和同一task去重，保证总有一个任务在执行
     */
    private synchronized void onNotification(Notification notification, long uid) {
        // The queue's emptiness is read before any insert: processing is kicked off only when this
        // notification makes the queue non-empty. Otherwise the finishTask chain of the running
        // task drains it.
        boolean shouldProcess = taskQueue.isEmpty();
        SyncTask task = null;
        long taskId = 0;
        int type = 0;
        long maxId = 0;
        long groupId = 0;

        long maxMsgId = 0;
        long minMsgId = 0;
        if (notification.notiType == NotificationType.NOTIFICATION_TYPE_SINGLEMESSAGE.getValue()) {
            // A missing or non-positive message id becomes Long.MAX_VALUE, so the task stays
            // queueable and the start id falls back to the stored maximum.
            maxId = IntParser.parseLong(notification.msgId);
            if (maxId <= 0) {
                maxMsgId = Long.MAX_VALUE;
            } else {
                maxMsgId = maxId;
            }
            minMsgId = maxMsgId;
            // 初始同步未完成，先暂存任务
            if (!SingleChatSyncManager.getInstance().isSyncDone()) {
                // Parked tasks use the same keys as queued ones, -1 here, so recordPendingTask
                // merges repeats into a single entry.
                task = new SyncTask();
                task.key = -1L;
                task.type = TYPE_PRIVATE;
                task.uid = uid;
                task.maxId = maxMsgId;
                task.minId = maxMsgId;
                recordPendingTask(task);

                //重新触发同步
                SingleChatSyncManager.getInstance().retryOnGetNotify();
                Logger.d("NotifyProcess","Single Msg Sync Not Done!");
                return;
            }

            Logger.d("NotifyProcess","S1 Get Private Notify!");
            taskId = -1;
            type = TYPE_PRIVATE;
            groupId = 0;

        } else if (notification.notiType == NotificationType.NOTIFICATION_TYPE_GROUPMESSAGE.getValue()) {
            // For group notifications the receiver id is the group id. A notification with a
            // non-positive id or an unknown subType is dropped without creating any task.
            taskId = notification.receiverId;
            maxId = IntParser.parseLong(notification.msgId);
            GroupType groupType = GroupType.fromValue(notification.subType);
            if (maxId<=0||taskId<=0||groupType==null){
                return;
            }
            if (groupType == GroupType.GROUP_TYPE_DISCUSSION) {
                Logger.d("NotifyProcess","S1 Get Discuss Group Notify!");
                maxId = IntParser.parseLong(notification.msgId);
                if (maxId <= 0) {
                    maxMsgId = Long.MAX_VALUE;
                } else {
                    maxMsgId = maxId;
                }
                minMsgId = maxMsgId;
                // 初始同步未完成，先暂存任务
                if (!GroupSyncState.getInstance().isDiscussionSyncDone()) {
                    task = new SyncTask();
                    task.key = -2L;
                    task.type = TYPE_DISCUSSION_GROUP;
                    task.uid = uid;
                    task.maxId = maxMsgId;
                    task.minId = maxMsgId;
                    task.groupId = taskId;
                    recordPendingTask(task);

                    //重新触发同步
                    GroupSyncState.getInstance().retrySync();

                    Logger.d("NotifyProcess","DiscussGroup Msg Sync Not Done!");
                    return;
                }

                groupId = taskId;
                // All discussion groups share key -2, so one fetch covers notifications from any
                // discussion group; groupId keeps the real id for the group row written later.
                taskId = -2;
                type = TYPE_DISCUSSION_GROUP;
            } else if (groupType == GroupType.GROUP_TYPE_ADVANCED) {
                Logger.d("NotifyProcess","S1 Get Advance Group Notify!");
                maxId = IntParser.parseLong(notification.msgId);
                if (maxId <= 0) {
                    maxMsgId = Long.MAX_VALUE;
                } else {
                    maxMsgId = maxId;
                }
                minMsgId = maxMsgId;
                // 初始同步未完成，先暂存任务
                if (!GroupSyncState.getInstance().isAdvancedSyncDone()) {
                    task = new SyncTask();
                    // Advanced tasks are keyed by group id both here and in the queue, so each
                    // group gets its own pending entry and queued task.
                    task.key = taskId;
                    task.type = TYPE_ADVANCED_GROUP;
                    task.uid = uid;
                    task.maxId = maxMsgId;
                    task.minId = maxMsgId;
                    task.groupId = taskId;
                    recordPendingTask(task);

                    //重新触发同步
                    GroupSyncState.getInstance().retrySync();

                    Logger.d("NotifyProcess","AdvanceGroup Msg Sync Not Done!");
                    return;
                }

                groupId = taskId;
                type = TYPE_ADVANCED_GROUP;
            }
        }

        boolean hasNew = false;
        // Notification types other than single or group messages, and group types other than
        // discussion or advanced, leave taskId or type at 0 and create nothing.
        if (taskId != 0
                && type != 0
                && maxMsgId != 0) {
            SyncTask oldTask = tasksById.get(taskId);
            if (oldTask != null) {
                // Merging widens the queued task's range: maxId only grows and minId only shrinks,
                // so the later fetch starts low enough to cover every merged notification.
                if (maxMsgId > oldTask.maxId) {
                    oldTask.maxId = maxMsgId;
                }

                if (minMsgId < oldTask.minId) {
                    oldTask.minId = minMsgId;
                }

                Logger.d("NotifyProcess","S2 Update Old Notify Task MaxId!");
            } else if (maxMsgId > 0) {
                task = new SyncTask();
                task.key = taskId;
                task.type = type;
                task.uid = uid;
                task.maxId = maxMsgId;
                task.minId = minMsgId;
                task.groupId = groupId;
                tasksById.put(taskId, task);
                taskQueue.addLast(taskId);
                hasNew = true;
                Logger.d("NotifyProcess","S2 Add New Noftify Task Into Queue!");
            }
        }

        // The handler removes any earlier post before posting again, so at most one processTask
        // stays queued on the looper.
        if (shouldProcess && hasNew && handler != null) {
            //queue is empty before current notify task insert, need to process it
            handler.removeCallbacks(processTask);
            handler.post(processTask);
        }
    }

    private void saveMessages(List<IMMessage> messages) {
        if (messages != null && !messages.isEmpty()) {
            // Saving and acknowledging are tied together, so every stored batch is reported to the
            // session manager and empty or null lists do neither.
            ImMessageDao.saveMessages(context, messages);
            notifySessions(messages);
        }
    }

    /**
     * 高级群fix seq
     */
    private void fixGroupSeq(long groupId, List<GroupMessage> messages) {
        // Only acts when the group already has stored messages and the batch holds at least 500
        // entries. For example, stored maximum 1000 and a batch ending at 2000 gives 1001 < 2000,
        // which records a hole spanning 1000 to 2000.
        long dbMaxId = ImMessageDao.getMaxGroupMessageId(context, groupId);
        if (messages != null && !messages.isEmpty() && dbMaxId > 0) {
            long compareMinId = IntParser.parseLong(messages.get(0).msgId);
            long compareMaxId = IntParser.parseLong(messages.get(messages.size() - 1).msgId);
            if (messages.size() >= 500) {
                boolean needFix = false;
                if ((dbMaxId + 1) < compareMaxId) {
                    needFix = true;
                }
                if (needFix) {
                    List<Long> emptyHoles = ImMessageDao.queryEmptyHoles(context, groupId, 2);
                    // With no existing hole rows of kind 2 a new one is inserted. Otherwise the
                    // row is updated and stored messages up to the first listed hole id are
                    // deleted.
                    if (emptyHoles == null) {
                        ImMessageDao.insertEmptyHole(context, groupId, 2, dbMaxId, compareMaxId);
                    } else {
                        ImMessageDao.updateEmptyHole(context, groupId, 2, dbMaxId, compareMaxId);
                        ImMessageDao.deleteMessagesUpTo(context, groupId, 2, emptyHoles.get(0));
                    }
                }
            }
        }
    }

    /**
     * 把任务加入任务队列
     */
    private void addTask(SyncTask task) {
        // Same enqueue-and-kick rule as onNotification, except that merging here only raises maxId
        // and leaves minId unchanged.
        boolean shouldProcess = taskQueue.isEmpty();
        boolean hasNew = false;
        SyncTask oldTask = tasksById.get(task.key);
        if (oldTask != null) {
            if (task.maxId > oldTask.maxId) {
                oldTask.maxId = task.maxId;
            }
        } else if (task.maxId > 0) {
            tasksById.put(task.key, task);
            taskQueue.addLast(task.key);
            hasNew = true;
        }
        if (shouldProcess && hasNew && handler != null) {
            //queue is empty before current notify task insert, need to process it
            handler.removeCallbacks(processTask);
            handler.post(processTask);
        }
    }

    /**
     * Keeps one parked task per key; a repeat only raises maxId, and the first task's minId is
     * kept.
     */
    private void recordPendingTask(SyncTask task) {
        SyncTask oldTask = pendingTasks.get(task.key);
        if (oldTask != null) {
            if (task.maxId > oldTask.maxId) {
                oldTask.maxId = task.maxId;
            }
        } else {
            pendingTasks.put(task.key, task);
        }
    }

    /**
     * 按会话类型把收到消息的会话告知 sessionManager
     */
    private void notifySessions(List<IMMessage> messages) {
        // Messages are grouped by session type: type 1 ids go to notifyAck(1, ...) and type 2 ids
        // to notifyAck(2, ...). Other types are not acknowledged, and duplicate session ids are
        // passed through as they are.
        List<Long> singleSessionIds = new ArrayList<>();
        List<Long> groupSessionIds = new ArrayList<>();
        for (IMMessage imMessage : messages) {
            if (imMessage.getSessionType() == 1) {
                singleSessionIds.add(imMessage.getSessionId());
            } else if (imMessage.getSessionType() == 2) {
                groupSessionIds.add(imMessage.getSessionId());
            }
        }
        if (!singleSessionIds.isEmpty()) {
            sessionManager.notifyAck(1, singleSessionIds);
        }
        if (!groupSessionIds.isEmpty()) {
            sessionManager.notifyAck(2, groupSessionIds);

        }
    }

    /**
     * 依赖singleListeners分发消息
     */
    private void dispatchSingleMessages(List<IMMessage> messages,long localUid) {
        // Every listener receives the same new list built from the input, and nothing is filtered
        // by sender in this method.
        final List<IMMessage> finalMessages = new ArrayList<>();
        if (singleListeners != null
                && !singleListeners.isEmpty()
                && messages != null
                && !messages.isEmpty()) {
            for (IMMessage imMessage : messages) {
                finalMessages.add(imMessage);
            }
            if (!finalMessages.isEmpty()) {
                for (MessageListener singleListener : singleListeners) {
                    singleListener.onNewMessages(finalMessages);
                }
            }
        }
    }

    /**
     * 依赖groupListeners分发notify消息
     */
    private void dispatchGroupMessages(List<IMMessage> messages) {
        // Passes the notify messages to each group listener in registration order; a null or empty
        // list, or no listeners, does nothing.
        if (groupListeners != null
                && !groupListeners.isEmpty()
                && messages != null
                && !messages.isEmpty()) {
            for (GroupMessageListener groupMessageListener : groupListeners) {
                groupMessageListener.onGroupMessages(messages);
            }
        }
    }

    /**
     * 依赖singleListeners分发单聊
     */
    private void dispatchPrivateMessages(List<IMMessage> messages,long localUid) {
        if (singleListeners != null
                && !singleListeners.isEmpty()
                && messages != null
                && !messages.isEmpty()) {
            List<IMMessage> others = new ArrayList<>();
            List<IMMessage> myList = new ArrayList<>();
            for (IMMessage imMessage : messages) {
                // Null entries are dropped from both lists, so listeners never see them.
                if (imMessage==null){
                    continue;
                }
                // Messages sent by the local user are split off and delivered only in debug mode
                // through onMySelfMessages; they never reach onNewMessages.
                if (imMessage.getSenderId() == localUid) {
                    myList.add(imMessage);
                } else {
                    others.add(imMessage);
                }
            }

            // Only messages from other senders reach onNewMessages, and only when at least one is
            // left after the split.
            if (!others.isEmpty()) {
                for (MessageListener singleListener : singleListeners) {
                    singleListener.onNewMessages(others);
                }
            }


            if (DrameRoService.debugMode&&!myList.isEmpty()) {
                for (MessageListener singleListener : singleListeners) {
                    singleListener.onMySelfMessages(myList);
                }
            }
        }
    }

    /**
     * System messages skip the task queue and the database and go straight to every single-chat
     * listener.
     */
    private void dispatchSystemMessage(SystemMessage systemMessage) {
        if (singleListeners != null
                && !singleListeners.isEmpty()) {
            for (MessageListener messageListener : singleListeners) {
                messageListener.onSystemBroadcast(systemMessage);
            }
        }
    }

    /**
     * Synchronized with onNotification, so the empty check and the repost see a consistent queue;
     * the post runs the next task later on the handler rather than inside the caller's stack.
     */
    final synchronized void finishTask() {
        running.set(false);
        if (handler != null && !taskQueue.isEmpty()) {
            handler.removeCallbacks(processTask);
            handler.post(processTask);
        }
    }

    @Override
    public void onOpened() {
        // Marks the next private fetch to pass true to fetchNewSingleMessages, which
        // syncPrivateChat then clears.
        ready = true;

        if (!pendingTasks.isEmpty()) {
            // Only the private task, key -1, is moved from pendingTasks into the queue here;
            // parked group tasks stay where they are.
            SyncTask singleTask = pendingTasks.remove(-1L);
            if (singleTask != null) {
                addTask(singleTask);
            }
        }
    }

    @Override
    public void onClosed() {

    }

    @Override
    public void onMessageReceived(Message message, String msgName, long localUid) {
        // Only non-null messages whose name starts with "IMC" are handled: Notification goes to
        // the task queue, SystemMessage is broadcast, and any other message is ignored.
        if (message != null && !TextUtils.isEmpty(msgName) && msgName.startsWith("IMC")) {
            if (message instanceof Notification) {
                onNotification((Notification) message, localUid);
            } else if (message instanceof SystemMessage) {
                dispatchSystemMessage((SystemMessage) message);
            }
        }
    }

    /**
     * Mutable record of one pending sync. key is its map and queue key; maxId and minId are the
     * highest and lowest notified ids merged so far, and minId caps the start id that each sync
     * method computes.
     */
    static class SyncTask {
        public long key;
        public int type;
        public long uid;
        public long maxId;
        public long minId;
        public long groupId;
    }
}
