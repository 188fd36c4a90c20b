package logdispatch;

import androidx.annotation.NonNull;

import com.obratec.ting.android.im.galnoren.data.LogItemModule;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands every log entry that a log writer has written on to the listeners that want to see the
 * log stream (called on the writer's thread).
 */
public class LogDispatcher {

    public interface LogListener {
        void onLog(@NonNull LogItemModule logItem);
    }

    private static class InstanceHolder {
        private static final LogDispatcher INSTANCE = new LogDispatcher();
    }

    public static LogDispatcher getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private final CopyOnWriteArrayList<LogListener> listeners = new CopyOnWriteArrayList<>();

    private LogDispatcher() {
    }

    public void addListener(LogListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(LogListener listener) {
        listeners.remove(listener);
    }

    public void dispatch(@NonNull LogItemModule logItem) {
        for (LogListener listener : listeners) {
            listener.onLog(logItem);
        }
    }
}
