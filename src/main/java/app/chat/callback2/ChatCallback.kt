package app.chat.callback2

/**
 * 请求成功，回调接口，处于加载，请求失败都会调用这个几个方法
 */

interface ChatCallback {
    /**
     * 加载中的状态
     */
    fun onLoading()


    /**
     * 请求成功
     */
    fun onSuccess()

    /**
     * 请求失败
     */
    fun onError()
}
