/*
 * Shows a grid of square thumbnails, four per row, built from the small URL list in the arguments,
 * with a title giving the count. Tapping a thumbnail opens an ImageViewerDialog at the same
 * position. The dialog shows the large URLs when that list is non-empty, and the small ones
 * otherwise.
 */
package com.obratec.ting.android.host.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.obratec.ting.android.framework.adapter.HolderAdapter;
import com.obratec.ting.android.framework.manager.AppFlags;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.DimenRes2;
import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.util.common.CommonUtils;
import app.stats2.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageListFragment extends BaseFragment2 {

    List<CharSequence> smallUrls = new ArrayList<>();
    @Nullable
    private List<CharSequence> largeUrls;
    GridView gridView;
    com.obratec.ting.android.host.view.ImageViewerDialog previewView;

    public ImageListFragment() {
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.host_fra_image_list;
    }

    @Override
    protected String getPageLogicName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public int getTitleBarResourceId() {
        return HostResourceIds.host_title_bar;
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            smallUrls = bundle.getCharSequenceArrayList("small_url_list");
            largeUrls = bundle.getCharSequenceArrayList("large_url_list");
        }
        gridView = (GridView) findViewById(HostResourceIds.main_gv_images);
        // The top padding clears the title bar, plus the status bar height when
        // AppFlags.statusBarPaddingEnabled is set.
        gridView.setPadding(0, getResourcesSafe().getDimensionPixelOffset(DimenRes2.host_title_bar_height)
                + (AppFlags.statusBarPaddingEnabled ? DensityUtils.getStatusBarHeight(mContext) : 0 /* 记得计算状态栏高度 */), 0, 0);
        ImageAdapter adapter = new ImageAdapter(mContext, smallUrls);
        gridView.setAdapter(adapter);
        previewView = new com.obratec.ting.android.host.view.ImageViewerDialog(mContext);
        // The viewer receives a whole list up front, and a tap passes only a position. The large
        // list must therefore follow the same order as the small one.
        previewView.setImageCharSequences(CommonUtils.isCollectionEmpty(largeUrls) ? smallUrls : largeUrls);
        // The count in the title comes from smallUrls, even when the viewer shows largeUrls.
        setTitle("全部" + smallUrls.size() + "张");
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    @Override
    protected void loadData() {
    }

    /**
     * 图片   适配器
     */
    class ImageAdapter extends HolderAdapter<CharSequence> {

        public ImageAdapter(Context ctx, List<CharSequence> list) {
            super(ctx, list);
        }

        @Override
        public ViewHolder createViewHolder(View convertView) {
            return new ImageViewHolder(convertView);
        }

        @Override
        public int getLayoutId2() {
            return R.layout.host_item_image;
        }

        @Override
        public void bindView(ViewHolder viewHolder, CharSequence albumCover, int position) {
            ImageViewHolder holder = (ImageViewHolder) viewHolder;

            // Each cell loads its URL through ImageManager, with host_default_album passed as the
            // default image.
            ImageManager.getInstance(context).displayInFragment(ImageListFragment.this, holder.imageView,
                    (String) albumCover, DrawableIds.host_default_album);

            // A new listener is set on every bind, so a recycled cell always opens the position it
            // currently shows.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    previewView.showAtIndex(position);
                }
            });
        }

        @Override
        public void onItemClick3(View view, CharSequence charSequence, int position, ViewHolder holder) {

        }

        class ImageViewHolder extends ViewHolder {
            ImageView imageView;

            ImageViewHolder(View convertView) {
                imageView = convertView.findViewById(HostResourceIds.host_iv);
                int screenWidth = DensityUtils.getScreenWidth(mContext);
                int padding = DensityUtils.dpToPx(mContext, 2);
                // Fits four square cells per row after three 2 dp gaps. On a 1080 px screen at
                // density 3 each gap is 6 px, so (1080 - 18) / 4 gives 265 px after integer
                // division.
                imageView.getLayoutParams().width = (screenWidth - padding * 3) / 4;
                imageView.getLayoutParams().height = imageView.getLayoutParams().width;
                ((ViewGroup.MarginLayoutParams) imageView.getLayoutParams()).leftMargin = 0;
            }
        }
    }

}
