/*
 * Connects and joins one of a ConnectionStatus's hosts on an executor thread. ConnectTask walks
 * the host list in order: it opens a socket with a 5 s timeout, sends the join request built from
 * the BaseConverter, and reads frames for up to 5 s until the join response arrives. The first
 * successful join hands the open socket and its streams to the JoinCallback, and a server
 * rejection ends the attempt. Connect or join I/O failures mark the host and move on to the next
 * one. Every result is posted to the Handler, so callbacks run on its thread, and timing records
 * go to uploadApmInfo.
 */
package im.connect;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.squareup.wire.Message;
import com.obratec.ting.android.im.base.model.ByteDataMessage;
import com.obratec.ting.android.im.base.model.HostAddress;
import com.obratec.ting.android.im.base.model.JoinResultInfo;
import com.obratec.ting.android.im.base.model.DrameRoException;
import com.obratec.ting.android.im.base.model.apm.ImNetApmInfo;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import javax.net.SocketFactory;

import app.count.ThousandLimitChecker;
import app.log4.ImLogger;
import im.core.ConnectionListener;
import im.connection.ConnectionStatus;
import im.converter.BaseConverter;
import net2.HostTimeoutCache;
import net2.MessageCodec;
import net2.NetworkUtil;

public class SocketJoinConnector implements SocketConnector {
  /**
   * The manager and executor for connection.
   */
  private ThreadPoolExecutor executor;
  /**
   * A handler for the checking task.
   */
  private Handler handler;
  /**
   * Current implementation of protocol.
   */
  private BaseConverter protocol;
  /**
   * Imcore
   */
  private ConnectionListener imCore;

  /**
   * Holds one attempt's inputs; startTime is only echoed back in callbacks so the caller can
   * recognise stale results.
   */
  public class ConnectTask implements Runnable {

    private JoinCallback joinCallback;
    private ConnectionStatus connection;
    private Context context;
    private String tag;
    private boolean logEnabled;
    private boolean debugLog;
    private long startTime;

