/*
 * Keeps a process-wide singleton that gates share statistics on a three-value state. While the
 * state is 0, report queues each event. setEnabled(true) sets 2, logs the queue in order and makes
 * later reports log at once; setEnabled(false) sets 1, drops the queue and makes later reports do
 * nothing.
 */
package share.report;

import com.obratec.ting.android.xmutil.Logger;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicInteger;

public class ShareStatsReporter {
    /**
     * Keyed by subType; report and the flush in setEnabled remove the entry for each event they
     * log.
     */
    private Map<String, Long> sentTimes = new HashMap();
    /**
     * 0 queues events, 1 drops them, 2 logs them; only setEnabled changes it after construction.
     */
    private AtomicInteger state = new AtomicInteger(0);

    /**
     * The JVM builds the instance once, when getInstance first touches this holder class.
     */
    private static class SingletonHolder {
        public static final ShareStatsReporter instance = new ShareStatsReporter();
    }

    private Queue<PendingShareEvent> pending = new LinkedList();

    public static ShareStatsReporter getInstance() {
        return SingletonHolder.instance;
    }

    private void log(String type, String subType, Map<String, Object> content) {
        Logger.i("ShareService", "type: " + type + ", subType: " + subType + ", content: " + content);
    }

    public void report(String type, String subType, Map<String, Object> content) {
        if (this.state.get() == 2) {
            synchronized (this) {
                log(type, subType, content);
                this.sentTimes.remove(subType);
            }
        } else if (this.state.get() == 0) {
            // Queued under this object's lock because LinkedList is not synchronized; setEnabled
            // drains the queue under the same lock.
            synchronized (this) {
                this.pending.add(new PendingShareEvent(type, subType, content));
            }
        }
    }

    /**
     * The state is set before the lock is taken and read again inside it, so the queue is flushed
     * or cleared by the latest value; for example calling true, then false, then true logs the
     * first queue and keeps nothing after the false call.
     */
    public void setEnabled(boolean enabled) {
        int newState;
        AtomicInteger atomicInteger = this.state;
        if (enabled) {
            newState = 2;
        } else {
            newState = 1;
        }
        atomicInteger.set(newState);
        synchronized (this) {
            if (this.state.get() == 2) {
                while (true) {
                    PendingShareEvent poll = this.pending.poll();
                    if (poll == null) {
                        break;
                    }
                    this.sentTimes.remove(poll.getSubType());
                    log(poll.getType(), poll.getSubType(), poll.getContent());
                }
            } else {
                this.pending.clear();
            }
        }
    }
}
