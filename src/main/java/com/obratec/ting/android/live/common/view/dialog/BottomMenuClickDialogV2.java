/*
 * Shows a dialog anchored to the bottom of the screen that lists menu rows built from MenuItem2
 * entries, with an optional title row (text and/or remote icon) and an optional close button.
 * Callers set it up through Builder, whose build() passes the collected values to the constructor.
 * onCreate then makes the window full width at the bottom, and initViews wires the views. The item
 * list goes to MenuAdapter, which styles each row from its MenuItem2 and forwards row clicks to
 * the same OnItemViewClickListener that the close button checks for the OnCloseClickListener
 * subtype.
 */
package com.obratec.ting.android.live.common.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obratec.live.R;
import com.obratec.ting.android.framework.adapter.HolderAdapter;
import com.obratec.ting.android.framework.manager.ImageManager;
import app.stats2.DensityUtils;
import com.obratec.ting.android.live.common.dialog.base.LiveXmBaseDialog;
import app.resources2.StyleIds;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class BottomMenuClickDialogV2 extends LiveXmBaseDialog {

    /**
     * Plain row description read by MenuAdapter.bindItem: textSize is in sp and 0 or less means
     * 16. An iconRes above 0 shows an icon sized iconSize dp square. A gravity of 0 means START
     * with an icon or CENTER without one.
     */
    public static class MenuItem2 {
        public String text;
        public int textColor;
        public int textSize;
        public int iconRes;
        public int iconSize;
        public int gravity;

        public MenuItem2(String text, int textColor, int textSize, int iconRes,
                 int iconSize, int gravity) {
            this.text = text;
            this.textColor = textColor;
            this.textSize = textSize;
            this.iconRes = iconRes;
            this.iconSize = iconSize;
            this.gravity = gravity;
        }
    }

    public static class Builder {
        private final Activity activity;
        private boolean hasTitle;
        private CharSequence title;
        private String iconUrl;
        private boolean showClose;
        private List<MenuItem2> items;
        private OnItemViewClickListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * hasTitle is shared with setIconUrl, so whichever of the two is called last decides it:
         * setTitle("Hi") then setIconUrl(null) leaves hasTitle false, and neither the text nor the
         * icon is shown.
         */
        public Builder setTitle(CharSequence title) {
            if (!TextUtils.isEmpty(title)) {
                hasTitle = true;
                this.title = title;
            } else {
                hasTitle = false;
            }
            return this;
        }

        /**
         * An empty url keeps any earlier iconUrl but clears hasTitle. A non-empty url sets
         * hasTitle even with no title text, so the title row shows only the icon.
         */
        public Builder setIconUrl(String iconUrl) {
            if (!TextUtils.isEmpty(iconUrl)) {
                hasTitle = true;
                this.iconUrl = iconUrl;
            } else {
                hasTitle = false;
            }

            return this;
        }

        public Builder setShowClose(boolean showClose) {
            this.showClose = showClose;
            return this;
        }

        public Builder setItems(List<MenuItem2> items) {
            this.items = items;
            return this;
        }

        public Builder setListener(OnItemViewClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Returns null when the activity or the item list is missing, so callers must check before
         * showing it; title, icon, close button and listener are all optional.
         */
        public BottomMenuClickDialogV2 build() {
            if (activity == null || items == null) {
                return null;
            }

            return new BottomMenuClickDialogV2(activity, hasTitle, title, iconUrl, showClose, items, listener);
        }

    }

    public interface OnItemViewClickListener {
        void OnItemViewClick(View view, int position);
    }

    /**
     * A listener of this subtype also gets onClose when the close button is tapped; plain
     * listeners only see row clicks.
     */
    public interface OnCloseClickListener extends OnItemViewClickListener {
        void onClose();
    }

    private final boolean showTitle;
    private final CharSequence title;
    private final String iconUrl;
    private final boolean showClose;

    private List<MenuItem2> items;
    private MenuAdapter menuAdapter;
    private final OnItemViewClickListener listener;

    public BottomMenuClickDialogV2(Activity activity,  boolean showTitle, CharSequence title,
                                 String iconUrl, boolean showClose, List<MenuItem2> items, OnItemViewClickListener listener) {
        super(activity, StyleIds.host_bottom_action_dialog);

        this.showTitle = showTitle;
        this.title = title;
        this.iconUrl = iconUrl;
        this.showClose = showClose;
        this.items = items;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before content is set, so this call
        // must stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.livecomm_dialog_bottom_menu_click_v2);

        Window window = getWindow();
        if (window != null) {
            // Width is forced to MATCH_PARENT and gravity to BOTTOM so the dialog spans the screen
            // at its foot; the null check skips this styling when there is no window.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(params);
            window.setWindowAnimations(StyleIds.host_bottom_slide_and_fade_animation);
        }
        initViews();

    }

    private ListView menuList;
    private View titleLayout;
    private TextView titleView;
    private ImageView iconView;
    private TextView closeView;
    private void initViews() {
        menuList = findViewById(R.id.live_menu_list);
        titleLayout = findViewById(R.id.live_title_content_layout);
        titleView = findViewById(R.id.live_tv_title_content);
        iconView = findViewById(R.id.live_iv_title_content);
        closeView = findViewById(R.id.live_close_btn);

        // Text shows only when the title flag is set and the text is non-empty, so a builder given
        // only an icon still hides the text view.
        if (showTitle && !TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);

        } else {
            titleView.setVisibility(View.GONE);
        }
        if (showTitle && !TextUtils.isEmpty(iconUrl)) {
            iconView.setVisibility(View.VISIBLE);
            ImageManager.getInstance(getContext()).displayImageDefault(iconView, iconUrl, -1);

        } else {
            iconView.setVisibility(View.GONE);
        }
        // The title row is shown only when its text or its icon is shown
        ViewUtils.setViewsVisibleOrGone(iconView.getVisibility() == View.VISIBLE || titleView.getVisibility() == View.VISIBLE, titleLayout);

        if (showClose) {
            closeView.setVisibility(View.VISIBLE);
        } else {
            closeView.setVisibility(View.GONE);
        }
        // The listener hears onClose before dismiss(), while the dialog is still showing. The
        // click is wired even when the button is hidden.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener instanceof OnCloseClickListener) {
                    ((OnCloseClickListener) listener).onClose();
                }
                dismiss();
            }
        });

        // A null list is replaced with an empty one so the adapter always gets a list; Builder
        // already rejects null, but the public constructor does not.
        if (items == null) {
            items = new ArrayList<>();
        }
        menuAdapter = new MenuAdapter(getContext(), items);
        menuList.setAdapter(menuAdapter);
        if (listener != null) {
            menuAdapter.setListener(listener);
        }
    }


    static class MenuAdapter extends HolderAdapter<MenuItem2> {
        private OnItemViewClickListener listener;

        public MenuAdapter(Context context, List<MenuItem2> list) {
            super(context, list);
        }

        /**
         * Click callback from HolderAdapter, routed through onItemClicked, which passes only the
         * view and the position to the dialog's listener; the item and holder are dropped.
         */
        @Override
        public void onItemClick3(View v, MenuItem2 object, int position, ViewHolder holder) {
            onItemClicked(v, object, position, holder);
        }

        public void onItemClicked(View v, MenuItem2 object, int position, ViewHolder holder) {
            if (listener != null) {
                listener.OnItemViewClick(v, position);
            }
        }

        @Override
        public ViewHolder createViewHolder(View convertView) {
            MenuViewHolder holder = new MenuViewHolder();
            holder.container = convertView.findViewById(R.id.live_ll_content);
            holder.text = convertView.findViewById(R.id.live_tv_item_content);
            holder.icon = convertView.findViewById(R.id.live_iv_item_icon);
            holder.divider = convertView.findViewById(R.id.live_divide_item);
            return holder;
        }

        /**
         * Styles one row from its MenuItem2. Each branch sets visibility and gravity both ways
         * because row views may be reused, and a value left from another item would otherwise
         * stay.
         */
        public void bindItem(ViewHolder holder, MenuItem2 object, int position) {
            MenuViewHolder viewHolder = (MenuViewHolder) holder;
            viewHolder.text.setTextColor(object.textColor);
            // For example, textSize 14 gives 14sp and textSize 0 gives 16sp.
            viewHolder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, object.textSize > 0 ? object.textSize : 16);

            viewHolder.text.setText(object.text);
            if (object.iconRes > 0) {
                viewHolder.icon.setVisibility(View.VISIBLE);
                // Loads the local resource iconRes with a null url, converting iconSize from dp to
                // pixels for both the width and the height.
                ImageManager.getInstance(context).displayImageWithSize(viewHolder.icon, (String) null, object.iconRes,
                        DensityUtils.dp2px(context, object.iconSize),
                        DensityUtils.dp2px(context, object.iconSize));
                // With an icon, gravity 0 aligns the row to START so the icon and text sit
                // together at the start; without one, 0 centres the text. Any non-zero gravity is
                // used as given.
                viewHolder.container.setGravity(object.gravity == 0 ? Gravity.START : object.gravity);
            } else {
                viewHolder.icon.setVisibility(View.GONE);
                viewHolder.container.setGravity(object.gravity == 0 ? Gravity.CENTER : object.gravity);
            }

            // The last row hides its divider: with 3 items, positions 0 and 1 show one and
            // position 2 does not.
            if (position == data.size() - 1) {
                viewHolder.divider.setVisibility(View.GONE);
            } else {
                viewHolder.divider.setVisibility(View.VISIBLE);
            }

            bindItemTags(viewHolder.container, object, position, viewHolder);
        }

        @Override
        public int getLayoutId2() {
            return R.layout.livecomm_item_dialog_bottom_menu_click_v2;
        }

        @Override
        public void bindView(ViewHolder holder, MenuItem2 object, int position) {
            bindItem(holder, object, position);
        }

        public void setListener(OnItemViewClickListener listener) {
            this.listener = listener;
        }

        public void setListData(List<MenuItem2> listData) {
            setData(listData);
        }
    }

    /**
     * Holds the four views looked up once in createViewHolder; container is private but
     * MenuAdapter can still reach it because both are nested in the same outer class.
     */
    public static class MenuViewHolder extends  HolderAdapter.ViewHolder {
        public TextView text;
        public ImageView icon;
        public View divider;
        private LinearLayout container;
    }

}
