/*
 * Runs a post editor where the user writes text and attaches photos or a single video, then
 * publishes them through DynamicRequest. Media chosen in DynamicMediaMultiPickFragment comes back
 * through dispatch and is turned into album items that start uploading right away under fresh UUID
 * ids. MediaUploadManager listener callbacks then find those items by id and write back progress,
 * status and uploaded urls. Photos live in mediaList, which is shared with the grid adapter and
 * ends in an add tile managed by syncAddItem; the one video lives in videoModel. Drafts are
 * restored in loadData and saved or cleared per user id through the exit dialog.
 */
package com.obratec.ting.android.dynamic.fragment

import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dynamic.album.DynamicAlbumAdapter
import dynamic.DynamicRequest
import com.obratec.ting.android.common.lib.media.MediaItemFilterConfig
import com.obratec.ting.android.common.lib.media.data.MediaDataItem
import com.obratec.ting.android.common.lib.media.data.PhotoMediaItem
import com.obratec.ting.android.common.lib.media.data.VideoEditInfo
import com.obratec.ting.android.common.lib.media.data.VideoMediaItem
import com.obratec.ting.android.R
import com.obratec.ting.android.dynamic.model.DynamicNode
import com.obratec.ting.android.dynamic.model.LamiaDynamicListItem
import com.obratec.ting.android.dynamic.view.DynamicInputLayout
import com.obratec.ting.android.dynamic.view.DynamicVideoUploadView
import com.obratec.ting.android.dynamic.view.DynamicVoiceView
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.MainApplication
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction
import com.obratec.ting.android.host.view.other.EmotionSelector
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.common.lib.utils.applyStatusBarPadding
import com.obratec.ting.android.live.lib.liveroomalbum.LiveMediaPreviewFragment
import com.obratec.ting.android.live.lib.liveroomalbum.bean.MediaPreviewData
import com.obratec.ting.android.live.lib.livetopic.bean.MediaStatus
import com.obratec.ting.android.live.lib.livetopic.bean.JalvaTraModel
import com.obratec.ting.android.xmutil.Logger
import app.abtest.ConfigCenterImpl
import grid.spacing.GridSpacingDecoration
import app.live.confirm.ConfirmEventAdapter
import app.live.confirm.SimpleConfirmDialog
import app.live.confirm.SimpleConfirmParams
import app.chat.message.ReflectiveDispatcher
import app.dynamic.time.DraftStore
import app.ui.util.EmotionUtil
import app.ui.util.KeyboardUtils
import app.livesettings.MediaType2 as AlbumItemType
import org.json.JSONObject
import app.live.model.MediaType2 as PreviewMediaType
import callback.ResultCallback
import app.live.res7.ColorIds
import app.live.res7.DrawableIds
import app.live.res7.LiveViewIds
import live.media.upload.MediaUploadManager
import live.media.upload.MediaUploadManager.UploadStatus
import login.UserInfoManager
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import java.util.UUID

/**
 * 动态编辑页。
 */
