/*
 * Shows a room's photo or video album in a dialog, either a bottom sheet or full screen, with one
 * outer pager page per album owner, a horizontal strip of owners and a send-gift button.
 * newInstance packs the target owner, media and mode into arguments, and onCreate reads them back.
 * init wires the views and listeners and sizes the layout. load then uses a preset albumData or
 * requests it, and hands it to renderAlbumData, which picks the starting owner and media, builds
 * the pager adapter and fills the strip. Page changes keep the strip selection and the gift button
 * in step. Taps from the adapter arrive through AlbumActionListener, and results leave through
 * PhotoAlbumListener.
 */
package com.obratec.ting.android.live.lib.liveroomalbum

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import app.live.model.LiveRole
import app.live.model.MediaType2
import app.resources2.ColorResources
import app.resources2.ViewIds
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils
import app.stats2.ToastUtil

import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.view.other.NoScrollViewPager
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.common.lib.utils.showOrGoneDefaults
import com.obratec.ting.android.live.lib.liveroomalbum.adapter.RoomAlbumPagerAdapter2
import com.obratec.ting.android.live.lib.liveroomalbum.adapter.SelectUserListAdapter
import com.obratec.ting.android.live.lib.liveroomalbum.bean.RoomAlbumMediaInfo
import com.obratec.ting.android.live.lib.liveroomalbum.bean.RoomAlbumOwnerInfo
import com.obratec.ting.android.live.lib.liveroomalbum.bean.RoomAlbumRspData
import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.PadAdaptUtil

import live.room.media.RoomAlbumRequest

import login.UserInfoManager

import callback.ResultCallback

/**
 * PGC 房间相册弹窗，可按成员切换相册并送礼
 */
class PgcRoomPhotoAlbumFragment : LiveBaseDialogFragment(), RoomAlbumPagerAdapter2.AlbumActionListener {

    /**
     * Room id used for the album request, the like request, the adapter and the gift trace; it is
     * 0 when the argument is missing.
     */
    private var roomId = 0L
    private var mediaType: MediaType2 = MediaType2.PHOTO
    /**
     * Targets read from arguments: photo mode matches targetOwnerUid and then targetMediaId, but
     * only when targetMediaUrl is not blank; video mode matches by targetMediaUrl alone.
     */
    private var targetOwnerUid = 0L
    private var targetMediaId = 0L
    private var targetMediaUrl = ""
    /**
     * Starting outer and inner pager positions, reset to 0 and recomputed on every renderAlbumData
     * call.
     */
    private var ownerIndex = 0
    private var mediaIndex = 0
    /**
     * Read in onCreate, so it is set before init, getCustomLayoutParams and updateLayoutSize read
     * it.
     */
    var isFullScreen : Boolean = false
        private set
    /**
     * Outer pager: page n shows albumList[n], so its position doubles as an index into the album
     * list and the owner strip.
     */
    var viewPager: NoScrollViewPager? = null
        private set
    private var usersView: RecyclerView? = null
    var userListAdapter: SelectUserListAdapter? = null
        private set
    var sendGiftView: View? = null
        private set
    /**
     * When set before load runs, no request is made and this data is rendered directly.
     */
    var albumData: RoomAlbumRspData? = null
    var listener : PhotoAlbumListener? = null

    interface PhotoAlbumListener {
        fun onGiftSent(view: View, userInfo: RoomAlbumOwnerInfo?)
        fun onMediaSelected(itemInfo: RoomAlbumMediaInfo?)
        fun onMediaRemoved(itemInfo: RoomAlbumMediaInfo?, position: Int)
    }

