/*
 * Renders a grid of seats for a love-choice round, each with avatar and name, and runs the
 * selection animations. Callers pass the seat list through setSeatModels, set loveChooseEnabled,
 * and call updateSelectLover to mark the chosen seat. updateSelectLover also sets fadeOutEnabled,
 * so the heartbeat on other users' seats fades out. The selected seat plays a scale heartbeat.
 * When the beat ends, the selected marker appears and startMoveUpAnimation builds a translation
 * toward the top heart, which goes to AnimatorCallback without being started here. Before any
 * selection, other users' seats keep beating and report debounced taps through SeatClickListener,
 * while the current user's own seat shows no heartbeat and takes no taps.
 */
package com.obratec.ting.android.calravio.adapter.love;

import app.live.ids2.DrawableIds;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import login.UserInfoManager;

import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatUser;
import com.obratec.ting.android.calravio.data.model.friends.SeatStateModel;
import com.obratec.ting.android.calravio.friends.FriendsModeHelper;
import com.obratec.ting.android.calravio.view.LiveHeartbeatImageView;

import app.stats2.ClickDebouncer;

import app.resources4.LiveViewIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Each adapter position maps to the seat model at the same index, and every state change rebinds
 * the whole grid through notifyDataSetChanged.
 */
public class LoveGridRecyclerAdapter extends RecyclerView.Adapter<LoveGridRecyclerAdapter.SeatViewHolder> {
    private List<SeatStateModel> seatModels = new ArrayList<>();

    private final LayoutInflater inflater;

    /**
     * Once true, other users' seats fade their heartbeat out instead of beating; only a caller
     * passing false to setFadeOutEnabled turns it off again.
     */
    private boolean fadeOutEnabled;

    private SeatClickListener clickListener;

    /**
     * A seat with isSelected plays the selection animation only while this is true; otherwise it
     * binds like any other seat. The setter does not trigger a rebind.
     */
    private boolean loveChooseEnabled;

    /**
     * Captured once when the adapter is built, so this adapter does not see a later change of
     * user.
     */
    private final Long currentUserId = UserInfoManager.getUid2();
    /**
     * Receives the move-up animator built at the end of the selection sequence; the callee decides
     * whether and when to start it.
     */
    private AnimatorCallback animatorListener;

    public static class SeatViewHolder extends RecyclerView.ViewHolder {
        private View shadowView;
        private ImageView heartTopIv;
        private ImageView selectedBorder;
        private TextView nameText;
        private ImageView avatarView;
        private ImageView selectedIv;
        private LiveHeartbeatImageView heartbeatView;

        /**
         * Each child view is looked up once per inflated item, so later binds reuse the
         * references.
         */
        public SeatViewHolder(View view) {
            super(view);
            shadowView = view.findViewById(LiveViewIds.live_seat_love_shadow);
            heartTopIv = view.findViewById(LiveViewIds.live_heart_love_top_iv);
            selectedBorder = view.findViewById(LiveViewIds.live_seat_selected_border);
            nameText = view.findViewById(LiveViewIds.live_seat_name_tv);
            avatarView = view.findViewById(LiveViewIds.live_seat_iv);
            selectedIv = view.findViewById(LiveViewIds.live_heart_selected_iv);
            heartbeatView = view.findViewById(LiveViewIds.live_heart_beat_iv);
        }
    }

    public LoveGridRecyclerAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public LoveGridRecyclerAdapter setFadeOutEnabled(boolean fadeOutEnabled) {
        this.fadeOutEnabled = fadeOutEnabled;
        return this;
    }

    /**
     * Stores the caller's list by reference, so updateSelectLover sets isSelected on the caller's
     * own model objects.
     */
    public LoveGridRecyclerAdapter setSeatModels(List<SeatStateModel> seatModels) {
        this.seatModels = seatModels;
        notifyDataSetChanged();
        return this;
    }

    public LoveGridRecyclerAdapter setAnimatorListener(
            AnimatorCallback listener) {
        this.animatorListener = listener;
        return this;
    }