class DynamicEditFragment : BaseFragment2(), DynamicAlbumAdapter.AlbumEventListener,
    ReflectiveDispatcher {

    /**
     * Limits used when picking and uploading videos: duration bounds in seconds and a maximum size
     * in megabytes. loadVideoFilterRange builds it, and it feeds both the picker filter and the
     * upload calls.
     */
    private data class VideoFilterRange(
        val minSec: Int,
        val maxSec: Int,
        val maxSizeMb: Int
    )

    private lateinit var titleBarView: View
    private lateinit var inputEtView: EditText
    private lateinit var publishView: Button
    private lateinit var closeView: ImageView
    private lateinit var recordIv: ImageView
    private lateinit var emotionIv: ImageView
    private lateinit var voiceView: DynamicVoiceView
    private lateinit var videoView: DynamicVideoUploadView
    private var wordCountView: TextView? = null
    private var scrollView: NestedScrollView? = null
    private var bottomSpaceView: View? = null
    private var albumRecycler: RecyclerView? = null
    private var mediaAdapter: DynamicAlbumAdapter? = null
    /**
     * The single add-tile instance. syncAddItem inserts and removes this same object, and
     * isAddItem tells it apart from real media.
     */
    private val addItem = JalvaTraModel(AlbumItemType.ADD)
    /**
     * Passed by reference to DynamicAlbumAdapter in initAlbum, so every in-place change here must
     * be followed by a notify call on mediaAdapter. It starts out holding only the add tile.
     */
    private var mediaList: MutableList<JalvaTraModel> = mutableListOf(addItem)
    /**
     * Grid position recorded by onPhotoClicked. While it is set, the next picker result replaces
     * that item instead of appending. handleMediaResult clears it after a replacement or on an
     * empty result.
     */
    private var pendingIndex: Int? = null
    /**
     * The one selected video, kept outside mediaList. While it is non-null, refreshVideoView shows
     * videoView instead of the grid, and syncAddItem removes the add tile.
     */
    private var videoModel: JalvaTraModel? = null
    /**
     * Set by requestVideoPick so that handleMediaResult uses only the first picked item to replace
     * the current video.
     */
    private var pendingVideoPick = false
    private var inputLayout: DynamicInputLayout? = null
    /**
     * True only while restoreDraft runs; saveDraft returns early while it is set.
     */
    private var restoringDraft = false
    /**
     * Stops the exit dialog from opening twice. It is reset in onDismissed, and while it is true
     * onBackPressed falls through to the default behaviour.
     */
    private var exitShown = false
    /**
     * Set after a successful publish so that onBackPressed skips the unsaved-content check.
     */
    private var published = false
    /**
     * Reentrancy guard for afterTextChanged. setEmotionSpans edits the same Editable, which can
     * fire the watcher again.
     */
    private var textMuted = false
    private val dynamicApi = DynamicRequest()

    /**
     * 图片/视频上传状态监听器，服务于本页对应的媒体项。
     */
    private val uploadCallback =
        object : MediaUploadManager.MediaListener {
            override fun onUploadSucceeded(
                mediaId: String,
                rawMedia: Boolean?,
                uploadedUrl: String,
                uploadedThumbUrl: String,
                uploadId: Long?
            ) {
                // uploadId is dropped; items are matched by mediaId alone.
                updateMediaUploadResult(mediaId, rawMedia, uploadedUrl, uploadedThumbUrl)
            }

            override fun onUploadStatus(mediaId: String, uploadStatus: UploadStatus, reason: String?) {
                updateMediaStatus(mediaId, uploadStatus, reason)
            }

            override fun onUploadProgress(mediaId: String, progress: Int) {
                updateMediaProgress(mediaId, progress)
            }
        }

    /**
     * 预览已选中的视频。
     */
    private fun previewVideo() {
        // Builds a one-entry preview only if the video has a non-blank uploaded url. The cover
        // falls back from the uploaded thumb url to the local thumb path, and if either the url or
        // both covers are blank the method returns without showing anything.
        val list =
            mutableListOf(
                MediaPreviewData(
                    PreviewMediaType.VIDEO,
                    videoModel?.mediaUploadUrl?.takeIf { !it.isBlank() } ?: return,
                    videoModel?.mediaUploadThumbUrl?.takeIf { !it.isBlank() }
                        ?: videoModel?.mediaThumbPath?.takeIf { !it.isBlank() }
                        ?: return
                )
            )
        LiveMediaPreviewFragment.createAndShow(
            childFragmentManager,
            list,
            0,
            true,
            object : LiveMediaPreviewFragment.InteractListener {
                override fun onMediaDeleted(mediaUrl: String) {
                    // Clears the video only if the deleted url still matches the current video, so
                    // a video swapped in the meantime is left alone.
                    if (mediaUrl == videoModel?.mediaUploadUrl) {
                        clearVideo()
                    }
                }
            },
            false,
            false
        )
    }

    /**
     * Checks run in a fixed order: over-limit text, any item still uploading, any failed or
     * custom-status item, then no content at all. Each failing check shows a toast and returns
     * before any request is sent.
     */
    private fun publish() {
        val text =
            inputEtView.text?.toString()?.trim()
        // The length limit is enforced only when there is non-blank text; inputLayout decides what
        // counts as over the limit.
        if (!text.isNullOrBlank() && inputLayout?.isOverLimit() == true) {
            ToastUtil.showFailToast(getString(R.string.live_dynamic_publish_hint_overflow))
            return
        }
        // Copies mediaList so that adding the video does not change the adapter's list. The add
        // tile comes along too, but its ADD type never matches the PHOTO or VIDEO filters below.
        val allMedia = ArrayList<JalvaTraModel>(mediaList)
        videoModel?.let { allMedia.add(it) }
        if (
            allMedia.any {
                it.statusValue is MediaStatus.UploadingStatus
            }
        ) {
            ToastUtil.showFailToast(getString(R.string.live_dynamic_publish_hint_uploading))
            return
        }
        if (
            allMedia.any {
                it.statusValue is MediaStatus.UploadFailedStatus ||
                        it.statusValue is MediaStatus.CustomStatus
            }
        ) {
            ToastUtil.showFailToast(getString(R.string.live_dynamic_publish_hint_upload_failed))
            return
        }
        // Only items whose upload succeeded become nodes; at this point the earlier checks have
        // already rejected uploading and failed items.
        val mediaListSuccess =
            allMedia.filter {
                it.statusValue is MediaStatus.UploadSucceededStatus
            }
        val pictures =
            mediaListSuccess
                .filter { it.itemType == AlbumItemType.PHOTO }
                .mapNotNull {
                    // A succeeded photo with a blank uploaded url is dropped without a message.
                    val url = it.mediaUploadUrl?.takeIf { u -> !u.isBlank() } ?: return@mapNotNull null
                    // Dimensions come from the local file and are 0,0 when it cannot be read.
                    val size = readImageSize(it.mediaPath)
                    DynamicNode.PictureNode(url,  size.first, size.second)
                }
        val videos =
            mediaListSuccess
                .filter { it.itemType == AlbumItemType.VIDEO }
                .mapNotNull {
                    val url = it.mediaUploadUrl?.takeIf { u -> !u.isBlank() } ?: return@mapNotNull null
                    // Width and height already stored on the item win. The file metadata is read
                    // only when either value is zero or negative, for example a draft video whose
                    // size could not be filled earlier.
                    val size =
                        if (it.width > 0 && it.height > 0) {
                            Pair(it.width, it.height)
                        } else {
                            readVideoSize(it.mediaPath)
                        }
                    // Missing duration becomes 0, missing rawMedia becomes false, and a blank
                    // thumb url is sent as null.
                    DynamicNode.VideoNode(
                        url,
                        it.mediaDuration ?: 0,
                        it.rawMedia ?: false,
                        it.mediaUploadThumbUrl?.takeIf { thumb ->
                            !thumb.isBlank()
                        },
                        size.first,
                        size.second
                    )
                }
        if (text.isNullOrBlank() && pictures.isEmpty() && videos.isEmpty()) {
            ToastUtil.showFailToast(getString(R.string.live_dynamic_publish_hint_empty))
            return
        }
        // Disabled so the user cannot submit twice while the request runs. onError turns it back
        // on; on success the fragment finishes instead.
        publishView.isEnabled = false
        dynamicApi.createDynamic(
            if (!text.isNullOrBlank()) text else null,
            pictures,
            videos,
            object : ResultCallback<LamiaDynamicListItem> {
                override fun onSuccess(result: LamiaDynamicListItem?) {
                    // The draft is deleted even when the UI is already gone, so a published post
                    // is never restored as a draft.
                    deleteDraft()
                    if (canUpdateUi()) {
                        inputLayout?.hide()
                        ToastUtil.showToast("动态成功发布")
                        published = true
                        // Records update_dynamic_list = true in this fragment's arguments bundle,
                        // creating the bundle if there is none, before finishing.
                        markUpdateDynamicList()
                        // Finishing is posted to the view's queue so it runs after this callback
                        // has returned.
                        view?.post { finishFragment() }
                    }
                }

                // Any error re-enables publishing. The server message is shown if there is one,
                // otherwise a generic retry message.
                override fun onError(code: Int, message: String?) {
                    publishView.isEnabled = true
                    ToastUtil.showFailToast(message ?: "发布失败，请稍后重试")
                }
            }
        )
    }

    /**
     * Reads a JSON string from the config centre, with defaults of 10 s, 300 s and 100 MB. optInt
     * falls back per field, and a parse error falls back to all defaults. An invalid combination
     * also falls back to all defaults; for example {"video_max_sec":5} gives min 10 and max 5,
     * which fails maxSec > minSec.
     */
    private fun loadVideoFilterRange(): VideoFilterRange {
        val default = VideoFilterRange(10, 300, 100)
        val config =
            ConfigCenterImpl.getInstance()
                .getStringOrDefault("live", "feed_media_update_config", "")
        if (config.isNullOrBlank()) {
            return default
        }
        val range =
            try {
                val json = JSONObject(config)
                VideoFilterRange(
                    json.optInt("video_min_sec", 10),
                    json.optInt("video_max_sec", 300),
                    json.optInt("video_max_size", 100)
                )
            } catch (e: Exception) {
                Logger.d(TAG, "parse feed_media_update_config fail: $e")
                return default
            }
        if (
            range.minSec <= 0 ||
            range.maxSec <= range.minSec ||
            range.maxSizeMb <= 0
        ) {
            Logger.d(TAG, "invalid feed_media_update_config: $range, fallback to $default")
            return default
        }
        return range
    }

    /**
     * Shows either the video card or the photo grid, never both, based only on whether videoModel
     * is set.
     */
    private fun refreshVideoView() {
        if (videoModel != null) {
            ViewUtils.showViews(videoView)
            ViewUtils.hideViews(albumRecycler)
        } else {
            ViewUtils.showViews(albumRecycler)
            ViewUtils.hideViews(videoView)
        }
    }

    /**
     * Positions outside mediaList are ignored. The upload is cancelled before removal because
     * cancelMediaUpload reads the item's status.
     */
    private fun removeMediaAt(position: Int) {
        if (position >= 0 && position < mediaList.size) {
            val m = mediaList[position]
            cancelMediaUpload(m)
            mediaList.removeAt(position)
            // Removing a photo can bring the add tile back. For example, with 9 photos and no
            // tile, removing one leaves 8, so syncAddItem appends the tile and the whole grid is
            // refreshed instead of a single removal.
            val updated = syncAddItem()
            if (updated) {
                mediaAdapter?.notifyDataSetChanged()
            } else {
                mediaAdapter?.notifyItemRemoved(position)
            }
            updatePublishState()
        }
    }

    /**
     * Does nothing without a context or a saved draft. The cursor position is clamped to the text
     * actually in the field, in case it differs in length from the draft content.
     */
    private fun restoreDraft() {
        val context = getContext() ?: return
        val draft = DraftStore.loadDraft(context, getUserId()) ?: return
        restoringDraft = true
        try {
            inputEtView.setText(draft.content)
            inputEtView.setSelection(
                draft.content.length.coerceAtMost(
                    inputEtView.text?.length ?: 0
                )
            )
            // The clear also removes the add tile; syncAddItem adds it back after the photos are
            // refilled.
            mediaList.clear()
            videoModel = null
            val draftList = draft.photos.mapNotNull { DraftStore.toAlbumModel(it) }
            // Only the first draft video is kept, and photos are capped at 9. The video gets its
            // size filled from local metadata if the draft had none.
            val draftVideo = draftList.firstOrNull { it.itemType == AlbumItemType.VIDEO }
            if (draftVideo != null) {
                videoModel = draftVideo
                fillVideoSize(draftVideo)
            }
            val draftPhotos = draftList.filter { it.itemType == AlbumItemType.PHOTO }.take(9)
            draftPhotos.forEach { mediaList.add(it) }
            syncAddItem()
            mediaAdapter?.notifyDataSetChanged()
            videoView.bindModel(videoModel)
            refreshVideoView()
            (draftPhotos + listOfNotNull(videoModel))
                .filter {
                    it.statusValue is MediaStatus.UploadingStatus
                }
                .forEach { startUpload(it) }
        } finally {
            // Reset in finally so that an exception during restore cannot block later saves.
            restoringDraft = false
        }
    }

    /**
     * Skipped while a draft is being restored. Photos are saved in any upload state, but a video
     * is saved only once its upload has succeeded. Text is trimmed, and empty text with nothing
     * saveable clears the stored draft.
     */
    private fun saveDraft() {
        val context = getContext() ?: MainApplication.getInstance().applicationContext
        if (restoringDraft) {
            return
        }
        val content = inputEtView.text?.toString()?.trim().orEmpty()
        val media =
            (mediaList.filter { !it.isAddItem() } + listOfNotNull(videoModel))
                .filter {
                    it.itemType != AlbumItemType.VIDEO || isVideoUploaded(it)
                }
        val photos = media.mapNotNull { DraftStore.toDraftPhoto(it) }
        if (content.isEmpty() && photos.isEmpty()) {
            DraftStore.clearDraft(context, getUserId())
        } else {
            DraftStore.saveDraft(
                context,
                getUserId(),
                DraftStore.Draft(content, photos)
            )
        }
    }

    /**
     * Cancels the previous video's upload only when a different instance replaces it. Setting
     * videoModel makes syncAddItem remove the add tile, so the grid is refreshed only when that
     * tile was actually present.
     */
    private fun setVideo(item: JalvaTraModel) {
        videoModel?.let {
            if (it !== item) {
                cancelMediaUpload(it)
            }
        }
        videoModel = item
        fillVideoSize(item)
        videoView.bindModel(item)
        val updated = syncAddItem()
        if (updated) {
            mediaAdapter?.notifyDataSetChanged()
        }
        refreshVideoView()
        updatePublishState()
    }

    private fun initAlbum() {
        val recycler = albumRecycler ?: return
        // A 3-column grid over the shared mediaList. The decoration gets the column count and 4 dp
        // values converted to pixels.
        recycler.layoutManager = GridLayoutManager(recycler.context, 3)
        val adapter = DynamicAlbumAdapter(recycler, mediaList, false)
        mediaAdapter = adapter
        adapter.setEventListener(this)
        recycler.adapter = adapter
        val spacing =
            DensityUtils.toPx(
                BaseApplication.mAppInstance,
                4f
            )
        recycler.addItemDecoration(
            GridSpacingDecoration(
                3,
                spacing,
                DensityUtils.toPx(
                    BaseApplication.mAppInstance,
                    4f
                )
            )
        )
        // Turns off item animations. The code often replaces the whole data set with
        // notifyDataSetChanged.
        recycler.itemAnimator = null
    }

    private fun bindListeners() {
        // Debounced. With unsaved text or media the exit dialog decides between saving and
        // deleting the draft; otherwise the fragment closes at once.
        closeView.setOnClickListener {
            if (ClickDebouncer.getInstance().onClick(it)) {
                if (hasUnsavedContent()) {
                    showExitDialog()
                } else {
                    finishFragment()
                }
            }
        }
        publishView.setOnClickListener {
            if (ClickDebouncer.getInstance().onClick(it)) {
                publish()
            }
        }
        recordIv.setOnClickListener {
            inputLayout?.showRecordLayout()
        }
        emotionIv.setOnClickListener {
            inputLayout?.showEmotionLayout()
        }
        inputEtView.setOnClickListener {
            inputLayout?.showSoftInput()
        }
        inputLayout?.setInsertEmotionListener { tag, image ->
            EmotionUtil.getInstance().insertEmotionImage(inputEtView, tag, image)
        }
        // A recorded clip hides both the grid and the video card. The voice view's close action in
        // initViews calls refreshVideoView to bring the right one back.
        inputLayout?.setInsertRecordListener { url, msec ->
            ViewUtils.hideViews(albumRecycler, videoView)
            ViewUtils.showViews(voiceView)
            voiceView.setVoiceResource(url, msec)
        }
        // Asks for RECORD_AUDIO through the host permission flow and relays the result to the
        // record panel through MediaPickPermissionCallback.
        inputLayout?.setRequestRecordPermissionCallback { callback ->
            val permissions = linkedMapOf("android.permission.RECORD_AUDIO" to R.string.host_voice_wake_deny_record_perm)
            checkPermission(permissions, MediaPickPermissionCallback(callback))
        }
    }

    private fun bindInputWatcher() {
        // The word count and publish alpha are updated on every edit, before emotion spans are
        // applied.
        inputLayout?.bindEditText(inputEtView)
        inputEtView.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        updateWordCount(it.toString())
                        if (!textMuted) {
                            textMuted = true
                            EmotionUtil.getInstance()
                                .setEmotionSpans(s, s)
                            textMuted = false
                        }

                        // The spacer grows with the text length. For example, 200 characters give
                        // a height of 20 px and a bottom margin of 100 px.
                        bottomSpaceView?.layoutParams?.apply {
                            height = (it.toString().length * 0.1f).toInt()
                        }
                        (bottomSpaceView?.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                            (it.toString().length * 0.5f).toInt()
                        // Assigning the same params object again makes the view pick up the
                        // changed height and margin.
                        bottomSpaceView?.layoutParams = bottomSpaceView?.layoutParams
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            }
        )
    }

    private fun registerDraftListener() {
        // Paired with removeListener in onDestroy. Until then, upload events for any mediaId reach
        // this fragment, and ids that match no item are ignored.
        MediaUploadManager.addListener(uploadCallback)
    }

    private fun markUpdateDynamicList() {
        if (arguments == null) {
            arguments = Bundle()
        }
        arguments?.putBoolean("update_dynamic_list", true)
    }

    /**
     * Returns early if the dialog is already shown or the fragment has no activity. The negative
     * button deletes the draft and exits, the positive button saves the draft and exits, and
     * touching outside does not cancel the dialog.
     */
    private fun showExitDialog() {
        if (exitShown) {
            return
        }
        val activity = getActivity() ?: return
        exitShown = true
        SimpleConfirmDialog.create(
            activity,
            childFragmentManager,
            object : ConfirmEventAdapter() {
                override fun onNegativeClicked() {
                    deleteDraft()
                    finishFragment()
                }

                override fun onPositiveClicked() {
                    saveDraft()
                    finishFragment()
                }

                override fun onDismissed() {
                    // Runs after either button as well, so exitShown goes back to false whenever
                    // the dialog goes away.
                    exitShown = false
                }

                override fun onConfigure(params: SimpleConfirmParams) {
                    params.title = getString(R.string.live_dynamic_draft_exit_title)
                    params.content = ""
                    params.negativeBtnContent =
                        getString(R.string.live_dynamic_draft_exit_negative)
                    params.positiveBtnContent =
                        getString(R.string.live_dynamic_draft_exit_positive)
                    params.withCloseButton = true
                    params.canceledOnTouchOutside = false
                    params.widthPercent = 0.85f
                }
            }
        )
    }

    /**
     * Keeps the rule that the add tile exists exactly when there is no video and fewer than 9 real
     * photos. It returns true only when it changed the list, and callers use that to choose a full
     * refresh. For example, with no video, 8 photos and no tile, it appends the tile; once a video
     * is set, it removes the tile from wherever it is.
     */
    private fun syncAddItem(): Boolean {
        val selected = videoModel == null && mediaList.count { !it.isAddItem() } < 9
        val index = mediaList.indexOfFirst { it.isAddItem() }
        if (selected && index < 0) {
            mediaList.add(addItem)
            return true
        }
        if (!selected && index >= 0) {
            mediaList.removeAt(index)
            return true
        }
        return false
    }

    /**
     * Hidden below 450 characters. From 450 to 500 it shows the characters left in grey; above 500
     * it shows the overflow in red. For example, 470 gives "还能写30个字" and 512 gives "已超出12个字". A
     * missing view skips the publish-state update too.
     */
    private fun updateWordCount(text: String) {
        val view: TextView = wordCountView?:return
        val count = text.length
        if (count > 0) {
            if (count >= 450) {
                view.visibility = View.VISIBLE
                if (count <= 500) {
                    view.text = "还能写" + (500 - count) + "个字"
                    view.setTextColor(
                        ContextCompat.getColor(
                            context
                                ?: MainApplication.getInstance().application,
                            ColorIds
                                .live_color_8d8d91
                        )
                    )
                } else {
                    view.text = "已超出" + (count - 500) + "个字"
                    view.setTextColor(
                        ContextCompat.getColor(
                            context
                                ?: MainApplication.getInstance().application,
                            ColorIds
                                .host_color_F54A45
                        )
                    )
                }
            } else {
                view.visibility = View.GONE
            }
        } else {
            view.visibility = View.GONE
        }
        updatePublishState()
    }

    /**
     * Only dims the button to 0.5 alpha and never disables it; publish() itself rejects empty
     * posts. Real photos, a video or non-blank text give full opacity.
     */
    private fun updatePublishState() {
        val emptyText = inputEtView.text.toString().isBlank()
        val emptyMedia =
            mediaList.all { it.isAddItem() }
        publishView.alpha = if (videoModel == null && emptyText && emptyMedia) 0.5f else 1f
    }

    /**
     * Adding photos clears any selected video first, cancelling its upload. New items go before
     * the trailing add tile; for example, [p1, p2, ADD] plus two items gives start 2 and [p1, p2,
     * a, b, ADD].
     */
    private fun appendMedia(items: List<JalvaTraModel>) {
        if (items.isEmpty()) {
            return
        }
        if (videoModel != null) {
            clearVideo()
        }
        val start = if (mediaList.lastOrNull()?.isAddItem() == true) mediaList.size - 1 else mediaList.size
        mediaList.addAll(start, items)
        // If the added photos bring the count to 9, the tile is removed and the whole grid is
        // refreshed.
        val updated = syncAddItem()
        if (updated) {
            mediaAdapter?.notifyDataSetChanged()
        } else {
            mediaAdapter?.notifyItemRangeChanged(start, items.size)
        }
        updatePublishState()
    }

    /**
     * 取消仍在上传中的媒体的上传任务。
     */
    private fun cancelMediaUpload(item: JalvaTraModel) {
        // Only items still uploading and carrying an id are cancelled; finished or failed uploads
        // are left as they are.
        val mediaId = item.mediaId
        if (item.statusValue is MediaStatus.UploadingStatus && mediaId != null) {
            Logger.d(TAG, "媒体已移除，取消上传任务: $mediaId")
            MediaUploadManager.cancelUpload(mediaId)
        }
    }

    private fun startUpload(item: JalvaTraModel) {
        val mediaId = item.mediaId ?: return
        val path = item.mediaPath ?: return
        // The status is set to uploading before any check, so a video without a cover ends up
        // marked failed rather than stuck in its old state.
        item.updateStatus(MediaStatus.UploadingStatus)
        if (item.itemType == AlbumItemType.VIDEO) {
            val thumb = item.mediaThumbPath?.takeIf { !it.isBlank() }
            if (thumb == null) {
                Logger.d(TAG, "视频封面缺失，无法上传: ${item.mediaId}")
                item.updateStatus(MediaStatus.UploadFailedStatus)
                return
            }
            // Duration is stored in seconds and converted for the default cut end. For example, 15
            // s gives 15000 ms when no edit info is present. The size limit comes from the current
            // config.
            val durationMs = (item.mediaDuration ?: 0) * 1000L
            MediaUploadManager.uploadVideo(
                mediaId,
                path,
                thumb,
                VideoEditInfo(
                    false,
                    item.videoEditInfo?.videoCutStartMs ?: 0L,
                    item.videoEditInfo?.videoCutEndMs ?: durationMs,
                    thumb
                ),
                loadVideoFilterRange().maxSizeMb
            )
            return
        }
        MediaUploadManager.uploadImage(mediaId, path)
    }

    private fun requestVideoPick() {
        pendingVideoPick = true
        openMediaPicker(false)
    }

    /**
     * Falls back to the application context so the draft can be cleared even after the fragment
     * has detached.
     */
    private fun deleteDraft() {
        val context = getContext() ?: MainApplication.getInstance().applicationContext
        DraftStore.clearDraft(context, getUserId())
    }

    /**
     * Does nothing when there is no video. Otherwise it cancels the upload, unbinds the card and
     * lets syncAddItem restore the add tile.
     */
    private fun clearVideo() {
        val current = videoModel ?: return
        cancelMediaUpload(current)
        videoModel = null
        videoView.bindModel(null)
        val updated = syncAddItem()
        if (updated) {
            mediaAdapter?.notifyDataSetChanged()
        }
        refreshVideoView()
        updatePublishState()
    }

    /**
     * 根据本地文件路径读取图片实际尺寸，失败返回 0,0。
     */
    private fun readImageSize(localPath: String?): Pair<Int, Int> {
        // With inJustDecodeBounds only the header is read, so no pixels are allocated. A file that
        // cannot be decoded leaves the out sizes non-positive, and 0,0 is returned.
        if (localPath.isNullOrBlank()) {
            return Pair(0, 0)
        }
        val options =
            BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
        BitmapFactory.decodeFile(localPath, options)
        val width = options.outWidth
        val height = options.outHeight
        return  if (width > 0 && height > 0) Pair(width, height) else Pair(
            0,  0)
    }

    /**
     * 根据本地视频路径读取实际尺寸（已按旋转角度调整），失败返回 0,0。
     */
    private fun readVideoSize(localPath: String?): Pair<Int, Int> {
        // Reads width, height and rotation from the file's metadata. Missing or non-numeric values
        // become 0. A rotation of 90 or 270 swaps the axes; for example, raw 1920x1080 with
        // rotation 90 gives 1080x1920.
        if (localPath.isNullOrBlank()) {
            return Pair(0, 0)
        }
        val start = System.currentTimeMillis()
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(localPath)
            val rawWidth =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.let {
                    it.toIntOrNull()
                } ?: 0
            val rawHeight =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.let {
                    it.toIntOrNull()
                } ?: 0
            val rotation =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)?.let {
                    it.toIntOrNull()
                } ?: 0
            val result =
                if (rotation % 180 == 0) {
                    Pair(rawWidth, rawHeight)
                } else {
                    Pair(rawHeight, rawWidth)
                }
            Logger.d(
                TAG,
                "decodeLocalVideoSize path=$localPath raw=${rawWidth}x$rawHeight rotation=$rotation result=${result.first}x${result.second} cost=${(
                    System.currentTimeMillis() -
                        start
                )}ms"
            )
            // Any non-positive dimension, and any exception such as an unreadable path, gives 0,0.
            if (result.first > 0 && result.second > 0) result else Pair(0, 0)
        } catch (e: Exception) {
            Logger.d(TAG, "decodeLocalVideoSize fail path=$localPath error=${e.message}")
            Pair(0, 0)
        } finally {
            // Always releases the retriever; an exception from release itself is swallowed by
            // runCatching.
            runCatching { retriever.release() }
        }
    }

    /**
     * Drafts are stored and cleared per logged-in user id.
     */
    private fun getUserId(): Long = UserInfoManager.getUid2()

    /**
     * Leaves a size already present untouched, and leaves the item unchanged when the file
     * metadata gives no usable size.
     */
    private fun fillVideoSize(item: JalvaTraModel) {
        if (item.width > 0 && item.height > 0) {
            return
        }
        val size = readVideoSize(item.mediaPath)
        if (size.first > 0 && size.second > 0) {
            item.width = size.first
            item.height = size.second
        }
    }

    /**
     * Trimmed text, any real photo, or a selected video counts as unsaved. A recorded voice clip
     * is not counted.
     */
    private fun hasUnsavedContent(): Boolean {
        val text =
            inputEtView.text?.toString()?.trim().orEmpty()
        val hasMedia = mediaList.any { !it.isAddItem() }
        return text.isNotEmpty() || hasMedia || videoModel != null
    }

    private fun showKeyboard() {
        KeyboardUtils.showSoftInput(context, inputEtView)
    }

    /**
     * Must run before any other setup, because the lateinit views are assigned here and later
     * steps use them.
     */
    private fun initViews() {
        titleBarView = findViewById(LiveViewIds.live_dynamic_title_bar)
        inputEtView = findViewById(LiveViewIds.live_dynamic_edit_input_et)
        publishView = findViewById(LiveViewIds.live_dynamic_edit_publish)
        closeView = findViewById(LiveViewIds.live_dynamic_edit_close)
        albumRecycler = findViewById(LiveViewIds.live_dynamic_edit_album)
        recordIv = findViewById(LiveViewIds.live_iv_dynamic_record)
        emotionIv = findViewById(LiveViewIds.live_iv_dynamic_emotion)
        inputLayout = findViewById(LiveViewIds.live_dynamic_keyboard_emotion_view)
        wordCountView = findViewById(LiveViewIds.live_tv_keyboard_top_word_count)
        scrollView = findViewById(LiveViewIds.live_dynamic_edit_scrollview)
        voiceView = findViewById(LiveViewIds.live_dynamic_edit_voice)
        voiceView.addCloseView(DrawableIds.live_ic_dynamic_delete) {
            ViewUtils.hideViews(voiceView)
            refreshVideoView()
        }
        videoView = findViewById(LiveViewIds.live_dynamic_edit_video)
        videoView.onDeleteClick = { clearVideo() }
        // Retry re-runs startUpload on the current video using its existing mediaId.
        videoView.onRetryClick = { videoModel?.let { startUpload(it) } }
        videoView.onChangeClick = { requestVideoPick() }
        videoView.onPreviewClick = { previewVideo() }
        bottomSpaceView = findViewById(LiveViewIds.dynamic_edit_bottom_space)
        updatePublishState()
    }

    private fun isVideoUploaded(item: JalvaTraModel): Boolean =
        item.statusValue is MediaStatus.UploadSucceededStatus

    /**
     * 为选中的媒体生成上传 id 并发起上传，返回对应的相册项。
     */
    private fun toAlbumModel(item: MediaDataItem): JalvaTraModel? {
        // Starts the upload as soon as a picked item is converted, using a fresh UUID. That id is
        // how the listener callbacks later find this item. Types other than photo and video return
        // null and are skipped by callers.
        if (item is PhotoMediaItem) {
            val mediaId = UUID.randomUUID().toString()
            MediaUploadManager.uploadImage(mediaId, item.mediaPath)
            return JalvaTraModel(
                itemType = AlbumItemType.PHOTO,
                mediaId = mediaId,
                mediaPath = item.mediaPath,
                status = MediaStatus.UploadingStatus
            )
        }
        if (item is VideoMediaItem) {
            val mediaId = UUID.randomUUID().toString()
            // The cover from the video cut is preferred when it is non-blank; otherwise the
            // picker's own thumbnail is used.
            val thumbPath = item.videoEditInfo?.videoCutThumbPath.takeIf {
                !it.isNullOrBlank()
            }?: item.mediaThumbPath
            val durationMs = item.mediaDuration * 1000L
            MediaUploadManager.uploadVideo(
                mediaId,
                item.mediaPath,
                thumbPath,
                VideoEditInfo(
                    false,
                    item.videoEditInfo?.videoCutStartMs ?: 0L,
                    item.videoEditInfo?.videoCutEndMs ?: durationMs,
                    thumbPath
                ),
                loadVideoFilterRange().maxSizeMb
            )
            // Local file metadata is preferred for the size, with the picker-reported width and
            // height as the fallback.
            val itemSize = readVideoSize(item.mediaPath).takeIf { it.first > 0 && it.second > 0 }
                ?: Pair(item.mediaWidth, item.mediaHeight)
            // With cutting enabled, the duration is the cut length truncated to whole seconds; for
            // example, 2500 to 14000 ms gives 11 s. Otherwise the picker's duration is used.
            val duration = item.videoEditInfo?.let { info ->
                if (info.videoCutEnable) {
                    ((info.videoCutEndMs - info.videoCutStartMs) / 1000f).toInt()
                } else {
                    null
                }
            } ?: item.mediaDuration
            return JalvaTraModel(
                itemType = AlbumItemType.VIDEO,
                mediaId = mediaId,
                mediaPath = item.mediaPath,
                mediaThumbPath = thumbPath,
                mediaDuration = duration,
                rawMedia = item.rawVideo,
                videoEditInfo = item.videoEditInfo,
                status = MediaStatus.UploadingStatus,
                width = itemSize.first,
                height = itemSize.second
            )
        }
        return null
    }

    /**
     * Handles a picker result in one of three modes, in priority order: replace the video, replace
     * the photo at pendingIndex, or append. An empty result only clears both pending markers.
     */
    private fun handleMediaResult(
        mediaDataList: List<MediaDataItem>,
        uploadAction: (MediaDataItem) -> JalvaTraModel?
    ) {
        if (mediaDataList.isEmpty()) {
            pendingIndex = null
            pendingVideoPick = false
            return
        }
        // Only the first picked item is used. A video becomes the new videoModel; a photo clears
        // the video and is appended.
        if (pendingVideoPick) {
            pendingVideoPick = false
            val first = mediaDataList.first()
            if (!first.mediaPath.isBlank()) {
                uploadAction(first)?.let {
                    if (it.itemType == AlbumItemType.VIDEO) {
                        setVideo(it)
                    } else {
                        clearVideo()
                        appendMedia(listOf(it))
                    }
                }
            }
            return
        }
        val index = pendingIndex
        // A pendingIndex that no longer fits mediaList falls through to the append mode below.
        if (index != null && index in mediaList.indices) {
            val first = mediaDataList.first()
            if (!first.mediaPath.isBlank()) {
                val replaced = uploadAction(first)
                if (replaced != null) {
                    if (replaced.itemType == AlbumItemType.VIDEO) {
                        // A video picked for a photo slot removes that photo, cancels its upload
                        // and becomes videoModel.
                        mediaList.removeAt(index).let { cancelMediaUpload(it) }
                        setVideo(replaced)
                    } else {
                        // A photo replaces the old one in place, and the old item's upload is
                        // cancelled.
                        mediaList.set(index, replaced).let { cancelMediaUpload(it) }
                        val updated = syncAddItem()
                        if (updated) {
                            mediaAdapter?.notifyDataSetChanged()
                        } else {
                            mediaAdapter?.notifyItemChanged(index)
                        }
                    }
                }
            }
            pendingIndex = null
            return
        }
        // Every picked item with a non-blank path is converted, which starts its upload.
        val added =
            ArrayList<JalvaTraModel>().apply {
                mediaDataList.forEach {
                    if (!it.mediaPath.isBlank()) {
                        uploadAction(it)?.let { item -> this.add(item) }
                    }
                }
            }
        // If any picked item is a video, the first one becomes videoModel; otherwise all items are
        // appended.
        val video = added.firstOrNull { it.itemType == AlbumItemType.VIDEO }
        if (video != null) {
            setVideo(video)
        } else {
            appendMedia(added)
        }
    }

    /**
     * The number of slots left is 9 minus the real photos; for example, 6 photos leave 3. With no
     * slots left the user gets a toast and the picker does not open.
     */
    private fun openMediaPicker(imageOnly: Boolean) {
        val count = 9 - mediaList.count { !it.isAddItem() }
        if (count <= 0) {
            ToastUtil.showToast(getString(R.string.live_dynamic_media_pick_overflow_tip, 9))
            return
        }
        val range = loadVideoFilterRange()
        // Photo size limits are fixed, while the video size and duration limits come from
        // loadVideoFilterRange.
        val filter =
            MediaItemFilterConfig(
                photoMaxSize = 5f,
                dynamicPhotoMaxSize = 20f,
                videoMaxSize = range.maxSizeMb.toFloat(),
                videoMinDuration = range.minSec,
                videoMaxDuration = range.maxSec
            )
        val fragment =
            DynamicMediaMultiPickFragment.create(
                count,
                true,
                filter,
                imageOnly,
                true
            )
        // Registers this fragment to receive the picker's result, which arrives through dispatch.
        fragment.setCallbackFinish(this)
        KeyboardUtils.hideActivityKeyboard(this)
        startFragment(fragment, 0, 0)
    }

    override fun onPhotoDeleted(position: Int) {
        // Positions outside mediaList are ignored; otherwise the item's upload is started again
        // from its local path.
        val item = mediaList.getOrNull(position) ?: return
        startUpload(item)
    }

    override fun onPhotoReplaced(position: Int) {
        removeMediaAt(position)
    }

    override fun onPreviewRequested(
        albumList: List<MediaPreviewData>,
        position: Int
    ) {
        LiveMediaPreviewFragment.createAndShow(
            childFragmentManager,
            albumList.toMutableList(),
            position,
            true,
            object : LiveMediaPreviewFragment.InteractListener {
                override fun onMediaDeleted(mediaUrl: String) {
                    // The adapter removes the entry with that url and returns it, if any, so its
                    // upload can be cancelled. The add tile is then synced, because the removal
                    // may bring the count below 9.
                    mediaAdapter?.removeAlbumByUrl(mediaUrl)?.let { target ->
                        cancelMediaUpload(target)
                    }
                    val updated = syncAddItem()
                    if (updated) {
                        mediaAdapter?.notifyDataSetChanged()
                    }
                    updatePublishState()
                }
            },
            false,
            false
        )
    }

    override fun onPhotoClicked(position: Int) {
        // Remembers which slot to replace when the picker returns.
        pendingIndex = position
        openMediaPicker(false)
    }

    /**
     * Blocked with a toast while a video is selected.
     */
    override fun onAddClicked() {
        if (videoModel != null) {
            ToastUtil.showFailToast(
                getString(R.string.live_dynamic_media_pick_video_selected_tip)
            )
            return
        }
        // After the first photo, the picker opens in image-only mode, so a video can be chosen
        // only while no photo is attached.
        openMediaPicker(mediaList.any { !it.isAddItem() })
    }

    /**
     * 根据上传 id 更新图片/视频的上传进度。
     */
    fun updateMediaProgress(
        mediaId: String,
        progress: Int
    ) {
        // Matches by mediaId in both mediaList and the video. Ids are fresh UUIDs, so in practice
        // one item is updated.
        mediaList.forEachIndexed { _, item ->
            if (item.mediaId == mediaId) {
                item.updateUploadProgress(progress)
            }
        }
        videoModel?.takeIf { it.mediaId == mediaId }?.updateUploadProgress(progress)
    }

    /**
     * 根据上传 id 更新图片/视频的上传状态。
     */
    fun updateMediaStatus(
        mediaId: String,
        uploadStatus: UploadStatus,
        reason: String?
    ) {
        // Maps manager states to item states. Oversize uses the given reason or a default message,
        // and a codec failure gets a fixed message. Both custom statuses count as failures in
        // publish().
        mediaList.forEachIndexed { _, item ->
            if (item.mediaId == mediaId) {
                item.updateStatus(
                    when (uploadStatus) {
                        UploadStatus.UPLOADING -> MediaStatus.UploadingStatus
                        UploadStatus.SUCCEED -> MediaStatus.UploadSucceededStatus
                        UploadStatus.FAILED_OVERSIZE -> MediaStatus.CustomStatus(reason?:"上传文件大小超出限制")
                        UploadStatus.FAILED_CODEC -> MediaStatus.CustomStatus("转码失败")
                        UploadStatus.FAILED -> MediaStatus.UploadFailedStatus
                    }
                )
            }
        }
        // The same mapping is applied when the id belongs to the selected video.
        videoModel?.takeIf { it.mediaId == mediaId }?.updateStatus(
            when (uploadStatus) {
                UploadStatus.UPLOADING -> MediaStatus.UploadingStatus
                UploadStatus.SUCCEED -> MediaStatus.UploadSucceededStatus
                UploadStatus.FAILED_OVERSIZE -> MediaStatus.CustomStatus(reason?:"上传文件大小超出限制")
                UploadStatus.FAILED_CODEC -> MediaStatus.CustomStatus("转码失败")
                UploadStatus.FAILED -> MediaStatus.UploadFailedStatus
            }
        )
    }

    /**
     * 根据上传 id 回填上传成功拿到的 url 到对应素材。
     */
    fun updateMediaUploadResult(
        mediaId: String,
        rawMedia: Boolean?,
        uploadedUrl: String,
        uploadedThumbUrl: String
    ) {
        // Stores the uploaded url, thumb url and rawMedia flag on the matching item. publish() and
        // previewVideo read these fields.
        mediaList.forEach { item ->
            if (item.mediaId == mediaId) {
                item.mediaUploadUrl = uploadedUrl
                item.mediaUploadThumbUrl = uploadedThumbUrl
                item.rawMedia = rawMedia
            }
        }
        videoModel?.takeIf { it.mediaId == mediaId }?.let {
            it.mediaUploadUrl = uploadedUrl
            it.mediaUploadThumbUrl = uploadedThumbUrl
            it.rawMedia = rawMedia
        }
    }

    /**
     * 让标题栏适配状态栏。
     */
    fun fitStatusBar() {
        titleBarView.applyStatusBarPadding()
    }

    override fun getContainerLayoutId(): Int = R.layout.live_fra_dynamic_edit

    override fun getPageLogicName(): String? = DynamicEditFragment::class.java.simpleName

    /**
     * initViews must run first, since the lateinit views it assigns are used by every later step.
     * The keyboard is shown from a post on inputEtView so the view is attached first.
     */
    override fun initUi(savedInstanceState: Bundle?) {
        initViews()
        fitStatusBar()
        bindInputWatcher()
        initAlbum()
        bindListeners()
        registerDraftListener()
        inputEtView.requestFocus()
        inputEtView.post { showKeyboard() }
    }

    override fun loadData() {
        // Uses inputEtView, videoView and mediaAdapter, which initUi sets up.
        restoreDraft()
    }

    /**
     * An open input panel is closed first. After publishing, or while the dialog is up, back
     * behaves as usual. With unsaved content the exit dialog is shown and back is consumed.
     */
    override fun onBackPressed(): Boolean {
        if (inputLayout?.hide() == true) {
            return true
        }
        if (published || exitShown) {
            return super.onBackPressed()
        }
        if (!hasUnsavedContent()) {
            return super.onBackPressed()
        }
        showExitDialog()
        return true
    }

    override fun onDestroy() {
        // The upload listener is removed here so later upload events no longer reach this
        // fragment.
        MediaUploadManager.removeListener(uploadCallback)
        // Guarded because onDestroy can run without initViews having assigned videoView.
        if (::videoView.isInitialized) {
            videoView.bindModel(null)
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideActivityKeyboard(this)
    }

    /**
     * Dynamic photos with a size over 20000 are rejected with a toast. For example, 3 picked with
     * 1 oversized gives "1张图片太大添加失败", and all oversized gives "图片太大无法上传". The rest go to
     * handleMediaResult; an empty remainder only clears the pending markers.
     */
    fun handleSelectedMedia(mediaList: List<MediaDataItem>) {
        val overSize =
            mediaList.count {
                it is PhotoMediaItem &&
                    it.mediaSize > 20000f &&
                    it.photoDynamic
            }
        if (overSize > 0) {
            ToastUtil.showFailToast(
                if (overSize == mediaList.size) {
                    "图片太大无法上传"
                } else {
                    "${overSize}张图片太大添加失败"
                }
            )
        }
        val limited =
            mediaList.filter {
                it !is PhotoMediaItem ||
                    !it.photoDynamic ||
                    it.mediaSize <= 20000f
            }
        handleMediaResult(limited) { toAlbumModel(it) }
    }

    override fun onItemsMoved() {
    }

    /**
     * 媒体选择页返回的结果。
     */
    override fun dispatch(
        cls: Class<*>?,
        fid: Int,
        vararg params: Any
    ) {
        // Handles results only from DynamicMediaMultiPickFragment. params[0] is cast to a list,
        // entries that are not MediaDataItem are dropped, and an empty list is ignored.
        if (DynamicMediaMultiPickFragment::class.java == cls) {
            val list = params[0] as List<*>
            val mediaList =
                ArrayList<MediaDataItem>().apply {
                    for (item in list) {
                        if (item is MediaDataItem) {
                            add(item)
                        }
                    }
                }
            if (mediaList.isNotEmpty()) {
                handleSelectedMedia(mediaList)
            }
        }
    }

    companion object {
        /**
         * Log tag used by the Logger calls in this class.
         */
        private const val TAG = "DynamicEditFragment"
    }

    /**
     * Adapts the host's permission result to the record panel's callback: granted calls
     * hasPermission and denied calls reject. The map of denied permissions is ignored.
     */
    class MediaPickPermissionCallback(private val callback: EmotionSelector.PermissionCallback) :
        IMainFunctionAction.PermissionCallback {
        override fun onGranted() {
            callback.hasPermission()
        }

        override fun onDenied(
            noRejectPermiss: Map<String, Int>?
        ) {
            callback.reject()
        }
    }
}
