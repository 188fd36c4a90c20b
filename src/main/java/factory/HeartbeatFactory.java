package factory;

import clock.Clock2;
import im.connection2.ConnectionCallback;
import message.ByteMessage;
import net.torbeto.RetryPolicy;
import net.torbeto.SendTaskInfo;

/**
 * Turns a message to send into the task that the send queue writes and the ack manager watches.
 */
public class HeartbeatFactory {

    /**
     * The policy's mode gives the task type (0 waits for the server's reply, 1 is done once
     * written) and its timeout how long the reply may take. A persistent policy marks the join
     * message, the one task the send queue lets out while the link waits to join.
     */
    public static SendTaskInfo createTask(ByteMessage message, RetryPolicy policy, long uniqueId, ConnectionCallback callback) {
        if (policy == null) {
            policy = RetryPolicy.POLICY_DEFAULT;
        }
        message.requestId = uniqueId;
        SendTaskInfo task = new SendTaskInfo(uniqueId, message.messageName, policy.mode, policy.persistent ? 1 : 0,
                Clock2.now(), policy.timeoutMs, message, callback);
        task.retryable = policy.persistent;
        return task;
    }

    /**
     * A heartbeat task carries no message: the writer builds the heartbeat packet from its type
     * (2 short, 3 long).
     */
    public static SendTaskInfo createShortHeartbeat(long now, ConnectionCallback callback) {
        return new SendTaskInfo(Clock2.nextUniqueId(), "ShortHeartbeat", 2, 0, now, 0, null, callback);
    }

    public static SendTaskInfo createLongHeartbeat(long now, ConnectionCallback callback) {
        return new SendTaskInfo(Clock2.nextUniqueId(), "LongHeartbeat", 3, 0, now, 0, null, callback);
    }
}
