/*
 * Builds and drives the "mine" profile page: the user header, diamond and voucher balances, a
 * four-column function grid and a history list. initUi finds the views, routes most taps to
 * onClick and subscribes to MinePageViewModel, whose loadMinePage and loadXiBeanAmount results
 * come back through the observers into the bind and update methods. Login, account-switch and
 * follow callbacks refresh the header and reload the view model's data. An app-bar offset
 * listener, attached in onMyResume and removed in onPause, fades the collapsed title bar in and
 * swaps the create-live icon and text. initUi must run before loadData and onMyResume, because
 * both use lateinit views and the view model it sets up.
 */
package com.obratec.ting.android.live.app.mine

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.history.decor.HistoryTimeHeaderDecoration
import app.mine.MinePageViewModel
import app.navigation.LiveUrlUtils
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import app.live.debug.DebugManager
import app.support2.ClipboardHelper
import app.support2.WeChatCustomerService
import app.text.FixedWidthSpan
import app.format.abbreviateCount
import app.format.formatThousands
import app.util3.TingDataHelper
import history.HistoryItemModel
import history.HistoryItemType
import login.UserInfoManager

import com.google.android.material.appbar.AppBarLayout
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.host.data.model.pay.XiBeanAndXiDiamond
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment
import com.obratec.ting.android.host.manager.account.AnchorFollowManage
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew
import com.obratec.ting.android.host.model.account.MinePageMenuItem
import com.obratec.ting.android.host.view.ViewVisibility
import com.obratec.ting.android.host.view.dialog.BottomMenuClickDialogV2
import com.obratec.ting.android.live.app.mine.adapter.HistoryAdapter
import com.obratec.ting.android.live.app.mine.adapter.MineFunctionAdapter
import com.obratec.ting.android.live.app.relation.MyAttentionFragmentNew
import com.obratec.ting.android.live.app.setting.SettingFragment
import com.obratec.ting.android.live.common.lib.manager.LoginChangeListener
import com.obratec.ting.android.live.common.lib.manager.UserInfoManageProxy
import com.obratec.ting.android.live.common.lib.utils.FontUtils
import com.obratec.ting.android.live.common.lib.utils.LiveRouterUtil
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.common.lib.utils.applyStatusBarPadding
import com.obratec.ting.android.live.home.view.CustomLiveHomeSmartRefreshLayout
import com.obratec.ting.android.live.host.fragment.entrance.LiveEntranceFragment
import com.obratec.ting.android.xmliveappmyspace.R
import com.obratec.ting.android.xmutil.Logger

import java.util.ArrayList
import kotlin.math.abs

/**
 * Besides being the click listener for the header and title-bar views, the fragment is registered
 * as a login listener in initUi and as a follow listener in onCreate, and onDestroy unregisters
 * both.
 */
class MyHomeFragment : BaseFragment2(), View.OnClickListener, LoginChangeListener, AnchorFollowManage.FollowChangeListener {

    /**
     * Assigned only in observeViewModel, so reloadPageData or requestDiamondInfo called before
     * initUi throws UninitializedPropertyAccessException.
     */
    private lateinit var pageViewModel: MinePageViewModel

    private lateinit var functionAdapter: MineFunctionAdapter
    private var chargeSpace: Space? = null
    private lateinit var chargeBtn: View
    private lateinit var topLayout: View
    private lateinit var titleNameTv: TextView

    private lateinit var followView: TextView
    private lateinit var fansView: TextView
    private lateinit var uidView: TextView
    private lateinit var uidCopyView: View

    private var voucherIconIv: ImageView? = null

    private var diamondLineIv: ImageView? = null

    private lateinit var nameTv: TextView
    private var diamondCountView: TextView? = null
    private var voucherCountView: TextView? = null
    private lateinit var avatarIv: ImageView
    private lateinit var settingIv: ImageView

    private lateinit var customerServiceIv: ImageView
    private lateinit var createLiveIv: ImageView
    private lateinit var createLiveTv: TextView
    private lateinit var titleBar: View

    private lateinit var appbarLayout: AppBarLayout
    private var diamondBgFullIv: ImageView? = null
    private var diamondBgLeftIv: ImageView? = null
    private var diamondBgRightIv: ImageView? = null
    /**
     * Last alpha applied to the title bar, so onAppBarOffsetChanged can skip offsets that would
     * produce the same value.
     */
    private var titleAlpha: Float = 0f

    private lateinit var titleBgView: View
    private lateinit var refreshLayout: CustomLiveHomeSmartRefreshLayout
    /**
     * Held while the guide popup is showing and reset to null by its dismiss listener, which lets
     * showEditPhotoGuide refuse to stack a second popup.
     */
    private var editPhotoGuidePopup: PopupWindow? = null
     /**
      * Read through DensityUtils on first access and then cached for the fragment's lifetime, so
      * every offset callback reuses the same value.
      */
     private val statusBarHeightPx: Int by lazy { computeStatusBarHeight()  }

