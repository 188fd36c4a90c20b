/*
 * Switches the main activity between its normal tab bar and a separate four-tab bar, and keeps a
 * mode flag that is cached in memory and stored in TingDataStore. init() compares the app version
 * with a minimum version from the config center and may then call checkAutoEnter(), which enters
 * the mode once when the system screen reader and touch exploration are both on. enterWithCheck()
 * stores the flag and then calls enterAccessibilityMode(), which hides the normal bar, inflates or
 * reveals the new bar and puts the home fragment in fragment_container. After that, RadioGroup
 * clicks reach onTabChecked(), and showTab() swaps fragments by tag. The fields entered,
 * switching, currentTab and checkedChangeEnabled are shared state that these calls read and change
 * in order.
 */
package app.core

import android.content.Context
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewStub
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.fragment.app.FragmentTransaction

import app.abtest.ConfigCenterImpl
import app.async.TaskScheduler
import app.child.ChildProtectManager
import app.router.BundleRouter
import app.stats2.ToastUtil
import app.support2.AppVersionManager
import app.util3.TingDataStore
import app.player.support.ConfigStore
import login.UserInfoManager
import player.PlayerManager

import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.HostResourceIds
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter
import com.obratec.ting.android.host.manager.request.CommonRequestM
import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.Logger
import com.obratec.ting.android.xmutil.ProcessUtil

/**
 * 全局无障碍模式管理类
 * 封装所有与无障碍模式相关的操作
 */
object AccessibilityModeManager {

    /**
     * tag is the FragmentManager tag that showTab and removeTabFragment use to find a tab's
     * fragment, and checkedId is the RadioButton id that onTabChecked maps back to a tab.
     */
    private enum class Tab(val tag: String, val checkedId: Int) {
        HOME_PAGE("accessibility_mode_home", HostResourceIds.host_accessibility_mode_tab_home_page),
        SUBSCRIBE("accessibility_mode_subscribe", HostResourceIds.host_accessibility_mode_tab_subscribe),
        IMPORT("accessibility_mode_import", HostResourceIds.host_accessibility_mode_tab_import),
        MINE("accessibility_mode_mine", HostResourceIds.host_accessibility_mode_tab_mine)
    }

    /** 重置进入状态与当前 Tab */
    fun reset() {
        // Clearing entered lets a later enterAccessibilityMode() run again, but switching and the
        // cached mode flag are left as they are.
        entered = false
        currentTab = null
    }
    /**
     * Set at the start of enterAccessibilityMode() and cleared only by reset(), so repeated entry
     * calls do nothing.
     */
    private var entered = false
    /**
     * Set by enterAccessibilityMode() and checkAutoEnter(); once it is true, checkAutoEnter()
     * returns at once, and reset() does not clear it.
     */
    private var switching = false

    /** 当前版本是否满足配置中心配置的最低版本 */
    private var versionSupported = false
    /**
     * minVersion and currentVersion are only read by the log message in isSupported().
     */
    private var minVersion = ""
    private var currentVersion = ""

    /** 当前是否处于无障碍模式的缓存 */
    private var accessibilityMode: Boolean? = null

    /** 自动进入开关 */
    private var autoEnterEnabled = false

    /** 移除指定 Tab 的 Fragment；传入事务时只加入该事务，否则自行提交 */
    private fun removeTabFragment(tab: Tab?, fragmentTransaction: FragmentTransaction? = null) {
        // A null tab is a no-op, which covers the first showTab call, when there is no current tab
        // to remove.
        if (tab == null) return
        val fm = (BaseApplication.getMainActivity() as? MainActivity)?.supportFragmentManager ?: return
        // With a caller's transaction the removal is only queued, and the caller must commit it.
        if (fragmentTransaction != null) {
            fm.findFragmentByTag(tab.tag)?.let { fragmentTransaction.remove(it) }
        } else {
            try {
                val transactionInside = fm.beginTransaction()
                fm.findFragmentByTag(tab.tag)?.let {
                    // The inner transaction is committed only when a fragment with that tag
                    // exists; otherwise it is dropped without a commit.
                    transactionInside.remove(it)
                    transactionInside.commit()
                }
            } catch (e: Exception) {
                // Commit failures, such as committing after the activity state is saved, are
                // logged and swallowed, so the fragment may stay attached.
                Logger.e("AccessibilityModeManager", e.toString())
            }
        }
    }

