/*
 * Bottom dialog that lets a host pick audio live, video live or an entertainment party, or create
 * or open a live notice. newInstance puts a MyRoomInfo into the arguments and remembers a
 * MainActivity; onCreate reads the room info back, and initContentView binds the views and then
 * calls updateAuthState. That method greys out types the room lacks permission for, fixes the live
 * type later passed to the notice screen, and shows either a create-notice button or the current
 * notice title and time. Each tap starts a live or shows a toast, records click traces and
 * dismisses the dialog.
 */
package com.obratec.ting.android.live.host.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.activity.BaseFragmentActivity;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.other.BaseLoadDialogFragment;
import com.obratec.ting.android.host.model.live.MyRoomInfo;
import com.obratec.ting.android.host.StyleIds;
import com.obratec.ting.android.live.common.lib.utils.TimeUtil;
import com.obratec.ting.android.live.host.R;
import com.obratec.ting.android.live.host.fragment.create.CreateChatRoomLiveFragment;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import app.stats2.ToastUtil;
import app.stats2.ClickDebouncer;

import app.live.res.DrawableIds;
import app.live.res.ViewIds;

import livecreate.LiveSdkState;

/**
 * 直播类型选择弹出框
 */
public class ChooseLiveTypeDialogFragment extends BaseLoadDialogFragment implements View.OnClickListener {

    /**
     * Activity used to start audio or video live. It is set only by newInstance, not kept in the
     * arguments, and is null when neither the context nor the top activity is a MainActivity.
     */
    private Activity activity2;

    private MyRoomInfo roomInfo;

    /**
     * Live type passed to openNotice; stays -1 unless updateAuthState runs with a non-null
     * roomInfo.
     */
    private int selectedLiveType = -1;

    private TextView audioTitleView;
    private ImageView audioIconView;
    private TextView videoTitleView;
    private ImageView videoIconView;
    private TextView entHallTitleView;
    private ImageView entHallIconView;

    private RelativeLayout noticeInfoLayout;
    private TextView createNoticeButton;
    private TextView currentNoticeText;
    private TextView noticeTimeText;

