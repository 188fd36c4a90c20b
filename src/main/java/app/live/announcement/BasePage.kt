/*
 * Shared base for the pages shown in LiveAnnouncementAlbumDialog. It holds the dialog, acts as the
 * click listener that subclasses register on their views, and gives no-op defaults for the
 * dialog's page hooks. dismiss4 closes the dialog and records that through isDismissed.
 */
package app.live.announcement

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obratec.ting.android.common.lib.media.data.MediaDataItem
import com.obratec.ting.android.common.lib.media.data.VideoMediaItem
import com.obratec.ting.android.live.lib.livetopic.LiveAnnouncementAlbumDialog

abstract class BasePage(private val dialog: LiveAnnouncementAlbumDialog) : View.OnClickListener {
    private var dismissed = false
    /**
     * By default a page cannot be cancelled. Subclasses return true to allow it.
     */
    open fun isCancelable(): Boolean {
        return false
    }

    abstract fun createView(inflater: LayoutInflater, container: ViewGroup): View

    open fun onPageShown() {}

    open fun onVideoSelected(videoData: VideoMediaItem) {}
    open fun onMediaSelected(mediaList: List<MediaDataItem>) {}
    open fun onKeyboardChanged(keyboardShow: Boolean) {}
    /**
     * The default returns false, so the back press is not consumed by the page.
     */
    open fun handleBackPressed(): Boolean {
        return false
    }

    /**
     * The flag is set before dialog.finish(), so anything that checks isDismissed while finish
     * runs already sees true.
     */
    fun dismiss4() {
        dismissed = true
        dialog.finish()
    }

    protected val isDismissed: Boolean
        protected get() = dismissed

    fun getDialog(): LiveAnnouncementAlbumDialog {
        return dialog
    }
}
