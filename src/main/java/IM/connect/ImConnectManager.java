/*
 * Keeps the connection state in a shared ConnectionStatus and decides when a connect attempt may
 * start. connect checks the state, moves it to 1, validates and filters the host list, and hands
 * the work to a SocketJoinConnector, which runs on the executor and posts its result back through
 * the handler. Each attempt is tagged with its start time, and a result counts only if that time
 * still equals lastConnectTime and the state is still 1. Reconnect, network-error and server-busy
 * events from the ConnectionListener drive the other state changes.
 */
package im.connect;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.squareup.wire.Message;
import com.obratec.ting.android.im.base.model.HostAddress;
import com.obratec.ting.android.im.base.model.JoinResultInfo;
import com.obratec.ting.android.im.base.model.errinfo.IMErrUploadInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import app.log4.ImLogger;
import im.callback.ConnectCallback;
import im.core.ConnectionListener;
import im.connection.ConnectionStatus;
import im.converter.BaseConverter;
import net2.NetworkUtil;

public class ImConnectManager implements ConnectionListener.ReconnectListener, ConnectionListener.NetworkErrorListener, ConnectionListener.ServerBusyListener {
  private String logTag;
  private BaseConverter config;

  private SocketConnector connector;

  /**
   * A handler for the checking task.
   */
  private Handler handler;

  /**
   * Context used for network checks and connecting.
   */
  private Context context;
  /**
   * The manager and executor for connection.
   */
  private ThreadPoolExecutor executor;
  /**
   * Manager status and login information
   */
  private ConnectionStatus connection;
  /**
   * Imcore
   */
  private ConnectionListener imCore;

  /**
   * Start time of the latest connect attempt, used to drop results of older attempts.
   */
  private volatile long lastConnectTime = -1;

  /**
   * Must run on a thread with a Looper, because the no-argument Handler binds to the calling
   * thread; join results and the check task then run there. Listeners are registered here, so
   * events can arrive as soon as construction ends.
   */
  public ImConnectManager(@NonNull Context context, @NonNull ConnectionStatus connection, @NonNull ConnectionListener imCore,
                          @NonNull ThreadPoolExecutor executor, @NonNull BaseConverter config, String logTag) {
    this.logTag = logTag;
    this.context = context;
    this.connection = connection;
    this.imCore = imCore;
    this.executor = executor;
    this.config = config;
    handler = new Handler();
    // 创建connector
    connector = new SocketJoinConnector(executor, handler, config, imCore);
    // 注册状态监听
    imCore.registerReconnectListener(this);
    imCore.registerNetworkErrorListener(this);
    imCore.registerServerBusyListener(this);
  }

  /**
   * Calls connect with debug mode off and no callback, so failures go to imCore.onConnectError; if
   * the state is 1, 2 or 3 when it runs, connect returns without changes.
   */
  private Runnable checkConnectionTask = new Runnable() {
    @Override
    public void run() {
      connect(false, false, null);
    }
  };

  private synchronized void setStatus(int status) {
    updateStatus(status, null);
  }

  /**
   * 更新当前connection的运行时状态，
   *
   * @param status 状态值
   */
  private synchronized void updateStatus(int status, String errReason) {
    // 重复的状态改变不处理
    if (getStatus() == status) {
      // A repeated status leaves the retry count, the pending check and the stored reason
      // untouched.
      return;
    }

    // 处理不同状态下对于重连的影响，状态4时延迟检查并重连
    switch (status) {
      case 0:
      case 2:
        connection.resetRetryCount();
        break;
      case 4:
        // Entering 4 starts a retry; 4 is not among the states connect refuses, so the delayed
        // check can begin a new attempt.
        scheduleStatusCheck();
        break;
      case 5:
      case 6:
        connection.resetRetryCount();
        break;
      default:
    }
    // update status
    connection.setState(status, errReason);
  }

  private int getStatus() {
    return connection != null ? connection.getState() : -1;
  }

  private synchronized void scheduleStatusCheck() {
    if (handler != null) {
      // reschedule the status check
      handler.removeCallbacks(checkConnectionTask);
      handler.postDelayed(checkConnectionTask, 1500L);
    }
  }

