/*
 * Bottom-anchored dialog fragment that shows three grids of room menu items: mode functions,
 * interaction entries and a 1v1 group. Taps go either to a host-supplied MoreClickListener or to
 * network requests. The host sets the room fields and listeners, then calls updateData, which
 * stores the menu data before setUserInfo rebuilds the function and interaction lists from it and
 * refreshes the adapters. After the activity is created, loadData checks whether the user may use
 * 1v1 and, if so, fetches the switch state and fills the 1v1 group. Clicks are debounced and
 * require login, and mode switches pass a PK-limit check before the listener is called.
 */
package com.obratec.ting.android.live.hall.view.dialog

import login.UserInfoManager
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import callback.ResultCallback
import com.obratec.ting.android.framework.adapter.HolderAdapter
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.HostColorIds
import com.obratec.ting.android.host.StyleIds
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment
import com.obratec.ting.android.host.util.common.CommonUtils
import com.obratec.ting.android.live.biz.mode.data.EntUserInfoModel
import com.obratec.ting.android.live.common.lib.entity.PanelMenuItem
import com.obratec.ting.android.live.common.lib.entity.RoomMenuData
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.common.view.dialog.LiveSimpleNotifyDialog
import com.obratec.ting.android.live.hall.R
import com.obratec.ting.android.live.hall.data.CommonRequestForLiveEnt
import com.obratec.ting.android.live.hall.entity.LiveEntMenuData
import com.obratec.ting.android.live.hall.entity.PlayConfigModel
import com.obratec.ting.android.live.hall.entity.pk.PKLimitNotify
import com.obratec.ting.android.zalvidor.ZalviDorManager
import app.stats2.ClickDebouncer
import app.stats2.ScreenUtil
import app.stats2.ToastUtil
import app.liveurl.LiveRequestApi
import app.resources7.LiveDrawableIds
import app.resources7.LiveViewIds
import app.storage2.MmkvUtil
import text.StringUtils
import live.track.LiveEntryTrack

/**
 * 互动工具面板（点位集合）
 */
class EntInteractiveGameDialog : BaseDialogFragment<EntInteractiveGameDialog>() {
    /**
     * Root view inflated in onCreateView; the visibility helpers dereference it with !!, so they
     * expect the view to exist.
     */
    private var containerView: View? = null

    /**
     * Grids for the three sections; null until onCreateView runs.
     */
    private var functionGv: GridView? = null
    private var interactionGv: GridView? = null
    private var oneToOneGv: GridView? = null

    /**
     * One adapter per grid; updateData skips any adapter that is still null, so data set before
     * the view exists only reaches the screen through the lists passed at construction.
     */
    private var functionAdapter: EntInteractiveDialogAdapter? = null
    private var interactionAdapter: EntInteractiveDialogAdapter? = null
    private var oneToOneAdapter: EntInteractiveDialogAdapter? = null


    /**
     * 角色类型，1 为主播
     */
    private var roleType: Int = -1000

    /**
     * 财富等级
     */
    private var wealthGrade: Int = 0

    /**
     * Backing lists for the three grids. reloadMenuItems rebuilds the first two; only
     * refreshOneToOneSection rebuilds the 1v1 list.
     */
    private val functionItems: MutableList<PanelMenuItem> = mutableListOf()
    private val interactionItems: MutableList<PanelMenuItem> = mutableListOf()
    private val oneToOneItems: MutableList<PanelMenuItem> = mutableListOf()

    /**
     * Receives every action the panel cannot perform itself; all calls use ?., so a missing
     * listener drops the action without error.
     */
    private var moreClickListener: MoreClickListener? = null
    /**
     * Notified after a red point is cleared on the server and the lists have been rebuilt.
     */
    private var notifyListener: NotifyListener? = null

    private var blurDrawable: Drawable? = null
    /**
     * Menu payload from the host; both list loaders read it, and removeInteractionRedPoint edits
     * it in place.
     */
    private var liveEntMenuData: LiveEntMenuData? = null
    /**
     * Last value passed to setUserInfo; loadData reads its streamRoleType, and
     * removeInteractionRedPoint does nothing while it is null.
     */
    private var userInfo: EntUserInfoModel? = null

