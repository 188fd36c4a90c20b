/*
 * Draws relationship SVGA animations between pairs of mic seats inside a SeatViewContainer.
 * requestRelations sends the occupied seats to the server, and RelationshipBondCallback feeds
 * matching pairs into pendingTask. pendingTask waits for the template's animation path, takes an
 * SVGAView from recycledSvgaViews or creates one, constrains it between the two seat views and
 * starts it through a RelationshipPlayTask recorded in svgaViewMap. onLeaveMic and reset clear
 * pendingTasks, svgaViewMap and activeSvgaViews, so a late async result or a queued play task
 * finds its entry gone and does nothing.
 */
package com.obratec.ting.android.live.hall.view.seat

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import app.async.TaskScheduler
import app.gift.show.GiftShowTask
import app.liveurl.LiveRequestApi
import app.resources7.LiveViewIds
import app.stats2.DensityUtils
import constraint.updateChildLayoutParam
import constraint.connectStartToStart
import constraint.connectTopToTop
import constraint.connectEndToEnd
import animation2.AnimationPathSelector
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.lib.base.bean.UserRelationBondAnimationReq
import com.obratec.ting.android.live.common.lib.base.bean.UserRelationBondReqUnit
import com.obratec.ting.android.live.common.lib.gift.anim.GiftAnimController
import com.obratec.ting.android.live.common.lib.gift.anim.svg.SVGAView
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.hall.entity.seat.EntSeatInfo
import com.obratec.ting.android.xmutil.Logger
import kotlin.math.max
import kotlin.math.min

/**
 * 座位上的亲密关系动画
 *
 * 麦位按所在位置分为左边缘（1、5）、中间（2、3、6、7）、右边缘（4、8），
 * 分别存放在 leftEdgeSeats、middleSeats、rightEdgeSeats 中。
 * */
class SeatRelationshipAnimation(private val context: Context, private val seatViewContainer: SeatViewContainer) {

    companion object {
        private const val TAG = "SeatRelationshipAnimation"

        /** 展示任务的 Tag*/
        private const val TAG_SEAT_RELATIONSHIP_ANIMATION_VIEW = "SeatRelationshipAnimationSvgaView-ShowTask"

        /** 左 1 5 */
        private val leftEdgeSeats = listOf(1, 5) // 左边1,5
        /**  中 2 6 3 7*/
        private val middleSeats = listOf(2, 3, 6, 7) // 中间2,6,3,7
        /** 右 4 8  */
        private val rightEdgeSeats = listOf(4, 8) // 右边4,8
    }

    /** 等待动画资源就绪的任务列表*/
    private val pendingTasks: MutableList<RelationshipAnimationPlayInfo> = mutableListOf()

    /** 现在正在被等待执行或执行中的任务列表*/
    private val svgaViewMap = mutableMapOf<SvgaViewPosition, RelationshipPlayTask>()

    /** 当前播放中的动画*/
    private val activeSvgaViews = mutableListOf<SVGAView>()
    /** 对象池*/
    private val recycledSvgaViews = mutableListOf<SVGAView>()

    /** 插入一个SvgaView*/
    private fun addSvgaView2(svgaView: SVGAView, position: SvgaViewPosition): Boolean {
        // 序号小的为左侧麦位
        val leftPos = min(position.position, position.otherPosition)
        // Ordering by seat number lets either pair orientation work, so position (6, 5) gives
        // leftPos 5 and rightPos 6.
        val rightPos = max(position.position, position.otherPosition)

        val targetId = svgaView.id
        val leftViewId = getSeatView(leftPos)?.id ?: return false
        val rightViewId = getSeatView(rightPos)?.id ?: return false
        Logger.i(TAG, "addSvgaView(): targetId=$targetId, leftViewId=$leftViewId, rightViewId=$rightViewId")
        // A view without an id cannot be referenced in the ConstraintSet, so nothing is added when
        // any of the three ids is missing, and the caller then returns the view to the pool.
        if (targetId == View.NO_ID || leftViewId == View.NO_ID || rightViewId == View.NO_ID) return false
        seatViewContainer.addView(svgaView, ViewGroup.LayoutParams(DensityUtils.dp2px(BaseApplication.mAppInstance, 42f), DensityUtils.dp2px(BaseApplication.mAppInstance, 42f)))
        seatViewContainer.updateChildLayoutParam {
            updateChildLayoutParams(targetId, leftViewId, rightViewId, this)
        }
        return true
    }

