/*
 * A RelativeLayout that shows a horizontal ViewPager2 banner of subscribe-room media, sized to a
 * 16:9 box, with a page counter and play/mute controls drawn over it. Setting subscribeItem gives
 * its mediaList to the adapter, and setting fragment passes it to the adapter and, on refresh, to
 * each page view. On every page selection or parent-selection change, refreshItems walks the
 * pager's attached page views, tells each whether it is current, and keeps the current one in
 * selectVideoItemBannerView when it has a video URL. Clicks on the controls act on that kept view,
 * and its play callbacks update the icons only while it stays selected; mute state is always read
 * from SubscribeRoomRegistry.
 */
package com.obratec.ting.android.live.host.components.subscriberoom.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.stats2.dp
import app.subscribe.room.SubscribeBannerAdapter
import app.subscribe.room.SubscribeRoomRegistry
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.lib.utils.ColorUtil
import com.obratec.ting.android.live.common.lib.utils.expandTouchArea
import com.obratec.ting.android.live.common.lib.utils.invisible
import com.obratec.ting.android.live.common.lib.utils.showView
import com.obratec.ting.android.live.host.R
import com.obratec.ting.android.live.host.components.subscriberoom.RoomSubscribeItem
import com.obratec.ting.android.live.host.components.subscriberoom.RoomSubscribeItemMultiMedia
import com.obratec.ting.android.xmutil.Logger
import uihelper.GradientDrawableFactory

class SubScribeRoomTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs), SubscribeRoomTopItemView.VideoCallback, View.OnClickListener {

    /**
     * Created on first read, which happens in init when it is attached to the banner; the fragment
     * and subscribeItem setters also write to it.
     */
    val adapter: SubscribeBannerAdapter by lazy { createAdapter() }

    /**
     * These lazy views use findViewById, so none may be read before init has inflated the layout.
     */
    val banner: ViewPager2 by lazy { findBanner() }
    val bannerIndex: TextView by lazy { findBannerIndex() }
    /**
     * The first read also registers this view as the click listener and grows the touch area by 10
     * dp on each side.
     */
    val muteIv: ImageView by lazy { findMuteIv() }
    /**
     * Like muteIv, the click listener and larger touch area are attached only when this property
     * is first read.
     */
    private val playIv: ImageView by lazy { findPlayIv() }
    val playLayout: View by lazy { findPlayLayout() }

    /**
     * Set by updateParentSelect and passed as the first argument of every page view's
     * updatePlayState.
     */
    var parentSelect = false
    var dataPosition = 0
    /**
     * Reset on each page selection and read after the loop in refreshItems to decide whether the
     * play controls are shown.
     */
    var videoItemSelect = false

    /**
     * Cleared on page selection; play and mute clicks act on this view, and play callbacks from
     * any other view are ignored.
     */
    var selectVideoItemBannerView: SubscribeRoomTopItemView? = null

    var fragment: Fragment? = null
        set(value) {
            // Besides the adapter, refreshItems copies a non-null fragment onto every attached
            // page view.
            field = value
            adapter.fragment = value
        }

