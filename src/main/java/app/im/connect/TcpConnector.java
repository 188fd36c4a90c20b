/*
 * Tries to open a TCP connection to one of a request's server addresses, then checks it with a
 * heartbeat exchange before handing it over. connect runs a ConnectTask on an IO thread. The task
 * walks the addresses in order: it opens a socket with a 5000 ms connect timeout, calls
 * doPingPong, and either hands over the socket and streams or marks the host and moves to the next
 * one. Timing records go to ImCallbacks.dispatchDataSent. The outcome is posted to the main
 * thread, and each run reports at most one outcome to the callback.
 */
package app.im.connect;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.net.SocketFactory;

import okio.BufferedSource;
import okio.Okio;

import app.im2.ImCallbacks;
import app.lifecycle3.AppThreadManager;
import app.thread.NamedRunnable;
import model.AddressError;
import heartbeat.HeartbeatConfig;
import com.obratec.ting.android.im.base.model.HostAddress;
import model.ConnectResult;
import protocol.ErrorInfo;
import im.codec.PacketCodec;
import im.codec.PacketFactory;
import valtalio.ValtaLio;
import app.config.ImConfig;
import net2.HostTimeoutCache;
import net2.MessageCodec;
import net2.NetworkUtil;
import app.log4.ImLogger;

public class TcpConnector implements SocketConnector {

    /**
     * Only used to name the IO thread that runs each connect.
     */
    private final String logTag;
    /**
     * Receives the ValtaLio timing records; run checks it for null before every dispatch.
     */
    private final ImCallbacks config;

    public TcpConnector(@NonNull String logTag, @NonNull ImCallbacks config) {
        this.logTag = logTag;
        this.config = config;
    }

    /**
     * Asks HostTimeoutCache to drop addresses; if none survive, each input host's entry is cleared
     * from hostTimes and the full input list is returned, so the caller still has addresses to
     * try. Example: input [a, b] with both filtered out gives result [a, b] and no cache entries
     * for a or b; an empty input gives an empty result.
     */
    @Override
    public List<HostAddress> filterAddresses(List<HostAddress> hostIps) {
        // The list returned by HostTimeoutCache must be mutable, because it is filled in place below
        // when every address was filtered out.
        List<HostAddress> filtered = HostTimeoutCache.getInstance().filterHosts(hostIps);
        if (filtered.isEmpty()) {
            for (HostAddress ip : hostIps) {
                HostTimeoutCache.getInstance().hostTimes.remove(ip.getHost());
                filtered.add(ip);
            }
        }
        return filtered;
    }

    @Override
    public void connect(Context context, boolean connectWithoutServiceNode, boolean isPrintLog, long startTime, ImConfig request, HeartbeatConfig heartbeatConfig, ConnectCallback callback) {
        // The ConnectTask constructor calls request.getRequestId(), so a null request throws here
        // on the caller's thread; checkParams should pass first.
        ConnectTask task = new ConnectTask(context, connectWithoutServiceNode, isPrintLog, startTime, request, callback, heartbeatConfig);
        // Returns at once; the result arrives later through callback on the main thread.
        AppThreadManager.submitIoTask(new NamedRunnable() {
            @Override
            public void run() {
                task.run();
            }

            @Override
            public String getThreadName() {
                return logTag + "_doSocketConnect";
            }
        });
    }

    @Override
    public boolean checkParams(ImConfig request) {
        // run needs a non-empty list: with no addresses its loop never runs and no callback is
        // made at all.
        return !(request == null || request.getServerAddresses() == null || request.getServerAddresses().isEmpty());
    }

    /**
     * One connection attempt over the request's addresses; all inputs are fixed at construction,
     * so a task is not reused for another request.
     */
    public class ConnectTask implements Runnable {
        private final Context context;
        private final long startTime;
        private final boolean isPrintLog;
        private final String requestId;
        private final ImConfig request;
        private final ConnectCallback callback;
        private final HeartbeatConfig pingConfig;

        private final boolean allowRetry;