    /** 将目标控件约束在左右两个麦位之间*/
    private fun updateChildLayoutParams(targetId: Int, leftViewId: Int, rightViewId: Int, it: ConstraintSet){
        //使用左右中间水平对齐的方式进行约束
        it.connectStartToStart(targetId, leftViewId)
        // Only the left seat anchors the vertical offset, 19dp below its top, while the right seat
        // supplies only the end edge.
        it.connectTopToTop(targetId, leftViewId, DensityUtils.dp2px(BaseApplication.mAppInstance, 19f))
        it.connectEndToEnd(targetId, rightViewId)
    }

    private fun getSeatView(position: Int): SeatView? {
        return seatViewContainer.getSeatView(position)
    }

    private fun obtainSvgaView(position: SvgaViewPosition): SVGAView {
        // Pooled views keep the id generated when they were first created, so only new views call
        // View.generateViewId(), which addSvgaView2 needs because it rejects View.NO_ID.
        val svgaView = recycledSvgaViews.removeFirstOrNull() ?: SVGAView(context).apply { id = View.generateViewId() }

        // The tag is overwritten on each obtain so that a reused view is matched by its new seat
        // pair in pendingTask and removeSvgaViews.
        svgaView.setTag(LiveViewIds.liveent_seat_relationship_animation_view_tag, position)
        svgaView.setDisappearAnimation(false)
        return svgaView
    }

    /**
     * 等待动画资源就绪后在对应的两个麦位之间播放关系动画，同一位置不重复添加
     */
    internal fun pendingTask(info: RelationshipAnimationPlayInfo) {
        //假如该位置已经有动画了，就不管了，不能重复添加
        activeSvgaViews.forEach { svgaView ->
            val position = svgaView.getTag(LiveViewIds.liveent_seat_relationship_animation_view_tag) as? SvgaViewPosition
            // SvgaViewPosition equality ignores order, so an active (2, 1) view blocks a new (1,
            // 2) request; only playing views are checked here, not entries still waiting in
            // pendingTasks.
            if (position != null && position == info.position) {
                //如果找到了
                Logger.i(TAG, "\u5f53\u524dsvga\u5df2\u7ecf\u88ab\u6dfb\u52a0\u4e86\uff0c\u4e0d\u53ef\u91cd\u590d\u6dfb\u52a0")
                return
            }
        }

        Logger.i(TAG, "pendingTask() 1: $info")
        pendingTasks.add(info)
        AnimationPathSelector.selectAnimationPathAsync(info.templateId) {
            Logger.i(TAG, "pendingTask() 2: $it")
            // 判断前后 有下麦的情况 如果没有任务了，就不执行了
            val removed = pendingTasks.remove(info)
            // onLeaveMic or reset may have dropped the entry while the path lookup was running,
            // and a failed remove means the seat pair no longer wants the animation, so no view is
            // created.
            if (!removed) {
                Logger.i(TAG, "pendingTask() 3: pendingTasks not contains $info")
                return@selectAnimationPathAsync // 任务已经被移除
            }
            when (it.first) {
                3 -> { // 仅在状态为 3 时播放
                    // 从对象池取出或新建控件
                    val svgaView = obtainSvgaView(info.position)
                    // 添加失败时回收控件
                    if (!addSvgaView2(svgaView, info.position)) {
                        // addSvgaView2 returns false before calling addView, so the view was never
                        // attached and can go straight back to the pool.
                        recycledSvgaViews.add(svgaView)
                        Logger.e(TAG, "addSvgaView failed")
                        return@selectAnimationPathAsync
                    }
                    activeSvgaViews.add(svgaView)
                    // 执行动画任务
                    val task = RelationshipPlayTask(info.position, svgaView, info.templateId)
                    // The task must be in svgaViewMap before run(), because run() starts the
                    // animation only while its position is present in that map.
                    svgaViewMap[info.position] = task
                    task.run()
                }
            }
        }
    }

    /** 下麦时移除该麦位与相邻麦位之间的动画*/
    fun onLeaveMic(position: Int) {
        Logger.i(TAG, "leaveMic($position)")
        when {
            // Seats outside all three lists, such as 0 or 9, match no branch and remove nothing.
            leftEdgeSeats.contains(position) -> {
                // 隐藏右边的
                removeSvgaViews(position, false)
            }
            // A middle seat can be paired with both neighbours, so seat 6 clears the pairs (6, 7)
            // and (6, 5).
            middleSeats.contains(position) -> {
                // 隐藏右边的
                removeSvgaViews(position, false)
                // 隐藏左边的
                removeSvgaViews(position, true)
            }
            rightEdgeSeats.contains(position) -> {
                // 隐藏左边的
                removeSvgaViews(position, true)
            }
        }
    }

