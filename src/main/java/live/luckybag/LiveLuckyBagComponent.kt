/*
 * Shows the room's lucky bag and opens its web page when it is tapped. On attach it collects the
 * LuckyBagViewModel state and reacts only when luckyBagInfo changes. After inflation it either
 * shows the bag, asking for a refresh from the view's callback, or resets or skips the view and
 * asks for a refresh at once. onViewCreated wires the stub image and both click handlers. Detach,
 * orientation changes and host-data resets stop the countdown, re-orient the view or clear it.
 */
package live.luckybag

import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import app.stats2.ClickDebouncer
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.common.lib.utils.AccessibilityUtil
import com.obratec.ting.android.live.common.lib.utils.LiveWebUtil
import com.obratec.ting.android.live.host.components.RoomComponentContract
import com.obratec.ting.android.live.host.components.RoomDataComponent
import com.obratec.ting.android.live.lib.luckybag.LiveLuckBagView
import com.obratec.ting.android.live.lib.luckybag.LiveLuckyBagInfo
import com.obratec.ting.android.live.lifecycle.LifecycleViewModel
import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.Logger
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import com.obratec.ting.android.live.common.R
import login.UserInfoManager
import live.luckybag2.LuckyBagViewModel
import app.navigation.LiveUrlUtils
import text.span.SerialTaskQueue

/**
 * 直播间福袋
 */
class LiveLuckyBagComponent : RoomDataComponent<BaseRoomDetail>(), LuckyBagRequester {
    /**
     * Resolved in onViewCreated; its inflated content becomes bigLayoutView.
     */
    private var luckyBagStub: ViewStub? = null

    /**
     * 福袋大布局
     */
    private var bigLayoutView: AppCompatImageView? = null

    /**
     * 福袋View
     */
    private val liveLuckyBagView: LiveLuckBagView by lazy {
        // Created on first access. createComponentView returns this same instance as the
        // component's view, and every later hook reuses it.
        createLuckyBagView()
    }

    /**
     * Re-read from getComponentViewModel() on every access and cast to the class named in
     * getViewModelClass. When it is null, every call made through it does nothing.
     */
    private val presenter: LuckyBagViewModel? get() = getComponentViewModel() as LuckyBagViewModel?
    
    override fun getViewModelClass(): Class<out LifecycleViewModel>? {
        return LuckyBagViewModel::class.java
    }

    override fun onAttachRoom() {
        super.onAttachRoom()
        val activity = fragment

        // 订阅福袋数据
        activity?.lifecycleScope?.launch {
            // presenter is read once, when the coroutine starts; if it is null then, nothing is
            // ever collected. distinctUntilChanged drops repeated equal luckyBagInfo values, so
            // the view updates only on changes.
            presenter
                ?.state
                ?.map { it.luckyBagInfo }
                ?.distinctUntilChanged()
                ?.collect { luckyBagInfo -> postLuckyBagUpdate(luckyBagInfo) }
        }
    }

    override fun onDetachRoom() {
        super.onDetachRoom()
        liveLuckyBagView.stopCountDown()
    }

    /**
     * 是否符合触发礼物引导的条件（数据有请求下来，而且动画的显示和隐藏都已完成）
     * **/
    fun isLuckyBagReady(): Boolean {
        val isClaimed = presenter?.isClaimed()
        val isLoading = presenter?.isLoading()
        Logger.i("LiveRecallGiftGuideDialog","福袋条件判断: 数据请求完成($isClaimed), 动画完成($isLoading)")
        // Returns true only when isClaimed() and isLoading() both return true; a null presenter
        // gives false. The two values read above are used only for the log line.
        return presenter?.isClaimed() == true && presenter?.isLoading() == true
    }

    private fun postLuckyBagUpdate(luckyBagInfo: LiveLuckyBagInfo?) {
        // With accessibility touch enabled, every update is dropped, and the view keeps whatever
        // it last showed.
        if (AccessibilityUtil.isAccessibilityTouchEnabled()) return
        runAfterInflate {
            applyLuckyBagInfo(luckyBagInfo)
        }
    }