    /**
     * 1v1 开关
     */
    private var oneToOneOpen: Boolean = false

    /**
     * 直播品类，埋点上报用
     */
    private var categoryId: Int = 0

    /**
     * 流角色
     */
    private var streamRoleType: Int = -1001

    /**
     * 当前直播间模式，5、6 为 PK 中
     */
    private var entMode: Int = 0

    /**
     * 麦位类型
     */
    private var micType: Int = 0
    /**
     * Used in onCreateDialog as an explicit window height when positive; otherwise the window
     * wraps its content.
     */
    private var dialogHeight: Int = 0
    /**
     * Used only to show the PK notice dialog in checkPkLimitThen.
     */
    private var hostContext: Context? = null
    private var hostFragmentManager: androidx.fragment.app.FragmentManager? = null

    /**
     * 直播间Id
     */
    private var roomId: Long = 0

    /**
     * 直播间房主Id
     */
    private var hostUid: Long = 0

    /**
     * 直播间类型
     */
    private var liveType: Int = 0


    /**
     * 刷新玩法菜单
     */
    private fun reloadMenuItems() {
        // Only these two lists are cleared; the 1v1 list keeps its items across reloads.
        functionItems.clear()
        interactionItems.clear()

        // Both loaders read liveEntMenuData, so setMenuData must run before this.
        loadFunctionItems()
        loadInteractionItems()
    }

    private fun loadFunctionItems() {
        // Function items are offered only when streamRoleType is 2; setUserInfo(null) sets it to
        // -1, which hides the whole section.
        if (this.streamRoleType != 2) {
            return
        }
        if (liveEntMenuData == null || liveEntMenuData!!.interactiveGameList == null) {
            return
        }

        val games = liveEntMenuData!!.interactiveGameList
        games?.let {
            for (gameInfo in it) {
                val item = PanelMenuItem()
                item.covertModel(gameInfo)
                // Each game passes through prefixCloseLabel so the entry for the currently active
                // mode reads as a close action.
                functionItems.add(prefixCloseLabel(item))
            }
        }
    }

    private fun loadInteractionItems() {
        // A null at any level of the chain leaves the interaction list empty.
        if (liveEntMenuData?.menuData?.roomMenuList == null) {
            return
        }
        val interactionMenus = liveEntMenuData!!.menuData.roomMenuList.interactionMenus ?: return
        for (categoryMenu in interactionMenus) {
            if (CommonUtils.isCollectionEmpty(categoryMenu.menuList)) {
                continue
            }
            // Only the category with id 3 contributes, and menu lists that are empty are skipped
            // before this check.
            if (categoryMenu.categoryId == 3L) { // 根据品类获取菜单
                for (menuItemModel in categoryMenu.menuList) {
                    val item = PanelMenuItem()
                    item.covertModel(menuItemModel)
                    interactionItems.add(item)
                }
            }
        }
    }

    /**
     * 前置关闭标签
     */
    private fun prefixCloseLabel(actionItem: PanelMenuItem): PanelMenuItem {
        // The id-to-mode pairing mirrors handleItemClick: id 1 is active in mode 3, id 2 in mode
        // 4, id 3 in mode 2. Example: id 2 named "X" with entMode 4 becomes "关闭X", and tapping it
        // calls closeCurrentMode instead of a switch.
        when (actionItem.id) {
            1 -> if (entMode == 3) {
                actionItem.name = "关闭" + actionItem.name
            }

            2 -> if (entMode == 4) {
                actionItem.name = "关闭" + actionItem.name
            }

            3 -> if (entMode == 2) {
                actionItem.name = "关闭" + actionItem.name
            }
        }
        return actionItem
    }


    /**
     * The three grid listeners are identical; each reads the tapped item from its own grid's
     * adapter and delegates to handleItemClick.
     */
    private val itemClickListener =
        AdapterView.OnItemClickListener { parent, view, position, id ->
            val item = (parent.adapter as EntInteractiveDialogAdapter).getItem(position) as PanelMenuItem
            handleItemClick(view, item)
        }

    private val interactionListener =
        AdapterView.OnItemClickListener { parent, view, position, id ->
            val item = (parent.adapter as EntInteractiveDialogAdapter).getItem(position) as PanelMenuItem
            handleItemClick(view, item)
        }

