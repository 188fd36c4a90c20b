/*
 * Counts down and then enters a live room on its own by clicking its own text view, unless the
 * user cancels or the app state rules it out. postDelayedAnim posts runnable after delayTime
 * seconds, and runnable calls startClipAnim. That method runs a 5-second ValueAnimator that fills
 * a ClipDrawable. When the animator ends without cancelAnim set, AutoRoomAnimListener calls
 * handleITing, which checks visibility, foreground and screen state again before
 * tv.performClick(). The owner sets isRefreshing, isFragVisible, isClickRoomInRvItem and
 * categoryNotExpend through setters, and a setter that blocks also stops the pending task and the
 * countdown. isAnimVisibleOnce limits the countdown to one run per attach.
 */
package com.obratec.ting.android.live.home.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.ClipDrawable
import android.support.rastermill.FrameSequenceDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.abtest.ConfigCenterImpl
import app.activity.ActivityStateHelper
import app.async.TaskScheduler
import app.config3.SchemeConfig
import app.live.debug.DebugManager
import app.live.res4.LiveViewIds
import app.stats2.ClickDebouncer
import app.util3.AppForegroundUtil
import app.util3.SystemUtil
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.res.commonres.LiveRemoteResource
import com.obratec.ting.android.live.home.R
import com.obratec.ting.android.live.host.scrollroom.model.RecommendLiveRecord
import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.Logger

class AutoRoomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {
	/**
	 * Looked up lazily because these children exist only after init inflates the layout and adds
	 * it.
	 */
	private val gifIv by lazy { findViewById<ImageView>(LiveViewIds.livehome_iv_gif) }
	private val clipIv by lazy { findViewById<ImageView>(LiveViewIds.livehome_iv_clip) }
	private val tv by lazy { findViewById<TextView>(LiveViewIds.livehome_tv_auto) }
	private val readyJoinTv by lazy { findViewById<TextView>(LiveViewIds.livehome_tv_auto_ready_join_room) }
	private val cancelLayout by lazy { findViewById<View>(LiveViewIds.livehome_ll_cancel) }

	val DONT_AUTO = false

	/**
	 * When false, no countdown is posted or started, and postDelayedAnim no longer forces the view
	 * visible.
	 */
	private var categoryNotExpend = true

	// 自动进入的动画
	private val clipAnim by lazy {
		// Values 0..10000 match the ClipDrawable level range, so the background grows from hidden
		// to fully shown over 5000 ms; at 2500 ms the level is 5000, half shown.
		ValueAnimator.ofInt(0, 10000).apply {
			interpolator = LinearInterpolator()
			repeatMode = ValueAnimator.RESTART
			duration = 5000
			// This listener is dropped on the first startClipAnim, which removes all listeners
			// before adding a fresh one.
			addListener(AutoRoomAnimListener(this@AutoRoomView))
		}
	}

	/**
	 * Receives start, end and cancel of the countdown through the forwarding listener in
	 * startClipAnim, and also a cancel from setVisibility when the view is hidden mid-countdown.
	 */
	var joinAnimationListener: Animator.AnimatorListener? = null

	/**
	 * 刷新时，需要禁用自动请求[isRefreshing]
	 */
	private var isRefreshing = false
	private var isFragVisible = true
	private var isClickRoomInRvItem = false
	/**
	 * Set once a countdown has started or been refused, so auto-enter happens at most once; only
	 * setAnimVisibleOnce and onDetachedFromWindow clear it.
	 */
	private var isAnimVisibleOnce = false
	/**
	 * Stops runnable from being posted twice; removeDelayedTask and setPostedTask clear it.
	 */
	private var isPostedTask = false

	/**
	 * Set before every cancel() because ValueAnimator also fires onAnimationEnd after a cancel,
	 * and without it that end would run handleITing; the start callback sets it back to false.
	 */
	private var cancelAnim = false
	var data: RecommendLiveRecord? = null
	var liveId: Long = 0
	var roomId: Long = 0
	var anchorId: Long = 0
	var liveRoomType: Int = 0
	var positionNew: Int = 0
	var strategy_track: String = ""
	var rec_track: String = ""
	var rec_src: String = ""
	var ubtTraceId: String = ""
	var mIting: String = ""
	//默认自动进入10秒
	var delayTime = ConfigCenterImpl.getInstance().getIntOrDefault("live", "feedpage_auto_enter_sec", 10)

