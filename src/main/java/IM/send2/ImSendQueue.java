/*
 * Holds outgoing send tasks for one connection and writes them one at a time, with each send pass
 * posted through AppThreadManager's main-thread queue. Tasks come from addTask or the connection's
 * messages callback and pass a duplicate check against the deque and a set of tracked msgIds. They
 * then go to the front (retryable) or back (others) of a deque capped at 500. sendRunnable peeks
 * the head and hands it to the connection, and the sending flag stops a second write until the
 * callback returns. State callbacks decide when passes are posted, and stop and release fail every
 * queued task.
 */
package im.send2;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;

import app.im.listener.ListenerHub;

import app.lifecycle3.AppThreadManager;

import sending.WriteTask;

import net.torbeto.SendTaskInfo;

import status.ConnStatus;

import listener.InitListener;

import app.log4.ImLogger;

import protocol.ErrorInfo;

/**
 * 连接下用于发送消息的队列。
 */
public class ImSendQueue implements ListenerHub.StateListener, ListenerHub.MessagesListener, InitListener {
    /**
     * Msg List waiting for sending to Server;
     */
    private LinkedBlockingDeque<SendTaskInfo> sendQueue;

    /**
     * MsgIds queued for sending, for avoiding to send duplicate msg;
     */
    private CopyOnWriteArraySet<Long> sentMsgIds;
    /**
     * Flag, representing the queue is sending msg now;
     */
    private AtomicBoolean sending;
    /**
     * Both the source of state, message and connect callbacks and the sink that writes each task.
     */
    private ListenerHub connection;
    private String tag;


    /**
     * Connction State;
     */
    private ConnStatus state = ConnStatus.IM_IDLE;


    /**
     * Registers for all three listener kinds at once, so callbacks can arrive as soon as
     * construction ends; release undoes this.
     */
    public ImSendQueue(@NonNull ListenerHub conn, @NonNull String tag) {
        sending = new AtomicBoolean(false);
        // When the deque is full, addFirst and addLast throw IllegalStateException, which
        // enqueueTask reports as error 10016.
        sendQueue = new LinkedBlockingDeque<>(500);
        sentMsgIds = new CopyOnWriteArraySet<>();
        this.tag = tag;
        this.connection = conn;
        this.connection.addConnectListener(this);
        this.connection.addStateListener(this);
        this.connection.addMessagesListener(this);
    }

    /**
     * Duplicates fail with 10013. A retryable task is queued only while state is CONN_WAIT_JOIN,
     * and a normal task is appended in any state.
     */
    private void enqueueTask(SendTaskInfo toSendMsgInfo) {
        ImLogger.log(tag, "s2. add NewSendTask To WriteDeque! MsgUniqueId=" + toSendMsgInfo.msgId + " MsgName: " + toSendMsgInfo.token);

        //only new msg can be add to WriteDeque;
        if (!isNewTask(toSendMsgInfo)) {
            if (toSendMsgInfo.extra != null) {
                toSendMsgInfo.extra.onFailure(10013, "IM can't Send Repeate Msg!");
            }
            ImLogger.log(tag, "s2. add NewSendTask Fail By Not New Task! MsgUniqueId=" + toSendMsgInfo.msgId + " MsgName: " + toSendMsgInfo.token);
            return;
        }

        try {
            if (toSendMsgInfo.retryable) {
                if (state == ConnStatus.CONN_WAIT_JOIN) {
                    // Retryable tasks go ahead of everything queued, and the pass is reposted at
                    // once because sendRunnable also runs in CONN_WAIT_JOIN.
                    sendQueue.addFirst(toSendMsgInfo);
                    sentMsgIds.add(toSendMsgInfo.msgId);
                    AppThreadManager.removeMainTask(sendRunnable);
                    AppThreadManager.runOnMainThread(sendRunnable);
                    ImLogger.log(tag, "s2. add NewSendTask Done! MsgUniqueId=" + toSendMsgInfo.msgId + " MsgName: " + toSendMsgInfo.token);
                }
            } else {
                // Checked before adding: the first task starts a send pass, and so does any task
                // added while no write is in flight.
                boolean empty = sendQueue.isEmpty();
                sendQueue.addLast(toSendMsgInfo);
                sentMsgIds.add(toSendMsgInfo.msgId);
                // Example: one task is mid-write, so sending is true and the deque is not empty. A
                // new task then only joins the back, and the current write's onSuccess posts the
                // next pass.
                if ((empty || !sending.get()) && state == ConnStatus.CONNECTED) {
                    AppThreadManager.removeMainTask(sendRunnable);
                    AppThreadManager.runOnMainThread(sendRunnable);
                }
                ImLogger.log(tag, "s4. add NewSendTask Done! MsgUniqueId=" + toSendMsgInfo.msgId + " MsgName: " + toSendMsgInfo.token);
            }

        } catch (IllegalStateException e) {
            // Reached when the deque already holds 500 tasks; the msgId was never tracked, because
            // sentMsgIds.add comes after the deque insert.
            if (toSendMsgInfo.extra != null) {
                toSendMsgInfo.extra.onFailure(10016, "Write SendTask Failed by " + e.getMessage() + " MsgName: " + toSendMsgInfo.token);
            }
            ImLogger.log(tag, "s4. add NewSendTask Fail By ErrMsg!" + e.getMessage() + " MsgUniqueId=" + toSendMsgInfo.msgId + " MsgName: " + toSendMsgInfo.token);
        }
    }

    /**
     * An id stays tracked from enqueue until its write succeeds or the queue is cleared, so it
     * can't be queued twice in between.
     */
    private boolean isNewTask(SendTaskInfo toSendMsgInfo) {
        return !sendQueue.contains(toSendMsgInfo) && !sentMsgIds.contains(toSendMsgInfo.msgId);
    }