    private val oneToOneListener =
        AdapterView.OnItemClickListener { parent, view, position, id ->
            val item = (parent.adapter as EntInteractiveDialogAdapter).getItem(position) as PanelMenuItem
            handleItemClick(view, item)
        }

    private fun handleItemClick(view: View, item: PanelMenuItem) {
        // Repeated taps rejected by the debouncer do nothing at all.
        if (ClickDebouncer.getInstance().onClick(view)) {
            val itemDrawableId = item.drawableId
            // The panel is asked to stay open only for the 1v1 switch item, whose icon updates in
            // place; every other tap asks it to dismiss. This runs before the login check, so it
            // applies even when login is prompted.
            moreClickListener?.setDismissPanel(
                !(itemDrawableId == LiveDrawableIds.live_btn_1v1_open_status || itemDrawableId == LiveDrawableIds.live_btn_1v1_close_status)
            )

            // check login state
            if (!UserInfoManager.isLoggedIn()) {
                // When the user is not logged in, login opens and the method stops; no tracking or
                // action happens.
                UserInfoManager.loginWithDefault(getContext())
                return
            }

            // Items with an icon URL come from the server menu data. Items without one are the
            // locally built 1v1 entries and the theme entry, handled in the else branch.
            if (!TextUtils.isEmpty(item.drawableUrl)) {
                // Checked in order: code 1 only shows its click text, clickType 1 and 2 open the
                // URL in two different ways, and anything else is treated as a mode item by id.
                if (item.code == 1) {
                    trackInteractionClick(item)
                    ToastUtil.showToast(item.clickDesc)
                } else if (item.clickType == 1) {
                    trackInteractionClick(item)
                    moreClickListener?.openUrl(item.clickUrl)
                } else if (item.clickType == 2) {
                    trackInteractionClick(item)
                    moreClickListener?.openSecondaryUrl(item.clickUrl)
                } else {
                    trackItemClick(item)
                    when (item.id) {
                        1 -> when {
                            entMode == 3 -> moreClickListener?.closeCurrentMode()
                            // While a PK is running, every mode switch is refused, and the user
                            // must end the PK first.
                            entMode == 5 || entMode == 6 -> ToastUtil.showFailToast("请先关闭当前的PK，才能切换模式")
                            else -> moreClickListener?.switchModeFirst(item.name)
                        }

                        2 -> when {
                            entMode == 4 -> moreClickListener?.closeCurrentMode()
                            entMode == 5 || entMode == 6 -> ToastUtil.showFailToast("请先关闭当前的PK，才能切换模式")
                            else -> checkPkLimitThen(1) {
                                moreClickListener?.switchModeSecond(item.name)
                            }
                        }

                        3 -> when {
                            entMode == 2 -> moreClickListener?.closeCurrentMode()
                            entMode == 5 || entMode == 6 -> ToastUtil.showFailToast("请先关闭当前的PK，才能切换模式")
                            else -> moreClickListener?.switchModeThird(item.name)
                        }

                        4 -> when {
                            // From mode 0 the fourth item starts its mode; from other non-PK modes
                            // it switches to it. Both paths check PK limit type 2.
                            entMode == 0 -> checkPkLimitThen(2) {
                                moreClickListener?.startModeFourth(item.name)
                            }
                            entMode == 5 || entMode == 6 -> ToastUtil.showFailToast("当前正在进行PK中")
                            else -> checkPkLimitThen(2) {
                                moreClickListener?.switchModeFourth(item.name)
                            }
                        }
                    }
                }

                // 取消气泡
                if (item.showRedPoint) {
                    // The id is captured before the async call so the callback clears the same
                    // item.
                    val pointItemId = item.id
                    // Clears the red point on the server. On success, the local flag is cleared,
                    // the lists are rebuilt through updateData with the current data, and the host
                    // is told to refresh. Errors are ignored, so the point stays visible.
                    LiveRequestApi.postMenuOperation(5, pointItemId.toLong(), object :
                        ResultCallback<Boolean> {
                        override fun onSuccess(result: Boolean?) {
                            removeInteractionRedPoint(pointItemId)
                            updateData(liveEntMenuData, userInfo)
                            notifyListener?.onRefresh()
                        }

                        override fun onError(code: Int, message: String) {}
                    })
                }
            } else {
                // 特殊文案或events
                if (!StringUtils.isBlank(item.name) && item.name == "主题") {
                    // Marks the theme point as seen in the default key-value store before
                    // notifying the host and tracking the click.
                    MmkvUtil.getDefaultStore()
                        .putBoolean("LIVE_KEY_SHOW_PGC_THEME_POINT_ATTENTION", true)

                    moreClickListener?.onThemePointRead()

                    // 埋点
                    LiveEntryTrack.trackThemeClick()
                }

                if (item.drawableId == LiveDrawableIds.live_btn_1v1_edit) { // 角色卡设置
                    moreClickListener?.openRoleCardEdit()
                } else if (item.drawableId == LiveDrawableIds.live_btn_1v1_open_status
                    || item.drawableId == LiveDrawableIds.live_btn_1v1_close_status
                ) { // 开/关1v1
                    // The request asks for the opposite of the current state.
                    val newOpen = !oneToOneOpen
                    CommonRequestForLiveEnt.set1v1OpenStatus(
                        newOpen,
                        object : ResultCallback<Pair<Boolean, String>> {
                            override fun onSuccess(data: Pair<Boolean, String>?) {
                                if (data?.first == true) {
                                    // Flips the stored value rather than assigning newOpen, so
                                    // each successful response toggles it once. The item icon, the
                                    // grid and the host are then updated to match.
                                    oneToOneOpen = !oneToOneOpen
                                    item.drawableId =
                                        if (oneToOneOpen) LiveDrawableIds.live_btn_1v1_open_status else LiveDrawableIds.live_btn_1v1_close_status
                                    oneToOneAdapter?.notifyDataSetChanged()
                                    moreClickListener?.setOneToOneOpen(oneToOneOpen)
                                } else {
                                    // A false result shows the server message, or a generic error
                                    // text when none is given.
                                    val msg = data?.second ?: "系统错误"
                                    ToastUtil.showFailToast(msg)
                                }
                            }

                            override fun onError(code: Int, message: String?) {
                                ToastUtil.showFailToast(message ?: "系统错误")
                            }
                        })
                }
            }
        }
    }