    private fun applyLuckyBagInfo(luckyBagInfo: LiveLuckyBagInfo?) {
        // A non-null bag is shown, and refresh is requested from the view's completion callback.
        // Null info resets the view and requests refresh at once. When the UI cannot update, the
        // view is skipped and only refresh is requested.
        if (canUpdateUi()) {
            if (luckyBagInfo != null) {
                liveLuckyBagView.showLuckyBag(
                    luckyBagInfo
                ) { resetPresenterState() }
            } else {
                liveLuckyBagView.reset()
                presenter?.setRefreshing(true)
            }
        } else {
            presenter?.setRefreshing(true)
        }
    }

    private fun resetPresenterState() {
        presenter?.let {
            it.setRefreshing(true)
        }
    }

    private fun createLuckyBagView(): LiveLuckBagView =
        LiveLuckBagView(context)

    private fun resetLuckyBag() {
        // Clears SerialTaskQueue as a whole before resetting the view; this runs from
        // resetHostData.
        SerialTaskQueue.clear()
        liveLuckyBagView.reset()
    }

    override fun requestLuckyBag() {
        // Fulfils LuckyBagRequester by passing the current roomId and roomBizType to the view
        // model; it does nothing when there is no view model.
        presenter?.requestLuckyBag(roomId, roomBizType)
    }

     // 点击福袋
    private fun onBigLayoutClick(v: View) {
        // Reached from clicks on liveLuckyBagView, as wired in onViewCreated. It sends the same
        // click trace as onSmallLayoutClick.
        onLuckyBagClicked(v)
        ZalviDorManager.TraceBuilder()
            .setMetaId(36815)
            .setServiceId("click")
            .put("currPage", "liveRoom")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .createTrace()
    }

    // 点击福袋
    private fun onSmallLayoutClick(v: View) {
        // Reached from clicks on bigLayoutView.
        onLuckyBagClicked(v)
        ZalviDorManager.TraceBuilder()
            .setMetaId(36815)
            .setServiceId("click")
            .put("currPage", "liveRoom")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .createTrace()
    }

    /**
     * 点击福袋事件
     */
    private fun onLuckyBagClicked(v: View) {
        // Taps rejected by the debouncer stop here, though the calling handler still sends its
        // trace.
        if (!ClickDebouncer.getInstance().onClick(v)) {
            return
        }
         val roomComponent =
            getComponentOrNull(RoomComponentContract::class.java)
        // In landscape, play mode is switched to 1 before the login check, so the switch happens
        // even for logged-out users.
        if ((isLandscape
                    && roomComponent != null)
        ) {
            roomComponent.setPlayMode(1)
        }

        // A logged-out user is sent to login, and nothing is routed on this tap.
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithType(activity, 19)
            return
        }

        var targetUrl: String?
        if (isAnchor) {
            targetUrl = LiveWebUtil.appendQueryParam(
                presenter?.getBagName(),
                "roomId=$roomId&anchorUid=$hostUid"
            )
        } else {
            targetUrl = LiveWebUtil.appendQueryParam(presenter?.getBagIcon(), "roomId=$roomId")
        }

        try {
            // Routing happens only when canRouteUrl accepts the URL; exceptions are printed, not rethrown.
            if (NativeHybridFragment.canRouteUrl(targetUrl)) {
                LiveUrlUtils.routeScheme(targetUrl)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onOrientationChanged2(orientation: Int, isSameOrientation: Boolean) {
        super.onOrientationChanged2(orientation, isSameOrientation)
        // Re-applied on every orientation change so the view matches isLandscape.
        liveLuckyBagView.applyOrientation(isLandscape)
    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        luckyBagStub = findViewById(R.id.live_luckybag_stub)
        // The stub's root is used only if it is an AppCompatImageView. Otherwise bigLayoutView
        // stays null, and neither the big layout nor its click listener is set.
        bigLayoutView = luckyBagStub?.inflate() as? AppCompatImageView

        bigLayoutView?.let {
            this.liveLuckyBagView.setLiveLuckyBagBigLayout(it)
        }
        this.liveLuckyBagView.applyOrientation(isLandscape)

        this.liveLuckyBagView.setOnClickListener {
            onBigLayoutClick(it)
        }

        bigLayoutView?.setOnClickListener {
            onSmallLayoutClick(it)
        }
    }

    // 重写容器初始化方法，返回福袋View
    override fun createComponentView(
        inflater: LayoutInflater,
        attrs: AttributeSet?,
        container: ViewGroup?
    ): View {
        // Returning the lazy view here creates it with the component's context.
        return liveLuckyBagView
    }
    override fun resetHostData() {
        super.resetHostData()
        resetLuckyBag()
    }
}
