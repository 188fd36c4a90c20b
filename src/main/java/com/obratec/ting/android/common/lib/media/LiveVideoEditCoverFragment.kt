/*
 * Lets the user pick a cover frame inside a video's cut range and saves that frame as a JPEG.
 * loadData calls loadMetadata, which reads rotation and size through the shared
 * MediaMetadataRetriever. It then extracts evenly spaced frames on a background thread and posts
 * each one to the main thread, into the thumbnails array shown by the choose view. Dragging the
 * choose view turns its progress into coverTimeMs and seeks a muted, looping player there; after a
 * pause, resume seeks back to that time. The next action grabs the frame at coverTimeMs, writes it
 * to the clip image path, stores the path in the item's edit info and returns the item as finish
 * data.
 */
package com.obratec.ting.android.common.lib.media

import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
import android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION
import android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
import android.media.MediaMetadataRetriever.OPTION_CLOSEST
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.async.TaskScheduler
import app.media4.MediaBizInfo
import app.media4.centerCropSquare
import app.media4.clipImagePath
import app.media4.rotateBitmap
import app.player.api.PlayerEventListener
import app.player.api.PlayerWithListeners
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import app.ui.util.TitleBar
import app.util3.BackgroundExecutor
import com.obratec.ting.android.common.lib.media.data.VideoEditInfo
import com.obratec.ting.android.common.lib.media.data.VideoMediaItem
import com.obratec.ting.android.common.lib.media.view.LiveVideoCoverChooseView
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.player.video.view.XmVideoViewWithControl
import java.io.File
import java.io.FileOutputStream

/**
 * 选择封面页面
 */
class LiveVideoEditCoverFragment private constructor(private val mediaItem: VideoMediaItem, private val fromEdit: Boolean) : BaseFragment2() {
    private var coverContainer: FrameLayout? = null
    private var maskContainer: FrameLayout? = null
    private var mask: ImageView? = null
    private var player: PlayerWithListeners? = null
    /**
     * Shared by the background thumbnail loop and saveCover. Created in init and released and
     * nulled in onDestroy; the thumbnail loop stops at its next null check once this is nulled.
     */
    private var retriever: MediaMetadataRetriever? = null
    /**
     * Filled by loadMetadata; a non-zero value makes each thumbnail pass through rotateBitmap.
     */
    private var rotation = 0
    /**
     * Stored width is capped at IMAGE_SIZE, and height is scaled by the same factor.
     */
    private var width = 0
    private var height = 0
    /**
     * Set on every onPause and consumed once by the next onMyResume.
     */
    private var seekOnResume = false
    private var chooseView: LiveVideoCoverChooseView? = null
    private var chooseContainer: View? = null
    /**
     * One slot per cover. Slots are filled by index on the main thread, and the whole array is
     * handed to chooseView each time, so slots not yet loaded are still null.
     */
    private val thumbnails: Array<Bitmap?> = arrayOfNulls(LiveVideoCoverChooseView.getCoverCount())
    /**
     * Absolute position in the source video in milliseconds; it starts at the cut start, or 0 when
     * there is no edit info.
     */
    private var coverTimeMs: Long = 0

    init {
        // Created at construction so it already exists when loadMetadata and saveCover use it.
        retriever = MediaMetadataRetriever()
        // initPlayer depends on this start value: while it still equals the cut start, the slider
        // is placed at progress 0.
        coverTimeMs = mediaItem.videoEditInfo?.videoCutStartMs ?: 0
    }


    override fun getTitleBarResourceId(): Int {
        return R.id.livecomm_title_bar
    }

    override fun getContainerLayoutId(): Int {
        return R.layout.livecomm_fra_video_edit_cover
    }

    override fun getPageLogicName(): String {
        return "LiveVideoEditCoverFragment"
    }