    /**
     * 检查 PK 限制并执行后续操作
     * @param pkType PK 类型
     * @param onSuccess 成功回调（执行实际操作）
     */
    private fun checkPkLimitThen(pkType: Int, onSuccess: Runnable) {
        // 如果没有房间ID，直接执行操作
        if (roomId <= 0) {
            // Without a positive room id, no query is made and the action runs at once.
            onSuccess.run()
            return
        }
        CommonRequestForLiveEnt.queryPKLimitNotify(
            roomId,
            pkType,
            object : ResultCallback<PKLimitNotify> {
                override fun onSuccess(notify: PKLimitNotify?) {
                    val fm = hostFragmentManager
                    val ctx = hostContext
                    // When a notice is needed and host components are set, the action runs only
                    // from the notice dialog's callback; when no notice is needed, it runs
                    // directly.
                    if (notify != null && ctx != null && fm != null) {
                        if (notify.isNeedNotify) {
                            LiveSimpleNotifyDialog.create(
                                ctx,
                                fm,
                                "提示",
                                msg = notify.pop
                            ) { onSuccess.run() }
                        } else {
                            onSuccess.run()
                        }
                    } else {
                        // A missing response or missing host components still run the action,
                        // after a debug toast.
                        ToastUtil.showDebug("PK 限制提醒失败: 接口数据 ${notify != null} 上下文为空")
                        // 容错处理：仍执行操作
                        onSuccess.run()
                    }
                }

                override fun onError(code: Int, message: String?) {
                    // API 调用失败，执行容错
                    ToastUtil.showDebug("PK 限制查询失败: $message")
                    // A failed query also runs the action, so a query error does not block the
                    // switch.
                    onSuccess.run()
                }
            })
    }

