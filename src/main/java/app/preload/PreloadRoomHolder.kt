/*
 * Room preloader base that delegates to the PreloadSource built by the subclass's createHolder,
 * created on first use of getPreloadView or preLoadRoomRes and reused after that. If createHolder
 * returns null, both calls do nothing.
 */
package app.preload

import android.view.View
import com.obratec.ting.android.xmutil.Logger

/**
 *  直播间资源预加载
 */
abstract class PreloadRoomHolder<out T> : RoomPreloader<T> {
    companion object {
        @JvmStatic
        fun logMessage(msg: String) {
            Logger.d(PreloadRoomHolder::class.java.simpleName, msg)
        }
    }

    /**
     * NONE skips locking; a null result is cached too, so createHolder is not retried.
     */
    private val preloader: PreloadSource<out T>? by lazy(mode = LazyThreadSafetyMode.NONE) { createHolder() }


    override fun getPreloadView(): View? = preloader?.getPreloadRoomRootView()


    abstract fun createHolder(): PreloadSource<out T>?

    override fun canPreload(): Boolean = true

    override fun preLoadRoomRes() {
        preloader?.preLoadRoomRes()
    }
}
