/*
 * Displays a paged room album in which each outer page is one album owner from
 * albumData.albumList, and each page hosts its own inner ViewPager driven by a
 * PhotoVideoPagerAdapter for that owner's photos and videos. instantiateItem inflates the page,
 * records its views in itemViews under the outer position, and wires inner page changes to
 * refreshItem, which redraws the index, nickname, like count and like icon. The host calls
 * onUserPageSelected on each outer page change: it rewinds the neighbouring pages to their first
 * item, releases a distant page's player and starts the selected page. prepareScroll,
 * getItemPosition and the pending fields together rebuild one page while keeping its inner index.
 * Like taps change the media item in place, report through actionListener and play one shared
 * animation that is decoded once.
 */
package com.obratec.ting.android.live.lib.liveroomalbum.adapter

import android.support.rastermill.FrameSequenceDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.viewpager.widget.ViewPager.OnPageChangeListener
import app.util.arraymap.ArrayMap2
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.AnimatedImageLoader
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.common.lib.utils.setMarginsDp
import com.obratec.ting.android.live.lib.liveroomalbum.PhotoVideoPagerAdapter
import com.obratec.ting.android.live.lib.liveroomalbum.PhotoVideoPagerAdapter.MediaItemListener
import com.obratec.ting.android.live.lib.liveroomalbum.PhotoVideoPagerAdapter.ViewStatusListener
import com.obratec.ting.android.live.lib.liveroomalbum.bean.RoomAlbumMediaInfo
import com.obratec.ting.android.live.lib.liveroomalbum.bean.RoomAlbumOwnerInfo
import com.obratec.ting.android.live.lib.liveroomalbum.bean.RoomAlbumRspData
import com.obratec.ting.android.zalvidor.ZalviDorManager
import app.stats2.DensityUtils
import login.UserInfoManager
import live.room.media.ImageSaver
import app.live.model.LiveRole
import app.live.model.MediaType2
import app.resources2.DrawableIds
import app.resources2.MiscRes
import app.resources2.ViewIds

class RoomAlbumPagerAdapter2 : PagerAdapter() {
    /**
     * Read only in instantiateItem: when both start values are 0, page 0 selects and plays item 0
     * at once; when initialUserPosition is above 0, that page jumps to initialItemPosition in a
     * posted task.
     */
    var initialUserPosition = 0
    var initialItemPosition = 0
    var roomId = 0L
    var albumData: RoomAlbumRspData? = null
    var viewPager: ViewPager? = null
    var fullScreen = false
    /**
     * Outer position from the previous onUserPageSelected call, starting at 0; it decides which
     * page's player gets released.
     */
    private var lastPosition = 0
    /**
     * Null until the first like animation is decoded; showAnimation then stores it, and every
     * later like on any page reuses the same drawable.
     */
    private var animationDrawable: FrameSequenceDrawable? = null
    var actionListener: AlbumActionListener? = null
    /**
     * Holds an entry only for pages between instantiateItem and destroyItem, so refreshItem,
     * resetItemPager and releaseFirstItem do nothing for other positions.
     */
    val itemViews = ArrayMap2<Int, AlbumItemViews?>()
    /**
     * Both values are -1 when no rebuild is pending; prepareScroll sets them and instantiateItem
     * consumes them.
     */
    private var pendingScrollPosition = -1
    private var pendingScrollItem = -1

