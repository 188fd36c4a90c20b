/*
 * Error page for the announcement dialog, with a cancel button and a retry button. createView
 * inflates the layout and registers the page as the click listener for both buttons. onClick
 * closes the dialog or asks it to load the announcement again.
 */
package app.live.announcement

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resources2.ViewIds
import app.stats2.ClickDebouncer
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.lib.livetopic.LiveAnnouncementAlbumDialog

class AnnouncementErrorPage(dialog: LiveAnnouncementAlbumDialog) :
    BasePage(dialog) {
    private var cancelButton: View? = null
    private var retryButton: View? = null

    /**
     * The page itself is the listener because BasePage implements View.OnClickListener. A missing
     * view is skipped through the safe call.
     */
    private fun initViews(view: View) {
        cancelButton = view.findViewById<View?>(ViewIds.live_topic_cancel).also {
            it?.setOnClickListener(this)
        }
        retryButton = view.findViewById<View?>(ViewIds.tv_error_retry).also {
            it?.setOnClickListener(this)
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.livecomm_dialog_announcement_error_page, container, false)
            .also { initViews(it) }
    }

    /**
     * A click is handled only when ClickDebouncer.onClick(v) returns true. Otherwise it is
     * dropped. A null view matches neither id, so nothing happens.
     */
    override fun onClick(v: View?) {
        if (ClickDebouncer.getInstance()
                .onClick(v)
        ) when (v?.id) {
            ViewIds.live_topic_cancel -> {
                getDialog().dismiss()
            }
            // Retrying hands control back to the dialog, which loads the detail again.
            ViewIds.tv_error_retry -> getDialog().loadAnnouncementDetail()
        }
    }

    /**
     * Unlike the base default, this page can be cancelled.
     */
    override fun isCancelable(): Boolean {
        return true
    }
}
