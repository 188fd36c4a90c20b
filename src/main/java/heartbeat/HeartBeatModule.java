/*
 * Keeps a shared IM connection checked with periodic heartbeat requests and reports each result
 * back through that connection. Status changes arrive in onConnStatusChanged, which posts message
 * 4097, 4098 or 4099 to a main-looper handler to start a delayed check, run one at once, or cancel
 * all checks. Each check runs checkRunnable on a work thread, sends a request through the
 * connection and, if the send succeeds, arms a 5000 ms timeout. An incoming message in onAck ends
 * the check through finishCheck, which schedules the next check and reports success. The flags
 * isHeartBeatRunning and inChecking, read from both threads, decide which steps may run, and the
 * runnables exist only after initAfterConnect, so it must run before any check is scheduled.
 */
package heartbeat;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicBoolean;

import app.im2.ImCallbacks;
import app.lifecycle3.AppThreadManager;
import status.ConnStatus;
import heartbeat.HeartbeatConfig;
import sending.WriteTask;
import protocol.ErrorInfo;
import listener.BalanceListener;
import listener.InitListener;
import listener.WriteListener;
import logging.Logger2;

/**
 * Heartbeat Module
 */
public class HeartBeatModule implements BalanceListener, InitListener, ImCallbacks.ConnInitListener, WriteListener {
    static public final String LOG_PREFIX = "a";
    /**
     * Null after release; onConnStatusChanged and finishCheck test it before posting or
     * scheduling.
     */
    private Handler handler;
    /**
     * Created in initRunnables and posted to the work thread; release sets it to null after
     * cancelling it.
     */
    private Runnable checkRunnable;
    /**
     * Armed for 5000 ms after each successful send and cancelled by finishCheck, stopAllChecks and
     * release.
     */
    private Runnable timeoutRunnable;
    /**
     * 后台模式下心跳包发送间隔
     */
    private int backInterval = 1000 * 60 * 4 + 1000 * 30;

    /**
     * 前台模式下心跳包发送间隔
     */
    private int frontInterval = 1000 * 60 * 4 + 1000 * 30;

    /**
     * 最近一次收到服务器心跳返回的时间
     */
    private volatile long lastReceiveTime;

    private volatile boolean isInited = false;

    /**
     * Set by startRegularCheck and cleared by stopAllChecks and release; while it is true, another
     * startRegularCheck does nothing.
     */
    private volatile boolean isHeartBeatRunning = false;
    /**
     * True from the start of a check until its answer, timeout or send failure; atomic because
     * both the work thread and the main thread read and write it.
     */
    private final AtomicBoolean inChecking = new AtomicBoolean(false);
    /**
     * Written only by onConnStatusChanged; CONNECTED and TESTING are the only states in which
     * checks run or are rescheduled.
     */
    private ConnStatus connState = ConnStatus.IM_IDLE;
    private final ImCallbacks connection;
    /**
     * getCheckDelay picks frontInterval when this is true and backInterval otherwise; it starts
     * false.
     */
    private boolean isInFront = false;


    /**
     * 收到PUSH消息即清零计时器
     */
    private boolean resetByMsg = true;

    private final String tag;

    /**
     * 构造器
     *
     * @param connection 全局连接
     * @param tag        Log使用的tag
     */
    public HeartBeatModule(@NonNull ImCallbacks connection,
                           @NonNull String tag, HeartbeatConfig config) {
        this.tag = tag;
        // The handler runs on the main looper, so the start, instant and stop requests posted by
        // onConnStatusChanged execute one at a time in the order they were sent.
        handler = new HeartBeatHandler(Looper.getMainLooper());
        this.connection = connection;
        // Registers for init requests, status changes and the group callback here; the message
        // listener that feeds onAck is added only in initAfterConnect.
        connection.addConnInitListener(this);
        connection.addStateListener(this);
        connection.addGroupListener(this);
        // With no config, both intervals keep their default of 4 * 60000 + 30000 = 270000 ms. With
        // a config, longInterval becomes the background interval and shortInterval the foreground
        // one, non-positive values are ignored, and resetByMsg stays true.
        if (config != null) {
            setCheckInterval(config.longInterval, config.shortInterval, resetByMsg);
        }

    }