    /**
     * Stored in a field so the menu listener, which runs only after build() has returned and the
     * field is set, can dismiss the dialog.
     */
    private var deleteMenuDialog: BottomMenuClickDialogV2? = null
    private val customerServiceUrl: String = "https://service.example/gatekeeper/exclusive-customer-service"
    /**
     * 头像取图优先级：mobileLargeLogo -> mobileMiddleLogo -> mobileSmallLogo
     */
    private fun pickAvatarUrl(model: LoginInfoModelNew): String? {
        // The first URL that is neither null nor blank wins; if large and middle are both empty,
        // the small URL is returned as it is, even when it is null or blank.
        return if (!model.mobileLargeLogo.isNullOrBlank()) {
            model.mobileLargeLogo
        } else if (!model.mobileMiddleLogo.isNullOrBlank()) {
            model.mobileMiddleLogo
        } else {
            model.mobileSmallLogo
        }
    }

    /**
     * 未登录时拉起登录页；已登录返回 true。
     */
    private fun ensureLoggedIn(): Boolean {
        // Returns at once when logged in, so callers can write "if (ensureLoggedIn())" and go on
        // without extra checks.
        if (UserInfoManager.isLoggedIn()) {
            return true
        }
        // Starts the default login flow and returns false, so the caller drops the original
        // action; the user has to tap again after logging in.
        UserInfoManager.loginWithDefault(context)
        return false
    }

    private fun openFansList() {
        if (!ensureLoggedIn()) {
            return
        }
        // Tab 1 is the fans tab of the attention list; openFollowingList uses tab 0.
        openAttentionList(1)
    }

    private fun openFollowingList() {
        if (!ensureLoggedIn()) {
            return
        }
        openAttentionList(0)
    }

