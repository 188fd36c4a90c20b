/*
 * Backs a media multi-pick screen. It pages photos and videos from a MediaFileLoader into
 * mediaItems, keeps an ordered selectedItems list whose entries carry 1-based selection numbers,
 * and turns camera captures into selected items. Loader callbacks launch on Dispatchers.Default to
 * convert items, then switch to Dispatchers.Main before they update albums, pageOffset or hasMore
 * and call the caller's finish callback. startLoading should run before loadMore, because it
 * resets pageOffset and sets the pageSize that loadMore reuses. A camera capture passes a
 * permission prompt, starts with request code 10 or 13, and ends in handleCaptureResult, which
 * reads back the temp file the capture wrote.
 */
package media.pick

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.async.TaskScheduler
import app.live.util2.IdGenerator
import app.media2.MediaFileLoader
import app.media4.MediaBizInfo
import app.media4.formatDurationChinese
import app.media4.getMediaPickDir
import app.mediacallback.MediaGroupLoadCallback
import app.mediacallback.MediaLoadCallback
import app.permissions.PermissionMaps
import app.router.BundleRouter
import app.stats2.ToastUtil
import app.stats2.UriFileUtil
import app.support2.PermissionPromptHelper
import com.obratec.ting.android.common.lib.media.MediaItemFilterConfig
import com.obratec.ting.android.common.lib.media.MediaType
import com.obratec.ting.android.common.lib.media.data.MediaDataItem
import com.obratec.ting.android.common.lib.media.data.MediaUiItem
import com.obratec.ting.android.common.lib.media.data.PhotoMediaItem
import com.obratec.ting.android.common.lib.media.data.VideoMediaItem
import com.obratec.ting.android.common.lib.media.loader.data.MediaAlbum
import com.obratec.ting.android.common.lib.media.loader.data.MediaImageItem
import com.obratec.ting.android.common.lib.media.loader.data.MediaItem
import com.obratec.ting.android.common.lib.media.loader.data.MediaVideoItem
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.fragment.BaseFragment
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter
import com.obratec.ting.android.host.util.common.DeviceUtil
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.xmutil.Logger
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MediaMultiPickViewModel : ViewModel() {

    /**
     * SupervisorJob keeps one failed launch from cancelling the others. Every launch starts on
     * Default and switches to Main for list updates and callbacks.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    // 媒体列表
    val mediaItems = mutableListOf<MediaDataItem>()

    // 已选择的媒体列表 (拍摄的也需要要选择)
    val selectedItems = mutableListOf<MediaDataItem>()

    // 已加载的媒体相册
    val albums = mutableListOf<MediaAlbum>()

    /**
     * Created on the first load call, then shared by album and page loads.
     */
    private val mediaLoader by lazy { createMediaLoader() }

    /**
     * Starts true so the first loadMore is allowed. Each loaded page overwrites it with the
     * loader's flag, and resetMedia sets it back to true.
     */
    private val hasMore = MutableLiveData<Boolean>(true)

    /**
     * -1 is the value before the first page. Each loaded page adds the loader-reported offset, so
     * from -1 a reported offset of 50 gives 49, and loadMore passes that value on as is.
     */
    private var pageOffset: Int = -1

    /**
     * Stays 50 until startLoading stores the caller's size. loadMore reuses it.
     */
    private var pageSize = 50

    private fun createMediaLoader(): MediaFileLoader {
        return MediaFileLoader()
    }

    /**
     * Observers read hasMore through this LiveData, and only this class writes the value.
     */
    val hasMoreLiveData: LiveData<Boolean>
        get() = hasMore


    /**
     * The photo name is renewed before each photo capture and kept until the next, so
     * handleCaptureResult reads back the same file the camera wrote to. The video name is fixed on
     * first use for the ViewModel's lifetime, so every recording overwrites that one file.
     */
    private var tempPhotoName = buildTempPhotoName()

    private val tempVideoName by lazy { buildTempVideoName() }

    /**
     * The current-millis prefix gives a new name on each call, unless two calls fall in the same
     * millisecond.
     */
    private fun buildTempPhotoName(): String {
        return "${System.currentTimeMillis()}temp.jpg"
    }

    private fun buildTempVideoName(): String {
        return "${System.currentTimeMillis()}temp.mp4"
    }

    /**
     * A null context falls back to the application context. The capture call and
     * handleCaptureResult build the same path only while tempPhotoName is unchanged between them.
     */
    private fun getPhotoFile(context: Context? = null): File {
        return File(
            getMediaPickDir(context?: BaseApplication.getMyApplicationContext()),
            tempPhotoName
        )
    }

    private fun getVideoFile(context: Context? = null): File {
        return File(
            getMediaPickDir(context?: BaseApplication.getMyApplicationContext()),
            tempVideoName
        )
    }

    /** 拍照，结果写入临时图片文件  */
    private fun takePhotoWithIntent(fragment: BaseFragment) {
        // A fragment without an activity starts nothing and keeps the old name.
        fragment.activity?.let {
            tempPhotoName = buildTempPhotoName()
            // handleCaptureResult takes its photo branch for request code 10.
            DeviceUtil.takePhotoWithCameraPermission(
                it,
                UriFileUtil.getUriDefault(
                    getPhotoFile(
                        fragment.context
                    )
                ), 10
            )
        }
    }

    /** 录制视频，结果写入临时视频文件  */
    private fun recordVideoWithIntent(fragment: BaseFragment) {
        fragment.activity?.let {
            // Request code 13 selects the video branch of handleCaptureResult. No new name is made
            // here.
            DeviceUtil.recordVideoWithPermission(
                it,
                UriFileUtil.getUriDefault(
                    getVideoFile(
                        fragment.context
                    )
                ), 13
            )
        }
    }

    fun requestCameraPermission(fragment: BaseFragment) {
        // Each permission maps to the string resource used when that permission is denied. Only
        // CAMERA is needed for a photo.
        var permissions: ConcurrentHashMap<String, Int> = ConcurrentHashMap(1)
        permissions[Manifest.permission.CAMERA] = R.string.host_deny_perm_camera
        PermissionPromptHelper.confirmPermissions(
            fragment,
            permissions,
            {
                // Runs only after the prompt helper confirms the permissions.
                takePhotoWithIntent(fragment)
            },
            "为了正常地拍摄相片，云帆APP将访问您的相机权限。您可以随时在手机的「设置-隐私-权限管理-云帆」管理权限"
        )
    }

    /**
     * A recording asks for microphone, camera and write-storage, each paired with its denial
     * string resource.
     */
    fun requestCameraAndRecordPermission(fragment: BaseFragment) {
        var permissions: ConcurrentHashMap<String, Int> = ConcurrentHashMap(3)
        permissions[Manifest.permission.RECORD_AUDIO] = R.string.host_deny_perm_record
        permissions[Manifest.permission.CAMERA] = R.string.host_deny_perm_camera
        permissions[Manifest.permission.WRITE_EXTERNAL_STORAGE] =
            R.string.host_deny_perm_read_sdcard
        PermissionPromptHelper.confirmPermissions(
            fragment,
            permissions,
            {
                recordVideoWithIntent(fragment)
            },
            "为了正常地拍摄，云帆APP将访问您的存储、相机、麦克风权限。您可以随时在手机的「设置-隐私-权限管理-云帆」管理权限"
        )
    }

    /**
     * Loaded albums are appended to albums, not swapped in, so a repeat call adds to what is
     * already there unless clearAlbums runs first.
     */
    fun loadAlbums(
        context: Context,
        mediaType: MediaType,
        filter: MediaItemFilterConfig?,
        onProgressCallback: ((current: Int, total: Int) -> Unit)?,
        onFinishCallback: () -> Unit,
    ) {
        mediaLoader.loadAlbums(context, mediaType, filter, true,
            object : MediaLoadCallback {
                override fun onLoadProgress(current: Int, total: Int) {
                    // Progress is forwarded on the loader's calling thread, with no switch to
                    // Main.
                    onProgressCallback?.invoke(current, total);
                }

                override fun onAlbumsLoaded(albums: List<MediaAlbum>) {
                    scope.launch {
                        withContext(Dispatchers.Main) {
                            // The list mutation and the finish callback both run on Main.
                            this@MediaMultiPickViewModel.albums.addAll(albums)
                            onFinishCallback()
                        }
                    }
                }

                // The finish callback still fires after the error toast, so callers can end their
                // loading state the same way on failure.
                override fun onLoadError(errMsg: String?) {
                    scope.launch {
                        withContext(Dispatchers.Main) {
                            ToastUtil.showFailToast(errMsg ?: "媒体文件查询失败: 未知错误")
                            onFinishCallback()
                        }
                    }
                    // Logging runs at once on the callback thread, before the launched toast.
                    MediaBizInfo.instance.logError(
                        errMsg ?: "媒体文件查询失败: 未知错误",
                        "Media_Load"
                    )
                }
            })
    }

    /**
     * startLoading and loadMore share this page loader. Conversion finishes before the switch to
     * Main, so mediaItems already holds the new page when onFinishCallback runs.
     * notifyPageFinished relies on that ordering to count the page.
     */
    private fun loadMediaPage(
        context: Context,
        mediaType: MediaType,
        pageOffset: Int,
        pageSize: Int,
        filter: MediaItemFilterConfig?,
        showSelector: Boolean,
        onProgressCallback: ((current: Int, total: Int) -> Unit)?,
        onFinishCallback: () -> Unit,
    ) {
        mediaLoader.loadPage(context, mediaType, filter, pageOffset, pageSize,
            object : MediaGroupLoadCallback {
                override fun onLoadProgress(current: Int, total: Int) {
                    onProgressCallback?.invoke(current, total)
                }

                override fun onPageLoaded(media: List<MediaItem>, offset: Int, hasMore: Boolean) {
                    scope.launch {
                        // Awaited inside the coroutine. Items that fail the filter never reach
                        // mediaItems.
                        convertAndFilterItems(media, filter, showSelector)
                        withContext(Dispatchers.Main) {
                            // The offset is advanced only after a successful page.
                            this@MediaMultiPickViewModel.pageOffset += offset
                            this@MediaMultiPickViewModel.hasMore.value = hasMore
                            onFinishCallback()
                        }
                    }
                }

                // On error pageOffset and hasMore stay as they were, so a later loadMore asks for
                // the same offset again.
                override fun onLoadError(errMsg: String?) {
                    scope.launch {
                        withContext(Dispatchers.Main) {
                            ToastUtil.showFailToast(errMsg ?: "媒体文件查询失败: 未知错误")
                            onFinishCallback()
                        }
                    }
                    MediaBizInfo.instance.logError(
                        errMsg ?: "媒体文件查询失败: 未知错误",
                        "Media_Load"
                    )
                }
            })
    }

    /**
     * Does nothing and fires no callback when hasMore isn't true.
     */
    fun loadMore(
        context: Context,
        mediaType: MediaType,
        filter: MediaItemFilterConfig?,
        showSelector: Boolean,
        onProgressCallback: ((current: Int, total: Int) -> Unit)?,
        onFinishCallback: (startIndex: Int, pageCount: Int) -> Unit,
    ) {
        if (hasMore.value == true) {
            // Taken before the load, so the finish callback can report where the new items start.
            val oldSize = mediaItems.size
            loadMediaPage(context,
                mediaType,
                pageOffset,
                pageSize, filter,
                showSelector,
                onProgressCallback) { notifyPageFinished(oldSize, onFinishCallback) }
        }
    }

    /**
     * Reports the range the page appended. With 50 items before and 80 after, the call is (50,
     * 30). An error or a fully filtered page gives a count of 0.
     */
    private fun notifyPageFinished(oldSize: Int, onFinishCallback: (Int, Int) -> Unit) {
        val startIndex = oldSize
        val pageCount = mediaItems.size - oldSize
        onFinishCallback(startIndex, pageCount)
    }

    /**
     * A null context returns before any work, and request codes other than 10 and 13 do nothing.
     * Errors from decoding or reading metadata are caught and logged, and then no success action
     * runs.
     */
    fun handleCaptureResult(
        context: Context?,
        requestCode: Int,
        data: Intent?,
        selectFilterConfig: MediaItemFilterConfig?,
        photoSucceedAction: () -> Unit,
        videoSucceedAction: (VideoMediaItem) -> Unit,
    ) {
        if (context == null) return
        scope.launch {
            try {
                if (requestCode == 10) {
                    val file: File = getPhotoFile()
                    // The size is counted in units of 1000 bytes, so a 2,500,000-byte file gives
                    // 2500.0.
                    val fileKb = file.length() / 1000f
                    // 获取头信息中的图片的尺寸信息
                    val path = file.absolutePath
                    val options = BitmapFactory.Options()
                    // With inJustDecodeBounds, decodeFile only fills outWidth and outHeight
                    // without allocating pixels. If the file can't be decoded they are -1.
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(path, options)
                    val width = options.outWidth
                    val height = options.outHeight
                    withContext(Dispatchers.Main) {
                        // The photo path doubles as its thumbnail path. The item gets no selection
                        // number here.
                        val mediaData = PhotoMediaItem(
                            IdGenerator.nextId().toString(),
                            path,
                            path,
                            width,
                            height,
                            fileKb,
                            false,
                            photoShowSelector = false,
                            0,
                            false
                        )
                        // Captured photos go to the end of selectedItems.
                        selectedItems.add(mediaData)
                        photoSucceedAction()
                    }
                } else if (requestCode == 13) {
                    val file: File = getVideoFile()
                    // 录像的路径
                    val path = file.absolutePath
                    // 读取视频的元数据
                    val metadataRetriever = MediaMetadataRetriever()
                    // Throws if the file is missing or unreadable. The catch below handles it.
                    metadataRetriever.setDataSource(path)
                    // A missing duration key gives 0 rather than a null.
                    val duration = metadataRetriever.extractMetadata(
                        MediaMetadataRetriever.METADATA_KEY_DURATION
                    )?.toLong() ?: 0
                    // Truncates toward zero, so 12,345 ms gives 12.
                    val durationSec = (duration / 1000f).toInt()
                    val width = metadataRetriever.extractMetadata(
                        MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
                    )?.toInt() ?: 0
                    val height = metadataRetriever.extractMetadata(
                        MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
                    )?.toInt() ?: 0
                    val fileSize = file.length() / 1000f
                    // The video gets an empty thumbnail path and is not yet marked selected.
                    val mediaData = VideoMediaItem(
                        IdGenerator.nextId().toString(),
                        path,
                        "",
                        width,
                        height,
                        fileSize,
                        durationSec,
                        false,
                        false,
                        0,
                        false,
                        null
                    )
                    // A limit of 0 or a null config disables that bound; the limits are compared
                    // with mediaDuration and shown as milliseconds.
                    val videoDurationMillis = selectFilterConfig?.videoMinDuration ?: 0
                    val videoMaxDurationMillis = selectFilterConfig?.videoMaxDuration ?: 0
                    // A clip outside the bounds only shows a toast and returns, so it is not added
                    // and videoSucceedAction is not called.
                    if (videoDurationMillis > 0 && mediaData.mediaDuration < videoDurationMillis) {
                        ToastUtil.showToast(context.getString(
                                R.string.livecomm_video_cut_duration_min_toast,
                                formatDurationChinese(videoDurationMillis)
                            ))
                        return@launch
                    }
                    if (videoMaxDurationMillis > 0 && mediaData.mediaDuration > videoMaxDurationMillis) {
                        ToastUtil.showToast(context.getString(
                                R.string.livecomm_video_cut_duration_max_toast,
                                formatDurationChinese(videoMaxDurationMillis)
                            ))
                        return@launch
                    }

                    withContext(Dispatchers.Main) {
                        // Captured videos go to the front of selectedItems, while photos go to the
                        // end. Other entries' selection numbers are not shifted.
                        selectedItems.add(0, mediaData)
                        videoSucceedAction(mediaData)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // The request code is part of the log text, so photo and video failures can be
                // told apart.
                val errMsg = "MediaShotCallback error($requestCode): ${Log.getStackTraceString(e)}"
                MediaBizInfo.instance.logError(errMsg, "Media_Load")
            }
        }
    }

    /**
     * mediaItems is not cleared here, so the first page appends to whatever it holds. resetMedia
     * clears it.
     */
    fun startLoading(
        context: Context, mediaType: MediaType, pageSize: Int,
        filter: MediaItemFilterConfig?,
        showSelector: Boolean,
        onProgressCallback: ((current: Int, total: Int) -> Unit),
        onFinishCallback: () -> Unit,
    ) {
        // Both the field and the offset argument are reset to -1, so the first page always starts
        // from the same state.
        pageOffset = -1 // 第一次加载
        this.pageSize = pageSize
        loadMediaPage(
            context,
            mediaType,
            -1,
            pageSize, filter,
            showSelector,
            onProgressCallback,
            onFinishCallback
        )
    }

    /**
     * Numbers follow list order, so index 0 gets 1. Entries that aren't MediaUiItem still take a
     * position, so [photo, other, video] numbers the photo 1 and the video 3.
     */
    fun setSelectedItems(newSelectedList: List<MediaDataItem>) {
        selectedItems.clear()
        selectedItems.addAll(newSelectedList)
        for ((index, mediaItem) in selectedItems.withIndex()) {
            if (mediaItem is MediaUiItem) {
                mediaItem.setSelected(true)
                mediaItem.setSelectedNum(index + 1)
            }
        }
    }

    /**
     * The selectMaxSize == 1 case only sets the number to 1 or 0, and it leaves other entries in
     * selectedItems as they are.
     */
    fun updateSelection(module: MediaDataItem, selected: Boolean, selectMaxSize: Int) {
        if (selectMaxSize == 1) { // 单选模式
            if (selected) {
                selectedItems.add(module)
                if (module is MediaUiItem) {
                    module.setSelectedNum(1)
                }
            } else {
                selectedItems.remove(module)
                if (module is MediaUiItem) {
                    module.setSelectedNum(0)
                }
            }
        } else { // 多选模式
            if (selected) {
                selectedItems.add(module)
                if (module is MediaUiItem) {
                    // The new entry's number is the list size after the add, so the third pick
                    // gets 3.
                    module.setSelectedNum(selectedItems.size)
                }
            } else {
                // The iterator removes every entry equal to module and lowers the number of each
                // later UI entry by one. [A1, B2, C3] minus B gives [A1, C2].
                var removed = false
                val iterator = selectedItems.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (item == module) {
                        iterator.remove()
                        removed = true
                    } else if (removed) {
                        if (item is MediaUiItem) {
                            // 已经删除一项，后面的序号减1
                            item.selectedNum.value?.let { item.setSelectedNum(it - 1) }
                        }
                    }
                }
            }
        }
    }

    fun requestMediaReadPermission(
        fragment: BaseFragment,
        succeedAction: () -> Unit,
        failedAction: () -> Unit,
    ) {
        // The same map feeds two steps. The prompt helper gets a ConcurrentHashMap copy, and the
        // later permission check gets the original HashMap.
        var permissions: java.util.HashMap<String, Int> =
            PermissionMaps.buildReadPermissionRequestMap(
                PermissionMaps.PermissionGroup.IMAGE_AND_VIDEO,
                R.string.host_deny_perm_read_sdcard
            );
        val confirmPermission: ConcurrentHashMap<String, Int> = ConcurrentHashMap()
        for ((key, value) in permissions) {
            confirmPermission[key] = value
        }
        PermissionPromptHelper.confirmPermissions(fragment,
            confirmPermission,
            { requestPermissionThenRun(fragment, permissions, succeedAction, failedAction) },
            "为了正常地访问图片和视频，云帆APP将访问您的存储权限。您可以随时在手机的「设置-隐私-权限管理-云帆」管理权限")
    }

    private fun requestPermissionThenRun(
        fragment: BaseFragment,
        permissions: java.util.HashMap<String, Int>,
        succeedAction: () -> Unit,
        failedAction: () -> Unit,
    ) {
        checkPermissions(
            fragment.activity,
            permissions,
            object : IMainFunctionAction.PermissionCallback {
                override fun onGranted() {
                    succeedAction.invoke()
                }

                // noRejectPermiss is ignored. Any denial gets the same storage toast.
                override fun onDenied(
                    noRejectPermiss: Map<String, Int>,
                ) {
                    ToastUtil.showFailToast(R.string.host_deny_perm_read_sdcard)
                    // failedAction runs 300 ms later through TaskScheduler, after the toast shows.
                    TaskScheduler.postMainDelayed({ failedAction.invoke() }, 300)
                }

            })
    }

    /**
     * The activity must implement PermissionRequest2, and it serves as both arguments to
     * checkPermission. If the router or its functionAction is null, the safe call does nothing and
     * the listener is never called.
     */
    private fun checkPermissions(
        activity: Activity?,
        permissions: Map<String, Int>,
        listener: IMainFunctionAction.PermissionCallback,
    ) {
        if (activity is IMainFunctionAction.PermissionRequest2) {
            try {
                (BundleRouter.getActionRouter("main") as MainActionRouter?)
                    ?.functionAction
                    ?.checkPermission(
                        activity,
                        activity,
                        permissions,
                        listener
                    )
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception while routing the check counts as a denial of the whole map.
                listener.onDenied(permissions)
            }
        } else {
            // On this branch the listener is never called, so neither succeedAction nor
            // failedAction runs.
            ToastUtil.showFailToast("Activity 不能检查权限")
            Logger.e(
                "LiveMediaMultiPickViewModel",
                "activity 没有实现 ISetRequestPermissionCallBack 不能检查权限"
            )
        }
    }

    fun clearAlbums() {
        albums.clear()
    }

    /**
     * Only the paged list and paging state reset. selectedItems and albums are left intact.
     */
    fun resetMedia() {
        mediaItems.clear()
        hasMore.value = true
        pageOffset = -1
    }

    /**
     * Each entry's number and flag are reset before the list empties, so the list items no longer
     * show a selection.
     */
    fun clearSelection() {
        for (item in selectedItems) {
            if (item is MediaUiItem) {
                item.setSelectedNum(0)
                item.setSelected(false)
            }
        }
        selectedItems.clear()
    }

    /**
     * Only entries currently in mediaItems are updated.
     */
    fun setSelectable(enableSelect: Boolean) {
        for (item in mediaItems) {
            if (item is MediaUiItem) {
                item.setSelectEnable(enableSelect)
            }
        }
    }

    /**
     * 转换媒体列表，并且按条件过滤，最后添加到媒体列表中
     */
    private suspend fun convertAndFilterItems(
        items: List<MediaItem>,
        config: MediaItemFilterConfig?,
        showSelector: Boolean,
    ): Boolean {
        // Returns addAll's result, which is true only if at least one item survived conversion and
        // filtering. onPageLoaded ignores it.
        return withContext(Dispatchers.Default) {
            mediaItems.addAll(items
                .map {
                    // Items that are neither image nor video become null and are dropped by
                    // filterNotNull.
                    when (it) {
                        is MediaImageItem -> {
                            PhotoMediaItem(
                                it.mediaId,
                                it.mediaPath,
                                it.mediaThumbPath,
                                it.mediaWidth,
                                it.mediaHeight,
                                it.mediaFileSize.toFloat(),
                                photoSelected = false,
                                photoShowSelector = showSelector,
                                photoSelectedNum = 0,
                                photoDynamic = it.imgDynamic
                            )
                        }
                        is MediaVideoItem -> {
                            VideoMediaItem(
                                it.mediaId,
                                it.mediaPath,
                                it.mediaThumbPath,
                                it.mediaWidth,
                                it.mediaHeight,
                                it.mediaFileSize.toFloat(),
                                it.videoDuration,
                                videoSelected = false,
                                videoShowSelector = showSelector,
                                videoSelectedNum = 0,
                                rawVideo = false,
                                videoEditInfo = null
                            )
                        }
                        else -> null
                    }
                }
                .filterNotNull()
                .filter {
                    // A null config keeps every item. Otherwise each item must pass its own type's
                    // satisfyCondition.
                    config == null ||
                            (it is PhotoMediaItem && it.satisfyCondition(config)) ||
                            (it is VideoMediaItem && it.satisfyCondition(config))
                })
        }
    }

}
