/*
 * Runs the start-PK-match panel inside a vertical slide container. initUi wires the entry, rule,
 * mode-select and setting views, creates two ViewModels scoped to this fragment and observes their
 * LiveData. loadData starts the loads: compliance text, the qualifier only in mode 1, the rank
 * config, and the whitelist only in mode 2. The page stays in the loading state until the rank
 * config arrives. Child views call the public methods, which forward to MatchCallback, open the
 * prediction dialog or start a random match. Back presses first close the rule, mode-select or
 * setting view before leaving the panel.
 */
package com.obratec.ting.android.calravio.fragment.pk;

import PK.Draberex.Mode;
import PK.Draberex.RandomPkType;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import androidx.fragment.app.Fragment;
import com.obratec.ting.android.calravio.fragment.room.LiveRoomBaseFragment;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.host.fragment.BaseVerticalSlideContentFragment;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.calravio.data.model.PKSettingInfo;
import com.obratec.ting.android.calravio.data.model.pk.PrileTecRankConfig;
import com.obratec.ting.android.calravio.data.model.pk.LiveQualifierEnterInfo;
import com.obratec.ting.android.calravio.view.pk.host.PKHostRuleContentView;
import com.obratec.ting.android.calravio.view.pk.host.PKModeSelectView;
import com.obratec.ting.android.calravio.view.pk.host.PKStartEntryView;
import com.obratec.ting.android.calravio.view.pk.host.PkSettingView;

import app.stats2.ToastUtil;

import app.log2.Log2;

import app.live.pk3.PrileTecStartMatchViewModel;

import app.priletec.DrabeVanMicViewModel;

import app.resources4.LiveViewIds;

import live.pk.PrileTecHelper;

import app.playback.NetworkUtils2;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

/**
 * 发起PK匹配的页面
 */
public class PkStartMatchFragment extends BaseVerticalSlideContentFragment {

    private PKStartEntryView entryView;
    private PKHostRuleContentView ruleView;
    private PKModeSelectView modeSelectView;

    private long roomId;
    private long pkId;

    private long targetUserId;
    /**
     * Mode 1 also loads the qualifier info, and mode 2 loads the whitelist.
     */
    private int pkMode = 1;
    private PrileTecStartMatchViewModel startMatchViewModel;
    private DrabeVanMicViewModel micViewModel;
    /**
     * Holds the latest non-null setting from micViewModel. The mute switch writes its new value
     * into this object.
     */
    private PKSettingInfo settingInfo;
    private PkSettingView settingView;
    /**
     * Optional: with no callback set, match and rule clicks do nothing.
     */
    private MatchCallback callback;

    public interface MatchCallback {
        /**
         * 发起匹配
         */
        void onMatch(boolean openVoice, boolean openAll, int randomType);

        void onShowRule();
    }

    public static PkStartMatchFragment newInstance(long anchorId, long lastPkId, long roomId, int mode) {
        PkStartMatchFragment fragment = new PkStartMatchFragment();
        fragment.targetUserId = anchorId;
        fragment.pkId = lastPkId;
        fragment.roomId = roomId;
        fragment.pkMode = mode;
        return fragment;
    }

    @Override
    protected String getPageLogicName() {
        return PkStartMatchFragment.class.getName();
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.calravio_dialog_pk_start_match;
    }

