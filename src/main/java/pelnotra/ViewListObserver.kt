/*
 * Tracks the views in the window manager's global view list by replacing that list, through
 * WindowManagerSpy, with an ObservedViewList that tells every registered ViewListener about
 * changes. create() copies the existing views into the new list and installs it. After that, add
 * reports a view with true and removeAt reports the removed view with false.
 */
package pelnotra

import android.view.View
import windowlistener.ViewListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * View层级列表观察者
 */
class ViewListObserver private constructor() {
    val listeners: CopyOnWriteArrayList<ViewListener> = CopyOnWriteArrayList()
    private val observedViews = ObservedViewList()

    inner class ObservedViewList : ArrayList<View>() {

        // Listeners are called before the view is stored, so they cannot yet find it in the list.
        override fun add(element: View): Boolean {
            for (listener in listeners) {
                listener.onViewChanged(element, true)
            }
            return super.add(element)
        }

        override fun contains(element: View): Boolean {
            return super.contains(element)
        }

        override val size: Int
            get() = super.size

        override fun indexOf(element: View): Int {
            return super.indexOf(element)
        }

        override fun lastIndexOf(element: View): Int {
            return super.lastIndexOf(element)
        }

        override fun remove(element: View): Boolean {
            return super.remove(element)
        }

        override fun removeAt(index: Int): View {
            val removed = super.removeAt(index)
            for (listener in listeners) {
                listener.onViewChanged(removed, false)
            }
            return removed
        }
    }

    companion object {
        /**
         * 开始观察window层级
         */
        fun create(): ViewListObserver {
            val observer = ViewListObserver()
            WindowManagerSpy.swapViews { mViews->
                observer.observedViews.addAll(mViews)
                observer.observedViews
            }
            return observer
        }
    }
}
