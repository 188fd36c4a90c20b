/*
 * Shows a full-height dialog anchored to the right that lists an anchor's live channels as tabs,
 * with one MoreLiveTabFragment page per channel. onCreate copies the arguments written by create
 * into fields. load requests the channels by anchorId and rebuilds channels and fragmentHolders in
 * step, index for index. The adapter, pager listeners and tab strip are wired only on the first
 * load and are notified on later loads. selectTab runs after data arrives and on every page
 * change. onStart and onConfigurationChanged size the window to the screen width and set its
 * gravity and animation.
 */
package com.obratec.ting.android.live.host.fragment.morelive

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import callback.ResultCallback
import com.astuetz.PagerSlidingTabStrip
import com.obratec.ting.android.framework.adapter.TabCommonAdapter.FragmentHolder
import com.obratec.ting.android.framework.reflect.ReflectUtil
import com.obratec.ting.android.host.StyleIds
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.live.host.R
import com.obratec.ting.android.framework.adapter.TabCommonAdapter as MoreLiveAdapter
import com.obratec.ting.android.live.host.data.MoreLiveChannel
import com.obratec.ting.android.live.host.view.UnableEdgeMoreLiveScrollViewPager
import com.obratec.ting.android.xmutil.Logger
import live.request.LiveRoomApi
import app.toast.ToastManager2

/**
 * 更多直播自定义弹窗（支持横竖屏切换）
 */
class MoreLiveDialogFragment : LiveBaseDialogFragment() {
    /** 房间ID */
    var roomId: Long = 0
        private set

    /** 视频ID */
    var videoId: Long = 0
        private set

    /** 业务类型 */
    var bizType: Int = 0
        private set

    /** 主播ID */
    var anchorId: Long = 0
        private set

    /** 主播头像 */
    private var avatar: String = ""

    /** 推荐标签页ID */
    var recTabId: Long? = null
        private set

    /** 推荐房间ID */
    var recRoomId: Long = 0
        private set

    /** 推荐业务类型 */
    var recBizType: Int = 0
        private set

    /** 当前 Fragment 位置 */
    var currentPosition: Int = 0

    /** 初始频道ID */
    var initialChannelId: Long = 0

    /**
     * Built once, on the first call to load, over fragmentHolders; every later use checks
     * isInitialized or runs after that first load.
     */
    private lateinit var adapter: MoreLiveAdapter
    /**
     * Inflated on the first call to getNoContentView and then reused, so every later call returns
     * the same view.
     */
    private lateinit var noContentView: View

    /**
     * Handed to each selected MoreLiveTabFragment so that a click inside a tab closes the whole
     * dialog.
     */
    private var clickListener: View.OnClickListener = View.OnClickListener { onDismissClicked(it) }

    /**
     * Each of these lazy lookups finds its view on first access and caches it, so none may be
     * touched before the dialog's view exists.
     */
    private val leftLayout: RelativeLayout by lazy { findLeftLayout() }

    private val rightLayout: LinearLayout by lazy { findRightLayout() }

    private val tabStrip: PagerSlidingTabStrip by lazy { findTabStrip() }

    private val viewPager: UnableEdgeMoreLiveScrollViewPager by lazy { findViewPager() }

    /**
     * Kept parallel to fragmentHolders: the channel at index i backs the page and tab at index i,
     * which is how selectTab maps a pager position to a channel id.
     */
    private var channels: MutableList<MoreLiveChannel> = ArrayList()

    /**
     * The adapter is built with this list, and load refills it and then calls
     * notifyDataSetChanged.
     */
    private val fragmentHolders: MutableList<FragmentHolder> = ArrayList()

    /** 横竖屏切换相关状态记录 */
    private var lastScreenWidthDp: Int = -1
    /**
     * Both start at -1, so the first onConfigurationChanged never matches them and always applies
     * the layout.
     */
    private var lastScreenHeightDp: Int = -1

