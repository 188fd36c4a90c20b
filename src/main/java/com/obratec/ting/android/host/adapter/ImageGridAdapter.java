/*
 * Shows image items as a grid of square cells, three per row, optionally preceded by a "more" cell
 * and a camera cell that take the first adapter positions. getExtraCount is the shared offset:
 * getCount adds it, getItem subtracts it, and bindView and onItemClick3 use it to turn adapter
 * positions back into list indices. bindView picks the cell type by position, trying
 * isMorePosition and then isCameraPosition, and resets each child view it touches because holders
 * are reused across cell types. The cell size is computed from the screen width at construction
 * and again in updateItemSize.
 */
package com.obratec.ting.android.host.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obratec.ting.android.framework.adapter.HolderAdapter;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.host.HostColorIds;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.model.image.ImgItem;
import com.obratec.ting.android.host.util.common.CommonUtils;

import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;

import java.io.File;
import java.util.List;

public class ImageGridAdapter extends HolderAdapter<ImgItem> {
    private OnImageClickListener listener;

    private final boolean showCamera;
    private final boolean showSelector;
    /**
     * Side of each square cell in pixels. It is not final because updateItemSize recomputes it.
     */
    private int itemSize;
    /**
     * Applied to selected images, while normalFilter goes on unselected ones.
     */
    private final ColorMatrixColorFilter dimFilter;
    private final ColorMatrixColorFilter normalFilter;
    /**
     * Changed only through setShowMore, which refreshes the grid. When true, the more cell owns
     * position 0 and the camera cell moves to 1.
     */
    private boolean showMore;

    public ImageGridAdapter(Context context, List<ImgItem> list, boolean showCamera, OnImageClickListener listener) {
        this(context, list, showCamera, true, listener);
    }

