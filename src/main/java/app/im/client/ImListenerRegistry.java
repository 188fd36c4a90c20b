/*
 * Declares the listener registry an IM client uses: add methods register callbacks for connection,
 * APM, timeout, batch, write, receive, send-task and send-progress events, and notify methods push
 * one event to every matching listener, with dispatchWrite handing an outgoing message to the
 * write side. The nested interfaces are the callback shapes; EventObserver declares no methods.
 */
package app.im.client;

import com.squareup.wire.Message;
import com.obratec.ting.android.im.base.model.ImSendMsgTask;
import com.obratec.ting.android.im.base.model.SendDataMsgWrapper;
import com.obratec.ting.android.im.base.model.apm.ImNetApmInfo;

import java.util.List;

import im.listener.ConnStateListener;
import im.listener.ImEventListener;

public interface ImListenerRegistry {
    void addConnStateListener(ConnStateListener listener);
    void addNetApmListener(ImEventListener listener);
    /**
     * DefaultImListenerRegistry hands this value to onTimeout as the task id.
     */
    void notifyTimeout(long time);
    void notifyConnState(int state, String info);
    void notifyBatchResult(List<ImSendMsgTask> tasks, int action, String msg);
    void addTimeoutListener(TimeoutListener listener);
    void addBatchListener(BatchListener listener);
    void addWriteListener(WriteListener listener);
    void addReceiveListener(ReceiveListener listener);
    void addSendTaskListener(SendTaskListener listener);
    void notifyReceive(Message msg, String ip);
    void addObserver(EventObserver observer);
    void notifySendTask(ImSendMsgTask task);
    void addSendProgressListener(SendProgressListener listener);
    void notifyNetApm(ImNetApmInfo info);
    /**
     * The implementation forwards this int as the listener's cmd argument.
     */
    void notifySendProgress(long taskId, Message protoMsg, int size);
    /**
     * In DefaultImListenerRegistry the callback's onFail fires when nothing is registered to
     * write.
     */
    void dispatchWrite(Message protoMsg, SendDataMsgWrapper.IWriteByteMsgCallback callback);

    interface TimeoutListener {
        void onTimeout(long taskId);
    }

    interface BatchListener {
        void onBatchResult(List<ImSendMsgTask> tasks, int action, String msg);
    }

    interface WriteListener {
        void onWrite(Message msg, SendDataMsgWrapper.IWriteByteMsgCallback callback);
    }

    interface ReceiveListener {
        void onReceive(Message msg, String ip);
    }

    interface SendTaskListener {
        void onSendTask(ImSendMsgTask task);
    }

    interface EventObserver {
    }

    interface SendProgressListener {
        void onSendProgress(long taskId, Message msg, int cmd);
    }
}
