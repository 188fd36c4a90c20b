/*
 * Shows a bottom dialog that plays the background music of the current script: a track list, a
 * seek bar with a time bubble, play/pause, rewind/forward and a volume slider. All playback goes
 * through the shared PiaBgmPlayer, and the dialog never tracks position or the track list itself.
 * The player pushes state back through playerListener, which is registered in init and removed in
 * onDestroy, and each callback checks canUpdateUi before touching views. The companion show()
 * stores roomId and anchorId before the dialog is created, and click and view traces read them.
 */
package com.obratec.ting.android.live.biz.pia.panel.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.support.rastermill.FrameSequenceDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.util.common.DurationFormatter
import com.obratec.ting.android.host.view.PlayRichSeekBar
import com.obratec.ting.android.live.biz.pia.entity.PiaDramaBGM
import com.obratec.ting.android.live.common.biz.R
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.common.lib.utils.invisible
import com.obratec.ting.android.live.common.lib.utils.showView
import com.obratec.ting.android.live.common.view.widget.LiveVerticalSeekBar
import com.obratec.ting.android.zalvidor.ZalviDorManager
import app.image.gif.GifLoader
import app.ids.DrawableResources
import app.ids.LiveViewIds
import app.ids.RawRes
import app.log2.LamiaLogger
import live.pia.bgm.PiaBgmPlayer
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

/**
 * Implements View.OnClickListener so one onClick handles the play, rewind, forward and volume
 * buttons by view id.
 */
class PiaBGMDialog : LiveBaseDialogFragment(), View.OnClickListener {

    private var emptyGroup: Group? = null
    private var entityGroup: Group? = null
    private var bgmList: RecyclerView? = null
    private var adapter: BGMAdapter? = null
    private var seekBar: PlayRichSeekBar? = null
    private var seekBarTime: TextView? = null
    private var bubbleView: View? = null
    private var bubbleText: TextView? = null
    private var volumeSeekBar: SeekBar? = null
    private var playControl: ImageView? = null

    /**
     * Starts as true, so the first play/pause click before any player callback calls play().
     * updatePlayIcon keeps it in step with the icon.
     */
    private var paused = true

    /** BGM 播放控制器，首次访问时获取并开启自动播放。 */
    private val controller: PiaBgmPlayer by lazy { createController() }

    /**
     * Receives player updates. onBgmListChanged decides whether the empty or the entity group is
     * visible, and checkTrackAvailable reads that visibility later to block the transport buttons.
     */
    private val playerListener = object : PiaBgmPlayer.PlayerListener {
        override fun onPlayStateChanged(paused: Boolean, progress: Long, duration: Long) {
            if (!canUpdateUi()) return
            updatePlayIcon(paused)
            updateProgress(progress, duration)
        }

        override fun onBgmListChanged(bgmList: List<PiaDramaBGM>) {
            if (!canUpdateUi()) return
            adapter?.setItems(bgmList)
            if (bgmList.isEmpty()) {
                emptyGroup?.let { showView(it) }
                entityGroup?.let { invisible(it) }
            } else {
                emptyGroup?.let { invisible(it) }
                entityGroup?.let { showView(it) }
            }
        }

        override fun onBgmChanged(position: Int, bgm: PiaDramaBGM?) {
            if (!canUpdateUi()) return
            // Highlights the current track. The adapter refreshes only the old and the new row.
            adapter?.setSelectedPosition(position)
        }
    }

    // ==================== UI 状态更新 ====================

    private fun updatePlayIcon(paused: Boolean) {
        playControl?.setImageResource(
            if (paused) DrawableResources.live_biz_ic_pia_bgm_play else DrawableResources.live_biz_ic_pia_bgm_pause
        )
        // The icon and this flag are set together so that togglePlayPause can read the state it
        // last showed.
        this.paused = paused
    }

    private fun updateProgress(progress: Long, duration: Long) {
        // The max is reassigned only when it differs, so the bar is not re-laid out on every
        // progress tick. toInt truncates, and values are in milliseconds, as updateTimeText
        // divides by 1000.
        if (seekBar?.max != duration.toInt()) {
            seekBar?.max = duration.toInt()
        }
        seekBar?.progress = progress.toInt()
    }

