/*
 * Buffers outgoing IM send tasks in a deque capped at 500 and writes them to the channel one at a
 * time, only while the connection state is 2. submit and onBatchResult feed enqueue, which drops
 * duplicates and posts drainTask to the handler when the first task arrives on a live connection.
 * drainTask peeks the head and writes it through channel.dispatchWrite. On success it removes the
 * head, hands it to dispatch and reposts itself; on failure the head stays for another attempt.
 * Connection-state changes start or cancel draining, and close fails everything still queued.
 */
package im.send;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.obratec.ting.android.im.base.model.ImSendMsgTask;
import com.obratec.ting.android.im.base.model.SendDataMsgWrapper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;

import app.im.client.ImListenerRegistry;
import app.log4.ImLogger;

import im.listener.ConnStateListener;
import im.callback.ResultCallback;

public class ImSendQueue implements ImListenerRegistry.EventObserver, ImListenerRegistry.BatchListener, ConnStateListener {
    /**
     * Last state reported to onConnStateChanged; it starts at 0, and only state 2 lets tasks be
     * written.
     */
    private int connState = 0;
    /**
     * Once the deque holds 500 tasks, addLast throws IllegalStateException instead of blocking,
     * and enqueue fails the task with code 10016.
     */
    private LinkedBlockingDeque<ImSendMsgTask> pendingQueue = new LinkedBlockingDeque<>(500);
    /**
     * Tokens of tasks still queued or in flight, used to reject duplicates; a token is removed
     * after its write succeeds or when close fails its task.
     */
    private CopyOnWriteArraySet<Long> pendingTokens = new CopyOnWriteArraySet<Long>();
    private String tag;
    private ImListenerRegistry channel;
    private Handler handler;
    /**
     * Set while a dispatchWrite is in flight, so at most one write runs at a time.
     */
    private AtomicBoolean sending = new AtomicBoolean(false);

    public ImSendQueue(@NonNull ImListenerRegistry registry, @NonNull Handler h, @NonNull String tag) {
        this.tag = tag;
        this.channel = registry;
        this.handler = h;
        this.channel.addConnStateListener(this);
        this.channel.addObserver(this);
        this.channel.addBatchListener(this);
    }

    /**
     * A task is queued only if isNewTask passes. Its token is recorded at once, so a task with the
     * same token is rejected until the write succeeds or close runs.
     */
    private void enqueue(final ImSendMsgTask task) {
        ImLogger.logSendMsg(tag, "s2. add NewSendTask To WriteDeque! MsgUniqueId=" + task.token);

        if (isNewTask(task)) {
            ImLogger.logSendMsg(tag, "s2. add NewSendTask Fail By Not New Task! MsgUniqueId=" + task.token);

            try {
                // drainTask is kicked only when the deque goes from empty to non-empty; while
                // tasks are already waiting, the write callbacks and onConnStateChanged repost it.
                boolean wasEmpty = pendingQueue.isEmpty();
                pendingQueue.addLast(task);
                pendingTokens.add(task.token);

                // 2 = connected state
                if (wasEmpty && handler != null && connState == 2) {
                    // Removing before posting leaves at most one pending drainTask on the handler.
                    handler.removeCallbacks(drainTask);
                    handler.post(drainTask);
                }
            } catch (IllegalStateException e) {
                // The token was never added here, so the same task can be submitted again later.
                ResultCallback resultCallback = task.resultCallback;
                if (resultCallback != null) {
                    resultCallback.onFail(task.token, 10016,
                            "Write SendTask Failed by " + e.getMessage());
                }
                ImLogger.logSendMsg(tag, "s2. add NewSendTask Fail By ErrMsg!"
                        + e.getMessage() + " MsgUniqueId=" + task.token);
            }
        }
    }

    /**
     * drainTask only peeks, so the task currently being written is still in the deque and is
     * failed with -100 along with the rest.
     */
    private void failPending() {
        if (pendingQueue.isEmpty()) {
            return;
        }
        for (ImSendMsgTask task : pendingQueue) {
            pendingTokens.remove(task.token);
            ResultCallback resultCallback = task.resultCallback;
            if (resultCallback != null) {
                resultCallback.onFail(task.token, -100, "User Stop This Connection!");
            }
        }
        // Their tokens are untracked, so the same tasks may be sent again after close.
        pendingQueue.clear();
    }

