/*
 * Shows a live room announcement panel inside a host fragment, where the user can view, edit, save
 * or publish an announcement with attached media. The factory builds the dialog, copies the room
 * ids and listeners into it and starts it. loadData gets the repository and fetches the
 * announcement detail. The result decides which page goes into the container as contentPresenter.
 * That page then receives back presses, keyboard changes, picker results through dispatch and
 * upload events through MediaUploadCallback. Network work runs on a Default-dispatcher scope and
 * switches to Main for every UI step.
 */
package com.obratec.ting.android.live.lib.livetopic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.lifecycle.ViewModelProvider
import app.live.announcement.AnnouncementAlbumPage
import app.live.announcement.AnnouncementEditPage
import app.live.announcement.AnnouncementErrorPage
import app.live.announcement.BasePage
import app.chat.message.ReflectiveDispatcher
import app.livesettings.AudioChannel
import app.live.topic2.LiveTopicRepository
import app.media4.MediaBizInfo
import app.media4.clearMediaPickCache
import app.resources2.AnimRes
import app.resources2.ViewIds
import app.stats2.ClickDebouncer
import app.stats2.ToastUtil
import app.toast.ToastManager2
import com.obratec.ting.android.dynamic.fragment.DynamicMediaMultiPickFragment
import com.obratec.ting.android.common.lib.media.MediaItemFilterConfig
import com.obratec.ting.android.common.lib.media.data.MediaDataItem
import com.obratec.ting.android.common.lib.media.data.VideoMediaItem
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.view.other.KeyboardHelper
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.common.lib.utils.showView
import com.obratec.ting.android.live.common.view.SinWaveLoadingView
import com.obratec.ting.android.live.lib.liveroomalbum.LiveMediaPreviewFragment
import com.obratec.ting.android.live.lib.liveroomalbum.bean.MediaPreviewData
import com.obratec.ting.android.live.lib.livetopic.bean.MediaInfo
import trace.ChatConfig
import live.media.upload.MediaUploadManager
import live.setting.LiveSettingManager
import live.track.trackDialogClick as trackAnnounceDialogClick
import live.track.trackDialogView as trackAnnounceDialogView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 直播间公告编辑弹窗。
 */
class LiveAnnouncementAlbumDialog constructor() : BaseFragment2(), View.OnClickListener, ReflectiveDispatcher {

    // ── 构造入参 ─────────────────────────────────────────────────────────

    var fragment: BaseFragment2? = null

    /**
     * Filled in by createFull before the fragment is started; channel only feeds the telemetry
     * flag, which is true when it equals CHANNEL_1.
     */
    var channel: AudioChannel = AudioChannel.CHANNEL_1
    var isAnchor: Boolean = true
    var liveRoomType: Int = 1
    /**
     * liveRecordId and liveRoomId are passed to every repository call (detail, publish, save).
     */
    var liveRecordId: Long = 0L
    var liveRoomId: Long = 0L
    var liveAnchorId: Long = 0L

    // ── 监听器 ───────────────────────────────────────────────────────────

    private var auditListener: AuditStatusListener? = null
    /**
     * Called only after a successful publish, with the same content and tagId that were sent.
     */
    private var announcementListener: AnnouncementUpdateListener? = null

    /**
     * Receives the notice confirmStatus after a load, defaulting to 1 when there is no notice, and
     * receives 0 after a successful publish.
     */
    fun interface AuditStatusListener {
        fun onAuditStatusChanged(auditStatus: Int)
    }

    fun interface AnnouncementUpdateListener {
        fun onAnnouncementUpdated(content: String, tagId: Long?)
    }

    // ── 视图（按 ID 解析） ──────────────────────────────────────────────────

