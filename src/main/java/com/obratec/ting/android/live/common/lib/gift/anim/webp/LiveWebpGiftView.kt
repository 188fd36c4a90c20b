/*
 * Plays a staged webp gift animation in an image view and reports progress to a lifecycle
 * listener. startAnim loads the first-stage resource into this view and plays it once. When it
 * ends, a bitmap of its frame is flown by a bound FloatingImageView from this view's center to
 * each receiver's seat, found through the seat-position callback. After the flight, a template of
 * type "23" with a third-stage path places a bloom view on each seat that plays that path once;
 * non-erase gifts then start a per-receiver fourth stage. mCurrentTask, isErase and mBloomViews
 * carry state between these callbacks, so bindViews and the setters must run before startAnim.
 */
package com.obratec.ting.android.live.common.lib.gift.anim.webp

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.support.rastermill.FrameSequenceDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.toBitmap

import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.lib.gift.anim.GiftAnimController
import com.obratec.ting.android.live.common.lib.gift.anim.SuperGiftLayout
import com.obratec.ting.android.live.common.lib.gift.anim.model.LiveBloomViewModel
import com.obratec.ting.android.live.common.lib.gift.panel.BaseGiftPanelDialog
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader

import app.stats2.DensityUtils

import live.gift.GiftInfoManager

import app.gift.show.GiftShowTask

import kotlin.jvm.JvmOverloads

import lifecycle.LifecycleListener

import app.log2.BusinessLogger
import app.log2.Log2

import app.async.TaskScheduler

import app.obvaria.ObvaRiaManager

import anim.preload.LiveTemplateManager

/**
 * webp礼物动画：第一段播放结束后飞向收礼人座位，再播放第三段和第四段动画
 */
class LiveWebpGiftView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs), GiftAnimController {

    /**
     * Receives onStart when the first stage begins playing and onStop from stopLifecycle when the
     * chain ends or gives up; while null, nobody is told.
     */
    private var animationCallback: LifecycleListener? = null

    /**
     * Used to look up the gift in GiftInfoManager, to tag business logs with its panelType, and
     * handed on with each fourth-stage task.
     */
    private var giftLoader: GiftPanelLoader<BaseGiftPanelDialog<*>>? = null

    /**
     * Supplies the map from receiver uid to seat rectangle used as flight targets; while unset the
     * map is null, no receiver matches, and the chain stops after the first stage.
     */
    private var roomSeatPositionCallBack: SuperGiftLayout.RoomSeatPositionCallback? = null

    /**
     * Built in init and attached to the floating view in bindViews, so the end of the flight leads
     * into the third-stage check.
     */
    private val endCallback: FloatingImageView.AnimationEndCallback

    /**
     * Null until bindViews; while null, startBloomAnimation skips the flight and stops the
     * lifecycle.
     */
    private var floatingImageView: FloatingImageView? = null
    /**
     * Replaced at the start of each startAnim and copied, one receiver uid at a time, for erase
     * notices and fourth-stage tasks.
     */
    private var mCurrentTask: GiftShowTask? = null

    /**
     * This container and mBloomViews are cleared together at the start of each flight, so bloom
     * views from an earlier gift are not replayed.
     */
    private var bloomContainer: ViewGroup? = null
    private var mBloomViews: MutableList<LiveBloomViewModel> = arrayListOf()

    /**
     * Reassigned only when GiftInfoManager finds the gift, so a lookup miss keeps the value from
     * the previous task.
     */
    private var isErase: Boolean = false //是否是擦除类的, 如果是通知收礼人动画加载完成了

    /**
     * Sends one copy of the current task per receiver uid as a gift-sent notice; nothing is sent
     * unless the gift is an erase type, and a null receiver list sends nothing.
     */
    private fun sendEraseTasks() {
        if (isErase && mCurrentTask != null) {
            val list = mCurrentTask?.getReceiverUids()
            list?.forEach {
                val task = GiftShowTask(mCurrentTask)
                task.setReceiverUid(it)
                ObvaRiaManager.getInstance().notifyGiftSent(task)
            }
        }
    }

