package login

import android.view.View

/**
 * A page that holds a dynamic list as a child (the personal page): the list tells it when the
 * user starts or stops scrolling, and its background is what the list's floating year header
 * copies behind itself.
 */
interface DynamicPageHost {
    fun onListScrollChanged(isScrolling: Boolean)

    /** The view whose background lies behind the list, or null when there is none. */
    fun getBackgroundView(): View?
}
