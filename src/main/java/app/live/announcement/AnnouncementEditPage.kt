/*
 * Edits a live-room announcement inside its dialog: text plus an album grid of at most 9 photos or
 * videos. albumList is the one model the AlbumAdapter draws, kept as media items followed by a
 * trailing add cell while room remains, and each structural change ends in refreshAddItem. Picked
 * media enter as uploading models and start an upload keyed by mediaId; the dialog's upload
 * callbacks find the model by that id to update status, URLs and progress. Publish and back both
 * hand the text, tagId and only the uploaded media to the dialog; publish refuses while anything
 * still uploads.
 */
package app.live.announcement

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.jalvatra.AlbumAdapter
import app.livesettings.MediaType2
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import com.obratec.ting.android.common.lib.media.data.MediaDataItem
import com.obratec.ting.android.common.lib.media.data.VideoEditInfo
import com.obratec.ting.android.common.lib.media.data.VideoMediaItem
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.lib.liveroomalbum.bean.MediaPreviewData
import com.obratec.ting.android.live.lib.livetopic.LiveAnnouncementAlbumDialog
import com.obratec.ting.android.live.lib.livetopic.bean.DraftInfo
import com.obratec.ting.android.live.lib.livetopic.bean.JalvaTraModel
import com.obratec.ting.android.live.lib.livetopic.bean.MediaInfo
import com.obratec.ting.android.live.lib.livetopic.bean.MediaStatus
import com.obratec.ting.android.live.lib.livetopic.bean.NoticeInfo
import grid.spacing.GridSpacingDecoration
import live.media.upload.MediaUploadManager

/**
 * The announcement editor of LiveAnnouncementAlbumDialog: the text and an album of up to 9 photos
 * or videos. Picked media are uploaded at once (MediaUploadManager; the dialog forwards the upload
 * events here); publish sends the text and the uploaded media, back keeps them as a draft.
 */
