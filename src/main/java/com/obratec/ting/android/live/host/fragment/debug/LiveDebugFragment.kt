/*
 * Provides a debug entrance and a debug dialog for the live room. The companion adds a small
 * movable round "DEBUG" button to a host view group. A click on the button opens this dialog
 * fragment, a long press removes it, and a repeating main-thread task recolors it while talkback
 * detection is switched on. When the dialog opens, `init` sets up the pager and backgrounds, and
 * then `load` builds one tab and one pager group per debug-item group. `load` also restores the
 * last selected tab from `TingDataStore`, lists the current room core's debug strings in a
 * copy-on-tap list, and shows a rotating host avatar that jumps to that room when tapped.
 */
package com.obratec.ting.android.live.host.fragment.debug

import android.animation.ObjectAnimator
import android.content.ClipData
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.host.StyleIds
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment
import com.obratec.ting.android.live.common.lib.utils.AccessibilityUtil
import com.obratec.ting.android.live.common.lib.utils.ColorUtil
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.common.view.widget.MovableLayout
import com.obratec.ting.android.live.host.R
import com.obratec.ting.android.xmutil.Logger
import com.obratec.ting.android.xmutil.SystemServiceManager
import app.live.debug.DebugFlag
import app.live.debug.DebugManager
import uihelper.GradientDrawableFactory
import app.room.trace.LiveRoomStarter
import app.live.res.ViewIds
import login.UserInfoManager
import app.live.room.RoomCoreManager
import app.async.TaskScheduler
import startroom.StartRoomIntent
import app.util3.TingDataStore
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import java.lang.ref.WeakReference

/**
 * The dialog itself. `init` must run before `load`, because `loadTabs` does nothing until
 * `pagerAdapter` has been created in `init`.
 */
class LiveDebugFragment : LiveBaseDialogFragment() {

