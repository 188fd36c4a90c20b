/*
 * Shows a collapsible horizontal wall of live rooms at the bottom of a host fragment, loads it
 * from a packets endpoint and reports views and clicks through trace events. The host calls
 * loadData or resume. requestData then posts a delayed main-thread runnable that starts the GET
 * request. Both the immediate reset in that runnable and the success callback go through updateUi,
 * which builds the views once in initWall and picks an empty, single-room or multi-room mode.
 * Expanding and collapsing move the root view's translationY between zero and the room list's
 * measured height, guarded by the shared animating flag and remembered in lastExpanded, and each
 * settled state calls the host's onRefresh3.
 */
package live.luckdraw

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uihelper.AnimationHelper
import callback.ResultCallback
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.manager.request.CommonRequestM
import com.obratec.ting.android.live.common.lib.utils.DebugUtils
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.live.common.lib.utils.TraceProps
import com.obratec.ting.android.live.home.R
import com.obratec.ting.android.live.home.luckydraw.HomeLucDrawData
import com.obratec.ting.android.live.home.luckydraw.HomeLuckDrawWallAdapter
import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.Logger
import app.config3.SchemeConfig
import app.stats2.DensityUtils
import app.liveurl.LiveUrls
import app.navigation.LiveUrlUtils
import org.json.JSONObject
import app.live.player3.PlayerControl
import app.live.player3.RefreshListener
import app.live.res4.LiveViewIds
import app.async.TaskScheduler

/**
 * Implements PlayerControl, so the host drives it through loadData, resume, pause and hide, and it
 * handles clicks on its own header, expand icon and join button.
 */