    /**
     * Single-receiver form of sendEraseTasks; callers check isErase themselves.
     */
    private fun sendTaskTo(uid: Long) {
        val task = GiftShowTask(mCurrentTask)
        task.setReceiverUid(uid)
        ObvaRiaManager.getInstance().notifyGiftSent(task)
    }

    private fun stopLifecycle() {
        animationCallback?.onStop()
    }

    private var mBloomSize: Int

    init {
        // Converted to pixels once and used as both width and height of every bloom view, e.g. 216
        // px on a density-3 screen.
        mBloomSize = DensityUtils.dp2px(context, 72.0f) // 72dp

        endCallback = object : FloatingImageView.AnimationEndCallback {
            override fun onAnimationFinished() {
                // The floating view is hidden before the third-stage decision, so it does not stay
                // over the seats whichever branch follows.
                hideFloatingImage()
                //检查是否要加载第三段的动画
                checkThirdPhase()
            }
        }
    }

    /**
     * Must be called before startAnim: it wires endCallback into the floating view and provides
     * the bloom container, both needed once the first stage ends.
     */
    fun bindViews(floatingImageView: FloatingImageView, webpBloomViewContainer: ViewGroup) {
        this.floatingImageView = floatingImageView.apply {
            this.setAnimationEndCallBack(endCallback)
        }
        bloomContainer = webpBloomViewContainer
    }

    private fun hideFloatingImage() {
        floatingImageView?.visibility = View.GONE
    }

    private fun startBloomAnimation(bitmap: Bitmap) {
        //起始点坐标
        val centerX = (right - (right - left) / 2.0).toFloat()
        // The start point is this view's center in its parent's coordinates, e.g. left 100 and
        // right 300 give x = 300 - 200 / 2 = 200.
        val centerY = (bottom - (bottom - top) / 2.0).toFloat()
        val startPointF = PointF(centerX, centerY)
        val bmHeight = bitmap.height
        val bmWidth = bitmap.width
        Log2.info("LiveWebpGiftView", "起始点坐标: $startPointF, bitmap: [$bmWidth, $bmHeight")
        // Proceeds when the floating view is bound and the receiver list is null or non-empty; an
        // empty list goes to the else branch, which stops the lifecycle.
        if (floatingImageView != null && (mCurrentTask?.getReceiverUids() == null || mCurrentTask?.getReceiverUids()?.isNotEmpty()!!)) {

            floatingImageView?.apply {
                // The floating view and both bloom collections are reset before this gift's
                // targets are built.
                recycleImages()
                Log2.info("LiveWebpGiftView", "收礼人列表: ${mCurrentTask?.getReceiverUids().toString()}")
                bloomContainer?.removeAllViews()
                mBloomViews.clear()
                val map = roomSeatPositionCallBack?.getRoomSeatPositions()
                Log2.info("LiveWebpGiftView", "map: $map")
                // An empty map means no seat is known at all; a null map falls through but matches
                // no receiver, so loopPlay stays false below.
                if (map != null && map.isEmpty()) {
                    //收礼人位置没找到
                    stopLifecycle()
                    if (isErase) {
                        sendEraseTasks()
                    }
                        return
                }
                //循环列表创建view
                var loopPlay: Boolean = false
                // Receivers without a seat rectangle are skipped; each matched one gets a flight
                // image and a bloom view, both aimed at the seat's center.
                mCurrentTask?.getReceiverUids()?.forEach {
                    map?.get(it).let { rect ->
                        if (rect != null) {
                            //结束点坐标
                            val endCenterX = rect.right - (rect.right - rect.left) / 2.0f
                            val endCenterY = rect.bottom - (rect.bottom - rect.top) / 2.0f
                            val endPointF = PointF(endCenterX, endCenterY)
                            Log2.info("LiveWebpGiftView", "目标点的坐标: [${endPointF.x}, ${endPointF.y}]")
                            addImage(bitmap, startPointF, endPointF)
                            //增加收花View
                            val bloomView = ImageView(context).apply {
                                this.layoutParams = ViewGroup.MarginLayoutParams(mBloomSize, mBloomSize).apply {
                                    // The margins put the bloom view's center on the seat center:
                                    // with mBloomSize 216 and end point (500, 800), leftMargin is
                                    // 392 and topMargin 692.
                                    val leftMargin = endPointF.x - mBloomSize / 2
                                    this.leftMargin = leftMargin.toInt()
                                    this.topMargin = (endPointF.y - mBloomSize / 2).toInt()
                                }
                            }
                            bloomContainer?.addView(bloomView)
                            // Pairing each view with its uid lets the third stage notify, or start
                            // the fourth stage for, that exact receiver.
                            mBloomViews.add(LiveBloomViewModel(bloomView, it))
                            loopPlay = true
                        }
                    }
                }

                // loopPlay is true once any receiver had a seat; otherwise nothing was queued to
                // fly, so the lifecycle ends here.
                if (!loopPlay) {
                    stopLifecycle()
                    if (isErase) {
                        sendEraseTasks()
                    }
                    return
                }

                // Starts the floating view's flight; its end fires endCallback, which hides the
                // view and runs checkThirdPhase.
                startAnimation()
            }

        } else {
            stopLifecycle()
            if (isErase) {
                sendEraseTasks()
            }
        }
    }

