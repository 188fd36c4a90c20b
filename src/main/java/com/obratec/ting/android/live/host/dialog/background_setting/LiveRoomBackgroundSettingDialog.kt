/*
 * Shows a dialog listing room backgrounds, lets the user apply or delete one, and adds custom
 * images through the cropper or a custom video through the media picker and MediaUploadManager.
 * load registers observers on DecorateViewModel's LiveData before asking it to load, and each
 * result drives updateDressList, the page state, selection or upload cleanup. dressItems is the
 * one list shared with the adapter, changed in place and refreshed with notifyDataSetChanged. A
 * custom video upload is tracked through customBean, a placeholder whose progress and failure
 * flags the UploadListener updates, while uploading blocks dismissal until the upload ends.
 */
package com.obratec.ting.android.live.host.dialog.background_setting

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import broadcast.LocalBroadcastHelper
import app.chat.message.ReflectiveDispatcher
import app.live.confirm.ConfirmEventAdapter
import app.live.confirm.SimpleConfirmDialog
import app.live.confirm.SimpleConfirmParams
import app.live.decorate.DecorateViewModel
import app.live.decorate.DressActionListener
import app.live.res.ViewIds
import app.permissions.PermissionMaps
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import com.obratec.ting.android.dynamic.fragment.DynamicMediaMultiPickFragment
import com.obratec.ting.android.common.lib.media.MediaItemFilterConfig
import com.obratec.ting.android.common.lib.media.data.MediaDataItem
import com.obratec.ting.android.common.lib.media.data.VideoEditInfo
import com.obratec.ting.android.common.lib.media.data.VideoMediaItem
import com.obratec.ting.android.common.lib.media.dialog.LiveMediaOptionDialog
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction
import com.obratec.ting.android.host.util.common.CropOptions
import com.obratec.ting.android.host.util.common.ImageCropUtil
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment
import com.obratec.ting.android.live.common.lib.entity.AllDecorateModel
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.host.R
import com.obratec.ting.android.live.lib.livetopic.bean.JalvaTraModel
import com.obratec.ting.android.live.lib.livetopic.bean.MediaStatus
import com.obratec.ting.android.xmutil.Logger
import app.livesettings.MediaType2
import live.media.upload.MediaUploadManager

/**
 * 房间背景设置对话框
 *
 * 提供房间背景的选择、删除，以及自定义图片/视频背景的添加与上传。
 */
class LiveRoomBackgroundSettingDialog : LiveBaseDialogFragment() {
  /**
   * Registered with MediaUploadManager at most once per media item; null means no listener is
   * live, which updateDressList checks before starting an upload.
   */
  private var uploadListener: UploadListener? = null
  private var adapter: LiveBackgroundSettingAdapter? = null
  private var errorLayout: LinearLayout? = null
  private var viewModel: DecorateViewModel? = null
  private var gridView: GridView? = null
  private var decorateModel: AllDecorateModel? = null
  private var errorText: TextView? = null
  private var fragment: BaseFragment2? = null
  /**
   * bizType and roomId come from newInstance and are passed to every view model, trace and crop
   * call.
   */
  private var bizType = 0
  private var croppedImagePath: String? = null
  /**
   * Placeholder for the video being uploaded; upload callbacks and the uploadSuccess observer
   * mutate it, and updateDressList keeps it in the list while its uploading flag is set.
   */
  private var customBean: AllDecorateModel.DressBasesBean? = null
  private var dressItems: MutableList<AllDecorateModel.DressBasesBean>? = null
  /**
   * Item most recently sent to toggleDress; onUseSucceeded marks only items with this id as
   * selected.
   */
  private var selectedBean: AllDecorateModel.DressBasesBean? = null
  private var canAddSelfDynamicImage = false
  private var roomId = 0L
  private var heightDp = 0
  /**
   * Video handed over by the caller to upload; cleared once the server accepts the background or
   * the custom item is deleted.
   */
  private var mediaItem: VideoMediaItem? = null
  //是否需要选中自定义背景
  private var selectCustomBg = false
  /**
   * Always the inverse of the cancelable flag, kept by updateCancelable; while true, outside
   * touches are consumed with a toast and deleting the uploading item skips confirmation.
   */
  private var uploading = false
  private var canAddSelfImage = false
  //要选择的背景id，-1代表不需要选择
  private var backgroundId = -1L;