    // ==================== 操作辅助 ====================

    private fun checkTrackAvailable(showTips: Boolean = false): Boolean {
        // Returns true when there is no track, that is, when the empty group is showing. Callers
        // then return early and skip both the player call and the click trace.
        if (emptyGroup?.visibility == View.VISIBLE) {
            if (showTips) {
                ToastUtil.showToast("当前剧本暂无 BGM")
            }
            return true
        }
        return false
    }

    private fun togglePlayPause(): String {
        // The old value is copied first because updatePlayIcon overwrites the field. Example:
        // paused=true sets the icon to pause, calls play() and returns the play label for the
        // trace.
        val paused = paused
        updatePlayIcon(!paused)
        return if (paused) {
            controller.play()
            "播放"
        } else {
            controller.pause()
            "暂停"
        }
    }

    private fun ensureBubbleView() {
        // A ViewStub inflates only once and is removed from the hierarchy afterwards, so the
        // inflated view is cached and later lookups go through the field.
        if (bubbleView == null) {
            val stub = findViewById(LiveViewIds.live_biz_pia_bgm_seek_bar_bubble) as? ViewStub
            if (stub != null) {
                val inflated = stub.inflate()
                bubbleView = inflated
                bubbleText = inflated?.findViewById<TextView>(LiveViewIds.live_tv_seek_bar_bubble)
            }
        }
    }

    private fun isBubbleVisible(): Boolean = bubbleView?.visibility == View.VISIBLE

    private fun showBubble(seekBar: SeekBar) {
        ensureBubbleView()
        if (bubbleView == null) {
            return
        }
        val location = IntArray(2)
        seekBar.getLocationOnScreen(location)
        val bubble = bubbleView ?: return
        showView(bubble)
        // A bubble shown for the first time has not been measured yet (height 0), so positioning
        // waits for a post after layout. The screen location of the seek bar is captured before
        // that.
        if (bubble.height <= 0) {
            bubble.post {
                positionBubbleDeferred(location)
            }
        } else {
            positionBubble(location[1])
        }
    }

    private fun positionBubbleDeferred(location: IntArray) {
        positionBubble(location[1])
    }

    /**
     * Copies the current time text into the bubble first. The margins move only when y is
     * positive. Example: onProgressChanged passes -1, so y = -1 - height - 20dp is negative, and
     * only the text is refreshed while the bubble keeps its place.
     */
    private fun positionBubble(seekBarPositionY: Int) {
        if (!isBubbleVisible()) return
        val bubble = bubbleView ?: return
        val y = seekBarPositionY - bubble.height - DensityUtils.dp2px(BaseApplication.mAppInstance, 20)
        bubbleText?.text = seekBarTime?.text

        val layoutParams = bubble.layoutParams
        val params = if (layoutParams is ConstraintLayout.LayoutParams) layoutParams else null
        // Example for the horizontal clamp: with a screen 1080 px wide, a bubble 200 px wide and
        // the thumb at 950 px, leftMargin = min(950, 880) = 880. With the thumb at -10 px it is 0.
        if (params != null && y > 0) {
            params.topMargin = y
            // 气泡左边距不小于 0，且不超出屏幕右侧
            params.leftMargin = min(
                max(0F, seekBar?.getThumbPositionAddOffset() ?: 0F).toInt(),
                DensityUtils.getScreenWidth(BaseApplication.getMyApplicationContext()) - bubble.width
            )
            bubble.layoutParams = params
        }
    }

    private fun updateTimeText(progressMs: Int, durationMs: Int) {
        if (!canUpdateUi()) return
        // A duration of 0 means the seek bar max is not known yet, so the player's duration is
        // used. Example: 65000 ms progress is formatted from 65.0 seconds.
        val durationMs = if (durationMs == 0) controller.duration.toInt() else durationMs
        val durationTextUI = DurationFormatter.formatDurationHms((progressMs / 1000.0F).toDouble())
        val durationTextTotal = DurationFormatter.formatDurationHms((durationMs / 1000.0F).toDouble())
        seekBarTime?.text = String.format(Locale.getDefault(), "%s / %s", durationTextUI, durationTextTotal)
        // The time label changed width, so the seek bar re-measures its thumb view.
        seekBar?.measureThumbView()
    }

