/*
 * Holds one child entry on the mine page: an icon, a title and a red dot. bind stores the model
 * and listener, then fills the views. onClick reads the stored model, navigates according to its
 * urlType, and then notifies the listener.
 */
package com.obratec.ting.android.calravio.adapter.home.mine;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.navigation.LiveUrlUtils;
import app.resources4.LiveViewIds;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.calravio.data.model.home.MineCenterModel;

/**
 * 我的页面子项ViewHolder
 */
public class ChildVH extends RecyclerView.ViewHolder implements View.OnClickListener {

    private Activity activity;

    private ImageView iconView;

    private View redDot;

    private TextView titleView;

    private MineCenterModel model;

    private OnChildClickListener listener;

    public ChildVH(@NonNull View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;

        iconView = itemView.findViewById(LiveViewIds.live_mine_child_iv);
        redDot = itemView.findViewById(LiveViewIds.live_mine_child_dot);
        titleView = itemView.findViewById(LiveViewIds.lvie_mine_child_tv);

        itemView.setOnClickListener(this);
    }

    public void bind(MineCenterModel model, OnChildClickListener listener) {
        // With a null model or activity nothing is stored, so any model from an earlier bind stays
        // in place for clicks.
        if (model == null || activity == null) {
            return;
        }
        this.model = model;
        this.listener = listener;

        // The model and listener are stored before this view check, so clicks still work even when
        // a view is missing.
        if (iconView == null || redDot == null || titleView == null) {
            return;
        }
        // 子Item显示
        ImageManager.getInstance(activity).displayImageDefault(iconView, model.iconUrl, 0);

        titleView.setText(model.name);
        if (model.redPoint) {
            redDot.setVisibility(View.VISIBLE);
        } else {
            redDot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The listener is attached to itemView, so clicks are handled only when the item's root
        // view carries the id live_mine_child_rl.
        if (v.getId() != LiveViewIds.live_mine_child_rl) {
            return;
        }
        if (model == null || activity == null) {
            return;
        }
        // urlType 1 opens the url as a web page, and urlType 2 routes it as a scheme; any other
        // type or an empty url skips navigation, but the listener is still notified.
        if (1 == model.urlType && !TextUtils.isEmpty(model.url)) { //url
            NativeHybridFragment.openWebPage((MainActivity) BaseApplication.getMainActivity(), model.url, true);
        } else if (2 == model.urlType && !TextUtils.isEmpty(model.url)) {   //scheme
            LiveUrlUtils.routeScheme(model.url);
        }
        if (listener != null) {
            listener.onItemClick(model);
        }
    }

    public interface OnChildClickListener {
        /**
         * 子项Item 点击回调
         *
         * @param model 子项UI数据
         */
        void onItemClick(MineCenterModel model);
    }
}
