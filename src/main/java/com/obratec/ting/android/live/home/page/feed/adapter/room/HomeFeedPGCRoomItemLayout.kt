/*
 * Feed room item for the content-explanation template. On the first bind it takes a seat view from
 * the hall seat-view provider, pins it to the top of the shared layout's play container, and then
 * posts the room's users to it. Volume side info goes to the same seat view. Its top margin
 * follows immersive mode whenever the full-layout margins are updated.
 */
package com.obratec.ting.android.live.home.page.feed.adapter.room

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.adapter.base.viewholder.BaseViewHolder
import com.obratec.ting.android.live.host.liverouter.LiveRouter
import com.obratec.ting.android.live.host.scrollroom.model.RecommendLiveRecord
import app.config3.SchemeConfig
import app.room.user.SpeakingListener
import live.homemedia.HomeMediaSideInfo
import app.live.res4.LiveViewIds
import app.stats2.DensityUtils

/**
 * feed流直播间, 内容讲解模板
 */
class HomeFeedPGCRoomItemLayout : HomeFeedRoomItemLayout {
    /**
     * Stays null until bindData attaches a seat view, so volume, margin and user updates are
     * skipped before that.
     */
    private var entSeatView: SpeakingListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun updateVolume(info: HomeMediaSideInfo?) {
        super.updateVolume(info)
        val content = info?.content
        // Only side info that carries content has a uid and volume to forward.
        if (content != null) {
            entSeatView?.onVolumeChanged(content.uid, content.volume)
        }
    }

    override fun onSelectChanged(selectPosition: Int) {
        super.onSelectChanged(selectPosition)
        // Only the item at the selected position reports its visibility, passing whether it is
        // also the current pager page.
        if (dataPosition == selectPosition) {
            data?.let {
                onViewHolderVisibleChange(isCurrentPagerPosition(), it)
            }
        }
    }

    override fun updateFullLayoutMargin(helper: BaseViewHolder?) {
        super.updateFullLayoutMargin(helper)
        // 调整麦位顶部间距
        entSeatView?.let {
            val view = it as? View
            // Immersive mode uses the status bar height plus 80dp. Otherwise, including when the
            // adapter or listener is null, a flat 75dp is used.
            if (adapter?.listener?.isImmersive() == true) {
                (view?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                    DensityUtils.getStatusBarHeight(context) + DensityUtils.dp2px(BaseApplication.mAppInstance, 80)
            } else {
                (view?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                    DensityUtils.dp2px(BaseApplication.mAppInstance, 75)
            }
        }
    }

    override fun collectJumpViews() {
        super.collectJumpViews()
        // Adds the seat view to the views hidden after jumping into the room.
        hidenViewAfterJumpToRoom.add(visibleOrNull(entSeatView as? View))
    }

    override fun bindData(helper: BaseViewHolder, item: RecommendLiveRecord) {
        super.bindData(helper, item)
        if (isCurrentPagerPosition()) {
            onViewHolderVisibleChange(isCurrentPagerPosition(), item)
        }

        // The id is set when the seat view is created, so a later bind on the same layout finds
        // the existing view and does not add a second one.
        var seatView: View? = commonLayout?.findViewById(LiveViewIds.livehome_room_ent_seat)
        if (seatView == null) {
            seatView = LiveRouter.getHallAction().getSeatViewProvider()?.getSession() as? View
            val layoutParam = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParam.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParam.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParam.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            seatView?.id = LiveViewIds.livehome_room_ent_seat
            commonLayout?.userPlayModeContainer?.addView(seatView, layoutParam)
            // The cast throws if the provider returns something that is not a SpeakingListener.
            entSeatView = seatView as SpeakingListener
        }

        // 视图就绪后更新麦位用户
        seatView.post {
            // Posting waits until the seat view has been laid out. The getBigUSer user is sent
            // first, then each online user in list order.
            sendUserUpdates(this, item)
        }

        if (SchemeConfig.debugMode) {
            logDebug("pgc1", " isThisViewHolderVisible ${data?.isThisViewHolderVisible}")
        }
    }

    companion object {
        private fun sendUserUpdates(layout: HomeFeedPGCRoomItemLayout, record: RecommendLiveRecord) {
            layout.entSeatView?.onUserUpdated(record.getBigUSer())
            for (info in record.onlineUsers) {
                layout.entSeatView?.onUserUpdated(info)
            }
        }
    }
}
