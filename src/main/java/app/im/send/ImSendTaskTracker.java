/*
 * Tracks sent tasks until a response arrives, then resolves each one by a success callback, a
 * resend or a failure. onSendTask stamps the entry time and stores the task in pendingTasks under
 * its token. onSendProgress, onTimeout and onConnStateChanged each take tasks out of that map, so
 * whichever event comes first decides the outcome. Resends go back through
 * imConnection.notifyBatchResult with code 10014, and results of first attempts are reported
 * through notifyNetApm. The constructor registers the tracker for all four event kinds, and
 * shutdown fails whatever is still waiting.
 */
package app.im.send;

import androidx.annotation.NonNull;

import com.squareup.wire.Message;
import com.obratec.ting.android.im.base.model.ImSendMsgTask;
import com.obratec.ting.android.im.base.model.apm.ImNetApmInfo;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import im.listener.ConnStateListener;
import app.im.client.ImListenerRegistry;
import app.log4.ImLogger;

/**
 * 跟踪维护 未有收到响应的发送包 作 应答确认重发
 */
public class ImSendTaskTracker implements
        ImListenerRegistry.SendTaskListener,
        ImListenerRegistry.SendProgressListener,
        ImListenerRegistry.TimeoutListener,
        ConnStateListener {

    private String logTag;
    private ImListenerRegistry imConnection;
    /**
     * Shared by every listener callback, hence the concurrent map. Timeout and response events
     * look tasks up by the msgUniqueId they carry.
     */
    private ConcurrentHashMap<Long, ImSendMsgTask> pendingTasks = new ConcurrentHashMap<>(500);
    /**
     * Last connection state seen. It starts at 0, and onConnStateChanged acts only when a new
     * value differs from it.
     */
    private int connState = 0;


    public ImSendTaskTracker(@NonNull ImListenerRegistry imConnection, @NonNull String logTag) {
        this.logTag = logTag;
        this.imConnection = imConnection;
        imConnection.addConnStateListener(this);
        this.imConnection.addSendTaskListener(this);
        this.imConnection.addSendProgressListener(this);
        this.imConnection.addTimeoutListener(this);
    }


    /**
     * Each callback gets the task token and code -100, and the map is emptied afterwards.
     */
    private void failAllPending() {
        if (pendingTasks.isEmpty()) {
            return;
        }

        Set<Long> keySet = pendingTasks.keySet();
        for (Long msgUniqueId : keySet) {
            ImSendMsgTask imSendMsgTask = pendingTasks.get(msgUniqueId);
            if (imSendMsgTask.resultCallback != null) {
                imSendMsgTask.resultCallback.onFail(imSendMsgTask.token, -100, "User Stop This Connection!");
            }
        }
        pendingTasks.clear();
    }

    @Override
    public void onTimeout(long msgUniqueId) {
        // Removing first makes a second timeout for the same id return early, and a late response
        // for it takes the else branch of onSendProgress.
        ImSendMsgTask sendMsgTask = pendingTasks.remove(msgUniqueId);
        if (sendMsgTask == null) {
            return;
        }

        long now = System.currentTimeMillis();
        sendMsgTask.failedCount++;
        // With maxRetryCount 3, the first and second timeouts resend the task and the third
        // reports onFail with 10014.
        if (sendMsgTask.failedCount >= sendMsgTask.maxRetryCount) {
            if (sendMsgTask.resultCallback != null) {
                sendMsgTask.resultCallback.onFail(msgUniqueId, 10014, "Wait Response TimeOut!");
            }
            ImLogger.logSendMsg(logTag, "s5. Wait SendMsg Response TimeOut! FailCount="
                    + sendMsgTask.failedCount + ", Use Callback to Do onFail, MsgUniqueId=" + msgUniqueId);

        } else {
            // The task is already out of pendingTasks here, so it is only tracked again if
            // onSendTask receives it.
            ArrayList<ImSendMsgTask> list = new ArrayList<>();
            list.add(sendMsgTask);
            // 重发
            imConnection.notifyBatchResult(list, 10014, "ReSend Because Wait Response TimeOut!");
            ImLogger.logSendMsg(logTag, "s5. Wait SendMsg Response TimeOut! FailCount="
                    + sendMsgTask.failedCount + ", RetrySendTask, MsgUniqueId=" + msgUniqueId);
        }

        // Only a task's first timeout yields an APM record (error 7002), so resends don't add
        // duplicates. Time is measured from when the task last entered the map.
        if (sendMsgTask.failedCount == 1) {
            // - 记录 失败任务统计信息
            ImNetApmInfo failWaitConfirmApm = new ImNetApmInfo("process_send");
            failWaitConfirmApm.isSuccess = false;
            failWaitConfirmApm.sendStartTime = sendMsgTask.momentEnterConfirmMap;
            failWaitConfirmApm.sendEndTime = now;
            failWaitConfirmApm.sendProcessTime = failWaitConfirmApm.sendEndTime - failWaitConfirmApm.sendStartTime;
            failWaitConfirmApm.errCode = 7002;
            failWaitConfirmApm.sendMsgTypeName = sendMsgTask.msgTypeName;
            imConnection.notifyNetApm(failWaitConfirmApm);
        }
    }


    @Override
    public void onSendTask(ImSendMsgTask sendMsgTask) {
        // 进入等待响应map
        sendMsgTask.momentEnterConfirmMap = System.currentTimeMillis();
        // Putting a token that is already present replaces the old entry and restarts its clock.
        pendingTasks.put(sendMsgTask.token, sendMsgTask);
    }


    /**
     * 当成功返回 响应结果 时
     *
     * @param msgUniqueId framework req token
     * @param rspContent  framework rsp 数据数包
     * @param bizErrCode  business error code
     */
    @Override
    public void onSendProgress(long msgUniqueId, Message rspContent, int bizErrCode) {
        // Removing the task means its success callback fires at most once per tracked entry.
        ImSendMsgTask sendTask = pendingTasks.remove(msgUniqueId);
        if (sendTask != null) {
            long now = System.currentTimeMillis();
            sendTask.rspContent = rspContent;
            // 回调 响应结果
            if (sendTask.resultCallback != null) {
                sendTask.resultCallback.onSuccess(msgUniqueId, rspContent, bizErrCode);
            }

            // Only tasks answered with no earlier counted failure produce a success APM record.
            if (sendTask.failedCount == 0) {
                // - 只发送 一次就收到响应的 一次性 任务统计
                ImNetApmInfo apm = new ImNetApmInfo("process_send");
                apm.isSuccess = true;
                apm.sendStartTime = sendTask.momentEnterConfirmMap;
                apm.sendEndTime = now;
                apm.sendProcessTime = apm.sendEndTime - apm.sendStartTime;
                apm.sendMsgTypeName = sendTask.msgTypeName;
                StringBuilder sb = new StringBuilder();

                sb.append("reqMsg").append("|").append(sendTask.msgContent.toString()).append(13);
                if (sendTask.rspContent != null) {
                    String s = sendTask.rspContent.toString();
                    // Response text longer than 1000 characters is left out of msgData. The
                    // request text is always included.
                    if (s.length() <= 1000) {
                        sb.append("rspMsg").append("|").append(s);
                    }
                }
                apm.msgData = sb.toString();
                imConnection.notifyNetApm(apm);
            }
        } else {
            // A response with no pending task is passed on as an ordinary received message, typed
            // by its class name.
            if (imConnection != null) {
                imConnection.notifyReceive(rspContent, rspContent.getClass().getName());
            }
        }
        ImLogger.logSendMsg(logTag, "s6. Use Callback ResponseMsg onSuccess! MsgUniqueId=" + msgUniqueId);
    }

    public void shutdown() {
        failAllPending();
    }

    @Override
    public void onConnStateChanged(int connState, String stateMsg) {
        // Repeated reports of the same state are ignored.
        if (connState != this.connState) {
            this.connState = connState;
            // any state other than 2 and 3 counts as a lost link: fail or resend what is still waiting
            if (connState != 2 && connState != 3 && !pendingTasks.isEmpty()) {
                long now = System.currentTimeMillis();
                ArrayList<ImSendMsgTask> list = new ArrayList<>();
                for (ImSendMsgTask sendMsgTask : pendingTasks.values()) {
                    if (sendMsgTask == null) {
                        continue;
                    }
                    // A failure counts only when the task waited longer than failTimeThreshold.
                    // With a threshold of 5000 and a task that entered 3000 ms ago, failedCount is
                    // unchanged and the task is resent.
                    if (now - sendMsgTask.momentEnterConfirmMap > sendMsgTask.failTimeThreshold) {
                        sendMsgTask.failedCount++;
                    }
                    if (sendMsgTask.failedCount >= sendMsgTask.maxRetryCount) {
                        if (sendMsgTask.resultCallback != null) {
                            sendMsgTask.resultCallback.onFail(sendMsgTask.token, 10015, "Wait Response Connection Lose Link!");
                        }
                        continue;
                    }
                    list.add(sendMsgTask);
                }
                // Every task leaves the map here, whether it was failed or queued for resending.
                pendingTasks.clear();
                if (!list.isEmpty()) {
                    imConnection.notifyBatchResult(list, 10014, "ReSend Because Connection Lose Link!");
                }
            }
        }
    }
}
