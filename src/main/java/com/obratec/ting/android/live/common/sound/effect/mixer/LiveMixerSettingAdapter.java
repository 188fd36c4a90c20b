/*
 * Adapts a list of mixer settings for a ListView, showing each item as a switch row or a detail
 * row depending on its type. setItems replaces the list and refreshes the view. getView inflates
 * the matching layout once and caches its views in a ViewHolder stored as the row tag, then on
 * every bind sets the text, rounded background, divider and a click handler. Clicks are debounced
 * and passed to the ItemActionListener with the item, its position and the row's holder; with no
 * listener set, clicks are dropped.
 */
package com.obratec.ting.android.live.common.sound.effect.mixer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.stats2.ClickDebouncer;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.live.common.R;

import java.util.ArrayList;
import java.util.List;

import mixer.MixerSettingItem;

import app.resources2.DrawableIds;
import app.resources2.ViewIds;

public class LiveMixerSettingAdapter extends BaseAdapter {

    /**
     * Both callbacks also receive the clicked row's bound ViewHolder, alongside the item and its
     * position.
     */
    public interface ItemActionListener {

        //点击详情跳转
        void onDetailClick(MixerSettingItem bean, int position, ViewHolder viewHolder);

        //点击直播回听按钮
        void onSwitchClick(MixerSettingItem bean, int position, ViewHolder viewHolder);
    }

    /**
     * Owned by the adapter: setItems copies entries in, so later changes to the caller's list do
     * not show up until setItems is called again.
     */
    private List<MixerSettingItem> items = new ArrayList<>();
    private final LayoutInflater inflater;
    private Context context;
    private ItemActionListener listener;


    public LiveMixerSettingAdapter(@NonNull Context activity) {
        this.context = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * The list is cleared before copying, so passing null leaves the adapter empty and throws from
     * addAll.
     */
    public void setItems(List<MixerSettingItem> listModel) {
        items.clear();
        items.addAll(listModel);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions yield null instead of throwing.
        if (items != null && position < items.size() && position >= 0) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable across setItems calls.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two values getItemViewType returns (0 and 1) so the ListView only
        // recycles a row into the same layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        final int TYPE_DEFAULT = 0;
        final int TYPE_DETAIL = 1;
        // Only items whose type is 2 get the detail layout; every other type value falls back to
        // the switch layout.
        if (position >= 0 && position < items.size() && items.get(position).type == 2) {
            return TYPE_DETAIL;
        } else {
            return TYPE_DEFAULT;
        }
    }


    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        // Read without a range check, unlike the guarded block below, so an invalid position
        // throws here.
        final MixerSettingItem current = items.get(position);

        ViewHolder viewHolder;
        if (contentView == null) {
            viewHolder = new ViewHolder();
            int itemViewType = getItemViewType(position);
            switch (itemViewType) {
                case 0:
                    contentView = inflater.inflate(R.layout.live_item_switch_mixer_setting, parent, false);
                    viewHolder.container = contentView.findViewById(ViewIds.live_rl_switch_setting_container);
                    viewHolder.title = contentView.findViewById(ViewIds.live_tv_item_title);
                    viewHolder.desc = contentView.findViewById(ViewIds.live_tv_sub_desc);
                    viewHolder.switchIcon = contentView.findViewById(ViewIds.live_iv_switch);
                    viewHolder.divider = contentView.findViewById(ViewIds.live_divide_line);
                    contentView.setTag(viewHolder);
                    break;
                // The detail layout has no switch icon, so switchIcon stays null in these holders;
                // it is only touched in the type 0 branch, which recycling keeps separate.
                case 1:
                    contentView = inflater.inflate(R.layout.live_item_detail_mixer_setting, parent, false);
                    viewHolder.container = contentView.findViewById(ViewIds.live_rl_detail_setting_container);
                    viewHolder.title = contentView.findViewById(ViewIds.live_tv_item_title);
                    viewHolder.desc = contentView.findViewById(ViewIds.live_tv_item_current_desc);
                    viewHolder.divider = contentView.findViewById(ViewIds.live_divide_line);
                    contentView.setTag(viewHolder);
                    break;
            }

        } else {
            // A recycled row came from the same view type, so its tag holds a holder with the
            // right fields filled.
            viewHolder = (ViewHolder) contentView.getTag();
        }

        if (position < items.size() && items.get(position) != null) {
            final ViewHolder clickHolder = viewHolder;
            final MixerSettingItem finalItem = items.get(position);
            // The last row hides its divider; with 3 items, only position 2 does.
            final boolean isLastItem = position == items.size() - 1;
            int itemViewType = getItemViewType(position);
            switch (itemViewType) {
                case 0:
                    viewHolder.title.setText(current.title);
                    viewHolder.desc.setText(current.subDesc);
                    ImageManager.getInstance(this.context).displayImageDefault(
                            viewHolder.switchIcon, null,
                            current.switchOn ? DrawableIds.live_btn_loopback_open : DrawableIds.live_btn_loopback_close);
                    setItemBackground(position, viewHolder.container);
                    viewHolder.divider.setVisibility(isLastItem ? View.INVISIBLE : View.VISIBLE);
                    // The listener is replaced on every bind so it captures this row's current
                    // item and position rather than those of the row it was recycled from.
                    viewHolder.switchIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // When the debouncer returns false, the click is ignored.
                            if (!ClickDebouncer.getInstance().onClick(v)) {
                                return;
                            }
                            if (listener != null) {
                                listener.onSwitchClick(finalItem, position, clickHolder);
                            }
                        }
                    });
                    break;
                case 1:
                    viewHolder.title.setText(current.title);
                    viewHolder.desc.setText(current.currentDesc);
                    viewHolder.divider.setVisibility(isLastItem ? View.INVISIBLE : View.VISIBLE);
                    setItemBackground(position, viewHolder.container);
                    // Detail rows react to taps anywhere on the container, whereas switch rows
                    // only react on the icon.
                    viewHolder.container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ClickDebouncer.getInstance().onClick(v)) {
                                return;
                            }
                            if (listener != null) {
                                listener.onDetailClick(finalItem, position, clickHolder);
                            }
                        }
                    });
                    break;
            }

        }
        return contentView;
    }

    /**
     * Chooses corners so the rows look like one rounded card: a lone item gets all four corners,
     * the first row top corners, the last bottom corners, and the rest none. For example, with 3
     * items, positions 0, 1 and 2 get top, none and bottom.
     */
    private void setItemBackground(int position, ViewGroup view) {
        if (getCount() == 1) {
            view.setBackgroundResource(DrawableIds.live_bg_313131_4corner_8dp);
        } else if (position == 0) {
            view.setBackgroundResource(DrawableIds.live_bg_313131_top_corner_8dp);
        } else if (position == getCount() - 1) {
            view.setBackgroundResource(DrawableIds.live_bg_313131_bottom_corner_8dp);
        } else {
            view.setBackgroundResource(DrawableIds.live_bg_313131_no_corner_16dp);
        }
    }

    /**
     * Caches a row's child views. The detail layout leaves switchIcon unset.
     */
    public static class ViewHolder {
        ViewGroup container;
        TextView title;
        TextView desc;
        ImageView switchIcon;
        View divider;
    }
}
