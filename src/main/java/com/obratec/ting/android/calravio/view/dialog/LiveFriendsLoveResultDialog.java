/*
 * Shows, in a full-height bottom dialog, the result of a mutual-choice round: the pairs of members
 * who chose each other and, optionally, how many members chose the current user. Callers chain
 * setShowLikeCount and setResult; setResult runs buildPairs, which fills pairs, likeCount and
 * noPairs. createContentView inflates the layout once and posts updateViews. updateViews reads
 * those fields to show either the pair list, driven by CoupleAdapter over pairs, or the empty
 * state. Both setters therefore need to run before the posted update executes.
 */
package com.obratec.ting.android.calravio.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import login.UserInfoManager;

import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.res.commonres.LiveRemoteResource;
import com.obratec.ting.android.live.common.view.dialog.AbstractBottomDialog;
import com.obratec.ting.android.calravio.friends.FriendsModeHelper;

import java.util.ArrayList;
import java.util.List;

import app.resources4.LiveViewIds;
import app.resources4.DrawableIds;

import app.chatroom3.ChatMemberInfo;
import app.chatroom3.MemberListData;

public class LiveFriendsLoveResultDialog extends AbstractBottomDialog {

    private RecyclerView coupleList;
    private CoupleAdapter adapter;
    private LayoutInflater inflater;

    private View nobodyView;
    private TextView likeCountView;
    private TextView resultTitleView;
    private List<ChatMemberInfo> pairs;
    private boolean showLikeCount;
    /**
     * Read once, at construction. buildPairs counts a member as liking the current user when that
     * member's lastActive equals this id.
     */
    private long myUid = UserInfoManager.getUid2();
    private int likeCount;
    /**
     * True when the result is empty or no mutual pair was found; it makes updateViews choose
     * showNoPairs over showPairs.
     */
    private boolean noPairs;

    public LiveFriendsLoveResultDialog(@NonNull Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected WindowManager.LayoutParams createLayoutParams(Window window) {
        WindowManager.LayoutParams params = super.createLayoutParams(window);
        // Overrides the base height so the dialog covers the full screen height.
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        return params;
    }

    /**
     * 找到相互选择的嘉宾，配成对
     */
    private List<ChatMemberInfo> buildPairs(MemberListData result) {
        List<ChatMemberInfo> couples = new ArrayList<>();
        LongSparseArray<ChatMemberInfo> memberArray = new LongSparseArray<>();
        // 找到所有选择了嘉宾的观众
        for (ChatMemberInfo one : result.members) {
            // A member's lastActive is taken as the id of the member they chose. A value of 0
            // means no choice, so such members are neither indexed nor counted.
            long myChoose = FriendsModeHelper.longOrZero(one.lastActive);
            if (myChoose == 0) {
                continue;
            }
            // Keyed by mUid so that a chosen id can be looked up directly; a repeated mUid
            // replaces the earlier entry.
            memberArray.put(one.mUid, one);
            // 顺便统计喜欢我声音的嘉宾
            if (myChoose == myUid) {
                likeCount++;
            }
        }
        // 找到互相选择了对方的人
        int length = memberArray.size();
        for (int i = 0; i < length; i++) {
            long uid = memberArray.keyAt(i);
            ChatMemberInfo user = memberArray.valueAt(i);
            if (user == null) {
                continue;
            }
            // user 对应的嘉宾
            ChatMemberInfo loveGuest = memberArray.get(FriendsModeHelper.longOrZero(user.lastActive));
            // The chosen id may belong to someone who made no choice or is not in the list, and
            // then no pair results.
            if (loveGuest == null) {
                continue;
            }
            // A pair is mutual only if the chosen member's own choice points back. For example,
            // with A→B, B→A and C→A, both A and B are added because each sees the other pointing
            // back. C is not added, because A points to B.
            if (FriendsModeHelper.longOrZero(loveGuest.lastActive) == uid) {
                couples.add(user);
            }
        }
        // 去重，cp有可能有相同的，比如A&B B&A
        List<Long> coupleId = new ArrayList<>();
        List<ChatMemberInfo> finalPairs = new ArrayList<>();
        for (ChatMemberInfo couple : couples) {
            long guestId = FriendsModeHelper.longOrZero(couple.mUid);
            long audienceId = FriendsModeHelper.longOrZero(couple.lastActive);
            if (!coupleId.contains(guestId)) {
                coupleId.add(audienceId);
                finalPairs.add(couple);
            }
        }
        return finalPairs;
    }

    public LiveFriendsLoveResultDialog setShowLikeCount(boolean showLikeCount) {
        this.showLikeCount = showLikeCount;
        return this;
    }

    public LiveFriendsLoveResultDialog setResult(MemberListData result) {
        // A null or empty result leaves pairs null, which CoupleAdapter reports as zero items.
        if (result == null || result.members == null || result.members.isEmpty()) {
            noPairs = true;
            return this;
        }
        pairs = buildPairs(result);
        FriendsModeHelper.logFriends("love couple pairs size: " + pairs.size());
        if (pairs.size() == 0) {
            noPairs = true;
        }
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected View createContentView() {
        // contentView is built once and reused by later calls.
        if (contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.calravio_friends_love_result, null);
            coupleList = contentView.findViewById(LiveViewIds.live_love_couple_rv);
            nobodyView = contentView.findViewById(LiveViewIds.live_couple_nobody);
            likeCountView = contentView.findViewById(LiveViewIds.live_like_you_count_tv);
            resultTitleView = contentView.findViewById(LiveViewIds.live_love_result_tv);
            // Posting runs updateViews later from the view's message queue, by which time the
            // fields set through setResult and setShowLikeCount are in place.
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    updateViews();
                    ImageView bg = findViewById(LiveViewIds.live_friends_love_result_bg_iv);
                    // Sets a solid background color on the image view, then requests a remote
                    // image into the same view.
                    bg.setBackgroundColor(Color.parseColor("#3C0B47"));
                    LiveRemoteResource.displayUrl(bg, "https://images.example/live/love_result_bg.webp");
                }
            });

