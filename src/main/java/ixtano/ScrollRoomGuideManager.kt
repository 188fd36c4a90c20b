/*
 * Decides whether to show a swipe guide for the next live room in a scrolling room pager, and
 * which one, and sends trace events and server acknowledgements around it. Two inputs must both be
 * present for the current page: the next room's record from onNextRoomRecordUpdate and the room
 * detail from onRoomDetailLoaded. They may arrive in either order, and onPageSelected clears both
 * whenever the page changes. checkShowGuide filters out rooms that are already guided, blocked,
 * official or in landscape, then builds one guide, keeps it as the only entry in guides and
 * schedules it. A stored timestamp compared with isSameWeekMillis picks the variant, and delayed
 * GuideTraceTask instances count forward page changes after a guide hides.
 */
package ixtano

import android.content.pm.ActivityInfo
import app.async.TaskScheduler
import app.liveurl.LiveUrls
import app.util3.TingDataStore
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.manager.request.CommonRequestM
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail
import com.obratec.ting.android.live.common.lib.entity.ILiveRoomDetail
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail
import com.obratec.ting.android.live.common.lib.utils.DateTimeUtil
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.live.host.scrollroom.fragment.BaseScrollRoomFragment
import com.obratec.ting.android.live.host.scrollroom.fragment.LiveScrollFragment
import com.obratec.ting.android.live.host.scrollroom.model.RecommendLiveRecord
import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.Logger
import kotlin.jvm.JvmStatic
import live.scrollroom.presenter.BaseScrollRoomPresenter
import callback.ResultCallback
import events.GuideEvents

/**
 * Registers itself with GuideEvents on construction, and destroy unregisters it, so each instance
 * must be destroyed once to leave the shared listener list.
 */
