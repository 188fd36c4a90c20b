/*
 * Lets the user pick one of three modes (heartbeat, PK, marry), each with a button and a matching
 * panel. applyMode decides which panel is visible and which button is selected. It uses the
 * running love mode from FriendsModeUIManager or, when none runs, that manager's shared seatMode.
 * A button click switches panels only while no mode runs and stores a seatMode so later applyMode
 * calls show the same panel; otherwise it shows a toast. initUi wires everything and applies the
 * current mode, onMyResume applies it again, and a back press first collapses any open panel
 * description.
 */
package com.obratec.ting.android.calravio.fragment.love;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.obratec.ting.android.framework.ColorResources;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.lib.utils.ViewUtilsKt;
import com.obratec.ting.android.calravio.view.LiveFriendsDialogErrorView;
import com.obratec.ting.android.calravio.view.mode.LoveHeartbeatModeView;
import com.obratec.ting.android.calravio.view.mode.LoveMarryModeView;
import com.obratec.ting.android.calravio.view.mode.LovePkModeView;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import app.livechat.FriendsModeUIManager;
import app.livechat.LoveModeManager;
import app.resources4.LiveViewIds;
import live.setting.LiveSettingManager;
import app.stats2.ClickDebouncer;
import app.stats2.ToastUtil;

public class FriendModeSelectFragment extends BaseFragment2 {

    private LoveHeartbeatModeView loveHeartbeatView;
    private LoveMarryModeView loveMarryView;
    private LovePkModeView lovePkView;
    private View marryModeView;
    private View pkModeView;
    private View loveMomentModeView;
    /**
     * From the "isStartedLoveTime" argument. When true, initUi switches the heartbeat panel to its
     * list layout and applyMode refreshes that panel's state.
     */
    private boolean loveTimeStarted;

    public FriendModeSelectFragment() {
        super(false, null);
    }

    private void pauseHeartbeatView() {
        if (loveHeartbeatView != null) loveHeartbeatView.showListLayout();
    }
    /**
     * Returns early until initUi has found the PK and heartbeat panels, so calls made before then
     * change nothing.
     */
    private void applyMode(int mode) {
        if (lovePkView == null || loveHeartbeatView == null) return;
        boolean sendingHeartbeat, sendingPk, sendingMarry;
        if (FriendsModeUIManager.LoveModeConst.isNone(mode)) {
            // No mode running: show the panel picked by the last selected seat mode
            boolean pkActive = ViewUtilsKt.isVisible(pkModeView);
            // seatMode 0 gives heartbeat, 2 gives marry, and any unknown value gives heartbeat.
            // Value 1 gives PK if the PK button is visible, else marry. Example: seatMode 1 with
            // the battle setting off hides PK, so the marry panel is shown.
            switch (FriendsModeUIManager.getInstance().seatMode) {
                case 0: sendingPk = sendingMarry = false; sendingHeartbeat = true;
                    break;
                case 1: sendingHeartbeat = false; sendingPk = pkActive; sendingMarry = !pkActive;
                    break;
                case 2: sendingHeartbeat = sendingPk = false; sendingMarry = true;
                    break;
                default: sendingPk = sendingMarry = false; sendingHeartbeat = true;
                    break;
            }
        } else {
            sendingHeartbeat = FriendsModeUIManager.LoveModeConst.isLove(mode);
            sendingPk = FriendsModeUIManager.LoveModeConst.isPk(mode);
            sendingMarry = FriendsModeUIManager.LoveModeConst.isMarry(mode);
        }
        ViewUtils.setViewsVisibleOrGone(sendingHeartbeat, loveHeartbeatView);
        ViewUtils.setViewsVisibleOrGone(sendingPk, lovePkView);
        ViewUtils.setViewsVisibleOrGone(sendingMarry, loveMarryView);
        loveMomentModeView.setSelected(sendingHeartbeat);
        pkModeView.setSelected(sendingPk);
        marryModeView.setSelected(sendingMarry);
        // Only one panel is refreshed, and PK takes precedence. The heartbeat panel is refreshed
        // only once love time has started.
        if (sendingPk) {
            lovePkView.refreshView();
        } else if (sendingHeartbeat && loveTimeStarted) {
            loveHeartbeatView.refreshState();
        }
    }

    private void updateCenterSpace() {
        // With the battle setting off, both the PK button and the spacer beside it are hidden.
        if (!LiveSettingManager.isMakeFriendsBattleOn()) {
            ViewUtils.hideViews(pkModeView, findViewById(LiveViewIds.live_center_space));
        }
    }
    public void stopHeartbeat() {
        if (loveHeartbeatView != null) {
            loveHeartbeatView.resetLayout();
        }
    }
    public boolean isHeartbeatActive() {
        // Heartbeat counts as active while its description is showing, which is what onBackPressed
        // collapses first.
        return loveHeartbeatView != null && loveHeartbeatView.isDescVisible();
    }
    protected void traceClick(int model, String click) {
        new ZalviDorManager.TraceBuilder().click(model).setServiceId("dialogClick")
                .put("Item", click).put(LiveRoomInfoManager.getInstance().buildLiveParams()).createTrace();
    }
    @Override
    protected boolean filtStatusBarSet() {
        return true;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.calravio_fra_anchor_love_operation;
    }
    @Override
    protected View getNetworkErrorView() {
        LiveFriendsDialogErrorView errorView = new LiveFriendsDialogErrorView(getContext());
        errorView.setBackgroundResource(ColorResources.framework_transparent);
        errorView.getReloadBtnTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        // The heartbeat panel is hidden while the error view is shown.
        ViewUtils.hideViews(loveHeartbeatView);
        return errorView;
    }

