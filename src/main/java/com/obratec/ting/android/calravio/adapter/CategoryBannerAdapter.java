/*
 * Shows category banner images in a looping pager and records a trace event each time a banner
 * page is selected. The constructor keeps the hosting fragment only through a weak reference. When
 * the pager is an AutoScrollViewPager, the constructor registers this adapter as its page-change
 * listener, so onPageSelected fires only for that pager type. createEmptyView inflates a page and
 * tags it with its holder, and destroyItem later reads that tag to load the banner picture.
 */
package com.obratec.ting.android.calravio.adapter;

import app.live.ids.LiveDrawableIds;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.utils.TraceProps;
import com.obratec.ting.android.live.common.view.viewpager.AutoScrollViewPager;
import com.obratec.ting.android.live.common.view.viewpager.LoopPagerAdapter;
import com.obratec.ting.android.calravio.data.model.home.CategoryBanner;
import com.obratec.ting.android.zalvidor.ZalviDorManager;


import app.resources4.LiveViewIds;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

public class CategoryBannerAdapter extends LoopPagerAdapter implements ViewPager.OnPageChangeListener {
    /**
     * Weak so the adapter does not keep the fragment alive; picture loading is skipped once the
     * fragment is gone.
     */
    WeakReference<BaseFragment> fragmentRef;

    public static class BannerViewHolder extends ViewHolder {
        ImageView imageView;

        private BannerViewHolder(View rootView) {
            super(rootView);
            this.imageView = (ImageView) rootView.findViewById(LiveViewIds.live_image);
        }
    }

    public CategoryBannerAdapter(Context context, ViewPager pager, BaseFragment fragment, ArrayList itemList) {
        super(context, itemList);
        this.fragmentRef = new WeakReference<>(fragment);
        if (pager instanceof AutoScrollViewPager) {
            ((AutoScrollViewPager) pager).setPageChangeListener(this);
        }
    }

    @Override
    public View createEmptyView(int position, ViewGroup container) {
        View convertView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.calravio_item_banner_category_image, null);
        // destroyItem casts this tag back to reach the image view, so every page view must come
        // from here.
        convertView.setTag(new BannerViewHolder(convertView));
        return convertView;
    }

    @Override
    public void destroyItem(View convertView, int position) {
        // The picture is loaded only while the fragment exists and canUpdateUi is true. A null
        // item or null banner data leaves the view untouched.
        if (this.fragmentRef != null && this.fragmentRef.get() != null && this.fragmentRef.get().canUpdateUi()) {
            BannerViewHolder holder2 = (BannerViewHolder) convertView.getTag();
            AutoScrollViewPager.PagerItem item = getItem(position);
            if (item != null) {
                CategoryBanner data = (CategoryBanner) item.getData();
                if (data != null) {
                    ImageManager.getInstance(getContext()).displayImageDefault(holder2.imageView, data.getPicUrl(), LiveDrawableIds.live_common_category_bg_download);
                }
            }
        }
    }

    @Override
    public void recycleItem(View convertView, int position) {
    }

    @Override
    public void onPageSelected(int position) {
        // Looping pager positions can exceed the item count, and the remainder maps back to the
        // data index. With 4 banners, position 9 gives 1, which is reported as position "2"
        // because the trace uses 1-based positions.
        int realPosition = position % getCount();
        AutoScrollViewPager.PagerItem pagerItem = getItem(realPosition);
        if (pagerItem != null) {
            CategoryBanner data = (CategoryBanner) pagerItem.getData();
            if (data != null) {
                // Slip-page props built from the banner's request id and name are added to the
                // trace after the fixed fields.
                Map paramsMap = TraceProps.createSlipPageTraceProps(data.getXmRequestId(), data.getName());
                new ZalviDorManager.TraceBuilder().setMetaId(39089).setServiceId("slipPage").put("itingUrl", data.getItingUrl()).put("position", Integer.toString(realPosition + 1)).put("currPage", "liveCategoryList").putAll(paramsMap).createTrace();
            }
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
