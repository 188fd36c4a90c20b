/*
 * Keeps ten CopyOnWriteArrayList registries, one per listener kind in ImCallbacks. Each dispatch
 * method loops over one registry and calls a single method on every entry with the arguments
 * unchanged. Registration skips null and entries already present; removal is a plain list remove.
 * Iteration runs over a snapshot, so a listener may register or unregister, itself included, from
 * inside a callback, and the change takes effect on the next dispatch. dispatchInit is the only
 * dispatch with a fallback when nobody listens.
 */
package app.im2;

import com.obratec.ting.android.im.core.model.errinfo.IMErrUploadInfo;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import status.ConnStatus;
import protocol.ErrorInfo;
import listener.BalanceListener;
import listener.DialogBase;
import listener.InitListener;
import listener.WriteListener;
import valtalio.ValtaLio;
import app.renvera.ImErrorSubscriber;
import sending.WriteTask;

public class RenveRaHub implements ImCallbacks {
    /**
     * Filled by addMessageListener; dispatchMessage calls onConnStatusChanged on each entry here.
     */
    private List<InitListener> messageListeners = new CopyOnWriteArrayList<>();
    private List<WriteListener> stateListeners = new CopyOnWriteArrayList<>();
    private List<ConnInitListener> connInitListeners = new CopyOnWriteArrayList<>();
    private List<OnInitListener> initListeners = new CopyOnWriteArrayList<>();
    private List<OnStatusListener> statusListeners = new CopyOnWriteArrayList<>();
    private List<OnErrorListener> errorListeners = new CopyOnWriteArrayList<>();
    /**
     * Filled by addGroupListener and read only by dispatchMessageAck.
     */
    private List<BalanceListener> groupListeners = new CopyOnWriteArrayList<>();
    private List<OnRecvListener> recvListeners = new CopyOnWriteArrayList<>();
    private List<DialogBase> sessionListeners = new CopyOnWriteArrayList<>();
    /**
     * Shared by notifyErrorUpload and dispatchDataSent, so one subscriber receives both kinds of
     * report.
     */
    private List<ImErrorSubscriber> errorUploadListeners = new CopyOnWriteArrayList<>();

    @Override
    public void removeStateListener(WriteListener writeListener) {
        // Removing an entry that is absent, null included, leaves the list unchanged.
        stateListeners.remove(writeListener);
    }

    @Override
    public void addConnInitListener(ConnInitListener connInitListener) {
        // contains compares with equals, so two distinct but equal listeners count as one and only
        // the first is kept.
        if (connInitListener != null && !connInitListeners.contains(connInitListener)) {
            connInitListeners.add(connInitListener);
        }
    }

    @Override
    public void notifyErrorUpload(IMErrUploadInfo iMErrUploadInfo) {
        // The isEmpty test only skips the loop. With no subscribers the info is dropped and no
        // callback runs.
        if (!errorUploadListeners.isEmpty()) {
            for (ImErrorSubscriber imErrorSubscriber : errorUploadListeners) {
                imErrorSubscriber.onErrorUpload(iMErrUploadInfo);
            }
        }
    }

    @Override
    public void dispatchStatus(boolean isStatusSuccess, int errorCode, String statusMsg) {
        // A listener that throws ends the loop: listeners after it miss this status, and the
        // exception reaches the caller of dispatchStatus.
        for (OnStatusListener statusListener : statusListeners) {
            statusListener.onStatus(isStatusSuccess, errorCode, statusMsg);
        }
    }

    @Override
    public void addErrorUploadListener(ImErrorSubscriber imErrorSubscriber) {
        if (imErrorSubscriber != null && !errorUploadListeners.contains(imErrorSubscriber)) {
            errorUploadListeners.add(imErrorSubscriber);
        }
    }

    @Override
    public void addMessageListener(InitListener initListener) {
        if (initListener != null && !messageListeners.contains(initListener)) {
            messageListeners.add(initListener);
        }
    }

    @Override
    public void dispatchSessionState(int sessionType, boolean isSessionOld, String sessionId) {
        if (!this.sessionListeners.isEmpty()) {
            for (DialogBase dialogBase : this.sessionListeners) {
                dialogBase.onSessionState(sessionType, isSessionOld, sessionId);
            }
        }
    }

    @Override
    public void removeMessageListener(InitListener initListener) {
        messageListeners.remove(initListener);
    }

    @Override
    public void dispatchError(int errorCode, String errorMsg) {
        for (OnErrorListener errorListener : errorListeners) {
            errorListener.onError(errorCode, errorMsg);
        }
    }

    @Override
    public void removeErrorUploadListener(ImErrorSubscriber imErrorSubscriber) {
        errorUploadListeners.remove(imErrorSubscriber);
    }

