/*
 * A Runnable that setHostData posts with a delay. When it runs, it reloads the component's red
 * packet list only if the component can still update its UI.
 */
package app.live.redpacket;

import androidx.annotation.NonNull;

public class RefreshTask implements Runnable {

    @NonNull
    private final RedPacketComponent component;

    public RefreshTask(@NonNull RedPacketComponent component) {
        this.component = component;
    }

    @Override
    public void run() {
        if (component == null) {
            return;
        }
        if (component.canUpdateUi()) {
            component.refreshRedPackList();
        }
    }
}
