/*
 * Binds a menu row for a RoomMenuItem and overlays a countdown from GardeNiaManager. bind sets
 * icon, title and the current remaining time; the row registers a tick listener while attached to
 * a window and removes it on detach, so ticks reach it only while shown. Each tick and the
 * terminate call re-check whether the countdown is running with seconds left, toggling the clip
 * effect and the countdown label.
 */
package live.menu.holder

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
import com.obratec.ting.android.live.common.lib.entity.RoomMenuItem
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.common.lib.utils.showView
import com.obratec.ting.android.live.common.view.LiveClipViewGroup

class PlaybackSettingViewHolder(view: View) : HolderAdapter.ViewHolder() {
    private val rootView: View? = view.findViewById(ViewIds.livecomm_item_view)
    private val clipGroup: LiveClipViewGroup? = view.findViewById(ViewIds.livecomm_clip_group)
    private val iconView: ImageView? = view.findViewById(ViewIds.livecomm_img)
    val countdownView: TextView? = view.findViewById(ViewIds.livecomm_countdown)
    private val titleView: TextView? = view.findViewById(ViewIds.livecomm_title)

    /**
     * Visibility is updated before the text on each tick; onTerminate only refreshes visibility
     * and leaves the last text in place.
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

    /**
     * Listener lifetime follows window attachment rather than how often bind runs, so a recycled
     * row keeps receiving ticks only while attached.
     */
    init {
        rootView?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                GardeNiaManager.addListener(countdownListener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                GardeNiaManager.removeListener(countdownListener)
            }
        })
    }

    private fun updateClipAndCountdown() {
        // Clipping at ratio 0.38 and the label appear only when running with remainingSeconds
        // above zero; a stopped timer or zero seconds disables clipping and removes the label.
        if (GardeNiaManager.isRunning && GardeNiaManager.remainingSeconds > 0) {
            clipGroup?.setEnableClip(true)
            clipGroup?.setClipRatio(0.38f)
            countdownView?.showView()
        } else {
            clipGroup?.setEnableClip(false)
            countdownView?.gone()
        }
    }

    fun bind(adapter: HolderAdapter<RoomMenuItem>, context: Context, position: Int, moreActionItem: RoomMenuItem) {
        if (!TextUtils.isEmpty(moreActionItem.iconUrl)) {
            ImageManager.getInstance(context).displayImageDefault(iconView, moreActionItem.iconUrl, -1)
        } else {
            iconView?.setImageResource(moreActionItem.drawableId)
        }
        titleView?.text = moreActionItem.name
        titleView?.setTextColor(moreActionItem.textColor)
        // Refreshing here sets the right state for rows bound while no tick arrives, such as when
        // the timer is stopped.
        updateClipAndCountdown()
        countdownView?.text = TimeFormat.formatDuration(GardeNiaManager.remainingSeconds)
        rootView?.contentDescription = moreActionItem.name
        adapter.bindItemTags(rootView, moreActionItem, position, this)
    }

    companion object {
        private val layoutId = R.layout.livecomm_item_more_menu_playback_setting
        fun getLayoutId(): Int = layoutId
    }
}
