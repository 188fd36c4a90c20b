/*
 * Contract for a fan-out hub. Components register ack, state, message and event listeners plus
 * hooks and filters, and messages, acks, open or close changes, APM data and error reports are
 * pushed through the matching notify or report method.
 */
package app.message3;

import com.obratec.ting.android.im.base.model.apm.ImNetApmInfo;
import com.obratec.ting.android.im.base.model.errinfo.IMErrUploadInfo;
import com.obratec.ting.android.im.dramero.model.IMMessage;

import listener.GroupMessageListener;

import im.listener.ImEventListener;

import java.util.List;

public interface MessageHub {

    public interface AckListener {
        void onAck(int i, List<Long> list);
    }

    public interface ApmHook {
    }

    public interface MessageFilter {
    }

    public interface StateListener {
        void onClosed();

        void onOpened();
    }

    void addAckListener(AckListener ackListener);

    void addApmListener(ImEventListener listener);

    void addFilter(MessageFilter filter);

    void addHook(ApmHook apmHook);

    void addMessageListener(GroupMessageListener listener);

    void addStateListener(StateListener stateListener);

    void notifyAck(int i, List<Long> list);

    /**
     * Single-id form of notifyAck for acknowledging one item.
     */
    void notifyAckOne(int i, Long l);

    void notifyClosed();

    void notifyOpened();

    void onMessages(List<IMMessage> list);

    void reportApm(ImNetApmInfo imNetApmInfo);

    void reportError(IMErrUploadInfo iMErrUploadInfo);
}
