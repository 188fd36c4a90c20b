/*
 * Chooses and shows a live room's background: either an mp4 video played in a lazily created view
 * inside the host container, or an image loaded through the BackgroundHost component.
 * showNormalBackground is the entry point. It prefers the room's dynamic background url, falls
 * back to the normal one, and picks the video or image path by extension. When the host already
 * holds a RoomBackgroundView showing the same url, that view is moved into the container instead
 * of loading again. The mp4 view's tag records which url it is bound to, so parse callbacks that
 * finish late can tell they are stale. Display mode 1 with a dynamicUrl overrides the normal
 * background with an image until another mode restores it.
 */
package live.room.background

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import callback.ResultCallback
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail
import com.obratec.ting.android.live.common.lib.utils.ScreenUtil
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.common.lib.utils.mp4background.Mp4BackgroundHelper
import com.obratec.ting.android.live.common.lib.utils.mp4background.Mp4BackgroundView
import com.obratec.ting.android.live.host.R
import com.obratec.ting.android.live.host.components.RoomDataComponent
import com.obratec.ting.android.live.host.view.RoomBackgroundView
import com.obratec.ting.android.xmutil.Logger
import app.config3.SchemeConfig
import app.live.debug.DebugManager
import app.media4.MediaBizInfo
import app.live.res.ColorIds
import app.live.res.ViewIds
import app.live.roombackground.RoomBackgroundCache
import app.async.TaskScheduler
import text.StringUtils
import app.stats2.ToastUtil
import app.stats2.UrlUtil
import java.io.File

class RoomBackgroundComponent : RoomDataComponent<BaseRoomDetail>(), BackgroundControl {
    /**
     * Created lazily by createMp4View on first video use and never removed here; switching away
     * from video only hides it and resets its tag.
     */
    private var mp4View: Mp4BackgroundView? = null
    private var mp4Loader: Mp4BackgroundHelper? = null
    /**
     * The host-provided RoomBackgroundView this component last attached into the container;
     * releaseImgBackground hands it back to its previous parent and forgets it.
     */
    private var roomBackgroundView: RoomBackgroundView? = null
    private var maskDrawable: ColorDrawable? = null
    /**
     * True while mode 1 is showing dynamicUrl; it suppresses showDefaultBackground and makes image
     * loads pass false as the third loadBackground argument.
     */
    private var dynamicBgShowing = false
    /**
     * Set from outside, cleared by showDefaultBackground, and used only by the mode 1 branch of
     * applyMode.
     */
    private var dynamicUrl: String? = ""
    private var displayMode = 0

    override fun setDynamicUrl(url: String?) {
        dynamicUrl = url
    }

    override fun setDisplayMode(mode: Int) {
        displayMode = mode
        // Applied at once, so setting mode 1 again re-runs that branch and reloads dynamicUrl.
        applyMode()
    }

    override fun setHostData(hostData: BaseRoomDetail) {
        super.setHostData(hostData)
        if (SchemeConfig.debugMode) {
            Log.i("qmc_19", " RoomBackgroundComponent bindData ")
        }
    }

    override fun showPlaceholder(res: Int) {
        // Hides the video and resets its tag so a pending parse result for it is dropped, then
        // hands the resource to the host.
        clearMp4Background()
        getComponent(BackgroundHost::class.java)?.setPlaceholderRes(res)
    }

    override fun onSwitchRoom2(newRoomId: Long, newArgs: Bundle?) {
        super.onSwitchRoom2(newRoomId, newArgs)
        // Resetting the mp4 tag first makes showNormalBackground parse again even when the new
        // room uses the same video url.
        clearMp4Background()
        showNormalBackground()
        releaseImgBackground()
    }

