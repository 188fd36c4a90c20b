/*
 * Shows a live room background as either an mp4 video or a still image, layered inside one
 * FrameLayout under a dark translucent foreground. Image requests first look for a bitmap cached
 * by URL, then by room id and bizType, and otherwise load over the network, caching the result
 * only if that URL is still current. Mp4 requests are deduplicated through a view tag that holds
 * the last URL; the tag is cleared on hide and on window detach. Asynchronous parse results are
 * dropped once the tag changes or the view leaves the window. detachFromParent and
 * backToLastParent move the view between parents, raising the mp4 view's keep-on-detach flag
 * around each removal.
 */
package com.obratec.ting.android.live.host.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import callback.ResultCallback
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.ViewIds
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.manager.ImageManager.DisplayListener
import com.obratec.ting.android.live.common.lib.utils.BitmapBackgroundUtil
import com.obratec.ting.android.live.common.lib.utils.ScreenUtil
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.common.lib.utils.showView
import com.obratec.ting.android.live.common.lib.utils.mp4background.Mp4BackgroundHelper
import com.obratec.ting.android.live.common.lib.utils.mp4background.Mp4BackgroundView
import com.obratec.ting.android.xmutil.Logger
import app.live.res3.HostColorIds as CommonColor
import app.live.ids2.DrawableIds as CommonDrawable
import app.live.res3.HostColorIds as LiveColor
import app.live.ids2.DrawableIds as LiveDrawable
import app.live.roombackground.RoomBackgroundCache
import java.io.File

/**
 * 直播间背景视图：同时负责 Mp4 动态背景和普通图片背景
 */