    /**
     * Called after a successful write. sendType 0 goes to channel.notifySendTask, sendType 1 has
     * onSuccess posted with a null payload and -1, and any other type gets nothing.
     */
    private void dispatch(final ImSendMsgTask sendTask) {
        if (sendTask.sendType == 0) {
            channel.notifySendTask(sendTask);
            return;
        }
        if (sendTask.sendType == 1
                && sendTask.resultCallback != null && handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    sendTask.resultCallback.onSuccess(sendTask.token, null, -1);
                }
            });
        }
    }

    /**
     * contains compares tasks with equals; the token set also catches a different task object that
     * carries a token still queued or in flight.
     */
    private boolean isNewTask(ImSendMsgTask task) {
        return !pendingQueue.contains(task) && !pendingTokens.contains(task.token);
    }

    private Runnable drainTask = new Runnable() {
        @Override
        public void run() {
            if (sending.get() || pendingQueue.isEmpty()) {
                return;
            }
            if (connState != 2) {
                return;
            }
            sending.set(true);
            // The task is peeked, not polled, so a failed write leaves it at the head to be tried
            // first on the next run.
            final ImSendMsgTask sendTask = pendingQueue.peekFirst();
            if (sendTask != null) {
                ImLogger.logSendMsg(tag, "s3. Get Sendtask From WriteDeque! MsgUniqueId=" + sendTask.token);

                channel.dispatchWrite(sendTask.msgContent, new SendDataMsgWrapper.IWriteByteMsgCallback() {
                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        ImLogger.logSendMsg(tag, "s4. Write MsgContent To IOWriter Fail!"
                                + " By " + errorMsg + " MsgUniqueId=" + sendTask.token);
                        sending.set(false);
                        // Failed writes are retried only while connected; otherwise the head waits
                        // until state 2 returns.
                        if (handler != null && connState == 2 && !pendingQueue.isEmpty()) {
                            handler.removeCallbacks(drainTask);
                            handler.post(drainTask);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        ImLogger.logSendMsg(tag, "s4. Write MsgContent To IOWriter Done! MsgUniqueId=" + sendTask.token);
                        sending.set(false);

                        // pollFirst removes the head, which is the task peeked for this write
                        // unless the deque changed meanwhile, and dispatch reports on that task.
                        ImSendMsgTask next = pendingQueue.pollFirst();
                        pendingTokens.remove(sendTask.token);
                        if (next != null) {
                            dispatch(next);
                        }
                        if (handler != null && !pendingQueue.isEmpty()) {
                            handler.removeCallbacks(drainTask);
                            handler.post(drainTask);
                        }
                    }
                });
            } else {
                // The deque emptied between the isEmpty check and peekFirst, so the flag is
                // released without a write.
                sending.set(false);
            }
        }
    };

    @Override
    public void onBatchResult(List<ImSendMsgTask> list, int state, String error) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (ImSendMsgTask task : list) {
            enqueue(task);
        }
    }

    public void submit(ImSendMsgTask task) {
        enqueue(task);
    }

    @Override
    public void onConnStateChanged(int state, String msg) {
        // Repeated reports of the same state are ignored, so only a transition into 2 starts
        // draining.
        if (state == connState) {
            return;
        }
        connState = state;
        if (state == 2) {
            // Posting is skipped during a write, because its callback reposts drainTask itself.
            if (!pendingQueue.isEmpty() && handler != null && !sending.get()) {
                if (handler != null) {
                    handler.removeCallbacks(drainTask);
                    handler.post(drainTask);
                }
            }
        } else if (handler != null) {
            // Leaving state 2 cancels only pending drain runs; a write already handed to
            // dispatchWrite still finishes through its callbacks.
            handler.removeCallbacks(drainTask);
        }
    }

    /**
     * Callbacks are notified before the handler is purged. Passing null removes every callback and
     * message on this handler, including onSuccess runnables posted by dispatch.
     */
    public void close() {
        failPending();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
