/*
 * Binds a list of admin entries to rows that each show only the admin's round avatar. The
 * framework adapter inflates the layout named by getLayoutId2, createViewHolder caches the avatar
 * view once per row, and bindView fills it for each position; taps on rows produce no action.
 */
package com.obratec.ting.android.liveanchor.adapter;

import android.content.Context;
import android.view.View;

import com.obratec.ting.android.framework.adapter.HolderAdapter;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.framework.view.image.RoundImageView;
import com.obratec.ting.android.live.host.data.manage.AdminListM;
import com.obratec.ting.android.liveanchor.R;

import java.util.List;

import app.resource.DrawableIds;
import app.live.ids2.LiveViewIds;
import app.stats2.DensityUtils;

public class AdminHorizonAdapter extends HolderAdapter<AdminListM.Admin> {

    public AdminHorizonAdapter(Context context, List<AdminListM.Admin> list) {
        super(context, list);
    }

    @Override
    public HolderAdapter.ViewHolder createViewHolder(View view) {
        AdminHolder holder = new AdminHolder();
        holder.avatar = (RoundImageView) view.findViewById(LiveViewIds.live_item_added_avatar);
        return holder;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.liveanchor_item_compose_admin_added;
    }

    @Override
    public void bindView(HolderAdapter.ViewHolder viewHolder, AdminListM.Admin data, int position) {
        AdminHolder holder = (AdminHolder) viewHolder;
        // The avatar is requested at 30dp by 30dp, converted to pixels for this screen, with the
        // gray default avatar passed as the default image.
        ImageManager.getInstance(context)
                .displayImageWithSize(holder.avatar, data.getAvatar(), DrawableIds.host_common_default_avatar_gray, DensityUtils.dp2px(context, 30.0F), DensityUtils.dp2px(context, 30.0F));
    }

    @Override
    public void onItemClick3(View view, AdminListM.Admin data, int position, HolderAdapter.ViewHolder viewHolder) {

    }

    static class AdminHolder extends HolderAdapter.ViewHolder {
        RoundImageView avatar;
    }


}