    // 用户切换 左右滑动回调
    fun onUserPageSelected(position: Int) {
        // First user: only page 1 is a neighbour. For example, going from 1 to 0 rewinds page 1
        // and releases nothing, because lastPosition equals position + 1.
        if (position <= 0) {
            refreshItem(
                position + 1,
                0,
                false
            )
            resetItemPager(
                position + 1,
                false
            ) // 防止第一个用户的子视频播放没有重置
            if (lastPosition != position + 1) {
                resetItemPager(
                    lastPosition,
                    true
                ) // 释放最后一个用户保存的播放器
            }
        } else if (position == if (albumData?.albumList != null) albumData?.albumList?.size!! - 1 else 0) { // 最后一个用户
            // Last user, where the last index is size - 1 (0 when the list is null). For example,
            // with 5 users, selecting 4 rewinds page 3, and page 3's player is released only if
            // the previous page was some other page.
            refreshItem(
                position - 1,
                0,
                false
            ) // albumData?.albumList?.size-1根据接口数据来 可能为0
            resetItemPager(
                position - 1,
                false
            )
            if (lastPosition != position - 1) {
                resetItemPager(
                    lastPosition,
                    true
                ) // 滑到最后一个用户底部时 需要释放之前的播放器
            }
        } else {
            // Middle user: both neighbours go back to item 0. The previous page is released only
            // when it is not a neighbour, for example after a jump from 5 to 3, but not after a
            // swipe from 2 to 3.
            resetItemPager(
                position + 1,
                false
            ) // 切换为上一个/下一个用户后，把展示过的其他两个用户的子pager position归零
            refreshItem(
                position + 1,
                0,
                false
            ) // 需要进行相关数据的刷新
            resetItemPager(position - 1, false)
            refreshItem(position - 1, 0, false)
            if (lastPosition != position + 1 && lastPosition != position - 1) {
                resetItemPager(
                    lastPosition,
                    true
                ) // 释放最后一个用户保存的播放器
            }
        }
        // The selected page's inner adapter is always told that item 0 is selected and then asked
        // to play.
        itemViews[position]?.pager?.let { pager ->
            (pager.adapter as? PhotoVideoPagerAdapter)?.apply {
                onPageSelected(0) // 手动回调第一次
                playCurrentVideo()
            }
        }
        lastPosition = position
    }

    /**
     * Stops early when the page is not instantiated, the owner is missing, or itemPosition is
     * outside the media list (getOrNull).
     */
    private fun refreshItem(userPosition: Int, itemPosition: Int, animation: Boolean) {
        val views = itemViews[userPosition]
        if (views == null) {
            return
        }
        val info = albumData?.albumList?.get(userPosition)
        if (info == null) {
            return
        }
        val mediaInfo = info.mediaList?.getOrNull(itemPosition)
        if (mediaInfo == null) {
            return
        }
        // Nothing on these views shows the nickname again, so a room-type owner's page keeps it
        // hidden.
        if (info.ownerType === LiveRole.ROOM) {
            ViewUtils.hideViews(views.nickText)
        }
        // For example, itemPosition 2 in a list of 7 items shows "3/7".
        views.indexText?.text =
            (itemPosition + 1).toString() + "/" + info.mediaList?.size
        views.nickText?.text = "@" + info.nickname
        // Counts from 0 to 999 are shown as they are; 1000 or more shows "999+".
        views.likeText?.text =
            if (mediaInfo.likeCount < 1000) mediaInfo.likeCount.toString() else "999+"
        views.likeIcon?.setImageResource(
            if (mediaInfo.liked) DrawableIds.live_biz_photo_liked else DrawableIds.live_biz_photo_like_heart
        )
        // 点赞动画
        if (animation) {
            // The first animated like decodes asynchronously and returns; the callback plays the
            // animation and caches the drawable. Likes made before the decode finishes start
            // another decode, because the field is still null.
            if (animationDrawable == null) {
                val mainActivity = BaseApplication.getMainActivity()
                AnimatedImageLoader.decodeResource(
                    mainActivity?.resources, MiscRes.live_photo_album_animation
                ) { drawable -> showAnimation(views, this@RoomAlbumPagerAdapter2, views, drawable) }
                return
            } else {
                views.animView?.visibility = View.VISIBLE
                views.animView?.setImageDrawable(animationDrawable)
                // Plays once, and the finish listener, which the latest call replaces, hides this
                // page's animation view.
                animationDrawable?.setLoopCount(1)
                animationDrawable?.setLoopBehavior(1)
                animationDrawable?.setOnFinishedListener {
                    views.animView?.visibility = View.INVISIBLE
                }
                animationDrawable?.start()
            }
        }
    }

    /**
     * Moves the inner pager to item 0 without animation, reports index -1 to its adapter and asks
     * it to play. Only when setNull is true is the player also stopped and released.
     */
    private fun resetItemPager(position: Int, setNull: Boolean) {
        val pager = itemViews[position]?.pager
        if (pager != null) {
            pager.setCurrentItem(0, false)
            val adapter1 = pager.adapter
            if (adapter1 is PhotoVideoPagerAdapter) {
                adapter1.onPageSelected(-1)
                adapter1.playCurrentVideo()
                if (setNull) {
                    adapter1.stopAndRelease()
                }
            }
        }
    }

