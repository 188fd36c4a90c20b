/*
 * A gift panel dialog for sending a gift to a friend, with a header that shows the friend's avatar
 * and name, a follow button and an info link. The friend comes from setFriendInfo. bindTopView
 * fills the header from it when views are created and again on every show, so friend info set
 * after building still appears. Binding first hides the follow button, then queries the follow
 * status and shows the button either as already followed or as a follow action. Tapping follow
 * calls the follow manager, and the button switches to followed on success. Selecting a gift
 * pushes the header into the panel's top view, and the dialog dismisses after every send.
 */
package com.obratec.ting.android.calravio.giftModule.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import live.source.PlayInfoSource;

import app.liveurl.LiveRequestApi;

import com.obratec.ting.android.host.manager.account.AnchorFollowManage;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache;
import com.obratec.ting.android.live.common.lib.entity.DrabeVanFollowStatusModel;
import com.obratec.ting.android.live.common.lib.gift.panel.BaseGiftPanelDialog;
import com.obratec.ting.android.live.common.lib.gift.panel.model.BaseItem;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine;
import com.obratec.ting.android.live.common.lib.gift.panel.model.LiveGiftTopViewModel;
import com.obratec.ting.android.live.common.lib.gift.panel.view.LiveGiftTopView;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.calravio.giftModule.loader.FriendsGiftLoader;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;
import app.toast.ToastManager2;
import app.resources4.DrawableIds;
import app.resources4.LiveViewIds;
import app.resources2.DimenRes2;

import login.UserInfoManager;

import display.DensityUtil;

import java.util.List;

import callback.ResultCallback;

public class FriendsGiftDialog extends BaseGiftPanelDialog<FriendsGiftLoader> {


    private View topView2;
    private ImageView avatarView;
    private TextView nameView;
    private TextView followView;
    private TextView infoView;

    /**
     * Set by the builder or by setFriendId. The header reads its ids from friendItem, not from
     * this field.
     */
    protected long friendId;
    private PlayInfoSource friendItem;

    /**
     * Backgrounds for the two follow-button states. getFollowButtonBackground builds each one on
     * first use and reuses it afterwards.
     */
    private Drawable followedDrawable;
    private Drawable unfollowDrawable;

    public long getFriendId() {
        return friendId;
    }

    public void setFriendId(long friendId) {
        this.friendId = friendId;
    }

    public FriendsGiftDialog setFriendInfo(PlayInfoSource friendItem) {
        this.friendItem = friendItem;
        return this;
    }

    @Keep
    private FriendsGiftDialog(Activity activity) {
        super(activity, transparentDialogTheme);
        panelType = 5;
    }

    @Override
    protected boolean shouldDismissAfterSend(GiftInfoCombine.GiftInfo info) {
        // Returns true for every gift, so the base class is told to dismiss the panel after
        // sending, whichever gift was sent.
        return true;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Inflated without a parent, so its layout params are set by hand below. The view is
        // attached to the panel later, through onItemSelected.
        topView2 = LayoutInflater.from(context).inflate(R.layout.calravio_include_friends_gift_dialog_top, null);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(context, 55.0F));
        // The 55dp height passed to the constructor is replaced here by the dimension resource.
        // The added rule pins the header to the parent's bottom.
        layoutParams.height = context.getResources().getDimensionPixelOffset(DimenRes2.live_gift_friend_top_view_height);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        topView2.setLayoutParams(layoutParams);

        avatarView = topView2.findViewById(LiveViewIds.live_gift_friends_avatar_iv);
        nameView = topView2.findViewById(LiveViewIds.live_gift_friends_name_tv);
        followView = topView2.findViewById(LiveViewIds.live_gift_friends_follow_tv);
        infoView = topView2.findViewById(LiveViewIds.live_gift_friends_info_tv);
        // Binds now in case friend info was set before the views existed; bindTopView returns
        // early when it was not.
        bindTopView();

