/*
 * Shows a horizontally paged panel of upcoming live previews in a room, and only while roomStatus
 * is 5. setHostData picks the data source: mock items when the debug switch is on, a network
 * request for bizType 10000, or a single item built from the room detail for bizType 1 or 4.
 * prepareAndRender drops expired items, then either updateView rebuilds the container with a
 * ViewPager2 and a page indicator, or clearContainer hides it. PageChangeListener reports the
 * shown item to SubscribeRoomPresenter and marks the matching page view as selected.
 * subscribeModel holds the list the pager shows, and every removal or clear is followed by
 * updateView so the two stay in step.
 */
package app.subscribe.room

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import callback.ResultCallback
import app.config3.SchemeConfig
import app.live.debug.DebugManager
import app.live.position.LiveViewPositionManager
import app.liveurl.LiveUrls
import app.mediapath.LiveBookingUtil
import app.scroll.feed.ScrollDataManager
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import text.StringUtils
import app.util.ListUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.manager.request.CommonRequestM
import com.obratec.ting.android.host.model.live.BookBean
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail
import com.obratec.ting.android.live.common.lib.entity.LiveRoomPreviewInfoUpdateNotifyMsg
import com.obratec.ting.android.live.common.lib.gift.panel.view.PageIndicator
import com.obratec.ting.android.live.common.lib.utils.TraceProps
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.common.lib.utils.showView
import com.obratec.ting.android.live.host.components.RoomDataComponent
import com.obratec.ting.android.live.host.components.subscriberoom.RoomSubscribeItem
import com.obratec.ting.android.live.host.components.subscriberoom.RoomSubscribeItemMultiMedia
import com.obratec.ting.android.live.host.components.subscriberoom.RoomSubscribeModel
import com.obratec.ting.android.live.host.components.subscriberoom.view.SubscribeRoomView
import com.obratec.ting.android.xmutil.Logger
import kotlin.math.abs

/**
 * 大方预告面板组件
 */