    override fun showNormalBackground() {
        if (!canUpdateUi()) return
        prepareAnimPlay()
        if (SchemeConfig.debugMode) {
            Log.i("qmc_19", " showNormalBackground 0 $liveDetail")
        }
        if (liveDetail == null) {
            showDefaultBackground()
            return
        }
        var bgUrl = liveDetail?.roomDynamicBackgroundUrl
        if (SchemeConfig.debugMode) {
            Log.i("qmc_19", " showNormalBackground 1 $bgUrl")
        }
        // A dynamic url whose extension matches mp4 wins outright, and only on this branch is the
        // normal url recorded in RoomBackgroundCache. Example: dynamic "x.mp4" with normal "y.jpg"
        // caches y.jpg and plays x.mp4.
        if (!TextUtils.isEmpty(bgUrl) && StringUtils.matches(UrlUtil.getExtension(bgUrl), "mp4", true)) {
            if (SchemeConfig.debugMode) {
                Log.i("qmc_19", " handleImgBackground 2 $bgUrl")
            }
            liveDetail?.let { detail ->
                RoomBackgroundCache.onRoomBackgroundChanged(
                    roomBizType,
                    roomId,
                    detail.roomNormalBackgroundUrl
                )
            }
            handleMp4Background(bgUrl)
            return
        }
        // A non-mp4 dynamic url is kept and shown as an image; only an empty one falls back to
        // roomNormalBackgroundUrl. Example: empty dynamic with normal "y.mp4" plays y.mp4 without
        // the cache update.
        if (TextUtils.isEmpty(bgUrl)) {
            bgUrl = liveDetail?.roomNormalBackgroundUrl
        }
        if (SchemeConfig.debugMode) {
            Log.i("qmc_19", " handleImgBackground 3 $bgUrl")
        }
        if (!TextUtils.isEmpty(bgUrl) && StringUtils.matches(UrlUtil.getExtension(bgUrl), "mp4", true)) {
            if (SchemeConfig.debugMode) {
                Log.i("qmc_19", " handleImgBackground 4 $bgUrl")
            }
            handleMp4Background(bgUrl)
        } else if (TextUtils.isEmpty(bgUrl)) {
            if (SchemeConfig.debugMode) {
                Log.i("qmc_19", " handleImgBackground 6 $bgUrl")
            }
            // Reached when both the dynamic and the normal url are empty.
            showDefaultBackground()
        } else {
            handleImgBackground(bgUrl)
            if (SchemeConfig.debugMode) {
                Log.i("qmc_19", " handleImgBackground 5 $bgUrl")
            }
        }
    }

