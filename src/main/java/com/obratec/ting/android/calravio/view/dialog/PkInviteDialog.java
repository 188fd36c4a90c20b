/*
 * A bottom dialog that hosts PKInviteView for a PK invitation. The invitee data and the reject
 * flag must be set before the first show, because onCreate passes them to the view once and later
 * setter calls do not reach it. onCreate sets the layout, bottom gravity, full width, a 300 dp
 * height and the slide animation. show adds a trace event with the anchor uid and the room
 * parameters whenever the data carries anchor info.
 */
package com.obratec.ting.android.calravio.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.stats2.DensityUtils;
import app.resources4.LiveViewIds;

import com.obratec.ting.android.host.StyleIds;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.dialog.base.LiveXmBaseDialog;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.calravio.view.pk.host.PKInviteView;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import live.pk.entity.CommonPkSettlement;

/**
 * 邀请 PK 弹窗
 */
public class PkInviteDialog extends LiveXmBaseDialog {

    //主播 PK 信息
    private CommonPkSettlement inviteeSyncData;
    //主播 PK 模式
    private int mediaType;

    // 是否拒绝了邀请
    private boolean rejectInvite;

    public PkInviteDialog(Activity ctx, int mediaType) {
        super(ctx, StyleIds.host_bottom_action_dialog);
        this.mediaType = mediaType;
    }

    private void initInviteView(View rootView) {
        PKInviteView pkInviteView = rootView.findViewById(LiveViewIds.live_pk_invite_view);
        pkInviteView.setInviteeSyncData(inviteeSyncData);
        pkInviteView.setDialog(this);
        pkInviteView.setMediaType(mediaType);
        pkInviteView.setRejectInvite(rejectInvite);
    }

    public void setInviteeSyncData(CommonPkSettlement inviteeSyncData) {
        this.inviteeSyncData = inviteeSyncData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = LayoutInflater.from(getContext()).inflate(
                R.layout.calravio_dialog_layout_invitee_pk, null);
        setContentView(rootView);
        Window window = getWindow();
        // Without a window the method returns before initInviteView, so the invite view is left
        // without data.
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // A fixed 300 dp height, converted to pixels.
        layoutParams.height = DensityUtils.dp2px(getContext(), 300);
        window.setAttributes(layoutParams);
        window.setWindowAnimations(StyleIds.host_bottom_slide_and_fade_animation);
        initInviteView(rootView);
    }

    @Override
    public void show() {
        super.show();
        // The trace is sent only when both the data and its anchor info are present; the uid is
        // sent as a string.
        if (inviteeSyncData != null && inviteeSyncData.anchorInfo != null) {
            new ZalviDorManager.TraceBuilder()
                    .setMetaId(33509)
                    .setServiceId("dialogView")
                    .put("uid", inviteeSyncData.anchorInfo.uid + "")
                    .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                    .createTrace();
        }
    }

    /**
     * Reaches the invite view only if called before the first show, when onCreate runs.
     */
    public void setRejectInvite(boolean rejectValue) {
        rejectInvite = rejectValue;
    }
}