    /**
     * The companion holds the entrance state shared by every caller: a weak reference to the
     * latest entrance view and a single refresher runnable.
     */
    companion object {

        @JvmStatic
        fun addEntrance(viewGroup: ViewGroup?) {
            // A null host does nothing. Layout params are then chosen by the parent type, so the
            // button lands at the bottom end corner of a RelativeLayout or a FrameLayout; any
            // other parent only gets plain margin params.
            viewGroup ?: return
            val rlp = if (viewGroup is RelativeLayout) {
                RelativeLayout.LayoutParams(buttonSize, buttonSize).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE)
                    addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
                }
            } else if (viewGroup is FrameLayout) {
                FrameLayout.LayoutParams(buttonSize, buttonSize).apply {
                    gravity = Gravity.END or Gravity.BOTTOM
                }
            } else {
                ViewGroup.MarginLayoutParams(buttonSize, buttonSize)
            }.apply {
                // The end margin is half of the 10dp margin, so on a density-3 screen 30px becomes
                // 15px, while the bottom margin stays at 100dp.
                rightMargin = LiveDebugFragment.rightMargin / 2
                bottomMargin = LiveDebugFragment.bottomMargin
            }
            // The tag lookup searches the whole subtree, so calling this twice on the same group
            // adds only one entrance.
            val oldView = viewGroup.findViewWithTag<View>("addLiveDebugEntrance")
            if (oldView != null) return
            // The text view is wrapped in a `MovableLayout`, and the wrapper is what gets attached
            // and later removed.
            val rootLayout = MovableLayout(viewGroup.context)
            val entrance = TextView(viewGroup.context).also {
                // Only the most recently created entrance is kept, weakly, so the refresher
                // recolors that one and does not hold the view alive.
                entranceView = WeakReference(it)
                it.tag = "addLiveDebugEntrance"
            }
            rootLayout.addView(entrance, LinearLayout.LayoutParams(buttonSize, buttonSize))
            viewGroup.addView(rootLayout, rlp)
            entrance.background = ViewUtils.GradientDrawableBuilder().setSolidColor(Color.parseColor("#80000000"))
                .setCornerRadius(DensityUtils.dp2px(viewGroup.context, 100f).toFloat())
                .build()
            entrance.apply {
                text = "DEBUG"
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
                textSize = 8f
                // The tap opens the dialog on the main activity's fragment manager and is ignored
                // when there is no main activity.
                setOnClickListener { view ->
                    if (BaseApplication.getMainActivity() == null) return@setOnClickListener
                    val fragment = LiveDebugFragment()
                    val currentActivity = BaseApplication.getMainActivity() as FragmentActivity
                    fragment.show(currentActivity.supportFragmentManager, LiveDebugFragment::class.java.simpleName)
                }
                // A long press detaches the wrapper from the host. Any exception from the removal
                // is swallowed, and the press is always reported as consumed.
                setOnLongClickListener {
                    try {
                        viewGroup.removeView(rootLayout)
                    } catch (e: Exception) {
                    }
                    true
                }
            }
            Logger.d("ScrollSupportFragment", "addLiveDebugEntrance ")
            // Adding an entrance (re)starts the recolor loop, so the new view picks up the current
            // accessibility color.
            restartRefresher()
        }

        private var entranceView: WeakReference<TextView>? = null

        /**
         * These sizes are converted from dp with the application context when the companion is
         * first touched, so that context must already exist by then.
         */
        private val entranceSize = DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 35f)

        /**
         * Public accessors that expose the precomputed pixel sizes for the button and its margins.
         */
        val buttonSize: Int
            get() {
                return entranceSize
            }

        private val entranceMargin = DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 10f)

        val rightMargin: Int
            get() {
                return entranceMargin
            }

        private val entranceBottomMargin = DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 100f)

        val bottomMargin: Int
            get() {
                return entranceBottomMargin
            }

        private val gson = Gson()


        private val entranceRefresher = EntranceRefresher()

        /**
         * Each run picks one fill color when accessibility touch is enabled and another otherwise,
         * then applies it to the live entrance if one exists. While the talkback-detection flag
         * stays checked, the runnable reposts itself every 500 ms; once the flag is unchecked, the
         * chain stops at the next run.
         */
        class EntranceRefresher : Runnable {
            override fun run() {
                val color = if (AccessibilityUtil.isAccessibilityTouchEnabled()) {
                    Color.parseColor("#8092D04F")
                } else {
                    Color.parseColor("#80000000")
                }
                val background = ViewUtils.GradientDrawableBuilder().setSolidColor(color)
                    .setCornerRadius(bottomMargin.toFloat())
                    .build()
                entranceView?.get()?.let {
                    it.background = background
                }
                if (DebugManager.isConfigChecked(DebugFlag.LIVE_DEBUG_DETECT_TALKBACK_MODE)) {
                    TaskScheduler.postMainDelayed(this, 500)
                }
            }
        }

        /**
         * Any pending run is removed before a new post, so repeated `addEntrance` calls keep a
         * single 500 ms chain rather than stacking several.
         */
        private fun restartRefresher() {
            TaskScheduler.removeMain(entranceRefresher)
            if (DebugManager.isConfigChecked(DebugFlag.LIVE_DEBUG_DETECT_TALKBACK_MODE)) {
                TaskScheduler.postMainDelayed(entranceRefresher, 500)
            }
        }

    }

    private var pagerAdapter: LiveDebugVpAdapter? = null

    /**
     * The pager and the info list are looked up lazily from the inflated layout, so they must not
     * be touched before the view exists.
     */
    val viewPager: ViewPager2 by lazy {
        findViewById(ViewIds.live_debug_vp) as ViewPager2
    }

    private val builder = StringBuilder()

    /**
     * On first access the list also gets a vertical `LinearLayoutManager`.
     */
    val infoRecycler: RecyclerView by lazy {
        val rv = findViewById(ViewIds.live_debug_rv) as RecyclerView
        val lm = LinearLayoutManager(BaseApplication.getMainActivity())
        lm.orientation = LinearLayoutManager.VERTICAL
        rv.layoutManager = lm
        rv
    }


    class InfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView as TextView
    }

    /**
     * Shows one styled `TextView` per debug string. When `items` is null, the list is empty.
     */
    class InfoAdapter : RecyclerView.Adapter<InfoViewHolder>() {

        var items: List<String>? = null

        override fun getItemCount(): Int {
            return items?.size ?: 0
        }

        /**
         * The click handler captures the bound position and copies that item's string to the
         * clipboard, after showing a toast.
         */
        override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {
            // 设置文本
            holder.textView.text = items?.getOrNull(position)
            // 指定文本被点击的时候 要复制到粘贴板
            holder.itemView.setOnClickListener { view: View ->
                // 打开粘贴板 放置一个内容到copy端
                val clip = ClipData.newPlainText(null, items?.getOrNull(position))
                ToastUtil.showToast("复制成功")
                val clipboardManager = SystemServiceManager.getClipboardManager(BaseApplication.getMyApplicationContext())
                clipboardManager.setPrimaryClip(clip)
            }
        }

        /**
         * Rows are built in code with no XML: half-transparent white 10sp text, a translucent gray
         * background, and full-width wrap-content params with small margins.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder {
            val view = TextView(parent.context)
            view.setTextColor(ColorUtil.setAlphaPercent(Color.WHITE, 50))
            view.textSize = 10f;
            view.gravity = Gravity.CENTER_VERTICAL
            view.setPadding(DensityUtils.dp2px(BaseApplication.mAppInstance, 5f)
                , DensityUtils.dp2px(BaseApplication.mAppInstance, 3f), 0,
                DensityUtils.dp2px(BaseApplication.mAppInstance, 3f))
            view.setBackgroundColor(Color.parseColor("#23808080"))
            val lp = RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
            lp.topMargin = 5;
            lp.leftMargin = DensityUtils.dp2px(BaseApplication.mAppInstance, 5f)
            lp.bottomMargin = 5
            view.layoutParams = lp
            return InfoViewHolder(view)
        }

    }

    private fun createBackground(): Drawable {
        val gradientDrawable = GradientDrawableFactory.createRounded(Color.parseColor("#000000"),
            20)
        return gradientDrawable
    }

    /**
     * Parses every stored debug entry as JSON into a `DebugItem` and buckets it by its `group`
     * field, with an empty group going to "default". Entries whose value is not a String, or that
     * fail to parse, are skipped by the catch.
     */
    private fun loadTabs() {
        pagerAdapter?.let { adapter ->
            val loadItems = DebugManager.loadItems()
            val defaultItems = mutableListOf<DebugItem>()
            // 分组
            val groups = mutableMapOf<String, MutableList<DebugItem>>()
            // "default" is inserted first into an insertion-ordered map, so it is always tab 0
            // even when it ends up empty.
            groups["default"] = defaultItems
            loadItems.forEach { (key, value) ->
                try {
                    val item = gson.fromJson(value as String, DebugItem::class.java)
                    if (item.group.isEmpty()) {
                        // The map key is copied onto the item only for default-group items.
                        item.key = key as String
                        defaultItems.add(item)
                    } else {
                        groups[item.group]?.let {
                            it.add(item)
                        } ?: kotlin.run {
                            val subList = mutableListOf<DebugItem>()
                            groups[item.group] = subList
                            subList.add(item)
                        }
                    }
                } catch (e: Exception) {

                }
            }
            // 加载tab
            val tabLayout = findViewById(ViewIds.live_debug_tab) as LinearLayout
            // One tab view per group is added in the map's order, and the same order is handed to
            // the adapter, so tab index i and page i refer to the same group.
            groups.forEach { (t, u) ->
                tabLayout.addView(TextView(context).apply {
                    text = t
                    textSize = 9f
                    setTextColor(Color.WHITE)
                    gravity = Gravity.CENTER
                    setPadding(15, 0, 15, 0)
                    setOnClickListener {
                        // Tapping a tab selects the page at that tab's position among the tab
                        // row's children.
                        viewPager.currentItem = tabLayout.indexOfChild(this)
                    }
                }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    DensityUtils.dp2px(BaseApplication.mAppInstance, 30)))
            }
            // The adapter receives a copy of the groups in the same insertion order.
            adapter.setGroups(LinkedHashMap<String, List<DebugItem>>(groups))
        }

    }

    override fun getCustomLayoutParams(): LiveBaseDialogFragment.DialogParams {
        val customLayoutParams: LiveBaseDialogFragment.DialogParams = super.getCustomLayoutParams()
        // The dialog is sized from the screen: 90% of the width and 80% of the height. A 1080×2400
        // screen gives 972×1920.
        customLayoutParams.width = DensityUtils.getScreenWidth(context) * 9 / 10
        customLayoutParams.height = DensityUtils.getScreenHeight(context) * 4 / 5
        customLayoutParams.gravity = Gravity.CENTER
        customLayoutParams.animations = StyleIds.host_dialog_window_animation_fade

        return customLayoutParams
    }

    override fun getLayoutId(): Int {
        return R.layout.drabevan_fra_room_debug
    }

    override fun init() {
        findViewById(ViewIds.live_room_debug_info_parent).background = createBackground()
        val menuLayout = findViewById(ViewIds.live_room_top_menu) as LinearLayout
        (menuLayout.parent as ViewGroup).background = createBackground()
        // 创建指定的适配器adapter
        pagerAdapter = LiveDebugVpAdapter()
        //  指定滑动的方向为水平滑动
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // 给ViewPager2设置适配器
        viewPager.adapter = pagerAdapter
        // 设置根布局背景
        findViewById(ViewIds.live_room_debug_root).background = GradientDrawableFactory.createRounded(Color.parseColor("#445566"), 20)
        // Items with `type` 1 leave the dialog open after a click; any other type dismisses it.
        pagerAdapter?.setListener(object : LiveDebugAdapter.ItemClickListener {
            override fun onItemClick(pos: Int, item: DebugItem) {
                if (item.type != 1) {
                    dismissAllowingStateLoss()
                }
            }
        })
    }

    /**
     * 加载数据并绑定数据到View
     */
    override fun load() {
        if (viewPager.adapter == null) {

        }
        // Tabs must exist before the restore below, which styles them by matching their text.
        loadTabs()
        // The stored group name decides which tab starts highlighted. An unknown name highlights
        // none and leaves `selectedIndex` at 0.
        val lastGroup = TingDataStore.getInstance(BaseApplication.getMyApplicationContext())
            .getStringWithDefault("live_room_debug_last_group", "")
        var selectedIndex = 0
        val tabLayout = findViewById(ViewIds.live_debug_tab) as LinearLayout
        if (lastGroup.isNotEmpty()) {
            tabLayout.children.forEach {
                val tv = it as TextView
                if (tv.text == lastGroup) {
                    tv.textSize = 11f
                    tv.alpha = 1f
                    tv.typeface = Typeface.DEFAULT_BOLD
                    selectedIndex = tabLayout.indexOfChild(it)
                } else {
                    tv.textSize = 9f
                    tv.alpha = 0.5f
                    tv.typeface = Typeface.DEFAULT
                }
            }
        } else {
            // With nothing stored, "default" is highlighted, and it sits at index 0, which matches
            // the initial `selectedIndex`.
            tabLayout.children.forEach {
                val tv = it as TextView
                if (tv.text == "default") {
                    tv.textSize = 11f
                    tv.alpha = 1f
                    tv.typeface = Typeface.DEFAULT_BOLD
                } else {
                    tv.textSize = 9f
                    tv.alpha = 0.5f
                    tv.typeface = Typeface.DEFAULT
                }
            }
        }
        // Posting defers the page switch until the pager has been laid out with its adapter.
        viewPager.post {
            viewPager.currentItem = selectedIndex
        }
        // 指定页面改变的监听器
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // 当页面被选中的时候（絮叨页面滑动动画完成停住的时候），执行该方法
            override fun onPageSelected(position: Int) {
                // On every page change the matching tab is bolded and enlarged, and its group name
                // is saved, so the next `load` reopens on that group.
                super.onPageSelected(position)
                // 根据不同的position，根据对应的位置，更新标签栏的按钮选中状态、、、
                // 给position位置的id设置选中的颜色和没选中的颜色
                tabLayout.children
                    .forEachIndexed { index, view ->
                        val tv = view as TextView
                        val text = tv.text
                        if (position == index) {
                            // 持久化上次存储的group
                            TingDataStore.getInstance(
                                BaseApplication.getMyApplicationContext()
                            ).putString("live_room_debug_last_group", text.toString())
                            tv.typeface = Typeface.DEFAULT_BOLD
                            tv.alpha = 1f
                            tv.textSize = 11f
                        } else {
                            tv.textSize = 9f
                            tv.alpha = 0.5f
                            tv.typeface = Typeface.DEFAULT
                        }
                    }
            }
        })

        // 载入直播间信息
        val userLiveDetail = RoomCoreManager.instance.currentCore
        // The room info panel and avatar are shown only when a current room core exists.
        userLiveDetail?.let {
            findViewById(ViewIds.live_room_debug_info_parent).visibility = View.VISIBLE
            // 分割信息
            val adapter = InfoAdapter().apply {
                // Each debug string is also written to the log under "live_debug".
                val list = it.getDebugInfo()
                list.forEach {
                    Logger.d("live_debug", it)
                }
                items = list
            }
            infoRecycler.adapter = adapter

            // 设置头像旋转动画
            val imageView = findViewById(ViewIds.live_debug_room_avatar) as RoundImageView
            // 给imageView设置显示的头像地址
            ImageManager.getInstance(BaseApplication.getMyApplicationContext())
                .displayImageDefault(imageView, it.getRoomDetail()?.largeAvatar ?: null as String?, 0)
            // 设置属性动画，让ImageView 进行  旋转  绕着中心点进行旋转
            val objectAnimator = ObjectAnimator.ofFloat(imageView, "rotation",
                *floatArrayOf(0.0f, 90.0f, 180.0f, 270.0f, 360.0f))
            // The avatar turns a full 360° through the given keyframes over 3 seconds, with
            // `repeatCount` set to `Int.MAX_VALUE` and `repeatMode` taken from
            // `Animation.REVERSE`.
            objectAnimator.duration = 3000;
            objectAnimator.repeatCount = Int.MAX_VALUE
            objectAnimator.repeatMode = Animation.REVERSE
            objectAnimator.start();
            // The animation is cancelled when the avatar leaves the window and started again when
            // it is reattached, if it is not already started.
            imageView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    if (!objectAnimator.isStarted) {
                        objectAnimator.start()
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    objectAnimator.cancel()
                }
            })

            // 点击,跳转到当前对应的房间
            imageView.setOnClickListener { view: View ->
                val userLiveDetail = RoomCoreManager.instance.currentCore
                // 如果当前就是本人房间，不管
                if (userLiveDetail == null || userLiveDetail.hostUid == UserInfoManager.getUid2()) {
                    // The current core is read again at tap time. Nothing happens when there is no
                    // room or when the current user is its host.
                    return@setOnClickListener
                }

                // 除了主播以外 任何人 跳转到同一个直播间逻辑
                val intent = StartRoomIntent().apply {
                    // The current room's ids, type and play source are copied into a start intent,
                    // and the dialog is dismissed after the room is started.
                    roomId = userLiveDetail.roomId
                    liveId = userLiveDetail.liveId
                    roomType = userLiveDetail.bizType
                    playSource = userLiveDetail.playSource
                }
                LiveRoomStarter().startLiveRoom(intent)
                dismissAllowingStateLoss()
            }

        }
    }

}