    /**
     * 重试点击回调
     */
    private fun onRetryClicked(view: View?) {
        // Passes state 0 before requesting again; load itself passes 1, 2 or 3 once the request
        // ends.
        onLoadCompleted(0)
        load()
    }

    /**
     * 弹窗左侧布局(透明层)点击回调
     */
    private fun onLeftClicked(view: View?) {
        dismissAllowingStateLoss()
    }

    /**
     * 标签页内点击回调，关闭弹窗
     */
    private fun onDismissClicked(view: View?) {
        dismissAllowingStateLoss()
    }

    /**
     * 查找弹窗左侧布局(透明层)
     */
    private fun findLeftLayout(): RelativeLayout {
        return findViewById(app.live.res.ViewIds.live_dialog_rl_left) as RelativeLayout
    }

    /**
     * 查找弹窗中右侧布局
     */
    private fun findRightLayout(): LinearLayout {
        return findViewById(app.live.res.ViewIds.live_dialog_ll_right) as LinearLayout
    }

    /**
     * 查找PagerSlidingTabStrip
     */
    private fun findTabStrip(): PagerSlidingTabStrip {
        return findViewById(app.live.res.ViewIds.live_tab_category) as PagerSlidingTabStrip
    }

    /**
     * 查找ViewPager
     */
    private fun findViewPager(): UnableEdgeMoreLiveScrollViewPager {
        return findViewById(app.live.res.ViewIds.live_view_pager) as UnableEdgeMoreLiveScrollViewPager
    }

    /**
     * 选中标签页
     *
     * @param position 标签页位置
     */
    private fun selectTab(position: Int) {
        // 为选中的标签页设置点击回调
        if (adapter.count <= position) {
            // Guards against positions past the adapter's page count, for example selectTab(0)
            // while there are still no channels.
            return
        }
        val fragment = adapter.getCachedFragment(position)
        // Only a cached MoreLiveTabFragment gets the listener, so a page whose fragment is not
        // cached at this point is left unchanged.
        if (fragment is MoreLiveTabFragment) {
            fragment.clickListener = clickListener
        }
        if (channels.size > position) {
            // Records the selected channel's id in LiveRoomInfoManager. With channels whose ids
            // are [5, 8, 12], selecting position 2 stores 12.
            LiveRoomInfoManager.getInstance().setExtraValue(channels[position].id)
        }
    }

    /**
     * 读取Arguments
     */
    fun readArguments() {
        // Each field falls back to a zero value when there are no arguments. With arguments
        // present, Bundle getters return 0 for a missing key.
        roomId = if (arguments != null) requireArguments().getLong("live_video_room_id") else 0L
        videoId = if (arguments != null) requireArguments().getLong("live_video_id") else 0L
        anchorId = if (arguments != null) requireArguments().getLong("live_anchor_id") else 0L
        avatar = if (arguments != null) requireArguments().getString("主播头像") ?: "" else ""
        bizType = if (arguments != null) requireArguments().getInt("live_biz_type") else 0
        // With arguments present, recTabId is never null: a missing key reads as 0, and load's
        // check for a value above 0 treats that the same as having no recommended tab.
        recTabId = if (arguments != null) requireArguments().getLong("live_rec_tab_id") else null
        recRoomId = if (arguments != null) requireArguments().getLong("live_rec_room_id") else 0L
        recBizType = if (arguments != null) requireArguments().getInt("live_rec_biz_type") else 0
    }

    /**
     * 获取对话框布局资源ID
     *
     * @return 布局资源ID
     */
    override fun getLayoutId(): Int {
        return R.layout.live_host_dialog_more_live
    }

