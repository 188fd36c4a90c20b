/*
 * Pools up to 50 reusable LogItemModule objects as a linked stack threaded through their parent
 * field, with one lock guarding the head and the count. obtain pops an object or creates one, and
 * recycle resets and pushes one. A single shared instance comes from the holder class.
 */
package logpool;

import androidx.annotation.NonNull;

import com.obratec.ting.android.im.galnoren.data.LogItemModule;

import java.util.concurrent.atomic.AtomicInteger;

public class LogDispatcher {
    private static final int MAX_POOL_SIZE = 50;
    private AtomicInteger size=new AtomicInteger(0);
    private LogItemModule head;
    private final Object LOCK=new Object[0];
    public static LogDispatcher getInstance(){
        return InstanceHolder.INSTANCE;
    }
    public LogItemModule obtain() {
        synchronized (LOCK) {
            LogItemModule m;
            if (head != null) {
                m = head;
                // Unlinks the popped object so it holds no reference into the pool.
                head = m.getParent();
                m.setParent(null);
                size.decrementAndGet();
                return m;
            }
            // A newly created object is not counted in size; only pooled objects are.
            m = new LogItemModule();
            m.setParent(null);
            return m;
        }
    }

    public void recycle(@NonNull LogItemModule view) {
        synchronized (LOCK){
            // Once 50 objects are pooled, further recycled objects are dropped without being
            // reset.
            if (size.get() < MAX_POOL_SIZE) {
                view.reset();
                view.setParent(head);
                head=view;
                size.incrementAndGet();
            }
        }
    }

    private LogDispatcher(){

    }
    private static class InstanceHolder {
        private static final LogDispatcher INSTANCE = new LogDispatcher();
    }

}