    ConnectTask(Context ctx, boolean debugModel, boolean loginAllLogEnable, long startTime, ConnectionStatus connectionParams, JoinCallback joinCallback) {
      context = ctx;
      debugLog = debugModel;
      logEnabled = loginAllLogEnable;
      connection = connectionParams;
      this.joinCallback = joinCallback;
      this.startTime = startTime;
      // The connection's name serves as the log tag for every step of this task.
      tag = connection.getName();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void run() {
      ImLogger.logLoginState(logEnabled, tag, "S4-ImCore Connect. Socket Connect And Join Process Begin!");
      // Iterates the list the manager filtered and stored just before submitting this task.
      Iterator<HostAddress> hostAddressIterator = connection.getHostAddresses().iterator();
      List<HostAddress> failedHostList = new LinkedList();
      // Set once any host connected but its join failed with a negative code; it makes the final
      // summary 10006 instead of 10007.
      boolean joinFailureByTimeout = false;
      HostAddress hostAddress;
      while (hostAddressIterator.hasNext()) {
        // 检测网络
        if (!isNetworkAvailable(context)) {
          postJoinStatus(10002, "Connect Failed By No Available NetWork!", joinCallback, startTime, null);
          ImLogger.logLoginState(logEnabled, tag, "S4-ImCore Connect.No Available NetWork! Socket Connect And Join Process Fail!");
          break;
        }
        hostAddress = hostAddressIterator.next();
        String ip =hostAddress.getHost();
        int port = hostAddress.getPort();
        ImNetApmInfo connApmInfo = new ImNetApmInfo("process_connect");
        connApmInfo.currentHost = ip;
        connApmInfo.currentPort = port;
        connApmInfo.connectStartTime = System.currentTimeMillis();
        Socket ctx = null;
        InputStream dataInputStream = null;
        OutputStream dataOutputStream = null;

        // try connection
        boolean connected = true;
        try {
          ctx = SocketFactory.getDefault().createSocket();
          // SocketTimeoutException is a subclass of IOException, so its catch has to come first,
          // which keeps 7001 apart from 7003.
          ctx.connect(new InetSocketAddress(ip, port), 5000);
          dataInputStream = ctx.getInputStream();
          dataOutputStream = ctx.getOutputStream();
          connApmInfo.isSuccess = true;
          // Assigns connectEndTime inside the expression and subtracts the start time from it.
          connApmInfo.connectTime = (connApmInfo.connectEndTime = System.currentTimeMillis()) - connApmInfo.connectStartTime;
        } catch (SocketTimeoutException e) {
          String errorInfo = "Socket Connect Fail by Timeout! " + ip + ":" + port + ", ErrInfo: " + e.getMessage();
          hostAddress.setException(new DrameRoException(errorInfo));
          // 认为此IP访问失败，就加入暗室；
          MessageCodec.markHost(ip);
          e.printStackTrace();
          connected = false;
          connApmInfo.isSuccess = false;
          connApmInfo.errCode = 7001;
          connApmInfo.connectEndTime = System.currentTimeMillis();
        } catch (IOException e) {
          String errorInfo = "Socket Connect Fail by IOException! " + ip + ":" + port + ". ErrInfo: " + e.getMessage();
          hostAddress.setException(new DrameRoException(errorInfo));
          // 认为此IP访问失败，就加入暗室；
          MessageCodec.markHost(ip);
          e.printStackTrace();
          connected = false;
          connApmInfo.isSuccess = false;
          connApmInfo.errCode = 7003;
          connApmInfo.connectEndTime = System.currentTimeMillis();
        }
        // One connect record is uploaded for every host tried, whatever the outcome.
        if (imCore != null) {
          imCore.uploadApmInfo(connApmInfo);
        }
        // connect results
        // connect fail
        if (!connected) {
          // A failed connect only records the host; the loop goes on to the next address.
          failedHostList.add(hostAddress);
        } else {
          // 获取连接打点信息
          ImNetApmInfo joinApmInfo = new ImNetApmInfo("process_join");
          joinApmInfo.currentHost = ip;
          joinApmInfo.currentPort = port;
          joinApmInfo.sendStartTime = System.currentTimeMillis();
          // try login join
          connection.applyHostAddress(hostAddress);
          protocol.setToken(hostAddress.getToken());
          // The branches below split on resultCode: 0 completes the join, other non-negative codes
          // end the attempt, and negative codes, including sendJoinRequest's own -1 and -1000,
          // count as a host failure.
          JoinResultInfo joinResultInfo = sendJoinRequest(ctx, dataInputStream, dataOutputStream);
          // 登陆成功
          if (joinResultInfo.resultCode == 0) {
            // Set current Address
            connection.setCurrentAddress(new HostAddress(ip, port, ""));
            // 登陆打点
            joinApmInfo.isSuccess = true;
            joinApmInfo.sendProcessTime = (joinApmInfo.sendEndTime = System.currentTimeMillis()) - joinApmInfo.sendStartTime;
            if (imCore != null) {
              imCore.uploadApmInfo(joinApmInfo);
            }
            // The socket is left open; the callback owns it from here, and the manager closes it
            // if the result is stale.
            postJoinSucceeded(ctx, dataInputStream, dataOutputStream,joinResultInfo.resultRspMsg, joinCallback, startTime);
            ImLogger.logLoginState(logEnabled, tag, "S4-ImCore Connect.Socket Connect And Join Process Done! Success IP: " + hostAddress.getHost() + ":" + hostAddress.getPort());
            return;
          } else if (joinResultInfo.resultCode >= 0) {
            // Join Fail
            closeSocket(ctx);
            String errMsg = "S4-ImCore Connect. Socket Connect And Join Process Fail! Join Fail IP: " + hostAddress.getHost() + ":" + hostAddress.getPort() + " Cause By ErrCode: " + joinResultInfo.resultCode + ", ErrMsg: " + joinResultInfo.reason;
            int errCode;
            // Codes for which isBelowThousand holds become 10006, which the manager retries up to
            // its limit; all others become 10005, which it treats as final.
            if (ThousandLimitChecker.isBelowThousand(joinResultInfo.resultCode)) {
              errCode = 10006;
            } else {
              errCode = 10005;
            }

            postJoinStatus(errCode, errMsg, joinCallback, startTime, joinResultInfo);
            ImLogger.logLoginState(logEnabled, tag, errMsg);
            // 登陆打点
            joinApmInfo.isSuccess = false;
            joinApmInfo.sendEndTime = System.currentTimeMillis();
            joinApmInfo.errCode = joinResultInfo.resultCode;
            if (imCore != null) {
              imCore.uploadApmInfo(joinApmInfo);
            }
            // A server rejection stops the loop without trying the remaining hosts.
            return;
          } else {
            // Join Connection Fail
            closeSocket(ctx);
            String errorInfo = "Join Failed by " + joinResultInfo.reason;
            hostAddress.setException(new DrameRoException(errorInfo));
            // 认为此IP访问失败，就加入暗室；
            MessageCodec.markHost(ip);
            failedHostList.add(hostAddress);
            joinFailureByTimeout = true;
            // 连接打点
            joinApmInfo.isSuccess = false;
            // -1 is sendJoinRequest's IOException result and records 7005; any other negative
            // code, such as -1000, records -100.
            if (joinResultInfo.resultCode == -1) {
              joinApmInfo.errCode = 7005;
            } else {
              joinApmInfo.errCode = -100;
            }
            joinApmInfo.sendEndTime = System.currentTimeMillis();
            if (imCore != null) {
              imCore.uploadApmInfo(joinApmInfo);
            }
          }
        }
        // 所有地址都已尝试
        if (!hostAddressIterator.hasNext()) {
          if (!joinFailureByTimeout) {
            // 连接错误
            postJoinStatus(10007, "Connect Failed After Test All hostIPs! Failed IP list: " + formatFailedIps(failedHostList), joinCallback, startTime, null);
            ImLogger.logLoginState(logEnabled, tag, "S4-ImCore Connect.Socket Connect And Join Process Fail! Failed IP list: " + formatFailedIps(failedHostList));
          } else {
            // 登陆错误
            postJoinStatus(10006, "Join Process Fail By TimeOut!", joinCallback, startTime, null);
            ImLogger.logLoginState(logEnabled, tag, "S4-ImCore Connect.Socket Connect And Join Process Fail By TimeOut! Failed IP list: " + formatFailedIps(failedHostList));
          }
        }
      }
    }
  }
  public SocketJoinConnector(@NonNull ThreadPoolExecutor executor, @NonNull Handler handler, @NonNull BaseConverter protocol, @NonNull ConnectionListener imCore) {
    this.executor = executor;
    this.handler = handler;
    this.protocol = protocol;
    this.imCore = imCore;
  }

