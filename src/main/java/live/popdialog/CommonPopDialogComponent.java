/*
 * Shows the live room's common pop dialogs. When room data arrives it waits a configured delay,
 * loads the dialog configs for the room's business type and id, and schedules each config to open
 * its URL after that config's own delay in seconds. An attempt made while isOtherDialogShowing
 * reports true is re-posted every second until the check passes. Every posted task is tracked, so
 * switching or detaching the room removes them all and clears the sequence manager's pending
 * queue. Each shown dialog's time is saved in a preference JSON map keyed by config id.
 */
package live.popdialog;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.async.TaskScheduler;
import app.log2.LamiaLogger;
import app.navigation.LiveUrlUtils;

import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail;
import com.obratec.ting.android.live.common.lib.entity.LiveCommonDialogConfig;
import com.obratec.ting.android.live.common.lib.manager.LiveCommonDialogSequenceManager;
import com.obratec.ting.android.live.common.lib.utils.GsonUtils;
import com.obratec.ting.android.live.host.components.RoomDataComponent;

import live.setting.LiveSettingManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import store.PreferenceStore;
import kotlin.Unit;

/**
 * 直播间通用弹窗
 *
 */
public class CommonPopDialogComponent extends RoomDataComponent<BaseRoomDetail> {

    /**
     * Holds the most recently scheduled show task; every posted show and retry task is also
     * tracked in pendingShowTasks so all of them can be cancelled.
     */
    private Runnable pendingShowTask;
    /**
     * Grows with each show and retry task and is emptied only by cancelPendingShowTasks, so tasks
     * that have already run stay listed until then.
     */
    private final List<Runnable> pendingShowTasks = new ArrayList<>();
    /**
     * One Runnable instance is kept so removeMain can match the exact object that was posted; a
     * fresh method reference each time could not be removed.
     */
    private final Runnable requestConfigsTask = this::requestConfigs;

    @Override
    public void onSwitchRoom2(long oldRoomId, Bundle bundle) {
        super.onSwitchRoom2(oldRoomId, bundle);
        // The config request is removed first, so no new show tasks can be added after the
        // existing ones are cancelled.
        TaskScheduler.removeMain(requestConfigsTask);
        cancelPendingShowTasks();
        //清理掉进入的延时队列
        LiveCommonDialogSequenceManager.instance.clearPending();
    }

    private void cancelPendingShowTasks() {
        for (Runnable task : pendingShowTasks) {
            TaskScheduler.removeMain(task);
        }
        pendingShowTasks.clear();
    }

    @Override
    public void setHostData(@NonNull BaseRoomDetail item) {
        super.setHostData(item);
        // Each host data update posts the config request again after the configured delay.
        scheduleConfigLoad();
    }

    @Override
    public void onDetachRoom() {
        super.onDetachRoom();
        TaskScheduler.removeMain(requestConfigsTask);
        cancelPendingShowTasks();
        //清理掉进入的延时队列
        LiveCommonDialogSequenceManager.instance.clearPending();
    }

    private void scheduleConfigLoad() {
        long delayMillis = LiveSettingManager.getRoomDelayShowPopMillis();
        TaskScheduler.postMainDelayed(requestConfigsTask, delayMillis);
    }

    private void requestConfigs() {
        // No request is made while there is no live detail.
        if (getLiveDetail() == null) return;
        LiveCommonDialogSequenceManager.instance.loadDialogs(
                getLiveDetail().getRoomBizType(),
                getLiveDetail().getRoomId(),
                this::onConfigsLoaded
        );
    }

    /**
     * configList must not be null, since toString is called on it; null is returned because the
     * Kotlin callback expects a Unit result.
     */
    private Unit onConfigsLoaded(List<LiveCommonDialogConfig> configList) {
        LamiaLogger.instance.logToFile("CommonPopDialog", "bizType: " + getRoomBizType() + "直播间通用弹窗请求配置参数 " + configList.toString());

        // 处理展示逻辑
        for (LiveCommonDialogConfig config : configList) {
            scheduleDialog(config);
        }
        return null;
    }

    private void scheduleDialog(LiveCommonDialogConfig config) {
        // 设置秒级延时
        pendingShowTask = () -> showDialogDelayed(config);
        // pendingShowTask is overwritten for each config, while the list keeps every task so all
        // of them can be cancelled.
        pendingShowTasks.add(pendingShowTask);
        // The delay is in seconds: a config with a showDelay of 3 is posted 3000 ms later.
        TaskScheduler.postMainDelayed(pendingShowTask, config.getShowDelay() * 1000L);

        LamiaLogger.instance.logToFile("CommonPopDialog", "bizType:" + getRoomBizType() + "直播间通用弹窗，延迟展示(" + config.getId() + "): " + config.getShowDelay() + " 秒后展示");
    }

    private void showDialogDelayed(LiveCommonDialogConfig config) {
        tryShowDialog(config);
    }

    private void tryShowDialog(LiveCommonDialogConfig config) {
        // There is no retry limit: while the check stays true, the config is retried every 1000 ms
        // until the room is switched or detached.
        if (isOtherDialogShowing()) {
            //已经有弹窗展示，需要延后处理
            Runnable retryTask = () -> retryShowDialog(config);
            pendingShowTasks.add(retryTask);
            TaskScheduler.postMainDelayed(retryTask, 1000L);
            LamiaLogger.instance.logToFile("CommonPopDialog", "bizType:" + getRoomBizType() + "直播间通用弹窗，展示(" + config.getId() + "): 当前有 dialog 正在展示，延迟 1 秒再申请展示");
            return;
        }
        //这个弹窗就展示
        LiveUrlUtils.routeScheme(config.getUrl());
        LamiaLogger.instance.logToFile("CommonPopDialog", "bizType:" + getRoomBizType() + "直播间通用弹窗，展示(" + config.getId() + "): 此 iTing 已展示");
        // The show time is recorded only after the URL has been routed, never for an attempt that
        // was deferred.
        recordShowTime(config);

    }

    private void retryShowDialog(LiveCommonDialogConfig config) {
        tryShowDialog(config);
    }

    /**
     * Returns the DialogManager's isPlayerReady value; any exception during the lookup counts as
     * false, so the dialog is shown.
     */
    public boolean isOtherDialogShowing() {
        try {
            DialogManager dialogManager = getComponent(DialogManager.class);
            boolean playerReady = dialogManager.isPlayerReady();
            return playerReady;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    private void recordShowTime(LiveCommonDialogConfig config) {
        config.setLastShowTime(System.currentTimeMillis());
        // A read-modify-write of the stored JSON map: a missing or unparsable value starts an
        // empty map, and entries for other ids are kept, so saving id 7 beside an existing "12"
        // leaves both.
        PreferenceStore preferenceStore = PreferenceStore.getInstance(null);
        String r = preferenceStore.getString("LIVE_KEY_SELL_COMMON_DIALOG");
        Map<String, String> hashMap = GsonUtils.parseHashMap(r);
        if (hashMap == null) {
            hashMap = new HashMap<>();
        }
        hashMap.put(String.valueOf(config.getId()), String.valueOf(config.getLastShowTime()));
        preferenceStore.saveString("LIVE_KEY_SELL_COMMON_DIALOG", GsonUtils.toJson(hashMap));
    }
}
