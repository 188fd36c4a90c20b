/*
 * Supplies the pages of a ViewPager2 for the video beautify dialog: page 0 is a beauty-adjustment
 * fragment and page 1 is a filter fragment, and both are wired to the same
 * BeautifySelectionListener. The page count comes from the constructor. Call setPageSource before
 * pages are created, because its value is copied into each fragment only when that fragment is
 * built.
 */
package com.obratec.ting.android.live.host.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.obratec.ting.android.live.host.fragment.beautify.VideoBeautifySubFragmentV2;
import com.obratec.ting.android.live.host.fragment.beautify.VideoFilterSubFragmentV2;
import com.obratec.ting.android.live.host.fragment.beautify.VideoHostBeautifyDialogFragment;

public class BeautifyPagerAdapter extends FragmentStateAdapter {
    private int pageCount;
    private BeautifySelectionListener listener;

    /**
     * Holds one of the IPageSource constant values and stays 0 until setPageSource is called.
     */
    @VideoHostBeautifyDialogFragment.IPageSource
    private int pageSource;
    private boolean enabled;

    public BeautifyPagerAdapter(@NonNull FragmentActivity fragmentActivity, int itemCount, boolean enabled, BeautifySelectionListener listenerIn) {
        super(fragmentActivity);
        this.pageCount = itemCount;
        this.listener = listenerIn;
        this.enabled = enabled;
    }

    public void setPageSource(@VideoHostBeautifyDialogFragment.IPageSource int source) {
        this.pageSource = source;
    }

    @Override
    public int getItemCount() {
        return pageCount;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // A position outside the page count still gets a beauty fragment, but without the page
        // source applied.
        if (position < 0 || position >= pageCount) {
            return VideoBeautifySubFragmentV2.newInstance(listener);
        }
        if (position == 0)  {
            VideoBeautifySubFragmentV2 f = VideoBeautifySubFragmentV2.newInstance(listener);
            f.setPageSource(pageSource);
            return f;
        } else if (position == 1) {
            VideoFilterSubFragmentV2 f = VideoFilterSubFragmentV2.newInstance(null, listener);
            f.setPageSource(pageSource);
            return f;
        }
        return VideoBeautifySubFragmentV2.newInstance(listener);
    }
}
