/*
 * Binds rows of a classic bottom dialog from BaseDialogModel items: an icon, a title, an extra
 * text and an optional arrow. The checked flag chooses between the model's checked and normal icon
 * and title. A non-null type overrides the icon and fills in a missing title. Text color comes
 * from the model unless it holds the value 1.
 */
package com.obratec.ting.android.host.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obratec.ting.android.framework.ViewIds;
import com.obratec.ting.android.framework.activity.BaseFragmentActivity;
import com.obratec.ting.android.framework.adapter.HolderAdapter;
import com.obratec.ting.android.host.HostColorIds;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.model.dialog.BaseDialogModel;

import java.util.List;

public class ClassicBottomDialogAdapter extends HolderAdapter<BaseDialogModel> {
    private List<BaseDialogModel> models;

    @Override
    public void onItemClick3(View view, BaseDialogModel baseDialogModel, int position, HolderAdapter.ViewHolder viewHolder) {
    }

    public ClassicBottomDialogAdapter(Context context, List<BaseDialogModel> list) {
        super(context, list);
        this.models = list;
    }

    @Override
    public HolderAdapter.ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public final int getLayoutId2() {
        return R.layout.host_item_bottom_dialog;
    }

    @Override
    public void bindView(HolderAdapter.ViewHolder viewHolder, BaseDialogModel baseDialogModel, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // The arrow is hidden unless showArrow is set.
        int arrowVisibility = View.GONE;
        // A null model leaves every view of the recycled row as it was.
        if (baseDialogModel != null) {
            holder.rootView.setTag(ViewIds.framework_view_holder_data, baseDialogModel);
            int iconResId = baseDialogModel.checked ? baseDialogModel.checkedResId : baseDialogModel.resId;
            String title = baseDialogModel.checked ? baseDialogModel.checkedTitle : baseDialogModel.title;
            // A set type always replaces the icon, even with a drawableId of zero, which then
            // hides the icon. Its title is used only when the model's own title is empty.
            if (baseDialogModel.type != null) {
                iconResId = baseDialogModel.type.drawableId;
                if (TextUtils.isEmpty(title)) {
                    title = baseDialogModel.type.title;
                }
            }
            if (iconResId > 0) {
                holder.iconView.setImageResource(iconResId);
                // Visibility is set in both branches because rows are recycled.
                holder.iconView.setVisibility(View.VISIBLE);
            } else {
                holder.iconView.setVisibility(View.GONE);
            }
            // In dark mode the icon is tinted with the host_color_dcdcdc resource color.
            if (BaseFragmentActivity.sIsDarkMode) {
                holder.iconView.setColorFilter(this.context.getResources().getColor(HostColorIds.host_color_dcdcdc));
            }
            holder.titleView.setText(title == null ? "" : title);
            // A textColor of exactly 1 selects the theme-aware default color; any other value,
            // including 0, is used directly as a color int.
            if (baseDialogModel.textColor != 1) {
                holder.titleView.setTextColor(baseDialogModel.textColor);
            } else {
                holder.titleView.setTextColor(this.context.getResources().getColor(HostColorIds.host_color_333333_dcdcdc));
            }
            TextView extraView = holder.extraView;
            String extraTitle = baseDialogModel.extraTitle;
            // Null extra text is shown as empty, so a recycled row does not keep an older value.
            if (extraTitle == null) {
                extraTitle = "";
            }
            extraView.setText(extraTitle);
            ImageView arrowView = holder.arrowView;
            if (baseDialogModel.showArrow) {
                arrowVisibility = View.VISIBLE;
            }
            arrowView.setVisibility(arrowVisibility);
        }
    }

    public static class ViewHolder extends HolderAdapter.ViewHolder {
        public ImageView arrowView;
        public TextView extraView;
        public ImageView iconView;
        public View rootView;
        public TextView titleView;

        public ViewHolder(View view) {
            this.rootView = view;
            this.titleView = (TextView) view.findViewById(HostResourceIds.host_tv_title);
            this.extraView = (TextView) view.findViewById(HostResourceIds.host_tv_extra);
            this.iconView = (ImageView) view.findViewById(HostResourceIds.host_iv_icon);
            this.arrowView = (ImageView) view.findViewById(HostResourceIds.host_iv_arrow);
        }
    }
}
