/*
 * A RecyclerView adapter fills the share panel row. Each holder looks up its icon and title views
 * once, when it is created. onBindViewHolder then applies, in order, the item width, the optional
 * background colour, the icon and title, and a click listener. The title-visibility and background
 * setters call notifyDataSetChanged, so bound items are redrawn with the new values. The click
 * listener field is read only at tap time, which means setting or clearing it needs no rebind.
 */
package com.obratec.ting.android.host.manager.share;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obratec.ting.android.host.R;
import com.obratec.ting.android.shareservice.AbstractShareType;

import java.util.List;

import app.stats2.DensityUtils;

/**
 * One horizontal row of SharePanelView: icon and title per share destination, each a fifth of the
 * screen wide (re-measured on every bind, so a notify after a size change fits the new width); a
 * tap goes to the ItemClickListener with the item, its position and the whole list.
 */
public class SharePanelDialogAdapter extends RecyclerView.Adapter<SharePanelDialogAdapter.ItemHolder> {

    public interface ItemClickListener {
        void onItemClick(View view, AbstractShareType shareType, int position, List<AbstractShareType> list);
    }

    private final Activity activity;
    private final List<AbstractShareType> listData;
    private boolean showBoardImages;
    private int backgroundColor;
    /**
     * Separates "no colour set" from a colour value of 0. Until setBackgroundColor is called,
     * items keep the background from their layout.
     */
    private boolean hasBackgroundColor;
    private ItemClickListener itemClickListener;

    public SharePanelDialogAdapter(Activity activity, List<AbstractShareType> listData, int sceneType) {
        this.activity = activity;
        this.listData = listData;
    }

    public List<AbstractShareType> getListData() {
        return listData;
    }

    /** Whether each destination shows its title under the icon. */
    public void setShowBoardImages(boolean showBoardImages) {
        this.showBoardImages = showBoardImages;
        notifyDataSetChanged();
    }

    /** Background colour of every item (the dark panel uses a translucent white). */
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
        this.hasBackgroundColor = true;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void clearItemClickListener() {
        this.itemClickListener = null;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.host_item_share_dialog_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        final AbstractShareType shareType = listData.get(position);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // The width is recomputed and re-applied on every bind instead of once in
        // onCreateViewHolder. A recycled holder therefore always gets the current width.
        layoutParams.width = DensityUtils.getItemWidth(holder.itemView.getContext());
        holder.itemView.setLayoutParams(layoutParams);
        if (hasBackgroundColor) {
            // Once a colour has been set, every bind applies it. Nothing here switches it back
            // off.
            holder.itemView.setBackgroundColor(backgroundColor);
        }
        // A null entry still takes a slot with the same width and background. Its icon and title
        // are not set, and its click listener is removed, so tapping it does nothing.
        if (shareType == null) {
            holder.itemView.setOnClickListener(null);
            return;
        }
        holder.iconView.setImageResource(shareType.getIconResId());
        holder.titleView.setText(shareType.getTitle());
        holder.titleView.setVisibility(showBoardImages ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it reflects inserts and removals that
                // happened after the bind; NO_POSITION, for example while the item is being
                // removed, drops the tap. The shareType handed on is still the one captured at
                // bind.
                int current = holder.getAdapterPosition();
                if (itemClickListener != null && current != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(v, shareType, current, listData);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty row rather than failing.
        return listData == null ? 0 : listData.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView iconView;
        final TextView titleView;

        ItemHolder(View itemView) {
            // The view lookups happen once per holder, so binds reuse these references instead of
            // searching the layout again.
            super(itemView);
            iconView = itemView.findViewById(R.id.host_iv_share_dst);
            titleView = itemView.findViewById(R.id.host_tv_share_dst);
        }
    }
}
