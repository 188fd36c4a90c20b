/*
 * A team-battle panel built on AbsLovePkModeView. setPkMode sends an open or close request through
 * teamPkApi, addTime sends a time-extension request, and each request reports its outcome as a
 * toast. Countdown updates arrive as local broadcasts, which BattleTimeReceiver unpacks and passes
 * to onCountDownTick while register has it subscribed. setBattleOpen stores the open state, and
 * refreshView uses it to switch between the open button and the add-time and close controls,
 * showing the countdown while open and hiding it otherwise.
 */
package com.obratec.ting.android.live.hall.view.teampk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.stats2.ToastUtil;

import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2.LiveLog;
import com.obratec.ting.android.live.common.lib.utils.FontUtils;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.host.view.AbsLovePkModeView;
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;

import app.live.hall.LiveHallRequests;

import chatroom.ChatRoomConnectionManager;

import broadcast.LocalBroadcastHelper;

import listener.TimeListener;

public class EntTeamPkModeView extends AbsLovePkModeView {

    private BattleTimeReceiver battleTimeReceiver;
    private LiveHallRequests teamPkApi;
    /**
     * Last value given to setBattleOpen; refreshView reads it to choose which controls are
     * visible.
     */
    private boolean battleOpen;

    public EntTeamPkModeView(@NonNull Context context) {
        super(context);
    }

    public EntTeamPkModeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EntTeamPkModeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setCountDownTimeListener(TimeListener listener) {
    }

    /**
     * Sends the open request through refreshHall; the view's own state is not changed here, only a
     * toast is shown.
     */
    private void startTeamBattle() {
        teamPkApi.refreshHall(new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(@Nullable BaseCommonChatRsp baseCommonChatRsp) {
                // A null body or isSuccess false ends silently, with no toast.
                if (baseCommonChatRsp == null || !baseCommonChatRsp.isSuccess()) return;
                ToastUtil.showSuccessToast("开启团战成功");
            }

            @Override
            public void onError(int code, String message) {
                // The server message goes through defaultIfEmpty with a fixed fallback text for
                // the failure toast.
                ToastUtil.showFailToast(FontUtils.defaultIfEmpty(message, "开启团战失败，请稍后重试"));
            }
        });
    }

    /**
     * Same shape as startTeamBattle, but sends the close request through resetEnt.
     */
    private void stopTeamBattle() {
        teamPkApi.resetEnt(new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(@Nullable BaseCommonChatRsp baseCommonChatRsp) {
                if (baseCommonChatRsp == null || !baseCommonChatRsp.isSuccess()) return;
                ToastUtil.showSuccessToast("关闭团战成功");
            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.showFailToast(FontUtils.defaultIfEmpty(message, "关闭团战失败，请稍后重试"));
            }
        });
    }

    @Override
    protected void addTime() {
        // With no API object there is no request and no toast.
        if (teamPkApi == null) return;
        teamPkApi.startEnt(new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(@Nullable BaseCommonChatRsp baseCommonChatRsp) {
                if (baseCommonChatRsp == null || !baseCommonChatRsp.isSuccess()) return;
                ToastUtil.showSuccessToast("加时成功");
                // onAddTimeClicked runs only after a successful response, so the base view reacts
                // to the extension only when the server accepted it.
                onAddTimeClicked();
            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.showFailToast(FontUtils.defaultIfEmpty(message, "加时失败，请稍后重试"));
            }
        });
    }

    /**
     * Shared by the broadcast sender and the IntentFilter in register; both must use this exact
     * string for delivery.
     */
    public final static String ACTION_BATTLE_TIME_SECONDS = "com.obratec.ting.android.live.hall.refresh.battle.time";

    final class BattleTimeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Drops null intents and any other action, on top of the filter.
            if (intent == null || !ACTION_BATTLE_TIME_SECONDS.equals(intent.getAction())) {
                return;
            }
            // Missing extras fall back to 0 and "00:00", so a broadcast carrying 90 seconds but no
            // text calls onCountDownTick("00:00", 90).
            long massTime = intent.getLongExtra("key_battle_count_down_second", 0);
            String formatTime = intent.getStringExtra("key_battle_format_time");
            if (TextUtils.isEmpty(formatTime)) formatTime = "00:00";
            LiveLog.logInfo("BattleTime: " + formatTime+ ", "+ massTime);
            onCountDownTick(formatTime, massTime);
        }
    }

    @Override
    protected void register() {
        // One instance is reused, so unregister removes the same object that was registered.
        if (battleTimeReceiver == null) {
            battleTimeReceiver = new BattleTimeReceiver();
        }
        LocalBroadcastHelper.getInstance(getContext()).registerReceiver(battleTimeReceiver, new IntentFilter(ACTION_BATTLE_TIME_SECONDS));
    }

    @Override
    protected void unregister() {
        if (battleTimeReceiver != null) {
            LocalBroadcastHelper.getInstance(getContext()).unregisterReceiver(battleTimeReceiver);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setStateListener(null);
    }

    @Override
    protected void setPkMode(boolean open) {
        // With no API set, toggling does nothing; the visible state changes through setBattleOpen,
        // not here.
        if(teamPkApi == null) return;
        if(open) {
            startTeamBattle();
        } else {
            stopTeamBattle();
        }
    }

    public interface PkStateListener {

    }

    public EntTeamPkModeView setStateListener(PkStateListener listener) {
        return this;
    }

    public void setBattleOpen(boolean battleOpen) {
        this.battleOpen = battleOpen;
        refreshView();
    }

    @Override
    public void refreshView() {
        LiveLog.logInfo("onPkModeStateChanged: " + battleOpen);
        // openPkText is visible only while closed, and the add-time, close and tip views only
        // while open, so the two groups never show together.
        ViewUtils.setViewsVisibleOrGone(!battleOpen, openPkText);
        ViewUtils.setViewsVisibleOrGone(battleOpen, addTimeText, closePkText, addTimeTip);

        if(battleOpen) {
            showCountDown();
        } else {
            hideCountDown();
        }

    }

}
