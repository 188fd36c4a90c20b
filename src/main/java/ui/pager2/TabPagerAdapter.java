/*
 * Feeds a ViewPager from a list of views that already exist, each paired with a title. When a page
 * is instantiated its view is added to the container, and when it is destroyed the view is
 * removed. The view itself is returned as the page key, so isViewFromObject is an identity check.
 * saveState returns null and restoreState does nothing, so the adapter keeps no page state across
 * restores.
 */
package ui.pager2;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.obratec.ting.android.live.common.lib.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends PagerAdapter {
    /**
     * The constructor replaces this list with the caller's list by reference, so later changes to
     * that list change getCount.
     */
    protected List<PageItem> pages = new ArrayList<>();



    public TabPagerAdapter(List<PageItem> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @androidx.annotation.NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@androidx.annotation.NonNull View view, @androidx.annotation.NonNull Object object) {
        return view == object;
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        return pages.get(position).title;
    }

    @Override
    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {

    }

    @Nullable
    @Override
    public Parcelable saveState() {
        return null;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A View may have only one parent, so the view is first detached from any earlier parent
        // before addView; this lets a page view be added again after a rebuild.
        ScreenUtil.removeFromParent(pages.get(position).view);
        container.addView(pages.get(position).view);
        return pages.get(position).view;
    }
    /**
     * Pairs a page's view with the title returned by getPageTitle; both fields are public and
     * mutable.
     */
    public static class PageItem {
        public View view;
        public String title;
        public PageItem(View view, String title) {
            this.view = view;
            this.title = title;
        }
    }
}
