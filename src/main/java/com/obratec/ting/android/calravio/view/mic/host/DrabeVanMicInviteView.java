/*
 * One mic slot in the invite header, driven by an integer status: 1 is an empty invite slot, and 2
 * or 3 shows a user's avatar and name. updateMicStatus is the only method that changes the widgets
 * and records micStatus and micUser. The click listeners read those fields to decide what to
 * report through ClickViewCallback. A new slot starts in status 1.
 */
package com.obratec.ting.android.calravio.view.mic.host;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache;

import app.stats2.ToastUtil;
import app.stats2.ClickDebouncer;

import app.ui.util.ImageHelper;

import app.resources4.LiveViewIds;

/**
 * Mic 邀请连麦（麦位UI）
 */
public class DrabeVanMicInviteView extends RelativeLayout {
    // 空麦或者关闭麦位叉的回调
    public interface ClickViewCallback {
        // 空白事件
        void onEmptyClick();

        // 休麦事件
        void onCloseClick(MicUserModel micUserModel);
    }

    /**
     * Data for the user in a slot. status is passed to updateMicStatus, and uid must be positive
     * for the user to be shown.
     */
    @Keep
    public static class MicUserModel {
        public long uid;
        public int status;
        public String avatarUrl;
        public String nickName;
        public long groupMicId;
    }

    private FrameLayout emptyLayout;    // 空麦位
    private FrameLayout closeLayout;    // 关闭上麦叉
    private TextView nameText;          // 名字
    private TextView processingText;    // 处理中
    private ImageView avatarView;       // 头像

    private int micStatus = 1;    // 初始化为等待邀请发起连麦
    private MicUserModel micUser;       // 该麦位麦上用户信息
    private ClickViewCallback clickCallback;  // 点击麦位的回调

    public DrabeVanMicInviteView(Context context) {
        super(context);
        initView(context);
    }

    public DrabeVanMicInviteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.liveanchor_layout_item_host_mic_invite_button, this);
        
        emptyLayout = findViewById(LiveViewIds.live_fl_mic_empty);
        processingText = findViewById(LiveViewIds.live_tv_invite_processing);
        avatarView = findViewById(LiveViewIds.live_iv_item_user_avatar);
        closeLayout = findViewById(LiveViewIds.live_fl_btn_close_mic_invite);
        nameText = findViewById(LiveViewIds.live_tv_mic_user_name);
        
        // 初始化点击监听器
        emptyLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickDebouncer.getInstance().onClick(v)) {
                    if (clickCallback != null) {
                        clickCallback.onEmptyClick();
                    }
                }
            }
        });

        // Only status 2 is reported, and it is also the only status in which updateMicStatus makes
        // the close button visible.
        closeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickDebouncer.getInstance().onClick(v)) {
                    if (clickCallback != null) {
                        if (micStatus == 2) {
                            clickCallback.onCloseClick(micUser);
                        }
                    }
                }
            }
        });

        // Applies the empty state so the widgets match the initial micStatus of 1.
        updateMicStatus(1, null);
    }


    /**
     * 更新麦位状态
     */
    public void updateMicStatus(int status, MicUserModel micUserModel) {
        // Status 1 always succeeds and drops any stored user.
        if (status == 1) {
            // 空麦位，等待邀请发起连麦
            micStatus = 1;
            micUser = null;

            emptyLayout.setVisibility(VISIBLE);
            processingText.setVisibility(INVISIBLE);
            avatarView.setVisibility(INVISIBLE);
            closeLayout.setVisibility(INVISIBLE);

            nameText.setTextColor(Color.parseColor("#BBBBBB"));
            nameText.setText("邀请");
        } else if (status == 3 || status == 2) {
            // 有用户正在上麦
            if (micUserModel == null || micUserModel.uid <= 0) {
                // A null user or a uid of 0 or less returns without touching the widgets or the
                // recorded status, so the slot keeps its previous state.
                return;
            }
            // Status 2 also shows the processing text and the close button. Status 3 hides both.
            boolean isReady = (status == 2);
            emptyLayout.setVisibility(GONE);
            avatarView.setVisibility(VISIBLE);
            processingText.setVisibility(isReady ? VISIBLE : INVISIBLE);
            closeLayout.setVisibility(isReady ? VISIBLE : INVISIBLE);

            nameText.setTextColor(Color.parseColor("#333333"));
            // Falls back to the uid as the name: uid 1001 with no nickname shows "1001".
            nameText.setText(TextUtils.isEmpty(micUserModel.nickName) ? "" + micUserModel.uid : micUserModel.nickName);
            // The uid-based default avatar is the placeholder. With no avatar URL, the image is
            // loaded from ChatUserAvatarCache by uid.
            int defAvatar = ImageHelper.getAvatarResId(micUserModel.uid);
            if (TextUtils.isEmpty(micUserModel.avatarUrl)) {
                ChatUserAvatarCache.self().displayImage(avatarView, micUserModel.uid, defAvatar);
            } else {
                ImageManager.getInstance(getContext()).displayImageDefault(avatarView, micUserModel.avatarUrl, defAvatar);
            }
            // 记录麦位状态
            micStatus = status;
            micUser = micUserModel;
        } else {
            // Any other status only shows a toast. micStatus and micUser keep their old values.
            ToastUtil.showToast("上麦传入异常状态！");
        }
    }

    public int getCurrentMicStatus() {
        return micStatus;
    }

    public MicUserModel getCurrentMicUserInfo() {
        return micUser;
    }

    public void setClickViewCallback(ClickViewCallback callback) {
        this.clickCallback = callback;
    }
}
