/*
 * Base ViewPager adapter over a list of items, whose fragments a subclass builds in
 * createFragment. getItem first looks in a per-position cache of weak references and creates and
 * caches a new fragment only when none is there or it has been collected. destroyItem drops the
 * entry after the superclass has handled the page. getCount follows the list size and is zero for
 * a null list.
 */
package app.fragment.pager;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;
import java.util.List;

import ui.pager.SafeFragmentPagerAdapter;

/**
 * 适用于由Fragment组成的ViewPager FragmentPagerAdapter<br>
 * 子类实现 {@link #createFragment} 就可以
 */
public abstract class BaseFragmentPagerAdapter<T> extends SafeFragmentPagerAdapter {

    /**
     * The caller's list is kept as given, so later changes to it show up in getCount.
     */
    protected List<T> items;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<T> data) {
        super(fm);
        items = data;
        // Created here although the field is declared below; getItem and destroyItem depend on it
        // being non-null.
        fragmentRefs = new SparseArray<>();
    }

    @Override
    public Fragment getItem(int position) {
        WeakReference<Fragment> fragmentWeakReference = fragmentRefs.get(position);
        Fragment fragment = fragmentWeakReference != null? fragmentWeakReference.get() : null;
        // Null means either no entry for this position or a fragment that has been
        // garbage-collected.
        if (fragment == null) {
            fragment = createFragment(items, position);
            fragmentRefs.put(position, new WeakReference<>(fragment));
        }
        return fragment;
    }

    /**
     *  创建 Fragment，决定最终显示的fragment
     * @param data 数据源
     * @param position 位置
     * @return fragment
     */
    protected abstract Fragment createFragment(List<T> data, int position);

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    /**
     * Keyed by page position; weak references do not keep fragments alive once nothing else holds
     * them.
     */
    protected SparseArray<WeakReference<Fragment>> fragmentRefs;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Removed after the superclass call, so the next getItem for this position creates a new
        // fragment.
        fragmentRefs.remove(position);
    }
}
