/*
 * Keeps the float-screen view below the top second header row. After onViewCreated5 it listens to
 * LiveViewPositionManager for that row's position and moves its own top margin on each update. It
 * stops listening in onDetachRoom. Margin changes driven by input state in the base class are
 * ignored, so only position updates move the view.
 */
package app.live.header

import android.view.View
import android.view.ViewGroup
import app.live.position.LiveViewPositionManager
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.lib.entity.LiveViewPositionInfo
import live.room.floatscreen.FloatScreenComponent

/**
 * 直播间顶部第二排Header组件
 * 
 * 核心功能：
 * 1. 订阅 LiveViewPositionManager，接收 type_top_two_header 的位置变化
 * 2. 根据 item.bottom 减去 34dp 动态更新自身 topMargin
 */
class TopTwoHeaderComponent : FloatScreenComponent(), LiveViewPositionManager.PositionListener {
    override fun onPositionChanged(item: LiveViewPositionInfo?) {
        // Null items and items of any other type are ignored.
        if (item == null || item.type != "type_top_two_header") {
            return
        }

        // Nothing changes before the view exists or if its layout params have no margins.
        val view = floatScreenView ?: return
        val layoutParams = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // For example, a bottom of 300px at 3x density gives 300 - 102 = 198px; a bottom above
        // less than 34dp gives a negative margin.
        layoutParams.topMargin = item.bottom - DensityUtils.dp2px(
            BaseApplication.mAppInstance,
            34
        )
        // Setting the params again is what makes the view request a new layout with the changed
        // margin.
        view.layoutParams = layoutParams
    }

    /**
     * 组件创建完成时的回调
     * 在此处注册位置监听器，开始接收位置变化通知
     */
    override fun onViewCreated5(view: View) {
        super.onViewCreated5(view)
        LiveViewPositionManager.getInstance().addListener(this, "type_top_two_header")
    }

    /**
     * 组件销毁时的回调
     * 在此处取消注册监听器
     */
    override fun onDetachRoom() {
        super.onDetachRoom()
        LiveViewPositionManager.getInstance().removeListener(this, "type_top_two_header")
    }

    /**
     * 不随输入状态调整上边距
     */
    override fun updateTopMargin(isInput: Boolean) {
        // 空实现：忽略输入状态变化
    }
}
