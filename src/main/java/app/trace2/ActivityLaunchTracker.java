/*
 * Measures how long an activity takes from creation until a configured view inside it is first
 * laid out visible with a nonzero width, and reports that span. When enabled, onActivityCreated
 * calls trackViewShow, which looks up a view id by the activity's canonical class name. It then
 * attaches a global-layout listener to the decor view and posts a main-looper timeout that
 * detaches the listener after thresholdMs. The first qualifying layout removes both the listener
 * and the timeout and reports the span, while onActivityDestroyed for the tracked activity cancels
 * them. createTime, layoutListener and timeoutTask are the state these three paths share and
 * clear.
 */
package app.trace2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import app.config.LaunchViewConfig;
import app.executor.TaskExecutor;
import app.lifecycle.ActivityLifecycleListener;
import app.push5.PageLoadTask;
import app.trace5.PageTraceEntity;
import app.trace5.PageTraceFlusher;
import app.trace5.PageTraceReporter;

public class ActivityLaunchTracker implements ActivityLifecycleListener {

    public Handler handler = new Handler(Looper.getMainLooper());
    public String activityName;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public Runnable timeoutTask;
    /**
     * createTime is -1 before any tracking, a System.currentTimeMillis stamp while measuring, and
     * 0 once reported or cancelled; the 0 value blocks a second report. thresholdMs defaults to 0,
     * and with 0 no span passes the spend < thresholdMs test.
     */
    public long createTime = -1, thresholdMs;
    public boolean enabled;
    private WeakReference<Activity> trackedActivity;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN) @Override public void onActivityDestroyed(final Activity activity) {
        // Only the activity last passed to trackViewShow is handled, but if nothing was tracked
        // yet any destroyed activity clears the state. Setting createTime to 0 first stops a
        // pending layout callback from reporting.
        if (trackedActivity != null && trackedActivity.get() != activity) return;
        createTime = 0;
        try {
            if(layoutListener != null) {
                View view = activity.getWindow().getDecorView();
                view.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                layoutListener = null;
            }

            if(timeoutTask != null){
                handler.removeCallbacks(timeoutTask);
                timeoutTask = null;
            }
        } catch (Exception e){}
    }
    @Override public void onFragmentChanged(Activity activity, Fragment fragment) {}
    @Override public void onActivityResumed(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}

    // Measures the time from onCreate until the configured view of the activity is first laid out visibly.
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public final void trackViewShow(final Activity activity) {
        createTime = System.currentTimeMillis();
        trackedActivity = new WeakReference<Activity>(activity);
        activityName = activity.getClass().getCanonicalName();

        // An activity with no configured view id is not measured, although createTime and
        // trackedActivity have already been set for it.
        final Integer viewId = LaunchViewConfig.getViewId(activityName);
        if (viewId == null) return;

        final WeakReference<View> decorViewRef = new WeakReference<View>(activity.getWindow().getDecorView());
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(decorViewRef.get() != null) {
                    View vv = decorViewRef.get().findViewById(viewId);
                    // Requiring a width greater than zero means the view has been measured and
                    // laid out, not just inflated as VISIBLE.
                    if (vv != null && vv.getVisibility() == View.VISIBLE && vv.getWidth() > 0) {
                        ViewTreeObserver obs = decorViewRef.get().getViewTreeObserver();
                        if (obs.isAlive()) {
                            if (layoutListener != null) {
                                obs.removeOnGlobalLayoutListener(layoutListener);
                            }
                        }

                        if(timeoutTask !=null){
                            handler.removeCallbacks(timeoutTask);
                            timeoutTask = null;
                        }

                        layoutListener = null;

                        if(createTime > 0){
                            long showTs = System.currentTimeMillis();
                            long spend = showTs - createTime;
                            createTime = 0;//不会触发再次上报
                            // For example, created at 1000 ms and shown at 1350 ms gives a spend
                            // of 350, which is reported only if thresholdMs is above 350. A spend
                            // of zero or less, such as after a wall-clock step backwards, is
                            // discarded.
                            if (spend < thresholdMs && spend > 0) {
                                String startUpPage = activityName;
                                // Stamps the show time onto the newest pending page trace only
                                // when that trace belongs to this activity, and then runs a flush
                                // on the task executor.
                                PageTraceEntity traceEntity = PageTraceReporter.pendingPages.peekLast();
                                if (traceEntity != null && TextUtils.equals(startUpPage, traceEntity.pageName)) {
                                    traceEntity.onViewShowTs = showTs;
                                    TaskExecutor.instance.execute(new PageTraceFlusher());
                                }
                                PageLoadTask task = new PageLoadTask("activityOnCreateToViewShow", spend, startUpPage);
                                TaskExecutor.instance.execute(task);
                            }
                        }
                    }
                }
            }
        };
        decorViewRef.get().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        timeoutTask = new Runnable() {
            @Override
            public void run() {
                if(layoutListener != null) {
                    if(decorViewRef.get() != null)
                        decorViewRef.get().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                }
            }
        };

        // The timeout only detaches the layout listener, so a view that first shows after
        // thresholdMs produces no report.
        handler.postDelayed(timeoutTask, thresholdMs);

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if(enabled) {
            try {
                trackViewShow(activity);
            } catch (Exception e){}
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}
