/*
 * Binds bottom dialog rows from BaseDialogModel items, choosing the icon and title by the checked
 * flag and hiding the divider on the first row. Subclasses add their own binding through
 * bindExtra, which runs after the shared binding for every row.
 */
package com.obratec.ting.android.host.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obratec.ting.android.framework.ViewIds;
import com.obratec.ting.android.framework.adapter.HolderAdapter;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.model.dialog.BaseDialogModel;

import java.util.List;

public abstract class BaseBottonDialogAdapter extends HolderAdapter<BaseDialogModel> {
    private List<BaseDialogModel> models;
    /**
     * Null keeps the layout's own scale type; when set, it is applied on each bind.
     */
    private ImageView.ScaleType scaleType;

    /**
     * Receives the same holder, which is this class's ViewHolder, and may be given a null model.
     */
    public abstract void bindExtra(HolderAdapter.ViewHolder viewHolder, BaseDialogModel baseDialogModel, int position);

    public BaseBottonDialogAdapter(Context context, List<BaseDialogModel> list) {
        super(context, list);
        this.models = list;
    }

    @Override
    public HolderAdapter.ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId2() {
        return R.layout.host_item_base_bottom_dialog;
    }

    @Override
    public void onItemClick3(View view, BaseDialogModel baseDialogModel, int position, HolderAdapter.ViewHolder viewHolder) {
    }

    @Override
    public void bindView(HolderAdapter.ViewHolder viewHolder, BaseDialogModel baseDialogModel, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        ImageView.ScaleType scaleType = this.scaleType;
        if (scaleType != null) {
            holder.iconView.setScaleType(scaleType);
        }
        int iconResId;
        if (baseDialogModel != null) {
            // Stores the model on the row view under a framework key, so code holding only the row
            // view can read the model back.
            holder.rootView.setTag(ViewIds.framework_view_holder_data, baseDialogModel);
            if (baseDialogModel.checked) {
                iconResId = baseDialogModel.checkedResId;
            } else {
                iconResId = baseDialogModel.resId;
            }
            // A recycled row may still carry a filter from an earlier model, so it is cleared
            // before the new icon is chosen.
            holder.iconView.clearColorFilter();
            // Icon precedence: checkedResId or resId by checked state, then type.drawableId when
            // that value is zero or negative. For example, checked false, resId 0 and
            // type.drawableId 7 show drawable 7. If all are non-positive, the icon view keeps
            // whatever image it already had.
            if (iconResId <= 0 && baseDialogModel.type != null && baseDialogModel.type.drawableId > 0) {
                iconResId = baseDialogModel.type.drawableId;
            }
            if (iconResId > 0) {
                holder.iconView.setImageResource(iconResId);
                if (baseDialogModel.hasColorFilter) {
                    holder.iconView.setColorFilter(baseDialogModel.color);
                }
            }
            String title = baseDialogModel.checked ? baseDialogModel.checkedTitle : baseDialogModel.title;
            // An empty title leaves the text view unchanged.
            if (!TextUtils.isEmpty(title)) {
                holder.titleView.setText(title);
            }
        }
        View dividerView = holder.dividerView;
        if (dividerView != null) {
            if (position == 0) {
                // INVISIBLE rather than GONE keeps the divider's space, so the first row lays out
                // like the others.
                dividerView.setVisibility(View.INVISIBLE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
            }
        }
        bindExtra(viewHolder, baseDialogModel, position);
    }

    public static class ViewHolder extends HolderAdapter.ViewHolder {
        /**
         * findViewById returns null when the inflated layout has no view with that id, so these
         * fields may be null.
         */
        @Nullable
        public View dividerView;
        @Nullable
        public TextView extraTitleView;
        public ImageView iconView;
        public TextView titleView;
        @Nullable
        public ImageView redDotView;
        public View rootView;

        public ViewHolder(View view) {
            this.rootView = view;
            this.titleView = (TextView) view.findViewById(HostResourceIds.host_tv_title);
            this.extraTitleView = (TextView) view.findViewById(HostResourceIds.host_tv_title_extra);
            this.iconView = (ImageView) view.findViewById(HostResourceIds.host_iv_icon);
            this.redDotView = (ImageView) view.findViewById(HostResourceIds.host_red_dot);
            this.dividerView = view.findViewById(HostResourceIds.host_divider);
        }
    }
}
