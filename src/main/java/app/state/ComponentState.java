package app.state;

import callback.listener.ProgressListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * State of the MMKV value service in its own process: whether it is bound, the store keys it
 * listens to and the listeners that receive the values other processes send.
 */
public class ComponentState {
    private final Set<String> tags = new ConcurrentSkipListSet<>();
    private final Set<ProgressListener> listeners = new CopyOnWriteArraySet<>();
    private final AtomicBoolean started = new AtomicBoolean(false);
    private final String componentName;

    public ComponentState() {
        this("com.obratec.ting.android.xmlymmkv.component.MmkvValueInfoCentreService");
    }

    public ComponentState(String componentName) {
        this.componentName = componentName;
    }

    public Set<String> getTags() {
        return tags;
    }

    public Set<ProgressListener> getListeners() {
        return listeners;
    }

    public AtomicBoolean getStarted() {
        return started;
    }

    public String getComponentName() {
        return componentName;
    }
}
