/*
 * Synchronizes one-to-one chat messages with the server in two steps, run from a background
 * handler thread. Step one sends the highest locally stored message id. The server either returns
 * new messages, which are saved at once, or a list of sessions that must be paged through. Step
 * two requests each page of sessions in turn, buffers the returned messages, and saves them in
 * batches on async DB tasks. A shared PageBuffer decides when every page and batch has settled,
 * and only then is success or failure reported to the listener on the main thread, and the syncing
 * and syncDone flags updated.
 */
package app.sync;

import IMC.Base.Model.ResultCode;
import IMC.Chat.Model.SingleMessageData;
import IMC.Chat.NewSingleMessageBatchReq;
import IMC.Chat.NewSingleMessageBatchRsp;
import IMC.Chat.SingleMessage;
import IMC.Chat.SingleMessageSyncReq;
import IMC.Chat.SingleMessageSyncRsp;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.callback6.ResponseCallback;
import app.im.config.ImConnection;
import app.imdb.AsyncDbTask;
import app.imdb.ImMessageDao;
import app.log4.ImLogger;
import app.message3.MessageHub;

import com.obratec.ting.android.im.dramero.model.IMMessage;
import com.obratec.ting.android.im.dramero.model.single.SimpleSingleSessionInfo;
import com.obratec.ting.android.im.dramero.model.single.SingleMsgsConvertResult;
import com.obratec.ting.android.xmutil.Logger;

import im.message.convert.MessageConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import executor.IdGenerator;
import parser.IntParser;

import syncstep.SyncStepCallback;

import com.obratec.ting.android.xmutil.NetworkType;

public class SingleChatSyncManager {
    public static final String TAG = "a";
    private static SingleChatSyncManager INSTANCE;
    /**
     * Upper bound on how many server-listed sessions step two pages through; sessions past this
     * index are dropped from the sync.
     */
    public static int MAX_SESSIONS = 10000;
    /**
     * Sent as msgCnt in each page request, and also used by fillMessageGaps as the least number of
     * messages a peer must return before a gap is recorded.
     */
    public static int MSG_COUNT = 10;
    /**
     * Number of sessions per page request; pageCnt and the page sublists in fetchPage are both
     * derived from it.
     */
    public static int PAGE_SIZE = 200;
    private String appId;
    private Context context;
    private ImConnection connection;
    private Handler mainHandler;
    private MessageHub listener;
    /**
     * Local per-peer session info keyed by peer id; reloaded at the start of each step two and
     * read by fetchPage and fillMessageGaps.
     */
    Map<Long, SimpleSingleSessionInfo> localSessionMap;
    private Handler workHandler;
    private HandlerThread workThread;

    /**
     * Set only when a sync fails; retryOnSwitchFront uses it to space out restarts.
     */
    private volatile long lastSyncTime;
    /**
     * Guards startSync against a second concurrent run; cleared on every success, failure and
     * early abort path.
     */
    private boolean syncing = false;
    private boolean syncDone = false;
    private long userId;

    /* Collects the results of the paged sync and tracks the pending DB tasks. */
    private static class PageBuffer {
        /**
         * Once true, tryFinish returns immediately, so the result callback fires at most once
         * however many pages or DB tasks call it.
         */
        volatile boolean finished;
        volatile String errMsg;
        final List<IMMessage> messages;
        final List<SingleMessage> pendingMessages;
        /**
         * Number of batch saves submitted but not yet finished; incremented before a task executes
         * and decremented in its result or error handler.
         */
        final AtomicInteger pendingDbTasks;
        volatile boolean lastPageStarted;
        volatile boolean hasFailed;
        volatile int errCode;

        private PageBuffer() {
            this.messages = new ArrayList();
            this.pendingDbTasks = new AtomicInteger(0);
            this.lastPageStarted = false;
            this.hasFailed = false;
            // Defaults that stay in place when a page response is null, because that path sets
            // hasFailed without setting a code or message.
            this.errCode = -100;
            this.errMsg = "Page sync failed";
            this.finished = false;
            this.pendingMessages = new ArrayList();
        }

