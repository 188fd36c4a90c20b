/*
 * Posts, delays and cancels Runnables on two Android handlers: a lazily started background
 * HandlerThread and the main looper. The main handler is created once through a holder class on
 * first use. The background handler is created under a lock on first request. Main-thread posts
 * can be filed under a tag in a static map from weak tag references to weak runnable references.
 * removeCallbacksByTag can then cancel every still-reachable runnable posted for an equal tag,
 * without the map keeping tags or runnables alive.
 */
package app.async;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import app.stats2.ToastUtil;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.config3.SchemeConfig;

public class TaskScheduler {
    /**
     * Created by backgroundHandler() on its first call and reused afterwards; the thread behind it
     * is started once and is not quit anywhere in this class.
     */
    private static Handler backgroundHandler;

    // Keyed by the caller-supplied tag.
    private static ConcurrentMap<WeakReference<Object>, CopyOnWriteArrayList<WeakReference<Runnable>>> callbacksByTag;

    /**
     * Scans all keys linearly and returns the first reference whose referent equals tag. Returns
     * null when the map is absent or empty or no live referent matches; keys whose tag has been
     * collected are skipped but stay in the map.
     */
    private static WeakReference findTagKey(Object tag) {
        if (callbacksByTag == null || callbacksByTag.size() == 0) {
            return null;
        }

        Iterator<WeakReference<Object>> iterator = callbacksByTag.keySet().iterator();
        while (iterator.hasNext()) {
            WeakReference keyWeakReference = iterator.next();
            Object key = keyWeakReference.get();
            if (key != null && key.equals(tag)) {
                return keyWeakReference;
            }
        }
        return null;
    }

    public static Handler backgroundHandler() {
        if (backgroundHandler == null) {
            // The second null check under the lock stops two threads that both saw null from each
            // starting a HandlerThread.
            synchronized (Handler.class) {
                if (backgroundHandler == null) {
                    HandlerThread thread = new HandlerThread("background-handler-thread");
                    // getLooper() waits until the started thread has prepared its looper, so the
                    // thread has to be started before the Handler is built.
                    thread.start();
                    backgroundHandler = new Handler(thread.getLooper());
                }
            }
        }
        return backgroundHandler;

    }

    public static Handler mainHandler() {
        return MainHandlerHolder.getHandler();
    }

    /**
     * Holder idiom: the handler is built when this class is first loaded, which is the first
     * mainHandler() call, with no explicit locking.
     */
    private static class MainHandlerHolder {

        private static final Handler handler = new Handler(Looper.getMainLooper());

        static Handler getHandler() {
            return handler;
        }
    }

    /**
     * Cancels only main-handler posts, and skips runnables that have already been collected. A
     * null tag or no matching key does nothing. The tag's entry is removed afterwards, so later
     * tagged posts start a fresh list.
     */
    public static void removeCallbacksByTag(Object tag) {
        if (tag == null) {
            return;
        }

        WeakReference keyWeakReference = findTagKey(tag);
        if (keyWeakReference == null) {
            return;
        }

        CopyOnWriteArrayList<WeakReference<Runnable>> cbs = callbacksByTag.get(keyWeakReference);
        if (cbs == null || cbs.size() == 0) {
            return;
        }

        Iterator<WeakReference<Runnable>> cbItr = cbs.iterator();
        while (cbItr.hasNext()) {
            WeakReference cbRefer = cbItr.next();
            if (cbRefer != null && cbRefer.get() != null) {
                mainHandler().removeCallbacks((Runnable) cbRefer.get());
            }
        }

        callbacksByTag.remove(keyWeakReference);
    }

    public static void postBackground(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        backgroundHandler().post(runnable);
    }

    public static void postBackgroundDelayed(Runnable runnable, long delay) {
        if (runnable == null) {
            return;
        }
        backgroundHandler().postDelayed(runnable, delay);
    }

    public static void postBackgroundDelayedSwapped(long delay, Runnable runnable) {
        postBackgroundDelayed(runnable, delay);
    }

    public static void runOnMain(Runnable runnable) {
        if (runnable == null) {
            return;
        }

        // Already on the main thread: the runnable runs synchronously instead of being posted, so
        // it finishes before this method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler().post(runnable);
        }
    }

    public static void postMain(Runnable runnable) {
        mainHandler().post(runnable);
    }


    public static void postMainDelayed(Runnable runnable, long delay) {
        mainHandler().postDelayed(runnable, delay);
    }


    public static void postMainDelayedSwapped(long delay, Runnable runnable) {
        postMainDelayed(runnable, delay);
    }


    public static void postMainWithTag(Object tag, Runnable runnable) {
        // Both tag and runnable are required. In debug mode a debug toast reports the rejected
        // call; otherwise it is dropped silently.
        if (tag == null || runnable == null) {
            if (SchemeConfig.debugMode) {
                ToastUtil.showDebug("runnable为空，或者tag为空！");
            }
            return;
        }

        // Tracked before posting, so the runnable can be cancelled by tag while it is still
        // queued.
        trackTagCallback(tag, runnable);
        mainHandler().post(runnable);
    }

    public static void postMainWithTagDelayed(Object tag, Runnable runnable, long delay) {
        if (tag == null || runnable == null) {
            if (SchemeConfig.debugMode) {
                ToastUtil.showDebug("runnable为空，或者tag为空！");
            }
            return;
        }

        trackTagCallback(tag, runnable);
        mainHandler().postDelayed(runnable, delay);
    }

    private static void trackTagCallback(Object tag, Runnable runnable) {
        // Reusing the existing key object makes repeated posts with an equal tag append to the
        // same list; a new WeakReference would be a separate map key.
        WeakReference keyWeakReference = findTagKey(tag);
        if (keyWeakReference == null) {
            keyWeakReference = new WeakReference(tag);
        }

        if (callbacksByTag == null) {
            callbacksByTag = new ConcurrentHashMap<>();
        }

        CopyOnWriteArrayList<WeakReference<Runnable>> cbs = callbacksByTag.get(keyWeakReference);
        if (cbs == null) {
            cbs = new CopyOnWriteArrayList<>();
        }
        cbs.add(new WeakReference<>(runnable));

        // The put is needed for a newly created list; for an existing list it stores the same list
        // again.
        callbacksByTag.put(keyWeakReference, cbs);
    }


    public static void removeBackground(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        backgroundHandler().removeCallbacks(runnable);
    }


    public static void removeMain(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        mainHandler().removeCallbacks(runnable);
    }
}
