/*
 * Provides a singleton, created lazily under synchronization on the first getInstance1 call. Its
 * one method flags a playSource of 0 in debug builds by logging the caller's stack and showing a
 * debug toast.
 */
package app.mediapath

import android.util.Log
import app.stats2.ToastUtil
import com.obratec.ting.android.xmutil.Logger

class PlaySourceManager private constructor() {

    companion object {
        /**
         * 懒加载单例对象
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PlaySourceManager()
        }

        /**
         * 获取单例对象
         * @return PlaySourceManager
         */
        @JvmStatic
        fun getInstance1(): PlaySourceManager {
            return lazyInstance.value
        }
    }

    /**
     * debug 下 playSource 为 0 时打印调用堆栈并提示
     */
    fun logPlaySource(playSource: Int) {
        // Release builds and non-zero values return with no effect; the Throwable is never thrown
        // and serves only to capture the current stack trace.
        if (Logger.isDebug && playSource == 0) {
            Logger.w("playSource异常：", Log.getStackTraceString(Throwable("----该路径playSource = 0----")))
            ToastUtil.showDebug("----该路径playSource = 0----")
        }
    }
}
