package com.obratec.ting.android.live.common.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomOnlineUserListMsg;

import java.util.ArrayList;
import java.util.List;

import app.resources2.DrawableIds;

/**
 * 直播间头部的在线观众：前几位在线用户的头像 + 在线人数，点击交给回调（打开在线列表等）。
 */
public class LiveOnlineHeaderView extends LinearLayout {

    public interface OnlineCountClickListener {
        void onOnlineCountClick();
    }

    private static final int MAX_AVATARS = 3;

    private final List<ImageView> avatarViews = new ArrayList<>();
    private final TextView countView;
    @Nullable
    private OnlineCountClickListener callBack;
    @Nullable
    private View.OnClickListener trackListener;
    private int liveType;

    public LiveOnlineHeaderView(Context context) {
        this(context, null);
    }

    public LiveOnlineHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (24 * density);
        for (int i = 0; i < MAX_AVATARS; i++) {
            ImageView avatar = new ImageView(context);
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            avatar.setVisibility(GONE);
            LayoutParams lp = new LayoutParams(size, size);
            lp.rightMargin = (int) (2 * density);
            addView(avatar, lp);
            avatarViews.add(avatar);
        }
        countView = new TextView(context);
        countView.setTextColor(Color.WHITE);
        countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        countView.setGravity(Gravity.CENTER);
        countView.setMinWidth(size);
        addView(countView, new LayoutParams(LayoutParams.WRAP_CONTENT, size));
        setOnClickListener(v -> {
            if (trackListener != null) {
                trackListener.onClick(v);
            }
            if (callBack != null) {
                callBack.onOnlineCountClick();
            }
        });
    }

    public void setFragmentCallBack(@Nullable OnlineCountClickListener callBack) {
        this.callBack = callBack;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setTrackListener(@Nullable View.OnClickListener trackListener) {
        this.trackListener = trackListener;
    }

    public void setOnlineCount(long count) {
        countView.setText(count >= 10000 ? String.format("%.1fw", count / 10000f) : String.valueOf(count));
    }

    /**
     * 显示在线榜前几位（隐身用户不显示头像）
     */
    public void setOnlineUsers(@Nullable CommonChatRoomOnlineUserListMsg msg) {
        int shown = 0;
        if (msg != null && msg.list != null) {
            for (CommonChatRoomOnlineUserListMsg.TopOnlineList user : msg.list) {
                if (shown >= MAX_AVATARS) {
                    break;
                }
                if (user == null || user.invisible) {
                    continue;
                }
                ImageView avatar = avatarViews.get(shown++);
                avatar.setVisibility(VISIBLE);
                ImageManager.getInstance(getContext()).displayImageDefault(avatar, user.avatarPath,
                        DrawableIds.host_common_default_avatar_gray);
            }
        }
        for (int i = shown; i < avatarViews.size(); i++) {
            avatarViews.get(i).setVisibility(GONE);
        }
    }
}