    private void clearQueue() {
        if (sendQueue.isEmpty()) {
            return;
        }

        // Copy and clear first, so failure callbacks run on a snapshot and can't see or change the
        // live queue. Every queued task gets -100 and its msgId is untracked.
        LinkedBlockingDeque<SendTaskInfo> monitors = new LinkedBlockingDeque<>(500);
        try {
            monitors.addAll(sendQueue);
            sendQueue.clear();
        } catch (Exception e) {
        }

        for (SendTaskInfo info : monitors) {
            sentMsgIds.remove(info.msgId);
            if (info.extra != null) {
                info.extra.onFailure(-100, "User Stop This Connection!");
            }
        }
        monitors.clear();

    }

    @Override
    public void onMessages(List<SendTaskInfo> messages, int status, String desc) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        for (SendTaskInfo task : messages) {
            enqueueTask(task);
        }
    }

    /**
     * Repeats of the current state do nothing. Leaving CONNECTED cancels a pending pass, though a
     * write already handed to the connection still reports back. Entering CONNECTED restarts
     * sending only if tasks wait and no write is in flight.
     */
    @Override
    public void onConnStatusChanged(ConnStatus state, ErrorInfo errorInfo, String desc) {
        if (state != this.state) {
            this.state = state;
            if (state != ConnStatus.CONNECTED) {
                AppThreadManager.removeMainTask(sendRunnable);
            } else if (!sendQueue.isEmpty() && !sending.get()) {
                AppThreadManager.removeMainTask(sendRunnable);
                AppThreadManager.runOnMainThread(sendRunnable);
            }
        }
    }

    /**
     * Each pass writes only the head task, and the next pass is posted from onSuccess. It runs in
     * CONNECTED, CONN_WAIT_JOIN or TESTING, which is wider than the CONNECTED check enqueueTask
     * uses for normal tasks.
     */
    private Runnable sendRunnable = new Runnable() {
        @Override
        public void run() {
            if ((state == ConnStatus.CONNECTED || state == ConnStatus.CONN_WAIT_JOIN || state == ConnStatus.TESTING) && !sending.get() && !sendQueue.isEmpty()) {
                sending.set(true);
                // Peek rather than poll, so the task stays in the deque, and still counts as a
                // duplicate, until its write succeeds.
                SendTaskInfo peek = sendQueue.peekFirst();
                if (peek == null) {
                    sending.set(false);
                    ImLogger.log(tag, "s3. Get Sendtask From WriteDeque! Msg Task is Null!");
                    return;
                }
                ImLogger.log(tag, "s3. Get Sendtask From WriteDeque! MsgUniqueId=" + peek.msgId + " MsgName: " + peek.token);
                connection.sendMessage(peek, new WriteTask.WriteCallback() {
                    @Override
                    public void onSuccess() {
                        ImLogger.log(tag, "s4. Write MsgContent To IOWriter Done! MsgUniqueId=" + peek.msgId + " MsgName: " + peek.token);

                        sending.set(false);

                        // The task just written is removed itself, since a retryable task may have
                        // been added at the front meanwhile; its msgId is untracked so it may be
                        // sent again.
                        SendTaskInfo nextTask = sendQueue.removeFirstOccurrence(peek) ? peek : null;
                        sentMsgIds.remove(peek.msgId);
                        // nextTask is null when the task was already gone by the time the write
                        // succeeded, for example cleared by stop; then no result is dispatched.
                        if (nextTask != null) {
                            handleTaskResult(nextTask);
                        }
                        if (!sendQueue.isEmpty()) {
                            AppThreadManager.removeMainTask(sendRunnable);
                            AppThreadManager.runOnMainThread(sendRunnable);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ImLogger.log(tag, "s4. Write MsgContent To IOWriter Fail! By " + errMsg + " MsgUniqueId=" + peek.msgId + " MsgName: " + peek.token);
                        // The task stays queued and no new pass is posted here; sending resumes on
                        // the next enqueue or on reaching CONNECTED.
                        sending.set(false);
                    }
                });
            }
        }
    };

    /**
     * Type 0 goes back to the connection via dispatchMessage. Types 1, 2 and 3 get onMessage(null)
     * posted to the main thread when they have a callback, and other types get nothing.
     */
    private void handleTaskResult(SendTaskInfo task) {
        if (task.type == 0) {
            connection.dispatchMessage(task);
            return;
        }
        if (task.type == 1) {
            if (task.extra != null) {
                AppThreadManager.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        task.extra.onMessage(null);
                    }
                });
            }
            ImLogger.log(tag, "Send NotifyMsg Is Done! Success,  MsgUniqueId=" + task.msgId + " MsgName: " + task.token);
            return;
        }
        if (task.type == 2 || task.type == 3) {
            if(task.extra != null) {
                AppThreadManager.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        task.extra.onMessage(null);
                    }
                });
            }
        }
    }


    /**
     * Add a new Message to Queue.
     *
     * @param msgInfo The MsgObject Needs to be Sent.
     */
    public void addTask(SendTaskInfo msgInfo) {
        enqueueTask(msgInfo);
    }


    /**
     * Fails every queued task with -100, detaches from the connection and cancels any pending
     * pass; no further callbacks reach this queue afterwards.
     */
    public void release() {
        clearQueue();

        if (connection != null) {
            connection.removeConnectListener(this);
            connection.removeStateListener(this);
            connection.removeMessagesListener(this);
        }
        AppThreadManager.removeMainTask(sendRunnable);
    }

    /**
     * Unlike release, the queue stays registered, so later messages and state changes can refill
     * it and resume sending.
     */
    public void stop() {
        clearQueue();
        AppThreadManager.removeMainTask(sendRunnable);
    }

}