    /**
     * checkRunnable's callbacks read both the checkRunnable and timeoutRunnable fields when they
     * run, so the two are built here together.
     */
    private void initRunnables() {
        this.timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                // A timeout left over from a check that finishCheck or stopAllChecks already ended
                // finds inChecking false and does nothing.
                if (isHeartBeatRunning && inChecking.get()) {
                    inChecking.set(false);
                    // Ends the check and reports code 10012 on the main thread with inLoop true.
                    notifyListener(true, 10012,
                            "Heart Check TimeOut!");
                    Logger2.error(HeartBeatModule.this.tag, "HeartBeatModule Get TimeOut Error !", null);
                }
            }
        };
        this.checkRunnable = new Runnable() {
            @Override
            public void run() {
                Logger2.debug(HeartBeatModule.this.tag, "HeartBeatModule Check Runnable! mConnState=" + connState);
                // The run is dropped when heartbeats are stopped, a check is already in progress,
                // or the state is neither CONNECTED nor TESTING.
                if (!isCheckAllowed()) {
                    return;
                }
                // Set before sending, so startInstantCheck and isCheckAllowed treat a check as in
                // progress from this point.
                inChecking.set(true);

                if (connection != null) {
                    // Sends the check request with false as the first argument;
                    // replyToHeartBeatPush sends with true.
                    connection.dispatchInit(false, new WriteTask.WriteCallback() {
                        @Override
                        public void onSuccess() {
                            Logger2.debug(HeartBeatModule.this.tag, "Send Heart Check Msg Success!");
                            // Cancelling any pending timeout first keeps at most one armed; if no
                            // message reaches onAck within 5000 ms, the timeout is reported.
                            AppThreadManager.removeIoTask(timeoutRunnable);
                            AppThreadManager.runOnWorkThreadDelayed(timeoutRunnable, 5000L);
                        }

                        @Override
                        public void onFail(int errorCode, String errorMsg) {
                            Logger2.debug(HeartBeatModule.this.tag, "SendHeartCheckMsg Fail ! ErrCode=" + errorCode +
                                    ", ErrMsg:" + errorMsg);
                            // A failed send ends the check. Only error 10010 is passed to the
                            // connection as a status; the other codes are logged and the next
                            // check is scheduled.
                            inChecking.set(false);

                            if (errorCode == 10001) {
                                Logger2.error(HeartBeatModule.this.tag, LOG_PREFIX + "SendHeartCheckMsg IM_system init faile!", null);
                            } else if (errorCode == 10010) {
                                notifyListener(true, errorCode, errorMsg);
                            } else if (errorCode == 10020) {
                                Logger2.debug(HeartBeatModule.this.tag, "SendHeartCheckMsg Fail! ErrCode=" + errorCode + ", ErrMsg:" + errorMsg);
                            }
                            // With default intervals, a failure other than 10010 retries after
                            // 270000 ms; removing the pending run first avoids two scheduled
                            // checks.
                            if (errorCode != 10010 && isHeartBeatRunning
                                    && (connState == ConnStatus.CONNECTED || connState == ConnStatus.TESTING)) {
                                AppThreadManager.removeIoTask(checkRunnable);
                                AppThreadManager.runOnWorkThreadDelayed(checkRunnable, getCheckDelay());
                            }
                        }
                    });
                } else {
                    inChecking.set(false);
                }
            }
        };
    }

    /**
     * Posts the report to the main thread. Failures and timeouts pass inLoop true with their code,
     * while a finished check passes false, -1 and null.
     */
    private void notifyListener(final boolean inLoop, final int errCode, final String errMsg) {
        AppThreadManager.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (connection != null)
                    connection.dispatchStatus(inLoop, errCode, errMsg);
            }
        });
    }

    /**
     * 针对应答式心跳包，收到PUSH的心跳包通知后应做出积极响应
     */
    private void replyToHeartBeatPush() {
        if (isCheckAllowed()) {  // 此时若心跳包功能关闭，则不应响应
            if (connection != null)
                connection.dispatchInit(true, new WriteTask.WriteCallback() {
                    @Override
                    public void onSuccess() {
                        Logger2.verbose(HeartBeatModule.this.tag, "Send Response After Get HB PushMsg.");
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (errorCode == 10010) {
                            notifyListener(true, errorCode, errorMsg);
                        }
                        Logger2.error(HeartBeatModule.this.tag, "SendHeartCheckMsg Fail ! ErrCode=" + errorCode + ", ErrMsg:" + errorMsg, null);
                    }
                });
        }
    }

    /**
     * 立即发起一次RUN Check
     */
    private void startInstantCheck() {
        Logger2.debug(HeartBeatModule.this.tag, "Start Instant HeartBeat Check!isHeartBeatRunning=" + isHeartBeatRunning + " isInChecking=" + inChecking.get());
        // Acts only when heartbeats run and no check awaits an answer; removing the delayed run
        // first makes the immediate one replace it instead of adding a second.
        if (isHeartBeatRunning && !inChecking.get()) {
            AppThreadManager.removeIoTask(checkRunnable);
            AppThreadManager.runOnWorkThread(checkRunnable);
        }
    }

    /**
     * 发起一次延迟的CHECK
     */
    private void startRegularCheck() {
        Logger2.debug(HeartBeatModule.this.tag, "Start Regular HeartBeat Check!isHeartBeatRunning="
                + isHeartBeatRunning + "  getCheckDelayTimeInMs:" + getCheckDelay());
        // A second start while running returns here, so repeated CONNECTED transitions cannot
        // queue extra checks.
        if (isHeartBeatRunning) {
            return;
        }
        AppThreadManager.runOnWorkThreadDelayed(checkRunnable, getCheckDelay());
        isHeartBeatRunning = true;
    }

    /**
     * 停止所有CHECK操作
     */
    private void stopAllChecks() {
        Logger2.debug(HeartBeatModule.this.tag, "Stop All HeartBeat Check!");
        // Cancels both pending tasks and clears both flags, so a later message in onAck no longer
        // calls finishCheck.
        AppThreadManager.removeIoTask(checkRunnable);
        AppThreadManager.removeIoTask(timeoutRunnable);
        isHeartBeatRunning = false;
        inChecking.set(false);
    }

    /**
     * 收到消息：结束正在进行的CHECK，或响应心跳PUSH
     */
    @Override
    public void onAck(ErrorInfo err) {
        //如果正在CHECK过程中收到PUSH响应
        if (inChecking.get() && (resetByMsg || err.msgType == 2)) {
            // During a check, with resetByMsg true any incoming message ends it; with false, only
            // msgType 2 does. For example, a msgType 1 push with resetByMsg false skips this
            // block, and replyToHeartBeatPush then sends nothing because isCheckAllowed is false
            // while the check is pending.
            lastReceiveTime = System.currentTimeMillis();
            finishCheck();
            return;
        }
        if (resetByMsg) {
            //刷新最后一次收到推送的时间
            lastReceiveTime = System.currentTimeMillis();
        }
        //如果是HEARTBEAT PUSH
        if (err.msgType == 1) {
            // A msgType 1 push gets a reply, sent only when isCheckAllowed holds.
            replyToHeartBeatPush();
        }
    }

    /**
     * 此次CHECK结束后的善后工作
     */
    private void finishCheck() {
        Logger2.debug(HeartBeatModule.this.tag, "HeartBeatModule End Check Report Result! mConnState=" + connState + " getCheckDelayTimeInMs=" + getCheckDelay());
        // Clearing the flag and the pending timeout first keeps the timeout from reporting a check
        // that has already succeeded.
        inChecking.set(false);
        AppThreadManager.removeIoTask(timeoutRunnable);

        //如果当前链接是可用的，就需要开始新的定时器
        if ((connState == ConnStatus.CONNECTED
                || connState == ConnStatus.TESTING) && handler != null) {
            // The next check is scheduled only while the state is usable and release has not
            // cleared the handler.
            AppThreadManager.runOnWorkThreadDelayed(checkRunnable, getCheckDelay());
        }
        notifyListener(false, -1, null);
    }

    /**
     * Maps message codes to the three control actions on the main looper; any other code is
     * ignored.
     */
    private class HeartBeatHandler extends Handler {
        HeartBeatHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4098:
                    startInstantCheck();
                    break;

                case 4099:
                    stopAllChecks();
                    break;

                case 4097:
                    startRegularCheck();
                    break;
            }
        }
    }

    /**
     * 连接状态变更
     */
    @Override
    public void onConnStatusChanged(ConnStatus status, ErrorInfo err, String info) {
        // A status equal to the current one is ignored.
        if (connState == status || handler == null) {
            return;
        }
        Logger2.debug(HeartBeatModule.this.tag, "HeartBeatModule onConnStateChanged! mConnState=" + connState +
                " state=" + status + " msg=" + info);
        ConnStatus oldStatus = connState;
        // connState is updated before posting, so the handled message and isCheckAllowed already
        // see the new state.
        connState = status;
        switch (status) {
            case CONNECTED:
                // Going from TESTING back to CONNECTED keeps the existing schedule. From any other
                // state it starts regular checks, which startRegularCheck ignores if they are
                // already running.
                if (oldStatus != ConnStatus.TESTING) {
                    handler.sendEmptyMessage(4097);
                }
                break;
            case TESTING:
                // Only a change from CONNECTED to TESTING forces an immediate check; entering
                // TESTING from any other state posts nothing.
                if (oldStatus == ConnStatus.CONNECTED) {
                    handler.sendEmptyMessage(4098);
                }
                break;
            case NO_NETWORK:
            case IM_IDLE:
            case KICK_OUT:
            case TOKEN_INCORRECT:
            case DISCONNECTED:
                // Checks stop only when leaving CONNECTED or TESTING. For example, DISCONNECTED to
                // NO_NETWORK posts nothing, while CONNECTED to DISCONNECTED posts 4099.
                if (oldStatus == ConnStatus.CONNECTED
                        || oldStatus == ConnStatus.TESTING) {
                    handler.sendEmptyMessage(4099);
                }
                break;
        }
    }

    /**
     * IM连接后初始化心跳模块
     */
    public void initAfterConnect() {
        // Repeated calls return here, so the runnables are built and the message listener added
        // only once.
        if (isInited) {
            return;
        }
        Logger2.info(tag, "Heartbeat Module Inited After IM Connect!");
        // The runnables are built before the message listener is added, since onAck can reach
        // finishCheck, which posts them.
        initRunnables();
        connection.addMessageListener(this);
        isInited = true;
    }

    /*** 以下为实现ConnectionInitListener Inteface的内容 ***/

    /**
     * 获取INIT请求
     */
    @Override
    public void onGetConnInitRequest(Socket conn, InputStream in, OutputStream out) {
        // Every init request lands here, but only the first call has an effect.
        initAfterConnect();
    }

    /***********以下为内部工具方法**********/

    public boolean isCheckAllowed() {
        // True only while heartbeats run, no check awaits an answer, and the state is CONNECTED or
        // TESTING.
        boolean isConnected = connState == ConnStatus.CONNECTED
                || connState == ConnStatus.TESTING;
        if (isHeartBeatRunning && !inChecking.get() && isConnected) {
            return true;
        }
        return false;
    }

    /**
     * After this call the handler is null, so onConnStatusChanged ignores every later state change.
     * The module cannot be restarted.
     */
    public void release() {
        Logger2.debug(HeartBeatModule.this.tag, "HeartBeatModule Release!");
        isHeartBeatRunning = false;
        // Pending tasks are cancelled before the fields are cleared, since cancelling needs the
        // runnable references.
        AppThreadManager.removeIoTask(this.timeoutRunnable);
        AppThreadManager.removeIoTask(this.checkRunnable);

        this.handler = null;
        this.checkRunnable = null;
        // Detaches the group, message and state listeners; the init listener added in the
        // constructor stays registered.
        connection.removeGroupListener(this);
        connection.removeMessageListener(this);
        connection.removeStateListener(this);
    }

    /**
     * 设置前台、后台模式下的心跳包间隔
     */
    public void setCheckInterval(int backIntervalInMs, int frontIntervalInMs, boolean resetByMsg) {
        Logger2.debug(HeartBeatModule.this.tag, "Set HeartBeat Check Interval! backInterval="
                + backIntervalInMs + " frontInterval=" + frontIntervalInMs + " resetByMsg=" + resetByMsg);
        // A non-positive interval keeps the current value, while resetByMsg is always replaced.
        if (backIntervalInMs > 0) {
            this.backInterval = backIntervalInMs;
        }
        if (frontIntervalInMs > 0) {
            this.frontInterval = frontIntervalInMs;
        }
        this.resetByMsg = resetByMsg;
        //如果正在探测，则需要立即调整
        if (isHeartBeatRunning) {
            // Time since the last received message. If nothing was ever received, lastReceiveTime
            // is 0, so the offset exceeds any interval and a check runs at once. With a 270000 ms
            // interval and 100000 ms elapsed, the next check is rescheduled for 170000 ms.
            long offset = System.currentTimeMillis() - lastReceiveTime;
            if (offset >= getCheckDelay()) {
                startInstantCheck();
            } else {
                // Nothing is rescheduled while a check awaits its answer; finishCheck then
                // schedules the next check with the new interval.
                if (isHeartBeatRunning && !inChecking.get()) {
                    AppThreadManager.removeIoTask(checkRunnable);
                    AppThreadManager.runOnWorkThreadDelayed(checkRunnable, (getCheckDelay()) - offset);
                }
            }
        }
    }

    /**
     * 取得检查间隔
     */
    private int getCheckDelay() {
        return isInFront ? frontInterval : backInterval;
    }
}
