/*
 * Holds a confirm dialog's text and flags; a listener fills it in configure.
 */
package vellerio

import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment

data class SimpleConfirmParams(
    var content: String = "",           // 提示内容
    var negativeBtnContent: String = "",     // 取消按钮文字（默认"取消"）
    var positiveBtnContent: String = "",     // 确认按钮文字（默认"确定"）
    var withCloseButton: Boolean = false,             // 是否显示关闭按钮
    var canceledOnTouchOutside: Boolean = true // 点击外部是否消失
) {
    /**
     * Maps each field onto DialogParams' generic slots: content to name, cancel text to title,
     * confirm text to subtitle, close button to cancelable, and outside touch to
     * cancelOnTouchOutside. SimpleConfirmDialog reads the values back from these same slots.
     */
    fun applyTo(commonDialogParams: LiveBaseDialogFragment.DialogParams) {
        commonDialogParams.name = content
        commonDialogParams.title = negativeBtnContent
        commonDialogParams.subtitle = positiveBtnContent
        commonDialogParams.cancelable = withCloseButton
        commonDialogParams.cancelOnTouchOutside = canceledOnTouchOutside
    }

    /**
     * Lists the same five fields in declaration order.
     */
    override fun toString(): String {
        return "LiveSimpleConfirmDialogParams(content=" + content + ", negativeBtnContent=" + negativeBtnContent +
            ", positiveBtnContent=" + positiveBtnContent + ", withCloseButton=" + withCloseButton +
            ", canceledOnTouchOutside=" + canceledOnTouchOutside + ")"
    }
}
