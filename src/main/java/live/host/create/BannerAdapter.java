/*
 * Looping pager adapter that shows banner images. It registers itself as page change listener of
 * an AutoScrollViewPager and forwards each selection, reduced to a real item index, to an optional
 * outside listener. Views come from createEmptyView with a holder in their tag, and the
 * destroyItem override loads the banner image into that holder. The fragment is held weakly, and
 * image work is skipped once it is gone or can no longer update its UI.
 */
package live.host.create;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.live.common.view.viewpager.AutoScrollViewPager;
import com.obratec.ting.android.live.common.view.viewpager.LoopPagerAdapter;
import com.obratec.ting.android.live.host.R;
import com.obratec.ting.android.live.host.data.CreateLiveBanner;

import app.live.res.ViewIds;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/*
实现主播端banner广告展示
 */
public class BannerAdapter extends LoopPagerAdapter implements ViewPager.OnPageChangeListener {

    WeakReference<BaseFragment> fragmentRef;
    ViewPager.OnPageChangeListener pageChangeListener;

    public BannerAdapter(Context context, ViewPager viewPager, BaseFragment fragment, ArrayList<? extends AutoScrollViewPager.PagerItem> list) {
        super(context, list);
        this.fragmentRef = new WeakReference<>(fragment);
        // A plain ViewPager is not wired here, so it does not drive onPageSelected through this
        // constructor.
        if (viewPager instanceof AutoScrollViewPager) {
            ((AutoScrollViewPager) viewPager).setPageChangeListener(this);
        }
    }

    @Override
    public void destroyItem(View view, int position) {
        WeakReference<BaseFragment> weakReference = this.fragmentRef;
        if (weakReference != null && weakReference.get() != null && this.fragmentRef.get().canUpdateUi()) {
            // The tag is the BannerViewHolder set in createEmptyView, so the view must come from
            // there.
            BannerViewHolder viewHolder = (BannerViewHolder) view.getTag();
            AutoScrollViewPager.PagerItem item = getItem(position);
            if (item == null) {
                return;
            }
            CreateLiveBanner banner = (CreateLiveBanner) item.getData();
            if (banner != null) {
                ImageManager.getInstance(getContext()).displayImageDefault(viewHolder.imageView, banner.getImageUrl(), -1);
            }
        }
    }

    @Override
    public View createEmptyView(int position, ViewGroup viewGroup) {
        View inflate = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.live_host_item_banner_image, null);
        // Keeping the holder in the tag lets destroyItem reach the image view without another
        // lookup.
        inflate.setTag(new BannerViewHolder(inflate));
        return inflate;
    }

    @Override
    public void recycleItem(View view, int position) {
    }

    public void setPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.pageChangeListener = onPageChangeListener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Maps a page position to an item index, e.g. with 3 items page 7 maps to 1; getCount must
        // not be zero here.
        int count = position % getCount();
        AutoScrollViewPager.PagerItem item = getItem(count);
        if (item != null) {
            CreateLiveBanner data = (CreateLiveBanner) item.getData();
            // The outside listener gets the reduced index, and only for items carrying banner
            // data.
            if (data != null && this.pageChangeListener != null) {
                this.pageChangeListener.onPageSelected(count);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public static class BannerViewHolder extends LoopPagerAdapter.ViewHolder {
        ImageView imageView;

        private BannerViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(ViewIds.live_image);
        }
    }
}
