/*
 * Turns a list of LiveItemOnlineNoble into rows of the livecomm_item_online_noble layout.
 * createViewHolder gathers a row's views into an ItemHolder and colors the nickname and divider
 * for the theme fixed at construction. bindView fills the row from one item and loads its avatar,
 * frame and medal images. A click on either the row or the avatar frame reports the row position
 * to the listener set through setOnItemClickListener. The divider is hidden on the last row.
 */
package com.obratec.ting.android.live.common.component.noble.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obratec.ting.android.framework.adapter.HolderAdapter;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.component.noble.entity.LiveItemOnlineNoble;

import java.util.List;

import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;

public class OnlineNobleAdapter extends HolderAdapter<LiveItemOnlineNoble> {
    private final Context context2;
    /**
     * Fixed at construction. When true, nickname text and divider use the white_80 and white_10
     * color resources; otherwise they use the 333 and e8e8e8 resources.
     */
    private final Boolean whiteTheme;
    /**
     * May stay null. Both click handlers read this field at click time, so a listener set after
     * binding still receives clicks.
     */
    private OnItemClickListener listener;
    /**
     * Receives the adapter position of the clicked row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Caches a row's child views so that binding does not look them up again.
     */
    public static class ItemHolder extends ViewHolder {
        View rootView;
        ImageView avatarView;
        ImageView avatarFrameView;
        TextView nickView;
        ImageView identityView;
        View dividerView;

    }

    public OnlineNobleAdapter(Context context, List<LiveItemOnlineNoble> list, boolean whiteTheme) {
        super(context, list);
        this.context2 = context;
        this.whiteTheme = whiteTheme;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.livecomm_item_online_noble;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        ItemHolder holder = new ItemHolder();
        holder.rootView = view;
        holder.avatarView = view.findViewById(ViewIds.live_iv_online_noble_avatar);
        holder.avatarFrameView = view.findViewById(ViewIds.live_online_noble_avatar_frame);
        holder.nickView = view.findViewById(ViewIds.live_tv_online_noble_nick);
        holder.identityView = view.findViewById(ViewIds.live_iv_online_noble_identity);
        holder.dividerView = view.findViewById(ViewIds.live_bottom_divider);
        // Colors are applied once per holder, not on every bind, so a holder keeps the theme this
        // adapter was built with.
        if (whiteTheme) {
            holder.nickView.setTextColor(ContextCompat.getColor(context2, ColorResources.live_color_white_80));
            holder.dividerView.setBackgroundColor(ContextCompat.getColor(context2, ColorResources.live_color_white_10));
        } else {
            holder.nickView.setTextColor(ContextCompat.getColor(context2, ColorResources.live_color_333));
            holder.dividerView.setBackgroundColor(ContextCompat.getColor(context2, ColorResources.live_color_e8e8e8));
        }
        return holder;
    }

    @Override
    public void bindView(ViewHolder viewHolder, LiveItemOnlineNoble item, int position) {
        // A null holder or item leaves the row as it was.
        if (viewHolder == null || item == null) {
            return;
        }
        ItemHolder holder = (ItemHolder) viewHolder;
        holder.nickView.setText(item.nickname);
        // The avatar falls back to the gray default avatar drawable.
        ImageManager.getInstance(context2).displayImageDefault(holder.avatarView, item.avatar, DrawableIds.host_common_default_avatar_gray);
        ImageManager.getInstance(context2).displayImageDefault(holder.avatarFrameView, item.frameUrl,-1);
        ImageManager.getInstance(context2).displayImageDefault(holder.identityView, item.medalUrl,-1);
        // Handlers are set again on every bind, so each click reports the position from the most
        // recent bind of this row view.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        holder.avatarFrameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        // Only the final row hides its divider, and it uses INVISIBLE so the space stays. With 3
        // items, position 2 hides it and positions 0 and 1 show it. The else branch restores
        // visibility on a view that was hidden by an earlier bind.
        if (position == getCount() - 1) {
            holder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Left empty. Row clicks reach the listener through the view handlers set in bindView.
     */
    @Override
    public void onItemClick3(View view, LiveItemOnlineNoble item, int position, ViewHolder holder) {

    }

    /**
     * Replaces any earlier listener. Passing null makes clicks do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
