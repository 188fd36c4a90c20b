package viewext

import android.view.View
import android.view.ViewGroup

/**
 * Lets a view's content draw outside its bounds: turns off child clipping and padding clipping on
 * the view itself (when it is a group) and on its direct parent. Call it once the view is attached,
 * since a detached view has no parent yet.
 */
fun View.setClipDisabled() {
    (this as? ViewGroup)?.let {
        it.clipChildren = false
        it.clipToPadding = false
    }
    (parent as? ViewGroup)?.let {
        it.clipChildren = false
        it.clipToPadding = false
    }
}
