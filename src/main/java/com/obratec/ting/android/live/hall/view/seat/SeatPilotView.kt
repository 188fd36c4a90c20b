/*
 * Shows a pilot medal icon with a level number, with the icon URL looked up by medalId in
 * PilotIconManager. setData does one of four things: it clears and hides the view on null; it
 * skips when level and medal are unchanged; on a cache miss it hides the view, sets pendingIcon
 * and registers as a listener; otherwise it loads the image. When icons arrive, onIconsUpdated
 * reposts the stored info through setData, and pendingIcon lets that call pass the unchanged
 * check. Detaching from the window unregisters the listener and clears the pending flag.
 */
package com.obratec.ting.android.live.hall.view.seat

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.resources7.LiveViewIds
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.lib.utils.FontUtils
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.common.lib.utils.showView
import com.obratec.ting.android.live.hall.R
import com.obratec.ting.android.live.host.manager.anchorpilot.PilotIconManager
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonNavigationInfo

class SeatPilotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), PilotIconManager.PilotIconListener {

    /**
     * The lazy lookup is safe because init has already inflated the layout before any access.
     */
    private val bgIv: ImageView by lazy { findBgView(this@SeatPilotView) }

    private val levelTv: TextView by lazy { findLevelView(this@SeatPilotView) }

    /**
     * Holds the last info that was shown or is still waiting for its icon. The next setData
     * compares against it.
     */
    private var navigationInfo: CommonNavigationInfo? = null
    /** 图标缓存未命中，等待图标拉取后重新设置数据 */
    private var pendingIcon = false

    init {
        LayoutInflater.from(context).inflate(R.layout.liveent_view_seat_pilot_layout, this, true)
    }


    /**
     * Only acts while an icon is awaited. post queues the reapply on the view's message queue, so
     * setData runs on the UI thread.
     */
    override fun onIconsUpdated() {
        if (pendingIcon && navigationInfo != null) {
            post { reapplyData(this@SeatPilotView) }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Leaving the window stops icon callbacks, so a detached view is not redrawn.
        PilotIconManager.instance.removeListener(this)
        pendingIcon = false
    }

    fun setData(navigationInfo: CommonNavigationInfo?) {
        // Clears both image sources and the text, forgets the info, stops listening and hides the
        // view.
        if (navigationInfo == null) {
            bgIv.setImageBitmap(null)
            bgIv.setImageResource(0)
            this.levelTv.text = ""
            this.navigationInfo = null
            pendingIcon = false
            PilotIconManager.instance.removeListener(this)
            gone()
            return
        }

        // 信息未变更且无待加载图标，跳过重复加载
        if (!pendingIcon &&
            navigationInfo.level == this.navigationInfo?.level &&
            navigationInfo.medalId == this.navigationInfo?.medalId
        ) {
            return
        }

        this.navigationInfo = navigationInfo

        // A null medalId is looked up as -1L.
        val url = PilotIconManager.instance.getIcon2(navigationInfo.medalId ?: -1L)
        // On a cache miss the view stays hidden until onIconsUpdated triggers a retry.
        if (url.isNullOrEmpty()) {
            pendingIcon = true
            PilotIconManager.instance.addListener(this)
            gone()
            return
        }

        showView()
        bgIv.showView()
        levelTv.showView()
        val imageManager = ImageManager.getInstance(context)
        imageManager.displayImageDefault(bgIv, url, 0)

        // A null, zero or negative level shows empty text. Level 5 shows "5".
        if (navigationInfo.level != null && navigationInfo.level!! > 0) {
            this.levelTv.text = navigationInfo.level.toString()
        } else {
            this.levelTv.text = ""
        }
        // The icon is resolved, so waiting and listening stop.
        pendingIcon = false
        PilotIconManager.instance.removeListener(this)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }

    private fun findBgView(seatPilotView: SeatPilotView) =
        seatPilotView.findViewById<ImageView>(LiveViewIds.live_ent_seat_pilot_bg)

    private fun findLevelView(seatPilotView: SeatPilotView) =
        seatPilotView.findViewById<TextView>(LiveViewIds.live_ent_seat_pilot_level)
            .also {
                // The font is applied once, on the first lazy access.
                FontUtils.setTypefaceFromAsset(it, "LiveNumber-Bold.ttf")
            }

    /**
     * Sends the stored info back through setData, which now loads the icon because pendingIcon is
     * still true.
     */
    private fun reapplyData(seatPilotView: SeatPilotView) {
        seatPilotView.setData(seatPilotView.navigationInfo)
    }

}
