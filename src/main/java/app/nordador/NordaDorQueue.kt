/*
 * Shows messages one at a time in a NordaDorView attached to the host fragment's root view, and
 * holds the rest in arrival order. enqueueToast first makes sure a view is bound, then appends the
 * message and calls showNextToast. The view reports back through NordaDorListener, and
 * onToastDismissed clears the current toast and pulls the next one. Without a bound host fragment,
 * messages go to ToastUtil.showDebug instead. Only unbind, not releaseView, also empties the
 * queue.
 */
package app.nordador

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.config3.SchemeConfig
import app.stats2.ToastUtil
import java.lang.ref.WeakReference

open class NordaDorQueue : NordaDorListener {
    companion object {
        @JvmStatic
        fun logDebug(msg: String) {
            if (SchemeConfig.debugMode) Log.d(
                "NordaDorContextView",
                "NordaDor $msg"
            )
        }

        private val lazyInstance = lazy {
            createInstance()
        }

        private fun createInstance(): NordaDorQueue {
            return NordaDorQueue()
        }

        private val instance: NordaDorQueue by lazyInstance
    }

    /**
     * Returns true when a view can be used. It rebinds when the view was collected, when no host
     * fragment is set, or when the view's parent is not the fragment's current root view (compared
     * by identity).
     */
    private fun ensureViewBound(): Boolean {
        if (viewRef == null || viewRef!!.get() == null || ToastHelper.getHostFragment() == null)
            rebindView()
        else {
            val containerParent: View? = ToastHelper.getHostFragment()?.get()?.getView()
            val parentGroup = viewRef?.get()
                ?.getParentGroup()
            if (containerParent !== parentGroup) {
                rebindView()
            }
        }
        return viewRef?.get() != null
    }

    /**
     * Builds a new view only when the fragment, its root view and canUpdateUi all allow it.
     * Otherwise the reference is dropped, so ensureViewBound returns false.
     */
    private fun rebindView() {
        if (ToastHelper.getHostFragment() != null
            && ToastHelper.getHostFragment()?.get() != null
            && ToastHelper.getHostFragment()?.get()?.getView() != null
            && ToastHelper.getHostFragment()?.get()?.canUpdateUi() != false
        ) {
            // without a context the previous view is kept
            val context = ToastHelper.getHostFragment()?.get()?.getContext()
            if (context != null) {
                viewRef = WeakReference(
                    createView(context)
                )
            }
        } else {
            viewRef = null
        }
    }

    /**
     * Held weakly; once the view is collected, ensureViewBound builds a new one.
     */
    private var viewRef: WeakReference<NordaDorView>? = null

    private val pendingToasts: MutableList<NordaDor> = ArrayList()

    private var currentToast: NordaDor? = null

    private fun showNextToast() {
        if (pendingToasts.isEmpty()) {
            logDebug("runNextToast 队列为空")
            return
        }

        if (currentToast == null) {
            logDebug("runNextToast 当前任务为空，$pendingToasts")
            val view = viewRef?.get() ?: return
            // The head is removed only when nothing is showing and a view exists. With no view,
            // the queue stays intact for a later call.
            currentToast = pendingToasts.removeAt(0)
            view.show(currentToast)
        } else {
            logDebug("runNextToast 当前有任务在进行，等待，$pendingToasts")
        }
    }

    override fun onToastDismissed(toast: NordaDor?, contextView: NordaDorView) {
        currentToast = null
        showNextToast()
    }

    override fun onToastExiting(toast: NordaDor?, contextView: NordaDorView) {
    }

    override fun onToastHoldFinished(toast: NordaDor?, contextView: NordaDorView) {
    }

    override fun onToastEntering(toast: NordaDor?, contextView: NordaDorView) {
    }

    override fun onToastHolding(toast: NordaDor?, contextView: NordaDorView) {
    }

    override fun onToastEntered(toast: NordaDor?, contextView: NordaDorView) {
    }

    /**
     * Stops the animation without a dismissal callback and forgets the view, but keeps the pending
     * toasts and currentToast.
     */
    fun releaseView() {
        logDebug("bindHost")
        if (viewRef != null) {
            viewRef?.get()?.cancelAnimators()
            viewRef = null
        }
    }

    /**
     * Needs the host fragment's root view to be a ViewGroup; subclasses override this to supply a
     * different view type.
     */
    open fun createView(context: Context): NordaDorView = NordaDorView(context)
            .attachTo(ToastHelper.getHostFragment()?.get()?.getView() as ViewGroup)
            .also { it.setListener(this) }

    fun enqueueToast(msg: String?) {
        if (!ensureViewBound()) {
            ToastUtil.showDebug(msg)
            return
        }

        // Drops a message equal to the one now showing, but repeats of queued, not yet shown
        // messages are still added. Example: while "A" shows, "A" is dropped, and "B" sent twice
        // queues two entries.
        if (currentToast == null || currentToast?.message != msg) {
            pendingToasts.add(NordaDor.obtain().apply {
                this.message = msg
            })
            showNextToast()
        }
    }

    fun unbind() {
        logDebug("unBind")
        if (viewRef != null) {
            viewRef?.get()?.cancelAnimators()
            viewRef = null
        }
        pendingToasts.clear()
        currentToast = null
    }
}