    /**
     * 取消互动 item 的未读标志
     */
    private fun removeInteractionRedPoint(menuId: Int) {
        // Returns without change while no user info is held, even if menu data exists.
        if (userInfo == null) {
            return
        }
        val groupItem = liveEntMenuData?.menuData?.roomMenuList ?: return
        val categoryMenuList = groupItem.interactionMenus
        if (CommonUtils.isCollectionEmpty(categoryMenuList)) {
            return
        }
        for (categoryMenu in categoryMenuList) {
            // Searches only category 3, the same category loadInteractionItems reads.
            if (categoryMenu.categoryId == 3L) {
                val menuItem =
                    categoryMenu.menuList.find { it.id == menuId.toLong() }
                if (menuItem != null) {
                    // Clears the flag, decrements the group counter and stops at the first match,
                    // so one call lowers the count by at most one. Example: a count of 3 with the
                    // id found becomes 2; with no match it stays 3.
                    menuItem.redPoint = false
                    groupItem.interactionMenusRedPointCount--
                    return
                }
            }
        }
    }

    /**
     * 主界面
     * @return
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated without a parent; onCreateDialog sets the window size and position.
        containerView =
            inflater.inflate(R.layout.live_layout_ent_interactive_game_dialog, null)

        functionGv = containerView!!.findViewById<GridView>(LiveViewIds.live_gv_function)
        interactionGv = containerView!!.findViewById<GridView>(LiveViewIds.live_gv_interaction)

        // The adapters are built over the current lists, so items that setUserInfo loaded before
        // the view existed show on first display.
        functionAdapter = EntInteractiveDialogAdapter(context, functionItems)
        functionGv!!.setAdapter(functionAdapter)
        // shouldShowRedPoint returns true, so both server sections can show red points; the 1v1
        // adapter has them turned off.
        functionAdapter!!.setShowRedPoint(shouldShowRedPoint())
        this.functionGv!!.onItemClickListener = itemClickListener


        interactionAdapter = EntInteractiveDialogAdapter(context, interactionItems)
        interactionGv!!.setAdapter(interactionAdapter)
        interactionAdapter!!.setShowRedPoint(shouldShowRedPoint())
        interactionGv!!.onItemClickListener = interactionListener

        // 1v1
        oneToOneGv = containerView!!.findViewById<GridView>(LiveViewIds.live_gv_1v1)
        // The 1v1 list is normally empty here, and loadData fills it after the activity is
        // created.
        oneToOneAdapter = EntInteractiveDialogAdapter(context, oneToOneItems)
        oneToOneAdapter!!.setShowRedPoint(false)
        oneToOneGv!!.setAdapter(oneToOneAdapter)
        oneToOneGv!!.onItemClickListener = oneToOneListener

        // Hides empty sections before the first layout.
        updateSectionVisibility()
        return containerView
    }

    /**
     * 设置各分组是否显示
     */
    private fun updateSectionVisibility() {
        // Each section's grid and title are shown or hidden together, depending on whether its
        // list has items.
        if (functionItems.size > 0) {
            functionGv!!.setVisibility(View.VISIBLE)

            containerView!!.findViewById<View>(LiveViewIds.live_tv_function).setVisibility(View.VISIBLE)
        } else {
            functionGv!!.setVisibility(View.GONE)
            containerView!!.findViewById<View>(LiveViewIds.live_tv_function).setVisibility(View.GONE)
        }

        if (interactionItems.size > 0) {
            interactionGv!!.setVisibility(View.VISIBLE)
            containerView!!.findViewById<View>(LiveViewIds.live_tv_interaction).setVisibility(View.VISIBLE)
        } else {
            interactionGv!!.setVisibility(View.GONE)
            containerView!!.findViewById<View>(LiveViewIds.live_tv_interaction).setVisibility(View.GONE)
        }

        // The divider between the function and interaction sections appears only when both have
        // items.
        if (functionItems.size > 0 && interactionItems.size > 0) {
            containerView!!.findViewById<View>(LiveViewIds.live_line).setVisibility(View.VISIBLE)
        } else {
            containerView!!.findViewById<View>(LiveViewIds.live_line).setVisibility(View.GONE)
        }

        // 1v1
        ViewUtils.setViewsVisibleOrGone(
            oneToOneItems.isNotEmpty(), oneToOneGv!!,
            containerView!!.findViewById<View>(LiveViewIds.live_tv_1v1),
            containerView!!.findViewById<View>(LiveViewIds.live_line2)
        )
    }

