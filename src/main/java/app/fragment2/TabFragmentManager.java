/*
 * Shows and switches the home and myspace tab fragments inside MainActivity's fragment container.
 * showTab records the requested tab and builds one transaction: it either hides both existing tab
 * fragments or uses replace mode, then attaches the target through attachHomeFragment or
 * attachMyspaceFragment, which update currentFragmentRef. commitWithRetry commits that transaction
 * at once, or re-runs showTab up to three times while the container view is missing. selectTab
 * refreshes the home fragment when home is tapped again, using the skipRefresh flag that showTab
 * sets. Several public methods do nothing while the main bundle is a download bundle whose file is
 * not yet generated.
 */
package app.fragment2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.host.MainApplication;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.bundleframework.Configure;
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter;
import com.obratec.ting.android.host.xdcs.model.UserTrackCookie;
import com.obratec.ting.android.routeservice.service.xdcs.IXdcsPost;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import app.async.TaskScheduler;
import app.config3.SchemeConfig;
import app.core.AccessibilityModeManager;
import app.router.BundleRouter;
import app.routing.ServiceRouter;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * 页面 tab 管理器
 */
public class TabFragmentManager {
    /**
     * Each tab id doubles as a fragment tag through String.valueOf, so findFragmentByTag can
     * recover the tab's fragment after recreation.
     */
    public static final int homePageTabId = com.obratec.ting.android.host.HostResourceIds.tab_home_page;
    public static final int myspaceTabId = com.obratec.ting.android.host.HostResourceIds.tab_myspace_and_listen;
    public static final int messageTabId = com.obratec.ting.android.host.HostResourceIds.tab_message;
    public static final int dynamicTabId = com.obratec.ting.android.host.HostResourceIds.tab_dynamic;
    public static final int makeFriendTabId = com.obratec.ting.android.host.HostResourceIds.tab_make_friend;

    /**
     * showTab sets this to true and selectTab consumes it, so the selectTab that follows a showTab
     * clears the flag instead of calling onRefresh.
     */
    protected boolean skipRefresh;

    /**
     * Set once the myspace fragment is added, so attachMyspaceFragment does not add a second copy;
     * resetSecondTabFlag clears it in replace mode and in removeStaleFragments.
     */
    private boolean secondTabCreated = false;
    /**
     * Held weakly so the manager does not keep fragments alive; get() can return null once a
     * fragment is collected.
     */
    protected WeakReference<Fragment> currentFragmentRef = null;
    private WeakReference<Fragment> homeFragmentRef = null;
    protected int currentTabId = -1;
    /**
     * Written at the start of every showTab that passes the accessibility check; a pending retry
     * compares against it to learn whether it has been superseded.
     */
    protected int requestedTabId = -1; // 最近一次 showTab 请求的 tabId
    /**
     * Shared across calls; it is reset only by a ready-container commit or by a superseded retry,
     * so after a give-up it stays at 3 and the next unready showTab gives up at once.
     */
    private int retryCount = 0;          // 异步重试次数计数

