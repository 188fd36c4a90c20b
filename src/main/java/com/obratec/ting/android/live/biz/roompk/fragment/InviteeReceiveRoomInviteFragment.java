/*
 * Shows the bottom dialog an anchor gets when another room invites them to a PK, with the
 * inviter's details and a counting-down reject button. The caller passes the invite, anchor id and
 * PkRequestApi through the setters before init, which reads the invite for its trace;
 * setInviteInfo can later refresh or close the dialog. updateUi fills the views and starts a
 * one-second main-thread ticker that dismisses when time runs out. Dismissing while accepted is
 * false sends cancelPkInvite when requester and invite are set, while accept sets the flag first
 * and sends sendPkInvite instead.
 */
package com.obratec.ting.android.live.biz.roompk.fragment;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.async.TaskScheduler;

import chatroom.ChatRoomConnectionManager;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.live.common.biz.R;
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment;
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import app.ids.DrawableResources;
import app.ids.LiveViewIds;
import app.playback.NetworkUtils2;
import app.pk.PgcLog;
import app.pk.PkRequestApi;
import room.RoomPkInviteSyncMsg;
import app.stats2.ClickDebouncer;
import app.stats2.ToastUtil;

public class InviteeReceiveRoomInviteFragment extends LiveBaseDialogFragment implements View.OnClickListener {

    PkRequestApi requester;

    private long anchorId;

    protected boolean accepted;

    private TextView pkTimeText;
    private ImageView hostAvatar;
    private TextView hostNameText;
    private TextView hostFmNumberText;
    private TextView rejectButton;
    private TextView acceptButton;
    private RoomPkInviteSyncMsg invite;
    private ImageView bizTypeIcon;

    /**
     * Seconds left on the reject button; updateUi replaces it with the invite's waitTimeSeconds
     * and the ticker decrements it.
     */
    protected long countdownSeconds = 15;

    /** Identifies the latest ticker; older tickers stop when it changes. */
    private int countdownTicket;

    @Override
    protected int getLayoutId() {
        return R.layout.live_biz_dialog_layout_invitee_pk;
    }

    @Override
    public void init() {
        pkTimeText = (TextView) findViewById(LiveViewIds.live_tv_pk_time);
        hostAvatar = (ImageView) findViewById(LiveViewIds.live_iv_host_avatar);
        hostNameText = (TextView) findViewById(LiveViewIds.live_tv_host_name);
        hostFmNumberText = (TextView) findViewById(LiveViewIds.live_tv_host_fm_number);
        rejectButton = (TextView) findViewById(LiveViewIds.live_tv_pk_reject);
        rejectButton.setOnClickListener(this);
        acceptButton = (TextView) findViewById(LiveViewIds.live_tv_pk_accept);
        acceptButton.setOnClickListener(this);
        bizTypeIcon = (ImageView) findViewById(LiveViewIds.biz_type_iv);
        updateUi();
        // Reads invite.inviterInfo and invite.inviteeInfo without null checks, so setInviteInfo
        // must already have stored a complete invite before init runs.
        zalviDorSlideDisplay();
    }

    private void zalviDorSlideDisplay() {
        new ZalviDorManager.TraceBuilder()
                .setMetaId(45584)
                .setServiceId("slipPage")
                .put("currPage", "pgcRoom")
                .put("exploreType", "pgcRoom")
                .put("from", String.valueOf(invite.inviterInfo.roomId))
                .put("roomId", String.valueOf(invite.inviteeInfo.roomId))
                .put("anchorId", String.valueOf(anchorId))
                .put("isDuplicateView", "2")
                .createTrace();
    }

    @Override
    public void load() {

    }

