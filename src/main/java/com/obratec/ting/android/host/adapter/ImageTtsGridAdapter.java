/*
 * Shows image items as a grid of square cells, four per row, with an optional camera cell at
 * position 0 and no more cell. When showCamera is set, getCount adds one position and getItem
 * shifts by one, so images start at position 1. bindView returns early for the camera cell and
 * otherwise loads the image, sets the selection tag and applies the colour filter. The
 * four-argument constructor leaves showSelector off, so selection tags stay hidden unless the
 * five-argument one enables them. The cell size is computed from the screen width at construction.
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

import com.obratec.ting.android.framework.adapter.HolderAdapter;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.model.image.ImgItem;
import com.obratec.ting.android.host.util.common.CommonUtils;

import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;

import java.io.File;
import java.util.List;

public class ImageTtsGridAdapter extends HolderAdapter<ImgItem> {
    private boolean showCamera;
    private boolean showSelector;
    /**
     * Side of each square cell in pixels, computed once in the constructor.
     */
    private int itemSize;
    private ColorMatrixColorFilter dimFilter;
    private ColorMatrixColorFilter normalFilter;

    public ImageTtsGridAdapter(Context context, List<ImgItem> list, boolean showCamera, ImageTtsGridAdapter.OnImageClickListener listener) {
        this(context, list, showCamera, false, listener);
    }

    public ImageTtsGridAdapter(Context context, List<ImgItem> list, boolean showCamera, boolean showSelector, ImageTtsGridAdapter.OnImageClickListener listener) {
        super(context, list);
        this.showCamera = showCamera;
        this.showSelector = showSelector;
        // Four columns with five 1dp gaps, using integer division. For example, 1080 px at 3 px
        // per dp gives (1080 - 15) / 4 = 266.
        this.itemSize = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 1.0f) * (4 + 1)) / 4;
        ColorMatrix dimMatrix = new ColorMatrix();
        // Adds an offset of -60 to each colour channel for selected images, so a channel at 200
        // becomes 140.
        dimMatrix.set(new float[]{1, 0, 0, 0, -60, 0, 1, 0, 0, -60, 0, 0, 1, 0, -60, 0, 0, 0, 1, 0});
        this.dimFilter = new ColorMatrixColorFilter(dimMatrix);

        ColorMatrix normalMatrix = new ColorMatrix();
        // Adds a +1 offset to each colour channel, which leaves unselected images practically
        // unchanged.
        normalMatrix.set(new float[]{1, 0, 0, 0, 1, 0, 1, 0, 0, 1, 0, 0, 1, 0, 1, 0, 0, 0, 1, 0});
        this.normalFilter = new ColorMatrixColorFilter(normalMatrix);
    }


    @Override
    public ViewHolder createViewHolder(View view) {
        // Looks up the four child views once per inflated cell, and the image view is made square
        // at itemSize.
        ImageTtsGridAdapter.ImageTtsGridViewHolder holder = new ImageTtsGridAdapter.ImageTtsGridViewHolder();
        ImageTtsGridViewHolder.setImageView(holder, (ImageView) view.findViewById(HostResourceIds.host_iv));
        ImageTtsGridViewHolder.setSelectedTag(holder, (ImageView) view.findViewById(HostResourceIds.host_selected_tag));
        ImageTtsGridViewHolder.setCameraLabel(holder, (TextView) view.findViewById(HostResourceIds.host_image_select_camera));
        ImageTtsGridViewHolder.setSelectArea(holder, view.findViewById(HostResourceIds.host_img_select_item));
        ViewGroup.LayoutParams params = ImageTtsGridViewHolder.getImageView(holder).getLayoutParams();
        params.width = params.height = this.itemSize;
        ImageTtsGridViewHolder.getImageView(holder).setScaleType(ImageView.ScaleType.CENTER_CROP);
        return holder;
    }

    @Override
    public int getCount() {
        if(this.showCamera) {
            // The only extra position is the camera cell.
            return super.getCount() + 1;
        }
        return super.getCount();
    }

    @Override
    public Object getItem(int position) {
        if(this.showCamera) {
            if (position == 0) {
                return null;
            }
            // Position 1 maps to list index 0 when the camera cell is shown.
            return super.getItem(position - 1);
        }
        return super.getItem(position);
    }

    @Override
    public int getLayoutId2() {
        return R.layout.host_item_image;
    }

    @Override
    public void refreshItemView(View position, int paramInt) {
        if (position != null && paramInt >= 0) {
            // Rebinds one visible cell using the holder stored in the view's tag, and skips null
            // views and negative positions.
            bindView((ViewHolder) position.getTag(), (ImgItem) getItem(paramInt), paramInt);
        }
    }

    @Override
    public void bindView(ViewHolder viewHolder, ImgItem imgItem, int position) {
        ImageTtsGridAdapter.ImageTtsGridViewHolder holder = (ImageTtsGridAdapter.ImageTtsGridViewHolder) viewHolder;
        ViewGroup.LayoutParams params = ImageTtsGridViewHolder.getImageView(holder).getLayoutParams();
        // Resets the cell size on every bind, since holders are reused.
        params.height = params.width = this.itemSize;
        if(this.showCamera) {
            // This cell clears the colour filter and hides the selection tag, since a recycled
            // image view can keep both.
            if (position == 0) {
                ImageTtsGridViewHolder.getCameraLabel(holder).setVisibility(View.VISIBLE);
                ImageTtsGridViewHolder.getSelectedTag(holder).setVisibility(View.GONE);
                ImageTtsGridViewHolder.getImageView(holder).clearColorFilter();
                ColorDrawable drawable = new ColorDrawable();
                drawable.setColor(Color.parseColor("#343535"));
                ImageTtsGridViewHolder.getImageView(holder).setImageDrawable(drawable);
                ImageTtsGridViewHolder.getSelectArea(holder).setContentDescription("拍摄图片");
                ImageManager.getInstance(context).clearOriginUrl(ImageTtsGridViewHolder.getImageView(holder));
                return;
            }
        }

        // Fall back to the thumbnail when the original file is gone
        String showPath;
        // imgItem is non-null here: the camera position has returned above, and without a camera
        // cell getItem passes positions straight through.
        File file = new File(imgItem.getPath());
        if (file.exists()) {
            showPath = imgItem.getPath();
        } else {
            showPath = imgItem.getThumbPath();
        }

        // Loads the chosen path as a file URL at itemSize in both dimensions, with
        // host_default_album as the default drawable.
        ImageManager.getInstance(context).displayImageInternal(null, ImageTtsGridViewHolder.getImageView(holder), CommonUtils.toFileUrl(showPath), DrawableIds.host_default_album, -1, this.itemSize, this.itemSize, null, null, false, false, false, true, null, true);
        // Hidden in the default four-argument setup, and shown and bound only when showSelector is
        // true.
        if(showSelector) {
            ImageTtsGridViewHolder.getSelectedTag(holder).setVisibility(View.VISIBLE);
            bindItemTags(ImageTtsGridViewHolder.getSelectedTag(holder), imgItem, position, holder);
            ImageTtsGridViewHolder.getSelectedTag(holder).setContentDescription(imgItem.isSelected() ? "已选择" : "未选择");
            ImageTtsGridViewHolder.getSelectedTag(holder).setImageResource(imgItem.isSelected() ? DrawableIds.host_img_selected_small : DrawableIds.host_img_unselected_small);
        } else {
            ImageTtsGridViewHolder.getSelectedTag(holder).setVisibility(View.GONE);
        }

        // Uses the adapter position itself, so with the camera cell on, the first image reads as
        // 1, and without it as 0.
        ImageTtsGridViewHolder.getSelectArea(holder).setContentDescription("图片" + position + "  点击图片右上角选择");
        // Hides the camera label that a reused camera cell may have left visible.
        ImageTtsGridViewHolder.getCameraLabel(holder).setVisibility(View.GONE);
        // Set on every image bind so that a reused view never keeps the previous item's filter.
        ImageTtsGridViewHolder.getImageView(holder).setColorFilter(imgItem.isSelected() ? dimFilter : normalFilter);
    }

    @Override
    public void onItemClick3(View itemView, ImgItem data, int position, ViewHolder holder) {
        ClickDebouncer.getInstance().onClick(itemView);
    }

    /**
     * createViewHolder fills the fields through the static setters, and bindView reads them
     * through the static getters.
     */
    private class ImageTtsGridViewHolder extends HolderAdapter.ViewHolder {
        private ImageView imageView;
        private ImageView selectedTag;
        private TextView cameraLabel;
        private View selectArea;

        static TextView getCameraLabel(ImageTtsGridViewHolder viewHolder) {
            return viewHolder.cameraLabel;
        }

        static ImageView getImageView(ImageTtsGridViewHolder viewHolder) {
            return viewHolder.imageView;
        }

        static View getSelectArea(ImageTtsGridViewHolder viewHolder) {
            return viewHolder.selectArea;
        }

        static ImageView getSelectedTag(ImageTtsGridViewHolder viewHolder) {
            return viewHolder.selectedTag;
        }

        static void setCameraLabel(ImageTtsGridViewHolder viewHolder, TextView cameraLabel) {
            viewHolder.cameraLabel = cameraLabel;
        }

        static void setImageView(ImageTtsGridViewHolder viewHolder, ImageView imageView) {
            viewHolder.imageView = imageView;
        }

        static void setSelectArea(ImageTtsGridViewHolder viewHolder, View selectArea) {
            viewHolder.selectArea = selectArea;
        }

        static void setSelectedTag(ImageTtsGridViewHolder viewHolder, ImageView selectedTag) {
            viewHolder.selectedTag = selectedTag;
        }
    }

    public interface OnImageClickListener {
    }
}
