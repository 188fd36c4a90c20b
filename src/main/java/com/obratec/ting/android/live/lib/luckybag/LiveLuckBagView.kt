/*
 * A live-room lucky-bag widget that inflates its own layout and starts hidden. Showing the bag,
 * running the countdown and setting visibility are all passed to a TimedLuckyBagController, which
 * is built over the bag image and the countdown text. Callers pass a LiveLuckyBagInfo to
 * showLuckyBag. When more than two whole seconds remain, it starts a countdown and sends a trace;
 * otherwise it resets and calls back at once. The controller's should-show flag is state shared by
 * reset, applyOrientation and showLuckyBag. The large bag image is supplied later through
 * setLiveLuckyBagBigLayout.
 */
package com.obratec.ting.android.live.lib.luckybag

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import app.resources2.ViewIds
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.common.view.widget.DefendConstraintLayout
import com.obratec.ting.android.live.common.view.widget.DefendRoundImageView
import com.obratec.ting.android.zalvidor.ZalviDorManager
import live.luckybag2.CountdownHolderImpl
import live.luckybag2.TimedLuckyBagController

class LiveLuckBagView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : DefendConstraintLayout(context, attributeSet, defStyleAttr) {
    private lateinit var inflatedView: View

    private var luckyBagImageView: DefendRoundImageView? = null

    private var  countDownTextView:AppCompatTextView? = null

    private var luckyBagController: TimedLuckyBagController? = null

    private var bigLayoutImageView: AppCompatImageView? =null


    init {
        initView(context)
    }

    private fun initView(context: Context) {
        inflatedView = LayoutInflater.from(context).inflate(R.layout.livecommon_timed_luckybag_layout, this, true)
        setForceDisableAccessibility(true)
        visibility = View.GONE
        luckyBagImageView = findViewById(ViewIds.liveLuckyBagIv)
        countDownTextView = findViewById(ViewIds.liveLucyBagCountDown)
        luckyBagImageView?.contentDescription = "福袋"
        luckyBagImageView?.apply {
            setForceDisableAccessibility(true)
        }

        // bigLayoutImageView is still null here, so the controller starts without the large image
        // until setLiveLuckyBagBigLayout binds it.
        luckyBagController = TimedLuckyBagController(bigLayoutImageView,this,countDownTextView, luckyBagImageView)

        visibility = View.GONE

    }

    /**
     * 重置数据
     */

    fun reset(){
        // Hides the countdown text and allows the controller to show again before resetting its
        // own state, so the next showLuckyBag starts clean.
        countDownTextView?.isVisible = false
        luckyBagController?.setShouldShow(true)
        luckyBagController?.reset()
    }


    fun setLiveLuckyBagBigLayout(zenmeRelBigLayout : AppCompatImageView){
        this.bigLayoutImageView = zenmeRelBigLayout
        // Binds the large image to the controller that already exists, because the controller was
        // created before this view was known.
        luckyBagController?.bindLuckyBagBigView(zenmeRelBigLayout)
    }

    fun applyOrientation(isLand: Boolean) {
        // Landscape both blocks showing and hides the small bag now. Portrait only lifts the block
        // and does not change visibility, so the bag reappears only when the controller next shows
        // it.
        if (isLand) {
            // 横屏设置小view消失,
            luckyBagController?.setShouldShow(false)
            luckyBagController?.setLuckyBagVisibility(View.GONE)
        }else{
            luckyBagController?.setShouldShow(true)
        }


    }

    fun showLuckyBag(info: LiveLuckyBagInfo, successCallback: (() -> Unit)?) {
        countDownTextView?.isVisible = true

        // Converts milliseconds to whole seconds with integer division, and a null time counts as
        // 0. For example, 2500 ms gives 2 and 3000 ms gives 3.
        val time = (info.timingTime ?: 0L) / 1000L

        // Only more than two seconds starts a countdown. With 2500 ms, time is 2, so the bag is
        // reset and the callback runs at once.
        if (time > 2L){
            val countdownHolder  = CountdownHolderImpl(time)

            luckyBagController?.showCountdown(countdownHolder, successCallback)

            ZalviDorManager.TraceBuilder()
                .setMetaId(36816)
                .setServiceId("slipPage")
                .put("currPage","liveRoom")
                .put("exploreType", "liveRoom")
                .put(LiveRoomInfoManager.getInstance().buildLiveParams()).put("isDuplicateView", "2").createTrace()

        }else{
            // 当时间过小时，不做展示
            reset();
            // The callback still runs on this path, so callers continue as if the bag had
            // finished.
            successCallback?.invoke();

        }


    }


    fun stopCountDown(){
        // Stops the controller's animations. Countdown text visibility and the should-show flag
        // are left as they are.
        luckyBagController?.cancelAnimations()
    }

}
