/*
 * Header row holder for the mine page: it puts a model's title into one text view and skips a null
 * model or missing view; MineRVAdapter uses it for items with a non-empty title.
 */
package com.obratec.ting.android.calravio.adapter.home.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources4.LiveViewIds;

import com.obratec.ting.android.calravio.data.model.home.MineCenterModel;

/**
 * 我的页面组头ViewHolder
 */
public class GroupVH extends RecyclerView.ViewHolder {

    private TextView titleView;

    public GroupVH(@NonNull View itemView) {
        super(itemView);

        titleView = itemView.findViewById(LiveViewIds.live_mine_group_tv);
    }

    public void bind(MineCenterModel model) {
        if (model == null || titleView == null) {
            return;
        }
        titleView.setText(model.title);
    }
}