    @Override
    public void onClick(View v) {
        // Taps that the debouncer rejects are dropped before any state changes.
        if (!ClickDebouncer.getInstance().onClick(v)) {
            return;
        }
        int id = v.getId();
        // Without a network neither action runs and the dialog stays open, so the countdown keeps
        // going.
        if (!NetworkUtils2.isNetworkAvailable(getContext())) {
            ToastUtil.showToast("网络不可用，请检查网络设置");
            return;
        }
        if (id == LiveViewIds.live_tv_pk_reject) {
            // Leaving accepted false makes dismiss send the cancel request.
            accepted = false;
            dismiss();
            zalviDorItemClick(get拒绝接受());
        } else if (id == LiveViewIds.live_tv_pk_accept) {
            // Setting accepted before dismiss stops dismiss from sending a cancel; the accept
            // request then goes to the inviter's room, and requester must already be set.
            accepted = true;
            dismiss();
            zalviDorItemClick(get拒绝接受());
            requester.sendPkInvite(invite.inviterInfo.roomId, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
                @Override
                public void onSuccess(BaseCommonChatRsp baseCommonChatRsp) {

                }

                @Override
                public void onError(int i, String s) {
                    // A failed accept only toasts and logs the server message; the dialog is
                    // already closed.
                    ToastUtil.showToast(s);
                    PgcLog.log("pkInviteAcceptReq " + i + s);
                }
            });
        }
    }

    private String get拒绝接受() {
        return "拒绝|接受";
    }

    private void zalviDorItemClick(String item) {
        new ZalviDorManager.TraceBuilder()
                .click(45583)
                .put("currPage", "pgcRoom")
                .put("Item", item)
                .put("from", String.valueOf(invite.inviterInfo.roomId))
                .put("roomId", String.valueOf(invite.inviteeInfo.roomId))
                .put("anchorId", String.valueOf(anchorId))
                .createTrace();
    }

    /**
     * A cancelled invite closes the dialog, which sends cancelPkInvite unless already accepted;
     * otherwise the views and countdown are refreshed. When canUpdateUi is false only the field is
     * stored, and init later calls updateUi.
     */
    public void setInviteInfo(RoomPkInviteSyncMsg info) {
        this.invite = info;
        if (invite != null && canUpdateUi()) {
            if (invite.isCancel) {
                dismiss();
                return;
            }
            updateUi();
        }
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }

    public void setRequester(PkRequestApi requester) {
        this.requester = requester;
    }

    @SuppressLint("SetTextI18n")
    protected void updateUi() {
        if (invite == null || invite.inviterInfo == null || !canUpdateUi()) {
            return;
        }
        pkTimeText.setText(" (时长" + invite.pkTimeMinutes + "分钟）");
        hostFmNumberText.setText(invite.inviterInfo.fmNo);
        // Only app ids 1 and 5 pick an icon; any other value leaves whatever the layout shows.
        if (invite.inviterInfo.appId == 1L) {
            bizTypeIcon.setImageResource(DrawableResources.live_audience_iv);
        } else if (invite.inviterInfo.appId == 5L) {
            bizTypeIcon.setImageResource(DrawableResources.live_pgc_iv);
        }
        hostNameText.setText(invite.inviterInfo.ownerName);
        // Restarts the countdown from the invite; each call posts a new one-second ticker and
        // retires any earlier one, so only one ticker runs at a time.
        this.countdownSeconds = invite.waitTimeSeconds;
        final int ticket = ++countdownTicket;
        rejectButton.setText("拒绝(" + countdownSeconds + "s)");
        ImageManager.getInstance(getContext()).displayImageDefault(hostAvatar,
                invite.inviterInfo.coverUrl, DrawableResources.host_common_default_avatar_gray);
        TaskScheduler.postMainDelayed(new Runnable() {
            @Override
            public void run() {
                if (ticket != countdownTicket || !canUpdateUi()) {
                    return;
                }
                // With waitTimeSeconds 15 the button shows 15s, then 14s down to 1s, and the 15th
                // tick reaches 0 and dismisses. A value of 0 or less dismisses on the first tick,
                // one second in.
                if (--countdownSeconds <= 0) {
                    dismiss();
                    return;
                }
                rejectButton.setText("拒绝(" + countdownSeconds + "s)");
                // The same Runnable reposts itself, so a ticker runs until its ticket goes stale,
                // canUpdateUi fails or time runs out.
                TaskScheduler.postMainDelayed(this, 1000);
            }
        }, 1000);
    }

    @Override
    public LiveBaseDialogFragment.DialogParams getCustomLayoutParams() {
        DialogParams params = super.getCustomLayoutParams();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Outside touches do not close it, so it closes through the buttons, the countdown or
        // setInviteInfo.
        params.cancelOnTouchOutside = false;
        params.gravity = Gravity.BOTTOM;
        return params;
    }

    @Override
    public void dismiss() {
        // The dialog closes first. The cancel request follows whenever accepted is false, which
        // covers reject, timeout and a cancelled invite, and it reads invite.inviterInfo without a
        // null check.
        super.dismiss();
        if (requester != null && invite != null) {
            if (!accepted) {
                requester.cancelPkInvite(invite.inviterInfo.roomId, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
                    @Override
                    public void onSuccess(BaseCommonChatRsp baseCommonChatRsp) {
                        // no-op
                    }

                    @Override
                    public void onError(int i, String s) {
                        ToastUtil.showToast(s);
                        PgcLog.log("pkInviteRejectReq " + i + s);
                    }
                });
            }
        }
    }


}