    override fun initUi(savedInstanceState: Bundle?) {
        setTitle(getStringSafe(R.string.livecomm_video_cover_title))
        coverContainer = findViewById(R.id.livecomm_video_cover_container)
        mask = findViewById(R.id.livecomm_video_cover_mask)
        maskContainer = findViewById(R.id.livecomm_video_cover_mask_container)
        chooseContainer = findViewById(R.id.livecomm_container_video_choose_cover)
        chooseView = findViewById(R.id.livecomm_video_choose_cover)
        initPlayer()
        setupRangeListener()
    }

    override fun isShowPlayButton(): Boolean {
        return false
    }

    override fun loadData() {
        loadMetadata()
    }

    override fun onDestroy() {
        // Releasing and nulling the retriever first lets the background loop stop early; the
        // listener is detached before the player reference is dropped.
        retriever?.release()
        retriever = null
        player?.removePlayerListener(playerListener)
        player?.pause()
        player = null
        super.onDestroy()
    }

    override fun onMyResume() {
        super.onMyResume()
        // Restores the preview to the chosen cover time after the page comes back from a pause.
        if (seekOnResume) {
            player?.seekTo(coverTimeMs)
            seekOnResume = false
        }
    }

    override fun onPause() {
        super.onPause()
        seekOnResume = true
    }

    override fun setTitleBar(titleBar: TitleBar) {
        super.setTitleBar(titleBar)
        // The default back item is replaced by a cancel text action, whose label depends on
        // fromEdit, and a next action that runs saveCover.
        titleBar.removeItem("back")
        val cancelAction = TitleBar.TitleAction(
            "CancelVideoCoverChoose",
            -1,
            if (fromEdit) R.string.livecomm_video_cover_cancel_from_edit else R.string.livecomm_video_cover_cancel,
            0,
            Color.parseColor("#333333"), TextView::class.java
        )
        cancelAction.setTextSize(13)
        titleBar.addAction(cancelAction, View.OnClickListener { finishFragment() })
        val nextAction = TitleBar.TitleAction(
            "VideoCoverChooseNext",
            1,
            R.string.livecomm_video_cover_next,
            0,
            Color.parseColor("#333333"), TextView::class.java
        )
        nextAction.setTextSize(13)
        titleBar.addAction(nextAction, View.OnClickListener { saveCover() })
        titleBar.relayout()
    }

    private fun saveCover() {
        try {
            val context = context ?: return
            MediaBizInfo.log("Media_Cut", "选择封面(${mediaItem.mediaId}): 生成第 ${coverTimeMs}ms 封面")
            // getFrameAtTime takes microseconds, so 2500 ms becomes 2,500,000 us. OPTION_CLOSEST
            // asks for the frame nearest that time rather than the nearest sync frame.
            val coverBitmap: Bitmap? = retriever?.getFrameAtTime(coverTimeMs * 1000, OPTION_CLOSEST)
            // A null frame shows a toast and leaves the page open so the user can pick again.
            if (coverBitmap == null) {
                ToastUtil.showToast("封面生成失败")
                return
            }
            // Writes to the path clipImagePath derives from the media id, at JPEG quality 100.
            val targetFile = File(clipImagePath(context, mediaItem.mediaId))
            FileOutputStream(targetFile).use { fos ->
                coverBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            }
            coverBitmap.recycle()
            // An existing edit info is reused, so its cut range is kept; one is created only when
            // the item has none.
            val editInfo = mediaItem.videoEditInfo ?: VideoEditInfo()
            editInfo.videoCutThumbPath = targetFile.absolutePath
            mediaItem.videoEditInfo = editInfo
            setFinishCallBackData(mediaItem)
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.showToast("封面生成失败")
            finishFragment()
        }
    }

