/*
 * Feeds a ViewPager with one page per item of the owner's media list. Images become plain photo
 * pages, and videos become pages with a cover image, seek bar, mute button and play icon. A single
 * video player is built in the constructor and moved into whichever video page is current.
 * mViewMap maps each position to that page's views, so player callbacks can update the page at
 * mCurrentIndex. Callers report swipes through onPageSelected and then call playCurrentVideo.
 * While an album video plays with sound, the live-room player is paused, and it may be resumed
 * when the album goes silent, pauses or stops.
 */
package com.obratec.ting.android.live.lib.liveroomalbum

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import app.async.TaskScheduler
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.model.dialog.BaseDialogModel
import com.obratec.ting.android.host.view.ScaleableSeekBar
import com.obratec.ting.android.host.view.dialog.BaseBottomDialog
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.utils.NetworkRetryWatcher
import com.obratec.ting.android.live.common.lib.utils.TimeUtil
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.common.lib.utils.removeFromParent
import com.obratec.ting.android.live.lib.liveroomalbum.bean.RoomAlbumMediaInfo
import com.obratec.ting.android.live.lib.liveroomalbum.bean.RoomAlbumOwnerInfo
import com.obratec.ting.android.live.lib.stream.mediaplayer.manager.LiveMediaPlayerManager
import com.obratec.ting.android.player.video.view.XmVideoViewWithControl
import com.obratec.ting.android.xmutil.Logger
import live.room.media.ImageSaver
import app.livestream.LiveClientManager
import app.live.model.MediaType2 as MediaType
import ui.video.VideoRenderView as PlayerView
import app.resources2.DrawableIds
import app.resources2.ViewIds
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import app.player.api.PlayerEventListener

/**
 * The adapter is also the player's event listener, so every callback from the shared player is
 * applied to the page at mCurrentIndex, whichever page started it.
 */
class PhotoVideoPagerAdapter : PagerAdapter, PlayerEventListener {
   private var mContext: Context? = null
   private var mViewStatusListener: ViewStatusListener? = null
   /**
    * 页面类型
    */
   private var mBizType: Int = 1
   private val TAG = "PhotoAndVideoItemViewPagerAdapter"

   /**
    * Entries are added in instantiateItem and overwritten when a position is built again.
    * destroyItem does not remove them, so a key can refer to views that are no longer attached.
    */
   private var mViewMap = mutableMapOf<Int, PhotoVideoPagerAdapter.PageViews?>()
   /**
    * A value of -1 means no page is selected. Lookups by this index go through containsKey or
    * nullable access, so -1 simply finds nothing.
    */
   private var mCurrentIndex = -1
   /**
    * 是否静音，默认取上次记录的静音状态，没有记录时静音
    */
   private var mMuted: Boolean = LiveMediaPreviewFragment.globalVideoMute ?: true
   /**
    * When false, the listener path through onBufferStart shows the play icon and sets
    * mClickFinished, so the next tap reloads from the start.
    */
   private var mLooping: Boolean = true

   // 两次重新加载播放之间的最小间隔
   private var lastRetryTime = 0L
   /**
    * Minimum gap between two runs of retryPlayOnNetworkAvailable. A second trigger within 2000 ms
    * of the last accepted one is ignored.
    */
   private val RETRY_INTERVAL_MS = 2000L
   /**
    * Delay before a retry that scheduleRetryAfterError posts.
    */
   private val RETRY_DELAY_MS = 1500L
   /**
    * With a limit of 1, each load gets a single scheduled retry after an error. retryCount is
    * cleared again once frames render or a new video is loaded in playCurrentVideo.
    */
   private val MAX_RETRY_COUNT = 1

   // 网络恢复时尝试重新播放
   private val networkRetryWatcher = NetworkRetryWatcher(TAG) { retryPlayOnNetworkAvailable() }

   private var mOwnerInfo: RoomAlbumOwnerInfo? = null
   /**
    * 是否可滑动（交互模式）
    */
   private var mInteractionEnabled: Boolean = false

   /**
    * True while the user drags the seek bar. onCompletedAt skips its progress update then, so
    * player callbacks do not move the thumb under the finger.
    */
   var isSeeking: Boolean = false

   /**
    * Set by onPageSelected and removeItem. playCurrentVideo acts only while it is set and clears
    * it, so repeated calls for the same page do not reload the video.
    */
   private var mIsPositionChanged = false

   /**
    * One player shared by all video pages. It is detached from the old page and added to the
    * current one on every load.
    */
   private var mPlayer: PlayerView? =
      null

   /**
    * The adapter's own record of whether the album video should be playing. It drives tap-to-pause
    * or play, play-icon visibility and whether a retry is worthwhile.
    */
   private var mCurrentPlaying = false

