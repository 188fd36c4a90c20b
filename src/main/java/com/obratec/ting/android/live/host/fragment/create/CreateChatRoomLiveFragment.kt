/*
 * Builds the screen for creating a chat-room live. initUi reads the source code from the
 * arguments, wires the close button, and sets up a pager whose adapter callback hands background
 * URLs to applyBackground; loadData asks the server for hall authorisation. URLs ending in .mp4
 * are resolved by Mp4BackgroundHelper into a local file that plays in mp4BgView, and a frame from
 * its middle is blurred as the background, while other URLs are shown in bgImageView. Any video
 * failure falls back to a default image whose bitmap ImageCompleteListener blurs. A tag on
 * mp4BgView records the video now shown so that URL is not parsed again, and the image paths clear
 * it.
 */
package com.obratec.ting.android.live.host.fragment.create

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.animation.AlphaAnimation
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.media3.common.util.UnstableApi
import androidx.viewpager.widget.ViewPager
import callback.ResultCallback
import app.resources4.LiveViewIds as DisplayIds
import app.live.res.DrawableIds
import app.live.res.ViewIds
import app.stats2.ToastUtil
import app.util3.BackgroundExecutor
import com.obratec.ting.android.framework.manager.AppFlags
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.view.other.MyViewPager
import com.obratec.ting.android.live.common.lib.utils.BitmapBackgroundUtil
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.common.lib.utils.showView
import com.obratec.ting.android.live.common.lib.utils.mp4background.Mp4BackgroundHelper
import com.obratec.ting.android.live.common.lib.utils.mp4background.Mp4BackgroundView
import com.obratec.ting.android.live.host.R
import com.obratec.ting.android.live.host.adapter.ChatRoomPagerCallback
import com.obratec.ting.android.live.host.adapter.LiveRoomPagerAdapter
import com.obratec.ting.android.zalvidor.ZalviDorManager
import live.request.LiveRoomApi
import video.frame.VideoFrameExtractor
import java.io.File

class CreateChatRoomLiveFragment : BaseFragment2() {

    /**
     * Set from the "source_type" argument in initUi; stays DEFAULT when the fragment has no
     * arguments.
     */
    private var sourceType: SourceType = SourceType.DEFAULT
    private var currentItem: Int = 0

    private var bgImageView: ImageView? = null
    private var mp4BgView: Mp4BackgroundView? = null
    private var enthallTab: TextView? = null
    private var contentPager: MyViewPager? = null
    private var pagerAdapter: LiveRoomPagerAdapter? = null

    private var hallAuth: Boolean? = null
    /**
     * One helper shared by every showMp4Background call, turning a remote mp4 URL into a local
     * file path or an error.
     */
    private var mp4Loader = Mp4BackgroundHelper()

    /**
     * Placeholder resource given to displayImageFitView while the default background image loads.
     */
    private var defaultBgRes: Int = DrawableIds.live_bg_room_default

    companion object {
        @JvmStatic
        @JvmOverloads
        fun newInstance(source: SourceType): CreateChatRoomLiveFragment {
            val fragment = CreateChatRoomLiveFragment()
            val args = Bundle().apply {
                putInt("source_type", source.code)
            }
            fragment.arguments = args
            return fragment
        }
    }

    @SuppressLint("StaticFieldLeak")
    private fun loadVideoFrameBackground(videoPath: String, frameTimeUs: Long) {
        object : BackgroundExecutor<Unit, Unit, Unit>() {

            @UnstableApi
            override fun doInBackground(vararg params: Unit) {
                val extractor = VideoFrameExtractor(mContext)
                val frame: Bitmap? = extractor.extractFrame(videoPath, frameTimeUs)
                ImageManager.getInstance(mContext)
                    .putMemoryCache(videoPath, frame)
            }

            override fun onPostExecute(result: Unit) {
                super.onPostExecute(result)
                ImageManager.getInstance(mContext)
                    .downloadImageToListener(videoPath) { _, bitmap ->
                        BitmapBackgroundUtil.applyBlurBackground(
                            mContext,
                            bitmap
                        )
                    }
            }
        }.execute()
    }

    enum class SourceType(val code: Int) {
        DEFAULT(0),
        LIVE_MAIN(1),
        HOST_MINE_TAB(2)
    }

    /**
     * Unknown codes, for example 5 or a missing argument's default 0, all map to DEFAULT.
     */
    private fun sourceTypeOf(code: Int): SourceType =
        when (code) {
            SourceType.LIVE_MAIN.code -> SourceType.LIVE_MAIN
            SourceType.HOST_MINE_TAB.code -> SourceType.HOST_MINE_TAB
            else -> SourceType.DEFAULT
        }

    /**
     * Clears the mp4 tag so that a later video URL, even the earlier one, is parsed again rather
     * than skipped by the check in showMp4Background.
     */
    private fun showImageBackground(bgUrl: String) {
        mp4BgView?.gone()
        mp4BgView?.setTag(DisplayIds.live_display_ent_room_background_mp4, "")
        ImageManager.getInstance(mContext).displayImageDefault(bgImageView, bgUrl, -1)
    }

    private fun applyBackground(bgUrl: String) {
        // Returns when the image view is missing or detached, since the safe call yields null in
        // both cases.
        if (bgImageView?.parent == null) return
        when {
            // For example "room/bg.mp4" goes to the video path, while "room/bg.webp" or a blank
            // string goes to the image path.
            !bgUrl.isBlank() && bgUrl.endsWith(".mp4") -> showMp4Background(bgUrl)
            else -> showImageBackground(bgUrl)
        }
    }

