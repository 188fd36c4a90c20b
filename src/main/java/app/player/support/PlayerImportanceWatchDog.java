/*
 * Checks whether the player process has dropped in importance while audio plays. start removes any
 * pending check and schedules one new check one second later on a work thread, but only if the
 * stored flag is set. The check returns early unless the player service exists and is playing. It
 * asks SystemUtil for the process importance, and when the value is above 200 it tells the service
 * every time; only the first such event in the process is posted as a report and passed to
 * PlayExceptionCollector. The runnable does not reschedule itself, so each start call leads to at
 * most one check.
 */
package app.player.support;

import android.content.Context;

import com.obratec.ting.android.opensdk.model.PlayExceptionModel;
import com.obratec.ting.android.opensdk.player.service.XmPlayerService;
import com.obratec.ting.android.routeservice.service.xdcs.IXdcsPost;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.app.XmAppHelper;

import app.playback2.PlayExceptionCollector;
import app.routing.ServiceRouter;
import app.storage2.MmkvUtil;
import app.util3.SystemUtil;

public class PlayerImportanceWatchDog {

    /**
     * Set on the first enabled start and kept afterwards; only the application context is stored.
     */
    private Context appContext;

    private Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            XmPlayerService service= XmPlayerService.getInstance();
            if(service==null) return;
            if(!service.isPlaying()) return;
            int importance= SystemUtil.getBackgroundProcessImportance(appContext);
            Logger.i("PlayerProcessImportanceWatchDog","player_process_importance:____"+importance);
            // Values above 200 count as low importance here.
            if(importance > 200){
                // Called on every low reading, even after the one-time report has been sent.
                XmPlayerService.getInstance().onProcessImportanceLow();
                // Only the first low-importance event is reported.
                if(!reported){
                    IXdcsPost iXdcsPost  = ServiceRouter.getInstance().getService(IXdcsPost.class);
                    if(iXdcsPost != null) {
                        iXdcsPost.postEvent("PlayerProcessImportanceWatchDog","importance = " + importance);
                    }
                    PlayExceptionModel exceptionModel = new PlayExceptionModel();
                    exceptionModel.playerProcessLevelLow=true;
                    exceptionModel.errorMsg=""+importance;
                    PlayExceptionCollector.collectFromService(exceptionModel);
                    reported = true;
                }
            }
        }
    };

    /**
     * Static, so it stays true for the rest of the process once the first report is sent; the
     * shown code never resets it.
     */
    private static boolean reported=false;

    private static class InstanceHolder{
        private static PlayerImportanceWatchDog instance=new PlayerImportanceWatchDog();
    }

    public static PlayerImportanceWatchDog getInstance(){

        return InstanceHolder.instance;
    }

    public void start(Context context){
        boolean enable = MmkvUtil.getDefaultStore().getBoolean("is_start_sustained_listen_service");
        if(enable) {
            if (appContext == null) {
                appContext = context.getApplicationContext();
            }
            // Removing the pending check before posting means repeated start calls leave only one
            // check queued.
            XmAppHelper.removeTaskInOnWorkThread(checkRunnable);
            XmAppHelper.runOnOnWorkThreadDelayed(checkRunnable, 1000L);
        }
        else{
            // When the flag is off, nothing is scheduled and any previously stored context is left
            // in place.
            return;
        }
    }
}