    /**
     * Only the view and its record are dropped here. Players are stopped through resetItemPager,
     * releaseFirstItem or release.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
        itemViews.remove(position)
    }

    override fun getCount(): Int {
        return albumData?.albumList?.size ?: 0
    }

    override fun getItemPosition(obj: Any): Int {
        // The tag is the position set in instantiateItem. POSITION_NONE makes notifyDataSetChanged
        // in prepareScroll destroy and rebuild only that page. Every other page keeps the default
        // result, POSITION_UNCHANGED.
        if (obj is View && obj.tag is Int && obj.tag == pendingScrollPosition) {
            return POSITION_NONE
        }
        return super.getItemPosition(obj)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context)
            .inflate(R.layout.livebiz_photo_album_user_item, container, false)
        // getItemPosition reads this tag.
        view.tag = position
        val info = albumData?.albumList?.get(position)
        val indexTv = view.findViewById<TextView>(
            if (fullScreen) ViewIds.live_biz_photo_index_full_screen else ViewIds.live_biz_photo_index
        )
        val closeIv: ImageView = view.findViewById(ViewIds.live_biz_photo_album_close)
        val saveIv: ImageView = view.findViewById(ViewIds.live_biz_photo_album_save)
        val nickTv: TextView = view.findViewById(ViewIds.live_biz_photo_nick)
        val likeTv: TextView = view.findViewById(ViewIds.live_biz_photo_like)
        val pager = view.findViewById<ViewPager>(ViewIds.livebiz_user_photo_album)
        val animView: ImageView = view.findViewById(ViewIds.live_biz_like_animation)
        val topBgView = view.findViewById<View>(ViewIds.live_album_top_bg)
        // Outside full screen, the full-screen index, close and save buttons and top background
        // are hidden. In full screen, the root margins are zeroed, the mask, normal index and
        // nickname are hidden, the like block gets new margins, and the like text is set to 32dp
        // converted to pixels.
        if (!fullScreen) { // 非全屏样式
            ViewUtils.hideViews(
                view.findViewById(ViewIds.live_biz_photo_index_full_screen), closeIv, saveIv, topBgView
            )
        } else {
            val rootView = view.findViewById<View>(ViewIds.live_album_root_view)
            rootView.setMarginsDp(0, 0, 0, 0)
            ViewUtils.hideViews(
                view.findViewById(ViewIds.live_album_mask), view.findViewById(ViewIds.live_biz_photo_index), view.findViewById(
                ViewIds.live_biz_photo_nick
            ))
            val likeRl = view.findViewById<View>(ViewIds.live_like_rl)
            likeRl.setMarginsDp(0, 0, 16, 40)
            likeTv.layoutParams.height = DensityUtils.dpToPx(view.context, 32f)
        }
        // 当前子页面的下标，由子pager的翻页回调更新
        var currentItemIndex = 0
        closeIv.setOnClickListener { actionListener?.onCloseClicked() }

        val viewItem = AlbumItemViews()
        viewItem.indexText = indexTv
        viewItem.root = view
        viewItem.likeText = likeTv
        viewItem.nickText = nickTv
        viewItem.pager = pager
        viewItem.animView = animView
        viewItem.likeIcon = view.findViewById(ViewIds.live_like_iv)
        // Registered before the listeners and refreshItem calls below, which look this page up in
        // itemViews.
        itemViews[position] = viewItem

        val adapter = PhotoVideoPagerAdapter(
            pager.context,
            null,
            5
        )
        adapter.setOwnerInfo(info)
        // Taps and gestures on media are enabled only in full screen.
        adapter.setInteractionEnabled(fullScreen)
        adapter.setItemListener(object : MediaItemListener {
            override fun onItemPhotoClicked() {
                actionListener?.onCloseClicked()
            }

            override fun onItemVideoSelected(mediaInfo: RoomAlbumMediaInfo?) {
                actionListener?.onMediaClicked(info, mediaInfo)
            }
        })
        if (fullScreen) {
            // Only full screen has the controls this callback toggles. It receives a lambda rather
            // than a value, so it reads currentItemIndex as it stands when the controls appear.
            adapter.setStatusListener(
                PhotoPageCallback(
                    closeIv, indexTv, topBgView, { currentItemIndex }, info, saveIv
                )
            )
        }
        pager.adapter = adapter
        saveIv.setOnClickListener {
            val imageSaver = ImageSaver.getInstance()
            // The closure captures the local var, so it saves the item at the index set by the
            // last inner page change.
            val mediaUrl = info?.mediaList?.get(currentItemIndex)?.mediaUrl ?: ""
            imageSaver.saveImage(mediaUrl)
        }

        // Only opening at the very first user and item starts playback here; other pages start
        // from onUserPageSelected or the posted jump below.
        if (initialUserPosition == 0 && initialItemPosition == 0 && position == 0) { //只解决第一屏
            adapter.onPageSelected(0)
            adapter.playCurrentVideo()
        }

        pager.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(itemPosition: Int) {
                // Here position is instantiateItem's outer position; inside onPageScrolled the
                // parameter shadows it.
                refreshItem(position, itemPosition, false)
                currentItemIndex = itemPosition
                adapter.onPageSelected(itemPosition)
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Playback starts only after a swipe has settled to idle, not during the drag.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    adapter.playCurrentVideo()
                }
            }
        })

        // The jump is posted so it runs after this method has finished and the page has been added
        // to the container. The header is refreshed right away with the initial index so it
        // matches the item the pager is about to show.
        if (position == initialUserPosition && initialUserPosition > 0) {
            pager.post {
                pager.setCurrentItem(initialItemPosition, false)
                if (pager.adapter is PhotoVideoPagerAdapter) {
                    (pager.adapter as PhotoVideoPagerAdapter).onPageSelected(
                        initialItemPosition
                    )
                    (pager.adapter as PhotoVideoPagerAdapter).playCurrentVideo()
                }
            }
            refreshItem(position, initialItemPosition, false)
        } else {
            refreshItem(position, 0, false)
        }
        // Only the page rebuilt by prepareScroll restores its saved inner index; an index of 0
        // needs no jump. Resetting to -1 makes the restore happen once.
        if (pendingScrollPosition >= 0 && pendingScrollItem > 0 && position == pendingScrollPosition) {
            pager.setCurrentItem(pendingScrollItem, false)
            pendingScrollPosition = -1
            pendingScrollItem = -1
        }
        pager.setOnClickListener { v ->
            val mediaInfo = info?.mediaList?.get(pager.currentItem)
            actionListener?.onMediaClicked(info, mediaInfo)
        }

        //点赞
        val onClickListener = View.OnClickListener { v ->
            val mediaInfo = info?.mediaList?.get(pager.currentItem)
            // A user who is not logged in gets the login prompt and the like state stays
            // unchanged.
            if (!UserInfoManager.isLoggedIn()) {
                UserInfoManager.loginWithDefault(BaseApplication.getTopActivity())
                return@OnClickListener
            }
            if (mediaInfo != null) {
                // Toggles the like locally. For example, unliked with count 5 becomes liked with
                // 6. Unliking never goes below 0.
                mediaInfo.liked = !mediaInfo.liked
                if (mediaInfo.liked) {
                    mediaInfo.likeCount = mediaInfo.likeCount + 1
                } else {
                    mediaInfo.likeCount = kotlin.math.max(0, mediaInfo.likeCount - 1)
                }
                // The trace sends a video's mediaUrl or a photo's mediaId as text, under a key
                // chosen by the media type.
                val isVideo = mediaInfo.mediaType === MediaType2.VIDEO
                ZalviDorManager.TraceBuilder()
                    .click(
                        46269
                    ).put(
                        "currPage", "pgcRoom"
                    ).put(
                        if (isVideo) "videoId" else "photoId",
                        if (isVideo) mediaInfo.mediaUrl else (mediaInfo.mediaId.toString() + "")
                    ).put(
                        "roomId", roomId.toString() + ""
                    ).put("contentType", if (isVideo) "video" else "photo")
                    .createTrace()

                actionListener?.onLikeChanged(mediaInfo, position)
                val pager1 = itemViews[position]?.pager
                if (pager1 != null) {
                    // The animation flag is the new liked state, so the animation plays only when
                    // liking.
                    refreshItem(position, pager1.currentItem, mediaInfo.liked)
                }
            }
        }
        // One listener serves the like icon, the count text and the animation view.
        itemViews.get(position)?.likeIcon?.setOnClickListener(onClickListener)
        itemViews.get(position)?.likeText?.setOnClickListener(onClickListener)
        itemViews.get(position)?.animView?.setOnClickListener(onClickListener)
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    /**
     * Saves the page's current inner index and calls notifyDataSetChanged; getItemPosition then
     * makes the ViewPager rebuild that page, and instantiateItem jumps back to the saved index. If
     * the page is not instantiated, pendingScrollItem keeps its previous value.
     */
    fun prepareScroll(userPosition: Int) {
        pendingScrollPosition = userPosition
        val pager = itemViews.get(userPosition)?.pager
        if (pager?.adapter is PhotoVideoPagerAdapter) {
            pendingScrollItem = (itemViews[userPosition]?.pager?.adapter as PhotoVideoPagerAdapter)
                .getCurrentIndex()
        }
        notifyDataSetChanged()
    }

