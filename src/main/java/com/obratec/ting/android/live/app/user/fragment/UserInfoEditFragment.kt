/*
 * Drives the screen where the logged-in user edits their profile: avatar, a list of profile
 * fields, a voice signature and an album of at most five photos. loadData fires three independent
 * requests, and most later changes end by notifying finishListener, often followed by a full
 * reload. The album lives in albumList, which UserInfoAlbumAdapter shares by reference, so each
 * edit here is followed by a notify call. A new photo goes from the media picker through dispatch,
 * onMediaSelected and uploadMediaItems, starts uploading under a random id, and reaches the server
 * through mediaUploadCallback and onMediaUploaded. Avatar images pass through
 * SelectPhotoDialogFragment, cropping, compression and UploadController before submitAvatar.
 */
package com.obratec.ting.android.live.app.user.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obratec.ting.android.common.lib.media.data.MediaDataItem
import com.obratec.ting.android.common.lib.media.data.PhotoMediaItem
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.fragment.BaseFragment
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.host.data.model.BaseResponseData
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment
import com.obratec.ting.android.host.live.net.model.AlbumPhotoData
import com.obratec.ting.android.host.live.net.model.AlbumPhotosResponse
import com.obratec.ting.android.host.live.net.model.PhotoCreateForm
import com.obratec.ting.android.host.live.net.model.VoiceInfoVo
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveAppFragmentAction
import com.obratec.ting.android.host.manager.request.CommonRequestM
import com.obratec.ting.android.host.receiver.NetWorkChangeReceiver
import com.obratec.ting.android.host.util.anchor.AnchorAbUtil
import com.obratec.ting.android.host.util.common.CropOptions
import com.obratec.ting.android.host.util.common.ImageCropUtil
import com.obratec.ting.android.host.view.ViewVisibility
import com.obratec.ting.android.live.app.user.adapter.UserInfoAdapter
import com.obratec.ting.android.live.app.user.adapter.UserInfoAlbumAdapter
import com.obratec.ting.android.live.app.user.model.UserInfoItem
import com.obratec.ting.android.live.app.user.model.UserInfoType
import com.obratec.ting.android.live.app.user.view.UserVoiceEditableView
import com.obratec.ting.android.live.app.user.view.UserVoicePlayableView
import com.obratec.ting.android.live.lib.liveroomalbum.LiveMediaPreviewFragment
import com.obratec.ting.android.live.lib.liveroomalbum.bean.MediaPreviewData
import com.obratec.ting.android.live.lib.livetopic.bean.JalvaTraModel
import com.obratec.ting.android.live.lib.livetopic.bean.MediaStatus
import com.obratec.ting.android.xmliveappmyspace.R
import com.obratec.ting.android.xmutil.Logger

import app.live.res3.LiveDrawableIds
import app.live.res3.LiveViewIds
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils
import app.stats2.ImageCompressor
import app.stats2.ToastUtil
import app.live.confirm.ConfirmEventAdapter
import app.live.confirm.SimpleConfirmDialog
import app.live.confirm.SimpleConfirmParams
import app.progress.DelayedProgressDialog
import app.support2.DebugInfoCollector
import app.router.BundleRouter
import app.upload.UploadController
import mediatype.MediaType
import preview.PreviewMediaType
import grid.spacing.GridSpacingDecoration
import app.chat.message.ReflectiveDispatcher
import app.ui.util.TitleBar
import app.gender.GenderSelectDialog
import live.media.upload.MediaUploadManager
import live.media.upload.MediaUploadManager.UploadStatus
import login.UserInfoManager
import upload.config.BusinessType
import birthday.BirthdayLabelUtil
import profile.UserProfile
import request.ResultCallback

import java.io.File
import java.util.UUID
import com.obratec.ting.android.upload.model.UploadItem

/**
 * Implementing ReflectiveDispatcher lets the media picker and the child editor pages deliver their
 * results to dispatch.
 */