    /**
     * Returns true unconditionally; the adapters combine it with each item's own flag.
     */
    protected fun shouldShowRedPoint(): Boolean {
        return true
    }

    /**
     * Grid adapter that renders each PanelMenuItem as an icon, a title and an optional red point.
     */
    class EntInteractiveDialogAdapter(context: Context?, itemKeyList: List<PanelMenuItem>?) :
        HolderAdapter<PanelMenuItem>(context, itemKeyList) {
        /**
         * Panel-wide switch; a red point shows only when this flag and the item's flag are both
         * true.
         */
        private var showRedPoint = true

        /**
         * Taps are handled by the grid's OnItemClickListener, not here.
         */
        override fun onItemClick3(
            view: View,
            item: PanelMenuItem,
            position: Int,
            holder: HolderAdapter.ViewHolder,
        ) {
            // do nothing
        }

        override fun bindView(holder: HolderAdapter.ViewHolder, item: PanelMenuItem, position: Int) {
            // Holders of any other type are left unbound.
            if (holder !is ViewHolder) {
                return
            }
            val viewHolder = holder as ViewHolder
            // A remote icon URL takes precedence over the local drawable resource.
            if (!TextUtils.isEmpty(item.drawableUrl)) {
                ImageManager.getInstance(context)
                    .displayImageDefault(viewHolder.iconView, item.drawableUrl, -1)
            } else {
                viewHolder.iconView.setImageResource(item.drawableId)
            }

            viewHolder.titleView.setText(item.name)
            // A text color of 0 means unset and falls back to a translucent white.
            if (item.mTextColor != 0) {
                viewHolder.titleView.setTextColor(item.mTextColor)
            } else {
                viewHolder.titleView.setTextColor(Color.parseColor("#59ffffff"))
            }

            ViewUtils.setViewsVisibleOrGone(
                item.showRedPoint && this.showRedPoint,
                viewHolder.redPointView
            )
        }

        override fun getLayoutId2(): Int {
            return com.obratec.ting.android.live.common.R.layout.livecomm_layout_chat_bottom_bar_anchor_more_item
        }

        override fun createViewHolder(convertView: View): HolderAdapter.ViewHolder {
            return ViewHolder(convertView)
        }

        /**
         * Caches the three views that bindView fills.
         */
        class ViewHolder(convertView: View) : HolderAdapter.ViewHolder() {
            val iconView: ImageView
            val titleView: TextView
            val redPointView: View

            init {
                titleView = convertView.findViewById<TextView>(LiveViewIds.live_tv_more_action_title)
                iconView = convertView.findViewById<ImageView>(LiveViewIds.live_iv_more_action_img)
                redPointView = convertView.findViewById<View>(LiveViewIds.live_red_point)
            }
        }

        /**
         * Takes effect on the next bind, so visible items change only after the adapter is
         * refreshed.
         */
        fun setShowRedPoint(show: Boolean) {
            this.showRedPoint = show
        }
    }

    /**
     * 外部刷新调用
     * @param moreMenuModel
     */
    fun updateData(
        moreMenuModel: LiveEntMenuData?,
        userInfoModel: EntUserInfoModel?,
    ) {
        // The menu data must be stored before setUserInfo, because setUserInfo rebuilds both lists
        // from it.
        setMenuData(moreMenuModel)
        setUserInfo(userInfoModel)
        // Adapters are null until onCreateView; calls made before that only update the lists.
        functionAdapter?.let {
            it.setData(functionItems)
            it.notifyDataSetChanged()
        }
        interactionAdapter?.let {
            it.setData(interactionItems)
            it.notifyDataSetChanged()
        }
        oneToOneAdapter?.let {
            it.setData(oneToOneItems)
            it.notifyDataSetChanged()
        }
    }

    fun setBlurDrawable(blurDrawable: Drawable?) {
        this.blurDrawable = blurDrawable
    }

    /**
     * Does not rebuild the lists, so close labels follow a new mode only after the next
     * setUserInfo or updateData.
     */
    fun setEntMode(entMode: Int) {
        this.entMode = entMode
    }

    fun setHostUid(hostUid: Long) {
        this.hostUid = hostUid
    }

    fun setLiveType(liveType: Int) {
        this.liveType = liveType
    }

    fun setMicType(micType: Int) {
        this.micType = micType
    }

