/*
 * Lets subclasses implement only configure and onConfirm.
 */
package vellerio

// 取消与销毁回调的空实现
abstract class EmptySimpleConfirmListener : SimpleConfirmListener {

    override fun onDestroy() {
    }

    override fun onCancel() {}
}