	init {
		Logger.d("qmc_test_auto", "AutoRoomView  delayTime:$delayTime")
		val view = LayoutInflater.from(context).inflate(R.layout.livehome_view_auto_enter_room, this, false)
		addView(view)
		cancelLayout.setOnClickListener {
			// A false result from the debouncer drops a repeated tap.
			if (!ClickDebouncer.getInstance().onClick(view)) {
				return@setOnClickListener
			}
			// Marks the chance as used, so neither the pending runnable nor a later
			// postDelayedAnim starts a countdown while attached.
			isAnimVisibleOnce = true;
			removeDelayedTask();
			cancelAnim = true;
			clipAnim.cancel();
			reset()
			Logger.d("qmc_test_auto", "AutoRoomView  animCancel + removeCallbacks")

			//点取消
			ZalviDorManager.TraceBuilder().click(51960).put("currPage", "liveAudio").put("liveId", liveId.toString())
				.put("roomId", roomId.toString()).put("liveRoomType", liveRoomType.toString()).put("anchorId", anchorId.toString())
				.put("positionNew", positionNew.toString()).put("strategy_track", strategy_track).put("rec_track", rec_track)
				.put("rec_src", rec_src).put("ubtTraceId", ubtTraceId).put("Item", "取消").createTrace()

		}
		// The image is configured and started only once loading completes, and only when it is a
		// FrameSequenceDrawable; other drawables are left as loaded.
		LiveRemoteResource.displayUrl(gifIv, "https://images.example/storages/0538-livehwstorageprod/DC/E2/IArY95cOfYCRAABydgQoSi3s.webp", false, 0, object : ImageManager.DisplayListener {
			override fun onCompleteDisplay(lastUrl: String?, bitmap: Bitmap?) {
				(gifIv.drawable as? FrameSequenceDrawable)?.let {
					it.setHandleSetVisible(false);
					it.setLoopBehavior(2);
					it.start()
				}
			}
		})
	}

	private fun startClipAnim() {
		if (SchemeConfig.debugMode && DebugManager.isKeyChecked("不自动进房", "home")) {
			return
		}
		// Each guard returns before any view changes, so a refused start leaves the idle layout in
		// place.
		if (isRefreshing && clipAnim.isRunning) {
			return
		}
		if (clipAnim.isStarted) {
			return
		}
		if (isAnimVisibleOnce) {
			return
		}
		if (isClickRoomInRvItem) {
			return
		}
		if (!isFragVisible) {
			return
		}
		visibility = VISIBLE
		clipIv.visibility = View.VISIBLE
		gifIv.visibility = View.INVISIBLE
		tv.visibility = View.INVISIBLE
		readyJoinTv.visibility = VISIBLE
		cancelLayout.visibility = VISIBLE;
		// The layout must give clipIv a ClipDrawable background; the cast throws otherwise.
		val drawable = clipIv.background as ClipDrawable
		// Listeners from an earlier start are removed first, so each start has one update
		// listener and one start/end/cancel listener besides the view's own listener.
		clipAnim.removeAllUpdateListeners()
		clipAnim.removeAllListeners()
		clipAnim.addListener(AutoRoomAnimListener(this@AutoRoomView))
		// Runs on every frame: it copies the animated value into the drawable level and stops the
		// countdown as soon as a room item was clicked or the main activity reports foreground.
		clipAnim.addUpdateListener {
			val value = it.animatedValue as Int
			drawable.level = value
			setAutoTag("倒计时");
			//立刻处理界面
			if (isClickRoomInRvItem || isMainActivityForeground()) {
				isAnimVisibleOnce = true;
				reset()
				cancelAnim = true
				clipAnim.cancel()
				setAutoTag("")
			}
		}
		// Passes the countdown's lifecycle on to joinAnimationListener; the cancel path also
		// clears the tag.
		clipAnim.addListener(object : Animator.AnimatorListener {
			override fun onAnimationRepeat(animation: Animator) {
			}

			override fun onAnimationEnd(animation: Animator) {
				joinAnimationListener?.onAnimationEnd(animation);
			}

			override fun onAnimationCancel(animation: Animator) {
				joinAnimationListener?.onAnimationCancel(animation);
				setAutoTag("");
			}

			override fun onAnimationStart(animation: Animator) {
				joinAnimationListener?.onAnimationStart(animation);
			}
		})
		clipAnim.start()
		Logger.d("qmc_test_auto", "AutoRoomView   startAnim")
	}

	fun cancelClipAnim() {
		if (clipAnim.isRunning) {
			cancelAnim = true
			clipAnim.cancel()
		}
	}