    /** 当前显示的无障碍 Tab */
    private var currentTab: Tab? = null
    /** 为 false 时忽略下一次选中变化（程序设置选中时） */
    private var checkedChangeEnabled = true

    /**
     * Runs on first access to the object. The listener posts init() to the main thread because
     * checkAutoEnter() returns early on any other thread.
     */
    init {
        // 配置中心更新后重新初始化
        ConfigCenterImpl.getInstance().addChangeListener { _ ->
            TaskScheduler.postMain { init() }
        }
    }

    private fun onTabChecked(group: RadioGroup, checkedId: Int) {
        // Ids that match no Tab are ignored and leave checkedChangeEnabled unchanged.
        val tab = Tab.values().find { it.checkedId == checkedId } ?: return
        // Reacts only when the mode is on and the change was not made by code. For example,
        // enterAccessibilityMode() sets the flag to false and checks HOME_PAGE, so this branch is
        // skipped and no click is reported.
        if (accessibilityMode == true && checkedChangeEnabled) {
            showTab(tab) // 内部已有 setTabImportantForAccessibility(true)
            // 切换到订阅/我的/导入 tab 时，未登录则跳转登录
            if ((tab == Tab.SUBSCRIBE || tab == Tab.MINE || tab == Tab.IMPORT)
                && !UserInfoManager.isLoggedIn()
            ) {
                UserInfoManager.loginWithDefault(BaseApplication.getMainActivity())
            }
            if(checkedChangeEnabled) {
                reportTabClick(tab)
            }
        }
        // Re-armed after every matching change, so only one change is ignored each time the flag
        // is lowered.
        checkedChangeEnabled = true
    }

    /** 进入无障碍模式：显示无障碍 Tab 栏并切换到首页 */
    fun enterAccessibilityMode() {
        if (entered) return
        entered = true
        // Also blocks later checkAutoEnter() calls from entering a second time.
        switching = true

        val mainActivity = BaseApplication.getMainActivity() as? MainActivity ?: return
        // INVISIBLE keeps the old tab bar's layout space, while the hot container is removed with
        // GONE.
        mainActivity.radioGroup?.visibility = View.INVISIBLE
        mainActivity.activityTabManager?.hotContainer?.visibility = View.GONE

        var tabView = mainActivity.findViewById<View>(HostResourceIds.host_accessibility_mode_tab_view)
        // On later entries the bar that was already inflated is shown again. The listener is bound
        // only when the stub is inflated, so it is attached once.
        if (tabView != null) {
            tabView.visibility = View.VISIBLE
        } else {
            val viewStub = mainActivity.findViewById<ViewStub>(HostResourceIds.host_accessibility_mode_radio_tabs) ?: return
            viewStub.inflate()
            tabView = mainActivity.findViewById<View>(HostResourceIds.host_accessibility_mode_tab_view)
            val radioGroup = tabView?.findViewById<RadioGroup>(HostResourceIds.host_accessibility_mode_rg_tabs)
            bindRadioGroup(radioGroup)
        }

        mainActivity.findViewById<View>(HostResourceIds.host_tab_bg_lay)?.visibility = View.INVISIBLE

        val fm = mainActivity.supportFragmentManager
        val fragmentTransaction = fm.beginTransaction()
        // The old tab fragments are removed in the same transaction that adds the home fragment,
        // so the swap happens in one commit.
        mainActivity.tabFragmentManager?.removeTabFragments(fm, fragmentTransaction)

        // Passing the transaction makes showTab queue its add or show instead of committing, and
        // currentTab is set to HOME_PAGE here.
        showTab(Tab.HOME_PAGE,fragmentTransaction)
        try {
            fragmentTransaction.commit()
        }catch (e : Exception){
            Logger.e("AccessibilityModeManager", e.toString())
        }
        mainActivity.clearAllFragmentFromManageFragment()

        setTabImportantForAccessibility(true)

        checkedChangeEnabled = false
        // Checking the button by code fires onTabChecked, which skips because of the flag set on
        // the line above.
        tabView?.findViewById<RadioButton>(Tab.HOME_PAGE.checkedId)?.isChecked = true
    }

