/*
 * Loads the device's image buckets in the background as a process-wide singleton and fans the
 * results out to listeners. loadPhotos replays cached buckets, then either joins a running load or
 * starts one through getLoader. Progress, results and errors are posted to the main thread for the
 * caller, each listener and each pending listener. pendingListeners holds callers that arrived
 * during a load and is emptied when that load ends, and the loading flag keeps a second load from
 * starting.
 */
package com.obratec.ting.android.live.host.liveservice.photo.load

import android.content.Context
import android.util.Log
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.model.image.ImgBucket
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter
import app.config3.SchemeConfig
import app.util3.BackgroundExecutor
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.jvm.internal.Ref
import live.image.picker.ImgBucketLoadListener
import app.async.TaskScheduler
import app.stats2.ToastUtil

class LivePhotoLoader {

    companion object {
        /**
         * Kotlin's default lazy mode synchronizes initialization, so concurrent first calls share
         * one instance.
         */
        private val lazyInstance: Lazy<LivePhotoLoader> = lazy { createInstance() }

        fun getInstance(): LivePhotoLoader = lazyInstance.value

        @JvmStatic
        fun log(msg: String?) {
            // Logs only in debug mode and skips null or empty messages.
            if (!SchemeConfig.debugMode) return
            if (msg.isNullOrEmpty()) return
            Log.d("LivePhotoLoader", msg)
        }

        private fun createInstance(): LivePhotoLoader = LivePhotoLoader()

        private fun createWorker(): PhotoChangeObserver = PhotoChangeObserver()

        /**
         * Runs on the background executor; progress holds the last percent forwarded for this load
         * and is used to throttle progress events.
         */
        private fun loadInBackground(instance: LivePhotoLoader, callback: ImgBucketLoadListener?, progress: Ref.IntRef) {
            val realLoader = instance.getLoader() ?: return
            val context: Context = BaseApplication.getMyApplicationContext()
            realLoader.load(context, object : PhotoLoader.LoadListener {

                fun notifyError(instance: LivePhotoLoader, msg: String?, callback: ImgBucketLoadListener?) {
                    // Clearing loading lets the next loadPhotos call start a new load.
                    instance.loading = false
                    ToastUtil.showToast("$msg")
                    callback?.onError(msg ?: "未知错误")
                    instance.listeners.forEach { it ->
                        if (callback != it) {
                            it.onError(msg ?: "未知错误")
                        }
                        // Drops the caller from the pending set so the pending loop below does not
                        // notify it a second time.
                        if (callback != null && instance.pendingListeners.contains(callback)) {
                            instance.pendingListeners.remove(callback)
                        }
                    }
                    instance.pendingListeners.forEach { it ->
                        it.onError(msg ?: "未知错误")
                    }
                    // Pending callers are notified once; to be queued again they must call
                    // loadPhotos again.
                    instance.pendingListeners.clear()
                }

                fun notifyLoaded(instance: LivePhotoLoader, list: List<ImgBucket>, callback: ImgBucketLoadListener?) {
                    instance.loading = false
                    // Cached so that later loadPhotos calls can deliver buckets immediately.
                    instance.buckets = list
                    callback?.onBucketsLoaded(list)
                    instance.listeners.forEach { it ->
                        if (callback != it) {
                            it.onBucketsLoaded(list)
                        }
                        if (callback != null && instance.pendingListeners.contains(callback)) {
                            instance.pendingListeners.remove(callback)
                        }
                    }
                    instance.pendingListeners.forEach { it ->
                        it.onBucketsLoaded(list)
                    }
                    instance.pendingListeners.clear()
                }

                fun notifyProgress(callback: ImgBucketLoadListener?, cur: Int, total: Int, instance: LivePhotoLoader) {
                    callback?.onProgress(cur, total)
                    instance.pendingListeners.forEach { it ->
                        it.onProgress(cur, total)
                    }
                    for (l in instance.listeners) {
                        if (callback != l) l.onProgress(cur, total)
                    }
                }

                override fun onError(msg: String?) {
                    // Listener delivery is moved to the main thread, while the remote log is
                    // posted from the loader's thread.
                    TaskScheduler.runOnMain { notifyError(instance, msg, callback) }
                    LiveXdcsReporter.postXdcsLog("LivePhotoLoader", "msg $msg")
                }

                override fun onProgress(cur: Int, total: Int) {
                    // Example: cur 37 of total 200 gives 18. If 17 was the last percent forwarded,
                    // 18 is not above 18 and is dropped. An update is therefore sent only when the
                    // percent rises by at least 2, and the first one at 2%.
                    val percent = cur * 100 / total
                    if (percent <= progress.element + 1) return
                    TaskScheduler.runOnMain { notifyProgress(callback, cur, total, instance) }
                    // Updated on the loader thread right after posting, so the throttle does not
                    // wait for the main thread to run.
                    progress.element = percent
                }

                override fun onLoaded(list: List<ImgBucket>) {
                    TaskScheduler.runOnMain { notifyLoaded(instance, list, callback) }
                }

            })
        }
    }