    private fun reportTrackClick(trackName: String) {
        // Blank names come from the volume bar being closed and from unknown ids, and these clicks
        // are not traced.
        if (trackName.isBlank()) {
            return
        }
        ZalviDorManager.TraceBuilder()
            .setMetaId(34533)
            .setServiceId("dialogClick")
            .put("Item", trackName)
            .put("recordMode", "3")
            .put("roomId", roomId.toString())
            .put("anchorId", anchorId.toString()).createTrace()
    }

    override fun getCustomLayoutParams(): LiveBaseDialogFragment.DialogParams {
        val webMinDialogParams = super.getCustomLayoutParams()
        // Fixes the dialog height at 454 dp and keeps the other parameters from the base class.
        webMinDialogParams.height = DensityUtils.dp2px(BaseApplication.getTopActivity(), 454F)
        return webMinDialogParams
    }

    override fun getLayoutId(): Int {
        return R.layout.live_biz_dialog_pia_bgm
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun init() {
        emptyGroup = findViewById(LiveViewIds.live_biz_pia_group_empty) as? Group
        entityGroup = findViewById(LiveViewIds.live_biz_pia_group_entity) as? Group
        bgmList = (findViewById(LiveViewIds.live_biz_pia_bgm_list) as? RecyclerView)?.apply {
            // Creates the adapter only once. The click handler starts the chosen track and shows
            // the pause icon at once instead of waiting for onPlayStateChanged.
            if (this@PiaBGMDialog.adapter == null) {
                this@PiaBGMDialog.adapter = BGMAdapter().also {
                    setAdapter(it)
                    it.setOnItemClickListener(object : BGMAdapter.OnItemClickListener {
                        override fun onItemClick(position: Int, bgm: PiaDramaBGM?) {
                            LamiaLogger.writeLog("LivePiaBgMusic", "PiaBGM onClickItem $position $bgm", false)
                            bgm?.let {
                                controller.playBgm(it)
                                updatePlayIcon(false)
                            }
                        }
                    })
                }
            }
        }
        seekBar = (findViewById(LiveViewIds.live_biz_pia_bgm_seek) as? PlayRichSeekBar)?.apply {
            setCanSeek(true)
            this@PiaBGMDialog.seekBarTime = getSeekBarTime()
            setOnSeekBarChangeListener(object : PlayRichSeekBar.OnSeekChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // If the max is still 0 before the first player update, the player's duration
                    // is used for the time text.
                    val duration = if (seekBar.max <= 0) controller.duration.toInt() else seekBar.max
                    this@apply.setProgress(progress)
                    updateTimeText(progress, duration)
                    positionBubble(-1)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                // Seeks only when the finger lifts. While dragging, the player is not moved and
                // only the text and bubble change.
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    controller.seekTo(seekBar.progress.toLong())
                }
            })
            // Dragging shows the bubble and releasing hides it. A long press on the thumb shows it
            // as well.
            setOnThumbDragListener { dragging: Boolean ->
                if (dragging) {
                    showBubble(this@apply)
                } else {
                    bubbleView?.let { gone(it) }
                }
            }
            setOnThumbLongPressListener(object : PlayRichSeekBar.ThumbLongPressListener {
                override fun onLongPressStart(seekBar: SeekBar) {
                    showBubble(seekBar)
                }

                override fun onLongPressExtended() {}

                override fun onLongPressHold() {}
            })
        }
        playControl = (findViewById(LiveViewIds.live_biz_pia_bgm_play_control) as? ImageView)?.apply { setOnClickListener(this@PiaBGMDialog) }
        findViewById(LiveViewIds.live_biz_pia_bgm_backward)?.setOnClickListener(this)
        findViewById(LiveViewIds.live_biz_pia_bgm_forward)?.setOnClickListener(this)
        // Any touch on this area hides the volume slider. Returning false lets the touch pass on
        // to the other handlers.
        findViewById(LiveViewIds.live_biz_pia_bgm_touch_react)?.setOnTouchListener { _: View?, _: MotionEvent? ->
            volumeSeekBar?.let { gone(it) }
            false
        }
        findViewById(LiveViewIds.live_biz_pia_bgm_volume)?.setOnClickListener(this)
        volumeSeekBar = (findViewById(LiveViewIds.live_biz_pia_bgm_volume_seek) as? LiveVerticalSeekBar)?.apply {
            // This is the first access to controller, so the lazy player is created here with
            // auto-play turned on. The slider range and position are read from it once.
            max = controller.maxVolume
            progress = controller.volume
            setOnVerticalSeekBarChangeListener(object : LiveVerticalSeekBar.VerticalSeekBarChangeListener {
                override fun onProgressChanged2(seekBar: SeekBar, progress: Int) {
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                // The volume is committed only on release, and intermediate progress is ignored.
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    controller.volume = seekBar.progress
                }
            })
        }

