/*
 * Header panel from which the host invites users onto the mic. It inflates a layout with up to
 * nine slot views in three rows, an online-count label and a leave button, and forwards slot and
 * button clicks to one ClickHeadCallback. updateMicUsers fills slots in list order and empties the
 * rest, while setMicGroupType switches between a four-slot and a nine-slot layout. The slot limit
 * is the static maxMicCount, so every instance shares it and any instance's setMicGroupType
 * changes it.
 */
package com.obratec.ting.android.calravio.view.mic.host;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obratec.ting.android.live.R;

import app.stats2.ToastUtil;
import app.stats2.ClickDebouncer;

import java.util.ArrayList;
import java.util.List;

import app.resources4.LiveViewIds;

/**
 * 主播邀请上麦的头部视图
 */
public class DrabeVanMicInviteHead extends RelativeLayout {
    
    private TextView onlineNumText;
    private TextView leaveButton;
    private LinearLayout hostContainer;
    private LinearLayout hostContainer2;
    private LinearLayout hostContainer3;
    private List<DrabeVanMicInviteView> micViews;
    private DrabeVanMicInviteView micView1;
    private DrabeVanMicInviteView micView2;
    private DrabeVanMicInviteView micView3;
    private DrabeVanMicInviteView micView4;
    private DrabeVanMicInviteView micView5;
    private DrabeVanMicInviteView micView6;
    private DrabeVanMicInviteView micView7;
    private DrabeVanMicInviteView micView8;
    private DrabeVanMicInviteView micView9;
    /**
     * Starts at 4, but initView switches it to 9 for each new instance. updateOnlineNum and
     * updateMicUsers read it.
     */
    public static int maxMicCount = 4;
    //回调
    private ClickHeadCallback callback;
    
    public DrabeVanMicInviteHead(Context context) {
        super(context);
        initView(context);
    }
    
    public DrabeVanMicInviteHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    
    public DrabeVanMicInviteHead(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    
    /**
     * setMicGroupType must run before bindClickListeners, which iterates micViews, and micViews is
     * null until then. The nine-slot list is built first, so all nine slots receive listeners and
     * keep them if the panel later switches to four slots.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.liveanchor_layout_host_mic_invite_head, this);
        
        onlineNumText = findViewById(LiveViewIds.live_tv_host_mic_online_num);
        leaveButton = findViewById(LiveViewIds.live_btn_leave_host_mic);
        hostContainer = findViewById(LiveViewIds.live_ll_host_container);
        hostContainer2 = findViewById(LiveViewIds.live_ll_host_container2);
        hostContainer3 = findViewById(LiveViewIds.live_ll_host_container3);
        micView1 = findViewById(LiveViewIds.live_button_host_mic_p1);
        micView2 = findViewById(LiveViewIds.live_button_host_mic_p2);
        micView3 = findViewById(LiveViewIds.live_button_host_mic_p3);
        micView4 = findViewById(LiveViewIds.live_button_host_mic_p4);
        micView5 = findViewById(LiveViewIds.live_button_host_mic_p5);
        micView6 = findViewById(LiveViewIds.live_button_host_mic_p6);
        micView7 = findViewById(LiveViewIds.live_button_host_mic_p7);
        micView8 = findViewById(LiveViewIds.live_button_host_mic_p8);
        micView9 = findViewById(LiveViewIds.live_button_host_mic_p9);
        setMicGroupType(true);
        bindClickListeners();
    }
    
    /**
     * A slot's empty click maps to onSlotClick, and its close click maps to onUserClick with that
     * slot's user. The callback field is read at click time, so a callback set after construction
     * still receives clicks.
     */
    private void bindClickListeners() {
        for (DrabeVanMicInviteView view : micViews) {
            view.setClickViewCallback(new DrabeVanMicInviteView.ClickViewCallback() {
                @Override
                public void onEmptyClick() {
                    if (callback != null) {
                        callback.onSlotClick();
                    }
                }
                
                @Override
                public void onCloseClick(DrabeVanMicInviteView.MicUserModel user) {
                    if (callback != null) {
                        callback.onUserClick(user);
                    }
                }
            });
        }
        
        //结束连麦按钮
        leaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls back only when ClickDebouncer accepts the click.
                if (ClickDebouncer.getInstance().onClick(v)) {
                    if (callback != null) {
                        callback.onLeaveClick();
                    }
                }
            }
        });
    }
    
    private void updateOnlineNum(int num) {
        if (onlineNumText != null) {
            // Shows the count against the current limit: 3 users in four-slot mode reads (3/4).
            onlineNumText.setText("连线中 (" + num + "/" + maxMicCount + ")");
        }
    }
    
    /**
     * Status 1 is a slot's empty invite state. The leave button is hidden and the count drops to
     * 0.
     */
    public void clearAllMics() {
        for (DrabeVanMicInviteView view : micViews) {
            view.updateMicStatus(1, null);
        }
        leaveButton.setVisibility(View.GONE);
        updateOnlineNum(0);
    }
    
    /**
     * A null or empty list clears everything. Otherwise each user goes into the next slot with
     * their own status, and later slots are emptied. Example in four-slot mode with 3 users: slots
     * 1 to 3 show users, slot 4 is reset, the leave button shows and the label reads (3/4).
     */
    public void updateMicUsers(List<DrabeVanMicInviteView.MicUserModel> users) {
        if (users == null || users.isEmpty()) {
            clearAllMics();
            return;
        }
        int size = users.size();
        // Too many users only shows a toast, and the slots, button and label keep their previous
        // state.
        if (size > maxMicCount) {
            ToastUtil.showToast("超出上麦人数上限！");
            return;
        }
        // 只有上麦用户数量>1时才显示结束连麦按钮
        leaveButton.setVisibility(size == 1 ? GONE : VISIBLE);
        for (int i = 0; i < micViews.size(); i++) {
            DrabeVanMicInviteView view = micViews.get(i);
            if (i < size) {
                view.updateMicStatus(users.get(i).status, users.get(i));
            } else {
                view.updateMicStatus(1, null);
            }
        }
        // 更新上麦用户数量widget
        updateOnlineNum(size);
    }
    
    public void setClickHeadCallback(ClickHeadCallback callback) {
        this.callback = callback;
    }
    
    public interface ClickHeadCallback {
        void onSlotClick();
        
        void onUserClick(DrabeVanMicInviteView.MicUserModel user);
        
        void onLeaveClick();
    }
    
    /**
     * true shows the second and third rows and uses nine slots. false hides those rows and uses
     * the first four. The list is rebuilt without changing what any slot currently shows, and the
     * label is not refreshed.
     */
    public void setMicGroupType(boolean isNewGroup) {
        if (isNewGroup) {
            maxMicCount = 9;
            hostContainer2.setVisibility(View.VISIBLE);
            hostContainer3.setVisibility(View.VISIBLE);
            micViews = new ArrayList<>(maxMicCount);
            micViews.add(micView1);
            micViews.add(micView2);
            micViews.add(micView3);
            micViews.add(micView4);
            micViews.add(micView5);
            micViews.add(micView6);
            micViews.add(micView7);
            micViews.add(micView8);
            micViews.add(micView9);
        } else {
            maxMicCount = 4;
            hostContainer2.setVisibility(View.GONE);
            hostContainer3.setVisibility(View.GONE);
            micViews = new ArrayList<>(maxMicCount);
            micViews.add(micView1);
            micViews.add(micView2);
            micViews.add(micView3);
            micViews.add(micView4);
        }
    }
}
