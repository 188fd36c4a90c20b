/*
 * Downloads animated WebP welcome images, and either shows one on an ImageView or fetches all
 * three ahead of time. Each public entry point launches a coroutine in one shared scope on the
 * default dispatcher. Private suspend wrappers turn the callback-based AnimPreloadManager into
 * suspending calls; each resumes its continuation from a small callback class. When showing, a
 * finished download is decoded from the file cache into a FrameSequence and set on the view on the
 * main thread. Preloading only gathers success flags, then runs its callback on the main thread.
 */
package app.welcome

import android.support.rastermill.FrameSequence
import android.support.rastermill.FrameSequenceDrawable
import android.widget.ImageView
import androidx.annotation.WorkerThread
import anim.preload.AnimPreloadManager
import app.live.trace.AnimFileCache
import app.log2.EntLogger
import app.stats2.ToastUtil
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter
import java.io.FileInputStream
import java.io.IOException
import java.lang.ref.WeakReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object WelcomeResLoader {
    /**
     * SupervisorJob keeps a failure in one launched job from cancelling the scope, so later loads
     * can still start; nothing here cancels the scope.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())


    /**
     * Picks which animation loadWelcomeRes shows; TYPE_NORMAL falls to the else branch.
     */
    enum class WelcomeResType {
        TYPE_NORMAL,
        TYPE_1,
        TYPE_2
    }

    /**
     * Returns the launched Job. A null view ends the job with nothing done, and the callback is
     * passed on only as a weak reference.
     */
    @JvmStatic
    fun loadWelcomeRes(
        ivWelcome: ImageView?,
        resType: WelcomeResType,
        successCallback: Runnable
    ) = scope.launch {
        if (ivWelcome == null) return@launch
        val animUrl = when (resType) {
            WelcomeResType.TYPE_1 -> "https://images.cdn.example/storages/59fe-livehwstorageprod/53/C9/IArY95cOhUFgAAN04gQoWFZA.webp"
            WelcomeResType.TYPE_2 -> "https://images.cdn.example/storages/54f7-livehwstorageprod/BE/F3/IArY95cOhUFmAAKOdgQoWFZQ.webp"
            else -> "https://images.cdn.example/storages/9eed-livehwstorageprod/76/78/IArY95cOhUFbAAJg9AQoWFYv.webp"
        }
        val frameSequence = fetchSequence(animUrl)
        // Checked after the suspending fetch, so a view that left the window during the download
        // is not touched and the callback does not run.
        if(!ivWelcome.isAttachedToWindow) return@launch
        showSequence(ivWelcome, frameSequence, WeakReference(successCallback))
    }

    /**
     * Waits for each URL before starting the next; a failure clears flag, but the remaining URLs
     * are still loaded. On the main thread a toast is shown if any load failed, and
     * nextActionCallback runs in both cases.
     */
    @JvmStatic
    fun preloadWelcomeRes(nextActionCallback: Runnable) = scope.launch {
        var flag = true
        val animPrefixPath = "https://images.cdn.example/storages/"
        val animWebpArr = arrayOf(
            animPrefixPath + "59fe-livehwstorageprod/53/C9/IArY95cOhUFgAAN04gQoWFZA.webp",
            animPrefixPath + "54f7-livehwstorageprod/BE/F3/IArY95cOhUFmAAKOdgQoWFZQ.webp",
            animPrefixPath + "9eed-livehwstorageprod/76/78/IArY95cOhUFbAAJg9AQoWFYv.webp"
        )

        animWebpArr.forEach {
            if (!preloadResource(it)) {
                flag = false
            }
        }
        withContext(Dispatchers.Main) {
            if (!flag) {
                ToastUtil.showToast("麦上欢迎资源下载失败")
            }
            nextActionCallback.run()
        }
    }

    /**
     * Switches to the main thread before touching the view. A null sequence returns without
     * setting the view or running the callback. Otherwise the drawable gets a loop count of
     * Int.MAX_VALUE and is started before it is set on the view, and then the callback runs if it
     * has not been collected.
     */
    private suspend fun showSequence(
        ivWelcome: ImageView,
        frameSequence: FrameSequence?,
        successCallback: WeakReference<Runnable>
    ) = withContext(Dispatchers.Main) {
        if (frameSequence == null) return@withContext
        val animDrawable = FrameSequenceDrawable(frameSequence)
        animDrawable.setLoopCount(Int.MAX_VALUE)
        animDrawable.start()
        ivWelcome.setImageDrawable(animDrawable)
        successCallback.get()?.run()
    }

    /**
     * Suspends until DownloadCallback resumes it with null on a download error or a failed decode,
     * and with the decoded sequence otherwise.
     */
    private suspend fun fetchSequence(animUrl: String): FrameSequence? =
        suspendCoroutine { continuation ->
            AnimPreloadManager.getInstance().loadWithCallback(
                animUrl,
                DownloadCallback(animUrl, continuation),
                -1L
            )
        }

    private suspend fun preloadResource(animUrl: String): Boolean =
        suspendCoroutine { continuation ->
            AnimPreloadManager.getInstance().loadWithCallback(
                animUrl,
                PreloadResultCallback(continuation),
                -1L
            )
        }

    private class DownloadCallback(
        private val animUrl: String,
        private val continuation: Continuation<FrameSequence?>
    ) : AnimPreloadManager.PreloadCallback {
        /**
         * Logs the URL, error code and exception message both locally and through the remote
         * reporter before resuming with null.
         */
        override fun onError(errorCode: Int, exception: Exception?) {
            EntLogger.instance.log(
                "PgcMicWelcomeRes",
                "加载麦上欢迎资源: 资源($animUrl)下载失败: ($errorCode)${exception?.message}"
            )
            LiveXdcsReporter.postXdcsLog(
                "PgcMicWelcomeResManager",
                "麦上欢迎资源($animUrl)下载失败: ($errorCode)${exception?.message}"
            )
            continuation.resume(null)
        }

        override fun onSuccess() {
            // Decodes before resuming, so the caller receives a ready FrameSequence rather than a
            // file.
            val frameSequence = decodeSequence(animUrl)
            continuation.resume(frameSequence)
        }
    }

    @WorkerThread
    private fun decodeSequence(animUrl: String): FrameSequence? {
        val animFile = AnimFileCache.get(animUrl, -1L)
        return if (animFile != null && animFile.exists()) {
            var inputStream: FileInputStream? = null
            try {
                inputStream = FileInputStream(animFile)
                return FrameSequence.decodeStream(inputStream)
            } catch (throwable: Exception) {
                throwable.printStackTrace()
            } finally {
                // Closes the stream in every case, and close errors are only printed.
                try {
                    inputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            null
        } else null
    }

    /**
     * Maps the outcome to true or false without reading the file, since preloading needs only
     * success.
     */
    private class PreloadResultCallback(
        private val continuation: Continuation<Boolean>
    ) : AnimPreloadManager.PreloadCallback {
        override fun onError(errorCode: Int, exception: Exception?) {
            continuation.resume(false)
        }

        override fun onSuccess() {
            continuation.resume(true)
        }
    }
}
