/*
 * Shows one row per image bucket with its name, image count and a cover thumbnail taken from the
 * bucket's first image. Holders are built in createViewHolder and filled in bindView, which loads
 * the cover through ImageManager at a fixed 60 dp size.
 */
package com.obratec.ting.android.host.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.stats2.DensityUtils;

import com.obratec.ting.android.framework.ViewIds;
import com.obratec.ting.android.framework.adapter.HolderAdapter;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.model.image.ImgBucket;
import com.obratec.ting.android.host.util.common.CommonUtils;

import java.util.List;

public class BucketAdapter extends HolderAdapter<ImgBucket> {

    private class ViewHolder extends HolderAdapter.ViewHolder {
        private ImageView coverView;
        private TextView countView;
        private TextView titleView;

        /**
         * The fields are filled by createViewHolder, not by this constructor.
         */
        private ViewHolder() {
        }
    }

    @Override
    public void onItemClick3(View view, ImgBucket imgBucket, int i, HolderAdapter.ViewHolder viewHolder) {
    }

    public BucketAdapter(Context context, List<ImgBucket> list) {
        super(context, list);
    }

    @Override
    public HolderAdapter.ViewHolder createViewHolder(View view) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.coverView = (ImageView) view.findViewById(HostResourceIds.iv_cover);
        viewHolder.coverView.setTag(ViewIds.framework_default_in_src, true);
        viewHolder.coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        viewHolder.titleView = (TextView) view.findViewById(HostResourceIds.host_tv_title);
        viewHolder.countView = (TextView) view.findViewById(HostResourceIds.main_tv_count);
        return viewHolder;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.host_item_bucket_list;
    }

    @Override
    public void bindView(HolderAdapter.ViewHolder viewHolder, ImgBucket imgBucket, int i) {
        ViewHolder viewHolder2 = (ViewHolder) viewHolder;
        String bucketName = imgBucket.getBucketName() == null ? "" : imgBucket.getBucketName();
        viewHolder2.titleView.setText(bucketName);
        // The count is followed by a fixed unit suffix.
        viewHolder2.countView.setText(imgBucket.getCount() + "张");
        // An empty bucket has no first image, so binding stops here and no cover is loaded.
        if (imgBucket.getImageList().isEmpty()) {
            return;
        }
        String thumbPath = imgBucket.getImageList().get(0).getThumbPath();
        // Uses the full image path when the first image has no thumbnail path.
        if (TextUtils.isEmpty(thumbPath)) {
            thumbPath = imgBucket.getImageList().get(0).getPath();
        }
        // Both dimensions are 60 dp converted to pixels for the current density, for example 180
        // px at density 3.0. host_default_album is passed as the default drawable.
        ImageManager.getInstance(this.context).displayImageWithSize(viewHolder2.coverView, CommonUtils.toFileUrl(thumbPath), DrawableIds.host_default_album, DensityUtils.dp2px(this.context, 60.0f), DensityUtils.dp2px(this.context, 60.0f));
    }
}
