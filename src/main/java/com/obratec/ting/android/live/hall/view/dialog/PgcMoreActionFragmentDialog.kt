/*
 * Builds and shows a bottom-anchored menu dialog with two grids, one of local function items and
 * one of server-supplied menus, chosen by the viewer's roleType and streamRoleType. Callers
 * configure it through setters, then setUserInfo or refreshData rebuilds both item lists.
 * onCreateView binds those lists to two adapters, and whether each list is empty decides which
 * grid, title and divider are visible. A tap passes a blocking check, debounce and tracing in
 * onItemAction, then reaches the ActionListener callback picked by the item's drawableId, or by
 * clickType for server items. Red points are cleared through PreferenceStore flags or, for server
 * menus, a server call followed by a local rebuild.
 */
package com.obratec.ting.android.live.hall.view.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import com.obratec.live.R
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.adapter.HolderAdapter
import com.obratec.ting.android.framework.manager.ImageManager
import app.stats2.ClickDebouncer
import app.stats2.ScreenUtil
import app.stats2.ToastUtil
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment
import login.UserInfoManager
import com.obratec.ting.android.live.common.lib.utils.ListUtil
import com.obratec.ting.android.live.biz.mode.data.EntUserInfoModel
import app.liveurl.LiveRequestApi
import live.setting.LiveSettingManager
import com.obratec.ting.android.live.common.lib.entity.LiveMenuData
import com.obratec.ting.android.live.common.lib.entity.MoreActionItem
import com.obratec.ting.android.live.common.lib.utils.ViewUtils2
import com.obratec.ting.android.live.common.view.clearScreen.slide.SlideClearScreenManager
import com.obratec.ting.android.live.hall.adapter.moremenu.PgcMoreMenuDialogFunctionAdapter
import app.welcome.LiveConfig
import com.obratec.ting.android.opensdk.datatrasfer.DataCallback
import store.PreferenceStore
import com.obratec.ting.android.zalvidor.ZalviDorManager

/**
 * Both item lists stay empty until setUserInfo or refreshData runs, so one of them must be called
 * before the dialog is shown; otherwise onCreateView hides both grids.
 */
class PgcMoreActionFragmentDialog : BaseDialogFragment<PgcMoreActionFragmentDialog>() {

    /**
     * Source of the server menus; clearRedPointForMenu edits its entries and red-point counts in
     * place.
     */
    private var menuData: LiveMenuData? = null
    /**
     * At 0 or below, onCreateDialog uses WRAP_CONTENT for the window height.
     */
    private var dialogHeight = 0

    private lateinit var containerView: View
    private lateinit var interactionGrid: GridView
    private lateinit var functionGrid: GridView
    /**
     * While null, onItemAction returns before tracing or dispatching, so taps do nothing.
     */
    private var actionListener: ActionListener? = null

    private var functionAdapter: PgcMoreMenuDialogFunctionAdapter? = null
    private var interactionAdapter: EntHallMoreActionDialogAdapter? = null
    /**
     * Value 0 adds the fast-mic item, 1 adds the waiting item, and any other value adds neither.
     */
    private var micMode = 0
    private var userInfo: EntUserInfoModel? = null
    private var redPointListener: RedPointListener? = null
    private var roomId: Long = 0
    private var categoryId = 0
    private var anchorId: Long = 0
    private var liveRoomType = 0
    /**
     * The starting values match no branch in rebuildItems or isBlockedItem; setUserInfo replaces
     * both, using 9 and -1 when the model is null.
     */
    private var roleType = -1000
    private var streamRoleType = -1001

