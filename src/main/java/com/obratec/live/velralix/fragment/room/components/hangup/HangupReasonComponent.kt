/*
 * Shows a vertical list with a rounded upload button; tapping the button hides the first reason
 * layout, shows the second, and two seconds later asks the host's HangupCallback to hang up. Every
 * list item gets a 12dp top gap from a private item decoration. The list and the button are set up
 * once in onViewCreated.
 */
package com.obratec.live.velralix.fragment.room.components.hangup

import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obratec.live.velralix.model.Live1v1RoomDetail
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.lib.utils.invisible
import com.obratec.ting.android.live.common.lib.utils.showView
import com.obratec.ting.android.live.host.components.RoomDataComponent

import uihelper.GradientDrawableFactory
import app.resource.LiveViewIds
import app.async.TaskScheduler
import app.stats2.DensityUtils

class HangupReasonComponent : RoomDataComponent<Live1v1RoomDetail>() {

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var rv: RecyclerView

    private val reasonList: MutableList<Any> = ArrayList()

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        // The !! makes a layout without this id fail here with a NullPointerException.
        rv = findViewById<RecyclerView>(LiveViewIds.live_1v1_hangup_reason_rv)!!
        rv.setLayoutManager(LinearLayoutManager(getActivityContext()).apply { setOrientation(LinearLayoutManager.VERTICAL) })
        rv.addItemDecoration(ReasonItemDecoration())
        (findViewById<TextView>(LiveViewIds.live_1v1_upload_select))?.apply {
            // Grey fill, with a 30dp corner radius converted to pixels for the screen density.
            setBackground(GradientDrawableFactory.createRounded(Color.parseColor("#cccccc"), DensityUtils.dp2px(getActivityContext(), 30.0f)))
            setOnClickListener { onUploadClick(it) }
        }
    }

    private class ReasonItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Only the top offset is set, so each item, the first one included, sits 12dp below
            // what precedes it; the application context is used because the decoration holds no
            // activity.
            outRect.top = DensityUtils.dp2pxInt(BaseApplication.mAppInstance, 12)
        }
    }

    private fun onUploadClick(view: View?) {
        showReasonLayout()
    }

    private fun showReasonLayout() {
        findViewById<View>(LiveViewIds.live_1v1_hang_up_reason_layout).invisible()
        findViewById<View>(LiveViewIds.live_1v1_hang_up_reason_layout2).showView()
        // The 2000 ms delay keeps the second layout on screen before the host is told to hang up;
        // the callback runs on the main thread.
        TaskScheduler.postMainDelayed(Runnable { notifyHangupCallback() }, 2000)
    }

    private fun notifyHangupCallback() {
        val callback = getComponentHost().getInteraction(HangupCallback::class.java)
        // If the host has no HangupCallback, the safe call skips the hangup.
        callback?.onHangup()
    }

    /**
     * 是否正在展示
     */
    fun isShowing(): Boolean {
        // True only when the root view exists and is VISIBLE; INVISIBLE, GONE and a missing view
        // all give false.
        return getView()?.visibility == View.VISIBLE
    }
}
