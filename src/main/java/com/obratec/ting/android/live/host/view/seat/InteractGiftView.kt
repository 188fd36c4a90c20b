/*
 * Plays gift animations for one seat and accepts only gifts whose sender id matches the bound seat
 * user id. While attached it is registered with ObvaRiaManager and receives prepared gifts through
 * its callback overrides. A gift plays at once if no player is showing and is queued otherwise.
 * The player child is chosen per gift: an SVGA view for friend-avatar gifts, a WebP view for the
 * rest. Both the start and end events pull one queued task through tryPlayNextGift. Detaching,
 * changing seat, or a gift sent by the seat user clears the queue, and setNeedInterruptShowing
 * keeps the view hidden.
 */
package com.obratec.ting.android.live.host.view.seat

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter
import com.obratec.ting.android.live.common.view.widget.webp.LiveObvaRiaWebpView
import com.obratec.ting.android.xmutil.Logger
import live.gift.GiftInfoManager
import live.giftseat.ObvaRiaCallback
import live.giftseat.ObvaRiaController
import app.gift.show.GiftShowTask
import java.util.concurrent.CopyOnWriteArrayList
import app.log2.BusinessLogger
import app.log2.Log2
import app.obvaria.ObvaRiaManager

/**
 * 座位本地播放 gift view，使用方式需注意：
 * 1.调用 setSeat 将 view 和 座位关联起来。setSeat(userId_of_seat)
 * 2.⚠️不是单例
 */
class InteractGiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ObvaRiaCallback,
    ObvaRiaManager.ObvaRiaListener {
    val TAG = "ObvaRiaView"

    private var mObvaRiaPlayView: ObvaRiaController? = null
    /**
     * This flag gates onGiftPrepared, onGiftSent and tryPlayNextGift, so nothing is played or
     * dequeued after detach.
     */
    private var mAttached: Boolean = false

    private var mObvaRiaSvgaView: ObvaRiaSvgaView? = null
    private var mObvaRiaWbepView: LiveObvaRiaWebpView? = null
    private var mBaseGiftLoader: GiftPanelLoader<*>? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mAttached = true
        ObvaRiaManager.getInstance().addListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mAttached = false
        // Resetting to 0 means no gift matches until setSeat is called again, because isSameUser
        // rejects user id 0.
        mSeatUserId = 0L
        ObvaRiaManager.getInstance().removeListener(this)
        mObvaRiaPlayView?.clearGifts()
        clearTaskQueue()
    }

    private var mInterruptShowing: Boolean = false

    /**
     * Setting true hides a visible view at once. Setting false does not show it again; visibility
     * returns only when the next gift is played while the flag is false.
     */
    fun setNeedInterruptShowing(interruptShowing: Boolean) {
        mInterruptShowing = interruptShowing
        mObvaRiaPlayView?.setInterruptShowing(interruptShowing)
        if (interruptShowing && visibility == VISIBLE) {
            visibility = GONE
        }
    }


    /**
     * 绑定座位
     * @param seatUserId 座位上的用户 id
     */
    fun setSeat(seatUserId: Long) {
        // Only a real change of seat user clears the player and the queue. Binding the same id
        // again keeps pending gifts.
        if (mSeatUserId != seatUserId) {
            mObvaRiaPlayView?.clearGifts()  // 清空
            clearTaskQueue()
        }
        mSeatUserId = seatUserId
    }

    private var mSeatUserId: Long = 0
    /**
     * The list is created lazily on first enqueue. It is a copy-on-write list, so iterating it, as
     * the log's toString does, sees a snapshot.
     */
    private var mTaskQueue: MutableList<GiftShowTask>? = null

    private fun clearTaskQueue() {
        mTaskQueue?.clear()
    }

    private fun enqueueTask(giftTask: GiftShowTask) {
        if (mTaskQueue == null) {
            mTaskQueue = CopyOnWriteArrayList()
        }
        mTaskQueue?.add(giftTask)
        logQueue(" size: " + mTaskQueue?.size)
        BusinessLogger.logWithBusiness(1, "LiveObvaRiaWebpView mGiftTaskQueue队列中的数据:${mTaskQueue}")
    }

    override fun onGiftLoaded(task: GiftShowTask, giftLoader: GiftPanelLoader<*>?) {
        // do nothing
    }

    override fun onGiftPrepared(task: GiftShowTask?, giftLoader: GiftPanelLoader<*>?) {
        if (task == null) return
        // The loader is stored before the attach and user checks, so even a rejected task updates
        // the loader later createPlayView calls use.
        mBaseGiftLoader = giftLoader

        if (!mAttached) return
        if (!isSameUser(task)) return  // 不是本座位用户的礼物

        BusinessLogger.logWithBusiness(1, "LiveObvaRiaWebpView task:$task")
        // When a player is already showing, the task waits in the queue. Otherwise a player is
        // picked, and showGift runs only if a loader is stored.
        if (isAnimating()) {
            logQueue(" 正在播放，入队")
            enqueueTask(task)
        } else {
            if (!mInterruptShowing) {
                visibility = VISIBLE  //显示礼物view

                BusinessLogger.logWithBusiness(1, "LiveObvaRiaWebpView setVisibility(VISIBLE):")
            }
            mObvaRiaPlayView = createPlayView(task)
            BusinessLogger.logWithBusiness(
                1,
                "LiveObvaRiaWebpView mObvaRiaPlayView:" + mObvaRiaPlayView?.javaClass?.simpleName
            )
            mBaseGiftLoader?.let { mObvaRiaPlayView?.showGift(task, it) }
        }
    }

    override fun onGiftStart() {
        tryPlayNextGift()
    }

    /**
     * A gift sent by the seat user drops every queued gift. It then selects the player type for
     * that gift and dismisses it. If createPlayView returns null, nothing is dismissed.
     */
    override fun onGiftSent(mCurrentTask: GiftShowTask) {
        if (mAttached) {
            if (isSameUser(mCurrentTask)) {
                val userId = mCurrentTask.userId
                Logger.d(TAG, "onClearInteractGiftQueue sameUser " + userId + "  mGiftTaskQueue size " + mTaskQueue?.size)
                mTaskQueue?.clear()//收到同一个人自己发送的礼物就 清空礼物队列
                mObvaRiaPlayView = createPlayView(mCurrentTask)
                mObvaRiaPlayView?.dismiss()
            }
        }
    }
    override fun onGiftEnd() {
        tryPlayNextGift()
    }

    /**
     * @param giftTask
     * @return 如果为null不需要播放
     */
    private fun createPlayView(giftTask: GiftShowTask): ObvaRiaController? {
        // Returns null when no loader is stored or the gift id is unknown to GiftInfoManager.
        // Callers assign that null, so isAnimating then reports false and the safe call skips
        // showGift.
        val giftLoader = mBaseGiftLoader
        if (giftLoader == null) {
            BusinessLogger.logWithBusiness(1, "LiveObvaRiaWebpView: mBaseGiftLoader == null")
            return null
        }
        val gift: GiftInfoCombine.GiftInfo? = GiftInfoManager.getGiftInfo(giftLoader, giftTask.giftId)
        if (gift == null) {
            BusinessLogger.logWithBusiness(1, "LiveObvaRiaWebpView: gift == null:${giftTask.giftId}")
            return null
        }

        if (gift?.isFriendAvatarGift == true) {// 好友头像礼物用 svga 播放
            if (mObvaRiaSvgaView == null) mObvaRiaSvgaView = ObvaRiaSvgaView(context)
            mObvaRiaPlayView = mObvaRiaSvgaView
            // Only the first child is inspected. When it is not the needed player type, all
            // children are removed and the needed player is added, so at most one player child is
            // kept.
            if (childCount == 0 || getChildAt(0) !is ObvaRiaSvgaView) {// 已添加则不重复添加
                removeAllViews()//清空view
                // A view that still has a parent cannot be added again; Android's addView throws
                // in that case. So the player is detached from its old parent first.
                if (mObvaRiaSvgaView?.parent != null) {
                    try {
                        LiveXdcsReporter.postXdcsLog(
                            TAG,
                            "mObvaRiaSvgaView.getParent() != null:" + mObvaRiaSvgaView?.parent
                        )
                        (mObvaRiaSvgaView?.parent as ViewGroup).removeView(mObvaRiaSvgaView)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                try {
                    addView(mObvaRiaSvgaView)
                } catch (e: Exception) {
                    e.printStackTrace()
                    LiveXdcsReporter.postXdcsLog(TAG, "mObvaRiaSvgaView.getParent() e:" + e.message)
                }
            } else {
                Log2.info(TAG, "getPlayView: " + getChildAt(0).javaClass.name)
            }
        } else {
            if (mObvaRiaWbepView == null) mObvaRiaWbepView = LiveObvaRiaWebpView(context)
            mObvaRiaPlayView = mObvaRiaWbepView
            if (childCount == 0 || getChildAt(0) !is LiveObvaRiaWebpView) {// 已添加则不重复添加
                removeAllViews()//清空view
                if (mObvaRiaWbepView?.parent != null) {
                    try {
                        LiveXdcsReporter.postXdcsLog(TAG, "mObvaRiaSvgaView.getParent() != null:" + mObvaRiaWbepView?.parent)
                        (mObvaRiaWbepView?.parent as ViewGroup).removeView(mObvaRiaWbepView)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                try {
                    addView(mObvaRiaWbepView)
                } catch (e: Exception) {
                    e.printStackTrace()
                    LiveXdcsReporter.postXdcsLog(TAG, "mObvaRiaSvgaView.getParent() e:" + e.message)
                }
            } else {
                Log2.info(TAG, "getPlayView: " + getChildAt(0).javaClass.name)
            }
        }
        // Registers this view with the chosen player before it is returned and, in most callers,
        // stored in mObvaRiaPlayView.
        mObvaRiaPlayView?.setIObvaRiaView(this)
        return mObvaRiaPlayView
    }

    private fun isAnimating(): Boolean {
        return mObvaRiaPlayView?.isShowing() == true
    }

    private fun isSameUser(giftTask: GiftShowTask?): Boolean {
        // A null task or a user id of 0 never matches. With seat 1001, a task from 1001 gives
        // true, while a task from 0 gives false even when the seat is also 0.
        return giftTask?.userId != 0L && giftTask?.userId == mSeatUserId
    }

    /**
     * Takes the head of the queue. If it belongs to the seat user, it plays and the method
     * returns. If not, the whole queue is cleared rather than just that task. For example, with
     * seat 1001 and queue [1001, 2002], one call plays the first task; the next removes 2002,
     * empties the queue and clears the player.
     */
    private fun tryPlayNextGift() {
        if (mAttached) {
            if (mTaskQueue != null && !mTaskQueue.isNullOrEmpty()) {
                val temp = mTaskQueue!!.removeAt(0)
                if (isSameUser(temp)) {//还有任务
                    logQueue(" 还有动画，继续播放, size: " + mTaskQueue!!.size)
                    BusinessLogger.logWithBusiness(
                        1,
                        "LiveObvaRiaWebpView: 还有动画，继续播放:" + mTaskQueue.toString()
                    )
                    if (!mInterruptShowing) {
                        visibility = VISIBLE  //显示礼物view
                        BusinessLogger.logWithBusiness(
                            1,
                            "LiveObvaRiaWebpView setVisibility(VISIBLE) tryPlayNextGift"
                        )
                    }
                    mObvaRiaPlayView = createPlayView(temp)
                    mBaseGiftLoader?.let { mObvaRiaPlayView?.showGift(temp, it) }
                    return
                } else {// 这个礼物要被清理掉
                    logQueue(" 还有动画，不是一个人了，清空队列 $temp")
                    BusinessLogger.logWithBusiness(1, "LiveObvaRiaWebpView: 还有动画，不是一个人了，清空队列:$temp")
                    clearTaskQueue()
                }
            }
        }
        // Reached when detached, when the queue is empty or missing, or after a foreign task
        // emptied it.
        logQueue(" 没有动画了，停止播放")
        mObvaRiaPlayView?.clearGifts()
    }


    private fun logQueue(subject: String) {
        // trimIndent turns this into a three-line message: the tag with the subject, then the seat
        // id, then the animating state.
        val eventInfo = """
                $TAG$subject, $mSeatUserId
                , isAnimating? ${isAnimating()}
                """.trimIndent()
        LiveCommonUtils2.LiveLog.logInfo(eventInfo)
    }
}
