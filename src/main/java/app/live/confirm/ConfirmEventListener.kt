/*
 * Confirm dialog callbacks: onConfigure fills params before showing, and the rest report button
 * clicks and dismissal.
 */
package app.live.confirm

/**
 * 所有的二次确认弹窗事件
 */
interface ConfirmEventListener {
    /**
     * 默认的配置
     */
    fun onConfigure(params: SimpleConfirmParams)

    fun onPositiveClicked()

    fun onNegativeClicked()

    fun onCloseClicked()

    fun onDismissed()
}
