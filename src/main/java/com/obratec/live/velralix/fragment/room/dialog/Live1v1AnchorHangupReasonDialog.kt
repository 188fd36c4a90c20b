/*
 * Collects a hang-up reason from the anchor of a 1v1 call: a required text of up to 150 characters
 * and up to three photos. Each photo starts uploading as soon as it is picked. Submitting sends
 * the reason and the uploaded photo URLs with the call's record and user ids. Only when the server
 * accepts does it hang up the call and close. The picker result, the upload listener, the album
 * adapter and the submit check all share one mutable mediaList, which ends with an add entry while
 * there are fewer than three photos. Upload and call listeners are registered in initUi and
 * removed in onDestroy.
 */
package com.obratec.live.velralix.fragment.room.dialog

import app.jalvatra.AlbumAdapter
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velralix.api.Live1v1Api
import app.chat.message.ReflectiveDispatcher
import com.obratec.live.R
import com.obratec.ting.android.dynamic.fragment.DynamicMediaMultiPickFragment
import com.obratec.ting.android.common.lib.media.MediaItemFilterConfig
import com.obratec.ting.android.common.lib.media.data.MediaDataItem
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.pubsub.velralix.model.CallInviteMsg
import com.obratec.ting.android.host.pubsub.velralix.model.ChatMsg
import com.obratec.ting.android.host.pubsub.velralix.model.ConnectedSingalMsg
import com.obratec.ting.android.host.pubsub.velralix.model.CustomMsg
import com.obratec.ting.android.host.pubsub.velralix.model.DisconnectedSingalMsg
import com.obratec.ting.android.host.pubsub.velralix.model.MicOnlineMsg
import com.obratec.ting.android.host.pubsub.velralix.model.RefuseSingalMsg
import com.obratec.ting.android.host.pubsub.velralix.model.WaitingSignalMsg
import com.obratec.ting.android.host.view.other.KeyboardHelper
import com.obratec.ting.android.live.lib.liveroomalbum.LiveMediaPreviewFragment
import com.obratec.ting.android.live.lib.liveroomalbum.bean.MediaPreviewData
import com.obratec.ting.android.live.lib.livetopic.bean.JalvaTraModel
import com.obratec.ting.android.live.lib.livetopic.bean.MediaStatus
import grid.spacing.GridSpacingDecoration
import java.util.UUID
import app.livesettings.MediaType2
import callback.ResultCallback
import app.resource.LiveViewIds
import live.setting.LiveSettingManager
import live.media.upload.MediaUploadManager
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import live.signal.RalteRiaCallManager
import live.signal.SignalListener

/**
 * recordId and connectedUserId are not used for anything but the submitHangup request.
 */
