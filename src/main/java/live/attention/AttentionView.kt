/*
 * Contract for the attention panel component: load with a completion Runnable, toggle visibility
 * and dark background, and query data and visibility.
 */
package live.attention

import com.obratec.ting.android.live.host.adapter.ValueCallback2

interface AttentionView {
    fun setBlackBackground(black: Boolean)
    fun loadData(callback: Runnable?)
    fun hide()
    fun onPageShow()

    /**
     * 是否有关注数据
     */
    fun hasData(): Boolean
    fun queryVisible(callback: ValueCallback2<Int>)

    /**
     * 手动展示
     */
    fun show()
}
