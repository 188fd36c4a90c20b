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

/**
 * Bottom dialog row adapter; subclasses add their own binding in bindExtra, which runs after the
 * common fields.
 */
public abstract class BaseBottonDialogAdapter extends HolderAdapter<BaseDialogModel> {
    private List<BaseDialogModel> models;
    private ImageView.ScaleType scaleType;

    public abstract void bindExtra(HolderAdapter.ViewHolder viewHolder, BaseDialogModel baseDialogModel, int i);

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
    public void onItemClick3(View view, BaseDialogModel baseDialogModel, int i, HolderAdapter.ViewHolder viewHolder) {
    }

    @Override
    public void bindView(HolderAdapter.ViewHolder viewHolder, BaseDialogModel baseDialogModel, int i) {
        ViewHolder viewHolder2 = (ViewHolder) viewHolder;
        ImageView.ScaleType scaleType = this.scaleType;
        // A null scale type leaves whatever the layout or an earlier bind set.
        if (scaleType != null) {
            viewHolder2.iconView.setScaleType(scaleType);
        }
        int i2;
        if (baseDialogModel != null) {
            // Tags the row with its model so click handling can recover it from the view.
            viewHolder2.rootView.setTag(ViewIds.framework_view_holder_data, baseDialogModel);
            if (baseDialogModel.checked) {
                i2 = baseDialogModel.checkedResId;
            } else {
                i2 = baseDialogModel.resId;
            }
            // Cleared on every bind so a recycled icon does not keep a previous row's tint.
            viewHolder2.iconView.clearColorFilter();
            // The type's drawable is only a fallback when the checked or unchecked resource id is
            // not positive.
            if (i2 <= 0 && baseDialogModel.type != null && baseDialogModel.type.drawableId > 0) {
                i2 = baseDialogModel.type.drawableId;
            }
            // With no positive id the icon keeps its previous image.
            if (i2 > 0) {
                viewHolder2.iconView.setImageResource(i2);
                if (baseDialogModel.hasColorFilter) {
                    viewHolder2.iconView.setColorFilter(baseDialogModel.color);
                }
            }
            String str = baseDialogModel.checked ? baseDialogModel.checkedTitle : baseDialogModel.title;
            // An empty title leaves the previous text in place rather than clearing it.
            if (!TextUtils.isEmpty(str)) {
                viewHolder2.titleView.setText(str);
            }
        }
        View view = viewHolder2.dividerView;
        if (view != null) {
            // The first row hides its divider as INVISIBLE, so it still takes up its space.
            if (i == 0) {
                view.setVisibility(4);
            } else {
                view.setVisibility(0);
            }
        }
        // Called even when the model is null, so subclasses must handle a null model.
        bindExtra(viewHolder, baseDialogModel, i);
    }

    public static class ViewHolder extends HolderAdapter.ViewHolder {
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
