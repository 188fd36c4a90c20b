/*
 * CoreConnectionImpl implements this and passes itself to ConnectionStatus and ImConnectManager,
 * which report back through these calls; the three nested listener types are how parts of the core
 * subscribe to reconnect, network-error and server-busy events.
 */
package im.core;

import com.obratec.ting.android.im.base.model.apm.ImNetApmInfo;
import com.obratec.ting.android.im.base.model.errinfo.IMErrUploadInfo;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * im core 对连接管理的接口: 连接状态通知, 连接成功后初始化收发模块, 错误与统计上报,
 * 以及重连、网络错误、服务器繁忙事件的监听登记。
 */
public interface ConnectionListener {
    void onConnectionChanged(boolean connected, String reason);

    void onStateChanged(int state, String reason);

    void onConnectError(int errCode, boolean enableEvent, String errMsg);

    void initSubModules(Socket socket, InputStream inputStream, OutputStream outputStream);

    void uploadErrInfo(IMErrUploadInfo errInfo);

    void uploadApmInfo(ImNetApmInfo apmInfo);

    void registerReconnectListener(ReconnectListener listener);

    void registerNetworkErrorListener(NetworkErrorListener listener);

    void registerServerBusyListener(ServerBusyListener listener);

    /**
     * Each nested listener gets a numeric code with a message; the register methods have no
     * matching removal in this interface.
     */
    interface ReconnectListener {
        void onReconnect(boolean isSucc, int errCode, String errMsg);
    }

    interface NetworkErrorListener {
        void onNetworkError(int errCode, String errMsg);
    }

    interface ServerBusyListener {
        void onServerBusy(int stateCode, String stateMsg);
    }
}
