/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package live.ui.callback

/** 不带参数、无返回值的回调。 */
interface VoidAction {
    fun execute()
}
