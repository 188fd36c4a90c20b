/*
 * Backs a personal-center list where each row shows an entry's icon and name. bindView fills the
 * row and hands the row view to bindItemTags; onItemClick3 then opens the entry's URL when the
 * clicked view is that row, as a hybrid web page for urlType 1 or through scheme routing for
 * urlType 2, and afterwards notifies the optional listener.
 */
package com.obratec.ting.android.calravio.adapter.home;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.activity.BaseFragmentActivity;
import com.obratec.ting.android.framework.adapter.HolderAdapter;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.calravio.data.model.home.MineCenterModel;

import java.util.List;

import app.navigation.LiveUrlUtils;
import app.resources4.LiveViewIds;

/**
Description: 个人中心Adapter
 */
public class MineCenterAdapter extends HolderAdapter<MineCenterModel> {
    private final Activity activity;
    /**
     * Optional; stays null until setOnItemClickListener is called, and is then invoked after any
     * routing.
     */
    private OnItemClickListener listener;
    public MineCenterAdapter(Activity activity, List<MineCenterModel> list) {
        super(activity, list);
        this.activity = activity;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        MineCenterViewHolder viewHolder = new MineCenterViewHolder();
        viewHolder.avatarImage = view.findViewById(LiveViewIds.live_img_mine_center_avatar);
        viewHolder.nameText = view.findViewById(LiveViewIds.live_img_mine_center_name);
        viewHolder.arrowImage = view.findViewById(LiveViewIds.live_img_mine_center_arrow);
        viewHolder.itemView = view;
        return viewHolder;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.calravio_item_mine_center;
    }

    @Override
    public void bindView(ViewHolder holder, MineCenterModel item, int position) {
        MineCenterViewHolder viewHolder = (MineCenterViewHolder) holder;
        // Clearing the bitmap first stops a recycled row from showing the previous entry's icon
        // while the new one loads.
        viewHolder.avatarImage.setImageBitmap(null);
        ImageManager.getInstance(context).displayImageDefault(viewHolder.avatarImage, item.iconUrl, 0);
        viewHolder.nameText.setText(item.name);
        bindItemTags(viewHolder.itemView, item, position, viewHolder);
        // Dark mode uses a lighter gray for the name, light mode a near-black.
        if (BaseFragmentActivity.sIsDarkMode) {
            viewHolder.nameText.setTextColor(Color.parseColor("#999999"));
        } else {
            viewHolder.nameText.setTextColor(Color.parseColor("#FF333333"));
        }
    }

    private class MineCenterViewHolder extends ViewHolder{
        ImageView avatarImage;
        TextView nameText;
        ImageView arrowImage;
        View itemView;
    }

    @Override
    public void onItemClick3(View view, MineCenterModel item, int position, ViewHolder holder) {
        MineCenterViewHolder viewHolder = (MineCenterViewHolder) holder;
        if (viewHolder.itemView == view) {
            // An empty URL or any other urlType leads to no navigation.
            if (1 == item.urlType && !TextUtils.isEmpty(item.url)) {
                // Requires the main activity to be a MainActivity, as the cast shows.
                NativeHybridFragment.start((MainActivity) BaseApplication.getMainActivity(), item.url, true);
            } else if (2 == item.urlType && !TextUtils.isEmpty(item.url)) {
                LiveUrlUtils.routeScheme(item.url);
            }
        }
        // The listener is called on every click reaching here, whether or not it navigated and
        // whichever view was clicked.
        if (listener != null) {
            listener.onItemClick(position, item);
        }
    }

    /**
     * Passing null turns the callback off.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, MineCenterModel model);
    }
}