        ConnectTask(Context context, boolean connectWithoutServiceNode, boolean isPrintLog, long startTime, ImConfig request, ConnectCallback callback, HeartbeatConfig pingConfig) {
            this.context = context;
            this.allowRetry = connectWithoutServiceNode;
            this.isPrintLog = isPrintLog;
            this.request = request;
            this.callback = callback;
            this.startTime = startTime;
            this.requestId = request.getRequestId();
            this.pingConfig = pingConfig;
        }
        @Override
        public void run() {
            int resultCode; // Socket连接结果返回信息
            Socket socket;
            boolean error;

            ImLogger.logLoginState(isPrintLog, requestId, "S4-ImCore Connect: Socket TCP Link Begin!");

            // failedHostIps collects every address that failed at TCP connect or at the ping
            // check, for the final message. linkError records whether any host got past TCP
            // connect but then failed the check, which decides the final result code.
            Iterator<HostAddress> hostIpItera = request.getServerAddresses().iterator();
            List<HostAddress> failedHostIps = new LinkedList<>();
            boolean linkError = false;

            while (hostIpItera.hasNext()) {
                // Reset for each host so the previous host's outcome does not carry over.
                resultCode = -1;
                error = false;
                // Checked before every host, not only the first; losing the network midway reports
                // code 33 and stops without the all-hosts summary below.
                if (!isNetworkAvailable(context)) {
                    ConnectResult result = new ConnectResult(33, -1, "Connect Failed By No Available NetWork!");
                    notifyResult(callback, startTime, result);
                    ImLogger.logLoginState(isPrintLog, requestId, "S4-ImCore Connect: No Available NetWork! Socket Connect Fail!");
                    break;
                }
                HostAddress ipPort = hostIpItera.next();
                String host = ipPort.getHost();
                int port = ipPort.getPort();

                // Record for the TCP phase, in milliseconds; connectCostTime is only filled in on
                // success.
                ValtaLio connectTask = new ValtaLio("process_connect");
                connectTask.currentHost = host;
                connectTask.currentPort = port;
                connectTask.connectStartTime = System.currentTimeMillis();
                socket = null;

                OutputStream os = null;
                InputStream is = null;

                try {
                    // SocketTimeoutException is a subclass of IOException and is caught first, so
                    // a connect timeout gives result 34 and errCode 7001, while other IO failures
                    // give 35 and 7003.
                    socket = SocketFactory.getDefault().createSocket();
                    socket.connect(new InetSocketAddress(host, port), 5000);
                    is = socket.getInputStream();
                    os = socket.getOutputStream();
                    connectTask.isSuccess = true;
                    connectTask.connectEndTime = System.currentTimeMillis();
                    connectTask.connectCostTime = connectTask.connectEndTime - connectTask.connectStartTime;
                    ImLogger.logLoginState(isPrintLog, requestId, "S4-ImCore Connect: Socket Connect TCP Link Success IP=" + ipPort.getHost() + ":" + ipPort.getPort());
                } catch (SocketTimeoutException e) {
                    resultCode = 34;
                    error = true;
                    String message = "Socket Connect Fail by Timeout! " + host + ":" + port + ", ErrInfo: " + e.getMessage();
                    AddressError addressError = new AddressError(message);
                    ipPort.setException(addressError);
                    // 加入AbUrls黑名单
                    MessageCodec.markHost(host);
                    e.printStackTrace();

                    connectTask.isSuccess = false;
                    connectTask.errCode = 7001;
                    connectTask.connectEndTime = System.currentTimeMillis();
                    ImLogger.logLoginState(isPrintLog, requestId, "S4-ImCore Connect: Socket Connect TCP Link TimeOut IP=" + ipPort.getHost() + ":" + ipPort.getPort());

                } catch (IOException e) {
                    resultCode = 35;
                    error = true;
                    String message = "Socket Connect Fail by IOException! " + host + ":" + port + ". ErrInfo: " + e.getMessage();
                    AddressError addressError = new AddressError(message);
                    ipPort.setException(addressError);
                    // 加入AbUrls黑名单
                    MessageCodec.markHost(host);
                    e.printStackTrace();

                    connectTask.isSuccess = false;
                    connectTask.errCode = 7003;
                    connectTask.connectEndTime = System.currentTimeMillis();

                    ImLogger.logLoginState(isPrintLog, requestId, "S4-ImCore Connect: Socket Connect TCP Link IOFail IP=" + ipPort.getHost() + ":" + ipPort.getPort());
                }

                // The TCP-phase record is sent whether the connect succeeded or failed.
                if (config != null) {
                    config.dispatchDataSent(connectTask);
                }

                if (!error) {
                    ImLogger.logLoginState(isPrintLog, requestId, "S4-ImCore Connect: Socket TCP Link Done! Link IP is " + ipPort.getHost() + ":" + ipPort.getPort());

                    ValtaLio join = new ValtaLio("process_join");
                    join.currentHost = host;
                    join.currentPort = port;
                    join.sendStartTime = System.currentTimeMillis();

                    request.setConnectingAddress(ipPort);
                    ImLogger.logLoginState(isPrintLog, requestId, "S5-ImCore Connect: Socket ping/pong Check Begin! IP is " + ipPort.getHost() + ":" + ipPort.getPort());

                    // Starts at the success code, so when pingConfig is non-null with enabled
                    // false the socket passes without any exchange.
                    ConnectResult pingPongResult = new ConnectResult(32, -1, "");
                    // One buffer serves the heartbeat and is handed over with the socket, so bytes
                    // read ahead beyond the reply are not lost.
                    BufferedSource source = Okio.buffer(Okio.source(is));
                    if (pingConfig == null || pingConfig.enabled) {
                        pingPongResult = doPingPong(socket, source, os, pingConfig, request.needPingPong());
                    }
                    ImLogger.logLoginState(isPrintLog, requestId, "S5-ImCore Connect: Socket ping/pong Check Result= " + pingPongResult.resultCode + ", IP is " + ipPort.getHost() + ":" + ipPort.getPort());
                    resultCode = pingPongResult.resultCode;

                    // Three outcomes: 32 hands over the socket, 38 stops the whole task without
                    // trying the remaining hosts, and anything else marks this host and moves on.
                    if (resultCode == 32) {
                        request.setAvailableAddress(new HostAddress(host, port, ""));

                        join.isSuccess = true;
                        join.sendEndTime = System.currentTimeMillis();
                        join.sendCostTime = join.sendEndTime - join.sendStartTime;

                        if (config != null) {
                            config.dispatchDataSent(join);
                        }

                        // run returns right after this, so no further host is tried; the streams
                        // are used on the main thread from here on.
                        notifySocketReady(socket, source.inputStream(), os, callback, startTime);

                        ImLogger.logLoginState(isPrintLog, requestId, "S5-ImCore Connect: Socket ping/pong Check Success! IP is " + ipPort.getHost() + ":" + ipPort.getPort());

                        return;

                    } else if (resultCode == 38) { // 不需要进行该IP地址的第二次重试
                        // The socket is closed before the failure is reported; on this path the
                        // host is neither marked nor added to failedHostIps.
                        closeSocket( socket );
                        String message = "S5-ImCore Connect: Socket ping/pong Check Process Fail! Fail IP: " + ipPort.getHost() + ":" + ipPort.getPort() + " Cause By Remote Service Error ! ErrCode: " + pingPongResult.errCode;

                        notifyResult(callback, startTime, pingPongResult);

                        ImLogger.logLoginState(isPrintLog, requestId, message);

                        join.isSuccess = false;
                        join.sendEndTime = System.currentTimeMillis();
                        join.errCode = 7005;

                        if (config != null) {
                            config.dispatchDataSent(join);
                        }
                        return;

                    } else {
                        // Because linkError stays true for the rest of the loop, the final summary
                        // keeps the last host's own code rather than forcing 34.
                        linkError = true;
                        closeSocket(socket);
                        String message;

                        AddressError addressError;

                        // 36 comes from doPingPong's deadline path; any other code reaching here,
                        // such as 37 from an IOException, is recorded as an IO failure.
                        if (pingPongResult.resultCode == 36) {
                            addressError = new AddressError("Join Failed by TCP Check Response TimeOut!");
                        } else {
                            addressError = new AddressError("Join Failed by IO Exception Unknown Reason!");
                        }
                        message = "S5-ImCore Connect: Socket ping/pong Check Process Fail! Fail IP: " + ipPort.getHost() + ":" + ipPort.getPort() + " Cause By " + addressError.getMessage();
                        ipPort.setException(addressError);
                        MessageCodec.markHost(host);
                        failedHostIps.add(ipPort);

                        join.isSuccess = false;
                        if (pingPongResult.resultCode == 36) {
                            // 7005 is also the errCode used on the 38 path; other check failures
                            // are recorded as -100.
                            join.errCode = 7005;
                        } else {
                            join.errCode = -100;
                        }
                        join.sendEndTime = System.currentTimeMillis();

                        if (config != null) {
                            config.dispatchDataSent(join);
                        }

                        ImLogger.logLoginState(isPrintLog, requestId, message);
                    }
                } else {
                    // The AddressError for a failed TCP connect was already set in the catch
                    // blocks.
                    failedHostIps.add(ipPort);
                }

                // The summary is only sent after the last address. Example: two hosts, the first
                // fails the ping check with 36 and the second times out at connect with 34, giving
                // result 34 with linkError true. If both instead time out at connect, linkError
                // stays false and 34 is forced.
                if (!hostIpItera.hasNext()) {
                    if (!linkError) {
                        resultCode = 34;
                        ImLogger.logLoginState(isPrintLog, requestId, "S4-ImCore Connect: Socket TCP Link Fail, All IPs Link Fail!");
                    }

                    ConnectResult result = new ConnectResult(resultCode, -1, "Connect Failed After Test All hostIPs! Failed IP list: " + buildFailedIpMessage(failedHostIps));
                    notifyResult(callback, startTime, result);

                    ImLogger.logLoginState(isPrintLog, requestId, "S5-ImCore Connect.Socket Connect And ping/pong Process Fail After Test All hostIPs! Failed IP list: " + buildFailedIpMessage(failedHostIps));
                }
            }
        }
    }

