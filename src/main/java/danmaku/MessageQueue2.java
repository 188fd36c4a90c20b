/*
 * Holds messages until a registered filter accepts one. enqueue offers a message to the filters
 * straight away only when nothing is pending or queueing is off; otherwise it appends the message,
 * so arrival order is kept. dispatchNext later offers the head again and removes it only if a
 * filter took it. release discards the queue, and a later enqueue builds a new LinkedList.
 */
package danmaku;

import com.obratec.ting.android.live.common.lib.manager.AbsRoomDependentManager;
import com.obratec.ting.android.xmutil.Logger;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class MessageQueue2<T> extends AbsRoomDependentManager {

    private static final String TAG = "c";

    public static void log(String message) {
        Logger.i(TAG, message);
    }

    protected boolean queueing = true;

    /**
     * While false, enqueue drops every message.
     */
    private boolean enabled = true;
    protected volatile Queue<T> queue;
    protected List<MessageFilter> filters;

    protected MessageQueue2() {
        queue = new LinkedList<>();
        filters = new LinkedList<>();
    }

    public MessageQueue2 addFilter(MessageFilter filter) {
        if (filters == null) {
            filters = new LinkedList<>();
        }
        if (!filters.contains(filter)) {
            filters.add(filter);
        }
        return this;
    }

    /**
     * Synchronized on this instance. Null messages, and messages arriving while disabled, are
     * dropped without a log line.
     */
    public synchronized void enqueue(final T msg) {
        if (msg == null || !enabled) return;
        if (queue == null) {
            queue = new LinkedList<>();
        }
        log("queue size: " + queue.size());
        // While queueing, new messages wait behind the pending ones
        if (queueing && queue.size() != 0) {
            queue.add(msg);
            return;
        }
        // A message that no filter accepts is kept, and only dispatchNext offers it again.
        if (!tryDispatch(msg)) {
            queue.add(msg);
        }
    }

    public MessageQueue2 clearFilters() {
        if (filters != null) {
            filters.clear();
        }
        return this;
    }

    @Override
    public void clearData() {
        clearQueue();
    }

    public MessageQueue2 clearQueue() {
        if (queue != null) {
            queue.clear();
        }
        return this;
    }

    public int getQueueSize() {
        if (queue != null) {
            return queue.size();
        } else {
            return 0;
        }
    }

    /**
     * Returns true at the first filter whose canHandle accepts the message, so later filters are
     * not asked; a null or empty filter list gives false.
     */
    protected boolean tryDispatch(final T msg) {
        if (filters != null && !filters.isEmpty()) {
            log("listener size:" + filters.size() + ",msg: " + msg);
            for (MessageFilter filter : filters) {
                if (filter.canHandle(msg)) {
                    log("listener 可以处理消息, msg" + msg);
                    return true;
                }
            }
            log("listener 没空处理消息, msg" + msg);
        }
        return false;
    }

    public void dispatchNext() {
        // On an empty queue next is null, and that null is still offered to the filters.
        T next = peek();
        boolean canDispatch = tryDispatch(next);
        if (canDispatch) {
            if (queue != null) {
                queue.remove(next);
            }
        }
    }

    public T peek() {
        if (queue == null) {
            return null;
        }
        T next = queue.peek();
        return next;
    }

    public MessageQueue2 removeFilter(MessageFilter filter) {
        if (filters == null) {
            return this;
        }
        filters.remove(filter);
        return this;
    }


    /**
     * canHandle returning true means the filter has taken the message, which then leaves the
     * queue.
     */
    public interface MessageFilter<T> {
        boolean canHandle(T t);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void release() {
        // Filters are left in place; only the queue is dropped.
        if (queue != null) {
            queue.clear();
            queue = null;
        }
    }
}
