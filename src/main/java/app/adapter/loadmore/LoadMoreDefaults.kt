/*
 * Holds the shared default footer creator, readable statically from Java and assignable only here.
 */
package app.adapter.loadmore

import app.list.state.ListFooterCreator
import app.list.state.ListFooterViewCreator

object LoadMoreDefaults {
    @JvmStatic
    var defaultLoadMoreView: ListFooterCreator = ListFooterViewCreator()
        private set
}
