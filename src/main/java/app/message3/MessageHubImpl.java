/*
 * Keeps a separate list for each listener kind and forwards each notification by looping over the
 * matching list in registration order. Registration ignores null and entries already present,
 * judged by equals, so a listener added twice is called only once. ImEventListener entries receive
 * both APM and error reports, while message, ack and state listeners each have their own list. The
 * class defines no removal methods, so registered entries stay for the object's lifetime.
 */
package app.message3;

import com.obratec.ting.android.im.base.model.apm.ImNetApmInfo;
import com.obratec.ting.android.im.base.model.errinfo.IMErrUploadInfo;
import com.obratec.ting.android.im.dramero.model.IMMessage;

import listener.GroupMessageListener;

import im.listener.ImEventListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MessageHubImpl implements MessageHub {
    private List<ApmHook> hooks = new ArrayList();
    /**
     * Receives both reportApm and reportError calls, as onApmInfo and onErrorInfo.
     */
    private List<ImEventListener> listeners = new ArrayList();
    private List<GroupMessageListener> messageListeners = new ArrayList();
    private List<AckListener> ackListeners = new ArrayList();
    private List<StateListener> stateListeners = new ArrayList();
    private List<MessageFilter> filters = new ArrayList();
    private List<Object> pendingItems = new ArrayList();

    @Override
    public void onMessages(List<IMMessage> list) {
        // An empty list makes the call a no-op; the same emptiness guard appears in every notify
        // and report method.
        if (!this.messageListeners.isEmpty()) {
            for (GroupMessageListener listener : this.messageListeners) {
                // Each listener gets the same list instance, so a listener that changes it affects
                // the listeners called after it.
                listener.onGroupMessages(list);
            }
        }
    }

    @Override
    public void reportApm(ImNetApmInfo imNetApmInfo) {
        if (!this.listeners.isEmpty()) {
            for (ImEventListener listener : this.listeners) {
                listener.onApmInfo(imNetApmInfo);
            }
        }
    }

    @Override
    public void notifyAck(int i, List<Long> list) {
        if (!this.ackListeners.isEmpty()) {
            for (AckListener listener : this.ackListeners) {
                listener.onAck(i, list);
            }
        }
    }

    @Override
    public void notifyOpened() {
        if (!this.stateListeners.isEmpty()) {
            for (StateListener listener : this.stateListeners) {
                listener.onOpened();
            }
        }
    }

    @Override
    public void reportError(IMErrUploadInfo iMErrUploadInfo) {
        if (!this.listeners.isEmpty()) {
            for (ImEventListener listener : this.listeners) {
                listener.onErrorInfo(iMErrUploadInfo);
            }
        }
    }

    @Override
    public void addAckListener(AckListener ackListener) {
        // contains uses equals, so two distinct but equal listeners count as one.
        if (ackListener != null && !this.ackListeners.contains(ackListener)) {
            this.ackListeners.add(ackListener);
        }
    }

    @Override
    public void addMessageListener(GroupMessageListener groupMessageListener) {
        if (groupMessageListener != null && !this.messageListeners.contains(groupMessageListener)) {
            this.messageListeners.add(groupMessageListener);
        }
    }

    @Override
    public void notifyClosed() {
        if (!this.stateListeners.isEmpty()) {
            for (StateListener listener : this.stateListeners) {
                listener.onClosed();
            }
        }
    }

    @Override
    public void addFilter(MessageFilter messageFilter) {
        if (messageFilter != null && !this.filters.contains(messageFilter)) {
            this.filters.add(messageFilter);
        }
    }

    @Override
    public void addStateListener(StateListener stateListener) {
        if (stateListener != null && !this.stateListeners.contains(stateListener)) {
            this.stateListeners.add(stateListener);
        }
    }

    @Override
    public void addHook(ApmHook apmHook) {
        if (apmHook != null && !this.hooks.contains(apmHook)) {
            this.hooks.add(apmHook);
        }
    }

    @Override
    public void notifyAckOne(int i, Long l) {
        // Wraps the single id in a fixed-size one-element list, so notifyAckOne(3, 42L) reaches
        // each AckListener as onAck(3, [42]).
        notifyAck(i, Arrays.asList(new Long[]{l}));
    }

    @Override
    public void addApmListener(ImEventListener imEventListener) {
        if (imEventListener != null && !this.listeners.contains(imEventListener)) {
            this.listeners.add(imEventListener);
        }
    }
}