        // Registered last so that callbacks arriving early find the views already bound. Removed
        // in onDestroy.
        controller.addListener(playerListener)
    }

    override fun load() = Unit

    override fun onClick(v: View?) {
        // Each branch yields the label to trace. The transport branches return without tracing
        // when there is no track.
        val trackName = when (v?.id) {
            // 后退
            LiveViewIds.live_biz_pia_bgm_backward -> {
                if (checkTrackAvailable()) return
                controller.rewind()
                "后退"
            }
            // 播放暂停
            LiveViewIds.live_biz_pia_bgm_play_control -> {
                if (checkTrackAvailable()) return
                togglePlayPause()
            }
            // 前进
            LiveViewIds.live_biz_pia_bgm_forward -> {
                if (checkTrackAvailable()) return
                controller.forward()
                "前进"
            }
            // 音量
            LiveViewIds.live_biz_pia_bgm_volume -> {
                val volumeSeekBar = volumeSeekBar
                // Opens the slider when it is hidden and closes it when it is visible. The
                // progress is re-read from the player before showing. If the slider view is
                // missing, nothing is shown but the click is still traced.
                if (volumeSeekBar == null || volumeSeekBar.visibility != View.VISIBLE) {
                    volumeSeekBar?.progress = controller.volume
                    volumeSeekBar?.let { showView(it) }
                    "音量"
                } else {
                    gone(volumeSeekBar)
                    ""
                }
            }
            else -> {
                ""
            }
        }
        reportTrackClick(trackName)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with addListener in init so the shared player stops calling into a destroyed
        // dialog.
        controller.removeListener(playerListener)
    }

    override fun onShow(dialog: DialogInterface?) {
        super.onShow(dialog)
        ZalviDorManager.TraceBuilder()
            .setMetaId(34531)
            .setServiceId("dialogView")
            .put("roomId", roomId.toString())
            .put("anchorId", anchorId.toString())
            .createTrace()
    }

    /**
     * Lists the tracks and marks one selected row with an animated icon and a bold highlight
     * color. Positions are mirrored from the player through setSelectedPosition.
     */
    open class BGMAdapter : RecyclerView.Adapter<BGMAdapter.ViewHolder>() {

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val playingIcon = itemView.findViewById<ImageView?>(LiveViewIds.live_biz_pia_bgm_item_playing)
            val indexText = itemView.findViewById<TextView?>(LiveViewIds.live_biz_pia_bgm_item_index)
            val titleText = itemView.findViewById<TextView?>(LiveViewIds.live_biz_pia_bgm_item_title)
            val durationText = itemView.findViewById<TextView?>(LiveViewIds.live_biz_pia_bgm_item_duration)
        }

        private val items = ArrayList<PiaDramaBGM>()
        /**
         * Starts at 0, so the first row is highlighted until the player reports a track.
         */
        private var selectedPosition = 0
        private var itemClickListener: OnItemClickListener? = null

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
            // Every bound row sets both branches' properties explicitly because recycled holders
            // keep the style of their previous row.
            if (position == selectedPosition) {
                viewHolder.playingIcon?.let { showView(it) }
                // The GIF loads through a callback, so the icon is applied whenever loading
                // finishes.
                GifLoader.loadGifFromResource(viewHolder.itemView.context.resources, RawRes.host_live_status) { gifDrawable: FrameSequenceDrawable? ->
                    applyPlayingIcon(viewHolder, gifDrawable)
                }
                viewHolder.indexText?.let { invisible(it) }
                viewHolder.titleText?.setTextColor(Color.parseColor("#FF3141"))
                viewHolder.durationText?.setTextColor(Color.parseColor("#FF3141"))
                viewHolder.titleText?.setTypeface(null, Typeface.BOLD)
                viewHolder.durationText?.setTypeface(null, Typeface.BOLD)
            } else {
                viewHolder.playingIcon?.let { invisible(it) }
                viewHolder.indexText?.let { showView(it) }
                viewHolder.titleText?.setTextColor(Color.parseColor("#333333"))
                viewHolder.durationText?.setTextColor(Color.parseColor("#333333"))
                viewHolder.titleText?.setTypeface(null, Typeface.NORMAL)
                viewHolder.durationText?.setTypeface(null, Typeface.NORMAL)
            }
            viewHolder.indexText?.text = (position + 1).toString()
            // getOrNull keeps a position beyond the current list from throwing. The title and
            // duration then keep whatever the holder showed before.
            items.getOrNull(position)?.run {
                viewHolder.titleText?.text = name
                viewHolder.durationText?.text = DurationFormatter.formatDurationHms(duration)
            }
            // Captures the bind-time position. After setItems the full rebind renews it.
            viewHolder.itemView.setOnClickListener { onItemViewClicked(position, it) }
        }

        private fun applyPlayingIcon(viewHolder: ViewHolder, gifDrawable: FrameSequenceDrawable?) {
            if (gifDrawable != null) {
                // mutate() gives this drawable its own state, so the tint does not reach other
                // users of the same resource.
                gifDrawable.mutate().setColorFilter(PorterDuffColorFilter(-52927, PorterDuff.Mode.SRC_IN))
                viewHolder.playingIcon?.setImageDrawable(gifDrawable)
            }
        }

        private fun onItemViewClicked(position: Int, view: View) {
            LamiaLogger.writeLog("LivePiaBgMusic", "PiaBGM viewHolder onClick $itemClickListener", false)
            // Passes null for the track when the position is out of range. The dialog's handler
            // ignores null.
            itemClickListener?.onItemClick(position, items.getOrNull(position))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.live_biz_item_pia_bgm, parent, false)
            return ViewHolder(itemView)
        }

        interface OnItemClickListener {
            fun onItemClick(position: Int, bgm: PiaDramaBGM?)
        }

        fun setOnItemClickListener(onClickItemCallBack: OnItemClickListener) {
            itemClickListener = onClickItemCallBack
        }

        fun setItems(data: List<PiaDramaBGM>) {
            items.clear()
            items.addAll(data)
            // Replaces the whole list and rebinds every row. selectedPosition is kept as it is.
            notifyDataSetChanged()
        }

        fun setSelectedPosition(position: Int) {
            if (selectedPosition != position) {
                val previous = selectedPosition
                selectedPosition = position
                // Both the old row and the new row are rebound so that only one row stays
                // highlighted.
                notifyItemChanged(previous)
                notifyItemChanged(position)
            }
        }
    }

    companion object {

        /**
         * These companion fields are shared by every dialog instance, and the latest show() call
         * decides what all traces report.
         */
        private var roomId: Long = 0

        private var anchorId: Long = 0

        fun show(fm: FragmentManager, roomId: Long, anchorId: Long) {
            this.roomId = roomId
            this.anchorId = anchorId
            PiaBGMDialog().show(fm, "PiaBGMDialog")
        }

        /**
         * Configures the shared player instance. setAutoPlay(true) applies to every user of
         * getInstance, not just this dialog.
         */
        private fun createController(): PiaBgmPlayer = PiaBgmPlayer.getInstance().apply {
            setAutoPlay(true)
        }

    }
}