  /**
   * Close the socket connection.
   *
   * @param socket the socket to close
   */
  private void closeSocket(Socket socket) {
    // Close errors are printed and swallowed.
    if (socket != null) {
      try {
        socket.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * 发送登陆请求
   */
  private JoinResultInfo sendJoinRequest(Socket ctx, InputStream dataInputStream, OutputStream dataOutputStream) {
    // errMsg tracks the stage reached, so an IOException while writing reports the write step and
    // one while reading reports the read timeout. An IOException yields -1; a null encoding or no
    // join response by the deadline yields -1000.
    JoinResultInfo joinResult = null;
    String errMsg = "JoinReq Write Fail!";
    try {
      byte[] bytes = MessageCodec.encodeMessage(protocol.getJoinRequestBuilder().build());
      if (bytes != null) {
        dataOutputStream.write(bytes, 0, bytes.length);
        dataOutputStream.flush();
        // 5s内未收到server返回的join响应则认为超时
        errMsg = "Read JoinResponse TimeOut!";
        long now = System.currentTimeMillis();
        // Each blocking read now throws SocketTimeoutException after 5 s without data, which the
        // IOException catch turns into -1; the clock check below also bounds a stream of other
        // frames.
        ctx.setSoTimeout(5000);
        while (true) {
          DataInputStream dataIn = new DataInputStream(dataInputStream);
          ByteDataMessage joinRsp = MessageCodec.decodeMessage(MessageCodec.readFrame(dataIn));
          String msg = joinRsp.getName();
          // Frames with any other name are read and dropped; if unrelated frames keep arriving,
          // the loop gives up once 5 s have passed since the write.
          if (TextUtils.equals(msg, protocol.getJoinResponseName())) {
            // Reads go back to blocking without a timeout before the socket is handed on.
            ctx.setSoTimeout(0);
            joinResult = protocol.parseJoinResult(msg, joinRsp.getContent());
            break;
          }
          // 判断是否超时
          long rspTime = System.currentTimeMillis();
          if (rspTime >= (now + 5000)) {
            break;
          }
        }
        if (joinResult != null) {
          return joinResult;
        } else {
          return new JoinResultInfo(-1000, errMsg, null);
        }
      } else {
        return new JoinResultInfo(-1000, errMsg, null);
      }
    } catch (IOException e) {
      e.printStackTrace();
      return new JoinResultInfo(-1, errMsg, null);
    }
  }

  /**
   * 结果返回
   */
  private void postJoinStatus(final int errorCode, final String msg, final JoinCallback joinCallback, final long startTime, final JoinResultInfo joinResultInfo) {
    // Posting moves the callback from the executor thread to the handler's thread.
    handler.post(new Runnable() {
      @Override
      public void run() {
        joinCallback.onJoinFailed(errorCode, msg, startTime, joinResultInfo);
      }
    });
  }

  /**
   * 登陆成功
   */
  private void postJoinSucceeded(final Socket ctx,  InputStream dataInputStream, OutputStream dataOutputStream, final Message message, final  JoinCallback callback, final long startTime) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        callback.onJoinSucceeded(ctx,dataInputStream,dataOutputStream,message, startTime);
      }
    });
  }

