package component

import android.view.View

/**
 * Base for helpers that act on one view: bindView hands them the view they work on, release lets
 * it go again. Subclasses read the bound view through rootView, which is null before bindView and
 * after release.
 */
open class BaseStore {

    var rootView: View? = null
        private set

    open fun bindView(view: View) {
        rootView = view
    }

    open fun release() {
        rootView = null
    }
}
