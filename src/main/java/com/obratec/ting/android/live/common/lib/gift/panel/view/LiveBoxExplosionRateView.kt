/*
 * Shows a vertical, looping pager of LiveGiftBoxExData items through BoxExplosionRateAdapter. Init
 * inflates the layout, sets up the pager and binds the adapter to a list this view owns.
 * setGiftBoxExDataList later refills that same list and notifies the adapter. Attaching to a
 * window resets the pager to the first item and starts auto-turning, and detaching calls the
 * pager's counterpart, so turning follows the window lifecycle.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.log2.Log2
import app.resources2.ViewIds
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.gift.panel.adapter.BoxExplosionRateAdapter
import com.obratec.ting.android.live.common.lib.gift.panel.model.LiveGiftBoxExData
import com.obratec.ting.android.live.common.view.cycleviewpager2.CycleViewPager2

class LiveBoxExplosionRateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var ratePager: CycleViewPager2? = null

    /**
     * This list is owned by this view and handed to the adapter in init. setGiftBoxExDataList
     * mutates it in place instead of reassigning it, so the adapter keeps the instance it was
     * given.
     */
    private var boxExDataList = mutableListOf<LiveGiftBoxExData>()
    private var adapter: BoxExplosionRateAdapter? = null

    init {
        ratePager = LayoutInflater.from(context)
            .inflate(R.layout.live_common_box_rate, this).findViewById<CycleViewPager2>(
            ViewIds.box_explosion_rate_page2
        )


        ratePager?.apply {
            orientation = ViewPager2.ORIENTATION_VERTICAL
            offscreenPageLimit = 2
            Log2.info("LiveBoxExplosionRateView", "LiveBoxExplosionRateView init")
        }
        adapter = BoxExplosionRateAdapter(boxExDataList, context = context)
        ratePager?.adapter = adapter

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Log2.info("LiveBoxExplosionRateView", "onAttachedToWindow")
        // Jumps to index 0 without animation on every attach, so a re-attached view restarts from
        // the first item before auto-turning begins.
        ratePager?.setCurrentItem(0, false)
        ratePager?.setAutoTurning(2000)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Log2.info("LiveBoxExplosionRateView", "onDetachedFromWindow")
        // Counterpart to the setAutoTurning call in onAttachedToWindow; it runs each time the view
        // leaves the window.
        ratePager?.setRecyclerTurning()
    }


    @SuppressLint("NotifyDataSetChanged")
    fun setGiftBoxExDataList(giftBoxExData: List<LiveGiftBoxExData>?) {
        // A null argument leaves the list empty, so the pager shows no items after the notify.
        boxExDataList.clear()
        giftBoxExData?.let {
            boxExDataList.addAll(it)
        }
        adapter?.notifyDataSetChanged()
    }

    companion object
}
