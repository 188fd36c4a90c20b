/*
 * Runs a process-wide upload pipeline. A singleton feeds tasks from an unbounded blocking queue to
 * a single-thread executor through a dedicated queue thread, so uploads run one at a time in queue
 * order. Tasks report back through the UploadListener methods, which reset the object's
 * uploaded-size counter and fan out to the registered listeners. It also supplies the default
 * cancel check, pause waiter and progress listener that tasks use. getInstance must first be
 * called with a real Context, because the constructor and getConfig depend on it.
 */
package app.context;

import android.content.Context;

import app.upload.listener.PauseWaiter;
import app.upload.listener.ProgressListener;
import app.upload.listener.UploadListener;
import app.upload.setting.UploadConfig;
import app.util7.NetworkUtils2;

import com.obratec.ting.android.upload.model.IToUploadObject;
import com.obratec.ting.android.xmutil.Logger;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public class UploadManager implements UploadListener {
    /**
     * Static, but assigned in the constructor to the application context, so the first getInstance
     * call decides its value.
     */
    public static Context appContext;
    private static volatile UploadManager instance;
    private final ExecutorService executor;
    private UploadConfig config;
    private LinkedBlockingQueue<UploadTask> uploadQueue;
    private QueueThread queueThread;
    private boolean running = true;
    private CopyOnWriteArrayList<UploadListener> listeners;
    private IToUploadObject currentObject;
    /**
     * Does nothing by default. Tasks forward per-file byte counts here in addition to the percent
     * callbacks.
     */
    private ProgressListener progressListener = new ProgressListener() {
        @Override
        public void onProgress(String key, long uploadBytes, long totalBytes) {
        }
    };
    /**
     * 暂停任务
     */
    private CancelCheck cancelSignal = new CancelCheck() {
        @Override
        public boolean isCancelled() {
            // Always reports not cancelled. Tasks use it when their upload object brings no
            // cancellation signal of its own.
            return false;
        }
    };
    private PauseWaiter pauseWaiter = new PauseWaiter() {
        @Override
        public void await() {
            // Waits at most three rounds of 500 ms, about 1.5 s in total, and leaves early once
            // the network is connected. An interrupt is printed and the loop goes on.
            int i = 3;
            while (i > 0) {
                i--;
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (NetworkUtils2.isNetworkConnected()) {
                    break;
                }
            }
        }
    };

    private UploadManager(Context appContext) {
        // Only the application context is stored; the Context passed in is not kept.
        this.appContext = appContext.getApplicationContext();
        this.config = new UploadConfig.UploadConfigBuilder().build();
        // A single worker thread which, together with the queue, makes all uploads run one after
        // another.
        this.executor = Executors.newSingleThreadExecutor();
        this.uploadQueue = new LinkedBlockingQueue<>();

        // The queue thread starts during construction and loops while running is true.
        queueThread = new QueueThread();
        queueThread.setName("object_upload_thread");
        queueThread.start();
    }

    public static UploadConfig getConfig() {
        // Goes through getInstance with the stored static context. Before the first getInstance
        // call that context is null, so construction would fail.
        return getInstance(appContext).config;
    }

    public static UploadManager getInstance(Context appContext) {
        // Double-checked locking; the volatile field makes the fully built instance visible to
        // other threads.
        if (instance == null) {
            synchronized (UploadManager.class) {
                if (instance == null) {
                    instance = new UploadManager(appContext);
                }
            }
        }
        return instance;
    }

    static void submit(Runnable runnable) {
        Logger.e("cf_test", "___submitRunnable___");
        // Runnables submitted before the singleton exists are dropped without notice.
        if (instance != null && instance.executor != null) {
            instance.executor.execute(runnable);
        }
    }

    @Override
    public void onError(IToUploadObject object, int errorCode, String msg) {
        if (object != null) {
            // Resetting before notifying means listeners already see the counter cleared.
            object.resetHadUploadedSize();
        }
        if (listeners != null && listeners.size() != 0) {
            for (UploadListener o : listeners) {
                o.onError(object, errorCode, msg);
            }
        }
    }

    @Override
    public void onSuccess(IToUploadObject object) {
        // Only success clears the current object; errors leave it set.
        currentObject = null;
        if (object != null) {
            object.resetHadUploadedSize();
        }
        if (listeners != null && listeners.size() != 0) {
            for (UploadListener o : listeners) {
                o.onSuccess(object);
            }
        }
    }

    @Override
    public void onProgress(IToUploadObject object, int percent) {
        if (listeners != null && listeners.size() != 0) {
            for (UploadListener o : listeners) {
                o.onProgress(object, percent);
            }
        }
    }

    public void addListener(UploadListener listener) {
        // The list is created lazily. Duplicates are ignored, so a listener registered twice is
        // notified once.
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    public PauseWaiter getPauseWaiter() {
        return pauseWaiter;
    }

    public CancelCheck getCancelSignal() {
        return cancelSignal;
    }

    public ProgressListener getProgressListener() {
        return progressListener;
    }

    public void removeListener(UploadListener listener) {
        if (listeners != null && listeners.contains(listener))
            listeners.remove(listener);
    }

    public void setConfig(UploadConfig config) {
        this.config = config;
    }

    public void enqueue(IToUploadObject objectToUpload) {
        // The public entry point always wraps the object in a DubUploadTask.
        DubUploadTask task = new DubUploadTask(objectToUpload, this);
        try {
            // The queue is unbounded, so put does not wait for space.
            uploadQueue.put(task);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tasks use this to put themselves back on the queue after a file finishes; null is ignored.
     */
    void enqueueTask(UploadTask task) {
        if (task == null) {
            return;
        }
        try {
            uploadQueue.put(task);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 从队列中取出任务交给单线程执行器
     */
    private class QueueThread extends Thread {

        @Override
        public void run() {
            super.run();
            while (running) {
                try {
                    // take blocks until a task arrives. submit then hands it to the executor,
                    // where it waits behind any task already running.
                    UploadTask task = uploadQueue.take();
                    executor.submit(task);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