    private fun showFloatingImage() {
        floatingImageView?.visibility = View.VISIBLE
    }

    /**
     * Loads the third-stage path into every bloom view. index is shared by all listeners and
     * counts views that finished playing or were not webp; onStop fires when it equals size, e.g.
     * with three seats only after the third one is done.
     */
    private fun loadBloomImages(interActThirdPath: String) {
        if (mBloomViews.isEmpty()) {
            stopLifecycle()
            BusinessLogger.logWithBusiness(giftLoader?.panelType, "mBloomViews.isEmpty()：$mBloomViews")
            return
        }
        var index = 0
        val size = mBloomViews.size
        mBloomViews.forEach { bloomView ->
            ImageManager.getInstance(context).displayImageFitView(bloomView.imageView,
                interActThirdPath, -1, object : ImageManager.GifDisplayListener {
                    override fun onGifReady(drawable: FrameSequenceDrawable?) {
                        stopLifecycle()
                        if (isErase) {
                            sendTaskTo(bloomView.uid)
                        }
                        BusinessLogger.logWithBusiness(giftLoader?.panelType, "第三段动画interActThirdPath is null： $index")
                    }

                    override fun onCompleteDisplay(lastUrl: String?, bitmap: Bitmap?) {
                        if (bitmap == null) {
                            //没有interActThirdPath的话不再播放第四段
                            Log2.info("LiveWebpGiftView", "第三段动画interActThirdPath is null： $index")
                            BusinessLogger.logWithBusiness(giftLoader?.panelType, "第三段动画interActThirdPath is null： $index")
                            stopLifecycle()
                            if (isErase) {
                                sendTaskTo(bloomView.uid)
                            }
                            return
                        }
                        if (bloomView.imageView.drawable is FrameSequenceDrawable) {
                            (bloomView.imageView.drawable as FrameSequenceDrawable).apply {
                                // Plays the sequence once. On finish the view fades out and the
                                // shared counter advances; only non-erase gifts go on to the
                                // fourth stage for this uid.
                                setLoopBehavior(1)
                                setLoopCount(1)
                                setHandleSetVisible(false)
                                setOnFinishedListener {
                                    Log2.info("LiveWebpGiftView", "第三段动画播放结束")
                                    BusinessLogger.logWithBusiness(giftLoader?.panelType, "互动礼物，第三段动画播放结束:$index")
                                    fadeOut(bloomView.imageView)
                                    index += 1
                                    if (index == size) {
                                        stopLifecycle()
                                    }
                                    if (!isErase) {
                                        startFourthPhase(bloomView.uid)
                                    }
                                }
                            }
                            fadeIn(bloomView.imageView)
                            // Erase gifts notify the receiver as soon as its third stage starts
                            // playing, not when it ends.
                            if (isErase) {
                                sendTaskTo(bloomView.uid)
                            }
                            BusinessLogger.logWithBusiness(giftLoader?.panelType, "互动礼物，开始播放第三段动画:$index")
                        } else {
                            Log2.info(
                                "LiveWebpGiftView",
                                "第三段动画是非webp资源: ${mCurrentTask?.templateId.toString()}"
                            )
                            // Content that is not a frame sequence still counts as done, so the
                            // counter can reach size.
                            index += 1
                            if (index == size) {
                                stopLifecycle()
                            }
                            if (isErase) { //第三段类型不对
                                sendTaskTo(bloomView.uid)
                            }
                            //第三段类型不对
                            fadeOut(bloomView.imageView)
                        }
                    }
                })
        }
    }

