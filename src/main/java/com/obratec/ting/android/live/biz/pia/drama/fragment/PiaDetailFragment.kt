/*
 * Shows the detail page of one drama script. onCreate reads the drama, room, record, host and
 * source-type ids from the arguments, and loadData requests the detail by id. On success,
 * showScriptContent embeds the script's H5 page in a child NativeHybridFragment. The fetched
 * detail is kept in drama, which share and the choose-script button both read. The button is shown
 * only to the room's host or when the live router reports a prepared pia room, and scrolling the
 * web page switches the title text.
 */
package com.obratec.ting.android.live.biz.pia.drama.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.fragment.BaseFragment
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter
import com.obratec.ting.android.hybridview.ScrollWebView
import com.obratec.ting.android.live.biz.pia.entity.PiaDramaDetail
import com.obratec.ting.android.live.biz.pia.entity.PiaDramaModel
import com.obratec.ting.android.live.common.biz.R
import com.obratec.ting.android.live.common.lib.utils.invisible
import com.obratec.ting.android.live.common.lib.utils.showOrInvisibleWithAction
import com.obratec.ting.android.live.common.lib.utils.showView
import com.obratec.ting.android.zalvidor.ZalviDorManager.TraceBuilder
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import app.ids.LiveViewIds
import app.router.BundleRouter
import app.chatroom.request.DramaRequest
import app.pia.share.PiaShareHelper
import login.UserInfoManager
import uihelper.GradientDrawableFactory
import callback.ResultCallback
import kotlin.jvm.JvmStatic

class PiaDetailFragment : BaseFragment2() {
    companion object {
        /**
         * 创建实例
         */
        @JvmStatic
        fun newInstance(id: Long): PiaDetailFragment {
            // Only the id is set here. Room, record, host and source type default to 0, so the
            // host check in updateRoomStatus never passes, and the share URL carries
            // sourceBizType=0.
            return newInstanceWithArgs(id, 0L ,0L, 0L, 0)
        }

        @JvmStatic
        fun newInstanceWithArgs(id: Long, roomId: Long, recordId: Long, hostUid: Long, sourceBizType: Int): PiaDetailFragment {
            val frag = PiaDetailFragment()

            // These keys must match the ones read in onCreate. A key that is missing there falls
            // back to its 0 default.
            val b = Bundle()
            b.putLong("id", id)
            b.putLong("room_id", roomId)
            b.putLong("record_id", recordId)
            b.putLong("host_uid", hostUid)
            b.putInt("source_biz_type", sourceBizType)
            frag.arguments = b

            return frag
        }
    }

    /**
     * Set from the arguments in onCreate. A value of 0 or less makes loadData close the page
     * without sending a request.
     */
    private var dramaId = 0L
    private var roomId = 0L
    private var recordId = 0L
    private var hostUid = 0L
    private var sourceBizType = 0

    private var scriptLayout: ViewGroup? = null
    /**
     * Stays empty until showScriptContent copies in the script title. updateTitleText shows it
     * once the page has scrolled far enough.
     */
    private var title = ""
    private var titleView: TextView? = null
    /**
     * Null until the request succeeds. A null success result leaves it null, which
     * showScriptContent treats as a blank URL, meaning the script is off the shelf.
     */
    private var drama: PiaDramaDetail? = null

    override fun canRepeatInActivity(): Boolean {
        return true
    }

    override fun getContainerLayoutId(): Int {
        return R.layout.live_biz_fra_pia_detail
    }

    override fun getPageLogicName(): String {
        return PiaDetailFragment::class.java.simpleName
    }

