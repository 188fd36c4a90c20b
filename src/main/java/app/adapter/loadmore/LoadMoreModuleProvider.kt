/*
 * createLoadMoreModule by default builds a fresh LoadMoreHelper for the adapter passed in.
 */
package app.adapter.loadmore

import com.obratec.ting.android.host.adapter.base.BaseRecyclerAdapter

interface LoadMoreModuleProvider {
    fun createLoadMoreModule(baseQuickAdapter: BaseRecyclerAdapter<*, *>): LoadMoreHelper {
        return LoadMoreHelper(baseQuickAdapter)
    }

}
