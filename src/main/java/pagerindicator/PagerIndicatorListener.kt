package pagerindicator

import android.view.View

/**
 * 轮播页指示器：轮播容器把它的视图加到自己身上，并在翻页时告知真实条目数和当前位置。
 */
interface PagerIndicatorListener {

    fun getIndicatorView(): View

    fun updatePosition(itemCount: Int, currentPosition: Int)
}
