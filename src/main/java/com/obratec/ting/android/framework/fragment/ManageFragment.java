/*
 * Keeps a back stack of child fragments inside one host fragment: each pushed page is added to the
 * child fragment manager and recorded as a weakly held StackEntry in mStacks, whose last element
 * is the top page. Every push ends in pushFragment. It first drops an older non-repeatable page of
 * the same class and pauses the host activity if the stack was empty. It then picks enter and exit
 * animations and saves them in the fragment's arguments so removeFragment can replay them. Back
 * handling and the remove and clear methods pop entries, then either show the new top or, once the
 * stack is empty, resume the BaseFragmentActivity host. StackChangeListeners hear about adds and
 * removals, though clearTopFragment and cleanFragmentsAsLowMemory drop entries without calling
 * them.
 */
package com.obratec.ting.android.framework.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obratec.ting.android.framework.R;
import com.obratec.ting.android.framework.activity.BaseFragmentActivity;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import app.config3.SchemeConfig;
import app.lifecycle2.AdaptHelper;
import app.stats2.FragmentUtil;
import app.stats2.ToastUtil;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Keep
public class ManageFragment extends BaseFragment{
    public interface FragmentStateChangeListener {
    }

    /**
     * Written by onBackPressed: true only when a BaseActivityLikeFragment on top handled the back
     * press itself and stayed, false after a press that popped a page.
     */
    private boolean isFragmentInsideBack = false;
    /**
     * onBackPressed sets this to true on every press that finds a non-empty stack and never sets
     * it back; setCurFragmentFinish is the only way to clear it.
     */
    private boolean isCurFragmentFinish = false;
    private FragmentStateChangeListener mManageFragmeStateChange;

    ///////////////////////////////////////////////////////////////////
    //添加进来的fragment会压到这个栈里面,所有与回退栈相关的东西请在这个栈里面处理e
     //////////////////////////////////////////////////////////////////
    public static class StackEntry extends WeakReference<Fragment> {
        /**
         * Null for untagged pushes; removeTag, removeTagTop and removeTopAndReturnTagFragment
         * compare it with equals, so untagged entries never match.
         */
        private final String tag;

        public StackEntry(Fragment referent, String tag) {
            super(referent);
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }
    }

    /**
     * onEntryRemove can receive null: clearAllFragmentFromStacks reports a full clear with a
     * single null, and the tag-based removals pass whatever a collected entry returns.
     */
    public interface StackChangeListener {
        void onEntryAdd(Fragment fragment);

        void onEntryRemove(Fragment fragment);
    }

    /**
     * Ordered bottom to top, with index size-1 as the current page. Code that edits this public
     * list directly gets no fragment transaction and no listener call.
     */
    public List<StackEntry> mStacks = new ArrayList<>();
    /**
     * Stays null until the first listener is added; the exec callbacks treat null as having no
     * listeners.
     */
    private ArrayList<StackChangeListener> mStackChangeListeners;

    public void addStackChangeListener(StackChangeListener listener) {
        if (listener == null) {
            return;
        }

        if (mStackChangeListeners == null) {
            mStackChangeListeners = new ArrayList<>();
        }

        // Duplicates are not filtered, so a listener added twice fires twice per event until it
        // has been removed twice.
        mStackChangeListeners.add(listener);
    }

    public void removeStackChangeListener(StackChangeListener listener) {
        if (listener != null && mStackChangeListeners != null) {
            // Removes one occurrence, compared with equals as ArrayList.remove does.
            mStackChangeListeners.remove(listener);
        }
    }

    private void execStackAddCallback(Fragment addFg) {
        if (mStackChangeListeners != null) {
            // Iterates the live ArrayList with for-each, so a listener must not add or remove
            // listeners from inside onEntryAdd, or the iterator throws
            // ConcurrentModificationException.
            for (StackChangeListener listener : mStackChangeListeners) {
                listener.onEntryAdd(addFg);
            }
        }
    }