    fun releaseFirstItem() {
        // Acts only while page 0 is instantiated and has a PhotoVideoPagerAdapter.
        val pager = itemViews[0]?.pager
        if (pager?.adapter != null && itemViews.get(0)?.pager?.adapter is PhotoVideoPagerAdapter) {
            (itemViews.get(0)?.pager?.adapter as PhotoVideoPagerAdapter).stopAndRelease()
        }
    }

    /**
     * Stops and releases the players of every instantiated user page (the owner of the pager
     * drops this adapter with its view).
     */
    fun release() {
        // Goes through the map values by index, so pages already destroyed are not touched here.
        for (i in 0 until itemViews.size) {
            (itemViews.valueAt(i)?.pager?.adapter as? PhotoVideoPagerAdapter)?.stopAndRelease()
        }
    }

    /**
     * Nullable view references for one outer page, filled in instantiateItem and looked up by
     * refreshItem and the like handler.
     */
    class AlbumItemViews {
        var root: View? = null
        var likeText: TextView? = null
        var nickText: TextView? = null
        var indexText: TextView? = null
        var pager: ViewPager? = null
        var likeIcon: ImageView? = null
        var animView: ImageView? = null
    }

    /**
     * Controls for a full-screen page; getPageIndex is read at call time so the check uses the
     * current inner item.
     */
    class PhotoPageCallback(
        private val closeIv: ImageView?, private val indexTv: TextView?, private val topBgView: View?,
        private val getPageIndex: () -> Int, private val info: RoomAlbumOwnerInfo?, private val saveIv: ImageView?,
    ) : ViewStatusListener {
        override fun onControlsShown() {
            ViewUtils.showViews(closeIv, indexTv, topBgView)
            val pageIndex = getPageIndex()
            // The save button follows the media type only when the index is within the media list:
            // shown for a photo, gone otherwise. An out-of-range index leaves it as it was.
            if (pageIndex >= 0 && pageIndex < (info?.mediaList?.size ?: 0)) {
                ViewUtils.setViewsVisibleOrGone(
                    info?.mediaList?.get(getPageIndex())?.mediaType === MediaType2.PHOTO,  saveIv
                )
                ViewUtils.setViewsVisibleOrGone(info?.mediaList?.get(getPageIndex())?.mediaType === MediaType2.VIDEO)
            }
        }

        override fun onControlsHidden() {
            // Hiding also covers the save button, which onControlsShown shows only for photos.
            ViewUtils.hideViews(closeIv, indexTv, saveIv, topBgView)
        }
    }