    /** 点击弹窗外部区域走 [ClickDebouncer] 防抖，当前页面允许取消时关闭弹窗。 */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.livecomm_dialog_announcement_album, container, false)
        view.setOnClickListener { v ->
            if (!ClickDebouncer.getInstance().onClick(v)) return@setOnClickListener
            // While no page is installed, for example during loading, the null-safe comparison is
            // false, so an outside tap does nothing.
            if (contentPresenter?.isCancelable() == true) {
                dismiss()
            }
        }
        return view
    }

    /**
     * Runs when createFull constructs the dialog, so the media log file is prepared before initUi
     * registers the upload listener that writes to it.
     */
    init {
        mNeedShowPreFragment = true
        MediaBizInfo.instance.initLogFile()
    }

    private var loadingView: SinWaveLoadingView? = null
    private var pageContainer: FrameLayout? = null
    private var helper: AnnouncementErrorPage? = null

    /**
     * Creates the error page on the first failed load and reuses that same instance on later
     * failed loads.
     */
    private fun ensureHelper(): AnnouncementErrorPage {
        val cur = helper
        if (cur != null) return cur
        val ins = AnnouncementErrorPage(this)
        helper = ins
        return ins
    }

    /**
     * The single page currently shown. Every assignment follows clearPresenter, so the container
     * holds at most this page's view.
     */
    private var contentPresenter: BasePage? = null
    private var backgroundView: View? = null

    private var viewModel: LiveTopicRepository? = null

    // ── 附加状态 ────────────────────────────────────────────────────────

    /** 软键盘当前是否弹出。 */
    var keyboardVisible: Boolean = false

    /** 懒加载的昵称，用于埋点上报。 */
    val nickname: String by lazy { getUserNickname() }

    /**
     * Kept in a field so that the same instance added in initUi can be removed in onDestroy.
     */
    private val uploadCallback = MediaUploadCallback()

    private val keyboardHelper = KeyboardHelper()

    /**
     * SupervisorJob keeps one failed launch from cancelling the others; UI work must switch to
     * Dispatchers.Main explicitly.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    override fun getPageLogicName(): String = TAG

    override fun getContainerLayoutId(): Int = 0

    override fun onBackPressed(): Boolean {
        // A null result means no page is installed, and only then does the base fragment handle
        // the back press.
        return contentPresenter?.handleBackPressed()
            ?: super.onBackPressed()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Attached here because KeyboardHelper.attach needs the activity.
        setupKeyboardListener()
    }

    override fun darkStatusBar(): Boolean = false

    override fun initUi(savedInstanceState: Bundle?) {
        view?.let { root ->
            backgroundView = root.findViewById(ViewIds.live_dialog_root)
            // onClick is empty, so taps on this view are consumed and do not reach the root view's
            // outside-tap handler.
            backgroundView?.setOnClickListener(this)
            loadingView = root.findViewById<View>(ViewIds.live_loading_view) as? SinWaveLoadingView
            pageContainer = root.findViewById<View>(ViewIds.live_page_container) as? FrameLayout
        }
        // Paired with removeListener in onDestroy.
        MediaUploadManager.addListener(uploadCallback)
        trackDialogView()
    }

    override fun isShowPlayButton(): Boolean = false

    override fun onClick(v: View?) {
    }

    //————————————— 公共控制 ——————————————————

    /**
     * 显示加载态并拉取公告详情，随后按详情渲染错误页、编辑页（草稿/公告）或公告展示页。
     */
    fun loadAnnouncementDetail(): Job {
        return coroutineScope.launch {
            withContext(Dispatchers.Main) {
                // canUpdateUi guards against the fragment's views being gone before each
                // Main-thread step.
                if (!canUpdateUi()) return@withContext
                clearPresenter()
                showLoadingView()
            }

            // Runs on the Default dispatcher; when viewModel is still null this yields null and
            // the error page is chosen.
            val detail = async { viewModel?.getAnnouncementDetail(liveRecordId, liveRoomId, false) }.await()

            withContext(Dispatchers.Main) {
                if (!canUpdateUi()) return@withContext
                hideLoadingView()

                // Page choice: null detail shows the error page. A valid draft opens the edit page
                // with the draft. confirmStatus 0 shows the album page. Any other status,
                // including a missing notice, opens the edit page with the notice. For example,
                // status 2 reports 2 to the listener and opens the edit page.
                val basePage: BasePage = if (detail == null) {
                    ensureHelper()
                } else if (detail.draftInfo != null && !detail.isInvalidDraft()) {
                    val editPage = AnnouncementEditPage(this@LiveAnnouncementAlbumDialog)
                    // Both edit branches install their page here and return, because showDraft and
                    // showNotice must run after createView. Only the error and album pages reach
                    // the shared code at the end.
                    val container = pageContainer ?: return@withContext
                    clearPresenter()
                    contentPresenter = editPage
                    pageContainer?.addView(editPage.createView(layoutInflater, container))
                    editPage.showDraft(detail.draftInfo)
                    return@withContext
                } else {
                    // A missing noticeInfo reports 1 to the listener and then falls through to the
                    // edit page with a null notice.
                    val status = detail.noticeInfo?.confirmStatus ?: 1
                    auditListener?.onAuditStatusChanged(status)
                    if (detail.noticeInfo?.confirmStatus == 0) {
                        AnnouncementAlbumPage(this@LiveAnnouncementAlbumDialog, detail.noticeInfo)
                    } else {
                        val editPage = AnnouncementEditPage(this@LiveAnnouncementAlbumDialog)
                        val container = pageContainer ?: return@withContext
                        clearPresenter()
                        contentPresenter = editPage
                        pageContainer?.addView(editPage.createView(layoutInflater, container))
                        editPage.showNotice(detail.noticeInfo)
                        return@withContext
                    }
                }

                // If the container was never found, no page is installed, although the loading
                // view has already been hidden.
                val container = pageContainer ?: return@withContext
                clearPresenter()
                contentPresenter = basePage
                pageContainer?.addView(basePage.createView(layoutInflater, container))
            }
        }
    }

    /** 发布公告；结束后总会上报一次点击埋点。 */
    fun publishAnnouncement(content: String, tagId: Long?, albumList: List<MediaInfo>, succeedCallback: () -> Unit): Job {
        return coroutineScope.launch {
            // Even without a repository the click is still tracked before returning.
            val vm = viewModel ?: run {
                trackDialogClick()
                return@launch
            }
            val result = vm.createTopicPost(
                liveRecordId,
                liveRoomId,
                content,
                tagId,
                albumList
            )

            // A null result shows no toast; only the tracking call below runs.
            if (result != null) {
                withContext(Dispatchers.Main) {
                    if (result.succeed) {
                        // Reports 0, the same status that makes the next load show the album page
                        // instead of the edit page.
                        auditListener?.onAuditStatusChanged(0)
                        announcementListener?.onAnnouncementUpdated(content, tagId)
                        // An empty album gives the plain success toast; any attached media gives
                        // the review-pending toast.
                        if (albumList.isEmpty()) {
                            ToastManager2.showBasic("发布成功")
                        } else {
                            ToastUtil.showDefault("公告审核中，请耐心等待")
                        }
                        succeedCallback()
                    } else {
                        // A null or blank server message falls back to the generic failure text.
                        ToastUtil.showShort(result.errorMsg.takeIf { !it.isNullOrBlank() } ?: "发布失败")
                    }
                }
            }

            // Runs on the Default dispatcher after the Main block has finished, whatever the
            // result was.
            trackDialogClick()
        }
    }

    override fun onPause() {
        // Closes the soft keyboard of the edit page before the fragment pauses.
        if (contentPresenter is AnnouncementEditPage) {
            (contentPresenter as AnnouncementEditPage).hideKeyboard()
        }
        super.onPause()
    }

    /** 保存公告。 */
    fun saveDraft(content: String, tagId: Long?, albumList: List<MediaInfo>, succeedCallback: () -> Unit): Job {
        return coroutineScope.launch {
            // Unlike publishAnnouncement, a missing repository or a null result returns silently,
            // with no toast and no tracking.
            val vm = viewModel ?: return@launch
            val result = vm.updateTopicPost(
                liveRecordId,
                liveRoomId,
                content,
                tagId,
                albumList
            ) ?: return@launch

            withContext(Dispatchers.Main) {
                if (result.succeed) {
                    ToastManager2.showBasic("保存成功")
                    succeedCallback()
                } else {
                    ToastUtil.showShort(result.errorMsg.takeIf { !it.isNullOrBlank() } ?: "保存失败")
                }
            }
        }
    }

    /** 把媒体上传进度与结果转发给编辑页，并写日志。 */
    inner class MediaUploadCallback : MediaUploadManager.MediaListener {

        /**
         * Re-read on every event, so callbacks follow page switches. When a non-edit page is
         * shown, events are only logged.
         */
        private val announcementPresenter: AnnouncementEditPage?
            get() = contentPresenter as? AnnouncementEditPage

        override fun onUploadSucceeded(mediaId: String, rawMedia: Boolean?, uploadedUrl: String, uploadedThumbUrl: String, uploadId: Long?) {
            announcementPresenter?.onMediaUploadSuccess(mediaId, rawMedia, uploadedUrl, uploadedThumbUrl)
            MediaBizInfo.instance.writeLog("Media_Upload", "UploadMedia($mediaId) Succeed: $uploadedUrl")
        }

        override fun onUploadStatus(mediaId: String, uploadStatus: MediaUploadManager.UploadStatus, reason: String?) {
            announcementPresenter?.onMediaUploadStatusChanged(mediaId, uploadStatus, reason)
            // Failed statuses go to the error log and return early, so they are not also written
            // to the normal log.
            if (MediaUploadManager.run { uploadStatus.isFailedStatus() }) {
                MediaBizInfo.instance.logError("Media_Upload", "UploadMedia($mediaId) Status changed: $uploadStatus -> $reason")
                return
            }
            MediaBizInfo.instance.writeLog("Media_Upload", "UploadMedia($mediaId) Status changed: $uploadStatus -> $reason")
        }

        override fun onUploadProgress(mediaId: String, progress: Int) {
            announcementPresenter?.onMediaUploadProgress(mediaId, progress)
            MediaBizInfo.instance.writeLog("Media_Upload", "UploadMedia($mediaId) Progress changed: $progress")
        }
    }

    /** 监听软键盘弹出/收起，并通知当前页面。 */
    private fun setupKeyboardListener() {
        keyboardHelper.attach(activity)
        keyboardHelper.setListener(object : KeyboardHelper.KeyboardListener {
            override fun onKeyboardShown(keyboardHeight: Int) {
                keyboardVisible = true
                // The current page, if any, is told about every change; keyboardVisible keeps the
                // latest state for other callers.
                contentPresenter?.onKeyboardChanged(true)
            }

            override fun onKeyboardHidden(keyboardHeight: Int) {
                keyboardVisible = false
                contentPresenter?.onKeyboardChanged(false)
            }
        })
    }

    /** 停止加载动画并隐藏加载视图。 */
    private fun hideLoadingView() {
        loadingView?.stop()
        loadingView?.gone()
    }

    /** 释放当前页面并移除渲染内容。 */
    private fun clearPresenter() {
        // The page is only dropped, not dismissed; its view leaves with removeAllViews.
        contentPresenter = null
        pageContainer?.removeAllViews()
    }

    //————————————— 图片选择 ——————————————————

    fun openMediaPicker(canAddCount: Int, showCamera: Boolean) {
        // The video size limit comes from the GIF upload size setting, converted to Float.
        // canAddCount caps how many items can be picked.
        val filter = MediaItemFilterConfig(videoMaxSize = LiveSettingManager.getMaxGifUploadSize().toFloat())
        val pickerFragment = DynamicMediaMultiPickFragment.newInstance(
            canAddCount, showCamera, filter
        )
        // Results come back through dispatch on this dialog.
        pickerFragment.setCallbackFinish(this@LiveAnnouncementAlbumDialog)
        startFragment(pickerFragment, 0, 0)
    }

    fun openSingleMediaPicker(showCamera: Boolean) {
        // Picks exactly one video whose duration lies between the 10 and 30 bounds of the filter.
        val videoFilter = MediaItemFilterConfig(
            videoMinDuration = 10,
            videoMaxDuration = 30,
        )
        val pickerFragment = DynamicMediaMultiPickFragment.newVideoPicker(
            maxSelectCount = 1,
            withCamera = showCamera,
            filterConfig = videoFilter,
        )
        pickerFragment.setCallbackFinish(this@LiveAnnouncementAlbumDialog)
        startFragment(pickerFragment, 0, 0)
    }

    fun previewMedia(albumList: List<MediaPreviewData>, position: Int, canDelete: Boolean) {
        // The list is copied with toMutableList before being handed to the preview, so deletions
        // there do not change albumList.
        LiveMediaPreviewFragment.createAndShow(
            fragmentManager = childFragmentManager,
            mediaData = albumList.toMutableList(),
            targetIndex = position,
            canDelete = canDelete,
            interactListener = object : LiveMediaPreviewFragment.InteractListener {
                override fun onMediaDeleted(sourceUrl: String) {
                    // A deletion in the preview is passed to the edit page by source URL; other
                    // pages ignore it.
                    if (contentPresenter is AnnouncementEditPage) {
                        (contentPresenter as AnnouncementEditPage).deleteAlbumItemByUrl(sourceUrl)
                    }
                }

                override fun onDismissed() {
                    super.onDismissed()
                }
            }
        )
    }

    override fun loadData() {
        // The repository is scoped to this fragment and must be set before loadAnnouncementDetail
        // reads it.
        viewModel = ViewModelProvider(this).get(LiveTopicRepository::class.java)
        loadAnnouncementDetail()
    }

    //————————————— 遥测 ——————————————————

    private fun trackDialogView() {
        // The second argument is true only when channel equals CHANNEL_1; trackDialogClick sends
        // the same fields.
        trackAnnounceDialogView(
            liveRoomType,
            channel == AudioChannel.CHANNEL_1,
            liveAnchorId,
            liveRoomId,
            nickname,
        )
    }

    private fun trackDialogClick() {
        trackAnnounceDialogClick(
            liveRoomType,
            channel == AudioChannel.CHANNEL_1,
            liveAnchorId,
            liveRoomId,
            nickname,
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the setup from onActivityCreated and initUi, then clears the media pick cache for
        // this context.
        keyboardHelper.release()
        MediaUploadManager.removeListener(uploadCallback)
        clearMediaPickCache(context)
    }

    /** context 为空时退回应用级 context。 */
    private fun getUserNickname(): String = ChatConfig.forContext(context ?: BaseApplication.getMyApplicationContext()).nickname

    private fun showLoadingView() {
        loadingView?.let { it.showView() }
        loadingView?.start()
    }

    // ── 媒体选择结果回调 ──

    override fun dispatch(callerClass: Class<*>?, callerKey: Int, params: Array<Any?>?) {
        // Only results from the media picker are handled. The first parameter is either one
        // VideoMediaItem or a list.
        if (DynamicMediaMultiPickFragment::class.java == callerClass) {
            val single = params?.getOrNull(0) as? VideoMediaItem
            val multi = params?.getOrNull(0) as? List<*>
            // When it is neither, the page is only told it is shown again.
            if (single == null && multi == null) {
                contentPresenter?.onPageShown()
            } else if (single != null) {
                contentPresenter?.onVideoSelected(single.mapToTimeRelevantData())
            } else if (multi != null) {
                // List entries that are not MediaDataItem, or whose mapping gives null, are
                // dropped.
                contentPresenter?.onMediaSelected(
                    multi.filterIsInstance<MediaDataItem>()
                        .mapNotNull { it.mapToTimeRelevantData() },
                )
            }
        }
    }

    fun setBackground(@DrawableRes background: Int) {
        backgroundView?.setBackgroundResource(background)
    }

    /** 有当前页面时交给页面关闭，否则直接结束弹窗。 */
    fun dismiss() {
        // When a page is installed, it handles its own closing through dismiss4; finish runs only
        // when no page exists, for example while loading.
        val page = contentPresenter
        if (page != null) {
            page.dismiss4()
            return
        }
        finish()
    }

    companion object AnnouncementDialogFactory {

        /**
         * 打开公告弹窗，不带监听器。
         */
        @JvmStatic
        @JvmOverloads
        fun show(
            fragment: BaseFragment2?,
            srcChannel: AudioChannel,
            isAnchor: Boolean,
            liveRoomType: Int,
            liveRecordId: Long,
            liveRoomId: Long,
            liveAnchorId: Long,
        ): LiveAnnouncementAlbumDialog? {
            // Same as createFull with both listeners left null.
            return createFull(
                fragment, srcChannel, isAnchor, liveRoomType,
                liveRecordId, liveRoomId, liveAnchorId,
            )
        }

        /**
         * 打开公告弹窗；fragment 为空或打开失败时返回 null。
         */
        @JvmStatic
        @JvmOverloads
        fun createFull(
            fragment: BaseFragment2? = null,
            srcChannel: AudioChannel = AudioChannel.CHANNEL_1,
            isAnchor: Boolean = true,
            liveRoomType: Int = 1,
            liveRecordId: Long = 0L,
            liveRoomId: Long = 0L,
            liveAnchorId: Long = 0L,
            auditStatusListener: AuditStatusListener? = null,
            announcementUpdateListener: AnnouncementUpdateListener? = null,
        ): LiveAnnouncementAlbumDialog? {
            // A null host returns null without creating a dialog.
            if (fragment == null) return null
            return try {
                val dialog = LiveAnnouncementAlbumDialog()
                dialog.fragment = fragment
                dialog.channel = srcChannel
                dialog.isAnchor = isAnchor
                dialog.liveRoomType = liveRoomType
                dialog.liveRecordId = liveRecordId
                dialog.liveRoomId = liveRoomId
                dialog.liveAnchorId = liveAnchorId
                dialog.auditListener = auditStatusListener
                dialog.announcementListener = announcementUpdateListener
                // The dialog is started from the host fragment with fade animations. Any exception
                // in setup or start is printed, reported to the log service and turned into a null
                // return.
                fragment.startFragment(
                    dialog,
                    AnimRes.host_fade_in,
                    AnimRes.host_fade_out
                )
                dialog
            } catch (e: Exception) {
                e.printStackTrace()
                LiveXdcsReporter.postXdcsLog(TAG, "打开公告编辑面板失败: " + e.message.orEmpty())
                null
            }
        }

        private const val TAG = "LiveAnnouncementAlbumDialog"
    }
}