    private fun loadMetadata() {
        val cutStartMs = mediaItem.videoEditInfo?.videoCutStartMs ?: 0
        val cutEndMs = mediaItem.videoEditInfo?.videoCutEndMs ?: 0
        // With no edit info, both ends are 0, so the duration is 0 and every thumbnail comes from
        // time 0.
        val durationMs = cutEndMs - cutStartMs
        var rotation = 0
        var width = 0
        var height = 0
        try {
            retriever?.setDataSource(mediaItem.mediaPath)
            rotation = retriever?.extractMetadata(METADATA_KEY_VIDEO_ROTATION)?.toInt() ?: 0
            width = retriever?.extractMetadata(METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
            height = retriever?.extractMetadata(METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
        } catch (e: Exception) {
            // If metadata reading fails, the values already read are kept and the rest stay 0.
            e.printStackTrace()
        }
        this.rotation = rotation
        this.width = width
        this.height = height
        // cap the width, keeping the aspect ratio
        if (width > IMAGE_SIZE) {
            this.height = (this.height * IMAGE_SIZE / width.toFloat()).toInt()
            this.width = IMAGE_SIZE
        }
        val srcCutStartMs = cutStartMs
        BackgroundExecutor.execute(Runnable {
            try {
                val coverCount = LiveVideoCoverChooseView.getCoverCount()
                for (i in 0 until coverCount) {
                    if (retriever == null) break
                    // Spreads i evenly from the cut start to the cut end inclusive, in
                    // microseconds. For example, with 5 covers and a cut of 1000..5000 ms, i=2
                    // gives (1000 + 0.5*4000)*1000 = 3,000,000 us.
                    val timeMs = (srcCutStartMs + i.toFloat() / (coverCount - 1) * durationMs) * 1000
                    // Each frame is center-cropped to a square whose side is 100dp converted to
                    // pixels.
                    var bitmap: Bitmap? = centerCropSquare(
                        retriever?.getFrameAtTime(timeMs.toLong(), OPTION_CLOSEST),
                        DensityUtils.dp2px(BaseApplication.mAppInstance, 100)
                    )
                    // Rotation is applied after the crop. A null result stops the remaining
                    // thumbnails and closes the page on the main thread.
                    if (this@LiveVideoEditCoverFragment.rotation != 0) {
                        bitmap = rotateBitmap(bitmap, this@LiveVideoEditCoverFragment.rotation)
                        if (bitmap == null) {
                            ToastUtil.showToast("暂不支持此视频")
                            TaskScheduler.postMain(Runnable { finishFragment() })
                            break
                        }
                    }
                    // Covers a frame that could not be read or cropped when no rotation step ran.
                    if (bitmap == null) {
                        ToastUtil.showToast("暂不支持此视频")
                        TaskScheduler.postMain(Runnable { finishFragment() })
                        break
                    }
                    val index = i
                    val finalBitmap = bitmap
                    // Views are only touched on the main thread, so each finished thumbnail is
                    // posted there with its own index.
                    TaskScheduler.postMain(
                        Runnable {
                            showThumbnail(
                                this@LiveVideoEditCoverFragment,
                                index,
                                finalBitmap
                            )
                        })
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtil.showToast("暂不支持此视频")
                finishFragment()
            }
        })
    }

    private fun setupRangeListener() {
        chooseView?.setOnRangeListener(object : LiveVideoCoverChooseView.OnRangeListener {
            // seekProgress is a fraction of the cut range. For example, a cut of 2000..8000 ms at
            // progress 0.25 gives 2000 + 0.25*6000 = 3500 ms.
            override fun onRangeChanged(seekProgress: Float) {
                val cutStartMs = mediaItem.videoEditInfo?.videoCutStartMs ?: 0
                val cutEndMs = mediaItem.videoEditInfo?.videoCutEndMs ?: 0
                val durationMs = cutEndMs - cutStartMs
                coverTimeMs = (cutStartMs + seekProgress * durationMs).toLong()
                MediaBizInfo.log("Media_Cut", "选择封面(${mediaItem.mediaId}): 滑动选择第 ${coverTimeMs}ms")
                // Only seeks the preview; the frame is taken from the retriever when saveCover
                // runs.
                player?.seekTo(coverTimeMs)
            }
        })
    }

    private fun initPlayer() {
        var playerView: View? = null
        try {
            // If construction throws, player stays null and all of the setup below is skipped.
            player = XmVideoViewWithControl(context, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Only a player that is itself a View can be added to the cover container.
        if (player is View) {
            playerView = player as View
        }
        if (playerView != null) {
            coverContainer?.addView(playerView)
            player?.addPlayerListener(playerListener)
            // The mask shows the item's stored thumbnail at its media size above the player; a
            // playback error hides it.
            ImageManager.getInstance(mContext)
                .displayImageWithSize(
                    mask,
                    mediaItem.mediaThumbPath,
                    -1,
                    mediaItem.mediaWidth,
                    mediaItem.mediaHeight
                )
            player?.setLooping(true)
            // The preview is muted and loops so the user can keep scrubbing.
            player?.setVolume(0f, 0f)
            player?.setVideoPath(mediaItem.mediaPath)
            player?.start()
            // Runs only when the cut starts after 0. At this point coverTimeMs still equals the
            // cut start, so the slider progress is (start - start)/duration = 0 and the player
            // seeks to the cut start.
            if (coverTimeMs > 0) {
                val cutStartMs = mediaItem.videoEditInfo?.videoCutStartMs ?: 0
                val cutEndMs = mediaItem.videoEditInfo?.videoCutEndMs ?: 0
                val durationMs = cutEndMs - cutStartMs
                chooseView?.setChooseCoverSeek(((coverTimeMs - cutStartMs) / durationMs.toFloat()))
                MediaBizInfo.log("Media_Cut", "选择封面(${mediaItem.mediaId}): 初始化封面第 ${coverTimeMs}ms")
                player?.seekTo(coverTimeMs)
            }
        }
    }

    /**
     * Only the error callback acts: it pauses playback and hides both mask views. The other
     * callbacks are empty.
     */
    private var playerListener: PlayerEventListener = object : PlayerEventListener {
        override fun onErrorReported(videoSourceUrl: String, renderingSpentMilliSec: Long) {
            player?.pause()
            mask?.let { it.gone() }
            maskContainer?.let { it.gone() }
        }

        override fun onVideoStart(videoSourceUrl: String) {
        }

        override fun onBufferStart(videoSourceUrl: String, duration: Long) {
        }

        override fun onPlayProgress(
            videoSourceUrl: String,
            playedTime: Long,
            duration: Long
        ) {
        }

        override fun onSeekPerformed(
            videoSourceUrl: String,
            playedTime: Long,
            duration: Long
        ) {
        }

        override fun onPausedAt(
            videoSourceUrl: String,
            playedTime: Long,
            duration: Long
        ) {
        }

        override fun onCompletedAt(
            videoSourceUrl: String,
            curPosition: Long,
            duration: Long
        ) {
        }

        override fun onStop(videoSourceUrl: String) {
        }

        override fun onRetry(videoSourceUrl: String) {
        }
    }

    companion object {
        /**
         * Maximum stored width in pixels used by loadMetadata.
         */
        private const val IMAGE_SIZE = 720

        @JvmStatic
        fun newInstance(
            videoData: VideoMediaItem,
            fromEdit: Boolean = false
        ): LiveVideoEditCoverFragment {
            val fragment =
                LiveVideoEditCoverFragment(videoData, fromEdit)
            val bundle = Bundle()
            bundle.putInt("in_anim", -1)
            bundle.putInt("out_anim", -1)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Called on the main thread through postMain. It stores the bitmap at its index and hands
         * the whole array back to chooseView.
         */
        private fun showThumbnail(fragment: LiveVideoEditCoverFragment, i: Int, bitmap: Bitmap?) {
            fragment.thumbnails[i] = bitmap
            fragment.chooseView?.setBitmapArray(fragment.thumbnails)
        }
    }
}
