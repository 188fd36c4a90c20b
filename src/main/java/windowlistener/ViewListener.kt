package windowlistener

import android.view.View

/**
 * Told when a window's root view is added to ([added] true) or removed from ([added] false) the
 * window manager's list that pelnotra.ViewListObserver watches.
 */
interface ViewListener {
    fun onViewChanged(view: View, added: Boolean)
}
