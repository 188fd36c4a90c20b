/*
 * Interface for reporting media loading progress as a current count out of a total.
 */
package app.mediacallback

/**
 * 媒体加载进度回调：current / total。
 */
interface Callback {
    fun onLoadProgress(current: Int, total: Int)
}
