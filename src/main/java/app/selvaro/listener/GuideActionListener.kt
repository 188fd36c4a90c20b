package app.selvaro.listener

/**
 * Callbacks a guide uses to report how the user ended it.
 */
interface GuideActionListener {
    /***
     * 点击了结果
     * @param isRefuse 是否拒绝
     */
    fun onResult(isRefuse: Boolean)

    /**
     * Closed without choosing a result.
     */
    fun onClose()
    /**
     * Dismissed because time ran out.
     */
    fun onTimeout()
}