    /** 绑定 RadioGroup 的 OnCheckedChangeListener */
    private fun bindRadioGroup(radioGroup: RadioGroup?) {
        if (radioGroup == null) {
            return
        }
        radioGroup.setOnCheckedChangeListener { group, id -> onTabChecked(group, id) }
    }

    /** 检查版本和自动进入条件，满足则进入无障碍模式 */
    fun checkAutoEnter() {
        // Entry needs both a supported version from init() and autoEnterEnabled.
        if (!versionSupported || !autoEnterEnabled) return
        if (switching) return
        if (Thread.currentThread() != Looper.getMainLooper().thread) return

        // switching is set before the later checks, so even when one of them returns, such as for
        // a non-main process or touch exploration being off, every later call stops at the check
        // above.
        switching = true
        val context = BaseApplication.getMyApplicationContext() ?: return
        if(!ProcessUtil.isMainProcess(context)) return

        // There is no toast and no activity check here, because this can run before MainActivity
        // is on top.
        if (shouldBlockEnter(showToast = false, checkActivity = false)) {
            return
        }

        // The stored marker limits automatic entry to once for as long as the stored data is kept.
        if(TingDataStore.getInstance(context).getBooleanWithDefault("key_has_auto_enter_accessibility_mode", false)){
            return
        }

        val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        val isAccessibilityEnabled =  accessibilityManager.isEnabled
        val enableExploreByTouch =  accessibilityManager.isTouchExplorationEnabled
        // Both the accessibility service and touch exploration must be on; for example, a service
        // with touch exploration off does not trigger entry.
        if (isAccessibilityEnabled && enableExploreByTouch){
            Logger.i(
                "AccessibilityModeManager",
                "checkNeedAutoEnterAccessibilityMode 自动进入无障碍模式"
            )
            // needCheck=false skips shouldBlockEnter, since it was already called above without
            // the toast.
            enterWithCheck(needCheck = false)

            TingDataStore.getInstance(context).putBoolean("key_has_auto_enter_accessibility_mode", true)
            announce("您已进入声峰无障碍模式，如果您想退出无障碍模式，可以至右下角我的页面，选择退出无障碍模式退出。")
        }
        Logger.i(
            "AccessibilityModeManager",
            "checkNeedAutoEnterAccessibilityMode " + "isAccessibilityEnabled: $isAccessibilityEnabled isExploreByTouchEnabled: $enableExploreByTouch"
        )
    }

    /** 移除当前 Tab 的 Fragment，并隐藏无障碍 Tab 栏的子视图 */
    fun refreshTab() {
        // currentTab is left set, so refreshCurrentTab() later targets the same tab.
        removeTabFragment(currentTab)
        setTabImportantForAccessibility(false)
    }

    /** 判断当前是否处于无障碍模式，不触发自动进入 */
    fun isAccessibilityMode(): Boolean = checkAccessibilityMode(canAutoEnter = false)

    private fun readAccessibilityModeSetting(): Boolean {
        val context = BaseApplication.getMyApplicationContext()
        // A missing key reads as false, which means not in the mode.
        return TingDataStore.getInstance(context).getBooleanWithDefault("key_is_accessibility_mode", false)
    }

    /** 判断当前是否处于无障碍模式。若未处于无障碍模式且 canAutoEnter=true，会检查是否可自动进入。
     *  首次访问或 ConfigStore.unusedFlag 置位时从 TingDataStore 重新加载。
     *  @param canAutoEnter 是否允许触发自动进入无障碍模式 */
    fun checkAccessibilityMode(canAutoEnter: Boolean): Boolean {
        // The value is reloaded from storage on first use or when ConfigStore.unusedFlag is set,
        // and the flag is then cleared so one raise causes one reload.
        if (accessibilityMode == null || ConfigStore.unusedFlag) {
            accessibilityMode = readAccessibilityModeSetting()
            ConfigStore.unusedFlag = false
        }

        if (accessibilityMode != true && canAutoEnter) {
            // checkAutoEnter() may call setAccessibilityMode(true), so the value returned below
            // already reflects an entry made in this same call.
            checkAutoEnter()
        }

        return accessibilityMode ?: false
    }