  // 权限被拒绝时的提示文案
  private val permissionDeniedTextId = com.obratec.ting.android.host.R.string.host_deny_perm_read_sdcard

  /**
   * 打开媒体选择页
   */
  private fun startMediaPicker() {
    // The dialog is dismissed before the picker starts on the host fragment; nothing opens when
    // fragment is null.
    dismissAllowingStateLoss()
    val picker = createMediaPickFragment()
    fragment?.startFragment(picker, 0, 0)
  }

  /**
   * 重试上传
   */
  private fun retryUpload(bean: AllDecorateModel.DressBasesBean) {
    // Restarts the upload only when the tapped item belongs to the video this dialog holds; items
    // without a mediaId or for other media are ignored.
    bean.mediaId?.let {
      if (mediaItem?.mediaId == bean.mediaId) {
        startVideoUpload(mediaItem!!)
      }
    }
  }

  /**
   * 应用该背景
   */
  private fun applyBackground(bean: AllDecorateModel.DressBasesBean) {
    // Rejected items cannot be applied; others are remembered in selectedBean so the applyResult
    // success path can mark them.
    val isInvalid = bean.auditStatus == AllDecorateModel.DressBasesBean.AUDIT_STATUS_REJECTED
    if (!isInvalid) {
      selectedBean = bean
      viewModel?.toggleDress(bizType, roomId, true,1, bean);
    }
  }

  /**
   * 使用背景成功后刷新选中状态并发出通知
   */
  private fun onUseSucceeded(bean: AllDecorateModel.DressBasesBean) {
    // Add tiles and rejected items keep their flag; every other item is selected only when its id
    // equals selectedBean's, so the rest are unchecked.
    dressItems?.forEachIndexed { _, item ->
      if (!item.isAddFunction && item.auditStatus != AllDecorateModel.DressBasesBean.AUDIT_STATUS_REJECTED) {
        item.selected = selectedBean != null && selectedBean!!.id == item.id
      }
    }
    adapter?.notifyDataSetChanged()
    sendBackgroundBroadcast(bean)
  }

  /**
   * false blocks back and outside dismissal and sets uploading; true reverses both.
   */
  private fun updateCancelable(cancelable: Boolean) {
    isCancelable = cancelable
    getDialog()?.setCanceledOnTouchOutside(cancelable)
    uploading = !cancelable
  }

  /**
   * 显示删除背景的确认对话框
   */
  private fun showDeleteConfirm(bean: AllDecorateModel.DressBasesBean) {
    // Falls back to the application context when the fragment is detached.
    val context = context ?: BaseApplication.getMyApplicationContext()
    SimpleConfirmDialog.create(
      context,
      childFragmentManager,
      object : ConfirmEventAdapter() {
        override fun onPositiveClicked() {
          // Deletion goes through saveDress with type 1, the same call used for the uploading
          // item; its result arrives through deleteResult.
          viewModel?.saveDress(1, roomId, bizType, bean);
        }

        override fun onConfigure(params: SimpleConfirmParams) {
          params.title = "删除图片/视频"
          params.content = "确认要删除该图片/视频吗"
          params.positiveBtnContent = "删除"
          params.canceledOnTouchOutside = false
          params.widthPercent = 0.85f
        }
      }
    )
  }

  /**
   * 展示空页面,错误页面,正常页面
   */
  private fun showPageState(type: String) {
    // Maps the view model's page state string to views; error passes 2 to onLoadCompleted, empty
    // and normal pass 1, and unknown strings change nothing.
    when (type) {
      "error_page" -> {
        onLoadCompleted(2)
        ViewUtils.showViews(errorLayout)
        ViewUtils.hideViews(gridView)
        errorText?.text = getString(R.string.live_bg_setting_error_text)
      }

      "empty_page" -> {
        onLoadCompleted(1)
        ViewUtils.showViews(errorLayout)
        ViewUtils.hideViews(gridView)
        errorText?.text = getString(R.string.live_bg_setting_empty_text)
      }

      "normal_page" -> {
        onLoadCompleted(1)
        ViewUtils.showViews(gridView)
        ViewUtils.hideViews(errorLayout)
      }
    }
  }

  /**
   * 展示媒体选项对话框（例如选择自定义使用图片/视频）
   */
  private fun showMediaOptionDialog() {
    // Runs only when a host fragment exists; the first callback opens the media picker and the
    // second the image cropper.
    fragment?.let { f ->
      f.childFragmentManager?.let { fm ->
        LiveMediaOptionDialog.show(
          fm,
          {
            startMediaPicker()
          },
          {
            openCropper()
          },
          null
        )
      }
    }
  }

