package app.live.confirm

import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment

/**
 * 二次确认弹窗的配置
 * @property title String                  标题
 * @property content String                中间内容
 * @property negativeBtnContent String     负面按钮内容描述
 * @property positiveBtnContent String     正面按钮内容描述
 * @property withCloseButton Boolean       是否带有关闭按钮
 * @property canceledOnTouchOutside Boolean 是否可以外部触摸取消
 * @property widthPercent Float            占用的屏幕百分比
 * @property contentGravity Int            内容的对齐方式
 * @property contentHorizonMargin Int      中间内容的左右边距
 * @property contentSize Int               内容的尺寸
 * @property contentColor Int              内容的颜色
 */
class SimpleConfirmParams (
    var title: String = "",
    var content: String = "",
    var negativeBtnContent: String = "",
    var positiveBtnContent: String = "",
    var withCloseButton: Boolean = false,
    var canceledOnTouchOutside: Boolean = true,
    var widthPercent: Float = 0f, // 占屏幕宽度的百分比，e.g. 0.733 表示占73.3%
    var contentGravity: Int = 0, // 内容的对齐方式
    var contentHorizonMargin: Int = 0, // 左右边距高度
    var contentSize: Int = 0, // 字体尺寸
    var contentColor: Int = 0, // 字体颜色
) {
    /**
     *  将上述的对象的配置拷贝到基础的对象中，用来统一展示
     */
    fun applyTo(commonDialogParams: LiveBaseDialogFragment.DialogParams) {
        // The base params fields are reused under unrelated names; bindViews reads them back with
        // this same mapping.
        commonDialogParams.tag = title
        commonDialogParams.name = content
        commonDialogParams.maxWidth = contentGravity
        // contentSize is copied into minWidth, but bindViews never reads it, so it currently has
        // no effect on the text size.
        commonDialogParams.minWidth = contentSize
        commonDialogParams.minHeight = contentColor
        commonDialogParams.maxHeight = contentHorizonMargin
        commonDialogParams.title = negativeBtnContent
        commonDialogParams.subtitle = positiveBtnContent
        // withCloseButton only toggles the close icon and the side margin width; it does not
        // control back-key dismissal.
        commonDialogParams.cancelable = withCloseButton
        commonDialogParams.cancelOnTouchOutside = canceledOnTouchOutside
    }
}
