/*
 * Subscribes itself to the hub's connect status in the constructor. A CONNECTED or CONN_WAIT_JOIN
 * status starts a main-thread task that reposts itself and passes the Clock2 time to the hub; any
 * other status stops it. The ticking flag guards against double scheduling and lets a posted tick
 * end the chain. Call release when finished so the hub drops this listener.
 */
package retry;

import androidx.annotation.NonNull;

import app.im.listener.ListenerHub;
import app.lifecycle3.AppThreadManager;
import clock.Clock2;
import heartbeat.HeartbeatConfig;
import listener.InitListener;
import protocol.ErrorInfo;
import status.ConnStatus;

/**
 * The session's clock: while connected it ticks the hub at the heartbeat interval, so waiting
 * requests time out and the session's listeners are reset on each tick.
 */
public class RetryManager implements InitListener {

    private static final int DEFAULT_INTERVAL_MS = 1000;

    private ListenerHub hub;
    private String tag;
    private HeartbeatConfig config;
    private boolean ticking;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Once stop has cleared the flag, a run still reached returns here and does not
            // repost.
            if (!ticking) {
                return;
            }
            hub.dispatchTime(Clock2.now());
            AppThreadManager.postMainDelayed(this, interval());
        }
    };

    public RetryManager(@NonNull ListenerHub hub, @NonNull String tag, HeartbeatConfig config) {
        this.hub = hub;
        this.tag = tag;
        this.config = config;
        hub.addConnectListener(this);
    }

    private long interval() {
        // Example: a null config or a shortInterval of 0 gives 1000 ms, and a shortInterval of 500
        // gives 500 ms.
        if (config != null && config.shortInterval > 0) {
            return config.shortInterval;
        }
        return DEFAULT_INTERVAL_MS;
    }

    @Override
    public void onConnStatusChanged(ConnStatus state, ErrorInfo errorInfo, String desc) {
        if (state == ConnStatus.CONNECTED || state == ConnStatus.CONN_WAIT_JOIN) {
            // Without this check, a second connected status would start a second chain of ticks.
            if (!ticking) {
                ticking = true;
                AppThreadManager.postMainDelayed(tick, interval());
            }
        } else {
            stop();
        }
    }

    public void stop() {
        ticking = false;
        AppThreadManager.removeMainTask(tick);
    }

    public void release() {
        stop();
        hub.removeConnectListener(this);
    }
}
