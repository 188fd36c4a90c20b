package app.list.state

import android.view.View
import android.view.ViewGroup
import com.obratec.ting.android.host.adapter.base.viewholder.BaseViewHolder

/**
 * Makes the load-more footer row of a list: the row view, and the look of that row in each
 * loading state.
 */
interface ListFooterCreator {
    fun createTextView(parent: ViewGroup): View

    fun loadingView(holder: BaseViewHolder): View

    fun endView(holder: BaseViewHolder): View

    fun noMoreView(holder: BaseViewHolder): View

    fun refreshingView(holder: BaseViewHolder): View
}