    /**
     * 获取网络错误视图
     *
     * @return View
     */
    override fun getNetworkErrorView(): View {
        val inflater = LayoutInflater.from(this.context)
        if (inflater != null) {
            // Inflated against leftLayout only to get layout params; it is not attached, and each
            // call creates a new view.
            val view = inflater.inflate(R.layout.drabevan_more_live_no_net_layout_on_dark, leftLayout, false)
            if (view != null) {
                val button = view.findViewById(app.live.res.ViewIds.btn_no_net) as TextView
                button.visibility = View.VISIBLE
                // The retry button resets the load state and calls load again.
                button.setOnClickListener { view: View? -> onRetryClicked(view) }
                return view
            }
        }
        // Used when no inflater is available or the inflated view is null.
        return super.getNetworkErrorView()
    }

    /**
     * 获取无内容视图
     *
     * @return View
     */
    override fun getNoContentView(): View {
        if (!this::noContentView.isInitialized) {
            noContentView = LayoutInflater.from(this.context).inflate(R.layout.drabevan_more_live_no_content_layout, leftLayout, false)
        }
        return noContentView
    }

    /**
     * 初始化
     */
    override fun init() {
        // Tapping the transparent area on the left closes the dialog.
        leftLayout.setOnClickListener { view: View? -> onLeftClicked(view) }
        // 动态设置 paddingTop 为状态栏高度
        val statusBarHeight: Int = app.stats2.DensityUtils.getStatusBarHeight(this.context)
        // Sets only the top padding to the status bar height and keeps the other three sides as
        // they were. onConfigurationChanged repeats this step.
        rightLayout.setPadding(
            rightLayout.getPaddingLeft(),
            statusBarHeight,
            rightLayout.getPaddingRight(),
            rightLayout.getPaddingBottom()
        )
    }

    /**
     * 加载数据
     */
    override fun load() {
        // The callback uses adapter, tabStrip and viewPager. The code after this request creates
        // and wires them on the first load.
        LiveRoomApi.getMoreLiveChannels(anchorId, object : ResultCallback<List<MoreLiveChannel>?> {
            override fun onSuccess(result: List<MoreLiveChannel>?) {
                // A null or empty list passes state 3 and leaves the existing channels and pages
                // untouched.
                if (result.isNullOrEmpty()) {
                    onLoadCompleted(3)
                    return
                }

                // Both lists are cleared so that a reload replaces the pages instead of appending
                // to them.
                channels.clear()
                fragmentHolders.clear()

                channels.addAll(result)
                for (i in channels.indices) {
                    val channel = channels[i]
                    val data = channel

                    val id = data.id
                    val name = data.name

                    val bundle = Bundle()
                    bundle.putLong("live_video_room_id", roomId)
                    bundle.putLong("live_anchor_id", anchorId)
                    bundle.putLong("live_video_id", videoId)
                    bundle.putInt("live_biz_type", bizType)
                    // Only the channel whose id equals recTabId gets the recommended room and
                    // business type. Every other tab gets just the shared room, anchor, video and
                    // business values.
                    if (recTabId != null && id == recTabId) {
                        bundle.putLong("live_rec_room_id", recRoomId)
                        bundle.putInt("live_rec_biz_type", recBizType)
                    }
                    bundle.putParcelable("CHANNEL", channel)

                    fragmentHolders.add(
                        FragmentHolder(
                            MoreLiveTabFragment::class.java,
                            name, bundle,
                            "Fragment-" + channel.name + "-" + channel.id
                        )
                    )
                }
                adapter.notifyDataSetChanged()
                tabStrip.notifyDataSetChanged()

                // Wires the first page right away, because the page-change listener fires only
                // when the page actually changes.
                selectTab(0)

                // A recommended tab takes precedence over initialChannelId. For ids [5, 8, 12] and
                // recTabId 8, the loop finds index 1, and the pager moves to the second tab.
                if ((recTabId ?: 0L) > 0L) {
                    var recCurrentIndex = -1
                    for ((index, channel) in channels.withIndex()) {
                        if (recTabId == channel.id) {
                            recCurrentIndex = index
                            break
                        }
                    }
                    // If no channel matches, the index stays -1 and is stored in currentPosition
                    // as it is.
                    currentPosition = recCurrentIndex
                    viewPager.setCurrentItem(recCurrentIndex)
                } else if (initialChannelId > 0L && currentPosition == 0) {
                    var initCurrentIndex = -1
                    for ((index, channel) in channels.withIndex()) {
                        if (initialChannelId == channel.id) {
                            initCurrentIndex = index
                            break
                        }
                    }
                    currentPosition = initCurrentIndex
                    viewPager.setCurrentItem(currentPosition)
                }

                onLoadCompleted(1)
            }

            override fun onError(code: Int, message: String?) {
                // Shows the server message to the user, then passes state 2.
                ToastManager2.showBasic(message)
                onLoadCompleted(2)
            }
        })

        // Runs on every load, right after the request is made. It writes the pager's private
        // mCurItem field by reflection, and any failure is only printed.
        if (currentPosition > 0 && currentPosition != 0) {
            try {
                ReflectUtil.setFieldValue(viewPager, "mCurItem", currentPosition)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        // 如果已经创建了Adapter 则直接更新
        if (!this::adapter.isInitialized) {
            // Runs only on the first load, so the adapter and listeners are each attached once and
            // are not stacked.
            adapter = MoreLiveAdapter(childFragmentManager, fragmentHolders)
            viewPager.setAdapter((adapter))

            viewPager.setRightMoveListener(object : UnableEdgeMoreLiveScrollViewPager.OnRightMoveListener {
                override fun onRightMove() {
                    // Swiping past the pager's edge in the direction it reports closes the dialog,
                    // the same as tapping the left area.
                    dismissAllowingStateLoss()
                }
            })

            // Bound after setAdapter, so the strip sees the adapter's pages when it builds its
            // tabs.
            tabStrip.setViewPager(viewPager)
            viewPager.addOnPageChangeListener(
                object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(position: Int,
                                                positionOffset: Float,
                                                positionOffsetPixels: Int) {

                    }

                    override fun onPageScrollStateChanged(state: Int) {

                    }

                    override fun onPageSelected(position: Int) {
                        // Each page change gives the dismiss listener to the new page's fragment
                        // and updates the stored channel id.
                        selectTab(position)
                    }
                })
        } else {
            // On a reload, the adapter and strip are just told that fragmentHolders may have
            // changed.
            adapter.notifyDataSetChanged()
            tabStrip.notifyDataSetChanged()
        }
        // Runs on every load, whether or not the request has finished, and resets the pager to the
        // first page.
        viewPager.setCurrentItem(0)
        selectTab(0)
    }

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)