class HomeLuckDrawWall(private val fragment: Fragment) : PlayerControl,
    View.OnClickListener {
    /**
     * itemCount serves as the "has a room list" test in expand, hide, isShowing and
     * expandWhenLaidOut, and it is 0 in single-room mode because that mode passes null rooms.
     */
    val adapter = HomeLuckDrawWallAdapter()
    /**
     * Null until initWall finds or inflates the wall inside the fragment view; its translationY
     * holds the expand state, 0 meaning expanded and the room list's measured height meaning
     * collapsed.
     */
    private var rootView: ViewGroup? = null
    private var roomList: RecyclerView? = null
    private var headTitle: TextView? = null
    private var headSubTitle: TextView? = null
    private var headView: View? = null
    /**
     * True while an expand or collapse animation runs; expand, hide and toggleWall return early
     * while it is set, and the alpha animator's end callback clears it.
     */
    private var animating = false
    private var expandIcon: ImageView? = null
    var luckDrawData: HomeLucDrawData? = null
    private var joinRoomView: TextView? = null
    /**
     * Last runnable posted by requestData, kept so that a newer call can remove it before it
     * fires.
     */
    private var pendingRequest: Runnable? = null
    /**
     * Starts true; expand sets it to true and hide to false, and toggleWall reads it to choose the
     * direction.
     */
    private var lastExpanded: Boolean = true
    /**
     * Null when the fragment does not implement RefreshListener, in which case every onRefresh3
     * notification is skipped.
     */
    val host: RefreshListener?
        get() {
            return fragment as? RefreshListener
        }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateUi(requestUnfold: Boolean) {
        Logger.d("qmc_test12", "updateUi requestUnfold $requestUnfold rooms ${luckDrawData?.items}")
        // Empty data still pushes null or empty rooms into the adapter, so itemCount drops and the
        // guards elsewhere treat the wall as empty.
        if (luckDrawData == null || luckDrawData?.items.isNullOrEmpty()) {
            initWall()
            adapter.setRooms(luckDrawData?.items)
            adapter.setDrawData(luckDrawData)
            adapter.notifyDataSetChanged()
            rootView?.visibility = View.GONE
            host?.onRefresh3()
        } else {
            initWall()
            rootView?.visibility = View.VISIBLE
            headTitle?.text = luckDrawData?.headerTitle
            headSubTitle?.text = luckDrawData?.desc
            if(luckDrawData?.items?.size == 1){
                // A single room shows the join button instead of the room list
                Logger.d("qmc_test12", "updateUi 房间只有一个")
                // Null rooms leave adapter.itemCount at 0, so expand, hide and isShowing treat
                // this mode as having no list.
                adapter.setRooms(null)
                adapter.setDrawData(null)
                expandIcon?.visibility = View.GONE
                joinRoomView?.visibility = View.VISIBLE
                adapter.notifyDataSetChanged()
                rootView?.alpha = 1f
                rootView?.translationY = 0f
                host?.onRefresh3()
                ZalviDorManager.TraceBuilder().setMetaId(67208)
                    .setServiceId("slipPage")
                    .put("currPage","liveAudio")
                    .put("isDuplicateView", "2")
                    .put("dialogType","单直播")
                    .createTrace()
            } else {
                expandIcon?.visibility = View.VISIBLE
                joinRoomView?.visibility = View.GONE
                // Read before setRooms, so it reflects the previous content: a wall that already
                // held rooms counts as expanded even when lastExpanded is false.
                val lastExpandState = lastExpanded || adapter.itemCount > 0
                adapter.setRooms(luckDrawData?.items)
                adapter.setDrawData(luckDrawData)
                adapter.notifyDataSetChanged()
                rootView?.alpha = 1f
                roomList?.alpha = 1f
                roomList?.visibility = View.VISIBLE
                Logger.d("qmc_test12", "updateUi 有多个房间 lastExpand $lastExpandState requestUnfold $requestUnfold")
                // loadData and resume both pass true, so after each fetch that returns several
                // rooms the wall ends collapsed without animation through expandWhenLaidOut;
                // otherwise only the host is notified.
                if (requestUnfold || !lastExpandState) {
                    expandWhenLaidOut(false)
                } else {
                    host?.onRefresh3()
                }
                ZalviDorManager.TraceBuilder().setMetaId(67208)
                    .setServiceId("slipPage")
                    .put(
                        "currPage","liveAudio")
                    .put("isDuplicateView", "2")
                    .put("dialogType","多直播")
                    .createTrace()
            }
        }
    }


    /**
     * Returns without change when there are no rooms or while another animation runs; when the
     * wall already sits at or above 0 it only notifies the host.
     */
    private fun expand(animation: Boolean) {
        if (adapter.itemCount <= 0) {
            return
        }
        if (rootView!!.translationY <= 0) {
            host?.onRefresh3()
            return
        }
        if(animating){
            return
        }
        Logger.d("qmc_test12", "expand")
        animating = true
        roomList?.let { roomList ->
            if (!animation) {
                rootView?.translationY = 0f
                lastExpanded = true
                animating = false
                expandIcon?.rotation = 0f
                host?.onRefresh3()
                return
            }
            val rotateAnimator = ObjectAnimator.ofFloat(expandIcon, "rotation", 180f, 0f)
            rotateAnimator.duration = 200
            rotateAnimator.start()
            // Example: with a 300 px tall list the root moves from 300 to 0 over 200 ms while the
            // icon turns from 180 to 0 degrees.
            val translationAnimator = AnimationHelper
                .translationYAnimator(rootView,  roomList.measuredHeight*1f, 0f)
                .setDuration(200)
            translationAnimator.start()
            val alphaAnimator = AnimationHelper
                .alphaAnimator(this.roomList, 0f, 1f).setDuration(200)
            // Only the alpha animator carries a listener, so its end marks the whole expand as
            // finished; all three animators share the same 200 ms duration.
            alphaAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    lastExpanded = true
                    animating = false
                    expandIcon?.rotation = 0f
                    host?.onRefresh3()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
            alphaAnimator.start()
        }
    }

    /**
     * Clicks that arrive during an animation are dropped; otherwise the wall flips according to
     * lastExpanded and a click trace records the chosen direction.
     */
    private fun toggleWall() {
       if (animating) {
            return
        }
        if (lastExpanded) {
            hide()
            ZalviDorManager.TraceBuilder().click(67207)
                .put(
                    "currPage","liveAudio")
                .putAll(TraceProps.createClickTraceProps(luckDrawData?.xmRequestId))
                .put("dialogType","多直播")
                .put("Item","收起") // 收起

                .createTrace()
        } else {
            expand(true)
            ZalviDorManager.TraceBuilder().click(67207)
                .put(
                    "currPage","liveAudio")
                .putAll(TraceProps.createClickTraceProps(luckDrawData?.xmRequestId))
                .put("dialogType","多直播")
                .put("Item","展开") // 展开
                .createTrace()
        }
    }

    /**
     * Binds the wall views only once; later calls stop at the first check, so the item decoration
     * and layout manager are added a single time.
     */
    private fun initWall() {
        Logger.d("qmc_test12", "HomeLuckDrawWall initWall")
        if(rootView != null) {
            return
        }
        val context = fragment.context
        // Without a context or a fragment view the wall stays unbuilt with rootView null, and the
        // next updateUi tries again.
        if (context == null) {
            return
        }
        val contentView = fragment.view as? ViewGroup
        if (contentView == null) {
            return
        }
        rootView = contentView.findViewById(LiveViewIds.livehome_luck_draw_root)
        // Inflates into the fragment's root view only when that view has no wall yet, and adds the
        // 3 dp bottom padding only in that case.
        if (rootView == null) {
            contentView.setPadding(0, 0, 0, DensityUtils.dpToPx(BaseApplication.mAppInstance, 3f))
            LayoutInflater.from(context)
                .inflate(R.layout.livehome_layout_luckdraw, contentView)
            rootView =
                contentView.findViewById(LiveViewIds.livehome_luck_draw_root)
            rootView?.setTag(HomeLuckDrawWall::class.java.simpleName)
        } else {
            // An existing wall is reused and raised above its siblings.
            rootView!!.bringToFront()
            Logger.d("qmc_test12", "HomeLuckDrawWall rootView has init")
        }
        expandIcon = rootView?.findViewById(LiveViewIds.live_home_luck_expand)
        expandIcon?.setOnClickListener(this)
        headView = rootView?.findViewById(LiveViewIds.live_home_luck_wall_head)
        headView?.setOnClickListener(this)
        headTitle = rootView?.findViewById(LiveViewIds.live_home_luck_head_title)
        headSubTitle = rootView?.findViewById(LiveViewIds.live_home_luck_head_sub_title)
        joinRoomView = rootView?.findViewById(LiveViewIds.live_home_luck_join_room)
        roomList = rootView?.findViewById(LiveViewIds.livehome_luck_draw_rooms)
        // Card spacing: every item gets 6 dp on top and 12 dp at the bottom. The first item gets
        // 11 dp left and 6 right, the last gets 6 left and 11 right, and the rest get 6 on both
        // sides. A list of one item matches the first branch.
        roomList?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val childPosition = parent.getChildAdapterPosition(view)
                if (childPosition == 0) {
                    outRect.set(
                        DensityUtils.dpToPx(
                            BaseApplication.mAppInstance, 11f
                        ), DensityUtils.dpToPx(
                            BaseApplication.mAppInstance, 6f
                        ), DensityUtils.dpToPx(
                            BaseApplication.mAppInstance, 6f
                        ), DensityUtils.dpToPx(
                            BaseApplication.mAppInstance, 12f
                        )
                    )
                } else if (childPosition == adapter.itemCount - 1) {
                    outRect.set(
                        DensityUtils.dpToPx(
                            BaseApplication.mAppInstance, 6f
                        ), DensityUtils.dpToPx(
                            BaseApplication.mAppInstance, 6f
                        ), DensityUtils.dpToPx(
                            BaseApplication.mAppInstance, 11f
                        ), DensityUtils.dpToPx(
                            BaseApplication.mAppInstance, 12f
                        )
                    )
                } else {
                    outRect.set(
                        DensityUtils.dpToPx(
                            BaseApplication.mAppInstance, 6f
                        ), DensityUtils.dpToPx(
                            BaseApplication.mAppInstance, 6f
                        ), DensityUtils.dpToPx(
                            BaseApplication.mAppInstance, 6f
                        ), DensityUtils.dpToPx(
                            BaseApplication.mAppInstance, 12f
                        )
                    )
                }
            }
        })
        if (roomList != null) {
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = RecyclerView.HORIZONTAL
            roomList!!.layoutManager = layoutManager
        }
        roomList?.adapter = adapter
        Logger.d("qmc_test12", "initWall")
        // Starts invisible; updateUi sets alpha back to 1 in both the single-room and the
        // multi-room branch.
        rootView?.alpha = 0f
    }

    /**
     * Does nothing with an empty adapter; otherwise it runs after the list's pending layout, once
     * its measuredHeight is known.
     */
    private fun expandWhenLaidOut(animation: Boolean) {
        if (adapter.itemCount <= 0) {
            return
        }
        // Waits until the room list is laid out so its measured height is known
        roomList?.post {
            expandDeferred(animation)
        }
    }

    /**
     * Runs hide, which slides the wall down by the list height.
     */
    private fun expandDeferred(animation: Boolean) {
        hide(animation)
    }

    /**
     * Debounces fetches by 200 ms on the main thread: a call made before the previous runnable ran
     * removes that runnable, so only the latest request is sent.
     */
    private fun requestData(requestUnfold: Boolean) {
        Logger.d("qmc_test13", "requestAndUpdateUi requestUnfold $requestUnfold")
        pendingRequest?.let {
            TaskScheduler.removeMain(it)
        }
        val runnable = Runnable {
            val params = LiveCommonUtils2.createNoCacheParams()
            val url = LiveUrls.sharedInstance().lamiaBaseUrl() + "/v1/live/tab/super/packets"
            CommonRequestM.baseGetRequest(
                url, params,
                object : ResultCallback<HomeLucDrawData> {
                    override fun onSuccess(data: HomeLucDrawData?) {
                        Logger.d("qmc_test13", "requestAndUpdateUi onSuccess data $data")
                        luckDrawData = data
                        // Stamps the data with a request id that the click traces later pass to
                        // createClickTraceProps.
                        luckDrawData?.xmRequestId = TraceProps.getRequestId2()
                        updateUi(requestUnfold)
                    }

                    override fun onError(code: Int, message: String) {

                    }
                }, { result ->
                    if (SchemeConfig.debugMode) {
                        Logger.d(
                            "qmc_test13",
                            "requestAndUpdateUi content " + DebugUtils.formatJson(result)
                        )
                    }
                    // Maps the response's "data" field to HomeLucDrawData with Gson; optString
                    // returns an empty string when the field is missing.
                    val jsonObject = JSONObject(result)
                    val dataJson = jsonObject.optString("data")
                    return@baseGetRequest CommonRequestM.sGson.fromJson(
                        dataJson,
                        HomeLucDrawData::class.java
                    )
                }
            )
            // The wall is hidden until the response arrives
            luckDrawData = null
            updateUi(requestUnfold)
        }
        pendingRequest = runnable
        // Example: resume and loadData called 100 ms apart send a single request, 200 ms after the
        // second call.
        TaskScheduler.postMainDelayed(runnable, 200)
    }


    /**
     * True only when the list holds more than one room and the wall sits at or above its expanded
     * offset.
     */
    override val isShowing: Boolean
        get() {
        if (rootView == null) {
            return false
        }
        return adapter.itemCount > 1 && rootView!!.translationY <= 0
    }

    /**
     * True whenever the last data held at least one room, whether or not a request is in flight.
     */
    override val isLoading: Boolean
        get() {
        return luckDrawData?.items?.isNotEmpty() == true
    }

    /**
     * Slides the wall down by the room list's measured height and fades the list out. It returns
     * early when there are no rooms, notifies the host if the wall is unbuilt or already
     * collapsed, and ignores calls made during an animation.
     */
    override fun hide(animation: Boolean) {
        if (adapter.itemCount <= 0) {
            return
        }
        if (rootView == null || rootView!!.translationY > 0) {
            host?.onRefresh3()
            return
        }
        if(animating){
            return
        }
        Logger.d("qmc_test12", "unfold")
        animating = true
        roomList?.let { roomList ->
            if (!animation) {
               // Without animation the wall jumps straight to its collapsed offset.
               rootView?.translationY = roomList.measuredHeight * 1f
                animating = false
                lastExpanded = false
                rootView?.alpha = 1f
                expandIcon?.rotation = 180f
                host?.onRefresh3()
                return
            }
            val translationAnimator = AnimationHelper
                .translationYAnimator(rootView,  0f, roomList.measuredHeight * 1f).setDuration(200)
            translationAnimator.start()
            val rotate = ObjectAnimator.ofFloat(expandIcon, "rotation", 0f, 180f)
            rotate.duration = 200
            rotate.start()
            val alphaAnimator =
                AnimationHelper
                    .alphaAnimator(this.roomList, 1f, 0f).setDuration(200)
            // The list keeps alpha 0 after collapsing; the animated expand fades it back in, and
            // updateUi resets it to 1.
            alphaAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    animating = false
                    lastExpanded = false
                    rootView?.alpha = 1f
                    expandIcon?.rotation = 180f
                    host?.onRefresh3()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
            alphaAnimator.start()
        }
    }

    /**
     * Reports the header height, which is 0 before the wall is built or measured.
     */
    override val position: Int
        get() {
        return headView?.measuredHeight?:0
    }

    override fun loadData() {
        Logger.d("qmc_test13", "HomeLuckDrawWall loadData")
        // Always asks for the multi-room wall to end collapsed once data arrives.
        requestData(true)
    }

    /**
     * In single-room mode a tap on the header or the join button logs a trace and opens the first
     * room's itingUrl, and any other tap returns. With several rooms the header or the expand icon
     * toggles the wall.
     */
    override fun onClick(v: View?) {
        if (luckDrawData?.items?.size == 1) {
            if (v?.id == LiveViewIds.live_home_luck_wall_head || v?.id == LiveViewIds.live_home_luck_join_room) {
                ZalviDorManager.TraceBuilder().click(67207)
                    .put(
                        "currPage","liveAudio")
                    .putAll(TraceProps.createClickTraceProps(luckDrawData?.xmRequestId))
                    .put("dialogType","单直播")
                    .put("Item","立即前往")
                    .put("liveId",luckDrawData?.items?.get(0)?.liveId.toString())
                    .put("roomId",luckDrawData?.items?.get(0)?.roomId.toString())
                    .createTrace()
                luckDrawData?.items?.getOrNull(0)?.let { LiveUrlUtils.routeScheme(it.itingUrl) }
            }
            return
        }
        if (v?.id == LiveViewIds.live_home_luck_expand || v?.id == LiveViewIds.live_home_luck_wall_head) {
            // Raised before toggling so the animation draws above sibling views.
            rootView?.bringToFront()
            toggleWall()
        }
    }

    override fun pause() {
        Logger.d("qmc_test13", "HomeLuckDrawWall pause ")
        // Collapses at once, without animation, when the host pauses.
        hide(false)
    }

    override fun resume() {
        Logger.d("qmc_test13", "HomeLuckDrawWall resume ")
        // Refetches on every resume, debounced together with any loadData call made within 200 ms.
        requestData(true)
    }
}
