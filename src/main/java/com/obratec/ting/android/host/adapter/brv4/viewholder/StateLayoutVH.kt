/*
 * Hosts an optional state view inside a match-parent FrameLayout that serves as a RecyclerView
 * item. Construction and setStateView both go through replaceStateView, which detaches the view
 * from any old parent, centres it if it has no layout params, and can copy its size onto the
 * container.
 */
package com.obratec.ting.android.host.adapter.brv4.viewholder

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

class StateLayoutVH(
    parent: ViewGroup,
    stateView: View?,
    isUseStateViewSize: Boolean,
    private val stateLayout: FrameLayout = FrameLayout(parent.context).apply {
        layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        applyStateView(this, stateView, isUseStateViewSize)
    }
) : RecyclerView.ViewHolder(stateLayout) {

    fun setStateView(stateView: View?, isUseStateViewSize: Boolean) {
        applyStateView(stateLayout, stateView, isUseStateViewSize)
    }

    companion object {

        @JvmStatic
        private fun applyStateView(layout: ViewGroup, stateView: View?, isUseStateViewSize: Boolean) {
            replaceStateView(layout, stateView, isUseStateViewSize)
        }

        @JvmStatic
        private fun replaceStateView(rootView: ViewGroup, stateView: View?, isUseStateViewSize: Boolean) {
            // Null clears the container and leaves its size unchanged.
            if (stateView == null) {
                rootView.removeAllViews()
                return
            }

            // Returns early when this same view is already the only child, which avoids a needless
            // remove and re-add.
            if (rootView.childCount == 1 && rootView.getChildAt(0) == stateView) {
                return
            }

            (stateView.parent as? ViewGroup)?.removeView(stateView)

            if (stateView.layoutParams == null) {
                stateView.layoutParams =
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                (stateView.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
            }

            // Copies the state view's width and height, which may be WRAP_CONTENT, onto the
            // container in place of its match-parent size.
            if (isUseStateViewSize) {
                rootView.layoutParams = rootView.layoutParams.apply {
                    height = stateView.layoutParams.height
                    width = stateView.layoutParams.width
                }
            }

            rootView.removeAllViews()
            rootView.addView(stateView)
        }
    }

}