class UserInfoEditFragment : BaseFragment2(true, null), UserInfoAlbumAdapter.OnPhotoItemListener,
    ReflectiveDispatcher {

    private var uploadDialog: DelayedProgressDialog? = null
    /**
     * Output width and height for type 0 crops, giving a square of 640 by 640.
     */
    private var cropSize = 640
    private lateinit var navBack: View
    private lateinit var avatarIv: RoundImageView
    private lateinit var auditingIv: ImageView
    private lateinit var changeAvatarIv: View
    private lateinit var userInfoRv: RecyclerView
    private lateinit var userInfoAdapter: UserInfoAdapter
    private lateinit var albumView: RecyclerView
    private lateinit var albumEmptyAddView: View
    private lateinit var albumCountTv: TextView
    private lateinit var userVoiceLabel: UserVoiceEditableView
    private lateinit var reRecordView: TextView
    private lateinit var voiceEmptyRecordBg: ImageView
    private lateinit var voiceEmptyRecordTitle: TextView
    private lateinit var reviewVoiceTv: TextView
    /**
     * Null until loadUserProfile succeeds. refreshVoiceState binds the voice view only once this
     * is set.
     */
    private var userProfile: UserProfile? = null
    /**
     * Path of the latest crop output. deleteCachedImage removes it once the avatar upload or
     * submit finishes.
     */
    private var cachedImagePath: String? = null
    private var voiceInfo: VoiceInfoVo? = null
    /**
     * Not assigned anywhere in this class. When set, loadVoice compares the fetched voice against
     * it and skips notifying finishListener if both the id and the status match.
     */
    var originalVoiceInfo: VoiceInfoVo? = null
    private val logTag = "UserInfoEditFragment"

    /**
     * Last known connectivity. It starts true, so only a real offline-to-online transition
     * triggers refreshAlbumStatus.
     */
    private var networkAvailable: Boolean = true

    /** 相册数据列表 */
    private val addItemModel = JalvaTraModel(MediaType.ADD)
    /**
     * Shared with the album adapter by reference. The layout kept here is photos first, with
     * addItemModel last while fewer than five photos exist; with five photos the add entry is left
     * out.
     */
    private val albumList = mutableListOf(addItemModel)
    private var albumAdapter: UserInfoAlbumAdapter? = null

    /** 待处理的图片位置（用于替换） */
    private var pendingPosition: Int? = null

    /** 用于记录类型 */
    private var pendingPhotoType: Int? = null

    /** 资料变更回调监听 */
    private var finishListener: FinishListener? = null

    companion object {}

    fun setFinishListener(listener: FinishListener?) {
        finishListener = listener
    }

    override fun getContainerLayoutId(): Int {
        return R.layout.live_fra_edit_user_info
    }

    override fun getPageLogicName(): String {
        return UserInfoEditFragment::class.java.simpleName
    }

    override fun setTitleBar(titleBar: TitleBar?) {
        super.setTitleBar(titleBar)
        setTitle("个人信息")
    }

    override fun initUi(savedInstanceState: Bundle?) {
        navBack = findViewById(LiveViewIds.live_mine_nav_back)
        avatarIv = findViewById(LiveViewIds.live_mine_avatar_iv)
        auditingIv = findViewById(LiveViewIds.live_auditing_iv)
        changeAvatarIv = findViewById(LiveViewIds.live_change_avatar_iv)
        userInfoRv = findViewById(LiveViewIds.live_mine_user_info_rv)
        albumView = findViewById(LiveViewIds.live_album)
        albumEmptyAddView = findViewById(LiveViewIds.live_album_empty_add)
        albumCountTv = findViewById(LiveViewIds.live_tv_album_count)
        userVoiceLabel = findViewById(LiveViewIds.live_tv_voice_play_view)
        userVoiceLabel.setDeleteClickListener(object : UserVoiceEditableView.DeleteClickListener() {
            override fun onDeleteClick(v: View) {
                showDeleteVoiceDialog()
            }
        })
        userVoiceLabel.setVoiceViewClickListener(object :
            UserVoicePlayableView.VoiceClickListener() {
            override fun onVoiceClick(voice: VoiceInfoVo?) {
                // Playback starts only when the bound voice has a URL, so taps on an empty view do
                // nothing.
                if (!voice?.voiceUrl.isNullOrEmpty()) {
                    userVoiceLabel.playVoice()
                }
            }
        })


        reRecordView = findViewById(LiveViewIds.live_edit_voice_re_record)
        // Rapid repeated taps are dropped before the record page is opened with the current
        // voiceInfo.
        reRecordView.setOnClickListener { view ->
            if (ClickDebouncer.getInstance().isFastClick(view)) {
                return@setOnClickListener
            }
            UserVoiceRecordFragment().also {
                it.setVoiceInfo(voiceInfo)
                startFragment(it)
            }
        }


        voiceEmptyRecordTitle = findViewById(LiveViewIds.live_edit_voice_record_tv)
        voiceEmptyRecordBg = findViewById(LiveViewIds.live_voice_empty_bg_iv)
        reviewVoiceTv = findViewById(LiveViewIds.live_voice_review_tv)


        navBack.setOnClickListener { finishFragment() }

        avatarIv.setOnClickListener { showSelectPhotoDialog() }
        auditingIv.setOnClickListener { showSelectPhotoDialog() }
        changeAvatarIv.setOnClickListener { showSelectPhotoDialog() }
        // Free slots are five minus the photo count, since the last entry is the add item; with
        // only the add entry present that is 5 - 0 = 5.
        albumEmptyAddView.setOnClickListener { openMediaPicker(5 - (albumList.size - 1)) }
        setupUserInfoList()
        setupAlbumRecycler()

        // 注册全局上传回调
        MediaUploadManager.addListener(mediaUploadCallback)
        // 注册网络状态监听，断网后恢复时重新检查相册状态
        NetWorkChangeReceiver.addListener(networkChangeListener)
    }

    override fun loadData() {
        // The three requests may finish in any order. Both fillUserInfo and the voice callback
        // call refreshVoiceState, which binds the voice only when userProfile is set, so the voice
        // view is bound with current data by whichever finishes last.
        loadUserProfile()
        loadAlbumPhotos()
        loadVoice()
    }

    override fun onDestroyView() {
        // Removes the global upload and network listeners registered in initUi, so neither manager
        // calls into this fragment after its view is gone.
        MediaUploadManager.removeListener(mediaUploadCallback)
        NetWorkChangeReceiver.removeListener(networkChangeListener)
        super.onDestroyView()
    }

    override fun onMyResume() {
        super.onMyResume()
        userVoiceLabel.reattachPlayerListener()
    }

    override fun onPause() {
        super.onPause()
        // The voice player is released on pause, and onMyResume reattaches its listener.
        userVoiceLabel.releasePlayer()
    }

    private fun loadUserProfile() {
        // The page shows the loading state until the profile arrives. A null profile is handled
        // like a network error.
        onPageLoadingCompleted(BaseFragment.PageState2.LOADING)
        CommonRequestM.getMineUserProfile(object : ResultCallback<UserProfile?>() {
            override fun onSuccess(data: UserProfile?) {
                userProfile = data
                if (data == null) {
                    onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR)
                    ToastUtil.showToast("请稍后再试")
                    return
                }
                onPageLoadingCompleted(BaseFragment.PageState2.OK)
                // Pushes the fresh profile to UserInfoManager before filling the views.
                UserInfoManager.getCurrentInstance().onProfileLoaded(data, false)
                fillUserInfo(data)
            }

            override fun onError(code: Int, message: String?) {
                onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR)
                ToastUtil.showToast(message ?: "请稍后再试")
            }
        })
    }

    /**
     * With isUpdate true, set when the record page closes, finishListener is notified on every
     * successful answer. On a plain load it is notified unless originalVoiceInfo exists with the
     * same id and status, so while originalVoiceInfo is null every load notifies. Failures keep
     * the previous voice state.
     */
    private fun loadVoice(isUpdate: Boolean = false) {
        CommonRequestM.queryVoice(object : ResultCallback<VoiceInfoVo?>() {
            override fun onSuccess(data: VoiceInfoVo?) {
                if (!canUpdateUi()) {
                    return
                }
                voiceInfo = data
                refreshVoiceState()
                if (isUpdate) {
                    if (finishListener != null) {
                        finishListener!!.onFinished()
                    }
                } else {
                    // 语音 id 与状态都未变化时不通知
                    if (originalVoiceInfo != null
                        && originalVoiceInfo?.id == voiceInfo?.id
                        && originalVoiceInfo?.status == voiceInfo?.status
                    ) {
                        return
                    }
                    if (finishListener != null) {
                        finishListener!!.onFinished()
                    }
                }
            }

            override fun onError(code: Int, message: String?) {
            }
        })
    }

    private fun loadAlbumPhotos() {
        CommonRequestM.getAlbumPhotos(object : ResultCallback<AlbumPhotosResponse?>() {
            override fun onSuccess(data: AlbumPhotosResponse?) {
                // Rebuilds the whole album from the server. Deleted photos are dropped, the rest
                // are sorted by sortOrder, and the cleared list is refilled, which also drops
                // addItemModel. The add entry returns only below five photos: three photos give
                // four entries, and five photos give five entries with no add entry.
                val photos = data?.photos?.filter { !it.deleted } ?: emptyList()
                albumList.clear()
                photos.sortedWith(AlbumSortComparator()).forEach { photo ->
                    albumList.add(
                        JalvaTraModel(
                            MediaType.PHOTO,
                            id = photo.id,
                            mediaUploadUrl = photo.url,
                            statusValue = toReviewStatus(photo.status)
                        )
                    )
                }
                if (albumList.size < 5) {
                    albumList.add(addItemModel)
                }
                // A full refresh, because every position was replaced.
                albumAdapter?.notifyDataSetChanged()
                refreshAlbumCount()
            }

            override fun onError(code: Int, message: String?) {
            }
        })
    }

    private fun fillUserInfo(data: UserProfile) {
        refreshVoiceState()
        showAvatar(data)
        // Joins the non-blank parts; for example, country "A", a blank province and city "C"
        // become "A·C". When all three are blank, the text is null rather than empty.
        val regionText =
            listOf(data.country, data.province, data.city).filterNot { it.isNullOrBlank() }
                .joinToString("·")
                .ifBlank { null }
        // The row order is fixed. The nickname and bio rows carry a pending flag when their
        // verifying status equals 1. The verification row has text only for userVerifyState 3. The
        // birthday row appends a label computed with the month shifted to zero-based.
        val items = listOf(
            UserInfoItem(
                UserInfoType.NICKNAME,
                "昵称",
                data.nickname,
                "请输入昵称",
                data.nicknameVerifyingStatus == 1
            ),
            UserInfoItem(
                UserInfoType.GENDER,
                "性别",
                data.genderFriendly,
                "选择性别",
                false
            ),
            UserInfoItem(
                UserInfoType.BIRTHDAY,
                "生日",
                if (TextUtils.isEmpty(data.birthDayFriendly)) "" else data.birthDayFriendly + " " + BirthdayLabelUtil.getLabel(
                    data.birthMonth - 1,
                    data.birthDay
                ),
                "填写生日",
                false
            ),
            UserInfoItem(UserInfoType.REGION, "地区", regionText, "填写所在地区", false),
            UserInfoItem(
                UserInfoType.BIO,
                "简介",
                data.description,
                "填写个性签名，让更多人认识你",
                data.personalSignatureVerifyingStatus == 1
            ),
            UserInfoItem(
                UserInfoType.VERIFICATION,
                "认证",
                if (data.userVerifyState == 3) "已认证" else null,
                "前往认证",
                false
            )
        )
        userInfoAdapter.setItems(items)
    }

    private fun showAvatar(data: UserProfile) {
        ViewVisibility.show(avatarIv)
        ViewVisibility.show(changeAvatarIv)
        ImageManager.getInstance(context).displayImage(
            avatarIv,
            data.logoFriendly,
            LiveDrawableIds.host_common_default_avatar_pink,
            DensityUtils.dp2px(BaseApplication.mAppInstance, 96f),
            DensityUtils.dp2px(BaseApplication.mAppInstance, 96f),
            false
        )
        // The auditing badge shows only while logoPicVerifyingStatus equals 1.
        ViewVisibility.setVisible(auditingIv, data.logoPicVerifyingStatus == 1)
    }


    private fun setupUserInfoList() {
        userInfoAdapter = UserInfoAdapter { item -> onUserInfoItemClick(item) }
        userInfoRv.setLayoutManager(LinearLayoutManager(context))
        userInfoRv.setAdapter(userInfoAdapter)
    }

    private fun onUserInfoItemClick(item: UserInfoItem) {
        // Every editor page gets childFragmentCallback, so returning from it notifies
        // finishListener and reloads all data. Verification opens a web page instead, and gender
        // opens a dialog.
        when (item.type) {
            UserInfoType.NICKNAME -> {
                val fragment = EditPersonalInfoFragment.newInstanceWithVerify(
                    1,
                    userProfile?.nickname ?: "",
                    userProfile?.isVerified ?: false
                )
                fragment.setCallbackFinish(childFragmentCallback)
                startFragment(fragment)
            }

            UserInfoType.GENDER -> showGenderPicker()

            UserInfoType.BIRTHDAY -> {
                var fragment = EditPersonalInfoFragment.newBirthdayInstance(false)
                // Missing parts become -1. The dated editor is used only when year, month and day
                // are all positive, and the month is passed zero-based, so birthMonth 3 becomes 2.
                val birthYear = userProfile?.birthYear ?: -1
                val birthMonth = userProfile?.birthMonth ?: -1
                val birthDay = userProfile?.birthDay ?: -1
                if (birthYear > 0 && birthMonth > 0 && birthDay > 0) {
                    fragment = EditPersonalInfoFragment.newBirthdayInstanceWithDate(
                        birthYear,
                        birthMonth - 1,
                        birthDay,
                        false
                    )
                }
                fragment.setCallbackFinish(childFragmentCallback)
                startFragment(fragment)
            }

            UserInfoType.REGION -> {
                val fragment = RegionSelectFragment.newInstance(false)
                fragment.setCallbackFinish(childFragmentCallback)
                startFragment(fragment)
            }

            UserInfoType.BIO -> {
                val fragment = EditPersonalInfoFragment.newInstance(3, userProfile?.description ?: "")
                fragment.setCallbackFinish(childFragmentCallback)
                startFragment(fragment)
            }

            UserInfoType.VERIFICATION -> {
                // Nothing opens when the profile or its verify URL is null.
                userProfile?.userVerifyUrl?.let { openWebPage(it) }
            }
        }
    }

    private fun openWebPage(url: String) {
        // The page opens only when hosted in MainActivity; in any other activity the click does
        // nothing.
        if (activity is MainActivity) {
            (activity as MainActivity).startFragment(NativeHybridFragment.newInstance(url, true))
        }
    }

    // ==================== 空状态处理 ====================

    private fun showVoiceLabelLayout() {
        ViewVisibility.show(voiceEmptyRecordBg)
        ViewVisibility.show(voiceEmptyRecordTitle)

        ViewVisibility.hide(userVoiceLabel)
        ViewVisibility.hide(reviewVoiceTv)
        ViewVisibility.hide(reRecordView)
    }

    private fun refreshVoiceState() {
        // 调试开关：模拟语音签名的审核状态
        if (!voiceInfo?.voiceUrl.isNullOrEmpty() && DebugInfoCollector.isEnabled("mock语音签名审核中", "user")) {
            voiceInfo = VoiceInfoVo(
                true,
                voiceInfo?.voiceUrl ?: "",
                voiceInfo?.duration ?: 0,
                voiceInfo?.id ?: 0L,
                2
            )
        }
        if (!voiceInfo?.voiceUrl.isNullOrEmpty() && DebugInfoCollector.isEnabled("mock语音签名审核通过", "user")) {
            voiceInfo = VoiceInfoVo(
                true,
                voiceInfo?.voiceUrl ?: "",
                voiceInfo?.duration ?: 0,
                voiceInfo?.id ?: 0L,
                1
            )
        }
        if (!voiceInfo?.voiceUrl.isNullOrEmpty() && DebugInfoCollector.isEnabled("mock语音签名审核失败", "user")) {
            voiceInfo = VoiceInfoVo(
                true,
                voiceInfo?.voiceUrl ?: "",
                voiceInfo?.duration ?: 0,
                voiceInfo?.id ?: 0L,
                3
            )
        }
        // Binding passes the profile's gender, so it is skipped until the profile has loaded.
        if (userProfile != null) {
            userVoiceLabel.bindVoice(voiceInfo, userProfile?.gender, true)
        }
        val voiceUrl = voiceInfo?.voiceUrl
        if (voiceInfo != null && voiceUrl != null && !voiceUrl.isBlank()) {
            // Drops the record-on-tap listener that the empty state below installs.
            voiceEmptyRecordBg.setOnClickListener(null)
            ViewVisibility.hide(voiceEmptyRecordBg)
            ViewVisibility.hide(voiceEmptyRecordTitle)
            // Status 2 shows the 审核中 tag without re-record, and status 3 shows the 未过审 tag with
            // re-record. Any other status shows the voice with re-record and no tag.
            when (voiceInfo?.status) {
                2 -> {
                    ViewVisibility.show(userVoiceLabel)
                    ViewVisibility.show(reviewVoiceTv)
                    reviewVoiceTv.text = "审核中"
                    reviewVoiceTv.setTextColor(Color.parseColor("#DC9B04"))
                    reviewVoiceTv.setBackgroundResource(LiveDrawableIds.live_bg_voice_review_state)
                    ViewVisibility.hide(reRecordView)
                }

                3 -> {
                    ViewVisibility.show(userVoiceLabel)
                    ViewVisibility.show(reviewVoiceTv)
                    reviewVoiceTv.text = "未过审"
                    reviewVoiceTv.setTextColor(Color.parseColor("#FF4646"))
                    reviewVoiceTv.setBackgroundResource(LiveDrawableIds.live_bg_voice_review_state_fail)
                    ViewVisibility.show(reRecordView)
                }

                else -> {
                    ViewVisibility.show(userVoiceLabel)
                    ViewVisibility.show(reRecordView)
                    ViewVisibility.hide(reviewVoiceTv)
                }
            }
            return
        }
        // Reached when there is no voice or its URL is blank. Tapping the empty background opens
        // the record page with the current voiceInfo.
        showVoiceLabelLayout()
        voiceEmptyRecordBg.setOnClickListener {
            UserVoiceRecordFragment().also {
                it.setVoiceInfo(voiceInfo)
                startFragment(it)
            }
        }
    }

    private fun showDeleteVoiceDialog() {
        // Without a voice there is nothing to delete, so no dialog is shown.
        if (voiceInfo == null) return
        // 显示确认对话框
        val activityToUse =
            (if (context != null) context else BaseApplication.getMyApplicationContext())!!
        // Falls back to the application context when the fragment has none.
        SimpleConfirmDialog.createAndShow(activityToUse, childFragmentManager, object : ConfirmEventAdapter() {
            override fun onNegativeClicked() {
            }

            override fun onPositiveClicked() {
                // Reads the field again at confirm time, so a voice that was cleared while the
                // dialog was open is not deleted.
                val voiceInfo = this@UserInfoEditFragment.voiceInfo ?: return
                CommonRequestM.deleteVoice(
                    voiceInfo.id,
                    VoiceSignDeleteCallback(this@UserInfoEditFragment)
                )
            }

            override fun onDismissed() {
            }

            override fun onConfigure(params: SimpleConfirmParams) {
                params.setTitle("")
                params.setContent("确认删除语音签名？")
                params.setWidthPercent(0.75f)
                params.setContentGravity(Gravity.CENTER)
                params.setContentColor(Color.parseColor("#393942"))
                params.setContentHorizonMargin(
                    DensityUtils.dp2px(
                        BaseApplication.mAppInstance,
                        24f
                    )
                )
                params.setNegativeBtnContent("取消")
                params.setPositiveBtnContent("删除")
                params.setWithCloseButton(false)
                params.setCanceledOnTouchOutside(false)

                // The listener is notified only after the voice signature is deleted.
            }
        })
    }

    override fun onPhotoLongPressed(position: Int) {
        if (albumList.isNotEmpty()) {
            // The preview holds only PHOTO entries, each using its uploaded URL or, before upload,
            // its local path. The position is passed on unchanged, which lines up because the add
            // entry, when present, is last.
            val previewList = albumList.filter { it.itemType == MediaType.PHOTO }.map { model ->
                val mediaUploadUrl = model.mediaUploadUrl
                val url = if (mediaUploadUrl.isNullOrBlank()) model.mediaPath ?: "" else mediaUploadUrl
                MediaPreviewData(PreviewMediaType.PHOTO, url, url)
            }
            LiveMediaPreviewFragment.show(childFragmentManager, previewList.toMutableList(), position)
        }
    }

    override fun onPhotoClicked(position: Int) {
        // The next picked photo replaces this slot, so the picker is limited to one image.
        pendingPosition = position
        openMediaPicker(1)
    }

    override fun onAddPhotoAt(position: Int) {
        // The position is ignored, and the picker gets the free slots; two photos plus the add
        // entry give 5 - 2 = 3.
        openMediaPicker(5 - (albumList.size - 1))
    }

    override fun onPhotoSetCover(position: Int) {
        // Removes the entry at this position through removeAlbumItem.
        removeAlbumItem(position)
    }

    override fun onPhotoRemoved(position: Int) {
        // Marks this entry as uploading and restarts its upload under its existing mediaId and
        // local path. Entries lacking either value are left alone.
        albumList.getOrNull(position)?.let {
            val mediaId = it.mediaId
            val mediaPath = it.mediaPath
            if (mediaId != null && mediaPath != null) {
                // 重新上传：状态改成上传中
                it.updateStatus(MediaStatus.UploadingStatus)
                // 触发上传
                MediaUploadManager.uploadImage(mediaId, mediaPath)
            }
        }
    }

    override fun onOrderChanged() {
        // Arrives for each step of a drag, so the order is saved to the server after every swap.
        syncAlbumOrder()
    }

    private fun removeAlbumItem(position: Int) {
        // Out-of-range positions are ignored.
        if (position !in albumList.indices) return
        // An entry whose upload failed is dropped locally without a request. Any other entry is
        // deleted on the server first and removed only after a true answer.
        val model = albumList[position]
        // 上传失败的图片直接本地移除
        if (model.statusValue == MediaStatus.UploadFailedStatus) {
            albumList.removeAt(position)
            // After removal, the add entry is put back at the end if missing, so five photos minus
            // one become four photos plus the add entry.
            if (albumList.isEmpty() || !albumList.last().isAddItem) {
                albumList.add(addItemModel)
            }
            albumAdapter?.notifyItemRemoved(position)
            refreshAlbumCount()
            syncAlbumOrder()
        } else {
            CommonRequestM.deleteAlbumPhoto(model.id, object : ResultCallback<Boolean?>() {
                override fun onSuccess(data: Boolean?) {
                    if (data == true) {
                        finishListener?.onFinished()
                        // 重新查找该项的当前位置
                        val actualPos = albumList.indexOfFirst { it === model }
                        // The entry is found again by identity, because the list may have changed
                        // while the request was pending. If it is already gone, nothing more
                        // happens.
                        if (actualPos < 0) {
                            Logger.d(logTag, "removeMedia: item already removed, skip")
                            return
                        }
                        albumList.removeAt(actualPos)
                        if (albumList.isEmpty() || !albumList.last().isAddItem) {
                            albumList.add(addItemModel)
                        }
                        albumAdapter?.notifyItemRemoved(actualPos)
                        refreshAlbumCount()
                        syncAlbumOrder()
                    } else {
                        // A false or null answer keeps the entry and only shows a toast.
                        ToastUtil.showToast("删除失败")
                    }
                }

                override fun onError(code: Int, message: String?) {
                    ToastUtil.showToast(message)
                }
            })
        }
    }

    private fun handlePhotoSelected(fromPhoto: Boolean, type: Int) {
        // The camera choice goes straight into capture and crop. The album choice opens a
        // one-image picker whose result dispatch sends to cropping.
        if (!fromPhoto) {
            startCropFlow(type)
            return
        }
        // Tells dispatch that the result is for an avatar; it is cleared again when no picker can
        // be created.
        pendingPhotoType = type
        val fragment = createMediaPicker(1) ?: run {
            pendingPhotoType = null
            ToastUtil.showToast("获取图片失败")
            return
        }
        fragment.setCallbackFinish(this)
        startFragment(fragment, 0, 0)
    }

    private fun openMediaPicker(maxSize: Int) {
        // Zero or negative free slots only show the five-image limit toast.
        if (maxSize <= 0) {
            ToastUtil.showToast("最多只能添加5张图片")
            return
        }
        // Cleared so that dispatch treats the result as album photos.
        pendingPhotoType = null
        val fragment = createMediaPicker(maxSize) ?: return
        fragment.setCallbackFinish(this)
        startFragment(fragment, 0, 0)
    }

    /** 处理 MediaPickerFragment 回调的选择结果 */
    fun onMediaSelected(mds: List<MediaDataItem>) {
        // 检测并提示被动态化且超过大小限制的图片
        if (mds.isNotEmpty()) {
            // Counts photos with photoDynamic set and a mediaSize above 20000. When every item
            // fails this check, one toast says they are all too large; otherwise the toast names
            // the count.
            var invalidCount = 0
            for (mm in mds) {
                if (mm is PhotoMediaItem) {
                    val photoMediaItem = mm
                    if (photoMediaItem.mediaSize > 20000f && photoMediaItem.photoDynamic) {
                        invalidCount++
                    }
                }
            }
            if (invalidCount > 0) {
                if (invalidCount == mds.size) {
                    ToastUtil.showToast("图片太大无法上传")
                } else {
                    ToastUtil.showToast("${invalidCount}张图片太大添加失败")
                }
            }
        }
        // The same items are removed before upload, so only the rest reach the album.
        val filterList = mds.filter {
            !(it is PhotoMediaItem && it.mediaSize > 20_000f && it.photoDynamic)
        }
        uploadMediaItems(filterList) { md ->
            md.toAlbumModel()
        }
    }

    /** 上传媒体项列表，可指定索引位置或追加到末尾 */
    private fun uploadMediaItems(
        mediaItems: List<MediaDataItem>,
        transform: (MediaDataItem) -> JalvaTraModel?
    ) {
        // When nothing was picked, any pending replacement is cleared.
        if (mediaItems.isEmpty()) {
            pendingPosition = null
            return
        }
        val insertPosition = pendingPosition
        // In replacement mode only the first picked item is used, and transform starts its upload
        // before it overwrites the slot. A blank path or a non-photo item leaves the slot
        // unchanged, and pendingPosition is cleared either way.
        if (insertPosition != null && insertPosition in 0..<albumList.size) {
            val item = mediaItems.first()
            if (!item.mediaPath.isBlank()) {
                val newItem = transform(item)
                if (newItem != null) {
                    albumList[insertPosition] = newItem
                    albumAdapter?.notifyItemChanged(insertPosition)
                }
            }
            pendingPosition = null
            return
        }
        val validItems = mediaItems.filter { it.mediaPath.isBlank().not() }
            .mapNotNull { transform(it) }
        if (validItems.isNotEmpty()) {
            // New entries go in before the last entry, which is the add item whenever fewer than
            // five photos exist.
            val addItemIndex = albumList.size - 1
            albumList.addAll(addItemIndex, validItems)
            albumAdapter?.notifyItemRangeInserted(addItemIndex, validItems.size)
            // Trims the list back: four photos plus the add item and one new photo give six
            // entries, and removing the trailing add item leaves five photos.
            if (albumList.size > 5) {
                albumList.removeAt(albumList.lastIndex)
                albumAdapter?.notifyItemRemoved(albumList.size)
            }
            refreshAlbumCount()
        }
    }

    /** 将 MediaDataItem 转换为相册模型并启动上传 */
    private fun MediaDataItem.toAlbumModel(): JalvaTraModel? {
        // The upload starts here, before the entry joins the list. The random UUID becomes
        // mediaId, which the upload callbacks use to find this entry later. Non-photo items yield
        // null and are dropped by the callers.
        return when (this) {
            is PhotoMediaItem -> {
                val uuid = UUID.randomUUID().toString()
                MediaUploadManager.uploadImage(uuid, this.mediaPath)
                JalvaTraModel(
                    MediaType.PHOTO,
                    mediaId = uuid,
                    statusValue = MediaStatus.UploadingStatus,
                    mediaPath = this.mediaPath
                )
            }

            else -> null
        }
    }

    /** 同步相册图片排序到服务端 */
    private fun syncAlbumOrder() {
        // Sort numbers are 1-based and cover photo entries only. For example, photos with ids 7
        // and 9 followed by the add item send (1, 7) and (2, 9). With no photos, no request is
        // made.
        val sortForms = albumList.filter { it.itemType == MediaType.PHOTO }
            .mapIndexed { index, item ->
                PhotoCreateForm(index + 1, item.id)
            }
        if (sortForms.isEmpty()) return
        CommonRequestM.updateAlbumPhotos(sortForms, object : ResultCallback<List<AlbumPhotoData>>() {
            override fun onSuccess(photos: List<AlbumPhotoData>?) {
                if (finishListener != null) {
                    finishListener!!.onFinished()
                }
            }

            override fun onError(code: Int, message: String?) {
                ToastUtil.showToast(message ?: "排序保存失败")
            }
        })
    }

    private fun createMediaPicker(maxSize: Int): BaseFragment2? {
        // Any failure, including a missing router at the !! or a failed cast, is logged and yields
        // null, which callers treat as no picker.
        return try {
            val actionRouter = BundleRouter.getActionRouter("live")
            val ia = actionRouter!!.getFragmentAction() as ILiveAppFragmentAction
            ia.newDynamicMediaMultiPickFragment(maxSize, true, 5f, 20f)
        } catch (e: Exception) {
            Logger.e(logTag, "createMediaPicker failed", e)
            null
        }
    }

    private fun showSelectPhotoDialog() {
        // Type 0 is passed on to handlePhotoSelected and selects the square avatar crop in
        // buildCropOptions.
        val dialog = SelectPhotoDialogFragment.newInstance(0)
        dialog.setDismissCallback(object : SelectPhotoDialogFragment.DismissCallback() {
            override fun onSelected(fromPhoto: Boolean) {
                handlePhotoSelected(fromPhoto, 0)
            }
        })
        dialog.show(childFragmentManager, "SelectPhotoDialogFragment")
    }

    private fun buildCropOptions(type: Int): CropOptions? {
        // Type 0 crops a square of cropSize. Type 1 asks for 1125 wide by 600 or 720 high
        // depending on AnchorAbUtil, with cropping turned off. Any other type returns null, and
        // both crop flows then stop.
        return when (type) {
            0 -> CropOptions.Builder().setOutputX(cropSize).setOutputY(cropSize).build()

            1 -> {
                val size = if (AnchorAbUtil.isEnabled()) 600 else 720
                CropOptions.Builder().setOutputX(1125).setOutputY(size).setAspectX(1125)
                    .setAspectY(size).setCropEnabled(false).build()
            }

            else -> null
        }
    }

    private fun startCropFlow(type: Int) {
        // Used for the camera choice. The resulting path is kept for later deletion and handed to
        // uploadAvatarImage.
        val options = buildCropOptions(type) ?: return
        ImageCropUtil.captureCropImage(
            activity, this,
            object : ImageCropUtil.CropCallback() {
                override fun onSuccess(imageFilePath: String, cropSuccess: Boolean) {
                    cachedImagePath = imageFilePath
                    uploadAvatarImage(imageFilePath, type)
                }

                override fun onFail(message: String?) {
                    ToastUtil.showToast(message)
                }
            }, options
        )
    }

    /** 对从相册选中的图片进行裁剪 */
    private fun cropSelectedImage(imagePath: String, type: Int) {
        val options = buildCropOptions(type) ?: return
        // Posted to the UI thread and checked again there, since the fragment may have lost its
        // activity before the post runs.
        postOnUiThread {
            if (canUpdateUi() && activity != null) {
                ImageCropUtil.cropImage(activity, this, imagePath, CropResultCallback(this, type), options)
            }
        }
    }


    override fun dispatch(targetClass: Class<*>?, requestCode: Int, args: Array<Any?>?) {
        // The picker is recognised by its simple class name. A pending photo type means an avatar
        // request, so only the first photo's path is cropped. Otherwise a non-empty list goes to
        // the album, and a null list clears pendingPosition. Results from other classes go to
        // childFragmentCallback.
        if (targetClass?.simpleName.equals("DynamicMediaMultiPickFragment")) {
            val pickedList = args?.getOrNull(0) as? List<*>
            val list = pickedList
                ?.filterIsInstance<MediaDataItem>()
                ?: emptyList()
            val photoType = pendingPhotoType
            // Cleared before use, so a later picker result is not taken as an avatar request.
            pendingPhotoType = null
            if (photoType != null) {
                val firstPhoto = list.filterIsInstance<PhotoMediaItem>().firstOrNull()?.mediaPath
                if (!firstPhoto.isNullOrEmpty() && !firstPhoto.isBlank()) {
                    cropSelectedImage(firstPhoto, photoType)
                }
                return
            }
            if (pickedList != null) {
                if (list.isNotEmpty()) {
                    onMediaSelected(list)
                }
                return
            }
            pendingPosition = null
            return
        }
        childFragmentCallback.dispatch(targetClass, requestCode, args)
    }

    /** 子页面返回回调 */
    private val childFragmentCallback = ReflectiveDispatcher { targetClass, requestCode, args ->
        if (!canUpdateUi() || targetClass == null || args == null) return@ReflectiveDispatcher
        // Only the personal-info editor and the region page trigger a notify and a full reload.
        // Results without a class or args, and all results once the UI can no longer be updated,
        // are dropped.
        if (targetClass == EditPersonalInfoFragment::class.java) {
            if (finishListener != null) {
                finishListener!!.onFinished()
            }
            loadData()
        } else if (targetClass == RegionSelectFragment::class.java) {
            if (finishListener != null) {
                finishListener!!.onFinished()
            }
            loadData()
        }
    }


    override fun onPreFragmentPopFromStack(poppedFragment: Fragment?) {
        super.onPreFragmentPopFromStack(poppedFragment)

        // Returning from the voice record page reloads the voice with isUpdate true, which
        // notifies finishListener on success.
        if (poppedFragment is UserVoiceRecordFragment) {
            loadVoice(true)
        }
    }

    fun uploadAvatarImage(imageFilePath: String?, type: Int) {
        // Runs only for a logged-in user with a usable UI. The progress dialog is reused across
        // calls, the back key dismisses it, and showDelayed defers its appearance.
        if (UserInfoManager.isLoggedIn() && canUpdateUi()) {
            if (uploadDialog == null) {
                uploadDialog = DelayedProgressDialog(activity)
            }
            uploadDialog?.setOnKeyListener { dialog, keyCode, _ ->
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        dialog!!.dismiss()
                        true
                    }

                    else -> false
                }
            }
            uploadDialog?.setCanceledOnTouchOutside(true)
            uploadDialog?.setTitle("上传")
            uploadDialog?.setMessage("上传中")
            uploadDialog?.showDelayed()
            if (imageFilePath != null) {
                val file = File(imageFilePath)
                if (file.exists()) {
                    // The compressor's callback arguments are ignored; once compression reports
                    // back, the File at the original path is uploaded. A file that does not exist
                    // skips the upload.
                    ImageCompressor.compress(Uri.fromFile(file), true) { _, _ ->
                        uploadImageFile(file, type)
                    }
                }
            }
        }
    }

    private fun uploadImageFile(resultImagePath: File, type: Int) {
        // Uploads a single path under the header business type. UploadCallback carries the type so
        // it can decide what to submit.
        val paths = ArrayList<String>().apply {
            add(resultImagePath.absolutePath)
        }
        UploadController(
            UploadCallback(
                type,
                this
            ), BusinessType.header.getName(), paths, true
        )
            .startUpload()
    }

    /** 头像上传成功后提交服务端 */
    private fun submitAvatar(dataId: Long) {
        // Both outcomes close the progress dialog and delete the cached crop. Success also shows
        // the server message and reloads all data.
        CommonRequestM.updateAvatar(dataId, object : ResultCallback<BaseResponseData<Boolean?>?>() {
            override fun onSuccess(response: BaseResponseData<Boolean?>?) {
                if (!canUpdateUi()) {
                    return
                }
                dismissUploadDialog()
                deleteCachedImage()
                if (response != null) {
                    ToastUtil.showToast(response.msg)
                }
                loadData()
            }

            override fun onError(code: Int, message: String?) {
                if (!canUpdateUi()) {
                    return
                }
                dismissUploadDialog()
                deleteCachedImage()
                ToastUtil.showToast(message)
            }
        })
    }

    private fun dismissUploadDialog() {
        uploadDialog?.cancel()
        uploadDialog = null
    }

    private fun deleteCachedImage() {
        // Deletes the cached crop only when its path contains "com.obratec.live"; any other path
        // is left on disk.
        if (!TextUtils.isEmpty(cachedImagePath) && cachedImagePath?.contains("com.obratec.live")!!) {
            val file = File(cachedImagePath!!)
            if (file.exists()) {
                file.delete()
            }
        }
    }

    // ==================== 性别 ====================

    fun showGenderPicker() {
        // Without a profile, the dialog opens with -1 as the current gender.
        val userProfile = userProfile
        val dialog = GenderSelectDialog(
            getActivity(),
            if (userProfile != null) userProfile.gender else -1
        )
        dialog.setPrivacyChecked(true)
        dialog.setSelectListener(object : GenderSelectDialog.SelectListener() {
            override fun onGenderSelected(position: Int, sexClose: Boolean) {
                // Only positions 0 and 1 send a change, and the dialog closes in every case.
                when (position) {
                    0 -> changeGender(position)

                    1 -> changeGender(position)
                }
                dialog.dismiss()
            }

            override fun onPrivacyChanged(sexClose: Boolean) {
            }
        })
        dialog.show()
    }

    private fun changeGender(gender: Int) {
        // Position 0 is sent as male and anything else as female. A true answer notifies and
        // reloads; any other answer shows the parse-error toast.
        CommonRequestM.doChangeGender(
            if (gender == 0) "male" else "female",
            object : ResultCallback<Boolean?>() {
                override fun onSuccess(data: Boolean?) {
                    if (data == true) {
                        if (finishListener != null) {
                            finishListener!!.onFinished()
                        }
                        loadData()
                        return
                    }
                    ToastUtil.showToast("数据解析异常")
                }

                override fun onError(code: Int, message: String?) {
                    ToastUtil.showToast(message ?: "请稍后再试")
                }
            })
    }

    /**
     * Server status 1 maps to reviewing and 3 to rejected, while 0, 2 and any unknown value
     * display normally. onMediaUploaded repeats this mapping inline.
     */
    private fun toReviewStatus(serverStatus: Int): MediaStatus = when (serverStatus) {
        0 -> MediaStatus.DisplayStatus

        1 -> MediaStatus.ReviewingStatus


        2 -> MediaStatus.DisplayStatus


        3 -> MediaStatus.AuditRejectedStatus


        else -> MediaStatus.DisplayStatus
    }

    private fun refreshAlbumCount() {
        // Counts only PHOTO entries, shows either the grid or the empty add view, and prints the
        // count over the limit, e.g. "3/5".
        val uploadedCount = albumList.count { it.itemType == MediaType.PHOTO }
        ViewVisibility.setVisible(albumView, uploadedCount > 0)
        ViewVisibility.setVisible(albumEmptyAddView, uploadedCount == 0)
        albumCountTv.text = "$uploadedCount/5"
    }

    /** 初始化相册 RecyclerView */
    private fun setupAlbumRecycler() {
        // Three columns with 4 dp gaps. With the item animator removed, inserts, removals and
        // status changes appear without animation.
        albumView.layoutManager = GridLayoutManager(context, 3)
        val gridSpacing = 4f
        val adapter = UserInfoAlbumAdapter(albumView, albumList)
        albumAdapter = adapter
        adapter.setOnPhotoItemListener(this)
        adapter.bindRecyclerView(albumView)
        albumView.adapter = adapter
        val horizontalSpacing = DensityUtils.dp2px(BaseApplication.mAppInstance, gridSpacing)
        val verticalSpacing = DensityUtils.dp2px(BaseApplication.mAppInstance, gridSpacing)
        albumView.addItemDecoration(
            GridSpacingDecoration(
                3,
                horizontalSpacing,
                verticalSpacing
            )
        )
        albumView.itemAnimator = null
    }

    private val mediaUploadCallback = object : MediaUploadManager.MediaListener() {

        override fun onUploadSucceeded(
            mediaId: String,
            isMedia: Boolean?,
            url: String,
            thumbUrl: String,
            originId: Long?
        ) {
            onMediaUploaded(mediaId, isMedia, url, thumbUrl, originId)
        }

        override fun onUploadStatus(
            mediaId: String,
            status: UploadStatus,
            error: String?
        ) {
            Logger.d(logTag, "onUploadStatusChanged: $mediaId  $status")
            // SUCCEED is skipped here because onUploadSucceeded handles success and sets the
            // status only after the server add answers.
            if (status != UploadStatus.SUCCEED) {
                updateMediaStatus(mediaId, status, error)
            }
        }

        override fun onUploadProgress(mediaId: String, progress: Int) {
            updateUploadProgress(mediaId, progress)
        }
    }

    private fun refreshAlbumStatus() {
        CommonRequestM.getAlbumPhotos(object : ResultCallback<AlbumPhotosResponse>() {
            override fun onSuccess(response: AlbumPhotosResponse?) {
                // Re-reads the album after connectivity returns and updates existing entries in
                // place; no entry is added or removed here.
                val photos = response?.photos?.filter { !it.deleted } ?: emptyList()
                // 按 id 和 originId 各建一份索引
                val photoById = photos.associateBy { it.id }
                val photoByOriginId = photos.filter { (it.originId ?: 0L) > 0L }
                    .associateBy { it.originId }

                for (item in albumList) {
                    // Entries with a server id match by id, others match by the originId stored in
                    // onMediaUploaded, and unmatched entries are left as they are. For example, an
                    // entry with id 0 and originId 42 takes id 105 and the mapped status from the
                    // server photo whose originId is 42.
                    val matched = when {
                        // 已提交服务端的：按 id 匹配
                        item.id > 0      -> photoById[item.id]
                        // 尚无 id 但有 originId：按 originId 匹配
                        item.originId > 0 -> photoByOriginId[item.originId]
                        // 无法匹配，跳过
                        else             -> null
                    } ?: continue
                    item.id = matched.id
                    item.updateStatus(toReviewStatus(matched.status))
                }
                // 全量刷新相册
                albumAdapter?.notifyDataSetChanged()
                refreshAlbumCount()
                finishListener?.onFinished()
            }

            override fun onError(code: Int, message: String?) {
            }
        })
    }

    /** 网络状态变化监听器：检测断网后恢复时重新检查相册状态 */
    private val networkChangeListener = object : NetWorkChangeReceiver.NetworkChangeListener() {
        override fun onNetworkChanged(context: Context, intent: Intent) {
            val connectivityMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                    as ConnectivityManager
            // If reading the active network fails, the method returns without updating
            // networkAvailable.
            val netInfo = try {
                @Suppress("DEPRECATION")
                connectivityMgr.activeNetworkInfo
            } catch (e: Exception) {
                Logger.e(logTag, "getActiveNetworkInfo error", e)
                return
            }
            Logger.d(logTag, "networkChangeListener: netInfo=$netInfo")
            // Counts as online only when the info exists, is available and is connected.
            val isAvailable = netInfo != null && netInfo.isAvailable && netInfo.isConnected
            Logger.d(logTag, "networkChangeListener: wasAvailable=$networkAvailable, isAvailable=$isAvailable")
            // 断网 → 恢复连接，重新检查相册状态
            if (!networkAvailable && isAvailable) {
                Logger.d(logTag, "网络恢复连接，检查相册状态")
                refreshAlbumStatus()
            }
            networkAvailable = isAvailable
        }
    }

    fun updateUploadProgress(mediaId: String, progress: Int) {
        // Every entry with the given mediaId receives the progress.
        for (model in albumList) {
            if (model.mediaId == mediaId) {
                model.updateUploadProgress(progress)
            }
        }
    }

    fun updateMediaStatus(mediaId: String, status: UploadStatus, error: String?) {
        albumList.forEach {
            if (it.mediaId == mediaId) {
                // Maps every upload status. Codec and oversize failures show custom text, and the
                // oversize one uses the error message when one is given.
                val newItemStatus = when (status) {
                    UploadStatus.UPLOADING -> MediaStatus.UploadingStatus
                    UploadStatus.FAILED -> MediaStatus.UploadFailedStatus
                    UploadStatus.FAILED_CODEC -> MediaStatus.CustomStatus("转码失败")
                    UploadStatus.FAILED_OVERSIZE -> MediaStatus.CustomStatus(
                        error ?: "上传文件大小超出限制"
                    )

                    UploadStatus.SUCCEED -> MediaStatus.UploadSucceededStatus
                }
                it.updateStatus(newItemStatus)
            }
        }
    }


    fun onMediaUploaded(
        mediaId: String,
        isMedia: Boolean?,
        url: String,
        thumbUrl: String,
        originId: Long?
    ) {
        // An unknown mediaId, such as an entry removed before its upload finished, ends here
        // without a server call. Otherwise the sort position sent is the entry's 1-based index at
        // this moment.
        val index = albumList.indexOfFirst { it.mediaId == mediaId }
        if (index < 0) {
            return
        }
        // With originId stored up front, refreshAlbumStatus can still match the entry if the add
        // answer never arrives.
        albumList.find { it.mediaId == mediaId }?.also {
            it.originId = originId ?: 0L
        }
        // originId（上传器返回）在提交前写入模型，状态由 onSuccess 回调按接口 status 字段设置
        CommonRequestM.addAlbumPhoto(
            originId ?: 0L,
            url,
            index + 1,
            object : ResultCallback<AlbumPhotoData>() {
                override fun onSuccess(photo: AlbumPhotoData?) {
                    val newItemStatus = when (photo?.status) {
                        0 -> MediaStatus.DisplayStatus
                        1 -> MediaStatus.ReviewingStatus
                        2 -> MediaStatus.DisplayStatus
                        3 -> MediaStatus.AuditRejectedStatus
                        else -> MediaStatus.DisplayStatus // 未知状态
                    }
                    // The entry is looked up again by mediaId because the list may have changed
                    // during the request. It receives the URLs, the server id (0 when missing) and
                    // the mapped status.
                    albumList.find { it.mediaId == mediaId }?.also {
                        it.mediaUploadUrl = url
                        it.mediaUploadThumbUrl = thumbUrl
                        it.rawMedia = isMedia
                        it.id = photo?.id ?: 0L
                        it.updateStatus(newItemStatus)
                    }
                    if (finishListener != null) {
                        finishListener!!.onFinished()
                    }
                    Logger.d(logTag, "addAlbumPhoto: $mediaId ")
                }

                override fun onError(code: Int, message: String?) {
                    Logger.d(
                        logTag,
                        "addAlbumPhoto onError: $mediaId  $code $message"
                    )
                    // Marks the entry UploadFailedStatus, which removeAlbumItem then removes
                    // locally without a request.
                    updateMediaStatus(mediaId, UploadStatus.FAILED, "")
                }
            })
    }

    interface FinishListener {
        fun onFinished()
    }

    class AlbumSortComparator : Comparator<AlbumPhotoData> {

        override fun compare(o1: AlbumPhotoData, o2: AlbumPhotoData): Int {
            // Ascending by sortOrder, so lower numbers appear first in the album.
            return compareValues(o1.sortOrder, o2.sortOrder)
        }
    }

    class UploadCallback(private val type: Int, fragment: UserInfoEditFragment) :
        UploadController.UploadCallback {
        private var fragment: UserInfoEditFragment? = null

        init {
            this.fragment = fragment
        }

        override fun onCaptchaStart() {
            // A captcha step hides the progress dialog but keeps the reference to it.
            if (fragment?.canUpdateUi() == true) {
                fragment?.uploadDialog?.dismiss()
            }
        }

        /**
         * The first upload item's uploadId is submitted as the avatar only for type 0. With no
         * items, a toast is shown and the dialog is closed.
         */
        override fun onRetryUpload(uploadItems: MutableList<UploadItem>?) {
            if (uploadItems != null) {
                val uploadItem: UploadItem? = uploadItems.firstOrNull()
                if (uploadItem != null) {
                    if (type == 0) {
                        fragment?.submitAvatar(uploadItem.uploadId)
                    }
                    return
                }
            }
            ToastUtil.showToast("上传失败，请稍后再试")
            fragment?.dismissUploadDialog()
        }

        override fun onUploadError(errorCode: Int, errorString: String) {
            // Upload errors close the dialog, delete the cached crop and show the error, but only
            // while the UI can still be updated.
            if (fragment?.canUpdateUi() == true) {
                fragment?.dismissUploadDialog()
                fragment?.deleteCachedImage()
                ToastUtil.showToast(errorString)
            }
        }
    }

    class CropCallback(fragment: UserInfoEditFragment, private val cropSize: Int) :
        ImageCropUtil.CropCallback {
        private var fragment: UserInfoEditFragment? = null

        init {
            this.fragment = fragment
        }

        override fun onSuccess(imageFilePath: String, success: Boolean) {
            fragment?.cachedImagePath = imageFilePath
            fragment?.uploadAvatarImage(imageFilePath, cropSize)
        }

        override fun onFail(error: String?) {
            ToastUtil.showToast(error)
        }
    }

    class VoiceSignDeleteCallback(fragment: UserInfoEditFragment) : callback.ResultCallback<Boolean> {
        private var fragment: UserInfoEditFragment? = null

        init {
            this.fragment = fragment
        }

        override fun onSuccess(success: Boolean) {
            // A successful delete clears voiceInfo, so refreshVoiceState switches to the empty
            // record state, and finishListener is then notified.
            if (fragment?.canUpdateUi() == true) {
                fragment?.voiceInfo = null
                fragment?.refreshVoiceState()
                fragment?.finishListener?.onFinished()
            }
        }

        override fun onError(errorCode: Int, errorString: String?) {
            if (fragment?.canUpdateUi() == true) {
                ToastUtil.showToast("删除语音签名失败:$errorString")
            }
        }
    }
}
