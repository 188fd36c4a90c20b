/*
 * Switches the main fragment container between three live-module tabs (dynamic, make-friend and
 * private-session message list) and leaves every other tab id to the parent manager. showTab picks
 * replace or show/add mode, then calls one of three show helpers that fetch or build the fragment
 * through the "live" action router. Fragments are tagged with their tab id so later calls can find
 * them again with findFragmentByTag. Three flags block a second add of the same fragment until
 * resetSecondTabFlag clears them. Each helper stores the fragment it shows in currentFragmentRef.
 */
package app.fragment2;

import app.core.AccessibilityModeManager;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.MainApplication;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveAppFragmentAction;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.xdcs.model.UserTrackCookie;
import com.obratec.ting.android.xmutil.Logger;

import app.stats2.ToastUtil;

import app.router.BundleRouter;

import java.lang.ref.WeakReference;

/**
 * 直播切换Fragment
 *
 */
public class LiveTabManager extends TabFragmentManager {

    /**
     * Set once the private-session list fragment has been added through the add path, and cleared
     * only by resetSecondTabFlag.
     */
    boolean privateSessionListShown = false;
    /**
     * Same role as privateSessionListShown, for the dynamic tab fragment.
     */
    boolean liveFragmentCreated = false;
    /**
     * Same role as privateSessionListShown, for the make-friend tab fragment.
     */
    boolean makeFriendCreated = false;

    public LiveTabManager(MainActivity mainActivity) {
        super(mainActivity);
    }

