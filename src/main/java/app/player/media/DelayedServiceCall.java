/*
 * Final step of the delayed path: hands the task's type, data and precomputed value to
 * dispatchData, and does nothing if the service is gone by then.
 */
package app.player.media;

import com.obratec.ting.android.opensdk.player.service.XmPlayerService;

class DelayedServiceCall implements Runnable {
    private final DelayedPostTask outer;
    private final long delayMicro;

    DelayedServiceCall(DelayedPostTask outer, long delayMicro) {
        this.outer = outer;
        this.delayMicro = delayMicro;
    }

    @Override
    public void run() {
        if (XmPlayerService.getPlayerService() != null) {
            XmPlayerService.getPlayerService().dispatchData(outer.type, outer.data, delayMicro);
        }
    }
}
