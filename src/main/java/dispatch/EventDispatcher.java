package dispatch;

import apm.monitor.ApmEvent;
import apm.monitor.ApmMonitor;

/**
 * Hands metric events to the APM monitor, which delivers them to its listeners.
 */
public class EventDispatcher {

    public static class Holder {
        public static final EventDispatcher INSTANCE = new EventDispatcher();
    }

    public void dispatch(ApmEvent event) {
        ApmMonitor.report(event);
    }
}
