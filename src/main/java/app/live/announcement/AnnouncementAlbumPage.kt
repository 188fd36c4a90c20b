/*
 * Shows an announcement's text and its photos and videos as a page inside
 * LiveAnnouncementAlbumDialog. createView inflates the layout and calls initViews, which sets up
 * the text view and the media grid, then calls bindData to fill them from noticeInfo. bindData
 * turns each media entry into a JalvaTraModel, adds it to albumList (the list handed to
 * AlbumAdapter) and tells the adapter about the new rows. Of the adapter's callbacks, only the
 * preview-list one acts, passing the preview to the dialog.
 */
package app.live.announcement

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.jalvatra.AlbumAdapter
import app.livesettings.MediaType2
import app.resources2.DrawableIds
import app.resources2.ViewIds
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.utils.showView
import com.obratec.ting.android.live.lib.liveroomalbum.bean.MediaPreviewData
import com.obratec.ting.android.live.lib.livetopic.LiveAnnouncementAlbumDialog
import com.obratec.ting.android.live.lib.livetopic.bean.JalvaTraModel
import com.obratec.ting.android.live.lib.livetopic.bean.MediaStatus
import com.obratec.ting.android.live.lib.livetopic.bean.NoticeInfo
import com.obratec.ting.android.live.lib.livetopic.view.LiveOneTimeEllipsizeTextView
import grid.spacing.GridSpacingDecoration

/**
 * Page shown by the dialog for one NoticeInfo; it implements AlbumAdapter.AlbumEventListener so
 * the grid can report taps back to it.
 */
class AnnouncementAlbumPage(
    dialog: LiveAnnouncementAlbumDialog,
    private val noticeInfo: NoticeInfo
) : BasePage(dialog), AlbumAdapter.AlbumEventListener {
    private var contentText: LiveOneTimeEllipsizeTextView? = null
    private var albumRecycler: RecyclerView? = null
    private var albumAdapter: AlbumAdapter? = null

    /**
     * This instance is passed to AlbumAdapter when the adapter is built, and bindData fills it
     * afterwards, so both work on the same object.
     */
    private var albumList: MutableList<JalvaTraModel> = ArrayList()

    /**
     * The adapter is created and attached before bindData runs, so the insert notification at the
     * end of bindData reaches it. If the recycler view is missing, albumAdapter stays null and
     * that notification is skipped.
     */
    private fun initViews(view: View) {
        getDialog().setBackground(DrawableIds.livecomm_bg_audit_page)

        // The safe cast leaves contentText null when the view is missing or of another type, and
        // bindData then skips setting the text. The hint collapses the text to three lines.
        contentText = (view.findViewById<View>(ViewIds.live_content) as? LiveOneTimeEllipsizeTextView).also {
            it?.setEllipsizeHint(3, "全文")
        }
        albumRecycler = (view.findViewById<View>(ViewIds.live_album) as? RecyclerView).also {
            it?.let {
                albumAdapter = AlbumAdapter(it, albumList).also { adapter ->
                    adapter.setListener(this@AnnouncementAlbumPage)
                    it.adapter = adapter
                    // The spacing values are given in dp and converted to pixels for the current
                    // screen density.
                    it.addItemDecoration(
                        GridSpacingDecoration(
                            3,
                            DensityUtils.dp2px(BaseApplication.mAppInstance, 4f),
                            DensityUtils.dp2px(BaseApplication.mAppInstance, 4f)
                        )
                    )
                    // With no item animator, RecyclerView shows inserted or changed rows without
                    // animating them.
                    it.itemAnimator = null
                }
            }
        }
        // Runs last, once every view reference above has been assigned.
        bindData()
    }

    private fun bindData() {
        contentText?.setContent(noticeInfo.content)
        albumRecycler?.showView()

        // A null mediaVoList becomes an empty list. Nothing is added, and the notify below covers
        // zero rows.
        noticeInfo.mediaVoList.let {
            albumList.addAll(
                (it ?: emptyList()).map {
                    // Type 2 maps to VIDEO, and any other value maps to PHOTO. A null flashMoment
                    // is treated as false. Every item starts in MediaStatus.DisplayStatus.
                    JalvaTraModel(if (it.type == 2) MediaType2.VIDEO else MediaType2.PHOTO,
                        mediaUploadUrl = it.url,
                        mediaUploadThumbUrl = it.firstFramePic, mediaDuration = it.durationSec,
                        rawMedia = it.rawVideo, status = MediaStatus.DisplayStatus,videoSparked = (it.flashMoment ?: false))
                }
            )
        }
        // The notified range starts at 0 and spans the whole list; for example, four media entries
        // notify positions 0 to 3.
        albumAdapter?.notifyItemRangeInserted(0, albumList.size)
    }

    /**
     * The view is inflated with attachToRoot false, so container only provides layout params and
     * the caller adds the returned view.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.livecomm_dialog_announcement_audit_page, container, false)
            .also { initViews(it) }
    }

    /**
     * This page registers no click listeners of its own, so nothing reaches this method.
     */
    override fun onClick(v: View?) {}
    /**
     * Overrides the base default of false, so this page can be cancelled.
     */
    override fun isCancelable(): Boolean {
        return true
    }

    /**
     * The remove, select, play, reorder, photo-click and add callbacks below do nothing here,
     * because this page only displays media.
     */
    override fun onRemoveItem(position: Int) {
    }

    override fun onSelectItem(position: Int) {
    }

    override fun onPlayVideo(position: Int) {
    }

    override fun onPreviewVideo(position: Int) {
    }

    /**
     * The adapter's preview data and the tapped position are passed unchanged to the dialog's
     * previewMedia.
     */
    override fun onPreviewList(albumList: List<MediaPreviewData>, position: Int) {
        getDialog().previewMedia(albumList, position, false)
    }

    override fun onOrderChanged() {
    }

    override fun onPhotoClick(position: Int) {
    }

    override fun onAddClick() {
    }
}
