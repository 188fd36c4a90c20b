package com.obratec.ting.android.live.lifecycle;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Inflates a component's layout off the main thread and hands the view back on the main thread.
 */
public class BaseStore {

    public interface ComponentInflateListener {
        void onInflateFinished(@NonNull View view, int resid, String tag, @Nullable ViewGroup container, Exception exception, long loadTime);
    }

    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BaseStore(Activity activity) {
        this.activity = activity;
    }

    /**
     * The view is inflated without being attached; a layout that fails off the main thread is
     * inflated again on the main thread and the error is handed on with it.
     */
    public void load(final int resid, @Nullable final ViewGroup container, final ComponentInflateListener listener, final String tag) {
        final long start = System.currentTimeMillis();
        final LayoutInflater inflater = LayoutInflater.from(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                View inflated = null;
                Exception error = null;
                try {
                    inflated = inflater.inflate(resid, container, false);
                } catch (Exception e) {
                    error = e;
                }
                final View result = inflated;
                final Exception exception = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        View view = result != null ? result : inflater.inflate(resid, container, false);
                        if (listener != null) {
                            listener.onInflateFinished(view, resid, tag, container, exception, System.currentTimeMillis() - start);
                        }
                    }
                });
            }
        }, "BaseStore-" + tag).start();
    }
}
