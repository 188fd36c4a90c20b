/*
 * Drives a live-room vote entrance: a hidden ZenmeRelView, plus an optional large image inflated
 * from a ViewStub, that is shown or hidden from ZenmeRelViewModel's voteState. setHostData chooses
 * the request. Official rooms call fetchVoteOpenState with the official UID. Other rooms call
 * fetchVoteStatus, either at once or, for live type 2, after 1100 ms through VoteRefreshTask. Each
 * observed ZenmeRel either hides the view or fills it and rebinds clicks, which track the click,
 * require login and route the chosen scheme URL. voteDataLoaded and voteAnimationDone are cleared
 * on room switch and combined by isVoteConditionMet.
 */
package live.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.zenmerel.ui.ZenmeRelViewModel
import app.log2.Log2
import app.navigation.LiveUrlUtils
import app.stats2.ClickDebouncer
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail
import com.obratec.ting.android.live.common.lib.utils.ActivityContextHelper
import app.async.TaskScheduler
import com.obratec.ting.android.live.common.lib.utils.LiveWebUtil
import com.obratec.ting.android.live.host.components.RoomComponentContract
import com.obratec.ting.android.live.host.components.RoomDataComponent
import com.obratec.ting.android.live.lib.zenmerel.ZenmeRel
import com.obratec.ting.android.live.lib.zenmerel.ZenmeRelView
import com.obratec.ting.android.xmutil.Logger
import login.UserInfoManager
import java.lang.ref.WeakReference
import java.util.HashMap

open class ZenmeRelComponent : RoomDataComponent<BaseRoomDetail>(), OverlayCallback {

    private var voteView: ZenmeRelView? = null
    private var viewModel: ZenmeRelViewModel? = null
    private var bigVoteStub: ViewStub? = null
    private var bigVoteImage: AppCompatImageView? = null
    
    // 数据请求完成和动画完成的状态跟踪
    private var voteDataLoaded: Boolean = false
    /**
     * Also set to true when voting is closed or UI cannot update, so it does not wait on an
     * animation that never starts.
     */
    private var voteAnimationDone: Boolean = false

    // 延迟刷新投票状态的任务
    private var refreshTask: VoteRefreshTask? = null

    companion object {

    }

