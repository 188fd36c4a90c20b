package timer;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import state.StateListener;

/**
 * Timers of the live room's PK panel.
 */
public final class LiveTimer {

    private LiveTimer() {
    }

    /**
     * A seconds countdown on the main thread: start() hands the callback the time set, then one
     * second less each second, down to 0; cancel() stops it.
     */
    public static class CountDownTask {
        private final Handler handler = new Handler(Looper.getMainLooper());
        @Nullable
        private StateListener<Long> callback;
        private long remaining;
        private boolean running;

        private final Runnable tick = new Runnable() {
            @Override
            public void run() {
                if (!running) {
                    return;
                }
                remaining--;
                notifyRemaining();
                if (remaining > 0) {
                    handler.postDelayed(this, 1000);
                } else {
                    running = false;
                }
            }
        };

        public CountDownTask setCallback(@Nullable StateListener<Long> callback) {
            this.callback = callback;
            return this;
        }

        /**
         * The seconds to count down from.
         */
        public CountDownTask setTime(long seconds) {
            this.remaining = seconds;
            return this;
        }

        public void start() {
            handler.removeCallbacks(tick);
            running = remaining > 0;
            notifyRemaining();
            if (running) {
                handler.postDelayed(tick, 1000);
            }
        }

        public boolean isRunning() {
            return running;
        }

        public void cancel() {
            running = false;
            handler.removeCallbacks(tick);
        }

        private void notifyRemaining() {
            if (callback != null) {
                callback.onStateChanged(Math.max(0, remaining));
            }
        }
    }
}