    private MainActivity activity;
    public TabFragmentManager(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns null here; both attach methods treat null as nothing to attach and return before
     * touching the transaction or the references.
     */
    protected BaseFragment2 createHomeFragment() {
        return null;
    }

    protected BaseFragment2 createMyspaceFragment() {
        return null;
    }

    /**
     * Home maps to 0 and myspace to 3; any other id also falls back to 0.
     */
    public int getTabPageType(int checkedId) {
        if (checkedId == homePageTabId){
            return 0;
        } else if (checkedId == myspaceTabId) {
            return 3;
        }
        return 0;
    }

	/**
	 * While the main bundle is downloaded but not generated this reports no fragment; otherwise it
	 * returns the weakly held fragment, which may already be null.
	 */
	public Fragment getCurrentFragment(){
        if (SchemeConfig.defaultEnabled) {
            BundleModel mainBundleModel = Configure.mainBundleModel;
            if (mainBundleModel.isDl && !mainBundleModel.hasGenerateBundleFile) {
                return null;
            }
        }

		if(currentFragmentRef != null){
			return currentFragmentRef.get();
		}else{
			return null;
		}
	}

	/**
	 * 获取当前显示 tab
	 */
	public int getCurrentTabId(){
        // Reports -1, the same value used for "no tab", while the main bundle is not generated.
        if (SchemeConfig.defaultEnabled) {
            BundleModel mainBundleModel = Configure.mainBundleModel;
            if (mainBundleModel.isDl && !mainBundleModel.hasGenerateBundleFile) {
                return -1;
            }
        }

		return currentTabId;
	}

    protected void resetSecondTabFlag() {
        if (SchemeConfig.defaultEnabled) {
            BundleModel mainBundleModel = Configure.mainBundleModel;
            if (mainBundleModel.isDl && !mainBundleModel.hasGenerateBundleFile) {
                return;
            }
        }

        secondTabCreated = false;
    }

    /**
     * fragment_container 就绪时立即提交事务，否则延迟重试。
     * 最多重试 3 次，间隔 100ms；轮询期内若 requestedTabId 已变，放弃并重置重试计数。
     */
    private void commitWithRetry(final FragmentTransaction transaction, final int checkedId, final Object data) {
        // Ready means the activity exists and findViewById finds the fragment_container view.
        if (isFragmentContainerReady()) {
            retryCount = 0;
            try {
                // Runs synchronously, so the fragment state matches currentTabId as soon as
                // showTab returns; the state-loss variant avoids the exception after
                // onSaveInstanceState, and other exceptions are only logged.
                transaction.commitNowAllowingStateLoss();
            } catch (Exception e) {
                Logger.e("TabFragmentManagerTAG", "commitNowAllowingStateLoss error: " + e);
            }
            return;
        }

        int maxRetry = 3;
        // Trace: the first unready call raises the count to 1 and the retries raise it to 2 and
        // then 3, so the fourth attempt gives up, about 300 ms after the first.
        if (retryCount >= maxRetry) {
            Logger.e("TabFragmentManagerTAG", "fragment_container not ready, give up retry"
                    + ", checkedId = " + checkedId);
            return;
        }
        Logger.e("TabFragmentManagerTAG", "fragment_container not ready, retry = " + (++retryCount)
                + " , checkedId = " + checkedId);
        // The retry rebuilds the whole transaction through showTab; the transaction passed in here
        // is dropped without being committed.
        TaskScheduler.postMainDelayed(new Runnable() {
            @Override
            public void run() {
                // A later showTab with a different id changes requestedTabId, so this retry is
                // abandoned; a repeat request for the same id lets it continue.
                if (requestedTabId != checkedId) {
                    // 轮询期内发生了新的 showTab，放弃本次请求并重置重试计数
                    setRetryCount(TabFragmentManager.this, 0);
                } else {
                    showTab(checkedId, data);
                }
            }
        }, 100);
    }

    static void setRetryCount(TabFragmentManager mgr, int count) {
        mgr.retryCount = count;
    }

    private boolean isFragmentContainerReady() {
        return activity != null
                && activity.findViewById(com.obratec.ting.android.host.HostResourceIds.fragment_container) != null;
    }

    /**
     * Three paths: replace mode creates a new fragment and falls back to oldFragment if creation
     * throws; an existing fragment is reused and its arguments are merged; otherwise a new
     * fragment is added.
     */
    private void attachHomeFragment(boolean showTabReplace, FragmentTransaction transaction, Bundle data, BaseFragment2 oldFragment) {
        BaseFragment2 fragment;
        if (showTabReplace) {
            try {
                fragment = createHomeFragment();
            } catch (Exception e) {
                e.printStackTrace();
                fragment = oldFragment;
            }
            if (fragment == null) return;
            // In androidx, setArguments throws once the fragment's state is saved, so the call is
            // skipped then.
            if (!fragment.isStateSaved()) {
                fragment.setArguments(data);
            }
            transaction.replace(
                    com.obratec.ting.android.host.HostResourceIds.fragment_container,
                    fragment,
                    String.valueOf(homePageTabId));
        } else if (oldFragment != null) {
            fragment = oldFragment;
            // Only the child-tab key is merged into the existing arguments, plus the category id
            // and play source when they are above zero; their defaults of -1, or 0, are skipped.
            if (data != null && data.containsKey("intent_child_tab")) {
                Bundle arguments = fragment.getArguments();
                if (arguments != null) {
                    arguments.putString("intent_child_tab", data.getString("intent_child_tab"));

                    int liveHomePageSelectTabId = data.getInt("live_home_page_selected_category_id", -1);
                    int liveHomePageSelectPlaySource = data.getInt("play_source", -1);
                    if (liveHomePageSelectTabId > 0) {
                        arguments.putInt("live_home_page_selected_category_id", liveHomePageSelectTabId);
                    }
                    if (liveHomePageSelectPlaySource > 0) {
                        arguments.putInt("play_source", liveHomePageSelectPlaySource);
                    }
                } else {
                    // With no arguments bundle, the bundle is written straight into an mArguments
                    // field looked up on the fragment's runtime class; any failure is printed and
                    // the arguments stay unset.
                    try {
                        Field mArgumentsField = fragment.getClass().getDeclaredField("mArguments");
                        if (mArgumentsField != null) {
                            mArgumentsField.setAccessible(true);
                            mArgumentsField.set(fragment, data);
                            mArgumentsField.setAccessible(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
            // data is never null here because showTab always passes a Bundle; a setArguments
            // failure on a saved-state fragment is caught.
            if (data.containsKey("select_home_page_tab_name") || data.containsKey("select_home_page_tab_id")) {
                try {
                    fragment.setArguments(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Pairs with the hide that removeTabFragments issued earlier in the same transaction,
            // so the target fragment ends up visible.
            transaction.show(fragment);
        } else {
            try {
                fragment = createHomeFragment();
            } catch (Exception e) {
                // A creation failure in the add path is reported as an event when the IXdcsPost
                // service is available.
                IXdcsPost xdcsPost = ServiceRouter.getInstance().getService(IXdcsPost.class);
                if (xdcsPost != null) {
                    xdcsPost.postEvent("HomePageFragmentLoadError", " error message " + e);
                }
                e.printStackTrace();
                fragment = null;
            }
            if (fragment == null) return;
            if (!fragment.isStateSaved()) {
                fragment.setArguments(data);
            }
            transaction.add(
                    com.obratec.ting.android.host.HostResourceIds.fragment_container,
                    fragment,
                    String.valueOf(homePageTabId));
        }

        // Reached only when a fragment was attached; on the early returns both references keep
        // their previous fragment while showTab still updates currentTabId.
        currentFragmentRef = new WeakReference<>(fragment);
        homeFragmentRef = new WeakReference<>(fragment);
    }

    /**
     * Replace mode always creates a new fragment, the add path runs only while secondTabCreated is
     * false, and otherwise the existing fragment is shown and notified through its callback.
     */
    private void attachMyspaceFragment(boolean showTabReplace, FragmentTransaction transaction, Bundle data, BaseFragment2 oldFragment) {
        BaseFragment2 fragment;
        if (showTabReplace) {
            try {
                fragment = createMyspaceFragment();
            } catch (Exception e) {
                e.printStackTrace();
                fragment = oldFragment;
            }
            if (fragment == null) return;
            if (!fragment.isStateSaved()) {
                fragment.setArguments(data);
            }
            transaction.replace(
                    com.obratec.ting.android.host.HostResourceIds.fragment_container,
                    fragment,
                    String.valueOf(myspaceTabId));
        } else if (oldFragment == null && !secondTabCreated) {
            try {
                fragment = createMyspaceFragment();
            } catch (Exception e) {
                e.printStackTrace();
                fragment = null;
            }
            if (fragment == null) return;
            // Set only after creation succeeds, so a failed creation is tried again on the next
            // showTab.
            secondTabCreated = true;
            if (!fragment.isStateSaved()) {
                fragment.setArguments(data);
            }
            transaction.add(
                    com.obratec.ting.android.host.HostResourceIds.fragment_container,
                    fragment,
                    String.valueOf(myspaceTabId));
        } else {
            fragment = oldFragment;
            if (fragment == null) return;
            if (!fragment.isStateSaved()) {
                fragment.setArguments(data);
            }
            transaction.show(fragment);
            if (fragment instanceof IMainFunctionAction.Callback) {
                ((IMainFunctionAction.Callback) fragment).onCallback();
            }
        }

        // Applied again for every branch that attached a fragment, using the same Bundle as the
        // branch's own call.
        if (!fragment.isStateSaved()) {
            fragment.setArguments(data);
        }
        currentFragmentRef = new WeakReference<>(fragment);
    }

    /**
     * A home selection emits a click trace whose status shows whether it was a refresh; the live
     * router call is wrapped in a Throwable catch so a failing or absent live module cannot break
     * tab switching.
     */
    private void notifyTabChanged(int checkedId, boolean refreshIfTop) {
        if (checkedId == homePageTabId) {
            new ZalviDorManager.TraceBuilder()
                    .click(930)
                    .put("currPage", "newHomePage")
                    .put("status", refreshIfTop ? "刷新时" : "常态")
                    .createTrace();
        }
        try {
            ((LiveActionRouter) BundleRouter.getActionRouter("live"))
                    .getLiveFunctionAction()
                    .onTabFragmentChanged(activity, checkedId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void selectTab(int tabId, boolean refreshIfTop) {
        if (SchemeConfig.defaultEnabled) {
            BundleModel mainBundleModel = Configure.mainBundleModel;
            if (mainBundleModel.isDl && !mainBundleModel.hasGenerateBundleFile) {
                return;
            }
        }

        // Refresh happens only when home is tapped while the live current fragment is the home
        // BaseFragment2; any other case clears skipRefresh, so its suppression lasts a single
        // call.
        if (!skipRefresh && (tabId == homePageTabId && currentFragmentRef != null && currentFragmentRef.get() != null && currentTabId == homePageTabId && (currentFragmentRef.get() instanceof BaseFragment2))) {
            ((BaseFragment2) currentFragmentRef.get()).onRefresh();
        }else{
            skipRefresh = false;
        }

        // Runs whether or not a refresh happened, but not when the bundle gate returned early.
        notifyTabChanged(tabId, refreshIfTop);
	}

    /**
     * 对 FragmentManager 中已有的首页/我的 tab Fragment 实例执行 transaction.hide。
     */
    public void removeTabFragments(FragmentManager fm, FragmentTransaction transaction) {
        // Both lookups use the same tags that the attach methods assign, and a missing tab is
        // skipped.
        BaseFragment2 mainTab = (BaseFragment2) fm.findFragmentByTag(String.valueOf(homePageTabId));
        BaseFragment2 myspaceTab = (BaseFragment2) fm.findFragmentByTag(String.valueOf(myspaceTabId));
        if (mainTab != null) {
            transaction.hide(mainTab);
        }
        if (myspaceTab != null) {
            transaction.hide(myspaceTab);
        }
    }

    /**
     * 移除已不是当前页面的首页与青少年首页 Fragment
     */
    public void removeStaleFragments() {
        if (SchemeConfig.defaultEnabled) {
            BundleModel mainBundleModel = Configure.mainBundleModel;
            if (mainBundleModel.isDl && !mainBundleModel.hasGenerateBundleFile) {
                return;
            }
        }

        // Guards against starting a transaction on a finishing or destroyed activity.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // Clears the flag so that a later myspace attach can add a fresh fragment.
        resetSecondTabFlag();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // 首页 tab
        BaseFragment homePageTab = (BaseFragment) fragmentManager.findFragmentByTag(String.valueOf(homePageTabId));
        if (homePageTab != null) {
            // Net rule: the fragment is removed unless it is the fragment that currentFragmentRef
            // still holds. Trace: if the reference is null, the fragment is removed; if it holds
            // this fragment, it is kept; if it was cleared or holds another fragment, the fragment
            // is removed.
            if (currentFragmentRef == null || homePageTab == currentFragmentRef.get()) {
                if (currentFragmentRef == null || currentFragmentRef.get() == null) {
                    transaction.remove(homePageTab);
                }
            } else {
                transaction.remove(homePageTab);
            }
        }

        // 青少年首页
        BaseFragment teenagerFrg = (BaseFragment) fragmentManager.findFragmentByTag("teen_home_page_fragment");
        if (teenagerFrg != null) {
            if (currentFragmentRef == null || teenagerFrg == currentFragmentRef.get()) {
                if (currentFragmentRef == null || currentFragmentRef.get() == null) {
                    transaction.remove(teenagerFrg);
                }
            } else {
                transaction.remove(teenagerFrg);
            }
        }

        // Runs synchronously, even if no remove was queued.
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * 显示/切换指定 tab 页面。
     *
     * <p>若 fragment_container 尚未就绪，走异步轮询重试（最多 3 次，
     * 间隔 100ms），期间若有新 showTab 请求则放弃本次并重置重试计数。</p>
     */
    public void showTab(final int checkedId, final Object data) {
        if (AccessibilityModeManager.INSTANCE.isAccessibilityMode()) return;

        // Recorded before the async and lifecycle checks, so even a call that returns early
        // cancels a pending retry for another tab.
        requestedTabId = checkedId;

        // ── 异步 bundle 路径 ──
        if (Configure.mainBundleModel.needAsync()) {
            return;
        }

        Logger.i("TabFragmentManagerTAG", "tabfragmentmanager startfragment " + checkedId);
        // -1 is the "no tab" value used elsewhere in this class.
        if (activity.isFinishing() || activity.isDestroyed() || checkedId == -1) {
            return;
        }

        // 解析参数
        Logger.logToSd("TabFragmentManagerTAG_app_start_time = "
                + (System.currentTimeMillis() - MainApplication.sApplication_start_time)
                + " , type = TabFragmentManager showFragment");
        // A non-Bundle data becomes an empty Bundle, but the original data is what goes to
        // commitWithRetry, so each retry parses it again.
        Bundle bdl = (data instanceof Bundle) ? (Bundle) data : new Bundle();
        // Defaults to replace mode on low-memory devices; the tab_show_replace key overrides this
        // either way.
        boolean showTabReplace = com.obratec.ting.android.host.activity.MainActivity.isLowMemoryDevice;
        if (bdl.containsKey("tab_show_replace")) {
            showTabReplace = bdl.getBoolean("tab_show_replace");
        }

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        BaseFragment2 mainTab = (BaseFragment2) fragmentManager.findFragmentByTag(String.valueOf(homePageTabId));
        BaseFragment2 myspaceTab = (BaseFragment2) fragmentManager.findFragmentByTag(String.valueOf(myspaceTabId));

        BaseFragment2 mainFrg = mainTab;
        BaseFragment2 libFrg = myspaceTab;
        int mainTabId = homePageTabId;
        int libTabId = myspaceTabId;
        // ── 处理已有的 tab Fragment ──
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!showTabReplace) {
            // Hides both existing tab fragments before the target is shown again in the same
            // transaction. The tab that is not selected therefore stays hidden.
            removeTabFragments(fragmentManager, transaction);
        } else {
            // Replace mode drops the old fragment, so the flag must not block a new myspace add.
            resetSecondTabFlag();
        }

        // ── 切换到目标 tab Fragment ──
        skipRefresh = true;
        // Sets the track cookie content for every tab, not only for home.
        UserTrackCookie.getInstance().setXmContent("homepage", "homepage", "");
        // Ids other than home and myspace attach nothing, yet currentTabId is still set and the
        // transaction is committed. Example: messageTabId with hide mode just hides both tab
        // fragments.
        if (checkedId == mainTabId) {
            attachHomeFragment(showTabReplace, transaction, bdl, mainFrg);
        } else if (checkedId == libTabId) {
            attachMyspaceFragment(showTabReplace, transaction, bdl, libFrg);
        }

        currentTabId = checkedId;

        if (transaction != null) {
            commitWithRetry(transaction, checkedId, data);
        }
    }
}