    /**
     * 第四段动画
     */
    private fun startFourthPhase(uid: Long) {
        // Copies the current task with one receiver uid and hands it, with giftLoader, to
        // ObvaRiaManager as a prepared gift.
        BusinessLogger.logWithBusiness(giftLoader?.panelType, "互动礼物开始第四段动画")
        val mRepeatWebpTask = GiftShowTask(mCurrentTask)
        mRepeatWebpTask.setReceiverUid(uid)
        ObvaRiaManager.getInstance().notifyGiftPrepared(mRepeatWebpTask, giftLoader)
    }

    /**
     * Runs after the flight. Each early exit stops the lifecycle and sends erase notices; a null
     * templateId is looked up as 0.
     */
    private fun checkThirdPhase() {
        if (mCurrentTask == null) {
            stopLifecycle()
            if (isErase) {
                sendEraseTasks()
            }
            BusinessLogger.logWithBusiness(giftLoader?.panelType, "mCurrentTask == null")
            return
        }

        val detail = LiveTemplateManager.getInstance().getTemplateByLongId(mCurrentTask?.templateId
            ?: 0L)
        if (detail == null) {
            stopLifecycle()
            if (isErase) {
                sendEraseTasks()
            }
            BusinessLogger.logWithBusiness(giftLoader?.panelType, "detail == null: ${mCurrentTask?.templateId}")
            return
        }

        // 检查模板类型是否为互动动画（23）且包含 interActThirdPath
        if ("23" == detail.type && !TextUtils.isEmpty(detail.interActThirdPath)) {
            loadBloomImages(detail.interActThirdPath)
        } else {
            stopLifecycle()
            if (isErase) {
                sendEraseTasks()
            }
            BusinessLogger.logWithBusiness(giftLoader?.panelType, "不是互动礼物类型或者没有配置第三段动画地址: ${mCurrentTask?.templateId}")
        }
    }

