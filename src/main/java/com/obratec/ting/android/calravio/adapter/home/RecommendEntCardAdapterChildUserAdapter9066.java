/*
 * Fills the strip of online-user avatars inside each card, loading one URL per row into a round
 * image with a gray default avatar. setAvatarUrls keeps the caller's list reference and does not
 * notify, so the caller must refresh the adapter after a later change.
 */
package com.obratec.ting.android.calravio.adapter.home;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obratec.live.R;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.framework.view.image.RoundImageView;

import java.util.List;

public class RecommendEntCardAdapterChildUserAdapter9066 extends RecyclerView.Adapter {

    public static class UserViewHolder extends RecyclerView.ViewHolder {
        RoundImageView avatarView;

        public UserViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.live_home_ent_card_user_avatar);
        }
    }

    /**
     * This stays null until setAvatarUrls runs. Until then getItemCount reports zero, so binding
     * never reads it.
     */
    protected List<String> avatarUrls;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindUserViewHolder((UserViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createUserViewHolder(parent, viewType);
    }

    public void setAvatarUrls(List<String> avatarUrls) {
        this.avatarUrls = avatarUrls;
    }

    public UserViewHolder createUserViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so it takes default layout params from the layout
        // manager when added rather than params from its XML root.
        View item = View.inflate(parent.getContext(), R.layout.liveaudie_home_ent_card_user_list_item, null);
        return new UserViewHolder(item);
    }

    public void bindUserViewHolder(UserViewHolder holder, int position) {
        String avatarUrl = avatarUrls.get(position);
        ImageManager.getInstance(holder.avatarView.getContext()).displayImageDefault(holder.avatarView, avatarUrl, R.drawable.host_common_default_avatar_gray);
    }

    @Override
    public int getItemCount() {
        return this.avatarUrls != null ? this.avatarUrls.size() : 0;
    }
}
