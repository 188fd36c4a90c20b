/*
 * Diagnoses playback changes made while the screen is off. Each public report method passes a
 * state name to one shared routine. That routine grabs the current thread's stack and uploads it
 * only when a frame comes from a media-control, wire-control or player receiver. Uploads are
 * throttled through the static lastReportTime and tagged with whether they came within three
 * seconds of initTime.
 */
package app.player4;

import com.obratec.ting.android.opensdk.player.service.XmPlayerService;
import com.obratec.ting.android.xmutil.Logger;

import app.playback2.PlayExceptionCollector;

/**
 * 熄屏时由外部控制（媒体控制、线控、广播等）触发播放、暂停、停止时，上报调用栈进行诊断
 */
public class PlayerPauseMonitor {

    /**
     * Starts at class load, so no report can go out during the first ten seconds after this class
     * is first used; afterwards it holds the time of the last upload.
     */
    private static long lastReportTime = System.currentTimeMillis();
    public static long initTime = 0;
    private static void reportPlayerState(String state) {
        try {
            long now = System.currentTimeMillis();
            // True only when initTime was set within the last 3000 ms; while initTime is 0 the
            // difference is the whole epoch time and this is false.
            boolean bluetooth_init = (now - initTime) < 3 * 1000L;
            XmPlayerService service = XmPlayerService.getInstance();
            if (service != null) {
                // A pause or stop while nothing is playing changes nothing, so it is dropped; play
                // is never filtered here.
                if (("pause".equals(state) || "stop".equals(state))
                        && !service.isPlaying()) {
                    return;
                }
                // isScreenOn starts true, so until WifiSleepMonitor receives a screen-off event
                // every report is dropped.
                if (WifiSleepMonitor.getInstance().isScreenOn()) return;
                StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
                if (stackTrace != null && stackTrace.length > 0) {
                    StringBuilder builder = new StringBuilder();
                    boolean fromExternal = false;
                    boolean fromNextEpisode = false;
                    for (int i = 0; i < stackTrace.length; i++) {
                        if (stackTrace[i].toString().contains("MediaControlManagerCompat")
                                || stackTrace[i].toString().contains("WireControlReceiver")
                                || stackTrace[i].toString().contains("PlayerReceiver")
                        ) {
                            fromExternal = true;
                        }
                        if (stackTrace[i].toString().contains("playNext")) {
                            fromNextEpisode = true;
                        }
                        builder.append(stackTrace[i].toString());
                    }
                    // Byte length of the joined frames under the platform default charset; stacks
                    // of 20 KB or more are not uploaded.
                    long stackSize = builder.toString().getBytes().length;
                    if (fromExternal
                            && stackSize < 20 * 1024
                            && System.currentTimeMillis() - lastReportTime > 10 * 1000) {
                        lastReportTime = System.currentTimeMillis();
                        // A playNext frame anywhere in the stack takes priority over the state, so
                        // a pause reached through playNext is labelled as next-episode.
                        if (fromNextEpisode) {
                            Logger.i("PlayerPauseMonitor",  "blue_tooth_init" + bluetooth_init+" play next : " + builder.toString());
                            PlayExceptionCollector.uploadToXdcs("play_exception_next", "blue_tooth_init" + bluetooth_init+"  " + builder.toString());
                        } else if ("pause".equals(state)) {
                            Logger.i("PlayerPauseMonitor",  "blue_tooth_init" + bluetooth_init+" pause : " + builder.toString());
                            PlayExceptionCollector.uploadToXdcs("play_exception_pause", "blue_tooth_init" + bluetooth_init+"  " + builder.toString());
                        }
                        else if ("stop".equals(state)) {
                            Logger.i("PlayerPauseMonitor",  "blue_tooth_init" + bluetooth_init+" stop : " + builder.toString());
                            PlayExceptionCollector.uploadToXdcs("play_exception_stop", "blue_tooth_init" + bluetooth_init+"  " + builder.toString());
                        }
                        else if ("play".equals(state)) {
                            Logger.i("PlayerPauseMonitor",  "blue_tooth_init" + bluetooth_init+" play : " + builder.toString());
                            PlayExceptionCollector.uploadToXdcs("play_exception_play", "blue_tooth_init" + bluetooth_init+"  " + builder.toString());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
        /**
         * Entry points for callers; each only forwards a fixed state name to the shared routine.
         */
        public static void reportPause(){
            reportPlayerState("pause");
        }

        public static void reportPlay(){
            reportPlayerState("play");
        }


    public static void reportStop(){
        reportPlayerState("stop");
    }
}