            contentView.findViewById(LiveViewIds.live_close_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        return contentView;
    }


    private String likeCountText() {
        // Formats the count into the message; for example, likeCount 3 gives "有 3 位嘉宾喜欢了你的声音！".
        return String.format("有 %d 位嘉宾喜欢了你的声音！", likeCount);
    }

    private void showPairs() {
        ViewUtils.hideViews(nobodyView);
        ViewUtils.showViews(coupleList);
        resultTitleView.setText("新CP诞生！");
        // The like-count line appears only when showLikeCount was requested and likeCount is
        // nonzero. In that case it is also anchored below the pair list.
        if (showLikeCount) {
            ViewUtils.setViewsVisibleOrGone(likeCount != 0, likeCountView);
            if (likeCount != 0) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) likeCountView.getLayoutParams();
                layoutParams.addRule(RelativeLayout.BELOW, LiveViewIds.live_love_couple_rv);
                likeCountView.setLayoutParams(layoutParams);
                likeCountView.setText(likeCountText());
            }
        } else {
            ViewUtils.hideViews(likeCountView);
        }
        // A new adapter is created on each call, and it reads pairs directly, so pairs must
        // already be set.
        adapter = new CoupleAdapter();
        coupleList.setLayoutManager(new LinearLayoutManager(getContext()));
        coupleList.setAdapter(adapter);
    }

    private void showNoPairs() {
        ViewUtils.showViews(nobodyView);
        ViewUtils.hideViews(coupleList);
        resultTitleView.setText("很遗憾，没有嘉宾配对成功");
        if (showLikeCount) {
            likeCountView.setText("没有人喜欢你的声音哦~");
            ViewUtils.setViewsVisibleOrGone(likeCount != 0, likeCountView);
            // When likeCount is nonzero, the count message replaces the default text.
            if (likeCount != 0) {
                likeCountView.setText(likeCountText());
            }
        } else {
            ViewUtils.hideViews(likeCountView);
        }
    }

    private void updateViews() {
        if (noPairs) {
            showNoPairs();
        } else {
            showPairs();
        }
    }

    private class CoupleAdapter extends RecyclerView.Adapter<CoupleHolder> {

        @Override
        public CoupleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.calravio_item_friends_couple, parent, false);
            return new CoupleHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull CoupleHolder holder, int position) {
            // Positions past the list, or positions holding null, are skipped, and the recycled
            // row keeps whatever it showed before.
            if (isInvalidPosition(position)) {
                return;
            }
            ChatMemberInfo couple = pairs.get(position);
            // The left side shows the member (mUid, mNickname) and the right side the member they
            // chose (lastActive, nickName); both avatars use the gray default image.
            ChatUserAvatarCache.self().displayImage(holder.avatarLeft, couple.mUid, DrawableIds.host_common_default_avatar_gray);
            ChatUserAvatarCache.self().displayImage(holder.avatarRight, couple.lastActive, DrawableIds.host_common_default_avatar_gray);
            holder.nameLeft.setText(FriendsModeHelper.truncateNickname(couple.mNickname));
            holder.nameRight.setText(FriendsModeHelper.truncateNickname(couple.nickName));
        }

        @Override
        public int getItemCount() {
            if (pairs == null) {
                return 0;
            }
            return pairs.size();
        }

        private boolean isInvalidPosition(int position) {
            return pairs == null || position >= pairs.size() || pairs.get(position) == null;
        }
    }

    /**
     * Caches the two avatars and two names, looked up once per inflated row.
     */
    private class CoupleHolder extends RecyclerView.ViewHolder {

        ImageView avatarLeft;
        ImageView avatarRight;
        TextView nameLeft;
        TextView nameRight;

        public CoupleHolder(@NonNull View itemView) {
            super(itemView);
            avatarLeft = itemView.findViewById(LiveViewIds.live_left_avatar);
            avatarRight = itemView.findViewById(LiveViewIds.live_right_avatar);
            nameLeft = itemView.findViewById(LiveViewIds.live_left_name);
            nameRight = itemView.findViewById(LiveViewIds.live_right_name);
        }
    }
}
