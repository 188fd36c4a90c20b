/*
 * Keeps a connection checked by periodically sending heartbeat messages and treating the next
 * incoming message as the reply. Connection-state callbacks are forwarded as messages to a
 * main-looper Handler, which starts the periodic check, runs one check at once, or stops all
 * checks. The checks themselves run as runnables through XmAppHelper's work thread. A successfully
 * sent check arms a 5000 ms timeout; a received message ends the check, cancels the timeout and
 * may schedule the next one. init(), called on the connection-init callback, must run first,
 * because it builds the runnables.
 */
package com.obratec.ting.android.im.base.socketmanage.heartbeat;

import XMC.Base.HB;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.log4.ImLogger;

import com.squareup.wire.Message;
import com.obratec.ting.android.im.base.model.ByteDataMessage;
import com.obratec.ting.android.im.base.model.IMCoreParams;
import com.obratec.ting.android.im.base.model.SendDataMsgWrapper;
import com.obratec.ting.android.xmutil.app.XmAppHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicBoolean;

import connection.ConnectionListener;

import im.listener.ConnStateListener;
import listener.ImConnInitListener;
import im.listener.ImConnStateListener;

public class HeartBeatModule implements ImConnStateListener, ConnStateListener,
        ConnectionListener.ImConnObserver, ImConnInitListener {
    public final static String TAG = "HeartBeatModule";


    private static final int MSG_START_REGULAR_CHECK = 0x1001;//定时发送任务的消息
    private static final int MSG_START_INSTANT_CHECK = 0x1002;
    private static final int MSG_STOP_ALL_CHECKS = 0x1003;

    //辅助变量
    private String mConnectionName;
    /**
     * Only used to move start and stop requests onto the main thread. It is set to null by
     * release(), which makes onConnStateChanged and endCheckReportRes stop acting.
     */
    private Handler mHBHandler;//定时器Handler，绑定主线程
    private HB.Builder mHeartBeatMsgBuilder; //通过Message提供的Builder来构造心跳消息体

    //配置变量
    private int mBackCheckInterval = 270 * 1000; //默认背景下心跳机制时间间隔，单位为毫秒（ms）
    private int mFrontCheckInterval = 270 * 1000;//默认前台下心跳机制时间间隔，单位为毫秒（ms）

    //监听变量
    private ConnectionListener mEventBus;//收发消息及连接状态的事件总线

    //状态变量
    private volatile long mLastReceiveMsgTime;
    private volatile boolean isInited = false;

    private volatile boolean isHeartBeatRunning = false; //心跳机制是否启动了的标志

    /**
     * Read and written from the work-thread runnables, the send callbacks and onReceiveByteMsg,
     * hence atomic.
     */
    private AtomicBoolean isInChecking = new AtomicBoolean(false);          //是否处于校验进行中的标志

    /**
     * Starts at -1 so the first reported state always counts as a change.
     */
    private int mConnState = -1;  //当前连接状态
    private boolean mIsConnFront = false;                      //当前连接是否处于前台, 默认是位于后台

    private Runnable mTimeOutRunnable;  //心跳机制超时Runnable
    private Runnable mCheckRunnable;    //发送心跳校验消息Runnable

    public HeartBeatModule(@NonNull ConnectionListener eventBus, @NonNull String connName, IMCoreParams imCoreParams) {
        mConnectionName = connName;
        mHBHandler = new HeartBeatHandler(Looper.getMainLooper());
        mEventBus = eventBus;
        mEventBus.addConnStateListener(this);
        mEventBus.addConnFrontBackListener(this);
        mEventBus.addConnInitListener(this);
        if (imCoreParams != null) {
            setCheckInterval(imCoreParams.mHbBackInterval, imCoreParams.mHbFrontInterval);
        }
    }

    private void endCheckReportRes() {
        isInChecking.set(false);
        XmAppHelper.removeTaskInOnWorkThread(mTimeOutRunnable);
        // Only a reply received in state 2 posts the next periodic check here, one interval later.
        if (mConnState == 2 && mHBHandler != null) {
            XmAppHelper.runOnOnWorkThreadDelayed(mCheckRunnable, getCheckDelayTimeInMs());
        }
        reportHeartCheckResult(false, -1, null);
    }


    /**
     * With the defaults, both cases give 270000 ms.
     */
    private int getCheckDelayTimeInMs() {
        return mIsConnFront ? mFrontCheckInterval : mBackCheckInterval;
    }


    /**
     * 初始化Runnable
     */

    private void initRunnable() {
        mTimeOutRunnable = new Runnable() {
            @Override
            public void run() {
                // A reply that already ended the check, or a stop, clears these flags, so a late
                // timeout does nothing.
                if (isHeartBeatRunning && isInChecking.get()) {
                    isInChecking.set(false);
                    reportHeartCheckResult(true, 10012, "Heart Check TimeOut!");
                    ImLogger.logException(mConnectionName, "HeartBeatModule Get TimeOut Error !");
                }
            }
        };

        mCheckRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isEnableToStartCheck()) return;//心跳机制在非校验ing状态中才能进行

                // Set before sending so that onReceiveByteMsg treats the next incoming message as
                // the reply to this check.
                isInChecking.set(true);
                Message hbMsg = generateHeartBeatMsg(false);
                if (hbMsg != null && mEventBus != null) {
                    mEventBus.sendMessage(hbMsg, new SendDataMsgWrapper.IWriteByteMsgCallback() {
                        @Override
                        public void onFail(int errorCode, String errorDetailInfo) {
                            isInChecking.set(false);

                            // Other error codes only clear the flag, with no report or log.
                            if (errorCode == 10001) {
                                ImLogger.logException(mConnectionName, "HeartBeatModuleSendHeartCheckMsg IM_system init faile!");
                            } else if (errorCode == 10010) {
                                reportHeartCheckResult(true, errorCode, errorDetailInfo);
                            }
                        }

                        @Override
                        public void onSuccess() {
                            XmAppHelper.removeTaskInOnWorkThread(mTimeOutRunnable);
                            // The timeout is armed only after the write succeeds. Removing it
                            // first keeps at most one 5000 ms timeout pending; if it fires, it
                            // reports code 10012.
                            XmAppHelper.runOnOnWorkThreadDelayed(mTimeOutRunnable, 5000L);
                        }
                    });
                } else {
                    isInChecking.set(false);
                }
            }
        };
    }

    private void reportHeartCheckResult(final boolean success, final int errorCode, final String errorDetailInfo) {
        // Results are always delivered to the event bus on the UI thread.
        XmAppHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mEventBus != null) {
                    mEventBus.notifyHeartCheckResult(success, errorCode, errorDetailInfo);
                }
            }
        });
    }


    private void responseCheckMsgFromServer() {
        // A push is answered only while heartbeat is running, no check is in progress and the
        // state is 2 or 3.
        if (isEnableToStartCheck()) {
            Message hbMsg = generateHeartBeatMsg(true);
            if (hbMsg != null && mEventBus != null) {
                mEventBus.sendMessage(hbMsg, new SendDataMsgWrapper.IWriteByteMsgCallback() {
                    @Override
                    public void onFail(int errorCode, String errorDetailInfo) {
                        if (errorCode == 10010) {
                            reportHeartCheckResult(true, errorCode, errorDetailInfo);
                        }
                        ImLogger.logException(mConnectionName, "SendHeartCheckMsg Fail ! ErrCode=" + errorCode + ", ErrMsg:" + errorDetailInfo);
                    }

                    @Override
                    public void onSuccess() {
                        ImLogger.logSendMsg(mConnectionName, "Send Response After Get HB PushMsg.");
                    }
                });
            }
        }
    }


    private void startInstantCheck() {
        if (isHeartBeatRunning) {
            // Cancels the pending delayed check and runs one now, so only one copy is queued.
            if (!isInChecking.get()) {
                XmAppHelper.removeTaskInOnWorkThread(mCheckRunnable);//移除掉工作线程中的checkRunnable
                XmAppHelper.runOnWorkThread(mCheckRunnable);//再次执行新的checkRunnable
            }
        }
    }

    private void startRegularCheck() {
        if (isHeartBeatRunning) {
            return;//已经启动了，不用重复启动
        }

        // The first check runs one interval after start, not immediately. Later checks are posted
        // from endCheckReportRes.
        XmAppHelper.runOnOnWorkThreadDelayed(mCheckRunnable, getCheckDelayTimeInMs());//执行定时检查来进行

        isHeartBeatRunning = true;//更新标志位
    }


    private void stopAllCheck() {
        // Cancels both pending runnables and clears both flags, so a check already in flight ends
        // without a timeout report.
        XmAppHelper.removeTaskInOnWorkThread(mCheckRunnable);
        XmAppHelper.removeTaskInOnWorkThread(mTimeOutRunnable);
        isHeartBeatRunning = false;//心跳机制停止，
        isInChecking.set(false);//处于非Checking进行中的状态
    }

    public Message generateHeartBeatMsg(boolean resToServer) {//构造Heartbeat消息体
        if (mHeartBeatMsgBuilder == null) {
            mHeartBeatMsgBuilder = new HB.Builder();
        }
        // The builder is reused across calls. A check started here sets hbType to 1, while a reply
        // to a server push calls build() without setting it.
        return resToServer ? mHeartBeatMsgBuilder.build() : mHeartBeatMsgBuilder.hbType(1).build();
    }

    public void init() {	//模块初始化(连接是通过system的init得到的时，可以进行初始化)
        // Runs once; later calls return at once.
        if (isInited) return;//初始化方法一次有效

        ImLogger.logInit(mConnectionName, "Heartbeat Module Inited After IM Connect!");

        initRunnable();//初始化并构造Runnable

        // The receive listener is registered only here, so replies are noticed only after init.
        mEventBus.addReceiveMsgListener(this);

        isInited = true;//初始化标志位为true，更新状态。

    }


    public void release() {
        // The runnables are removed before mCheckRunnable is cleared, so nothing queued still
        // points at the dropped reference.
        isHeartBeatRunning = false;
        XmAppHelper.removeTaskInOnWorkThread(mTimeOutRunnable);
        XmAppHelper.removeTaskInOnWorkThread(mCheckRunnable);

        //释放handler, runnable持有和引用
        mHBHandler = null;
        mCheckRunnable = null;

        mEventBus.removeConnStateListener(this);
        mEventBus.removeConnFrontBackListener(this);
        mEventBus.removeConnInitListener(this);
    }

    /**
     * Non-positive values keep the current interval. For example, setCheckInterval(0, 60000)
     * leaves the background interval at 270000 and sets the foreground interval to 60000.
     */
    public void setCheckInterval(int backInterval, int frontInterval) {
        if (backInterval > 0) {
            mBackCheckInterval = backInterval;
        }
        if (frontInterval > 0) {
            mFrontCheckInterval = frontInterval;
        }
    }

    public boolean isEnableToStartCheck() {
        boolean stateCheck = mConnState == 2 ||
                mConnState == 3;//是否连接状态

        //①心跳机制已启动 ②不在校验过程中 ③tcp连接状态有效和可链路3项任一为false，都不能进行心跳机制的校验
        return isHeartBeatRunning && !isInChecking.get() && stateCheck;
    }


    @Override
    public void onConnFrontOrBackChanged(boolean beFront, String des) {
        // Takes effect the next time getCheckDelayTimeInMs is read; a check that is already posted
        // keeps its delay.
        mIsConnFront = beFront;
    }

    @Override
    public void onConnStateChanged(int conn_state, String des) {
        // Trace: -1→2 starts periodic checks, 2→3 runs one check now, 3→2 sends nothing because
        // checks are already running, and 3→5 stops all checks.
        if (mConnState != conn_state && mHBHandler != null) {//避免重复调用
            int old_state = mConnState;
            mConnState = conn_state;

            switch (conn_state) {
                case 2: { //进入状态2且不是由状态3切换而来时，开始定时校验
                    if (old_state != 3) {
                        mHBHandler.sendEmptyMessage(MSG_START_REGULAR_CHECK);
                    }
                    break;
                }
                case 3: {   //由状态2切换到状态3时，立即校验一次
                    if (old_state == 2) {
                        mHBHandler.sendEmptyMessage(MSG_START_INSTANT_CHECK);
                    }
                    break;
                }
                case 0:
                case 4:
                case 5:
                case 6:
                case 7: {
                    if (old_state == 2 || old_state == 3) {
                        mHBHandler.sendEmptyMessage(MSG_STOP_ALL_CHECKS);
                    }
                    break;
                }
            }
        }
    }


    @Override
    public void onGetConnInitRequest(Socket socket, InputStream inputStream, OutputStream outputStream) {
        init();
    }

    /**
     * 收到任意消息时结束进行中的校验；收到Server推送的心跳时回应
     */
    @Override
    public void onReceiveByteMsg(ByteDataMessage msg) {
        // Any message ends an ongoing check and returns early, so a server heartbeat push that
        // arrives during a check is not answered.
        mLastReceiveMsgTime = System.currentTimeMillis();//更新最后一条信息的时间
        if (isInChecking.get()) {
            endCheckReportRes();
            return;
        }

        if (TextUtils.equals(msg.getName(), HB.class.getName())) { // 如果收到的是心跳消息
            try {
                HB bean = HB.ADAPTER.decode(msg.getContent());
                Integer hbType = bean.hbType;
                // Type 2 marks a server push. Decode failures are only printed.
                if (hbType != null && hbType == 2) {//Server PUSH过来的心跳机制校验消息，则立刻回应Ping回去
                    responseCheckMsgFromServer();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    //主线程Handler封装
    private class HeartBeatHandler extends Handler {
        HeartBeatHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MSG_START_REGULAR_CHECK:
                    startRegularCheck();
                    break;
                case MSG_START_INSTANT_CHECK:
                    startInstantCheck();
                    break;
                case MSG_STOP_ALL_CHECKS:
                    stopAllCheck();
                    break;
                default:
                    break;
            }
        }
    }
}
