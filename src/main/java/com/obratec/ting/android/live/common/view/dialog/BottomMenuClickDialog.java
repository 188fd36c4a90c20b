/*
 * Bottom-anchored menu dialog that lists MenuItem rows, with an optional title and close button,
 * and reports row clicks by position. The Builder collects the options, and build() creates the
 * dialog or returns null when no item list was given. onCreate sets the layout, makes the window
 * full width at the bottom with a slide animation, and calls initViews. initViews toggles the
 * title and close sections, wires the close button and gives the items and listener to
 * MenuAdapter. MenuAdapter's bindView styles each row and its onItemClick3 forwards clicks. A
 * listener that also implements CancelableItemClickListener is told when the close button is
 * pressed.
 */
package com.obratec.ting.android.live.common.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obratec.ting.android.framework.adapter.HolderAdapter;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.StyleIds;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.dialog.base.LiveXmBaseDialog;
import app.resources2.ViewIds;
import app.stats2.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc : 底部菜单 Dialog 带标题和可点击事件监听器.
 * </pre>
 */
public class BottomMenuClickDialog extends LiveXmBaseDialog {
    private final boolean showTitle;    //是否展示标题
    private final CharSequence title;    //标题
    private final boolean showClose;    //是否展示关闭
    /**
     * Not final, because initViews replaces a null list with an empty one so the adapter never
     * receives null.
     */
    private List<MenuItem> items;
    private final ItemClickListener listener;

    private MenuAdapter adapter;

    private ListView menuList;
    private View firstDivider, lastDivider;
    private TextView titleView, closeButton;

