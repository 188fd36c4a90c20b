/*
 * Starts a delayed timeout for each sent task, keyed by its token, and cancels it when progress
 * for that token arrives or when the connection moves to a state other than 2 or 3. onSendTask
 * stores an ImTimeOutTask in timeOutTasks and posts that task's runnable after its wait time. If
 * nothing removes it first, the runnable reports the timeout for the token through the registry.
 * onSendProgress, onConnStateChanged and clearAll remove map entries together with their posted
 * runnables.
 */
package com.obratec.ting.android.im.base.sendrecmanage.timeoutmonitor;

import android.os.Handler;

import androidx.annotation.NonNull;

import app.im.client.ImListenerRegistry;

import com.squareup.wire.Message;
import com.obratec.ting.android.im.base.model.ImSendMsgTask;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import im.listener.ConnStateListener;

/**
 * 超时时间的统一管理类。
 *
 * 注意管理类需要监听三个接口，
 * 添加任务的接口，添加任务时，开始超时计时。
 * 移除任务的接口，移除任务时，隐式的意味着请求成功了，移除超时处理即可
 * 修改连接状态接口，当连接由连接中到连接中断或者超时时，超时任务也需要及时处理。
 *
 */
public class ImTimeOutMonitor implements ImListenerRegistry.SendTaskListener, ImListenerRegistry.SendProgressListener, ConnStateListener {

    private Handler handler;

    /**
     * 一个消息发与收，构成一次任务，按token存储
     */
    private Map<Long, ImTimeOutTask> timeOutTasks = new ConcurrentHashMap();

    /**
     * 辅助变量
     * 连接状态 变量，记录上一次连接状态。
     */
    private int connState = 0;

    private ImListenerRegistry eventBus;
    private String connectionName;

    public ImTimeOutMonitor(@NonNull ImListenerRegistry eventBus,
                            @NonNull Handler handler,
                            @NonNull String connectionName) {
        this.connectionName = connectionName;
        this.eventBus = eventBus;
        this.handler = new Handler();
        this.eventBus.addConnStateListener(this);
        this.eventBus.addSendTaskListener(this);
        this.eventBus.addSendProgressListener(this);
    }

    public void clearAll() {
        timeOutTasks.clear();
        if (handler != null) {
            // A null token removes every pending callback and message on this handler, so all
            // posted timeouts are dropped at once.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onSendTask(ImSendMsgTask imSendTask) {
        ImTimeOutTask timeoutTask = new ImTimeOutTask(imSendTask.token, imSendTask.timeoutWaitTime, eventBus);
        // The map holds the same runnable instance that is posted, so removeCallbacks in
        // onSendProgress can find and cancel it.
        timeOutTasks.put(imSendTask.token, timeoutTask);
        handler.postDelayed(timeoutTask.getTimeOutRunnable(), timeoutTask.getTimeoutWaitTime());
    }

    @Override
    public void onSendProgress(long token, Message request, int progress) {
        // Any progress report for the token counts as an answer. remove() returns null for unknown
        // or already cleared tokens, and then there is nothing to cancel.
        ImTimeOutTask timeoutTask = timeOutTasks.remove(token);
        if (timeoutTask != null && handler != null) {
            handler.removeCallbacks(timeoutTask.getTimeOutRunnable());
        }
    }

    @Override
    public void onConnStateChanged(int connState, String des) {
        //状态改变时，更新任务
        if (connState != this.connState) {
            this.connState = connState;
            // The new state is recorded even when there are no tasks, so the next change is
            // compared against it.
            if (!timeOutTasks.isEmpty()) {
                if (connState != 2 &&
                        connState != 3) {
                    //连接不可用时，移除所有超时任务
                    handler.removeCallbacksAndMessages(null);
                    timeOutTasks.clear();
                }
            }
        }
    }

}
