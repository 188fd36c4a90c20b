/*
 * Holds separate listener lists for an IM client's connection, send, receive, timeout, batch and
 * network-APM events, and fans each notify call out to its list in registration order. Each add
 * method ignores null and anything already present by equals, so a listener registered twice is
 * called once. The lists are CopyOnWriteArrayList, so a listener added during a notification does
 * not disturb that loop and only sees later events. A listener that throws stops the remaining
 * listeners in that loop, and the exception reaches the notifier. dispatchWrite differs from the
 * others: with no write listener it reports failure to the callback instead of doing nothing.
 */
package app.im.client;

import com.squareup.wire.Message;
import com.obratec.ting.android.im.base.model.ImSendMsgTask;
import com.obratec.ting.android.im.base.model.SendDataMsgWrapper;
import com.obratec.ting.android.im.base.model.apm.ImNetApmInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import im.listener.ConnStateListener;
import im.listener.ImConnStateListener;
import im.listener.ImEventListener;

public class DefaultImListenerRegistry implements ImListenerRegistry {

    /**
     * Copy-on-write lists copy the whole array on every add, which suits lists written at
     * registration and read on every event.
     */
    List<ConnStateListener> connListeners = new CopyOnWriteArrayList<>();
    List<WriteListener> writeListeners = new CopyOnWriteArrayList<>();
    List<EventObserver> observers = new CopyOnWriteArrayList<>();
    List<SendTaskListener> sendTaskListeners = new CopyOnWriteArrayList<>();
    List<TimeoutListener> timeoutListeners = new CopyOnWriteArrayList<>();
    List<ImConnStateListener> statusListeners = new CopyOnWriteArrayList<>();
    List<SendProgressListener> sendProgressListeners = new CopyOnWriteArrayList<>();
    List<ReceiveListener> receiveListeners = new CopyOnWriteArrayList<>();
    List<BatchListener> batchListeners = new CopyOnWriteArrayList<>();
    List<ImEventListener> netApmListeners = new CopyOnWriteArrayList<>();

    @Override
    public void addConnStateListener(ConnStateListener listener) {
        if (listener != null && !connListeners.contains(listener)) {
            this.connListeners.add(listener);
        }
    }

    @Override
    public void addNetApmListener(ImEventListener listener) {
        if (listener != null && !netApmListeners.contains(listener)) {
            this.netApmListeners.add(listener);
        }
    }

    /**
     * The id goes to each TimeoutListener; no timer lives here, so the caller decides when a task
     * has timed out.
     */
    @Override
    public void notifyTimeout(long taskId) {
        for (TimeoutListener listener : timeoutListeners) {
            listener.onTimeout(taskId);
        }
    }

    @Override
    public void notifyConnState(int action, String msg) {
        for (ConnStateListener listener : connListeners) {
            listener.onConnStateChanged(action, msg);
        }
    }

    /**
     * The same task list instance goes to every batch listener, so a listener that modifies it
     * affects the listeners called after it.
     */
    @Override
    public void notifyBatchResult(List<ImSendMsgTask> tasks, int action, String msg) {
        for (BatchListener listener : batchListeners) {
            listener.onBatchResult(tasks, action, msg);
        }
    }

    @Override
    public void addTimeoutListener(TimeoutListener listener) {
        if (listener != null && !timeoutListeners.contains(listener)) {
            this.timeoutListeners.add(listener);
        }
    }

    @Override
    public void addBatchListener(BatchListener listener) {
        if (listener != null && !batchListeners.contains(listener)) {
            this.batchListeners.add(listener);
        }
    }

    @Override
    public void addWriteListener(WriteListener listener) {
        if (listener != null && !writeListeners.contains(listener)) {
            this.writeListeners.add(listener);
        }
    }

    @Override
    public void addReceiveListener(ReceiveListener listener) {
        if (listener != null && !receiveListeners.contains(listener)) {
            this.receiveListeners.add(listener);
        }
    }

    @Override
    public void addSendTaskListener(SendTaskListener listener) {
        if (listener != null && !sendTaskListeners.contains(listener)) {
            this.sendTaskListeners.add(listener);
        }
    }

    /**
     * The message and source ip reach each receive listener unchanged; with no listener registered
     * the message is dropped silently.
     */
    @Override
    public void notifyReceive(Message message, String ip) {
        for (ReceiveListener listener : receiveListeners) {
            listener.onReceive(message, ip);
        }
    }

    @Override
    public void addObserver(EventObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            this.observers.add(observer);
        }
    }

    @Override
    public void notifySendTask(ImSendMsgTask task) {
        for (SendTaskListener listener : sendTaskListeners) {
            listener.onSendTask(task);
        }
    }

    @Override
    public void addSendProgressListener(SendProgressListener listener) {
        if (listener != null && !sendProgressListeners.contains(listener)) {
            this.sendProgressListeners.add(listener);
        }
    }

    @Override
    public void notifyNetApm(ImNetApmInfo info) {
        if (!netApmListeners.isEmpty()) {
            for (ImEventListener listener : netApmListeners) {
                listener.onApmInfo(info);
            }
        }
    }

    @Override
    public void notifySendProgress(long taskId, Message protoMsg, int cmd) {
        for (SendProgressListener listener : sendProgressListeners) {
            listener.onSendProgress(taskId, protoMsg, cmd);
        }
    }

    /**
     * With no write listener the callback gets error code 10001, so the caller learns the write
     * cannot happen; a null callback means that failure goes unreported. With listeners, each one
     * receives the same msg and the same callback, so with two listeners the callback can be
     * completed by both.
     */
    @Override
    public void dispatchWrite(Message msg, SendDataMsgWrapper.IWriteByteMsgCallback callback) {
        if (writeListeners.isEmpty()) {
            if (callback != null) {
                callback.onFail(10001, "System Init Failed! Check Code!");
            }
        } else {
            for (WriteListener listener : writeListeners) {
                listener.onWrite(msg, callback);
            }
        }
    }

}
