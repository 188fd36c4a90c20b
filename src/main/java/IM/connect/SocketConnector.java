package im.connect;

import android.content.Context;

import com.squareup.wire.Message;
import com.obratec.ting.android.im.base.model.HostAddress;
import com.obratec.ting.android.im.base.model.JoinResultInfo;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.List;

import im.connection.ConnectionStatus;

/**
 * Contract for choosing host addresses, validating login parameters and running the socket connect
 * plus join handshake.
 */
public interface SocketConnector {
    /**
     * 过滤可用的服务器地址
     *
     * @param hostAddresses 服务器地址
     * @return 可用的hostAddresses
     */
    List<HostAddress> filterAddresses(List<HostAddress> hostAddresses);

    /**
     * socket connect and login join
     *
     * @param context           上下文
     * @param debugModel        调试模式
     * @param loginAllLogEnable log开关
     * @param startTime         开始时间
     * @param status            连接状态
     * @param joinCallback      登陆结果回调接口
     */
    void connect(Context context, boolean debugModel, boolean loginAllLogEnable, long startTime, ConnectionStatus status, JoinCallback joinCallback);

    /**
     * 检查登录参数是否正确
     */
    boolean isParamsValid(ConnectionStatus connection);

    /**
     * Receives the outcome of one connect attempt; startTime identifies the attempt so callers can
     * drop stale results.
     */
    interface JoinCallback {

        /**
         * 登陆成功回调
         *
         * @param socket    连接成功的socket
         * @param message   join 响应的message
         * @param startTime 开始时间
         */
        void onJoinSucceeded(Socket socket, InputStream dataInputStream, OutputStream dataOutputStream,Message message, long startTime);

        /**
         * 登陆失败回调
         *
         * @param resultCode  失败错误码
         * @param msg      失败错误信息
         * @param startTime 开始时间
         * @param joinResultInfo join 结果的信息
         */
        void onJoinFailed(int resultCode, String msg, long startTime, JoinResultInfo joinResultInfo);
    }
}