class ScrollRoomGuideManager(scrollFragment: LiveScrollFragment) :
    BaseScrollRoomPresenter(scrollFragment), GuideEvents.Listener {

    private val scrollFragment: LiveScrollFragment
    /**
     * Record of the page that was current when nextRecord was last accepted; it is handed to trace
     * tasks created when the guide hides.
     */
    private var previousRecord: RecommendLiveRecord? = null
    /**
     * Next room's record for the current page. It is null until onNextRoomRecordUpdate delivers
     * one, and it is reset on every page change.
     */
    private var nextRecord: RecommendLiveRecord? = null
    /**
     * Detail of the current room. Like nextRecord, it is cleared on page change, and a guide is
     * only built while both are non-null.
     */
    private var roomDetail: BaseRoomDetail? = null
    /**
     * Guide objects awaiting page events. Every show path clears this list before adding its new
     * guide, so it holds at most the one most recently built guide.
     */
    private val guides = ArrayList<IxtaNoCallback>()
    private var shouldShowGuide = true
    /**
     * Starts at -1 so that the first selected position, 0 or more, never matches it and is never
     * treated as a repeat.
     */
    private var currentPosition = -1
    /**
     * Pending delayed trace tasks. Each task removes itself here when it runs, and onPageSelected
     * walks the list to count forward page changes.
     */
    private val guideTasks = mutableListOf<GuideTraceTask>()

    init {
        scrollFragment.let {
            this.scrollFragment = scrollFragment
            // Reads the time of the last recorded drag-swipe; 0 means none was ever stored.
            val prevTime =
                TingDataStore.getInstance(context).getLongOrDefault(
                    "LIVE_KEY_SHOW_ROOM_SCROLL_BOTTOM_TIP",
                    0L
                )
            val thisTime = System.currentTimeMillis()
            // True when the last swipe fell outside the current week, according to
            // DateTimeUtil.isSameWeekMillis.
            shouldShowGuide = !DateTimeUtil.isSameWeekMillis(prevTime, thisTime)
        }
        GuideEvents.getInstance().addListener(this)
    }

    override fun destroy() {
        super.destroy()
        GuideEvents.getInstance().removeListener(this)
        // Pending trace tasks are removed from the main queue 6000 ms (1200 × 5) after destroy
        // rather than immediately; this wait is longer than the 5000 ms delay used when the tasks
        // are posted.
        TaskScheduler.postMainDelayed(Runnable {
            guideTasks.forEach {
                TaskScheduler.removeMain(it)
            }
            guideTasks.clear()
        }, 1200L * 5)
    }

    /**
     * 页面滚动状态改变
     */
    fun onScrollState(state: Int) {

    }

    /**
     * The parameter nextRecord shadows the field, so the guides below receive the caller's value,
     * while the field itself is reset to null.
     */
    fun onPageSelected(
        position: Int,
        isFirstScroll: Boolean,
        isScrollDrag: Boolean,
        currentRecord: RecommendLiveRecord?,
        nextRecord: RecommendLiveRecord?
    ) {
        // 首次滑动后,记录时间
        super.onPageRecordsChanged(position, currentRecord, nextRecord)
        Logger.d("ScrollRoomGuideTag", "onPageSelected  isFirstScroll $isFirstScroll ")
        // Only a real user drag after the first scroll stamps the time and the bottom-guide flag.
        // This happens before the duplicate-position check, so a repeated selection that is
        // dragged still refreshes the timestamp.
        if (!isFirstScroll && isScrollDrag) {
            TingDataStore.getInstance(context).putLong(
                "LIVE_KEY_SHOW_ROOM_SCROLL_BOTTOM_TIP",
                System.currentTimeMillis()
            )
            markBottomGuideShown()
            Logger.d(
                "ScrollRoomGuideTag",
                "onPageSelected saveLong " + "LIVE_KEY_SHOW_ROOM_SCROLL_BOTTOM_TIP "
            )
        }
        // 重复select则直接返回
        if (currentPosition == position) {
            return
        }
        Logger.d("ScrollRoomGuideTag", "滑动了，重置党房间信息")
        // 当前页改变，重置房间数据
        this.nextRecord = null
        // Clearing both inputs means no guide can be built for the new page until fresh record and
        // detail callbacks arrive.
        this.roomDetail = null

        // 向后滑动之后，记录各引导任务的切换次数
        if (!isFirstScroll && position > currentPosition) {
            // Counts only forward moves. For example, going from 2 to 3 calls recordPageSelect,
            // but going from 3 to 2 does not; the first counted move of each task also sends the
            // success acknowledgement.
            guideTasks.forEach {
                it.recordPageSelect()
            }
        }
        currentPosition = position

        // Each held guide is told about the new page exactly once and then dropped, so the next
        // page starts with an empty list.
        guides.forEach { it.shouldShowGuide(position, isFirstScroll, currentRecord, nextRecord) }
        guides.clear()
    }

    //重置各个Guide，准备执行下次展示
    fun resetGuides() {
        // Resets each held guide before forgetting it; an empty list makes this a no-op.
        guides.forEach { it.reset() }
        guides.clear()
    }

    fun destroyGuides() {
        // Dismisses each held guide and empties the list, so later page events reach no guide.
        guides.forEach { it.dismiss() }
        guides.clear()
    }

    fun cancelGuides() {
        guides.forEach { it.show() }
        guides.clear()
    }

    /**
     * Returns true at the first guide that reports showing. An empty list, for example right after
     * a page change, yields false.
     */
    fun isAnyGuideShowing(): Boolean {
        guides.forEach {
            if (it.isShowing()) {
                return true
            }
        }
        return false
    }

    /**
     * @param isFirstScroll 是否是初次滑动
     * @param currentRecord 当前房间
     * @param nextRecord    即将进入的房间信息
     * @description 获取下一个房间信息
     */
    override fun onNextRoomRecordUpdate(
        position:Int,
        isFirstScroll: Boolean,
        currentRecord: RecommendLiveRecord?,
        nextRecord: RecommendLiveRecord?
    ) {
        Logger.d("ScrollRoomGuideTag", "onNextRoomRecordUpdate nextRecord $nextRecord")
        super.onPageRecordsChanged(position, currentRecord, nextRecord)
        // The != comparison uses the record's equals, so a repeated delivery of an equal record
        // does not re-run the checks.
        if (nextRecord != null && this.nextRecord != nextRecord) {
            this.previousRecord = currentRecord
            this.nextRecord = nextRecord
            // The guide runs only when the room detail has already arrived. Otherwise
            // onRoomDetailLoaded triggers it later.
            roomDetail?.let { checkShowGuide() }
        }
    }

    /**
     * The detail is bound to guides after checkShowGuide, which may have just replaced the list,
     * so a newly built guide also receives it.
     */
    override fun onRoomDetailLoaded(roomDetail: BaseRoomDetail?) {
        super.onRoomDetailLoaded(roomDetail)
        Logger.d("ScrollRoomGuideTag", "updateRoomDetail  nextRecord $nextRecord ")
        this.roomDetail = roomDetail
        if (nextRecord != null && roomDetail != null) {
            checkShowGuide()
        }
        guides.forEach { it.bindRoomDetail(roomDetail) }
    }

    private fun checkShowGuide() {
        roomDetail?.let { room ->
            nextRecord?.let { record ->
                if (record.guideShowed) {
                    Logger.i("ScrollRoomGuideTag", "此房间引导已展示，不再展示")
                    hideIxtaNo()
                    return
                }
                //专辑聊天列表有引导展示的话，直接取消其他引导的展示
                val isRoomFragmentActive = scrollFragment.isRoomFragmentActive
                if (isRoomFragmentActive) {
                    Logger.i("ScrollRoomGuideTag", "isChatListGuideShowing，不再展示")
                    // When the room fragment is active, the record is marked as guided so later
                    // callbacks for it stop at the check above, but hideIxtaNo is not called here.
                    kotlin.run { nextRecord?.guideShowed = true }
                    return
                }

                val isOfficialRoom = roomDetail is PersonLiveDetail && (roomDetail as PersonLiveDetail).isOfficialRoomFlag
                if (isOfficialRoom) {
                    Logger.i("ScrollRoomGuideTag", "官方直播间,不执行动画")
                    hideIxtaNo()
                    return
                }

                // 横屏时不展示
                if (scrollFragment.getActivity() != null && scrollFragment.getActivity()!!.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    return
                }

                if (scrollFragment.getActivity() != null && scrollFragment.getActivity()!!.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    return
                }

                Logger.d("ScrollRoomGuideTag", "checkShowGuide  nextRecord " + nextRecord + " ")
                // 检查是否是优质直播间
                if (isHighQualityRoom()) {
                    Logger.d("ScrollRoomGuideTag", "checkShowGuide 是优质直播间，准备展示引导")
                    showHighQualityGuide()
                } else if (hasExchangeGuide()) {
                    showHighQualityGuideWithExchange()
                } else {
                    Logger.d("ScrollRoomGuideTag", "checkShowGuide 是普通直播间，准备展示默认引导")
                    showNonHighQualityGuide()
                }
            }
        }
    }

    /**
    展示优质直播间的引导
     */
    private fun showHighQualityGuide() {
        nextRecord?.let { prev ->
            roomDetail?.let {
                Logger.i("ScrollRoomGuideTag", "showHighQualityRoomGuide ")
                if (shouldSkipGuide()) return
                // A swipe recorded this week selects the picture animation or the plain variant.
                // With no swipe this week, the preloading default guide is shown instead.
                if (isGuideShownRecently()) {// 一周以内已经展示过了
                    Logger.i("ScrollRoomGuideTag", "showGuideForHighQualityRoom 一周以内已经展示了新用户引导")
                    when (hasHighQualityPicture()) {
                        true -> {
                            Logger.i("ScrollRoomGuideTag", "showGuideForHighQualityRoom 有抽奖红包活动，展示高级动画")
                            showHighQualityAnimGuide()
                        }
                        else -> {
                            Logger.i("ScrollRoomGuideTag", "showGuideForHighQualityRoom 没有抽奖红包活动，展示默认引导")
                            showDefaultStyleGuide(true, false)
                        }
                    }
                } else {
                    showDefaultStyleGuide(true, true)
                }
            }
        }
    }

    /**
    检查引导的展示状态，推送埋点
     */
    private abstract class GuideTraceTask : Runnable {

        /**
         * Number of forward page selections seen since this task was created; run reports it as
         * the "numbers" field.
         */
        private var pageSelectCount = 0
        private var guideBindRecord: RecommendLiveRecord? = null
        private var roomDetail: ILiveRoomDetail? = null
        fun recordPageSelect() {
            Logger.d("ScrollRoomGuideTag", "pageSelect pageSelectNumAfterGuideHide ++ $pageSelectCount")
            // Only the transition from 0 to 1 sends the success acknowledgement, so each task
            // sends it at most once.
            if (pageSelectCount == 0) {// 引导动画展示后，第1次切换房间
                sendGuideSuccessAck()
            }
            pageSelectCount++
        }

        override fun run() {
            Logger.d("ScrollRoomGuideTag", "GuideTraceTask run $pageSelectCount  guideBindRecord?.bizType ${guideBindRecord?.bizType}")
            // Sends the trace with the final count and the room identifiers captured at creation.
            // Null detail fields appear as the text "null" because of string templates.
            ZalviDorManager.TraceBuilder()
                .setMetaId(66436)
                .setServiceId("others")
                .put("numbers", "${pageSelectCount}")
                .put("liveId", "${roomDetail?.liveId}")
                .put("roomId", "${roomDetail?.roomId}")
                .put("liveRoomType", "${roomDetail?.roomBizType}")
                .put("anchorId", "${roomDetail?.hostUid}")
                .createTrace()

            // Lets the owner remove this task from guideTasks, so it is no longer counted or
            // cancelled.
            onTaskFinished(this)
        }

        fun setRoomDetail(roomDetail: ILiveRoomDetail?) {
            this.roomDetail = roomDetail
        }


        fun setGuideRecord(bindRecord: RecommendLiveRecord?) {
            this.guideBindRecord = bindRecord
        }

        abstract fun onTaskFinished(guideTraceTask: GuideTraceTask)

    }

    private fun markBottomGuideDiscarded() {
        // Has no effect when no next record is held.
        nextRecord?.bottomGuideDiscarded = true
    }


    // 是否是优质直播间
    private fun isHighQualityRoom(): Boolean {
        return nextRecord?.highQualityLive ?: false
    }

    private fun hasExchangeGuide(): Boolean {
        return nextRecord?.exchangeGuide != null
    }


    // 抽奖红包活动
    private fun hasHighQualityPicture(): Boolean {
        // Requires both the high-quality flag and a non-empty picture URL. A null record fails the
        // first test, because null == true is false.
        return nextRecord?.highQualityLive == true &&
                !nextRecord?.highQualityPicUrl.isNullOrEmpty()
    }

    private fun isGuideShownRecently(): Boolean {
        val prevTime =
            TingDataStore.getInstance(context).getLongOrDefault(
                "LIVE_KEY_SHOW_ROOM_SCROLL_BOTTOM_TIP", 0L
            )
        // A timestamp that is missing or non-positive counts as "not shown recently", which sends
        // callers to the preloading default guide.
        if (prevTime <= 0L) return false

        val thisTime = System.currentTimeMillis()
        return DateTimeUtil.isSameWeekMillis(prevTime, thisTime)
    }

    companion object {
        /**
         * Reads a flag that is process-wide rather than tied to one room, stored in TingDataStore
         * under the application context.
         */
        fun isBottomGuideShowed(): Boolean {
            return TingDataStore.getInstance(BaseApplication.getMyApplicationContext())
                .getBooleanWithDefault("live_room_bottom_guide_showed", false)
        }

        @JvmStatic
        fun markBottomGuideShown() {
            // Called from onPageSelected on every qualifying drag; writing true again is harmless.
            TingDataStore.getInstance(BaseApplication.getMyApplicationContext())
                .putBoolean("live_room_bottom_guide_showed", true)
        }

        @JvmStatic
        fun sendGuideAck(type: Int, roomDetail: BaseRoomDetail?) {
            // No request is sent without room data, because roomId and bizType come from it.
            if (roomDetail == null) return; // 房间数据为空，则不发送
            val map = mutableMapOf<String, String>()
            map["type"] = type.toString()
            map["roomId"] = roomDetail.roomId.toString()
            map["bizType"] = roomDetail.roomBizType.toString()
            Logger.d("ScrollRoomGuideTag", "guideAck map $map")
            // Sends a GET with type, roomId and bizType as parameters. The last argument turns a
            // null response into an empty string before it reaches the callback.
            CommonRequestM.baseGetRequest(
                "${LiveUrls.sharedInstance().lamiaBaseUrl()}/v1/live/exchange/guide",
                map,
                GuideAckCallback(),
                {msg -> msg ?: ""}
            )
        }

        private class GuideAckCallback : ResultCallback<String> {
            /**
             * Result and failure are only logged; nothing here retries or changes guide state.
             */
            override fun onSuccess(t: String?) {
                Logger.d("ScrollRoomGuideTag", "guideAck success $t")
            }

            override fun onError(code: Int, message: String?) {
                Logger.d("ScrollRoomGuideTag", "guideAck onError $code $message")
            }
        }

        @JvmStatic
        fun sendGuideSuccessAck() {
            val map = mutableMapOf<String, String>()
            // The request carries only the no-cache parameters from LiveCommonUtils2, without any
            // room identifiers.
            map.putAll(LiveCommonUtils2.createNoCacheParams())
            Logger.d("ScrollRoomGuideTag", "sendGuideSuccessAck")
            CommonRequestM.baseGetRequest(
                "${LiveUrls.sharedInstance().lamiaBaseUrl()}/v1/live/exchange/guide/success",
                map,
                GuideSuccessAckCallback(),
                {msg -> msg ?: ""}
            )
        }

        private class GuideSuccessAckCallback : ResultCallback<String> {
            /**
             * Like GuideAckCallback, this only logs the outcome.
             */
            override fun onSuccess(t: String?) {
                Logger.d("ScrollRoomGuideTag", "sendGuideSuccessAck success $t")
            }

            override fun onError(code: Int, message: String?) {
                Logger.d("ScrollRoomGuideTag", "sendGuideSuccessAck onError $code $message")
            }
        }
    }

    /**
    展示预加载了红包活动的引导
     */
    private fun showHighQualityAnimGuide() {
        // Returns without touching guides when the adapter or pager is not ready, so any
        // previously held guide stays in place.
        nextRecord?.let { record ->

            val adapter = pageAdapter ?: return
            val pager = viewPager ?: return
            val fragment = scrollFragment
            val scrollTip: AbstractIxtaNo = LiveScrollTip(fragment, adapter, pager)
            attachAdapter(adapter)
            attachViewPager(pager)
            scrollTip.setLiveRecord(nextRecord)

            // 配置引导参数
            val content = RoomGuideState().apply {
                // The show time comes from yinliuShowtime here, whereas the preloading default
                // guide uses defaultShowTime.
                lastShowTime = record.yinliuShowtime.toLong()
                roomCover = record.highQualityDesc
                roomName = record.highQualityPicUrl
                roomTag = record.highQualityStartColor
                roomCategory = record.highQualityEndColor
                roomDetail = this@ScrollRoomGuideManager.roomDetail
                hasPreloaded = true
                position = 3
                guideShown = true
            }
            scrollTip.setGuideConfig(content)
            // Replaces any held guide, so page events reach only this one.
            guides.clear()
            guides.add(scrollTip)
            // 发射引导
            scrollTip.rescheduleGuide()
        }
    }

    /**
     * 展示默认样式引导
     */
    private fun showDefaultStyleGuide(isHighQualityRoom: Boolean, shouldPreload: Boolean) {
        Logger.d("ScrollRoomGuideTag", "showDefaultStyleGuide isHighQualityRoom $isHighQualityRoom  newUser $shouldPreload")
        // Nothing is built unless the record, adapter and pager are all present.
        if (nextRecord == null || pageAdapter == null || viewPager == null) return
        val record = nextRecord ?: return
        val adapter = pageAdapter ?: return
        val pager = viewPager  ?: return

        // Example: (true, false) gives yinliuShowtime and ackType 2, (true, true) gives
        // defaultShowTime and ackType 1, and (false, any) gives defaultShowTime and ackType 0.
        val delayTime = if (isHighQualityRoom) {
            if (shouldPreload) record.defaultShowTime else record.yinliuShowtime
        } else {
            record.defaultShowTime
        }

        val ackType = if (isHighQualityRoom) {
            if (shouldPreload) 1 else 2
        } else {
            0
        }
        Logger.d("ScrollRoomGuideTag", "showDefaultStyleGuide delayTime $delayTime  ackType $ackType")
        val fragment = scrollFragment
        val scrollTip: AbstractIxtaNo = BottomTipGuide(fragment, adapter, pager)
        attachAdapter(adapter)
        attachViewPager(pager)
        scrollTip.setLiveRecord(nextRecord)
        val content = RoomGuideState().apply {
            lastShowTime = delayTime.toLong()
            roomCover = record.highQualityDesc
            roomName = record.highQualityPicUrl
            roomTag = record.highQualityStartColor
            roomCategory = record.highQualityEndColor
            hasPreloaded = isHighQualityRoom
            // The computed ackType is carried in the position field of the guide state.
            position = ackType
            roomDetail = this@ScrollRoomGuideManager.roomDetail
            // Both hasPreloaded and guideShown mirror isHighQualityRoom, so they are false only on
            // the ordinary path.
            guideShown = isHighQualityRoom
        }
        scrollTip.setGuideConfig(content)
        guides.clear()
        guides.add(scrollTip)
        scrollTip.rescheduleGuide()
    }

    //==============================普通直播间展示逻辑===========================================

    /**
     * 展示非优质直播间的引导
     */
    private fun showNonHighQualityGuide() {
        nextRecord?.let { prev ->
            roomDetail?.let { detail ->
                Logger.i("ScrollRoomGuideTag", "showGuideForNonHighQualityRoom 展示非优质直播间的普通引导 ")
                // Uses the same stored swipe timestamp as isGuideShownRecently, but calls
                // isSameWeekMillis directly, without the check for a non-positive value.
                val lastShowTime = TingDataStore.getInstance(context).getLongOrDefault(
                    "LIVE_KEY_SHOW_ROOM_SCROLL_BOTTOM_TIP",
                    0L
                )
                val currentTime = System.currentTimeMillis()
                // 一周内只展示一次
                if (DateTimeUtil.isSameWeekMillis(lastShowTime, currentTime)) {
                    Logger.d("ScrollRoomGuideTag", "showNotHighQualityRoomGuide 一周内已经展示")
                    // Within the same week, the room fragment is told the guide flow is finished
                    // and the record is flagged as having discarded its bottom guide.
                    hideIxtaNo()
                    markBottomGuideDiscarded()
                } else {
                    if (shouldSkipGuide()) return
                    showDefaultStyleGuide(false, true)
                }
            }
        }

    }

    private fun showHighQualityGuideWithExchange() {
        nextRecord ?: return
        roomDetail?.let { room ->
            Logger.i("ScrollRoomGuideTag", "showHighQualityRoomGuide ")
            if (shouldSkipGuide()) return
            if (isGuideShownRecently()) {// 一周以内已经展示过了
                Logger.i("ScrollRoomGuideTag", "showGuideForHighQualityRoom 一周以内已经展示了新用户引导")
                // The exchange guide is re-checked here because it is read from the current
                // nextRecord.
                when (hasExchangeGuide()) {
                    true -> {
                        Logger.i("ScrollRoomGuideTag", "showGuideForHighQualityRoom 有抽奖红包活动，展示高级动画")
                        showExchangeGuide()
                    }
                    else -> {
                        Logger.i("ScrollRoomGuideTag", "showGuideForHighQualityRoom 没有抽奖红包活动，展示默认引导")
                        showDefaultStyleGuide(true, false)
                    }
                }
            } else {
                // 一周以内没有展示过新用户引导，现在需要展示新用户引导
                showDefaultStyleGuide(true, true)
            }
        }
    }

    private fun showExchangeGuide() {
        // Besides the record, adapter and pager, this path needs an exchange guide, whose fields
        // fill the guide state.
        if (nextRecord == null || nextRecord?.exchangeGuide == null || pageAdapter == null || viewPager == null) return
        val record = nextRecord ?: return
        val adapter = pageAdapter ?: return
        val pager = viewPager  ?: return
        val exchangeGuide = record.exchangeGuide ?: return

        val fragment = scrollFragment
        val scrollTip: AbstractIxtaNo = ScrollRoomGuide(fragment, adapter, pager)
        attachAdapter(adapter)
        attachViewPager(pager)
        scrollTip.setLiveRecord(nextRecord)
        val content = RoomGuideState().apply {
            // The show time, description and alpha values all come from the exchange guide rather
            // than the record's own high-quality fields.
            lastShowTime = exchangeGuide.showTime
            roomCover = exchangeGuide.exchangeDesc
            roomTag = exchangeGuide.highQualityStartAlpha
            roomCategory = exchangeGuide.highQualityEndAlpha
            roomDetail = this@ScrollRoomGuideManager.roomDetail
            hasPreloaded = true
            position = 4
            guideShown = true
        }
        scrollTip.setGuideConfig(content)
        guides.clear()
        guides.add(scrollTip)
        scrollTip.rescheduleGuide()
    }

    private fun shouldSkipGuide(): Boolean {
        return false
    }

    private fun hideIxtaNo() {
        val currentScrollRoomFragment: BaseScrollRoomFragment? = scrollFragment.currentRoomFragment
        // A no-op when the scroll fragment has no current room fragment.
        currentScrollRoomFragment?.onIxtaNoFinished()
    }




    override fun onSlideMoreSelvaRoVisibleChanged(visible: Boolean) {
        super.onSlideMoreSelvaRoVisibleChanged(visible)
        Logger.d("ScrollRoomGuideTag", "onSlideMoreSelvaRoVisibleChanged $visible scrollY ${viewPager?.scrollY}")
        // 引导隐藏
        if (!visible) {
            Logger.d("ScrollRoomGuideTag", "5秒之后计算滑动了几次")
            // Only records with the high-quality flag or an exchange guide start a trace task;
            // others are only logged.
            if (nextRecord?.highQualityLive == true || nextRecord?.exchangeGuide != null) {
                // 该引导已经记录
                if (nextRecord?.selectNumForHighQualityGuideTraceUpload == true) {
                    Logger.d("ScrollRoomGuideTag", "5秒之后计算滑动了几次,但是现在非引流直播间，已经上报过，不处理")
                    return
                }
                // The per-record flag is set before the task is posted, so a later hide for the
                // same record cannot schedule a second task.
                nextRecord?.selectNumForHighQualityGuideTraceUpload = true
                val task = object : GuideTraceTask() {
                    override fun onTaskFinished(guideTraceTask: GuideTraceTask) {
                        guideTasks.remove(guideTraceTask)
                    }
                }
                // The task captures previousRecord and the current roomDetail now; any forward
                // page selection in the next 5000 ms is added to its count.
                task.setGuideRecord(previousRecord)
                task.setRoomDetail(roomDetail)
                guideTasks.add(task)
                TaskScheduler.postMainDelayed(task, 5 * 1000L)
            }
            else {
                Logger.d("ScrollRoomGuideTag", "5秒之后计算滑动了几次,但是现在非引流直播间，不处理")
            }
        }

        // 曝光
        else {
            // The exposure trace is sent at most once per record. A null record makes the
            // comparison with false fail, so nothing is sent.
            if ((nextRecord?.highQualityLive == true || nextRecord?.exchangeGuide != null) &&
                nextRecord?.highQualityGuideTraceUpload == false) {
                Logger.d("ScrollRoomGuideTag",
                    "onSlideMoreSelvaRoVisibleChanged true 曝光 " +
                            "mNextRecord?.highQualityLive ${nextRecord?.highQualityLive}")
                nextRecord?.highQualityGuideTraceUpload = true
                // 上报滑动更多直播间的曝光埋点
                ZalviDorManager.TraceBuilder()
                    .setMetaId(66435)
                    .setServiceId("slipPage")
                    .put("currPage","liveRoom")
                    .put("isDuplicateView", "2")
                    .put("liveId", "${roomDetail?.liveId}")
                    .put("roomId", "${roomDetail?.roomId}")
                    .put("liveRoomType", "${roomDetail?.roomBizType}")
                    .put("anchorId", "${roomDetail?.hostUid}")
                    .createTrace()
            }
        }
    }
}
