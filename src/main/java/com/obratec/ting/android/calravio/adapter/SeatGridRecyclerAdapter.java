/*
 * Binds a fixed grid of eight seats, choosing each seat's layout and decorations from the love
 * mode read from FriendsModeUIManager. setSeatModels stores the seat list and applies the current
 * mode. The first binds of each position cache its view holder per mode. Once all eight are
 * cached, refresh rebinds straight into those holders instead of notifying the RecyclerView. The
 * view type is the mode itself, so a mode change inflates new holders with that mode's layout, and
 * clicks are forwarded to a SeatClickListener with the seat model at that position.
 */
package com.obratec.ting.android.calravio.adapter;

import app.live.ids.LiveDrawableIds;
import app.live.ids2.DrawableIds;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.chatroom3.ChatUserInfo;
import app.util.arraymap.ArrayMap2;
import app.livechat.FriendsModeUIManager;


import app.resources4.LiveViewIds;
import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;

import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache;
import com.obratec.ting.android.live.common.lib.micemotion.SvgGifAnimView;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.view.widget.LiveSoundWaveView;
import com.obratec.ting.android.live.host.view.seat.ObvaRiaView;
import com.obratec.ting.android.calravio.data.model.friends.SeatStateModel;
import com.obratec.ting.android.calravio.friends.FriendsModeHelper;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SeatGridRecyclerAdapter extends RecyclerView.Adapter<SeatGridRecyclerAdapter.SeatUsedViewHolder> {

    /**
     * The model passed is looked up when the tap happens and is null for positions past the end of
     * the seat list.
     */
    public interface SeatClickListener {
        void onSeatClick(SeatStateModel seat);

        void onSeatLongClick(SeatStateModel seat);
    }

    private SeatClickListener listener;

    /**
     * Seats 0, 1, 4 and 5 get the left PK border background; all others get the right one.
     */
    private final List<Integer> leftSeatPositions = Arrays.asList(0, 1, 4, 5);
    /**
     * In PK mode positions 1 and 5 get a 14dp right margin and positions 2 and 6 a 14dp left
     * margin; other positions have both margins reset to zero.
     */
    private final List<Integer> rightMarginPositions = Arrays.asList(1, 5);
    private final List<Integer> leftMarginPositions = Arrays.asList(2, 6);

    private int drawableSize;
    private Drawable charmPositiveDrawable;
    private Drawable charmNegativeDrawable;
    /**
     * Formats charm values scaled to units of ten thousand with at most two decimals, rounding
     * half up.
     */
    private final NumberFormat numberFormat;

    private final Context context;
    private final LayoutInflater inflater;
    private boolean isPkEnabled;
    private int mode;

    /**
     * Holders keyed first by mode and then by position; each mode keeps its own cache because the
     * layout differs per mode.
     */
    SparseArray<SeatHolderCache> seatHolderCaches = new SparseArray<>();

    private List<SeatStateModel> seatModels = new ArrayList<>();

    public SeatGridRecyclerAdapter(Context context, boolean pkEnable) {
        // -1 marks that no mode has been chosen yet, so the first setSeatModels call with any
        // other mode goes through the change branch of setMode.
        mode = -1;
        this.context = context;
        this.isPkEnabled = pkEnable;
        this.inflater = LayoutInflater.from(context);
        this.numberFormat = new DecimalFormat("##0.##");
        this.numberFormat.setRoundingMode(RoundingMode.HALF_UP);
    }

    private boolean isMarryMode() {
        return FriendsModeUIManager.LoveModeConst.isMarry(mode);
    }

    private boolean isLoverMode() {
        return FriendsModeUIManager.LoveModeConst.isNone(mode);
    }

    private boolean isSpecialMode() {
        return FriendsModeUIManager.LoveModeConst.isPia(mode);
    }

    private boolean isPkMode() {
        return FriendsModeUIManager.LoveModeConst.isPk(mode);
    }

    /**
     * An unchanged mode only refreshes the existing seats. A new mode clears the cache stored for
     * it, so its holders are collected again from fresh binds, and then a full rebind is notified.
     * Because getItemViewType returns the mode, new holders with that mode's layout are created.
     */
    private void setMode(int mode) {
        if (mode == this.mode) {
            refresh();
            return;
        }
        this.mode = mode;
        this.seatHolderCaches.put(this.mode, null);
        notifyDataSetChanged();
    }

    private void logDebug(String msg) {
        LiveCommonUtils2.LiveLog.logInfoForClass(SeatGridRecyclerAdapter.class, msg);
    }

    /**
     * Until all eight positions have cached holders in the current mode, a full notify is needed
     * so onBindViewHolder can fill the cache. After that, seats are rebound directly into the
     * cached holders, which onBindViewHolder would skip anyway.
     */
    public void refresh() {
        final SeatHolderCache seatHolderCache = getHolderCache();
        final int cacheCount = seatHolderCache.count();
        if (cacheCount < 8) {
            notifyDataSetChanged();
            return;
        }
        refreshAllHolders();
    }

    private void refreshAllHolders() {
        final SeatHolderCache holderCache = getHolderCache();
        int count = 0;
        // The loop index is the seat position, so model i is bound into the holder cached for
        // position i. Models beyond the eighth find no holder and are ignored.
        for (SeatStateModel seatStateModel : this.seatModels) {
            SeatUsedViewHolder holder = holderCache.getHolder(count);
            if (holder != null) {
                bindSeat(holder, count, seatStateModel);
            }
            count++;
        }
    }

    @NonNull
    @Override
    public SeatUsedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        logDebug("onCreateViewHolder " + this.mode);
        // Stops the grid from clipping each seat view to its bounds.
        parent.setClipChildren(false);
        View rootView = inflater.inflate(getLayoutIdForMode(), parent, false);
        return new SeatUsedViewHolder(rootView, FriendsModeHelper.getContextOrTopActivity(context));
    }

    @Override
    public void onBindViewHolder(SeatUsedViewHolder holder, int position, List<Object> payloads) {
        // Partial updates carrying a payload are ignored; only payload-free binds reach the full
        // bind.
        if (payloads != null && !payloads.isEmpty()) {
            return;
        }
        onBindViewHolder(holder, position);
    }

    // Binding stops once every seat of the current mode has a cached holder; later updates go through refresh()
    @Override
    public void onBindViewHolder(SeatUsedViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        SeatHolderCache holderCache = getHolderCache();
        if (holderCache.count() >= 8) {
            return;
        }
        // PK mode sets margins and borders per position, and marry mode resizes the items. These
        // run only while the mode's cache is still filling, and refresh does not repeat them.
        if (isPkMode()) {
            applyPkBorder(holder, position);
        }
        if (isMarryMode()) {
            resizeItem(holder, position);
        }
        // The holder is cached before binding, and a later bind of the same position replaces the
        // entry, so the count reaches eight only when every position has been bound.
        holderCache.putHolder(position, holder);
        SeatStateModel seatModel = getSeatModelAt(position);

        // The captured position is resolved to a model at click time, so the listener receives an
        // entry from the list most recently passed to setSeatModels.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickDebouncer.getInstance().onClick(v)) {
                    return;
                }
                FriendsModeHelper.logModeClick("onClick: " + position);
                if (SeatGridRecyclerAdapter.this.listener != null) {
                    SeatGridRecyclerAdapter.this.listener.onSeatClick(getSeatModelAt(position));
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                FriendsModeHelper.logModeClick("onLongClick: " + position);

                if (SeatGridRecyclerAdapter.this.listener != null) {
                    SeatGridRecyclerAdapter.this.listener.onSeatLongClick(getSeatModelAt(position));
                }
                // The long press is always consumed, even with no listener set, so releasing it
                // does not also fire the normal click.
                return true;
            }
        });

        bindSeat(holder, position, seatModel);
    }

    @Override
    public int getItemCount() {
        return 8;
    }

    /**
     * Using the mode as the view type keeps RecyclerView from reusing a holder inflated with
     * another mode's layout.
     */
    @Override
    public int getItemViewType(int position) {
        return this.mode;
    }

    @LayoutRes
    private int getLayoutIdForMode() {
        logDebug("getLayoutIdByMode: " + this.mode);
        if (isPkMode()) {
            return R.layout.calravio_item_friends_pk_mode_chair;
        }
        if (isMarryMode()) {
            return R.layout.calravio_item_friends_marry_mode_chair;
        }
        return R.layout.calravio_item_friends_normal_mode_chair;
    }

    public SeatGridRecyclerAdapter setSeatModels(List<SeatStateModel> list) {
        this.seatModels = list;
        // The mode is read again on each call, so setting a new list also picks up a mode change.
        setMode(FriendsModeUIManager.getInstance().getLoveMode());
        return this;
    }

    public SeatGridRecyclerAdapter setListener(SeatClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * A missing model, or one with nobody seated, is drawn as an empty seat; anything else is
     * drawn as an occupied seat.
     */
    private void bindSeat(final SeatUsedViewHolder holder, final int position, SeatStateModel seatModel) {
        logDebug("onBindViewHolder ++++++++++++++++++ " + seatModel);
        if (seatModel == null || seatModel.isNobody()) {
            bindEmptySeat(holder, position, seatModel);
        } else {
            bindUsedSeat(holder, position, seatModel);
        }
    }

    private void bindUsedSeat(SeatUsedViewHolder holder, int position, SeatStateModel seatModel) {
        // Only seat 0 shows the marry guest decoration. When the layout contains that view, the
        // wave's avatar size is set to 60 for seat 0 and 50 for others.
        ViewUtils.setViewsVisibleOrGone(position == 0, holder.marryGuestView);
        if (holder.marryGuestView != null) {
            holder.soundWaveView.getDefaultWaveView().setAvatarSize(position == 0 ? 60 : 50);
        }
        ViewUtils.showViews(holder.giftView, holder.emotionView);

        long uid = 0;
        if (seatModel != null) {
            uid = seatModel.getOnlineUserUid();
        }
        holder.giftView.setSeat(uid);

        if (seatModel == null) {
            ViewUtils.hideViews(holder.pkMvpView);
            holder.emotionView.setCurrentUid(-1L);
            return;
        }

        holder.emotionView.setCurrentUid(seatModel.getOnlineUserUid());

        ChatUserInfo user = seatModel.mOnlineUser;
        // Mute switches between the mute icon and the sound wave view, so exactly one of them is
        // visible.
        ViewUtils.setViewsVisibleOrGone(seatModel.isMute, holder.muteView);
        ViewUtils.setViewsVisibleOrGone(!seatModel.isMute, holder.soundWaveView);
        // In lover or voice room modes, a muted user shows the selecting shadow and text, plus the
        // lover icon and border when the seat is also selected.
        boolean isCounter = isLoverMode() || isVoiceRoomMode();
        ViewUtils.setViewsVisibleOrGone(isCounter && user != null && user.muted && seatModel.isSelected, holder.loverView, holder.borderView);
        ViewUtils.setViewsVisibleOrGone(isCounter && user != null && user.muted, holder.selectingShadow, holder.selectingTextView);

        boolean isPkMode = isPkMode();
        ViewUtils.setViewsVisibleOrGone(isPkMode && seatModel.isPkMVP, holder.pkMvpView);

        // The charm count is shown unless the mode is PK with PK disabled, and never in the
        // special mode. Hiding uses INVISIBLE, so the seat keeps its layout space.
        boolean giftCountVisible = !isPkMode || isPkEnabled;
        if (isSpecialMode()) {
            giftCountVisible = false;
        }
        ViewUtils.setViewsVisibleOrInvisible(giftCountVisible, holder.giftCountView);

        // Without an online user, the name, avatar, charm and speaking state keep whatever they
        // last showed.
        if (user == null) {
            return;
        }

        String nickname = FriendsModeHelper.truncateNickname(user.mNickname);
        holder.nameView.setText(nickname);
        // The avatar is reloaded only when the holder's previous model had a different uid, which
        // avoids reloading on every refresh. setSeatModel at the end records this model for the
        // next comparison, so it must stay after this check.
        if (!SeatUsedViewHolder.matchesUser(holder, seatModel)) {
            ChatUserAvatarCache.self().displayImage(holder.avatarView, user.mUid, DrawableIds.host_common_default_transparent_avatar, false);
        }
        if (giftCountVisible) {
            // For example, 15678 is shown as 1.57w. Zero and positive values get the positive
            // icon; negative values get the negative one.
            long charm = seatModel.getTotalCharmValue();
            String result = formatCharm(charm);
            holder.giftCountView.setText(result);
            setCharmDrawable(holder.giftCountView, charm);
        }
        updateSpeakingState(holder, seatModel);
        holder.setSeatModel(seatModel);
    }

    private void bindEmptySeat(SeatUsedViewHolder holder, int position, SeatStateModel seatModel) {
        ViewUtils.setViewsVisibleOrGone(position == 0, holder.marryGuestView);
        // Every user-specific view is hidden, and the gift and emotion views are given no-user
        // ids, so nothing from a previous occupant remains.
        ViewUtils.hideViews(holder.muteView, holder.giftCountView, holder.soundWaveView, holder.selectingShadow,
                holder.selectingTextView, holder.loverView, holder.borderView, holder.giftView, holder.pkMvpView,
                holder.emotionView);
        holder.giftView.setSeat(0L);
        holder.emotionView.setCurrentUid(-1L);
        // A locked seat shows the lock image; an unlocked seat or a missing model shows the
        // empty-seat image.
        if (seatModel != null && seatModel.isLocked) {
            holder.avatarView.setImageResource(LiveDrawableIds.live_img_seat_lock);
        } else {
            holder.avatarView.setImageResource(LiveDrawableIds.live_img_seat_empty);
        }
        // The label uses the model's mic number, or position + 1 when there is no model (position
        // 2 gives 3), followed by a fixed suffix.
        holder.nameView.setText(FriendsModeHelper.truncateNickname(
                (seatModel != null ? seatModel.mMicNumber : position + 1) + "\u53f7\u4f4d"));
        holder.setSeatModel(seatModel);
    }

    private void applyItemMargin(int position, SeatUsedViewHolder holder) {
        if (holder == null || holder.itemView == null) {
            return;
        }
        // The new FrameLayout.LayoutParams copies the current width and height; only the margins
        // are then changed.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(holder.itemView.getLayoutParams());
        if (this.rightMarginPositions.contains(position)) {
            layoutParams.rightMargin = DensityUtils.dpToPx(context, 14);
            holder.itemView.setLayoutParams(layoutParams);
            return;
        }
        if (this.leftMarginPositions.contains(position)) {
            layoutParams.leftMargin = DensityUtils.dpToPx(context, 14);
            holder.itemView.setLayoutParams(layoutParams);
            return;
        }
        layoutParams.rightMargin = 0;
        layoutParams.leftMargin = 0;
        holder.itemView.setLayoutParams(layoutParams);
    }

    private void applyPkBorder(SeatUsedViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        applyItemMargin(position, holder);
        holder.avatarView.setBackgroundResource(getBorderResource(position));
    }

    /**
     * In marry mode seat 0 is drawn larger: a 90x102dp item, a 70dp top view 14dp from the top,
     * and a square wave as wide as the item. The other seats get 80x92dp, a 60dp top view with no
     * top margin, and a wave matching the top view. The wave view's params must be RelativeLayout
     * params, or the cast fails.
     */
    private void resizeItem(SeatUsedViewHolder holder, int position) {
        ViewGroup.LayoutParams rl = holder.itemView.getLayoutParams();
        ViewGroup.LayoutParams topView = holder.topView.getLayoutParams();
        RelativeLayout.LayoutParams waveView = (RelativeLayout.LayoutParams) holder.soundWaveView.getLayoutParams();
        if (position == 0) {
            rl.width = DensityUtils.dpToPx(context, 90);
            rl.height = DensityUtils.dpToPx(context, 102);
            topView.width = DensityUtils.dpToPx(context, 70);
            topView.height = DensityUtils.dpToPx(context, 70);
            if (topView instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) topView).topMargin = DensityUtils.dpToPx(context, 14);
            }
            waveView.width = rl.width;
            waveView.height = rl.width;
        } else {
            rl.width = DensityUtils.dpToPx(context, 80);
            rl.height = DensityUtils.dpToPx(context, 92);
            topView.width = DensityUtils.dpToPx(context, 60);
            topView.height = DensityUtils.dpToPx(context, 60);
            if (topView instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) topView).topMargin = 0;
            }
            waveView.width = topView.width;
            waveView.height = topView.height;
            waveView.topMargin = 0;
        }
        holder.itemView.setLayoutParams(rl);
        holder.topView.setLayoutParams(topView);
        holder.soundWaveView.setLayoutParams(waveView);
    }

    private void startSoundWave(SeatUsedViewHolder holder) {
        if (holder.soundWaveView != null) {
            holder.soundWaveView.refreshWaves();
        }
    }

    private void stopSoundWave(SeatUsedViewHolder holder) {
        if (holder.soundWaveView != null) {
            holder.soundWaveView.stopWaves();
        }
    }

    private void updateSpeakingState(SeatUsedViewHolder holder, SeatStateModel seatModel) {
        // Muted seats leave the wave untouched, since the wave view is hidden for them.
        if (seatModel.isMute) {
            return;
        }
        if (seatModel.isSpeaking) {
            startSoundWave(holder);
        } else {
            stopSoundWave(holder);
        }
    }

    /**
     * Both icons are loaded once and sized to 15dp. Without a text view or context, a toast
     * reports the failure instead.
     */
    private void setCharmDrawable(TextView textView, long charm) {
        if (textView != null && this.context != null) {
            if (this.charmPositiveDrawable == null) {
                this.charmPositiveDrawable = this.context.getResources().getDrawable(LiveDrawableIds.live_img_friends_charm_positive);
                this.charmPositiveDrawable.setBounds(0, 0, getDrawableSize(), getDrawableSize());
            }
            if (this.charmNegativeDrawable == null) {
                this.charmNegativeDrawable = this.context.getResources().getDrawable(LiveDrawableIds.live_img_friends_charm_negative);
                this.charmNegativeDrawable.setBounds(0, 0, getDrawableSize(), getDrawableSize());
            }
            textView.setCompoundDrawables(charm >= 0 ? this.charmPositiveDrawable : this.charmNegativeDrawable, null, null, null);
            return;
        }
        ToastUtil.showToast("changeCharmDrawable failed!");
    }

    private int getBorderResource(int position) {
        if (isLeftSeat(position)) {
            return DrawableIds.live_bg_friends_pk_border_left;
        }
        return DrawableIds.live_bg_friends_pk_border_right;
    }

    private int getDrawableSize() {
        if (this.drawableSize == 0) {
            this.drawableSize = DensityUtils.dpToPx(this.context, 15);
        }
        return this.drawableSize;
    }

    /**
     * Returns the cache for the current mode, creating and storing an empty one on first use or
     * after setMode has cleared it.
     */
    private SeatHolderCache getHolderCache() {
        SeatHolderCache seatHolderCache = this.seatHolderCaches.get(this.mode);
        if (seatHolderCache == null) {
            seatHolderCache = new SeatHolderCache();
            this.seatHolderCaches.put(this.mode, seatHolderCache);
        }
        return seatHolderCache;
    }

    private boolean isLeftSeat(int position) {
        return leftSeatPositions.contains(position);
    }

    /**
     * Maps seat positions to the holders bound in one mode; a count of eight is what switches
     * refresh to direct rebinding.
     */
    static class SeatHolderCache {
        final ArrayMap2<Integer, SeatUsedViewHolder> holders = new ArrayMap2<>();

        public SeatUsedViewHolder getHolder(int position) {
            return this.holders.get(position);
        }

        public void putHolder(int position, SeatUsedViewHolder holder) {
            this.holders.put(position, holder);
        }

        public int count() {
            return this.holders.size();
        }
    }

    /**
     * Values beyond ±9999 are shown in units of ten thousand with a "w" suffix. For example, 12345
     * gives 1.2345, printed as 1.23w, and -25000 gives -2.5w, while 9999 stays 9999.
     */
    private String formatCharm(long charm) {
        if (charm > 9999 || charm < -9999) {
            return this.numberFormat.format(((charm * 1.0d) / 10000.0d)) + "w";
        }
        return String.valueOf(charm);
    }

    public static class SeatUsedViewHolder extends RecyclerView.ViewHolder {

        View topView;
        TextView nameView;
        ImageView avatarView;
        ObvaRiaView giftView;
        SvgGifAnimView emotionView;
        LiveSoundWaveView soundWaveView;
        ImageView muteView;
        ImageView loverView;
        ImageView borderView;
        TextView giftCountView;

        View selectingShadow;
        View marryGuestView;
        TextView selectingTextView;
        View pkMvpView;
        SeatStateModel seatModel;

        public SeatUsedViewHolder(View rootView, Context context) {
            super(rootView);
            topView = rootView.findViewById(LiveViewIds.live_seat_top);
            nameView = rootView.findViewById(LiveViewIds.live_seat_name_tv);
            avatarView = rootView.findViewById(LiveViewIds.live_seat_iv);
            giftView = rootView.findViewById(LiveViewIds.live_seat_svg_view);
            emotionView = rootView.findViewById(LiveViewIds.live_seat_emotion_view);
            soundWaveView = rootView.findViewById(LiveViewIds.live_seat_sound_wave);
            muteView = rootView.findViewById(LiveViewIds.live_seat_mute_iv);
            loverView = rootView.findViewById(LiveViewIds.live_seat_selected_lover_iv);
            borderView = rootView.findViewById(LiveViewIds.live_seat_selected_border);
            giftCountView = rootView.findViewById(LiveViewIds.live_seat_gift_count);
            selectingShadow = rootView.findViewById(LiveViewIds.live_seat_selecting_shadow);
            marryGuestView = rootView.findViewById(LiveViewIds.live_decorate_for_marry_guest);
            selectingTextView = rootView.findViewById(LiveViewIds.live_seat_selecting_tv);
            pkMvpView = rootView.findViewById(LiveViewIds.live_seat_pk_mvp);
        }

        public void setSeatModel(SeatStateModel seatModel) {
            this.seatModel = seatModel;
        }

        /**
         * True only when both the new and the stored model exist and their online uids are equal.
         */
        private boolean isCurrentUser(SeatStateModel newSeatModel) {
            return newSeatModel != null && !(this.seatModel == null || this.seatModel.getOnlineUserUid() != newSeatModel.getOnlineUserUid());
        }

        static boolean matchesUser(SeatUsedViewHolder self, SeatStateModel current) {
            return self.isCurrentUser(current);
        }
    }

    private boolean isVoiceRoomMode() {
        return FriendsModeUIManager.LoveModeConst.isLove(this.mode);
    }

    /**
     * Returns null when no list is set or the position is past its end, so a list shorter than
     * eight leaves the trailing seats empty.
     */
    private SeatStateModel getSeatModelAt(int position) {
        if (this.seatModels == null) {
            return null;
        }
        if (position >= this.seatModels.size()) {
            return null;
        }
        return this.seatModels.get(position);
    }
}
