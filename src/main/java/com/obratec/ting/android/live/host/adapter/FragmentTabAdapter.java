/*
 * Pages tab fragments in a ViewPager and finds each one by a tag built from the container id and
 * the tab's id, not by position. instantiateItem and destroyItem queue add, attach, detach and
 * remove operations on one shared transaction. finishUpdate commits that transaction immediately
 * and then clears it, so one pager update cycle needs those calls in that order. getItemPosition
 * records fragments reported as POSITION_NONE in removedItems; destroyItem removes those outright
 * and only detaches other tab fragments, so they can be reattached by tag. setPrimaryItem turns
 * menu visibility and the user-visible hint on for the selected fragment and off for the previous
 * one, and instantiateItem turns them off for every other fragment it returns.
 */
package com.obratec.ting.android.live.host.adapter;

import android.os.Parcelable;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obratec.ting.android.framework.adapter.TabCommonAdapter;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.xmutil.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * fragment tab的适配器类
 *
 */
public class FragmentTabAdapter extends TabCommonAdapter {
    private static final String TAG = "h";

    private final FragmentManager fragmentManager;
    /**
     * Pending transaction shared by one update cycle. It is null between cycles and is created
     * lazily by whichever of instantiateItem or destroyItem runs first.
     */
    private FragmentTransaction transaction;
    private Fragment primaryFragment = null;
    private List<String> tabIds;
    /**
     * Maps weak fragment keys to positions; each entry is consumed by the first getItemPosition
     * call that matches it.
     */
    private Map<WeakReference<Fragment>, Integer> positionMap;
    /**
     * Fragments reported as POSITION_NONE that are waiting for destroyItem, so they get removed
     * rather than detached.
     */
    private final List<Object> removedItems = new ArrayList<>();

    public FragmentTabAdapter(FragmentManager fragmentManager2, List<FragmentHolder> plist) {
        super(fragmentManager2, plist);
        this.fragmentManager = fragmentManager2;
    }

    // 从给定字符串中提取变量
    // 例如： android:switcher:viewpager:2
    // 如果变量不存在则返回null
    private String extractTag(String s) {
        if (!TextUtils.isEmpty(s)) {
            int i = s.lastIndexOf(":");
            // With no colon, lastIndexOf returns -1 and null comes back; a trailing colon yields
            // an empty string.
            if (i >= 0 && i < s.length()) {
                return s.substring(i + 1, s.length());
            } else {
                return null;
            }
        }
        return null;
    }

    private String makeTag(int containerViewId, String tabId) {
        return "android:switcher:" + containerViewId + ":" + tabId;
    }

    private boolean isTabFragment(Object object) {
        if (object instanceof Fragment) {
            Fragment fragment = (Fragment) object;
            // A fragment without a view never counts as a tab fragment, so destroyItem removes it
            // instead of detaching it.
            if (fragment.getView() == null) {
                return false;
            }
            String tag = extractTag(fragment.getTag());
            if (!TextUtils.isEmpty(tag) && tabIds != null && tabIds.contains(tag)) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Logger.i(TAG, "getItem " + position);
        Fragment fragment = super.getItem(position);
        if (fragment instanceof BaseFragment2) {
            BaseFragment2 fragment2 = (BaseFragment2) fragment;
            // Every BaseFragment2 the pager creates is marked with these two filter flags before
            // it is added.
            fragment2.setFilterStatusBarSet(true);
            fragment2.setFilterOnHiddenChanged(true);
        }
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Logger.i(TAG, "destroyItem" + position);
        try {
            if (transaction == null) {
                transaction = fragmentManager.beginTransaction();
            }
            // 按是否为标签页 Fragment 选择不同的处理方式
            if (!removedItems.contains(object) && isTabFragment(object)) {
                // Detaching keeps the fragment in the FragmentManager under its tag, so
                // instantiateItem later finds and reattaches it. Fragments in removedItems and
                // non-tab fragments are removed for good.
                transaction.detach((Fragment) object);
            } else {
                transaction.remove((Fragment) object);
            }
            if (removedItems.contains(object)) {
                removedItems.remove(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            // commitNow applies the queued operations before returning, and the state-loss variant
            // lets this run after state has been saved. Any exception is swallowed, and the
            // transaction is still cleared.
            try {
                // 提交事务
                transaction.commitNowAllowingStateLoss();
            } catch (Exception e) {
                // 提交失败时忽略
            } finally {
                transaction = null;
            }
        }
    }

    public void setTabIds(List<String> ids) {
        this.tabIds = ids;
    }

    @Override
    public int getItemPosition(Object object) {
        int position = POSITION_NONE;
        WeakReference<Fragment> keyCache = null;
        if (positionMap != null && object instanceof Fragment) {
            for (Map.Entry<WeakReference<Fragment>, Integer> entry : positionMap.entrySet()) {
                if (entry.getKey() != null && entry.getKey().get() != null
                        && entry.getKey().get().equals(object)
                        && entry.getValue() != null) {
                    // The entry is removed afterwards, so a second query for the same fragment
                    // returns POSITION_NONE unless the map is refilled.
                    position = entry.getValue();
                    keyCache = entry.getKey();
                    break;
                }
            }
        }

        if (keyCache != null && positionMap != null) {
            positionMap.remove(keyCache);
        }

        if (position == POSITION_NONE && !removedItems.contains(object)) {
            removedItems.add(object);
        }
        return position;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Logger.i(TAG, "instantiateItem " + position);
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }

        FragmentHolder holder = this.holders.get(position);
        if (holder == null || TextUtils.isEmpty(holder.id)) {
            // Returns null without queueing anything when the holder is missing or has no id.
            return null;
        }

        final String name = makeTag(container.getId(), holder.id);
        // 按标签查找已有的 Fragment
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment == null) {
            fragment = getItem(position);
            transaction.add(container.getId(), fragment, name);
        } else {
            transaction.attach(fragment);
        }
        // Every fragment except the current primary starts hidden from menus and visibility hints;
        // setPrimaryItem turns them on for the selected page.
        if (fragment != primaryFragment) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment f = (Fragment) object;
        if (f != primaryFragment) {
            if (primaryFragment != null) {
                primaryFragment.setMenuVisibility(false);
                primaryFragment.setUserVisibleHint(false);
            }
            if (f != null) {
                f.setMenuVisibility(true);
                f.setUserVisibleHint(true);
            }
            primaryFragment = f;
        }
    }
}
