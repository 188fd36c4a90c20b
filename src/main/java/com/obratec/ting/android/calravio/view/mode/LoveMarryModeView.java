/*
 * Inflates the panel that starts or ends the marry mode and switches between a start layout and a
 * description layout. The start button's label and its click action both follow
 * FriendsModeUIManager.isMarryMode(): when the mode is on, a confirmation dialog leads to
 * requestLoveOver; otherwise rejectLoveRequest is sent at once. Both request paths check the
 * network first, then show a loading dialog tagged with a view name before calling
 * LoveModeManager. Clicks pass through the shared debouncer.
 */
package com.obratec.ting.android.calravio.view.mode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.calravio.friends.FriendsModeHelper;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import app.livechat.LoveModeManager;
import app.livechat.FriendsModeUIManager;

import app.stats2.ClickDebouncer;

import app.resources4.LiveViewIds;

import app.progress.ConfirmDialogBuilder;

/**
 * 非诚勿扰
 */
public class LoveMarryModeView extends FrameLayout implements View.OnClickListener {

    /**
     * Its text changes only during inflation, when the mode is already on; later mode changes do
     * not update it here.
     */
    private TextView startButton;
    private TextView escButton;
    private View descLayout;
    private View startLayout;
    private BaseFragment2 fragment;

    public LoveMarryModeView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public LoveMarryModeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoveMarryModeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Every constructor inflates the layout and binds the children here, so the view fields
        // are set after construction.
        LayoutInflater.from(context).inflate(R.layout.calravio_layout_friends_marry_mode, this);
        findViews();
    }

    protected void findViews() {
        startLayout = findViewById(LiveViewIds.live_start_layout);
        descLayout = findViewById(LiveViewIds.live_marry_mode_desc_layout);
        findViewById(LiveViewIds.live_desc_tv).setOnClickListener(this);
        startButton = findViewById(LiveViewIds.live_btn_start);
        startButton.setOnClickListener(this);
        escButton = findViewById(LiveViewIds.live_marry_mode_desc_esc);
        escButton.setOnClickListener(this);
        // The label is checked once at inflation, while the click handler reads the mode again on
        // each click.
        if (FriendsModeUIManager.getInstance().isMarryMode()) {
            startButton.setText("结束非诚勿扰");
        }
    }

    public boolean isDescVisible() {
        return ViewUtils.areViewsVisible(this, descLayout);
    }

    public BaseFragment2 getParentFragment() {
        return fragment;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        if (v == null || !ClickDebouncer.getInstance().onClick(v)) {
            return;
        }
        int id = v.getId();
        if (id == LiveViewIds.live_btn_start) {
            String itemContent;
            // The mode is read at click time to pick the branch; the tracking label follows the
            // same choice and is recorded even when the request is skipped offline.
            if (FriendsModeUIManager.getInstance().isMarryMode()) {
                confirmStopMarry();
                itemContent = "结束非诚勿扰";
            } else {
                requestStartMarry();
                itemContent = "开启非诚勿扰";
            }
            new ZalviDorManager.TraceBuilder()
                    .setMetaId(33517)
                    .setServiceId("dialogClick")
                    .put("Item", itemContent)
                    .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                    .createTrace();
        } else if (id == LiveViewIds.live_desc_tv) {
            // Shows the description over the start layout; the start button stays disabled until
            // resetLayout runs.
            ViewUtils.showViews(descLayout);
            ViewUtils.hideViews(startLayout);
            ViewUtils.disableViews(startButton);
        } else if (id == LiveViewIds.live_marry_mode_desc_esc) {
            resetLayout();
        }
    }

    private void requestStartMarry() {
        // Offline clicks show no dialog and send no request.
        if (!FriendsModeHelper.checkNetworkAvailable(getContext())) {
            return;
        }
        // The loading dialog appears before the request is sent.
        saveMarryModeState();
        LoveModeManager.getInstance().rejectLoveRequest();
    }

    private void confirmStopMarry() {
        // Without a top activity there is nothing to host the dialog, so the click is dropped.
        if (BaseApplication.getTopActivity() == null) {
            return;
        }
        new ConfirmDialogBuilder(BaseApplication.getTopActivity())
                .setMessage("确定结束非诚勿扰吗？")
                .setOkListener(new ConfirmDialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick() {
                        // Only the OK button continues to startMarryMode; the cancel listener is
                        // empty.
                        startMarryMode();
                    }
                })
                .setCancelListener(new ConfirmDialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick() {

                    }
                })
                .showConfirm();
    }

    private void saveMarryModeState() {
        // Only shows a loading dialog tagged FriendsMarryModeView; the true flag is passed
        // straight to LiveCommonUtils2.
        LiveCommonUtils2.showLoadingDialog(getContext(), true, "FriendsMarryModeView");
    }

    private void startMarryMode() {
        // Runs after the user confirms and checks the network again, since it may have dropped
        // while the dialog was open, before showing loading and sending requestLoveOver.
        if (!FriendsModeHelper.checkNetworkAvailable(getContext())) return;
        saveMarryModeState();
        LoveModeManager.getInstance().requestLoveOver();
    }


    /**
     * Leaves the description state that the description link entered and enables the start button
     * again.
     */
    public void resetLayout() {
        ViewUtils.hideViews(descLayout);
        ViewUtils.showViews(startLayout);
        ViewUtils.enableViews(startButton);
    }
    
}