    override fun initUi(savedInstanceState: Bundle?) {
        titleView = findViewById(LiveViewIds.live_title_normal)

        findViewById<View>(LiveViewIds.live_back_btn)?.setOnClickListener {
            finishFragment()
        }

        findViewById<View?>(LiveViewIds.live_share_btn)?.setOnClickListener {
            share()
        }

        // The factory's gradient is turned to BOTTOM_TOP, so the layout fades from opaque white at
        // the bottom to transparent white at the top.
        scriptLayout = findViewById<ViewGroup?>(LiveViewIds.live_choose_scrip_layout)?.apply {
            background = GradientDrawableFactory.createLeftRightGradient(
                intArrayOf(Color.parseColor("#ffffffff"), Color.parseColor("#00ffffff")), 0
            ).apply {
                orientation = GradientDrawable.Orientation.BOTTOM_TOP
            }
        }
        // 选用剧本按钮
        findViewById<TextView?>(LiveViewIds.live_choose_scrip_tv)?.apply {
            background = GradientDrawableFactory.createLeftRightGradient(
                intArrayOf(Color.parseColor("#ff5195"), Color.parseColor("#ff4278")),
                DensityUtils.dp2px(BaseApplication.mAppInstance, 100)
            ).apply {
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
            }
        }

        // Starts from dramaId, then takes the script id, title and H5 URL from the loaded detail
        // when there is one. The model is sent as the "source" extra of a local broadcast, so only
        // receivers registered with LocalBroadcastManager in this process get it.
        scriptLayout?.setOnClickListener {
            val selectedPiaDramaModel = PiaDramaModel()
            selectedPiaDramaModel.id = dramaId
            drama?.let {
                selectedPiaDramaModel.id = it.scriptId
                selectedPiaDramaModel.title = it.scriptTitle
                selectedPiaDramaModel.h5Url = it.scriptH5Url
            }

            TraceBuilder()
                .click(34004)
                .put("dramaId", dramaId.toString())
                .put("currPage", "dramaDetail")
                .put("roomId", roomId.toString())
                .put("anchorId", hostUid.toString())
                .createTrace()

            val intent = Intent("com.obratec.ting.android.live.SELECT_PIA_SCRIPT")
            intent.putExtra("source", selectedPiaDramaModel)
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent)
        }

