/*
 * Renders one subscribable room item as a card with a title, a booking button, and either a
 * formatted start time or a live hour-minute-second countdown. Assigning subscribeInfoItem calls
 * refreshView, which draws the title, the button and the time section. The time section schedules
 * delayed main-thread tasks: one switches from date text to the countdown when the start gets
 * within the registry's countdown boundary, and one dispatches a null item update 30 minutes after
 * the start. While the card is attached, it listens for local booking-change broadcasts and for
 * slide clear-screen state changes. Detaching cancels both tasks and drops both listeners.
 */
package com.obratec.ting.android.live.host.components.subscriberoom.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.model.push.PushModel
import com.obratec.ting.android.host.util.constant.PageParamKeys
import com.obratec.ting.android.live.common.lib.utils.ColorUtil
import com.obratec.ting.android.live.common.lib.utils.TraceProps
import com.obratec.ting.android.live.common.lib.utils.showView
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.common.view.clearScreen.slide.SlideClearScreenManager
import com.obratec.ting.android.live.common.view.clearScreen.slide.SlideListener
import com.obratec.ting.android.live.common.view.timer.HourMinuteSecondCountDownView
import com.obratec.ting.android.live.host.R
import com.obratec.ting.android.live.host.components.subscriberoom.RoomSubscribeItem
import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.Logger
import app.async.TaskScheduler
import app.live.res.ColorIds
import app.live.res.ViewIds
import app.navigation2.ItingIntentHandler
import app.push.bundle.PushBundleFactory
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import app.subscribe.room.SubscribeRoomRegistry
import app.chat.link.LiveTocLinks
import uihelper.GradientDrawableFactory
import callback.ResultCallback
import broadcast.LocalBroadcastHelper
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs

/**
 * 预约详情卡片
 * @property subscribeInfoItem 预约信息
 */
