/*
 * Shows searched anchors as rows in a RecyclerView, each with a nickname, level badge, gender tag,
 * avatar, a live indicator with an animated GIF, and either a status label or an invite button.
 * Rows are built from the AnchorInvitedInfo list in onBindViewHolder. A tap on the invite button
 * goes through onInviteClick to the InviteListener set by setOnItemClickListener. setData swaps
 * the whole list and redraws every row.
 */
package com.obratec.ting.android.liveanchor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.rastermill.FrameSequenceDrawable;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.image.gif.GifLoader;
import app.live.ids2.LiveViewIds;
import app.live.res.DrawableIds;
import app.live.res.MiscResIds;
import app.stats2.DensityUtils;
import app.support2.BadgeResMapper;
import app.ui.util.ImageHelper;
import app.ui.util.ViewUtils;

import login.UserInfoManager;

import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache;
import com.obratec.ting.android.liveanchor.R;
import com.obratec.ting.android.calravio.data.model.mic.AnchorInvitedInfo;

import java.util.List;

/**
 * 主播管理-连线 搜索
 */
public class QuataTixSearchAdapter extends RecyclerView.Adapter<QuataTixSearchAdapter.AnchorHolder> {
    /**
     * Used both to inflate rows and to load resources and drawables for them.
     */
    private Context context;
    /**
     * Held by reference, not copied; getItemCount calls size() on it, so it must not be null.
     */
    private List<AnchorInvitedInfo> data;
    /**
     * Optional; until one is set, invite clicks do nothing.
     */
    private InviteListener listener;