    /**
     * Accepts null and swallows close errors, so callers can close without their own try block.
     */
    private void closeSocket(Socket socket){
        if(socket!=null){
            try {
                socket.close();
            }catch (IOException ioe){
                ioe.printStackTrace();
            }
        }
    }

    /**
     * Sends one heartbeat frame, then reads frames from the shared buffered source under an
     * overall deadline of 5000 ms. It returns 32 for type 2, 38 for type 4 or an undecodable
     * frame, 36 when the loop ends by the time check, and 37 for an IOException. A read that runs
     * past its socket timeout throws SocketTimeoutException, which is an IOException, so that case
     * returns 37 rather than 36.
     */
    private ConnectResult doPingPong(Socket socket, BufferedSource source, OutputStream os, HeartbeatConfig heartbeatConfig, boolean needPingPong) {
        try {
            byte[] bytePingPong = PacketCodec.encode(PacketFactory.heartbeatPacket(false,needPingPong, heartbeatConfig));
            os.write(bytePingPong, 0, bytePingPong.length);
            os.flush();
            socket.setSoTimeout(5000);
            // Each decode is limited to the time left before the deadline. Frames of other types are
            // skipped until a type 2 or type 4 frame arrives or the deadline passes.
            long failTime = System.currentTimeMillis() + 5000L;
            ErrorInfo response;

            do {
                // setSoTimeout(0) would mean no timeout, so the remaining time is clamped to at
                // least 1 ms. Example: 4200 ms after failTime was set, the next read may block for
                // at most 800 ms.
                socket.setSoTimeout((int) Math.max(1L, failTime - System.currentTimeMillis()));
                response = PacketCodec.decode(source);
                // Clears the read timeout after each decode that returns, so a socket handed over
                // after a type 2 reply carries no timeout left from the check.
                socket.setSoTimeout(0);
                // 如果接收到非法数据帧，则判定Join失败
                if (response == null) {
                    return new ConnectResult(38, -1, "Frame Structure Error!");
                }

                // Type 2 is accepted as the heartbeat reply. Type 4 is a server-reported error;
                // the frame has no separate error code field, so the result carries -1.
                if (response.msgType == 2) {
                    return new ConnectResult(32, -1, "");
                } else if (response.msgType == 4) {
                    return new ConnectResult(38, -1, "");
                }
                // 超过截止时间仍未收到有效响应则判定超时
            } while (System.currentTimeMillis() < failTime);
            return new ConnectResult(36, -1, "");

        } catch (IOException e) {
            ConnectResult result = new ConnectResult(37, -1, "");
            e.printStackTrace();
            return result;
        }
    }

