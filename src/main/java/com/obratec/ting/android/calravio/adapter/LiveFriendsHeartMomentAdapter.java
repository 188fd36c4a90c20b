/*
 * Lists chat members for a heart-moment round, each row showing the member's avatar, name and mic
 * number. Members whose speaking flag is set get a result row, which adds the member given by
 * their lastActive id on the right and an arrow between the two. The rest get a status row.
 * setData first runs filterPairs, which fills pairMap with every choice and keeps one row per
 * mutual pair. updateArrow later reads that map, so setData has to run before any result row is
 * bound.
 */
package com.obratec.ting.android.calravio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache;
import com.obratec.ting.android.calravio.friends.FriendsModeHelper;

import app.chatroom3.ChatMemberInfo;
import app.resources4.LiveViewIds;
import app.ui.util.ImageHelper;
import app.live.res.DrawableIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveFriendsHeartMomentAdapter extends RecyclerView.Adapter<LiveFriendsHeartMomentAdapter.LoveHolder> {
    private List<ChatMemberInfo> items;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Maps each speaking member's uid to the uid they point at; rebuilt on every setData and read
     * by updateArrow.
     */
    private Map<Long, Long> pairMap;

    /**
     * Keeps the application context instead of the one passed in, and inflates rows from it.
     */
    public LiveFriendsHeartMomentAdapter(Context context) {
        if (context == null) {
            return;
        }
        this.context = context.getApplicationContext();
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * True for a null list, an index past the end or a null entry; such positions get the status
     * layout and are skipped at bind.
     */
    private boolean isInvalid(int pos) {
        return items == null || pos >= items.size() || items.get(pos) == null;
    }

    @Override
    public int getItemViewType(int position) {
        if (isInvalid(position)) {
            return GAP;
        }
        ChatMemberInfo ci = items.get(position);
        return ci.speaking ? PAIRED : GAP;
    }

    /**
     * PAIRED rows show the chosen partner; GAP rows show a status line.
     */
    private static final int PAIRED = 2;
    private static final int GAP = 1;

    @Override
    public LoveHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LoveHolder holder;
        // Any type other than GAP, that is PAIRED, gets the result layout.
        if (viewType == GAP) {
            View view = inflater.inflate(R.layout.calravio_item_heart_moment_selecting, parent, false);
            holder = new LoveSelectingHolder(view);
        } else {
            View view = inflater.inflate(R.layout.calravio_item_heart_moment_select_finish, parent, false);
            holder = new LoveSelectResultHolder(view);
        }
        return holder;
    }

    private long unwrapId(Long id) {
        return FriendsModeHelper.longOrZero(id);
    }

    // records every choice and drops the reverse entry of a mutual choice, so each pair is listed once
    private List<ChatMemberInfo> filterPairs(List<ChatMemberInfo> list) {
        if (list == null) {
            return list;
        }
        // Works on a copy so removals from ret never shift the indices used to walk list. Example:
        // A (1 chose 2), B (2 chose 1) and C (3 chose 1) give pairMap {1:2, 2:1, 3:1}; at A the
        // inner scan finds that B mirrors it and removes B, leaving [A, C].
        List<ChatMemberInfo> ret = new ArrayList<>(list);
        pairMap = new HashMap<>();
        for (int i = 0; i < list.size(); ++i) {
            ChatMemberInfo ci = list.get(i);
            if (FriendsModeHelper.booleanOrFalse(ci.speaking)) {
                long uid = unwrapId(ci.mUid);
                long otherId = unwrapId(ci.lastActive);
                pairMap.put(uid, otherId);
                //有配对
                for (int j = i + 1; j < list.size(); ++j) {
                    ChatMemberInfo cj = list.get(j);
                    if (FriendsModeHelper.booleanOrFalse(cj.speaking)) {
                        long ujd = unwrapId(cj.mUid);
                        long otherJd = unwrapId(cj.lastActive);
                        // Only the later entry of a mirrored pair is removed; the outer loop still
                        // visits it, so its own choice stays in pairMap.
                        if (ujd == otherId && otherJd == uid) {
                            ret.remove(cj);
                        }
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Picks the two-way arrow only when pairMap confirms both directions. With the map above, A (1
     * and 2 chose each other) gets the two-way arrow, while C (3 chose 1, but 1 chose 2) gets the
     * one-way right arrow.
     */
    private void updateArrow(LoveSelectResultHolder holder, ChatMemberInfo info, int position) {
        long uid = unwrapId(info.mUid);
        long otherId = unwrapId(info.lastActive);
        if (unwrapId(pairMap.get((Long) uid)) == otherId &&
                unwrapId(pairMap.get((Long) otherId)) == uid) {
            holder.getArrow().setImageResource(DrawableIds.live_ic_arrows_friends_both);
        } else {
            holder.getArrow().setImageResource(DrawableIds.live_ic_arrows_friends_right);
        }
    }

    /**
     * Fills the right side from the same record: nickName, micIndex and the avatar for the
     * lastActive id. bindCommon fills the left side from mNickname, rank and mUid.
     */
    private void bindResult(LoveSelectResultHolder holder, ChatMemberInfo info, int pos) {
        holder.getRightName().setText(FriendsModeHelper.truncateNickname(info.nickName));
        holder.getRightMic().setText(formatNumber(info.micIndex));
        ChatUserAvatarCache.self().displayImage(holder.getRightAvatar(),
                info.lastActive,
                ImageHelper.getAvatarResId(info.lastActive));
        if (holder.getRightAvatar() != null)
            holder.getRightAvatar().setContentDescription(info.nickName + "的头像");
        updateArrow(holder, info, pos);
    }

    private void bindSelecting(LoveSelectingHolder holder, ChatMemberInfo info) {
        // When vip is set the status reads "选择中..." (still choosing); otherwise it reads "已放弃"
        // (gave up).
        holder.getStatus().setText(info.vip ? "选择中..." : "已放弃");
    }

    /**
     * Example: micIndex 3 gives "3号麦" (mic number 3); the value goes through
     * FriendsModeHelper.intOrZero first.
     */
    private String formatNumber(Integer micIndex) {
        StringBuilder builder = new StringBuilder();
        builder.append(FriendsModeHelper.intOrZero(micIndex)).append("号麦");
        return builder.toString();
    }

    private void bindCommon(LoveHolder holder, ChatMemberInfo info) {
        holder.name.setText(FriendsModeHelper.truncateNickname(info.mNickname));
        holder.mic.setText(formatNumber(info.rank));
        ChatUserAvatarCache.self().displayImage(holder.avatar, info.mUid,
                ImageHelper.getAvatarResId(info.mUid));
        // The content description is the nickname followed by "的头像" ("'s avatar"), for screen
        // readers.
        if (holder.avatar != null)
            holder.avatar.setContentDescription(info.mNickname + "的头像");
    }

    @Override
    public void onBindViewHolder(LoveHolder holder, int position) {
        if (isInvalid(position)) {
            return;
        }
        ChatMemberInfo vo = items.get(position);
        bindCommon(holder, vo);
        // The type is recomputed from the item, so the casts below depend on onCreateViewHolder
        // having picked the layout from the same type.
        int type = getItemViewType(position);
        StringBuilder builder = new StringBuilder();
        builder.append("LiveFriendsHeartMomentAdapter, position: ").append(position);
        builder.append("; type: ").append(type);
        builder.append(", data: ").append(vo);
        FriendsModeHelper.logFriends(builder.toString());
        if (type == PAIRED) {
            bindResult((LoveSelectResultHolder) holder, vo, position);
        } else {
            bindSelecting((LoveSelectingHolder) holder, vo);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Filters before storing, so item positions refer to the reduced list; returns this for
     * chaining.
     */
    public LiveFriendsHeartMomentAdapter setData(List<ChatMemberInfo> data) {
        this.items = filterPairs(data);
        notifyDataSetChanged();
        return this;
    }

    static public class LoveHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView name;
        TextView mic;

        public LoveHolder(View view) {
            super(view);
            avatar = view.findViewById(LiveViewIds.live_avatar);
            name = view.findViewById(LiveViewIds.live_name);
            mic = view.findViewById(LiveViewIds.live_mic);
        }
    }

    static public class LoveSelectResultHolder extends LoveHolder {

        private final ImageView arrow;
        private final ImageView rightAvatar;
        private final TextView rightName;
        private final TextView rightMic;

        public LoveSelectResultHolder(View view) {
            super(view);
            arrow = view.findViewById(LiveViewIds.live_love_center_status_arrow_iv);
            rightAvatar = view.findViewById(LiveViewIds.live_right_avatar);
            rightName = view.findViewById(LiveViewIds.live_right_name);
            rightMic = view.findViewById(LiveViewIds.live_right_mic);
        }


        private TextView getRightMic() {
            return rightMic;
        }

        private ImageView getArrow() {
            return arrow;
        }

        private ImageView getRightAvatar() {
            return rightAvatar;
        }

        private TextView getRightName() {
            return rightName;
        }
    }

    static public class LoveSelectingHolder extends LoveHolder {

        private final TextView status;

        public LoveSelectingHolder(View view) {
            super(view);
            status = view.findViewById(LiveViewIds.live_love_status);
        }

        private TextView getStatus() {
            return status;
        }
    }
}
