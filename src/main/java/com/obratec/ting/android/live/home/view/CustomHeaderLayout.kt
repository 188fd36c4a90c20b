/*
 * Pull-to-refresh header for SmartRefreshLayout that shows a centered Lottie loading animation.
 * While the user drags, onMoving pauses playback and sets the animation to the pull fraction. On
 * release, onReleased and onStartAnimator play it in an endless loop until the next drag pauses
 * it. Every state change is passed on to the optional onStateChangedListener.
 */
package com.obratec.ting.android.live.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.RelativeLayout
import app.listview.TraceLogger
import com.scwang.smart.refresh.layout.listener.OnStateChangedListener as StateChangedListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.obratec.ting.android.framework.view.LottieAnimationViewCompat

class CustomHeaderLayout @JvmOverloads constructor( context: Context?,  attrs: AttributeSet? = null,  defStyleAttr: Int = 0) :
	SimpleComponent(context, attrs, defStyleAttr) {

	private val animationView = LottieAnimationViewCompat(getContext())

	var onStateChangedListener : StateChangedListener? = null

	init {
		animationView.setImageAssetsFolder("refreshing/");
		animationView.setAnimation("refreshing/loading.json");
		val params = RelativeLayout.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.WRAP_CONTENT)
		params.addRule(RelativeLayout.CENTER_IN_PARENT)
		addView(animationView, params)
		// INFINITE keeps playback from onStartAnimator looping until onMoving pauses it.
		animationView.setRepeatCount(Animation.INFINITE)
	}
	override fun getSpinnerStyle(): SpinnerStyle {
		// Translate moves the header down together with the content.
		return SpinnerStyle.Translate
	}

	override fun getView(): View {
		return this
	}

	override fun isSupportHorizontalDrag(): Boolean {
		return false
	}


	/**
	 * The returned value is the delay in milliseconds before the header closes; 0 closes it at
	 * once.
	 */
	override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
		super.onFinish(refreshLayout, success)
		return 0
	}

	override fun onMoving(
		isDragging: Boolean,
		percent: Float,
		offset: Int,
		height: Int,
		maxDragHeight: Int
	) {
		// Paused first so the looping playback does not overwrite the progress set from the drag.
		animationView.pauseAnimation()
		TraceLogger.log("onMoving", percent.toString() + "  " + offset +"   " + height + "  " + maxDragHeight)
		// percent goes above 1 when the header is pulled past its height, and the remainder wraps
		// it, so 1.25 shows progress 0.25.
		animationView.setProgress(percent % 1)
	}

	override fun onStateChanged(
		refreshLayout: RefreshLayout,
		oldState: RefreshState,
		newState: RefreshState
	) {
		when(newState){
			RefreshState.PullDownToRefresh -> {
			}
			RefreshState.PullDownCanceled -> {
			}
			RefreshState.ReleaseToRefresh -> {
			}
			RefreshState.Refreshing -> {
			}
			else -> {
			}
		}
		onStateChangedListener?.onStateChanged(refreshLayout, oldState, newState)
	}

	override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
		// Release starts the loop at once through the same path the layout uses for
		// onStartAnimator.
		this.onStartAnimator(refreshLayout, height, maxDragHeight)
	}
	override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
		animationView.playAnimation()
	}
}