    fun setMenuData(moreMenuData: LiveEntMenuData?) {
        this.liveEntMenuData = moreMenuData
    }

    fun setMoreClickListener(moreClickListener: MoreClickListener?) {
        this.moreClickListener = moreClickListener
    }

    fun setNotifyListener(notifyListener: NotifyListener?) {
        this.notifyListener = notifyListener
    }

    /**
     * A value of 0 or less makes checkPkLimitThen skip the PK-limit query.
     */
    fun setRoomId(roomId: Long) {
        this.roomId = roomId
    }

    /**
     * 加载1v1开关状态
     */
    protected fun loadData() {
        // Only users whose stored info has streamRoleType 0 or 1 get the 1v1 group; for all others
        // the section stays hidden.
        if (userInfo != null && (userInfo!!.streamRoleType == 0 || userInfo!!.streamRoleType == 1)) {
            // 权限校验
            CommonRequestForLiveEnt.query1v1Permission(object :
                ResultCallback<Pair<Boolean, String>> {
                override fun onSuccess(data: Pair<Boolean, String>?) {
                    // Without permission, or on error, the status is never queried and the 1v1
                    // list stays empty.
                    if (data?.first == true) { // 具有权限查询 1v1 开关状态
                        queryOneToOneStatus()
                    }
                }

                override fun onError(code: Int, message: String?) {}
            })
        }
    }

    /**
     * 查询1v1开关状态
     */
    private fun queryOneToOneStatus() {
        CommonRequestForLiveEnt.query1v1OpenStatus(object :
            ResultCallback<PlayConfigModel?> {
            override fun onSuccess(data: PlayConfigModel?) {
                // Null data is read as switched off.
                oneToOneOpen = data?.oneToOneEnabled ?: false
                refreshOneToOneSection()
            }

            override fun onError(code: Int, message: String?) {
                ToastUtil.showFailToast(message)
                // 查询失败默认置 1v1 为关闭状态
                oneToOneOpen = false
                refreshOneToOneSection()
            }
        })
    }

    /**
     * 刷新 1v1 分组
     */
    private fun refreshOneToOneSection() {
        // Rebuilds the group from oneToOneOpen. Because addOneToOneItems always adds two items,
        // the section becomes visible after any answer. It dereferences the views with !!, so it
        // expects the view to exist.
        oneToOneItems.clear()
        addOneToOneItems()

        ViewUtils.setViewsVisibleOrGone(
            oneToOneItems.isNotEmpty(), oneToOneGv!!,
            containerView!!.findViewById<View>(LiveViewIds.live_tv_1v1),
            containerView!!.findViewById<View>(LiveViewIds.live_line2)
        )
    }

    /**
     * 添加 1v1 菜单项
     */
    private fun addOneToOneItems() {
        // 维护角色卡
        oneToOneItems.add(PanelMenuItem("维护角色卡", LiveDrawableIds.live_btn_1v1_edit))
        // 开/关1v1
        if (oneToOneOpen) {
            // The toggle's drawable encodes the current state, and handleItemClick recognizes the
            // toggle by these two drawables.
            oneToOneItems.add(PanelMenuItem("开/关1v1", LiveDrawableIds.live_btn_1v1_open_status))
        } else {
            oneToOneItems.add(PanelMenuItem("开/关1v1", LiveDrawableIds.live_btn_1v1_close_status))
        }
    }

    /**
     * Read only as the category field of the exposure trace in onCreateDialog.
     */
    fun setCategoryId(mode: Int) {
        this.categoryId = mode
    }

    /**
     * 宿主上下文（回调/二级弹窗使用）
     */
    fun setHostComponents(
        context: Context?,
        childFragmentManager: androidx.fragment.app.FragmentManager?,
    ) {
        // Without these, checkPkLimitThen cannot show the PK notice and runs the action directly.
        this.hostContext = context
        this.hostFragmentManager = childFragmentManager
    }