    /**
     * Once a FrameSequenceDrawable has been set on the view, a recycled row reuses it. Any other
     * drawable triggers a fresh load from the resource, applied in the loader callback rather than
     * right away.
     */
    private void playGif(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof FrameSequenceDrawable) {
            FrameSequenceDrawable gifDrawable = (FrameSequenceDrawable) drawable;
            if (gifDrawable.isRunning()) {
                gifDrawable.start();
            }
        } else {
            GifLoader.loadGifFromResource(context.getResources(), MiscResIds.live_gif_home_in_living, gif -> {
                applyGifDrawable(imageView, gif);
            });
        }
    }

    /**
     * A null GIF is ignored, so the view keeps whatever drawable it had. The bounds are a square
     * of 6 dp on each side, converted to pixels for this context.
     */
    private void applyGifDrawable(ImageView view, FrameSequenceDrawable gif) {
        if (gif != null) {
            gif.setHandleSetVisible(false);
            gif.setLoopBehavior(2);
            gif.setBounds(0, 0, DensityUtils.dp2px(context, 6.0F), DensityUtils.dp2px(context, 6.0F));
            view.setImageDrawable(gif);
        }
    }

    public QuataTixSearchAdapter(Context context, List<AnchorInvitedInfo> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    @NonNull
    public AnchorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so layout params resolve.
        View view = LayoutInflater.from(context).inflate(R.layout.liveanchor_layout_item_host_manage_mic_anchor_list, parent, false);
        return new AnchorHolder(view);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AnchorHolder holder, int position) {
        AnchorInvitedInfo anchor = data.get(position);
        // A null entry skips binding, so a recycled holder keeps whatever the previous bind left
        // in its views.
        if (anchor == null) {
            return;
        }

        holder.nickname.setText(anchor.getNickName());

        // Every branch sets visibility in both directions because holders are reused. A grade of 0
        // or below hides the badge, and so does a grade the mapper returns no icon for (id 0 or
        // below).
        if (anchor.getGrade() > 0) {
            int resId = BadgeResMapper.getGradeLevelIcon(anchor.getGrade());
            if (resId > 0) {
                holder.levelIcon.setVisibility(View.VISIBLE);
                holder.levelIcon.setImageResource(resId);
            } else {
                holder.levelIcon.setVisibility(View.GONE);
            }
        } else {
            holder.levelIcon.setVisibility(View.GONE);
        }

        // Gender 1 picks the male tag and 2 the female tag; any other value hides the tag.
        if (anchor.getGender() == 1 || anchor.getGender() == 2) {
            holder.genderIcon.setVisibility(View.VISIBLE);
            holder.genderIcon.setImageResource(anchor.getGender() == 1 ? DrawableIds.live_ic_tag_male : DrawableIds.live_ic_tag_female);
        } else {
            holder.genderIcon.setVisibility(View.GONE);
        }

        // Statuses 0, 3 and 1/2 show a read-only label ("not live", "linking not enabled", "in a
        // link") in place of the invite button. Any other status offers the invite unless the row
        // is the signed-in user.
        switch (anchor.getStatus()) {
            case 0:
                holder.noAcceptButton.setVisibility(View.VISIBLE);
                holder.noAcceptButton.setText("未开播");
                holder.acceptButton.setVisibility(View.GONE);
                break;
            case 3:
                holder.noAcceptButton.setVisibility(View.VISIBLE);
                holder.noAcceptButton.setText("未开启连线");
                holder.acceptButton.setVisibility(View.GONE);
                break;
            case 1:
            case 2:
                holder.noAcceptButton.setVisibility(View.VISIBLE);
                holder.noAcceptButton.setText("连线中");
                holder.acceptButton.setVisibility(View.GONE);
                break;
            default:
                if (anchor.getUserId() == UserInfoManager.getUid2()) {
                    ViewUtils.setVisibilityAll(
                            View.GONE,
                            holder.noAcceptButton,
                            holder.acceptButton
                    );
                } else {
                    holder.noAcceptButton.setVisibility(View.GONE);
                    holder.acceptButton.setVisibility(View.VISIBLE);
                }
                break;
        }

        // The fallback image passed to the avatar cache is derived from the same user id.
        ChatUserAvatarCache.self().displayImage(holder.avatar, anchor.getUserId(), ImageHelper.getAvatarResId(anchor.getUserId()));

        // A live anchor gets the red circular stroke behind the avatar and the living tag with its
        // GIF. Otherwise both are cleared, so a recycled row does not keep them.
        if (anchor.getLiveStatus()) {
            holder.avatarStroke.setBackground(ContextCompat.getDrawable(context, app.resource.DrawableIds.live_iv_circle_ff4646_stroke));
            holder.liveTagLayout.setVisibility(View.VISIBLE);
            playGif(holder.gifView);
        } else {
            holder.avatarStroke.setBackground(null);
            holder.liveTagLayout.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind and captures this bind's position and anchor.
        holder.acceptButton.setOnClickListener(view -> onInviteClick(position, anchor, view));
    }

    private void onInviteClick(int position, AnchorInvitedInfo anchor, View view) {
        if (listener != null) {
            listener.onInvite(position, anchor.getUserId(), anchor.getNickName());
        }
    }

    /**
     * Looks up its views once per inflated row, so binding does no findViewById calls.
     */
    public static class AnchorHolder extends RecyclerView.ViewHolder {
        private final ImageView levelIcon;
        private final ImageView genderIcon;
        public TextView nickname;
        public ImageView avatar;
        private ImageView avatarStroke;
        public TextView acceptButton;
        private final TextView noAcceptButton;
        private final ImageView gifView;
        private final LinearLayoutCompat liveTagLayout;

        public AnchorHolder(@NonNull View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(LiveViewIds.live_iv_avatar);
            avatarStroke = (ImageView) itemView.findViewById(LiveViewIds.live_iv_avatar_stroke);
            nickname = (TextView) itemView.findViewById(LiveViewIds.live_tv_nickname);
            levelIcon = (ImageView) itemView.findViewById(LiveViewIds.live_iv_level);
            acceptButton = (TextView) itemView.findViewById(LiveViewIds.live_btn_accept_mic_request);
            noAcceptButton = (TextView) itemView.findViewById(LiveViewIds.live_btn_no_accept_mic);
            genderIcon = (ImageView) itemView.findViewById(LiveViewIds.live_iv_gender);
            gifView = (ImageView) itemView.findViewById(LiveViewIds.live_gif_iv);
            liveTagLayout = (LinearLayoutCompat) itemView.findViewById(LiveViewIds.live_living_tag_ll);
        }
    }

    public void setOnItemClickListener(InviteListener listener) {
        this.listener = listener;
    }

    public interface InviteListener {
        void onInvite(int position, long anchorId, String nickName);
    }

    /**
     * Replaces the list reference and redraws every row; the new list must also be non-null.
     */
    public void setData(List<AnchorInvitedInfo> list) {
        this.data = list;
        notifyDataSetChanged();
    }
}