    private fun showMp4Background(url: String) {
        val tag = mp4BgView?.getTag(DisplayIds.live_display_ent_room_background_mp4)
        // The tag matches only after a successful parse of the same URL, so the running video is
        // left as it is.
        if (tag is String && !tag.isBlank() && tag == url) {
            return
        }

        mp4Loader.parse(url, object : ResultCallback<String?> {
            override fun onSuccess(data: String?) {
                // A null or blank path, or a file that does not exist, cannot be played, so the
                // default image is shown instead.
                if (data.isNullOrBlank() || !File(data).exists()) {
                    showDefaultBackground()
                    return
                }

                mp4BgView?.showView()
                startFadeIn()
                // The tag is set only after the file is confirmed, so a failed parse leaves the
                // URL open to a retry.
                mp4BgView?.setTag(DisplayIds.live_display_ent_room_background_mp4, url)
                mp4BgView?.setMediaPlayer(data)

                mp4BgView?.setMediaPlayerOnErrorListener {
                    showDefaultBackground()
                }

                // The duration is multiplied by 1000 and then halved. A duration of 8000 gives
                // 4,000,000, and a null view gives 0, which is the first frame.
                mp4BgView?.setMediaOnPreparedListener {
                    // Frame from the middle of the video, in microseconds
                    loadVideoFrameBackground(data,
                        (((mp4BgView?.duration ?: 0) * 1000 / 2).toLong()))
                }
            }

            // Parse errors end in the same default image as playback errors.
            override fun onError(code: Int, message: String?) {
                showDefaultBackground()
            }
        })
    }

    /**
     * Clears both views' tags before loading, so no earlier URL is taken as already shown;
     * ImageCompleteListener blurs the loaded bitmap.
     */
    private fun showDefaultBackground() {
        val defaultUrl = "https://cdn.example/storages/room/default_bg.webp"

        mp4BgView?.gone()
        mp4BgView?.setTag(DisplayIds.live_display_ent_room_background_mp4, "")
        bgImageView?.setTag(DisplayIds.live_display_ent_room_background, "")

        ImageManager.getInstance(context).displayImageFitView(
            bgImageView,
            defaultUrl,
            defaultBgRes,
            ImageCompleteListener()
        )
    }

    /**
     * Fades the video view from transparent to opaque over 400 ms, slowing toward the end, just as
     * it is made visible.
     */
    private fun startFadeIn() {
        mp4BgView?.apply {
            val animation = AlphaAnimation(0f, 1f).apply {
                duration = 400
                interpolator = DecelerateInterpolator()
            }
            startAnimation(animation)
        }
    }

    /**
     * Stores the answer in hallAuth. Any answer but true, null included, shows the same toast, and
     * a request error resets hallAuth to null before showing it.
     */
    private fun loadHallAuth() {
        LiveRoomApi.getHallAuth(object : ResultCallback<Boolean?> {
            override fun onSuccess(hasAuth: Boolean?) {
                hallAuth = hasAuth
                if (hallAuth != true) {
                    ToastUtil.showToast("娱乐派对目前仅部分开放")
                }
            }

            override fun onError(code: Int, message: String?) {
                hallAuth = null
                ToastUtil.showToast("娱乐派对目前仅部分开放")
            }
        })
    }

    override fun getContainerLayoutId(): Int = R.layout.drabevan_fra_chat_room_live_create

    override fun getPageLogicName(): String = "CreateChatRoomLiveFragment"

    override fun initUi(savedInstanceState: Bundle?) {
        // Without arguments, sourceType keeps its default.
        arguments?.let { args ->
            sourceType = sourceTypeOf(args.getInt(
                "source_type",
                SourceType.DEFAULT.code
            ))
            currentItem = 0
        }

        bgImageView = findViewById(ViewIds.live_iv_room_bg) as ImageView?
        mp4BgView = findViewById(ViewIds.live_mp4_view_bg) as Mp4BackgroundView?
        enthallTab = findViewById(ViewIds.live_tab_enthall) as TextView?

        findViewById<android.view.View>(ViewIds.live_btn_close)
            ?.setOnClickListener {
                finish()
            }

        contentPager = findViewById(ViewIds.live_vp_content) as MyViewPager?
        contentPager?.apply {
            setCanSlide(false)
            // The adapter's callback delivers a background URL, applied only while canUpdateUi()
            // returns true, so a callback that arrives late does not touch the views.
            pagerAdapter = LiveRoomPagerAdapter(
                childFragmentManager,
                ChatRoomPagerCallback {
                    if (canUpdateUi()) {
                        applyBackground(it!!)
                    }
                }
            )

            setAdapter(pagerAdapter)

            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Falls back to a fixed label when the adapter gives no title, then sends a
                    // click trace with the page name and tab name.
                    val title = pagerAdapter?.getPageTitle(position)?.toString() ?: "娱乐派对"
                    ZalviDorManager.TraceBuilder()
                        .click(40843)
                        .put("currPage", "entertainmentStartLive")
                        .put("tabName", title)
                        .createTrace()
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })
        }

        if (currentItem > 0) {
            contentPager?.setCurrentItem(currentItem, false)
        }
    }

    override fun isShowPlayButton(): Boolean = false

    override fun loadData() {
        loadHallAuth()
    }

    override fun onMyResume() {
        super.onMyResume()
        // The window style call is passed through doAfterAnimation rather than run directly on
        // resume.
        doAfterAnimation {
            AppFlags.applyWindowStyle(window, false)
        }
    }
}
