/*
 * Turns install results into CallbackTask runnables and posts them to the Handler given at
 * construction. Callbacks therefore run on that handler's thread, not the caller's.
 * dispatchSuccess builds a task with type 1 and dispatchFailure one with type 2. The task's run
 * method picks the matching listener method from that number.
 */
package com.obratec.ting.android.host.manager.bundleframework.BundleManager;

import android.os.Handler;

import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;

import java.util.concurrent.Executor;

public class CallbackDispatcher {
    private final Executor executor;

    private static class CallbackTask implements Runnable {

        BundleInitializer.InstallListener listener;
        BundleModel model;
        Throwable error;
        /**
         * 1 means success and 2 means failure; any other value makes run do nothing.
         */
        int type;

        CallbackTask(BundleInitializer.InstallListener listener, BundleModel model, Throwable error, int type) {
            this.listener = listener;
            this.model = model;
            this.error = error;
            this.type = type;
        }

        @Override
        public void run() {
            if (type == 1) {
                // A null listener turns the task into a no-op instead of throwing on the handler
                // thread.
                if (listener != null) {
                    listener.onSuccess(model);
                }
            } else if (type == 2) {
                if (listener != null) {
                    listener.onFailure(error, model);
                }
            }
        }
    }

    public CallbackDispatcher(final Handler handler) {
        // Executor wrapper over the handler, so every dispatch goes through Handler.post and runs
        // later, in posting order.
        executor = new Executor() {
            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };
    }

    public void dispatchFailure(BundleInitializer.InstallListener listener, BundleModel model,
                                Throwable error) {
        CallbackTask callbackTask = new CallbackTask(listener, model, error, 2);
        executor.execute(callbackTask);
    }

    public void dispatchSuccess(BundleInitializer.InstallListener listener, BundleModel model) {
        CallbackTask callbackTask = new CallbackTask(listener, model, null, 1);
        executor.execute(callbackTask);
    }
}