    public void setMatchCallback(MatchCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        entryView = findViewById(LiveViewIds.live_pk_start_match_container);
        ruleView = findViewById(LiveViewIds.live_pk_rule_desc_container);
        modeSelectView = findViewById(LiveViewIds.live_pk_common_mode_container);
        settingView = findViewById(LiveViewIds.live_pk_common_PK_setting);
        // Registers the rule view's inner scroll view with the slide base class.
        bindSubScrollerView(ruleView.findViewById(LiveViewIds.live_pk_rule_scroll_view));
        entryView.setTargetUserId(targetUserId)
                .setRoomId(roomId)
                .setPkId(pkId)
                .setPkMode(pkMode);
        entryView.setFragment(this);
        modeSelectView.setLiveId(targetUserId);
        modeSelectView.setFragment(this);
        // Both ViewModels are scoped to this fragment, and every observer is tied to its
        // lifecycle.
        startMatchViewModel = new ViewModelProvider(this).get(PrileTecStartMatchViewModel.class);
        startMatchViewModel.getComplianceLiveData().observe(this, this::onComplianceLoaded);
        startMatchViewModel.getPkQualifierLiveData().observe(this, this::onQualifierLoaded);
        startMatchViewModel.getPkRankConfigLiveData().observe(this, this::onRankConfigLoaded);
        micViewModel = new ViewModelProvider(this).get(DrabeVanMicViewModel.class);
        // Does nothing unless settingInfo already holds a value at this point.
        updateSettingView(settingInfo);
        micViewModel.getPkSettingInfo().observe(this, new Observer<PKSettingInfo>() {
            @Override
            public void onChanged(PKSettingInfo settingInfo) {
                // Null emissions are ignored, so the last received setting and switch state
                // remain.
                if (settingInfo != null) {
                    PkStartMatchFragment.this.settingInfo = settingInfo;
                    PkStartMatchFragment.this.updateSettingView(PkStartMatchFragment.this.settingInfo);
                }
            }
        });
        // The request is sent only after the observer is registered, so its result is not missed.
        micViewModel.loadPkSettingInfo();
        micViewModel.getMicPkWhite().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isRankPkShow) {
                Log2.info("PkStartMatchFragment", "排位PK入口白名单是否打开:" + isRankPkShow);
                if (entryView != null) {
                    // Passes the whitelist flag to the entry view.
                    entryView.setRankPKShow(isRankPkShow);
                }
            }
        });
        // Toggling the switch before any setting arrives is ignored, because settingInfo is still
        // null then.
        settingView.setMOnCheckChangeListener(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                if (settingInfo != null) {
                    settingInfo.setMuteOpponent(aBoolean);
                }
                return null;
            }
        });
    }

    private void onComplianceLoaded(String compliance) {
        entryView.setPkFitContent(compliance);
    }

    private void onQualifierLoaded(LiveQualifierEnterInfo enterInfo) {
        entryView.setQualifierEnterInfo(enterInfo);
    }

    /**
     * The loading state ends only here, once the rank config arrives. The match root is shown at
     * the same time.
     */
    private void onRankConfigLoaded(PrileTecRankConfig rankConfig) {
        if (entryView != null) {
            onPageLoadingCompleted(BaseFragment.PageState2.OK);
            entryView.showStartMatchRoot();
            entryView.setNewPkFlag(rankConfig);
        }
    }

    @Override
    protected void loadData() {
        // startMatchViewModel is null if loadData runs before initUi; in that case none of its
        // loads start.
        if (startMatchViewModel != null) {
            startMatchViewModel.loadComplianceContent();
            if (pkMode == 1) {
                startMatchViewModel.loadPkQualifier();
            }
            startMatchViewModel.loadPkRankConfig();
            // 排位配置返回后才结束加载状态
            onPageLoadingCompleted(BaseFragment.PageState2.LOADING);
        }
        // The whitelist is requested only for mode 2, with a fixed first argument of 1.
        if (pkMode == 2) {
            if (micViewModel != null) {
                micViewModel.loadMicPkWhiteList(1, pkMode);
            }
        }
    }

    /**
     * 将设置信息同步到设置视图
     *
     * @param pkSettingInfo 为空时不处理
     */
    private void updateSettingView(PKSettingInfo pkSettingInfo) {
        if (pkSettingInfo != null) {
            settingView.updateMuteSwitch(pkSettingInfo);
        }
    }

    /**
     * Forwards the match choice to the callback without checking anything itself.
     */
    public void onMatchClick(boolean openVoice, boolean openAll, int randomType) {
        if (callback != null) {
            callback.onMatch(openVoice, openAll, randomType);
        }
    }

    public void showRule() {
        if (callback != null) {
            callback.onShowRule();
        }
    }

    /**
     * The prediction entry: the room page (this panel's grandparent) opens the prediction home.
     */
    public void openPkPredict() {
        // Closes this panel first, then asks the room page two levels up to open the prediction
        // dialog. If that page is not a LiveRoomBaseFragment, only the dismiss happens.
        dismiss();
        Fragment roomFragment = getParentFragment() != null ? getParentFragment().getParentFragment() : null;
        if (roomFragment instanceof LiveRoomBaseFragment) {
            ((LiveRoomBaseFragment) roomFragment).showPredictionDialog(0);
        }
    }

    /**
     * Pushes the current pkMode back into the entry view.
     */
    public void refreshEntryView() {
        if (entryView != null) {
            entryView.setPkMode(pkMode);
        }
    }

    /**
     * Without a network connection it shows a toast and returns without dismissing. Otherwise it
     * starts a random ordinary match with the current pkMode and closes the panel.
     */
    public void startRandomMatch() {
        if (!NetworkUtils2.isNetworkAvailable(getContext())) {
            ToastUtil.showToast("网络不可用，请检查网络设置");
            return;
        }
        PrileTecHelper.getInstance().startPkMatch(Mode.MODE_MIC_RANDOM.getValue(), 0, pkMode, RandomPkType.RANDOM_PK_ORDINARY.getValue());
        dismiss();
    }

    /**
     * Checks run in order: rule view, then mode select, then setting view. The first visible one
     * is closed, the entry view returns, and the press is consumed. Only when none is visible does
     * the base class handle it.
     */
    @Override
    public boolean onBackPressed() {
        if (entryView != null) {
            if (ruleView != null && ruleView.getVisibility() == View.VISIBLE) {
                entryView.setVisibility(View.VISIBLE);
                ruleView.setVisibility(View.GONE);
                settingView.setVisibility(View.GONE);
                return true;
            }
        }
        if (entryView != null) {
            if (modeSelectView != null && modeSelectView.getVisibility() == View.VISIBLE) {
                entryView.setVisibility(View.VISIBLE);
                modeSelectView.setVisibility(View.GONE);
                settingView.setVisibility(View.GONE);
                return true;
            }
        }
        if (entryView != null && modeSelectView != null) {
            if (settingView != null && settingView.getVisibility() == View.VISIBLE) {
                entryView.setVisibility(View.VISIBLE);
                modeSelectView.setVisibility(View.GONE);
                settingView.setVisibility(View.GONE);
                return true;
            }
        }
        return super.onBackPressed();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        onPageLoadingCompleted(BaseFragment.PageState2.OK);
    }
}
