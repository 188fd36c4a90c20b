/*
 * Process-wide holder of the host fragment, kept weakly, and of two lazily created queues that
 * read that fragment when building their views. bindFragment and unbindFragment must bracket the
 * fragment's lifetime, and showToast forwards only to the top queue.
 */
package app.nordador

import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.live.common.lib.utils.Validatable
import app.config3.SchemeConfig
import java.lang.ref.WeakReference

object ToastHelper {
    private var hostFragment: WeakReference<BaseFragment2>? = null

    @JvmStatic
    fun bindFragment(fragment: BaseFragment2) {
        // Releasing the views makes the next enqueue rebuild them on this fragment's root view.
        hostFragment = WeakReference(fragment)
        toastQueue.releaseView()
        topToastQueue.releaseView()
    }

    private val toastQueueLazy = lazy {
        NordaDorQueue()
    }

    val toastQueue: NordaDorQueue by toastQueueLazy

    private val topToastQueueLazy = lazy {
        TopNordaDorQueue()
    }

    private val topToastQueue: TopNordaDorQueue by topToastQueueLazy

    @JvmStatic
    fun getHostFragment(): WeakReference<BaseFragment2>? {
        return hostFragment
    }

    @JvmStatic
    fun showToast(msg: String?) {
        // With debug mode off, the message is dropped without any fallback.
        if (SchemeConfig.debugMode) {
            // toasts are shown only while a valid room is set
            if (currentRoom != null) {
                if (currentRoom!!.isValid() == false) {
                    return
                }
                topToastQueue.enqueueToast(msg)
            }
        }
    }

    @JvmStatic
    fun unbindFragment() {
        toastQueue.unbind()
        topToastQueue.unbind()
        hostFragment = null
    }

    private var currentRoom: Validatable? = null

    fun setCurrentRoom(room: Validatable?) {
        this.currentRoom = room
    }
}