    var subscribeItem: RoomSubscribeItem? = null
        /**
         * Replacing the item swaps in its media list, or null when the item is null, and rebinds
         * all pages.
         */
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            adapter.mediaList = value?.mediaList
            adapter.notifyDataSetChanged()
        }

    /**
     * Private extension helpers used by the lazy delegates and the page callback.
     */
    companion object {
        private fun SubScribeRoomTopView.createAdapter(): SubscribeBannerAdapter = SubscribeBannerAdapter()

        private fun SubScribeRoomTopView.refreshView() {
            refreshItems()
        }

        /**
         * Used for the "n/total" page counter.
         */
        private fun SubScribeRoomTopView.findBannerIndex() =
            findViewById<TextView>(R.id.live_room_sub_banner_index)

        private fun SubScribeRoomTopView.findBanner() = findViewById<ViewPager2>(R.id.live_room_subscribe_viewpager2)

        private fun SubScribeRoomTopView.findMuteIv() =
            findViewById<ImageView>(com.obratec.ting.android.live.host.R.id.live_room_sub_banner_mute_iv).apply {
                setOnClickListener(this@findMuteIv)
                expandTouchArea(
                    BaseApplication.mAppInstance.dp(10F),
                    BaseApplication.mAppInstance.dp(10F),
                    BaseApplication.mAppInstance.dp(10F),
                    BaseApplication.mAppInstance.dp(10F)
                )
            }

        private fun SubScribeRoomTopView.findPlayIv() =
            findViewById<ImageView>(R.id.live_room_sub_banner_play_iv).apply {
                setOnClickListener(this@findPlayIv)
                expandTouchArea(
                    BaseApplication.mAppInstance.dp(10F),
                    BaseApplication.mAppInstance.dp(10F),
                    BaseApplication.mAppInstance.dp(10F),
                    BaseApplication.mAppInstance.dp(10F)
                )
            }

        private fun SubScribeRoomTopView.findPlayLayout() =
            findViewById<View>(R.id.live_room_sub_banner_play_layout)
    }

    /**
     * The layout must be inflated into this view first, because every lazy view below is found
     * inside it.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.live_host_layout_subscribe_banner, this, true)
        banner.adapter = adapter
        // Only onPageSelected does work; the other two overrides just call super.
        banner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            @SuppressLint("SetTextI18n")
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                Logger.d("onPageSelected", "position = $position")
                // The old selection is cleared before refreshing, so the refresh finds the video
                // item on the new page.
                videoItemSelect = false
                selectVideoItemBannerView = null
                refreshView()
                // The counter is emptied and hidden when there are zero or one pages; otherwise
                // page 1 of 3 shows "2/3".
                if (adapter.itemCount <= 1) {
                    bannerIndex.text = ""
                    bannerIndex.invisible()
                } else {
                    bannerIndex.text = "${position + 1}/${adapter.itemCount}"
                    bannerIndex.showView()
                }
            }
        })
        banner.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        // All three backgrounds are black at 30% alpha; the header uses a 4 dp radius, the play
        // layout and counter 30 dp.
        findViewById<TextView>(R.id.live_sub_banner_head).background = GradientDrawableFactory.createRounded(
            ColorUtil.setAlphaPercent(Color.BLACK, 30),
            BaseApplication.mAppInstance.dp(4).toInt()
        )
        playLayout.background = GradientDrawableFactory.createRounded(
            ColorUtil.setAlphaPercent(Color.BLACK, 30),
            BaseApplication.mAppInstance.dp(30F).toInt()
        )
        bannerIndex.background = GradientDrawableFactory.createRounded(
            ColorUtil.setAlphaPercent(Color.BLACK, 30),
            BaseApplication.mAppInstance.dp(30F).toInt()
        )

    }

    /**
     * Only the selected video page may change the icons: while it plays, the button shows pause
     * and the mute icon matches the registry.
     */
    override fun onPlayStart(view: View, media: RoomSubscribeItemMultiMedia?) {
        if (videoItemSelect && view == selectVideoItemBannerView) {
            playIv.run {
                setImageResource(R.drawable.live_ic_subscribe_room_video_pause1)
            }
            if (SubscribeRoomRegistry.isMute()) {
                muteIv.run {
                    setImageResource(R.drawable.live_ic_subscribe_room_video_is_mute1)
                }
            } else {
                muteIv.run {
                    setImageResource(R.drawable.live_ic_subscribe_room_video_is_not_mute1)
                }
            }
        }
    }

    /**
     * When the selected video page stops, the button goes back to the play icon.
     */
    override fun onPlayStop(view: View, media: RoomSubscribeItemMultiMedia?) {
        if (videoItemSelect && view == selectVideoItemBannerView) {
            playIv.run {
                setImageResource(R.drawable.live_ic_subscribe_room_video_play1)
            }
        }
    }

    /**
     * The play button decides by isUserPlaying: it pauses a playing video, otherwise resumes it,
     * setting the icon before calling the page view.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.live_room_sub_banner_play_iv -> {
                if (selectVideoItemBannerView?.isUserPlaying() == true) {
                    playIv.setImageResource(R.drawable.live_ic_subscribe_room_video_play1)
                    selectVideoItemBannerView?.pauseIfPlaying()
                } else {
                    playIv.setImageResource(R.drawable.live_ic_subscribe_room_video_pause1)
                    selectVideoItemBannerView?.resumeVideo()
                }
            }
            R.id.live_room_sub_banner_mute_iv -> {
                // The mute icon is chosen from the registry after the toggle call, not from its
                // state before the click.
                selectVideoItemBannerView?.toggleMute()
                if (SubscribeRoomRegistry.isMute()) {
                    muteIv.run {
                        setImageResource(R.drawable.live_ic_subscribe_room_video_is_mute1)
                    }
                } else {
                    muteIv.run {
                        setImageResource(R.drawable.live_ic_subscribe_room_video_is_not_mute1)
                    }
                }
            }
        }
    }

    /**
     * Width comes from the parent spec, and height is forced to width * 9 / 16 using integer
     * division, so a width of 1080 gives 607; both are then passed as EXACTLY to RelativeLayout.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec))
        val confinedWidth = measuredWidth
        val childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(confinedWidth, MeasureSpec.EXACTLY)
        // 16:9 aspect ratio
        val confinedHeight = confinedWidth * 9 / 16
        val childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(confinedHeight, MeasureSpec.EXACTLY)
        super.onMeasure(childWidthMeasureSpec, childHeightMeasureSpec)
    }

    /**
     * Stores the new flag and at once pushes it to every attached page view.
     */
    fun updateParentSelect(parentItemSelect: Boolean) {
        parentSelect = parentItemSelect
        refreshItems()
    }

    /**
     * ViewPager2's first child must be its internal RecyclerView, and every page view must be a
     * SubscribeRoomTopItemView, or the casts throw; only attached pages are updated, and with none
     * attached the controls are left unchanged.
     */
    private fun refreshItems() {
        val recyclerView = banner.getChildAt(0) as RecyclerView
        val currentItem = banner.currentItem
        if (recyclerView.childCount > 0) {
            for (i in 0 until recyclerView.childCount) {
                (recyclerView.getChildAt(i) as SubscribeRoomTopItemView).run {
                    this@SubScribeRoomTopView.fragment?.let {
                        fragment = it
                    }
                    // Registering this view lets the page report play start and stop through
                    // onPlayStart and onPlayStop.
                    videoCallback = this@SubScribeRoomTopView
                    // Only the page matching the pager's current item gets true as the second
                    // argument; all other attached pages get false.
                    if (dataPosition == currentItem) {
                        updatePlayState(parentSelect, true)
                        if (hasVideoUrl()) {
                            videoItemSelect = true
                            selectVideoItemBannerView = this
                        }
                    } else {
                        updatePlayState(parentSelect, false)
                    }
                }
            }
            // The controls show only when a video page was found; otherwise they are hidden and
            // the mute icon is reset to the muted image.
            if (videoItemSelect) {
                playLayout.visibility = View.VISIBLE
                if (SubscribeRoomRegistry.isMute()) {
                    muteIv.run {
                        setImageResource(R.drawable.live_ic_subscribe_room_video_is_mute1)
                    }
                } else {
                    muteIv.run {
                        setImageResource(R.drawable.live_ic_subscribe_room_video_is_not_mute1)
                    }
                }
            } else {
                playLayout.visibility = View.INVISIBLE
                muteIv.run {
                    setImageResource(R.drawable.live_ic_subscribe_room_video_is_mute1)
                }
            }
        }
    }
}