    /**
     * Returns a fixed list of two TIME_LABEL rows, each followed by the CONTENT_ITEM rows of its
     * group, with every timestamp taken relative to the current time.
     */
    private fun buildHistoryItems(): List<HistoryItemModel> {
        val result = ArrayList<HistoryItemModel>()

        // 86400000 ms is exactly one day, so this label row is stamped 24 hours before now; the
        // content rows beneath it step back from there (72000000 ms is 20 hours).
        result.add(HistoryItemModel(id = "time_yesterday", title = "", username = "", avatarUrl = "https://picsum.photos/100/100?random=2", coverUrl = "", timeLabel = "昨天", timestamp = System.currentTimeMillis() - 86400000L, isLiving = true, type = HistoryItemType.TIME_LABEL))
        result.add(HistoryItemModel(id = "yesterday_1", title = "长相思_进来领鸡蛋不锈钢脸盆", username = "小云_主播", avatarUrl = "https://picsum.photos/100/100?random=2", coverUrl = "https://picsum.photos/100/100?random=1", timeLabel = "昨天", timestamp = System.currentTimeMillis() - 72000000L, isLiving = true, type = HistoryItemType.CONTENT_ITEM))
        result.add(HistoryItemModel(id = "yesterday_2", title = "我等风,也等你", username = "阿木_主播", avatarUrl = "https://picsum.photos/100/100?random=2", coverUrl = "https://picsum.photos/100/100?random=1", timeLabel = "昨天", timestamp = System.currentTimeMillis() - 64800000L, isLiving = true, type = HistoryItemType.CONTENT_ITEM))
        result.add(HistoryItemModel(id = "yesterday_3", title = "长相思_进来领鸡蛋不锈钢脸盆", username = "小云_主播", avatarUrl = "https://picsum.photos/100/100?random=2", coverUrl = "https://picsum.photos/100/100?random=1", timeLabel = "昨天", timestamp = System.currentTimeMillis() - 57600000L, isLiving = false, type = HistoryItemType.CONTENT_ITEM))

        // 259200000 ms is three days; the rows of the "earlier" group then step back a further
        // 86400000 ms (one day) each, ending at 1296000000 ms, which is fifteen days.
        result.add(HistoryItemModel(id = "time_earlier", title = "", username = "", avatarUrl = "https://picsum.photos/100/100?random=2", coverUrl = "", timeLabel = "更早", timestamp = System.currentTimeMillis() - 259200000L, isLiving = true, type = HistoryItemType.TIME_LABEL))
        result.add(HistoryItemModel(id = "earlier_1", title = "经典老歌,声声不息", username = "星星_主播", avatarUrl = "https://picsum.photos/100/100?random=2", coverUrl = "https://picsum.photos/100/100?random=1", timeLabel = "更早", timestamp = System.currentTimeMillis() - 259200000L, isLiving = true, type = HistoryItemType.CONTENT_ITEM))
        result.add(HistoryItemModel(id = "earlier_2", title = "PICK成团|王牌演唱会🎤", username = "小鹿_主播", avatarUrl = "https://picsum.photos/100/100?random=2", coverUrl = "https://picsum.photos/100/100?random=1", timeLabel = "更早", timestamp = System.currentTimeMillis() - 345600000L, isLiving = true, type = HistoryItemType.CONTENT_ITEM))
        result.add(HistoryItemModel(id = "earlier_3", title = "我等风,也等你", username = "阿木_主播", avatarUrl = "https://picsum.photos/100/100?random=2", coverUrl = "https://picsum.photos/100/100?random=1", timeLabel = "更早", timestamp = System.currentTimeMillis() - 432000000L, isLiving = true, type = HistoryItemType.CONTENT_ITEM))
        result.add(HistoryItemModel(id = "earlier_4", title = "长相思_进来领鸡蛋不锈钢脸盆", username = "小云_主播", avatarUrl = "https://picsum.photos/100/100?random=2", coverUrl = "https://picsum.photos/100/100?random=1", timeLabel = "更早", timestamp = System.currentTimeMillis() - 518400000L, isLiving = true, type = HistoryItemType.CONTENT_ITEM))
        result.add(HistoryItemModel(id = "earlier_5", title = "夜色温柔的歌单", username = "小夜曲", avatarUrl = "https://picsum.photos/100/100?random=2", coverUrl = "https://picsum.photos/100/100?random=1", timeLabel = "更早", timestamp = System.currentTimeMillis() - 604800000L, isLiving = true, type = HistoryItemType.CONTENT_ITEM))
        result.add(HistoryItemModel(id = "earlier_6", title = "晨跑必听活力歌单", username = "晨曦微光", avatarUrl = "https://picsum.photos/100/100?random=2", coverUrl = "https://picsum.photos/100/100?random=1", timeLabel = "更早", timestamp = System.currentTimeMillis() - 691200000L, isLiving = true, type = HistoryItemType.CONTENT_ITEM))
        result.add(HistoryItemModel(id = "earlier_7", title = "治愈系轻音乐", username = "治愈小熊", avatarUrl = "https://picsum.photos/100/100?random=2", coverUrl = "https://picsum.photos/100/100?random=1", timeLabel = "更早", timestamp = System.currentTimeMillis() - 777600000L, isLiving = false, type = HistoryItemType.CONTENT_ITEM))
        result.add(HistoryItemModel(id = "earlier_8", title = "经典粤语金曲", username = "阿广", avatarUrl = "https://picsum.photos/100/100?random=2", coverUrl = "https://picsum.photos/100/100?random=1", timeLabel = "更早", timestamp = System.currentTimeMillis() - 864000000L, isLiving = false, type = HistoryItemType.CONTENT_ITEM))
        result.add(HistoryItemModel(id = "earlier_9", title = "流行热歌榜", username = "流行先锋", avatarUrl = "https://picsum.photos/100/100?random=2", coverUrl = "https://picsum.photos/100/100?random=1", timeLabel = "更早", timestamp = System.currentTimeMillis() - 950400000L, isLiving = true, type = HistoryItemType.CONTENT_ITEM))
        result.add(HistoryItemModel(id = "earlier_10", title = "民谣慢生活", username = "民谣小子", avatarUrl = "https://picsum.photos/100/100?random=2", coverUrl = "https://picsum.photos/100/100?random=1", timeLabel = "更早", timestamp = System.currentTimeMillis() - 1036800000L, isLiving = true, type = HistoryItemType.CONTENT_ITEM))
        result.add(HistoryItemModel(id = "earlier_11", title = "午后咖啡馆", username = "咖啡物语", avatarUrl = "https://picsum.photos/100/100?random=2", coverUrl = "https://picsum.photos/100/100?random=1", timeLabel = "更早", timestamp = System.currentTimeMillis() - 1123200000L, isLiving = true, type = HistoryItemType.CONTENT_ITEM))
        result.add(HistoryItemModel(id = "earlier_12", title = "摇滚不死", username = "摇滚青年", avatarUrl = "https://picsum.photos/100/100?random=2", coverUrl = "https://picsum.photos/100/100?random=1", timeLabel = "更早", timestamp = System.currentTimeMillis() - 1209600000L, isLiving = true, type = HistoryItemType.CONTENT_ITEM))
        result.add(HistoryItemModel(id = "earlier_13", title = "轻松爵士夜", username = "爵士猫", avatarUrl = "https://picsum.photos/100/100?random=2", coverUrl = "https://picsum.photos/100/100?random=1", timeLabel = "更早", timestamp = System.currentTimeMillis() - 1296000000L, isLiving = false, type = HistoryItemType.CONTENT_ITEM))

        return result
    }
    private lateinit var historyRecyclerView: RecyclerView
    private lateinit var historyAdapter: HistoryAdapter

    private fun observeViewModel() {
        // Scoped to this fragment, so the same MinePageViewModel instance survives configuration
        // changes for as long as the fragment does.
        pageViewModel = ViewModelProvider(this).get(MinePageViewModel::class.java)
        // The fragment itself is the lifecycle owner, so each observer fires only while the
        // fragment is at least started and is removed when it is destroyed.
        pageViewModel.xiBeanData.observe(this) { bean ->
            updateDiamondCounts(bean)
        }
        pageViewModel.followingCount.observe(this) { following ->
            bindFollowCount(following)
        }
        pageViewModel.fansCount.observe(this) { fans ->
            bindFansCount(fans)
        }
        pageViewModel.menuItems.observe(this) { items ->
            bindFunctionList(items)
        }
    }