    /** 当前版本是否满足进入无障碍模式的条件 */
    fun isSupported(): Boolean {
        if (!versionSupported) {
            Logger.i(
                "AccessibilityModeManager",
                "当前版本不满足配置中心配置的条件。当前版本号：$currentVersion 配置中心配置最低版本号：$minVersion"
            )
        }
        return versionSupported
    }

    /** 初始化无障碍模式可用性：当前版本不低于配置中心配置的最低版本时，检查是否自动进入 */
    @JvmStatic
    fun init() {
        val configCenter = ConfigCenterImpl.getInstance()
        // A missing key gives "", which returns early below and leaves versionSupported unchanged.
        val minVersionValue = configCenter.getStringOrDefault("toc", "accessibility_mode_entry_start_version", "")!!

        minVersion = minVersionValue

        if (minVersionValue.isEmpty()) {
            return
        }
        val currentVersionValue = CommonRequestM.getInstanse().getVersionNameFour()
        currentVersion = currentVersionValue ?: ""
        if (currentVersionValue.isNullOrEmpty()) {
            return
        }
        try {
            // A result of zero or more counts as the current version not being below the minimum.
            // It turns support on and tries automatic entry right away. Any exception from the
            // comparison is logged and leaves support unchanged.
            if (AppVersionManager.compareVersion(currentVersionValue, minVersionValue) >= 0) {
                versionSupported = true
                checkAutoEnter()
            }
        } catch (e: Exception) {
            Logger.e("AccessibilityModeManager", e.toString())
        }
    }

    /**
     * 统一检查并阻止在特殊状态下进入无障碍模式。
     * @param showToast 是否在阻止时显示相应的提示 Toast。
     * @param checkActivity 是否需要检查当前 Activity 是否为 MainActivity。
     * @return 如果应阻止进入，则返回 true，否则返回 false。
     */
    private fun shouldBlockEnter(showToast: Boolean = true, checkActivity: Boolean = true): Boolean {
        // With no application context, entry is always blocked.
        val context = BaseApplication.getMyApplicationContext() ?: return true
        
        if (ChildProtectManager.isProtectionEnabled(context)) {
            if (showToast) {
                ToastUtil.showToast("请先手动退出未成年人模式！")
            }
            return true
        }
        
        // The activity check applies only when checkActivity is true, so checkAutoEnter() skips
        // it.
        if(checkActivity && BaseApplication.getTopActivity() !is MainActivity){
            return true
        }
        
        return false
    }

    fun enterWithCheck(needCheck: Boolean) {
        // With needCheck the block check shows toasts and requires MainActivity on top.
        if (needCheck && shouldBlockEnter()) {
            return
        }
        // The flag is stored before the UI switch, so it is saved even when
        // enterAccessibilityMode() returns early because entered is already true.
        setAccessibilityMode(true)
        enterAccessibilityMode()
    }

    /** 重新显示当前无障碍侧 Tab Fragment */
    fun refreshCurrentTab() {
        // Does nothing while currentTab is null.
        showTab(currentTab)
    }

    private fun setAccessibilityMode(isAccessibilityMode: Boolean) {
        // Updates the cache, writes it to storage, and then tells PlayerManager, in that order.
        this.accessibilityMode = isAccessibilityMode
        saveAccessibilityMode(isAccessibilityMode)
        PlayerManager.getInstance(BaseApplication.getMyApplicationContext()).onAccessibilityModeChanged()
    }

    private fun reportTabClick(tab: Tab) {
        // The exhaustive when gives each tab its label for the "Item" trace field.
        val tabText = when (tab) {
            Tab.HOME_PAGE -> "首页"
            Tab.SUBSCRIBE -> "订阅"
            Tab.IMPORT -> "导入"
            Tab.MINE -> "我的"
        }
        ZalviDorManager.TraceBuilder().click(58553)
            .put("currPage", "globalAccessibility")
            .put("Item", tabText)
            .createTrace()
    }

