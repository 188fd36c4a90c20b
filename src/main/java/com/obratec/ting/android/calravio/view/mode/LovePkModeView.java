/*
 * Supplies the network calls, callback wiring and tracking behind the PK panel of
 * AbsLovePkModeView. register and unregister set and clear two ChatRoomManager callbacks: one
 * reports whether PK is open and drives onPkModeStateChanged, and the other confirms an add-time
 * request and triggers onAddTimeClicked. Each action checks the network, shows a loading dialog
 * and then calls LoveModeManager.
 */
package com.obratec.ting.android.calravio.view.mode;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.host.view.AbsLovePkModeView;
import com.obratec.ting.android.calravio.friends.FriendsModeHelper;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import app.livechat.ChatRoomManager;
import app.livechat.LoveModeManager;
import app.livechat.FriendsModeUIManager;

import app.util3.TingDataStore;

import live.audience.tracking.ResultCallback;

import listener.TimeListener;

public class LovePkModeView extends AbsLovePkModeView {

    public LovePkModeView(@NonNull Context context) {
        super(context);
    }

    public LovePkModeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LovePkModeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void addTime() {
        // Offline taps do nothing: no dialog, no request and no stored time.
        if (!FriendsModeHelper.checkNetworkAvailable(getContext())) {
            return;
        }
        LiveCommonUtils2.showLoadingDialog(getContext(), true, "LovePkModeView");
        LoveModeManager.getInstance().confirmLoveRequest();
        // Stores the wall-clock time of this request in milliseconds under live_pk_add_time,
        // whether or not the request later succeeds.
        TingDataStore.getInstance(getContext()).putLong("live_pk_add_time", System.currentTimeMillis());
        new ZalviDorManager.TraceBuilder()
                .setMetaId(33514)
                .setServiceId("dialogClick")
                .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                .createTrace();
    }

    @Override
    protected void register() {
        ChatRoomManager.getInstance().setMicCallback(new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                FriendsModeHelper.logPk("getPkOpenState: " + result);
                // The callback's Boolean goes through booleanOrFalse before it drives the panel
                // state.
                boolean openPK = FriendsModeHelper.booleanOrFalse(result);
                onPkModeStateChanged(openPK);
            }
        });
        ChatRoomManager.getInstance().setMuteCallback(new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                FriendsModeHelper.logPk("getAddPkTimeResult: " + result);
                // Only a result that booleanOrFalse maps to true runs onAddTimeClicked; other
                // results are only logged.
                if (FriendsModeHelper.booleanOrFalse(result)) {
                    onAddTimeClicked();
                }
            }
        });
    }

    @Override
    protected void unregister() {
        ChatRoomManager.getInstance().setMicCallback(null);
        ChatRoomManager.getInstance().setMuteCallback(null);
    }

    /**
     * 打开／关闭PK模式
     * @param openMode true：开启，false：关闭
     */
    @Override
    protected void setPkMode(boolean openMode) {
        // Tracking runs before the network check, so the event is recorded even when the request
        // is then skipped offline.
        new ZalviDorManager.TraceBuilder()
                .setMetaId(33513)
                .setServiceId("dialogClick")
                .put("Item", openMode ? "开启团战模式" : "结束团战模式")
                .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                .createTrace();

        if (!FriendsModeHelper.checkNetworkAvailable(getContext())) return;
        LiveCommonUtils2.showLoadingDialog(getContext(), true, "LovePkModeView");
        // true sends requestLoveBreak and false sends unlockLoveSeat.
        if (openMode) {
            LoveModeManager.getInstance().requestLoveBreak();
        } else {
            LoveModeManager.getInstance().unlockLoveSeat();
        }
    }

    @Override
    public void refreshView() {
        // Rebuilds the panel from the cached pkActive flag without a network request.
        onPkModeStateChanged(FriendsModeUIManager.getInstance().pkActive);
    }

    @Override
    protected void setCountDownTimeListener(TimeListener listener) {
        // Hands the countdown listener to FriendsModeUIManager, which holds it.
        FriendsModeUIManager.getInstance().setPkTimeListener(listener);
    }

}