    /**
     * 设置数据
     */
    fun setUserInfo(userInfoModel: EntUserInfoModel?) {
        this.userInfo = userInfoModel
        if (userInfoModel != null) {
            // A missing wealth grade counts as 0.
            this.wealthGrade = userInfoModel.wealthGrade?.grade ?: 0
            this.roleType = userInfoModel.roleType
            this.streamRoleType =
                userInfoModel.streamRoleType
        } else {
            this.wealthGrade = 0
            // With no user, roleType 9 and streamRoleType -1 apply, and the second value hides the
            // function section.
            this.roleType = 9
            this.streamRoleType = -1
        }
        
        // Rebuilds the function and interaction lists without notifying the adapters; updateData
        // does the notifying.
        reloadMenuItems()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Tapping outside the panel dismisses it.
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window
        if (window != null) {
            // Bottom-anchored, transparent window with no padding and no dim behind it.
            window.setGravity(Gravity.BOTTOM)
            window.decorView.setPadding(0, 0, 0, 0)
            window.setBackgroundDrawableResource(HostColorIds.host_transparent)

            val params = window.attributes
            // The width comes from ScreenUtil.getTabletMinSize for the current activity.
            params.width = ScreenUtil.getTabletMinSize(activity)
            params.height = if (this.dialogHeight > 0) dialogHeight else ViewGroup.LayoutParams.WRAP_CONTENT
            params.alpha = 1.0f
            params.dimAmount = 0.0f
            window.setAttributes(params)
            window.setWindowAnimations(StyleIds.host_dialog_push_in_out)
        }

        //region track 0 终端展示-互动工具面板
        this.setCancelable(true)
        // Exposure trace for the panel, built from the room fields at dialog creation. The setters
        // for room, type, category and host must therefore run before the dialog is shown.
        // isLiveAnchor is true when roleType is 1.
        ZalviDorManager.TraceBuilder()
            .setMetaId(21011)
            .setServiceId("dialogView")
            .put("currPage","live")
            .put("liveId","0")
            .put("roomId", roomId.toString())
            .put("liveRoomType", liveType.toString())
            .put("liveCategoryId", categoryId.toString())
            .put("anchorId", hostUid.toString())
            .put("isLiveAnchor", (roleType == 1).toString())
            .createTrace()
        //endregion
        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Starts the 1v1 permission and status queries once the view hierarchy exists.
        loadData()
    }

    /**
     * Host actions the panel delegates; the switch and start methods receive the tapped item's
     * label.
     */
    interface MoreClickListener {
        fun onThemePointRead()

        fun openUrl(url: String?)

        fun switchModeFirst(modeName: String)

        fun switchModeSecond(modeName: String)

        fun switchModeThird(modeName: String)

        fun switchModeFourth(modeName: String)

        fun startModeFourth(modeName: String)

        fun closeCurrentMode()

        fun openRoleCardEdit()

        fun setOneToOneOpen(isOpen: Boolean)

        fun openSecondaryUrl(url: String?)

        fun setDismissPanel(dismiss: Boolean)
    }

    interface NotifyListener {
        fun onRefresh()
    }

    companion object


    /**
     * track 0 选择功能点位
     * @param panelMenuItem
     */
    private fun trackItemClick(panelMenuItem: PanelMenuItem?) {
        // Sends the same click event as trackInteractionClick but with the module name "玩法", used
        // for mode items; items with an empty name are not tracked.
        panelMenuItem?.let {
            if (TextUtils.isEmpty(it.name)) {
                return@let
            }
            ZalviDorManager.TraceBuilder()
                .click(43965)
                .put("currPage","pgcRoom")
                .put("roomId", roomId.toString())
                .put("liveId","0")
                .put("liveRoomType", liveType.toString())
                .put("Item", it.name)
                .put("moduleName","玩法")
                .createTrace()
        }
    }

    /**
     * track 0 选择功能点位
     * @param panelMenuItem
     */
    private fun trackInteractionClick(panelMenuItem: PanelMenuItem?) {
        // Used for server items that show their text or open a URL, under the module name "互动";
        // items with an empty name are skipped.
        panelMenuItem?.let {
            if (TextUtils.isEmpty(it.name)) {
                return@let
            }
            ZalviDorManager.TraceBuilder()
                .click(43965)
                .put("currPage","pgcRoom")
                .put("roomId", roomId.toString())
                .put("liveId","0")
                .put("liveRoomType", liveType.toString())
                .put("Item", it.name)
                .put("moduleName","互动")
                .createTrace()
        }
    }
}
