/*
 * Pages a fixed list of prebuilt views in a ViewPager. Each instance registers a listener with the
 * emoji cache in its constructor, so any cache change triggers notifyDataSetChanged. Call
 * releaseObserver once the adapter is no longer used; otherwise its listener stays registered with
 * the cache.
 */
package app.obrolia;

import android.view.View;
import android.view.ViewGroup;

import emoji.EmojiCache;

import java.util.List;

public class MicEmojiPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    private List<View> pages;

    public MicEmojiPagerAdapter(List<View> pages) {
        this.pages = pages;
        EmojiCache.getInstance().addListener(dataSetObserver);
    }

    public void releaseObserver() {
        EmojiCache.getInstance().removeListener(dataSetObserver);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pages != null ? pages.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With no pages or a position past the end there is nothing to attach, so null is
        // returned.
        if (pages == null || pages.size() <= 0 || position > pages.size()) {
            return null;
        }
        View view = pages.get(position);
        // A page view may still be attached to an earlier container, so it is detached first;
        // addView rejects a view that already has a parent.
        if (view.getParent() != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    private EmojiCache.EmojiCacheListener dataSetObserver = new EmojiCache.EmojiCacheListener() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };
}