  /**
   * 调用照片裁剪功能
   */
  private fun launchCrop(config: CropOptions) {
    // Cropping is launched with the host activity and fragment; the outcome returns through
    // createCropListener.
    LiveCropUtil.pickImage(
      bizType,
      roomId,
      activity,
      fragment,
      createCropListener(),
      config,
      true
    )
  }

  /**
   * 获取图片裁剪回调
   */
  private fun createCropListener(): ImageCropUtil.CropCallback = object : ImageCropUtil.CropCallback {
    override fun onSuccess(imageFilePath: String, cropSuccess: Boolean) {
      // Only records the cropped file's path; failures are shown as a toast.
      croppedImagePath = imageFilePath
    }

    override fun onFail(message: String) {
      ToastUtil.showToast(message)
    }
  }

  private fun createPermissionListener(): IMainFunctionAction.PermissionCallback {
    return object : IMainFunctionAction.PermissionCallback {
      override fun onGranted() {
        // Skips the follow-up when the dialog can no longer update its UI.
        if (!canUpdateUi()) return
        Logger.e("tag-bg","havedPermissionOrUseAgree: canAddSelfImage=$canAddSelfImage, canAddVideoBg=$canAddSelfDynamicImage")

        //可添加动态背景时，让用户选择图片或视频
        if (canAddSelfDynamicImage) {
          Logger.e("tag-bg","showMediaOptionDialog")
          showMediaOptionDialog()
        } else {
          Logger.e("tag-bg","pickPhoto")
          // Without permission for dynamic backgrounds, the user goes straight to the image
          // cropper.
          openCropper()
        }
      }

      override fun onDenied(noRejectPermiss: Map<String, Int>) {
        // Every denial shows the same toast, whichever permissions were refused.
        ToastUtil.showToast(permissionDeniedTextId)
      }
    }
  }

  /**
   * 创建媒体选择过滤器配置
   */
  private fun createFilterConfig(): MediaItemFilterConfig = MediaItemFilterConfig(
    photoMaxSize = 30f,
    videoMaxSize = 30f,
    videoMaxDuration = 15
  )

  /**
   * 创建媒体选择 Fragment
   */
  private fun createMediaPickFragment(): DynamicMediaMultiPickFragment {
    // Limits are 30 for photo and video size and 15 for video duration, in the units
    // MediaItemFilterConfig uses.
    val config = createFilterConfig()
    // One picture or video (the background may be either), without the camera entry.
    val picker = DynamicMediaMultiPickFragment.create(
      maxSelectCount = 1,
      withCamera = false,
      filterConfig = config
    )
    // fid 1017 tags this picker; the finish callback goes to the host fragment only if it is a
    // ReflectiveDispatcher, otherwise null.
    picker.fid = 1017
    picker.setCallbackFinish(fragment as? ReflectiveDispatcher)
    return picker
  }

  /**
   * 创建图片裁剪配置
   */
  private fun createCropConfig(): CropOptions = CropOptions.CropOptionsBuilder()
    //背景分辨率
    .setOutputX(1125)
    .setOutputY(2436)
    .setAspectX(1125)
    .setAspectY(2436)
    .setCropEnabled(false)
    .setOutputFormat(Bitmap.CompressFormat.PNG.toString())
    .build()

  /**
   * 提供静态工厂方法，用于创建配置好的对话框实例。
   */
  companion object {
    /**
     * 创建配置好的对话框实例
     */
    @JvmStatic
    fun newInstance(
      frag: BaseFragment2,
      backgroundId: Long,
      roomId: Long,
      bizType: Int,
      heightDp: Int,
      selectCustomBg: Boolean,
      mediaItem: VideoMediaItem?
    ): LiveRoomBackgroundSettingDialog {
      // These fields must be set before the dialog is shown, since init and load read all of them.
      val dlg = LiveRoomBackgroundSettingDialog()
      dlg.backgroundId = backgroundId
      dlg.fragment = frag
      dlg.bizType = bizType
      dlg.selectCustomBg = selectCustomBg
      dlg.roomId = roomId
      dlg.heightDp = heightDp
      dlg.mediaItem = mediaItem
      return dlg
    }
  }

