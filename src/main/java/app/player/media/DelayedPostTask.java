/*
 * Runs on the main handler after onDataReceived, reads the current playback delay and schedules a
 * DelayedServiceCall that later hands the data to the player service.
 */
package app.player.media;

import com.obratec.ting.android.opensdk.player.service.PlayerProgress;
import com.obratec.ting.android.opensdk.player.service.XmPlayerService;

/**
 * run 后转 ms 级别延迟 Callback
 */
class DelayedPostTask implements Runnable {
    final int type;
    final byte[] data;
    final PlayerFactory.BasePlayerInterceptor interceptor;

    DelayedPostTask(PlayerFactory.BasePlayerInterceptor interceptor, int type, byte[] data) {
        this.interceptor = interceptor;
        this.type = type;
        this.data = data;
    }

    @Override
    public void run() {
        if (XmPlayerService.getPlayerService() == null) {
            return;
        }
        PlayerProgress progress = XmPlayerService.getPlayerService().getPlayerProgress();
        // The delay stays 0 when there is no progress info, so the dispatch is posted right away.
        long duration = 0;
        if (progress != null) {
            duration = progress.getDelayMs();
        }
        // The wait is 50 ms less than the delay when that stays positive; e.g. a delay of 300
        // waits 250 and passes 300000, while 30 waits 30 and passes 30000.
        interceptor.mainHandler.postDelayed(new DelayedServiceCall(this, duration * 1000), duration - 50 > 0 ? duration - 50 : duration);
    }
}