        // 1. 比对当前屏幕宽高与记录值，完全一致则跳过
        val currentSw = newConfig.screenWidthDp
        val currentSh = newConfig.screenHeightDp
        
        // Skips the update when the width and height in dp both match the last values applied, so
        // a change that leaves the size alone does nothing.
        if (currentSw == lastScreenWidthDp && currentSh == lastScreenHeightDp) {
            Logger.d("dev_test2", "屏幕尺寸未变化，跳过布局更新")
            return
        }
        
        // 更新记录值
        lastScreenWidthDp = currentSw
        lastScreenHeightDp = currentSh
        Logger.d("dev_test2", "屏幕尺寸变化，更新布局: 宽=$currentSw, 高=$currentSh")

        // 2. 重新设置屏幕宽度
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val attributes = window.attributes

                attributes.height = WindowManager.LayoutParams.MATCH_PARENT

                // 使用当前的屏幕宽度
                attributes.width = resources.displayMetrics.widthPixels
                attributes.gravity = Gravity.RIGHT

                // 重新设置窗口动画
                attributes.windowAnimations = StyleIds.host_popup_window_from_right_animation
                window.attributes = attributes

                // 刷新 ViewPager 与标签栏
                if (this::adapter.isInitialized) {
                    // Done only once load has built the adapter; before that there are no pages to
                    // refresh.
                    adapter.notifyDataSetChanged()
                    tabStrip.notifyDataSetChanged()
                }

