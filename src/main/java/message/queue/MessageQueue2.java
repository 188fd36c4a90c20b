/*
 * Holds messages that no registered handler accepts. enqueue offers each non-null message to the
 * handlers in registration order; if one answers true from canHandle, the message counts as
 * handled and is not stored, otherwise it is appended to a concurrent queue. dropHead offers the
 * stored head again and removes it only when a handler accepts it. Both collections are
 * concurrent, and the protected constructor leaves creating instances to subclasses.
 */
package message.queue;

import com.obratec.ting.android.xmutil.Logger;

import app.log2.BusinessLogger;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageQueue2<T> {

    protected volatile ConcurrentLinkedQueue<T> messages = new ConcurrentLinkedQueue<T>();
    protected CopyOnWriteArrayList<MessageHandler> listeners = new CopyOnWriteArrayList<MessageHandler>();

    protected MessageQueue2() {
    }



    /**
     * Stops at the first handler that accepts; with no handlers it returns false without logging,
     * so the message gets queued.
     */
    private boolean tryDispatch(T msg) {
        if (listeners != null && !listeners.isEmpty()) {
            Logger.i("MessageManager",  " listener size:" + listeners.size() + ",msg: " + msg);
            for (MessageHandler l : listeners) {
                if (l.canHandle(msg)) {
                    Logger.i("MessageManager",  " listener 可以处理消息, msg" + msg);
                    BusinessLogger.logWithBusiness(1, "listener 可以处理消息, msg" + msg);
                    return true;
                }
            }
            Logger.i("MessageManager",  " listener 没空处理消息, msg" + msg);
            BusinessLogger.logWithBusiness(1, "listener 没空处理消息, msg" + msg + ",listener size:" + listeners.size());
        }
        return false;
    }


    public static void log(String msg){
        Logger.i("MessageManager", " " + msg);
    }


    /**
     * Duplicate handlers, compared with equals, are ignored; returns this so calls can be chained.
     */
    public MessageQueue2<T> addListener(MessageHandler handler) {
        if(listeners==null){
            listeners = new CopyOnWriteArrayList<>();
        }
        if(!listeners.contains(handler)){
            listeners.add(handler);
        }
        return this;
    }

    public void enqueue(T msg) {
        // A null message is dropped silently and never stored.
        if (msg == null) return;
        if (messages == null) {
            messages = new ConcurrentLinkedQueue<T>();
        }
        Logger.i("MessageManager",  " queue size: " + messages.size());
        if (!tryDispatch(msg)) {
            messages.add(msg);
        }
    }


    public MessageQueue2<T> clear() {
        if (messages != null) {
            messages.clear();
        }
        return this;
    }


    /**
     * If the queue is empty, peekHead gives null and that null is what the handlers are offered.
     */
    public void dropHead() {
        T head = peekHead();
        if (tryDispatch(head)) {
            if (messages != null) {
                // remove uses equals and deletes the first equal element, which is the head just
                // peeked unless another thread changed the queue in between.
                messages.remove(head);
            }
        }
    }

    public T peekHead() {
        if (messages == null) return null;
        return messages.peek();
    }


    public MessageQueue2<T> removeListener(MessageHandler l) {
        if (listeners == null) {
            return this;
        }
        listeners.remove(l);
        return this;
    }


    /**
     * canHandle returning true means the handler has taken the message.
     */
    public interface MessageHandler<T> {
        boolean canHandle(T msg);
    }

}
