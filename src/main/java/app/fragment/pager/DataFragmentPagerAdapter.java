/*
 * ViewPager adapter that asks a FragmentCreator for each page and passes it the data element at
 * that position. Pages are cached per position as weak references. getItem reuses a fragment while
 * it is still reachable, and destroyItem drops the entry. setData replaces the list and notifies
 * the pager. setCreator must be called before pages are requested; otherwise getItem reports an
 * IllegalStateException through LiveCommonUtils2.handleException and returns null.
 */
package app.fragment.pager;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;

import java.lang.ref.WeakReference;
import java.util.List;

import ui.pager.SafeFragmentPagerAdapter;

public class DataFragmentPagerAdapter<F extends Fragment, DATA> extends SafeFragmentPagerAdapter {

    private SparseArray<WeakReference<F>> fragments;
    private FragmentCreator<F, DATA> creator;
    private List<DATA> data;

    public DataFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments = new SparseArray<>();
    }

    @Override
    public Fragment getItem(int position) {
        WeakReference<F> ref = fragments.get(position);
        F fragment = ref != null ? ref.get() : null;
        if (fragment == null) {
            if (creator != null) {
                // With a null or empty list, the creator receives null data and only the position.
                DATA itemData = CommonUtils.isCollectionEmpty(data)? null:data.get(position);
                fragment = creator.create(itemData, position);
            } else {
                LiveCommonUtils2.handleException(new IllegalStateException("mFragmentCreator is null!"));
            }
            // After a missing creator this caches a reference to null, which still reads as a
            // miss, so the next call tries again.
            fragments.put(position, new WeakReference<>(fragment));
        }
        return fragment;
    }

    /**
     * The list is kept without copying, and notifyDataSetChanged makes the pager read getCount
     * again.
     */
    public void setData(List<DATA> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        WeakReference<F> ref = fragments.get(position);
        @SuppressWarnings("unused")
        F fragment = ref != null ? ref.get() : null;
        fragments.remove(position);
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public DataFragmentPagerAdapter<F, DATA> setCreator(FragmentCreator<F, DATA> creator) {
        this.creator = creator;
        return this;
    }

    @Override
    public int getCount() {
        // Counts the data list, and is zero until setData is given a non-null list.
        return data != null ? data.size() : 0;
    }

    /**
     * Called by getItem with the element at pos, or with null when the data list is null or empty.
     */
    public interface FragmentCreator<F extends Fragment, D> {
        F create(D dataObj, int pos);
    }
}
