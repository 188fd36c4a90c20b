/*
 * Shows a live room's loading, error, load-failure and anchor-connecting states, using a centered
 * vertical container built in createComponentView. showError hides the container at once and
 * schedules hideRunnable on the background scheduler for 500 ms later. hideRunnable then posts
 * showRunnable to the main thread, which re-shows the wave loader with an optional tip.
 * hideLoading cancels both runnables and clears the tip. showLoadFail attaches a failure panel
 * whose retry button reports to RoomRetryCallback, and removeLoadingView detaches it. cdnStatus
 * and roomStatus3 are shared state: the connecting view appears only when they are 2 and 9, and
 * both reset to -1 on room switch.
 */
package app.live.room2

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.async.TaskScheduler
import app.live.res.ViewIds
import app.mediapath.DrabeVanViewUtil
import app.playback.NetworkUtils2
import app.stats2.DensityUtils
import app.ui.util.ViewUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail
import com.obratec.ting.android.live.common.view.SinWaveLoadingView
import com.obratec.ting.android.live.host.R
import com.obratec.ting.android.live.host.components.RoomDataComponent

class RoomLoadingComponent :
    RoomDataComponent<BaseRoomDetail>(), RoomLoadView, View.OnClickListener {
    private var containerLayout: LinearLayout? = null
    private var connectingView: View? = null
    private var failView: ViewGroup? = null

    /**
     * Used by showLoadFail when no tip is passed and the network is unavailable.
     */
    private val noNetworkTextLazy: Lazy<String> = lazy { buildNoNetworkText() }
    private val noNetworkText by noNetworkTextLazy

    private fun buildNoNetworkText(): String {
        return "当前无网络，请检查网络后重试"
    }


    /**
     * Created on first use and added below the loader by updateTipView only when a tip message
     * exists.
     */
    private val tipViewLazy: Lazy<TextView> = lazy { createTipView() }
    private val tipView by tipViewLazy

    private fun createTipView(): TextView {
        val textView = TextView(BaseApplication.getMainActivity())
        textView.setTextColor(Color.WHITE)
        textView.gravity = Gravity.CENTER
        return textView
    }

    /**
     * Starts INVISIBLE and is created when createComponentView adds it to the container;
     * updateTipView makes it visible.
     */
    private val loadingLazy: Lazy<SinWaveLoadingView> = lazy { createLoadingView() }
    private val loadingView by loadingLazy

    private fun createLoadingView(): SinWaveLoadingView {
        val sinWaveLoadingView = SinWaveLoadingView(BaseApplication.getMainActivity())
        sinWaveLoadingView.setLineColor(Color.WHITE)
        sinWaveLoadingView.setLineRoundCornerRatio(0.4f)
        sinWaveLoadingView.setAllColumnWidthRatio(0.4f)
        sinWaveLoadingView.setLineMiniHeightRatio(0.2f)
        sinWaveLoadingView.setLoadDuration(2000)
        sinWaveLoadingView.visibility = View.INVISIBLE
        return sinWaveLoadingView
    }

    /**
     * Set by showError and reset to empty by hideLoading; null or empty leaves the tip view
     * INVISIBLE.
     */
    private var tipMessage: String? = ""
    private val showRunnable = Runnable {
        updateTipView()
    }

    private fun hideConnectingView() {
        connectingView?.let { ViewUtils.setVisibilityAll(GONE, it) }
    }

    /**
     * Detaches any failure panel before showing the loader, so the two states are not visible
     * together.
     */
    private fun updateTipView() {
        if (!canUpdateUi()) return
        removeLoadingView()
        runAfterInflate {
            loadingView.bringToFront()
            if (!tipMessage.isNullOrEmpty()) {
                // The tip view is added only once, because adding a view that already has a parent
                // throws IllegalStateException.
                if (tipView.parent == null) {
                    containerLayout?.addView(tipView,
                        LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                            topMargin =
                                DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 10f)
                            gravity = Gravity.CENTER_HORIZONTAL
                        })
                }
                ViewUtils.setVisibilityAll(VISIBLE, tipView)
                com.obratec.ting.android.live.common.lib.utils.ViewUtils.setTextSafely(tipView, tipMessage!!)
            } else {
                // INVISIBLE rather than GONE keeps the tip's space in the layout.
                ViewUtils.setVisibilityAll(INVISIBLE, tipView)
            }
            ViewUtils.setVisibilityAll(VISIBLE, loadingView)
            ViewUtils.setVisibilityAll(VISIBLE, containerLayout)
        }
    }

    /**
     * -1 means no status received yet; it is updated by onCdnStatusChanged.
     */
    private var cdnStatus = -1
    /**
     * Updated from setHostData and onRoomStatusChanged; the value 9 together with a CDN status of
     * 2 shows the connecting view.
     */
    private var roomStatus3 = -1

    /**
     * The inflated view is cached because a ViewStub can be inflated only once; the loader is
     * hidden before the connecting view is shown.
     */
    private fun showConnecting() {
        runAfterInflate {
            if (connectingView == null) {
                connectingView = findViewById<ViewStub>(ViewIds.live_load_live_anchor_connecting)?.inflate()
            }
            hideLoading()
            ViewUtils.setVisibilityAll(VISIBLE, connectingView)
        }
    }

    /**
     * Removing before posting keeps at most one showRunnable queued on the main thread.
     */
    private var hideRunnable: Runnable = Runnable {
        TaskScheduler.removeMain(showRunnable)
        TaskScheduler.postMain(showRunnable)
    }

    /**
     * The loader is 30x20 dp and centered horizontally, and the container uses RelativeLayout
     * params that center it in its parent.
     */
    override fun createComponentView(
        inflater: LayoutInflater,
        attributeSet: AttributeSet?,
        viewGroup: ViewGroup?
    ): View? {
        val layoutView = LinearLayout(BaseApplication.getMainActivity())
        val loadParams = LinearLayout.LayoutParams(
            DensityUtils.dp2px(layoutView.context, 30f),
            DensityUtils.dp2px(layoutView.context, 20f)
        ).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        }
        layoutView.addView(loadingView, loadParams)
        val rlParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, // width
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(RelativeLayout.CENTER_IN_PARENT)
        }
        layoutView.layoutParams = rlParams

        layoutView.gravity = Gravity.CENTER
        layoutView.orientation = LinearLayout.VERTICAL
        // Kept so the other methods can show or hide the whole loader block at once.
        containerLayout = layoutView

        return layoutView
    }

    override fun onClick(v: View?) {
        if (v!!.id == ViewIds.live_retryTv) {
            getComponent(RoomRetryCallback::class.java)?.onRetryClick()
        }
    }

    @SuppressLint("InflateParams")
    override fun showLoadFail(vararg arguments: String) {
        if (!canUpdateUi()) return
        // Cancels a pending delayed show that showError started.
        TaskScheduler.removeBackground(hideRunnable)
        // Tells the retry callback, if one is registered, to hide its own loading indicator.
        getComponent(RoomRetryCallback::class.java)?.setLoadingVisible(false)
        if (failView == null) {
            // The component's own layout sits in its container.
            var parentView: ViewGroup? = containerLayout?.parent as? ViewGroup
            // Falls back to the view with containerId; if neither parent is found, nothing is
            // shown and no message is set.
            if (parentView == null && containerId != 0) {
                parentView = findViewById(containerId)
            }
            if (parentView == null) {
                return
            }
            val inflater =
                LayoutInflater.from(BaseApplication.getMyApplicationContext())
            // Inflated without a root so that addCenteredView can attach it centered in the
            // parent.
            failView = inflater.inflate(R.layout.drabevan_layout_room_load_fail, null) as ViewGroup
            failView ?: return

            DrabeVanViewUtil.addCenteredView(failView, parentView)
            errorText = findViewById(ViewIds.live_room_load_error_des)
            (findViewById<View>(ViewIds.live_retryTv) as TextView).setOnClickListener(this)
            failView?.visibility = VISIBLE
        } else if (failView?.parent != null) {
            ViewUtils.setVisibilityAll(VISIBLE, failView)
        }

        // The first argument is used as the message. With no arguments, a generic failure text is
        // shown when the network is available, and the no-network text otherwise.
        if (arguments.isNotEmpty()) {
            val tips = arguments[0]
            errorText?.text = tips
        } else if (NetworkUtils2.isNetworkAvailable(BaseApplication.getMyApplicationContext())) {
            errorText?.text = "直播信息获取失败, 请稍后重试"
        } else {
            errorText?.text = noNetworkText
        }
    }

    /**
     * failView is cleared after removal, so the next showLoadFail inflates a fresh panel.
     */
    override fun removeLoadingView() {
        if (failView?.parent != null) {
            val parent = failView?.parent
            (parent as ViewGroup).removeView(failView)
            failView = null
        }
    }

    /**
     * Resets both statuses so the previous room's state cannot trigger the connecting view, then
     * clears every visible state.
     */
    override fun onSwitchRoom2(newRoomId: Long, newArgs: Bundle?) {
        super.onSwitchRoom2(newRoomId, newArgs)
        cdnStatus = -1
        roomStatus3 = -1
        hideLoading()
        removeLoadingView()
        hideConnectingView()
    }

    override fun setHostData(hostData: BaseRoomDetail) {
        super.setHostData(hostData)
        roomStatus3 = hostData.status
        // For mediaType 1, the connecting view is re-checked with the stored CDN status. For
        // example, a cdnStatus of 2 stored earlier plus hostData.status 9 shows it.
        if (liveDetail?.mediaType == 1) {
            onCdnStatusChanged(cdnStatus)
        }
    }

    override fun onCdnStatusChanged(cdnStatus: Int) {
        // The status is stored even when the view gets hidden. For example, cdn 2 with room status
        // 1 hides the connecting view.
        this.cdnStatus = cdnStatus
        if (cdnStatus == 2 && roomStatus3 == 9) {
            runAfterInflate {
                showConnecting()
            }
        } else {
            hideConnectingView()
        }
    }

    override fun onDetachRoom() {
        super.onDetachRoom()
        hideLoading()
        removeLoadingView()
    }

    override fun showError(vararg arguments: String) {
        if (!canUpdateUi()) return
        // With no arguments, the tip from the previous call is kept.
        if (arguments.isNotEmpty()) {
            val tips = arguments[0]
            tipMessage = tips
        }
        TaskScheduler.removeBackground(hideRunnable)
        ViewUtils.setVisibilityAll(GONE, containerLayout)
        TaskScheduler.postBackgroundDelayed(hideRunnable, 500)
    }

    override fun onRoomStatusChanged(roomStatus: Int) {
        // Only stores the status; the connecting view is re-checked on the next onCdnStatusChanged
        // or setHostData.
        roomStatus3 = roomStatus
    }

    override fun hideLoading() {
        TaskScheduler.removeBackground(hideRunnable)
        TaskScheduler.removeMain(showRunnable)
        // Cleared so that a later show without a tip leaves the tip view hidden.
        tipMessage = ""
        ViewUtils.setVisibilityAll(GONE, containerLayout)
    }

    /**
     * Assigned when the failure panel is inflated, and reassigned when a new panel is inflated.
     */
    private var errorText: TextView? = null
}
