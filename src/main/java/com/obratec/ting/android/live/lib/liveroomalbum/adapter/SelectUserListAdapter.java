/*
 * Shows the room's users as a selectable RecyclerView list. Selection is tracked through the
 * selected flag on each RoomUserItem rather than a separate index. updateItems replaces the list
 * and decides the initial selection, either by id or by carrying over the uids selected in the
 * previous list. Clicks on a row go through UserViewHolder to selectPosition or a direct toggle,
 * then to OnUserSelectListener. Holders are remembered by position as they are bound, so
 * selectPosition can redraw just the old and new rows; scrolling is posted to the RecyclerView
 * captured on attach.
 */
package com.obratec.ting.android.live.lib.liveroomalbum.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.framework.view.image.RoundImageView;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.lib.liveroomalbum.RoomUserItem;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import app.util.arraymap.ArrayMap2;

public class SelectUserListAdapter extends RecyclerView.Adapter<SelectUserListAdapter.UserViewHolder> {
    protected RecyclerView recyclerView;
    /**
     * Last holder bound at each adapter position, filled in onBindViewHolder. selectPosition looks
     * rows up here to rebind them without a full refresh.
     */
    protected ArrayMap2<Integer, UserViewHolder> holders = new ArrayMap2<>();

    private OnUserSelectListener listener;
    /**
     * Held by reference, not copied. updateItems adopts the caller's list and writes selection
     * flags into it, and clearing on empty input empties the list last adopted.
     */
    private List<RoomUserItem> items;
    /**
     * Chooses the click behaviour in UserViewHolder. True makes a click select one row and clear
     * the rest; false toggles the clicked row alone.
     */
    private boolean singleSelect = true;

