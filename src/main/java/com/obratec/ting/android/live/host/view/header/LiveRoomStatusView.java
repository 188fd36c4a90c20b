/*
 * Shows a live room's status line as one text view and a right-hand icon, driven by an int status.
 * Status 0 shows either the online count with an icon or, when the anchor is offline, a
 * system-start label. Status 2 and 3 show a coloured dot with a label, and any other value shows a
 * connecting label. The count, icon URL and anchor flag are kept in fields so a later switch to
 * status 0 redraws from them. Count setters update the text only while the status is 0.
 */
package com.obratec.ting.android.live.host.view.header;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.live.common.lib.utils.ColorUtil;
import com.obratec.ting.android.live.host.R;

import app.stats2.DensityUtils;
import app.stats2.TextFormatter;

import app.log2.Log2;

import app.ui.util.ViewUtils;

import app.live.res.ColorIds;
import app.resources7.LiveDrawableIds;
import app.live.res.ViewIds;

import app.resources2.ColorResources;
import app.resources4.DrawableIds;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 直播间状态栏控件
 */

public class LiveRoomStatusView extends LinearLayout {
    public static final String TAG = "LiveRoomStatusView";
    /**
     * This starts at 0 before initView runs, so initView passes 1 to force the first setStatus
     * call past its equality check.
     */
    private int status;
    private boolean anchorOnline = true;
    /**
     * This is true only after the status-0 branch runs with the anchor offline; every other branch
     * sets it back to false.
     */
    private boolean systemStatus;
    private TextView statusText;
    private ImageView rightIcon;
    private String headerIcon;
    /**
     * This starts at 0, so a first setOnlineCount(0) is dropped as a duplicate and leaves the text
     * unchanged.
     */
    private long onlineCount = 0;

    public LiveRoomStatusView(Context context) {
        super(context);
        initView();
    }

    public LiveRoomStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveRoomStatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater.from(getContext()).inflate(R.layout.drabevan_layout_live_status_view, this);
        statusText = (TextView) findViewById(ViewIds.live_status_right);
        rightIcon = (ImageView) findViewById(ViewIds.live_right_iv);

