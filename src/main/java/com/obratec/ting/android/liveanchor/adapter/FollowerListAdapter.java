/*
 * Lists followed anchors, each row with an avatar, a nickname and a button that adds or removes
 * the anchor as an admin. bindView picks the avatar from the anchor's logo fields and sets the
 * button from the admin list given to setAdminList or from the anchor's own admin flag.
 * onItemClick3 forwards taps on the row or the button to the listener given to
 * setItemClickListener. A tap on the button swaps it for a progress bar, and the next bind of that
 * row brings the button back.
 */
package com.obratec.ting.android.liveanchor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obratec.ting.android.framework.adapter.HolderAdapter;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.framework.view.image.RoundImageView;
import com.obratec.ting.android.host.model.anchor.Anchor;
import com.obratec.ting.android.live.host.data.manage.AdminFollowListM;
import com.obratec.ting.android.live.host.data.manage.AdminListM;
import com.obratec.ting.android.liveanchor.R;

import java.util.List;

import app.resources7.LiveDrawableIds;
import app.resource.DrawableIds;
import app.live.ids2.LiveViewIds;
import app.stats2.DensityUtils;

/**
 * 关注列表Adapter
 */
public class FollowerListAdapter extends HolderAdapter<Anchor> {

    /**
     * Null until setItemClickListener is called; while it is null every tap is ignored.
     */
    private ItemClickListener<Anchor> listener;
    /**
     * Holds the admins whose uids get the remove button; when null, every plain anchor shows the
     * add button.
     */
    private AdminListM.AdminList<AdminListM.Admin> adminList;

    public FollowerListAdapter(Context context, List<Anchor> list) {
        super(context, list);
    }

    /**
     * Returns the first non-empty of logo, middle logo and large logo, or an empty string when all
     * three are empty; for example an empty logo and a middle logo "m" give "m". Only a null
     * anchor yields null.
     */
    private String getAvatarUrl(Anchor anchor) {
        if (anchor == null) {
            return null;
        }

        String temp = "";
        if (TextUtils.isEmpty(anchor.getLogo())) {
            if (TextUtils.isEmpty(anchor.getMiddleLogo())) {
                if (TextUtils.isEmpty(anchor.getLargeLogo())) {
                    temp = "";
                } else {
                    temp = anchor.getLargeLogo();
                }
            } else {
                temp = anchor.getMiddleLogo();
            }
        } else {
            temp = anchor.getLogo();
        }

        return temp;
    }

    @Override
    public HolderAdapter.ViewHolder createViewHolder(View view) {
        FollowerHolder holder = new FollowerHolder();
        holder.avatar = (RoundImageView) view.findViewById(LiveViewIds.live_item_avatar);
        holder.nameView = (TextView) view.findViewById(LiveViewIds.live_item_name);
        holder.addButton = (ImageView) view.findViewById(LiveViewIds.live_item_add);
        holder.progressBar = (ProgressBar) view.findViewById(LiveViewIds.live_add_progress);
        holder.root = (ViewGroup) view.findViewById(LiveViewIds.live_item_root);
        return holder;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.liveanchor_item_compose_live_admin;
    }

    @Override
    public void bindView(HolderAdapter.ViewHolder viewHolder, Anchor data, int position) {
        FollowerHolder holder = (FollowerHolder) viewHolder;

        String url = getAvatarUrl(data);
        // The image is loaded on every bind, so a recycled row never keeps the previous anchor's
        // avatar.
        if (url != null) {
            ImageManager.getInstance(context).displayImageWithFlag(holder.avatar, url, DrawableIds.host_common_default_avatar_gray,
                    DensityUtils.dp2px(context, 30.0F), DensityUtils.dp2px(context, 30.0F), false);
        }
        holder.nameView.setText(data.getNickName());
        // The add button and the whole row share this adapter's click path; onItemClick3 tells them
        // apart by view id.
        bindItemTags(holder.addButton, data, position, holder);
        bindItemTags(holder.root, data, position, holder);

        // The list is checked by uid; an AdminAnchor row is then decided again below by its own
        // flag, which overrides the list's answer.
        if (adminList != null && adminList.contains(data.getUid())) {
            holder.addButton.setBackgroundResource(LiveDrawableIds.live_btn_admin_remove);
            holder.isAdmin = true;
        } else {
            holder.addButton.setBackgroundResource(LiveDrawableIds.live_btn_admin_add);
            holder.isAdmin = false;
        }

        if (data instanceof AdminFollowListM.AdminAnchor) {
            if (((AdminFollowListM.AdminAnchor) data).isTargetIsAdmin()) {
                holder.addButton.setBackgroundResource(LiveDrawableIds.live_btn_admin_remove);
                holder.isAdmin = true;
            } else {
                holder.addButton.setBackgroundResource(LiveDrawableIds.live_btn_admin_add);
                holder.isAdmin = false;
            }
        }

        // Clears the loading state that a button tap leaves in onItemClick3, so the row shows its
        // button again once it is rebound.
        holder.addButton.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick3(View view, Anchor data, int position, HolderAdapter.ViewHolder viewHolder) {
        // Taps are dropped while no listener is set or while it reports clicks as disabled, and
        // the row is left unchanged.
        if (listener == null || !listener.isClickEnabled()) {
            return;
        }

        ItemClickListener<Anchor> listener = this.listener;

        FollowerHolder holder = (FollowerHolder) viewHolder;
        // The listener gets the holder, whose isAdmin holds the state last bound for this row; it
        // runs before the button is swapped below.
        listener.onItemAction(view, data, position, holder);

        // Only the add button switches to progress; a tap on the row root leaves the row as it is.
        if (view.getId() == LiveViewIds.live_item_add) {
            holder.addButton.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void setAdminList(AdminListM.AdminList<AdminListM.Admin> adminList) {
        this.adminList = adminList;
    }

    public void setItemClickListener(ItemClickListener<Anchor> listener) {
        this.listener = listener;
    }

    public static class FollowerHolder extends HolderAdapter.ViewHolder {
        public RoundImageView avatar;
        public TextView nameView;
        public ImageView addButton;
        public ProgressBar progressBar;
        public ViewGroup root;
        /**
         * Set by bindView to match the button drawn: true with the remove background, false with
         * the add background.
         */
        public boolean isAdmin;
    }

    /**
     * isClickEnabled is checked on every tap before onItemAction is called.
     */
    public interface ItemClickListener<T> {
        void onItemAction(View view, T data, int position, FollowerHolder holder);

        boolean isClickEnabled();
    }
}