  @Override
  public List<HostAddress> filterAddresses(List<HostAddress> hostAddresses) {
    // 获取有效地址，如果全部被过滤，则移出暗室并使用全部地址
    List<HostAddress> tempAdderss = HostTimeoutCache.getInstance().filterHosts(hostAddresses);
    // If the cache filters out every host, each is removed from hostTimes and the full list is
    // returned. For example, two hosts that are both filtered give an empty result, and both are
    // cleared and returned. Entries are added to the list filterHosts returned.
    if (tempAdderss.isEmpty()) {
      for (HostAddress adderss : hostAddresses) {
        HostTimeoutCache.getInstance().hostTimes.remove(adderss.getHost());
        tempAdderss.add(adderss);
      }
    }
    return tempAdderss;
  }


  @Override
  public void connect(Context context, boolean debugModel, boolean loginAllLogEnable, long startTime, ConnectionStatus connection, JoinCallback joinCallback) {
    // Without a usable executor nothing runs and no callback is posted.
    if (executor == null || executor.isShutdown()) {
      return;
    }
    try {
      executor.submit(new ConnectTask(context, debugModel, loginAllLogEnable, startTime, connection, joinCallback));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  /**
   * 检测登录参数是否有效
   *
   * @param connection 连接参数
   * @return 是否有效
   */
  @Override
  public boolean isParamsValid(ConnectionStatus connection) {
    // Valid means a non-null status, a uid above zero and a non-empty host list.
    return !(connection == null || connection.getUid() <= 0 || connection.getHostAddresses() == null || connection.getHostAddresses().isEmpty());
  }

  /**
   * Format failed host address strings.
   *
   * @param failedHostList failed host list
   * @return formatted strings
   */
  private String formatFailedIps(List<HostAddress> failedHostList) {
    // Returns null if building the text throws.
    try {
      StringBuilder builder = new StringBuilder();
      for (HostAddress failedHost : failedHostList) {
        builder.append("Failed IP is")
          .append(failedHost.getHost())
          .append(":")
          .append(failedHost.getPort())
          .append(" ErrMsg is ")
          .append(failedHost.getErrorMessage())
          .append("\n");
      }
      return builder.toString();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  private boolean isNetworkAvailable(Context context) {
    return NetworkUtil.isConnected(context.getApplicationContext());
  }
}