    /**
     * Video mode searches only the first ROOM album and leaves ownerIndex at 0. Photo mode skips
     * ROOM albums, so with targetOwnerUid 42 at index 2 the result is ownerIndex 2. In both modes
     * the last match wins.
     */
    private fun renderAlbumData(data: RoomAlbumRspData?) {
        ownerIndex = 0
        mediaIndex = 0
        when (mediaType) {
            MediaType2.VIDEO -> {
                data?.albumList?.firstOrNull { it.ownerType == LiveRole.ROOM }?.mediaList?.apply {
                    forEachIndexed { index, itemInfo ->
                        if (itemInfo.mediaUrl == targetMediaUrl) {
                            mediaIndex = index
                        }
                    }
                }
            }
            MediaType2.PHOTO -> {
                data?.albumList?.forEachIndexed { index, info ->
                    if (targetOwnerUid > 0 && info.ownerType != LiveRole.ROOM && info.uid == targetOwnerUid) {
                        ownerIndex = index
                        if (targetMediaUrl.isNotBlank()) {
                            // This lambda's index shadows the outer album index; it sets the media
                            // position inside the matched owner's list.
                            info.mediaList.forEachIndexed { index, itemInfo ->
                                if (itemInfo.mediaId == targetMediaId) {
                                    mediaIndex = index
                                }
                            }
                        }
                    }
                }
            }
        }

        // A new adapter is built on each render and seeded with the starting owner and media
        // positions before setAdapter.
        viewPager?.apply {
            val adapter: RoomAlbumPagerAdapter2 = RoomAlbumPagerAdapter2()
            adapter.albumData = data
            adapter.actionListener = this@PgcRoomPhotoAlbumFragment
            adapter.viewPager = viewPager
            adapter.initialUserPosition = ownerIndex
            adapter.initialItemPosition = mediaIndex
            adapter.roomId = roomId
            adapter.fullScreen = isFullScreen
            setAdapter(adapter)
        }
        // The jump is posted so that it runs after setAdapter has been handled. Moving to a
        // different page fires onPageSelected, which syncs the strip and the gift button.
        if (ownerIndex > 0) {
            viewPager?.post {
                scrollToOwnerPage()
            }
        } else if (ownerIndex == 0) {
            if (viewPager?.adapter is RoomAlbumPagerAdapter2) {
                if (viewPager?.adapter != null && viewPager?.adapter is RoomAlbumPagerAdapter2) {
                    (viewPager?.adapter as RoomAlbumPagerAdapter2).onUserPageSelected(0)
                }
                if (data?.albumList?.size ?: 0 > 0) {
                    val role = data?.albumList?.get(0)?.ownerType
                    if (role == LiveRole.ROOM) {
                        ViewUtils.hideViews(sendGiftView)
                    }
                }
            }
        }

        // Full screen never shows the gift button, whatever page is selected.
        if (isFullScreen) {
            ViewUtils.hideViews(sendGiftView)
        }
        // Strip entries follow albumList order, so strip index n matches pager page n. Labels are
        // a fixed text for room and host, and the mic number for mic users; a null uid becomes 0.
        val users: MutableList<RoomUserItem> = ArrayList()
        data?.albumList?.forEach {
            users.add(RoomUserItem().apply {
                avatar = it.avatar
                uid = it.uid ?: 0
                identity = when (it.ownerType) {
                    LiveRole.ROOM -> "房间"
                    LiveRole.PRESIDE -> "主持"
                    LiveRole.MIC_USER -> it.micNo.toString()
                }
            })
        }
        userListAdapter?.updateItems(users, 0)
    }

    /**
     * Jumps the media pager of the owner page on screen to position without animation. Nothing
     * happens if the adapter is another type or that page has no stored view.
     */
    fun setCurrentMediaPosition(position: Int) {
        val adapter = viewPager?.adapter;
        if (adapter is RoomAlbumPagerAdapter2) {
            // the media pager of the owner page on screen
            adapter.itemViews[viewPager?.currentItem ?: 0]?.pager?.setCurrentItem(position, false)
        }
    }

    /**
     * Full screen fills the parent above the owner strip and returns before any window sizing.
     * Otherwise height = (screen width − 40dp) × factor. For 1080px at density 3, that is (1080 −
     * 120) × 0.8955224 ≈ 859px, or ≈ 745px with the pad-landscape factor. Both branches use the
     * same dialog width.
     */
    private fun updateLayoutSize() {
        if (isFullScreen) {
            viewPager?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            (viewPager?.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.ABOVE, ViewIds.live_biz_photo_users_ll)
            return
        }
        val context = context?: BaseApplication.getMyApplicationContext()
        var dialogWidth = 0
        if (PadAdaptUtil.isPadLandscape(BaseApplication.getMainActivity())) {
            dialogWidth = PadAdaptUtil.getMatchParentWidth(BaseApplication.getMainActivity())
            viewPager?.layoutParams?.height = ((DensityUtils.getScreenWidth(context) - 2 * DensityUtils.dp2px(
                BaseApplication.mAppInstance, 20
            )) * 0.7761194f).toInt()
        } else {
            dialogWidth = PadAdaptUtil.getMatchParentWidth(BaseApplication.getMainActivity())
            viewPager?.layoutParams?.height = ((DensityUtils.getScreenWidth(context) - 2 * DensityUtils.dp2px(
                BaseApplication.mAppInstance, 20
            )) * 0.8955224f).toInt()
        }
        dialog?.window?.attributes?.width = dialogWidth
        dialog?.window?.attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Reassigning the attributes makes the window apply the changed width and height.
        dialog?.window?.setAttributes(dialog?.window?.attributes)
    }

