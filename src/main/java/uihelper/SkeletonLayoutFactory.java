/*
 * Builds a vertical placeholder layout for loading states: one header image followed by a number
 * of item images of equal height, sized from the requested width and height. createSkeletonView
 * sets drawable resources directly and returns a filled layout. createSkeletonViewWithImages
 * returns a layout holding only the header, then loads both images as bitmaps through
 * ImageManager. It adds the items only after both bitmaps have arrived, and in dark mode it falls
 * back to createSkeletonView.
 */
package uihelper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obratec.ting.android.framework.activity.BaseFragmentActivity;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.host.R;

import app.stats2.DensityUtils;

public class SkeletonLayoutFactory {
    /**
     * 骨架屏
     */
    public static View createSkeletonView(Activity context, int width, int height) {
        if (context == null) {
            return null;
        }
        LinearLayout skeletonLayout = new LinearLayout(context);
        skeletonLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        skeletonLayout.setOrientation(LinearLayout.VERTICAL);
        ImageView header = (ImageView) context.getLayoutInflater().inflate(R.layout.host_item_skeleton_loading, skeletonLayout, false);
        // A width of 0 or less keeps the width from the inflated layout.
        if (width > 0) {
            header.getLayoutParams().width = width;
        }
        header.setImageResource(DrawableIds.host_img_skeleton_header_loading);
        skeletonLayout.addView(header);
        // The 478 dp value is subtracted from the requested height before items are counted; each
        // item is 129 dp tall.
        int itemHeight = DensityUtils.dpToPx(context, 478);
        int sectionHeight = DensityUtils.dpToPx(context, 129);
        int itemCount = 2;//默认两个
        if (height > 0) {
            // Rounds up so the items cover the remaining height. At density 1 with a height of
            // 1000 px, (1000 - 478) / 129 = 4.05, which gives 5 items. A height of 478 px or less
            // yields 0 or fewer, so no items are added.
            itemCount = (int) Math.ceil((height - itemHeight) * 1.d / sectionHeight);//向上取整
        }
        for (int i = 0; i < itemCount; i++) {
            ImageView item = (ImageView) context.getLayoutInflater().inflate(R.layout.host_item_skeleton_loading, skeletonLayout, false);
            // Only the height is forced; the width stays as the inflated layout defines it.
            item.getLayoutParams().height = sectionHeight;
            item.setImageResource(DrawableIds.host_img_skeleton_item_loading);
            skeletonLayout.addView(item);
        }
        return skeletonLayout;
    }
    
    
    //尝试异步渲染bitmap
    public static View createSkeletonViewWithImages(final Activity context, int width, final int height) {
        // Dark mode skips loading the bitmaps and returns the resource-based layout instead.
        if (BaseFragmentActivity.sIsDarkMode) {
            return createSkeletonView(context, width, height);
        }
        if (context == null) {
            return null;
        }
    
        final LinearLayout skeletonLayout = new LinearLayout(context);
        skeletonLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        skeletonLayout.setOrientation(LinearLayout.VERTICAL);
        final ImageView headerView = (ImageView) context.getLayoutInflater().inflate(R.layout.host_item_skeleton_loading, skeletonLayout, false);
        if (width > 0) {
            headerView.getLayoutParams().width = width;
        }
        skeletonLayout.addView(headerView);
        int itemHeight = DensityUtils.dpToPx(context, 478);
        final int sectionHeight = DensityUtils.dpToPx(context, 129);
        final int itemCount;
        if (height > 0) {
            itemCount = (int) Math.ceil((height - itemHeight) * 1.d / sectionHeight);//向上取整
        } else {
            //默认两个
            itemCount = 2;
        }
        // Slot 0 holds the header bitmap and slot 1 the item bitmap. Whichever load finishes
        // second finds both slots filled and populates the layout.
        final Bitmap[] bitmaps = new Bitmap[]{null, null};
        // These android.resource URIs let ImageManager load the packaged drawables as bitmaps.
        String headerUri =   "android.resource://" + context.getPackageName() + "/drawable/host_img_skeleton_header_loading";
        String itemUri =     "android.resource://" + context.getPackageName() + "/drawable/host_img_skeleton_item_loading";
        ImageManager.getInstance(context).displayImage(headerUri, new ImageManager.DisplayListener() {
        
            @Override
            public void onCompleteDisplay(String s, Bitmap bitmap) {
                // A null bitmap leaves its slot empty, so if either load fails the layout keeps
                // only the header view, with no image set here and no items.
                if (null != bitmap) {
                    bitmaps[0] = bitmap;
                    if (bitmaps[1] != null) {
                        headerView.setImageBitmap(bitmaps[0]);
                        for (int i = 0; i < itemCount; i++) {
                            ImageView item = (ImageView) context.getLayoutInflater().inflate(R.layout.host_item_skeleton_loading, skeletonLayout, false);
                            item.getLayoutParams().height = sectionHeight;
                            item.setImageBitmap(bitmaps[1]);
                            skeletonLayout.addView(item);
                        }
                    }
                }
            }
        });
        ImageManager.getInstance(context).displayImage(itemUri, new ImageManager.DisplayListener() {
        
            @Override
            public void onCompleteDisplay(String s, Bitmap bitmap) {
                if (null != bitmap) {
                    bitmaps[1] = bitmap;
                    if (bitmaps[0] != null) {
                        headerView.setImageBitmap(bitmaps[0]);
                        for (int i = 0; i < itemCount; i++) {
                            ImageView item = (ImageView) context.getLayoutInflater().inflate(R.layout.host_item_skeleton_loading, skeletonLayout, false);
                            item.getLayoutParams().height = sectionHeight;
                            item.setImageBitmap(bitmaps[1]);
                            skeletonLayout.addView(item);
                        }
                    }
                }
            }
        });
        // The layout is returned at once; the header image and the items appear later, when both
        // loads have completed.
        return skeletonLayout;
    }
    
    
    
    
    
}
