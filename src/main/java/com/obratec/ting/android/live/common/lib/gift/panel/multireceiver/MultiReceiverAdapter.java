/*
 * Shows gift receivers in a RecyclerView and tracks which ones are selected, in single-select or
 * multi-select mode. Lists passed in are rebuilt through Gson, so selection changes act only on
 * the adapter's own objects. Clicks, setSingleSelect and updateItems change the selected flags on
 * those items and report the result to an OnReceiverSelectListener. updateItems also scrolls the
 * attached RecyclerView to the first selected row.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.multireceiver;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.framework.view.image.RoundImageView;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.resources2.DrawableIds;
import app.resources2.ViewIds;

public class MultiReceiverAdapter extends RecyclerView.Adapter<MultiReceiverAdapter.ViewHolder> {

    private List<GiftReceiverItem> items;
    private boolean singleSelect;// 是否单选
    private OnReceiverSelectListener listener;
    /**
     * Set on attachment so updateItems can post a scroll; while it is null, no scroll happens.
     */
    protected RecyclerView recyclerView;


    public MultiReceiverAdapter(@NonNull Context context, List<GiftReceiverItem> items) {
        // The JSON round trip builds new item objects and carries the private selected flag along.
        // If it throws, the adapter holds an empty immutable list, so getItemCount is zero until
        // updateItems replaces it.
        try {
            // 通过 Gson 复制一份列表
            String itemsStr = new Gson().toJson(items);
            this.items = new Gson().fromJson(itemsStr, new TypeToken<ArrayList<GiftReceiverItem>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            this.items = Collections.EMPTY_LIST;
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public GiftReceiverItem getItem(int position) {
        // A position outside the list, including a negative one such as NO_POSITION, gives
        // null.
        if (position >= 0 && position < getItemCount()) {
            return items.get(position);
        }
        return null;
    }

    public List<GiftReceiverItem> getItems() {
        return items;
    }


    public boolean isSingleSelect() {
        return singleSelect;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The avatar is loaded from the cache by uid, not from the avatar field, and the nickname
        // is not shown. The selected flag sets both views' selected state and the cover's
        // visibility.
        GiftReceiverItem giftReceiverItem = getItem(position);
        if (giftReceiverItem != null) {
            holder.identity.setText(giftReceiverItem.identity);
            ChatUserAvatarCache.self().displayImage(holder.avatar, giftReceiverItem.uid, DrawableIds.host_common_default_avatar_gray);
            holder.avatar.setSelected(giftReceiverItem.isSelected());
            holder.identity.setSelected(giftReceiverItem.isSelected());
            ViewUtils.setViewsVisibleOrInvisible(giftReceiverItem.isSelected(), holder.cover);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_item_gift_receiver, parent, false);
        return new ViewHolder(contentView);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(ViewIds.live_gift_user_on_mic);
            cover = itemView.findViewById(ViewIds.live_gift_user_on_mic_cover);
            identity = itemView.findViewById(ViewIds.live_hall_user_identity);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A position outside the list makes getItem return null, so the click is
                    // ignored.
                    GiftReceiverItem giftReceiverItem = getItem(getLayoutPosition());
                    if (giftReceiverItem == null) {
                        return;
                    }
                    // In single-select mode, a click on the row that is already selected does
                    // nothing, so the selection never becomes empty. A click on any other row
                    // clears every flag, selects that row and rebinds all rows, so the old
                    // highlight goes away.
                    if (isSingleSelect()) {
                        if (giftReceiverItem.isSelected()) {
                            return;
                        }
                        for (GiftReceiverItem item : items) {
                            item.setSelected(false);
                        }
                        giftReceiverItem.setSelected(true);
                        notifyDataSetChanged();

                        if (listener != null) {
                            listener.onReceiverSelect(getLayoutPosition(), getItem(getLayoutPosition()), isSingleSelect());
                        }

                        return;
                    }
                    // In multi-select mode, the click toggles only this row and updates its views
                    // directly, without notifying the adapter.
                    giftReceiverItem.setSelected(!giftReceiverItem.isSelected());
                    avatar.setSelected(giftReceiverItem.isSelected());
                    identity.setSelected(giftReceiverItem.isSelected());
                    ViewUtils.setViewsVisibleOrInvisible(giftReceiverItem.isSelected(), cover);

                    if (listener != null) {
                        listener.onReceiverSelect(getLayoutPosition(), getItem(getLayoutPosition()), isSingleSelect());
                    }

                }
            });
        }

        public RoundImageView avatar;
        public View cover;
        public TextView identity;

    }

    public void setListener(OnReceiverSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Turning single-select on keeps only the first selected row, or selects row 0 when no row is
     * selected, and reports that row. Turning it off leaves all flags as they are. Example: flags
     * at rows 1 and 3 give selectedPosition 1. Rows 2 and 3 are then cleared before their own
     * flags are checked.
     */
    public void setSingleSelect(boolean singleSelect) {
        this.singleSelect = singleSelect;
        if (singleSelect) {
            boolean moreThanOne = false;
            int selectedPosition = 0;
            for (int i = 0; i < items.size(); i++) {
                if (moreThanOne) {
                    // 已经找到选中的了。只选一个 其他的都设置为不选
                    items.get(i).setSelected(false);
                }
                if (items.get(i).isSelected()) {
                    moreThanOne = true;
                    selectedPosition = i;
                }
            }

            // With no selected row, selectedPosition is still 0, so the first row is chosen. An
            // empty list skips both the selection and the callback.
            if (items.size() > 0) {
                items.get(selectedPosition).setSelected(true);
                if (listener != null) {
                    listener.onReceiverSelect(selectedPosition, getItem(selectedPosition), true);
                }
            }

            notifyDataSetChanged();
        }
    }

    /**
     * A null or empty list clears the current items, with no callback and no scroll. Otherwise a
     * Gson copy of the new list gets its flags rebuilt and replaces the old list; no listener call
     * is made here.
     */
    public void updateItems(List<GiftReceiverItem> items, long selectedId) {
        if (items == null || items.size() <= 0) {
            this.items.clear();
            notifyDataSetChanged();
            return;
        }

        String itemsStr = new Gson().toJson(items);
        List<GiftReceiverItem> newItems = new Gson().fromJson(itemsStr, new TypeToken<ArrayList<GiftReceiverItem>>() {
        }.getType());

        int selectedPosition = -1;
        // A positive selectedId selects exactly the rows with that uid and clears all others. If
        // no row matches, nothing is selected, and selectedPosition stays -1.
        if (selectedId > 0) {
            for (int i = 0; i < newItems.size(); i++) {
                GiftReceiverItem item = newItems.get(i);
                item.setSelected(item.uid == selectedId);
                if (item.isSelected() && selectedPosition < 0) {
                    selectedPosition = i;
                }
            }
        } else {
            // Without a forced id, uids that were selected in the old list stay selected in the
            // new one. If none carry over, row 0 is selected. Example: an old selection of {7, 9}
            // with new uids 3, 9, 7 selects rows 1 and 2, giving selectedPosition 1.
            if (!CommonUtils.isCollectionEmpty(this.items)) {
                Set<Long> selectIds = new HashSet<>();
                for (GiftReceiverItem item : this.items) {
                    if (item.isSelected()) {
                        selectIds.add(item.uid);
                    }
                }
                for (int i = 0; i < newItems.size(); i++) {
                    GiftReceiverItem item = newItems.get(i);
                    item.setSelected(selectIds.contains(item.uid));
                    if (item.isSelected() && selectedPosition < 0) {
                        selectedPosition = i;
                    }
                }
                if (selectedPosition == -1) {
                    selectedPosition = 0;
                    newItems.get(selectedPosition).setSelected(true);
                }
            } else {
                selectedPosition = 0;
                newItems.get(selectedPosition).setSelected(true);
            }
        }

        this.items = newItems;
        notifyDataSetChanged();
        if (recyclerView != null) {
            // Math.max turns an unmatched -1 into row 0. The scroll is posted to the view's
            // message queue, so it runs later rather than during this call.
            int finalSelectedPosition = Math.max(selectedPosition, 0);
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    recyclerView.scrollToPosition(finalSelectedPosition);
                }
            });
        }
    }

    /**
     * Multi-select clicks report deselections too, so the listener must read selectedItem's flag
     * rather than assume it is set.
     */
    public interface OnReceiverSelectListener {
        // select: 当前是否为单选模式
        void onReceiverSelect(int position, GiftReceiverItem selectedItem, boolean select);
    }
}