    /**
     * Only the media item is forwarded; the owner argument is dropped.
     */
    override fun onMediaClicked(
        userInfo: RoomAlbumOwnerInfo?,
        itemInfo: RoomAlbumMediaInfo?
    ) {
        listener?.onMediaSelected(itemInfo);
    }

    /**
     * Full screen takes the whole height. Otherwise the dialog wraps its content and sits at the
     * bottom.
     */
    override fun getCustomLayoutParams(): LiveBaseDialogFragment.DialogParams {
        val params = super.getCustomLayoutParams()
        if (isFullScreen) {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
        }

        return params
    }

    override fun getLayoutId() = R.layout.livebiz_layout_photo_album

    override fun init() {

        // Full screen hides the gift button, the outside tap area and the title, darkens the
        // content, and moves the owner strip to the parent bottom.
        if (isFullScreen) {
            ViewUtils.hideViews(
                findViewById(ViewIds.live_biz_photo_send_gift),
                findViewById(ViewIds.live_pgc_photo_album_outside_space),
                findViewById(ViewIds.live_biz_photo_album_title)
            )
            findViewById(ViewIds.live_pgc_photo_album_content).setBackgroundResource(ColorResources.live_color_191919)
            val usersParams = findViewById(ViewIds.live_biz_photo_users_ll).layoutParams as RelativeLayout.LayoutParams
            usersParams.removeRule(RelativeLayout.BELOW)
            usersParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        }

        // Tapping the area outside the content closes the dialog, with repeated taps debounced.
        findViewById(ViewIds.live_pgc_photo_album_outside_space)?.setOnClickListener { view ->
            if (!ClickDebouncer.getInstance().onClick(view))  return@setOnClickListener

            dismiss()
        }
        viewPager = findViewById(ViewIds.live_biz_album_photo_vp) as? NoScrollViewPager
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // The gift button is hidden on page 0 only when that page is the room album; on every
            // other page it is shown unless the dialog is full screen. The strip selection follows
            // the page.
            override fun onPageSelected(position: Int) {
                if (viewPager?.adapter is RoomAlbumPagerAdapter2) {
                    (viewPager?.adapter as RoomAlbumPagerAdapter2).onUserPageSelected(position)
                }
                // Gift visibility depends on the room album sitting at position 0. It reads the
                // adapter's data, so it also works when the data came from the request.
                val role = (viewPager?.adapter as? RoomAlbumPagerAdapter2)?.albumData?.albumList?.getOrNull(0)?.ownerType
                val isOwner = (role == LiveRole.ROOM)
                sendGiftView?.showOrGoneDefaults(if (isOwner && position == 0) false else !isFullScreen)
                userListAdapter?.selectPosition(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // Runs after viewPager is assigned, since it edits the pager's layout params.
        updateLayoutSize()
        usersView = findViewById(ViewIds.live_biz_photo_users) as? RecyclerView
        usersView?.apply {
            layoutManager = LinearLayoutManager(this@PgcRoomPhotoAlbumFragment.context, RecyclerView.HORIZONTAL, false)
            setHasFixedSize(true)
            // The strip starts empty and is filled by renderAlbumData.
            userListAdapter = SelectUserListAdapter(emptyList())
            adapter = userListAdapter
        }
        sendGiftView = findViewById(ViewIds.live_biz_photo_send_gift)
        // Logged-out users are sent to login, and no gift is sent.
        sendGiftView?.setOnClickListener { view ->
            if (!UserInfoManager.isLoggedIn()) {
                UserInfoManager.loginWithDefault(BaseApplication.getTopActivity())
                return@setOnClickListener
            }
            val pager = viewPager
            if (pager == null || pager.adapter == null) {
                return@setOnClickListener
            }
            val count = pager.adapter?.count ?: 0
            if (count > 0) {
                pager.apply {
                    val position: Int = pager.currentItem
                    // The owner is albumList at the outer position, and the media item is the
                    // inner pager's position in that owner's media list. Ids missing from either
                    // lookup are traced as 0.
                    val ownerInfo = (pager.adapter as? RoomAlbumPagerAdapter2)?.albumData?.albumList?.get(position)
                    if (pager.adapter is RoomAlbumPagerAdapter2) {
                        val mediaInfo = (pager.adapter as RoomAlbumPagerAdapter2).itemViews[pager.currentItem]?.pager?.currentItem?.let { mediaPosition ->
                            (((pager.adapter as RoomAlbumPagerAdapter2).itemViews[pager.currentItem]?.pager?.adapter as? PhotoVideoPagerAdapter)?.getOwnerInfo()?.mediaList?.get(mediaPosition))
                        }
                        ZalviDorManager.TraceBuilder()
                            .click(46270)
                            .put("currPage", "pgcRoom")
                            .put("photoId", (mediaInfo?.mediaId ?: 0L).toString())
                            .put("roomId", roomId.toString())
                            .put("uid", (ownerInfo?.uid ?: 0L).toString())
                            .createTrace()

                        // The outer pager is passed as the view, and then the dialog closes
                        // without waiting for state to be saved.
                        listener?.onGiftSent(pager, ownerInfo)
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
        // Strip taps move the outer pager, which fires onPageSelected and syncs the strip and the
        // gift button back.
        userListAdapter?.setListener { position, info, isManager ->
            viewPager?.currentItem = position
        }
    }

    private fun scrollToOwnerPage() {
        viewPager?.setCurrentItem(ownerIndex, false)
    }

    /**
     * canUpdateUi stops a late response from touching a gone view. An empty list still renders
     * after the toast, leaving the pager and strip empty.
     */
    override fun load() {
        if (albumData == null) {
            RoomAlbumRequest().requestAlbum(roomId, object : ResultCallback<RoomAlbumRspData> {
                override fun onSuccess(data: RoomAlbumRspData?) {
                    if (!canUpdateUi()) return
                    if (data?.albumList == null || data?.albumList?.isEmpty() == true) ToastUtil.showToast("暂无数据")
                    renderAlbumData(data);
                }

                override fun onError(code: Int, message: String?) {
                    ToastUtil.showFailToast(message);
                }
            })
        } else {
            renderAlbumData(albumData);
        }
    }

    /**
     * A null item is ignored. On success the same item and position are reported as removed, and
     * errors are dropped silently.
     */
    override fun onLikeChanged(itemInfo: RoomAlbumMediaInfo?, position: Int) {
        if (itemInfo == null) {
            return
        }
        RoomAlbumRequest().likeMedia(roomId, itemInfo, object : ResultCallback<Boolean> {
            override fun onSuccess(data: Boolean?) {
                listener?.onMediaRemoved(itemInfo, position)
            }

            override fun onError(code: Int, message: String?) {

            }
        })
    }

    override fun onCloseClicked() {
        dismiss()
    }

    /**
     * Pad orientation changes the height factor, so the sizes are recomputed.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayoutSize()
    }

    /**
     * Absent arguments fall back to room 0, photo mode, no target and a non-full-screen dialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        roomId = arguments?.getLong("roomId") ?: 0
        mediaType = (arguments?.getSerializable("targetMediaType") as? MediaType2) ?: MediaType2.PHOTO
        targetOwnerUid = arguments?.getLong("targetOwnerUid", 0) ?: 0
        targetMediaId = arguments?.getLong("targetMediaId", 0) ?: 0
        targetMediaUrl = arguments?.getString("targetMediaUrl", "") ?: ""
        isFullScreen = arguments?.getBoolean("isFullScreen") ?: false;
    }

    /**
     * Releases the adapter held by the outer pager when the view is torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (viewPager?.adapter is RoomAlbumPagerAdapter2) {
            (viewPager?.adapter as RoomAlbumPagerAdapter2).release()
        }
    }

    companion object {
        /**
         * Bundle keys here must match the ones onCreate reads.
         */
        @JvmStatic
        fun newInstance(
            roomId: Long,
            targetOwnerUid: Long,
            targetMediaId: Long,
            targetMediaUrl: String,
            mediaType : MediaType2,
            isFullScreen : Boolean,
        ): PgcRoomPhotoAlbumFragment {
            val instance = PgcRoomPhotoAlbumFragment().apply {
                arguments = Bundle().apply {
                    putLong("roomId", roomId)
                    putSerializable("targetMediaType", mediaType)
                    putLong("targetOwnerUid", targetOwnerUid)
                    putLong("targetMediaId", targetMediaId)
                    putString("targetMediaUrl", targetMediaUrl)
                    putBoolean("isFullScreen", isFullScreen)
                }
            }
            return instance;
        }
    }
}