class Live1v1AnchorHangupReasonDialog(
    private val recordId: Long,
    private val connectedUserId: Long
) : BaseFragment2(false, null), ReflectiveDispatcher, AlbumAdapter.AlbumEventListener, SignalListener {

    companion object {
        /**
         * Enforced twice: by the input filter while typing and again on the trimmed text in
         * submitReason.
         */
        private const val MAX_REASON_LENGTH = 150
        /**
         * Caps the photo count in onAddClick, in the picker result, in updateAddItem and in
         * submitReason.
         */
        private const val MAX_PHOTOS = 3
    }

    private var rootView: View? = null
    private var reasonInput: EditText? = null
    private var photoRecycler: RecyclerView? = null
    private var submitButton: TextView? = null
    private var photoAdapter: AlbumAdapter? = null
    /**
     * Null means the next picker result is appended; a position means the result replaces the
     * entry at that position.
     */
    private var pendingReplaceIndex: Int? = null

    /**
     * One shared instance; updateAddItem removes add entries by type and re-adds this same object
     * at the end.
     */
    private val addItem: JalvaTraModel = JalvaTraModel(
        itemType = MediaType2.ADD
    )

    /**
     * Starts as just the add entry. The adapter is given this same list, so every change here must
     * be followed by a notify call on photoAdapter.
     */
    private val mediaList: MutableList<JalvaTraModel> = mutableListOf(addItem)

    private val keyboardHelper = KeyboardHelper()
    private val reasonSubmitter = Live1v1Api()

    /**
     * Callbacks are matched to entries by mediaId; ids no longer in mediaList are ignored.
     */
    private val uploadListener = object : MediaUploadManager.MediaListener {
        override fun onUploadProgress(mediaId: String, progress: Int) {
            val target = mediaList.firstOrNull { it.mediaId == mediaId }
            target?.updateUploadProgress(progress)
        }

        override fun onUploadStatus(mediaId: String, uploadStatus: MediaUploadManager.UploadStatus, reason: String?) {
            val target = mediaList.firstOrNull { it.mediaId == mediaId } ?: return
            // The two CustomStatus results count as failures in submitReason, the same as
            // UploadFailedStatus, and block submission.
            val status = when (uploadStatus) {
                MediaUploadManager.UploadStatus.UPLOADING -> MediaStatus.UploadingStatus
                MediaUploadManager.UploadStatus.FAILED -> MediaStatus.UploadFailedStatus
                MediaUploadManager.UploadStatus.FAILED_CODEC -> MediaStatus.CustomStatus("转码失败")
                MediaUploadManager.UploadStatus.FAILED_OVERSIZE -> MediaStatus.CustomStatus(reason ?: "上传文件大小超出限制")
                MediaUploadManager.UploadStatus.SUCCEED -> MediaStatus.UploadSucceededStatus
            }
            target.updateStatus(status)
        }

        override fun onUploadSucceeded(
            mediaId: String,
            rawMedia: Boolean?,
            uploadedUrl: String,
            uploadedThumbUrl: String,
            uploadId: Long?
        ) {
            val target = mediaList.firstOrNull { it.mediaId == mediaId } ?: return
            // This URL is what submitReason sends and what onMediaDeleted matches against.
            target.mediaUploadUrl = uploadedUrl
            target.updateStatus(MediaStatus.UploadSucceededStatus)
        }
    }

    init {
        mNeedShowPreFragment = true
    }

    override fun darkStatusBar(): Boolean = false

    override fun getContainerLayoutId(): Int = 0

    override fun getPageLogicName(): String = "Live1v1AnchorHangupReasonDialog"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A tap on the dimmed root closes the dialog, while the panel's own empty click handler
        // keeps taps inside it from reaching the root.
        val rootView = inflater.inflate(R.layout.live_1v1_dialog_anchor_hangup_reason, container, false)
        rootView.setOnClickListener(::onRootClicked)
        rootView.findViewById<View>(LiveViewIds.live_1v1_hangup_panel)?.setOnClickListener(::onPanelClicked)
        return rootView
    }

    override fun initUi(savedInstanceState: Bundle?) {
        reasonInput = findViewById(LiveViewIds.live_1v1_hangup_reason_et)
        photoRecycler = findViewById(LiveViewIds.live_1v1_hangup_photo_rv)
        submitButton = findViewById(LiveViewIds.live_1v1_hangup_submit)
        // This field is the inner hang-up root view, not the inflated view from onCreateView;
        // applyBottomPadding pads this field.
        rootView = findViewById(LiveViewIds.live_1v1_hangup_root)

        // Assigning the array replaces any filters set by the layout with the single length
        // filter.
        reasonInput?.filters = arrayOf(createLengthFilter())
        reasonInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                updateSubmitState()
            }
        })
        // Runs once up front so the button starts disabled while the input is empty.
        updateSubmitState()

        findViewById<ImageView>(LiveViewIds.live_1v1_hangup_close)?.setOnClickListener(::onCloseClicked)

        photoRecycler?.layoutManager = GridLayoutManager(context, 3)
        photoRecycler?.addItemDecoration(
            GridSpacingDecoration(
                3,
                DensityUtils.dp2px(BaseApplication.mAppInstance, 4f),
                DensityUtils.dp2px(BaseApplication.mAppInstance, 4f)
            )
        )
        // With no animator, in-place updates and full resets redraw without change animations.
        photoRecycler?.itemAnimator = null

        // If the list view is missing, the method stops here, so the submit click and the upload
        // and call listeners are never registered.
        val recyclerView = photoRecycler ?: return
        // The adapter holds mediaList itself and reports clicks back through the listener methods
        // below.
        photoAdapter = AlbumAdapter(recyclerView, mediaList, false, true).also { adapter ->
            adapter.setListener(this)
            photoRecycler?.adapter = adapter
        }

        submitButton?.setOnClickListener(::onSubmitClicked)

        MediaUploadManager.addListener(uploadListener)
        RalteRiaCallManager.getInstance().addListener(this)
    }

    override fun loadData() = Unit

    override fun isShowPlayButton(): Boolean = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The keyboard helper attaches to the activity, so this waits until the activity exists.
        registerKeyboardListener()
    }

    override fun onDestroy() {
        // Listeners are removed here, so callbacks arriving after the fragment is destroyed no
        // longer touch mediaList.
        keyboardHelper.release()
        MediaUploadManager.removeListener(uploadListener)
        hideKeyboard()
        RalteRiaCallManager.getInstance().removeListener(this)
        super.onDestroy()
    }

    override fun onPhotoClick(position: Int) {
        // A tapped photo is replaced by exactly one new pick, handled in the replace branch of
        // dispatch.
        pendingReplaceIndex = position
        openMediaPicker(maxSelectCount = 1)
    }

    override fun onAddClick() {
        // With two photos the picker allows one more; with three the toast is shown and no picker
        // opens.
        val remainCount = MAX_PHOTOS - countPhotos()
        if (remainCount <= 0) {
            ToastUtil.showToast(getString(R.string.live_1v1_hangup_toast_max_photos))
            return
        }
        hideKeyboard()
        // Clears any replace position left over from a cancelled replace pick so this result is
        // appended.
        pendingReplaceIndex = null
        openMediaPicker(maxSelectCount = remainCount)
    }

    override fun onPlayVideo(position: Int) = Unit

    override fun onPreviewVideo(position: Int) = Unit

    /**
     * Deletion in the preview finds the entry by its uploaded URL. An entry with no uploaded URL
     * yet cannot be matched there.
     */
    override fun onPreviewList(albumList: List<MediaPreviewData>, position: Int) {
        LiveMediaPreviewFragment.createAndShow(
            childFragmentManager,
            albumList.toMutableList(),
            position,
            true,
            object : LiveMediaPreviewFragment.InteractListener {
                override fun onMediaDeleted(mediaUrl: String) {
                    val index = mediaList.indexOfFirst { it.mediaUploadUrl == mediaUrl }
                    if (index >= 0) {
                        mediaList.removeAt(index)
                        updateAddItem()
                        photoAdapter?.notifyDataSetChanged()
                    }
                }

                override fun onDismissed() {
                    super.onDismissed()
                }
            }
        )
    }

    /**
     * Picker results arrive here because openMediaPicker registers this dialog as the finish
     * callback; params[0] is the list of picked items.
     */
    override fun dispatch(tClass: Class<*>?, fid: Int, vararg params: Any?) {
        if (DynamicMediaMultiPickFragment::class.java == tClass) {
            val mediaItems = (params?.getOrNull(0) as? List<*>)?.filterIsInstance<MediaDataItem>() ?: return
            if (mediaItems.isNotEmpty()) {
                val replaceIndex = pendingReplaceIndex
                // A stale or out-of-range index falls through to the append path instead.
                if (replaceIndex != null && replaceIndex in mediaList.indices) {
                    val replaceItem = mediaItems.firstOrNull() ?: return
                    val replaceModel = createAlbumModel(replaceItem) ?: return
                    mediaList[replaceIndex] = replaceModel
                    photoAdapter?.notifyItemChanged(replaceIndex)
                    // This is cleared on a successful replace and when the add flow opens the
                    // picker, so an add-flow pick after a cancelled replace appends instead.
                    pendingReplaceIndex = null
                    return
                }

                // New photos go in front of the trailing add item
                val insertIndex = (mediaList.size - 1).coerceAtLeast(0)
                // The cap is applied before items with a blank path are dropped, so a dropped item
                // does not free its slot for the next one. Each kept item starts uploading inside
                // createAlbumModel.
                val appendList = mediaItems.take(MAX_PHOTOS - countPhotos()).mapNotNull { createAlbumModel(it) }
                if (appendList.isNotEmpty()) {
                    mediaList.addAll(insertIndex, appendList)
                    // Drops the add entry once the list reaches three photos.
                    updateAddItem()
                    photoAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onOrderChanged() = Unit

    /**
     * This keeps the entry and uploads it again under the same mediaId and local path, first
     * resetting it to uploading with zero progress.
     */
    override fun onRemoveItem(position: Int) {
        val model = mediaList.getOrNull(position) ?: return
        val mediaId = model.mediaId ?: return
        val mediaUrl = model.mediaPath ?: return
        model.updateStatus(MediaStatus.UploadingStatus)
        model.updateUploadProgress(0)
        MediaUploadManager.uploadImage(mediaId, mediaUrl)
    }

    /**
     * Removes the selected photo; the add entry itself is never removed here. The add entry is
     * then restored if it was missing.
     */
    override fun onSelectItem(position: Int) {
        val model = mediaList.getOrNull(position) ?: return
        if (model.itemType == MediaType2.ADD) {
            return
        }
        mediaList.removeAt(position)
        updateAddItem()
        photoAdapter?.notifyDataSetChanged()
    }

    /**
     * None of the call signals change this dialog; registering with the call manager only needs
     * these methods present.
     */
    override fun onCustomMessage(msg: CustomMsg) = Unit

    override fun onChatMessage(msg: ChatMsg) = Unit

    override fun onMicOnline(msg: MicOnlineMsg) = Unit

    override fun onWaiting(msg: WaitingSignalMsg) = Unit

    override fun onCallRefused(msg: RefuseSingalMsg) = Unit

    override fun onConnected(msg: ConnectedSingalMsg) = Unit

    override fun onDisconnected(msg: DisconnectedSingalMsg) = Unit

    override fun onCallInvite(msg: CallInviteMsg) = Unit

    private fun openMediaPicker(maxSelectCount: Int) {
        // The filter config takes a fixed first value and the GIF upload size limit from
        // LiveSettingManager as a Float.
        val config = MediaItemFilterConfig(
            5f,
            LiveSettingManager.getMaxGifUploadSize().toFloat()
        )
        val fragment = DynamicMediaMultiPickFragment.newInstance(maxSelectCount, true, config)
        // The picker's selection comes back through dispatch.
        fragment.setCallbackFinish(this)
        startFragment(fragment, 0, 0)
    }

    /**
     * The checks run in order: empty text, length, uploads still running, failed uploads, then
     * photo count. The first check that fails shows its toast and stops the submit.
     */
    private fun submitReason() {
        val reason = reasonInput?.text?.toString()?.trim().orEmpty()
        if (reason.isBlank()) {
            ToastUtil.showToast(getString(R.string.live_1v1_hangup_toast_reason_empty))
            return
        }
        // The input filter already limits typing, so this guards text set by other means.
        if (reason.length > MAX_REASON_LENGTH) {
            ToastUtil.showToast("最多只能输入150个字")
            return
        }
        val hasUploading = mediaList.any { it.statusValue is MediaStatus.UploadingStatus }
        if (hasUploading) {
            ToastUtil.showToast(getString(R.string.live_1v1_hangup_toast_uploading))
            return
        }
        // CustomStatus is only set for the codec and oversize upload failures, so it is treated as
        // failed here.
        val hasFailed = mediaList.any {
            it.statusValue is MediaStatus.UploadFailedStatus || it.statusValue is MediaStatus.CustomStatus
        }
        if (hasFailed) {
            ToastUtil.showToast(getString(R.string.live_1v1_hangup_toast_has_failed))
            return
        }

        // Only photo entries that finished uploading and have a non-blank URL are sent. The add
        // entry is left out by its type.
        val imageList = mediaList
            .filter {
                it.itemType == MediaType2.PHOTO &&
                        it.statusValue is MediaStatus.UploadSucceededStatus
            }
            .mapNotNull { it.mediaUploadUrl.takeUnless { url -> url.isNullOrBlank() } }

        if (imageList.size > MAX_PHOTOS) {
            ToastUtil.showToast(getString(R.string.live_1v1_hangup_toast_max_photos))
            return
        }

        // SubmitCallback starts the hangup only once this request succeeds; on error the dialog
        // stays open so the user can try again.
        reasonSubmitter.submitHangup(
            recordId,
            connectedUserId,
            reason,
            imageList.ifEmpty { null },
            SubmitCallback()
        )
    }

    /**
     * On success the dialog closes. On error it stays open with the submit button state refreshed
     * so the user can submit again.
     */
    private fun hangupCall() {
        RalteRiaCallManager.getInstance().hangup("", object : live.signal.ResultCallback {
            override fun onSuccess() {
                finish()
            }

            override fun onError(code: Int, message: String?) {
                updateSubmitState()
                ToastUtil.showToast(message)
            }
        })
    }

    private fun onCloseClicked(view: View?) {
        // A repeated tap rejected by the debouncer does nothing.
        if (!ClickDebouncer.getInstance().onClick(view)) {
            return
        }
        finish()
    }

    private fun onSubmitClicked(view: View?) {
        if (!ClickDebouncer.getInstance().onClick(view)) {
            return
        }
        submitReason()
    }

    /**
     * Tapping outside the panel closes the dialog without submitting or hanging up.
     */
    private fun onRootClicked(view: View?) {
        if (!ClickDebouncer.getInstance().onClick(view)) {
            return
        }
        finish()
    }

    private fun onPanelClicked(view: View?) {
        // Keep panel click consumed to block touch passthrough.
    }

    /**
     * Shown and hidden keyboard events move the panel by padding the bottom of rootView.
     */
    private fun registerKeyboardListener() {
        keyboardHelper.attach(activity)
        keyboardHelper.setListener(object : KeyboardHelper.KeyboardListener {
            override fun onKeyboardShown(height: Int) {
                applyBottomPadding(height)
            }

            override fun onKeyboardHidden(height: Int) {
                applyBottomPadding(0)
            }
        })
    }

    /**
     * A keyboard 600 px tall gives a bottom padding of 600, which lifts the content above it;
     * hiding resets the padding to 0.
     */
    private fun applyBottomPadding(bottomPadding: Int) {
        val root = rootView ?: return
        root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, bottomPadding)
    }

    private fun updateSubmitState() {
        // Text made only of spaces counts as empty, and the disabled button is drawn at half
        // opacity.
        val enable = reasonInput?.text?.toString()?.trim()?.isNotEmpty() == true
        submitButton?.isEnabled = enable
        submitButton?.alpha = if (enable) 1f else 0.5f
    }

    /**
     * Clearing focus first keeps the field from reopening the keyboard, then the input method is
     * asked to hide it for this field's window.
     */
    private fun hideKeyboard() {
        val input = reasonInput ?: return
        input.clearFocus()
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(input.windowToken, 0)
    }

    /**
     * The filter rejects an oversized insert as a whole rather than cutting it down. With 148
     * characters and nothing selected, keep is 2, so typing 3 characters returns an empty string
     * and shows a toast, while typing 2 is accepted.
     */
    private fun createLengthFilter(): InputFilter {
        return InputFilter { source, start, end, dest, dstart, dend ->
            val keep = MAX_REASON_LENGTH - (dest.length - (dend - dstart))
            // Deletions have zero length and return null, so text can still be removed when the
            // field is full.
            val inputLength = end - start
            when {
                keep <= 0 -> {
                    if (inputLength > 0) {
                        ToastUtil.showToast("最多只能输入150个字")
                        ""
                    } else null
                }

                keep >= inputLength -> null
                else -> {
                    ToastUtil.showToast("最多只能输入150个字")
                    ""
                }
            }
        }
    }

    /**
     * Returns null and starts no upload when the path is blank. A blank media id is replaced by a
     * random UUID so upload callbacks can still be matched.
     */
    private fun createAlbumModel(mediaItem: MediaDataItem): JalvaTraModel? {
        val mediaId = mediaItem.mediaId.takeUnless { it.isNullOrBlank() } ?: UUID.randomUUID().toString()
        val path = mediaItem.mediaPath.takeUnless { it.isNullOrBlank() } ?: return null
        MediaUploadManager.uploadImage(mediaId, path)
        return JalvaTraModel(
            itemType = MediaType2.PHOTO,
            mediaId = mediaId,
            mediaPath = path,
            status = MediaStatus.UploadingStatus
        )
    }

    /**
     * Restores the rule that the add entry is last and appears only while there are fewer than
     * three photos.
     */
    private fun updateAddItem() {
        mediaList.removeAll { it.itemType == MediaType2.ADD }
        if (countPhotos() < MAX_PHOTOS) {
            mediaList.add(addItem)
        }
    }

    /**
     * Only PHOTO entries are counted, so the add entry never takes one of the three slots.
     */
    private fun countPhotos(): Int {
        if (mediaList.isEmpty()) return 0
        var count = 0
        for (media in mediaList) {
            if (media.itemType == MediaType2.PHOTO) {
                count++
            }
        }
        return count
    }

    /**
     * Handles the submitHangup reply and starts the hang-up only when the reply's first value is
     * true.
     */
    private inner class SubmitCallback : ResultCallback<Pair<Boolean, String>> {
        override fun onSuccess(data: Pair<Boolean, String>?) {
            // A reply whose first value is not true is the server refusing the report.
            if (data?.first == true) {
                hangupCall()
            } else {
                ToastUtil.showToast(data?.second)
            }
        }

        /**
         * A network or request error only shows the message; the dialog stays open and nothing is
         * hung up.
         */
        override fun onError(code: Int, message: String?) {
            ToastUtil.showToast(message)
        }
    }

}
