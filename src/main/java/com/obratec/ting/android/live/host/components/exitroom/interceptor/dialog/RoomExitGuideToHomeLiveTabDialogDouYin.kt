/*
 * Variant of the exit-room guide that pairs leaving with following. On top of the base texts, it
 * shows the current room's avatar, name and title, a themed illustration and two animations. init
 * runs the base setup and then replaces the title and ok texts and tags the buttons. load reads
 * the room detail from RoomCoreManager's current core and fills the card. It does nothing when the
 * core, its detail service or the detail is null.
 */
package com.obratec.ting.android.live.host.components.exitroom.interceptor.dialog

import android.graphics.Bitmap
import android.support.rastermill.FrameSequenceDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.obratec.ting.android.framework.ViewIds
import com.obratec.ting.android.framework.activity.BaseFragmentActivity
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.live.host.R
import com.obratec.ting.android.xmutil.Logger
import app.image.gif.GifLoader
import app.stats2.DensityUtils
import app.ui.util.ImageHelper
import app.live.res.MiscResIds
import app.live.ids.LiveViewIds as LiveViewIds
import exitroom.interceptor.RoomContainer
import app.live.room.RoomCoreManager

class RoomExitGuideToHomeLiveTabDialogDouYin(container: RoomContainer) : RoomExitGuideToHomeLiveTabDialogBase(container), View.OnClickListener {

    private val exitImage: ImageView by lazy {
        findExitImage()
    }

    private fun findExitImage() = findViewById(LiveViewIds.live_host_exit_room_img) as ImageView

    override fun getLayoutId(): Int {
        return R.layout.drabevan_room_exit_guide_dialog_douyin
    }

    override fun init() {
        super.init()
        // Title precedence: a non-empty rspData.title, else one of two defaults chosen by
        // getRoomBizType() == 5. This replaces the title the base init set, while the cancel text
        // from the base init is kept.
        val data = rspData
        if (data != null && data.title.isNotEmpty()) {
            titleView.setText(data.title)
        } else if (container.getRoomBizType() == 5) {
            titleView.setText("关注房间可在直播频道页找到哦~")
        } else {
            titleView.setText("关注主播可在直播频道页找到哦~")
        }
        if (data != null && data.okButton.isNotEmpty()) {
            okButtonView.setText(data.okButton)
        } else {
            okButtonView.setText("关注并退出")
        }
        // Each button is tagged with its own label string under the framework view-holder data
        // key.
        cancelButtonView.setTag(ViewIds.framework_view_holder_data, "抖音渠道退房并定位到首页TAB")
        okButtonView.setTag(ViewIds.framework_view_holder_data, "抖音渠道退房关注并定位到首页TAB")
    }

    override fun load() {
        // The base load is empty, so this call has no effect.
        super.load()
        val roomCore = RoomCoreManager.instance.currentCore
        if (roomCore != null) {
            val roomDetailService = roomCore.detailService
            if (roomDetailService != null) {
                val roomDetail = roomDetailService.getRoomDetail()
                if (roomDetail != null) {
                    val avatar = findViewById(LiveViewIds.live_iv_avatar) as RoundImageView
                    val name = findViewById(LiveViewIds.live_tv_name) as TextView
                    val title = findViewById(LiveViewIds.live_tv_title) as TextView
                    val gifView = findViewById(LiveViewIds.live_iv_gif) as ImageView
                    val waveView = findViewById(LiveViewIds.live_home_follow_item_wave_iv) as ImageView
                    val followButtonView = findViewById(LiveViewIds.live_exit_guide_follow_view)
                    // Biz type 5 shows the room name, a fixed title and the large cover as the
                    // avatar. Other types show the anchor name, the room name as the title and the
                    // anchor avatar. Both use a placeholder derived from the host uid.
                    if (container.getRoomBizType() == 5) {
                        name.text = roomDetail.getRoomName()
                        title.text = "派对"
                        ImageManager.getInstance(mActivity).displayImageDefault(avatar, roomDetail.getLargeCoverPath(), ImageHelper.getAvatarResId(roomDetail.getHostUid()))
                    } else {
                        name.text = roomDetail.getAnchorName()
                        title.text = roomDetail.getRoomName()
                        ImageManager.getInstance(mActivity).displayImageDefault(avatar, roomDetail.getAnchorAvatar(), ImageHelper.getAvatarResId(roomDetail.getHostUid()))
                    }
                    // The illustration follows the theme. Its listener fades the follow button
                    // from transparent to opaque once the image has loaded.
                    if (BaseFragmentActivity.sIsDarkMode) {
                        ImageManager.getInstance(context).displayImageFitView(exitImage, "https://imagev2.xmcdn.com/storages/2fbc-audiofreehighqps/F3/6F/GAqhqKwMA12uAAAmhAO0ZWvm.webp", 0, FadeInDarkListener(followButtonView))
                    } else {
                        ImageManager.getInstance(context).displayImageFitView(exitImage, "https://imagev2.xmcdn.com/storages/e29d-audiofreehighqps/9D/2E/GKwRIJIMA12iAAAi8AO0ZV9m.webp", 0, FadeInLightListener(followButtonView))
                    }
                    waveView.visibility = View.VISIBLE
                    // A FrameSequenceDrawable already in place is started if stopped and then
                    // shown. Otherwise an animated resource is decoded through GifLoader and
                    // installed by onGifLoaded.
                    val drawable = gifView.drawable
                    if (drawable is FrameSequenceDrawable) {
                        if (!drawable.isRunning) {
                            drawable.start()
                        }
                        gifView.visibility = View.VISIBLE
                    } else {
                        Logger.i("webp动图:", "解析开始")
                        GifLoader.loadGifFromResource(mActivity.resources, MiscResIds.live_gif_home_in_living) { onGifLoaded(gifView, it) }
                    }
                    // The callback ignores which image arrived and restarts the view's animation
                    // if its drawable is animated.
                    ImageManager.getInstance(mActivity).displayImageFitView(waveView, "https://imagev2.xmcdn.com/storages/185f-audiofreehighqps/2A/BE/GKwRIaIGuCGiAAMWTgGJo8ye.webp", 0) { url, bitmap ->
                        startWebpLoop(waveView, url, bitmap)
                    }
                }
            }
        }
    }


    /**
     * A null result leaves the view unchanged. Otherwise the drawable is sized to 13 by 6 dp,
     * given loop behavior 2 and set on the view.
     */
    private fun onGifLoaded(view: ImageView, gif: FrameSequenceDrawable?) {
        if (gif != null) {
            gif.setHandleSetVisible(false)
            gif.setLoopBehavior(2)
            gif.setBounds(0, 0, DensityUtils.dp2px(mActivity, 13F), DensityUtils.dp2px(mActivity, 6F))
            view.setImageDrawable(gif)
            Logger.i("webp动图:", "解析结束")
        }
    }

    /**
     * Looks only at what the view now holds: a FrameSequenceDrawable gets loop behavior 2 and is
     * started, and anything else is left alone.
     */
    private fun startWebpLoop(view: ImageView, url: String?, bitmap: Bitmap?) {

        val drawable = view.drawable
        if (drawable is FrameSequenceDrawable) {
            drawable.setLoopBehavior(2)
            drawable.start()
        }

    }

    companion object
}
