/*
 * Shows a two-level dialog: a tab strip over a ViewPager whose pages come from
 * LoveModePagerAdapter, with a mic-queue page and a mode-selection page. initUi finds the views
 * and builds the adapter, and loadData then sets the tab titles, attaches the adapter and picks
 * the starting tab, so initUi must run first. Seat results arriving through onResult, onCancel and
 * updateMicQueueState are passed to the mic-queue page, which is looked up through the adapter.
 * onDestroyView stops the wait-user sync and detaches every listener before the view goes away.
 */
package com.obratec.ting.android.calravio.fragment.love;

import LOVE.Base.UserStatus;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.obratec.ting.android.host.fragment.BaseVerticalSlideContentFragment;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.view.widget.LiveTabLayout;
import com.obratec.ting.android.calravio.adapter.LoveModePagerAdapter;
import com.obratec.ting.android.calravio.view.dialog.SeatOperationDialog;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import app.config3.SchemeConfig;
import live.room.view.DismissListener;
import app.livechat.FriendsModeUIManager;
import app.livechat.LoveModeManager;
import live.audience.presenter.DialogView;
import app.resources4.LiveViewIds;
import app.stats2.ClickDebouncer;

public class AnchorLoveModeOperationDialogFragment extends BaseVerticalSlideContentFragment implements DismissListener, DialogView {

    /**
     * loadData uses the two-entry titles only when love mode is inactive, and its starting-tab
     * check assumes exactly two tabs.
     */
    public static final String[] tabTitles = {"排麦队列", "玩法设置"};
    public static final String[] queueOnlyTabTitles = {"排麦队列"};
    /**
     * Given to the SeatOperationDialog opened from the setting button and told of page changes;
     * onDestroyView sets it to null.
     */
    private SeatOperationDialog.SeatCallback operationListener;
    /**
     * Read when the adapter is built in initUi and again in loadData, so setLoveModeActive must be
     * called before the view is created to affect both.
     */
    private boolean loveModeActive;
    private LoveModePagerAdapter pagerAdapter;
    private boolean startedLoveTime;
    /**
     * Comes from the "selectedTab" argument, defaulting to 0; loadData clamps it to a valid tab.
     */
    private int selectedTab;
    private ImageView settingView;
    private LiveTabLayout tabLayout;
    private ViewPager viewPager;

    @Nullable
    private FriendModeSelectFragment getFriendModeFragment() {
        return pagerAdapter == null ? null : (FriendModeSelectFragment) pagerAdapter.getFriendModeFragment();
    }

    /**
     * Builds the adapter on demand if it does not exist yet. The result can still be null when
     * adapter construction throws outside debug mode.
     */
    @Nullable
    private LoveModeMicQueueFragment getMicQueueFragment() {
        if (pagerAdapter == null) createPagerAdapter();
        return pagerAdapter == null ? null : (LoveModeMicQueueFragment) pagerAdapter.getMicQueueFragment();
    }

    private void createPagerAdapter() {
        // In debug mode the exception is rethrown. Otherwise pagerAdapter keeps its earlier value,
        // which callers see as null through their null checks.
        try {
            pagerAdapter = new LoveModePagerAdapter(getChildFragmentManager(), null, loveModeActive).setStartedLoveTime(startedLoveTime).setListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            if (SchemeConfig.debugMode) {
                throw e;
            }
        }
    }
    private void bindSettingButton(ImageView settingBtn) {
        // The setting button is shown only while neither PK nor love mode is running.
        ViewUtils.setViewsVisibleOrGone(!FriendsModeUIManager.getInstance().pkActive && !loveModeActive, settingBtn);
        if (settingBtn == null) return;
        settingBtn.setOnClickListener(v -> {
            // The debouncer drops repeated taps. This dialog closes first, and the seat dialog
            // opens only if the fragment still has a context.
            if (ClickDebouncer.getInstance().onClick(v)) {
                dismiss();
                if (getContext() != null) {
                    new SeatOperationDialog(getContext()).setOperationType(5).setCallback(operationListener).show();
                }
            }
        });
    }
    private void showFriendsGuide() {
        // The guide tip is anchored to the second child of the tab layout, so it is skipped when
        // there are fewer than two children.
        if (tabLayout == null || tabLayout.getChildCount() < 2) return;
        LiveCommonUtils2.TipHelper.showTip(mActivity, "在这里开启非诚勿扰模式~", tabLayout.getChildAt(1), 2, "live_friends_guide_in_dialog");
    }
    public AnchorLoveModeOperationDialogFragment setOperationListener(SeatOperationDialog.SeatCallback operationListener) {
        this.operationListener = operationListener;
        return this;
    }
    public void setLoveModeActive(boolean loveModeActive) {
        this.loveModeActive = loveModeActive;
    }

