/*
 * Feeds a RecyclerView with one mixed list of section titles (TitleItem) and rooms
 * (MyRoomModel.RoomModel). getItemViewType maps each entry to view type 1 or 2, and
 * onCreateViewHolder maps those types back to a title or room holder. A title row shows an
 * expand/collapse toggle; a click flips the item's expanded flag and notifies the ToggleListener.
 * The adapter itself never regroups or refreshes the list, so the listener's owner has to do that.
 * A room row shows a cover, a category tag, a title, a raw hot score and an animated live badge.
 * listType picks the tab name written back into each bound room.
 */
package com.obratec.ting.android.live.hall.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.framework.view.image.RoundImageView;
import com.obratec.ting.android.host.MiscRes;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.hall.R;
import com.obratec.ting.android.live.hall.entity.MyRoomModel;

import app.resource.DrawableIds;

import android.support.rastermill.FrameSequenceDrawable;

import app.image.gif.GifLoader;

import app.stats2.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import app.resources7.LiveViewIds;

public class EntHallMyRoomAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this default list with the caller's list, so getItems returns the
     * caller's own list and changes made through either side are shared.
     */
    protected List<Object> items = new ArrayList<>();
    private Context context;
    /**
     * Only the value 1 selects the "我的" tab name; any other value gives "收藏".
     */
    private int listType;
    /**
     * Zero until the first room is bound. It is then set once to 16dp in pixels and used as the
     * square size of the live GIF.
     */
    private int iconSize;
    private ToggleListener listener;

    public EntHallMyRoomAdapterV2(Context context, int type, List items) {
        this.context = context;
        this.items = items;
        listType = type;
    }

    /**
     * The click listener captures the model item, not the position, and changes only
     * item.expanded. The arrow and label change only after the row is bound again. Example:
     * expanded is false; a click sets it to true and calls onToggle, but the row keeps showing
     * "展开" until the owner rebinds it.
     */
    private void bindTitle(RoomTitleViewHolder holder, int position) {
        final TitleItem item = (TitleItem) items.get(position);
        holder.titleView.setText(item.title);
        holder.expandView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.expanded = !item.expanded;
                if (listener != null) {
                    listener.onToggle();
                }
            }
        });
        // Visibility comes from expandVisible, which setExpandState sets together with expanded.
        // showExpand is not read here.
        holder.setExpandVisible(item.expandVisible);
        holder.setExpanded(item.expanded);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Type 1 is a title and type 2 is a room. Any other object falls through to the superclass
     * value, for which onCreateViewHolder returns null.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof TitleItem) {
            return 1;
        } else if (items.get(position) instanceof MyRoomModel.RoomModel) {
            return 2;
        }
        return super.getItemViewType(position);
    }

    /**
     * Protected so that subclasses can reuse or extend room binding.
     */
    protected void bindRoom(final RoomViewHolder holder, int position) {
        // The pixel size is resolved lazily here because the conversion needs the context, and it
        // is computed only once.
        if (iconSize <= 0) {
            iconSize = DensityUtils.dipToPx(context, 16.0F);
        }
        final MyRoomModel.RoomModel room = (MyRoomModel.RoomModel) items.get(position);
        ImageManager.getInstance(context).displayImageDefault(holder.coverImage, room.largeCoverUrl, -1);
        if (!TextUtils.isEmpty(room.categoryName)) {
            holder.categoryTag.setText(room.categoryName);
            holder.categoryTag.setVisibility(View.VISIBLE);
        } else {
            holder.categoryTag.setVisibility(View.GONE);
        }
        holder.titleText.setText(room.title);
        // The score is shown unformatted, so 12345 appears as "12345".
        holder.hotNumText.setText("" + room.hotScore);
        if (room.onLive) {
            holder.livingContainer.setVisibility(View.VISIBLE);
            // The callback writes into the captured holder. A loaded GIF is bounded to iconSize by
            // iconSize and shown; a null result hides the icon.
            GifLoader.loadGifFromResource(context.getResources(), MiscRes.host_live_status_red, new GifLoader.OnGifLoadedListener() {
                @Override
                public void onGifLoaded(FrameSequenceDrawable gifDrawable) {
                    if (gifDrawable != null) {
                        gifDrawable.setBounds(0, 0, iconSize, iconSize);
                        holder.liveIcon.setImageDrawable(gifDrawable);
                        holder.liveIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.liveIcon.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            holder.livingContainer.setVisibility(View.GONE);
            // Clearing the drawable keeps a recycled holder from showing a previous room's live
            // badge.
            holder.liveIcon.setImageDrawable(null);
        }
        // tabName is written into the model during binding, so only rooms that have been displayed
        // carry it.
        room.tabName = (listType == 1) ? "我的" : "收藏";
    }

    /**
     * Protected so a subclass can supply a different room layout; it must still contain the view
     * ids that RoomViewHolder looks up.
     */
    protected int getRoomLayoutId() {
        return R.layout.live_item_ent_hall_my_room_v2;
    }

    protected int getTitleLayoutId() {
        return R.layout.live_item_ent_hall_my_room_title_v2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            if (holder instanceof RoomTitleViewHolder) {
                bindTitle((RoomTitleViewHolder) holder, position);
            } else if (holder instanceof RoomViewHolder) {
                bindRoom((RoomViewHolder) holder, position);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both branches inflate against the parent without attaching, so the layout root's layout_
        // attributes are applied.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(getTitleLayoutId(), parent, false);
            return new RoomTitleViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(getRoomLayoutId(), parent, false);
            return new RoomViewHolder(view);
        }
        return null;
    }

    public List<Object> getItems() {
        return items;
    }

    public void setListener(ToggleListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up each child view once by id so that binding does not repeat findViewById.
     */
    public static class RoomViewHolder extends RecyclerView.ViewHolder {
        RoundImageView coverImage;
        TextView categoryTag;
        TextView titleText;
        TextView hotNumText;
        ViewGroup livingContainer;
        ImageView liveIcon;

        public RoomViewHolder(View itemView) {
            super(itemView);
            coverImage = (RoundImageView) itemView.findViewById(LiveViewIds.live_iv_cover);
            categoryTag = (TextView) itemView.findViewById(LiveViewIds.live_ent_room_tag);
            titleText = (TextView) itemView.findViewById(LiveViewIds.live_tv_title);
            hotNumText = (TextView) itemView.findViewById(LiveViewIds.live_tv_hot_num);
            livingContainer = (ViewGroup) itemView.findViewById(LiveViewIds.live_ll_room_living);
            liveIcon = (ImageView) itemView.findViewById(LiveViewIds.live_iv_room_ic);
        }
    }

    public static class RoomTitleViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView expandView;
        /**
         * Field initializers run after super(itemView), so itemView is already set here. Each
         * holder resolves its own copy of both arrow drawables.
         */
        private Drawable arrowDownIcon = ResourcesCompat.getDrawable(itemView.getResources(), DrawableIds.live_ic_list_arrow_down_white, null);
        private Drawable arrowUpIcon = ResourcesCompat.getDrawable(itemView.getResources(), DrawableIds.live_ic_list_arrow_up_white, null);

        public RoomTitleViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(LiveViewIds.live_tv_my_room_title);
            expandView = (TextView) itemView.findViewById(LiveViewIds.live_tv_my_room_expand);
        }

        public void setExpandVisible(boolean visible) {
            ViewUtils.setViewsVisibleOrGone(visible, expandView);
        }

        /**
         * An expanded state shows the up arrow with "收起"; a collapsed state shows the down arrow
         * with "展开".
         */
        public void setExpanded(boolean expanded) {
            if (expanded) {
                expandView.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowUpIcon, null);
                expandView.setText("收起");
            } else {
                expandView.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDownIcon, null);
                expandView.setText("展开");
            }
        }
    }

    /**
     * Section header entry. Clicks on the toggle flip expanded; the showExpand value given to the
     * constructor is only stored.
     */
    public static class TitleItem {
        public String title;
        public boolean expandVisible;
        public boolean expanded;
        public boolean showExpand;

        public TitleItem(String title, boolean showExpand) {
            this.title = title;
            this.showExpand = showExpand;
        }

        /**
         * A single flag drives both fields, so passing false hides the toggle as well as
         * collapsing it.
         */
        public void setExpandState(boolean expanded) {
            this.expandVisible = expanded;
            this.expanded = expanded;
        }

    }

    public interface ToggleListener {
        void onToggle();
    }
}