  /**
   * 处理 Dialog 高度
   */
  override fun getCustomLayoutParams(): LiveBaseDialogFragment.DialogParams {
    val params = super.getCustomLayoutParams()
    // A non-positive heightDp keeps the base height; otherwise heightDp is converted from dp to
    // pixels.
    if (heightDp > 0) {
      params.height = DensityUtils.dipToPx(
        BaseApplication.mAppInstance,
        heightDp
      )
    }
    return params
  }

  override fun getLayoutId(): Int {
    return R.layout.drabevan_dialog_create_bg_setting
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun init() {
    //1.初始化ViewModel
    viewModel = ViewModelProvider(this).get(DecorateViewModel::class.java)
    gridView = findViewById(ViewIds.live_bg_gv) as GridView?
    errorLayout = findViewById(ViewIds.error_ll) as LinearLayout?
    errorText = findViewById(ViewIds.error_tv) as TextView?

    //2.初始化Adapter和GridView
    dressItems = ArrayList()
    // The adapter holds this dressItems instance, which is why updateDressList clears and refills
    // it instead of reassigning it.
    adapter = LiveBackgroundSettingAdapter(context, dressItems)
    gridView?.setAdapter(adapter)

    //3.打点统计
    LiveBackgroundTrace.trackLiveRoomClick(bizType)

    //4.处理touch事件：点击对话框外区域时
    getDialog()?.window?.decorView?.setOnTouchListener { _, event ->
      if (isTouchOutsideView(event)) {
        // While uploading, an outside touch is consumed so the dialog stays open; returning false
        // lets the dialog's own outside-cancel handling run.
        if (uploading) {
          ToastUtil.showToast("背景上传中")
          return@setOnTouchListener true
        } else {
          // 如果不在上传状态，允许正常关闭
          return@setOnTouchListener false
        }
      }
      // Touches inside the content, and every action other than ACTION_DOWN, are not consumed.
      false
    }
  }
  /**
   * 判断触摸事件是否在指定视图的外部
   */
  private fun isTouchOutsideView(event: MotionEvent): Boolean {
    // Only ACTION_DOWN is tested; the target is the grid's parent, else the dialog's content view,
    // and with neither the touch counts as inside.
    if (event.action == MotionEvent.ACTION_DOWN) {
      //dialog.findViewById(android.R.id.content)获取到整个底层内容面板
      val targetView = gridView?.parent?.let { it as? View }
        ?: getDialog()?.findViewById<View>(android.R.id.content)
        ?: return false

      // location receives the screen x then y; the touch is outside when rawX lies beyond x to x
      // plus width or rawY beyond y to y plus height, e.g. a view at y 800 treats rawY 500 as
      // outside.
      val location = IntArray(2)
      targetView.getLocationOnScreen(location)
      val viewTop = location[0]
      val viewLeft = location[1]
      val viewRight = viewTop + targetView.width
      val viewBottom = viewLeft + targetView.height

      val touchX = event.rawX.toInt()
      val touchY = event.rawY.toInt()

      return touchX < viewTop || touchX > viewRight || touchY < viewLeft || touchY > viewBottom
    }
    return false
  }

  /**
   * 更新背景列表
   */
  private fun updateDressList(data: List<AllDecorateModel.DressBasesBean>?) {
    // A null list leaves the current items untouched but still runs the selection, broadcast and
    // upload steps below.
    if (data != null) {
      dressItems?.clear()
      dressItems?.addAll(data)

      //列表未刷新的情况下，如果存在自定义背景正在上传中的情况，那我的自定义动态背景就不能被移除或者替换
      val custom = customBean
      if (custom != null && custom.uploading) {
        val items = dressItems
        // When the refreshed list no longer holds the uploading item, slot 0 is overwritten with
        // it so the progress placeholder survives the refresh. An empty list gets it added instead.
        if (items != null && items.isEmpty()) {
          items.add(custom)
        } else if (items != null && items.none { it.mediaId == custom.mediaId }) {
          items.set(0, custom)
        }
      }

      adapter?.notifyDataSetChanged()
    }

    //当selectCustomBg=true时，表明自定义动态背景视频刚刚上传完成，且由我的动态背景布局带过来。
    if (selectCustomBg) {
      // Items with bgWorth 4 in checking status are marked selected and applied through
      // toggleDress.
      data?.forEachIndexed { _, item ->
        //如果自定义动态背景视频刚刚上传完成
        if (item.bgWorth == 4 && item.auditStatus == AllDecorateModel.DressBasesBean.AUDIT_STATUS_CHECKING) {
          item.selected = true
          applyBackground(item)
        }
      }
    } else {
      // Otherwise each item the server already marks selected is broadcast so listeners show the
      // current background.
      data?.forEachIndexed { _, item ->
        if (item.selected) {
          sendBackgroundBroadcast(item)
        }
      }
    }

    //backgroundId 不在列表中时，通知当前选中的背景
    if (backgroundId != -1L && isBackgroundAbsent(data)) {
      // When backgroundId is missing from a non-null list, selected items are broadcast; with
      // selectCustomBg false they are then broadcast a second time.
      data?.forEachIndexed { _, item ->
        if (item.selected) {
          sendBackgroundBroadcast(item)
        }
      }
    }

    //uploadListener == null 避免重新刷新列表后注册了多个监听
    mediaItem?.let { item ->
      if (uploadListener == null) {
        // The listener is registered before the upload starts so early callbacks for this mediaId
        // can reach it.
        val listener = UploadListener(item.mediaId)
        uploadListener = listener
        MediaUploadManager.addListener(listener)
        startVideoUpload(item)
      }
    }
  }

  /**
   * 检测数据中是否不包含 backgroundId 对应的背景
   */
  private fun isBackgroundAbsent(data: List<AllDecorateModel.DressBasesBean>?): Boolean {
    // Null data counts as present, so no broadcast follows; an empty list counts as absent. E.g.
    // backgroundId 7 with ids 3 and 9 returns true.
    if (data == null) return false
    for (item in data) {
      if (backgroundId == item.id) {
        return false
      }
    }
    return true
  }

  private fun sendBackgroundBroadcast(bean: AllDecorateModel.DressBasesBean) {
    context?.let { ctx ->
      val helper = LocalBroadcastHelper.getInstance(ctx)
      // Receivers must register for this action string and read the cover path, dynamic background
      // URL and id extras.
      val intent = Intent().apply { action = "bg_setting_broadcast_action" }
      val bundle = Bundle().apply {
        putString("intent_cover_path", bean.sourceCoverPath)
        putString("intent_dynamic_bg_url", bean.dynamicBgUrl)
        putLong("intent_background_id", bean.id)
      }
      intent.putExtras(bundle)
      helper.sendBroadcast(intent)
    }
  }

  /**
   * 启动视频上传流程，并显示"上传中"占位项
   */
  private fun startVideoUpload(videoMediaItem: VideoMediaItem) {
    // Non-video items return null, so processMediaItem stops before touching the list.
    processMediaItem(videoMediaItem) { item ->
      if (item !is VideoMediaItem) return@processMediaItem null
      val cutThumbPath = item.videoEditInfo?.videoCutThumbPath
      // The trimmed clip's thumbnail is preferred as cover; a null or blank path falls back to the
      // media thumbnail.
      val placeholderCover = if (cutThumbPath.isNullOrBlank()) {
        item.mediaThumbPath
      } else {
        cutThumbPath
      }
      
      // Missing edit info means the whole clip: start 0 and end at mediaDuration times 1000, e.g.
      // a 12 s clip ends at 12000 ms.
      val videoEditInfo = VideoEditInfo(
        false,
        item.videoEditInfo?.videoCutStartMs ?: 0L,
        item.videoEditInfo?.videoCutEndMs ?: item.mediaDuration * 1000L,
        placeholderCover
      )
      
      // 上传视频
      MediaUploadManager.uploadVideo(
        item.mediaId,
        item.mediaPath,
        placeholderCover,
        videoEditInfo
      )
      
      JalvaTraModel(
        MediaType2.VIDEO,
        item.mediaId,
        item.mediaPath,
        mediaThumbPath = placeholderCover,
        mediaDuration = item.videoEditInfo?.takeIf { it.videoCutEnable }?.let {
          ((it.videoCutEndMs - it.videoCutStartMs) / 1000f).toInt()
        } ?: item.mediaDuration,
        rawMedia = item.rawVideo,
        videoEditInfo = item.videoEditInfo,
        status = MediaStatus.UploadingStatus
      )
      // The placeholder starts at 0 progress with uploading set, and is kept in customBean so
      // upload callbacks and list refreshes can find it.
      val bean = AllDecorateModel.DressBasesBean().apply {
        mediaId = item.mediaId
        uploading = true
        uploadProgress = 0
        sourceCoverPath = placeholderCover
        name = "自定义背景"
      }
      customBean = bean
      bean
    }
  }

  /**
   * 统一处理媒体项目的上传逻辑
   */
  private fun processMediaItem(
    mediaItem: MediaDataItem,
    uploadAction: (MediaDataItem) -> AllDecorateModel.DressBasesBean?
  ) {
    val mediaId = mediaItem.mediaId
    val bean = uploadAction(mediaItem) ?: return
    // The placeholder replaces index 0 only if the list already has items; with an empty list it
    // appears once updateDressList adds customBean.
    if ((dressItems?.size ?: 0) > 0) {
      dressItems?.set(0, bean)
      adapter?.notifyDataSetChanged()
    }
    Logger.e("tag_test", "开始上传视频: mediaId=${mediaId}")
  }

  private fun requestMediaPermission() {
    // Requests image and video permissions together; the callback then chooses between the option
    // dialog and the cropper.
    val permissions = PermissionMaps.permissionsOf(PermissionMaps.PermissionType.IMAGE_AND_VIDEO)
    checkPermission(permissions, createPermissionListener())
  }

  private fun openCropper() {
    // The dialog is dismissed before the crop flow opens, as with the media picker.
    dismissAllowingStateLoss()
    val config = createCropConfig()
    if (config == null) {
      ToastUtil.showToast("获取裁剪配置失败")
    } else {
      launchCrop(config)
    }
  }

  /**
   * Reacts only to callbacks for its own mediaId; adapter refreshes are posted to the UI thread
   * through the activity and skipped when there is none.
   */
  private inner class UploadListener(private val targetMediaId: String) : MediaUploadManager.MediaListener {
    override fun onUploadSucceeded(mediaId: String, rawMedia: Boolean?, uploadedUrl: String, uploadedThumbUrl: String, uploadId: Long?) {
      if (mediaId == targetMediaId) {
        Logger.e("tag_test", "onUploadSucceed 上传成功 mediaId:$mediaId, rawMedia:$rawMedia, uploadedUrl:$uploadedUrl, uploadedThumbUrl:$uploadedThumbUrl")
        // Once the file is stored, the dialog is unlocked and the uploaded video and thumbnail
        // URLs are submitted as the room background; the answer arrives through uploadSuccess.
        updateCancelable(true)
        activity?.runOnUiThread { adapter?.notifyDataSetChanged() }
        viewModel?.uploadLiveCover(
          type = 1,
          roomId = roomId,
          bizType = bizType,
          coverUrl = uploadedThumbUrl,
          isUserCover = 2,
          bgVideoUrl = uploadedUrl,
          isRawMedia = rawMedia ?: false
        )
      }
    }

    override fun onUploadStatus(mediaId: String, uploadStatus: MediaUploadManager.UploadStatus, reason: String?) {
      if (mediaId == targetMediaId) {
        // Every status first locks the dialog; SUCCEED and failure unlock it again, so only
        // UPLOADING leaves it locked.
        updateCancelable(false)
        Logger.e("tag_test", "onUploadStatusChanged mediaId:$mediaId, uploadStatus:$uploadStatus, reason:$reason")
        customBean?.let { bean ->
          when (uploadStatus) {
            MediaUploadManager.UploadStatus.UPLOADING -> {
              bean.uploading = true
              bean.uploadFailed = false
            }
            MediaUploadManager.UploadStatus.SUCCEED -> {
              bean.uploading = false
              bean.uploadFailed = false
              bean.auditStatus = AllDecorateModel.DressBasesBean.AUDIT_STATUS_CHECKING
              updateCancelable(true)
            }
            else -> { 
              // Any status other than UPLOADING or SUCCEED counts as failure; a null or blank
              // reason falls back to the default message shown on the tile and in a toast.
              bean.uploading = false
              bean.uploadFailed = true
              val failReason = reason?.takeIf { !it.isBlank() } ?: "自定义动态背景上传失败，请重试"
              bean.uploadFailedReason = failReason
              ToastUtil.showFailToast(failReason)
              updateCancelable(true)
            }
          }
          activity?.runOnUiThread { adapter?.notifyDataSetChanged() }
        }
      }
    }

    override fun onUploadProgress(mediaId: String, progress: Int) {
      if (mediaId == targetMediaId) {
        Logger.e("tag_test", "mediaId:$mediaId, progress:$progress, targetMediaId:$targetMediaId")
        // Progress is written only while customBean exists, so progress arriving after deletion is
        // dropped.
        customBean?.let { bean ->
          bean.uploadProgress = progress
          activity?.runOnUiThread { adapter?.notifyDataSetChanged() }
        }
      }
    }
  }

  override fun load() {
    // Observers are attached before loadDecorate so its results are delivered; each
    // FunctionObserver casts the LiveData value to the type it expects.
    onLoadCompleted(0)
    viewModel?.decorateData?.observe(this, FunctionObserver { p ->
        decorateModel = p as AllDecorateModel
        // Each new model refreshes both permission flags read by the permission callback before
        // the list is rebuilt.
        canAddSelfImage = decorateModel!!.canAddSelfImage
        canAddSelfDynamicImage = decorateModel!!.canAddSelfDynamicImage
        updateDressList(decorateModel!!.dressBases)
    })
    viewModel?.pageState?.observe(this, FunctionObserver { p -> showPageState(p as String) })
    viewModel?.applyResult?.observe(
      this,
      FunctionObserver({p ->
        val pair = p as Pair<Boolean, AllDecorateModel.DressBasesBean>
        // first tells whether toggleDress succeeded; on success second is the applied item, whose
        // data is broadcast.
        if (pair.first!!) {
          onUseSucceeded(pair.second!!)
        } else {
          ToastUtil.showFailToast(getString(R.string.live_use_failed))
        }
      })
    )
    // Only a successful delete of the item sharing customBean's mediaId resets upload state; two
    // null mediaIds also match.
    viewModel?.deleteResult?.observe(this, FunctionObserver { p -> 
      val pair = p as Pair<Boolean, AllDecorateModel.DressBasesBean>
      // 检查是否删除的是当前正在上传的自定义项目
      if (pair.first!! && pair.second?.mediaId == customBean?.mediaId) {
        // 清理自定义上传相关状态
        uploadListener?.let { MediaUploadManager.removeListener(it) }
        // With the listener removed and mediaItem and customBean cleared, a later refresh neither
        // restarts the upload nor keeps a placeholder.
        uploadListener = null
        mediaItem = null
        customBean = null
        updateCancelable(true)
        selectCustomBg = false
      }
    })
    // false marks the placeholder failed and unlocks the dialog; true clears mediaItem so
    // refreshes do not upload again, and sets selectCustomBg so the next list selects the checking
    // custom video.
    viewModel?.uploadSuccess?.observe(this, FunctionObserver { p ->
      //背景提交结果回调
        if (!(p as Boolean)) {
          customBean?.let { bean ->
            bean.uploading = false
            bean.uploadFailed = true
            bean.uploadFailedReason = "自定义动态背景上传失败，请重试"
            ToastUtil.showFailToast("自定义动态背景上传失败，请重试")
            updateCancelable(true)
            activity?.runOnUiThread { adapter?.notifyDataSetChanged() }
          }
        }else{
          mediaItem = null
          selectCustomBg = true
        }
    })

    viewModel?.loadDecorate(bizType, roomId, 1)

    adapter?.setSettingClickListener(object : DressActionListener {
      override fun onDressSelected(item: AllDecorateModel.DressBasesBean) {
        // The add tile starts the permission and media flow; any other tile is applied.
        if (item.isAddFunction) {
          // 添加自定义背景前先申请媒体权限
          requestMediaPermission()
        } else {
          applyBackground(item)
        }
      }

      override fun onDressCancelled(item: AllDecorateModel.DressBasesBean) {
        // The cancel action on a tile retries the upload rather than aborting it.
        retryUpload(item)
      }

      override fun onDressDeleted(item: AllDecorateModel.DressBasesBean) {
        //上传未完成时，删除的是自定义动态背景，直接取消但不显示二次弹窗
        if (uploading && customBean?.mediaId == item.mediaId) {
          viewModel?.saveDress(1, roomId, bizType, item);
        }else{
          // 显示删除确认对话框
          showDeleteConfirm(item)
        }
      }
    })
  }

  override fun onDestroy() {
    // Unregistering stops the upload manager from calling back into this destroyed dialog.
    uploadListener?.let { listener -> MediaUploadManager.removeListener(listener) }
    adapter = null
    super.onDestroy()
  }
}
