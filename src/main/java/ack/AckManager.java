/*
 * Tracks requests sent over a connection until the server replies or their timeout passes. The
 * constructor registers the manager with the ListenerHub for sent messages, replies and clock
 * ticks. onMessage stores each sent task by msgId, onReply removes it and passes the reply to its
 * callback, and onTime fails the tasks that have waited too long. release() fails whatever is left
 * and then unregisters.
 */
package ack;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.im.listener.ListenerHub;
import app.log4.ImLogger;
import clock.Clock2;
import message.ByteMessage;
import net.torbeto.SendTaskInfo;
import protocol.ErrorInfo;

/**
 * Keeps the written requests that wait for the server's reply: a reply with the same msgId
 * completes the request's callback, and a request whose timeout passes fails.
 */
public class AckManager implements ListenerHub.MessageListener, ListenerHub.ReplyListener, ListenerHub.TimeListener {

    private final Map<Long, SendTaskInfo> waiting = new ConcurrentHashMap<>();
    private ListenerHub hub;
    private String tag;

    public AckManager(@NonNull ListenerHub hub, @NonNull String tag) {
        this.hub = hub;
        this.tag = tag;
        hub.addMessageListener(this);
        hub.addReplyListener(this);
        hub.addTimeListener(this);
    }

    @Override
    public void onMessage(SendTaskInfo taskInfo) {
        // Stamps the send time that onTime measures the timeout from.
        taskInfo.sentAt = Clock2.now();
        waiting.put(taskInfo.msgId, taskInfo);
    }

    @Override
    public void onReply(ErrorInfo errorInfo) {
        // A reply whose msgId is not waiting (already timed out, stopped or unknown) is ignored.
        SendTaskInfo task = waiting.remove(errorInfo.msgId);
        if (task == null) {
            return;
        }
        task.ackAt = Clock2.now();
        ImLogger.log(tag, "s5. Receive Reply! MsgUniqueId=" + task.msgId + " MsgName: " + task.token);
        if (task.extra != null) {
            // The reply is wrapped with its attrs and msgId so the callback can match it to its
            // request.
            ByteMessage reply = new ByteMessage(errorInfo.uri, errorInfo.pbBytes);
            reply.externInfo = errorInfo.attrs;
            reply.requestId = errorInfo.msgId;
            task.extra.onMessage(reply);
        }
    }

    @Override
    public void onTime(long time) {
        // Expired tasks are collected first and removed afterwards. With sentAt 1000 and timeoutMs
        // 5000, a task expires once time reaches 6000.
        List<SendTaskInfo> expired = new ArrayList<>();
        for (SendTaskInfo task : waiting.values()) {
            if (time - task.sentAt >= task.timeoutMs) {
                expired.add(task);
            }
        }
        for (SendTaskInfo task : expired) {
            waiting.remove(task.msgId);
            ImLogger.log(tag, "s5. Wait Reply TimeOut! MsgUniqueId=" + task.msgId + " MsgName: " + task.token);
            if (task.extra != null) {
                // 10008 is the failure code for a reply timeout; stop() uses -100 instead.
                task.extra.onFailure(10008, "Wait Reply TimeOut! MsgName: " + task.token);
            }
        }
    }

    /**
     * Fails every request still waiting; the manager stays registered.
     */
    public void stop() {
        List<SendTaskInfo> tasks = new ArrayList<>(waiting.values());
        waiting.clear();
        for (SendTaskInfo task : tasks) {
            if (task.extra != null) {
                task.extra.onFailure(-100, "User Stop This Connection!");
            }
        }
    }

    public void release() {
        // Pending callbacks are failed before the listeners are removed.
        stop();
        hub.removeMessageListener(this);
        hub.removeReplyListener(this);
        hub.removeTimeListener(this);
    }
}
