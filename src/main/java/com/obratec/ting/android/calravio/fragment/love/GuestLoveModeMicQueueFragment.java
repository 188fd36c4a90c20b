/*
 * Shows the mic waiting queue from the guest's side. It reuses the base fragment's list and
 * mic-event handling, adds its own empty-state views, and shows each row's 1-based rank. After
 * every list update it finds the current user's place in the queue and rewrites the request button
 * to show it. Tapping the button does one of two things. If the user is already queued, it offers
 * a dialog to leave love mode. Otherwise it checks login, then user verification, then hands the
 * request to the presenter. Closing the panel closes the parent DialogFragment.
 */
package com.obratec.ting.android.calravio.fragment.love;

import app.live.ids2.DrawableIds;
import LOVE.Base.UserStatus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.framework.view.image.RoundImageView;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.FontUtils;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatUser;
import com.obratec.ting.android.calravio.friends.FriendsModeHelper;
import com.obratec.ting.android.calravio.view.dialog.CancelQueueDialog;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import auth.AuthResult;
import app.chatroom3.ChatUserInfo;
import app.livestream.LiveClientManager;
import login.UserInfoManager;
import app.livechat.LoveModeManager;
import message.MessageCenter;
import live.audience.presenter.DialogView;

import app.resources4.LiveViewIds;
import app.stats2.ClickDebouncer;
import app.stats2.ToastUtil;
import app.live.userverify.LiveVerifyManager;
import app.live.userverify.UserVerifyCallback;

import java.util.ArrayList;
import java.util.List;

public class GuestLoveModeMicQueueFragment extends LoveModeMicQueueFragment implements DialogView {
    private static final String logTag = "GuestLoveModeMicQueueFragment";
    private ImageView emptyImage;
    private TextView emptyDesc;
    /**
     * Kept in a field so that a dialog still open from an earlier tap can be dismissed before a
     * new one is built.
     */
    private CancelQueueDialog leaveMicDialog;

    @Override
    public void showQueue(List<ChatUserInfo> users) {
        if (!this.canUpdateUi()) {
            return;
        }
        if (CommonUtils.isCollectionEmpty(users)) {
            this.queueUsers.clear();
            this.queueRecycler.getAdapter().notifyDataSetChanged();
            this.showEmptyHint(false);
        } else {
            this.onPageLoadingCompleted(BaseFragment.PageState2.OK);
            ViewUtils.showViews(this.queueRecycler);
            // Copies the incoming list, so later edits by addUser or removeUserAt change only this
            // fragment's list.
            this.queueUsers = new ArrayList<>(users);
            this.queueRecycler.getAdapter().notifyDataSetChanged();
            ViewUtils.hideViews(this.emptyImage, this.emptyDesc);
            // Called only in the non-empty branch, so an empty queue leaves the request button as
            // it was.
            this.onQueueChanged();
        }
    }

    @Override
    public void showEmptyHint(boolean isError) {
        if (!this.canUpdateUi()) {
            return;
        }

        this.onPageLoadingCompleted(BaseFragment.PageState2.OK);
        ViewUtils.showViews(this.emptyImage, this.emptyDesc);
        ViewUtils.hideViews(this.queueRecycler);
        if (this.emptyDesc != null) {
            this.emptyDesc.setText(isError ? "页面走丢了，请稍后重试" : "没人排队 抢占沙发\\(^o^)/~");
        }
        ViewUtils.setViewsVisibleOrGone(!isError, this.requestSeatView);
    }

    @Override
    public void onCancel() {
        this.showEmptyHint(true);
    }

    @Override
    public void onQueueChanged() {
        if (this.queueUsers != null && !this.queueUsers.isEmpty()) {
            for (int i = 0; i < this.queueUsers.size(); ++i) {
                BaseCommonChatUser user = this.queueUsers.get(i);
                if (user != null && user.mUid == this.getSelfUid()) {
                    this.hasJoinedQueue = true;
                    this.showQueuePosition(i + 1);
                    return;
                }
            }

            this.resetRequestButton();
            if (LiveClientManager.getInstance().attachMicService().isPublish()) {
                ViewUtils.setViewsVisibilityAll(4, this.requestSeatView);
            }
        }

    }