  /**
   * A failed reconnect only moves 3 back to 2; a successful one moves 2 or 3 to 4, which schedules
   * a fresh connect. Other states are ignored.
   */
  @Override
  public void onReconnect(boolean isSucc, int errCode, String errMsg) {
    if (!isSucc) {
      if (getStatus() == 3) {
        updateStatus(2, errMsg);
      }
    } else {
      if (getStatus() == 2 || getStatus() == 3) {
        updateStatus(4, errMsg);
      }
    }
  }

  @Override
  public void onNetworkError(int errCode, String errMsg) {
    if (!(getStatus() == 2 || getStatus() == 3)) {
      return;
    }
    // With the device network up, state 4 brings a new connect in 1.5 s; without it, state 6 waits
    // for tryReconnect.
    if (NetworkUtil.isConnected(context.getApplicationContext())) {
      updateStatus(4, errMsg);
    } else {
      updateStatus(6, errMsg);
      imCore.onConnectError(10002, false, "");//网络错误
    }
  }

  @Override
  public void onServerBusy(int stateCode, String stateMsg) {
    // Only 10008 and 10009 are handled; 10009's error flag is the user-online value stored by
    // setEnabled.
    if (stateCode == 10008) {
      updateStatus(5, stateMsg);
    } else if (stateCode == 10009) {
      updateStatus(0, stateMsg);
      boolean isForeground = connection.isConnected();
      imCore.onConnectError(10009, isForeground, "IM Server Too Busy!");//系统异常
    }
  }

