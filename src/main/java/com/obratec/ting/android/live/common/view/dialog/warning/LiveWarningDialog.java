/*
 * Shows a centered warning dialog to the anchor, built from a chat-room warning message. The
 * message arrives either through newInstance's argument bundle, which load reads, or later through
 * setMessage; both paths end in refreshViews, which fills the title, body and button text.
 * Pressing the button dismisses the dialog, notifies the dismiss listener only for the live-closed
 * status, and records a click trace.
 */
package com.obratec.ting.android.live.common.view.dialog.warning;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obratec.ting.android.framework.BaseApplication;
import app.resources2.StyleIds;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomAnchorVerifyWarningMessage;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import app.resources2.ViewIds;
import app.stats2.DensityUtils;

/**
 * 主播方警告弹窗
 */
public class LiveWarningDialog extends LiveBaseDialogFragment implements View.OnClickListener {
    /**
     * 警告信息的参数键
     */
    public static String warningDataKey = "WARNING_DATA";

    /**
     * 内容
     */
    private TextView contentView;
    /**
     * 标题
     */
    private TextView titleView;
    /**
     * 提交按钮
     */
    private Button commitButton;


    /**
     * 消息
     */
    private CommonChatRoomAnchorVerifyWarningMessage message;


    /**
     * Called only when the button is pressed on a message whose type is STATUS_CLOSE; it may stay
     * null.
     */
    private WarningDismissListener dismissListener;

    /**
     * Copies the message's title, txt and btnTxt into the bound views, and returns without
     * touching them when message is null or canUpdateUi() returns false.
     */
    private void refreshViews() {
        if (message == null || !canUpdateUi()) {
            return;
        }

        // A live-closed warning can no longer be cancelled by back press; getDialog() is checked
        // because the dialog may not exist yet.
        if (message.type == IWarningStatus.STATUS_CLOSE) {
            if (getDialog() != null) {
                getDialog().setCancelable(false);
            }
        }

        titleView.setText(message.title);
        contentView.setText(message.txt);
        commitButton.setText(message.btnTxt);
    }

    private void initViews() {
        contentView = (TextView) findViewById(ViewIds.live_tv_content);
        titleView = (TextView) findViewById(ViewIds.live_tv_title);
        commitButton = (Button) findViewById(ViewIds.live_btn_commit);
        commitButton.setOnClickListener(this);
    }

    /**
     * Stores the message in the argument bundle under warningDataKey so that load() can read it
     * back.
     */
    public static LiveWarningDialog newInstance(CommonChatRoomAnchorVerifyWarningMessage message) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(warningDataKey, message);

        LiveWarningDialog instance = new LiveWarningDialog();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public DialogParams getCustomLayoutParams() {
        DialogParams params = new DialogParams();
        params.style = StyleIds.LiveHalfTransparentDialog;
        params.animations = StyleIds.host_popup_window_from_bottom_animation;
        params.gravity = Gravity.CENTER;
        // The width is 280 dp converted with the top activity's density, e.g. 840 px at density 3.
        params.width = DensityUtils.dp2px(BaseApplication.getTopActivity(), 280.0F);
        params.cancelOnTouchOutside = false;
        return params;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.livecomm_fra_anchor_warnring;
    }

    @Override
    public void init() {
        initViews();
    }

    @Override
    public void load() {
        Bundle bundle = getArguments();
        // The bundle is read only when no message is set yet, so a message passed earlier to
        // setMessage is not replaced by the bundle's.
        if (bundle != null && message == null) {
            message = bundle.getParcelable(warningDataKey);
        }
        refreshViews();
    }

    @Override
    public void onClick(View v) {
        if (message == null) {
            return;
        }
        // The dialog is dismissed allowing state loss, so the click still closes it after state
        // has been saved; the listener and the trace then run with the kept message.
        if (v == this.commitButton) {
            dismissAllowingStateLoss();
            if (message.type == IWarningStatus.STATUS_CLOSE && dismissListener != null) {
                dismissListener.onWarningDismiss();
            }
            // The trace records the message type as text, its title and the button label.
            new ZalviDorManager.TraceBuilder().setMetaId(15738)
                .setServiceId("dialogClick")
                .put("currPage", "live")
                .put("dialogType", String.valueOf(message.type))
                .put("dialogTitle", message.title)
                .put("item", message.btnTxt)
                .createTrace();
        }
    }

    public void setDismissListener(WarningDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Replaces the shown message and redraws at once; load() will then keep this message rather
     * than the bundle's.
     */
    public void setMessage(CommonChatRoomAnchorVerifyWarningMessage message) {
        this.message = message;
        refreshViews();
    }


    public interface WarningDismissListener {
        void onWarningDismiss();
    }

}