    public void dismissIfNeeded(boolean dismiss) {
        if (dismiss) dismiss();
    }
    public void updateMicQueueState(boolean isOn, long seatIndex, String caller) {
        if (getMicQueueFragment() != null)
            getMicQueueFragment().onRemoveResult(isOn, seatIndex, caller);
    }
    @Override
    public void onCancel() {
        if (getMicQueueFragment() != null) getMicQueueFragment().showEmptyHint(true);
    }

    @Override
    public void onResult(boolean isOn, int callerUid, String caller) {
        if (getMicQueueFragment() != null)
            getMicQueueFragment().handleMicStatus(isOn, callerUid, caller);
        if (callerUid == UserStatus.USER_STATUS_MICING.getValue()) dismiss();
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.calravio_dialog_friends_waiting_love;
    }

    @Override
    protected String getPageLogicName() {
        return getClass().getCanonicalName();
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        tabLayout = (LiveTabLayout) findViewById(LiveViewIds.live_friends_list_tab);
        settingView = (ImageView) findViewById(LiveViewIds.live_setting);
        bindSettingButton(settingView);
        viewPager = (ViewPager) findViewById(LiveViewIds.live_view_pager);
        tabLayout.setViewPager(viewPager);
        // The adapter is only created here; loadData attaches it to the pager.
        createPagerAdapter();
        if (viewPager != null)
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // The selected page position is passed on as the seat index.
                    if (operationListener != null) operationListener.onSeatIndexChanged(position);
                }
            });
        if (tabLayout != null) tabLayout.setTraceEventListener((index, tabName) -> new ZalviDorManager.TraceBuilder().setMetaId(33518).setServiceId("dialogClick").put("Item", tabName).put(LiveRoomInfoManager.getInstance().buildLiveParams()).createTrace());
    }
    @Override
    protected void loadData() {
        // Example: with love mode inactive, selectedTab 1 opens tab 1 and selectedTab 3 falls back
        // to 0. With love mode active, the single queue tab at 0 is always chosen.
        tabLayout.setTitle(loveModeActive ? queueOnlyTabTitles : tabTitles);
        viewPager.setAdapter(pagerAdapter);
        final int tab = selectedTab;
        viewPager.setCurrentItem(!loveModeActive ? (tab < 0 || tab >= 2 ? 0 : tab) : 0);
        showFriendsGuide();
    }
    @Override
    public boolean onBackPressed() {
        // When the mode-selection page exists, its answer is returned as is, even false, and super
        // is not consulted.
        if (getFriendModeFragment() != null) { return getFriendModeFragment().onBackPressed(); }
        return super.onBackPressed();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            startedLoveTime = args.getBoolean("isStartedLoveTime");
            selectedTab = args.getInt("selectedTab", 0);
        }
    }
    @Override
    public void onDestroyView() {
        // Listeners are cleared before super.onDestroyView so the adapter and tab layout no longer
        // call into this fragment.
        LoveModeManager.getInstance().stopWaitUserSync();
        if (pagerAdapter != null) {
            pagerAdapter.setListener(null);
        }
        this.operationListener = null;
        if (tabLayout != null) {
                tabLayout.setTraceEventListener(null);
        }
        super.onDestroyView();
    }
    @Override
    public void onDismiss() {
        dismiss();
    }
    @Override
    public void onResume() {
        tabIdInBugly = 78257;
        super.onResume();
    }

}
