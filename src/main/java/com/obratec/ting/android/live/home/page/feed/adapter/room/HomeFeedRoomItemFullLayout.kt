/*
 * Hosts one full-size live room item in the home feed. It stacks a video player, created on first
 * use, just above the room background, plus two overlays fetched from the live service: a PK info
 * view and a PK host control. Each bind method creates its overlay on first use, sizes it, fills
 * it from data and shows it. Volume updates go only to overlays that are visible. A new
 * selectPosition value, or detaching from the window, hides both overlays and releases the player,
 * but the view instances are kept for reuse.
 */
package com.obratec.ting.android.live.home.page.feed.adapter.room

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import app.live.pk.PkControl
import app.live.pk.PkStateListener
import app.live.player2.LiveVideoPlayerManager
import app.livestream.LiveClientManager
import app.live.res4.LiveViewIds
import app.room.user.SeatUser
import app.stats2.DensityUtils
import app.ui.util.ViewUtils

import com.obratec.ting.android.exoplayer.view.XmPlayerVideoView
import com.obratec.ting.android.live.common.lib.utils.invisible
import com.obratec.ting.android.live.common.lib.utils.showView
import com.obratec.ting.android.live.host.liverouter.LiveRouter
import com.obratec.ting.android.live.host.scrollroom.model.FeedRoomDetail
import com.obratec.ting.android.live.host.scrollroom.model.feed.BaseAnchorVo
import com.obratec.ting.android.live.host.view.RoomBackgroundView
import com.obratec.ting.android.live.lib.stream.medainfo.data.PkAndMicInfo
import com.obratec.ting.android.liveim.micmessage.constants.UserMicType
import com.obratec.ting.android.xmutil.Logger

import live.preload.PreloadPlayerManager

/**
 * 直播item
 * 1. pk混麦容器
 * 2. 视频播放
 */
class HomeFeedRoomItemFullLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    var videoPlayer: XmPlayerVideoView? = null

    /**
     * Lazily obtained in bindPkInfo; pkInfoView is the same object cast to View, used for layout
     * and visibility.
     */
    var iPkInfoView: PkStateListener? = null

    var pkInfoView: View? = null

    var videoPkView: PkControl? = null

    var roomBackgroundView: RoomBackgroundView? = null


    //item 是否可见
    var fragmentVisible: Boolean = false

    /**
     * Starts at -1 so that the first real position counts as a change.
     */
    var selectPosition: Int = -1

        set(value) {
            // Runs before the field is assigned, so onPositionChanged can compare against the old
            // position.
            onPositionChanged(value)
            field = value
        }


    /**
     * Room currently bound to this item; the anchor details passed to the PK views are read from
     * it.
     */
    var data: FeedRoomDetail? = null

    fun findRoomBackgroundView(roomId: Long?): RoomBackgroundView? {
        // Returns the background only when a non-null roomId matches the bound room and the view
        // actually has a background; otherwise it returns null.
        if (roomId != null && roomId == data?.roomId && roomBackgroundView?.hasBackground() == true) return roomBackgroundView
        return null
    }

    fun clearPkViews() {
        removeVideoPkView()
        removePkInfoView()
    }


    /**
     * 移除连麦信息
     */
    fun removePkInfoView() {
        pkInfoView?.invisible()
    }

    /**
     * 移除连麦view
     */
    fun removeVideoPkView() {
        (videoPkView as? View)?.invisible()
    }

    fun releaseVideoPlayer() {
        videoPlayer?.invisible()
        // The player instance stays in videoPlayer, so a later ensureVideoPlayer does not add a
        // second one and showVideoPlayer can make it visible again.
        LiveVideoPlayerManager.getInstance().removePlayerView(videoPlayer)
    }

    fun ensureVideoPlayer() {
        if (videoPlayer == null) {
            videoPlayer = HomeVideoPlayer(context)
            // If the background is not a child, indexOfChild gives -1 and the player goes in at
            // index 0, the bottom of the stack.
            val index = indexOfChild(roomBackgroundView)
            addView(videoPlayer!!, index + 1, LayoutParams(-1, -1))
        }
    }

    fun onPositionChanged(newPostion: Int) {
        // Repeating the same position keeps the current overlays and player.
        if (selectPosition == newPostion) return
        clearPkViews()
        releaseVideoPlayer()
    }

    fun showVideoPlayer() {
        videoPlayer?.showView()
    }

    fun bindPkInfo(info: PkAndMicInfo?) {
        // First call only: the listener comes from the live service and is added full-size, offset
        // down by the preload player's top offset.
        if (iPkInfoView == null) {
            val pkComponents = LiveRouter.getLamiaAction().liveService
            iPkInfoView = pkComponents?.getPkStateListener()
            pkInfoView = iPkInfoView as View
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            params.topMargin = PreloadPlayerManager.getTopOffset()
            addView(pkInfoView as View, params)
        }
        val layoutParams = pkInfoView?.layoutParams as LayoutParams
        // A missing size is parsed as an empty string; a negative ratio leaves the height
        // unchanged.
        val ratio = LiveClientManager.getInstance().parseRatio(info?.content?.size?:"")
        if (ratio >= 0.0f) {
            // Example: width 1080 and ratio 0.5 give a height of 540.
            val height = (this.measuredWidth * ratio).toInt()
            if (layoutParams.height != height) layoutParams.height = height
        }
        // The anchor matching the bound room's uid gets its name, room id and mic type filled in
        // before the list is handed to the listener.
        info?.content?.anchorMic?.anchors?.forEach {
            if (it.uid == data?.uid) {
                it.name = data?.anchorName
                it.roomId = data?.roomId
                it.userMicType=if (data?.bizType == 1) UserMicType.USER_MIC_TYPE_AUDIO else UserMicType.USER_MIC_TYPE_VIDEO
            }
        }
        pkInfoView?.showView()
        iPkInfoView?.onPkStateChanged(
            info,
            info?.content?.anchorMic?.anchors?.toMutableList<com.obratec.ting.android.live.lib.stream.medainfo.data.Anchor?>(),
            data?.uid ?: 0L,
            if (data?.bizType == 1) 1 else 2)

    }

    fun dispatchVolume(uid: Long, volume: Double) {
        // Volume goes only to overlays that are currently shown; hidden ones ignore the update.
        if ((videoPkView as? View)?.visibility == View.VISIBLE) {
            videoPkView?.setVolume(uid, volume)
        }
        if ((iPkInfoView as? View)?.visibility == View.VISIBLE) {
            iPkInfoView?.onVolumeChanged(uid, volume)
        }
    }

    fun bindVideoPkView(mode: Int?, info: BaseAnchorVo?) {
        if (videoPkView == null) {
            val pkComponents = LiveRouter.getLamiaAction().liveService
            videoPkView = pkComponents?.getHostControl()

            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            params.topMargin = PreloadPlayerManager.getTopOffset()
            addView(videoPkView as View, params)
        }
        videoPkView?.setPkMode(mode ?: 0)
        ViewUtils.setVisibilityAll(View.VISIBLE, videoPkView as View)
        // Height is two thirds of the screen width, for example 1080 gives 720.
        val sizeH = (0.6666667f * DensityUtils.getScreenWidth(context)).toInt()
        val lp = (videoPkView as? View)?.layoutParams
        // 手动设置尺寸
        if ((videoPkView as? View)?.layoutParams == null || lp?.height != sizeH) {
            (videoPkView as? View)?.layoutParams?.height = sizeH
        }

        // The getters read data each time they are called, so they reflect whatever room is bound
        // when the control queries them.
        videoPkView?.setHostInfo(object : SeatUser {

            override fun getbgImageUrl(): String? = super.getbgImageUrl()

            override val isUserSpeaking: Boolean get() = false

            override val isUserPreside: Boolean get() = false

            // The host reports media 1 only for bizType 1 and 2 for all other types.
            override fun visitorMedia(): Int = if (data?.bizType == 1) 1 else 2

            override val userMicNo: Int get() = 0

            override val avatarUrl: String? get() = data?.anchorAvatar

            override val name: String get() = data?.anchorName ?: ""

            override val uid: Long get() = data?.uid ?: 0
        })

        // The opponent anchor is wrapped from the BaseAnchorVo; with a null vo it reports an empty
        // name and uid 0.
        videoPkView?.setMatchUserInfo(AnchorVoHostInfo(info))

    }

    class AnchorVoHostInfo(
        private val vo: BaseAnchorVo?
    ) : SeatUser{

        override fun getbgImageUrl(): String? = super.getbgImageUrl()

        override val isUserPreside: Boolean get() = false

        override val isUserSpeaking: Boolean get() = false

        /**
         * Returns 1 when bizType is 1 and 2 in every other case.
         */
        override fun visitorMedia(): Int = if (vo?.bizType==1) 1 else if (vo?.bizType==1) 2  else 2

        override val userMicNo: Int get() = 0

        override val avatarUrl: String? get() = vo?.avatar

        override val name: String get() = vo?.anchorName ?: ""

        override val uid: Long get() = vo?.anchorUid ?: 0

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Hides the overlays and releases the player, the same cleanup as a position change.
        clearPkViews()
        releaseVideoPlayer()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        roomBackgroundView = findViewById(LiveViewIds.livehome_iv_room_dy_background)
    }


    fun setBottomMargin(margin: Int) {
        // The parent must supply MarginLayoutParams, or the cast throws.
        Logger.i("qmc_test15", " HomeFeedRoomItemFullLayout setBottomMargin self height ${this.measuredHeight} ${margin} layoutParams ${layoutParams}")

        (this.layoutParams as MarginLayoutParams).bottomMargin = margin
    }

    fun setTopMargin(margin: Int) {
        Logger.i("qmc_test15", " HomeFeedRoomItemFullLayout setTopMargin self height ${this.measuredHeight} ${margin} layoutParams ${layoutParams}")

        (this.layoutParams as MarginLayoutParams).topMargin = margin
    }


}