    override fun onOrientationChanged2(orientation: Int, isSameOrientation: Boolean) {
        super.onOrientationChanged2(orientation, isSameOrientation)
        var container: ViewGroup? = null
        // The !! throws when no BackgroundHost is registered; the catch leaves container null, so
        // both color calls below are skipped.
        try {
            container = getComponent(BackgroundHost::class.java)!!.container
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (isLandscape) {
            val c: Int = ContextCompat.getColor(activityContext!!, ColorIds.host_color_131313)
            container?.setBackgroundColor(c)
        } else {
            container?.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    private fun handleImgBackground(url: String?) {
        if (SchemeConfig.debugMode) {
            Log.i("qmc_19", " handleImgBackground $url")
        }
        // Same reuse check as handleMp4Background but keyed on currentBgImage: a matching host
        // view is attached as it is and nothing is loaded.
        val rbv = getComponent(BackgroundHost::class.java)!!.backgroundView
        if (rbv != null) {
            Logger.d("Live_Component", "handleMp4Background 有首页过来的背景，直接复用")
            if (rbv.currentBgImage == url) {
                Logger.e("qmc_test33", "复用首页动态背景，不再加载相同动态视频")
                attachImageBackground(rbv)
                return
            } else {
                Logger.e("qmc_test33", "动态背景恢复至首页，展示新的背景")
                if (SchemeConfig.debugMode && DebugManager.isKeyChecked(
                        "显示房间背景提示",
                        "background"
                    )
                ) {
                    ToastUtil.showToast("动态背景恢复至首页，展示新的背景")
                }
                // A non-matching host view goes back to its previous parent only after two
                // seconds, while the new image starts loading at once.
                TaskScheduler.postMainDelayed({
                    releaseBackgroundView(rbv)
                }, 2 * 1000L)
                // The field, which may differ from rbv, loses its interceptRoomDisplay flag and is
                // forgotten, so releaseImgBackground won't move it again.
                roomBackgroundView?.interceptRoomDisplay = false
                roomBackgroundView = null
            }
        }
        showImgBackground(url, true)
    }

    private fun showImgBackground(bgUrl: String?, isNeedNetLoadPic: Boolean) {
        // Hides any video, clears the placeholder, then asks the host to load; the third argument
        // is false only while the mode 1 dynamic image is shown.
        clearMp4Background()
        val bho = getComponent(BackgroundHost::class.java)
        bho!!.setPlaceholderRes(0)
        bho!!.loadBackground(bgUrl, isNeedNetLoadPic, !dynamicBgShowing)
    }

    private fun attachImageBackground(v: RoomBackgroundView) {
        // Recorded before attaching so onDetachRoom and onSwitchRoom2 can hand the view back
        // through releaseImgBackground.
        roomBackgroundView = v
        val container: ViewGroup? = getComponent(BackgroundHost::class.java)!!.container
        container?.let {
            // Skips reparenting when the view is already a child of the container.
            if (v.parent != it) {
                val lp = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                val tag: String = it.context.getString(R.string.live_tag_default_background)
                val defaultBg: View? = it.findViewWithTag(tag)
                v.setKeepMp4WhenDetach(true)
                ScreenUtil.removeFromParent(v)
                // Stacks the view directly above the child tagged as the default background, or at
                // index 0 (bottom of the container) when that child is absent.
                if (defaultBg != null) {
                    val index: Int = it.indexOfChild(defaultBg)
                    it.addView(v, index + 1, lp)
                } else {
                    it.addView(v, 0, lp)
                }
            }
        }
    }

    private fun handleMp4Background(mp4BgUrl: String?) {
        val rbv: RoomBackgroundView? = getComponent(BackgroundHost::class.java)!!.backgroundView
        if (rbv != null) {
            Logger.d("Live_Component", "handleMp4Background 有首页过来的背景，直接复用")

            // A matching video url means the carried-in view already plays it, so it is attached
            // and no parse happens. Any other url sends it back to its previous parent at once,
            // not after the image path's two second delay.
            if (rbv.currentMp4Url == mp4BgUrl) {
                if (SchemeConfig.debugMode && DebugManager.isKeyChecked(
                        "显示房间背景提示",
                        "background"
                    )
                ) {
                    ToastUtil.showToast("复用首页动态背景，不再加载相同动态视频")
                }
                Logger.e("qmc_test33", "复用首页动态背景，不再加载相同动态视频")
                attachImageBackground(rbv)
                return
            } else {
                Logger.e("qmc_test33", "动态背景恢复至首页，展示新的背景")
                if (SchemeConfig.debugMode && DebugManager.isKeyChecked(
                        "显示房间背景提示",
                        "background"
                    )
                ) {
                    ToastUtil.showToast("动态背景恢复至首页，展示新的背景")
                }
                rbv.backToLastParent()
                roomBackgroundView = null
            }
        }
        if (mp4View == null) {
            createMp4View()
        }
        val tag: Any? = mp4View!!.getTag(mp4BackgroundTagKey)
        // The tag holds the url this view is bound to; an equal tag means the same video is
        // already loaded or loading, so nothing is redone. Example: two calls with "a.mp4" parse
        // once, and a later "b.mp4" retags and parses again.
        if (tag == null || tag !is String || !TextUtils.equals(mp4BgUrl, tag)) {
            mp4View?.setTag(mp4BackgroundTagKey, mp4BgUrl)
            mp4Loader?.parse(mp4BgUrl, object : ResultCallback<String?> {
                override fun onSuccess(path: String?) {
                    // Stale-result guard: if the UI is gone, or clearMp4Background or a newer url
                    // changed the tag while parsing, this result is discarded.
                    if (!canUpdateUi() || mp4View == null) {
                        return
                    }
                    if (mp4View?.getTag(mp4BackgroundTagKey) == null || mp4View?.getTag(
                            mp4BackgroundTagKey
                        ) != mp4BgUrl
                    ) {
                        return
                    }
                    // An empty path or a missing local file is treated like a load failure and
                    // falls back through showMp4Error.
                    if (TextUtils.isEmpty(path) || !File(path).exists()) {
                        showMp4Error(mp4BgUrl)
                        return
                    }
                    ViewUtils.showViews(mp4View)
                    // Without a cover the view fades in at once; with a cover showing, the fade is
                    // skipped and the host is notified when playback starts.
                    if (!getComponent(BackgroundHost::class.java)!!.isCoverShowing()) {
                        startFadeInAnimation()
                    } else {
                        mp4View?.setMediaPlayerStartListener {
                            getComponent(BackgroundHost::class.java)!!.onVideoStarted()
                        }
                    }
                    mp4View?.setTag(mp4BackgroundTagKey, mp4BgUrl)
                    mp4View?.setMediaPlayer(path)
                    mp4View?.setMediaPlayerOnErrorListener {
                        showMp4Error(mp4BgUrl)
                    }
                    mp4View?.setMediaOnPreparedListener { }
                }

                override fun onError(code: Int, message: String) {
                    showMp4Error(mp4BgUrl)
                }
            })
            // The mask is applied once per view, and later calls reuse the cached ColorDrawable.
            if (mp4View?.foreground == null) {
                applyForegroundMask()
            }
        }
    }

    private fun createMp4View() {
        val container: ViewGroup? = getComponent(BackgroundHost::class.java)!!.container
        container?.let {
            // mp4View and mp4Loader are only created when the host has a container.
            mp4View = Mp4BackgroundView(activityContext!!)
            val lp = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            val index: Int = it.indexOfChild(
                it.findViewWithTag(
                    it.context.getString(
                        R.string.live_tag_default_background
                    ) as Any?
                )
            )
            // Same stacking rule as attachImageBackground: directly above the default background
            // child, else at the bottom.
            if (index >= 0) {
                it.addView(mp4View, index + 1, lp)
            } else {
                it.addView(mp4View, 0, lp)
            }
            mp4Loader = Mp4BackgroundHelper()
        }
    }

    private fun applyForegroundMask() {
        if (maskDrawable == null) {
            maskDrawable =
                ColorDrawable(ContextCompat.getColor(activityContext!!, ColorIds.live_color_000000_66))
        }
        // Leaves any foreground already set in place.
        if (mp4View?.foreground == null) {
            mp4View?.foreground = maskDrawable
        }
    }

    private fun clearMp4Background() {
        mp4View?.let {
            ViewUtils.hideViews(it)
            // Resetting the tag makes an in-flight parse callback for the old url discard its
            // result, and forces the next handleMp4Background to parse again.
            it.setTag(mp4BackgroundTagKey, "")
        }
    }

    private fun releaseImgBackground() {
        // Only acts on a view this component attached; clearing the field makes a second call do
        // nothing.
        roomBackgroundView?.let {
            it.backToLastParent()
            roomBackgroundView = null
        }
    }

    private fun startFadeInAnimation() {
        val animation: Animation = AlphaAnimation(0f, 1f)
        // 400 ms fade from transparent to opaque with a decelerating curve.
        animation.duration = 400
        animation.interpolator = DecelerateInterpolator()
        mp4View?.startAnimation(animation)
    }

    private fun showDefaultBackground() {
        clearMp4Background()
        // After this reset, a later switch to mode 1 shows nothing until setDynamicUrl is called
        // again.
        dynamicUrl = ""
        // While mode 1 is showing dynamicUrl, the host's current image is left untouched;
        // otherwise the host loads with a null url.
        if (!dynamicBgShowing) {
            val h = getComponent(BackgroundHost::class.java)
            h?.setPlaceholderRes(0)
            h?.loadBackground(null, true, true)
        }
    }

    override fun onDetachRoom() {
        // Only the carried-in view is returned; mp4View stays in the container.
        super.onDetachRoom()
        releaseImgBackground()
    }

    private fun showMp4Error(bgUrl: String?) {
        clearMp4Background()
        // Falls back to roomNormalBackgroundUrl through the image path, or to the default
        // background when it is empty. The failure is then logged to file under the Media_Load
        // module, with fixed text standing in for any missing field.
        val imgUrl = liveDetail?.roomNormalBackgroundUrl
        if (!TextUtils.isEmpty(imgUrl)) {
            handleImgBackground(imgUrl)
        } else {
            showDefaultBackground()
        }
        MediaBizInfo.logToFileWithModule(
            "RoomBackgroundComponent showMp4BackgroundError roomId: " +
                    (liveDetail?.roomId ?: "无RoomId") +
                    " , uid: " + (liveDetail?.hostUid ?: "无uid") +
                    ", dynamicBg: " + (bgUrl ?: "无dynamicBg") + " ",
            "Media_Load"
        )
    }

    private fun applyMode() {
        // Mode 1 with an empty dynamicUrl changes nothing; otherwise the dynamic image loads with
        // false as the second loadBackground argument.
        if (displayMode == 1) {
            if (!TextUtils.isEmpty(dynamicUrl)) {
                dynamicBgShowing = true
                showImgBackground(dynamicUrl, false)
            }
        } else {
            // The flag is cleared before showNormalBackground, so showDefaultBackground is not
            // suppressed and image loads pass true as the third argument.
            if (dynamicBgShowing) {
                dynamicBgShowing = false
                showNormalBackground()
            }
        }
    }

    private fun releaseBackgroundView(rbv: RoomBackgroundView) {
        // Run by the delayed task in handleImgBackground.
        rbv.backToLastParent()
    }

    companion object {
        // view tag key holding the mp4 url the mp4 view is bound to
        val mp4BackgroundTagKey = ViewIds.live_display_chat_room_background_mp4
    }
}
