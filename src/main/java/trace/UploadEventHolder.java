/*
 * Keeps one shared slot for an UploadEvent, set through setPendingEvent, where each call replaces
 * the previous event; the holder class creates the instance on first use.
 */
package trace;

import com.obratec.ting.android.zalvidor.model.UploadEvent;

public class UploadEventHolder {

    private UploadEvent pendingEvent;

    private UploadEventHolder() {
    }

    public static UploadEventHolder getInstance() {
        return UploadHolder.instance;
    }

    public void setPendingEvent(UploadEvent uploadEvent) {
        this.pendingEvent = uploadEvent;
    }

    private static class UploadHolder {
        private static final UploadEventHolder instance = new UploadEventHolder();
    }
}
