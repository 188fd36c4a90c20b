package app.combo

import RM.Base.ClickType

/**
 * 连击事件回调
 */
interface ComboClickListener {
    /**
     * 双击开始或者结束的回调
     *
     */
    fun onClickTypeChanged(clickType: ClickType)

    /**
     * 连击状态改变的回调
     *
     */
    fun onDoubleClickingChanged(isDoubleClicking: Boolean)

    /**
     * 是否在双击状态
     *
     */
    fun isDoubleClicking(): Boolean
}