    public static ChooseLiveTypeDialogFragment newInstance(Context context, MyRoomInfo roomInfo) {
        ChooseLiveTypeDialogFragment fragment = new ChooseLiveTypeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("live_room_info", roomInfo);
        fragment.setArguments(bundle);

        // Prefers the given context and falls back to the top activity; either one is used only if
        // it is a MainActivity.
        if (context instanceof MainActivity) {
            fragment.activity2 = (MainActivity) context;
        } else if (BaseApplication.getTopActivity() instanceof MainActivity) {
            fragment.activity2 = BaseApplication.getTopActivity();
        }

        return fragment;
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // Stays null when the key is missing; updateAuthState then returns early and leaves
            // all views at their layout defaults.
            roomInfo = args.getParcelable("live_room_info");
        }
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.live_host_dialog_choose_live_type;
    }

    @Override
    protected void initContentView(View contentView, Bundle savedInstanceState) {
        audioTitleView = (TextView) findViewById(ViewIds.live_tv_audio);
        audioIconView = (ImageView) findViewById(ViewIds.live_iv_audio);

        videoTitleView = (TextView) findViewById(ViewIds.live_tv_video);
        videoIconView = (ImageView) findViewById(ViewIds.live_iv_video);

        entHallTitleView = (TextView) findViewById(ViewIds.live_tv_ent_hall);
        entHallIconView = (ImageView) findViewById(ViewIds.live_iv_ent_hall);

        audioIconView.setOnClickListener(this);
        videoIconView.setOnClickListener(this);
        entHallIconView.setOnClickListener(this);

        //公告信息
        noticeInfoLayout = (RelativeLayout) findViewById(ViewIds.live_rl_notice_info);
        createNoticeButton = (TextView) findViewById(ViewIds.live_btn_create_new_notice);
        currentNoticeText = (TextView) findViewById(ViewIds.live_tv_show_current_notice);
        noticeTimeText = (TextView) findViewById(ViewIds.live_tv_notice_time_info);
        createNoticeButton.setOnClickListener(this);
        currentNoticeText.setOnClickListener(this);
        noticeTimeText.setOnClickListener(this);

        // Has to run after every view above is bound, because it writes to the icons, titles and
        // notice views.
        updateAuthState();
    }


    //初始化直播权限
    private void updateAuthState() {
        if (roomInfo == null) {
            return;
        }

        // 根据开播权限确定打开预告时传入的直播类型
        if (roomInfo.isAudioAuth() && roomInfo.isVideoAuth()) {
            // Both audio and video permission give 5, audio only 3, video only 4, neither 2; the
            // party permission does not affect this value.
            selectedLiveType = 5;
        } else if (roomInfo.isAudioAuth()) {
            selectedLiveType = 3;
        } else if (roomInfo.isVideoAuth()) {
            selectedLiveType = 4;
        } else {
            selectedLiveType = 2;
        }

        //语音直播
        setAuthItemState(
                roomInfo.isAudioAuth(),
                audioIconView,
                audioTitleView,
                DrawableIds.live_ic_audio_type,
                DrawableIds.live_ic_audio_disable);

        //视频直播
        setAuthItemState(
                roomInfo.isVideoAuth(),
                videoIconView,
                videoTitleView,
                DrawableIds.live_ic_video_type,
                DrawableIds.live_ic_video_type_disable);

        //娱乐派对
        setAuthItemState(
                roomInfo.isEnthallAuth(),
                entHallIconView,
                entHallTitleView,
                DrawableIds.live_ic_chatroom_type,
                DrawableIds.live_ic_chatroom_type_disable);




        // With no notice title only the create button shows; otherwise the button is hidden and
        // the title and its start time are shown.
        if (TextUtils.isEmpty(roomInfo.getRecordTitle())) {
            createNoticeButton.setVisibility(View.VISIBLE);
            currentNoticeText.setVisibility(View.GONE);
            noticeTimeText.setVisibility(View.GONE);
        } else {
            if (roomInfo.getRecordTitle().length() > 8) {
                // Titles longer than 8 chars are cut to 8 plus an ellipsis, so a 12-char title
                // shows its first 8 chars and …; length counts UTF-16 units.
                currentNoticeText.setText(roomInfo.getRecordTitle().substring(0, 8) + "…");
            } else {
                currentNoticeText.setText(roomInfo.getRecordTitle());
            }
            createNoticeButton.setVisibility(View.GONE);
            currentNoticeText.setVisibility(View.VISIBLE);
            noticeTimeText.setVisibility(View.VISIBLE);
            noticeTimeText.setText(TimeUtil.getDayTimeDesc(roomInfo.getRecordStartTime()));
        }
    }

    private void setAuthItemState(boolean openAuth, ImageView iconView, TextView titleView, int enabledIcon, int disabledIcon) {
        // Enabled items get the enabled icon and a title colour that follows dark mode, white in
        // dark mode and dark grey otherwise; disabled items get the disabled icon and mid grey in
        // either mode.
        int iconRes = openAuth ? enabledIcon : disabledIcon;
        iconView.setImageResource(iconRes);
        int titleClr = openAuth ?
                Color.parseColor(BaseFragmentActivity.sIsDarkMode ? "#ffffff" : "#333333")
                : Color.parseColor("#999999");
        titleView.setTextColor(titleClr);
    }


    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        // Taps the debouncer rejects are dropped before any action, trace or dismiss.
        if (!ClickDebouncer.getInstance().onClick(v)) {
            return;
        }
        int id = v.getId();

        if (id == ViewIds.live_iv_audio) { //音频直播
            if (roomInfo.isAudioAuth()) {
                // Starts the live through activity2 with type 1 and the room id; the video branch
                // passes type 2.
                LiveSdkState.getInstance().startLive(activity2, 1, roomInfo.getId());
            } else {
                // Without permission, shows the room's alert text if present, else the built-in
                // fallback.
                showAlertMessage(roomInfo.getAudioAlertText(), "您暂未开通音频直播权限，如有疑问，请联系平台客服了解具体原因");
            }

            new ZalviDorManager.TraceBuilder()
                    .setMetaId(29997)
                    .setServiceId("dialogClick")
                    .put("currPage", "mySpace")
                    .put("item", "音频直播")
                    .createTrace();
        } else if (id == ViewIds.live_iv_video) { //视频直播
            if (roomInfo.isVideoAuth()) {
                LiveSdkState.getInstance().startLive(activity2, 2, roomInfo.getId());
            } else {
                showAlertMessage(roomInfo.getVideoAlertText(), "视频直播正在内测，您暂时无法开播，敬请期待");
            }

            new ZalviDorManager.TraceBuilder()
                    .setMetaId(29997)
                    .setServiceId("dialogClick")
                    .put("currPage", "mySpace")
                    .put("item", "视频直播")
                    .createTrace();
        } else if (id == ViewIds.live_iv_ent_hall) { //娱乐派对
            if (roomInfo.isEnthallAuth()) {
                // Unlike the audio and video branches, this passes the inherited activity field
                // instead of activity2, and no room id.
                LiveSdkState.getInstance().startLiveWithSource(activity, CreateChatRoomLiveFragment.SourceType.LIVE_MAIN);
            } else {
                showAlertMessage(roomInfo.getHallAlertText(), "娱乐派对目前仅部分开放，请留意平台后续通知");
            }

            new ZalviDorManager.TraceBuilder()
                    .setMetaId(29997)
                    .setServiceId("dialogClick")
                    .put("currPage", "mySpace")
                    .put("item", "娱乐派对")
                    .createTrace();
        } else if (id == ViewIds.live_btn_create_new_notice) { //创建新的预告
            // Passes true here and false for the existing-notice views, both with the type chosen
            // in updateAuthState.
            LiveSdkState.getInstance().openNotice(activity, true, selectedLiveType);
        } else if (id == ViewIds.live_tv_show_current_notice
                || id == ViewIds.live_tv_notice_time_info
        ) { //打开公告界面
            LiveSdkState.getInstance().openNotice(activity, false, selectedLiveType);
        }

        //公共:
        new ZalviDorManager.TraceBuilder()
                .setMetaId(29997)
                .setServiceId("dialogClick")
                .put("currPage", "mySpace")
                .put("item", "发布预告")
                .createTrace();
        // Every tap that passes the debouncer gets here, even one on an unmatched id, so the
        // shared trace above is logged after every branch, which means an icon tap records two
        // traces, and the dialog always closes.
        dismiss();
    }

    private void showAlertMessage(String message, String defaultMessage) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showToast(message);
        } else {
            ToastUtil.showToast(defaultMessage);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // setStyle has to come before the dialog is created, and roomInfo is read here so it is
        // available before the views are built.
        setStyle(STYLE_NO_TITLE, StyleIds.host_share_dialog);
        readArguments();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        if (getDialog() == null)
            return;

        Window window = getDialog().getWindow();
        if (window != null) {
            // Makes the window full width, anchored to the bottom, with a slide-from-bottom
            // animation and this dialog's background drawable, all applied before super.onStart
            // shows the dialog.
            final WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.dimAmount = 0f;
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.gravity = Gravity.BOTTOM;
            attributes.windowAnimations = StyleIds.host_popup_window_from_bottom_animation;

            window.setDimAmount(0.5f);
            window.setAttributes(attributes);
            window.setBackgroundDrawableResource(DrawableIds.live_bg_select_create_live_type);
        }
        super.onStart();
    }
}