    /**
     * Builds text of the form "<count> 关注": the abbreviated count in #393942, then a single space
     * carrying a 2dp FixedWidthSpan, then the label in the TextView's own color.
     */
    private fun bindFollowCount(value: Int) {
        val builder = SpannableStringBuilder()
        val color = ForegroundColorSpan(Color.parseColor("#393942"))
        val start = builder.length
        builder.append(value.abbreviateCount())
        // With SPAN_INCLUSIVE_EXCLUSIVE, text appended at the span's end falls outside it, so the
        // space and label appended next never take the count's color.
        builder.setSpan(color, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val start2 = builder.length
        builder.append(" ")
        val span = FixedWidthSpan(DensityUtils.dp2px(BaseApplication.mAppInstance, 2f))
        builder.setSpan(span, start2, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.append("关注")
        // Wrapping the builder in a SpannedString hands the TextView a fixed, non-editable copy of
        // the spans.
        followView.text = SpannedString(builder)
    }

    /**
     * Same layout as bindFollowCount, with the label "粉丝" instead; a change to the styling has to
     * be made in both places.
     */
    private fun bindFansCount(value: Int) {
        val builder = SpannableStringBuilder()
        val color = ForegroundColorSpan(Color.parseColor("#393942"))
        val start = builder.length
        builder.append(value.abbreviateCount())
        builder.setSpan(color, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val start2 = builder.length
        builder.append(" ")
        val span = FixedWidthSpan(DensityUtils.dp2px(BaseApplication.mAppInstance, 2f))
        builder.setSpan(span, start2, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.append("粉丝")
        fansView.text = SpannedString(builder)
    }

    /**
     * Called from the menuItems observer, so functionAdapter must already exist; initFunctionGrid
     * runs before observeViewModel for this reason.
     */
    private fun bindFunctionList(items: List<MinePageMenuItem>) {
        functionAdapter.setData(items)
    }

    override fun getContainerLayoutId() = R.layout.live_fra_my_home

    override fun getPageLogicName(): String? = MyHomeFragment::class.java.simpleName

    override fun getPushPageName(): String? = "我的"

    override fun getTracePageName(): String? = "mine"

    /**
     * Order matters here: initTitleBar assigns titleBar, which initUserInfoViews reads, and
     * observeViewModel comes last because its observers write to the views and the adapters
     * created above.
     */
    override fun initUi(savedInstanceState: Bundle?) {
        initTitleBar()
        initUserInfoViews()
        initDiamondViews()
        initFunctionGrid()
        initHistoryList()
        registerLoginListener()
        observeViewModel()
    }

    /**
     * Starts the view model's page load, fills the header from UserInfoManager and fills the
     * history list from local data.
     */
    override fun loadData() {
        reloadPageData()
        // Diamond info is not requested here; onMyResume requests it, and so does onLogin through
        // updateUserInfo's default of true.
        updateUserInfo(authUser = null, loadDiamondInfo = false)
        loadHistoryItems()
    }

    /**
     * Views without a branch here, such as the history rows and grid cells, get their clicks from
     * their adapters' callbacks instead.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // The icon and the text version of create-live share this branch;
            // onAppBarOffsetChanged decides which of the two is visible.
            R.id.live_mine_btn_create_live, R.id.live_mine_tv_create_live -> {
                if (ensureLoggedIn()) {
                    startFragment(LiveEntranceFragment.newInstance())
                }
            }

            R.id.live_mine_btn_settings -> {
                startFragment(SettingFragment())
            }

            R.id.live_mine_btn_customer_service -> {
                WeChatCustomerService(requireActivity()).openCustomerService()
            }

            // Routing to the anchor space needs a MainActivity host; in any other host the tap
            // does nothing, even when logged in.
            R.id.live_mine_username_tv, R.id.live_mine_avatar_iv -> {
                if (ensureLoggedIn() && activity is MainActivity) {
                    LiveRouterUtil.startAnchorSpace(activity as MainActivity, UserInfoManager.getUid2(), 0)
                }
            }

            R.id.live_mine_following_tv -> openFollowingList()
            R.id.live_mine_fans_tv -> openFansList()
            // Copies the uid as plain digits; the copy view is visible only in the logged-in
            // branch of updateUserInfo.
            R.id.live_mine_copy_id -> {
                ClipboardHelper.copyToClipboard(mContext, UserInfoManager.getUid2().toString())
                ToastUtil.showToast("已复制 ID")
            }

            // Opens the diamond recharge page only when the user is logged in and the host is
            // MainActivity.
            R.id.live_mine_recharge_btn -> {
                if (ensureLoggedIn() && activity is MainActivity) {
                    LiveRouterUtil.startRechargeDiamond(activity as MainActivity, 1, null)
                }
            }
        }
    }

    private fun initTitleBar() {
        titleBar = findViewById(R.id.live_mine_title_bar)
        titleBar.applyStatusBarPadding()
        settingIv = findViewById(R.id.live_mine_btn_settings)
        customerServiceIv = findViewById(R.id.live_mine_btn_customer_service)
        createLiveIv = findViewById(R.id.live_mine_btn_create_live)
        createLiveTv = findViewById(R.id.live_mine_tv_create_live)
        titleNameTv = findViewById(R.id.live_mine_title_name_tv)
        titleBgView = findViewById(R.id.live_mine_title_bg)
        // The title background copies the title bar's declared height so the fading background
        // covers the bar exactly.
        titleBgView.layoutParams.height = titleBar.layoutParams.height
        settingIv.setOnClickListener(this)
        customerServiceIv.setOnClickListener(this)
        createLiveIv.setOnClickListener(this)
        createLiveTv.setOnClickListener(this)
    }

    private fun initUserInfoViews() {
        nameTv = findViewById(R.id.live_mine_username_tv)
        avatarIv = findViewById(R.id.live_mine_avatar_iv)

        // The margin is changed only when the avatar sits in a ConstraintLayout; with any other
        // parent the margin from the XML stays as it is.
        val currentLayoutParams: ViewGroup.LayoutParams = avatarIv.layoutParams
        val layoutParams = if (currentLayoutParams is ConstraintLayout.LayoutParams) {
            currentLayoutParams
        } else {
            null
        }
        // Example at 3x density with a 72px status bar: 52dp is 156px, plus 72 gives a top margin
        // of 228px.
        layoutParams?.topMargin =
            DensityUtils.dp2px(BaseApplication.mAppInstance, 52f) + DensityUtils.statusBarHeight(context)

        avatarIv.setOnClickListener(this)
        nameTv.setOnClickListener(this)
        topLayout = findViewById(R.id.live_top_layout)
        // Uses the title bar's declared layout height, which is why initTitleBar has to run first;
        // 54dp is subtracted from it.
        topLayout.minimumHeight =
            titleBar.layoutParams.height - DensityUtils.dp2px(BaseApplication.mAppInstance, 54f)

        appbarLayout = findViewById(R.id.live_my_home_appBar)

        followView = findViewById(R.id.live_mine_following_tv)
        followView.setOnClickListener(this)
        fansView = findViewById(R.id.live_mine_fans_tv)
        fansView.setOnClickListener(this)
        uidView = findViewById(R.id.live_mine_user_id_tv)
        uidCopyView = findViewById(R.id.live_mine_copy_id)
        uidCopyView.setOnClickListener(this)
    }

    private fun initDiamondViews() {
        diamondCountView = findViewById(R.id.live_mine_diamond_count)
        // Both balance TextViews are given the same number typeface from assets; the voucher view
        // gets it at the end of the method.
        FontUtils.setTypefaceFromAsset(diamondCountView, "SyNumberV1.0-Regular.otf")
        chargeBtn = findViewById(R.id.live_mine_recharge_btn)
        chargeBtn.setOnClickListener(this)
        voucherCountView = findViewById(R.id.live_mine_voucher_count)
        voucherIconIv = findViewById(R.id.live_mine_voucher_icon_iv)
        diamondBgLeftIv = findViewById(R.id.live_diamond_bg_left)
        diamondBgRightIv = findViewById(R.id.live_diamond_bg_right)
        diamondLineIv = findViewById(R.id.live_mine_diamond_line)
        chargeSpace = findViewById(R.id.live_charge_space)
        diamondBgFullIv = findViewById(R.id.live_diamond_bg_full)
        FontUtils.setTypefaceFromAsset(voucherCountView, "SyNumberV1.0-Regular.otf")
    }

    private lateinit var functionRecyclerView: RecyclerView

    private fun initFunctionGrid() {
        functionRecyclerView = findViewById(R.id.live_mine_function_grid)
        // Four cells per row; FunctionItemDecoration adds the spacing around each cell.
        functionRecyclerView.layoutManager = GridLayoutManager(context, 4)
        functionRecyclerView.addItemDecoration(FunctionItemDecoration())
        functionAdapter = MineFunctionAdapter(
            onItemClick = { item -> onFunctionItemClick(item) })
        functionRecyclerView.adapter = functionAdapter
    }

    private fun onFunctionItemClick(item: MinePageMenuItem) {
        // Checks the login first and then ensureLoggedIn inside handleMenuItem, so a logged-out
        // tap opens only one login screen.
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(activity)
            return
        }
        handleMenuItem(item)
    }

    private fun handleMenuItem(item: MinePageMenuItem) {
        if (!ensureLoggedIn()) {
            return
        }
        // urlType 2 goes to the scheme router; every other value, including unknown ones, is
        // opened as a web page.
        if (item.urlType == 2) {
            LiveUrlUtils.routeScheme(item.url)
            return
        }
        // openWebUrl does nothing when the host is not MainActivity.
        openWebUrl(item.url)
    }

    /**
     * Scroll distance, in pixels, over which the title fades from transparent to opaque once the
     * status bar height has been passed.
     */
    private val titleAlphaDistance = DensityUtils.dp2px(BaseApplication.mAppInstance, 100f)

    private fun initHistoryList() {
        refreshLayout = findViewById(R.id.live_mine_refresh_layout)
        refreshLayout.setOnRefreshListener { refresh ->

        }
        historyRecyclerView = findViewById(R.id.live_mine_history_rv)
        historyRecyclerView.layoutManager = LinearLayoutManager(context)

        this.historyAdapter = HistoryAdapter(
            onItemClick = { item ->
                onHistoryClick(item)
            },
            onMoreClick = { item ->
                showHistoryDeleteMenu(item)
            }
        )
        historyRecyclerView.adapter = historyAdapter
        // The header decoration is given the adapter itself, so it follows the adapter's current
        // data rather than a copy.
        historyRecyclerView.addItemDecoration(HistoryTimeHeaderDecoration(historyAdapter))
    }


    /**
     * 点击历史列表项（主体信息区域）。当前不跳转。
     */
    private fun onHistoryClick(item: HistoryItemModel) {
    }

    /**
     * 长按历史列表项，弹出「删除」菜单。
     */
    private fun showHistoryDeleteMenu(item: HistoryItemModel) {
        // Builds a bottom sheet titled with the row's title and avatar, holding a single red "删除"
        // item; the numeric arguments are passed to MenuItem exactly as they stand.
        deleteMenuDialog = BottomMenuClickDialogV2.Builder(requireActivity())
            .setShowClose(true)
            .setTitle(item.title)
            .setIconUrl(item.avatarUrl)
            .setItems(
                listOf(
                    BottomMenuClickDialogV2.MenuItem(
                        "删除",
                        ContextCompat.getColor(requireActivity(), R.color.host_color_F54A45),
                        16,
                        R.drawable.live_ic_dynamic_trash,
                        20, 17
                    )
                )
            ).setListener { nop, tag ->
                deleteMenuDialog?.dismiss()
            }
            .build()
        // Safe-call on the field just assigned; it is non-null at this point.
        deleteMenuDialog?.show()
    }

    private fun registerLoginListener() {
        // Paired with removeInfoListener in onDestroy; without that removal the proxy would keep a
        // reference to the destroyed fragment.
        UserInfoManageProxy.getInstance().addInfoListener(this)
    }

    private fun loadHistoryItems() {
        val dataList = buildHistoryItems()
        // Replaces the adapter's contents with the list from buildHistoryItems each time loadData
        // runs.
        historyAdapter.setData(dataList)
    }

    private fun onAppBarOffsetChanged(appBar: AppBarLayout, verticalOffset: Int) {
        Logger.d("MyHomeFragment", "verticalOffset: $verticalOffset")
        // A collapsing app bar reports offsets of zero or less, so the absolute value gives how
        // far it has scrolled.
        val absOffset = abs(verticalOffset)
        // While the scroll stays within the status bar height, the title is forced fully
        // transparent; the check on titleAlpha avoids setting it again on every callback.
        if (absOffset < getStatusBarHeight() && titleAlpha != 0f) {
            titleBgView.alpha = 0f
            titleNameTv.alpha = 0f
            titleAlpha = 0f
            return
        }

        // Example with a 72px status bar and a 300px titleAlphaDistance: offset -222 gives
        // (222-72)/300 = 0.5, while offset -400 gives 328 >= 300 and so 1.
        var alpha = if (absOffset - getStatusBarHeight() >= titleAlphaDistance) {
            1f
        } else {
            (absOffset - getStatusBarHeight()).toFloat() / titleAlphaDistance
        }
        // Equal alpha means nothing to redraw, which also stops the icon and text from being
        // toggled again on each scroll event.
        if (titleAlpha == alpha) {
            return
        }
        titleNameTv.alpha = alpha
        titleBgView.alpha = alpha
        titleAlpha = alpha

        // Only when the title is fully opaque does the compact create-live icon replace the text
        // button; any partial alpha shows the text.
        if (alpha == 1f) {
            ViewUtils.showViews(createLiveIv)
            ViewUtils.hideViews(createLiveTv)
        } else {
            ViewUtils.hideViews(createLiveIv)
            ViewUtils.showViews(createLiveTv)
        }
        Logger.d("MyHomeFragment", "alpha: $alpha")
    }

    private fun getStatusBarHeight(): Int {
        return statusBarHeightPx
    }

    private fun computeStatusBarHeight(): Int {
        return DensityUtils.statusBarHeight(context)
    }

    /**
     * 「点击编辑头像」引导弹窗仅展示一次：
     * 仅在已登录时展示，展示前即持久化标记，之后不再弹出。
     */
    private fun maybeShowEditPhotoGuide() {
        if (!UserInfoManager.isLoggedIn()) {
            return
        }
        // The flag lives in TingDataHelper, so it lasts across launches; a null context skips the
        // guide without setting the flag.
        val context = context ?: return
        val dataHelper = TingDataHelper.getInstance(context)
        if (dataHelper.getBoolean("key_edit_photo_guide_shown")) {
            return
        }
        // Because the flag is written before the popup is posted, a guide that then fails to show
        // (for example because canUpdateUi returns false) is never tried again.
        dataHelper.putBoolean2("key_edit_photo_guide_shown", true)
        // Posting to nameTv defers the popup to a later main-thread pass instead of showing it
        // inside onMyResume.
        nameTv.post { showEditPhotoGuide(context) }
    }

    private fun showEditPhotoGuide(context: Context) {
        // The post can run after the fragment has left the screen, so the UI state is checked
        // again here.
        if (!canUpdateUi()) {
            return
        }
        val existing = editPhotoGuidePopup
        // Returns early when a guide popup is already showing, so repeated resumes never stack
        // popups.
        if (existing != null && existing.isShowing) {
            return
        }
        val inflater = LayoutInflater.from(context)
        val contentView = inflater.inflate(R.layout.live_pop_edit_photo_guide, null, false)
        // Measuring with UNSPECIFIED gives the content's natural height before it is shown, which
        // the y position below needs.
        contentView.measure(
            android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED),
            android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED)
        )
        val popupWindow = PopupWindow(
            contentView,
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        popupWindow.isOutsideTouchable = true
        popupWindow.isTouchable = true
        // Turning off clipping lets the popup be placed at the computed coordinates even when they
        // reach past the screen edges.
        popupWindow.isClippingEnabled = false
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Clearing the field on dismissal lets the isShowing check above pass the next time.
        popupWindow.setOnDismissListener { editPhotoGuidePopup = null }
        contentView.setOnClickListener {
            popupWindow.dismiss()
        }

        val nameTvLocation = IntArray(2)
        nameTv.getLocationOnScreen(nameTvLocation)
        // 弹窗显示在昵称上方 1dp 处
        val height = contentView.measuredHeight
        val x = nameTvLocation[0]
        // Example: nameTv top at 400px, popup 90px tall, 1dp = 3px at 3x, giving y = 400 - 90 - 3
        // = 307, left-aligned with the name.
        val y = nameTvLocation[1] -height- DensityUtils.dp2px(BaseApplication.mAppInstance,  1f)
        popupWindow.showAtLocation(nameTv, android.view.Gravity.NO_GRAVITY, x, y)
        // Recorded only after showAtLocation, so the field stays null if showing throws.
        editPhotoGuidePopup = popupWindow
        Logger.d("MyHomeFragment", "edit photo guide popup shown")
    }

    private fun openWebUrl(url: String?) {
        // The web fragment is pushed through MainActivity; in any other host the menu item does
        // nothing.
        if (activity is MainActivity) {
            (activity as MainActivity).startFragment(
                NativeHybridFragment.newInstance(
                    url,
                    true
                )
            )
        }
    }

    /**
     * tabType selects the opening tab (0 following, 1 fans, as the callers use it); the uid and
     * the third argument are passed through as they are.
     */
    private fun openAttentionList(tabType: Int) {
        startFragment(
            MyAttentionFragmentNew.newInstance(
                UserInfoManager.getUid2(),
                tabType,
                9
            )
        )
    }

    private fun updateDiamondCounts(xiDiamond: XiBeanAndXiDiamond?) {
        // A null bean is shown as zero diamonds and zero vouchers, and the voucher section is then
        // hidden.
        var diamond = if (xiDiamond != null) {
            xiDiamond.xiDiamondAndNobleXiDiamondAmount.toLong()
        } else {
            0L
        }
        var diamondVoucherCount =
                if (xiDiamond != null) xiDiamond.voucherCount else 0L
        // A negative voucher count becomes 10000000 only when the debug group switch is on;
        // otherwise it is formatted as it is and, not being above 0, hides the voucher section.
        if (diamondVoucherCount < 0 && DebugManager.isEnabledInGroup("显示星泉","home")) {
            diamondVoucherCount = 10000000L
        }

        diamondCountView?.setText(diamond.formatThousands())
        voucherCountView?.setText(diamondVoucherCount.formatThousands())
        // Any count above zero, for example 5, switches to the split background with the voucher
        // count, icon and divider showing.
        updateVoucherStyle(diamondVoucherCount > 0)
    }

    @SuppressLint("SetTextI18n")
    private fun updateUserInfo(authUser: LoginInfoModelNew?, loadDiamondInfo: Boolean = true) {
        // Either branch resets the avatar, both name fields and the uid row, so the header always
        // matches the current login state.
        if (UserInfoManager.isLoggedIn()) {
            // The avatar comes from authUser when one is passed; otherwise the stored login info
            // is read through awaitLoginInfo, and the nickname below reads it again.
            val avatarUrl = authUser?.let { pickAvatarUrl(it) }
                ?: UserInfoManager.getCurrentInstance().awaitLoginInfo()?.let { info ->
                    pickAvatarUrl(info)
                }
            ImageManager.getInstance(context).displayImageWithSize(
                avatarIv,
                avatarUrl,
                R.drawable.host_common_default_avatar_pink,
                DensityUtils.dp2px(BaseApplication.mAppInstance, 64f),
                DensityUtils.dp2px(BaseApplication.mAppInstance, 64f)
            )
            val displayName =
                authUser?.nickname ?: UserInfoManager.getCurrentInstance().awaitLoginInfo()?.nickname
            nameTv.text = displayName
            titleNameTv.text = displayName
            uidView.visibility = View.VISIBLE
            // Shows, for example, "ID 12345", taken from authUser when one is passed and from
            // UserInfoManager otherwise.
            uidView.text = "ID ${authUser?.uid ?: UserInfoManager.getUid2()}"
            uidCopyView.visibility = View.VISIBLE
        } else {
            ImageManager.getInstance(context).displayImageWithSize(
                avatarIv,
                "",
                R.drawable.host_common_default_avatar_pink,
                DensityUtils.dp2px(BaseApplication.mAppInstance, 64f),
                DensityUtils.dp2px(BaseApplication.mAppInstance, 64f)
            )
            // Logged out, both the header name and the collapsed title show the login prompt, and
            // the uid row and copy button are hidden.
            nameTv.text = "立即登录"
            titleNameTv.text = "立即登录"
            uidView.visibility = View.GONE
            uidCopyView.visibility = View.GONE
        }
        // loadData passes false here because the balance request is made in onMyResume.
        if (loadDiamondInfo) {
            requestDiamondInfo()
        }
    }

    /**
     * Results arrive through the observers registered in observeViewModel, not as a return value.
     */
    private fun reloadPageData() {
        pageViewModel.loadMinePage()
    }

    private fun updateVoucherStyle(hasVoucher: Boolean) {
        // The voucher layout uses the split background with left and right parts and puts a 20dp
        // left margin on chargeSpace; the diamond-only layout uses the full background with no
        // margin.
        if (hasVoucher) {
            diamondBgFullIv?.setBackgroundResource(R.drawable.live_mine_diamond_bg_purepe)
            val currentLayoutParams = chargeSpace?.layoutParams
            val layoutParams = if (currentLayoutParams is ConstraintLayout.LayoutParams) {
                currentLayoutParams
            } else {
                null
            }
            // The margin is changed only when chargeSpace is in a ConstraintLayout, and a missing
            // chargeSpace leaves the layout alone.
            layoutParams?.leftMargin =
                DensityUtils.dp2px(BaseApplication.mAppInstance, 20f)
            ViewVisibility.show(diamondBgLeftIv)
            diamondBgLeftIv?.setBackgroundResource(R.drawable.live_home_diamond_left_part)
            ViewVisibility.show(diamondBgRightIv)
            diamondBgRightIv?.setBackgroundResource(R.drawable.live_home_diamond_bg_right_part)
            ViewVisibility.show(voucherCountView)
            ViewVisibility.show(voucherIconIv)
            ViewVisibility.show(diamondLineIv)
        } else {
            // Hides all five voucher-related views so the diamond count stands alone.
            diamondBgFullIv?.setBackgroundResource(R.drawable.live_mine_diamond_bg)
            val currentLayoutParams = chargeSpace?.layoutParams
            val layoutParams = if (currentLayoutParams is ConstraintLayout.LayoutParams) {
                currentLayoutParams
            } else {
                null
            }
            layoutParams?.leftMargin =
                DensityUtils.dp2px(BaseApplication.mAppInstance, 0f)
            ViewVisibility.hide(diamondBgLeftIv)
            ViewVisibility.hide(diamondBgRightIv)
            ViewVisibility.hide(voucherCountView)
            ViewVisibility.hide(voucherIconIv)
            ViewVisibility.hide(diamondLineIv)
        }
    }

    private fun requestDiamondInfo() {
        pageViewModel.loadXiBeanAmount()
    }

    /**
     * authUser is passed straight through, so the header uses the new login info at once, and
     * updateUserInfo's default also requests the balances.
     */
    override fun onLogin(authUser: LoginInfoModelNew?) {
        updateUserInfo(authUser)
        reloadPageData()
    }

    /**
     * No new user object is given, so the header re-reads the current login from UserInfoManager.
     */
    override fun onAccountSwitch(olderUser: LoginInfoModelNew?) {
        updateUserInfo(authUser = null)
        reloadPageData()
    }

    override fun onDestroy() {
        // Removes both listeners added in initUi and onCreate, so neither manager calls back into
        // a destroyed fragment.
        UserInfoManageProxy.getInstance().removeInfoListener(this)
        AnchorFollowManage.getInstance().removeListener(this)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, before initUi, so a follow callback arriving before the views
        // exist would reach reloadPageData before pageViewModel is assigned.
        AnchorFollowManage.getInstance().addListener(this)
    }

    override fun onMyResume() {
        super.onMyResume()
        // The balances are requested on every resume, so they reflect a recharge made on another
        // page.
        requestDiamondInfo()
        // Attached only while the page is resumed; onPause removes the same listener instance.
        appbarLayout.addOnOffsetChangedListener(offsetChangedListener)
        maybeShowEditPhotoGuide()
    }

    override fun onPause() {
        super.onPause()
        com.obratec.ting.android.xmutil.Logger.d("MyHomeFragment", "onPause")
        // The same stored listener object is passed, so the remove matches the add made in
        // onMyResume.
        appbarLayout.removeOnOffsetChangedListener(offsetChangedListener)
    }

    /**
     * A follow change of any uid, in either direction, reloads the whole page so the following and
     * fans counts update.
     */
    override fun onFollowChanged(uid: Long, follow: Boolean) {
        reloadPageData()
    }

    /**
     * Gives every grid cell the same offsets, 3dp on each side, 15dp above and none below, so
     * neighbouring cells end up 6dp apart horizontally.
     */
    class FunctionItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            itemPosition: Int,
            parent: RecyclerView
        ) {
            super.getItemOffsets(outRect, itemPosition, parent)
            // Overrides the position-based form of getItemOffsets; the offsets do not depend on
            // itemPosition.
            outRect.set(
                DensityUtils.dp2px(BaseApplication.mAppInstance, 3f),
                DensityUtils.dp2px(BaseApplication.mAppInstance, 15f),
                DensityUtils.dp2px(BaseApplication.mAppInstance, 3f),
                DensityUtils.dp2px(BaseApplication.mAppInstance, 0f)
            )
        }
    }

    /**
     * Held as a single instance so that removeOnOffsetChangedListener in onPause removes the exact
     * listener added in onMyResume.
     */
    private val offsetChangedListener = AppBarLayout.OnOffsetChangedListener { appBar, verticalOffset ->
        onAppBarOffsetChanged(appBar, verticalOffset)
    }

    companion object {
    }

}