	/**
	 * 执行
	 */
	fun postDelayedAnim() {
		// While the main activity is foreground, the call only reschedules itself every 3000 ms,
		// with no limit on retries.
		if (isMainActivityForeground()) {
			TaskScheduler.postMainDelayed({
				postDelayedAnim()
			}, 3000)
			return
		}
		if (categoryNotExpend) {
			visibility = View.VISIBLE
		}

		if (!isFragVisible) {
			return
		}
		if (isPostedTask) {
			return
		}

		if (isRefreshing) {
			return
		}
		if (!categoryNotExpend) {
			return
		}
		if (isAnimVisibleOnce) {
			return
		}
		if (isClickRoomInRvItem) {
			return
		}

		// runnable checks the same flags again when it fires, since they may change during the
		// delay.
		TaskScheduler.postMainDelayed(runnable, delayTime * 1000L)
		isPostedTask = true
		Logger.d("qmc_test_auto", "AutoRoomView   postDelayAnim ${data?.anchorName}")
	}

	fun removeDelayedTask() {
		// Also called when nothing is posted; it then only clears the flag.
		TaskScheduler.removeMain(runnable);
		isPostedTask = false;
		Logger.d("qmc_test_auto", "AutoRoomView   removeTask ${data?.anchorName}")
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		Logger.d("qmc_test_auto", "AutoRoomView   onAttachedToWindow")
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		Logger.d("qmc_test_auto", "AutoRoomView   onDetachedFromWindow")
		// Clears every blocking flag and isAnimVisibleOnce so a re-attached view can count down
		// again.
		removeDelayedTask()
		reset();
		setClickRoomInRvItem(false)
		setRefreshing(false)
		cancelAnim = true
		clipAnim.cancel();
		isAnimVisibleOnce = false;
	}

	/**
	 * Restores the idle layout and drops any pending task; it runs on every animator cancel
	 * through AutoRoomAnimListener and after each auto-enter attempt.
	 */
	fun reset() {
		visibility = View.VISIBLE;
		tv.text = "点击进入直播间"
		clipIv.visibility = View.GONE
		gifIv.visibility = View.VISIBLE
		tv.visibility = View.VISIBLE
		readyJoinTv.visibility = View.INVISIBLE;
		cancelLayout.visibility = View.INVISIBLE;
		removeDelayedTask()
		setAutoTag("");
		Logger.d("qmc_test_auto", "AutoRoomView   reset   iTing" + mIting)
	}

	private fun handleITing() {
		Logger.d("qmc_test_auto", "AutoRoomView  start autoRoom")
		// getGlobalVisibleRect returns false when no part of the view is on screen. Each failed
		// check marks the chance as used and resets, so no retry follows.
		if (!getGlobalVisibleRect(Rect())) {
			Logger.d("qmc_test_auto", "AutoRoomView autoRoom 不可见 不跳转:$mIting")
			isAnimVisibleOnce = true
			reset()
			return
		}
		if (isRefreshing) {
			Logger.d("qmc_test_auto", "AutoRoomView autoRoom isRefreshing == true 不跳转:$mIting")
			isAnimVisibleOnce = true
			reset()
			return
		}
		if (!isAttachedToWindow) {
			Logger.d("qmc_test_auto", "AutoRoomView autoRoom isAttachedToWindow == false 不跳转:$mIting")
			isAnimVisibleOnce = true
			reset()
			return
		}
		if (!isFragVisible) {
			Logger.d("qmc_test_auto", "AutoRoomView autoRoom isFragVisible == false 不跳转:$mIting")
			isAnimVisibleOnce = true
			reset()
			return
		}
		if (!AppForegroundUtil.isAppForeground(context)) {
			Logger.d("qmc_test_auto", "AutoRoomView autoRoom isAppForeground(context) == false 不跳转:$mIting")
			isAnimVisibleOnce = true
			reset()
			return
		}
		if (!SystemUtil.isScreenOn(BaseApplication.getMyApplicationContext())) {
			Logger.d("qmc_test_auto", "AutoRoomView autoRoom isScreenOn == false 不跳转:$mIting")
			isAnimVisibleOnce = true
			reset()
			return
		}
		if (isClickRoomInRvItem) {
			Logger.d("qmc_test_auto", "AutoRoomView autoRoom isClickRoomInRvItem == true 不跳转:$mIting")
			isAnimVisibleOnce = true
			reset()
			return
		}
		Logger.d("qmc_test_auto", "AutoRoomView  handleITing 当前iting:${mIting}");
		// Entering the room is left to whatever click listener the owner set on tv.
		tv.performClick()
		isAnimVisibleOnce = true
		reset()
	}

