/*
 * Inner adapter for one debug card. It holds the card's DebugItem2 list and shows each item as a
 * row inflated from one shared layout. Every row gets a BaseDebugItemViewHolder whose public
 * fields expose the icon, name, check box, arrow, value text and divider. bind hands that holder
 * to the item's accept method, so what a row shows depends on that item. setData only stores the
 * list, and the caller triggers the refresh.
 */
package com.obratec.ting.android.live.app.debug;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.util.common.CommonUtils;

import java.util.List;

public class DebugItemAdapter extends RecyclerView.Adapter<AbsViewBinder<DebugItem2>> {
    List<DebugItem2> items;

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (CommonUtils.isCollectionEmpty(items))
            return 0;
        return items.size();
    }

    public DebugItem2 getItem(int position) {
        // Guards both ends: a negative or past-the-end position returns null.
        if (getItemCount() > position && position >= 0) {
            return items.get(position);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull AbsViewBinder<DebugItem2> debugItemViewHolder, int i) {
        // bind calls accept on the item directly, so positions must stay inside getItemCount.
        debugItemViewHolder.bind(getItem(i), i);
    }

    @NonNull
    @Override
    public AbsViewBinder<DebugItem2> onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        final View view = LayoutInflater.from(context)
                .inflate(R.layout.host_item_debug, viewGroup, false);

        return new BaseDebugItemViewHolder(view);
    }

    public void setData(List<DebugItem2> items) {
        // Keeps the caller's list by reference. Changes take effect only after the caller
        // notifies, as bindCategory does.
        this.items = items;
    }

    public class BaseDebugItemViewHolder extends AbsViewBinder<DebugItem2> {
        public ImageView icon;
        public TextView name;
        public CheckBox checkBox;
        public ImageView arrow;
        public TextView valueText;
        public View divider;

        public Context context;

        public BaseDebugItemViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
        }

        /**
         * Runs from the AbsViewBinder constructor, before this class's own field initializers run.
         * The view fields have no initializers, which would otherwise overwrite these values, and
         * context is still null at this point.
         */
        @Override
        protected void initViews() {
            icon = getView(HostResourceIds.main_debug_item_icon);
            name = getView(HostResourceIds.main_debug_item_name);
            checkBox = getView(HostResourceIds.main_debug_toggle_check_box);
            arrow = getView(HostResourceIds.main_debug_item_arrow);
            valueText = getView(HostResourceIds.main_debug_item_value);
            divider = getView(HostResourceIds.main_debug_divider);
        }

        @Override
        public void bind(DebugItem2 item, int pos) {
            item.accept(this);
        }
    }
}