        // Hidden at first; updateRoomStatus decides visibility only after the detail loads.
        scriptLayout?.invisible()
    }

    override fun isShowPlayButton(): Boolean {
        return false
    }

    override fun loadData() {
        // With no usable id, the error state is shown and the page is closed at once.
        if(dramaId <= 0){
            onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR)
            finishFragment()
            return
        }

        onPageLoadingCompleted(BaseFragment.PageState2.LOADING)

        // The id is narrowed to Int for the request. Both callbacks check canUpdateUi first,
        // because the response may arrive after the view is gone.
        DramaRequest.requestDramaDetail(dramaId.toInt(), object: ResultCallback<PiaDramaDetail> {
            override fun onSuccess(r: PiaDramaDetail?) {
                if (!canUpdateUi()) {
                    return
                }
                drama = r
                // Building the content is deferred through doAfterAnimation. canUpdateUi is
                // checked again because the view may be torn down while waiting.
                doAfterAnimation {
                    if (!canUpdateUi()) {
                        return@doAfterAnimation
                    }
                    showScriptContent()
                }
            }

            override fun onError(code: Int, message: String) {
                if (!canUpdateUi()) {
                    return
                }
                // On error, the button stays hidden, so no script can be chosen from a failed
                // load.
                scriptLayout?.invisible()
                onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR)
            }
        })
    }

    // 在fragment回退前处理
    override fun onBackPressed(): Boolean {
        // The click is traced before super decides whether the back press is consumed.
        TraceBuilder()
            .click(34005)
            .put("dramaId", dramaId.toString())
            .put("currPage", "dramaDetail")
            .put("roomId", roomId.toString())
            .put("anchorId", hostUid.toString())
            .createTrace()

        return super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments every field stays 0, so loadData closes the page.
        arguments?.let {
            dramaId = it.getLong("id", 0L)
            roomId = it.getLong("room_id", 0L)
            recordId = it.getLong("record_id", 0L)
            hostUid = it.getLong("host_uid", 0L)
            sourceBizType = it.getInt("source_biz_type", 0)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The exit event is traced after super has torn the view down. It uses only the id fields,
        // which outlive the view.
        TraceBuilder()
            .pageExit2(34003)
            .put("dramaId", dramaId.toString())
            .put("roomId", roomId.toString())
            .put("anchorId", hostUid.toString())
            .createTrace()
    }

    override fun onMyResume() {
        super.onMyResume()
        TraceBuilder()
            .pageView(34002, "dramaDetail")
            .put("dramaId", dramaId.toString())
            .put("currPage", "dramaDetail")
            .put("roomId", roomId.toString())
            .put("anchorId", hostUid.toString())
            .createTrace()
    }

    /**
     * Runs as the completion callback given to PiaShareHelper. It reports the room, record, drama
     * and host ids together.
     */
    private fun reportShare() {
        DramaRequest.reportRoomDrama(roomId, recordId, dramaId, hostUid)
    }

    private fun share() {
        // Until the detail loads, sharing is refused with a toast and nothing is traced.
        val d = drama ?: run {
            ToastUtil.showToast("数据加载中，请稍后再操作")
            return
        }

        try {
            TraceBuilder()
                .click(38570)
                .put("dramaId", drama?.scriptId.toString())
                .put("anchorId", hostUid.toString())
                .put("roomId", roomId.toString())
                .put("currPage", "dramaDetail")
                .createTrace()

            // Sharing needs the main bundle's function action and an attached activity. Without
            // either, only the trace is sent. Any exception, such as a failed cast, is printed and
            // swallowed.
            val mainActionRouter = BundleRouter.getActionRouter("main") as MainActionRouter?
            if (mainActionRouter?.functionAction != null && activity != null) {
                val scriptH5Url = d.scriptH5Url
                // The share flags are appended with & if the URL already has a query, else with ?.
                // For example, "p/s?a=1" with sourceBizType 2 becomes
                // "p/s?a=1&fromShare=true&sourceBizType=2".
                val shareUrl = if (scriptH5Url != null && scriptH5Url.contains("?")) {
                    d.scriptH5Url + "&fromShare=true&sourceBizType=" + sourceBizType
                } else {
                    d.scriptH5Url + "?fromShare=true&sourceBizType=" + sourceBizType
                }
                activity?.let { a ->
                    PiaShareHelper.sharePiaDrama(a, d.scriptTitle, shareUrl, d.coverUrl) {
                        reportShare()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showScriptContent() {
        // 没有剧本地址时，提示已下架并关闭页面
        if (drama?.scriptH5Url.isNullOrBlank()) {
            onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT)
            scriptLayout?.invisible()
            ToastUtil.showToast("剧本已下架")
            finishFragment()
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(Intent("com.obratec.ting.android.live.SELECT_PIA_SCRIPT_DISABLE"))
            return
        }

        // The button's visibility is settled before the page is marked OK.
        updateRoomStatus()
        onPageLoadingCompleted(BaseFragment.PageState2.OK)
        drama?.let {
            it.scriptTitle?.let {
                title = it
            }
        }

        drama?.let {
            it.scriptH5Url?.let {
                // Same query rule as in share. For example, "p/s" with roomId 5 and hostUid 7
                // becomes "p/s?roomId=5&ownerUid=7&removeBg=true".
                val url =
                    if (it.contains("?")) "$it&roomId=$roomId&ownerUid=$hostUid&removeBg=true"
                    else "$it?roomId=$roomId&ownerUid=$hostUid&removeBg=true"

                // The hybrid page is shown without its own title, transparent and fullscreen, so
                // this fragment's title bar and script button sit over it.
                val bundle = Bundle().apply {
                    putString("extra_url", url)
                    putBoolean("show_title", false)
                    putBoolean("transparent", true)
                    putBoolean("fullscreen", true)
                }
                val h5 = NativeHybridFragment.newInstance(bundle) as NativeHybridFragment
                h5.setFilterStatusBarSet(true)
                // The listener holds both fragments, so each scroll of the web page can update
                // this fragment's title.
                h5.setOnScrollListener(PiaDetailFragment.ScrollListener(h5, this))

                // Replacing the container drops any earlier H5 page. commitAllowingStateLoss does
                // not throw if the state is already saved, but then the transaction may be lost.
                childFragmentManager.beginTransaction()
                    .replace(LiveViewIds.live_pia_detail_layout, h5, "")
                    .commitAllowingStateLoss()
            }
        }
    }

    private fun updateRoomStatus() {
        // The host always sees the button. The hostUid > 0 guard stops an unset host from matching
        // a uid of 0.
        if (hostUid > 0 && UserInfoManager.getUid2() == hostUid) {
            scriptLayout?.showView()
            return
        }

        // For other users, the button shows only if the live router reports a prepared pia room. A
        // missing router or an exception leaves it false, so the button stays invisible.
        var isExistPiaRoom = false
        try {
            val liveRouter = BundleRouter.getActionRouter("live") as LiveActionRouter?
            liveRouter?.functionAction?.let {
                isExistPiaRoom = it.isExistPiaPreparedLiveRoom(manageFragment, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        scriptLayout?.showOrInvisibleWithAction(isExistPiaRoom)
    }

    /**
     * Past the scroll threshold the script title is shown, or an empty string if none was loaded;
     * above it the fixed label is shown.
     */
    private fun updateTitleText(showNormalTitle: Boolean) {
        if (showNormalTitle) {
            titleView?.text = title
        } else {
            titleView?.text = "剧本"
        }
    }

    class ScrollListener(
        private val hybridFragment: NativeHybridFragment,
        private val detailFragment: PiaDetailFragment,
    ) : ScrollWebView.OnScrollListener {
        override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
            // Reads the hybrid fragment's web scroll rather than t. At density 3, 100dp is 300px,
            // so a scroll of 301 shows the script title and 300 shows the fixed label.
            val lastScrollOffset = hybridFragment.getWebScrollY()
            detailFragment.updateTitleText(lastScrollOffset > DensityUtils.dp2px(detailFragment.mContext, 100f))
        }

        /**
         * Overscroll has no effect on the title.
         */
        override fun onOverScrolled2(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        }
    }
}
