/*
 * Supplies one CommonLiveListFragment per parent category to a fragment pager, with tab titles
 * taken from the category names. Created fragments are cached per position through weak
 * references. getItem reuses a live cached instance and builds a new one when none is cached or it
 * has been collected.
 */
package com.obratec.ting.android.calravio.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obratec.ting.android.calravio.data.model.home.LiveParentCategoryInfo;
import com.obratec.ting.android.calravio.fragment.homepage.CommonLiveListFragment;

import java.lang.ref.WeakReference;
import java.util.List;

import ui.pager.SafeFragmentPagerAdapter;

public class CategoryPagerAdapter extends SafeFragmentPagerAdapter {

    private final List<LiveParentCategoryInfo> categories;
    private final SparseArray<WeakReference<Fragment>> fragmentCache;
    /**
     * Sort mode handed to newly created fragments; changing it with setSortMode does not affect
     * fragments already cached.
     */
    private int sortMode;

    public CategoryPagerAdapter(FragmentManager fm, List<LiveParentCategoryInfo> categories) {
        super(fm);
        this.categories = categories;
        this.fragmentCache = new SparseArray<>();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        WeakReference<Fragment> reference = this.fragmentCache.get(position);
        if (reference != null) {
            fragment = reference.get();
        } else {
            fragment = null;
        }
        if (fragment == null) {
            fragment = CommonLiveListFragment.newInstance(this.categories.get(position).id, this.sortMode);
            this.fragmentCache.put(position, new WeakReference<>(fragment));
        }
        return fragment;
    }

    public void setSortMode(int mode) {
        this.sortMode = mode;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
        // Dropping the entry makes the next getItem for this position create a fresh fragment with
        // the current sort mode.
        this.fragmentCache.remove(position);
    }

    @Override
    public int getCount() {
        // A null category list reports zero pages.
        if (this.categories == null) {
            return 0;
        }
        return this.categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.categories.get(position).name;
    }
}