    @Override
    public void onResult(boolean success, int status, String message) {
        this.handleMicStatus(success, status, message);
        if (status == UserStatus.USER_STATUS_MICING.getValue()) {
            this.dismiss();
        }

    }

    @Override
    public void dismiss() {
        Fragment parentFragment = this.getParentFragment();
        if (parentFragment instanceof DialogFragment) {
            ((DialogFragment) parentFragment).dismiss();
        }
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.calravio_fra_guest_love_mic_queue;
    }

    @Override
    protected String getPageLogicName() {
        return "用户端排麦列表";
    }

    @Override
    protected void initUi(Bundle bundle) {
        super.initUi(bundle);
        this.emptyImage = (ImageView) this.findViewById(LiveViewIds.live_mic_nobody);
        this.emptyDesc = (TextView) this.findViewById(LiveViewIds.live_mic_desc);
        GuestLoveModeMicQueueFragment.FriendsMicWaitingQueueAdapter adapter = this.new FriendsMicWaitingQueueAdapter();
        this.queueRecycler.setAdapter(adapter);
        this.bindSubScrollerView(this.queueRecycler);
        this.requestSeatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The debouncer lets through only clicks that are not repeats; a rejected tap does
                // nothing, not even the trace.
                if (ClickDebouncer.getInstance().onClick(view)) {
                    (new ZalviDorManager.TraceBuilder()).setMetaId(33395).setServiceId("dialogClick").put("Item", "申请上麦").putAll(LiveRoomInfoManager.getInstance().buildLiveParams()).createTrace();
                    // With no network the tap has no further effect.
                    if (FriendsModeHelper.checkNetworkAvailable(FriendsModeHelper.getContextOrTopActivity(GuestLoveModeMicQueueFragment.this.getContext()))) {
                        // requestPending is set by showQueuePosition once the user is found in the
                        // queue, so a tap at that point means leaving rather than requesting.
                        if (GuestLoveModeMicQueueFragment.this.requestPending) {
                            if (GuestLoveModeMicQueueFragment.this.leaveMicDialog != null) {
                                GuestLoveModeMicQueueFragment.this.leaveMicDialog.dismiss();
                            }
                            GuestLoveModeMicQueueFragment.this.leaveMicDialog = (new CancelQueueDialog.Builder()).setContext2(FriendsModeHelper.getContextOrTopActivity(GuestLoveModeMicQueueFragment.this.getContext())).setFragmentManager(GuestLoveModeMicQueueFragment.this.getChildFragmentManager()).setOnConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Confirming the dialog exits love mode entirely and then
                                    // closes the panel.
                                    LoveModeManager.getInstance().exitLoveMode();
                                    GuestLoveModeMicQueueFragment.this.dismiss();
                                }
                            }).build();
                            GuestLoveModeMicQueueFragment.this.leaveMicDialog.show("leave-mic");
                        } else if (GuestLoveModeMicQueueFragment.this.micRequestListener != null) {
                            // A logged-out user gets the panel closed and the login flow opened;
                            // no request is sent.
                            if (!UserInfoManager.isLoggedIn()) {
                                GuestLoveModeMicQueueFragment.this.dismiss();
                                UserInfoManager.loginWithDefault(GuestLoveModeMicQueueFragment.this.mActivity);
                                return;
                            }

                            // Three outcomes: asking for more verification closes the panel if
                            // confirmed, hitting a limit shows the result's message as a failure
                            // toast, and passing hands off to the presenter.
                            LiveVerifyManager.instance.checkVerify(14, true, new UserVerifyCallback() {
                                @Override
                                public void onClickMoreVerify(boolean isConfirm) {
                                    Logger.i(GuestLoveModeMicQueueFragment.logTag, "checkUserVerifyHandle, isConfirm = " + isConfirm);
                                    if (isConfirm) {
                                        GuestLoveModeMicQueueFragment.this.dismiss();
                                    }

                                }

                                @Override
                                public void onUserVerifyLimit(@NonNull AuthResult result) {
                                    Logger.i(GuestLoveModeMicQueueFragment.logTag, "checkUserVerifyHandle, onUserVerifyLimit res = " + result);
                                    ToastUtil.showFailToast(result.getMessage());
                                }

                                @Override
                                public void onUserVerifyPass() {
                                    Logger.i(GuestLoveModeMicQueueFragment.logTag, "checkUserVerifyHandle, onUserVerifyPass");
                                    // The field is read again here rather than captured, so a null
                                    // set through setMicRequestListener in between is respected.
                                    if (GuestLoveModeMicQueueFragment.this.micRequestListener != null) {
                                        GuestLoveModeMicQueueFragment.this.micRequestListener.onMicOff();
                                    }

                                }
                            });
                        }

                    }
                }
            }
        });
        (new ZalviDorManager.TraceBuilder()).setMetaId(33394).setServiceId("dialogView").putAll(LiveRoomInfoManager.getInstance().buildLiveParams()).createTrace();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        LoveModeManager.getInstance().startSyncWaitUser();
        MessageCenter.instance.init();
    }

    @Override
    public void onMicConnected() {
        if (this.requestPending) {
            this.requestPending = false;
            ToastUtil.showToast("您的连麦申请已被接通");
            ViewUtils.hideViews(this.requestSeatView);
            this.dismiss();
        }
    }

    /**
     * Guest rows show rank, avatar and name with no accept button. The adapter reads the outer
     * queueUsers directly, so each change to that list must be followed by a notify call.
     */
    private class FriendsMicWaitingQueueAdapter extends RecyclerView.Adapter<GuestLoveModeMicQueueFragment.FriendsMicWaitingQueueAdapter.MicWaitingHolder> {
        /**
         * Built from the fragment's context when initUi creates the adapter.
         */
        private LayoutInflater inflater = LayoutInflater.from(GuestLoveModeMicQueueFragment.this.getContext());

        FriendsMicWaitingQueueAdapter() {
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return GuestLoveModeMicQueueFragment.this.queueUsers == null ? 0 : GuestLoveModeMicQueueFragment.this.queueUsers.size();
        }

        @Override
        public void onBindViewHolder(@NonNull MicWaitingHolder holder, final int position) {
            final ChatUserInfo chatUserInfo = GuestLoveModeMicQueueFragment.this.queueUsers.get(position);
            // A null entry is skipped and nothing is bound for that row.
            if (chatUserInfo == null) {
                return;
            }
            // The number font is applied again on every bind, not once per holder.
            FontUtils.setTypefaceFromAsset(holder.numberView, "XmlyNumberV1.0-Medium");
            // An empty nickname falls back to a fixed anonymous label.
            holder.nameView.setText(FriendsModeHelper.firstNonEmpty(chatUserInfo.mNickname, "一位不愿透露姓名的朋友"));
            // The rank is the adapter position plus one, so index 0 shows "1".
            holder.numberView.setText(String.valueOf(position + 1));
            // The avatar is loaded by uid through the shared cache, with a gray default shown
            // meanwhile.
            ChatUserAvatarCache.self().displayImage(holder.avatarView, chatUserInfo.mUid, DrawableIds.host_common_default_avatar_gray);
        }

        @Override
        @NonNull
        public MicWaitingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = this.inflater.inflate(R.layout.calravio_item_guest_friends_mic_queue, parent, false);
            return new MicWaitingHolder(view);
        }

        /**
         * Caches the three row views once, so binding does not repeat the lookups.
         */
        class MicWaitingHolder extends RecyclerView.ViewHolder {
            private TextView numberView;
            private RoundImageView avatarView;
            private TextView nameView;

            MicWaitingHolder(View itemView) {
                super(itemView);
                this.numberView = (TextView) itemView.findViewById(LiveViewIds.live_number);
                this.avatarView = (RoundImageView) itemView.findViewById(LiveViewIds.live_avatar);
                this.nameView = (TextView) itemView.findViewById(LiveViewIds.live_name);
            }
        }
    }
}