    /**
     * Writes one newline-terminated line per address with host:port and the error recorded on it;
     * an empty list gives an empty string. Any exception gives null, which the string
     * concatenations in run print as "null".
     */
    private String buildFailedIpMessage(List<HostAddress> failedHostIps){
        try {
            StringBuilder sb = new StringBuilder();
            for (HostAddress failedIp : failedHostIps) {
                sb.append("Failed IP is");
                sb.append(failedIp.getHost());
                sb.append(":");
                sb.append(failedIp.getPort());
                sb.append(" ErrMsg is ");
                sb.append(failedIp.getErrorMessage());
                sb.append("\n");
            }
            return sb.toString();
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    private boolean isNetworkAvailable(Context context){
        // Uses the application context, so the check does not depend on the caller's context.
        return NetworkUtil.isConnected(context.getApplicationContext());
    }

    /**
     * Posts onConnectFailed to the main thread; startTime is passed back unchanged so the callback
     * can measure the whole attempt.
     */
    private void notifyResult(SocketConnector.ConnectCallback callback, long startTime, ConnectResult result){
        AppThreadManager.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onConnectFailed(startTime, result );
            }
        });
    }

    /**
     * Posts the handover to the main thread; after this call the class keeps no reference to the
     * socket or its streams.
     */
    private void notifySocketReady(Socket socket, InputStream is, OutputStream os, SocketConnector.ConnectCallback callback, long startTime){
        AppThreadManager.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onSocketConnected(socket, is, os, startTime);
            }
        });
    }
}
