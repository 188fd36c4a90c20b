/*
 * Decides, on each touch event, whether a mostly vertical drag reaches SmartRefreshLayout's own
 * dispatch or is stopped here. Down records the start point. Move and up compare the current point
 * with that start point, let drags that are mostly horizontal through, and turn the rest into an
 * angle. A vertical drag is blocked while video connecting is reported and the grid flag is off,
 * or, on move, while the view pager is shifted down; a blocked move sets a flag that swallows the
 * next vertical up event. The host supplies the RecyclerView and the connecting state through
 * RefreshParent, and the shifted pager through viewPager.
 */
package com.obratec.ting.android.live.home.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.config3.SchemeConfig
import app.live.room.RoomCoreJumpHelper
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveFunctionAction
import com.obratec.ting.android.host.view.other.MyViewPager
import com.obratec.ting.android.xmutil.Logger
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * 直播首页的刷新布局，按滑动方向和连麦状态决定是否继续分发触摸事件
 */
class CustomLiveHomeSmartRefreshLayout(context: Context, attributeSet: AttributeSet?) :
    SmartRefreshLayout(context, attributeSet) {

    /**
     * Host-side hooks: isConnecting gates vertical up events, and getRecyclerView is the list
     * probed for its top and bottom edges; with no list, both edge checks return false.
     */
    interface RefreshParent {

        fun isConnecting(): Boolean

        fun getRecyclerView(): RecyclerView?
    }


    var iAction: ILiveFunctionAction.OpenCallingCallback? = null
    var downX = 0f
    var downY =0f
    var shouldInterceptFromTopToBottom = false
    var shouldInterceptFromBottomToTop = false
    /**
     * When true, vertical drags pass through even while connecting is reported.
     */
    var showGridRoomUI = false
    /**
     * Degrees; a drag counts as vertical only when its rounded angle is strictly greater than
     * this, so an exact diagonal does not.
     */
    private val angleThreshold = 45f
    /**
     * Its translationY, read through getRVTranslationY, decides whether vertical drags are
     * blocked.
     */
    var viewPager: MyViewPager? = null
    /**
     * Set by a blocked move and cleared by the next vertical up event, which is then swallowed
     * instead of dispatched.
     */
    var ignoreUpEventThiTime = false
    /**
     * Called on every move that is blocked because the pager is shifted, so it can run several
     * times in one gesture.
     */
    var mCantScrollListener: (() -> Unit) = {}
    var refreshParent:RefreshParent?=null
    /**
     * recyclerView 已不能再向下滚动（到达底部）
     */
    fun isRecyclerViewAtBottom():Boolean{
        // Direction 1 asks about scrolling further down; a missing parent or list makes the elvis
        // return false rather than true.
        val canScrollDownFun = refreshParent?.getRecyclerView()?.let {
            !it.canScrollVertically(1)
        }?:return false
        return canScrollDownFun
    }

    fun isRecyclerViewAtTop():Boolean{
        // Same check upward: true only when a list exists and canScrollVertically(-1) is false.
        val canScrollUpFun = refreshParent?.getRecyclerView()?.let {
            !it.canScrollVertically(-1)
        }?:return false
        return canScrollUpFun
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // 按滑动角度判断方向；连麦中且非宫格房间时不再分发竖直滑动

        if (SchemeConfig.debugMode){
            // In debug mode, both edge checks run on every event.
            Logger.i("父布局","ACTION_MOVE   向下滑动 recyclerViewReachTop ${this.isRecyclerViewAtTop()}"+"  recyclerViewReachBottom ${this.isRecyclerViewAtBottom()}")
        }


        // A null event gives a null action, matches no branch and goes straight to super, so
        // inside the branches ev is non-null.
        val action = ev?.action
        when(action){
            MotionEvent.ACTION_DOWN -> {
                // This start point is reused by every later move and up event of the gesture.
                downX = ev!!.x
                downY = ev.y
                Logger.i("父布局","ACTION_DOWN")
            }
            MotionEvent.ACTION_MOVE->{
                Log.i("父布局","ACTION_MOVE")
                val actX = ev!!.x
                val actY = ev.y
                val dX = abs(actX - downX)
                val dY = abs(actY - downY)
                // Drags that are mostly horizontal skip the gate entirely, so past this point dY
                // is at least dX.
                if (dX > dY){
                    return super.dispatchTouchEvent(ev)
                }
                val cDisX: Float
                val  cDisY: Float

                // 计算斜边
                val c = sqrt((dX.pow(2) + dY.pow(2)).toDouble())
                // 计算夹角
                cDisY = Math.round((asin(dY / c)/ Math.PI * 180).toFloat()).toFloat() //   竖直方向的角度
                cDisX = Math.round((asin(dX / c) / Math.PI * 180).toFloat()).toFloat()

                // Example: dX 3 and dY 4 give c 5 and asin(0.8) of about 53.13 degrees, rounded to
                // 53, so the drag is vertical; dX equal to dY gives exactly 45 and is not. When
                // both are zero, c is 0, the ratio is NaN and rounds to 0, so no direction is set.
                val isSlideY = cDisY > angleThreshold
                val isSlideX = cDisX > angleThreshold

                // Screen y grows downward, so a y smaller than the start means the finger moved
                // up.
                val scrollUp = actY < downY && isSlideY                     //向上滑
                val scrollDown = actY > downY && isSlideY                   //向下滑
                val scrollLeft = actX < downX && isSlideX                    //向左滑
                val scrollRight = actX > downX && isSlideX                   //向右滑

                if (scrollUp){
                    Logger.i("父布局","ACTION_MOVE   向上滑动")
                    // Move events read the connecting state from RoomCoreJumpHelper, while up
                    // events use refreshParent.isConnecting.
                    if (RoomCoreJumpHelper.isVideoConnecting()) {
                        if (!showGridRoomUI) {
                            Logger.i("父布局", "ACTION_MOVE   向上滑动-正在连麦")
                            // Returning false skips super, so neither this layout nor its children
                            // get this move.
                            return false
                        }
                    }
                    Logger.i("父布局", "ACTION_MOVE   向上滑动-没连麦")
                    // A downward pager shift of at least one whole pixel blocks upward drags
                    // whatever the list position.
                    if (getRVTranslationY() > 0) {
                        Logger.i("父布局","ACTION_MOVE---$translationY")
                        mCantScrollListener()
                        // 本次抬起事件不再分发
                        ignoreUpEventThiTime = true
                        return false
                    }
                }else if (scrollDown){
                    if (RoomCoreJumpHelper.isVideoConnecting()) {
                        if (!showGridRoomUI) {
                            Logger.i("父布局", "ACTION_MOVE   向下滑动-正在连麦")
                            return false
                        }
                    }
                    // Downward drags are blocked only when the pager is shifted and the list can
                    // still scroll up.
                    if (getRVTranslationY() > 0 && !this.isRecyclerViewAtTop()) {
                        Logger.i("父布局","ACTION_MOVE   向下滑动 并且 RV 能向下滑动 ")
                        Logger.i("父布局"," ACTION_MOVE---$translationY")
                        mCantScrollListener()
                        ignoreUpEventThiTime = true
                        return false
                    }
                }else if (scrollLeft){
                    Logger.i("父布局","ACTION_MOVE   向左边滑动")
                }else if (scrollRight){
                    Logger.i("父布局","ACTION_MOVE   向右边滑动")
                }
            }
            MotionEvent.ACTION_UP->{
                Logger.i("父布局", "ACTION_UP")
                val actX = ev!!.x
                val actY = ev.y
                val dX = abs(actX - downX)
                val dY = abs(actY - downY)
                if (dX > dY){
                    return super.dispatchTouchEvent(ev)
                }

                val cDisX: Float
                val  cDisY: Float
                // 计算斜边
                val c = sqrt((dX.pow(2) + dY.pow(2)).toDouble())

                // 计算夹角
                cDisY = Math.round((asin(dY / c)/ Math.PI * 180).toFloat()).toFloat() //   竖直方向的角度
                cDisX = Math.round((asin(dX / c) / Math.PI * 180).toFloat()).toFloat()

                val isSlideY = cDisY > angleThreshold
                val isSlideX = cDisX > angleThreshold

                val scrollUp = actY < downY && isSlideY                     //向上滑
                val scrollDown = actY > downY && isSlideY                   //向下滑
                val scrollLeft = actX < downX && isSlideX                    //向左滑
                val scrollRight = actX > downX && isSlideX                   //向右滑

                if (SchemeConfig.debugMode){
                    Logger.i("父布局", "ACTION_UP canScrollFromBottomToTop " + this.isRecyclerViewAtBottom() + "  canScrollFromTopToBottom " + this.isRecyclerViewAtTop())
                }

                // Checked after the horizontal test, so only an up event that is mostly vertical
                // clears and consumes the flag.
                if (ignoreUpEventThiTime){
                    ignoreUpEventThiTime = false
                    return  false
                }
                // With the pager shifted, up events are dispatched normally instead of being
                // gated.
                if (getRVTranslationY() > 0) {
                    return super.dispatchTouchEvent(ev)
                }

                if (scrollUp) {
                    Logger.i("父布局", "ACTION_UP   向上滑动")
                    // The up event is swallowed while connecting and not in grid mode, matching
                    // the move branch.
                    if (refreshParent?.isConnecting() == true) {
                        if (!showGridRoomUI) {
                            Logger.i("父布局", "ACTION_UP   向上滑动-正在连麦")
                            return false
                        }
                    }
                    Logger.i("父布局", "ACTION_UP   向上滑动-没连麦")
                } else if (scrollDown) {
                    Logger.i("父布局", "ACTION_UP   向下滑动")
                    if (refreshParent?.isConnecting() == true) {
                        if (!showGridRoomUI) {
                            Logger.i("父布局", "ACTION_UP   向下滑动-正在连麦")
                            return false
                        }
                    }
                    Logger.i("父布局", "ACTION_UP   向下滑动-没连麦")
                } else if (scrollLeft) {
                    Logger.i("父布局", "ACTION_UP   向左边滑动")
                } else if (scrollRight) {
                    Logger.i("父布局", "ACTION_UP   向右边滑动")
                }
            }
        }
        // Down, other actions, and moves and ups that were not blocked all fall through to the
        // normal dispatch.
        return super.dispatchTouchEvent(ev)
    }

    fun getRVTranslationY(): Int {
        // Truncates toward zero, so a shift of 0.7 pixels reads as 0 and counts as not shifted; no
        // pager also gives 0.
        return viewPager?.translationY?.toInt() ?: 0
    }



    /**
     * Only logs the action and leaves interception to SmartRefreshLayout.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {

        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                Logger.i("父布局","Intercept   ACTION_DOWN")
            }
            MotionEvent.ACTION_MOVE->{
                Logger.i("父布局","Intercept   ACTION_MOVE")
            }
            MotionEvent.ACTION_UP->{
                Logger.i("父布局", "Intercept   ACTION_UP")
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

     /**
      * Only logs, then lets SmartRefreshLayout handle the touch.
      */
     override fun onTouchEvent(ev: MotionEvent?): Boolean {
         when (ev?.action) {
             MotionEvent.ACTION_DOWN -> {
                 Logger.i("父布局","onTouchEvent   ACTION_DOWN")

             }
             MotionEvent.ACTION_MOVE->{
                 Logger.i("父布局","onTouchEvent   ACTION_MOVE")
             }
             MotionEvent.ACTION_UP->{
                 Logger.i("父布局", "onTouchEvent   ACTION_UP")
             }
         }
        return super.onTouchEvent(ev)
    }
}
