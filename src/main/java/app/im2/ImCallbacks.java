/*
 * Declares the contract for a central listener hub. It pairs add and remove methods for each
 * listener kind and has dispatch methods that push one event to every listener of a kind; release
 * drops all listeners at once. Callers register listeners before calling the dispatch methods, and
 * RenveRaHub implements it with one list per kind. Five callback interfaces are nested here, while
 * the other listener types come from imported packages.
 */
package app.im2;

import com.obratec.ting.android.im.core.model.errinfo.IMErrUploadInfo;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import status.ConnStatus;
import protocol.ErrorInfo;
import listener.BalanceListener;
import listener.DialogBase;
import listener.InitListener;
import listener.WriteListener;
import valtalio.ValtaLio;
import app.renvera.ImErrorSubscriber;
import sending.WriteTask;

public interface ImCallbacks {

    void removeStateListener(WriteListener writeListener);

    void addConnInitListener(ConnInitListener connInitListener);

    void notifyErrorUpload(IMErrUploadInfo iMErrUploadInfo);

    void dispatchStatus(boolean isStatusSuccess, int errorCode, String statusMsg);

    void addErrorUploadListener(ImErrorSubscriber imErrorSubscriber);

    void addMessageListener(InitListener initListener);

    void dispatchSessionState(int sessionType, boolean isSessionOld, String sessionId);

    void removeMessageListener(InitListener initListener);

    void dispatchError(int errorCode, String errorMsg);

    void removeErrorUploadListener(ImErrorSubscriber imErrorSubscriber);

    void dispatchConnInit(Socket socket, InputStream inputStream, OutputStream outputStream);

    /**
     * Reaches the InitListener instances registered through addMessageListener, through their
     * onConnStatusChanged method, and not the nested OnInitListener.
     */
    void dispatchMessage(ConnStatus connStatus, ErrorInfo errorInfo, String messageData);

    void removeGroupListener(BalanceListener balanceListener);

    void removeConnInitListener(ConnInitListener connInitListener);

    void addErrorListener(OnErrorListener onErrorListener);

    /**
     * Reaches the BalanceListener instances added with addGroupListener, through onAck.
     */
    void dispatchMessageAck(ErrorInfo errorInfo);

    void addStateListener(WriteListener writeListener);

    /**
     * In RenveRaHub the callback goes to every init listener, or gets a failure with code 10001
     * when none is registered.
     */
    void dispatchInit(boolean isInitSuccess, WriteTask.WriteCallback writeCallback);

    void addSessionListener(DialogBase dialogBase);

    void dispatchMessageReceived(int messageType, ErrorInfo errorInfo, String messageBody);

    void removeErrorListener(OnErrorListener onErrorListener);

    void release();

    void addInitListener(OnInitListener onInitListener);

    void removeStatusListener(OnStatusListener onStatusListener);

    void removeInitListener(OnInitListener onInitListener);

    void addRecvListener(OnRecvListener onRecvListener);

    void removeRecvListener(OnRecvListener onRecvListener);

    void addStatusListener(OnStatusListener onStatusListener);

    void addGroupListener(BalanceListener balanceListener);

    /**
     * Shares its subscribers with notifyErrorUpload: both reach listeners added by
     * addErrorUploadListener.
     */
    void dispatchDataSent(ValtaLio valtaLio);

    public interface ConnInitListener {
        void onGetConnInitRequest(Socket socket, InputStream inputStream, OutputStream outputStream);
    }

    public interface OnStatusListener {
        void onStatus(boolean isStatusSuccess, int errorCode, String statusMsg);
    }

    public interface OnErrorListener {
        void onError(final int errorCode, final String error);
    }

    public interface OnRecvListener {
        void onMessage(final int type, final ErrorInfo errorInfo, String data);
    }

    public interface OnInitListener {
        void onInit(final boolean isInitSuccess, WriteTask.WriteCallback writeCallback);
    }
}
