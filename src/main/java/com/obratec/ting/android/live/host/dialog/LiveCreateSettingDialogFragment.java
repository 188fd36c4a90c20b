/*
 * Shows a bottom panel of settings for starting a live room: an image switch for the look-other
 * option, a background entry visible only when mediaType is 1, and a celebration entry that opens
 * a web page. newInstance puts mediaType, backgroundId and celebrationText in the arguments bundle
 * and keeps the host activity, caller fragment and roomId in fields; readArguments copies the
 * bundle back into fields. Each click updates state or opens the next screen, and sends a
 * ZalviDorManager trace. The two entries then dismiss this dialog. A RedDotViewModel drives a
 * red-dot badge, which is cleared when the background entry is tapped.
 */
package com.obratec.ting.android.live.host.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.host.StyleIds;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.fragment.other.BaseLoadDialogFragment;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.LiveWebUtil;
import com.obratec.ting.android.live.host.R;
import com.obratec.ting.android.live.host.dialog.background_setting.LiveBackgroundTrace;
import com.obratec.ting.android.live.host.dialog.background_setting.LiveRoomBackgroundSettingDialog;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import app.resources7.LiveDrawableIds;
import app.live.res.ViewIds;

import login.UserInfoManager;

import live.viewmodel2.RedDotViewModel;

public class LiveCreateSettingDialogFragment extends BaseLoadDialogFragment implements View.OnClickListener {

    private ImageView lookOtherSwitch;
    private View lookOtherLayout;
    private FrameLayout celebrationButton;
    /**
     * Filled by readArguments. The value 2 becomes liveRoomType 4 in traces and in the background
     * dialog, and any other value becomes 1. Only 1 makes the background entry visible.
     */
    private int mediaType;
    private long backgroundId;
    private RedDotViewModel viewModel;
    /**
     * Set only by newInstance and kept out of the arguments bundle, like roomId. Both are passed
     * on to LiveRoomBackgroundSettingDialog.
     */
    private BaseFragment2 baseFragment;
    /**
     * Starts true. Each tap on the switch flips it, and traces report it as status 1 for true and
     * 2 for false.
     */
    private boolean lookOtherEnabled = true;
    private CompoundButton.OnCheckedChangeListener onCheckedListener, lookOtherCheckedListener;
    /**
     * Null when neither the context given to newInstance nor the top activity is a MainActivity;
     * onStart then skips the block that copies the host's system UI flags.
     */
    private Activity hostActivity;
    private long roomId;
    /**
     * Empty until readArguments runs; the getString default keeps it empty when the key is absent.
     */
    private String celebrationText = "";


    /**
     * May be called before the views exist. initContentView calls updateSwitchImage again at its
     * end, so a stored value reaches the switch either way.
     */
    public void setLookOtherEnabled(boolean lookOtherEnabled) {
        this.lookOtherEnabled = lookOtherEnabled;
        updateSwitchImage();
    }

    public void setOnCheckedListener(CompoundButton.OnCheckedChangeListener listener) {
        onCheckedListener = listener;
    }

    /**
     * Invoked on every tap of the switch, with a null button and the new value, before the image
     * is redrawn.
     */
    public void setLookOtherCheckedListener(CompoundButton.OnCheckedChangeListener listener) {
        lookOtherCheckedListener = listener;
    }