    /**
     * Adds or shows the dynamic tab fragment inside the caller's transaction and does not commit
     * it. In replace mode it always builds a new fragment and replaces the container's contents.
     * Otherwise it shows the fragment found by tag, or builds and adds one if liveFragmentCreated
     * is not yet set. If the activity is gone it returns before touching currentFragmentRef.
     */
    private void showLiveFragment(boolean replace, FragmentTransaction fragmentTrancation, Bundle myspaceTabArgs, BaseFragment2 currentRemovedFragment) {
        MainActivity mainActivity = (MainActivity) BaseApplication.getMainActivity();
        if (mainActivity == null || mainActivity.isDestroyed() || mainActivity.isFinishing()) {
            return;
        }
        mainActivity.getSupportFragmentManager();

        // Starts as the fragment showTab found under this tab's tag, so if the router call below
        // throws, that existing fragment is the one used for the replace.
        BaseFragment2 currentFragment = currentRemovedFragment;
        // An empty Bundle, given only to a fragment that has no arguments yet; the isStateSaved
        // check is needed because Fragment.setArguments throws once the fragment's state is saved.
        Bundle transferData = new Bundle();
        if (replace) {
            try {
                currentFragment = ((ILiveAppFragmentAction) ((LiveActionRouter) BundleRouter
                        .getActionRouter("live")).getFragmentAction()).newDynamicFragment();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // No fragment at all: nothing is queued on the transaction and currentFragmentRef
            // keeps its old value.
            if (currentFragment == null) {
                return;
            }
            if (!currentFragment.isStateSaved() && (currentFragment.getArguments() == null || currentFragment.getArguments().isEmpty())) {
                currentFragment.setArguments(transferData);
            }
            // The tag is the tab id as a string, which removeTabFragments and showTab use to look
            // this fragment up later.
            fragmentTrancation.replace(HostResourceIds.fragment_container, currentFragment, String.valueOf(dynamicTabId));
        } else {
            if (currentFragment != null) {
                fragmentTrancation.show(currentFragment);
            } else if (!liveFragmentCreated) {
                try {
                    currentFragment = ((ILiveAppFragmentAction) ((LiveActionRouter) BundleRouter
                            .getActionRouter("live")).getFragmentAction()).newDynamicFragment();
                    liveFragmentCreated = true;
                    if (!currentFragment.isStateSaved() && (currentFragment.getArguments() == null || currentFragment.getArguments().isEmpty())) {
                        currentFragment.setArguments(transferData);
                    }
                    fragmentTrancation.add(HostResourceIds.fragment_container, currentFragment, String.valueOf(dynamicTabId));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // A weak reference, so this manager does not keep the fragment alive after the fragment
        // manager lets go of it.
        this.currentFragmentRef = new WeakReference<>(currentFragment);
    }

    /**
     * Same flow as showLiveFragment, but builds the fragment with newMakeFriendFragment, uses
     * makeFriendTabId as the tag and makeFriendCreated as the guard flag.
     */
    private void showMakeFriendFragment(boolean replace, FragmentTransaction fragmentTrancation, Bundle myspaceTabArgs, BaseFragment2 currentRemovedFragment) {
        MainActivity mainActivity = (MainActivity) BaseApplication.getMainActivity();
        if (mainActivity == null || mainActivity.isDestroyed() || mainActivity.isFinishing()) {
            return;
        }
        mainActivity.getSupportFragmentManager();

        BaseFragment2 currentFragment = currentRemovedFragment;
        Bundle transferData = new Bundle();
        if (replace) {
            try {
                currentFragment = ((ILiveAppFragmentAction) ((LiveActionRouter) BundleRouter
                        .getActionRouter("live")).getFragmentAction()).newMakeFriendFragment();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (currentFragment == null) {
                return;
            }
            if (!currentFragment.isStateSaved() && (currentFragment.getArguments() == null || currentFragment.getArguments().isEmpty())) {
                currentFragment.setArguments(transferData);
            }
            fragmentTrancation.replace(HostResourceIds.fragment_container, currentFragment, String.valueOf(makeFriendTabId));
        } else {
            if (currentFragment != null) {
                fragmentTrancation.show(currentFragment);
            } else if (!makeFriendCreated) {
                try {
                    currentFragment = ((ILiveAppFragmentAction) ((LiveActionRouter) BundleRouter
                            .getActionRouter("live")).getFragmentAction()).newMakeFriendFragment();
                    // Returning before makeFriendCreated is set lets a later call try to build the
                    // fragment again.
                    if (currentFragment == null) {
                        return;
                    }
                    makeFriendCreated = true;
                    if (!currentFragment.isStateSaved() && (currentFragment.getArguments() == null || currentFragment.getArguments().isEmpty())) {
                        currentFragment.setArguments(transferData);
                    }
                    fragmentTrancation.add(HostResourceIds.fragment_container, currentFragment, String.valueOf(makeFriendTabId));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        this.currentFragmentRef = new WeakReference<>(currentFragment);
    }

    /**
     * Same flow as showLiveFragment, but builds the private-session list fragment, tags it with
     * messageTabId and uses privateSessionListShown as the guard flag.
     */
    private void showPrivateSessionList(boolean replace, FragmentTransaction fragmentTrancation, Bundle myspaceTabArgs, BaseFragment2 currentRemovedFragment) {
        MainActivity mainActivity = (MainActivity) BaseApplication.getMainActivity();
        if (mainActivity == null || mainActivity.isDestroyed() || mainActivity.isFinishing()) {
            return;
        }
        mainActivity.getSupportFragmentManager();

        BaseFragment2 currentFragment = currentRemovedFragment;
        Bundle transferData = new Bundle();
        if (replace) {
            try {
                currentFragment = ((ILiveAppFragmentAction) ((LiveActionRouter) BundleRouter
                        .getActionRouter("live")).getFragmentAction()).newLivePrivateSessionListFragment();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (currentFragment == null) {
                return;
            }
            if (!currentFragment.isStateSaved() && (currentFragment.getArguments() == null || currentFragment.getArguments().isEmpty())) {
                currentFragment.setArguments(transferData);
            }
            fragmentTrancation.replace(HostResourceIds.fragment_container, currentFragment, String.valueOf(messageTabId));
        } else {
            if (currentFragment != null) {
                fragmentTrancation.show(currentFragment);
            } else if (!privateSessionListShown) {
                try {
                    currentFragment = ((ILiveAppFragmentAction) ((LiveActionRouter) BundleRouter
                            .getActionRouter("live")).getFragmentAction()).newLivePrivateSessionListFragment();
                    privateSessionListShown = true;
                    if (!currentFragment.isStateSaved() && (currentFragment.getArguments() == null || currentFragment.getArguments().isEmpty())) {
                        currentFragment.setArguments(transferData);
                    }
                    fragmentTrancation.add(HostResourceIds.fragment_container, currentFragment, String.valueOf(messageTabId));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        this.currentFragmentRef = new WeakReference<>(currentFragment);
    }

    /**
     * Dynamic and make-friend tabs both report type 1 and the message tab reports 2; any other id
     * gets the parent's value.
     */
    @Override
    public int getTabPageType(int tabId) {
        if (tabId == makeFriendTabId) {
            return 1;
        } else if (tabId == dynamicTabId) {
            return 1;
        } else if (tabId == messageTabId) {
            return 2;
        }

        return super.getTabPageType(tabId);
    }

    /**
     * After the parent handles its own tabs, hides the three live-tab fragments that are present,
     * rather than removing them. They stay in the fragment manager with their state and can be
     * shown again by the show path.
     */
    @Override
    public void removeTabFragments(FragmentManager fm, FragmentTransaction fragmentTrancation) {
        super.removeTabFragments(fm, fragmentTrancation);
        BaseFragment2 f = (BaseFragment2) fm.findFragmentByTag(String.valueOf(messageTabId));
        if (f != null) {
            fragmentTrancation.hide(f);
        }
        f = (BaseFragment2) fm.findFragmentByTag(String.valueOf(dynamicTabId));
        if (f != null) {
            fragmentTrancation.hide(f);
        }
        f = (BaseFragment2) fm.findFragmentByTag(String.valueOf(makeFriendTabId));
        if (f != null) {
            fragmentTrancation.hide(f);
        }
    }

    /**
     * Builds the home tab fragment through the live router's newLiveAudioFragment(false). On any
     * exception it prints the stack trace, shows a toast and returns null.
     */
    @Override
    protected BaseFragment2 createHomeFragment() {
        try {
            return (BaseFragment2) ((LiveActionRouter) BundleRouter.getActionRouter("live")).getFragmentAction().newLiveAudioFragment(false);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("newHomePageFragment error " + e);
        }
        return null;
    }

    /**
     * Builds the my-space tab fragment through the live router. On any exception it prints the
     * stack trace, shows a toast and returns null.
     */
    @Override
    protected BaseFragment2 createMyspaceFragment() {
        try {
            return ((ILiveAppFragmentAction) ((LiveActionRouter) BundleRouter.getActionRouter("live")).getFragmentAction()).newMineHomeFragment();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("newHomePageFragment error " + e);
        }
        return null;
    }

    /**
     * Clears the three add guards so that the next non-replace show builds and adds fresh
     * fragments; showTab calls this in replace mode.
     */
    @Override
    protected void resetSecondTabFlag() {
        super.resetSecondTabFlag();
        privateSessionListShown = false;
        liveFragmentCreated = false;
        makeFriendCreated = false;
    }

    @Override
    public void showTab(int tabId, Object args) {
        // Tab ids outside the three live tabs are handled entirely by the parent.
        if (tabId != messageTabId && tabId != dynamicTabId && tabId != makeFriendTabId) {
            super.showTab(tabId, args);
            return;
        }
        // In accessibility mode these tabs are not shown, and requestedTabId is not updated
        // either.
        if (AccessibilityModeManager.INSTANCE.isAccessibilityMode()) {
            return;
        }

        MainActivity mainActivity = (MainActivity) BaseApplication.getMainActivity();
        // Recorded before the finishing and -1 checks, so it holds the request even when the call
        // returns early.
        requestedTabId = tabId;
        Logger.i("LiveAppTabFragmentManager", "tabfragmentmanager startfragment " + tabId);

        if (mainActivity.isFinishing() || mainActivity.isDestroyed() || tabId == -1) {
            return;
        }

        Logger.logToSd("LiveAppTabFragmentManager_app_start_time = " + (System.currentTimeMillis() - MainApplication.sApplication_start_time) + " , type = TabFragmentManager showFragment");
        Bundle args2;
        // Any args that are not a Bundle, null included, become an empty Bundle, so the key lookup
        // below never sees null.
        if (args instanceof Bundle) {
            args2 = (Bundle) args;
        } else {
            args2 = new Bundle();
        }

        // Low-memory devices default to replace mode. A "tab_show_replace" entry in args overrides
        // that default. For example, on a low-memory device with tab_show_replace=false, replace
        // is false and the show/add path runs.
        boolean replace = MainActivity.isLowMemoryDevice;

        if (args2.containsKey("tab_show_replace"))
            replace = args2.getBoolean("tab_show_replace");

        FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // In show mode, all tab fragments are hidden first so only the target ends up visible.
        // Replace mode discards the old fragments, so the guard flags are cleared to allow new
        // ones to be added later.
        if (!replace) {
            removeTabFragments(fragmentManager, fragmentTransaction);
        } else {
            resetSecondTabFlag();
        }
        skipRefresh = true;
        UserTrackCookie.getInstance().setXmContent("homepage", "homepage", "");

        // Each branch passes the fragment currently registered under that tab's tag, or null if
        // there is none.
        if (tabId == messageTabId) {
            showPrivateSessionList(replace, fragmentTransaction, args2, (BaseFragment2) fragmentManager.findFragmentByTag(String.valueOf(messageTabId)));
        } else if (tabId == dynamicTabId) {
            showLiveFragment(replace, fragmentTransaction, args2, (BaseFragment2) fragmentManager.findFragmentByTag(String.valueOf(dynamicTabId)));
        } else {
            showMakeFriendFragment(replace, fragmentTransaction, args2, (BaseFragment2) fragmentManager.findFragmentByTag(String.valueOf(makeFriendTabId)));

        }
        // Updated even when the show helper returned early without queuing anything.
        currentTabId = tabId;

        // Commits synchronously, so the new tags can be found right away. It also does not throw
        // if the activity's state has already been saved.
        fragmentTransaction.commitNowAllowingStateLoss();
    }
}