class RoomBackgroundView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        /** View tag key under which the mp4 background URL last requested is kept. */
        private val TAG_KEY = com.obratec.ting.android.R.id.live_room_bg_mp4_url_tag

        /**
         * Completion handler for a network image load; loadedUrl is only logged. A null bitmap is
         * ignored. The bitmap is written to both the URL cache and the room/bizType cache only
         * while the view's currentBgImage still equals the requested URL, so a result that arrives
         * after the view switched to another image is not stored.
         */
        private fun onBackgroundLoaded(
            view: RoomBackgroundView,
            bgImage: String,
            roomId: Long,
            bizType: Int,
            loadedUrl: String?,
            bitmap: Bitmap?
        ) {
            if (bitmap == null) {
                return
            }
            Logger.i("bg_test15", "存入首页直播间背景缓存 url $loadedUrl")
            // 判断缓存时的url是否发生了改变
            if (view.currentBgImage == bgImage) {
                RoomBackgroundCache.saveBackgroundBitmap(bgImage, bitmap)
                RoomBackgroundCache.saveRoomBackgroundBitmap(roomId, bizType, bitmap)
            }
        }
    }

    /**
     * Both child views are created lazily by ensureImageView and ensureMp4View and are then reused
     * for every later request.
     */
    private var imageView: ImageView? = null
    private var mp4View: Mp4BackgroundView? = null
    private var mp4Loader: Mp4BackgroundHelper? = null

    /**
     * Set on each showMp4Background call, including with a null URL; in the shown code it is read
     * only for log output.
     */
    var currentMp4Url: String? = null
    /**
     * Set after each non-empty image request and compared in onBackgroundLoaded; an empty request
     * leaves the previous value in place.
     */
    var currentBgImage: String? = null
    /**
     * Filled by detachFromParent, then consumed and cleared by backToLastParent.
     */
    var lastParentViewGroup: ViewGroup? = null
    /**
     * In the shown code this is only reset to null, by backToLastParent.
     */
    var interceptRoomDisplay: Boolean? = null
    /**
     * Updated at the end of every showNormalBackground call and used as the key when
     * backToLastParent drops the cached mp4 view.
     */
    var currentRoomId: Long = 0


    init {

        // A foreground set through XML attributes is kept. Otherwise a live_color_000000_66 color
        // drawable is laid over all children, dimming both the image and the video.
        if (foreground == null) {
            val color = ContextCompat.getColor(context, CommonColor.live_color_000000_66)
            foreground = ColorDrawable(color)
        }
    }


    /**
     * Inserted at index 0 with MATCH_PARENT size, so the image always sits below the mp4 view,
     * which is appended later.
     */
    private fun ensureImageView() {
        if (imageView == null) {
            val iView = ImageView(context)
            this.imageView = iView
            addView(iView, 0, LayoutParams(-1, -1))
            imageView?.scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    /**
     * Appended last, so once created the video draws above the still image.
     */
    private fun ensureMp4View() {
        if (mp4View == null) {
            val mpMp4View = Mp4BackgroundView(context)
            this.mp4View = mpMp4View
            addView(mpMp4View, LayoutParams(-1, -1))
        }
    }

    private fun getDebugInfo(): String {
        return " \n hashCode ${hashCode()}  currentRoomId $currentRoomId" +
                " \n currentMp4Url = $currentMp4Url  \n currentBgImage $currentBgImage"
    }

    private fun resetState() {
    }

    private val videoBgResId = LiveDrawable.live_video_bg_default
    var mDefaultRoomBgResId = CommonDrawable.live_bg_room_default

    /**
     * Returns whatever BitmapBackgroundUtil.setDefaultBackground yields for the resource; both
     * callers ignore the return value.
     */
    private fun decodeBitmap(element: View, viewResource: Int): Bitmap? {
        return BitmapBackgroundUtil.setDefaultBackground(element, viewResource, 66, true)
    }


    /**
     * Clears the old drawable first so a previous room's image does not stay visible. bizType
     * 10000 uses the video default resource and 4 sets a solid color as the background only. 5
     * loads a remote default image with mDefaultRoomBgResId as placeholder and blurs it into the
     * top activity. Every other value uses mDefaultRoomBgResId.
     */
    private fun showBizBackground(bizType: Int) {
        ensureImageView()
        this.imageView?.setImageDrawable(null)
        this.imageView?.apply {
            when (bizType) {
                10000 -> {
                    decodeBitmap(this, videoBgResId)
                }
                4 -> {
                    // Only the background is set here, so the drawable stays null and
                    // hasBackground returns false for this case unless the video is playing.
                    this.setBackgroundResource(LiveColor.live_color_FF0C0E10)
                }
                5 -> {
                    ImageManager.getInstance(context).displayImageFitView(
                        imageView,
                        "https://img.cdn.example/live/room_bg_default.webp",
                        mDefaultRoomBgResId, BackgroundImageCallback()
                    )
                }
                else -> {

                    decodeBitmap(this, mDefaultRoomBgResId)

                }
            }
        }
    }

    /**
     * 把视图放回 detachFromParent 之前的父布局
     */
    fun backToLastParent() {
        // With no recorded parent this only clears interceptRoomDisplay, so a second call changes
        // nothing else.
        Logger.d("bg_test33", "backToLastParent  lastParentViewGroup $lastParentViewGroup")
        if (lastParentViewGroup != null) {
            // The keep flag is raised only for the removal and lowered again before re-adding. The
            // removal still triggers onDetachedFromWindow, which clears the mp4 URL tag.
            setKeepMp4WhenDetach(true)
            ScreenUtil.removeFromParent(this)
            setKeepMp4WhenDetach(false)
            // Re-added at index 0, behind the parent's other children; the mp4 view cached for
            // currentRoomId is then dropped from RoomBackgroundCache.
            lastParentViewGroup?.addView(this, 0, RelativeLayout.LayoutParams(-1, -1))
            lastParentViewGroup = null
            RoomBackgroundCache.removeMp4BackgroundView(currentRoomId)
        }
        interceptRoomDisplay = null
    }

    /**
     * Releasing the player and clearing the tag means a later showMp4Background with the same URL
     * loads it again instead of returning early.
     */
    fun hideMp4View() {
        Logger.d("RoomMp4BackgroundView", "  hideMp4View  ${getDebugInfo()} ")
        mp4View?.gone()
        mp4View?.release()
        setTag(TAG_KEY, null)
    }

    /**
     * True when the image view holds a drawable or the video is playing; a background resource
     * alone does not count.
     */
    fun hasBackground(): Boolean {
        return imageView?.drawable != null || mp4View?.isPlaying == true
    }


    /**
     * No-op while unattached, in which case lastParentViewGroup keeps whatever it held before.
     */
    fun detachFromParent() {
        if (parent != null) {
            lastParentViewGroup = parent as ViewGroup
            setKeepMp4WhenDetach(true)
            ScreenUtil.removeFromParent(this)
            setKeepMp4WhenDetach(false)
        }
    }

    fun setKeepMp4WhenDetach(keepMp4WhenDetached: Boolean) {
        mp4View?.setKeepMp4WhenDetach(keepMp4WhenDetached)
    }

    /**
     * Returns early when the tag already holds the same URL. A null URL stores a null tag, so its
     * later onSuccess result is ignored by the tag check.
     */
    fun showMp4Background(mp4Url: String?) {
        Logger.e("RoomMp4BackgroundView", "showMp4Background mp4Url = $mp4Url")
        val oldMp4Url = getTag(TAG_KEY)
        if (oldMp4Url != null && oldMp4Url is String && TextUtils.equals(mp4Url, oldMp4Url)) {
            return
        }
        showView()
        setTag(TAG_KEY, mp4Url)
        if (mp4Loader == null) {
            mp4Loader = Mp4BackgroundHelper()
        }
        currentMp4Url = mp4Url
        mp4Loader?.parse(mp4Url, object : ResultCallback<String> {
            override fun onSuccess(file: String?) {
                val oldTag = getTag(TAG_KEY)
                // Drops stale results: if A is requested and then B before A's file is ready, the
                // tag holds B and A's callback returns without touching the view.
                if (oldTag == null || oldTag != mp4Url || !isAttachedToWindow) { //已切换或已离开窗口则不再刷新view
                    return
                }
                // An empty path or a missing file only hides the video. The tag keeps the URL, so
                // asking for the same URL again returns early until hideMp4View or a window detach
                // clears it.
                if (TextUtils.isEmpty(file) || !File(file!!).exists()) {
                    stopMp4Background()
                    return
                }
                ensureMp4View()
                mp4View?.showView()
                resetState()
                setTag(TAG_KEY, mp4Url)
                mp4View?.setMediaPlayer(file)
                Logger.d("RoomMp4BackgroundView", "RoomMp4BackgroundViewsetMediaPlayer file = $file")

                // A playback error hides the video view without releasing it.
                mp4View?.setMediaPlayerOnErrorListener {
                    Logger.d(
                        "RoomMp4BackgroundView",
                        "RoomMp4BackgroundView setMediaPlayerOnErrorListener Error  hasCode ${hashCode()} currentMp4Url = $currentMp4Url"
                    )
                    stopMp4Background()
                }
                mp4View?.setMediaOnPreparedListener {
                    Logger.d(
                        "RoomMp4BackgroundView",
                        "RoomMp4BackgroundView MediaOnPrepared  hasCode ${hashCode()} currentMp4Url = $currentMp4Url"
                    )
                }
            }

            override fun onError(code: Int, message: String) {
                Logger.d(
                    "RoomMp4BackgroundView",
                    "RoomMp4BackgroundView parse onError  hasCode ${hashCode()} currentMp4Url = $currentMp4Url"
                )
                stopMp4Background()
            }
        })
    }

    /**
     * Unlike hideMp4View, this only hides the video; the player is not released and the URL tag is
     * kept.
     */
    fun stopMp4Background() {
        mp4View?.gone()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Logger.d("RoomMp4BackgroundView", "  onAttachedToWindow  ${getDebugInfo()} ")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Logger.e("RoomMp4BackgroundView", " onDetachedFromWindow ${getDebugInfo()}")
        // Clearing the tag makes pending parse callbacks return early and lets the same URL load
        // again after the view is reattached.
        setTag(TAG_KEY, null)
    }

    /**
     * 普通图片背景设置
     * @param bgImage String?
     */
    fun showNormalBackground(bgImage: String?, roomId: Long, bizType: Int) {
        Logger.d(
            "RoomMp4BackgroundView",
            "showNormalBackground bgImage = $bgImage  roomId $roomId bizType $bizType"
        )
        // Cache lookup goes by URL first, then by room id and bizType. A missing or recycled
        // bitmap falls through to a network load.
        if (bgImage != null && bgImage.isNotEmpty()) { //优先缓存
            var displayBitmap = RoomBackgroundCache.getBackgroundBitmapByUrl(bgImage)
            if (displayBitmap == null) {
                displayBitmap = RoomBackgroundCache.getRoomBackgroundBitmap(roomId, bizType)
            }
            showView()
            if (displayBitmap != null && !displayBitmap.isRecycled) {
                ensureImageView()
                imageView?.setImageBitmap(displayBitmap)
            } else {
                ensureImageView()
                imageView?.setTag(ViewIds.framework_img_load_istran, false)
                // Kept because inside the anonymous listener, this refers to the listener rather
                // than the view.
                val _this = this
                ImageManager.getInstance(context)
                    .displayImageFitView(imageView, bgImage, 0, object : DisplayListener {
                        override fun onCompleteDisplay(loadedUrl: String?, bitmap: Bitmap?) {
                            onBackgroundLoaded(
                                _this,
                                bgImage,
                                roomId,
                                bizType,
                                loadedUrl,
                                bitmap
                            )
                        }
                    })
            }
            // Recorded after the request is issued, on both the cache-hit path and the network
            // path.
            currentBgImage = bgImage
        } else {
            ensureImageView()
            showBizBackground(bizType)
        }
        // Set in both branches, including when bgImage is null or empty.
        currentRoomId = roomId
    }

    /**
     * Used only for bizType 5. A loaded bitmap is passed to
     * BitmapBackgroundUtil.applyBlurBackground with the top activity; a null bitmap is ignored.
     */
    private class BackgroundImageCallback : DisplayListener {
        override fun onCompleteDisplay(loadedUrl: String?, bitmap: Bitmap?) {
            if (bitmap != null) {
                BitmapBackgroundUtil.applyBlurBackground(
                    BaseApplication.getTopActivity(), bitmap
                )
            }
        }
    }
}
