/*
 * Renders a fixed short row of contribution seats for one side of a PK. In qualifier mode there
 * are three ranked seats; otherwise there are four, with position 0 as the first-kill seat
 * followed by the top three contributors. getItemViewType decides for each position whether a
 * filled avatar seat (1002) or an empty placeholder (1001) is inflated, and onBindViewHolder fills
 * it by the same index rule, so the two must agree. Invisible users other than the current user
 * get a mystical placeholder instead of their avatar. Every seat, filled or empty, reports its
 * position to OnItemClickListener after a debounce check.
 */
package com.obratec.ting.android.calravio.adapter.pk;

import PK.Draberex.RandomPkType;
import PK.Draberex.UserScoreInfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import login.UserInfoManager;

import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;

import app.stats2.ClickDebouncer;

import app.resources4.LiveViewIds;

import app.live.ids2.DrawableIds;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class PkContributeUserListAdapter extends RecyclerView.Adapter {
    private final Context context;
    private List<UserScoreInfo> userScores;
    private OnItemClickListener clickListener;
    private NumberFormat numberFormat = new DecimalFormat();
    /**
     * 0 selects the left first-kill background and icon. Any other value gets the right
     * background, and only 1 also gets the right icon.
     */
    private final int layoutType;
    /**
     * Compared against RandomPkType.RANDOM_PK_QUALIFIER; together with qualifierMode it switches
     * the whole adapter to the three-seat layout.
     */
    private int pkType = 0;
    private int rankType;
    private boolean qualifierMode;
    /**
     * Shown at position 0 outside qualifier mode. When it is null or its userId is not positive,
     * that seat is created as an empty placeholder.
     */
    private UserScoreInfo mFirstKillUser;

    public PkContributeUserListAdapter(Context context, List<UserScoreInfo> userScores, int layoutType) {
        this.context = context;
        this.userScores = userScores;
        this.layoutType = layoutType;
    }

    /**
     * Replaces the list and the first-kill user together, then rebinds every seat.
     */
    public void updateData(List<UserScoreInfo> userScores,UserScoreInfo firstKillUser) {
        this.userScores = userScores;
        this.mFirstKillUser = firstKillUser;
        notifyDataSetChanged();
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        boolean isLeftLayout = layoutType == 0;
        boolean isRightLayout = layoutType == 1;

        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            // Position 0 shows the first-kill placeholder icon only outside qualifier mode; every
            // other empty seat uses the plain chair icon.
            if (position == 0) {
                if (isRandomPkQualifier()) {
                    emptyViewHolder.emptyIcon.setImageResource(DrawableIds.live_ic_pk_chairs_default);
                } else {
                    emptyViewHolder.emptyIcon.setImageResource(DrawableIds.live_ic_pk_first_kill_chairs_default);
                }
            } else {
                emptyViewHolder.emptyIcon.setImageResource(DrawableIds.live_ic_pk_chairs_default);
            }

            // Empty seats are clickable too and report their position just as filled seats do.
            emptyViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null && ClickDebouncer.getInstance().onClick(v)) {
                        clickListener.onClick(position);
                    }
                }
            });
        } else if (holder instanceof ChairViewHolder) {

            ChairViewHolder chairViewHolder = (ChairViewHolder) holder;

            if (isRandomPkQualifier()) {
                bindChairItem(chairViewHolder, position);
            } else {
                // Outside qualifier mode the indexes are shifted by one. Position 0 is the first
                // kill, and position n shows userScores entry n-1, so positions 1 to 3 hold the
                // top three.
                if (position == 0) {
                    //一血
                    ViewUtils.showViews(chairViewHolder.firstKillView);
                    chairViewHolder.rankLayout.setBackgroundResource(isLeftLayout ? DrawableIds.live_ic_pk_first_kill_chairs_bg_left
                            : DrawableIds.live_ic_pk_first_kill_chairs_bg_right);
                    // Invisible users show the mystical placeholder to everyone except themselves.
                    if(mFirstKillUser.invisible && mFirstKillUser.userId.longValue() != UserInfoManager.getUid2()){
                        chairViewHolder.avatarView.setImageResource(DrawableIds.live_img_nobility_mystical);
                    } else {
                        ChatUserAvatarCache.self().displayImage(
                                chairViewHolder.avatarView,
                                mFirstKillUser.userId.longValue(),
                                DrawableIds.host_common_default_transparent_avatar);
                    }
                    if (isLeftLayout) {
                        chairViewHolder.firstKillView.setImageResource(DrawableIds.live_ic_pk_first_kill_chairs_left);
                    } else if (isRightLayout) {
                        chairViewHolder.firstKillView.setImageResource(DrawableIds.live_ic_pk_first_kill_chairs_right);
                    }
                } else if (position <= userScores.size()) {
                    UserScoreInfo userScoreInfo = userScores.get(position - 1);
                    if (userScoreInfo != null) {
                        if(userScoreInfo.invisible && userScoreInfo.userId.longValue() != UserInfoManager.getUid2()){
                            chairViewHolder.avatarView.setImageResource(DrawableIds.live_img_nobility_mystical);
                        }else{
                            ChatUserAvatarCache.self().displayImage(
                                    chairViewHolder.avatarView,
                                    userScoreInfo.userId.longValue(),
                                    DrawableIds.host_common_default_transparent_avatar);
                        }

                        ViewUtils.hideViews(chairViewHolder.firstKillView);
                        // Rank backgrounds are set only for positions 1 to 3, and getItemCount
                        // gives at most four seats.
                        if (position == 1) {
                            chairViewHolder.rankLayout.setBackgroundResource(DrawableIds.live_contribute_rank_top1);
                        } else if (position == 2) {
                            chairViewHolder.rankLayout.setBackgroundResource(DrawableIds.live_contribute_rank_top2);
                        } else if (position == 3) {
                            chairViewHolder.rankLayout.setBackgroundResource(DrawableIds.live_contribute_rank_top3);
                        }
                    }
                }
            }


            chairViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null && ClickDebouncer.getInstance().onClick(v)) {
                        clickListener.onClick(position);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1002) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.calravio_item_pk_contribute_user_info, parent, false);
            return new ChairViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.calravio_item_pk_contribute_empty, parent, false);
        return new EmptyViewHolder(view);
    }

    public void setPkType(int pkType) {
        this.pkType = pkType;
        notifyDataSetChanged();
    }

    /**
     * Unlike setPkType, this setter does not rebind, so the new layout appears on the next
     * refresh.
     */
    public void setQualifierMode(boolean pkMode) {
        this.qualifierMode = pkMode;
    }

    /**
     * Whether the list uses the qualifier layout without a first-kill seat.
     */
    private boolean isRandomPkQualifier() {

        // Either the qualifier pk type or the flag set through setQualifierMode selects the
        // qualifier layout.
        if (this.pkType == RandomPkType.RANDOM_PK_QUALIFIER.getValue()) {
            return true;
        }
        if (this.qualifierMode) {
            return true;
        }
        return false;
    }

    /**
     * 选坐位置
     */
    private void bindChairItem(ChairViewHolder holder, int position) {
        // Indexes are not shifted here, so position 0 is the first entry. getItemViewType creates
        // this holder only when a non-null entry exists at that index.
        UserScoreInfo userScoreInfo = userScores.get(position);
        if (userScoreInfo == null) {
            return;
        }

        if (userScoreInfo.invisible && userScoreInfo.userId.longValue() != UserInfoManager.getUid2()) {
            holder.avatarView.setImageResource(DrawableIds.live_img_nobility_mystical);
        } else {
            ChatUserAvatarCache.self().displayImage(
                    holder.avatarView,
                    userScoreInfo.userId.longValue(),
                    DrawableIds.host_common_default_transparent_avatar);
        }

        ViewUtils.hideViews(holder.firstKillView);
        // Positions 0 to 2 map to the top1 to top3 artwork.
        if (position == 0) {
            holder.rankLayout.setBackgroundResource(DrawableIds.live_contribute_rank_top1);
        } else if (position == 1) {
            holder.rankLayout.setBackgroundResource(DrawableIds.live_contribute_rank_top2);
        } else if (position == 2) {
            holder.rankLayout.setBackgroundResource(DrawableIds.live_contribute_rank_top3);
        }

    }

    @Override
    public int getItemCount() {
        // The count does not depend on the data: three in qualifier mode, four otherwise. Seats
        // without a user become empty placeholders.
        return isRandomPkQualifier() ? 3 : 4;
    }

    @Override
    public int getItemViewType(int position) {

        // In qualifier mode a seat is filled when userScores has a non-null entry at the same
        // index.
        if (isRandomPkQualifier()) {
            if (CommonUtils.isCollectionEmpty(userScores)
                    ||position >= userScores.size()
                    ||userScores.get(position) == null) {
                return 1001;
            } else {
                return 1002;
            }
        }

        // For example, with two users, positions 1 and 2 are filled and position 3 is empty.
        // Position 0 is filled only if a first-kill user with a positive id exists.
        boolean dataShow = position >= 1 && !CommonUtils.isCollectionEmpty(userScores) && position <= userScores.size() && userScores.get(position - 1) != null;
        boolean firstShow = (position == 0 && mFirstKillUser != null && mFirstKillUser.userId > 0);
        if (dataShow || firstShow) {
            //头像的ViewType
            return 1002;
        } else {
            return 1001;
        }

    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    /**
     * Placeholder seat whose icon depends on its position and on the mode.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        ImageView emptyIcon;

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
            emptyIcon = itemView.findViewById(LiveViewIds.live_iv_empty);
        }
    }

    /**
     * Filled seat holding the avatar, the first-kill badge, and the container whose background
     * shows the rank.
     */
    public static class ChairViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView, firstKillView;
        View rankLayout;

        public ChairViewHolder(@NonNull View itemView) {
            super(itemView);
            rankLayout =  itemView.findViewById(LiveViewIds.live_rl_pk_contribute);
            avatarView = itemView.findViewById(LiveViewIds.live_iv_pk_contribute_avatar);
            firstKillView = itemView.findViewById(LiveViewIds.live_iv_contribute_first_kill);
        }
    }

}
