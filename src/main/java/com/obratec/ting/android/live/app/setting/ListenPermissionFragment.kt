/*
 * Shows a background-playback settings page with a checkbox that saves one boolean option and a
 * list of permission rows. The item list and the container view are each looked up once, lazily,
 * and reused for the fragment's life. On every resume, populateItems clears the container and
 * inflates one row per item, with two extra rows on top when the page is built with fromAlarm
 * true. Each row's button style and text depend on the item's hasAction, isActive, isVisible and
 * hint, and a debounced tap calls openHelp. Pressing back on EMUI may show a warning toast, based
 * on the first item.
 */
package com.obratec.ting.android.live.app.setting

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.stats2.ClickDebouncer
import app.stats2.ToastUtil
import app.util3.TingDataStore
import app.feed.FeedHandlerFactory
import app.live.res3.HostColorIds
import app.live.res3.LiveDrawableIds
import app.live.res3.LiveViewIds
import app.ui.util.ViewUtils
import app.autostart.HuaweiAutoStartProvider
import settings.items.KeepForegroundItem
import settings.items.OverlayPermissionItem
import settings.items.SettingItem

import com.obratec.ting.android.framework.fragment.BaseFragment
import com.obratec.ting.android.framework.manager.RomDetector
import com.obratec.ting.android.xmliveappmyspace.R