    @Override
    public void dispatchConnInit(Socket socket, InputStream inputStream, OutputStream outputStream) {
        // Every listener gets the same socket and stream objects, so listeners that read from
        // inputStream share, and split, its bytes.
        for (ConnInitListener connInitListener : connInitListeners) {
            connInitListener.onGetConnInitRequest(socket, inputStream, outputStream);
        }
    }

    @Override
    public void dispatchMessage(ConnStatus connStatus, ErrorInfo errorInfo, String messageData) {
        for (InitListener messageListener : messageListeners) {
            messageListener.onConnStatusChanged(connStatus, errorInfo, messageData);
        }
    }

    @Override
    public void removeGroupListener(BalanceListener balanceListener) {
        groupListeners.remove(balanceListener);
    }

    @Override
    public void removeConnInitListener(ConnInitListener connInitListener) {
        connInitListeners.remove(connInitListener);
    }

    @Override
    public void addErrorListener(OnErrorListener onErrorListener) {
        if (onErrorListener != null && !errorListeners.contains(onErrorListener)) {
            errorListeners.add(onErrorListener);
        }
    }

    @Override
    public void dispatchMessageAck(ErrorInfo errorInfo) {
        for (BalanceListener groupListener : groupListeners) {
            groupListener.onAck(errorInfo);
        }
    }

    @Override
    public void addStateListener(WriteListener writeListener) {
        if (writeListener != null && !stateListeners.contains(writeListener)) {
            stateListeners.add(writeListener);
        }
    }

    @Override
    public void dispatchInit(boolean isInitSuccess, WriteTask.WriteCallback writeCallback) {
        // When init listeners exist, each one gets the same writeCallback object, and the 10001
        // failure is not sent. Example: no listeners and a non-null callback gives exactly one
        // onFail(10001, "ImSystem Initial Failed!"); no listeners and a null callback does
        // nothing.
        if (!initListeners.isEmpty()) {
            for (OnInitListener initListener : initListeners) {
                initListener.onInit(isInitSuccess, writeCallback);
            }
        } else if (writeCallback != null) {
            // nobody can handle the init request, so report it as failed
            writeCallback.onFail(10001, "ImSystem Initial Failed!");
        }
    }

    @Override
    public void addSessionListener(DialogBase dialogBase) {
        if (dialogBase != null && !sessionListeners.contains(dialogBase)) {
            sessionListeners.add(dialogBase);
        }
    }

    @Override
    public void dispatchMessageReceived(int messageType, ErrorInfo errorInfo, String messageBody) {
        for (OnRecvListener recvListener : recvListeners) {
            recvListener.onMessage(messageType, errorInfo, messageBody);
        }
    }

    @Override
    public void removeErrorListener(OnErrorListener onErrorListener) {
        errorListeners.remove(onErrorListener);
    }

    @Override
    public void release() {
        // Clears every registry but leaves the hub usable, and listeners can be added again
        // afterwards. Until then, dispatches reach nobody, except that dispatchInit reports the
        // 10001 failure.
        recvListeners.clear();
        groupListeners.clear();
        errorListeners.clear();
        statusListeners.clear();
        initListeners.clear();
        messageListeners.clear();
        stateListeners.clear();
        connInitListeners.clear();
        sessionListeners.clear();
        errorUploadListeners.clear();
    }

    @Override
    public void addInitListener(OnInitListener onInitListener) {
        if (onInitListener != null && !initListeners.contains(onInitListener)) {
            initListeners.add(onInitListener);
        }
    }

    @Override
    public void removeStatusListener(OnStatusListener onStatusListener) {
        statusListeners.remove(onStatusListener);
    }

    @Override
    public void removeInitListener(OnInitListener onInitListener) {
        initListeners.remove(onInitListener);
    }

    @Override
    public void addRecvListener(OnRecvListener onRecvListener) {
        if (onRecvListener != null && !recvListeners.contains(onRecvListener)) {
            recvListeners.add(onRecvListener);
        }
    }

    @Override
    public void removeRecvListener(OnRecvListener onRecvListener) {
        recvListeners.remove(onRecvListener);
    }

    @Override
    public void addStatusListener(OnStatusListener onStatusListener) {
        if (onStatusListener != null && !statusListeners.contains(onStatusListener)) {
            statusListeners.add(onStatusListener);
        }
    }

    @Override
    public void addGroupListener(BalanceListener balanceListener) {
        if (balanceListener != null && !groupListeners.contains(balanceListener)) {
            groupListeners.add(balanceListener);
        }
    }

    @Override
    public void dispatchDataSent(ValtaLio valtaLio) {
        // Calls onReport, not onErrorUpload, on the same subscribers that notifyErrorUpload uses.
        if (!errorUploadListeners.isEmpty()) {
            for (ImErrorSubscriber imErrorSubscriber : errorUploadListeners) {
                imErrorSubscriber.onReport(valtaLio);
            }
        }
    }
}