        /**
         * Checks run in a fixed order: already finished, then any pending DB task (wait), then
         * failure, then whether the last page has arrived (wait), and only then success. Returns
         * true once the outcome has been delivered.
         */
        synchronized boolean tryFinish(ResponseCallback<Void> onResult) {
            Logger.d(SingleChatSyncManager.TAG, "checkAndFinish:finished=" + this.finished + "  pendingDbTasks=" + this.pendingDbTasks.get() + "  hasFailed=" + this.hasFailed + "  isLastPageStarted=" + this.lastPageStarted);
            if (this.finished) {
                return true;
            }
            if (this.pendingDbTasks.get() > 0) {
                return false;
            }
            if (this.hasFailed) {
                this.finished = true;
                onResult.onFail(this.errCode, this.errMsg);
                return true;
            } else if (!this.lastPageStarted) {
                return false;
            } else {
                this.finished = true;
                onResult.onSuccess(null);
                return true;
            }
        }

        /**
         * Appends a page's messages and says whether a flush is due. On the last page any
         * non-empty remainder is flushed. Otherwise the buffer is flushed only once it holds 5000
         * or more messages. For example, if each page returned 2000 messages, the third page would
         * bring the buffer to 6000 and trigger the first flush.
         */
        synchronized boolean addAndCheckFlush(List<SingleMessage> msgs, boolean isLast) {
            if (msgs != null) {
                if (!msgs.isEmpty()) {
                    this.pendingMessages.addAll(msgs);
                }
            }
            if (isLast) {
                int buffered = this.pendingMessages.size();
                if (buffered > 0) {
                    Logger.d(SingleChatSyncManager.TAG, "shouldFlush: last page, buffer=" + buffered + " msgs");
                }
                return buffered > 0;
            } else if (this.pendingMessages.size() < 5000) {
                return false;
            } else {
                Logger.d(SingleChatSyncManager.TAG, "shouldFlush: buffer full, size=" + this.pendingMessages.size() + " msgs");
                return true;
            }
        }

        /**
         * Copies the buffer and clears it under the same lock, so later pages can keep adding
         * while a DB task works on its own copy; returns null when nothing is buffered.
         */
        synchronized List<SingleMessage> takeBatch() {
            List<SingleMessage> batch;
            if (this.pendingMessages.isEmpty()) {
                batch = null;
            } else {
                batch = new ArrayList(this.pendingMessages);
                this.pendingMessages.clear();
                Logger.d(SingleChatSyncManager.TAG, "takeBatch: flushed " + batch.size() + " msgs");
            }
            return batch;
        }
    }

