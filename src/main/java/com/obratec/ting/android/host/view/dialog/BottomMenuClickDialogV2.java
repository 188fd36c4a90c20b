/*
 * Shows a bottom sheet menu: an optional header with a title and an icon, an optional close
 * button, and a list of MenuItem rows. The Builder collects the options and returns null when no
 * item list was given. onCreate configures the window and then calls initViews, which builds the
 * header and binds the MenuAdapter. A row tap reaches ItemClickListener with its position. The
 * close button calls onCancel only on a CancelableItemClickListener, and then always dismisses.
 */
package com.obratec.ting.android.host.view.dialog;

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

import androidx.annotation.NonNull;

import app.stats2.DensityUtils;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.adapter.HolderAdapter;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.StyleIds;
import app.progress.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class BottomMenuClickDialogV2 extends BaseDialog<BottomMenuClickDialogV2> {

    private final boolean showTitle;
    private final String iconUrl;
    private final CharSequence title;
    private List<MenuItem> items;
    private final BottomMenuClickDialogV2.ItemClickListener listener;
    private ListView menuList;
    private BottomMenuClickDialogV2.MenuAdapter menuAdapter;
    private View titleContainer;
    private TextView titleText;
    private ImageView titleIcon;
    private TextView closeButton;
    private final boolean showClose;

    /**
     * Only stores the arguments; no view exists until onCreate calls initViews.
     */
    public BottomMenuClickDialogV2(@NonNull Activity context, boolean showTitle, CharSequence title, String iconUrl, boolean showClose, List<MenuItem> items, BottomMenuClickDialogV2.ItemClickListener listener) {
        super(context, StyleIds.host_bottom_action_dialog);
        this.showTitle = showTitle;
        this.title = title;
        this.iconUrl = iconUrl;
        this.showClose = showClose;
        this.items = items;
        this.listener = listener;
    }

    private void initViews() {
        menuList = findViewById(HostResourceIds.live_menu_list);
        titleContainer = findViewById(HostResourceIds.live_title_content_layout);
        titleText = findViewById(HostResourceIds.live_tv_title_content);
        titleIcon = findViewById(HostResourceIds.live_iv_title_content);
        closeButton = findViewById(HostResourceIds.live_close_btn);

        // The title text shows only when showTitle is set and the title is non-empty. For example,
        // showTitle true with an empty title hides the text.
        if (showTitle && !TextUtils.isEmpty(title)) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        } else {
            titleText.setVisibility(View.GONE);
        }

        // The icon follows the same rule using iconUrl. The -1 passed to displayImageDefault is
        // the value this loader call receives here.
        if (showTitle && !TextUtils.isEmpty(iconUrl)) {
            titleIcon.setVisibility(View.VISIBLE);
            ImageManager.getInstance(getContext()).displayImageDefault(titleIcon, iconUrl, -1);
        } else {
            titleIcon.setVisibility(View.GONE);
        }


        // The container is only ever made visible here, never hidden. If both parts are hidden, it
        // keeps whatever visibility the layout gives it.
        if (titleIcon.getVisibility() == View.VISIBLE || titleText.getVisibility() == View.VISIBLE) {
            titleContainer.setVisibility(View.VISIBLE);
        }

        if (showClose) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onCancel is called only for a listener that also implements
                // CancelableItemClickListener. A plain listener gets no notice, but the dialog
                // still closes.
                if (listener instanceof BottomMenuClickDialogV2.CancelableItemClickListener) {
                    ((BottomMenuClickDialogV2.CancelableItemClickListener) listener).onCancel();
                }
                dismiss();
            }
        });

        // The public constructor accepts a null list even though the Builder refuses one, so null
        // is replaced with an empty menu here.
        if (items == null) {
            items = new ArrayList<>();
        }

        menuAdapter = new BottomMenuClickDialogV2.MenuAdapter(getContext(), items);
        menuList.setAdapter(menuAdapter);
        if (listener != null) {
            menuAdapter.setItemClickListener(listener);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.host_dialog_bottom_menu_click_v2);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
            window.setAttributes(wl);
            window.setWindowAnimations(StyleIds.host_bottom_slide_and_fade_animation);  //添加动画
            // Dims the content behind the dialog to 30 percent while the menu is open.
            window.setDimAmount(0.3f);
        }

        initViews();
    }

    /**
     * Binds MenuItem rows into host_item_dialog_bottom_menu_click_v2. Zero values in an item
     * choose the defaults, and taps are passed to the dialog's listener.
     */
    static class MenuAdapter extends HolderAdapter<MenuItem> {

        private ItemClickListener itemClickListener;

        public MenuAdapter(Context context, List<MenuItem> list) {
            super(context, list);
        }

        @Override
        public HolderAdapter.ViewHolder createViewHolder(View view) {
            ItemViewHolder holder = new ItemViewHolder();
            // rootView and contentLayout are private to the holder, so they are set and read
            // through the static accessors.
            ItemViewHolder.setRootView(holder, view);
            ItemViewHolder.setContentLayout(holder, view.findViewById(HostResourceIds.live_ll_content));
            holder.contentText = view.findViewById(HostResourceIds.live_tv_item_content);
            holder.iconView = view.findViewById(HostResourceIds.live_iv_item_icon);
            holder.divider = view.findViewById(HostResourceIds.live_divide_item);
            holder.descText = view.findViewById(HostResourceIds.live_tv_item_des);
            return holder;
        }

        @Override
        public int getLayoutId2() {
            return R.layout.host_item_dialog_bottom_menu_click_v2;
        }

        @Override
        public void bindView(HolderAdapter.ViewHolder holder, MenuItem item, int position) {
            ItemViewHolder tvHolder = (ItemViewHolder) holder;
            // textColor is applied as a raw colour int, so an item left at 0 gets fully
            // transparent text.
            tvHolder.contentText.setTextColor(item.textColor);

            // A textSize of 0 or less falls back to 16sp. For example, textSize 0 gives 16sp and
            // textSize 20 gives 20sp.
            tvHolder.contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.textSize > 0 ? item.textSize : 16);
            tvHolder.contentText.setText(item.text);
            // The icon shows only when iconRes is positive, drawn as an iconSize-by-iconSize
            // square converted from dp. A gravity of 0 picks START beside an icon and CENTER
            // without one; any non-zero gravity wins in both cases.
            if (item.iconRes > 0) {
                tvHolder.iconView.setVisibility(View.VISIBLE);
                ImageManager.getInstance(context).displayImageWithSize(tvHolder.iconView, null,
                        item.iconRes, DensityUtils.dip2px(context, item.iconSize),
                        DensityUtils.dip2px(context, item.iconSize));
                ItemViewHolder.getContentLayout(tvHolder).setGravity(item.gravity == 0 ? Gravity.START : item.gravity);
            } else {
                tvHolder.iconView.setVisibility(View.GONE);
                ItemViewHolder.getContentLayout(tvHolder).setGravity(item.gravity == 0 ? Gravity.CENTER : item.gravity);
            }


            // Only the last row hides its divider. With 3 items, position 2 has no divider, and
            // positions 0 and 1 do.
            if (position == data.size() - 1) {
                tvHolder.divider.setVisibility(View.GONE);
            } else {
                tvHolder.divider.setVisibility(View.VISIBLE);
            }

            // 如果有desc，把tv_item_des显示出来。否则就隐藏
            if (item.desc != null && !item.desc.isEmpty()) {
                tvHolder.descText.setVisibility(View.VISIBLE);
                tvHolder.descText.setText(item.desc);
                // 如果有desc，给item的高度就是78dp，否则就56dp
                ItemViewHolder.getRootView(tvHolder).getLayoutParams().height = DensityUtils.dip2px(BaseApplication.getMyApplicationContext(), 78f);
            } else {
                tvHolder.descText.setVisibility(View.GONE);
                // The text is cleared so that this holder shows no description left from an
                // earlier item it displayed.
                tvHolder.descText.setText("");
                ItemViewHolder.getRootView(tvHolder).getLayoutParams().height = DensityUtils.dip2px(BaseApplication.getMyApplicationContext(), 56f);
            }
            bindItemTags(ItemViewHolder.getContentLayout(tvHolder), item, position, tvHolder);
        }

        @Override
        public void onItemClick3(View clickView, MenuItem item, int position, HolderAdapter.ViewHolder currentHolder) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(clickView, position);
            }
        }

        public void setItemClickListener(ItemClickListener listener) {
            this.itemClickListener = listener;
        }
    }

    /**
     * Holds the row's views. The adapter uses rootView to set the row height and contentLayout to
     * set the gravity.
     */
    public static class ItemViewHolder extends HolderAdapter.ViewHolder {
        public ImageView iconView;
        public TextView contentText;
        public View divider;

        public TextView descText;

        private View rootView;

        private LinearLayout contentLayout;

        static View getRootView(ItemViewHolder holder) {
            return holder.rootView;
        }

        static void setRootView(ItemViewHolder holder, View rootView) {
            holder.rootView = rootView;
        }

        static LinearLayout getContentLayout(ItemViewHolder holder) {
            return holder.contentLayout;
        }

        static void setContentLayout(ItemViewHolder holder, LinearLayout contentLayout) {
            holder.contentLayout = contentLayout;
        }
    }

    /**
     * Collects the dialog options. hasTitle becomes the dialog's showTitle flag and is set by both
     * setTitle and setIconUrl.
     */
    public static class Builder {
        private final Activity context;

        private boolean hasTitle;

        private CharSequence title;

        private String iconUrl;

        private boolean showClose;
        private List<MenuItem> items;
        private BottomMenuClickDialogV2.ItemClickListener listener;

        public Builder(@NonNull Activity context) {
            this.context = context;
        }

        public BottomMenuClickDialogV2 build() {
            // Returns null instead of throwing when the item list is missing, so callers must
            // check the result before calling show().
            if (context == null || items == null) {
                return null;
            }

            return new BottomMenuClickDialogV2(context, hasTitle, title, iconUrl, showClose, items, listener);
        }


        public Builder setShowClose(boolean showClose) {
            this.showClose = showClose;
            return this;
        }

        public Builder setListener(BottomMenuClickDialogV2.ItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setItems(List<MenuItem> items) {
            this.items = items;
            return this;
        }

        /**
         * A non-empty title turns the header on. An empty title turns hasTitle off for the icon as
         * well, and keeps any earlier title. For example, setIconUrl("a") followed by setTitle("")
         * leaves the header hidden.
         */
        public Builder setTitle(CharSequence title) {
            if (!TextUtils.isEmpty(title)) {
                this.hasTitle = true;
                this.title = title;
                return this;
            }

            hasTitle = false;
            return this;
        }

        /**
         * Works like setTitle but for the icon. The last of the two calls decides hasTitle, so an
         * empty icon URL set after a title hides that title.
         */
        public Builder setIconUrl(String iconUrl) {
            if (!TextUtils.isEmpty(iconUrl)) {
                this.hasTitle = true;
                this.iconUrl = iconUrl;
                return this;
            }

            hasTitle = false;
            return this;
        }
    }

    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Adds onCancel, which the dialog calls only from its close button and not when the menu is
     * dismissed in other ways.
     */
    public interface CancelableItemClickListener extends BottomMenuClickDialogV2.ItemClickListener {
        void onCancel();
    }

    /**
     * Plain row data read by MenuAdapter.bindView. A textSize, iconRes or gravity of 0 picks the
     * adapter's defaults. desc is not set by either constructor, so it stays null until it is
     * assigned.
     */
    public static class MenuItem {
        public String text;
        public int textColor;
        public int textSize;
        public int iconRes;
        public int iconSize;
        public String desc;
        public int gravity;

        /**
         * Leaves gravity at 0, so the row is aligned START with an icon and CENTER without one.
         */
        public MenuItem(String text, int textColor, int textSize, int iconRes, int iconSize) {
            this.text = text;
            this.textColor = textColor;
            this.textSize = textSize;
            this.iconRes = iconRes;
            this.iconSize = iconSize;
        }

        public MenuItem(String text, int textColor, int textSize, int iconRes, int iconSize, int gravity) {
            this.text = text;
            this.textColor = textColor;
            this.textSize = textSize;
            this.iconRes = iconRes;
            this.iconSize = iconSize;
            this.gravity = gravity;
        }
    }
}
