/*
 * Feeds a two-page pager for picking a live category, with audio categories on page 0 and video
 * categories on page 1. Each page is a LiveCategorySelectFragemnt whose selections are forwarded
 * to the single listener given to the constructor. Created fragments are cached by position
 * through weak references so that getItem and refreshAll can reach them. destroyItem drops the
 * cache entry for its position.
 */
package com.obratec.ting.android.live.host.adapter;

import android.os.Parcelable;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obratec.ting.android.live.host.data.category.LiveCategoryListM;
import com.obratec.ting.android.live.host.data.category.LiveCategoryM;
import com.obratec.ting.android.live.host.fragment.category.LiveCategorySelectFragemnt;

import java.lang.ref.WeakReference;

import ui.pager.SafeFragmentPagerAdapter;

public class CategoryPagerAdapter extends SafeFragmentPagerAdapter {
    private LiveCategoryListM audioCategories;
    private LiveCategoryListM videoCategories;
    private OnCategorySelectListener listener;

    /**
     * Maps a page position to a weakly held page fragment, so the cache does not keep a fragment
     * alive once the pager releases it.
     */
    private SparseArray<WeakReference<LiveCategorySelectFragemnt>> fragmentRefs = new SparseArray<>();

    public CategoryPagerAdapter(FragmentManager fm, LiveCategoryListM audioFilter, LiveCategoryListM videoFilter, OnCategorySelectListener callback) {
        super(fm);
        listener = callback;
        audioCategories = audioFilter;
        videoCategories = videoFilter;
    }

    @Override
    public Fragment getItem(int position) {
        // The cache is consulted only when it holds more entries than the position. For example,
        // position 1 is looked up only while both pages are cached; otherwise a fresh fragment is
        // built and replaces the entry.
        if (fragmentRefs.size() > position) {
            WeakReference<LiveCategorySelectFragemnt> weakRef = fragmentRefs.get(position);
            if (weakRef != null) {
                LiveCategorySelectFragemnt fg = weakRef.get();
                if (fg != null) {
                    return fg;
                }
            }
        }
        LiveCategorySelectFragemnt fragemnt;
        if (position == 0) {
            // Type 1 gets the audio list. The wrapper reads listener at callback time, so a
            // selection made while listener is null is simply dropped.
            fragemnt = LiveCategorySelectFragemnt.newInstance(
                    1, false, "", audioCategories, new OnCategorySelectListener() {
                        @Override
                        public void onCategorySelected(int id, LiveCategoryM.SonCategory audioCategory) {
                            if (listener != null)
                                listener.onCategorySelected(id, audioCategory);
                        }
                    });
        } else {
            fragemnt = LiveCategorySelectFragemnt.newInstance(
                    2,
                    false,
                    "",
                    videoCategories,
                    new OnCategorySelectListener() {
                        @Override
                        public void onCategorySelected(int id, LiveCategoryM.SonCategory videoCategory) {
                            if (listener != null)
                                listener.onCategorySelected(id, videoCategory);
                        }
                    });
        }

        WeakReference<LiveCategorySelectFragemnt> weakRef = new WeakReference<>(fragemnt);
        fragmentRefs.put(position, weakRef);
        return fragemnt;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Without this, getItem could hand back a fragment the pager has already destroyed, for as
        // long as the weak reference still holds it.
        fragmentRefs.remove(position);
    }

    //更新所有
    public void refreshAll() {
        if (fragmentRefs != null && fragmentRefs.size() > 0) {
            // Index i is passed to get as a key, which matches the cached positions 0 and 1.
            for (int i = 0; i < fragmentRefs.size(); i++) {
                WeakReference<LiveCategorySelectFragemnt> weakRef = fragmentRefs.get(i);
                if (weakRef != null) {
                    LiveCategorySelectFragemnt fg = weakRef.get();
                    if (fg != null) {
                        fg.refresh();
                    }
                }
            }
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "音频直播" : "视频直播";
    }

    @Override
    public Parcelable saveState() {
        // Returning null means no pager state is saved for restoration.
        return null;
    }
}
