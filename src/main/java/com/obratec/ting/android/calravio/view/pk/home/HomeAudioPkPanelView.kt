/*
 * Shows the two sides of an audio PK on the home feed: the host on the left and the matched user
 * on the right, each in a HomeAudioPkUserView, driven through the PkControl calls. setHostInfo
 * records the host's background URL and starts a download. The download callback blurs the bitmap
 * on the UI thread, and setBlurBg then stores the result. refreshPanel shows either that blurred
 * image or the default panel background. Volume updates go to both user views, and each view
 * filters them by uid.
 */
package com.obratec.ting.android.calravio.view.pk.home

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.view.RatioCornerRelativeLayout as RatioRelativeLayout
import com.obratec.ting.android.live.R
import com.obratec.ting.android.live.common.view.widget.LiveDefaultSoundWaveView
import drawable.CachedBitmap
import app.live.ids2.DrawableIds
import app.resources4.LiveViewIds
import app.live.pk.PkControl
import app.live.ids2.DrawableIds as PanelDrawableIds
import app.room.user.SeatUser
import app.listview.TraceLogger
import app.stats2.BitmapEffects
import app.stats2.DensityUtils
import app.ui.util.ViewUtils

class HomeAudioPkPanelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RatioRelativeLayout(context, attrs), PkControl {


    /**
     * left is filled by setHostInfo and right by setMatchUserInfo; these stay null if the inflated
     * layout lacks the ids.
     */
    var left: HomeAudioPkUserView?
    var right: HomeAudioPkUserView?
    var pkTypeIcon: ImageView?
    var mPkPanelBg: View?
    var mPkPanelBlurBg: ImageView?   // 有照片才展示的背景

    var mBlurDrawable: Drawable? = null
    /**
     * Background URL of the current host; a finished download is applied only while its URL still
     * equals this value, and reset nulls it so any pending result is dropped.
     */
    private var mBgUrl: String? = null
    /**
     * Holds -1 until setPkMode first stores a mode.
     */
    var currentMode = -1

    init {
        val v = LayoutInflater.from(context).inflate(R.layout.live_layout_home_audio_pk_panel, this, true)
        left = v.findViewById(LiveViewIds.live_pk_left_user)
        right = v.findViewById(LiveViewIds.live_pk_right_user)
        pkTypeIcon = v.findViewById(LiveViewIds.live_pk_icon)
        mPkPanelBg = v.findViewById(LiveViewIds.live_pk_bg)
        mPkPanelBlurBg = v.findViewById(LiveViewIds.live_pk_bg_blur)

        // Only the right wave is recolored, so the left keeps the widget's default color.
        right?.sound?.setWaveColor(LiveDefaultSoundWaveView.WaveColor.BLUE)

    }

    private fun loadBlurBg(bgUrl: String) {
        ImageManager
            .getInstance(BaseApplication.getMyApplicationContext())
            .downloadImageToListener(bgUrl) { url, bitmap ->
                if (bitmap == null) {
                    // Without a bitmap nothing changes and the current background stays.
                    return@downloadImageToListener
                }
                TraceLogger.log("背景图测试-", "loadBlurImg-下载完成")
                // Blurring and view updates are queued onto the view's UI thread with post.
                post {
                    // Drops stale results: if host A's URL a is still downloading when host B sets
                    // URL b, a's bitmap arrives, fails this check and is discarded.
                    if (bgUrl != mBgUrl) {
                        return@post
                    }
                    // A null blur result leaves the current background in place.
                    var blurBitmap: Bitmap? = BitmapEffects.blur(context, bitmap, 15, 45)
                    if (blurBitmap == null) {
                        TraceLogger.log("背景图测试-", " setPanelBlurBitmap mPkPanelView.post, blurBitmap==nul")
                        return@post
                    }
                    // The 16dp argument becomes pixels first, for example 48 px at density 3.
                    setBlurBg(CachedBitmap(
                        blurBitmap,
                        DensityUtils.dpToPx(context, 16F).toFloat(),
                        0,
                        0,
                        false
                    ))
                    TraceLogger.log("背景图测试-", "图片设置成功")
                }

            }

    }

    /**
     * Both sides receive every update and ignore any uid that is not their own, so only the
     * matching side reacts.
     */
    override fun setVolume(uid: Long, volume: Double) {
        left?.updateVolume(uid, volume)
        right?.updateVolume(uid, volume)
    }

    fun setBlurBg(blurDrawable: Drawable?) {
        this.mBlurDrawable = blurDrawable
        refreshPanel()
    }

    private fun refreshPanel() {
        // The return inside let leaves refreshPanel, so the fallback below runs only when no
        // blurred drawable is set.
        mBlurDrawable?.let {
            mPkPanelBlurBg?.setImageDrawable(it)
            mPkPanelBlurBg?.visibility = View.VISIBLE
            mPkPanelBg?.visibility = View.INVISIBLE
            return
        }

        // With no blur, the plain panel background resource is applied and shown instead.
        mPkPanelBlurBg?.visibility = View.INVISIBLE
        mPkPanelBg?.setBackgroundResource(PanelDrawableIds.live_bg_pk_panel)
        mPkPanelBg?.visibility = View.VISIBLE
    }

    // Intercept every touch so the child views never handle it
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

    override fun reset() {
        // Clearing mBgUrl also makes any download still in flight fail the URL check in
        // loadBlurBg.
        mBlurDrawable = null
        mBgUrl = null
        mPkPanelBlurBg?.visibility = View.INVISIBLE
    }

    override fun setHostInfo(user: SeatUser) {
        left?.hideNick()
        left?.setUserInfo(user.uid, user.name, user.avatarUrl)
        // Stored even when null or empty, so an earlier host's pending download is still discarded
        // when the new host has no background.
        mBgUrl = user.getbgImageUrl()
        if (!user.getbgImageUrl().isNullOrEmpty()){
            loadBlurBg(user.getbgImageUrl()!!)
        }
    }

    override fun setMatchUserInfo(user: SeatUser) {
        right?.hideNick()
        right?.setUserInfo(user.uid, user.name, user.avatarUrl)
    }

    override fun setPkMode(mode: Int) {
        // The same icon is shown for every mode; mode only goes into currentMode.
        ViewUtils.setVisibilityAll(View.VISIBLE,pkTypeIcon)
        pkTypeIcon?.setImageResource(DrawableIds.live_home_feed_pk_icon)
        currentMode = mode
    }
}