        ViewGroup.LayoutParams layoutParams2 = topView.getLayoutParams();
        // The base top view is made tall enough for the friend header plus the wealth-grade row,
        // which is the sum of the two dimension resources.
        layoutParams2.height = context.getResources().getDimensionPixelOffset(DimenRes2.live_gift_friend_top_view_height) +
                context.getResources().getDimensionPixelOffset(DimenRes2.live_gift_wealth_grade_view_height);
        topView.setLayoutParams(layoutParams2);
    }

    @Override
    protected boolean isDarkStyle() {
        return true;
    }

    @Override
    protected boolean isLandscapeMode() {
        return true;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        super.onShow(dialog);
        // Rebinding on every show picks up friend info set after initViews and refreshes the
        // follow status each time the dialog appears.
        bindTopView();
    }

    @Override
    public void onItemSelected(BaseItem info) {
        super.onItemSelected(info);
        LiveGiftTopView view = topView;
        if (view != null) {
            // Each selection adds a new model wrapping the same header view. Nothing is added when
            // the base top view does not exist.
            LiveGiftTopViewModel model = new LiveGiftTopViewModel(2, topView2);
            view.addTopView(model);
        }
    }

    @Override
    protected boolean isNobleEnabled() {
        return true;
    }

    @Override
    public void show() {
        super.show();
    }

    private void followAnchor(long followId) {
        // The follow request uses the id passed in. Its callback changes the UI only while the
        // dialog can still update it.
        AnchorFollowManage.followAnchor(getOwnerActivity(), followId, false, 21, 17,
                new ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(@Nullable Boolean followStatus) {
                        if (!canUpdateUi() || followStatus == null) {
                            return;
                        }

                        // A false or null result leaves the button as it is; only a true result
                        // switches it to the followed look.
                        if (followStatus) {
                            // 关注成功
                            updateFollowButton(true, true);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // On failure, shows a toast with the server message and logs both the code
                        // and the message.
                        ToastUtil.showFailToast("关注失败: " + message);
                        LiveXdcsReporter.postXdcsLog("FriendsGiftDialog", "关注用户失败(" + code + "): " + message);
                    }
                }, false);
    }

    private Drawable getFollowButtonBackground(boolean isFollowed) {
        // Each state's drawable is built once and then cached. Both use a 1dp stroke and 13dp
        // corners, and only the followed one has a solid fill.
        if (isFollowed) {
            if (followedDrawable == null) {
                followedDrawable = new ViewUtils.GradientDrawableBuilder()
                        .setSolidColor(Color.parseColor("#1AFFFFFF")) // #1AFFFFFF
                        .setStroke(DensityUtil.dpToPx(1), Color.parseColor("#4DFFFFFF")) // #4DFFFFFF
                        .setCornerRadius(DensityUtil.dpToPxFloat(13))
                        .build();
            }
            return followedDrawable;
        } else {
            if (unfollowDrawable == null) {
                unfollowDrawable = new ViewUtils.GradientDrawableBuilder()
                        .setStroke(DensityUtil.dpToPx(1), Color.parseColor("#80FF4477")) // #80FF4477
                        .setCornerRadius(DensityUtil.dpToPxFloat(13))
                        .build();
            }
            return unfollowDrawable;
        }
    }

    private void onFollowButtonClick(View v) {
        // Debounced taps and a missing friend are ignored. Otherwise the click is traced before
        // the follow request is sent for the id from getDuration().
        if (!ClickDebouncer.getInstance().onClick(v) || friendItem == null) {
            return;
        }

        traceFriendClick();

        followAnchor(friendItem.getDuration());
    }

    private void bindTopView() {
        if (friendItem == null) {
            return;
        }

        ViewUtils.setTextWithFallback(nameView, friendItem.getName(), "神秘嘉宾");

        // The avatar is looked up by the value from getDuration(), the same id used for the follow
        // query and the follow request. A gray default avatar is used as the placeholder.
        ChatUserAvatarCache.self().displayImage(
                avatarView,
                friendItem.getDuration(),
                DrawableIds.host_common_default_avatar_gray);

        // The button stays hidden until the status query answers, so a state left from an earlier
        // bind never shows.
        updateFollowButton(false, false);
        queryFollowStatus(friendItem.getDuration());

        infoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickDebouncer.getInstance().onClick(v)) {
                    return;
                }

                // When hostSettingDisabled is set, viewing is refused unless the friend is the
                // current user or the host. In that case a toast is shown and reset() is not
                // called.
                if (hostSettingDisabled && UserInfoManager.getUid2() != friendItem.getDuration() &&
                        hostUid != friendItem.getDuration()) {
                    ToastManager2.showBasic("因主播设置不支持查看他人资料");
                    return;
                }

                if (friendItem != null) {
                    friendItem.reset();
                }
            }
        });
    }

    private void traceFriendClick() {
        // Click trace with a fixed id. The room's anchor, live and room ids are read from
        // LiveRoomInfoManager at call time and sent as strings.
        new ZalviDorManager.TraceBuilder()
                .click(58709)
                .put("currPage", "liveRoom")
                .put("anchorId", String.valueOf(LiveRoomInfoManager.getInstance().getAnchorId()))
                .put("liveId", String.valueOf(LiveRoomInfoManager.getInstance().getLiveId()))
                .put("roomId", String.valueOf(LiveRoomInfoManager.getInstance().getRoomId()))
                .createTrace();
    }

    private void traceSlipPage() {
        new ZalviDorManager.TraceBuilder()
                .setMetaId(58710)
                .setServiceId("slipPage")
                .put("currPage", "liveRoom")
                .put("anchorId", String.valueOf(LiveRoomInfoManager.getInstance().getAnchorId()))
                .put("liveId", String.valueOf(LiveRoomInfoManager.getInstance().getLiveId()))
                .put("roomId", String.valueOf(LiveRoomInfoManager.getInstance().getRoomId()))
                .createTrace();
    }

    private void queryFollowStatus(long friendId) {
        // The query is skipped only for a positive id equal to the current user's, which leaves
        // the button hidden. Ids of zero or below are still sent to the server.
        if (friendId > 0) {
            long uid = UserInfoManager.getUid2();
            if (friendId == uid) {
                // 自己
                return;
            }
        }

        LiveRequestApi.getHostFollowStatus(friendId, new ResultCallback<List<DrabeVanFollowStatusModel>>() {
            @Override
            public void onSuccess(@Nullable List<DrabeVanFollowStatusModel> statuses) {
                // A null or empty list, or a null first entry, is logged and the button is hidden.
                if (statuses == null || statuses.size() <= 0 || statuses.get(0) == null) {
                    LiveXdcsReporter.postXdcsLog("FriendsGiftDialog", "查询关注状态为空");
                    updateFollowButton(false, false);
                    return;
                }

                DrabeVanFollowStatusModel status = statuses.get(0);
                // Only the first status is used. The button shows as followed when isUnfollow() is
                // false, and an unfollowed result also sends the slipPage trace.
                updateFollowButton(true, !status.isUnfollow());

                if (status.isUnfollow()) {
                    traceSlipPage();
                }
            }

            @Override
            public void onError(int code, String message) {
                LiveXdcsReporter.postXdcsLog("FriendsGiftDialog", "查询关注状态失败(" + code + "): " + message);
                // Query errors are logged and the button stays hidden.
                updateFollowButton(false, false);
            }
        });
    }

    private void updateFollowButton(boolean show, boolean followed) {
        // Does nothing before the views exist or once the dialog can no longer update its UI,
        // since both async callbacks end up here.
        if (followView == null || !canUpdateUi()) {
            return;
        }

        if (show) {
            ViewUtils.showViews(followView);
            followView.setBackground(getFollowButtonBackground(followed));
            followView.setTextColor(followed ? Color.parseColor("#4DFFFFFF") : Color.parseColor("#FF4477"));
            followView.setText(followed ? "已关注" : "关注");
            // Only the unfollowed state is clickable. The listener is cleared once the friend is
            // followed, so this button cannot send a second follow.
            if (!followed)
                followView.setOnClickListener(this::onFollowButtonClick);
            else
                followView.setOnClickListener(null);
        } else {
            ViewUtils.hideViews(followView);
        }
    }

    /**
     * 送礼物弹窗的 Builder
     */
    public static class FriendsGiftDialogBuilder extends Builder<FriendsGiftDialog> {
        private long friendId;

        public FriendsGiftDialogBuilder(Activity activity, long friendId) {
            super(activity);
            this.friendId = friendId;
        }

        @Override
        public FriendsGiftDialog build() {
            FriendsGiftDialog dialog = super.build();
            if (dialog != null) {
                // Fills the dialog from the base builder's anchorUid and receiverUid and from this
                // builder's friendId. If the base build returns null, null is returned unchanged.
                dialog.liveId = anchorUid;
                dialog.userUid = receiverUid;
                dialog.friendId = friendId;
            }
            return dialog;
        }
    }
}
