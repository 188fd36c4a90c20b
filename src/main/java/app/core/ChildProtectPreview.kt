package app.core

import androidx.fragment.app.FragmentManager
import app.child.ChildProtectManager
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.fragment.other.ChildProtectDialogFragment

/**
 * Shows the child-protection hint once when a pushed page is opened while minor mode is off.
 * The main screen tells whether it is in front; a request made while it is not is dropped.
 */
object ChildProtectPreview {

    private var dialogVisible = false
    private var shown = false

    fun setDialogVisible(visible: Boolean) {
        dialogVisible = visible
    }

    fun requestPreview(fragmentManager: FragmentManager, id: String?) {
        if (shown || !dialogVisible || fragmentManager.isStateSaved) {
            return
        }
        if (ChildProtectManager.isProtectionEnabled(BaseApplication.getMyApplicationContext())) {
            return
        }
        shown = true
        ChildProtectDialogFragment.newInstance("push_$id")
            .show(fragmentManager, "ChildProtectPreview")
    }

    /** Lets the hint show again. */
    fun reset() {
        shown = false
    }
}