    public ImageGridAdapter(Context context, List<ImgItem> list, boolean showCamera, boolean showSelector, OnImageClickListener listener) {
        super(context, list);
        this.listener = listener;
        this.showCamera = showCamera;
        this.showSelector = showSelector;
        // Three columns with four 1dp gaps, one at each outer edge and two between, using integer
        // division. For example, a 1080 px wide screen at 3 px per dp gives (1080 - 12) / 3 = 356.
        this.itemSize = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 1.0f) * (3 + 1)) / 3;
        ColorMatrix dimMatrix = new ColorMatrix();
        // Keeps each colour channel's value and adds an offset of -60 to red, green and blue,
        // leaving alpha unchanged. A channel at 200 becomes 140, and values below 60 clamp to 0.
        dimMatrix.set(new float[]{1, 0, 0, 0, -60, 0, 1, 0, 0, -60, 0, 0, 1, 0, -60, 0, 0, 0, 1, 0});
        this.dimFilter = new ColorMatrixColorFilter(dimMatrix);

        ColorMatrix normalMatrix = new ColorMatrix();
        // Identity apart from a +1 offset on each colour channel, so an unselected image looks
        // practically unchanged (200 becomes 201).
        normalMatrix.set(new float[]{1, 0, 0, 0, 1, 0, 1, 0, 0, 1, 0, 0, 1, 0, 1, 0, 0, 0, 1, 0});
        this.normalFilter = new ColorMatrixColorFilter(normalMatrix);
    }


    @Override
    public ViewHolder createViewHolder(View view) {
        // Looks up the five child views once per inflated cell, and bindView later reads them
        // through the holder.
        ImageGridViewHolder holder = new ImageGridViewHolder();
        ImageGridViewHolder.setImageView(holder, (ImageView) view.findViewById(HostResourceIds.host_iv));
        ImageGridViewHolder.setSelectedTag(holder, (ImageView) view.findViewById(HostResourceIds.host_selected_tag));
        ImageGridViewHolder.setCameraLabel(holder, (TextView) view.findViewById(HostResourceIds.host_image_select_camera));
        ImageGridViewHolder.setMoreLabel(holder, (TextView) view.findViewById(HostResourceIds.host_image_select_more));
        ImageGridViewHolder.setSelectArea(holder, view.findViewById(HostResourceIds.host_img_select_item));
        ViewGroup.LayoutParams params = ImageGridViewHolder.getImageView(holder).getLayoutParams();
        // The image view is made square at the computed cell size. bindView sets this again
        // because itemSize can change.
        params.width = params.height = this.itemSize;
        ImageGridViewHolder.getImageView(holder).setScaleType(ImageView.ScaleType.CENTER_CROP);
        return holder;
    }

    @Override
    public int getCount() {
        // For example, 10 images with both extra cells enabled give 12 positions.
        return super.getCount() + getExtraCount();
    }

    @Override
    public Object getItem(int position) {
        // Leading cells have no backing item and return null. bindView must therefore test the
        // cell type before it reads imgItem.
        if (position < getExtraCount()) {
            return null;
        }
        // With showMore and showCamera both true, position 2 maps to list index 0.
        return super.getItem(position - getExtraCount());
    }

    public int getExtraCount() {
        // Ranges from 0 to 2, and the result is recomputed on every call, so it follows
        // setShowMore at once.
        return (this.showMore ? 1 : 0) + (this.showCamera ? 1 : 0);
    }

    @Override
    public int getLayoutId2() {
        return R.layout.host_item_image;
    }

    @Override
    public void refreshItemView(View position, int paramInt) {
        // Rebinds one visible cell in place. It expects the view's tag to hold the holder made for
        // that view, and it skips null views and negative positions.
        if (position != null && paramInt >= 0) {
            bindView((ViewHolder) position.getTag(), (ImgItem) getItem(paramInt), paramInt);
        }
    }

    @Override
    public void bindView(ViewHolder viewHolder, ImgItem imgItem, int position) {
        ImageGridViewHolder holder = (ImageGridViewHolder) viewHolder;
        ViewGroup.LayoutParams params = ImageGridViewHolder.getImageView(holder).getLayoutParams();
        // Sets the size on every bind so that holders created before updateItemSize pick up the
        // new size.
        params.height = params.width = this.itemSize;
        // The more cell is tested first because, when both extras are on, it holds position 0 and
        // the camera cell holds 1.
        if (isMorePosition(position)) {
            ImageGridViewHolder.getMoreLabel(holder).setVisibility(View.VISIBLE);
            ImageGridViewHolder.getCameraLabel(holder).setVisibility(View.GONE);
            ImageGridViewHolder.getSelectedTag(holder).setVisibility(View.GONE);
            int color = ContextCompat.getColor(context, HostColorIds.host_color_image_select_more_bg);
            ColorDrawable drawable = new ColorDrawable(color);
            ImageGridViewHolder.getImageView(holder).setImageDrawable(drawable);
            // Removes any selection filter left on this recycled view by an earlier image cell.
            ImageGridViewHolder.getImageView(holder).setColorFilter(null);
            ImageGridViewHolder.getSelectArea(holder).setContentDescription(context.getString(R.string.host_image_select_more));
            ImageManager.getInstance(context).clearOriginUrl(ImageGridViewHolder.getImageView(holder));
            return;
        }

        if (isCameraPosition(position)) {
            ImageGridViewHolder.getMoreLabel(holder).setVisibility(View.GONE);
            ImageGridViewHolder.getCameraLabel(holder).setVisibility(View.VISIBLE);
            ImageGridViewHolder.getSelectedTag(holder).setVisibility(View.GONE);
            ColorDrawable drawable = new ColorDrawable();
            drawable.setColor(Color.parseColor("#343535"));
            ImageGridViewHolder.getImageView(holder).setImageDrawable(drawable);
            ImageGridViewHolder.getImageView(holder).setColorFilter(null);
            ImageGridViewHolder.getSelectArea(holder).setContentDescription("拍摄图片");
            ImageManager.getInstance(context).clearOriginUrl(ImageGridViewHolder.getImageView(holder));
            return;
        } else {
            ImageGridViewHolder.getMoreLabel(holder).setVisibility(View.GONE);
            ImageGridViewHolder.getCameraLabel(holder).setVisibility(View.GONE);

            // Fall back to the thumbnail when the original file is gone
            String showPath;
            // imgItem is non-null here because both extra positions returned above.
            File file = new File(imgItem.getPath());
            if (file.exists()) {
                showPath = imgItem.getPath();
            } else {
                showPath = imgItem.getThumbPath();
            }

            // Loads the chosen path as a file URL, passing itemSize for both dimensions and
            // host_default_album as the default drawable.
            ImageManager.getInstance(context).displayImageInternal(null, ImageGridViewHolder.getImageView(holder), CommonUtils.toFileUrl(showPath), DrawableIds.host_default_album, -1, this.itemSize, this.itemSize, null, null, false, false, false, true, null, true);
            if(showSelector) {
                ImageGridViewHolder.getSelectedTag(holder).setVisibility(View.VISIBLE);
                // The tag is bound and drawn only when showSelector is on, and is hidden
                // otherwise.
                bindItemTags(ImageGridViewHolder.getSelectedTag(holder), imgItem, position, holder);
                ImageGridViewHolder.getSelectedTag(holder).setContentDescription(imgItem.isSelected() ? "已选择" : "未选择");
                ImageGridViewHolder.getSelectedTag(holder).setImageResource(imgItem.isSelected() ? DrawableIds.host_img_selected_small : DrawableIds.host_img_unselected_small);
            } else {
                ImageGridViewHolder.getSelectedTag(holder).setVisibility(View.GONE);
            }

            // The number is the list index, so with only the camera cell enabled, position 1 reads
            // as image 0.
            ImageGridViewHolder.getSelectArea(holder).setContentDescription("图片" + (position - getExtraCount()) + "  点击图片右上角选择");
            // Set on every image bind so that a reused view never keeps the previous item's
            // filter.
            ImageGridViewHolder.getImageView(holder).setColorFilter(imgItem.isSelected() ? dimFilter : normalFilter);
        }
    }

    @Override
    public void onItemClick3(View itemView, ImgItem data, int position, ViewHolder holder) {
        // Clicks on the more or camera cells stop here. Image clicks reach the listener only when
        // the debouncer accepts them and a listener is set.
        if (position >= getExtraCount()) {
            if (ClickDebouncer.getInstance().onClick(itemView)) {
                if (this.listener != null) {
                    // Passes the list index, so position 3 with two extra cells becomes 1.
                    listener.onImageClick(position - getExtraCount());
                }
            }
        }
    }

    /**
     * Uses the same formula as the constructor, and notifyDataSetChanged makes bindView apply the
     * new size to every shown cell.
     */
    public void updateItemSize() {
        this.itemSize = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 1.0f) * (3 + 1)) / 3;
        notifyDataSetChanged();
    }

    public boolean isCameraPosition(int position) {
        // The camera cell sits at 1 when the more cell is shown and at 0 otherwise.
        return this.showCamera && position == 0 + (this.showMore ? 1 : 0);
    }

    public boolean isMorePosition(int position) {
        return this.showMore && position == 0;
    }

    public void setListener(OnImageClickListener paramOnImageClickListener) {
        this.listener = paramOnImageClickListener;
    }

    public void setShowMore(boolean paramBoolean) {
        // Returns early so that an unchanged value does not trigger a full grid refresh.
        if (this.showMore == paramBoolean) {
            return;
        }
        this.showMore = paramBoolean;
        notifyDataSetChanged();
    }

    /**
     * createViewHolder fills the fields once through the static setters, and bindView reads them
     * through the static getters.
     */
    private static class ImageGridViewHolder extends HolderAdapter.ViewHolder {
        private ImageView imageView;
        private ImageView selectedTag;
        private TextView cameraLabel;
        private TextView moreLabel;
        private View selectArea;

        static TextView getCameraLabel(ImageGridViewHolder viewHolder) {
            return viewHolder.cameraLabel;
        }

        static ImageView getImageView(ImageGridViewHolder viewHolder) {
            return viewHolder.imageView;
        }

        static View getSelectArea(ImageGridViewHolder viewHolder) {
            return viewHolder.selectArea;
        }

        static TextView getMoreLabel(ImageGridViewHolder viewHolder) {
            return viewHolder.moreLabel;
        }

        static ImageView getSelectedTag(ImageGridViewHolder viewHolder) {
            return viewHolder.selectedTag;
        }

        static void setCameraLabel(ImageGridViewHolder viewHolder, TextView cameraLabel) {
            viewHolder.cameraLabel = cameraLabel;
        }

        static void setImageView(ImageGridViewHolder viewHolder, ImageView imageView) {
            viewHolder.imageView = imageView;
        }

        static void setSelectArea(ImageGridViewHolder viewHolder, View selectArea) {
            viewHolder.selectArea = selectArea;
        }

        static void setMoreLabel(ImageGridViewHolder viewHolder, TextView moreLabel) {
            viewHolder.moreLabel = moreLabel;
        }

        static void setSelectedTag(ImageGridViewHolder viewHolder, ImageView selectedTag) {
            viewHolder.selectedTag = selectedTag;
        }
    }

    /**
     * Receives the list index of the clicked image, not its adapter position.
     */
    public interface OnImageClickListener {
        void onImageClick(int position);
    }
}