  /**
   * 连接
   *
   * @param debugModel        为true时错误通过callback返回
   * @param logAllLoginEffect 全局打LOG开关
   * @param callback          结果回调接口
   */
  public void connect(boolean debugModel, boolean logAllLoginEffect, ConnectCallback callback) {
    // llNow becomes the attempt's start time and comes back in both callbacks for the staleness
    // check.
    long llNow = System.currentTimeMillis();
    ImLogger.logLoginState(logAllLoginEffect, logTag, "S1-ImCore Connect.Check Connection Status Begin!");
    // 已连接、挂起或正在连接时，当前的连接请求无效
    if (connection.getState() == 2 ||
        connection.getState() == 3 ||
        connection.getState() == 1
    ) {

      if (callback != null) {
        // 状态不允许登录
        callback.onFailure(10003, "Connection Status Can't Allow Login!", null);
      }
      ImLogger.logLoginState(logAllLoginEffect, logTag, "S1-ImCore Connect.Current ConnStatus Is " + connection.getState() + " Can't Allow Login!");
      return;
    }
    ImLogger.logLoginState(logAllLoginEffect, logTag, "S1-ImCore Connect.Check Connection Status Done!");
    // Set before the state change and before the connector starts, so a late result from any
    // earlier attempt no longer matches.
    lastConnectTime = llNow;
    // 更新状态
    setStatus(1);

    // 校验参数是否有效
    ImLogger.logLoginState(logAllLoginEffect, logTag, "S2-ImCore Connect.Check Login Input Params Begin!");
    if (!connector.isParamsValid(connection)) {
      // Calls setState directly rather than updateStatus, so the retry count is left as it was.
      connection.setState(0, "Http Params Are Wrong!");
      if (callback != null) {
        // 登录参数无效
        callback.onFailure(10004, "Login Input Params Someting Wrong!", null);
      }
      ImLogger.logLoginState(logAllLoginEffect, logTag, "S2-ImCore Connect.Login Input Params Someting Wrong!");
      return;
    }
    ImLogger.logLoginState(logAllLoginEffect, logTag, "S2-ImCore Connect.Check Login Input Params Done!");

    ImLogger.logLoginState(logAllLoginEffect, logTag, "S3-ImCore Connect.Login IPs Process DarkRoom Filter!");
    // 过滤暗室中的地址
    List<HostAddress> tempAdderss = connector.filterAddresses(connection.getHostAddresses());
    connection.setHostAddresses(tempAdderss);
    // 开始连接
    connector.connect(context, debugModel, logAllLoginEffect, llNow, connection, new SocketConnector.JoinCallback() {

      @Override
      public void onJoinSucceeded(Socket socket, InputStream dataInputStream, OutputStream dataOutputStream,Message message, long startTime) {
        // 不是最近一次连接的结果或状态已变化，直接丢弃并关闭socket
        if (connection.getState() != 1 || lastConnectTime != startTime) {
          if (socket != null) {
            try {
              socket.close();
            } catch (IOException e) {
              e.printStackTrace();
            }
          }
          return;
        }
        ImLogger.logLoginState(logAllLoginEffect, logTag, "S5-ImCore Connect.Join Done Begin To Init SubModules!");
        imCore.initSubModules(socket, dataInputStream, dataOutputStream);
        // The state stays 1 while sub-modules take the streams, so a connect call during that time
        // is refused.
        setStatus(2);

        if (callback != null) {
          callback.onSuccess(message);
        }
      }

      @Override
      public void onJoinFailed(int errCode, String errMsg, long startTime, JoinResultInfo joinResultInfo) {
        // 不是最近一次连接的结果或状态已变化，直接丢弃
        if (connection.getState() != 1 || lastConnectTime != startTime) {
          return;
        }
        // Passed to onConnectError as its flag; it stays true only for 10007 and for 10006 while
        // retries remain.
        boolean blEnableEvent = true;
        if (errCode == 10002) {
          // 网络错误
          updateStatus(6, errMsg);
          blEnableEvent = false;
        } else if (errCode == 10007) {
          updateStatus(7, errMsg);
        } else if (errCode == 10005) {
          updateStatus(0, errMsg);
          blEnableEvent = false;
        } else if (errCode == 10006) {
          connection.incrementRetryCount();
          // With a maximum of 3, the first two 10006 results leave counts 1 and 2 and state 7; the
          // third reaches 3, moves to 0, which resets the count, and is reported as 10005.
          if (connection.getRetryCount() < connection.getMaxRetryCount()) {
            updateStatus(7, errMsg);
          } else {
            updateStatus(0, errMsg);
            errCode = 10005;
            blEnableEvent = false;
          }
        } else {
          blEnableEvent = false;
        }

        // Debug mode sends the failure to the caller's callback instead of imCore; the upload
        // below happens in both modes.
        if (debugModel) {
          if (callback != null) {
            callback.onFailure(errCode, errMsg, joinResultInfo);
          }
        } else {
          imCore.onConnectError(errCode, blEnableEvent, errMsg);
        }
        // 上报错误
        IMErrUploadInfo errUploadInfo = new IMErrUploadInfo.Builder().setErrModule("IMCore").setErrProcess("IM_Login").setErrCode(errCode).setIsHttpErrInfo(false).setErrDescrible(errMsg).build();
        imCore.uploadErrInfo(errUploadInfo);
      }
    });
  }

  /**
   * 更新用户在线状态
   */
  public void setEnabled(boolean userOnline) {
    if (connection.isConnected() == userOnline) {
      return;
    }
    connection.setConnected(userOnline, "");
  }

  /**
   * 在需要的时候重连长链接
   *
   * @return 是否需要重新拉取参数
   */
  public boolean tryReconnect() {
    boolean needRefreshParams = false;
    boolean isValid = connector.isParamsValid(connection);
    boolean networkAvailable = NetworkUtil.isConnected(context.getApplicationContext());
    // Posts the check at once, replacing a delayed one, only with valid parameters, state 6 or 0
    // and a live network. It returns true only when parameters are invalid while the network is
    // up.
    if (isValid
        && (getStatus() == 6 || getStatus() == 0)
        && networkAvailable) {
      if (handler != null) {
        handler.removeCallbacks(checkConnectionTask);
        handler.post(checkConnectionTask);
      }
    } else if (!isValid && networkAvailable) {
      needRefreshParams = true;
    }
    return needRefreshParams;
  }

  /**
   * 已连接时将状态置为挂起
   */
  public void suspend() {
    // Only state 2 can be suspended; in any other state this does nothing.
    if (getStatus() == 2) {
      setStatus(3);
    }
  }
}