class SubscribeRoomComponent : RoomDataComponent<BaseRoomDetail>(), SubscribeRoomListener,
    SubscribeRoomCallback {
    /**
     * Built on first access. createComponentView returns it, and onViewCreated and onDetachRoom
     * pass it to LiveViewPositionManager, so the same instance is used for the component's whole
     * life.
     */
    val container: LinearLayout by lazy { createContainer() }
    /**
     * Set only by updateView and reset by onSwitchRoom2. Pager positions index into its data list.
     */
    var subscribeModel: RoomSubscribeModel? = null
        private set
    private var pageIndicator: PageIndicator? = null
    private fun createContainer(): LinearLayout {
        return LinearLayout(activityContext).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }
    }

    // 是否被输入影藏
    private var hiddenForInput = false

    /**
     * Empties and hides the panel. It returns early while there is no content view, so nothing is
     * done before the component view exists.
     */
    private fun clearContainer() {
        if (getContentView() == null) {
            return
        }
        container.children.forEach { view ->
            view.gone()
        }
        // Children are hidden at once so nothing stale shows, then removed and the container
        // hidden straight away, so a later render keeps its views.
        container.removeAllViews()
        container.gone()
    }

    /**
     * Fetches the preview list for the current anchor and live. The trailing lambda parses the raw
     * JSON with Gson, and its result is passed to onSuccess.
     */
    private fun requestPreviewMedia() {
        val params = mutableMapOf<String, String>().apply {
            this["anchorUid"] = getHostUid().toString()
            this["liveId"] = getLiveId().toString()
        }
        CommonRequestM.baseGetRequest(
            LiveUrls.sharedInstance().diabloServiceBaseUrl + "/v1/live/record/preview/media",
            params,
            object : ResultCallback<RoomSubscribeModel> {
                override fun onSuccess(d: RoomSubscribeModel?) {
                    // A null model is ignored, and the current panel is left as it is.
                    val dd = d ?: return
                    // Results that arrive after the UI can no longer be updated are dropped.
                    if (canUpdateUi()){
                        val requestId = TraceProps.getRequestId2()
                        // Each item gets the same trace request id before it is filtered and
                        // rendered.
                        d.data?.forEach { it.xmRequestId = requestId }
                        prepareAndRender(dd)
                    }
                }

                // Errors are ignored, so the panel keeps whatever it last showed.
                override fun onError(code: Int, message: String?) {
                }
            }) {
            Logger.i("qmc_test8", "json:$it")
            CommonRequestM.sGson.fromJson(
                it,
                RoomSubscribeModel::class.java
            )
        }
    }

    /**
     * Builds a fixed model for debug use: one item that started 20 minutes ago, plus two more when
     * the second debug switch is on. One of those two starts 20 minutes in the future. The model
     * then goes through the same prepareAndRender path as real data.
     */
    private fun loadMockData() {
        // mock 数据
        val d = RoomSubscribeModel()
        d.data = mutableListOf()

        val data22 = RoomSubscribeItem()
        data22.liveId = 31031295
        data22.title = "<我是标题我是>"
        // Twenty minutes in the past is inside the 30-minute window in prepareAndRender, so this
        // item is kept.
        data22.startAt = System.currentTimeMillis() - (20 * 60 * 1000)
        data22.mediaList = mutableListOf()
        val requestId = liveDetail?.xmRequestId ?: ""
        data22.xmRequestId = requestId
        // 加一个video
        data22.mediaList?.add(
            RoomSubscribeItemMultiMedia().apply {
                this.setType(2)
                this.url =
                    "https://media.w3.org/2010/05/sintel/trailer.mp4"
            })
        data22.mediaList?.add(
            RoomSubscribeItemMultiMedia().apply {
                this.setType(2)
                this.url =
                    "https://media.w3.org/2010/05/sintel/trailer.mp4"
            })
        // 加一个video
        data22.mediaList?.add(
            RoomSubscribeItemMultiMedia().apply {
                this.setType(2)
                this.url =
                    "http://vjs.zencdn.net/v/oceans.mp4"
            })

        d.data?.add(data22)

        if (DebugManager.isEnabled("预约面板mock多个数据")) {
            val item2 = RoomSubscribeItem()
            item2.title = "2222222"
            item2.liveId = 31031950
            val requestId2 = liveDetail?.xmRequestId ?: ""
            item2.xmRequestId = requestId2
            item2.startAt = System.currentTimeMillis() - (20 * 60 * 1000)
            item2.mediaList = mutableListOf()
            item2.mediaList?.add(
                RoomSubscribeItemMultiMedia().apply {
                    this.setType(1)
                    this.setFuzzyUrl("http://images.cdn-host.example/storages/bd7a-audiofreehighqps/A2/29/GKwRIaIK8OxlAAGRwwMkX1Yb.jpg!xcolumns=1080&xmagick=webp")
                    this.setUrl("https://images.test-host.example/storages/2411-audiotest/92/1A/CAoVX7EDrN8GAAIR8gAAKqx7.png!op_type=0&magick=webp&unlimited=0")
                })
            d.data?.add(item2)

            val item3 = RoomSubscribeItem()
            item3.title = "2222222"
            item3.liveId = 31031952
            val requestId3 = liveDetail?.xmRequestId ?: ""
            item3.xmRequestId = requestId3
            item3.startAt = System.currentTimeMillis() + (20 * 60 * 1000)
            item3.mediaList = mutableListOf()
            item3.mediaList?.add(
                RoomSubscribeItemMultiMedia().apply {
                    this.setType(2)
                    this.url =
                        "http://mirror.aarnet.edu.au/pub/TED-talks/911Mothers_2010W-480p.mp4"
                })
            item3.mediaList?.add(
                RoomSubscribeItemMultiMedia().apply {
                    this.setType(1)
                    this.setUrl("http://images.cdn-host.example/storages/bd7a-audiofreehighqps/A2/29/GKwRIaIK8OxlAAGRwwMkX1Yb.jpg!xcolumns=1080&xmagick=webp")
                })
            d.data?.add(item3)
        }
        prepareAndRender(d)
    }

    /**
     * Removes expired items in place, then renders the list or clears the panel if it ends up
     * empty.
     */
    private fun prepareAndRender(data: RoomSubscribeModel?) {
        Logger.d("qmc_test8", "runViewAndUpdate 1 data size ${data?.data?.size}")
        data?.data?.apply {
            removeAll {
                // An item is expired once it is more than 1,800,000 ms (30 minutes) past startAt.
                // For example, an item that started 40 minutes ago is expired, while one that
                // started 20 minutes ago or starts in the future is not.
                val expired = System.currentTimeMillis() > it.startAt &&
                        System.currentTimeMillis() - it.startAt > 30 * 60 * 1000
                // Items with no bizType inherit the room's bizType before the support check. This
                // also writes the value back into the item.
                if (it.bizType <= 0) {
                    it.bizType = getRoomBizType()
                }
                // Expired items are removed only when the registry supports their bizType. Expired
                // items of other types stay in the list.
                if (expired && SubscribeRoomRegistry.isSupportedBizType(it.bizType)) {
                    Logger.d("qmc_test8", "runViewAndUpdate 直播过期了 $it")
                    true
                } else {
                    Logger.d("qmc_test8", "runViewAndUpdate 直播未过期 $it")
                    false
                }
            }
        }
        Logger.d("qmc_test8", "runViewAndUpdate 2 data size ${data?.data?.size}")
        // 切换视图
        if (data != null && !data.data.isNullOrEmpty()) {
            // The view is built only after inflation, so the container exists when updateView
            // runs.
            runAfterInflate {
                updateView(data)
            }
        } else {
            clearContainer()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateView(d: RoomSubscribeModel?) {
        Logger.d("qmc_test8", "SubscribeRoomComponent updateView d $d")
        d ?: run {
            clearContainer()
            return
        }
        d.data ?: run {
            clearContainer()
            return
        }
        if (d.data?.size == 0) {
            clearContainer()
            return
        }

        val hasOnlyOneItem = (d.data?.size == 1)

        // Stored before any views are built, because the page callback and getSubscribeItem read
        // it by position.
        subscribeModel = d

        container.clipChildren = false
        container.clipToPadding = false
        // Drops the previous pager and indicator, so each call starts from an empty container.
        container.removeAllViews()

        val pager = ViewPager2(container.context).apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Turning off clipping on the pager and its inner RecyclerView lets neighbouring pages
            // draw outside the page bounds.
            offscreenPageLimit = 3
            clipToPadding = false
            clipChildren = false
            // Scale is min(0.95, 1 - |position|). The centred page is drawn at 0.95 and a page
            // halfway off is drawn at 0.5. With a single item no scaling is applied.
            setPageTransformer { page, position ->
                if (!hasOnlyOneItem) {
                    // 计算缩放比例
                    val scale = 0.95f.coerceAtMost(1 - abs(position))
                    page.scaleX = scale
                    page.scaleY = scale
                }
            }
            // 添加页面切换监听器
            registerOnPageChangeCallback(PageChangeListener(pager = this, this@SubscribeRoomComponent))
        }

        // The pager is the screen width minus 13 dp per side for one item, or 14 dp per side for
        // several. For example, on a 1080 px screen where 13 dp maps to 39 px, the width is 1002
        // px.
        val params = if (hasOnlyOneItem) {
            LinearLayout.LayoutParams(
                DensityUtils.getScreenWidth(activityContext) - 2 * DensityUtils.dp2px(activityContext, 13f),
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { this.gravity = Gravity.CENTER }
        } else {
            LinearLayout.LayoutParams(
                DensityUtils.getScreenWidth(activityContext) - 2 * DensityUtils.dp2px(activityContext, 14f),
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { this.gravity = Gravity.CENTER }
        }
        container.addView(pager, 0, params)

        val adapter = SubscribeRoomAdapter()
        adapter.items = d.data

        // The background uses the room's own image when it is not blank, and otherwise the image
        // from ScrollDataManager's current room. With no live detail, backUrl is left unset.
        getLiveDetail()?.let { detail ->
            if (!StringUtils.isBlank(detail.getBgImage())) {
                // 背景图不为空
                adapter.backUrl = detail.getBgImage()
            } else {
                adapter.backUrl = ScrollDataManager.instance.roomAt?.getBgImage()
            }
        }

        pager.setAdapter(adapter)

        // The indicator is always added below the pager. updatePageState decides whether it is
        // shown.
        container.addView(
            getPageIndicator(),
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                this.gravity = Gravity.BOTTOM or Gravity.CENTER
                this.topMargin = DensityUtils.dp2px(activityContext, 8f)
            })

        // The pager's first child is its internal RecyclerView. Clipping is turned off there too
        // so scaled neighbours stay visible.
        val recyclerView = pager.getChildAt(0) as? RecyclerView
        recyclerView?.clipToPadding = false
        recyclerView?.clipChildren = false

        // 设置当前item的指定位置
        val findCurrentItem = d.data?.indexOfFirst { it.liveId == getLiveId() }
            ?.takeIf { it >= 0 } ?: 0
        container.showView()
        // The presenter is told about the starting item directly, before setCurrentItem, so it is
        // told even if the page callback does not fire for this position.
        getComponent(SubscribeRoomPresenter::class.java)?.onRoomSubscribed(
            subscribeModel?.data?.get(
                findCurrentItem
            )
        )
        Logger.i("qmc_test8", "findCurrentItem = $findCurrentItem ")
        // The jump is made without animation, so the pager opens straight on that item.
        pager.setCurrentItem(
            findCurrentItem,
            false
        )
        getComponent(SubscribeRoomPresenter::class.java)?.onRefresh();
    }

    override fun onPreviewRefresh() {
        clearContainer()
    }

    /**
     * Returns the item on the pager's current page, or null when there is no selectedItem or the
     * status is not 5. If no pager is in the container, -1 is passed to ListUtils.getItem.
     */
    override fun getSubscribeItem(): RoomSubscribeItem? {
        if (selectedItem == null || roomStatus != 5) {
            return null
        }
        val currentItem = (container.children.find { it is ViewPager2  } as? ViewPager2)?.currentItem ?: -1
        return subscribeModel?.data?.let { ListUtils.getItem(it,currentItem) }
    }

    /**
     * Handles a preview-change push. Type 2 shows a cancel toast and tells the presenter about the
     * current live's item, and type 1 shows an update toast. After that, the room's bizType
     * decides how the data is reloaded.
     */
    override fun onPreviewInfoUpdated(msg: LiveRoomPreviewInfoUpdateNotifyMsg) {
        Logger.d("qmc_test8", "receivePreviewInfoUpdateMessage $msg")
        if (liveDetail == null || roomStatus != 5) {
            return
        }
        if (msg.type == 2) {
            ToastUtil.showToast("主播取消了直播预告")
            val expiredItem = subscribeModel?.data?.firstOrNull { it.liveId == getLiveId() }
            getComponent(SubscribeRoomPresenter::class.java)?.onSubscribeInfoUpdated(expiredItem)
        } else if (msg.type == 1) {
            // 当前bizType == 10000的时候，前面的逻辑会走重新获取的逻辑
            ToastUtil.showToast("主播更新了预告")
        }
        // For bizType 10000 the whole list is fetched again, whatever the message type.
        if (getRoomBizType() == 10000) {
            requestPreviewMedia()
            return
        }
        // For bizType 1 or 4, a type 2 message empties the list and clears the panel through
        // updateView. Any other type reloads the room data, which comes back through setHostData.
        if (getRoomBizType() == 1 || getRoomBizType() == 4) {
            if (msg.type == 2) {
                subscribeModel?.data?.clear()
                updateView(subscribeModel)
                if (getRoomBizType() != 10000) {
                    val item = subscribeModel?.data
                        ?.firstOrNull { it.liveId == getLiveId() }
                    getComponent(SubscribeRoomPresenter::class.java)?.onSubscribeInfoUpdated(item)
                }
            } else {
                getRoomCore()?.loadRoomData()
            }
        }
    }

    /**
     * Creates the indicator once and reuses it on later renders. It is tagged "indicator" so
     * updatePageState can find it in the container, and it starts hidden until a page with more
     * than one item is selected.
     */
    fun getPageIndicator(): PageIndicator? {
        if (pageIndicator == null) {
            pageIndicator = PageIndicator(activityContext)
            pageIndicator?.apply {
                setSelectedColor(Color.parseColor("#CCCCCC"))
                setSelectRoundWidth(
                    DensityUtils.dp2px(context, 4f))
                setDotPadding(DensityUtils.dp2px(context, 4f).toFloat())
                tag = "indicator"
                visibility = View.GONE //默认隐藏
            }
        }
        return pageIndicator
    }

    /**
     * Keeps the presenter, the page views and the indicator in step with the selected page.
     */
    private class PageChangeListener(
        private val pager: ViewPager2,
        private val component: SubscribeRoomComponent
    ) : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            Logger.i("qmc_test8", "SubscribeRoomComponent onPageSelected position = $position")
            val recyclerView = pager.getChildAt(0) as RecyclerView
            Logger.i(
                "qmc_test8",
                "SubscribeRoomComponent onPageSelected recyclerView.childCount = ${recyclerView.childCount}"
            )
            Logger.i("qmc_test8", "SubscribeRoomComponent onPageSelected position $position")
            val item = component.getComponent(SubscribeRoomPresenter::class.java)
            // The presenter gets the item at the selected position in subscribeModel's list.
            item?.onRoomSubscribed(component.subscribeModel?.data?.get(position))
            // Posted so the RecyclerView's children exist for the new page before their selection
            // state is updated.
            recyclerView.post {
                updatePageState(recyclerView, pager, component, position)
            }
        }

        companion object {
            /**
             * Gives every visible SubscribeRoomView the component's fragment, and marks as
             * selected only the one whose dataPosition equals the selected page. With more than
             * one item the indicator is shown for the current page. Otherwise the indicator found
             * by its tag is made invisible.
             */
            private fun updatePageState(
                recyclerView: RecyclerView?,
                pager: ViewPager2,
                component: SubscribeRoomComponent,
                position: Int
            ) {
                recyclerView?.let {
                    if (recyclerView.childCount != 0) {
                        val childCount = recyclerView.childCount
                        for (i in 0 until childCount) {
                            val view = recyclerView.getChildAt(i)
                            (view as? SubscribeRoomView)?.apply {
                                this.fragment = component.fragment
                                Logger.i(
                                    "qmc_test8",
                                    "SubscribeRoomComponent onPageSelected SubscribeRoomView dataPosition $dataPosition"
                                )
                                if (dataPosition == position) {
                                    setItemSelected(true)
                                } else {
                                    setItemSelected(false)
                                }
                            }
                        }
                    }
                    val adapter = pager.getAdapter()
                    // 设置下面的圆点
                    if (adapter != null) {
                        if (adapter.getItemCount() > 1) {
                            component.getPageIndicator()?.visibility = View.VISIBLE
                            component.getPageIndicator()?.updatePages(adapter.getItemCount(), position)
                        } else {
                            component.container.findViewWithTag<View?>("indicator")?.visibility =
                                View.INVISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * Drops the old room's model and hides the panel, so no previews from the previous room show.
     */
    override fun onSwitchRoom2(newRoomId: Long, newArgs: Bundle?) {
        super.onSwitchRoom2(newRoomId, newArgs)
        subscribeModel = null
        clearContainer()
    }

    /**
     * For bizType 10000, pushes the panel down by the status bar height plus 130 dp. The container
     * is registered with the position manager under a key that onDetachRoom uses to unregister it.
     */
    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        view ?: return
        getRoomCore()?.let {
            if (it.bizType == 10000) {
                // This cast assumes the parent gave the view margin layout params.
                val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = DensityUtils.getStatusBarHeight(activityContext) +
                        DensityUtils.dp2px(BaseApplication.mAppInstance, 130)
            }
        }
        LiveViewPositionManager.getInstance()
            .registerLayoutListener("type_subscribe_panel", container)
    }

    /**
     * Any status other than 5 hides the panel. Otherwise the checks run in order: mock data in
     * debug mode, a network fetch for bizType 10000, or a one-item model from the room detail for
     * bizType 1 or 4. Other bizTypes leave the panel unchanged.
     */
    override fun setHostData(hostData: BaseRoomDetail) {
        super.setHostData(hostData)
        if (roomStatus != 5) {
            clearContainer()
            return
        }
        if (SchemeConfig.debugMode && DebugManager.isEnabled("预约面板使用Mock数据")) {
            // 调试环境下使用mock数据
            loadMockData()
            return
        }
        if (getRoomBizType() == 10000) {
            requestPreviewMedia()
            return
        }
        if (getRoomBizType() == 1 || getRoomBizType() == 4) {
            val d = RoomSubscribeModel()
            d.data = mutableListOf()
            val data22 = RoomSubscribeItem()
            data22.title = hostData.getRoomTitle()
            data22.startAt = hostData.getLivePlanToStartAt()
            data22.liveId = hostData.liveId
            data22.roomId = hostData.getRoomId()
            data22.bizType = hostData.getRoomBizType()
            data22.anchorUid = hostData.getHostUid()
            data22.booking = hostData.isBookingThisRecord()
            data22.mediaList = mutableListOf()
            data22.xmRequestId = hostData.xmRequestId
            d.data?.add(data22)
            prepareAndRender(d)
            return
        }
    }

    /**
     * Books or unbooks the given item through LiveBookingUtil. If the item is null it returns
     * without calling the callback. The fragment is cast to BaseFragment2.
     */
    override fun onSubscribeAction(
        subscribeInfoItem: RoomSubscribeItem?,
        book: Boolean,
        callback: upload2.ResultCallback<Boolean>
    ) {
        subscribeInfoItem ?: return
        Logger.d(
            "qmc_test8",
            "onSubscribeRecordClick dataItem  $subscribeInfoItem book $book"
        )
        LiveBookingUtil.bookLive(
            fragment as BaseFragment2,
            book,
            subscribeInfoItem.roomId,
            subscribeInfoItem.liveId,
            5,
            subscribeInfoItem.bizType,
            BookCallbackWrapper(callback)
        )
    }

    /**
     * Removes the item and re-renders, which hides the panel if the list becomes empty. Outside
     * bizType 10000, the presenter is told only when the item belongs to the current live.
     */
    override fun onSubscribeItemChanged(subscribeInfoItem: RoomSubscribeItem?) {
        // 超时移除过期数据
        Logger.d("qmc_test8", "onWaitAnchorTimeout")
        subscribeInfoItem?.let {
            subscribeModel?.data?.remove(subscribeInfoItem)
            updateView(subscribeModel)
            if (getRoomBizType() == 10000) {
                return
            }
            if (subscribeInfoItem.liveId == getLiveId()) {
                getComponent(SubscribeRoomPresenter::class.java)?.onSubscribeInfoUpdated(subscribeInfoItem)
            }
        }
    }

    /**
     * Registers this component with SubscribeRoomRegistry while attached. onDetachRoom removes it
     * and clears the registry.
     */
    override fun onAttachRoom() {
        super.onAttachRoom()
        SubscribeRoomRegistry.addListener(this)
    }

    override fun onDetachRoom() {
        super.onDetachRoom()
        LiveViewPositionManager.getInstance()
            .unregisterLayoutListener("type_subscribe_panel", container)
        SubscribeRoomRegistry.removeListener(this)
        SubscribeRoomRegistry.clear()
    }

    override fun createComponentView(
        inflater: LayoutInflater,
        attrs: AttributeSet?,
        container: ViewGroup?
    ): View {
        // The parameter named container hides the field, so this.container is needed to return the
        // panel view.
        return this.container
    }

    /**
     * Hides the selected item while input is showing, and shows it again only if this component
     * hid it. The hiddenForInput flag prevents re-showing an item that was hidden for some other
     * reason.
     */
    override fun onInputShowChanged(isInput: Boolean) {
        super.onInputShowChanged(isInput)
        if (selectedItem == null || liveDetail == null
            || roomStatus != 5
            || getRoomBizType() == 10000
            || subscribeModel?.data.isNullOrEmpty()
        ) return
        if (isInput) {
            selectedItem?.let {
                it.gone()
            }
            hiddenForInput = true
        } else if (hiddenForInput) {
            hiddenForInput = false
            selectedItem?.let {
                it.showView()
            }
        }

    }

    /**
     * Adapts the booking callback to the caller's Boolean callback. Any success is reported as
     * true, whatever the BookBean contains, and errors are passed on unchanged.
     */
    class BookCallbackWrapper(private val callback: upload2.ResultCallback<Boolean>) :
        ResultCallback<BookBean?> {
        override fun onSuccess(bookBean: BookBean?) {
            callback.onSuccess(true)
        }

        override fun onError(code: Int, message: String?) {
            callback.onError(code, message)
        }
    }

    companion object
}