class AnnouncementEditPage(dialog: LiveAnnouncementAlbumDialog) : BasePage(dialog),
    AlbumAdapter.AlbumEventListener {

    private var contentEdit: EditText? = null
    private var publishButton: TextView? = null
    private var albumAdapter: AlbumAdapter? = null
    /**
     * Shared with the AlbumAdapter, so it is changed in place and never replaced; add cells are
     * mixed in and filtered out wherever media are counted or sent.
     */
    private val albumList: MutableList<JalvaTraModel> = ArrayList()
    /**
     * Carried unchanged from the shown draft or notice into publish and saveDraft; null when
     * nothing was loaded.
     */
    private var tagId: Long? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.livecomm_dialog_announcement_edit_page, container, false)
        contentEdit = view.findViewById(R.id.live_announcement_edit_content)
        publishButton = view.findViewById<TextView>(R.id.live_announcement_edit_publish)?.also {
            it.setOnClickListener(this)
        }
        view.findViewById<RecyclerView>(R.id.live_announcement_edit_album)?.let { recycler ->
            albumAdapter = AlbumAdapter(recycler, albumList).also { adapter ->
                adapter.setListener(this)
                recycler.adapter = adapter
                adapter.attachRecyclerView(recycler)
            }
            recycler.addItemDecoration(
                GridSpacingDecoration(
                    3,
                    DensityUtils.dp2px(BaseApplication.mAppInstance, 4f),
                    DensityUtils.dp2px(BaseApplication.mAppInstance, 4f)
                )
            )
            recycler.itemAnimator = null
        }
        // Puts the add cell into the still-empty album so the user can start picking media.
        refreshAddItem()
        return view
    }

    /** Fills the editor with a saved draft. */
    fun showDraft(draft: DraftInfo?) {
        fill(draft?.content, draft?.tagId, draft?.mediaVoList)
    }

    /** Fills the editor with the current (published) announcement. */
    fun showNotice(notice: NoticeInfo?) {
        fill(notice?.content, notice?.tagId, notice?.mediaVoList)
    }

    /**
     * Replaces the media, text and tag with stored ones; type 2 is taken as video and any other
     * value as photo. The items are marked as uploaded because they already have server URLs, so
     * publish is not blocked by them.
     */
    private fun fill(content: String?, tag: Long?, media: List<MediaInfo>?) {
        tagId = tag
        contentEdit?.setText(content ?: "")
        // Drops old media but keeps the add cell; refreshAddItem at the end moves it back behind
        // the new items.
        albumList.removeAll { !it.isAddItem() }
        media?.forEach {
            albumList.add(
                JalvaTraModel(
                    if (it.type == 2) MediaType2.VIDEO else MediaType2.PHOTO,
                    mediaUploadUrl = it.url,
                    mediaUploadThumbUrl = it.firstFramePic ?: it.thumbnailUrl,
                    mediaDuration = it.durationSec,
                    rawMedia = it.rawVideo,
                    status = MediaStatus.UploadSucceededStatus
                )
            )
        }
        refreshAddItem()
    }

    fun hideKeyboard() {
        val edit = contentEdit ?: return
        val imm = edit.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(edit.windowToken, 0)
        edit.clearFocus()
    }

    override fun onVideoSelected(videoData: VideoMediaItem) {
        onMediaSelected(listOf(videoData))
    }

    override fun onMediaSelected(mediaList: List<MediaDataItem>) {
        for (item in mediaList) {
            // Example: with 7 media in the album and 5 picked, the first 2 are added and the rest
            // are dropped silently.
            if (mediaCount() >= MAX_MEDIA) break
            val isVideo = item is VideoMediaItem
            val model = JalvaTraModel(
                if (isVideo) MediaType2.VIDEO else MediaType2.PHOTO,
                mediaId = item.mediaId,
                mediaPath = item.mediaPath,
                mediaThumbPath = item.mediaThumbPath,
                mediaDuration = item.mediaDuration,
                status = MediaStatus.UploadingStatus,
                width = item.mediaWidth,
                height = item.mediaHeight
            )
            // Inserts before the trailing add cell; addItemCount is 0 or 1, so a full album simply
            // appends.
            albumList.add(albumList.size - addItemCount(), model)
            startUpload(model, item)
        }
        refreshAddItem()
    }

    private fun startUpload(model: JalvaTraModel, item: MediaDataItem) {
        // mediaId is the key findByMediaId uses to route the dialog's upload events back to this
        // model.
        val id = model.mediaId ?: return
        if (item is VideoMediaItem) {
            // A video without edit info is uploaded with a blank VideoEditInfo.
            val editInfo = item.videoEditInfo ?: VideoEditInfo()
            MediaUploadManager.uploadVideo(id, item.mediaPath, item.mediaThumbPath, editInfo)
        } else {
            MediaUploadManager.uploadImage(id, item.mediaPath)
        }
    }

    fun onMediaUploadSuccess(mediaId: String, rawMedia: Boolean?, url: String, thumbUrl: String) {
        // Events for an id no longer in the album, such as a deleted item, are ignored.
        val model = findByMediaId(mediaId) ?: return
        model.mediaUploadUrl = url
        model.mediaUploadThumbUrl = thumbUrl
        model.rawMedia = rawMedia
        model.updateStatus(MediaStatus.UploadSucceededStatus)
    }

    fun onMediaUploadStatusChanged(mediaId: String, status: MediaUploadManager.UploadStatus, reason: String?) {
        val model = findByMediaId(mediaId) ?: return
        when {
            status == MediaUploadManager.UploadStatus.UPLOADING -> model.updateStatus(MediaStatus.UploadingStatus)
            status == MediaUploadManager.UploadStatus.SUCCEED -> model.updateStatus(MediaStatus.UploadSucceededStatus)
            // Any failed status marks the item failed; the reason, when given, is shown as a
            // toast. Other statuses leave the model unchanged.
            MediaUploadManager.run { status.isFailedStatus() } -> {
                model.updateStatus(MediaStatus.UploadFailedStatus)
                if (!reason.isNullOrEmpty()) {
                    ToastUtil.showToast(reason)
                }
            }
        }
    }

    fun onMediaUploadProgress(mediaId: String, progress: Int) {
        findByMediaId(mediaId)?.updateUploadProgress(progress)
    }

    /** Removes the album item the preview deleted (by its uploaded or local path). */
    fun deleteAlbumItemByUrl(url: String) {
        // Matches the uploaded URL or the local path, since the preview may show either; only the
        // first match is removed.
        val index = albumList.indexOfFirst { !it.isAddItem() && (it.mediaUploadUrl == url || it.mediaPath == url) }
        if (index >= 0) {
            albumList.removeAt(index)
            refreshAddItem()
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.live_announcement_edit_publish) {
            publish()
        }
    }

    private fun publish() {
        // Blocks publishing while any item is still uploading, so its media are not left out of
        // the announcement.
        if (albumList.any { it.statusValue == MediaStatus.UploadingStatus }) {
            ToastUtil.showToast("媒体上传中，请稍后发布")
            return
        }
        val content = contentEdit?.text?.toString()?.trim() ?: ""
        // Needs text or at least one media item; whitespace-only text counts as empty.
        if (TextUtils.isEmpty(content) && mediaCount() == 0) {
            ToastUtil.showToast("请输入公告内容")
            return
        }
        hideKeyboard()
        // Only items with an uploaded URL are sent, so failed uploads are left out; dismiss4 is
        // passed as the callback.
        getDialog().publishAnnouncement(content, tagId, uploadedMedia()) { dismiss4() }
    }

    /** Back keeps what was written as a draft (nothing written: the dialog just closes). */
    override fun handleBackPressed(): Boolean {
        val content = contentEdit?.text?.toString()?.trim() ?: ""
        // Returning false leaves the back press to the default handling when there is nothing to
        // keep.
        if (TextUtils.isEmpty(content) && mediaCount() == 0) {
            return false
        }
        hideKeyboard()
        // Consumes the back press and stores the text and uploaded media through the dialog.
        getDialog().saveDraft(content, tagId, uploadedMedia()) { dismiss4() }
        return true
    }

    /**
     * Mirrors fill: video becomes type 2 and photo type 1, and only videos get their thumbnail as
     * firstFramePic.
     */
    private fun uploadedMedia(): List<MediaInfo> = albumList
        .filter { !it.isAddItem() && !it.mediaUploadUrl.isNullOrEmpty() }
        .map {
            MediaInfo(
                type = if (it.itemType == MediaType2.VIDEO) 2 else 1,
                url = it.mediaUploadUrl,
                thumbnailUrl = it.mediaUploadThumbUrl,
                firstFramePic = if (it.itemType == MediaType2.VIDEO) it.mediaUploadThumbUrl else null,
                thumbnailFirstFramePic = null,
                durationSec = it.mediaDuration,
                flashMoment = false,
                auditPassed = null,
                rawVideo = it.rawMedia
            )
        }

    private fun findByMediaId(mediaId: String): JalvaTraModel? = albumList.firstOrNull { it.mediaId == mediaId }

    /**
     * The media count ignores the add cell; it is the figure the 9-item limit and the picker's
     * remaining slots are based on.
     */
    private fun mediaCount(): Int = albumList.count { !it.isAddItem() }

    private fun addItemCount(): Int = albumList.count { it.isAddItem() }

    /** Keeps one "add" cell at the end while fewer than 9 media are in the album. */
    private fun refreshAddItem() {
        // Example: with 8 media an add cell is appended; with 9 none is, so the grid shows no add
        // button.
        albumList.removeAll { it.isAddItem() }
        if (mediaCount() < MAX_MEDIA) {
            albumList.add(JalvaTraModel(MediaType2.ADD))
        }
        albumAdapter?.notifyDataSetChanged()
    }

    override fun onRemoveItem(position: Int) {
        removeAt(position)
    }

    override fun onSelectItem(position: Int) {
        removeAt(position)
    }

    private fun removeAt(position: Int) {
        val item = albumList.getOrNull(position) ?: return
        // The add cell cannot be removed; a stale position past the end is ignored as well.
        if (item.isAddItem()) return
        albumList.removeAt(position)
        refreshAddItem()
    }

    override fun onPlayVideo(position: Int) {
        previewAt(position)
    }

    override fun onPreviewVideo(position: Int) {
        previewAt(position)
    }

    override fun onPhotoClick(position: Int) {
        previewAt(position)
    }

    private fun previewAt(position: Int) {
        // The preview only shows uploaded items, so positions are mapped into that filtered list.
        // Example: album [uploading, A, B, add], tapping position 2 opens B at index 1; tapping
        // the uploading item opens nothing.
        val media = albumList.filter { !it.isAddItem() && !it.mediaUploadUrl.isNullOrEmpty() }
        val item = albumList.getOrNull(position) ?: return
        val index = media.indexOf(item)
        if (index < 0) return
        onPreviewList(media.map {
            MediaPreviewData(
                if (it.itemType == MediaType2.VIDEO) app.live.model.MediaType2.VIDEO else app.live.model.MediaType2.PHOTO,
                it.mediaUploadUrl ?: "",
                ""
            )
        }, index)
    }

    override fun onPreviewList(list: List<MediaPreviewData>, position: Int) {
        getDialog().previewMedia(list, position, true)
    }

    /**
     * After a drag the add cell may sit among the media, so it is moved back to the end.
     */
    override fun onOrderChanged() {
        refreshAddItem()
    }

    override fun onAddClick() {
        hideKeyboard()
        // Example: 4 media leave 9 − 4 = 5 slots for the picker.
        getDialog().openMediaPicker(MAX_MEDIA - mediaCount(), true)
    }

    companion object {
        /**
         * Shared limit for picking, the add cell and the picker's slot count.
         */
        private const val MAX_MEDIA = 9
    }
}