        // 1 is not a named case, so it takes the default branch and shows the connecting look.
        setStatus(1);
    }

    private void refreshStatusView() {
        if (anchorOnline) {
            systemStatus = false;
            updateOnlineCountText();
            // Clears the dot drawable and the 3dp padding that status 2 or 3 may have left on the
            // text.
            statusText.setCompoundDrawablePadding(DensityUtils.dp2px(getContext(), 0));
            statusText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            rightIcon.setImageResource(DrawableIds.live_common_room_online_num_icon);
            // With no icon URL the play-count drawable is shown; otherwise the URL is loaded, with
            // the hot-list drawable as the default.
            if(TextUtils.isEmpty(headerIcon)) {
                rightIcon.setImageResource(DrawableIds.live_common_room_icon_play_count);
            }else {
                ImageManager.getInstance(getContext()).displayImageDefault(rightIcon, headerIcon, DrawableIds.live_icon_hot_live_list);
            }
            statusText.setTextColor(ColorUtil.getColorFromMainActivity(ColorIds.live_color_white_70));
            statusText.setVisibility(VISIBLE);
            rightIcon.setVisibility(VISIBLE);
        } else {
            // Offline-anchor mode shows the system-start label and hides the icon; setOnlineCount
            // ignores updates while this flag is set.
            systemStatus = true;
            statusText.setText("系统开播");
            statusText.setTextColor(ColorUtil.getColorFromMainActivity(ColorIds.live_color_white_70));
            ViewUtils.setVisibilityAll(View.VISIBLE, statusText);
            ViewUtils.setVisibilityAll(View.GONE, rightIcon);
        }
    }

    public boolean isSystemStatus() {
        return systemStatus;
    }

    public void setAnchorOnlineStatus(boolean isOnline) {
        anchorOnline = isOnline;
        // At any other status the flag is only stored, and it takes effect the next time
        // setStatus(0) runs.
        if (status == 0) {
            refreshStatusView();
        }
    }

    /**
     * Updates the icon whatever the status is, and keeps the URL so later refreshes and
     * setPlayCount reuse it.
     */
    public void setHeaderIcon(String headerIcon) {
        this.headerIcon = headerIcon;
        if(!TextUtils.isEmpty(headerIcon)) {
            ImageManager.getInstance(getContext()).displayImageDefault(rightIcon, headerIcon, DrawableIds.live_icon_hot_live_list);
        } else {
            rightIcon.setImageResource(DrawableIds.live_common_room_icon_play_count);
        }
    }

    public void setOnlineCount(long onlineCount) {
        if (isSystemStatus()) {
            return;
        }
        // Equal counts are ignored, so repeating the same value does not redraw.
        if (this.onlineCount == onlineCount) {
            return;
        }
        this.onlineCount = onlineCount;
        if (status == 0) {
            // The status is already 0 here, so this call returns at its equality check and only
            // the text update below does any work.
            setStatus(0);
            updateOnlineCountText();
        }
    }

    public void setPgcHeaderIcon(int res) {
        rightIcon.setImageResource(res);
    }

    /**
     * Unlike setOnlineCount, this does not check the system-status flag, and it shows both views
     * and resets the icon even when the count has not changed.
     */
    public void setPlayCount(long onlineCount) {
        if(TextUtils.isEmpty(headerIcon)) {
            rightIcon.setImageResource(DrawableIds.live_common_room_icon_play_count);
        }else {
            ImageManager.getInstance(getContext()).displayImageDefault(rightIcon, headerIcon, DrawableIds.live_icon_hot_live_list);
        }
        statusText.setTextColor(ColorUtil.getColorFromMainActivity(ColorIds.live_color_white_70));
        statusText.setVisibility(VISIBLE);
        rightIcon.setVisibility(VISIBLE);
        if (this.onlineCount == onlineCount) {
            return;
        }
        this.onlineCount = onlineCount;
        // The count is stored at any status, but the text and content description change only
        // while the status is 0.
        if (status == 0) {
            String onlineCountText = TextFormatter.formatLargeNumber(onlineCount);
            statusText.setText(String.valueOf(onlineCountText));
            statusText.setContentDescription("人气"+this.onlineCount);
        }
    }

    public void setStatus(@LiveStatus int playStatus) {
        Log2.warn(TAG, "LiveAudioTopFragment setStatus, playStatus = " + playStatus + ", mCurrentStatus = " + status);
        // Repeating the current status does nothing, so a second setStatus(0) does not redraw;
        // setAnchorOnlineStatus and setOnlineCount are what refresh the view within status 0.
        if (status == playStatus) {
            return;
        }
        status = playStatus;
        switch (playStatus) {
            case 3:
                // Status 3 and status 2 both show a dot drawable left of the text with 3dp padding
                // and hide the icon; they differ only in the dot, label and colour.
                statusText.setCompoundDrawablesWithIntrinsicBounds(LiveDrawableIds.drabevan_red_dot, 0, 0, 0);
                statusText.setText("未开播");
                statusText.setCompoundDrawablePadding(DensityUtils.dp2px(getContext(), 3));
                statusText.setTextColor(ColorUtil.getColorFromMainActivity(ColorResources.live_color_FF8181));
                statusText.setVisibility(VISIBLE);
                rightIcon.setVisibility(GONE);
                systemStatus = false;
                break;
            case 2:
                statusText.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.live_common_gray_dot, 0, 0, 0);
                statusText.setCompoundDrawablePadding(DensityUtils.dp2px(getContext(), 3));
                statusText.setText("即将开播");
                statusText.setTextColor(ColorUtil.getColorFromMainActivity(ColorResources.live_color_FFBC52));
                statusText.setVisibility(VISIBLE);
                rightIcon.setVisibility(GONE);
                systemStatus = false;
                break;
            case 0:
                refreshStatusView();
                break;
            default:
                // This covers every value other than 0, 2 and 3, including the 1 set during
                // construction.
                rightIcon.setVisibility(GONE);
                statusText.setText("连接中");
                statusText.setCompoundDrawablePadding(DensityUtils.dp2px(getContext(), 0));
                statusText.setTextColor(ColorUtil.getColorFromMainActivity(ColorIds.live_color_white_70));
                systemStatus = false;
                break;
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LiveStatus {
    }

    /**
     * Shared by refreshStatusView and setOnlineCount, so both format the stored count the same way
     * and set the same content-description prefix.
     */
    private void updateOnlineCountText() {
        String onlineCountText = TextFormatter.formatLargeNumber(onlineCount);
        statusText.setText(String.valueOf(onlineCountText));
        statusText.setContentDescription("人气"+onlineCount);
    }


}