    @Override
    protected String getPageLogicName() {
        return getClass().getCanonicalName();
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        loveMarryView = (LoveMarryModeView) findViewById(LiveViewIds.live_friends_marry_view);
        loveHeartbeatView = (LoveHeartbeatModeView) findViewById(LiveViewIds.live_friends_love_moment);
        // Both panels receive the parent fragment, which is the hosting dialog, rather than this
        // page.
        loveHeartbeatView.bindFragment(getParentFragment());
        lovePkView = (LovePkModeView) findViewById(LiveViewIds.live_friends_pk_view);
        lovePkView.setParentFragment(getParentFragment());
        marryModeView = findViewById(LiveViewIds.live_friends_marry_mode);
        marryModeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { if(ClickDebouncer.getInstance().onClick(v)) {
                    traceClick(33512,"非诚勿扰");
                    // A click on the already-running mode is ignored. Switching is allowed only
                    // from none mode, and any other running mode gives a toast instead.
                    if (!FriendsModeUIManager.getInstance().isMarryMode()) {
                        if (FriendsModeUIManager.getInstance().isNoneMode()) {
                            applyMode(FriendsModeUIManager.LoveModeConst.modeMarry);
                            // The stored value maps back to marry in applyMode whichever branch is
                            // taken. With PK visible, 2 maps to marry; with PK hidden, 1 also maps
                            // to marry because pkActive is false.
                            FriendsModeUIManager.getInstance().seatMode = ViewUtilsKt.isVisible(pkModeView) ? 2 : 1;
                        } else {
                            ToastUtil.showToast("当前模式下不可发起非诚勿扰");
                        }
                    }
                }
            }
        });
        pkModeView = findViewById(LiveViewIds.live_friends_pk_mode);
        pkModeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { if(ClickDebouncer.getInstance().onClick(v)) {
                    traceClick(33512,"团战模式");
                    if (!FriendsModeUIManager.getInstance().isPkMode()) {
                        if (FriendsModeUIManager.getInstance().isNoneMode()) {
                            applyMode(FriendsModeUIManager.LoveModeConst.modePk);
                            // Value 1 maps back to PK in applyMode as long as the PK button is
                            // visible.
                            FriendsModeUIManager.getInstance().seatMode = 1;
                        } else {
                            ToastUtil.showToast("当前模式下不可开启团战模式");
                        }
                    }
                }
            }
        });
        loveMomentModeView = findViewById(LiveViewIds.live_friends_love_moment_mode);
        loveMomentModeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { if(ClickDebouncer.getInstance().onClick(v)) {
                    traceClick(33512,"心动模式");
                    if (!FriendsModeUIManager.getInstance().isLoveMode()) {
                        if (FriendsModeUIManager.getInstance().isNoneMode()) {
                            applyMode(FriendsModeUIManager.LoveModeConst.modeLove);
                            // Value 0 maps back to the heartbeat panel when applyMode runs with no
                            // mode running.
                            FriendsModeUIManager.getInstance().seatMode = 0;
                        } else {
                            ToastUtil.showToast("当前模式下不可发起心动时刻");
                        }
                    }
                }
            }
        });
        // Must run before applyMode so that the PK button's visibility already reflects the battle
        // setting.
        updateCenterSpace();
        if (loveTimeStarted) {
            pauseHeartbeatView();
        }
        // The panel selection is applied only after all three buttons have been found, because
        // applyMode sets their selected state.
        applyMode(FriendsModeUIManager.getInstance().getLoveMode());
        new ZalviDorManager.TraceBuilder().setMetaId(33511).setServiceId("dialogView").put(LiveRoomInfoManager.getInstance().buildLiveParams()).createTrace();
    }

    @Override
    protected void loadData() {
    }
    @Override
    public boolean onBackPressed() {
        // Back presses are handled in this order: heartbeat description, then PK description, then
        // marry description. Each consumed press collapses only one of them.
        if (isHeartbeatActive()) {
            stopHeartbeat();
            return true;
        } else if (lovePkView != null && lovePkView.isDescShown()) {
            lovePkView.showPanel();
            return true;
        } else if (loveMarryView != null && loveMarryView.isDescVisible()) {
            loveMarryView.resetLayout();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            loveTimeStarted = args.getBoolean("isStartedLoveTime");
        }
    }
    @Override
    public void onDestroyView() {
        // Love sync is paused whenever this page's view is destroyed, including when the dialog
        // closes.
        LoveModeManager.getInstance().pauseLoveSync();
        super.onDestroyView();
    }

    @Override
    public void onMyResume() {
        tabIdInBugly = 78260;
        super.onMyResume();
        // The mode is applied again on every resume so the panels follow mode changes made while
        // this page was hidden.
        applyMode(FriendsModeUIManager.getInstance().getLoveMode());
    }
}