    /**
     * The given context is checked for a MainActivity first, then the top activity. Only
     * mediaType, backgroundId and celebrationText go into the bundle, and the bundle is set before
     * the fragment is returned, so show can read it.
     */
    public static LiveCreateSettingDialogFragment newInstance(
            Context context, BaseFragment2 baseFragment, int mediaType, long backgroundId, long roomId,String celebrationText) {
        LiveCreateSettingDialogFragment fragment = new LiveCreateSettingDialogFragment();
        if (context instanceof MainActivity) {
            fragment.hostActivity = (Activity) context;
        } else if (BaseApplication.getTopActivity() instanceof MainActivity) {
            fragment.hostActivity = BaseApplication.getTopActivity();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("live_media_type", mediaType);
        bundle.putLong("live_background_id", backgroundId);
        bundle.putString("live_create_anchor_celebration_iting", celebrationText);
        fragment.baseFragment = baseFragment;
        fragment.roomId = roomId;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.live_host_dialog_create_setting;
    }

    @Override
    protected void loadData() {

    }

    /**
     * Dispatches on the view id among the switch, the background entry and the celebration entry;
     * any other id does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.live_look_other_all_iv) {
            // The flag flips first, so the listener, the image and the trace's status field all
            // see the new value.
            lookOtherEnabled = !lookOtherEnabled;
            if (lookOtherCheckedListener != null) {
                lookOtherCheckedListener.onCheckedChanged(null, lookOtherEnabled);
            }
            updateSwitchImage();


            // Example: mediaType 2 gives liveRoomType 4; mediaType 1 or 0 gives 1.
            int liveRoomType = mediaType == 2 ? 4 : 1;
            new ZalviDorManager.TraceBuilder()
                    .click(60341)
                    .put("currPage", "liveRoomStart")
                    .put("liveRoomType", String.valueOf(liveRoomType))
                    .put("anchorId", String.valueOf(UserInfoManager.getUid2()))
                    .put("status",lookOtherEnabled ? "1" : "2")
                    .createTrace();

        } else if (v.getId() == ViewIds.live_manage_background) {
            // clear the red dot
            if (viewModel != null) {
                // Hides the badge through the view model, then also broadcasts a false red-dot
                // value locally. Both steps are skipped if initContentView has not created the
                // view model.
                viewModel.dismissRedDot();
                clearRedDot();
            }
            int liveRoomType = mediaType == 2 ? 4 : 1;
            LiveBackgroundTrace.trackLiveRoomClick(liveRoomType);
            // Opens the background dialog from the parent fragment manager before this dialog
            // dismisses itself. It is given the caller fragment, the current backgroundId, roomId
            // and the derived liveRoomType.
            LiveRoomBackgroundSettingDialog.newInstance(baseFragment, backgroundId, roomId,
                    liveRoomType, 0, false, null)
                    .show(getParentFragmentManager(), "LiveRoomBackgroundSettingDialog");
            // The allowing-state-loss variant commits the removal even if the fragment's state has
            // already been saved.
            dismissAllowingStateLoss();

        }else if (v.getId() == ViewIds.live_manage_celebration){
            // celebrationText is the string read from the arguments; it is empty when the caller
            // passed none.
            LiveWebUtil.openLiveWebPage((MainActivity) getActivity(),celebrationText,false);
            // Unlike the switch trace, this trace takes the anchor id and live type from
            // LiveRoomInfoManager rather than the user id and mediaType.
            new ZalviDorManager.TraceBuilder()
                    .click(56485)
                    .put("currPage", "liveRoomStart")
                    .put("anchorId", String.valueOf(LiveRoomInfoManager.getInstance().getAnchorId()))
                    .put("liveRoomType", String.valueOf(LiveRoomInfoManager.getInstance().getLiveType()))
                    .createTrace();
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The style and showCommonBackground are set before super.onCreate runs. Arguments are
        // read here as well because a fragment the system recreates never passes through show.
        setStyle(DialogFragment.STYLE_NO_TITLE, app.resources2.StyleIds.live_more_action_dialog);
        showCommonBackground = false;

        readArguments();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        // The window is configured before super.onStart shows the dialog: no dimming, pinned to
        // the bottom at full width, the host's bottom popup animation and a dark background.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0f;
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.windowAnimations = StyleIds.host_popup_window_from_bottom_animation;
            window.setAttributes(params);
            window.setBackgroundDrawableResource(LiveDrawableIds.live_video_bg_dark_bottom_port);

            // FLAG_NOT_FOCUSABLE is on while the dialog is first shown. After super.onStart, the
            // host's system UI visibility is copied onto the dialog and the flag is cleared again.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }

        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null && hostActivity != null) {
            // 同步宿主 Activity 的系统 UI 状态，并恢复可聚焦
            Window window = getDialog().getWindow();
            window.getDecorView().setSystemUiVisibility(hostActivity.getWindow().getDecorView().getSystemUiVisibility());
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);

        // Every show sends two exposure traces: this one with values from LiveRoomInfoManager, and
        // a second with mediaType, the user id and the switch status.
        new ZalviDorManager.TraceBuilder()
                .setMetaId(56486)
                .setServiceId("slipPage")
                .put("currPage", "liveRoomStart")
                .put("anchorId", String.valueOf(LiveRoomInfoManager.getInstance().getAnchorId()))
                .put("liveRoomType", String.valueOf(LiveRoomInfoManager.getInstance().getLiveType()))
                .put("isDuplicateView", "2")
                .createTrace();

        // super.show only commits a fragment transaction, so onCreate has not run yet; reading the
        // arguments here gives the second trace the right mediaType.
        readArguments();
        int liveRoomType = mediaType == 2 ? 4 : 1;
        new ZalviDorManager.TraceBuilder()
                .setMetaId(60342)
                .setServiceId("slipPage")
                .put("currPage", "liveRoomStart")
                .put("exploreType", "liveRoomStart")
                .put("liveRoomType", String.valueOf(liveRoomType))
                .put("anchorId", String.valueOf(UserInfoManager.getUid2()))
                .put("status",lookOtherEnabled ? "1" : "2")
                .put("isDuplicateView", "2")
                .createTrace();
    }

    @Override
    protected void initContentView(View rootView, Bundle savedInstanceState) {
        // The view model is scoped to this fragment and is asked to refresh before the observer is
        // attached.
        viewModel = new ViewModelProvider(this).get(RedDotViewModel.class);
        viewModel.refreshRedDot();

        observeRedDot();

        lookOtherSwitch = (ImageView) findViewById(ViewIds.live_look_other_all_iv);
        lookOtherLayout = findViewById(ViewIds.live_enable_look_other_layout);
        lookOtherSwitch.setOnClickListener(this);

        FrameLayout fl_background = (FrameLayout) findViewById(ViewIds.live_manage_background);
        // Example: mediaType 1 shows the background entry; 0 or 2 hides it with GONE.
        fl_background.setVisibility(mediaType == 1 ? View.VISIBLE : View.GONE);
        fl_background.setOnClickListener(this);

        celebrationButton = (FrameLayout) findViewById(ViewIds.live_manage_celebration);
        celebrationButton.setOnClickListener(this);

        // Applies any value given to setLookOtherEnabled before the views existed.
        updateSwitchImage();
    }

    /**
     * A missing key leaves mediaType and backgroundId at 0, Bundle's defaults, and celebrationText
     * empty. A null bundle leaves all three fields as they were.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mediaType = bundle.getInt("live_media_type");
            backgroundId = bundle.getLong("live_background_id");
            celebrationText = bundle.getString("live_create_anchor_celebration_iting","");
        }
    }

    private void updateSwitchImage() {
        if (canUpdateUi()) {
            lookOtherSwitch.setImageResource(lookOtherEnabled
                    ? DrawableIds.host_switch_open : DrawableIds.host_switch_close);
        }
    }

    private void observeRedDot() {
        View redDot = findViewById(ViewIds.live_red_dot);
        // The fragment is the lifecycle owner, so LiveData stops delivering once it is destroyed.
        // Each emitted value switches the badge between VISIBLE and GONE.
        viewModel.getRedDotVisible().observe(this, aBoolean -> redDot.setVisibility(aBoolean.booleanValue()
                ? View.VISIBLE : View.GONE));
    }

    private void clearRedDot() {
        // Returns without sending when the fragment has no context, because LocalBroadcastManager
        // needs one.
        if (getContext() == null) {
            return;
        }
        // The action carries the value false and goes through LocalBroadcastManager, so only
        // receivers registered in this process get it.
        Intent intent = new Intent();
        intent.setAction("red_dot_broadcast_action");
        intent.putExtra("intent_red_dot_value", false);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }
}
