/*
 * Declares the hook through which the SDK asks its caller to initialize.
 */
package app.livestream

import app.livecall.ResultCallback

/**
 * SDK 需要初始化时的回调入口。
 */
interface InitNeededListener {
    fun onInitNeeded(resultCallback: ResultCallback<Boolean>?)
}
