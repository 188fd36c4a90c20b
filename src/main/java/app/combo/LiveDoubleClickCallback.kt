package app.combo

import com.obratec.ting.android.live.lib.chatroom.entity.CommonDoubleClickMsg

/**
 * Receives double-click messages and the touch point where the like count should start flying.
 */
interface LiveDoubleClickCallback {
    /**
     * 双击事件的回调
     */
    fun onDoubleClickMessage(doubleClickMsg: CommonDoubleClickMsg)

    /**
     * 点赞数字跟随自己的点击区域飞动
     *
     * @param x /view的x，
     * @param y /view的y，X、Y决定了flyView的初始位置
     * @param isLandController 是否横屏控制器
     */
    fun onDoubleClickAt(x: Float, y: Float, isLandController: Boolean)
}