    /**
     * Subscribers added with addListener; copy-on-write sets can be iterated while other calls add
     * or remove entries.
     */
    private val listeners = CopyOnWriteArraySet<ImgBucketLoadListener>()

    /**
     * Callers that asked for photos while a load was running and were not regular listeners.
     */
    private val pendingListeners = CopyOnWriteArraySet<ImgBucketLoadListener>()

    /**
     * Last loaded result; loadPhotos treats null or empty as nothing cached.
     */
    private var buckets: List<ImgBucket>? = null

    private var loader: PhotoLoader? = null

    private val worker: PhotoChangeObserver by lazy { createWorker() }

    fun addListener(callback: ImgBucketLoadListener) {
        listeners.add(callback)
    }

    fun clearBuckets() {
        // Only a mutable list is emptied in place; the reference is kept, and loadPhotos then sees
        // an empty cache.
        if (buckets is MutableList<*>) {
            (buckets as MutableList<ImgBucket>).clear()
        }
    }

    @Volatile
    var loading = false

    fun getLoader(): PhotoLoader? {
        // Builds the ImageBucketLoader on the first call and returns the same instance after that.
        if (loader == null) {
            loader = ImageBucketLoader(BaseApplication.getMyApplicationContext())
        }
        return loader
    }

    fun loadPhotos(callback: ImgBucketLoadListener?) {
        log("loadNow $loading")
        // Cached buckets are delivered first, so a caller can receive onBucketsLoaded twice: once
        // from the cache and again with the fresh result.
        if (!buckets.isNullOrEmpty() && callback != null) {
            callback.onBucketsLoaded(buckets)
        }
        if (loading) {
            if (callback != null) {
                if (getLoader() != null) {
                    // Scales the loader's progress to 0..100 for the joining caller; for example
                    // 0.42 reports 42 of 100.
                    getLoader()?.let { realLoader -> callback.onProgress((realLoader.getProgress() * 100).toInt(), 100) }
                }
                // Regular listeners are notified by the running load anyway, so only other callers
                // are queued.
                if (!listeners.contains(callback)) {
                    pendingListeners.add(callback)
                }
            }
            return
        }
        // Set on the calling thread before the task is queued, so a call that arrives meanwhile
        // joins this load instead of starting another.
        loading = true

        val progress = Ref.IntRef()
        // A 0% start is sent only when nothing is cached; with cached buckets the refresh stays
        // silent until the throttle lets progress through.
        if (buckets.isNullOrEmpty()) {
            callback?.onProgress(0, 100)
            pendingListeners.forEach {
                it.onProgress(0, 100)
            }
            listeners.forEach {
                if (callback != it) it.onProgress(0, 100)
            }
        }

        val instance = this
        BackgroundExecutor.execute { loadInBackground(instance, callback, progress) }
    }

    fun removeListener(callback: ImgBucketLoadListener) {
        listeners.remove(callback)
        pendingListeners.remove(callback)
    }

    fun initWorker() {
        // Starts the photo change observer with the application context; it is created on first
        // use.
        worker.startWatch(BaseApplication.getMyApplicationContext())
    }

    fun release() {
        // If initWorker was never called, this first creates the observer and then stops it.
        worker.stopWatch()
    }
}
