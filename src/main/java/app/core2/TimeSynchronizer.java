/*
 * Keeps a singleton clock that fetches network time from a fixed server list on a background
 * thread. Once a fetch succeeds, it reports time as the fetched value moved forward by elapsed
 * realtime. Until then, getCurrentTimeMillis falls back to the device clock, and isTimeReady
 * starts a sync attempt.
 */
package app.core2;

import android.os.SystemClock;

import java.util.Arrays;
import java.util.List;

public class TimeSynchronizer {
    private boolean synced = false;
    private List<String> timeServers = Arrays.asList("time1.cloud.tencent.com", "time2.cloud.tencent.com",
            "time3.cloud.tencent.com", "time4.cloud.tencent.com", "time5.cloud.tencent.com");
    private final int timeoutMs = 10000;
    private Callback clock = new Callback();
    private volatile static TimeSynchronizer instance;

    private long lastSyncTime = 0;

    public static TimeSynchronizer getInstance() {
        if (instance == null) {
            synchronized (TimeSynchronizer.class) {
                if (instance == null) {
                    instance = new TimeSynchronizer();
                }
            }
        }
        return instance;
    }

    public void syncTime() {
        long now = SystemClock.elapsedRealtime();
        // Limits attempts to one per minute of elapsed realtime, so repeated isTimeReady calls
        // don't start a new thread each time.
        if (now - lastSyncTime < 1000 * 60L) {
            return;
        }
        lastSyncTime = SystemClock.elapsedRealtime();
        new Thread() {
            @Override
            public void run() {
                // Up to three rounds over all servers, stopping at the first request that reports
                // success. A round in which every server fails waits five seconds before the next
                // round.
                for (int i = 0; i < 3; i++) {
                    for (String s : timeServers) {
                        if (clock.requestTime(s, 10000)) {
                            synced = true;
                            break;
                        }
                    }
                    if (synced) {
                        return;
                    }
                    try {
                        Thread.sleep(5000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    //同步成功后：服务器时间 + 自同步以来经过的时间
    public long getCurrentTimeMillis() {
        if (synced) {
            // Example: a fetched time of 1,000,000, a reference of 5,000 and elapsed realtime now
            // at 8,000 give 1,003,000.
            return clock.getNtpTime() + SystemClock.elapsedRealtime() - clock.getNtpTimeReference();
        }
        return System.currentTimeMillis();
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public boolean isTimeReady(){
        if (!synced){
            this.syncTime();
            return false;
        }
        getCurrentTimeMillis();
        System.currentTimeMillis();
        return synced;
    }
}