    public LoveGridRecyclerAdapter setClickListener(SeatClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public void setLoveChooseEnabled(boolean loveChooseEnabled) {
        this.loveChooseEnabled = loveChooseEnabled;
    }

    /**
     * It first tries the seat at selectLover.position and accepts it only if both the mic number
     * and the online user uid match. Otherwise it scans every seat for the first matching uid and
     * ignores the mic. For example, if the user moved from index 2 to index 5, index 2 fails the
     * check and the scan selects index 5. If neither step matches, only a log line is written.
     */
    public LoveGridRecyclerAdapter updateSelectLover(SeatStateModel selectLover) {
        if (selectLover == null) {
            return this;
        }

        FriendsModeHelper.logLoveChoose("updateSelectLover, " + selectLover.position +
                ", mic: " + selectLover.mMicNumber + ", " + selectLover.getOnlineUserUid());

        // position must lie within the list, because get throws on an out-of-range index.
        SeatStateModel dataItem = seatModels.get(selectLover.position);

        if (dataItem != null) {

            FriendsModeHelper.logLoveChoose("updateSelectLover, data item: " + dataItem.position +
                    ", mic: " + dataItem.mMicNumber + ", " + dataItem.getOnlineUserUid());

            if ((dataItem.mMicNumber == selectLover.mMicNumber)
                    && (dataItem.getOnlineUserUid() == selectLover.getOnlineUserUid())) {

                dataItem.isSelected = true;

                setFadeOutEnabled(true);
                notifyDataSetChanged();
                return this;
            }
        }

        // Fallback that matches by uid alone, so only the first seat carrying that uid is
        // selected.
        for (SeatStateModel model : seatModels) {
            if (model.getOnlineUserUid() == selectLover.getOnlineUserUid()) {
                model.isSelected = true;
                setFadeOutEnabled(true);
                notifyDataSetChanged();
                return this;
            }
        }

        FriendsModeHelper.logLoveChoose("updateSelectLover failed ! Not found same");
        return this;
    }

    /**
     * Any non-empty payload skips the bind, so a partial change notification leaves the item as it
     * was. Only full binds redraw.
     */
    @Override
    public void onBindViewHolder(SeatViewHolder holder, int position, List<Object> payloads) {
        if (payloads != null && !payloads.isEmpty()) {
            return;
        }

        onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(SeatViewHolder holder, int position) {
        // When the helper reports nothing at this position, the holder keeps whatever state it
        // last had.
        if (FriendsModeHelper.isEmptyAt(seatModels, position)) {
            return;
        }

        // 提前取消上次的动画
        holder.heartbeatView.setListener(null);
        // A recycled holder may still carry a click handler from an earlier seat, so it is cleared
        // before any branch decides whether to set a new one.
        holder.itemView.setOnClickListener(null);

        // The selected marker and the top heart start hidden on each bind; only the heartbeat end
        // callback shows the marker again.
        ViewUtils.setViewsVisibilityAll(View.INVISIBLE,
                holder.selectedIv, holder.heartTopIv);

        SeatStateModel model = seatModels.get(position);

        FriendsModeHelper.logLoveChoose("LoveGridRecyclerAdapter onBindViewHolder ++++++++++++++++++ " +
                position + ", " + model);

        // Empty seats show a placeholder avatar and a label built from the mic number plus a seat
        // suffix.
        if ((model == null) || model.isNobody()) {
            ViewUtils.hideViews(holder.shadowView, holder.heartbeatView,
                    holder.selectedBorder);

            holder.avatarView.setImageResource(
                    DrawableIds.live_img_friends_heart_moment_nobody);
            holder.nameText.setText(model.mMicNumber + "号位");
            return;
        }

        BaseCommonChatUser chatUser = model.mOnlineUser;

        // avatar
        ChatUserAvatarCache.self().displayImage(holder.avatarView,
                FriendsModeHelper.longOrZero(Long.valueOf(chatUser.mUid)),
                DrawableIds.host_common_default_avatar_gray);

        // name
        String nickname = FriendsModeHelper.truncateNickname(chatUser.mNickname);
        holder.nameText.setText(nickname);

        // The heartbeat scales once. When it ends, the listener detaches itself so a recycled
        // holder does not replay the move-up step, swaps the heartbeat for the selected marker,
        // then builds the move-up animator.
        if (loveChooseEnabled && model.isSelected) {
            holder.heartbeatView.setListener(new LiveHeartbeatImageView.HeartbeatListener() {
                @Override
                public void onBeatEnd() {
                    holder.heartbeatView.setListener(null);

                    FriendsModeHelper.logLoveChoose("mHeartbeatImageView onViewHide");

                    ViewUtils.hideViews(holder.heartbeatView);
                    ViewUtils.showViews(holder.selectedIv);

                    startMoveUpAnimation(holder);
                }
            });


            FriendsModeHelper.logLoveChoose(" begin love choose anim........");

            // Hiding the shadow and showing the border mark this seat as chosen, while other seats
            // keep their shadow.
            ViewUtils.hideViews(holder.shadowView);
            ViewUtils.showViews(holder.heartbeatView, holder.selectedBorder);
            holder.heartbeatView.startScaleAnimation(0.8f);
            return;
        }

        ViewUtils.showViews(holder.shadowView);

        // Computed once here and captured by the click handler below.
        final boolean isNotCurrentUser = isNotCurrentUser(model);

        // The current user's own seat never beats and gets no click handler, because this return
        // comes before the handler is set.
        if (!isNotCurrentUser) {
            ViewUtils.hideViews(holder.heartbeatView);
            holder.heartbeatView.stopBeat();
            return;
        }

        // After a lover is chosen, every other user's seat stops beating and fades its heartbeat
        // out, with no click handler set.
        if (fadeOutEnabled) {
            holder.heartbeatView.stopBeat();
            fadeOutView(holder.heartbeatView);
            return;
        }

        ViewUtils.showViews(holder.heartbeatView);
        holder.heartbeatView.startBeat();

        // Only this path is tappable: an occupied seat of another user before any selection is
        // made.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the debouncer returns false, a rapid repeat tap is dropped.
                if (!ClickDebouncer.getInstance().onClick(v)) {
                    return;
                }

                if (isNotCurrentUser && (clickListener != null)) {
                    clickListener.onSeatClick(model);
                }
            }
        });
    }

    @Override
    public SeatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = inflater.inflate(R.layout.calravio_item_chat_room_love_item,
                parent, false);
        return new SeatViewHolder(rootView);
    }

    @Override
    public int getItemCount() {
        // With a null list the grid reports eight items.
        return (seatModels != null) ? seatModels.size() : 8;
    }

    /**
     * Fades from full to 10 percent opacity over 400 ms, then hides the view so it does not stay
     * faintly visible.
     */
    private void fadeOutView(final View view) {
        AlphaAnimation aa = new AlphaAnimation(1.0f, 0.1f);
        aa.setAnimationListener(new FriendsModeHelper.EmptyAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                ViewUtils.hideViews(view);
            }
        });

        aa.setDuration(400L);
        view.setAnimation(aa);
    }

    /**
     * A missing model or a missing user counts as not the current user, so such seats take the
     * tappable path.
     */
    private boolean isNotCurrentUser(SeatStateModel model) {
        return (model == null) || (model.mOnlineUser == null) ||
                (model.mOnlineUser.mUid != currentUserId.longValue());
    }

    /**
     * Reads the on-screen Y of the selected marker and of the top heart, then translates the
     * marker by the difference. For example, a marker at 900 and a top heart at 600 give
     * translationY -300 over one second. A zero for either position is treated as not measured and
     * ends without building an animator.
     */
    private void startMoveUpAnimation(SeatViewHolder holder) {
        FriendsModeHelper.logLoveChoose("startMoveUpAnimation, holder: " + holder);

        if (holder != null) {
            float currentY = FriendsModeHelper.getScreenY(holder.selectedIv);
            float targetY = FriendsModeHelper.getScreenY(holder.heartTopIv);

            FriendsModeHelper.logLoveChoose("love: current y: " + currentY
                    + ", target y: " + targetY);

            if ((currentY == 0) || (targetY == 0)) {
                FriendsModeHelper.logLoveChoose("Error! currentY == 0 || targetY == 0");
                return;
            }

            float yTranslation = targetY - currentY;

            ObjectAnimator translate = ObjectAnimator.ofFloat(
                    holder.selectedIv, "translationY", yTranslation);
            translate.setDuration(1000);

            // With no callback registered, the animator is built and then dropped.
            if (animatorListener != null) {
                animatorListener.onAnimatorReady(translate);
            }
        }
    }

    /**
     * Reports which seat was tapped; it fires only for seats of other users.
     */
    public interface SeatClickListener {
        void onSeatClick(SeatStateModel model);
    }

    /**
     * Receives the prepared animator, which has not been started.
     */
    public interface AnimatorCallback {
        void onAnimatorReady(Animator animator);
    }
}
