/*
 * The default createPreloadHelper builds a new PreloadHelper for the given adapter, so
 * implementers need no override.
 */
package app.adapter.loadmore

import com.obratec.ting.android.host.adapter.base.BaseRecyclerAdapter

interface PreloadModuleProvider {
    fun createPreloadHelper(baseQuickAdapter: BaseRecyclerAdapter<*, *>): PreloadHelper {
        return PreloadHelper(baseQuickAdapter)
    }

}