class ListenPermissionFragment @JvmOverloads constructor(private val fromAlarm: Boolean = false)
    : com.obratec.ting.android.host.fragment.BaseFragment2(true, null) {
    /*********************************** fields *****************************************/
    private val permissionItemsLazy = lazy { loadPermissionItems() }
    /**
     * NONE skips synchronization, so this must only be read on one thread. findContainer uses
     * findViewById, so the first read must come after the layout exists.
     */
    private val containerLazy = lazy(LazyThreadSafetyMode.NONE) { findContainer() }
    /**
     * Used as the TingDataStore key when reading the checkbox state and when saving it.
     */
    private val bgPlayOptKey = "force_stop_main_process_in_bg_key"

    /*********************************** getter ****************************************/
    private fun getContainerView() :LinearLayout = containerLazy.value

    private fun getPermissionItems(): List<SettingItem> = permissionItemsLazy.value

    /*********************************** private  method ****************************************/
    /**
     * 填充内容
     */
    private fun populateItems() {
        // Skips rebuilding when the base class reports the UI can't be updated.
        if (!canUpdateUi()) return
        // With an empty feed list the page shows NOCONTENT and returns, so the fromAlarm extra
        // rows are not shown either.
        if (getPermissionItems().isEmpty()) {
            onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT)
            return
        }
        //清除原数据
        getContainerView().removeAllViews()
        //布局参数
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)

        //额外显示：前台保活、悬浮窗权限
        if (fromAlarm){
            // New extra items are created on each rebuild and added before the feed items, so they
            // sit at the top.
            val items = mutableListOf<SettingItem>(KeepForegroundItem(this))
            items.add(OverlayPermissionItem(this))
            items.forEach { permissionItem ->
                getContainerView().addView(createItemView(permissionItem), layoutParams)
            }
        }

        for (permissionItem in getPermissionItems()){
            val itemView = createItemView(permissionItem)
            getContainerView().addView(itemView, layoutParams)
        }
    }

    /**
     * 创建各个条目布局
     */
    private fun createItemView(permissionItem: SettingItem): View{
        // attachToRoot is false so that the layoutParams passed to addView decide the row's size.
        val view = LayoutInflater.from(mContext).inflate(R.layout.live_item_listen_permission, getContainerView(), false)
        val tvTitle = view.findViewById<TextView>(LiveViewIds.main_tv_title)
        val tvSubTitle = view.findViewById<TextView>(LiveViewIds.main_tv_sub_title)
        val tvQuickSetup = view.findViewById<TextView>(LiveViewIds.main_tv_quick_setup)
        // Example: hasAction true, isActive false, empty hint gives red text, the quick-setup
        // background and "快速设置". A non-empty hint gives "查看教程" instead.
        if (permissionItem.hasAction()){
            //有操作
            if (permissionItem.isActive){
                //选项已打开或者权限已授予
                tvQuickSetup.setTextColor(ContextCompat.getColor(mContext, HostColorIds.host_color_48cd7d))
                tvQuickSetup.setCompoundDrawablesRelativeWithIntrinsicBounds(LiveDrawableIds.host_permission_set_finish, 0, 0, 0)
                tvQuickSetup.text = permissionItem.statusText
            } else {
                //选项未打开或者权限未授予
                tvQuickSetup.setTextColor(ContextCompat.getColor(mContext, HostColorIds.host_color_xmRed))
                tvQuickSetup.setBackgroundResource(LiveDrawableIds.live_quick_setup_bg)
                if (TextUtils.isEmpty(permissionItem.hint)){
                    tvQuickSetup.text = "快速设置"
                } else {
                    tvQuickSetup.text = "查看教程"
                }
            }
        } else {
            //无操作，则根据是否显示判断
            if (!permissionItem.isVisible){
                //不显示
                ViewUtils.setVisibilityAll(View.INVISIBLE, tvQuickSetup)
            } else {
                //显示，按钮着灰色
                if (TextUtils.isEmpty(permissionItem.hint)){
                    tvQuickSetup.text = "快速设置"
                } else {
                    tvQuickSetup.text = "查看教程"
                }
                tvQuickSetup.setTextColor(ContextCompat.getColor(mContext, HostColorIds.live_color_333333_cfcfcf))
                tvQuickSetup.setBackgroundResource(LiveDrawableIds.host_quick_setup_bg_check)
                ViewUtils.setVisibilityAll(View.VISIBLE, tvQuickSetup)
            }
        }
        tvTitle.text = permissionItem.title
        tvSubTitle.text = permissionItem.description
        // Every row gets the same click path, whatever branch styled it.
        tvQuickSetup.setOnClickListener {
            handleItemClick(permissionItem, it)
        }
        return view
    }

    /**
     * 点击事件
     */
    private fun handleItemClick(item: SettingItem, view: View) {
        // Returns early when ClickDebouncer rejects the tap, so rapid repeat taps don't open help
        // twice.
        if (!ClickDebouncer.getInstance().onClick(view)) return
        // Any exception from openHelp is dropped here, and the page stays as it is.
        try {
            item.openHelp()
        } catch (e: Exception) {
        }
    }

    /*********************************** create ****************************************/
    /**
     * 获取容纳全部内容的容器
     */
    private fun findContainer(): LinearLayout = findViewById(LiveViewIds.main_v_container)
    /**
     * 获取设置主要内容列表
     */
    private fun loadPermissionItems(): List<SettingItem> = FeedHandlerFactory.getFeedItems(this).filterNotNull()

    private fun initBgPlaySwitch() {
        // Falls back to false when the key has never been written.
        val isOpen = TingDataStore.getInstance(mContext).getBooleanWithDefault(bgPlayOptKey, false)
        val cbBgPlayOpt = findViewById<CheckBox>(LiveViewIds.main_cb_bg_play_opt)
        cbBgPlayOpt.isChecked = isOpen
        // The listener is attached after isChecked is set, so showing the stored value does not
        // trigger a save.
        cbBgPlayOpt.setOnCheckedChangeListener { cb, bol ->
            saveBgPlayOption(cb, bol)
        }
    }
    /**
     * 后台播放优化
     */
    private fun saveBgPlayOption(cb : CompoundButton, bol : Boolean) {
        // Every toggle is written at once. The cb argument is not read.
        TingDataStore.getInstance(mContext).putBoolean(bgPlayOptKey, bol)
    }
    /*********************************** override ****************************************/
    override fun onBackPressed(): Boolean {
        //若为华为系统
        if (RomDetector.isEmui()) {
            // Only the first item is checked, and only when it is the Huawei protection-page item.
            // mActivity must be non-null for the toast.
            if (getPermissionItems().isNotEmpty() && getPermissionItems()[0] is HuaweiAutoStartProvider.ProtectionPageItem && mActivity != null){
                if (!getPermissionItems()[0].isActive){
                    ToastUtil.showWithDuration(mActivity, "你的系统设置“休眠状态下保持网络连接”开关未打开，容易导致播放卡顿和暂停！如需更好的体验请前去打开。", 1)
                }
            }
        }
        // Always delegates to super, so the toast does not stop the page from closing.
        return super.onBackPressed()
    }
    override fun getContainerLayoutId(): Int = R.layout.live_fra_listen_permission
    override fun loadData() {
    }
    /**
     * Runs once per view. The permission rows are built later, in onMyResume.
     */
    override fun initUi(bundle: Bundle?) {
        setTitle("后台播放优化")
        initBgPlaySwitch()
    }

    override fun onMyResume() {
        super.onMyResume()
        // Rebuilding on resume picks up state changed while the user was away, for example in
        // system settings.
        populateItems()
    }

    override fun getTitleBarResourceId(): Int = LiveViewIds.main_title_bar
    override fun getPageLogicName(): String = "ListenPermissionFragment"
}
