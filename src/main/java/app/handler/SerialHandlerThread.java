/*
 * Runs a named HandlerThread and accepts work before its looper exists. enqueue sends straight to
 * handler once it is set; until then it stores each message with its absolute due time in
 * pendingMessages. When the looper is prepared, LooperThread creates handler under lock, then
 * posts a QueueFlusher that hands both queues to it. The lock ties the null-to-set change of
 * handler to the recheck in enqueue, so nothing is added to pendingMessages after the flusher is
 * scheduled. startThread must be called before any queued work can run.
 */
package app.handler;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.apm.insight.MonitorCrash;

import apm.ApmConfig;

import predicate.Matcher;

import helpers.ByteOutputUtil;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class SerialHandlerThread {
    /**
     * Matches a queued PendingMessage to a runnable: a null target matches entries whose message
     * has no callback, including null entries or null messages; otherwise only entries whose
     * message callback equals the target match.
     */
    public static final Matcher<PendingMessage, Runnable> pendingMatcher = new Matcher() {
        @Override
        public boolean matches(Object item, Object target) {
            PendingMessage pendingMessage = (PendingMessage) item;

            Runnable runnable = (Runnable) target;
            if (runnable == null) {
                if (pendingMessage != null && pendingMessage.message != null && pendingMessage.message.getCallback() != null) {
                    return false;
                }
                return true;
            } else if (pendingMessage == null || pendingMessage.message == null || !runnable.equals(pendingMessage.message.getCallback())) {
                return false;
            } else {
                return true;
            }
        }
    };
    /**
     * Null until onLooperPrepared assigns it on the looper thread, and never reset afterwards;
     * volatile so enqueue can read it without the lock on the fast path.
     */
    public volatile Handler handler;
    /**
     * Same rule for bare messages: a null target matches null messages and messages without a
     * callback, a non-null target only messages whose callback equals it.
     */
    public static final Matcher<Message, Runnable> messageMatcher = new Matcher() {
        @Override
        public boolean matches(Object item, Object target) {
            Message message = (Message) item;
            Runnable realObject = (Runnable) target;
            if (realObject == null) {
                if (message == null || message.getCallback() == null) {
                    return true;
                }
                return false;
            } else if (message == null || !realObject.equals(message.getCallback())) {
                return false;
            } else {
                return true;
            }
        }
    };
    /**
     * Filled only by enqueue while handler is still null.
     */
    public final Queue<PendingMessage> pendingMessages = new ConcurrentLinkedQueue();
    /**
     * Drained by QueueFlusher before pendingMessages.
     */
    public final Queue<Message> messages = new ConcurrentLinkedQueue();
    /**
     * Guards the assignment of handler against the locked recheck in enqueue and the polling in
     * QueueFlusher.
     */
    public final Object lock = new Object();
    public final HandlerThread thread;

    public static class PendingMessage {
        public Message message;
        /**
         * Absolute SystemClock.uptimeMillis time, so waiting counts against the delay: enqueued at
         * 1000 with delay 500 gives 1500, and if the looper is ready at 1700 the message goes out
         * at once.
         */
        public long uptimeAt;

        public PendingMessage(Message message, long uptimeAt) {
            this.message = message;
            this.uptimeAt = uptimeAt;
        }
    }

    public SerialHandlerThread(String name) {
        this.thread = new LooperThread(name);
    }

    public SerialHandlerThread(String name, int priority) {
        this.thread = new LooperThread(name, priority);
    }

    /**
     * A Thread can be started only once, so a second call throws IllegalThreadStateException.
     */
    public void startThread() {
        this.thread.start();
    }

    /**
     * Clears the runnable from both pre-looper queues, using the matchers above through
     * ByteOutputUtil.removeMatching, and from the live handler queue; the queue pass is skipped
     * when both are empty.
     */
    public final void removeCallbacks(Runnable runnable) {
        if (!this.pendingMessages.isEmpty() || !this.messages.isEmpty()) {
            ByteOutputUtil.removeMatching(this.pendingMessages, runnable, pendingMatcher);
            ByteOutputUtil.removeMatching(this.messages, runnable, messageMatcher);
        }
        Handler currentHandler = this.handler;
        if (currentHandler != null) {
            currentHandler.removeCallbacks(runnable);
        }
    }

    // Hands the messages queued before the looper was ready over to the handler
    public class QueueFlusher implements Runnable {
        @Override
        public void run() {
            // Runs on the looper thread. Each message goes to the front of the handler queue, so
            // one polled later runs before one polled earlier.
            while (!SerialHandlerThread.this.messages.isEmpty()) {
                synchronized (SerialHandlerThread.this.lock) {
                    if (SerialHandlerThread.this.handler != null) {
                        SerialHandlerThread.this.handler.sendMessageAtFrontOfQueue((Message) SerialHandlerThread.this.messages.poll());
                    }
                }
            }
            while (!SerialHandlerThread.this.pendingMessages.isEmpty()) {
                synchronized (SerialHandlerThread.this.lock) {
                    // Pending messages keep their original due time, so delays that have already
                    // passed fire right away.
                    PendingMessage pendingMessage = (PendingMessage) SerialHandlerThread.this.pendingMessages.poll();
                    if (SerialHandlerThread.this.handler != null) {
                        SerialHandlerThread.this.handler.sendMessageAtTime(pendingMessage.message, pendingMessage.uptimeAt);
                    }
                }
            }
        }
    }

    public class LooperThread extends HandlerThread {
        public LooperThread(String name) {
            super(name);
        }

        public LooperThread(String name, int priority) {
            super(name, priority);
        }

        @Override
        public void onLooperPrepared() {
            super.onLooperPrepared();
            synchronized (SerialHandlerThread.this.lock) {
                // The no-argument Handler binds to this thread's looper because onLooperPrepared
                // runs on it.
                SerialHandlerThread.this.handler = new Handler();
            }
            // Posting only after the assignment means every enqueue that saw a null handler has
            // already finished adding to pendingMessages.
            SerialHandlerThread.this.handler.post(new QueueFlusher());
            // Keep the looper running after reporting an error thrown by a message
            while (true) {
                try {
                    // loop returns normally only after the looper quits, which ends the thread; a
                    // throwable goes to ApmConfig.monitorCrash when set and the loop restarts, and
                    // failures while reporting are ignored.
                    Looper.loop();
                    break;
                } catch (Throwable error) {
                    try {
                        final MonitorCrash monitorCrash = ApmConfig.monitorCrash;
                        if (monitorCrash != null) {
                            monitorCrash.reportCustomErr("", "apm_error", error);
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
    }

    public final boolean enqueue(Message message, long delayMillis) {
        // Negative delays are clamped, so -20 behaves like 0 and the message is due now.
        if (delayMillis < 0) {
            delayMillis = 0;
        }
        long uptimeMillis = SystemClock.uptimeMillis() + delayMillis;
        // The unlocked read serves the common case; the locked read closes the race with
        // onLooperPrepared.
        if (this.handler == null) {
            synchronized (this.lock) {
                // Until the looper is ready the message waits in the pending queue
                if (this.handler == null) {
                    this.pendingMessages.add(new PendingMessage(message, uptimeMillis));
                    return true;
                }
            }
        }

        // False from the Handler means the looper is exiting; queued messages always report true.
        return this.handler.sendMessageAtTime(message, uptimeMillis);
    }

    public final boolean postDelayed(Runnable runnable, long delayMillis) {
        // Message.obtain with a still-null handler leaves the target empty;
        // Handler.sendMessageAtTime sets itself as target when the message is finally sent, so the
        // runnable still runs on this thread.
        return enqueue(Message.obtain(this.handler, runnable), delayMillis);
    }
}
