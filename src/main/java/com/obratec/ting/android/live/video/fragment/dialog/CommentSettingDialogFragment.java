/*
 * A dialog that lets the viewer switch the comment feed between all messages and lecturer-only
 * messages, shown as a right-side panel in landscape or as a 200dp bottom sheet in portrait. The
 * starting choice comes in through the arguments bundle written by newInstance and read in
 * onCreate. Each tap on the option not yet chosen flips the allMsg flag, swaps the two icons'
 * selected state and reports the new value to the registered MsgFilterListener. Orientation is
 * read from the host activity's requested orientation, once in onCreate to pick the layout and
 * again in onStart to size and place the window.
 */
package com.obratec.ting.android.live.video.fragment.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.live.ids.LiveDrawableIds;
import app.live.ids.LiveViewIds;
import app.resource.StyleIds;
import app.stats2.DensityUtils;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.other.BaseLoadDialogFragment;
import com.obratec.ting.android.live.video.R;

/**
 * 评论消息筛选弹窗（全部消息 / 仅讲师消息）
 */
public class CommentSettingDialogFragment extends BaseLoadDialogFragment implements View.OnClickListener {

    private FrameLayout allMsgLayout, lectureMsgLayout;
    private ImageView allMsgIcon, lectureMsgIcon;

    /**
     * Host activity whose requested orientation and system UI flags the dialog follows; it is set
     * by newInstance, or in onCreate if it is still null there.
     */
    private Activity activity;
    private boolean allMsg; // 是否显示全部信息
    private boolean landscape; //是否横屏

    /**
     * Receives the new filter value only when the selection actually changes.
     */
    private MsgFilterListener listener;

    public interface MsgFilterListener {
        void onMsgFilterChanged(boolean isAllMsg);
    }

    /**
     * The host activity is captured here rather than from getActivity(); if neither the context
     * nor the top activity is a MainActivity it stays null until onCreate takes getActivity().
     */
    public static CommentSettingDialogFragment newInstance(Context context, boolean allMsg) {
        CommentSettingDialogFragment fragment = new CommentSettingDialogFragment();

        Bundle bundle = new Bundle();
        // The key must match the one readArguments uses; when the key is missing, the value reads
        // back as false, which means lecturer-only.
        bundle.putBoolean("live_video_all_msg", allMsg);
        fragment.setArguments(bundle);

        if (context instanceof MainActivity) {
            fragment.activity = (Activity) context;
        } else {
            if (BaseApplication.getTopActivity() instanceof MainActivity) {
                fragment.activity = BaseApplication.getTopActivity();
            }
        }

        return fragment;
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            allMsg = args.getBoolean("live_video_all_msg", false);
        }
    }

    public void setListener(MsgFilterListener listener) {
        this.listener = listener;
    }

    @Override
    public int getContainerLayoutId() {
        // Depends on landscape having been set in onCreate, and chooses between the landscape and
        // portrait layouts.
        return landscape ? R.layout.ixbevex_dialog_comment_setting_landscape : R.layout.ixbevex_dialog_comment_setting_portrait;
    }

    /**
     * Nothing to load, because the dialog's whole state comes from its arguments.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == LiveViewIds.live_all_msg_fl) {
            // Tapping the option that is already selected does nothing, so the listener fires only
            // on a real change; e.g. with allMsg true, tapping all-messages is ignored, while
            // tapping lecturer sets allMsg to false and reports false.
            if (!allMsg) {
                allMsg = true;
                lectureMsgIcon.setSelected(false);
                allMsgIcon.setSelected(true);
                if (listener != null) {
                    listener.onMsgFilterChanged(allMsg);
                }
            }
        } else if (id == LiveViewIds.live_lecture_msg_fl) {
            if (allMsg) {
                allMsg = false;
                lectureMsgIcon.setSelected(true);
                allMsgIcon.setSelected(false);
                if (listener != null) {
                    listener.onMsgFilterChanged(allMsg);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // setStyle only takes effect before the dialog is created, so it and the argument read run
        // ahead of super.onCreate.
        setStyle(STYLE_NO_TITLE, StyleIds.live_more_action_dialog);
        showCommonBackground = false;
        readArguments();
        if (activity == null) {
            activity = getActivity();
        }
        // Both landscape and reverse landscape count as landscape; any other requested
        // orientation, such as sensor or unspecified, falls to the portrait layout.
        landscape = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        Window window = getDialog().getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            //去背景遮罩
            params.dimAmount = 0.0f;
            // Recomputed from the host so that the window size, gravity, animation and background
            // follow the orientation at the moment the dialog starts.
            landscape = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            if (landscape) {
                //竖直方向上填充整个屏幕
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                //设置窗口显示在右侧
                params.gravity = Gravity.RIGHT;
                //设置入场、出场的动画效果
                params.windowAnimations = com.obratec.ting.android.host.StyleIds.host_popup_window_from_right_animation;
            } else {
                //水平方向上填充整个屏幕
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                //窗口高度为200dp
                params.height = DensityUtils.dp2px(getContext(), 200);
                //设置窗口显示在屏幕的底部
                params.gravity = Gravity.BOTTOM;
                //设置入场、出场的动画效果
                params.windowAnimations = com.obratec.ting.android.host.StyleIds.host_popup_window_from_bottom_animation;
            }

            window.setAttributes(params);
            window.setBackgroundDrawableResource(landscape ? LiveDrawableIds.live_video_bg_dark_right_land : LiveDrawableIds.live_video_bg_dark_bottom_port);
        }

        // The window stays not-focusable across super.onStart and is made focusable again only
        // after the host's system UI visibility has been copied onto the dialog's decor view, so
        // the dialog takes on the host's fullscreen state.
        getDialog().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.onStart();
        getDialog().getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    @Override
    protected void initContentView(View view, Bundle savedInstanceState) {
        allMsgLayout = (FrameLayout) findViewById(LiveViewIds.live_all_msg_fl);
        lectureMsgLayout = (FrameLayout) findViewById(LiveViewIds.live_lecture_msg_fl);
        allMsgIcon = (ImageView) findViewById(LiveViewIds.live_all_msg_iv);
        lectureMsgIcon = (ImageView) findViewById(LiveViewIds.live_lecture_msg_iv);

        allMsgLayout.setOnClickListener(this);
        lectureMsgLayout.setOnClickListener(this);

        // The initial icon state mirrors the argument, so exactly one of the two icons is
        // selected.
        allMsgIcon.setSelected(allMsg);
        lectureMsgIcon.setSelected(!allMsg);
    }
}