    //删除栈之后需要通知
    private void execStackRemoveCallback(Fragment removeFg) {
        if (mStackChangeListeners != null) {
            // Same iteration rule as the add callback: changing the listener list from inside
            // onEntryRemove throws ConcurrentModificationException.
            for (StackChangeListener listener : mStackChangeListeners) {
                listener.onEntryRemove(removeFg);
            }
        }
    }
    ///////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    protected View getLoadingView() {
        return null;
    }

    @Override
    protected View getNoContentView() {
        return null;
    }

    @Override
    protected View getNetworkErrorView() {
        return null;
    }

    @Override
    protected String getPageLogicName() {
        return "managerFragment";
    }

    public void setManageFragmeStateChange(FragmentStateChangeListener state) {
    }

    /**
     * Counts collected entries too, and throws if mStacks has been set to null, unlike
     * getFragmentCount().
     */
    public int getStackNum() {
        return mStacks.size();
    }

    public void init() {
        // Only replaces a null list; an existing stack keeps all its entries.
        if (mStacks == null) {
            mStacks = new ArrayList<>();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns false only for an empty stack, so the caller handles back; otherwise the press
        // is always consumed. A plain top page is popped at once, while a BaseActivityLikeFragment
        // first gets its own onBackPressed and is popped only if it returns false.
        if (mStacks.size() > 0) {
            Fragment current = getCurrentFragment();
            // A collected top also takes this branch, because instanceof is false for null.
            if (!(current instanceof BaseActivityLikeFragment)) {
                setCurFragmentFinish(true);
                if (current != null) {
                    // showPreFragment(false, false) runs before the pop, while the page below is
                    // still at index size-2, so that page is the one made visible; with a single
                    // entry it asks the host activity to show itself.
                    showPreFragment(false, false);
                    removeTopFragment();
                } else {
                    // A collected top has no fragment left to remove from the manager, so only the
                    // list entry is dropped, and listeners are not told.
                    mStacks.remove(mStacks.size() - 1);
                    Fragment top = getCurrentFragment();
                    Activity activity = getActivity();
                    if (top != null) {
                        // false is the show argument here, matching the convention in
                        // showPreFragment.
                        FragmentUtil.setFragmentVisible(top, false);
                    } else if (mStacks.isEmpty() && activity != null && !activity.isFinishing() && activity instanceof BaseFragmentActivity) {
                        ((BaseFragmentActivity)activity).onResumeMy();
                    }
                }
                isFragmentInsideBack = false;
                return true;
            }
            BaseActivityLikeFragment classRoot = (BaseActivityLikeFragment) current;

            setCurFragmentFinish(true);
            // When the fragment consumes back itself it stays on the stack, and a trace carrying
            // its class name is recorded instead of a pop.
            if (!classRoot.onBackPressed()) {
                // If getUnderThisHasPlayFragment returns true, showPreFragment(true, false)
                // targets the top fragment being removed rather than the one below, so the lower
                // page is not shown by this call.
                showPreFragment(classRoot.getUnderThisHasPlayFragment(), false);
                removeTopFragment();
                isFragmentInsideBack = false;
            } else {
                isFragmentInsideBack = true;
                new ZalviDorManager.TraceBuilder().setMetaId(60517).setServiceId("others").put("currPage", classRoot.getClass().getName()).createTrace();
            }
            return true;
        }
        return false;
    }

    /**
     * 判断是否发生了内部回退
     */
    public boolean isFragmentInsideBack() {
        return isFragmentInsideBack;
    }

    public void setCurFragmentFinish(boolean curFragmentFinish) {
        isCurFragmentFinish = curFragmentFinish;
    }

    public boolean getCurFragmentFinish() {
        return isCurFragmentFinish;
    }

    @Keep
    public Fragment getCurrentFragment() {
        // Returns null both for an empty stack and for a collected top entry; callers cannot tell
        // these two cases apart from the result.
        if (mStacks != null && mStacks.size() > 0) {
            StackEntry entry = mStacks.get(mStacks.size() - 1);
            return entry.get();
        }
        return null;
    }

    public int getFragmentCount(){
        // Null-safe form of getStackNum; collected entries are still counted.
        if (mStacks == null){
            return 0;
        }
        return mStacks.size();
    }

    public Fragment findPreFragment() {
        // Returns the entry just below the top, or null when there are fewer than two entries or
        // when either of the two top entries has been collected. Example: [A, B, C] gives B; [A,
        // collected, C] gives null.
        if (getCurrentFragment() == null) return null;
        if (mStacks.size() < 1) return null;
        Reference<Fragment> curfragment = mStacks.get(mStacks.size() - 1);
        if (curfragment.get() == null) {
            return null;
        }
        if (mStacks.size() < 2) return null;
        Reference<Fragment> preFragment = mStacks.get(mStacks.size() - 2);
        if (preFragment.get() == null) {
            return null;
        }
        return preFragment.get();
    }

    /**
     * @param current 当前的要关闭的,还是要拿前一个.
     * @param useView 操作view还是操作生命周期
     */
    public void hidePreFragment(boolean current, boolean useView) {
        // With a live top, current picks the top (true) or the page below it (false). useView true
        // sets that page's view to GONE, and useView false passes true to
        // FragmentUtil.setFragmentVisible. With no live top, only current=true does anything,
        // handing the hide to the host activity.
        if (getCurrentFragment() != null) {
            if (mStacks.size() < 1) return;
            Reference<Fragment> curfragment = mStacks.get(mStacks.size() - 1);
            if (curfragment.get() == null) {
                return;
            }
            //关闭自身
            if (current) {
                if(!useView) {
                    FragmentUtil.setFragmentVisible(curfragment.get(), true);
                } else {
                    View view = curfragment.get().getView();
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                }
            } else {
                //关闭pre
                if (mStacks.size() < 2) {
                    // The top is live here, so a size under two means exactly one entry, and the
                    // page below it is the host activity's own content.
                    if (mStacks.size() == 1) {
                        //没有pre时交给宿主activity处理
                        Activity activity = getActivity();
                        if (activity != null && !activity.isFinishing() && activity instanceof BaseFragmentActivity) {
                            ((BaseFragmentActivity)activity).hideFragment(useView);
                        }
                    }
                    return;
                }
                Reference<Fragment> preFragment = mStacks.get(mStacks.size() - 2);
                if (preFragment.get() == null) {
                    return;
                }
                if(!useView) {
                    FragmentUtil.setFragmentVisible(preFragment.get(), true);
                } else {
                    View view = preFragment.get().getView();
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            if (current) {
                Activity activity = getActivity();
                if (activity != null && !activity.isFinishing() && activity instanceof BaseFragmentActivity) {
                    ((BaseFragmentActivity)activity).hideFragment(useView);
                }
            }
        }
    }



    /**
     * @param current 当前的要显示,还是要拿前一个.
     */
    public void showPreFragment(boolean current, boolean useView) {
        // Mirror of hidePreFragment: useView true sets the view VISIBLE, and useView false passes
        // false to setFragmentVisible. When the host activity is missing, finishing or not a
        // BaseFragmentActivity, nothing is shown and only a debug build reports it with a toast.
        if (getCurrentFragment() != null) {
            if (mStacks.size() < 1) return;
            Reference<Fragment> curfragment = mStacks.get(mStacks.size() - 1);
            if (curfragment.get() == null) {
                return;
            }
            //显示自身
            if (current) {
                if(!useView) {
                    FragmentUtil.setFragmentVisible(curfragment.get(), false); //显示自己
                } else {
                    View view = curfragment.get().getView();
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                //显示pre
                if (mStacks.size() < 2) {
                    // Below a single entry sits the host activity, so the host is asked to show
                    // itself; onBackPressed depends on this when it pops the last page.
                    if (mStacks.size() == 1) {
                        //没有pre时交给宿主activity处理
                        Activity activity = getActivity();
                        if (activity != null && !activity.isFinishing() && activity instanceof BaseFragmentActivity) {
                            ((BaseFragmentActivity)activity).showFragment(useView);
                        } else {
                            if (SchemeConfig.debugMode) {
                                ToastUtil.showToast("此处可能出现导致白屏222");
                            }
                        }
                    }
                    return;
                }
                Reference<Fragment> preFragment = mStacks.get(mStacks.size() - 2);
                if (preFragment.get() == null) {
                    return;
                }
                if(!useView) {
                    FragmentUtil.setFragmentVisible(preFragment.get(), false);
                } else {
                    View view = preFragment.get().getView();
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            // A missing or collected top with current=true asks the host to show itself;
            // current=false does nothing.
            if (current) {
                Activity activity = getActivity();
                if (activity != null && !activity.isFinishing() && activity instanceof BaseFragmentActivity) {
                    ((BaseFragmentActivity)activity).showFragment(useView);
                } else {
                    if (SchemeConfig.debugMode) {
                        ToastUtil.showToast("此处可能出现导致白屏111");
                    }
                }
            }
        }
    }

    public void startFragment(Fragment fragment, View sharedElement) {
        if (fragment == null)
            return;

        // Zero animations make pushFragment use the default slide pair.
        pushFragment(fragment, 0, 0);
    }

    public void startFragment(Fragment fragment, View sharedElement, int enterAnim, int exitAnim) {
        if (fragment == null) {
            return;
        }
        pushFragment(fragment, enterAnim, exitAnim);
    }

    public Fragment startFragment(Fragment fragment, Bundle bundle, View sharedElement) {
        if (fragment == null) {
            return null;
        }
        // Goes through the overload that calls setArguments unconditionally, so a null bundle
        // replaces any arguments already on the fragment.
        startFragment(fragment, bundle, sharedElement, 0, 0);
        return fragment;
    }

    public Fragment startFragment(Fragment fragment, Bundle bundle) {
        if (fragment == null) {
            return null;
        }
        // Here a null bundle leaves existing arguments untouched.
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        startFragment(fragment);
        return fragment;
    }

    public Fragment startFragment(Fragment fragment, Bundle bundle, View sharedElement, int enterAnim, int exitAnim) {
        if (fragment == null) {
            return null;
        }
        // Called even when bundle is null, which clears earlier arguments; pushFragment may then
        // put in_anim and out_anim into a fresh Bundle.
        fragment.setArguments(bundle);
        startFragment(fragment, enterAnim, exitAnim);
        return fragment;
    }

    public Fragment startFragment(Fragment fragment, Bundle bundle, String tag, int enterAnim, int exitAnim) {
        if (fragment == null) {
            return null;
        }

        // As above, a null bundle overwrites existing arguments; the tag ends up on the new
        // StackEntry for the tag-based removals.
        fragment.setArguments(bundle);
        pushFragment(fragment, tag, enterAnim, exitAnim);
        return fragment;
    }

    public Fragment startFragment(Class<?> fragmentClass, Bundle bundle) {
        Fragment fragment = null;
        try {
            // newInstance needs an accessible no-argument constructor. A class that is not a
            // Fragment is logged and gives null, and an exception during construction also ends
            // with null returned and nothing pushed.
            Object obj = fragmentClass.newInstance();
            if (obj != null && obj instanceof Fragment) {
                fragment = (Fragment) obj;
            }
            if (fragment != null && bundle != null) {
                fragment.setArguments(bundle);
            }
            if (fragment == null) {
                Logger.log("fragment生成失败！！！");
            } else {
                startFragment(fragment);
                return fragment;
            }
        } catch (Exception e) {
        }
        return fragment;
    }

    public void startFragment(Fragment fragment) {
        // A null fragment adds no entry and no transaction.
        pushFragment(fragment, 0, 0);
    }

    public void startFragment(Fragment fragment, int enterAnim, int exitAnim) {
        pushFragment(fragment, enterAnim, exitAnim);
    }

    public void startFragment(Fragment fragment, String tag, int enterAnim, int exitAnim) {
        pushFragment(fragment, tag, enterAnim, exitAnim);
    }

    private void pushFragment(Fragment fragment, int enterAnim, int exitAnim) {
        // Untagged push: the entry's tag is null, so tag lookups never find it.
        pushFragment(fragment, null, enterAnim, exitAnim);
    }

    private void pushFragment(Fragment fragment, @Nullable String tag, int enterAnim, int exitAnim) {
        // Reset at the start of every push, whatever the arguments.
        AdaptHelper.ignoreNext = false;
        // Runs before the add, in class mode: an older instance of the same class goes only if the
        // new fragment is a BaseActivityLikeFragment whose canRepeatInActivity is false. If this
        // same instance is already on top, the call goes through onBackPressed and pops it before
        // it is pushed again.
        removeFragmentFromStacks(fragment, true);
        // Checked after the removal above, so the host is paused whenever this push starts from an
        // empty stack.
        if (mStacks.size() <= 0) {
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing() && activity instanceof BaseFragmentActivity) {
                ((BaseFragmentActivity)activity).onPauseMy();
            }

        }

        if (fragment != null) {
            if (fragment instanceof BaseFragment) {
                BaseFragment baseFragment = (BaseFragment)fragment;
                // A BaseFragment reporting isAddFix is not pushed, though the removal and host
                // pause above have already run.
                if (baseFragment.isAddFix()) {
                    return;
                }
                baseFragment.setIsAdd(true);
            }
            // The entry is added before the transaction and the listener calls, so
            // getCurrentFragment already returns the new page inside onEntryAdd.
            mStacks.add(new StackEntry(fragment, tag));

            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // If either value is 0, the default slide pair is used and nothing is saved. If both
            // are nonzero and neither is -1, they are used and saved. Otherwise, with a -1 and no
            // 0, no animation is set but the values are saved. Example: (-1, -1) pushes with no
            // animation and saves -1, so removeFragment also skips animation.
            if (enterAnim == 0 || exitAnim == 0) {
                int curEnterAnim = R.anim.framework_slide_in_right;
                int curExitAnim = R.anim.framework_slide_out_right;
                transaction.setCustomAnimations(curEnterAnim, curExitAnim,
                        curEnterAnim, curExitAnim);
            } else if (enterAnim != -1 && exitAnim != -1) {
                transaction.setCustomAnimations(enterAnim, exitAnim,
                        enterAnim, exitAnim);
                // Saved under in_anim and out_anim so removeFragment can play the same pair when
                // this page is popped.
                Bundle bundle = fragment.getArguments();
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putInt("in_anim", enterAnim);
                bundle.putInt("out_anim", exitAnim);
                fragment.setArguments(bundle);
            } else {
                Bundle bundle = fragment.getArguments();
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putInt("in_anim", enterAnim);
                bundle.putInt("out_anim", exitAnim);
                fragment.setArguments(bundle);
            }

            // Added rather than replaced, so lower pages stay attached and are only hidden or
            // shown through FragmentUtil or their views.
            transaction.add(R.id.base_manage_layout, fragment);
            // commitAllowingStateLoss lets the push go through after the instance state is saved,
            // at the cost that the change can be lost when that state is restored.
            transaction.commitAllowingStateLoss();
            execStackAddCallback(fragment);
        }
    }

    /**
     * 把fragment从堆栈中取出
     *
     * @param checkClass  是否按class比较，而不直接比较Fragment对象
     */
    public void removeFragmentFromStacks(Fragment fragment, boolean checkClass) {
        // Removing the current top goes through onBackPressed, where a BaseActivityLikeFragment
        // may consume the press and stay.
        if (fragment == null || mStacks.size() <= 0) {
            return;
        } else if (fragment == getCurrentFragment()) { //退出该页面
            this.onBackPressed();
            return;
        }
        // Walks bottom to top, pruning collected entries on the way, and stops at the first match.
        Iterator<StackEntry> iterator = mStacks.iterator();
        while (iterator.hasNext()) {
            StackEntry entry = iterator.next();
            Fragment fragmentTemp = entry.get();
            if (fragmentTemp == null) {
                iterator.remove();
            } else {
                if (checkClass) {
                    // Class mode matches the lowest live entry of the same class, removes it
                    // without animation, and applies only to a non-repeatable
                    // BaseActivityLikeFragment; any other fragment type never matches.
                    if (fragmentTemp.getClass().equals(fragment.getClass()) && BaseActivityLikeFragment.class.isInstance(fragment)
                            && !((BaseActivityLikeFragment) fragment).canRepeatInActivity()) {
                        iterator.remove();
                        removeFragment(fragmentTemp, false);
                        execStackRemoveCallback(fragment);
                        break;
                    }
                } else if (fragmentTemp == fragment) {
                    iterator.remove();
                    // Animation is requested only when the matched entry was the last one left in
                    // the iteration.
                    removeFragment(fragmentTemp, !iterator.hasNext());
                    execStackRemoveCallback(fragment);
                    break;
                }
            }
        }
    }

    public void removeTopFragment() {
        // Pops and removes the top with its saved animation and notifies listeners. Then a
        // BaseActivityLikeFragment now on top learns which page left, or the host resumes if the
        // stack is empty. A collected top makes the whole call do nothing.
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            mStacks.remove(mStacks.size() - 1);
            removeFragment(currentFragment, true);
            execStackRemoveCallback(currentFragment);

            Fragment topFragment = getCurrentFragment();
            if (topFragment != null) {
                if (topFragment instanceof BaseActivityLikeFragment) {
                    ((BaseActivityLikeFragment) topFragment).onPreFragmentPopFromStack(currentFragment);
                }
            } else {
                Activity activity = getActivity();
                if (activity != null && !activity.isFinishing() && activity instanceof BaseFragmentActivity) {
                    ((BaseFragmentActivity)activity).onResumeMy();
                }
            }
        }
    }

    public void removeFragmentByFragment(Fragment removeFragment, boolean hasAnim) {
        if (removeFragment != null) {
            // Searches from the top for the same instance and removes it with the given animation
            // choice.
            for (int i = mStacks.size() - 1; i >= 0; i--) {
                StackEntry entry = mStacks.get(i);
                Fragment fragment = entry.get();
                if (fragment == removeFragment) {
                    mStacks.remove(i);
                    removeFragment(fragment, hasAnim);
                    execStackRemoveCallback(fragment);
                    break;
                }
            }
            // Runs even when nothing matched: the current top is shown, or the host resumed when
            // the stack is empty.
            Fragment currentFragment = getCurrentFragment();
            if (currentFragment != null) {
                FragmentUtil.setFragmentVisible(currentFragment, false);
            } else {
                Activity activity = getActivity();
                if (activity != null && !activity.isFinishing() && activity instanceof BaseFragmentActivity) {
                    ((BaseFragmentActivity) activity).onResumeMy();
                }
            }
        }
    }

    /**
     * 清除第一个指定tag标示的界面
     */
    public void removeTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        Fragment preFragment = null;
        // Searches from the top, so only the most recently pushed entry with this tag goes,
        // without animation. A BaseActivityLikeFragment left on top receives the removed fragment,
        // or null when nothing matched or the entry was collected.
        for (int i = mStacks.size() - 1; i >= 0; i--) {
            StackEntry entry = mStacks.get(i);
            String cmpTag = entry.getTag();
            if (tag.equals(cmpTag)) {
                preFragment = entry.get();
                mStacks.remove(i);
                boolean hasAnim = false;
                removeFragment(preFragment, hasAnim);
                execStackRemoveCallback(preFragment);
                break;
            }
        }
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof BaseActivityLikeFragment) {
            ((BaseActivityLikeFragment) currentFragment).onPreFragmentPopFromStack(preFragment);
        }
    }

    public void removeTagTop(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        Fragment preFragment = null;
        int removeTag = -1;
        // The loop stops before index 0, so the bottom entry never counts as a match. A tag found
        // only on the bottom, or not found at all, leaves removeTag at 0 and clears everything
        // above the bottom entry. Example: [A, B(x), C, D] with tag x removes D then C, leaving B
        // on top and passing C to onPreFragmentPopFromStack.
        for (int i = mStacks.size() - 1; i > 0; i--) {
            StackEntry entry = mStacks.get(i);
            String cmpTag = entry.getTag();
            if (tag.equals(cmpTag)) {
                removeTag = i;
                break;
            }
        }

        if (removeTag < 0) {
            removeTag = 0;
        }

        // Popped from the top down without animation, each reported to listeners; preFragment ends
        // as the lowest page removed.
        for (int i = mStacks.size() - 1; i > removeTag; i--) {
            StackEntry entry = mStacks.remove(i);
            preFragment = entry.get();
            boolean hasAnim = false;
            removeFragment(preFragment, hasAnim);
            execStackRemoveCallback(preFragment);
        }

        Fragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            FragmentUtil.setFragmentVisible(currentFragment, false);
        } else {
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing() && activity instanceof BaseFragmentActivity) {
                ((BaseFragmentActivity)activity).onResumeMy();
            }
        }
        if (currentFragment instanceof BaseActivityLikeFragment) {
            ((BaseActivityLikeFragment) currentFragment).onPreFragmentPopFromStack(preFragment);
        }
    }

    /**
     * Like removeTagTop, except index 0 can match and an unknown tag changes nothing and returns
     * null. Returns the new top, which is the tagged page unless its entry was collected.
     */
    public Fragment removeTopAndReturnTagFragment(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return null;
        }
        Fragment preFragment = null;
        int removeTag = -1;
        for (int i = mStacks.size() - 1; i >= 0; i--) {
            StackEntry entry = mStacks.get(i);
            String cmpTag = entry.getTag();
            if (tag.equals(cmpTag)) {
                removeTag = i;
                break;
            }
        }

        if (removeTag < 0) {
            return null;
        }

        for (int i = mStacks.size() - 1; i > removeTag; i--) {
            StackEntry entry = mStacks.remove(i);
            preFragment = entry.get();
            boolean hasAnim = false;
            removeFragment(preFragment, hasAnim);
            execStackRemoveCallback(preFragment);
        }

        Fragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            FragmentUtil.setFragmentVisible(currentFragment, false);
        } else {
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing() && activity instanceof BaseFragmentActivity) {
                ((BaseFragmentActivity)activity).onResumeMy();
            }
        }
        if (currentFragment instanceof BaseActivityLikeFragment) {
            ((BaseActivityLikeFragment) currentFragment).onPreFragmentPopFromStack(preFragment);
        }
        return currentFragment;
    }

    /**
     * 清除指定class名的界面之上的界面
     */
    public void clearTopFragment(String tag, boolean hasAnim) {
        // The tag is compared with the fully qualified class name, not with a StackEntry tag; a
        // class not on the stack gives null and nothing is cleared.
        BaseFragment fragment = findFragment(tag);
        clearTopFragment(fragment, hasAnim);
    }

    /**
     * 查找指定class名的界面
     */
    public BaseFragment findFragment(String tag) {
        if (mStacks == null || mStacks.isEmpty()) {
            return null;
        }
        // Searches from the top, so the most recent instance of that class wins; collected entries
        // fail instanceof and are skipped.
        for (int i = mStacks.size() - 1; i >= 0; i--) {
            StackEntry entry = mStacks.get(i);
            Fragment cmpFragment = entry.get();
            if (cmpFragment instanceof BaseFragment && cmpFragment.getClass().getName().equals(tag)) {
                BaseFragment baseFragment = (BaseFragment) cmpFragment;
                return baseFragment;
            }
        }
        return null;
    }

    /**
     * 清除指定界面之上的界面
     */
    public void clearTopFragment(@Nullable BaseFragment targetFragment, boolean hasAnim) {
        // Finds the target by identity and drops every entry above it. hasAnim only decides
        // whether the target is made visible first, since the removals carry no animation.
        if (targetFragment == null || mStacks == null || mStacks.isEmpty()) {
            return;
        }
        for (int i = mStacks.size() - 1; i >= 0; i--) {
            StackEntry entry = mStacks.get(i);
            Fragment cmpFragment = entry.get();
            if (targetFragment == cmpFragment) {
                if (hasAnim) {
                    FragmentUtil.setFragmentVisible(cmpFragment, false);
                }
                for (int j = mStacks.size() - 1; j > i; j--) {
                    // Each BaseFragment above gets its own transaction and has its added flag
                    // reset; other or collected referents are only dropped from the list.
                    // Listeners are not told about these removals.
                    Fragment remover = mStacks.remove(j).get();
                    if (remover instanceof BaseFragment) {
                        ((BaseFragment) remover).setIsAdd(false);
                        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                        transaction.remove(remover);
                        transaction.commitAllowingStateLoss();
                    }
                }
            }
        }
    }

    /**
     * Matching uses the exact class, and collected entries are skipped. If no
     * entry matches, the whole stack is cleared.
     */
    public void removeClassTop(Class<?> classTop) {
        if (classTop == null) {
            return;
        }
        int finishIndex = -1;
        for (int i = mStacks.size() - 1; i >= 0; i--) {
            StackEntry entry = mStacks.get(i);
            Fragment cmpFragment = entry.get();
            if (cmpFragment != null && cmpFragment.getClass() == classTop) {
                finishIndex = i;
                break;
            }
        }
        if (finishIndex >= 0) {
            // Entries above the match are removed top down without animation, each reported to
            // listeners, and the matched page then becomes the top and is shown. Example: [A, B,
            // C, D] with B's class removes D and C.
            for (int j = mStacks.size() - 1; j > finishIndex; j--) {
                Fragment fragment = mStacks.remove(j).get();
                removeFragment(fragment, false);
                execStackRemoveCallback(fragment);
            }
            Fragment currentFragment = getCurrentFragment();
            if (currentFragment != null) {
                FragmentUtil.setFragmentVisible(currentFragment, false);
            } else {
                Activity activity = getActivity();
                if (activity != null && !activity.isFinishing() && activity instanceof BaseFragmentActivity) {
                    ((BaseFragmentActivity)activity).onResumeMy();
                }
            }
        } else {
            clearAllFragmentFromStacks();
        }
    }

    /**
     * Matching uses the exact class, and collected entries are skipped.
     */
    public boolean hasPageInStack(Class<?> classTop) {
        if (classTop == null) {
            return false;
        }
        if (mStacks.size() == 0) {
            return false;
        }
        for (int i = mStacks.size() - 1; i >= 0; i--) {
            StackEntry entry = mStacks.get(i);
            Fragment cmpFragment = entry.get();
            if (cmpFragment != null && cmpFragment.getClass() == classTop) {
                return true;
            }
        }
        return false;
    }

    public int getFragmentCount(Class<?> cls){
        // Counts live entries of exactly this class, so subclasses do not count and a null cls
        // gives 0.
        if (mStacks != null && mStacks.size() > 0) {
            int count = 0;
            for (int i = 0; i < mStacks.size(); i++) {
                StackEntry entry = mStacks.get(i);
                Fragment fragment = entry.get();
                if (fragment != null && fragment.getClass().equals(cls)) {
                    count++;
                }
            }
            return count;
        }
        return 0;
    }

    private void removeFragment(Fragment fragment, boolean hasAnim) {
        // Reads back the pair saved by pushFragment. A missing bundle, or a 0 in either slot,
        // gives the default slide. Two values with no -1 are replayed, and any -1 means no
        // animation. Example: a page pushed with two nonzero ids a and b is removed with a and b.
        if (fragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (hasAnim) {
                Bundle bundle = fragment.getArguments();
                int inAnim = 0;
                int outAnim = 0;
                if (bundle != null) {
                    inAnim = bundle.getInt("in_anim");
                    outAnim = bundle.getInt("out_anim");
                }
                if (inAnim == 0 || outAnim == 0) {
                    int curEnterAnim = R.anim.framework_slide_in_right;
                    int curExitAnim = R.anim.framework_slide_out_right;
                    transaction.setCustomAnimations(curEnterAnim, curExitAnim,
                            curEnterAnim, curExitAnim);
                } else if (inAnim != -1 && outAnim != -1) {
                    transaction.setCustomAnimations(inAnim, outAnim,
                            inAnim, outAnim);
                }
            }

            transaction.remove(fragment);
            // Only a BaseFragment has its added flag reset.
            if (fragment instanceof BaseFragment) {
                BaseFragment thisFg = (BaseFragment)fragment;
                thisFg.setIsAdd(false);
            }
            // One transaction per call, so callers removing several pages commit several
            // transactions.
            transaction.commitAllowingStateLoss();
        }
    }

    public void clearAllFragmentFromStacks() {
        // Removes every live fragment in one transaction without animation, empties the list and
        // sends a single onEntryRemove(null) rather than one call per page. An empty stack is left
        // alone, and the host activity is not resumed here.
        if (mStacks.size() > 0) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            for (StackEntry entry : mStacks) {
                Fragment fragment = entry.get();
                if (fragment != null) {
                    transaction.remove(fragment);
                    if (fragment instanceof BaseFragment) {
                        BaseFragment thisFg = (BaseFragment)fragment;
                        thisFg.setIsAdd(false);
                    }
                }
            }
            transaction.commitAllowingStateLoss();
            mStacks.clear();
            execStackRemoveCallback(null);
        }
    }

    /**
     * Removes up to size-1 entries from the bottom upward and skips high-priority ones. Collected
     * entries are pruned but not counted, and listeners are not called. The top entry is never
     * removed. For example, with [A high-priority, B, C, D], B and C go and A and D remain.
     */
    public void cleanFragmentsAsLowMemory() {
        int totalSize = mStacks.size();
        if (totalSize <= 1) {
            return;
        }
        int compeleteCount = 0;
        int needCompeleteCount = totalSize - 1;
        Iterator<StackEntry> iterator = mStacks.iterator();
        while (iterator.hasNext()) {
            // Stops once size-1 pages are removed; collected and high-priority entries do not
            // advance the count.
            if (compeleteCount == needCompeleteCount) {
                break;
            }
            StackEntry entry = iterator.next();
            // hasNext is tested after next, so false means the entry just fetched is the top, and
            // breaking here is what keeps it.
            if (!iterator.hasNext()) {
                break;
            }
            Fragment fragment = entry.get();
            if (fragment == null) {
                iterator.remove();
                continue;
            }
            if (fragment instanceof BaseFragment) {
                if (((BaseFragment)fragment).isHighPriority()) {
                    continue;
                }
            }
            iterator.remove();
            removeFragment(fragment, false);
            compeleteCount++;
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initUi(Bundle savedInstanceState) {

    }

    @Override
    public int getContainerLayoutId() {
        // pushFragment adds children into base_manage_layout, so that container id must be found
        // in the view inflated from this layout.
        return R.layout.framework_fra_manage;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    protected void loadingViewCallback(LoadingViewState state) {

    }

}
