/*
 * Presents a fixed set of playback speeds in a dialog that slides in from the right in landscape
 * or from the bottom in portrait. onCreate applies the style and the background flag before the
 * base class runs. onStart rebuilds the window attributes each time the dialog starts, and
 * initContentView fills the list and marks the speed the player currently reports. The adapter
 * calls onSpeedSelected after a pick, and that closes the dialog.
 */
package com.obratec.ting.android.live.video.fragment.dialog;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import app.live.ids.LiveDrawableIds;
import app.live.player2.LiveVideoPlayerManager;
import app.resource.StyleIds;
import app.stats2.DensityUtils;

import com.obratec.ting.android.host.fragment.other.BaseLoadDialogFragment;
import com.obratec.ting.android.live.video.R;
import com.obratec.ting.android.live.video.adapter.SpeedPlayAdapter;

/**
 * 倍速播放选择弹窗：列出可选倍速，选中后由 SpeedPlayAdapter 设置到播放器并关闭弹窗
 */
public class PlaySpeedDialogFragment extends BaseLoadDialogFragment implements SpeedPlayAdapter.OnSpeedSelectListener {

    /**
     * Display order of the choices. The current speed is found with List.indexOf, which compares
     * by Float.equals, so a player speed of 1.25f marks position 3 while any value not exactly in
     * this list marks nothing.
     */
    private static final List<Float> SPEED_LIST = Arrays.asList(0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f);

    /**
     * Recomputed on every onStart from the orientation the activity requested, so only the two
     * explicit landscape constants count; a sensor-driven landscape request lays the dialog out as
     * portrait.
     */
    private boolean landscape; //是否横屏

    @Override
    public int getContainerLayoutId() {
        return R.layout.ixbevex_dialog_play_speed;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setStyle(STYLE_NO_TITLE, StyleIds.live_more_action_dialog);
        showCommonBackground = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        // Without a dialog, its window or an attached activity, the window setup is skipped and
        // only super.onStart runs.
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        Activity activity = getActivity();
        if (null != window && activity != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            //去背景遮罩
            params.dimAmount = 0.0f;
            landscape = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            if (landscape) {
                //横屏时在右侧，竖直方向上填充整个屏幕
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                // 200 dp, converted to pixels, is the width of the side panel.
                params.width = DensityUtils.dp2px(getContext(), 200);
                params.gravity = Gravity.RIGHT;
                params.windowAnimations = com.obratec.ting.android.host.StyleIds.host_popup_window_from_right_animation;
            } else {
                //竖屏时在底部，水平方向上填充整个屏幕
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.BOTTOM;
                params.windowAnimations = com.obratec.ting.android.host.StyleIds.host_popup_window_from_bottom_animation;
            }
            // The edited attributes take effect only once they are passed back through
            // setAttributes.
            window.setAttributes(params);
            window.setBackgroundDrawableResource(landscape ? LiveDrawableIds.live_video_bg_dark_right_land : LiveDrawableIds.live_video_bg_dark_bottom_port);
        }
        super.onStart();
    }

    @Override
    protected void initContentView(View view, Bundle savedInstanceState) {
        RecyclerView speedList = (RecyclerView) findViewById(R.id.live_speed_rv);
        speedList.setLayoutManager(new LinearLayoutManager(getContext()));
        SpeedPlayAdapter adapter = new SpeedPlayAdapter(getContext(), SPEED_LIST);
        // 高亮当前播放器的倍速；不在列表中时不高亮
        adapter.setSelectedIndex(SPEED_LIST.indexOf(LiveVideoPlayerManager.getInstance().getSpeed()));
        adapter.setOnSpeedSelectListener(this);
        speedList.setAdapter(adapter);
    }

    @Override
    public void onSpeedSelected() {
        // dismissAllowingStateLoss still closes the dialog if the fragment's state has already
        // been saved, where dismiss would throw.
        dismissAllowingStateLoss();
    }
}
