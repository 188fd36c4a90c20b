/*
 * A fragment for picking several photos and videos from the device's media albums. It shows them
 * in a three-column grid with an album switcher, a full-screen pager preview and a bottom strip of
 * chosen items, and it enforces a maximum count and, in mixed mode, a photo/video exclusivity
 * rule. After media permission is granted, the ViewModel loads the albums. selectAlbum turns the
 * current album into grid items, reusing the ViewModel's selected instances, and every toggle goes
 * through onItemSelected, which validates it, updates viewModel.selectedItems and refreshes the
 * title, strip and grid enable flags. The result is written in onDestroy from confirmOnFinish and
 * coverEditReturned, so those flags must be set before the page closes.
 */
package com.obratec.ting.android.dynamic.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.chat.message.ActivityResultCallback
import app.chat.message.ReflectiveDispatcher
import com.obratec.ting.android.common.lib.media.LiveVideoEditCoverFragment
import com.obratec.ting.android.common.lib.media.MediaItemFilterConfig
import com.obratec.ting.android.common.lib.media.MediaType
import com.obratec.ting.android.common.lib.media.data.MediaDataItem
import com.obratec.ting.android.common.lib.media.data.MediaUiItem
import com.obratec.ting.android.common.lib.media.data.PhotoMediaItem
import com.obratec.ting.android.common.lib.media.data.VideoEditInfo
import com.obratec.ting.android.common.lib.media.data.VideoMediaItem
import com.obratec.ting.android.common.lib.media.loader.data.MediaAlbum
import com.obratec.ting.android.common.lib.media.loader.data.MediaImageItem
import com.obratec.ting.android.common.lib.media.loader.data.MediaItem
import com.obratec.ting.android.common.lib.media.loader.data.MediaVideoItem
import com.obratec.ting.android.R
import com.obratec.ting.android.dynamic.adapter.AlbumSelectorAdapter
import com.obratec.ting.android.dynamic.adapter.PhotoPreviewAdapter
import com.obratec.ting.android.dynamic.adapter.SelectedPhotosAdapter
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.fragment.BaseFragment
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.live.common.lib.utils.ViewUtils2
import com.obratec.ting.android.xmutil.Logger
import decoration.GridSpacingItemDecoration
import app.media4.MediaBizInfo
import app.media4.clipImagePath
import dynamic.album.MediaGridAdapter
import media.pick.MediaMultiPickViewModel
import app.permissions.PermissionMaps
import media.preview.PhotoPreviewListener
import live.animation.selectedIcons
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import java.io.File
import java.io.FileOutputStream
import kotlin.math.max

/**
 * 动态媒体多选选择器
 *
 * - 支持多选、视频选择及最多选择数控制
 * - 提供相册切换、大图预览、选中条操作等功能
 */
class DynamicMediaMultiPickFragment
/**
 * Besides the base page, the overrides below receive grid callbacks (item selection, preview,
 * video clicks, selectability), camera results through onActivityResult, and the edited-cover
 * result through dispatch.
 */