    /**
     * Both lists are cleared and refilled by rebuildItems, and each list's emptiness drives
     * updateGridVisibility.
     */
    private val functionItems: MutableList<MoreActionItem> = ArrayList<MoreActionItem>()
    private val interactionItems = mutableListOf<MoreActionItem>()
    /**
     * The function adapter gets a toList() copy of the current items, while the interaction
     * adapter gets interactionItems itself; refreshData later hands each adapter new data.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        containerView = inflater.inflate(R.layout.livecomm_layout_chat_bottom_bar_anchor_more, null)
        functionGrid = containerView.findViewById<GridView>(R.id.live_gv_function)!!
        functionAdapter =
            PgcMoreMenuDialogFunctionAdapter(context, functionItems.toList())
        // isFeatureEnabled returns true, so true is passed here and to the red-point flag of the
        // interaction adapter.
        functionAdapter?.setEnabled(isFeatureEnabled())
        functionGrid.setAdapter(functionAdapter)
        // Unlike the interaction grid, this listener checks the adapter type before casting, so a
        // click on a grid with any other adapter is ignored.
        functionGrid.setOnItemClickListener({ parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
            if (parent != null && parent.adapter is HolderAdapter<*>) {
                val clickItem: MoreActionItem =
                    (parent.adapter as HolderAdapter<*>).getItem(position) as MoreActionItem
                // Example: with roleType 1 and streamRoleType 0, tapping the mixer item shows the
                // toast and stops here, before debounce and tracing.
                if (isBlockedItem(clickItem)) {
                    ToastUtil.showFailToast("请上主持位开启!")
                    return@setOnItemClickListener
                }
                onItemAction(view, clickItem)
            }
        })
        interactionGrid = containerView.findViewById<GridView>(R.id.live_gv_interaction)!!
        interactionAdapter =
            EntHallMoreActionDialogAdapter(context, interactionItems)
        interactionAdapter?.setRedPointEnabled(isFeatureEnabled())
        interactionGrid.setAdapter(interactionAdapter)
        interactionGrid.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                val eahda =
                    parent.adapter as EntHallMoreActionDialogAdapter
                // The item is read twice: the nullable read feeds isBlockedItem, which treats null
                // as not blocked, and the second cast assumes a non-null item.
                val clickItem = eahda.getItem(position) as MoreActionItem?
                if (isBlockedItem(clickItem)) {
                    ToastUtil.showFailToast("请上主持位开启!")
                    return
                }
                val item = eahda.getItem(position) as MoreActionItem
                onItemAction(view, item)
            }
        })
        // This reflects the lists as they are at view creation. A later refreshData updates the
        // adapters and calls this again.
        updateGridVisibility()
        return containerView
    }

    /**
     * Each grid shares its visibility with its title, and the divider shows only when both lists
     * have items. Example: three function items and no interaction items show the function grid
     * and hide the interaction grid, its title and the line. It needs containerView and both
     * grids, so it can only run after onCreateView.
     */
    private fun updateGridVisibility() {
        if (functionItems.isNotEmpty()) {
            functionGrid.visibility = View.VISIBLE
            containerView.findViewById<View>(R.id.live_tv_function)?.visibility =
                View.VISIBLE
        } else {
            functionGrid.visibility = View.GONE
            containerView.findViewById<View>(R.id.live_tv_function)?.visibility =
                View.GONE
        }
        if (interactionItems.isNotEmpty()) {
            interactionGrid.visibility = View.VISIBLE
            containerView.findViewById<View>(R.id.live_tv_interaction)?.visibility =
                View.VISIBLE
        } else {
            interactionGrid.visibility = View.GONE
            containerView.findViewById<View>(R.id.live_tv_interaction)?.visibility =
                View.GONE
        }
        if (functionItems.isNotEmpty() && interactionItems.isNotEmpty()) {
            containerView.findViewById<View>(R.id.live_line)?.visibility = View.VISIBLE
        } else {
            containerView.findViewById<View>(R.id.live_line)?.visibility = View.GONE
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initListeners()
    }

    /**
     * Window setup happens here because FEATURE_NO_TITLE must be requested before content is
     * added.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
            window.decorView.setPadding(0, 0, 0, 0)
            // A transparent background, zero padding and zero dimAmount leave only the inflated
            // layout visible, stretched to screen width and pinned to the bottom over an undimmed
            // screen.
            window.setBackgroundDrawableResource(R.color.host_transparent)
            val lp = window.attributes
            lp.width = ScreenUtil.getScreenWidth(activity)
            lp.height = if (dialogHeight <= 0) WindowManager.LayoutParams.WRAP_CONTENT else dialogHeight
            lp.alpha = 1.0f // 不透明
            lp.dimAmount = 0.0f // 黑暗度
            window.attributes = lp
            window.setWindowAnimations(R.style.host_dialog_push_in_out)
        }
        setCancelable(true)
        // Recorded each time a dialog is created. roomId and the other ids must be set before
        // showing, or the trace carries their zero defaults. isLiveAnchor is true only when
        // roleType is 1.
        ZalviDorManager.TraceBuilder()
            .setMetaId(21011)
            .setServiceId("dialogView")
            .put("currPage", "live")
            .put("liveId", "0")
            .put("roomId", roomId.toString())
            .put("liveRoomType", liveRoomType.toString())
            .put("liveCategoryId", categoryId.toString())
            .put("anchorId", anchorId.toString())
            .put("isLiveAnchor", (roleType == 1).toString())
            .createTrace()
        return dialog
    }

    fun setActionListener(actionListener: ActionListener?) {
        this.actionListener = actionListener
    }

    /**
     * Only stores the data; the lists change at the next setUserInfo or refreshData.
     */
    fun setMenuData(menuData: LiveMenuData?) {
        this.menuData = menuData
    }

    private fun isFeatureEnabled() = true

    /**
     * Blocking applies only when roleType is 1 and streamRoleType is not 2, and only to the nine
     * listed drawables. A null item, any other item or any other role passes through.
     */
    private fun isBlockedItem(item: MoreActionItem?): Boolean {
        if (item == null) {
            return false
        }
        if (roleType == 1 && streamRoleType != 2) {
            when(item.drawableId) {
                R.drawable.live_btn_host_panel_mixer,
                R.drawable.live_btn_host_panel_music,
                R.drawable.live_btn_host_panel_sound_effect,
                R.drawable.live_btn_host_panel_mic_fast,
                R.drawable.live_btn_host_panel_mic_waitting,
                R.drawable.live_btn_host_panel_normal,
                R.drawable.live_btn_host_panel_pk,
                R.drawable.live_btn_host_panel_friends,
                R.drawable.live_btn_host_panel_light -> {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Both lists are cleared first, so repeated calls replace items instead of appending. Example:
     * roleType 3 with streamRoleType 2 uses buildHostItems, and roleType 3 with any other
     * streamRoleType uses buildAdminItems. A roleType outside 1, 3, 5 and 9 gets only the extra
     * items.
     */
    private fun rebuildItems() {
        functionItems.clear()
        interactionItems.clear()
        if (roleType == 1) {
            if (streamRoleType == 2) {
                buildOwnerItemsWithClear()
            } else {
                buildOwnerItems()
            }
        } else if (roleType == 3) {
            if (streamRoleType == 2) {
                buildHostItems()
            } else {
                buildAdminItems()
            }
        } else if (roleType == 5) {
            buildGuestItems()
        }  else if (roleType == 9) {
            buildEntItems()
        }
        // This runs for every role, so the clear-screen item, when present, is the last function
        // item.
        addExtraItems()
    }

    private fun addExtraItems() {
        addClearScreenModeItem()
    }

    /**
     * The global setting is read at build time, so a later change shows only after a rebuild.
     */
    private fun addPhotoItem() {
        if (LiveSettingManager.isStudioPicEnabled()) {
            val photo = MoreActionItem("图片", R.drawable.live_btn_host_panel_photo)
            functionItems.add(photo)
        }
    }

    /**
     * Used for roleType 9, which setUserInfo also assigns when no user model is given.
     */
    private fun buildEntItems() {
        addShareItem()
        addInteractionMenus()
        addCostRemindItem()
    }

    private fun buildGuestItems() {
        addBanItem()
        addPhotoItem()
        addShareItem()
        addInteractionMenus()
        addCostRemindItem()
    }

    private fun addRoomEditItem() {
        val item = MoreActionItem(
            "房间编辑",
            R.drawable.live_btn_host_panel_room_edit
        )
        functionItems.add(item)
    }

    private fun addBgSettingItem() {
        val item = MoreActionItem(
            "背景设置",
            R.drawable.live_btn_host_panel_room_bg_setting
        )
        functionItems.add(item)
    }

    private fun addManageItem() {
        val item = MoreActionItem(
            "管理员",
            R.drawable.livecomm_btn_panel_manage
        )
        functionItems.add(item)
    }

    private fun addBanItem() {
        val item = MoreActionItem(
            "禁言名单",
            R.drawable.livecomm_btn_panel_ban
        )
        functionItems.add(item)
    }

    /**
     * Reached only for roleType 3 with streamRoleType 2. Compared with buildOwnerItems, it leaves
     * out the compere item and adds the clear-charm item before the server menus.
     */
    private fun buildHostItems() {
        addRoomEditItem()
        addBgSettingItem()
        addManageItem()
        addBanItem()
        addMixerItem()
        addMusicItem()
        addSoundEffectItem()
        addPhotoItem()
        addNotifyFansItem()
        addShareItem()
        addMicModeItem()
        addClearCharmItem()

        addInteractionMenus()

        addCostRemindItem()
    }

    /**
     * Only stores the mode; the mic item changes at the next setUserInfo or refreshData.
     */
    fun setMicMode(mode: Int) {
        micMode = mode
    }

    /**
     * The guard skips roleType 3 unless streamRoleType is 2. With the LiveConfig lineup setting
     * off, no mic item is added for any role. Both mode items read and write the same preference
     * key, so opening either one removes the red point from both.
     */
    private fun addMicModeItem() {
        if (roleType == 3 && streamRoleType != 2) {
            return
        }
        if (LiveConfig.isLineupEnabled()) {
            if (micMode == 0) {
                // The red point shows until this stored flag is true; onItemAction writes it after
                // a mic item is tapped.
                val isSwitchOn = PreferenceStore.getInstance(activity).getBooleanWithDefault("live_ent_sp_switch_mic", false)
                val item = MoreActionItem(
                    "抢麦模式",
                    R.drawable.live_btn_host_panel_mic_fast
                )
                if (!isSwitchOn) {
                    item.showRedPoint = true
                }
                functionItems.add(item)
            } else if (micMode == 1) {
                val isSwitchOn = PreferenceStore.getInstance(activity).getBooleanWithDefault("live_ent_sp_switch_mic", false)
                val item = MoreActionItem(
                    "排麦模式",
                    R.drawable.live_btn_host_panel_mic_waitting
                )
                if (!isSwitchOn) {
                    item.showRedPoint = true
                }
                functionItems.add(item)
            }
        }
    }

    private fun addClearCharmItem() {
        // Reads through the application context, and onItemAction writes the same key when the
        // item is tapped, so the red point disappears at the next rebuild.
        val isClearCharm = PreferenceStore.getInstance(BaseApplication.getMyApplicationContext()).getBooleanWithDefault("live_ent_sp_clear_charm", false)
        val item = MoreActionItem(
            "清空魅力值",
            R.drawable.live_btn_host_panel_clear_charm
        )
        if (!isClearCharm) {
            item.showRedPoint = true
        }
        functionItems.add(item)
    }

    /**
     * Used for roleType 3 when streamRoleType is not 2.
     */
    private fun buildAdminItems() {
        addManageItem()
        addBanItem()
        addPhotoItem()
        addShareItem()

        addInteractionMenus()

        addCostRemindItem()
    }

    private fun addCompereItem() {
        val item = MoreActionItem(
            "主持人管理",
            R.drawable.live_btn_host_panel_compere
        )
        functionItems.add(item)
    }

    private fun addMixerItem() {
        val item = MoreActionItem(
            "调音",
            R.drawable.live_btn_host_panel_mixer
        )
        functionItems.add(item)
    }

    private fun addMusicItem() {
        val item = MoreActionItem(
            "添加音乐",
            R.drawable.live_btn_host_panel_music
        )
        functionItems.add(item)
    }

    private fun addSoundEffectItem() {
        val item = MoreActionItem(
            "音效",
            R.drawable.live_btn_host_panel_sound_effect
        )
        functionItems.add(item)
    }

    /**
     * Used directly for roleType 1 when streamRoleType is not 2. In that case isBlockedItem still
     * rejects taps on its mixer, music, sound-effect and mic-mode items.
     */
    private fun buildOwnerItems() {
        addRoomEditItem()
        addBgSettingItem()
        addCompereItem()
        addManageItem()
        addBanItem()
        addMixerItem()
        addMusicItem()
        addSoundEffectItem()
        addPhotoItem()
        addNotifyFansItem()
        addShareItem()
        addMicModeItem()
        addInteractionMenus()
        addCostRemindItem()
    }

    /**
     * For roleType 1 with streamRoleType 2: the owner list plus the clear-charm item, which lands
     * after the cost-remind item.
     */
    private fun buildOwnerItemsWithClear() {
        buildOwnerItems()
        addClearCharmItem()
    }

    /**
     * Server interaction groups contribute only when their categoryId is 1, while server function
     * groups contribute whatever their category. Both go into interactionItems, so they show in
     * the interaction grid. Each server entry becomes a MoreActionItem through covertModel,
     * keeping the server's order.
     */
    private fun addInteractionMenus() {
        if (menuData == null) {
            return
        }
        if (menuData!!.roomMenuList == null) {
            return
        }
        if (menuData!!.roomMenuList.interactionMenus != null) {
            for (serverItem in menuData!!.roomMenuList.interactionMenus) {
                if (serverItem.categoryId == 1L && !ListUtil.isEmpty(serverItem.menuList)) {
                    for (menu in serverItem.menuList) {
                        val item = MoreActionItem()
                        item.covertModel(menu)
                        interactionItems.add(item)
                    }
                }
            }
        }

        if (menuData!!.roomMenuList.functionMenus != null) {
            for (serverItem in menuData!!.roomMenuList.functionMenus) {
                if (!ListUtil.isEmpty(serverItem.menuList)) {
                    for (menu in serverItem.menuList) {
                        val item = MoreActionItem()
                        item.covertModel(menu)
                        interactionItems.add(item)
                    }
                }
            }
        }
    }

    /**
     * Only added for streamRoleType 2, so the owner list built for any other stream role has no
     * such item.
     */
    private fun addNotifyFansItem() {
        if (streamRoleType == 2) {
            val item = MoreActionItem(
                "推送粉丝",
                R.drawable.live_btn_host_panel_notify_fans
            )
            functionItems.add(item)
        }
    }

    private fun addShareItem() {
        val item = MoreActionItem(
            "分享",
            R.drawable.live_action_menu_share
        )
        functionItems.add(item)
    }

    /**
     * Skipped when the application context is null, because the label string is read from it.
     */
    private fun addCostRemindItem() {
        if (BaseApplication.getMyApplicationContext() == null) {
            return
        }
        val showCostRemind = LiveSettingManager.isConsumptionReminderEnabled()
        if (showCostRemind) {
            val item = MoreActionItem(
                BaseApplication.getMyApplicationContext().getString(R.string.livecomm_cost_remind),
                R.drawable.live_cost_remind
            )
            functionItems.add(item)
        }
    }

    /**
     * The clear state is read once per rebuild, so a change elsewhere affects this item only after
     * the next refreshData or setUserInfo.
     */
    private fun addClearScreenModeItem() {
        val isClearScreenMode = SlideClearScreenManager.getInstance().isClearState()
        // 非清屏模式时显示，点击开启清屏模式
        if (!isClearScreenMode) {
            val item = MoreActionItem(
                BaseApplication.getMyApplicationContext().getString(R.string.livecomm_clear_screen_mode),
                R.drawable.live_ic_clear_screen_mode
            )
            functionItems.add(item)
        }
    }

    /**
     * The steps run in a fixed order: debounce, listener check, trace and the 1v1 callback. Next
     * come the three items that work without login, then the login gate. After that, server items
     * are routed by code and clickType and local items by drawableId.
     */
    private fun onItemAction(view: View?, item: MoreActionItem) {
        if (!ClickDebouncer.getInstance().onClick(view)) {
            return
        }
        if (actionListener == null) {
            return
        }
        reportItemClick(item)
        // Called on every accepted tap, before any item-specific callback: false for either 1v1
        // drawable and true for every other item.
        actionListener?.onOneOnOneToggled(
            item.drawableId != R.drawable.live_btn_1v1_open_status &&
                item.drawableId != R.drawable.live_btn_1v1_close_status
        )
        // These three are handled before the login check, so they work for logged-out users.
        if (item.drawableId == R.drawable.live_ic_clear_screen_mode) {
            actionListener?.onClearScreenMode()
            return
        }
        if (item.drawableId == R.drawable.livecomm_icon_silky_item) {
            actionListener?.onSilkyItem()
            return
        }
        if (item.drawableId == R.drawable.drabevan_ic_playback_setting) {
            actionListener?.onPlaybackSetting()
            return
        }
        // A logged-out user is sent to login and the tap is dropped; nothing here replays it after
        // login.
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(context)
            return
        }
        // A non-empty drawableUrl marks a server item, and these never reach the drawableId chain
        // below. Code 1 shows clickDesc as a toast; otherwise clickType 1 opens a URL, 2 opens a
        // deep link, and any other value does nothing.
        if (!TextUtils.isEmpty(item.drawableUrl)) {
            if (item.code == 1) {
                ToastUtil.showToast(item.clickDesc)
            } else {
                if (item.clickType == 1) {
                    actionListener?.onOpenUrl(item.clickUrl)
                } else if (item.clickType == 2) {
                    actionListener?.onOpenDeepLink(item.clickUrl)
                }
            }
            // The red-point post runs whichever branch above was taken. On success, whatever
            // Boolean arrives, the menu entry is cleared, the lists are rebuilt from menuData and
            // userInfo, and the red-point listener is told. An error leaves the red point in
            // place.
            if (item.showRedPoint) {
                val itemId = item.id
                LiveRequestApi.postMenuUpdate(5, itemId.toLong(), object : DataCallback<Boolean> {
                    override fun onSuccess(o: Boolean?) {
                        onRedPointCleared(o)
                    }

                    fun onRedPointCleared(b: Boolean?) {
                        clearRedPointForMenu(itemId)
                        refreshData(menuData, userInfo)
                        if (redPointListener != null) {
                            redPointListener!!.notifyRedPoint()
                        }
                    }

                    override fun onError(code: Int, message: String?) {
                    }
                })
            }
            return
        }
        // Local items are matched by drawableId, and an id with no branch does nothing. The flags
        // written after the clear-charm and mic items remove their red points on the next rebuild.
        if (item.drawableId == R.drawable.live_btn_host_panel_room_edit) {
            actionListener?.onRoomEdit()
        } else if (item.drawableId == R.drawable.live_btn_host_panel_room_bg_setting) {
            actionListener?.onBgSetting()
        } else if (item.drawableId == R.drawable.live_btn_host_panel_compere) {
            actionListener?.onCompere()
        } else if (item.drawableId == R.drawable.livecomm_btn_panel_manage) {
            actionListener?.onManage()
        } else if (item.drawableId == R.drawable.livecomm_btn_panel_ban) {
            actionListener?.onBan()
        } else if (item.drawableId == R.drawable.live_btn_host_panel_mixer) {
            actionListener?.onMixer()
        } else if (item.drawableId == R.drawable.live_btn_host_panel_music) {
            actionListener?.onMusic()
        } else if (item.drawableId == R.drawable.live_btn_host_panel_sound_effect) {
            actionListener?.onSoundEffect()
        } else if (item.drawableId == R.drawable.live_btn_host_panel_photo) {
            actionListener?.onPhoto()
        } else if (item.drawableId == R.drawable.live_btn_host_panel_clear_charm) {
            actionListener?.onClearCharm()
            PreferenceStore.getInstance(BaseApplication.getMyApplicationContext()).putBoolean("live_ent_sp_clear_charm", true)
        } else if (item.drawableId == R.drawable.liveent_ic_menu_sponsor_setting) {
            actionListener?.onSponsorSetting()
            PreferenceStore.getInstance(BaseApplication.getMyApplicationContext()).putBoolean("live_ent_sp_sponsor_setting", true)
        } else if (item.drawableId == R.drawable.live_btn_host_panel_notify_fans) {
            actionListener?.onNotifyFans()
        } else if (item.drawableId == R.drawable.live_action_menu_share) {
            actionListener?.onShare()
        } else if (item.drawableId == R.drawable.live_btn_host_panel_mic_fast) {
            actionListener?.onMicFast()
            PreferenceStore.getInstance(activity).putBoolean("live_ent_sp_switch_mic", true)
        } else if (item.drawableId == R.drawable.live_btn_host_panel_mic_waitting) {
            actionListener?.onMicWaiting()
            PreferenceStore.getInstance(activity).putBoolean("live_ent_sp_switch_mic", true)
        } else if (item.drawableId == R.drawable.live_cost_remind) {
            actionListener?.onCostRemind()
        }
    }

    /**
     * menuData must be assigned before setUserInfo, because setUserInfo rebuilds the lists and
     * addInteractionMenus reads menuData. Before onCreateView the adapters are null and the grid
     * is uninitialised, so only the lists change.
     */
    fun refreshData(data: LiveMenuData?, eui: EntUserInfoModel?) {
        menuData = data
        setUserInfo(eui)
        functionAdapter?.setData(functionItems)
        functionAdapter?.notifyDataSetChanged()
        interactionAdapter?.setData(interactionItems.toList())
        interactionAdapter?.notifyDataSetChanged()
        if (::interactionGrid.isInitialized) {
            updateGridVisibility()
        }
    }

    /**
     * Needs both userInfo and menuData. Interaction groups are searched first, and function groups
     * only when interactionMenus is non-null. The first matching id clears its redPoint, lowers
     * that section's count by one and returns. Example: an id present in both sections is cleared
     * only in the interaction section.
     */
    private fun clearRedPointForMenu(menuId: Int) {
        if (userInfo == null) {
            return
        }
        if (menuData == null) {
            return
        }
        val roomMenuList = menuData!!.roomMenuList ?: return
        val interactionMenus = roomMenuList.interactionMenus
        if (interactionMenus != null) {
            if (!ListUtil.isEmpty(interactionMenus)) {
                for (serverItem in interactionMenus) {
                    for (menu in serverItem.menuList) {
                        if (menu.id == menuId.toLong()) {
                            menu.redPoint = false
                            roomMenuList.interactionMenusRedPointCount--
                            return
                        }
                    }
                }
            }
            val functionMenus = roomMenuList.functionMenus
            if (!ListUtil.isEmpty(functionMenus)) {
                for (serverItem in functionMenus) {
                    for (menu in serverItem.menuList) {
                        if (menu.id == menuId.toLong()) {
                            menu.redPoint = false
                            roomMenuList.functionMenusRedPointCount--
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Items with an empty name are not traced. Other items send the same fields as the dialog-view
     * trace plus the item name.
     */
    private fun reportItemClick(item: MoreActionItem?) {
        if (item == null || TextUtils.isEmpty(item.name)) {
            return
        }
        ZalviDorManager.TraceBuilder()
            .setMetaId(21012)
            .setServiceId("dialogClick")
            .put("currPage", "live")
            .put("liveId", "0")
            .put("roomId", roomId.toString())
            .put("liveRoomType", liveRoomType.toString())
            .put("liveCategoryId", categoryId.toString())
            .put("anchorId", anchorId.toString())
            .put("isLiveAnchor", (roleType == 1).toString())
            .put("item", item.name)
            .createTrace()
    }

    /**
     * Derives the role fields and rebuilds both lists, but does not notify the adapters. Once the
     * view exists, refreshData is the path that also updates the grids.
     */
    fun setUserInfo(model: EntUserInfoModel?) {
        userInfo = model
        if (userInfo == null) {
            roleType = 9
            streamRoleType = -1
        } else {
            roleType = userInfo!!.roleType
            streamRoleType = userInfo!!.streamRoleType
        }
        rebuildItems()
    }

    fun setRoomId(roomId: Long) {
        this.roomId = roomId
    }

    fun setAnchorId(anchorId: Long) {
        this.anchorId = anchorId
    }

    fun setLiveRoomType(liveRoomType: Int) {
        this.liveRoomType = liveRoomType
    }

    fun setCategoryId(categoryId: Int) {
        this.categoryId = categoryId
    }

    fun setRedPointListener(redPointListener: RedPointListener?) {
        this.redPointListener = redPointListener
    }

    private fun initListeners() {

    }

    /**
     * Binds server and local items alike; taps are handled by the grid listener set in
     * onCreateView.
     */
    inner class EntHallMoreActionDialogAdapter constructor(context: Context?, itemKeyList: List<MoreActionItem?>?) : HolderAdapter<MoreActionItem?>(
        context, itemKeyList
    ) {
        private var redPointEnabled = true
        fun setRedPointEnabled(enabled: Boolean) {
            redPointEnabled = enabled
        }

        override fun bindView(holder: HolderAdapter.ViewHolder?, o: MoreActionItem?, position: Int) {
            bindItem(holder, o, position)
        }

        override fun onItemClick3(view: View?, o: MoreActionItem?, position: Int, holder: HolderAdapter.ViewHolder?) {
            onItemSelected(view, o, position, holder)
        }

        override fun createViewHolder(convertView: View): HolderAdapter.ViewHolder {
            return ViewHolder(convertView)
        }

        override fun getLayoutId2(): Int {
            return R.layout.livecomm_layout_chat_bottom_bar_anchor_more_item
        }

        /**
         * Returns early for other holder types or a null item. A server icon URL takes priority
         * over drawableId, and a text color of 0 selects the fixed fallback color. The red point
         * shows only when both the item flag and redPointEnabled are true.
         */
        fun bindItem(holder: HolderAdapter.ViewHolder?, item: MoreActionItem?, position: Int) {
            if (holder !is ViewHolder) {
                return
            }
            if (item == null) {
                return
            }
            if (!TextUtils.isEmpty(item.drawableUrl)) {
                ImageManager.getInstance(context).displayImageDefault(holder.iconView, item.drawableUrl, -1)
            } else {
                holder.iconView.setImageResource(item.drawableId)
            }
            holder.titleView.text = item.name
            if (item.mTextColor != 0) {
                holder.titleView.setTextColor(item.mTextColor)
            } else {
                holder.titleView.setTextColor(Color.parseColor("#59ffffff"))
            }
            ViewUtils2.setVisible(holder.redPointView, item.showRedPoint && redPointEnabled)
        }

        fun onItemSelected(view: View?, item: MoreActionItem?, position: Int, holder: HolderAdapter.ViewHolder?) {
        }

        /**
         * The findViewById results are forced non-null, so the item layout must contain all three
         * ids or creating a holder throws.
         */
        inner class ViewHolder(convertView: View) : HolderAdapter.ViewHolder() {
            val titleView: TextView = convertView.findViewById<TextView>(R.id.live_tv_more_action_title)!!
            val iconView: ImageView = convertView.findViewById<ImageView>(R.id.live_iv_more_action_img)!!
            val redPointView: View = convertView.findViewById<View>(R.id.live_red_point)!!
        }
    }

    /**
     * Called after a server red point is cleared and the lists are rebuilt, so the host can react
     * to the changed counts.
     */
    interface RedPointListener {
        fun notifyRedPoint()
    }

    /**
     * Each accepted tap first gets onOneOnOneToggled, then at most one other callback. onOpenUrl
     * and onOpenDeepLink receive a server item's clickUrl.
     */
    interface ActionListener {
        fun onRoomEdit()
        fun onOpenUrl(url: String)
        fun onOneOnOneToggled(on: Boolean)
        fun onBgSetting()
        fun onOpenDeepLink(url: String)
        fun onCompere()
        fun onManage()
        fun onBan()
        fun onMixer()
        fun onMusic()
        fun onSoundEffect()
        fun onPhoto()
        fun onClearCharm()
        fun onSponsorSetting()
        fun onNotifyFans()
        fun onShare()
        fun onMicFast()
        fun onMicWaiting()
        fun onCostRemind()
        fun onClearScreenMode()
        fun onSilkyItem()
        fun onPlaybackSetting()
    }
}