    /**
     * Repeated calls return the same view; it starts GONE.
     */
    override fun createComponentView(inflater: LayoutInflater, attrs: AttributeSet?, container: ViewGroup?): View {
        if (voteView != null) {
            return voteView!!
        }
        val context: Context = ActivityContextHelper.getContextOrApp(BaseApplication.getMainActivity())
        val vv = ZenmeRelView(context)
        vv.visibility = View.GONE
        voteView = vv
        return vv
    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        try {
            val vs = getComponentOrThrow(ViewStubProvider::class.java)
            bigVoteStub = vs.getViewStub()
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
        // An inflated ViewStub is removed from its parent, so the parent check plus the null check
        // keep inflation to a single time.
        if (bigVoteStub?.parent != null && bigVoteImage == null) {
            // A non-AppCompatImageView result leaves bigVoteImage null, which skips
            // setZenmeRelBigLayout and its click listener.
            bigVoteImage = bigVoteStub?.inflate() as? AppCompatImageView
        }
        bigVoteImage?.let { img ->
            voteView?.setZenmeRelBigLayout(img)
        }
        voteView?.updateOrientation(isLandscape())
    }

    override fun onAttachRoom() {
        super.onAttachRoom()
        getFragment()?.let {
            // The model is scoped to the fragment, and the observer is tied to the fragment's view
            // lifecycle.
            viewModel = ViewModelProvider(it).get(ZenmeRelViewModel::class.java)
            viewModel?.voteState?.observe(it.viewLifecycleOwner, Observer<ZenmeRel> { data ->
                onVoteDataChanged(data)
            })
        }
    }

    override fun onSwitchRoom2(
        newRoomId: Long,
        newArgs: android.os.Bundle?,
    ) {
        super.onSwitchRoom2(newRoomId, newArgs)
        // Cancels a delayed refresh queued for the previous room, so it cannot fetch after the
        // switch; the flags are cleared so isVoteConditionMet is false until new data arrives.
        refreshTask?.let { TaskScheduler.mainHandler().removeCallbacks(it) }
        voteDataLoaded = false
        voteAnimationDone = false
        voteView?.reset()
    }

    override fun onOrientationChanged2(
        orientation: Int,
        isSameOrientation: Boolean,
    ) {
        super.onOrientationChanged2(orientation, isSameOrientation)
        voteView?.updateOrientation(isLandscape())
    }

    override fun setHostData(detail: BaseRoomDetail) {
        super.setHostData(detail)
        // A room status of 1 sends neither request.
        if (getRoomStatus() == 1) {
            return
        }
        val d = getLiveDetail() as? PersonLiveDetail
        // Official rooms ask for the open state with the official UID; all others go through
        // scheduleRefresh.
        if (d?.isOfficialRoomFlag() == true) {
            onOverlayHide()
        } else {
            scheduleRefresh()
        }
    }

    override fun onOverlayShow() {
        val map = HashMap<String, String>()
        map["roomId"] = (getLiveDetail() as? com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail)?.getRoomId().toString()
        map["anchorUid"] = getAnchorUid().toString()
        val bizType = (getLiveDetail() as? com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail)?.getRoomBizType()?.toString()
        // appId falls back to "0" when the detail is not a BaseRoomDetail or has no biz type.
        map["appId"] = bizType ?: "0"
        viewModel?.fetchVoteStatus(map)
    }

    override fun onOverlayHide() {
        val map = HashMap<String, String>()
        // 官方房需要携带官方UID
        map["officialUid"] = ((getLiveDetail() as PersonLiveDetail).getOfficialInfo().uid).toString()
        viewModel?.fetchVoteOpenState(map)
    }

    override fun onDetachRoom() {
        super.onDetachRoom()
        voteView?.reset()
        voteView?.stop()
    }
    
    override fun onRoomHidden() {
        super.onRoomHidden()
        // 房间隐藏时重置投票状态
        voteView?.reset()
    }

    private fun onVoteDataChanged(it: ZenmeRel) {
        // 标记数据请求完成
        voteDataLoaded = true
        
        // Hidden only when both are false; openVote=false with vote=true still shows the entrance.
        if (!it.openVote && !it.vote) {
            Log2.warn("ZenmeRelComponent", "voteEnterRoomData: Voting closed")
            voteView?.visibility = View.GONE
            // 当投票关闭时，也标记动画完成，确保不会阻塞条件检查
            voteAnimationDone = true
            return
        }
        Log2.warn("ZenmeRelComponent", "voteEnterRoomData: Hit the voting switch, check the countdown and display the voting entrance")
        runAfterInflate {
            showVoteEntrance(it)
        }
    }

    private fun showVoteEntrance(it: ZenmeRel) {
        // Setting the flag here keeps isVoteConditionMet from waiting on the setInfo callback,
        // which is skipped.
        if (!canUpdateUi()) {
            // 如果不能更新UI，也标记动画完成
            voteAnimationDone = true
            return
        }
        // On this path voteAnimationDone becomes true only when setInfo invokes this callback.
        voteView?.setInfo(it) {
            voteAnimationDone = true // 动画完成回调
        }
        // Click listeners capture this ZenmeRel, so they are replaced on each data change to use
        // the latest URLs.
        voteView?.setOnClickListener { v -> onVoteViewClick(it, v) }
        bigVoteImage?.setOnClickListener { v -> onBigVoteClick(it, v) }
        // Exposure is reported on every data change that reaches this point.
        reportVoteExposure()
    }

    private fun onVoteViewClick(it: ZenmeRel, v: View) {
        // Taps the debouncer rejects are ignored.
        if (!ClickDebouncer.getInstance().onClick(v)) return
        // Only the small entrance switches play mode in landscape; the room component may be
        // absent.
        if (isLandscape()) {
            val rc = getComponentOrNull(RoomComponentContract::class.java)
            rc?.setPlayMode(1)
        }
        // Official votes open activityUrl, others anchorUrl; onBigVoteClick makes the same choice.
        if (it.voteIsOfficial) openVoteUrl(it.activityUrl) else openVoteUrl(it.anchorUrl)
    }

    private fun onBigVoteClick(it: ZenmeRel, v: View) {
        if (!ClickDebouncer.getInstance().onClick(v)) return
        if (it.voteIsOfficial) openVoteUrl(it.activityUrl) else openVoteUrl(it.anchorUrl)
    }

    private fun reportVoteExposure() {
        LiveRoomTrace.trackRoomSlip(
            (getLiveDetail() as? com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail)?.getRoomId() ?: 0L,
            (getLiveDetail() as? com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail)?.getLiveId() ?: 0L,
            getAnchorUid(),
            isOfficialRoom(),
            (getLiveDetail() as? com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail)?.getRoomBizType() ?: 0,
        )
    }

    private fun isOfficialRoom(): Boolean {
        val bt = (getLiveDetail() as? com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail)?.getRoomBizType()
        // && short-circuits, so the PersonLiveDetail cast runs only for biz types 1 and 4; type 5
        // is never official.
        return (bt == 1 || bt == 4) && (getLiveDetail() as PersonLiveDetail).isOfficialRoomFlag()
    }

    private fun openVoteUrl(anchorUrl: String?) {
        // A null URL does nothing, not even click tracking.
        if (anchorUrl != null) {
            LiveRoomTrace.trackRoomClick(
                (getLiveDetail() as? com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail)?.getRoomId() ?: 0L,
                (getLiveDetail() as? com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail)?.getLiveId() ?: 0L,
                getAnchorUid(),
                isOfficialRoom(),
                (getLiveDetail() as? com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail)?.getRoomBizType() ?: 0,
            )
            // The click is tracked before the login check, so a logged-out tap is counted, starts
            // login and does not navigate.
            if (!UserInfoManager.isLoggedIn()) {
                UserInfoManager.loginWithType(getActivity(), 19)
                return
            }
            val paramBuilder = StringBuilder()
            // For example, roomId 12, liveId 34, anchorUid 56, bizType 1 gives
            // "roomId=12&liveId=34&anchorUid=56&bizType=1", which appendQueryParam adds to the
            // URL.
            paramBuilder.append("roomId=" + (getLiveDetail() as? com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail)?.getRoomId())
                .append("&liveId=" + (getLiveDetail() as? com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail)?.getLiveId())
                .append("&anchorUid=" + getAnchorUid())
                .append("&bizType=" + (getLiveDetail() as? com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail)?.getRoomBizType())
            val targetUrl = LiveWebUtil.appendQueryParam(anchorUrl, paramBuilder.toString())
            try {
                // Only scheme URLs are routed; any other URL is ignored, and routing exceptions
                // are printed.
                if (NativeHybridFragment.isSchemeUrl(targetUrl)) {
                    LiveUrlUtils.routeScheme(targetUrl)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getAnchorUid(): Long =
        when (
            (getLiveDetail() as? com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail)?.getRoomBizType()
        ) {
            // Biz types 1 and 4 use the PersonLiveDetail anchor UID, or 0 when there is no anchor
            // info.
            1, 4 ->
                (
                    getLiveDetail() as PersonLiveDetail
                ).getLiveAnchorInfo()?.uid ?: 0L
            // Type 5 uses the host UID; every other type, or a missing detail, yields 0.
            5 -> getHostUid()
            else -> 0L
        }

    private fun scheduleRefresh() {
        // Live type 2 waits 1100 ms; the previous task is removed first so only one is queued, and
        // the weak reference lets the component be collected while one is pending.
        if (getLiveType() == 2) {
            refreshTask?.let { TaskScheduler.mainHandler().removeCallbacks(it) }
            refreshTask = VoteRefreshTask(WeakReference(this))
            TaskScheduler.mainHandler().postDelayed(refreshTask!!, 1100L)
        } else {
            onOverlayShow()
        }
    }
    
    /**
     * 检查条件是否满足
     */
    open fun isVoteConditionMet(): Boolean {
        // True only after data arrived and its animation, or a path that skips it, finished since
        // the last room switch.
        val conditionMet = voteDataLoaded && voteAnimationDone
        // 日志用于调试
        Logger.i("LiveRecallGiftGuideDialog", "投票条件判断: 数据请求完成($voteDataLoaded), 动画完成($voteAnimationDone)")
        return conditionMet
    }
}
