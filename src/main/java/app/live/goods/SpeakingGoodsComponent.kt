/*
 * Shows or hides a goods card and its close button in the live room, based on four flags: micing,
 * isLiving, officialRoom and goodsPanelReady. Mic, live and official-room callbacks update these
 * flags and reapply visibility, while showGoods records the outcome and forwards it to any
 * registered GoodsShowListener. setHostData schedules a delayed UiRefreshTask, and resetView or a
 * rotation to landscape cancels it. In portrait, play speed and orientation changes can also hide
 * the whole parent container.
 */
package app.live.goods

import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.async.TaskScheduler
import app.live.player2.LiveVideoPlayerManager
import app.live.res.ViewIds
import com.obratec.ting.android.framework.fragment.BaseFragment
import com.obratec.ting.android.live.ad.data.goods.LiveSpeakingGoodsInfo
import com.obratec.ting.android.live.ad.view.operation.LooperOperationView
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.host.R
import com.obratec.ting.android.live.host.components.RoomDataComponent
import com.obratec.ting.android.zalvidor.ZalviDorManager
import app.ui.util.ViewUtils as VisibilityUtils
import java.lang.ref.WeakReference

/**
 * 直播间说话时小黄车
 */
class SpeakingGoodsComponent :
    RoomDataComponent<BaseRoomDetail>(),
    GoodsStateCallback {
    /**
     * Found in onViewCreated and null until then.
     */
    private var goodsView: LooperOperationView? = null
    private var closeView: ImageView? = null
    /**
     * Read only by the close click; while it is null, that click hides the views but builds no
     * trace.
     */
    private var goodsInfo: LiveSpeakingGoodsInfo? = null

    /**
     * The last value passed to showGoods, returned by getGoodsShown.
     */
    private var goodsShown: Boolean = false

    /**
     * onMicingChanged reapplies visibility only while this is true; hideGoods clears it.
     */
    private var goodsPanelReady: Boolean = false
    private var isLiving = false
    private var officialRoom = false
    private var micing = false
    /**
     * The pending delayed refresh, kept so a newer schedule, resetView or a rotation to landscape
     * can cancel it.
     */
    private var refreshTask: UiRefreshTask? = null

    override fun createComponentView(inflater: LayoutInflater, attrs: AttributeSet?, container: ViewGroup?): View? {
        return inflater.inflate(R.layout.drabevan_layout_sell_goods, container, false)
    }

    /**
     * Records the flag and notifies the GoodsShowListener component if one is attached; without
     * one, only the flag changes.
     */
    fun showGoods(goodsShow: Boolean) {
        goodsShown = goodsShow
        getComponentOrNull(GoodsShowListener::class.java)?.onGoodsShowChanged(goodsShow)
    }

    /**
     * Micing forces the shown flag off first. Example: with the panel ready, micing false,
     * officialRoom false and isLiving true make both views visible and set the flag true;
     * officialRoom true instead hides both views and leaves the flag as it was. A closed component
     * always hides both views, whatever the flags.
     */
    override fun onMicingChanged(micing: Boolean) {
        this.micing = micing
        if (micing) {
            showGoods(false)
        }
        if (!isClosed()) {
            if (goodsPanelReady) {
                // 在线非说话状态
                if (!this.micing && !officialRoom && isLiving) {
                    ViewUtils.setVisibilityIfChanged(goodsView, View.VISIBLE)
                    ViewUtils.setVisibilityIfChanged(closeView, View.VISIBLE)
                    showGoods(true)
                } else {
                    ViewUtils.setVisibilityIfChanged(goodsView, View.GONE)
                    ViewUtils.setVisibilityIfChanged(closeView, View.GONE)
                }
            }
        } else {
            ViewUtils.setVisibilityIfChanged(goodsView,  View.GONE)
            ViewUtils.setVisibilityIfChanged(closeView,  View.GONE)
        }
    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        if (view == null) {
            return
        }
        goodsView = findViewById(ViewIds.live_speaking_goods_layout)
        goodsView?.setFragment(getFragment() as BaseFragment)
        closeView = findViewById(ViewIds.live_speaking_goods_close_iv)
        // The !! throws if the inflated layout has no view with the close id.
        closeView!!.setOnClickListener(onCloseClicked())
        // Only biz type 10000 with an attached fragment tracks play speed, and the observer is
        // bound to the fragment's lifecycle.
        if (10000 == getRoomBizType() && getFragment() != null) {
            LiveVideoPlayerManager.getInstance().getSpeedLiveData().observe(getFragment()!!) { onQuickTalkFactorChanged(view, it) }
        }
    }

    /**
     * Does nothing once the UI can no longer be updated. Otherwise it shows the parent container
     * only at a speed of exactly 1f in portrait; a null event, any other speed such as 1.5f, or
     * landscape hides it.
     */
    private fun onQuickTalkFactorChanged(view: View, event: Float?) {
        if (!canUpdateUi()) {
            return
        }
        if (event == 1f && !isLandscape()) {
            VisibilityUtils.setVisibilityAll(View.VISIBLE, view.parent as View)
        } else {
            VisibilityUtils.setVisibilityAll(View.GONE, view.parent as View)
        }
    }

    override fun setHostData(hostData: BaseRoomDetail) {
        super.setHostData(hostData)
        // Example: biz type 4 or 10000 waits 1100 ms, and any other type waits 1000 ms.
        val delayTime: Long = (if (hostData.getRoomBizType() == 4 || hostData.getRoomBizType() == 10000) 1100 else 1000).toLong()
        // Cancels the previous task, so repeated host data leaves only one refresh pending.
        TaskScheduler.removeBackground(refreshTask)
        // The weak reference lets the component be collected while the task waits.
        refreshTask = UiRefreshTask(WeakReference(this))
        TaskScheduler.postBackgroundDelayed(refreshTask, delayTime)
    }

    override fun resetView() {
        hideGoods()
        TaskScheduler.removeBackground(refreshTask)
    }

    override fun refresh() {
   
    }

    /**
     * Clearing the ready flag stops onMicingChanged from making the views visible.
     */
    private fun hideGoods() {
        goodsPanelReady = false
        VisibilityUtils.setVisibilityAll(View.GONE, goodsView, closeView)
    }

    /**
     * Going offline clears the flag and hides both views. Going live changes nothing on screen and
     * waits for the next mic or official-room update.
     */
    override fun onLivingChanged(isLiving: Boolean) {
        this.isLiving = isLiving
        if (!isLiving) {
            showGoods(false)
            ViewUtils.setVisibilityIfChanged(goodsView, View.GONE)
            ViewUtils.setVisibilityIfChanged(closeView, View.GONE)
        }
    }

    override fun getGoodsShown(): Boolean {
        return goodsShown
    }

    /**
     * Replays onMicingChanged with the stored mic state, so the new official flag takes effect at
     * once.
     */
    override fun setOfficialRoom(isOfficialRoom: Boolean) {
        super.setOfficialRoom(isOfficialRoom)
        officialRoom = isOfficialRoom
        onMicingChanged(micing)
    }

    /**
     * Starts at 0, so the first portrait callback with a nonzero orientation counts as a change.
     */
    private var lastOrientation = 0
    override fun onOrientationChanged2(orientation: Int, isSameOrientation: Boolean) {
        super.onOrientationChanged2(orientation, isSameOrientation)
        if (getView() == null) {
            return
        }
        // Landscape hides the whole parent container and cancels the pending refresh; portrait
        // shows the container again.
        if (isLandscape()) {
            VisibilityUtils.setVisibilityAll(View.GONE, getView()?.parent as? View)
            TaskScheduler.removeBackground(refreshTask)
        } else {
            VisibilityUtils.setVisibilityAll(View.VISIBLE, getView()?.parent as? View)
            // Refreshes directly only after a rotation from a different orientation, when a task
            // was ever scheduled and live detail exists. refreshTask is not cleared when
            // cancelled, so a cancelled task still passes this check.
            if (lastOrientation != orientation && refreshTask != null && getLiveDetail() != null) {
                refresh()
            }
        }
        lastOrientation = orientation
    }

    /**
     * The click always hides both views and clears the flag. The trace under click id 33411 is
     * built only when goodsInfo is set, and any null field is passed as null.
     */
    private fun onCloseClicked(): View.OnClickListener? {
        return View.OnClickListener {
            showGoods(false)
            ViewUtils.setVisibilityIfChanged(goodsView, View.GONE)
            ViewUtils.setVisibilityIfChanged(closeView, View.GONE)
            if (goodsInfo == null) {
                return@OnClickListener
            }
            ZalviDorManager.TraceBuilder()
                .click(33411)
                .put(
                    "productName",
                    goodsInfo?.title
                )
                .put("productId", goodsInfo?.gid?.toString())
                .put("srcChannel", goodsInfo?.channel?.toString())
                .put("currPage", "liveRoom")
                .put("itemType", goodsInfo?.itemType?.toString())
                .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                .createTrace()
        }
    }
}