   // 视频画面是否已开始渲染
   private var mRendered = false

   /**
    * 非循环模式下视频已播放完成，再次点击播放时需重新加载
    */
   private var mClickFinished = false

   /**
    * Position to resume from when reloading after an error. It is reset to 0 on new loads, on stop
    * and after each reload consumes it.
    */
   private var mPlayPos = 0L

   interface MediaItemListener {
      /**
       * 图片点击，或可滑动时非视频 item 的点击回调
       */
      fun onItemPhotoClicked()

      /**
       * item 不可滑动时的点击回调
       */
      fun onItemVideoSelected(item: RoomAlbumMediaInfo?)
   }

   private var mItemClickListener: MediaItemListener? = null

   interface ViewStatusListener {
      fun onControlsHidden()
      fun onControlsShown()
   }

   /**
    * The player is created here, so getPlayer returns a view as soon as construction finishes.
    */
   constructor(context: Context?, viewStatusListener: ViewStatusListener?, bizType: Int = 1) {
      this.mContext = context
      this.mViewStatusListener = viewStatusListener
      this.mBizType = bizType
      initPlayer()
   }

   fun setItemListener(listener: MediaItemListener?) {
      mItemClickListener = listener
   }

   fun setStatusListener(viewStatusListener: ViewStatusListener?) {
      this.mViewStatusListener = viewStatusListener
   }

   fun setOwnerInfo(ownerInfo: RoomAlbumOwnerInfo?) {
      this.mOwnerInfo = ownerInfo
   }

   fun getOwnerInfo(): RoomAlbumOwnerInfo? {
      return mOwnerInfo
   }

   fun setInteractionEnabled(interactionEnabled: Boolean) {
      this.mInteractionEnabled = interactionEnabled
   }

   fun getCurrentIndex(): Int {
      return mCurrentIndex
   }

   fun getAutoHideDelayMs(): Long {
      return mAutoHideDelayMs
   }

   fun getHideControlsRunnable(): Runnable {
      return runHideControls
   }

   fun getPlayer(): PlayerView? {
      return mPlayer
   }

   /**
    * Audio-focus handling is turned off, and the volume is 0 or 100 from mMuted. Registering this
    * adapter as listener routes all player events to the callbacks below.
    */
   private fun initPlayer() {
      mPlayer = XmVideoViewWithControl(
         mContext,
         null
      )
      mPlayer!!.setVolume(if (mMuted) 0f else 100f, if (mMuted) 0f else 100f)
      mPlayer?.setHandleAudioFocus(false)
      mPlayer?.addPlayerListener(this)
      mPlayer?.setLooping(mLooping)
   }

   /**
    * 决定是否静音 并 循环播放
    *
    * @param mute　视频是否静音，默认静音
    * @param loop　是否循环播放，默认循环播放
    */
   fun setMuteAndLoop(mute: Boolean, loop: Boolean) {
      // Only the player is updated here. The mute icon on the page is refreshed the next time
      // showControls runs.
      mMuted = mute
      mLooping = loop
      mPlayer?.setLooping(loop)
      val volume = if (mute) 0f else 100f
      mPlayer?.setVolume(volume, volume)
   }

   override fun onVideoStart(videoSourceUrl: String?) {
   }

   override fun onStop(videoSourceUrl: String?) {
   }

   /**
    * This always marks playback as stopped, fills the seek bar to its end (1000 of 1000) and drops
    * the resume position. When not looping, it also shows the play icon and sets mClickFinished,
    * so onItemClick reloads from 0 before starting.
    */
   override fun onBufferStart(videoSourceUrl: String?, duration: Long) {
      if (!this.mLooping) {
         if (mViewMap.containsKey(mCurrentIndex)) {
            val pageViews = mViewMap[mCurrentIndex]
            pageViews?.playIcon?.setVisibility(View.VISIBLE)
         }
      }

      mCurrentPlaying = false
      val pageViews = mViewMap[mCurrentIndex]
      pageViews?.seekBar?.setProgress(1000)
      mPlayPos = 0L

      if (!this.mLooping) {
         // 播放完成，再次点击时需重新加载
         mClickFinished = true
      }
   }

   /**
    * Shows the play icon and a failure toast, and clears mRendered so a retry is allowed. It
    * stores the played time clamped at zero (for example, -1 becomes 0) as the resume point, then
    * asks scheduleRetryAfterError for a delayed reload.
    */
   override fun onPlayProgress(videoSourceUrl: String?, playedTime: Long, duration: Long) {
      if (mViewMap.containsKey(mCurrentIndex)) {
         val pageViews = mViewMap[mCurrentIndex]
         pageViews?.playIcon?.setVisibility(View.VISIBLE)
      }
      ToastUtil.showToast("播放失败")

      // 记录出错时的播放位置，条件允许时稍后重新加载播放
      mRendered = false
      mPlayPos = playedTime.coerceAtLeast(0L)
      scheduleRetryAfterError()
   }