    /**
     * Implemented by the host: media taps carry the owner and item, like changes carry the outer
     * position, and close comes from the close button or a photo tap.
     */
    interface AlbumActionListener {
        fun onMediaClicked(userInfo: RoomAlbumOwnerInfo?, info: RoomAlbumMediaInfo?)
        fun onLikeChanged(info: RoomAlbumMediaInfo?, position: Int)
        fun onCloseClicked()
    }

    companion object {
        /**
         * Runs from the decode callback and has no instance of its own, so the adapter is passed
         * in explicitly to cache the decoded drawable for later likes.
         */
        private fun showAnimation(
            views: AlbumItemViews,
            adapter: RoomAlbumPagerAdapter2,
            views2: AlbumItemViews,
            animationDrawable: FrameSequenceDrawable?
        ) {
            views.animView?.visibility = View.VISIBLE
            adapter.animationDrawable = animationDrawable
            views2.animView?.setImageDrawable(animationDrawable)
            animationDrawable?.setLoopCount(1)
            animationDrawable?.setLoopBehavior(1)
            animationDrawable?.setOnFinishedListener {
                onFirstAnimationEnd(views, it)
            }
            animationDrawable?.start()
        }

        private fun onFirstAnimationEnd(
            views: AlbumItemViews,
            animationDrawable: FrameSequenceDrawable?
        ) {
            // Invisible rather than gone, so the like block's layout does not shift after the
            // animation.
            views.animView?.visibility = View.INVISIBLE
        }
    }
}