    /**
     * Records the task and the erase flag, then displays the second value of the task's resource
     * pair in this view. When that path is empty only the event callback and erase notices fire;
     * the lifecycle listener is not told.
     */
    override fun startAnim(task: GiftShowTask?, callback: GiftAnimController.GiftAnimCallback?) {
        mCurrentTask = task
        val item = GiftInfoManager.getGiftInfo(giftLoader, task?.giftId ?: 0L)
        if (item != null) {
            isErase = item.isErase
        }
        if (TextUtils.isEmpty(task?.getResPair()?.second)) {
            callback?.onAnimEvent(task, "webp资源为空")
            if (isErase) {
                sendEraseTasks()
            }
            return
        }
        //这里调用ImageManager逻辑
        ImageManager.getInstance(context).displayImageFitView(this, task?.getResPair()?.second, -1,
            object : ImageManager.GifDisplayListener {
                override fun onGifReady(drawable: FrameSequenceDrawable?) {
                    callback?.onAnimEvent(task, "webp资源为空")
                    if (isErase) {
                        sendEraseTasks()
                    }
                    BusinessLogger.logWithBusiness(giftLoader?.panelType, "这里是第一段动画, ${task?.getResPair()?.second}")
                }

                override fun onCompleteDisplay(lastUrl: String?, bitmap: Bitmap?) {
                    // A null bitmap means the first stage could not be shown, so nothing further
                    // plays.
                    if (bitmap == null) {
                        callback?.onAnimEvent(task, "webp资源为空")
                        if (isErase) {
                            sendEraseTasks()
                        }
                        BusinessLogger.logWithBusiness(giftLoader?.panelType, "这里是第一段动画, ${task?.getResPair()?.second}")
                        return
                    }
                    // drawable is this view's drawable after display. It plays once, then this
                    // view fades out, the floating view appears, and the flight starts with a
                    // bitmap made from the drawable.
                    if (drawable is FrameSequenceDrawable) {
                        (drawable as FrameSequenceDrawable).apply {
                            setLoopBehavior(1)
                            setLoopCount(1)
                            setHandleSetVisible(false)
                            setOnFinishedListener {
                                Log2.info("LiveWebpGiftView", "第一段播放结束")
                                fadeOut(this@LiveWebpGiftView)
                                //加载第二段图片
                                showFloatingImage()
                                startBloomAnimation(this.toBitmap())
                            }
                        }
                        fadeIn(this@LiveWebpGiftView)
                        //开始播放，回调这个lifecycle
                        animationCallback?.onStart()
                    } else {
                        Log2.info("LiveWebpGiftView", "drawable not FrameSequenceDrawable: ${drawable.javaClass.name}")
                        if (isErase) {
                            sendEraseTasks()
                        }

                        // A non-webp image is shown and faded out 2000 ms later; removing the
                        // pending runnable first keeps only one fade scheduled when gifts arrive
                        // quickly.
                        TaskScheduler.mainHandler().removeCallbacks(mFadeOut)
                        TaskScheduler.mainHandler().postDelayed(mFadeOut, 2000L)
                        fadeIn(this@LiveWebpGiftView)
                        callback?.onAnimEvent(mCurrentTask, "webp资源不匹配 ${mCurrentTask?.templateId}")
                    }
                }
            })
    }

    /**
     * One shared runnable, so removeCallbacks can cancel an earlier pending fade of this view.
     */
    private val mFadeOut: Runnable = Runnable { fadeOut(this@LiveWebpGiftView) }

    val view: View
        get() = this

    private fun fadeOut(view: View) {
        // Views with alpha at most 0.001 are skipped; otherwise alpha animates from 1 to 0 over
        // 350 ms, starting at 1 even if the view was partly faded.
        if (view.alpha - 0f <= 0.001) {
            Log2.info("LiveWebpGiftView", "当前已经不可见了，就不需要执行动画")
            return
        }
        val fadeOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        if (fadeOut.isRunning) {
            fadeOut.cancel()
        }
        fadeOut.setDuration(350)
        fadeOut.start()
        Log2.info("LiveWebpGiftView", "淡出消失动画: view:${view.hashCode()}, alpha: ${view.alpha}")
    }

    private fun fadeIn(view: View) {
        // Alpha is set to 0 first, so the 350 ms animation always starts from invisible.
        view.alpha = 0f
        val fadeOut = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        if (fadeOut.isRunning) {
            fadeOut.cancel()
        }
        fadeOut.setDuration(350)
        fadeOut.start()
        Log2.info("LiveWebpGiftView", "淡入出现动画:  view:${view.hashCode()}, alpha: ${view.alpha}")
    }

    fun setAnimationCallback(callback: LifecycleListener?) {
        animationCallback = callback
    }

    /**
     * The number index has no effect on this view.
     */
    override fun setCurrentNumberIndex(currentNumberIndex: Int) {
        // Do nothing
    }

    fun setGiftLoader(loader: GiftPanelLoader<BaseGiftPanelDialog<*>>?) {
        giftLoader = loader
    }

    fun setRoomSeatPositionCallBack(callback: SuperGiftLayout.RoomSeatPositionCallback?) {
        roomSeatPositionCallBack = callback
    }

    companion object
}