   /**
    * Only the icon and the flag change here. The player itself is not paused by this callback.
    */
   override fun onSeekPerformed(videoSourceUrl: String?, playedTime: Long, duration: Long) {
      if (mViewMap.containsKey(mCurrentIndex)) {
         val pageViews = mViewMap[mCurrentIndex]
         pageViews?.playIcon?.setVisibility(View.VISIBLE)
      }
      mCurrentPlaying = false
   }

   /**
    * Treated as the moment frames start rendering. It sets mRendered, resets retryCount so a later
    * error may retry again, and hides the cover photo and spinner after 100 ms. The runnable
    * re-reads mCurrentIndex, so it acts on whatever page is current when it runs.
    */
   override fun onErrorReported(videoSourceUrl: String?, renderingSpentMilliSec: Long) {
      Logger.d(TAG, "onRenderingStart")
      mRendered = true

      retryCount = 0

      if (mViewMap.containsKey(mCurrentIndex)) {
         val pageViews = mViewMap[mCurrentIndex]
         val imageView = pageViews?.photo
         val postRun = Runnable {
            val pageView = mViewMap[mCurrentIndex]
            ViewUtils.hideViews(pageView?.photo, pageView?.loadingView)
         }
         imageView?.postDelayed(postRun, 100)
      }
   }

   override fun onPausedAt(videoSourceUrl: String?, playedTime: Long, duration: Long) {
      if (mViewMap.containsKey(mCurrentIndex)) {
         val pageViews = mViewMap[mCurrentIndex]
         pageViews?.playIcon?.setVisibility(View.VISIBLE)
      }
      mCurrentPlaying = false
   }

   /**
    * Maps the position onto the 0..1000 seek bar. For example, curPosition 15000 with duration
    * 60000 gives round(15000 × 1000 / 60000) = 250. The duration > 0 check avoids dividing by zero
    * before the length is known.
    */
   override fun onCompletedAt(videoSourceUrl: String?, curPosition: Long, duration: Long) {
      if (duration > 0 && !isSeeking && mViewMap.containsKey(mCurrentIndex)) {
         val pageViews = mViewMap[mCurrentIndex]
         pageViews?.seekBar?.setProgress(Math.round(curPosition.toFloat() * 1000 / duration).toInt())
      }
   }

   /**
    * Reapplies the volume from mMuted, in case the player reset it, then hides the play icon and
    * marks playback as running.
    */
   override fun onRetry(videoSourceUrl: String?) {
      if (mMuted) {
         mPlayer?.setVolume(0f, 0f)
      } else {
         mPlayer?.setVolume(100f, 100f)
      }
      if (mViewMap.containsKey(mCurrentIndex)) {
         val pageViews = mViewMap[mCurrentIndex]
         pageViews?.playIcon?.setVisibility(View.GONE)
      }
      Logger.d(TAG, "onStart")

      mCurrentPlaying = true
   }


   /**
    * Only the view is removed. The matching mViewMap entry stays until that position is
    * instantiated again.
    */
   override fun destroyItem(container: ViewGroup, position: Int, o: Any) {
      container.removeView((o as View))
   }

   override fun getCount(): Int {
      // Returns 0 when no owner info or media list has been set, so the pager shows no pages.
      return mOwnerInfo?.mediaList?.size ?: 0
   }

   /**
    * The object passed in is the View returned by instantiateItem. It matches only if the media
    * list holds that same object. Otherwise POSITION_NONE makes the ViewPager destroy and rebuild
    * the page on notifyDataSetChanged.
    */
   override fun getItemPosition(`object`: Any): Int {
      if (mOwnerInfo?.mediaList?.contains<Any>(`object`) == true) {
         mOwnerInfo?.mediaList?.indexOf<Any>(`object`)?.let { return it }
      }
      return POSITION_NONE
   }