    /** 移除和当前seat有关的控件*/
    private fun removeSvgaViews(position: Int, left: Boolean) {
        // The neighbour is derived as position ± 1, so seat 5 with left=false targets (5, 6), and
        // because equals ignores order this also matches a pair stored as (6, 5).
        val svgaPosition = SvgaViewPosition(position, if (left) position - 1 else position + 1)
        // 移除队列中关联的任务
        pendingTasks.removeAll { it.position == svgaPosition }
        // 取消对应的播放任务
        TaskScheduler.removeMain(svgaViewMap.remove(svgaPosition))
        // 移除正在播放的View
        this@SeatRelationshipAnimation.activeSvgaViews.iterator().run {
            while (hasNext()) {
                val svgaView = next()
                val viewTag = svgaView.getTag(LiveViewIds.liveent_seat_relationship_animation_view_tag) as? SvgaViewPosition
                if (viewTag != null && viewTag == svgaPosition) {
                    svgaView.t()
                    remove()
                    this@SeatRelationshipAnimation.seatViewContainer.removeView(svgaView)
                    // The view is detached from the container before pooling so that
                    // obtainSvgaView and addSvgaView2 can add it again later.
                    this@SeatRelationshipAnimation.recycledSvgaViews.add(svgaView)
                }
            }
        }
    }

    // 根据麦位信息请求亲密关系动画
    fun requestRelations(seatListData: List<EntSeatInfo>) {
        val roomId: Long = LiveRoomInfoManager.getInstance().getRoomId()
        val list = ArrayList<UserRelationBondReqUnit>()
        seatListData.forEach { micUser ->
            micUser.mUid.takeIf { it != 0L }?.let { uid ->
                list.add(UserRelationBondReqUnit(uid, micUser.mSeatNo))
            }
        }
        // Seats with uid 0 are left out, so a seat list with no occupied seats sends no request.
        if (list.size == 0) return
        val req = UserRelationBondAnimationReq(5, roomId, list)
        // The same list instance is handed to the callback, so its indices line up with the order
        // the response is matched against.
        LiveRequestApi.getRelationBondAnimation(req,
                RelationshipBondCallback(
                        list,
                        this
                )
        )
    }

    // 重置所有动画
    fun reset() {
        pendingTasks.clear()
        // Clearing svgaViewMap makes any RelationshipPlayTask that still runs return without
        // starting its animation.
        svgaViewMap.clear()
        TaskScheduler.removeCallbacksByTag(TAG_SEAT_RELATIONSHIP_ANIMATION_VIEW)
        // 移除正在播放的View
        activeSvgaViews.iterator().run {
            while (hasNext()) {
                val svgaView = this.next()
                svgaView.t()
                this.remove()
                seatViewContainer.removeView(svgaView)
            }
        }
        // Unlike removeSvgaViews, reset does not pool the removed views and empties the pool
        // itself, so later animations create fresh SVGAViews.
        recycledSvgaViews.clear()
    }

    /** 关系动画播放信息*/
    data class RelationshipAnimationPlayInfo(val position: SvgaViewPosition, val templateId: Long)

    /** 上麦控件位置*/
    class SvgaViewPosition(val position: Int, val otherPosition: Int) {
        // 两个麦位交换顺序视为同一位置
        override fun equals(other: Any?): Boolean {
            if (other == null) return false
            if (other is SvgaViewPosition) {
                // Equality holds for the same pair in either order, so (5, 6) equals (6, 5).
                return (position == other.position && otherPosition == other.otherPosition) || (position == other.otherPosition && otherPosition == other.position)
            }
            return false
        }

        override fun hashCode(): Int {
            // Using the smaller seat number keeps the hash equal for both orders, matching equals;
            // (5, 6) and (6, 5) both hash to 5.
            return min(position, otherPosition)
        }

        override fun toString(): String {
            return "SvgaViewPosition(position=$position, otherPosition=$otherPosition)"
        }
    }

    inner class RelationshipPlayTask(
            private val position: SvgaViewPosition,
            private val svgaView: SVGAView,
            private val templateId: Long
    ) : Runnable {

        override fun run() {
            // Tasks whose pair was removed by onLeaveMic or reset are skipped here.
            if (!svgaViewMap.contains(position)) {
                return
            }
            startAnimation()
        }

        private fun startAnimation() {
            svgaView.loops = -1
            svgaView.startAnim(
                    GiftShowTask().apply { animationId = templateId },
                    object : GiftAnimController.GiftAnimCallback {
                        override fun onAnimEvent(giftAnimModel: GiftShowTask?, errorMsg: String?) {
                            // When this callback fires, the view is hidden with alpha 0 but stays
                            // attached and listed in activeSvgaViews until its seat pair is
                            // removed.
                            svgaView.alpha = 0f
                            Logger.e(TAG, "SvgaView preparePackAndStart onFail(): $giftAnimModel -> $errorMsg")
                        }

                        override fun isCancelled(): Boolean {
                            return seatViewContainer.isAttachedToWindow
                        }
                    })
        }
    }
}
