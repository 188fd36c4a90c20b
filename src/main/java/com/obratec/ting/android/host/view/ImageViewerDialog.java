/*
 * Shows a list of image URLs in a full-window ViewPager on black, with one ImageView per page
 * loaded through ImageManager and a "current/total" text over the bottom. setImageUrls copies the
 * list and tells the adapter to rebuild its pages. showAtIndex picks the starting page and shows
 * the dialog, but does nothing until some URLs are set. The indicator is refreshed on a new list,
 * a page change and a visibility change.
 */
package com.obratec.ting.android.host.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obratec.ting.android.framework.manager.ImageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen image preview: the images of a page side by side, swiped left and right; a tap
 * closes it.
 */
public class ImageViewerDialog extends Dialog {

    /**
     * The dialog's own copy of the URLs, changed only in setImageUrls; the adapter reads it for
     * the page count and for each page's image.
     */
    private final List<String> imageUrls = new ArrayList<>();
    private final ViewPager pager;
    // "current/total" at the bottom, shown while there are two images or more unless turned off.
    private final TextView indicator;
    /**
     * Turned off by setIndicatorVisible(false); the count also hides with fewer than two images,
     * whatever this says.
     */
    private boolean indicatorVisible = true;

    public ImageViewerDialog(@NonNull Context context) {
        super(context);
        // Must come before setContentView, since Dialog needs window features requested before
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        pager = new ViewPager(context);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new ImagePagerAdapter());
        FrameLayout root = new FrameLayout(context);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = (int) (24 * context.getResources().getDisplayMetrics().density);
        root.addView(indicator, indicatorParams);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            // Makes the window fill the screen rather than taking the default dialog size.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    public void setImageUrls(List<String> urls) {
        imageUrls.clear();
        // A null list leaves the viewer empty, and showAtIndex then does nothing.
        if (urls != null) {
            imageUrls.addAll(urls);
        }
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) {
            // Because getItemPosition returns POSITION_NONE, this makes the pager drop and
            // recreate every page for the new list.
            adapter.notifyDataSetChanged();
        }
        updateIndicator();
    }

    /** Full screen hides the status bar while the viewer shows. */
    public void setFullScreen(boolean fullScreen) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        if (fullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorVisible = visible;
        updateIndicator();
    }

    private void updateIndicator() {
        if (!indicatorVisible || imageUrls.size() < 2) {
            indicator.setVisibility(View.GONE);
            return;
        }
        // Positions are 0-based, so the first of three images reads "1/3".
        indicator.setText((pager.getCurrentItem() + 1) + "/" + imageUrls.size());
        indicator.setVisibility(View.VISIBLE);
    }

    /** The same as setImageUrls, for lists that a Bundle hands out as CharSequences. */
    public void setImageCharSequences(List<? extends CharSequence> urls) {
        List<String> strings = new ArrayList<>();
        if (urls != null) {
            for (CharSequence url : urls) {
                // Null entries stay null, so indexes match the source list.
                strings.add(url == null ? null : url.toString());
            }
        }
        setImageUrls(strings);
    }

    /** Shows the viewer at the given image; an index outside the list shows the first. */
    public void showAtIndex(int index) {
        if (imageUrls.isEmpty()) {
            return;
        }
        // The jump is not animated; with three images, index 5 or -1 opens at the first image.
        pager.setCurrentItem(index >= 0 && index < imageUrls.size() ? index : 0, false);
        updateIndicator();
        show();
    }

    /** Closes the viewer if it is showing; a window already gone is ignored. */
    public void dismiss3() {
        try {
            if (isShowing()) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its ImageView itself, as returned by instantiateItem.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(v -> dismiss3());
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // The image is requested as the page is created; a page the pager destroys is removed
            // from the container, and revisiting it creates it anew.
            ImageManager.getInstance(container.getContext()).displayImageDefault(imageView, imageUrls.get(position), 0);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Reporting every page as gone forces a full rebuild on notifyDataSetChanged, so a
            // replaced list never shows old images.
            return POSITION_NONE;
        }
    }
}