   /**
    * Chooses the layout from the media type, records the page's views under its position, and
    * wires the page-wide click. If this page is current and an auto-play or player attach is
    * pending, that work is done here, because earlier calls found no views to use.
    */
   override fun instantiateItem(container: ViewGroup, position: Int): Any {
      val info = mOwnerInfo?.mediaList?.get(position)
      val view: View
      // A null entry also takes the photo branch, where its URL is passed on as null.
      if (info == null || info.mediaType != MediaType.VIDEO) {
         view = LayoutInflater.from(container.context).inflate(R.layout.livebiz_layout_photo, null, false)
         val photo = view.findViewById<ImageView>(ViewIds.live_biz_photo)
         val progressBar = view.findViewById<ProgressBar>(ViewIds.live_biz_progress)

         photo.scaleType = ImageView.ScaleType.FIT_CENTER
         // A cached bitmap is shown at once without the spinner. Otherwise the spinner stays
         // visible until the loader's callback hides it.
         val bitmap = ImageManager.getInstance(container.context).getCachedBitmap(info?.mediaUrl)
         if (bitmap != null) {
            ViewUtils.hideViews(progressBar)
            photo.setImageBitmap(bitmap)
         } else {
            ViewUtils.showViews(progressBar)
            ImageManager.getInstance(container.context).displayImageFitView(photo, info?.mediaUrl, 0) { lastUrl, loadedBitmap
               ->
               ViewUtils.hideViews(progressBar)
            }
         }

         photo.setOnLongClickListener(onPhotoLongClick)
         photo.setOnClickListener(onPhotoClick)

         val pageViews = PageViews()
         pageViews.root = view
         // Marks this as a photo page. onItemClick, reset and every player attach check this flag
         // before treating the page as a video.
         pageViews.videoReady = false

         mViewMap[position] = pageViews

         // For a current photo page after removeItem, playCurrentVideo finds a non-video item and
         // hands playback back to the live player.
         if (mCurrentIndex == position && mIsAutoPlay) {
            playCurrentVideo()
            mIsAutoPlay = false
         }
      } else {
         view = LayoutInflater.from(container.context).inflate(R.layout.livebiz_layout_video_item, null, false)
         val photo = view.findViewById<ImageView>(ViewIds.live_biz_photo)
         val playIcon = view.findViewById<ImageView>(ViewIds.live_biz_video_play)
         val seekBar = view.findViewById<ScaleableSeekBar>(ViewIds.live_video_seek_bar)
         val text = view.findViewById<TextView>(ViewIds.live_video_progress_text)
         val muteIcon = view.findViewById<ImageView>(ViewIds.live_biz_video_mute)
         val blurBg = view.findViewById<ImageView>(ViewIds.live_biz_photo_mask)
         val bottomBg = view.findViewById<View>(ViewIds.live_album_bottom_bg)
         val progressBar = view.findViewById<ProgressBar>(ViewIds.live_biz_progress)
         // Preview mode shows only still images and an enlarged 64 dp play icon, with the seek
         // bar, mute button and text hidden. In interactive mode neither image is loaded here, and
         // the player view fills the page once attached.
         if (!mInteractionEnabled) {
            // 模糊背景图
            ViewUtils.hideViews(seekBar, muteIcon, text, bottomBg, progressBar)
            ViewUtils.showViews(blurBg, photo)
            blurBg.setTag(ViewIds.framework_blur_image, true)
            blurBg.setTag(ViewIds.framework_blur_lightness, 1)
            blurBg.setTag(ViewIds.framework_blur_radius, 15)
            ImageManager.getInstance(container.context).displayImageFitView(blurBg, info.mediaThumbUrl, -1, null)

            playIcon.layoutParams.width = DensityUtils.dpToPx(BaseApplication.mAppInstance, 64)

            photo.setTag(ViewIds.framework_img_load_istran, false)
            val bitmap = ImageManager.getInstance(container.context).getCachedBitmap(info.mediaThumbUrl)
            if (bitmap != null) {
               photo.setImageBitmap(bitmap)
            } else {
               ViewUtils.showViews(progressBar)
               ImageManager.getInstance(container.context).displayImageFitView(photo, info.mediaThumbUrl, DrawableIds.host_common_default_avatar_gray, object : ImageManager.DisplayListener {
                  override fun onCompleteDisplay(listItemOldUrl: String?, loadedBitmap: Bitmap?) {
                     ViewUtils.hideViews(progressBar)
                  }
               })
            }
         }

         // Applies only when mBizType is 5 in interactive mode. It moves the mute icon, seek bar
         // and progress text and enlarges the bottom background.
         if (mBizType == 5 && mInteractionEnabled) {
            // 位置调整
            val muteIconParam = muteIcon.layoutParams as RelativeLayout.LayoutParams
            muteIconParam.bottomMargin = DensityUtils.dpToPx(BaseApplication.mAppInstance, 50)

            val bottomParams = seekBar.layoutParams as RelativeLayout.LayoutParams
            bottomParams.bottomMargin = 0

            val textParams = text.layoutParams as RelativeLayout.LayoutParams
            textParams.bottomMargin = DensityUtils.dpToPx(mContext, 54f)

            bottomBg.layoutParams.height = DensityUtils.dpToPx(mContext, 100f)
         }

         // The seek bar is hidden by alpha rather than visibility, so it still receives touches.
         // showControls only has to restore the alpha.
         seekBar.alpha = 0f

         muteIcon.setOnClickListener { onMuteClicked(muteIcon, it) }

         seekBar.setCanSeek(true)
         // A max of 1000 means progress is in thousandths of the video length.
         seekBar.max = 1000
         seekBar.setOnScaleStateChangeListener(object : ScaleableSeekBar.ScaleStateListener {
            override fun onScaleStateChanged(isScaled: Boolean) {
               ViewUtils.setViewsVisibleOrGone(isScaled, text)
            }
         })
         seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
               if (seekBar != null) {
                  // The same arithmetic is used for both parts. Progress 500 with a duration of
                  // 60000 gives 500 × 60000 / 1000000 = 30, and the total gives 60000 / 1000 = 60.
                  // The elapsed part is then coloured white.
                  var currentTimeText = TimeUtil.formatDurationOmitHour(progress * (mPlayer?.duration ?: 0L) / (seekBar.max * 1000))
                  var durationText = TimeUtil.formatDurationOmitHour((mPlayer?.duration ?: 0L) / 1000)
                  val spannedText = SpannableStringBuilder("$currentTimeText/$durationText")
                  spannedText.setSpan(ForegroundColorSpan(Color.WHITE), 0, currentTimeText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                  text.text = spannedText
               }
            }

            // Cancels the pending auto-hide, so the controls stay visible for the whole drag.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
               this@PhotoVideoPagerAdapter.isSeeking = true
               seekBar?.alpha = 1f

               ViewUtils.setViewsVisibleOrGone(isSeeking, text)

               TaskScheduler.mainHandler().removeCallbacks(runHideControls)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
               this@PhotoVideoPagerAdapter.isSeeking = false

               ViewUtils.setViewsVisibleOrGone(isSeeking, text)

               // Progress 250 with a duration of 60000 seeks to 15000. Playback then resumes even
               // if it was paused before the drag, and the auto-hide timer is restarted.
               mPlayer?.seekTo((seekBar?.progress ?: 0).toLong() * (mPlayer?.duration ?: 0L) / 1000)

               startPlayback()

               TaskScheduler.mainHandler().removeCallbacks(runHideControls)
               TaskScheduler.mainHandler().postDelayed(runHideControls, mAutoHideDelayMs)
            }
         })

         val pageViews = PageViews()
         pageViews.root = view
         pageViews.photo = photo
         pageViews.playIcon = playIcon
         pageViews.seekBar = seekBar
         pageViews.progressText = text
         pageViews.muteButton = muteIcon
         pageViews.bottomBg = bottomBg
         pageViews.loadingView = progressBar
         pageViews.videoReady = true

         mViewMap[position] = pageViews

         // Set by removeItem. startPlayback runs here even when playCurrentVideo returned early
         // because interaction is off or the position flag was already cleared.
         if (mCurrentIndex == position && mIsAutoPlay) {
            playCurrentVideo()
            startPlayback()
            mIsAutoPlay = false
         }

         // Set when playCurrentVideo ran before this page existed. The player is added at child
         // index 0, beneath the cover photo and controls, and stays hidden until the render
         // callback hides the photo.
         if (mIsInitVideoView) {
            if (mCurrentIndex == position) {
               val currentViews = mViewMap[mCurrentIndex]
               if (currentViews != null && currentViews.root is RelativeLayout && mPlayer?.view != null && currentViews.videoReady) {
                  (currentViews.root as RelativeLayout).addView(mPlayer?.view, 0, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
               }

               startPlayback()
               if (mMuted) {
                  pauseLivePlayer()
               } else {
                  resumeLivePlayer()
               }
            }
         }
      }

      // Photo and video pages both get this click, which onItemClick routes by videoReady and
      // interaction mode.
      val pageViews = mViewMap[position]
      if (pageViews?.root != null) {
         pageViews?.root?.setOnClickListener { onItemClick(position, info, it) }
      }
      container.addView(view)

      return view
   }

   /**
    * Identity comparison works because instantiateItem returns the page view itself as the key
    * object.
    */
   override fun isViewFromObject(view: View, o: Any): Boolean {
      return view == o
   }

   /**
    * Returns null and changes nothing when the position is out of range. Removing the last item
    * moves the current index back (size 3, remove 2 → index 1). Any other removal keeps the index,
    * so the next item slides in. Removing the only item leaves -1.
    */
   fun removeItem(position: Int): RoomAlbumMediaInfo? {
      var deleted: RoomAlbumMediaInfo? = null
      if (position >= 0 && position < (mOwnerInfo?.mediaList?.size ?: 0)) {
         var isRemoveLast = position == (mOwnerInfo?.mediaList?.size ?: 0) - 1
         deleted = mOwnerInfo?.mediaList?.removeAt(position)
         mIsPositionChanged = true
         mIsAutoPlay = true
         mCurrentIndex = if (isRemoveLast) position - 1 else position
         notifyDataSetChanged()

         // This entry still belongs to the page built before the removal. Positions are rebuilt
         // after notifyDataSetChanged.
         if (mViewMap.containsKey(position)) {
            val pageViews = mViewMap[position]
            if (pageViews?.videoReady == true) {
               mPlayer?.setLooping(true)
            }
         }
      }
      return deleted
   }

   /**
    * Resets the old page and shows controls only. Playback for the new page starts when
    * playCurrentVideo is called.
    */
   fun onPageSelected(position: Int) {
      if (position != mCurrentIndex) {
         if (mViewMap.containsKey(mCurrentIndex)) {
            mViewMap[mCurrentIndex]?.reset()

            val pageViews = mViewMap[mCurrentIndex]
            if (pageViews?.videoReady == true) {
               mPlayer?.setLooping(true)
            }
         }

         mIsPositionChanged = true
         mCurrentIndex = position

         showControls()
      }
   }

   /**
    * 播放当前 item 的视频，当前 item 不是视频时交还给直播播放器
    */
   fun playCurrentVideo() {
      // Acts only in interactive mode and only once per page change, because the flag is cleared
      // at the end whatever branch ran.
      if (mIsPositionChanged && mInteractionEnabled) {
         mIsInitVideoView = false
         if (mCurrentIndex >= 0 && mCurrentIndex < (mOwnerInfo?.mediaList?.size ?: 0)) {
            val newPath = mOwnerInfo?.mediaList?.get(mCurrentIndex)
            if (newPath?.mediaType == MediaType.VIDEO) {
               // Clears per-load state, so a new video starts at 0 with a fresh retry allowance
               // and no pending reload from a finished video.
               mRendered = false
               mPlayPos = 0L
               retryCount = 0
               mClickFinished = false

               // The player must leave its old page before it can be added to the new page's root.
               mPlayer?.view.removeFromParent()

               mPlayer?.setLooping(true)

               mPlayer?.setVideoPath(newPath.mediaUrl)

               if (mViewMap.containsKey(mCurrentIndex)) {
                  val pageViews = mViewMap[mCurrentIndex]
                  if (pageViews != null && pageViews.root is RelativeLayout && mPlayer?.view != null && pageViews.videoReady) {
                     (pageViews.root as RelativeLayout).addView(mPlayer?.view, 0, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                  }

                  // When muted, the album video plays silently and the live player may resume.
                  // When unmuted, resumeLivePlayer pauses the live stream.
                  startPlayback()
                  if (mMuted) {
                     pauseLivePlayer()
                  } else {
                     resumeLivePlayer()
                  }
               } else {
                  // 页面尚未创建，等 instantiateItem 时再挂载播放器
                  mIsInitVideoView = true
               }
            } else {
               // For a photo page, audio is handed back to the live player if it is idle and the
               // user is not publishing.
               pauseLivePlayer()
            }
         }
         mIsPositionChanged = false
      }
   }

   /**
    * 暂停当前播放的视频
    */
   fun pauseIfPlaying() {
      // Only the album video is paused. The live player is left as it is.
      if (mCurrentPlaying) {
         pausePlayback()
      }
   }

   /**
    * 停止播放视频并移除播放监听
    */
   fun stopAndRelease() {
      // Clears playback state, stops network watching, detaches the listener and cancels
      // auto-hide. A retry already posted by scheduleRetryAfterError is not cancelled, but it
      // returns early because mCurrentPlaying is now false. The player view is not removed from
      // its page.
      mCurrentPlaying = false
      mRendered = false
      mPlayPos = 0L
      mClickFinished = false
      networkRetryWatcher.stopWatch()

      mPlayer?.setLooping(true)
      mPlayer?.removePlayerListener(this)

      TaskScheduler.mainHandler().removeCallbacks(runHideControls)

      pauseLivePlayer()
   }

   /**
    * The dialog's single entry saves the image at mCurrentIndex, not the view that was pressed. On
    * screen these are normally the same page.
    */
   private var onPhotoLongClick = View.OnLongClickListener {
      val list = ArrayList<BaseDialogModel>()
      list.add(BaseDialogModel(DrawableIds.host_theme_ic_title_bar_download_pressed, "保存图片", 0))

      object : BaseBottomDialog(mContext, list) {
         override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
            dismiss()
            if (mCurrentIndex >= 0 && mCurrentIndex < (mOwnerInfo?.mediaList?.size ?: 0)) {
               // 保存图片
               ImageSaver.getInstance().saveImage(mOwnerInfo?.mediaList?.get(mCurrentIndex)?.mediaUrl ?: "")
            }
         }
      }.show()

      // Returning true consumes the long click.
      true
   }

   private var onPhotoClick = View.OnClickListener {
      mItemClickListener?.onItemPhotoClicked()
   }

   /**
    * In interactive mode, a tap on a video page toggles between pause and play, and a tap on a
    * photo page goes to onItemPhotoClicked. In preview mode every tap reports the tapped item
    * through onItemVideoSelected.
    */
   private fun onItemClick(position: Int, info: RoomAlbumMediaInfo?, @Suppress("UNUSED_PARAMETER") view: View) {
      if (mInteractionEnabled) {
         // 可滑动，暂停或播放视频
         when {
            mViewMap[position]?.videoReady ?: false -> {
               if (mCurrentPlaying) {
                  pausePlayback()
                  pauseLivePlayer()
               } else {
                  mViewMap[position]?.playIcon?.visibility = View.GONE
                  // Set when a non-looping video reached its end. The video is reloaded from
                  // position 0 before playback starts again.
                  if (mClickFinished) {
                     mClickFinished = false
                     reloadVideoView(0L)
                  }

                  startPlayback()
                  if (!mMuted) {
                     resumeLivePlayer()
                  }
               }
            }
            else -> {
               mItemClickListener?.onItemPhotoClicked()
            }
         }
      } else {
         mItemClickListener?.onItemVideoSelected(info)
      }
   }

   /**
    * 切换静音状态，并记录本次选择
    */
   private fun onMuteClicked(muteIcon: ImageView, @Suppress("UNUSED_PARAMETER") view: View) {
      // Unmuting pauses the live player only while the album video is actually playing. Muting
      // always offers the audio back to the live player.
      if (mMuted) {
         mMuted = false
         // 记录上次点击的 静音状态
         LiveMediaPreviewFragment.globalVideoMute = false
         muteIcon.setImageResource(DrawableIds.live_biz_video_unmute)
         mPlayer?.setVolume(100f, 100f)

         if (mPlayer?.isPlaying == true) {
            resumeLivePlayer()
         }
      } else {
         mMuted = true
         // 记录上次点击的 静音状态
         LiveMediaPreviewFragment.globalVideoMute = true
         muteIcon.setImageResource(DrawableIds.live_biz_video_mute)
         mPlayer?.setVolume(0f, 0f)

         pauseLivePlayer()
      }
   }

   /**
    * 相册视频有声播放时调用直播播放器的暂停
    */
   private fun resumeLivePlayer() {
      // Called wherever album audio becomes audible: loading with sound on, tapping to play while
      // unmuted, and unmuting during playback.
      LiveMediaPlayerManager.instance.pausePlay()
   }

   /**
    * 直播播放器未在播放且当前未推流时，恢复直播播放
    */
   private fun pauseLivePlayer() {
      // Called when album audio stops: on mute, on tap-to-pause, on a photo page and in
      // stopAndRelease.
      if (!LiveMediaPlayerManager.instance.isPlaying() && !LiveClientManager.getInstance().attachMicService().isPublish()) {
         LiveMediaPlayerManager.instance.resumePlay()
      }
   }

   /**
    * Controls shown with auto-hide disappear 3000 ms after the last showControls call or seek.
    */
   private val mAutoHideDelayMs = 3000L
   private var mControlsShown = false

   private fun onRetryFromSchedule() {
      retryPlayOnNetworkAvailable()
   }
   private var runHideControls = Runnable { hideControls() }
   /**
    * Set by playCurrentVideo when the current page has no views yet. instantiateItem attaches and
    * starts the player when that page is built.
    */
   private var mIsInitVideoView = false
   /**
    * Set by removeItem, so the rebuilt current page starts playing as soon as instantiateItem
    * creates it.
    */
   private var mIsAutoPlay = false

   /**
    * Hides the play icon even while paused. The mute button keeps its state.
    */
   private fun hideControls() {
      mControlsShown = false
      mViewStatusListener?.onControlsHidden()
      if (mViewMap.containsKey(mCurrentIndex)) {
         val v = mViewMap[mCurrentIndex]
         v?.seekBar?.alpha = 0f
         v?.playIcon?.visibility = View.GONE
         v?.progressText?.visibility = View.GONE
         v?.bottomBg?.visibility = View.GONE
      }
   }

   /**
    * Pending hides are always cancelled first, so at most one is queued. Passing false, as
    * pausePlayback does, keeps the controls on screen while paused.
    */
   private fun showControls(autoHide: Boolean = true) {
      mControlsShown = true
      mViewStatusListener?.onControlsShown()
      if (mViewMap.containsKey(mCurrentIndex) && mInteractionEnabled) {
         val v = mViewMap[mCurrentIndex]
         v?.seekBar?.alpha = 1f
         v?.playIcon?.visibility = if (mCurrentPlaying) View.GONE else View.VISIBLE
         v?.muteButton?.setImageResource(if (mMuted) DrawableIds.live_biz_video_mute else DrawableIds.live_biz_video_unmute)
         v?.bottomBg?.visibility = View.VISIBLE
      }
      TaskScheduler.mainHandler().removeCallbacks(runHideControls)
      if (autoHide && mInteractionEnabled) {
         TaskScheduler.mainHandler().postDelayed(runHideControls, mAutoHideDelayMs)
      }
   }

   /**
    * Re-adds this listener because stopAndRelease removes it, so callbacks come back after a stop.
    */
   private fun startPlayback() {
      mCurrentPlaying = true
      // 开始播放时监听网络变化
      networkRetryWatcher.startWatch()
      mPlayer?.addPlayerListener(this)
      mPlayer?.start()
      showControls()
   }

   private fun pausePlayback() {
      mCurrentPlaying = false
      mPlayer?.pause()
      showControls(false)
   }

   private var retryCount = 0

   /**
    * Returns without scheduling when the limit is reached, the context is gone or the device is
    * offline. Offline recovery is left to the network watcher.
    */
   private fun scheduleRetryAfterError() {
      if (retryCount >= MAX_RETRY_COUNT) return
      val ctx = mContext ?: return
      if (!networkRetryWatcher.isNetworkConnected(ctx)) return
      retryCount++
      Logger.d(TAG, "schedule retry after error, count=$retryCount")
      TaskScheduler.mainHandler().postDelayed(::onRetryFromSchedule, RETRY_DELAY_MS)
   }

   private fun retryPlayOnNetworkAvailable() {
      // A reload is pointless when playback was not wanted or frames are already showing.
      if (!mCurrentPlaying || mRendered) {
         Logger.d(TAG, "retryPlayOnNetworkAvailable: no need, playing=$mCurrentPlaying, rendered=$mRendered")
         return
      }
      val info = mOwnerInfo?.mediaList?.getOrNull(mCurrentIndex)
      if (info?.mediaType != MediaType.VIDEO) {
         Logger.d(TAG, "retryPlayOnNetworkAvailable: current page is not video, skip")
         return
      }
      val now = System.currentTimeMillis()
      // Throttles reloads. For example, a network callback arriving 1000 ms after a scheduled
      // retry ran is dropped.
      if (now - lastRetryTime < RETRY_INTERVAL_MS) return
      lastRetryTime = now
      Logger.d(TAG, "retryPlayOnNetworkAvailable: reload and play, resume=$mPlayPos")
      reloadVideoView(mPlayPos)
      startPlayback()
   }

   /**
    * Reloads the current item's URL from pos. A blank or missing URL leaves the player untouched.
    * The start position is set before the path, and mPlayPos is cleared, so a later reload starts
    * from 0 unless another error records a new position.
    */
   private fun reloadVideoView(pos: Long) {
      val url = mOwnerInfo?.mediaList?.getOrNull(mCurrentIndex)?.mediaUrl
      if (url.isNullOrBlank()) {
         Logger.d(TAG, "reloadVideoView: media url is empty, skip")
         return
      }

      mRendered = false
      mPlayer?.view.removeFromParent()
      mPlayer?.setLooping(true)
      mPlayer?.setVideoStartPosition(pos)
      mPlayer?.setVideoPath(url)
      mPlayPos = 0L
      if (mViewMap.containsKey(mCurrentIndex)) {
         val pageViews = mViewMap[mCurrentIndex]
         if (pageViews != null && pageViews.root is RelativeLayout && mPlayer?.view != null && pageViews.videoReady) {
            (pageViews.root as RelativeLayout).addView(mPlayer?.view, 0, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
         }
      }
   }

   /**
    * Views of one page. Photo pages fill in only root, so every other field stays null for them.
    */
   class PageViews {
      var root: View? = null
      var photo: ImageView? = null
      var playIcon: ImageView? = null
      var seekBar: ScaleableSeekBar? = null
      var progressText: TextView? = null
      var muteButton: ImageView? = null
      var videoReady: Boolean = false

      var bottomBg: View? = null
      var loadingView: View? = null

      /**
       * Only video pages are affected. The cover photo and play icon return, and the seek bar
       * clears, so a page revisited later starts looking unplayed. The player view is not removed
       * here.
       */
      fun reset() {
         if (videoReady) {
            ViewUtils.showViews(photo, playIcon)
            ViewUtils.hideViews(progressText)

            seekBar?.alpha = 0f
            seekBar?.setProgress(0)
         }
      }
   }

}