    public BottomMenuClickDialog(@NonNull Activity activity, boolean showTitle,
                                 CharSequence title, boolean showClose, List<MenuItem> items,
                                 ItemClickListener listener) {
        super(activity, StyleIds.host_bottom_action_dialog);
        this.showTitle = showTitle;
        this.title = title;
        this.showClose = showClose;
        this.items = items;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView; Android throws if a window feature is requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.livecomm_dialog_bottom_menu_click);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(lp);
            window.setWindowAnimations(StyleIds.host_bottom_slide_and_fade_animation);
        }
        initViews();
    }

    private void initViews() {
        menuList = findViewById(ViewIds.live_menu_list);
        firstDivider = findViewById(ViewIds.live_divide_first);
        lastDivider = findViewById(ViewIds.live_divide_last);
        titleView = findViewById(ViewIds.live_tv_title_content);
        closeButton = findViewById(ViewIds.live_close_btn);

        // The title shows only when requested and non-empty, and the first divider always follows
        // the title's visibility.
        if (showTitle && !TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            firstDivider.setVisibility(View.VISIBLE);

            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
            firstDivider.setVisibility(View.GONE);
        }

        if (showClose) {
            lastDivider.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.VISIBLE);
        } else {
            lastDivider.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
        }

        // The listener is attached even when the button is hidden, which has no visible effect.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A cancelable listener is notified before the dialog is dismissed; a plain
                // ItemClickListener gets no call on close.
                if (listener instanceof CancelableItemClickListener) {
                    ((CancelableItemClickListener) listener).onCancel();
                }

                dismiss();
            }
        });

        if (items == null) {
            items = new ArrayList<>();
        }

        adapter = new MenuAdapter(getContext(), items);
        menuList.setAdapter(adapter);

        // With a null listener the adapter keeps none, so row taps do nothing.
        if (listener != null) {
            adapter.setListener(listener);
        }
    }

    public static class Builder {
        private final Activity activity;

        private boolean hasTitle, showClose;

        private CharSequence title;

        private List<MenuItem> items;

        private ItemClickListener listener;

        public Builder(@NonNull Activity activity) {
            this.activity = activity;
        }

        /**
         * A missing item list gives null, so callers must check the result; an empty list still
         * builds a dialog with no rows.
         */
        public BottomMenuClickDialog build() {
            if (activity == null || items == null) {
                return null;
            }

            return new BottomMenuClickDialog(activity, hasTitle, title, showClose, items, listener);
        }

        public Builder setShowClose(boolean showClose) {
            this.showClose = showClose;

            return this;
        }

        public Builder setListener(ItemClickListener listener) {
            this.listener = listener;

            return this;
        }

        public Builder setItems(List<MenuItem> items) {
            this.items = items;

            return this;
        }

        public Builder setTitle(CharSequence title) {
            // An empty title only clears hasTitle and keeps any earlier title. The dialog still
            // ignores it, because showTitle is false. Example: setTitle("A") then setTitle("")
            // leaves title "A" but hidden.
            if (!TextUtils.isEmpty(title)) {
                this.hasTitle = true;

                this.title = title;
            } else {
                this.hasTitle = false;
            }

            return this;
        }
    }

    public static class MenuItem {
        /**
         * The constructor never sets gravity, so it stays 0 unless assigned directly. In bindView,
         * 0 becomes START for rows with an icon and CENTER for rows without one.
         */
        public int gravity, iconRes, iconSize, color, textSize;
        public String title;

        /**
         * <pre>
         * 构造方法.
         * </pre>
         *
         * @param title    标题
         * @param color    标题颜色
         * @param textSize 标题字体文字大小
         * @param iconRes  图标资源ID
         * @param iconSize 图标大小
         */
        public MenuItem(String title, int color, int textSize, int iconRes, int iconSize) {
            // When bound, textSize is read as sp and iconSize as dp; a textSize of 0 or less falls
            // back to 16sp.
            this.title = title;
            this.color = color;
            this.textSize = textSize;
            this.iconRes = iconRes;
            this.iconSize = iconSize;
        }
    }

    public interface ItemClickListener {
        /**
         * <pre>
         * 回调方法,当 item 被点击时触发.
         * </pre>
         *
         * @param convertView 选项的 view 容器
         * @param position    当前点击位置
         */
        public void onItemClick(View convertView, int position);
    }

    public interface CancelableItemClickListener extends ItemClickListener {
        /**
         * <pre>
         * 当前 item 点击 listener 是可以被取消的
         * </pre>
         */
        public void onCancel();
    }

    /**
     * onItemClick3 forwards only the convertView and position to the listener; the MenuItem and
     * holder are not passed on.
     */
    static class MenuAdapter extends HolderAdapter<MenuItem> {
        private ItemClickListener listener;

        public MenuAdapter(Context context, List<MenuItem> data) {
            super(context, data);
        }

        @Override
        public ViewHolder createViewHolder(View view) {
            MenuItemViewHolder viewHolder = new MenuItemViewHolder();

            // contentLayout is private, so it is set and read through the holder's static
            // accessors.
            MenuItemViewHolder.setContentLayout(viewHolder, view.findViewById(ViewIds.live_ll_content));
            viewHolder.content = view.findViewById(ViewIds.live_tv_item_content);
            viewHolder.icon = view.findViewById(ViewIds.live_iv_item_icon);
            viewHolder.divider = view.findViewById(ViewIds.live_divide_item);

            return viewHolder;
        }

        @Override
        public int getLayoutId2() {
            return R.layout.livecomm_item_dialog_bottom_menu_click;
        }

        @Override
        public void bindView(ViewHolder viewHolder, MenuItem item, int position) {
            MenuItemViewHolder menuHolder = (MenuItemViewHolder) viewHolder;

            menuHolder.content.setTextColor(item.color);
            // Example: textSize 0 renders at 16sp, and textSize 14 renders at 14sp.
            menuHolder.content.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.textSize > 0 ? item.textSize : 16);
            menuHolder.content.setText(item.title);

            // A positive iconRes shows the icon as a square of iconSize dp converted to pixels,
            // e.g. iconSize 24 gives 24dp on both sides. A zero or negative iconRes hides the
            // icon.
            if (item.iconRes > 0) {
                menuHolder.icon.setVisibility(View.VISIBLE);

                ImageManager.getInstance(context)
                    .displayImageWithSize(menuHolder.icon, null, item.iconRes,
                        DensityUtils.dp2px(context, item.iconSize), DensityUtils.dp2px(context, item.iconSize));

                MenuItemViewHolder.getContentLayout(menuHolder)
                    .setGravity(item.gravity == 0 ? Gravity.START : item.gravity);
            } else {
                menuHolder.icon.setVisibility(View.GONE);

                MenuItemViewHolder.getContentLayout(menuHolder)
                    .setGravity(item.gravity == 0 ? Gravity.CENTER : item.gravity);
            }

            // Rows are recycled, so both branches must set the divider. Only the last row,
            // position size minus one, hides it.
            if (position == data.size() - 1) {
                menuHolder.divider.setVisibility(View.GONE);
            } else {
                menuHolder.divider.setVisibility(View.VISIBLE);
            }

            bindItemTags(MenuItemViewHolder.getContentLayout(menuHolder), item, position, menuHolder);
        }

        @Override
        public void onItemClick3(View convertView, MenuItem data, int position, ViewHolder holder) {
            if (listener != null) {
                listener.onItemClick(convertView, position);
            }
        }

        public void setListener(ItemClickListener listener) {
            this.listener = listener;
        }
    }

    public static class MenuItemViewHolder extends HolderAdapter.ViewHolder {
        public ImageView icon;

        public TextView content;

        public View divider;

        private LinearLayout contentLayout;

        static LinearLayout getContentLayout(MenuItemViewHolder holder) {
            return holder.contentLayout;
        }

        static void setContentLayout(MenuItemViewHolder holder, LinearLayout layout) {
            holder.contentLayout = layout;
        }
    }
}
