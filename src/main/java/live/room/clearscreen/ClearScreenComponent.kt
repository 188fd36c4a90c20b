/*
 * Shows a floating button while the room screen is cleared by sliding, and hides it when the
 * screen returns to its initial state. Between onAttachRoom and onDetachRoom it listens to
 * SlideClearScreenManager. On the clear state it fades its view in over 300 ms. If the description
 * has never been shown, it waits 5300 ms, fades the description text out and shrinks its width to
 * zero. The first user-driven return to the initial state stores a preference flag, so the
 * description is not shown again. The close and minimize buttons forward to the RoomControls
 * component.
 */
package live.room.clearscreen

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.obratec.ting.android.framework.manager.AppFlags
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail
import com.obratec.ting.android.live.common.view.clearScreen.slide.SlideClearScreenManager
import com.obratec.ting.android.live.common.view.clearScreen.slide.SlideListener
import com.obratec.ting.android.live.host.components.RoomDataComponent

import app.live.res.LiveResources
import app.live.res.ViewIds

import app.stats2.DensityUtils
import store.PreferenceStore

import uihelper.AnimationHelper

/**
 * 清屏组件
 */
public class ClearScreenComponent : RoomDataComponent<BaseRoomDetail>(), ClearButtonListener, View.OnClickListener,
    SlideListener {
    private var clearButtonLayout: ViewGroup? = null //清屏按钮 container
    private var clearButtonText: TextView? = null //清屏按钮 文案
    /**
     * Read from the preference in onAttachRoom and set on the first user-driven return; once true,
     * the text stays hidden and no delayed fade-out is scheduled.
     */
    private var descriptionShown:Boolean = false
    /**
     * While true, fadeInClearButton does nothing, so repeated clear callbacks cannot stack
     * animations. It is reset on cancel, room switch, init state, the early exit in
     * onAnimationEnd, and collapse end.
     */
    private var fadeInStarted:Boolean = false
    private var closeRoomButton: ImageView? = null
    private var miniRoomButton: ImageView? = null
    /**
     * Posted on the view after a fade-in ends; removed before each repost and on room switch, init
     * state and detach, so at most one is pending.
     */
    private val hideRunnable:Runnable = Runnable{
      fadeOutClearButton()
    }

    /**
     * Cancels a pending hide from the old room and lets the new room fade in again.
     */
    override fun onSwitchRoom2(newRoomId: Long, newArgs: Bundle?) {
        super.onSwitchRoom2(newRoomId, newArgs)
        getView()?.removeCallbacks(hideRunnable)
        fadeInStarted = false
    }

    fun setFadeInStarted(isStart:Boolean){
        fadeInStarted = isStart
    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        clearButtonLayout = findViewById(ViewIds.live_btn_room_close_clear_ll) as ViewGroup?
        clearButtonText = findViewById(ViewIds.live_btn_room_close_clear_tv) as TextView?

        if (descriptionShown){
            clearButtonText?.visibility = View.GONE;
        }else{
            clearButtonText?.visibility = View.VISIBLE;
        }


         closeRoomButton = findViewById(ViewIds.live_btn_close_room2) as ImageView?
         miniRoomButton = findViewById(ViewIds.live_btn_mini_room2) as ImageView?
         //绑定监听  操作关闭直播间
        clearButtonLayout?.setOnClickListener(this)
        closeRoomButton?.setOnClickListener(this)
        miniRoomButton?.setOnClickListener(this)

        // Pushes the close and minimize buttons below the status bar by the header margin plus the
        // status bar height; activityContext!! throws if no context is attached.
        if(AppFlags.statusBarAdaptEnabled) {
            val headerMarginTopToStatusView = activityContext!!.resources.getDimension(LiveResources.live_room_header_margin_top_to_status_view).toInt()
            val tempFrame =  closeRoomButton?.layoutParams as? ViewGroup.MarginLayoutParams
            tempFrame?.topMargin = headerMarginTopToStatusView + DensityUtils.getStatusBarHeight(activityContext)
            val tempFrame2 =  miniRoomButton?.layoutParams as? ViewGroup.MarginLayoutParams
            tempFrame2?.topMargin = headerMarginTopToStatusView + DensityUtils.getStatusBarHeight(activityContext)
        }
        updateMiniRoomVisibility()
        val lp= findViewById<View>(ViewIds.live_btn_room_close_clear_ff)?.layoutParams as? ViewGroup.MarginLayoutParams

        // getComponent(...)!! throws if no RoomControls component is registered.
        lp?.bottomMargin =getComponent(RoomControls::class.java)!!.getBottomMargin()
    }

    public fun isDescriptionShown():Boolean{
        return descriptionShown
    }

    public fun getClearButtonText():TextView?{
        return clearButtonText
    }

    /**
     * The slide ratio is used directly as alpha, so a ratio of 0.4 gives 40% opacity; a hidden
     * view is left untouched.
     */
    override fun onSlideDelta(dx: Float, dxRatio: Float) {
        if(getView()?.visibility == View.VISIBLE) {
            getView()?.alpha = dxRatio
        }
    }

    /**
     * Making the view invisible at alpha 0 means the next fade-in starts from transparent. A
     * user-driven return hides the text and writes the flag only the first time.
     */
    override fun onInitState(alphaFadeIn: Boolean, fromUser: Boolean) {
        getView()?.visibility = View.INVISIBLE
        getView()?.alpha = 0f
        getView()?.removeCallbacks(hideRunnable)
        if (fromUser) {
            clearButtonText?.visibility = View.GONE
            //用户操作过一次后全局记录，之后不再展示说明
            if (!descriptionShown) {
                PreferenceStore.getInstance(activityContext)
                    .putBoolean("is_restore_description_showed", true);
            }
            descriptionShown = true
        }
        fadeInStarted = false
    }

    /**
     * Refreshes minimize visibility before the fade-in, since the room's on-top state may have
     * changed.
     */
    override fun onClearState(alphaFadeOut: Boolean, fromUser: Boolean) {
        updateMiniRoomVisibility()
        fadeInClearButton(roomId)
    }

    override fun showClearButton() {
        prepareAnimPlay()
        fadeInClearButton(roomId)
    }


    /**
     * Tapping the button asks the slide manager to go back to the initial state; close and
     * minimize go to RoomControls, and !! throws if it is missing.
     */
    override fun onClick(v: View?) {
        if (v == clearButtonLayout) {
            SlideClearScreenManager.getInstance().slideToInitState(false, true)
        } else if (v == closeRoomButton) {
            getComponent(RoomControls::class.java)!!.closeRoom()
        } else if (v == miniRoomButton){
            getComponent(RoomControls::class.java)!!.minimizeRoom()
        }
    }

    override fun onAttachRoom() {
        super.onAttachRoom()
        SlideClearScreenManager.getInstance().addSlideListener(this)
        // Defaults to false, so a fresh install shows the description.
        descriptionShown =PreferenceStore.getInstance(activityContext).getBooleanWithDefault("is_restore_description_showed", false)
    }

    override fun onDetachRoom() {
        super.onDetachRoom()
        SlideClearScreenManager.getInstance().removeSlideListener(this)
        getView()?.removeCallbacks(hideRunnable)
    }

    ////////// Clear Button Animations /////////////
    /**
     * 动画执行体 alpha  0-1
     */
    private fun fadeInClearButton(roomId: Long) {
        // Passing the room id in lets onAnimationEnd detect a room switch during the 300 ms
        // animation.
        if(getView() != null) {
            if (!fadeInStarted) {
                getView()?.visibility = View.VISIBLE
                // Starting from the current alpha avoids a jump: a view slid to 0.5 animates 0.5
                // to 1.
                val curAlpha = getView()?.alpha ?: 0f
                val alphaAnim = AnimationHelper.alphaAnimator(getView(), curAlpha, 1f)
                alphaAnim.duration = 300
                alphaAnim.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        //仍在同一房间且说明未展示过时，延迟隐藏文案
                        if (descriptionShown || !canUpdateUi() || roomId != this@ClearScreenComponent.roomId) {
                            setFadeInStarted(false)
                            return
                        }
                        getView()?.removeCallbacks(hideRunnable)
                        // Removing first keeps a single pending hide even if fade-ins end back to
                        // back.
                        getView()?.postDelayed(hideRunnable, 5300)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        setFadeInStarted(false)
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                })
                alphaAnim.start()
                fadeInStarted = true
            }
        }
    }


    /**
     * 动画执行体 alpha 1-0 -> 隐藏清屏按钮
     */
    private fun fadeOutClearButton(){
        // Only the description text fades, from 1 to 0 over 300 ms; the button container stays
        // visible.
        val alphaAnim = AnimationHelper.alphaAnimator(clearButtonText, 1f, 0f)
        alphaAnim.duration = 300
        alphaAnim.addListener(object : Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                collapseAfterFadeOut()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })
        alphaAnim.start()
    }

    // 隐藏清屏按钮后，collapse清屏按钮
    private fun collapseAfterFadeOut(){

        // Width comes from the last measure pass; a text that was never laid out reports 0 and
        // skips the collapse.
        clearButtonText?.visibility = View.VISIBLE
        val startWidth = clearButtonText?.measuredWidth?:0
        if (startWidth > 0){
            val startW = startWidth
            val anim:ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
            anim.duration = 300
            anim.addUpdateListener(ValueAnimator.AnimatorUpdateListener {
                val progress =  (it.animatedValue as Float)
                // Width shrinks linearly: with a start of 200 px, progress 0.5 gives 100 px, and
                // progress 1 gives 0.
                val width= (startW* (1-progress)).toInt()
                clearButtonText?.layoutParams?.width= width
                clearButtonText?.requestLayout()
            })
            anim.addListener(object :Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }
                override fun onAnimationEnd(animation: Animator) {
                    // Once collapsed, the text is removed and a new fade-in is allowed.
                    clearButtonText?.visibility = View.GONE
                    fadeInStarted = false
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })

            anim.start()
        }
    }

    private fun updateMiniRoomVisibility(){
        try {
            // Visible only when RoomControls reports isRoomOnTop as true. Any exception, including
            // a missing component, hides the button.
            miniRoomButton?.visibility = if(getComponent(RoomControls::class.java)!!.isRoomOnTop == true) View.VISIBLE else View.GONE
        }catch (e:Exception){
            miniRoomButton?.visibility = View.GONE
        }
    }

}
