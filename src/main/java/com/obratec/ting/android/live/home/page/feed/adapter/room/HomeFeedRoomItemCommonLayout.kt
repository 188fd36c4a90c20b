/*
 * Shared room-item container holding the full-screen layout, the play container and a lazily
 * created mic placeholder. Data, fragment visibility and selected position are stored here and
 * pushed down to the full layout each time they are set. onFinishInflate replays the stored
 * values, because the setters can run before the full layout has been found. Changing the selected
 * position or detaching from the window hides the mic placeholder.
 */
package com.obratec.ting.android.live.home.page.feed.adapter.room

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obratec.ting.android.framework.ViewIds
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.home.R
import com.obratec.ting.android.live.host.scrollroom.model.FeedRoomDetail
import com.obratec.ting.android.xmutil.Logger
import app.ui.util.ViewUtils
import app.live.res4.LiveDrawableIds
import app.live.res4.LiveViewIds

/**
 * feed流直播间, 包含全屏场景的布局
 */
class HomeFeedRoomItemCommonLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    var fullLayout: HomeFeedRoomItemFullLayout? = null
    var userPlayModeContainer: ConstraintLayout? = null
    var useMicPlaceHolder: ConstraintLayout? = null

    var data: FeedRoomDetail? = null
        set(value) {
            field = value
            fullLayout?.data = value
        }

    var fragmentVisible = true
        set(value) {
            field = value
            Logger.d("qmc_test18", "HomeFeedRoomItemLayout fragmentVisible change $value")
            fullLayout?.fragmentVisible = value
        }

    var selectPosition: Int = -1
        set(value) {
            // Only a real change of position hides the placeholder, so setting the same value
            // again leaves it shown.
            if (field != value) {
                hideMicPlaceholder()
            }
            field = value
            fullLayout?.selectPosition = value
        }

    /**
     * Goes only to the full layout, so this does nothing before inflation finishes.
     */
    fun setUserVolume(uid: Long, volume: Double) {
        fullLayout?.dispatchVolume(uid, volume)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        hideMicPlaceholder()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        fullLayout = findViewById(LiveViewIds.livehome_home_room_item_common_full_layout)
        fullLayout?.data = data
        fullLayout?.selectPosition = selectPosition
        fullLayout?.fragmentVisible = fragmentVisible
        userPlayModeContainer = findViewById(LiveViewIds.livehome_play_container)
    }

    /**
     * 隐藏麦位占位
     */
    fun hideMicPlaceholder() {
        ViewUtils.setVisibilityAll(View.GONE, useMicPlaceHolder)
    }

    /**
     * 显示麦位占位
     */
    fun showMicPlaceholder() {
        // This runs before the lazy lookup, so it only affects a placeholder stored by an earlier
        // call.
        ViewUtils.setVisibilityAll(View.VISIBLE, useMicPlaceHolder)
        if (useMicPlaceHolder == null) {
            // 创建麦位占位布局
            useMicPlaceHolder = findViewById(LiveViewIds.livehome_user_mic_placeholder_layout)
            // Inflates the placeholder content into the container found above and attaches it at
            // once. Later calls reuse the stored reference and skip this step.
            LayoutInflater.from(context).inflate(
                R.layout.livehome_item_room_mic_placeholder,
                useMicPlaceHolder, true
            )
        }

        val placeHolderImageView = useMicPlaceHolder?.findViewById<ImageView>(LiveViewIds.livehome_item_mic_placeholer_bg)
        placeHolderImageView?.apply {
            // 设置背景模糊参数
            setTag(ViewIds.framework_blur_image, true)
            setTag(ViewIds.framework_blur_lightness, 70)
            setTag(ViewIds.framework_blur_radius, 10)
        }

        // Loads the anchor avatar from the current data, with the default room drawable passed as
        // the default image.
        ImageManager.getInstance(context).displayImageDefault(placeHolderImageView, data?.anchorAvatar,
            LiveDrawableIds.live_bg_room_default)
    }
}
