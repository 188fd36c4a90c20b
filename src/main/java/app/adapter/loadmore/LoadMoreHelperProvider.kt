/*
 * The default method returns a new LoadMoreHelper bound to the given adapter unless an implementer
 * overrides it.
 */
package app.adapter.loadmore

import com.obratec.ting.android.host.adapter.base.BaseRecyclerAdapter

interface LoadMoreHelperProvider {
    fun createLoadMoreHelper(baseQuickAdapter: BaseRecyclerAdapter<*, *>): LoadMoreHelper {
        return LoadMoreHelper(baseQuickAdapter)
    }

}
