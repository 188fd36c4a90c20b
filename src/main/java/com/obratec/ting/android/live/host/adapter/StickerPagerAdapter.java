/*
 * Supplies sticker sub-fragments to a ViewPager2. createFragment picks the page type from the
 * position and the star-tab flag, then passes on the page source last given to setPageSource.
 * Because of this, setPageSource must run before a page is created for that page to receive the
 * value.
 */
package com.obratec.ting.android.live.host.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.obratec.ting.android.live.host.fragment.beautify.VideoHostBeautifyDialogFragment;
import com.obratec.ting.android.live.host.fragment.beautify.VideoStickerAllSubFragment;
import com.obratec.ting.android.live.host.fragment.beautify.VideoStickerStarSubFragment;

/**
 * Pager of sticker sub-pages; page 0 is the star page (or the all-stickers page when the star tab
 * is disabled) and page 1 the all-stickers page. The page
 * count is fixed at construction.
 */
public class StickerPagerAdapter extends FragmentStateAdapter {

    private int itemCount;
    private BeautifySelectionListener componentHost;
    /**
     * Page source handed to each sticker sub-fragment built for position 0 or 1. It stays 0 until
     * setPageSource is called.
     */
    @VideoHostBeautifyDialogFragment.IPageSource
    private int pageSource;
    private boolean starTabEnabled;

    public StickerPagerAdapter(@NonNull FragmentActivity fragmentActivity, int itemCount, boolean starTabEnabled, BeautifySelectionListener componentHost) {
        super(fragmentActivity);
        this.itemCount = itemCount;
        this.componentHost = componentHost;
        this.starTabEnabled = starTabEnabled;
    }

    /**
     * Affects only fragments created after this call; pages the adapter has already built are not
     * updated.
     */
    public void setPageSource(@VideoHostBeautifyDialogFragment.IPageSource int pageSource) {
        this.pageSource = pageSource;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Out-of-range positions still get an all-stickers page, but without the page source.
        if (position < 0 || position >= itemCount) {
            return VideoStickerAllSubFragment.newInstance();
        }
        if (position == 1 || (position == 0 && !starTabEnabled)) {
            VideoStickerAllSubFragment fragment = VideoStickerAllSubFragment.newInstance();
            fragment.setPageSource(pageSource);
            return fragment;
        } else if (position == 0) {
            VideoStickerStarSubFragment fragment = VideoStickerStarSubFragment.newInstance();
            fragment.setPageSource(pageSource);
            return fragment;
        }
        // Reached for positions 2 and up when itemCount exceeds 2; each of those gets an
        // all-stickers page with no page source.
        return VideoStickerAllSubFragment.newInstance();
    }
}
