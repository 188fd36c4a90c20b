/*
 * Shows a centred warning dialog built from a chat-room anchor verification warning message, whose
 * title, body and button text fill the three views. Tapping outside does not cancel it. The
 * message comes either from the fragment arguments set by newInstance and read in load(), or from
 * setWarningData. In both cases bindData copies it into the views only once they exist and the UI
 * can be updated. The single button just dismisses the dialog.
 */
package com.obratec.ting.android.live.video.fragment.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomAnchorVerifyWarningMessage;
import com.obratec.ting.android.live.video.R;

import app.resource.StyleIds;
import app.stats2.DensityUtils;
import app.live.ids.LiveViewIds;

public class IxbeVexWarningDialog extends LiveBaseDialogFragment implements View.OnClickListener{
    private TextView contentView;
    private TextView titleView;
    private Button commitButton;
    private CommonChatRoomAnchorVerifyWarningMessage warningData;

    /**
     * Looks up the views that bindData writes to, so it must run, through init(), before any
     * binding can succeed.
     */
    private void initViews() {
        contentView = (TextView) findViewById(LiveViewIds.live_tv_content);
        titleView = (TextView) findViewById(LiveViewIds.live_tv_title);
        commitButton = (Button) findViewById(LiveViewIds.live_btn_commit);
        commitButton.setOnClickListener(this);
    }

    public static IxbeVexWarningDialog newInstance(CommonChatRoomAnchorVerifyWarningMessage warningData) {
        Bundle args = new Bundle();

        // This key must match the one load() reads back.
        args.putParcelable("WARNING_DATA", warningData);
        IxbeVexWarningDialog dialog = new IxbeVexWarningDialog();
        dialog.setArguments(args);
        return dialog;
    }

    private void bindData() {
        // Without data, or before the UI is ready, nothing is bound; setWarningData called early
        // only stores the message, and load() binds it later.
        if (warningData != null && canUpdateUi()) {
            titleView.setText(warningData.title);

            contentView.setText(warningData.txt);

            commitButton.setText(warningData.btnTxt);
        }
    }

    @Override
    public DialogParams getCustomLayoutParams() {
        DialogParams params = new DialogParams();
        params.style = StyleIds.LiveHalfTransparentDialog;
        params.animations = com.obratec.ting.android.host.StyleIds.host_popup_window_from_bottom_animation;
        params.gravity = Gravity.CENTER;
        // 280 dp is converted to pixels using the current top activity's display metrics.
        params.width = DensityUtils.dp2px(BaseApplication.getTopActivity(), 280);
        params.cancelOnTouchOutside = false;
        return params;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ixbevex_fra_warnring;
    }

    @Override
    public void init() {
        initViews();
    }

    @Override
    public void load() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A message already supplied through setWarningData takes precedence over the one in
            // the arguments.
            if (warningData == null) 
                warningData = bundle.getParcelable("WARNING_DATA");
        }

        bindData();
    }

    @Override
    public void onClick(View v) {
        // Dismisses without throwing even if the host's state has already been saved.
        dismissAllowingStateLoss();
    }

    public void setWarningData(CommonChatRoomAnchorVerifyWarningMessage warningData) {
        this.warningData = warningData;
        bindData();
    }
}
