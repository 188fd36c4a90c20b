/*
 * Empty negative, close and dismiss callbacks; subclasses must still implement configure and
 * positive.
 */
package app.live.confirm

/**
 * 所有的二次确认弹窗事件-的空实现
 *
 */
abstract class ConfirmEventAdapter : ConfirmEventListener {

    override fun onNegativeClicked() {}

    override fun onDismissed() {}

    override fun onCloseClicked() {}
}