    private fun showTab(tab: Tab?, fragmentTransaction: FragmentTransaction? = null) {
        if (tab == null)
            return

        val fm = (BaseApplication.getMainActivity() as? MainActivity)?.supportFragmentManager ?: return

        // The previous tab's fragment is removed, not hidden, so one tab fragment is attached at a
        // time, and re-showing the same tab does not remove it.
        if (this.currentTab != tab) {
            this.removeTabFragment(this.currentTab, fragmentTransaction)
        }

        val fragment = fm.findFragmentByTag(tab.tag)

        // An existing fragment with this tag is shown again, and a new one is created only when
        // the lookup finds none.
        if (fragment != null) {
            if (fragmentTransaction != null) {
                fragmentTransaction.show(fragment)
            } else {
                val transactionInside = fm.beginTransaction()
                transactionInside.show(fragment)
                try {
                    transactionInside.commit()
                } catch (e: Exception) {
                    Logger.e("AccessibilityModeManager", e.toString())
                }
            }
            this.currentTab = tab
        } else {
            val frag = createTabFragment(tab)
            // When createTabFragment returns null, nothing is added and currentTab is not changed.
            frag?.run {
                if (fragmentTransaction != null) {
                    fragmentTransaction.add(HostResourceIds.fragment_container, frag, tab.tag)
                } else {
                    val transactionInside = fm.beginTransaction()
                    transactionInside.add(HostResourceIds.fragment_container, frag, tab.tag)
                    try {
                        transactionInside.commit()
                    } catch (e: Exception) {
                        Logger.e("AccessibilityModeManager", e.toString())
                    }
                }
                // The qualified this is needed because inside run, this is the fragment.
                this@AccessibilityModeManager.currentTab = tab
            }
        }

        // Always marks the bar as important, even when no fragment was added.
        this.setTabImportantForAccessibility(true)
    }

    fun announce(text : String) {
        // Does nothing without a context or an AccessibilityManager, or when accessibility is off.
        // A TYPE_ANNOUNCEMENT event has its text spoken by the active screen reader.
        BaseApplication.getMyApplicationContext()?.getSystemService(Context.ACCESSIBILITY_SERVICE)?.let {
            val accessibilityManager = it as? AccessibilityManager
            if (accessibilityManager?.isEnabled == true){
                val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
                event.text.add(text)
                accessibilityManager.sendAccessibilityEvent(event)
            }
        }
    }

    /**
     * 统一设置无障碍 Tab 栏的 importantForAccessibility：
     * 显示时为 IMPORTANT_FOR_ACCESSIBILITY_AUTO，否则为 IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
     */
    private fun setTabImportantForAccessibility(show : Boolean) {
        // The stack trace of a new Throwable records which caller changed the visibility.
        Logger.i(
            "AccessibilityModeManager",
            "setTabImportantForAccessibility: $show ${Log.getStackTraceString(Throwable())}"
        )
        val mainActivity = BaseApplication.getMainActivity() as? MainActivity ?: return
        
        // NO_HIDE_DESCENDANTS hides the group and all its buttons from accessibility services, and
        // AUTO lets the system decide. refreshTab() passes false, and showTab() passes true.
        mainActivity.findViewById<RadioGroup?>(HostResourceIds.host_accessibility_mode_rg_tabs)?.importantForAccessibility = if(show) View.IMPORTANT_FOR_ACCESSIBILITY_AUTO else View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
    }

    // ============================= 以下辅助 =============================

    private fun saveAccessibilityMode(isAccessibilityMode: Boolean) {
        val context = BaseApplication.getMyApplicationContext()
        TingDataStore.getInstance(context).putBoolean("key_is_accessibility_mode", isAccessibilityMode)
    }

    private fun createTabFragment(tab: Tab): BaseFragment2? {
        // A missing "main" router makes every tab return null, and showTab then adds nothing.
        val routerInside = BundleRouter.getActionRouter("main") as MainActionRouter?
        val fragAction = routerInside?.fragmentAction
        return when (tab) {
            Tab.HOME_PAGE -> fragAction?.newAccessibilityModeHomePageFragment()
            Tab.SUBSCRIBE -> fragAction?.newAccessibilityModeSubscribeFragment()
            Tab.IMPORT -> fragAction?.newAccessibilityModeImportFragment()
            Tab.MINE -> fragAction?.newAccessibilityModeMineFragment()
        }
    }

}
