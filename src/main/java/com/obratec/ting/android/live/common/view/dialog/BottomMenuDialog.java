/*
 * Bottom-anchored menu dialog that shows MenuEntry rows under a title that defaults to a fixed
 * prompt. Each row has either a resource icon or a round image loaded from its url, plus an
 * optional right-hand icon shared by all rows. The setters for items, title and right icon store
 * the value first, then push it to the views once onCreate has built them or while the dialog is
 * showing. onCreate lays out the window at the bottom and creates MenuAdapter. onShow applies the
 * title, and show() attaches the item click listener to the ListView on every show.
 * setProgressVisible toggles a progress view only while showing.
 */
package com.obratec.ting.android.live.common.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obratec.ting.android.framework.adapter.HolderAdapter;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.framework.view.image.RoundImageView;
import com.obratec.ting.android.host.StyleIds;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.dialog.base.LiveXmBaseDialog;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import app.stats2.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class BottomMenuDialog extends LiveXmBaseDialog implements DialogInterface.OnShowListener {

    private Activity activity;
    private MenuAdapter adapter;

    private String titleText = "请选择需要的操作";
    private boolean pendingShow = false;

    private ListView list;
    private View closeButton;

    private List<MenuEntry> items;
    private AdapterView.OnItemClickListener itemClickListener;
    private int rightIconRes = 0;

    public BottomMenuDialog(Activity activity, List<MenuEntry> items, AdapterView.OnItemClickListener itemClickListener) {
        super(activity, StyleIds.host_bottom_action_dialog);
        this.activity = activity;
        this.items = items;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Takes effect on the next show(), since show() is where the list receives the listener.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    public void setRightIconRes(int rightIconRes){
        this.rightIconRes = rightIconRes;
        // Before onCreate only the field is stored and later passed to the adapter's constructor;
        // afterwards the adapter is updated and redrawn only while showing.
        if(adapter != null){
            adapter.setRightIconRes(rightIconRes);
            if(isShowing()){
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void setItems(List<MenuEntry> items){
        this.items = items;
        if(adapter != null){
            adapter.setData(items);
            // This is the only caller of updateListHeight, so the height cap applies only after
            // items are replaced on an already created dialog.
            updateListHeight();
            adapter.notifyDataSetChanged();
        }
    }

    public void setProgressVisible(boolean visible){
        // Ignored unless showing, so the progress view is looked up only once the content is in
        // place.
        if(!isShowing()){
            return;
        }
        findViewById(ViewIds.live_selection_progress).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.livecomm_dialog_bottom_menu);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(lp);
            window.setWindowAnimations(app.resources2.StyleIds.host_bottom_slide_and_fade_animation);
        }

        list = findViewById(ViewIds.live_listview);
        closeButton = findViewById(ViewIds.live_close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // A null list becomes an empty one so the adapter never holds null.
        if(items == null){
            items = new ArrayList<>();
        }
        adapter = new MenuAdapter(getContext(), items, rightIconRes);
        list.setAdapter(adapter);
        // Registered here, so onShow applies the title on every show after creation.
        setOnShowListener(this);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if(!TextUtils.isEmpty(titleText)){
            findViewById(ViewIds.live_title_tv).setVisibility(View.VISIBLE);
            ((TextView)findViewById(ViewIds.live_title_tv)).setText(titleText);
        } else {
            findViewById(ViewIds.live_title_tv).setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        super.show();
        // super.show() creates the dialog on its first call, so list is assigned by the time the
        // listener is set.
        list.setOnItemClickListener(itemClickListener);
    }

    public void updateListHeight() {
        // Must run after onCreate, since list is assigned there. Its parent must be a
        // RelativeLayout for the cast below. Example: 8 items are capped at 5 rows, giving 5 ×
        // 50dp; 3 items give 150dp; 0 items give height 0.
        int size = items.size();
        int maxVisibility = 5;
        int showSize = size > maxVisibility ? maxVisibility : size;
        int listHeight = showSize * DensityUtils.dp2px(getContext(), 50.0F);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) list.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = listHeight;
        list.setLayoutParams(lp);
    }

    /**
     * 设置标题内容
     *
     * @param titleText 标题内容
     */
    public void setTitleText(String titleText) {
        this.titleText = titleText;
        // While hidden the value is only stored; onShow applies it on the next show.
        if(isShowing()){
            if(!TextUtils.isEmpty(this.titleText)){
                findViewById(ViewIds.live_title_tv).setVisibility(View.VISIBLE);
                ((TextView)findViewById(ViewIds.live_title_tv)).setText(titleText);
            } else {
                findViewById(ViewIds.live_title_tv).setVisibility(View.GONE);
            }
        }
    }

    public static class ItemViewHolder extends HolderAdapter.ViewHolder {
        public TextView titleView;
        public ImageView icon;
        public View divider;
        public RoundImageView roundIcon;
        public ImageView rightIcon;
    }

    /**
     * The constructor leaves url null; url is used only when iconRes is 0.
     */
    public static class MenuEntry {
        public String title;
        public int iconRes;
        public String url;
        public int id;

        public MenuEntry(int id, String title, int res) {
            this.title = title;
            this.iconRes = res;
            this.id = id;
        }

        @Override
        public String toString() {
            return "title = " + title + "," + "url = " + url + ",res = " + iconRes + ",id = " + id;
        }
    }

    static class MenuAdapter extends HolderAdapter<MenuEntry> {

        private int rightIconRes;

        public MenuAdapter(Context context, List<MenuEntry> data, int rightIconRes) {
            super(context, data);
            this.rightIconRes = rightIconRes;
        }

        @Override
        public void setData(List<MenuEntry> data) {
            super.setData(data);
        }

        @Override
        public ViewHolder createViewHolder(View view) {
            ItemViewHolder viewHolder = new ItemViewHolder();
            viewHolder.titleView = view.findViewById(ViewIds.live_menu_item_title);
            viewHolder.icon = view.findViewById(ViewIds.live_menu_item_icon);
            viewHolder.divider = view.findViewById(ViewIds.live_divider);
            viewHolder.roundIcon = view.findViewById(ViewIds.live_menu_item_round_icon);
            viewHolder.rightIcon = view.findViewById(ViewIds.live_menu_item_right_icon);
            return viewHolder;
        }

        @Override
        public int getLayoutId2() {
            return R.layout.livecomm_item_bottom_memu;
        }

        @Override
        public void bindView(ViewHolder viewHolder, MenuEntry object, int position) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            holder.titleView.setText(object.title);
            // A non-zero iconRes shows the plain icon. Zero hides it and loads url into the round
            // icon at 30dp square, passing host_common_default_avatar_gray as the resource
            // argument.
            if (object.iconRes != 0) {
                holder.roundIcon.setVisibility(View.GONE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(data.get(position).iconRes);

            } else {
                holder.roundIcon.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.GONE);
                ImageManager.getInstance(context).displayImageWithSize(holder.roundIcon,
                        data.get(position).url,
                        DrawableIds.host_common_default_avatar_gray,
                        DensityUtils.dp2px(context, 30.0F),
                        DensityUtils.dp2px(context, 30.0F));
            }

            // Only the last row hides its divider; both branches run because rows are recycled.
            if (position == data.size() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }

            // With rightIconRes 0 the right icon is hidden; otherwise the same icon appears on
            // every row and gets that row's tags.
            if(rightIconRes == 0){
                holder.rightIcon.setVisibility(View.GONE);
            } else {
                holder.rightIcon.setVisibility(View.VISIBLE);
                holder.rightIcon.setImageResource(rightIconRes);
                bindItemTags(holder.rightIcon, object, position, holder);
            }
        }

        /**
         * Does nothing; row taps reach the caller through the ListView listener set in show().
         */
        @Override
        public void onItemClick3(View convertView, MenuEntry data, int position, ViewHolder holder) {

        }

        public void setRightIconRes(int rightIconRes) {
            this.rightIconRes = rightIconRes;
        }
    }
}
