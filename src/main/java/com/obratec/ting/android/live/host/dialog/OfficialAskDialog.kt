/*
 * Shows a full-width bottom sheet with a title, a description and two buttons, each of which runs
 * the caller's listener and then dismisses the sheet. setContent, setTopBgColor, setBottomBgColor
 * and setClickListeners only store values, and init reads them once, so they must be called before
 * the dialog's views are built. When constructed with autoDismiss true, init schedules
 * dismissRunnable on the main thread for one minute later, and each button handler removes it
 * before dismissing.
 */
package com.obratec.ting.android.live.host.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.async.TaskScheduler
import app.live.res.ViewIds
import app.resource.StyleIds as LiveStyleIds
import app.stats2.DensityUtils
import com.obratec.ting.android.host.StyleIds
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2.LiveLog
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.host.R

/**
 * 主播间官播询问Dialog
 * @property autoDismiss Boolean
 * @property leftClickListener OnClickListener?
 * @property rightClickListener OnClickListener?
 * @property title String
 * @property desc String
 * @property topBgColor Int
 * @property bottomBgColor Int
 */
class OfficialAskDialog(private val autoDismiss:Boolean = false) :
    LiveBaseDialogFragment() {


    private val titleView: TextView by lazy { findViewById(ViewIds.live_tv_official_dialog_notice_host_title) as TextView }
    private val contentLayout: ViewGroup by lazy { findViewById(ViewIds.live_dialog_content_layout) as ViewGroup }
    private val descView: TextView by lazy { findViewById(ViewIds.live_tv_official_dialog_notice_host_desc) as TextView }
    private val leftView: TextView by lazy { findViewById(ViewIds.live_tv_official_dialog_notice_host_left) as TextView }
    private val rightView: TextView by lazy { findViewById(ViewIds.live_tv_official_dialog_notice_host_right) as TextView }
    private var title = ""
    private var desc = ""
    /**
     * Both colors stay 0 unless set before init; they become the fill of the content panel and of
     * the right button.
     */
    private var  topBgColor  =  0
    private var bottomBgColor  =  0
    private var leftClickListener: View.OnClickListener? = null
    private var rightClickListener: View.OnClickListener? = null
    /**
     * Kept as one instance so that the same Runnable passed to postMainDelayed can later be passed
     * to removeMain.
     */
    private val dismissRunnable = Runnable { dismissFromRunnable() }

    override fun getCustomLayoutParams(): DialogParams? {
        val params = DialogParams()
        params.style = LiveStyleIds.LiveCommonTransparentDimDialog//设置默认的样式（无背景）
        params.animations = StyleIds.host_popup_window_from_bottom_animation //设置进场动画
        params.gravity = Gravity.BOTTOM//设置popupWindow显示位置
        params.width = DensityUtils.getScreenWidth(context)
        params.cancelOnTouchOutside = false//点击外部时dialog不消失
        return params
    }

    override fun getLayoutId(): Int {
        return R.layout.drabevan_dialog_official_ask_host
    }

    override fun init() {
        //左按钮
        leftView.setOnClickListener {
            handleLeftClick(it)
        }
        //右按钮
        rightView.setOnClickListener {
            handleRightClick(it)
        }
        // Two of the four corner radii are 10dp and two are 0, and topBgColor is given at both
        // gradient ends, so the fill is one flat color.
        contentLayout.background = ViewUtils.createGradientDrawableWithCorners(
            intArrayOf(
                topBgColor,
                topBgColor
            ),
            DensityUtils.dp2px(context, 10f), //dp 10f
            0,
            DensityUtils.dp2px(context, 10f),  //dp 10f
            0
        )
        // All four corners of the right button are rounded at 25dp, again with one color at both
        // ends.
        rightView.background = ViewUtils.createGradientDrawableWithCorners(
            intArrayOf(
                bottomBgColor,
                bottomBgColor
            ),
            DensityUtils.dp2px(context, 25f), //dp 25f
            DensityUtils.dp2px(context, 25f), //dp 25f
            DensityUtils.dp2px(context, 25f),  //dp 25f
            DensityUtils.dp2px(context, 25f)
        )
        titleView.text = title
        descView.text = desc
        if(autoDismiss){
            LiveLog.logInfo("官播间----postOnUIThreadDelay");
            // 60*1000L is 60000 ms; the timer runs only when autoDismiss was passed to the
            // constructor.
            TaskScheduler.postMainDelayed(dismissRunnable, 60*1000L) //1分钟后自动关闭
        }
    }

    override fun load() {
    }

    /**
     * The listener runs first, and then the pending auto-dismiss is removed so that it cannot fire
     * after this dismiss.
     */
    private fun handleLeftClick(it: View) {
        leftClickListener?.onClick(it)
        TaskScheduler.removeMain(dismissRunnable)
        LiveLog.logInfo("官播间----removeCallbacks")
        dismissAllowingStateLoss()
    }

    private fun handleRightClick(it: View) {
        rightClickListener?.onClick(it)
        TaskScheduler.removeMain(dismissRunnable)
        LiveLog.logInfo("官播间----removeCallbacks")
        dismissAllowingStateLoss()
    }

    private fun dismissFromRunnable(){
        LiveLog.logInfo("官播间----dismissAllowingStateLoss")
        dismissAllowingStateLoss()
    }

    /**
     * Both listeners are nullable fields; until this is called, the buttons only dismiss the
     * sheet.
     */
    fun setClickListeners(leftClick: View.OnClickListener,rightClick: View.OnClickListener){
        leftClickListener = leftClick
        rightClickListener = rightClick
    }

    fun setContent(title: String, desc: String){
        this.title = title
        this.desc = desc
    }

    fun setTopBgColor(i: Int){
        this.topBgColor = i
    }

    fun setBottomBgColor(i: Int){
        this.bottomBgColor = i
    }
}
