/*
 * Schedules three main-thread callbacks for one TimedCallback and can cancel them all together.
 * schedule posts an initial-delay task after 15 s, a timeout task after 180 s, and a periodic task
 * that first runs after 150 s and then every 180 s. Weak references to these tasks are kept so
 * that cancelAll can remove them from the handler. The initial-delay callback is guarded by the
 * shared static FloatWindowFlags.delayReplyDone flag.
 */
package callbacks;

import android.os.Handler;

import app.flags.FloatWindowFlags;

import com.obratec.ting.android.live.common.lib.utils.MainThreadHandlerUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DelayedTaskScheduler {
    private Handler handler = MainThreadHandlerUtil.getMainHandler();
    /**
     * Lets cancelAll find the posted tasks without this list keeping them alive; the handler's
     * queue holds them while they are pending.
     */
    private List<WeakReference<Runnable>> tasks;
    public static boolean enabled = false;
    public void schedule(final TimedCallback callback) {
        if (tasks == null) {
            tasks = new ArrayList<>();
        }
        Runnable onTimeLimitRun = new Runnable() {

            @Override
            public void run() {
                if (callback != null) {
                    callback.onTimeout();
                }
            }
        };

        Runnable onPeriodicRun = new Runnable() {

            @Override
            public void run() {
                if (callback != null) {
                    callback.onPeriodic();
                }

                if (handler != null) {
                    // Reposts itself on every run, so it keeps repeating every 180 s until
                    // cancelAll removes it.
                    handler.postDelayed(this, 180000);
                }
            }
        };

        Runnable delayReplyRun = new Runnable() {

            @Override
            public void run() {
                // Because the flag is static and shared, once any scheduler has delivered
                // onInitialDelay, later schedules skip it while the flag stays true.
                if(!FloatWindowFlags.delayReplyDone) {
                    if (callback != null) {
                        callback.onInitialDelay();
                        FloatWindowFlags.delayReplyDone=true;

                    }
                }

            }
        };

        tasks.add(new WeakReference<Runnable>(onTimeLimitRun));
        tasks.add(new WeakReference<Runnable>(onPeriodicRun));
        tasks.add(new WeakReference<Runnable>(delayReplyRun));

        if (handler != null) {
            handler.postDelayed(delayReplyRun, 15000);
            handler.postDelayed(onTimeLimitRun, 180000);
            handler.postDelayed(onPeriodicRun, 150000);

        }
    }


    /**
     * If the reference has already been cleared, nothing is removed.
     */
    private void removeTask(WeakReference<Runnable> runnable) {
        if (handler != null && runnable != null && runnable.get() != null) {
            handler.removeCallbacks(runnable.get());
        }
    }

    /**
     * Removes every recorded task from the handler and empties the list, which cancels the tasks
     * from all earlier schedule calls.
     */
    public void cancelAll() {
        if (tasks != null && tasks.size() > 0) {
            for (Iterator<WeakReference<Runnable>> iterator = tasks
                    .iterator(); iterator.hasNext(); ) {
                WeakReference<Runnable> task = iterator.next();
                removeTask(task);
                iterator.remove();
            }
        }
    }

    public interface TimedCallback {

        void onInitialDelay();
        void onPeriodic();

        void onTimeout();
    }
}