class SubScribeRoomBottomView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet),
    SlideListener {

    /**
     * The setter calls refreshView first and then sets the preview description's visibility:
     * hidden when mediaList has entries, otherwise shown on a rounded pink background at 20
     * percent alpha.
     */
    var subscribeInfoItem: RoomSubscribeItem? = null
        set(value) {
            field = value
            refreshView()
            // 有媒体列表时隐藏预览说明，否则展示
            field?.mediaList?.takeIf { it.isNotEmpty() }?.let {
                findViewById<View>(ViewIds.live_preview_info_des).visibility = GONE
            } ?: findViewById<View>(ViewIds.live_preview_info_des).let {
                it.visibility = VISIBLE
                it.background = GradientDrawableFactory.createRounded(
                    ColorUtil.setAlphaPercentFromHex("#FF4477", 20),
                    DensityUtils.dp2px(BaseApplication.mAppInstance, 4f)
                )
            }
        }

    /**
     * Zero-based position of this card in its list; traceCardClick reports it plus one, so
     * position 0 is traced as "1".
     */
    var dataPosition = 0

    /**
     * These lookups resolve on first access, which happens only after init has inflated the
     * layout; countDownView's initializer also installs the finish listener exactly once.
     */
    private val secondTimeView: TextView by lazy { findWaitStartView() }
    private val subTimeDes: View by lazy { findDesView() }
    private val subscribeBtn: TextView by lazy { findSubscribeBtn() }
    private val titleView: TextView by lazy { findTitleView() }
    private val countDownView: HourMinuteSecondCountDownView by lazy { initCountDownView(context) }

    /**
     * Handles to posted runnables, kept so a later refresh or a detach can remove them from the
     * main queue before they fire.
     */
    private var dateChangeTask: Runnable? = null
    private var destroyPanelTask: Runnable? = null

    /**
     * The layout is inflated with attachToRoot true, so its views become children of this vertical
     * LinearLayout and findViewById on this can reach them.
     */
    init {
        orientation = VERTICAL
        LayoutInflater.from(context)
            .inflate(R.layout.drabevan_layout_subscribe_info, this, true)
        findViewById<View>(ViewIds.live_room_sub_timer_layout).background = GradientDrawableFactory.createRounded(ColorUtil.setAlphaPercentFromHex("#FFFFFF", 3), DensityUtils.dp2px(context, 8f))
        findViewById<View>(ViewIds.live_room_subscribe_title_layout).setOnClickListener {
            onTitleClick(it)
        }
    }

    /**
     * Does nothing in the clear-screen state. Otherwise it traces the click and builds a push
     * model from the notice URL; a parse exception is printed and yields null, and then nothing
     * opens. liveId, roomId, bizType and anchorUid must all be positive; if any is not, a toast
     * shows the item instead.
     */
    private fun onTitleClick(it: View?) {
        if (!SlideClearScreenManager.getInstance().isClearState()) {
            traceCardClick("更多", "")
            val pushModel: PushModel? = try {
                ItingIntentHandler.buildPushModel(
                    Uri.parse(LiveTocLinks.getNoticeUrl()), ""
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (pushModel != null && subscribeInfoItem != null) {
                val info = subscribeInfoItem
                if (info!!.liveId > 0 && info.roomId > 0 && info.bizType > 0 && info.anchorUid > 0) {
                    // The item's identifiers are added to the push bundle, with a flag telling the
                    // receiver that they describe another room.
                    val bd = PushBundleFactory.toBundle(pushModel)
                    bd.putLong("live_h5_live_id", info.liveId)
                    bd.putLong("live_h5_room_id", info.roomId)
                    bd.putInt("live_h5_biz_type", info.bizType)
                    bd.putLong("live_h5_anchor_uid", info.anchorUid)
                    bd.putBoolean("carry_other_room_information", true)

                    // The dialog request goes out as a local broadcast, so it reaches only
                    // receivers registered in-process for this action.
                    val intent = Intent("com.ximalaya.ting.android.live.OPEN_CUSTOMER_DIALOG")
                    intent.putExtra(PageParamKeys.bundleKey, bd)
                    LocalBroadcastHelper.getInstance(context)
                        .sendBroadcast(intent)
                } else {
                    ToastUtil.showToast("打开预约H5参数错误 $subscribeInfoItem")
                }
            }
        }
    }

    /**
     * Accepts only a JSON extra with biz 1 and a data object, and updates booking only when liveId
     * and bizType match the current item. Example:
     * {"biz":1,"data":{"liveId":5,"bizType":1,"book":true}} against an item with liveId 5 and
     * bizType 1 sets booking to true and redraws the button as booked. Missing fields read as 0 or
     * false.
     */
    private val liveInfoReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val jsonStr = intent?.getStringExtra("live_room_info_update_extra")
            Logger.d("qmc_test8", "LiveBroadcastUtil receive json = $jsonStr")
            if (!jsonStr.isNullOrEmpty()) {
                val json = JSONObject(jsonStr)
                val biz = json.optInt("biz")
                Logger.d("qmc_test8", "LiveBroadcastUtil receive biz = $biz")
                if (biz == 1) {
                    val content = json.optJSONObject("data")
                    if (content != null) {
                        val liveId = content.optLong("liveId")
                        val bizType = content.optInt("bizType")
                        val book = content.optBoolean("book")
                        val item = subscribeInfoItem
                        if (item != null && item.liveId == liveId && item.bizType == bizType) {
                            item.booking = book
                            setSubscribeView(subscribeInfoItem)
                        }
                    }
                }
            }
        }
    }

    /**
     * Cancels the pending date-change and destroy tasks before redrawing, so tasks scheduled for a
     * previous item cannot fire against the new one. A null item leaves the views as they were.
     * The countdown's onFinish also calls this.
     */
    private fun refreshView() {
        Logger.i("qmc_test8", "${SubScribeRoomBottomView::class.java.simpleName} update $subscribeInfoItem")
        cancelDateChangeTask()
        TaskScheduler.removeMain(destroyPanelTask)
        if (subscribeInfoItem != null) {
            titleView.text = subscribeInfoItem?.title
            setSubscribeView(subscribeInfoItem)
            setTimeView(subscribeInfoItem)
        }
    }

    /**
     * Removes any earlier pending switch before posting, so only one is ever queued. When it runs,
     * it sets timeTaskFired so that setTimeView can snap the countdown to the boundary value.
     */
    private fun startDateChangeTimeTask(delayTime: Long) {
        Logger.i("qmc_test8", "startDateChangeTimeTask")
        TaskScheduler.removeMain(dateChangeTask)
        dateChangeTask = Runnable {
            Logger.i("qmc_test8", "startDateChangeTimeTask run")
            timeTaskFired = true
            setTimeView(subscribeInfoItem)
        }
        TaskScheduler.postMainDelayed(dateChangeTask, delayTime)
    }

    /**
     * Applies only to bizTypes the registry supports. If more than 30 minutes have passed since
     * startAt, the null update is dispatched at once. Otherwise it is delayed by the remaining
     * time: a start 10 minutes ago gives an offset of 600000 and a delay of 1200000 ms.
     */
    private fun startDestroyPanelTask() {
        Logger.i("qmc_test8", "startDestroyPanelTask")
        destroyPanelTask?.let {
            TaskScheduler.removeMain(it)
        }
        subscribeInfoItem?.let { item ->
            if (!SubscribeRoomRegistry.isSupportedBizType(item.bizType)) {
                Logger.i("qmc_test8", "startDestroyPanelTask 虽然快过期了，但是不隐藏 bizType ${item.bizType}")
                return
            }
            val curTime = System.currentTimeMillis()
            val offset = curTime - item.startAt
            if (offset > 30 * 60 * 1000L) {
                Logger.i("qmc_test8", "startDestroyPanelTask 已经超过开播30分钟")
                SubscribeRoomRegistry.dispatchItemUpdate(null)
            } else {
                Logger.i("qmc_test8", "时间超过开播时间 超过开播 ${offset / 1000}")
                destroyPanelTask = Runnable {
                    SubscribeRoomRegistry.dispatchItemUpdate(null)
                    Logger.i("qmc_test8", "已经 超过开播30分钟，隐藏面板")
                }
                val later = 30 * 60 * 1000L - offset
                Logger.i("qmc_test8", "开启倒计时,再展示 $later ms")
                TaskScheduler.postMainDelayed(destroyPanelTask, later)
            }
        }
    }

    /**
     * Set only by the date-change task and reset at the end of every setTimeView, so it is true
     * during just the call that the task triggers.
     */
    private var timeTaskFired = false

    /**
     * Chooses one of three states. When the start time has passed, it shows the plain text view,
     * schedules the destroy task and cancels the date switch. When the start is further away than
     * the boundary in hours, it shows the formatted date and schedules a switch for the moment the
     * gap equals the boundary. Otherwise it runs the countdown. Example: boundary 2 and a start 5
     * hours away give a 3-hour delay.
     */
    private fun setTimeView(subscribeInfoItem: RoomSubscribeItem?) {
        Logger.i("qmc_test8", " setTimeView ")
        subscribeInfoItem?.let { item ->
            if (item.startAt - System.currentTimeMillis() <= 0) {
                secondTimeView.visibility = View.VISIBLE
                countDownView.visibility = View.GONE
                subTimeDes.visibility = View.GONE
                startDestroyPanelTask()
                cancelDateChangeTask()
            } else {
                val timeGap = item.startAt - System.currentTimeMillis()

                val countDownHour = SubscribeRoomRegistry.getCountdownBoundary()
                Logger.i("qmc_test8", " countDownHour $countDownHour")
                if (timeGap > countDownHour * 60 * 60 * 1000) {
                    secondTimeView.visibility = View.VISIBLE
                    countDownView.visibility = View.GONE
                    subTimeDes.visibility = View.GONE
                    secondTimeView.text = formatStartAt(item)

                    // The delay is the time left until the gap shrinks to exactly the boundary.
                    val delayTime = (timeGap - countDownHour * 60 * 60 * 1000).toLong()
                    startDateChangeTimeTask(delayTime)

                } else {
                    cancelDateChangeTask()

                    secondTimeView.visibility = View.GONE
                    countDownView.visibility = View.VISIBLE
                    subTimeDes.visibility = View.VISIBLE
                    //说明达到了临界值，矫正一下时间
                    if (timeTaskFired && abs(timeGap - countDownHour * 60 * 60 * 1000) <= 3 * 1000) {
                        countDownView.startCountDown((countDownHour * 60 * 60 * 1000).toLong())
                    } else {
                        countDownView.startCountDown(item.startAt - System.currentTimeMillis())
                    }
                }
            }
        }
        // Reset on every path, including a null item, so a stale flag cannot affect a later call.
        timeTaskFired = false
    }

    /**
     * Also nulls the field, so repeated calls are harmless. destroyPanelTask is not cleared here;
     * its callers remove it separately.
     */
    private fun cancelDateChangeTask() {
        Logger.i("qmc_test8", "removeDateChangeTask $dateChangeTask")
        dateChangeTask?.let {
            TaskScheduler.removeMain(it)
            dateChangeTask = null
        }
    }

    /**
     * Styles the button for the current booking state and installs a click listener that captures
     * subItem. A click traces the action and asks the registry for the opposite of the current
     * booking. On success, the listener flips subItem.booking and restyles the button.
     */
    private fun setSubscribeView(subscribeInfoItem: RoomSubscribeItem?) {
        Logger.i("qmc_test8", "${SubScribeRoomBottomView::class.java.simpleName} setSubscribeView $subscribeInfoItem")
        subscribeInfoItem?.let { subItem ->
            if (subItem.booking) {
                subscribeBtn.text = "已预约"
                subscribeBtn.setTextColor(ColorUtil.setAlphaPercent((Color.WHITE), 60))
                subscribeBtn.background = GradientDrawableFactory.createRounded(
                    ColorUtil.setAlphaPercent(Color.WHITE, 10),
                    DensityUtils.dp2px(BaseApplication.mAppInstance, 22f)
                )
            } else {
                subscribeBtn.text = "立即预约"
                subscribeBtn.setTextColor(Color.WHITE)
                subscribeBtn.background = GradientDrawableFactory.createLeftRightGradient(
                    intArrayOf(
                        ColorUtil.getColorRes(ColorIds.livecomm_brand_gradient_color_start),
                        ColorUtil.getColorRes(ColorIds.livecomm_brand_gradient_color_center),
                        ColorUtil.getColorRes(ColorIds.livecomm_brand_gradient_color_end)
                    ),
                    DensityUtils.dp2px(BaseApplication.mAppInstance, 22f)
                )
            }
            subscribeBtn.setOnClickListener {
                if (subItem.booking) {
                    traceCardClick("预约按钮", "取消")
                } else {
                    traceCardClick("预约按钮", "立即预约")
                }
                SubscribeRoomRegistry.dispatchSubscribe(
                    subItem,
                    !subItem.booking,
                    object : upload2.ResultCallback<Boolean> {
                        override fun onSuccess(data: Boolean?) {
                            // Only a null result returns early; a non-null result, whether true or
                            // false, is treated as success and toggles the state.
                            data ?: return
                            if (!subItem.booking) {
                                subscribeBtn.text = "已预约"
                                subItem.booking = true
                                subscribeBtn.background = GradientDrawableFactory.createRounded(
                                    Color.parseColor("#06FFFFFF"),
                                    DensityUtils.dp2px(BaseApplication.mAppInstance, 22f)
                                )
                            } else {
                                subscribeBtn.text = "立即预约"
                                val colorsArray = intArrayOf(
                                    Color.parseColor("#FF376F"),
                                    Color.parseColor("#FF4477")
                                )
                                subscribeBtn.background = GradientDrawableFactory.createLeftRightGradient(
                                    colorsArray,
                                    DensityUtils.dp2px(BaseApplication.mAppInstance, 22f)
                                )
                                subItem.booking = false
                            }
                        }

                        override fun onError(code: Int, message: String?) {

                        }

                    }
                )
            }
        }
    }

    /**
     * Gives each time cell a white rounded background at 10 percent alpha. Because onFinish calls
     * refreshView, the card moves to the started state at zero, which then schedules the destroy
     * task.
     */
    private fun initCountDownView(context: Context): HourMinuteSecondCountDownView {
        val v = findViewById<HourMinuteSecondCountDownView>(ViewIds.live_room_subscribe_count_down_view)
        v.timeBackground =
            GradientDrawableFactory.createRounded(
                ColorUtil.setAlphaPercent(Color.WHITE, 10),
                DensityUtils.dp2px(context, 6f)
            )
        v.countDownListener = object : HourMinuteSecondCountDownView.CountDownListener {
            override fun onTick2(current: Long, total: Long) {

            }

            override fun onFinish() {
                refreshView()
            }
        }
        return v
    }

    /**
     * Compares the calendar fields of the start time with the current moment. The same year, month
     * and day give "今天 HH:mm". A day number one higher gives "明天 HH:mm": with today the 15th, a
     * start on the 16th at 20:30 gives "明天 20:30". Anything else uses formatFullDate.
     */
    private fun formatStartDate(timeInMills: Long): String {
        var timeStr = ""
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeInMills
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DATE)

        val nowCalendar = Calendar.getInstance()
        nowCalendar.time = Date()

        val nowYear = nowCalendar.get(Calendar.YEAR)
        val nowMonth = nowCalendar.get(Calendar.MONTH)
        val nowDay = nowCalendar.get(Calendar.DATE)

        if (year == nowYear && month == nowMonth) {
            if (day == nowDay) {
                return "今天 ${formatHourMinute(timeInMills)}"
            } else if (day == nowDay + 1) {
                return "明天 ${formatHourMinute(timeInMills)}"
            } else {
                timeStr = formatFullDate(timeInMills, true)
            }
        } else {
            timeStr = formatFullDate(timeInMills, true)
        }
        return timeStr
    }

    private fun formatStartAt(infoItem: RoomSubscribeItem): String {
        return formatStartDate(infoItem.startAt)
    }

    /**
     * Lookups used only by the lazy fields above.
     */
    private fun findWaitStartView(): TextView {
        return findViewById(ViewIds.live_room_subscribe_wait_start)
    }

    private fun findDesView(): View {
        return findViewById(ViewIds.live_room_subscribe_des)
    }

    private fun findSubscribeBtn(): TextView {
        return findViewById(ViewIds.live_room_subscribe_btn)
    }

    private fun findTitleView(): TextView {
        return findViewById(ViewIds.live_room_subscribe_info_title)
    }

    /**
     * Registration here is paired with removal in onDetachedFromWindow, so broadcasts and slide
     * callbacks reach the card only while it is in a window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LocalBroadcastHelper.getInstance(context)
            .registerReceiver(liveInfoReceiver,
                IntentFilter("live_room_info_update_action")
            )
        SlideClearScreenManager.getInstance().addSlideListener(this)
    }

    /**
     * Removes both scheduled tasks before detaching, so neither can dispatch an update or touch
     * views after the card leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Logger.i("qmc_test8", SubScribeRoomBottomView::class.java.simpleName + " onDetachedFromWindow ")
        Logger.i("qmc_test8", SubScribeRoomBottomView::class.java.simpleName + " onDetachedFromWindow remove mWaitAnchorTask ")
        TaskScheduler.removeMain(destroyPanelTask)
        cancelDateChangeTask()
        LocalBroadcastHelper.getInstance(context)
            .unregisterReceiver(liveInfoReceiver)
        SlideClearScreenManager.getInstance().removeSlideListener(this)
    }

    /**
     * The width is taken from the parent's spec, and the height is forced to one third of that
     * width, ignoring the height spec. Example: 900 px wide measures children at exactly 900 by
     * 300.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec))
        val childWidthSize = measuredWidth
        val childHeightSize = measuredHeight

        val childWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(childWidthSize, View.MeasureSpec.EXACTLY)

        val ratio = 1 / 3f
        val childHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec((childWidthSize * ratio).toInt(), View.MeasureSpec.EXACTLY)
        super.onMeasure(childWidthMeasureSpec, childHeightMeasureSpec)
    }

    /**
     * Sends a trace only when mediaList is non-null. The style is "图文样式" for a non-empty list and
     * "文字样式" for an empty one. Null item fields are sent as the string "null".
     */
    private fun traceCardClick(area: String, item: String) {
        Logger.d("qmc_test10", "cardClickTrace area $area item $item")
        val xmRequest = TraceProps.createClickTraceProps(subscribeInfoItem?.xmRequestId)
        Logger.d("qmc_test10", "cardClickTrace xmRequest $xmRequest")
        subscribeInfoItem?.mediaList?.let {
            val stySimple = if (it.isNotEmpty()) "图文样式" else "文字样式"
            ZalviDorManager.TraceBuilder().click(66729)
                .put("currPage", "liveRoom").putAll(xmRequest)
                .put("priorLiveId", subscribeInfoItem?.liveId.toString())
                .put("style", stySimple)
                .put("Item", item)
                .put("liveRoomType", subscribeInfoItem?.bizType.toString())
                .put("liveId", subscribeInfoItem?.liveId.toString())
                .put("roomId", subscribeInfoItem?.roomId.toString())
                .put("anchorId", subscribeInfoItem?.anchorUid.toString())
                .put("area", area)
                .put("positionNew", (dataPosition + 1).toString())
                .createTrace()
        }
    }

    /**
     * 格式化时间
     */
    private fun formatHourMinute(time: Long): String {
        // Returns an empty string if the formatter throws IllegalArgumentException.
        var timeStr = ""
        val date = Date(time)
        val calendar = Calendar.getInstance()
        calendar.time = date
        try {
            val simpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
            timeStr = simpleDateFormat.format(date)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        return timeStr
    }

    /**
     * 格式化月日 星期 时分
     */
    private fun formatFullDate(time: Long, setYear: Boolean): String {
        // Formats month, day, weekday and hour-minute using the default locale's weekday names,
        // and returns an empty string on IllegalArgumentException.
        val date = Date(time)
        val nowCalendar = Calendar.getInstance()
        val newYear = nowCalendar.get(Calendar.YEAR)
        val calendar = Calendar.getInstance()
        calendar.time = date

        return try {
            val simpleDateFormat =
                if (calendar.get(Calendar.YEAR) == newYear)
                    SimpleDateFormat("MM月dd号 E HH:mm", Locale.getDefault())
                else
                    SimpleDateFormat(
                        "MM月dd号 E HH:mm",
                        Locale.getDefault()
                    )
            simpleDateFormat.format(date)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Slide progress is ignored; only the end states below change the view.
     */
    override fun onSlideDelta(dx: Float, dxRatio: Float) {

    }

    /**
     * The see-detail entry is shown when the screen returns to its initial state and hidden in the
     * clear state, matching onTitleClick, which ignores clicks while cleared.
     */
    override fun onInitState(alphaFadeIn: Boolean, fromUser: Boolean) {
        findViewById<View>(ViewIds.live_room_subscribe_see_detail).showView()
    }

    override fun onClearState(alphaFadeOut: Boolean, fromUser: Boolean) {
        findViewById<View>(ViewIds.live_room_subscribe_see_detail).gone()
    }

}