    private SingleChatSyncManager(Context context, ImConnection connection, MessageHub listener) {
        this.context = context;
        this.connection = connection;
        // Restart requests arrive here as message code 4097 from the retry methods. A restart runs
        // only if the last sync is not done and an appId and a positive userId from an earlier
        // startSync are known. It passes false as the first-request flag.
        this.mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 4097 && !SingleChatSyncManager.this.isSyncDone() && SingleChatSyncManager.this.appId != null) {
                    if (SingleChatSyncManager.this.userId > 0) {
                        SingleChatSyncManager.this.startSync(SingleChatSyncManager.this.appId, SingleChatSyncManager.this.userId, false);
                    }
                }
            }
        };
        this.listener = listener;
    }

    /**
     * Each call replaces the singleton; getInstance returns null until this has run.
     */
    public static void init(Context context, ImConnection connection, MessageHub listener) {
        Logger.d(TAG, "IMSingleChatSyncManager init");
        INSTANCE = new SingleChatSyncManager(context, connection, listener);
    }

    /**
     * The listener is always invoked on the main thread, whatever thread found the messages.
     */
    private void notifyStrongMessages(final List<IMMessage> messages) {
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SingleChatSyncManager.this.listener.onMessages(messages);
            }
        });
        ImLogger.log("IM_Sync", "Get Strong Notify Msg!");
    }

    private void onSyncSuccess() {
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SingleChatSyncManager.this.listener.notifyOpened();
            }
        });
        ImLogger.log("IM_Sync", "Single Sync Success!");
    }

    private void onSyncFail() {
        // Recording the failure time here is what lets retryOnSwitchFront skip restarts within a
        // minute of a failed attempt.
        this.lastSyncTime = System.currentTimeMillis();
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SingleChatSyncManager.this.listener.notifyClosed();
            }
        });
        ImLogger.log("IM_Sync", "Single Sync Fail!");
    }

    /**
     * Created lazily by the first startSync and kept for later syncs; step one is posted to its
     * looper.
     */
    private void startWorkThread() {
        this.workThread = new HandlerThread("IMPrivateSyncManager");
        this.workThread.start();
        this.workHandler = new Handler(this.workThread.getLooper());
    }

    /**
     * For each peer with a known local session whose local max id is positive, checks whether the
     * server batch leaves ids missing above the local maximum. A gap is recorded when at least
     * MSG_COUNT messages came back and the last message's id exceeds localMaxId + 1. For example,
     * with localMaxId 100 and ten messages ending at id 200, a range from 100 to 200 is written as
     * a hole.
     */
    private void fillMessageGaps(Map<Long, List<SingleMessage>> groups) {
        for (Long peerId : groups.keySet()) {
            long peer = peerId.longValue();
            List<SingleMessage> msgList = groups.get(peerId);
            SimpleSingleSessionInfo sessionInfo = this.localSessionMap.get(peerId);
            if (msgList != null) {
                if (sessionInfo != null) {
                    long localMaxId = sessionInfo.localMaxMsgId;
                    if (localMaxId > 0) {
                        long minId = IntParser.parseLong(msgList.get(0).msgId);
                        long maxId = IntParser.parseLong(msgList.get(msgList.size() - 1).msgId);
                        if (msgList.size() >= MSG_COUNT && 1 + localMaxId < maxId) {
                            List<Long> holes = ImMessageDao.queryEmptyHoles(this.context, peer, 1);
                            // With no hole rows returned, a new hole is inserted. Otherwise the
                            // existing hole is updated, and messages up to the first returned hole
                            // id are deleted with the argument 2.
                            if (holes == null) {
                                ImMessageDao.insertEmptyHole(this.context, peer, 1, localMaxId, maxId);
                            } else {
                                ImMessageDao.updateEmptyHole(this.context, peer, 1, localMaxId, maxId);
                                ImMessageDao.deleteMessagesUpTo(this.context, peer, 2, holes.get(0).longValue());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Keys each message by the other party: a message sent by the current user goes under its
     * receiver, any other under its sender. List order follows the input order.
     */
    private Map<Long, List<SingleMessage>> groupByPeer(List<SingleMessage> messages) {
        Map<Long, List<SingleMessage>> result = new HashMap();
        for (SingleMessage message : messages) {
            Long peerId;
            if (message.senderId.longValue() == this.userId) {
                peerId = message.receiverId;
            } else {
                peerId = message.senderId;
            }
            long pid = peerId.longValue();
            if (!result.containsKey(peerId)) {
                List<SingleMessage> msgList = new ArrayList();
                msgList.add(message);
                result.put(peerId, msgList);
            } else {
                List<SingleMessage> msgList2 = result.get(peerId);
                if (msgList2 != null) {
                    msgList2.add(message);
                }
            }
        }
        return result;
    }

    @WorkerThread
    private void requestSyncStep1(final SyncStepCallback callback) {
        // The same unique id is sent in the request body and used as the correlation key for
        // sendRequest.
        long uniqueId = IdGenerator.nextId();
        long localMaxMsgId = ImMessageDao.getMaxSingleMessageId(this.context);
        // The local maximum is both stored and sent, so the server only returns messages newer
        // than what is already saved.
        ImMessageDao.saveLastSingleMaxMsgId(this.context, localMaxMsgId);
        Logger.d(TAG, "Step1: send SingleMessageSyncReq. localMaxMsgId=" + localMaxMsgId + ", uid=" + this.userId);
        SingleMessageSyncReq singleMessageSyncReq = new SingleMessageSyncReq.Builder().localMsgId(Long.valueOf(localMaxMsgId)).uniqueId(Long.valueOf(uniqueId)).build();
        this.connection.sendRequest(uniqueId, singleMessageSyncReq, new ResponseCallback<SingleMessageSyncRsp>() {
            @Override
            public void onSuccess(@Nullable SingleMessageSyncRsp rsp) {
                List<SingleMessageData> userDataList;
                boolean stepDone = false;
                // A null response fails with -100 and an empty message; a non-OK result code
                // forwards the server's code and reason.
                if (rsp == null) {
                    Logger.d(SingleChatSyncManager.TAG, "Step1: rsp is null, fail. uid=" + SingleChatSyncManager.this.userId);
                    callback.onFail(-100, "");
                } else if (rsp.resultCode.intValue() != ResultCode.RESULT_CODE_OK.getValue()) {
                    Logger.d(SingleChatSyncManager.TAG, "Step1: rsp resultCode=" + rsp.resultCode + ", reason=" + rsp.reason + ", uid=" + SingleChatSyncManager.this.userId);
                    callback.onFail(rsp.resultCode.intValue(), rsp.reason);
                } else {
                    List<SingleMessage> msgList = rsp.msgList;
                    // With no direct messages, the step result depends on the session list. An
                    // empty or missing list means nothing to do and reports done. A non-empty list
                    // is handed on with done false so that paging runs.
                    if (msgList == null || msgList.isEmpty()) {
                        userDataList = rsp.userDataList;
                        if (userDataList == null || userDataList.isEmpty()) {
                            Logger.d(SingleChatSyncManager.TAG, "Step1: no new msgs, no sessions. sync done (empty). uid=" + SingleChatSyncManager.this.userId);
                            stepDone = true;
                            userDataList = null;
                        } else {
                            Logger.d(SingleChatSyncManager.TAG, "Step1: got " + rsp.userDataList.size() + " sessions, need pagination. uid=" + SingleChatSyncManager.this.userId);
                            userDataList = rsp.userDataList;
                        }
                        if (callback != null) {
                            callback.onStepResult(stepDone, userDataList);
                            return;
                        }
                        return;
                    }
                    int newMsgCount = rsp.msgList.size();
                    Logger.d(SingleChatSyncManager.TAG, "Step1: got " + newMsgCount + " new msgs directly. uid=" + SingleChatSyncManager.this.userId);
                    // Direct messages are saved off the callback thread. The step is reported done
                    // even when the save throws, so a DB error here does not fail the sync.
                    new AsyncDbTask<Void>() {
                        @Override
                        protected Void doInBackground() {
                            SingleChatSyncManager.this.saveMessages(rsp.msgList);
                            return null;
                        }

                        @Override
                        protected void onResult(Void result) {
                            if (callback != null) {
                                callback.onStepResult(true, null);
                            }
                        }

                        @Override
                        protected void onError(Exception e) {
                            super.onError(e);
                            if (callback != null) {
                                callback.onStepResult(true, null);
                            }
                        }
                    }.execute();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Logger.d(SingleChatSyncManager.TAG, "Step1: network fail. errCode=" + errCode + ", errMsg=" + errMsg + ", uid=" + SingleChatSyncManager.this.userId);
                if (callback != null) {
                    callback.onFail(errCode, errMsg);
                }
            }
        });
    }

    /**
     * Entry point of step two. It caps the session list, computes the page count and starts
     * fetching from page zero with a fresh buffer. The final outcome is applied on the main
     * thread, setting syncDone and syncing and notifying the listener.
     */
    private void syncSessionPages(List<SingleMessageData> allSessions) {
        int totalFromServer = allSessions.size();
        int totalSessions = Math.min(totalFromServer, MAX_SESSIONS);
        if (totalSessions < totalFromServer) {
            allSessions = allSessions.subList(0, totalSessions);
            Logger.d(TAG, "Step2: session count capped. total=" + totalFromServer + " synced=" + totalSessions + " skipped=" + (totalFromServer - totalSessions) + " uid=" + this.userId);
        }
        // Ceiling division: for 450 sessions and a page size of 200, (450 + 199) / 200 = 3 pages.
        // Step one only hands over a non-empty list, so there is at least one page.
        int pageCnt = ((totalSessions + PAGE_SIZE) - 1) / PAGE_SIZE;
        final PageBuffer buffer = new PageBuffer();
        fetchPage(pageCnt, PAGE_SIZE, 0, allSessions, buffer, new ResponseCallback<Void>() {
            @Override
            public void onSuccess(@Nullable Void response) {
                SingleChatSyncManager.this.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Messages collected from all batches are delivered once, after the whole
                        // sync succeeds, as a copy of the buffer list.
                        if (!buffer.messages.isEmpty()) {
                            Logger.d(SingleChatSyncManager.TAG, "Step2 done: sync success, notifyMsgs=" + buffer.messages.size() + ", uid=" + SingleChatSyncManager.this.userId);
                            SingleChatSyncManager.this.notifyStrongMessages(new ArrayList(buffer.messages));
                        }
                        SingleChatSyncManager.this.syncDone = true;
                        SingleChatSyncManager.this.syncing = false;
                        SingleChatSyncManager.this.onSyncSuccess();
                    }
                });
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                SingleChatSyncManager.this.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d(SingleChatSyncManager.TAG, "Step2 fail: errCode=" + errCode + ", errMsg=" + errMsg + ", uid=" + SingleChatSyncManager.this.userId);
                        SingleChatSyncManager.this.syncDone = false;
                        SingleChatSyncManager.this.syncing = false;
                        SingleChatSyncManager.this.onSyncFail();
                    }
                });
            }
        });
    }

    /**
     * Fetches one page and, on success, recurses for the next, so pages are requested strictly one
     * after another. Any failure sets hasFailed and stops further pages, leaving tryFinish to
     * report once pending saves drain.
     */
    private void fetchPage(final int pageCnt, final int pageSize, final int curIndex, final List<SingleMessageData> allSessions, final PageBuffer buffer, final ResponseCallback<Void> callback) {
        Logger.d(TAG, "fetchSubSingleListNewMsgs:pageCnt=" + pageCnt + "  curIndex=" + curIndex);
        // Page sublist bounds for a given index: with 450 sessions, page 2 covers entries 400 to
        // 449, the end clamped to the list size.
        List<SingleMessageData> pageSessions = allSessions.subList(PAGE_SIZE * curIndex, (PAGE_SIZE * curIndex) + PAGE_SIZE > allSessions.size() ? allSessions.size() : (PAGE_SIZE * curIndex) + PAGE_SIZE);
        List<SingleMessageData> localDataList = new ArrayList(pageSessions.size());
        for (SingleMessageData sd : pageSessions) {
            SimpleSingleSessionInfo info = this.localSessionMap.get(sd.peerId);
            // Peers with no local session are sent with max id 0.
            long localMaxMsgId = info != null ? info.localMaxMsgId : 0;
            localDataList.add(new SingleMessageData.Builder().peerId(sd.peerId).maxMsgId(Long.valueOf(localMaxMsgId)).build());
        }
        long uniqueId = IdGenerator.nextId();
        NewSingleMessageBatchReq req = new NewSingleMessageBatchReq.Builder().localDataList(localDataList).msgCnt(Long.valueOf((long) MSG_COUNT)).uniqueId(Long.valueOf(uniqueId)).build();
        this.connection.sendRequest(uniqueId, req, new ResponseCallback<NewSingleMessageBatchRsp>() {
            @Override
            public void onSuccess(@Nullable NewSingleMessageBatchRsp response) {
                // For 3 pages, only curIndex 2 is the last.
                boolean isLastPage = curIndex == pageCnt + -1;
                if (response == null) {
                    // Neither a null nor a non-OK page response flushes what is buffered;
                    // tryFinish then waits only for DB tasks already started.
                    buffer.hasFailed = true;
                    buffer.tryFinish(callback);
                } else if (response.resultCode.intValue() != ResultCode.RESULT_CODE_OK.getValue()) {
                    buffer.hasFailed = true;
                    buffer.errCode = response.resultCode.intValue();
                    buffer.errMsg = response.reason;
                    buffer.tryFinish(callback);
                } else {
                    List<SingleMessage> msgList = response.msgList;
                    int msgCount = 0;
                    if (msgList != null) {
                        msgCount = response.msgList.size();
                    }
                    Logger.d(SingleChatSyncManager.TAG, "Step2: page [" + (curIndex + 1) + "/" + pageCnt + "] rsp ok. msgs=" + msgCount + " isLast=" + isLastPage + " uid=" + SingleChatSyncManager.this.userId);
                    // A flush starts a DB task whose result calls tryFinish. On the last page with
                    // an empty buffer no task starts, so tryFinish is also called below.
                    if (buffer.addAndCheckFlush(msgList, isLastPage)) {
                        SingleChatSyncManager.this.flushBuffer(buffer, curIndex + 1, pageCnt, callback);
                    } else if (isLastPage && msgCount <= 0) {
                        buffer.tryFinish(callback);
                    }
                    // Set after the last batch is counted as pending, so no earlier DB task can
                    // complete the sync before that batch is saved.
                    if (isLastPage) {
                        buffer.lastPageStarted = true;
                        buffer.tryFinish(callback);
                    }
                    // The next page is only requested after this page's messages have been
                    // buffered.
                    if (!isLastPage) {
                        SingleChatSyncManager.this.fetchPage(pageCnt, pageSize, curIndex + 1, allSessions, buffer, callback);
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Logger.d(SingleChatSyncManager.TAG, "Step2: page [" + (curIndex + 1) + "/" + pageCnt + "] network fail. errCode=" + errCode + " errMsg=" + errMsg + " uid=" + SingleChatSyncManager.this.userId);
                buffer.hasFailed = true;
                buffer.errCode = errCode;
                buffer.errMsg = errMsg;
                buffer.tryFinish(callback);
            }
        });
    }

    /**
     * Saves one batch on an async DB task. The pending counter is raised before the task starts,
     * so tryFinish cannot report completion while the batch is unsaved.
     */
    private void flushBuffer(final PageBuffer buffer, final int curIndex, final int pageCnt, final ResponseCallback<Void> callback) {
        final List<SingleMessage> batch = buffer.takeBatch();
        if (batch != null && !batch.isEmpty()) {
            final int msgCount = batch.size();
            Logger.d(TAG, "flushBuffer: submit DB task, msgs=" + msgCount + " page=" + curIndex + "/" + pageCnt + " pending=" + (buffer.pendingDbTasks.get() + 1) + " uid=" + this.userId);
            buffer.pendingDbTasks.incrementAndGet();
            new AsyncDbTask<Void>() {
                private List<IMMessage> notifyMessages;

                @Override
                protected Void doInBackground() {
                    // Gap filling runs before the batch is converted and saved, using the peer
                    // grouping and the local session map.
                    Map<Long, List<SingleMessage>> groups = SingleChatSyncManager.this.groupByPeer(batch);
                    SingleChatSyncManager.this.fillMessageGaps(groups);
                    SingleMsgsConvertResult result = MessageConverter.toSingleConvertResult(batch, SingleChatSyncManager.this.userId);
                    if (result != null && result.commonMessageList != null && !result.commonMessageList.isEmpty()) {
                        ImMessageDao.saveMessages(SingleChatSyncManager.this.context, result.commonMessageList);
                        if (!(result.notifyMessageList == null || result.notifyMessageList.isEmpty())) {
                            // Notify messages are kept on the task and added to the shared buffer
                            // only in onResult, so nothing is delivered before the sync succeeds.
                            this.notifyMessages = result.notifyMessageList;
                        }
                    }
                    return null;
                }

                @Override
                protected void onResult(Void result) {
                    if (this.notifyMessages != null) {
                        buffer.messages.addAll(this.notifyMessages);
                    }
                    int remaining = buffer.pendingDbTasks.decrementAndGet();
                    Logger.d(SingleChatSyncManager.TAG, "flushBuffer: DB done. msgs=" + msgCount + " remaining=" + remaining + " uid=" + SingleChatSyncManager.this.userId);
                    buffer.tryFinish(callback);
                }

                @Override
                protected void onError(Exception e) {
                    super.onError(e);
                    Logger.d(SingleChatSyncManager.TAG, "flushBuffer: DB exception. msgs=" + msgCount + " err=" + e.getMessage() + " uid=" + SingleChatSyncManager.this.userId);
                    // A failed save only releases its pending count; its messages are neither
                    // retried nor reported, and the sync can still succeed.
                    buffer.pendingDbTasks.decrementAndGet();
                    buffer.tryFinish(callback);
                }
            }.execute();
        }
    }

    public static SingleChatSyncManager getInstance() {
        return INSTANCE;
    }

    /**
     * Used by step one for directly returned messages. Unlike the batch path, it notifies the
     * listener immediately after saving.
     */
    private void saveMessages(List<SingleMessage> messages) {
        SingleMsgsConvertResult result = MessageConverter.toSingleConvertResult(messages, this.userId);
        if (result != null && result.commonMessageList != null && !result.commonMessageList.isEmpty()) {
            ImMessageDao.saveMessages(this.context, result.commonMessageList);
            if (result.notifyMessageList != null && !result.notifyMessageList.isEmpty()) {
                notifyStrongMessages(result.notifyMessageList);
            }
        }
    }

    public synchronized boolean isSyncDone() {
        return this.syncDone;
    }

    /**
     * Rejects an empty appId or non-positive userId, and returns early while a sync is running. It
     * then marks syncing and clears syncDone before checking the network, so a no-network abort
     * leaves the sync not done but not running.
     */
    public void startSync(String appId, long userId, boolean mIsFirstRequest) {
        if (TextUtils.isEmpty(appId) || userId <= 0) {
            Logger.d(TAG, "syncSingleChatNewMsgInfos: invalid params, abort. appId=" + appId + ", uid=" + userId);
            return;
        }
        if (this.syncing) {
            Logger.d(TAG, "syncSingleChatNewMsgInfos: already syncing, skip. uid=" + userId);
            return;
        }
        Logger.d(TAG, "syncSingleChatNewMsgInfos: start. uid=" + userId + ", firstRequest=" + mIsFirstRequest);
        this.syncing = true;
        this.syncDone = false;
        if (this.workThread == null) {
            startWorkThread();
        }
        this.appId = appId;
        this.userId = userId;
        if (!NetworkType.isNetworkAvailable(this.context)) {
            Logger.d(TAG, "syncSingleChatNewMsgInfos: no network, abort. uid=" + userId);
            this.syncing = false;
            return;
        }
        ImLogger.log("IM_Sync", "Start Single Sync Really!");
        // Drops any queued restart, since a sync is starting now.
        this.mainHandler.removeMessages(4097);
        this.workHandler.post(new Runnable() {
            @Override
            public void run() {
                SingleChatSyncManager.this.requestSyncStep1(new SyncStepCallback() {
                    @Override
                    public void onStepResult(boolean done, List<SingleMessageData> allSessions) {
                        int sessionCount = allSessions != null ? allSessions.size() : 0;
                        if (done) {
                            Logger.d(SingleChatSyncManager.TAG, "Step1 done: new msgs directly, sync complete. uid=" + SingleChatSyncManager.this.userId);
                            SingleChatSyncManager.this.syncDone = true;
                            SingleChatSyncManager.this.syncing = false;
                            SingleChatSyncManager.this.onSyncSuccess();
                            return;
                        }
                        Logger.d(SingleChatSyncManager.TAG, "Step1 done: " + sessionCount + " sessions returned, proceed to Step2. uid=" + SingleChatSyncManager.this.userId);
                        // The local session map must be loaded before step two, because fetchPage
                        // and fillMessageGaps read it; a null result is replaced with an empty
                        // map.
                        SingleChatSyncManager.this.localSessionMap = ImMessageDao.querySimpleSingleSessions(SingleChatSyncManager.this.context);
                        if (SingleChatSyncManager.this.localSessionMap == null) {
                            SingleChatSyncManager.this.localSessionMap = new HashMap();
                        }
                        Logger.d(SingleChatSyncManager.TAG, "Step2: local session map size=" + SingleChatSyncManager.this.localSessionMap.size() + ", incoming sessions=" + sessionCount + ", uid=" + SingleChatSyncManager.this.userId);
                        SingleChatSyncManager.this.syncSessionPages(allSessions);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        Logger.d(SingleChatSyncManager.TAG, "Step1 fail: errCode=" + errCode + ", errMsg=" + errMsg + ", uid=" + SingleChatSyncManager.this.userId);
                        SingleChatSyncManager.this.syncing = false;
                        SingleChatSyncManager.this.syncDone = false;
                        SingleChatSyncManager.this.onSyncFail();
                    }
                });
            }
        });
    }

    /**
     * Queues one restart through the main handler while the sync is not done and the connection
     * reports connected. An already queued restart is not duplicated.
     */
    public void retryOnGetNotify() {
        if (!isSyncDone()) {
            if (this.connection == null || !this.connection.isConnected()) {
                Logger.d(TAG, "checkSingleSyncStatusGetNotify: skip retry, connection not front");
                return;
            }
            if (this.mainHandler != null && !this.mainHandler.hasMessages(4097)) {
                Logger.d(TAG, "checkSingleSyncStatusGetNotify: send MSG_RESTART_SYNC, uid=" + this.userId);
                this.mainHandler.sendEmptyMessage(4097);
                ImLogger.log("IM_Sync", "Retry Single Sync Because GetNotify!");
            }
        }
    }

    public void retryOnSwitchFront() {
        if (!isSyncDone()) {
            if (this.connection == null || !this.connection.isConnected()) {
                Logger.d(TAG, "checkSingleSyncStatusSwitchFront: skip retry, connection not front");
                return;
            }
            long now = System.currentTimeMillis();
            // Throttles restarts to one per 60000 ms after a failure. If the clock reads earlier
            // than lastSyncTime, the gap check is skipped and the restart is allowed.
            if (now > this.lastSyncTime && now - this.lastSyncTime < 60000) {
                Logger.d(TAG, "checkSingleSyncStatusSwitchFront: skip retry, too soon. gap=" + (now - this.lastSyncTime) + "ms");
                return;
            }
            if (this.mainHandler != null && !this.mainHandler.hasMessages(4097)) {
                Logger.d(TAG, "checkSingleSyncStatusSwitchFront: send MSG_RESTART_SYNC, uid=" + this.userId);
                this.mainHandler.sendEmptyMessage(4097);
                ImLogger.log("IM_Sync", "Retry Single Sync Because SwitchFront!");
            }
        }
    }
}
