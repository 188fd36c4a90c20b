/*
 * Wraps a BaseRecyclerAdapter with a preload size of 1 and an onPreload entry that takes a start
 * position.
 */
package app.adapter.loadmore

import com.obratec.ting.android.host.adapter.base.BaseRecyclerAdapter

open class PreloadHelper(private val adapter: BaseRecyclerAdapter<*, *>) {
    private var preloadSize = 1
    fun onPreload(startPos: Int) {
    }
}