                // 3. 重新设置顶部内边距为状态栏高度
                val paddingTop: Int = app.stats2.DensityUtils.getStatusBarHeight(this.context)
                rightLayout.setPadding(
                    rightLayout.getPaddingLeft(),
                    paddingTop,
                    rightLayout.getPaddingRight(),
                    rightLayout.getPaddingBottom()
                )

                // 重新布局视图
                val view = view
                // Asks for a new layout so that the new window size and padding take effect.
                view?.requestLayout()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is created, for it to apply.
        setStyle(STYLE_NO_TITLE, app.live.res.ThemeStyles.LiveTransparentDialog)
        // Reads the arguments here so that the ids are set before load builds each tab's bundle
        // and requests channels.
        readArguments()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onStart() {
        val dialog = this.dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val attributes = window.attributes
                if (attributes != null) {
                    // Sets no dimming behind the window, full height, screen width, right gravity,
                    // and the animation that slides in from the right.
                    attributes.dimAmount = 0f
                    attributes.height = WindowManager.LayoutParams.MATCH_PARENT
                    attributes.width = app.stats2.DensityUtils.getScreenWidth(this.context)
                    attributes.gravity = Gravity.RIGHT
                    attributes.windowAnimations = StyleIds.host_popup_window_from_right_animation
                }
            }
        }
        val flagDialog = this.dialog
        if (flagDialog != null) {
            val window = flagDialog.window
            // The mask holds only FULLSCREEN and NOT_FOCUSABLE, so just those two bits are set;
            // LAYOUT_IN_SCREEN is in the value but not in the mask, so it is left as it was.
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN
                        or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
                        or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
        }
        // The dialog is shown here while its window is still not focusable.
        super.onStart()

        val shownDialog = this.dialog
        if (shownDialog != null) {
            val window = shownDialog.window
            if (window != null) {
                val decorView = window!!.decorView
                // Copies the activity's system UI visibility to the dialog's decor view, then
                // restores focus so that the dialog can take touches and keys.
                decorView.systemUiVisibility = mActivity.window.decorView.systemUiVisibility
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            }
        }
    }

    /**
     * 记录日志后加入队列显示
     *
     * @param manager FragmentManager
     * @param tag     标签
     */
    override fun queueShow(manager: FragmentManager?, tag: String?) {
        // Logs the show request under a fixed tag, then queues the dialog in the base class.
        LiveCommonUtils2.LiveLog.logInfoWithTag("LiveDialogFragmentManager", "MoreLiveDialogFragment 展示")
        super.queueShow(manager, tag)
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun create(pos: Int, bizType: Int, currentRoomId: Long, hostId: Long,
                   avatar: String, liveId: Long, recTabId: Long? = null, recRoomId: Long, recBizType: Int): MoreLiveDialogFragment {
            // pos is stored on the instance and not in the bundle, so readArguments never reads it
            // back; each of the other values gets its own key.
            val fragment = MoreLiveDialogFragment()
            val bundle = Bundle()
            bundle.putLong("live_video_room_id", currentRoomId)
            bundle.putLong("live_anchor_id", hostId)
            bundle.putLong("live_video_id", liveId)
            bundle.putInt("live_biz_type", bizType)
            // The tab id is written only when it is given. The recommended room and business type
            // are always written, and load uses them only for the matching tab.
            if (recTabId != null) {
                bundle.putLong("live_rec_tab_id", recTabId)
            }
            bundle.putLong("live_rec_room_id", recRoomId)
            bundle.putInt("live_rec_biz_type", recBizType)
            fragment.currentPosition = pos
            bundle.putString("主播头像", avatar)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * 推荐参数
     */
    data class RecParam(val recTab: RecTab? = null, val recRoomId: Long = 0L, val recBizType: Int = 0)

    /**
     * 推荐标签页
     */
    enum class RecTab(val tabId: Long) {
        /** 推荐页 */
        TAB_RECOMMEND(10100L),
        /** 关注页 */
        TAB_ATTENTION(10200L)
    }
}