constructor() : BaseFragment2(false, null), ActivityResultCallback, PhotoPreviewListener, ReflectiveDispatcher {

    /** 加载进度提示文本 */
    private val loadingTextLazy = lazy { createLoadingTextView(this) }
    /** 标题栏容器 */
    private lateinit var titleBarView: View
    /** 关闭按钮 */
    private lateinit var closeView: ImageView
    /** 标题文字 */
    private lateinit var tvTitle: TextView
    /** 媒体网格列表 */
    private var gridView: RecyclerView? = null
    /** 媒体网格适配器 */
    private var gridAdapter: MediaGridAdapter? = null
    /** 相册列表数据 */
    private var albums: MutableList<MediaAlbum> = mutableListOf()
    /** 当前选中的相册 */
    private var currentAlbum: MediaAlbum? = null
    /** 相册选择弹层 */
    private var albumPopup: PopupWindow? = null
    /** 相册弹层列表适配器 */
    private var albumAdapter: AlbumSelectorAdapter? = null
    /** 选中照片容器 */
    private var selectedContainer: View? = null
    /** 已选列表容器 */
    private var selectedListView: RecyclerView? = null
    /** 已选列表适配器 */
    private var selectedAdapter: SelectedPhotosAdapter? = null
    /** 预览按钮 */
    private var previewButton: TextView? = null
    /** 完成按钮 */
    private var completeButton: TextView? = null
    /** 图片预览容器 */
    private lateinit var photoViewer: View
    /** 图片预览返回按钮 */
    private lateinit var photoViewerCloseView: ImageView
    /** 图片预览顶部栏 */
    private lateinit var photoViewerTitleBarView: View
    /** 图片预览选中图标 */
    private lateinit var photoViewerSelectedView: ImageView
    /** 图片预览/视频预览 ViewPager */
    private lateinit var photoViewerViewPager: ViewPager2
    /** 图片预览适配器 */
    private var photoPreviewAdapter: PhotoPreviewAdapter? = null
    /** 完成按钮 */
    private var finishButton: TextView? = null
    /** 当前相册展示的数据 */
    private var selectedItems: List<MediaDataItem>? = null
    /** 媒体项缓存（按 MediaId 存储 PhotoMediaItem） */
    private val photoItemCache: HashMap<String, PhotoMediaItem> = hashMapOf()
    /** 是否挂起权限请求标记 */
    private var pendingPermissionRequest: Boolean = false
    /** 上次触发权限检查的时间（防抖） */
    private var lastPermissionRequestTime: Long = 0L
    /** 标记在相册空时是否已主动触发过权限申请 */
    private var albumPermissionRequested: Boolean = false

    // 必须在 onCreate 之前或 Fragment 初始化时注册，建议放在成员变量处
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { reloadIfNeeded() }

    /** ViewModel */
    private val viewModel: MediaMultiPickViewModel by lazy { createViewModel(this) }

    /** 选择类型 */
    private var mediaType: MediaType = MediaType.TYPE_SELECT_PHOTO
    /** 是否需要拍照能力 */
    private var withCamera: Boolean = true
    /** 最大可选数量 */
    private var maxSelectCount: Int = 1
    /** 是否需要首帧编辑 */
    @Suppress("UNUSED")
    private var firstFrameEdit: Boolean = false
    /** 媒体过滤规则 */
    private var filterConfig: MediaItemFilterConfig? = null
    /** 仅允许选择图片 */
    private var photoOnly: Boolean = false
    /** 是否忽略图片尺寸条件 */
    private var ignorePhotoSizeLimit: Boolean = false
    /** 是否允许同时选择图片与视频 */
    private var allowMixedMedia: Boolean = false

    /** 元数据提取器 */
    private var metadataRetriever: MediaMetadataRetriever? = null

    /** 用户是否主动关闭选择器 */
    private var finishedByUser: Boolean = false
    /** 是否在关闭时回传结果 */
    private var confirmOnFinish: Boolean = false
    /** 封面编辑是否已回传视频 */
    private var coverEditReturned: Boolean = false

    override fun getContainerLayoutId(): Int {
        // Supplies the layout whose ids initViews, initSelectedPanel and the photo viewer setup
        // look up.
        return R.layout.live_dynamic_fra_media_picker
    }

    override fun getPageLogicName(): String {
        return "LiveMediaMultiPickFragment"
    }

    override fun initUi(savedInstanceState: Bundle?) {
        // The order matters: parseArguments must run before initViews because the grid adapter is
        // built from withCamera. fitStatusBar and updateTitleBar need the views that initViews
        // assigned.
        MediaBizInfo.initLogFile()
        parseArguments()
        initViews()
        fitStatusBar()
        updateTitleBar()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun loadData() {
        // Reset so that an empty result from this load may again trigger the one-time permission
        // request in requestPermissionWhenAlbumEmpty.
        albumPermissionRequested = false
        // Only after the read permission is granted are the select-more entry refreshed, the
        // loading state shown and the albums loaded. A refusal closes the page; with
        // confirmOnFinish still false, onDestroy then returns an empty list.
        viewModel.requestMediaReadPermission(
            fragment = this,
            succeedAction = {
                updateSelectMoreEntry()
                onPageLoadingCompleted(BaseFragment.PageState2.LOADING)
                loadMedia()
            },
            failedAction = {
                finishFragment()
            }
        )
    }

    override fun onPageChanged() {
        // Each page change asks the ViewModel to request the camera permission for this fragment.
        viewModel.requestCameraPermission(this)
    }

    override fun onRetry() {
    }



    /**
     * 解析 Fragment 参数，初始化筛选条件与选择策略。
     */
    private fun parseArguments() {
        // Without arguments every field keeps its default: photo type, camera on, one item, no
        // filter and all flags false.
        val args = arguments ?: return
        // A missing or null type falls back to photo selection.
        mediaType = args.getParcelable<MediaType>("argument_media_select_type") ?: MediaType.TYPE_SELECT_PHOTO
        withCamera = args.getBoolean("argument_media_select_with_camera", true)
        // This value is used unchanged as the selection limit; the factories below clamp it to
        // 1..9 before storing it.
        maxSelectCount = args.getInt("argument_media_select_size", 1)
        firstFrameEdit = args.getBoolean("argument_media_select_with_video_edit_first_frame", false)
        // The filter is read as a plain Parcelable and then cast, so a value of any other type
        // becomes null, meaning no filter.
        filterConfig = args.getParcelable<Parcelable>("argument_media_select_filter") as? MediaItemFilterConfig
        photoOnly = args.getBoolean("argument_select_photo_only", false)
        ignorePhotoSizeLimit = args.getBoolean("argument_ignore_photo_size_limit", false)
        allowMixedMedia = args.getBoolean("argument_allow_mixed_media", false)
    }

    /**
     * 初始化所有 View。
     */
    private fun initViews() {
        // These are lateinit; fitStatusBar and the album popup anchor read them, so they must be
        // assigned here first.
        titleBarView = findViewById(R.id.live_dynamic_media_pick_title_bar)
        closeView = findViewById(R.id.live_dynamic_close_iv)
        tvTitle = findViewById(R.id.live_dynamic_photo_title_tv)

        closeView.setOnClickListener { onCloseClick() }
        tvTitle.setOnClickListener { onTitleClick() }

        gridView = findViewById(R.id.livecomm_media_pick_list)
        // The grid adapter is created with an empty list. Real items arrive later through setData
        // in selectAlbum or loadMedia, and it is kept in gridAdapter for lookups by mediaId.
        gridView?.adapter =
            MediaGridAdapter(withCamera, mutableListOf(), this).also { adapter ->
                gridAdapter = adapter
            }
        // 初始化时决定是否展示选择更多入口
        updateSelectMoreEntry()

        (gridView?.layoutManager as? GridLayoutManager)?.spanSizeLookup =
            // 类型为 4 的条目占满一行
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The span count of 3 matches the three columns given to the spacing
                    // decoration. For example, an entry whose view type is 4 returns 3 and fills
                    // its row, and every other entry returns 1.
                    val adapter = gridAdapter
                    val isHeader = adapter?.getItemViewType(position) == 4
                    return if (isHeader) 3 else 1
                }
            }
        // Three columns with 1 dp of spacing converted to pixels for the application context.
        gridView?.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                DensityUtils.dp2px(
                    BaseApplication.mAppInstance,
                    1
                ),
                true
            )
        )

        // The bottom strip is set up before the preview, whose page callback calls into
        // selectedAdapter.
        initSelectedPanel()

        photoViewer = findViewById(R.id.live_dynamic_media_pick_container)
        photoViewerCloseView = findViewById(R.id.live_dynamic_preview_back_iv)
        photoViewerTitleBarView = findViewById(R.id.live_dynamic_preview_top_bar)
        photoViewerSelectedView = findViewById(R.id.live_dynamic_selected_iv)
        photoViewerViewPager = findViewById(R.id.live_dynamic_preview_viewpager)
        // initPhotoViewer attaches its adapter and listeners to the lateinit preview views
        // assigned just above, so it must follow them.
        initPhotoViewer()
    }

    /**
     * 加载媒体数据，初始化相册列表。
     */
    private fun loadMedia(afterLoad: (() -> Unit)? = null) {
        // All album state is cleared before loading so that a reload does not add albums or cached
        // photo items twice. If the context is gone, the method stops after clearing and afterLoad
        // is never called.
        albums.clear()
        photoItemCache.clear()
        viewModel.clearAlbums()
        val context = getContext() ?: return
        viewModel.loadAlbums(context, mediaType, filterConfig, { progress, count ->
            val total = count.toInt()
            val current = progress.toInt()
            val percent = if (total > 0) current * 100 / total else 0
            getLoadingTextView()?.let {
                it.text = getContext()?.getString(R.string.livecomm_media_loading_desc, percent)
            }
        }) {
            // The result is applied only after the loading animation, by copying the ViewModel's
            // albums into the local list used by the popup and sync code.
            doAfterAnimation {
                albums.addAll(viewModel.albums)
                onPageLoadingCompleted(BaseFragment.PageState2.OK)
                if (albums.isNotEmpty()) {
                    // The previously shown album is kept by id if it still exists after a reload;
                    // otherwise, or on the first load, the first album is used. For example, if
                    // the old id is no longer present, albums[0] is selected.
                    val default = currentAlbum?.albumId?.let { id ->
                        albums.firstOrNull { it.albumId == id } ?: albums[0]
                    } ?: albums[0]
                    currentAlbum = default
                    selectAlbum(default)
                } else {
                    // With no albums the grid is emptied and titled as all photos, and one extra
                    // permission request may be made.
                    currentAlbum = null
                    selectedItems = emptyList()
                    tvTitle.text =
                        tvTitle.context.getString(R.string.live_dynamic_media_all_photos)
                    gridAdapter?.setData(emptyList())
                    requestPermissionWhenAlbumEmpty()
                }
                // This runs in both branches after the grid has been rebuilt, so a reload's
                // onReloadFinished sees the new album data.
                afterLoad?.invoke()
            }
        }
    }

    private fun getPhotoItem(image: MediaImageItem): PhotoMediaItem {
        // Keyed by mediaId, so repeated lookups for the same image return one shared
        // PhotoMediaItem. syncSelectedPhotos puts these instances into the selection.
        return photoItemCache.getOrPut(image.mediaId) {
            image.toPhotoMediaItem()
        }
    }

    /**
     * 在权限授权完成后重新加载数据。
     */
    private fun reloadIfNeeded() {
        // Nothing happens unless onSelectMoreClicked flagged a pending request. Both the launcher
        // callback and onMyResume call this method, so either may be the one that reloads.
        if (!pendingPermissionRequest) return
        val now = SystemClock.uptimeMillis()

        // Calls within 500 ms of the last reload are ignored, and the flag stays set for a later
        // call. For example, if the last reload ran at 1000 ms, a call at 1200 returns early and a
        // call at 1600 reloads.
        if (now - lastPermissionRequestTime < 500L) {
            return
        }

        // The flag is cleared before reloading so the second of the two callers returns at the
        // first check.
        pendingPermissionRequest = false
        lastPermissionRequestTime = now

        onPageLoadingCompleted(BaseFragment.PageState2.LOADING)
        // onReloadFinished runs only after loadMedia has selected an album.
        loadMedia { onReloadFinished() }
    }

    /**
     * 重新加载结束后，更新各缓存同步销数据。
     */
    private fun onReloadFinished() {
        // The order is required: the photo cache must hold the selected images from the new albums
        // before syncSelectedPhotos rebuilds the selection from it. The later steps then refresh
        // the entry, enable flags, title and strip from the rebuilt selection.
        markSelectedInAlbums()
        syncSelectedPhotos()
        updateSelectMoreEntry()
        // 重新评估是否可选
        updateSelectableState(viewModel.selectedItems.size < maxSelectCount)
        updateTitleBar()
        updateSelectedPanel()
    }

    /**
     * 相册为空时主动补一次权限申请。
     */
    private fun requestPermissionWhenAlbumEmpty() {
        // At most one such request is made per loadData run; the flag is reset there.
        if (albumPermissionRequested) return
        val context = getContext() ?: return
        // This applies only on Android 13 and later, and only when PermissionMaps reports that
        // full media access is missing. Older versions never request here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !PermissionMaps.hasFullMediaPermission(
                context
            )
        ) {
            Logger.d("DynamicMediaMultiPick", "requestPermissionWhenAlbumEmpty 相册为空且无全量权限，主动补一次权限申请")
            albumPermissionRequested = true
            // This reuses the select-more flow, which marks the request as pending so that the
            // grant callback reloads the albums.
            onSelectMoreClicked()
        }
    }

    /**
     * 版本 >= 8.1 时，直接抽取缩放到指定宽高的首帧。
     */
    private fun extractVideoFrame(retriever: MediaMetadataRetriever): Bitmap? {
        // A missing or non-numeric width or height becomes 0, which skips the scaled path below.
        val videoWidth =
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                ?.toIntOrNull() ?: 0
        val videoHeight =
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                ?.toIntOrNull() ?: 0
        // The scaled extraction API exists from Android 8.1 (API 27), so older versions and
        // unknown sizes always use the full-size frame at the end.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && videoWidth > 0 && videoHeight > 0) {
            val maxEdge = 1280f
            // The longer edge is scaled to 1280. For example, 1920x1080 gives a scale of about
            // 0.667 and a 1280x720 frame; a 720x1280 video gives a scale of 1.0, so the full frame
            // is used.
            val scale =
                maxEdge / max(videoWidth, videoHeight)
            if (scale < 1f) {
                // At least 1 pixel is kept per side. For example, 4000x2 scales by 0.32 and gives
                // a height of 0.64, which truncates to 0 and is raised to 1.
                val scaledWidth = (videoWidth * scale).toInt().coerceAtLeast(1)
                val scaledHeight = (videoHeight * scale).toInt().coerceAtLeast(1)
                // A throw or a null result from the scaled call falls through to the unscaled
                // extraction below.
                val scaledBitmap = runCatching {
                    retriever.getScaledFrameAtTime(
                        0L,
                        MediaMetadataRetriever.OPTION_CLOSEST_SYNC,
                        scaledWidth,
                        scaledHeight
                    )
                }.getOrNull()
                if (scaledBitmap != null) {
                    return scaledBitmap
                }
            }
        }
        // The frame is taken at time 0 from the nearest sync frame. It may be null, which
        // generateVideoCover treats as a failure.
        return retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
    }

    /**
     * 选中相册并刷新列表。
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun selectAlbum(album: MediaAlbum?) {
        if (album == null) return
        currentAlbum = album
        // A null or blank album name shows the generic all-photos title.
        tvTitle.text = if (album.albumName.isNullOrBlank()) {
            tvTitle.context.getString(R.string.live_dynamic_media_all_photos)
        } else {
            album.albumName
        }
        // albumItems is preferred and albumPhotos is used only when it is empty. The same rule is
        // repeated in markSelectedInAlbums and syncSelectedPhotos.
        val albumItems = if (album.albumItems.isNotEmpty()) {
            album.albumItems
        } else {
            album.albumPhotos
        }
        // The empty album still becomes currentAlbum, but the grid is cleared, a toast is shown
        // and the popup closes without building items.
        if (albumItems.isEmpty()) {
            selectedItems = emptyList()
            gridAdapter?.setData(emptyList())
            ToastUtil.showToast(getContext()?.getString(R.string.live_dynamic_media_pick_empty_album))
            dismissAlbumPopup()
            return
        }
        val selectedData = viewModel.selectedItems
        val items = albumItems.mapNotNull { item ->
            val selectedItem = selectedData.firstOrNull { it.mediaId == item.mediaId }
            val selectedIndex = selectedData.indexOfFirst { it.mediaId == item.mediaId }
            val mediaItem = (selectedItem ?: toMediaDataItem(item))?.apply {
                // The filter is checked for every item except a non-dynamic PhotoMediaItem when
                // ignorePhotoSizeLimit is true. Videos and dynamic photos are always checked.
                if (ignorePhotoSizeLimit.not() || this !is PhotoMediaItem || this.photoDynamic) {
                    satisfyCondition(filterConfig)
                }
                // The badge number is the 1-based position in the selection. For example, the
                // third selected item shows 3.
                if (selectedIndex >= 0 && this is MediaUiItem) {
                    setSelected(true)
                    setSelectedNum(selectedIndex + 1)
                }
            }
            mediaItem
        }
        selectedItems = items
        // The enable flags are set before setData, so the grid binds items with their final state.
        updateSelectEnableState()
        gridAdapter?.setData(selectedItems.orEmpty())
        dismissAlbumPopup()
    }

    /**
     * 设置 ViewModel 的可选开关并刷新列表可选状态。
     */
    private fun updateSelectableState(enableSelect: Boolean) {
        // The ViewModel's flag is updated, then each grid item's enable flag is recomputed from
        // the current selection.
        viewModel.setSelectable(enableSelect)
        updateSelectEnableState()
    }

    /**
     * 依据当前已选数量及类型更新可选状态。
     */
    private fun updateSelectEnableState() {
        // The count rule and the type rule are combined. In mixed mode without allowMixedMedia, a
        // selected video disables every grid item, and selected photos disable videos while photos
        // still follow the count. For example, with a maximum of 9 and 2 photos chosen, photos
        // stay enabled and videos are disabled.
        val selected = viewModel.selectedItems
        val countEnable = selected.size < maxSelectCount
        val hasVideoSelected = mediaType == MediaType.TYPE_SELECT_MIXED &&
            !allowMixedMedia &&
            selected.any { it is VideoMediaItem }
        val hasPhotoSelected = mediaType == MediaType.TYPE_SELECT_MIXED &&
            !allowMixedMedia &&
            selected.any { it is PhotoMediaItem }

        selectedItems?.forEach { item ->
            val typeEnable = when {
                hasVideoSelected -> false
                hasPhotoSelected -> item !is VideoMediaItem
                else -> true
            }
            (item as? MediaUiItem)?.setSelectEnable(if (typeEnable) countEnable else false)
        }
    }

    /**
     * 展示相册列表。
     */
    private fun showAlbumPopup() {
        // With no albums loaded the title tap does nothing.
        if (albums.isEmpty()) return
        // The popup is built once and reused; later calls only reapply layout and data.
        if (albumPopup == null) createAlbumPopup()
        val listView = albumPopup?.contentView?.findViewById<RecyclerView>(
            R.id.live_dynamic_album_selector_list
        )
        listView?.layoutManager = LinearLayoutManager(getContext())
        albumPopup?.contentView?.findViewById<View>(R.id.live_dynamic_album_selector_mask)
            ?.setOnClickListener { dismissAlbumPopup() }
        listView?.layoutParams?.apply {
            // The list takes two thirds of the screen height (for example, 1584 px on a 2400 px
            // screen) and sits 50 dp below the top.
            height = (DensityUtils.getScreenHeight(getContext()) * 0.66f).toInt()
        }
        (listView?.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            DensityUtils.dp2px(BaseApplication.mAppInstance, 50)
        // The albums and the current album id are handed to the adapter on every opening, so a
        // reload is reflected.
        albumAdapter?.submitAlbums(albums, currentAlbum?.albumId)
        // Shown at the top-left of the title bar's window. The popup is full-screen, so the mask
        // view catches taps outside the list.
        albumPopup?.showAtLocation(titleBarView, Gravity.NO_GRAVITY, 0, 0)
    }

    /**
     * 为已选图片预先建立 PhotoMediaItem 缓存。
     */
    private fun markSelectedInAlbums() {
        // Only image entries whose ids are in the selection are cached. Selected videos are
        // checked against the albums in syncSelectedPhotos instead.
        val selected = viewModel.selectedItems.map { it.mediaId }.toSet()
        if (selected.isEmpty()) return
        albums.forEach { album ->
            val albumItems = if (album.albumItems.isNotEmpty()) album.albumItems else album.albumPhotos
            albumItems.forEach { item ->
                if (item is MediaImageItem && selected.contains(item.mediaId)) {
                    getPhotoItem(item)
                }
            }
        }
    }

    /**
     * 刷新标题栏完成按钮的状态与文案。
     */
    private fun updateTitleBar() {
        // The finish button is enabled only while something is selected.
        finishButton?.isEnabled = viewModel.selectedItems.isNotEmpty()
        // For multi-select the text is formatted with the selected count and the maximum, for
        // example 2 and 9; single-select uses the plain finish text.
        finishButton?.text = if (maxSelectCount > 1) {
            getContext()?.getString(
                R.string.livecomm_media_title_bar_finish_multiple,
                viewModel.selectedItems.size,
                maxSelectCount
            )
        } else {
            getContext()?.getString(R.string.livecomm_media_title_bar_finish_single)
        }
        // Hidden only in single-video mode, as decided by showSelectCount.
        finishButton?.let { ViewUtils2.setVisible(it, showSelectCount()) }
    }

    /**
     * 打开大图预览页面。
     */
    private fun showPhotoViewer(selectedMedia: MediaDataItem?, position: Int?) {
        // The pager receives a copy of the current album's grid items. If the tapped item is in
        // that list, paging starts at its index.
        val target = selectedItems?.toList().orEmpty()
        val initialIndex = selectedMedia?.let { media ->
            target.indexOfFirst { it.mediaId == media.mediaId }
        } ?: -1
        // An item not in the current album, such as a selected item from another album tapped in
        // the strip, is previewed alone.
        val data = if (initialIndex >= 0) target else listOfNotNull(selectedMedia)
        if (data.isEmpty()) return
        // The index is the item's position in the album, else the given position, else 0, clamped
        // to the data. For example, a lone item with position 5 gives size 1 and index 0.
        val index = (if (initialIndex >= 0) initialIndex else position)
            ?.coerceIn(0, data.size - 1) ?: 0
        // Data is set before moving the pager so that the jump, which has no animation, targets a
        // page that exists. The icon is refreshed for that page.
        photoPreviewAdapter?.setData(data, index)
        photoViewerViewPager.setCurrentItem(index, false)
        updatePhotoViewerSelectedIcon()
        ViewUtils2.showView(photoViewer)
        ViewUtils2.gone(previewButton)
        // In preview mode the strip stays visible over the viewer, with a translucent background;
        // hidePhotoViewer undoes each of these steps.
        selectedAdapter?.setPreviewMode(true)
        selectedContainer?.setBackgroundResource(
            R.drawable.live_dynamic_bg_photo_browser_alpha
        )
    }

    /**
     * 隐藏图片预览并恢复预览按钮。
     */
    private fun hidePhotoViewer() {
        // Playback is stopped before the viewer is hidden so a video does not keep playing
        // off-screen.
        photoPreviewAdapter?.stopPlayback()
        ViewUtils2.gone(photoViewer)
        ViewUtils2.showView(previewButton)
        selectedAdapter?.setPreviewMode(false)
        selectedContainer?.setBackgroundResource(
            R.drawable.live_dynamic_bg_photo_browser
        )
    }

    /**
     * 构建相册弹层。
     */
    private fun createAlbumPopup() {
        // Inflated without a parent because the PopupWindow becomes its host.
        val view = LayoutInflater.from(getContext())
            .inflate(R.layout.live_dynamic_album_selector_popup, null)
        val listView = view.findViewById<RecyclerView>(R.id.live_dynamic_album_selector_list)
        listView.layoutManager = LinearLayoutManager(getContext())
        // Picking an album calls selectAlbum, which rebuilds the grid and dismisses this popup.
        albumAdapter = AlbumSelectorAdapter { selected -> selectAlbum(selected) }
        listView.adapter = albumAdapter
        // A full-screen, focusable popup with a fade animation.
        albumPopup = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true).apply {
            isOutsideTouchable = true
            isFocusable = true
            setOnDismissListener {  }
            animationStyle = R.style.host_popup_window_animation_fade
        }
    }

    /**
     * 视频编辑完成回调，当前不做处理。
     */
    private fun onVideoEdited(item: VideoMediaItem) {

    }

    /**
     * 配置图片预览的回调。
     */
    private fun initPhotoViewer() {
        photoPreviewAdapter = PhotoPreviewAdapter(
            onImageLoadComplete = { },
            onPhotoClick = { photo ->

            }
        )
        photoViewerViewPager.adapter = photoPreviewAdapter
        // Each page change highlights that item in the strip and refreshes the strip and the
        // selection icon before telling the adapter which page is now shown.
        photoViewerViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectedAdapter?.setSelectedItem(photoPreviewAdapter?.getDataList()?.getOrNull(position))
                updateSelectedPanel()
                updatePhotoViewerSelectedIcon()
                photoPreviewAdapter?.onPageSelected(position)
            }
        })
        photoViewerCloseView.setOnClickListener { hidePhotoViewer() }
        // Toggles the selection of the page currently shown in the preview.
        photoViewerSelectedView.setOnClickListener {
            val data = photoPreviewAdapter?.getDataList() ?: return@setOnClickListener
            val pos = photoViewerViewPager.currentItem
            val media = data.getOrNull(pos) ?: return@setOnClickListener
            // The grid's instance with the same mediaId is used when present, so the toggle
            // updates the object the grid shows; otherwise the pager's own item is used.
            val cachedItem = gridAdapter?.getMediaList()?.firstOrNull { it.mediaId == media.mediaId } ?: media
            val uiItem = cachedItem as? MediaUiItem
            val selectedList = viewModel.selectedItems
            // Whether the page is selected is decided from the ViewModel's selection by mediaId,
            // not from the item's UI flag.
            val isSelected = selectedList.isNotEmpty() && selectedList.any { it.mediaId == media.mediaId }
            if (isSelected) {
                uiItem?.setSelected(false)
                this.onItemSelected(cachedItem, false)
            } else {
                uiItem?.setSelected(true)
                val accepted = this.onItemSelected(cachedItem, true)
                // The UI mark is set optimistically and rolled back if onItemSelected refuses, for
                // example at the count limit.
                if (!accepted) {
                    uiItem?.setSelected(false)
                }
            }
            // The icon, title and strip are refreshed after either branch, because the selection
            // order and badge numbers may have changed.
            updatePhotoViewerSelectedIcon()
            updateTitleBar()
            updateSelectedPanel()
        }
    }

    /**
     * 初始化底部已选相关控件、列表以及事件。
     */
    private fun initSelectedPanel() {
        selectedContainer = findViewById(R.id.live_dynamic_selected_photos_container)
        selectedListView = findViewById(R.id.live_dynamic_selected_photos_list)
        previewButton = findViewById(R.id.live_dynamic_preview_btn)
        completeButton = findViewById(R.id.live_dynamic_complete_btn)

        // The chosen items are shown as a horizontal row.
        selectedListView?.layoutManager =
            LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false)
        // Deleting from the strip also unmarks the grid's instance with the same mediaId before
        // routing through onItemSelected. Tapping opens the preview with no position hint.
        selectedAdapter =
            SelectedPhotosAdapter(
                onPhotoDelete = { item ->
                    val target = gridAdapter?.getMediaList()?.firstOrNull { it.mediaId == item.mediaId }
                        ?: item
                    (target as? MediaUiItem)?.apply {
                        setSelected(false)
                    }
                    onItemSelected(target, false)
                    updateSelectedPanel()
                    updateTitleBar()
                },
                onPhotoClick = { media ->
                    showPhotoViewer(media, null)
                }
            )
        selectedListView?.adapter = selectedAdapter

        // The preview button opens the viewer at the first chosen item; the complete button
        // confirms and closes.
        previewButton?.setOnClickListener { onNextClick() }
        completeButton?.setOnClickListener { onCompleteClick() }
    }

    /**
     * 更新选中区域展现。
     */
    private fun updateSelectedPanel() {
        val data = viewModel.selectedItems
        // With an empty selection the whole strip is hidden.
        if (data.isEmpty()) {
            selectedContainer?.visibility = View.GONE
            return
        }
        selectedContainer?.visibility = View.VISIBLE
        // A selected video with mixing disallowed means a single-video pick: the thumbnail list is
        // hidden and emptied, and the button shows the single-finish text.
        val hasVideo = !allowMixedMedia && data.any { it is VideoMediaItem }
        selectedListView?.let { ViewUtils2.setVisible(it, hasVideo.not()) }
        selectedAdapter?.setData(if (hasVideo) emptyList() else data)
        val completeText = if (hasVideo) {
            getContext()?.getString(R.string.livecomm_media_title_bar_finish_single)
        } else {
            // Otherwise the button text is formatted with the count; for example, 3 chosen items
            // format it with 3.
            getContext()?.getString(R.string.live_dynamic_media_complete_count, data.size)
        }
        // The text is left as it was when no context is available.
        if (completeText != null) {
            completeButton?.text = completeText
        }
    }

    /**
     * 更新预览右上角选中按钮状态。
     */
    private fun updatePhotoViewerSelectedIcon() {
        // The icon tracks the current pager page, and an empty pager shows the unselected icon.
        val media = photoPreviewAdapter?.getDataList()?.getOrNull(photoViewerViewPager.currentItem)
        val drawableRes = if (media == null) {
            R.drawable.live_ic_dynamic_photo_unselected
        } else {
            val selected = viewModel.selectedItems
            // A selected video gets its own icon. A selected photo picks from selectedIcons by
            // badge number minus one; for example, badge 2 uses index 1, and 0 or a number past
            // the table falls back to unselected.
            if (selected.isNotEmpty() && selected.any { it.mediaId == media.mediaId }) {
                if (media is VideoMediaItem) {
                    R.drawable.live_ic_dynamic_video_selected
                } else {
                    val selectedNumber = (media as? MediaUiItem)?.selectedNum?.value ?: 0
                    val iconIndex = selectedNumber - 1
                    selectedIcons.getOrNull(iconIndex) ?: R.drawable.live_ic_dynamic_photo_unselected
                }
            } else {
                R.drawable.live_ic_dynamic_photo_unselected
            }
        }
        photoViewerSelectedView.setImageResource(drawableRes)
    }

    /**
     * 为选中的视频生成封面后关闭页面。
     */
    private fun confirmAndFinish() {
        // Covers are written first so that the selection returned in onDestroy carries the
        // thumbnail paths.
        saveVideoCovers()
        finishFragment()
    }

    /**
     * 将所有选中的视频生成封面图片。
     */
    private fun saveVideoCovers() {
        val context = getContext() ?: return
        // Only videos get a cover; photos in the selection are untouched.
        viewModel.selectedItems.filterIsInstance<VideoMediaItem>().forEach { video ->
            generateVideoCover(context, video)
        }
    }

    /**
     * 根据视频媒体项生成封面图片并写入 VideoEditInfo。
     */
    private fun generateVideoCover(context: Context, videoData: VideoMediaItem) {
        // A video that already has a thumbnail path, such as one set by cover editing, is skipped,
        // and so is one with a blank path.
        val existing = videoData.videoEditInfo?.videoCutThumbPath
        if (!existing.isNullOrBlank()) {
            return
        }
        val path = videoData.mediaPath
        if (path.isBlank()) {
            return
        }
        var bitmap: Bitmap? = null
        try {
            // One retriever is created lazily and reused for every video; onDestroy releases it.
            val retriever =
                metadataRetriever ?: MediaMetadataRetriever().also { metadataRetriever = it }
            retriever.setDataSource(path)
            bitmap = extractVideoFrame(retriever)
            if (bitmap == null) {
                Logger.d("DynamicMediaMultiPick", "视频首帧封面生成失败: " + videoData.mediaId)
                return
            }
            // The frame is written as a JPEG at quality 100 to the path from clipImagePath for
            // this media id; the use block closes the stream.
            val outputFile = File(clipImagePath(context, videoData.mediaId))
            FileOutputStream(outputFile).use { stream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            }
            // An existing VideoEditInfo is reused, so only the cut start, the cut end and the
            // thumbnail path are overwritten; the end is the duration value multiplied by 1000.
            val editInfo = (videoData.videoEditInfo ?: VideoEditInfo()).apply {
                videoCutStartMs = 0
                videoCutEndMs = videoData.mediaDuration * 1000L
                videoCutThumbPath = outputFile.absolutePath
            }
            videoData.videoEditInfo = editInfo
        } catch (e: Exception) {
            Logger.d("DynamicMediaMultiPick", "视频首帧封面生成异常: " + e.message)
        } finally {
            // The bitmap is recycled once the JPEG is written, or after a failure, since only the
            // file is kept.
            bitmap?.recycle()
        }
    }
    override fun onVideoClicked(module: VideoMediaItem?) {
        // Video taps open the same preview as photos; with no position the index comes from the
        // mediaId lookup or falls back to 0.
        if (module == null) return
        showPhotoViewer(module, null)
    }

    override fun isSelectable(): Boolean {
        // The grid checks this before selecting; in mixed mode without mixing, one selected video
        // blocks any further pick.
        if (hasSelectedVideo()) {
            showToast(R.string.live_dynamic_media_pick_video_shot_tip)
            return false
        }
        if (viewModel.selectedItems.size >= maxSelectCount) {
            // The when is used as a value, so it must cover every MediaType; each type has its own
            // overflow text formatted with the limit.
            val message = when (mediaType) {
                MediaType.TYPE_SELECT_PHOTO -> getContext()?.getString(
                    R.string.livecomm_media_item_photo_overflow_desc, maxSelectCount
                )
                MediaType.TYPE_SELECT_VIDEO -> getContext()?.getString(
                    R.string.livecomm_media_item_video_overflow_desc, maxSelectCount
                )
                MediaType.TYPE_SELECT_MIXED -> getContext()?.getString(
                    R.string.livecomm_media_item_mixed_overflow_desc, maxSelectCount
                )
            }
            if (!message.isNullOrBlank()) {
                ToastUtil.showToast(message)
            }
            return false
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, data: Intent?) {
        // Camera results are ignored when the picker was opened without camera support.
        if (!withCamera) return
        // A captured photo ends the page with the result confirmed, and a captured video is passed
        // to onVideoEdited.
        viewModel.handleCaptureResult(
            context = getContext(),
            requestCode = requestCode,
            data = data,
            selectFilterConfig = filterConfig,
            photoSucceedAction = {
                onSelectMoreFinish()
            },
            videoSucceedAction = { item ->
                onVideoEdited(item)
            }
        )
    }

    /**
     * 选中状态变化时更新缓存。
     */
    override fun onItemSelected(module: MediaDataItem?, selected: Boolean): Boolean {
        // Checks run in order: null, then photoOnly rejecting videos, then the count limit, then
        // the item's unsatisfied flag, then mixed exclusivity. The return value is true only when
        // the ViewModel's selection was changed.
        if (module == null) return false
        if (selected && photoOnly && module is VideoMediaItem) {
            showToast(R.string.live_dynamic_media_pick_photo_selected_tip)
            return false
        }
        // The limit is checked only when selecting. For example, with a maximum of 3 and 3 chosen,
        // a fourth pick shows the overflow text and returns false.
        if (selected && viewModel.selectedItems.size >= maxSelectCount) {
            val message = when (mediaType) {
                MediaType.TYPE_SELECT_PHOTO -> getContext()?.getString(
                    R.string.livecomm_media_item_photo_overflow_desc, maxSelectCount
                )
                MediaType.TYPE_SELECT_VIDEO -> getContext()?.getString(
                    R.string.livecomm_media_item_video_overflow_desc, maxSelectCount
                )
                MediaType.TYPE_SELECT_MIXED -> getContext()?.getString(
                    R.string.livecomm_media_item_mixed_overflow_desc, maxSelectCount
                )
            }
            if (!message.isNullOrBlank()) {
                ToastUtil.showToast(message)
            } else if (module is MediaUiItem && module.isUnsatisfied.value == true) {
                val tip = module.unsatisfiedDesc.orEmpty()
                ToastUtil.showToast(if (tip.isNotBlank()) tip else "不可选")
            }
            return false
        }
        // This check does not look at the selected flag, so it also applies when an item is being
        // deselected.
        if (module is MediaUiItem && module.isUnsatisfied.value == true) {
            // A null or blank description falls back to the literal text.
            ToastUtil.showToast((module.unsatisfiedDesc?:"").ifBlank { "不可选" })
            return false
        }
        if (selected && !checkMixedSelectionAllowed(module)) {
            return false
        }
        // The ViewModel applies the change with the same limit.
        viewModel.updateSelection(module, selected, maxSelectCount)
        // Enable flags, title and strip are refreshed only after an accepted change.
        updateSelectableState(viewModel.selectedItems.size < maxSelectCount)
        updateTitleBar()
        updateSelectedPanel()
        return true
    }

    /**
     * 在混合类型选择场景下校验视频/图片互斥，避免误选。
     */
    private fun checkMixedSelectionAllowed(module: MediaDataItem): Boolean {
        // Outside mixed mode, or when mixing is allowed, every type is accepted here.
        if (mediaType != MediaType.TYPE_SELECT_MIXED || allowMixedMedia) return true
        return when (module) {
            is VideoMediaItem -> {
                when {
                    // A second video is refused with the overflow text for a limit of 1, and a
                    // video after photos is refused with the photo tip.
                    hasSelectedVideo() -> {
                        showToast(R.string.livecomm_media_item_video_overflow_desc, 1)
                        false
                    }
                    hasSelectedPhoto() -> {
                        showToast(R.string.live_dynamic_media_pick_photo_selected_tip)
                        false
                    }
                    else -> true
                }
            }
            is PhotoMediaItem -> {
                // For example, in mixed mode with one video chosen, tapping a photo shows the
                // video tip and returns false.
                if (hasSelectedVideo()) {
                    showToast(R.string.live_dynamic_media_pick_video_selected_tip)
                    false
                } else {
                    true
                }
            }
            else -> true
        }
    }

    /**
     * 按资源与格式化参数展示提示，文案为空时不展示。
     */
    private fun showToast(resId: Int, vararg formatArgs: Any) {
        // The arguments are spread into getString; no context, or a blank text, means no toast.
        val message = getContext()?.getString(resId, *formatArgs)
        if (!message.isNullOrBlank()) {
            ToastUtil.showToast(message)
        }
    }

    /**
     * 判断当前选择模式是否需要展示选择数量。
     */
    private fun showSelectCount(): Boolean =
        mediaType != MediaType.TYPE_SELECT_VIDEO || maxSelectCount != 1

    /**
     * 判断已选列表中是否存在图片。
     */
    private fun hasSelectedPhoto(): Boolean {
        // This ignores allowMixedMedia, but checkMixedSelectionAllowed has already returned true
        // when mixing is allowed.
        return mediaType == MediaType.TYPE_SELECT_MIXED && viewModel.selectedItems.any { it is PhotoMediaItem }
    }

    /**
     * 判断已选列表中是否存在视频。
     */
    private fun hasSelectedVideo(): Boolean {
        // True only in mixed mode with mixing disallowed and at least one video chosen.
        return mediaType == MediaType.TYPE_SELECT_MIXED && !allowMixedMedia &&
                viewModel.selectedItems.any { it is VideoMediaItem }
    }

    /** 刷新选择更多入口 */
    private fun updateSelectMoreEntry() {
        val context = getContext() ?: return
        // PermissionMaps decides whether the select-more entry is shown, and its label depends on
        // whether the picker is video-only.
        val show = PermissionMaps.shouldShowSelectMore(context)
        Logger.d("DynamicMediaMultiPick", "updateSelectMoreEntry show=$show adapterNull=${gridAdapter == null}")
        gridAdapter?.setSelectMore(
            show, if (mediaType == MediaType.TYPE_SELECT_VIDEO)
                R.string.live_dynamic_media_select_more_video
            else R.string.live_dynamic_media_select_more
        )
    }

    /**
     * 点击“更多”入口时发起权限申请。
     */
    override fun onPreviewClosed() = onSelectMoreClicked()

    fun onSelectMoreClicked() {
        val sdkInt = Build.VERSION.SDK_INT
        // Below Android 13 nothing is requested.
        if (sdkInt < Build.VERSION_CODES.TIRAMISU) return
        // Android 14 and later also asks for READ_MEDIA_VISUAL_USER_SELECTED; Android 13 asks for
        // images and video only.
        val permissions = if (sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            arrayOf(
                "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
            )
        } else {
            arrayOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
        }
        try {
            // The flag is set before launching so that the result callback or the next resume
            // reloads the albums. It is cleared again if launch throws, so no reload is expected.
            pendingPermissionRequest = true
            permissionLauncher.launch(permissions)
        } catch (e: Exception) {
            pendingPermissionRequest = false
            Logger.e("DynamicMediaMultiPick", "onSelectMoreClicked launch permission error $e")
        }
    }

    /**
     * 拍照结果处理完成后刷新已选区，关闭页面并回传结果。
     */
    private fun onSelectMoreFinish() {
        // The strip is refreshed and confirmOnFinish is set, so onDestroy returns the selection.
        updateSelectedPanel()
        confirmOnFinish = true
        finishFragment()
    }

    /** 标题栏关闭按钮。 */
    private fun onCloseClick() {
        // Marked as a user close so back handling no longer intercepts. confirmOnFinish stays
        // false, so onDestroy returns an empty list unless a cover edit already set the result.
        finishedByUser = true
        finishFragment()
    }

    /** 标题点击展开相册。 */
    private fun onTitleClick() {
        showAlbumPopup()
    }

    /** 完成按钮触发。 */
    private fun onCompleteClick() {
        // Both flags are set before confirmAndFinish, so the covered selection is returned in
        // onDestroy.
        finishedByUser = true
        confirmOnFinish = true
        confirmAndFinish()
    }

    /** 预览按钮：从第一个已选项打开大图预览。 */
    private fun onNextClick() {
        // With nothing chosen the button does nothing.
        val firstItem = viewModel.selectedItems.getOrNull(0) ?: return
        showPhotoViewer(firstItem, null)
    }

    override fun dispatch(cls: Class<*>?, fid: Int, params: Array<Any?>?) {
        // Only results from LiveVideoEditCoverFragment are handled here. An edited video in the
        // first parameter becomes the result and closes the page, and coverEditReturned stops
        // onDestroy from replacing it with an empty list.
        if (LiveVideoEditCoverFragment::class.java == cls) {
            val editedVideo = (params?.getOrNull(0) as? VideoMediaItem)
            editedVideo?.let {
                coverEditReturned = true
                setFinishCallBackData(editedVideo)
                finish()
            } ?: run {
                // Without an edited video, a single-video picker drops its selection so that the
                // same video can be picked again.
                if (showSelectCount().not()) viewModel.clearSelection()
            }
        }
    }

    override fun isShowPlayButton(): Boolean {
        return false
    }

    override fun onDismissed() {

    }
    override fun onBackPressed(): Boolean {
        // While the preview is open, and the user has not chosen to close the page, back closes
        // only the preview.
        if (ViewUtils2.isVisible(photoViewer) && !finishedByUser) {
            hidePhotoViewer()
            return true
        }
        return super.onBackPressed()
    }

    override fun onDestroy() {
        // The shared retriever and the album popup are released here, and the photo cache is
        // cleared.
        metadataRetriever?.release()
        metadataRetriever = null
        albumPopup?.dismiss()
        albumPopup = null
        albumAdapter = null
        selectedAdapter = null
        photoItemCache.clear()
        // The selection is returned only when it was confirmed; an edited cover keeps its own
        // result, and any other close returns an empty list.
        if (confirmOnFinish) {
            setFinishCallBackData(viewModel.selectedItems)
        }else if (!coverEditReturned){
            setFinishCallBackData(mutableListOf<MediaDataItem>())
        }
        super.onDestroy()
    }
    override fun onDestroyView() {
        // Playback stops with the view, and the photo-action listener registered in onMyResume is
        // removed.
        super.onDestroyView()
        photoPreviewAdapter?.stopPlayback()
        (activity as? MainActivity)?.removePhotoActionListener(this)
    }

    override fun onMyResume() {
        // The listener is re-registered on each resume. The entry is refreshed and a pending
        // permission reload is run here, for when the grant arrives while the page is paused.
        super.onMyResume()
        (activity as? MainActivity)?.addPhotoActionListener(this)
        updateSelectMoreEntry()
        reloadIfNeeded()
    }

    override fun onPause() {
        super.onPause()
        // Playback pauses whenever the page is paused.
        photoPreviewAdapter?.pausePlayback()
    }

    private fun fitStatusBar() {
        // Both top bars are padded for the status bar; this needs the views found in initViews.
        ViewUtils2.fitStatusBar(titleBarView)
        ViewUtils2.fitStatusBar(photoViewerTitleBarView)
    }

    override fun onPhotoPreview(module: PhotoMediaItem?, position: Int?) {
        if (module == null) return
        // Photo taps carry the grid position, which is used only when the photo is not found in
        // the current album by mediaId.
        showPhotoViewer(module, position)
    }

    /** 构造加载中提示文本。 */
    private fun createLoadingTextView(fragment: DynamicMediaMultiPickFragment): TextView? {
        // Being lazy, this runs once. A null result, such as no loading view at the first progress
        // update, is cached too, so the percentage text is not retried.
        val loadingView = fragment.getLoadingView() ?: return null
        val textView =
            loadingView.findViewById<TextView>(R.id.host_loading_view_progress_tv)
                ?: return null
        ViewUtils2.showView(textView)
        return textView
    }

    private fun getLoadingTextView(): TextView? {
        return loadingTextLazy.value
    }

    /** 创建 ViewModel。 */
    private fun createViewModel(fragment: DynamicMediaMultiPickFragment): MediaMultiPickViewModel {
        // Scoped to this fragment through ViewModelProvider, so the selection survives
        // configuration changes. It is created on first access of the lazy property.
        return ViewModelProvider(fragment).get(MediaMultiPickViewModel::class.java)
    }

    /** 用缓存的图片项替换已选数据，存在失效项时提示。 */
    private fun syncSelectedPhotos() {
        // The selection is rebuilt from photos found in the cache and from selected videos still
        // in an album, so items no longer in any album are dropped; a size mismatch shows the
        // invalid-item toast.
        val selected = viewModel.selectedItems.map { it.mediaId }
        // For example, with 2 photos and 1 video chosen and one photo missing from every album, 2
        // items remain, and because 2 differs from 3 the invalid-item toast is shown.
        if (selected.isEmpty()) return
        val cached = ArrayList<MediaDataItem>()
        viewModel.selectedItems.forEach { item ->
            val photo = photoItemCache[item.mediaId]
            if (photo != null) {
                cached.add(photo)
            } else if (item is VideoMediaItem && albums.any { album ->
                    (if (album.albumItems.isNotEmpty()) album.albumItems else album.albumPhotos)
                        .any { it.mediaId == item.mediaId }
                }) {
                cached.add(item)
            }
        }
        viewModel.setSelectedItems(cached)
        if (cached.size != selected.size) {
            ToastUtil.showToast(getContext()?.getString(R.string.live_dynamic_media_select_more_invalid))
        }
    }

    /** 安全关闭相册弹层。 */
    private fun dismissAlbumPopup() {
        albumPopup?.dismiss()
    }

    /** 将 [MediaItem] 转换为 [MediaDataItem]，未知类型返回 null。 */
    private fun toMediaDataItem(item: MediaItem): MediaDataItem? {
        // Videos are converted with the showSelectCount flag; any other MediaItem type yields null
        // and is left out of the grid.
        return when (item) {
            is MediaImageItem -> item.toPhotoMediaItem()
            is MediaVideoItem -> item.toVideoMediaItem(showSelectCount())
            else -> null
        }
    }

    /** 工厂伴生对象，负责构造fragment的参数。 */
    companion object FACTORY {

        /**
         * 创建混合类型选择器实例。
         *
         * @param maxSelectCount 最大可选数量（限制在 1~9）
         * @param withCamera 是否需要拍照能力
         * @param filterConfig 媒体过滤规则（可选）
         * @param photoOnly 仅允许选择图片
         * @param ignorePhotoSizeLimit 是否忽略图片尺寸条件
         * @param allowMixedMedia 是否允许同时选择图片与视频
         */
        @JvmStatic
        fun create(
            maxSelectCount: Int = 1,
            withCamera: Boolean = true,
            filterConfig: MediaItemFilterConfig? = null,
            photoOnly: Boolean = false,
            ignorePhotoSizeLimit: Boolean = false,
            allowMixedMedia: Boolean = false
        ): DynamicMediaMultiPickFragment {
            val fragment = DynamicMediaMultiPickFragment()
            val args = Bundle().apply {
                // Always mixed type. The count is clamped, so 12 becomes 9 and 0 becomes 1, and a
                // null filter is stored as null, which parseArguments reads back as no filter.
                putParcelable("argument_media_select_type", MediaType.TYPE_SELECT_MIXED)
                putBoolean("argument_media_select_with_camera", withCamera)
                putInt(
                    "argument_media_select_size",
                    maxSelectCount.coerceIn(1, 9)
                )
                putParcelable("argument_media_select_filter", filterConfig)
                putBoolean("argument_select_photo_only", photoOnly)
                putBoolean("argument_ignore_photo_size_limit", ignorePhotoSizeLimit)
                putBoolean("argument_allow_mixed_media", allowMixedMedia)
            }
            fragment.arguments = args
            return fragment
        }

        /**
         * 创建图片多选选择器实例。
         *
         * @param maxSelectCount 最大可选数量（限制在 1~9）
         * @param withCamera 是否需要拍照能力
         * @param filterConfig 媒体过滤规则（可选）
         */
        @JvmStatic
        fun newInstance(
            maxSelectCount : Int,
            withCamera: Boolean,
            filterConfig: MediaItemFilterConfig?
        ): DynamicMediaMultiPickFragment {
            val fragment = DynamicMediaMultiPickFragment()
            val args = Bundle().apply {
                // Photo-only type; photoOnly, ignorePhotoSizeLimit and allowMixedMedia are not
                // stored, so they keep their false defaults.
                putParcelable("argument_media_select_type", MediaType.TYPE_SELECT_PHOTO)
                putBoolean("argument_media_select_with_camera", withCamera)
                putInt("argument_media_select_size", maxSelectCount.coerceIn(1, 9))
                putParcelable("argument_media_select_filter", filterConfig)
            }
            fragment.arguments = args
            return fragment
        }

        /**
         * 创建视频选择器实例（parseArguments 读 TYPE_SELECT_VIDEO，此前没有工厂设置它）。
         *
         * @param maxSelectCount 最大可选数量（限制在 1~9）
         * @param withCamera 是否需要拍摄能力
         * @param filterConfig 媒体过滤规则（可选）
         */
        @JvmStatic
        fun newVideoPicker(
            maxSelectCount: Int,
            withCamera: Boolean,
            filterConfig: MediaItemFilterConfig?
        ): DynamicMediaMultiPickFragment {
            val fragment = DynamicMediaMultiPickFragment()
            val args = Bundle().apply {
                // Video type with the same clamp. With a maximum of 1 this is the single-video
                // mode in which showSelectCount is false.
                putParcelable("argument_media_select_type", MediaType.TYPE_SELECT_VIDEO)
                putBoolean("argument_media_select_with_camera", withCamera)
                putInt("argument_media_select_size", maxSelectCount.coerceIn(1, 9))
                putParcelable("argument_media_select_filter", filterConfig)
            }
            fragment.arguments = args
            return fragment
        }
    }

}
