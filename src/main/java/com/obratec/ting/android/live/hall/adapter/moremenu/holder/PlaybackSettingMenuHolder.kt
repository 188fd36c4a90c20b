/*
 * Renders one more-menu item (icon from a URL or a drawable id, title, optional title colour) and
 * lays a countdown from GardeNiaManager's terminate timer over the icon. bind fills the row and
 * syncs the countdown once. After that, countdownListener keeps it current for as long as it is
 * registered with the manager, which is between attach and detach. updateClipAndCountdown is the
 * single place that switches the clip and the countdown's visibility, and both bind and the
 * listener go through it.
 */
package com.obratec.ting.android.live.hall.adapter.moremenu.holder

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.gardenia.GardeNiaManager
import app.live.playback.TimeFormat
import app.resources2.ViewIds
import com.obratec.ting.android.framework.adapter.HolderAdapter
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.entity.MoreActionItem
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.common.lib.utils.showView
import com.obratec.ting.android.live.common.view.LiveClipViewGroup

/**
 * The playback-setting row of the PGC room's more-menu grid: it shows the live-terminate countdown
 * over a clipped icon and updates it every tick while the row is attached.
 */
class PlaybackSettingMenuHolder(view: View) : HolderAdapter.ViewHolder() {
    private val rootView: View? = view.findViewById(ViewIds.livecomm_item_view)
    private val clipGroup: LiveClipViewGroup? = view.findViewById(ViewIds.livecomm_clip_group)
    private val iconView: ImageView? = view.findViewById(ViewIds.livecomm_img)
    private val countdownView: TextView? = view.findViewById(ViewIds.livecomm_countdown)
    private val titleView: TextView? = view.findViewById(ViewIds.livecomm_title)

    /**
     * Both callbacks re-check visibility, but only onTick rewrites the text, and it uses the
     * seconds passed in. onTerminate leaves the last text in place and just hides it or shows it.
     */
    private val countdownListener = object : GardeNiaManager.TerminateListener {
        override fun onTick(leftSeconds: Int) {
            updateClipAndCountdown()
            countdownView?.text = TimeFormat.formatDuration(leftSeconds)
        }

        override fun onTerminate() {
            updateClipAndCountdown()
        }
    }

    init {
        // Ticks are received only while the row is attached to the window.
        rootView?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                GardeNiaManager.addListener(countdownListener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                GardeNiaManager.removeListener(countdownListener)
            }
        })
    }

    /**
     * Any state other than running with time left takes the else branch. For example, running with
     * 0 seconds left, or not running with 30 seconds left, both turn the clip off and hide the
     * countdown.
     */
    private fun updateClipAndCountdown() {
        // The countdown shows only while the terminate timer runs and time remains.
        if (GardeNiaManager.isRunning && GardeNiaManager.remainingSeconds > 0) {
            clipGroup?.setEnableClip(true)
            clipGroup?.setClipRatio(0.38f)
            countdownView?.showView()
        } else {
            clipGroup?.setEnableClip(false)
            countdownView?.gone()
        }
    }

    /**
     * A non-empty drawableUrl wins over drawableId. A text colour of 0 leaves the title's current
     * colour untouched.
     */
    fun bind(adapter: HolderAdapter<MoreActionItem>, context: Context, position: Int, item: MoreActionItem) {
        if (!TextUtils.isEmpty(item.drawableUrl)) {
            ImageManager.getInstance(context).displayImageDefault(iconView, item.drawableUrl, -1)
        } else {
            iconView?.setImageResource(item.drawableId)
        }
        titleView?.text = item.name
        if (item.mTextColor != 0) {
            titleView?.setTextColor(item.mTextColor)
        }
        // bind syncs the countdown at once rather than waiting for a tick, because the row can be
        // drawn between ticks or while no timer runs. The text is written even when the countdown
        // stays hidden.
        updateClipAndCountdown()
        countdownView?.text = TimeFormat.formatDuration(GardeNiaManager.remainingSeconds)
        rootView?.contentDescription = item.name
        adapter.bindItemTags(rootView, item, position, this)
    }

    /**
     * getLayoutId gives the row layout without needing a holder instance.
     */
    companion object {
        private val layoutId = R.layout.livecomm_item_more_menu_playback_setting
        fun getLayoutId(): Int = layoutId
    }
}