    public SelectUserListAdapter(List<RoomUserItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public RoomUserItem getItem(int position) {
        // Returns null for a position outside the list, including a negative one such as
        // NO_POSITION.
        if (position >= 0 && position < getItemCount()) {
            return items.get(position);
        }
        return null;
    }

    public boolean isSingleSelect() {
        return singleSelect;
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        RoomUserItem userItem = getItem(position);
        // Recorded before the null check, so the map still tracks the holder at this position even
        // when no item is bound.
        holders.put(position, holder);
        if (userItem != null) {
            holder.bind(userItem);
        }
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.live_item_photo_user, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept for posting scroll requests; the field stays null until this runs.
        this.recyclerView = recyclerView;
    }

    /**
     * @param position 位置
     */
    public void selectPosition(int position) {
        // Makes position the only selected item, then redraws the previously selected row and the
        // new one. An empty or null list does nothing, and a position outside the list clears
        // every selection. Assumes the adapter is attached, since recyclerView is used below
        // without the null check that updateItems makes.
        if (items != null && items.size() > 0) {
            int selectedPosition = -1;
            for (int i = 0; i < items.size(); i++) {
                RoomUserItem userItem = items.get(i);
                if (userItem.isSelected()) {
                    // If several items were selected, as multi-select toggling allows, the last
                    // one wins here, and only that row is redrawn as deselected.
                    selectedPosition = i;
                }
                if (i == position) {
                    userItem.setSelected(true);
                } else {
                    userItem.setSelected(false);
                }
            }

            // Example: with A selected in [A, B, C], selectPosition(2) clears A and selects C. It
            // rebinds the holder at 0 to show A unselected, then the holder at 2.
            if (selectedPosition >= 0) {
                UserViewHolder selectedViewHolder = holders.get(selectedPosition);
                if (selectedViewHolder != null) {
                    selectedViewHolder.bind(items.get(selectedPosition));
                }
            }
            UserViewHolder viewHolder = holders.get(position);
            if (viewHolder != null) {
                viewHolder.bind(items.get(position));
            } else {
                // No holder has been recorded for the new row, so everything is refreshed to draw
                // the change.
                notifyDataSetChanged();
            }
            // Posted to the view's message queue, so the scroll runs after this call returns
            // rather than during it.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    recyclerView.scrollToPosition(position);
                }
            });
        }

    }

    public void setListener(OnUserSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 更新房间人员列表
     *
     * @param items    用户列表
     * @param selectId 需要选中的用户id
     */
    public void updateItems(List<RoomUserItem> items, long selectId) {
        // Replaces the list and settles its selection. With selectId above zero, every item whose
        // uid equals it is selected and the first match is scrolled to; if none match, nothing is
        // selected and the scroll goes to 0. Otherwise the uids selected in the old list are
        // carried over, falling back to selecting the first item.
        if (items != null && items.size() > 0) {
            // Running index of the item being visited, used to record the first selected position.
            int ids = 0;
            int selectedPosition = -1;
            if (selectId > 0) {
                for (RoomUserItem cloneItem : items) {
                    cloneItem.setSelected(cloneItem.uid == selectId);
                    if (cloneItem.isSelected() && selectedPosition < 0) {
                        selectedPosition = ids;
                    }
                    ids++;
                }
            } else {
                // Example: the old list has uid 7 selected and the new list is [3, 7, 9]. The set
                // holds {7}, so index 1 is selected and the scroll goes to 1. Had uid 7 been
                // absent, item 0 would be selected.
                if (!CommonUtils.isCollectionEmpty(this.items)) {
                    Set<Long> listHashSet = new HashSet<>();
                    for (RoomUserItem it : this.items) {
                        if (it.isSelected()) {
                            listHashSet.add(it.uid);
                        }
                    }
                    for (RoomUserItem item : items) {
                        item.setSelected(listHashSet.contains(item.uid));
                        if (item.isSelected() && selectedPosition < 0) {
                            selectedPosition = ids;
                        }
                        ids++;
                    }
                    if (selectedPosition == -1) {
                        selectedPosition = 0;
                        items.get(0).setSelected(true);
                    }
                } else {
                    selectedPosition = 0;
                    items.get(0).setSelected(true);
                }
            }
            // The incoming list is adopted as is, with its selection flags already written.
            this.items = items;
            notifyDataSetChanged();
            if (recyclerView != null) {
                // Clamped to 0 because the selectId branch leaves -1 when no uid matches.
                final int position = Math.max(selectedPosition, 0);
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.scrollToPosition(position);
                    }
                });
            }
        } else {
            // Empties the previously held list in place rather than dropping it, so any other
            // holder of that list sees it emptied too.
            if (this.items != null) {
                this.items.clear();
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Called after a click changes selection, with the row's layout position, the item now there
     * and the current select mode.
     */
    public interface OnUserSelectListener {
        void onItemSelected(int position, RoomUserItem newItem, boolean isSingleSelect);
    }

    /**
     * An inner class, so click handling can reach the adapter's listener, singleSelect and
     * selectPosition.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {
        public RoundImageView avatarView;
        public View coverView;
        public TextView identityView;

        public UserViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(ViewIds.live_gift_user_on_mic);
            coverView = itemView.findViewById(ViewIds.live_gift_user_on_mic_cover);
            identityView = itemView.findViewById(ViewIds.live_hall_user_identity);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on a row without a valid layout position finds no item and is
                    // ignored.
                    RoomUserItem item = getAdapter().getItem(getLayoutPosition());
                    if (item == null) {
                        return;
                    }
                    if (singleSelect) {
                        // Clicking the row that is already selected does nothing and fires no
                        // callback, so a click cannot clear the single selection.
                        if (!item.isSelected()) {
                            getAdapter().selectPosition(getLayoutPosition());
                            if (listener != null) {
                                listener.onItemSelected(getLayoutPosition(), getAdapter().getItem(getLayoutPosition()), isSingleSelect());
                            }
                        }
                    } else {
                        // Multi-select toggles just this item and updates its views directly
                        // instead of rebinding, leaving other rows untouched.
                        item.setSelected(!item.isSelected());
                        avatarView.setSelected(item.isSelected());
                        identityView.setSelected(item.isSelected());
                        ViewUtils.setViewsVisibleOrInvisible(item.isSelected(), coverView);
                        if (listener != null) {
                            listener.onItemSelected(getLayoutPosition(), getAdapter().getItem(getLayoutPosition()), isSingleSelect());
                        }
                    }
                }
            });
        }

        /**
         * Draws one item: identity text, avatar and selection state. A non-empty avatar URL is
         * loaded directly; otherwise the avatar cache looks the image up by uid. Both paths use
         * the gray default avatar as the placeholder.
         */
        public void bind(RoomUserItem item) {
            identityView.setText(item.identity);
            if (item.avatar != null && !item.avatar.isEmpty()) {
                ImageManager.getInstance(itemView.getContext()).displayImageDefault(avatarView, item.avatar,
                        DrawableIds.host_common_default_avatar_gray);
            } else {
                ChatUserAvatarCache.self().displayImage(avatarView, item.uid,
                        DrawableIds.host_common_default_avatar_gray);
            }
            // Selection is shown three ways at once: the avatar's selected state, the identity
            // label's selected state and the cover view's visibility. The multi-select click path
            // sets the same three.
            avatarView.setSelected(item.isSelected());
            identityView.setSelected(item.isSelected());
            ViewUtils.setViewsVisibleOrInvisible(item.isSelected(), coverView);
        }

        /**
         * Lets the holder's click listener reach the enclosing adapter.
         */
        final SelectUserListAdapter getAdapter() {
            return SelectUserListAdapter.this;
        }
    }
}