	private fun isMainActivityForeground(): Boolean {
		// Returns false when there is no main activity.
		BaseApplication.getMainActivity()?.let {
			return ActivityStateHelper.isForeground(BaseApplication.getMainActivity()!!);
		}
		return false;
	}

	fun setAutoTag(tag: String?) {
		// Stores the state string as a tag under that key; cancel and reset paths store an empty
		// string.
		setTag(com.obratec.ting.android.framework.ViewIds.framework_view_holder_data, tag)
	}

	fun setRefreshing(b: Boolean) {
		isRefreshing = b;
		// Turning refreshing on stops any pending task and countdown; turning it off only clears
		// the flag, so a new postDelayedAnim call is needed.
		if (isRefreshing) {
			removeDelayedTask()
			cancelAnim = true;
			clipAnim.cancel();
		}
	}

	fun setPostedTask(b: Boolean) {
		isPostedTask = b
	}

	/**
	 * Same pattern as setRefreshing: true stops everything, false only clears the flag.
	 */
	fun setClickRoomInRvItem(b: Boolean) {
		isClickRoomInRvItem = b
		if (isClickRoomInRvItem) {
			removeDelayedTask();
			cancelAnim = true;
			clipAnim.cancel();
			setAutoTag("")
		}
	}

	fun setFragVisible(visible: Boolean) {
		isFragVisible = visible;
		if (!isFragVisible) {
			removeDelayedTask()
			cancelAnim = true;
			clipAnim.cancel();
			setAutoTag("")
		}
	}

	private class AutoRoomAnimListener(val view: AutoRoomView) : AnimatorListenerAdapter() {
		override fun onAnimationCancel(animation: Animator) {
			super.onAnimationCancel(animation)
			view.reset();
		}

		/**
		 * Fires after a cancel as well as after a natural end; cancelAnim tells them apart, so
		 * only a finished countdown leads to handleITing.
		 */
		override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
			super.onAnimationEnd(animation, isReverse)
			Logger.d("qmc_test_auto", "AutoRoomView  onAnimationEnd  isCancelAnim  ${view.cancelAnim}");
			if (!view.cancelAnim) {
				view.setAutoTag("自动进入")
				view.handleITing()
			}
		}

		/**
		 * Both start overloads set the same flags; the super call of this one also reaches the
		 * one-argument overload through the interface default.
		 */
		override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
			super.onAnimationStart(animation, isReverse)
			view.setAnimVisibleOnce(true)
			view.cancelAnim = false
		}

		override fun onAnimationStart(animation: Animator) {
			super.onAnimationStart(animation)
			view.setAnimVisibleOnce(true)
			view.cancelAnim = false
		}
	}

	/**
	 * Does not clear isPostedTask, so while attached another post stays blocked until
	 * removeDelayedTask or reset runs.
	 */
	private val runnable: Runnable = Runnable {
		Logger.d("qmc_test_auto", "AutoRoomView   Runnable")
		if (!isFragVisible) {
			return@Runnable
		}
		if (isRefreshing) {
			//刷新时不跳转
			return@Runnable
		}
		if (!isAttachedToWindow) {
			//没有绑定该控件时，不跳转
			return@Runnable
		}
		if (!categoryNotExpend) {
			return@Runnable
		}
		if (isAnimVisibleOnce) {
			return@Runnable
		}
		if (isClickRoomInRvItem) {
			return@Runnable
		}
		// If the main activity is foreground when the delay ends, the chance is used up without a
		// countdown.
		if (isMainActivityForeground()) {
			isAnimVisibleOnce = true
			return@Runnable
		}
		startClipAnim();
		//执行只执行一次
		isAnimVisibleOnce = true
	}

	fun setAnimVisibleOnce(g: Boolean) {
		isAnimVisibleOnce = g
	}

	/**
	 * Hiding the view mid-countdown reports a cancel to joinAnimationListener but leaves clipAnim
	 * itself running.
	 */
	override fun setVisibility(visibility: Int) {
		super.setVisibility(visibility)
		if (visibility != VISIBLE) {
			if (clipAnim.isRunning || clipAnim.isStarted) {
				(joinAnimationListener)?.onAnimationCancel(clipAnim)
			}
		}
		Logger.d("qmc_test21", "AutoTime View setVisibility ${visibility} \n data ${data?.anchorName} ")
	}


	fun setCategoryNotExpend(b: Boolean) {
		this.categoryNotExpend = b
		if (!b) {
			removeDelayedTask()
			cancelAnim = true
			clipAnim.cancel()
			setAutoTag("")
		}
	}

}
