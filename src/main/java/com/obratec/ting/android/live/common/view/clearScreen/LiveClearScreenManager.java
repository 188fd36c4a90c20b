/*
 * Process-wide singleton that tracks whether the live room screen is cleared, bound to one room at
 * a time, and hands the actual view sliding to SlideClearScreenManager. initClearViews binds a
 * room id and config, applies the config, stamps initTime and registers a ClearScreenDialogFilter;
 * onDestroy with the same id tears this down. toggleClearScreen switches between clearScreen and
 * showScreen. It is ignored while the slide manager is disabled or within 500 ms of init, and
 * clearing is refused in landscape or while repeat gifts show. While cleared, isInterceptDialog
 * reports which dialogs to suppress, and both clear and restore emit tracking events.
 */
package com.obratec.ting.android.live.common.view.clearScreen;

import android.content.res.Configuration;
import android.view.View;

import androidx.annotation.Nullable;

import com.obratec.ting.android.host.view.dialog.DialogHelper;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.DateTimeUtil;
import com.obratec.ting.android.live.common.view.clearScreen.slide.SlideClearScreenManager;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import java.util.List;

import app.log2.LamiaLogger;

/**
 * 直播间清屏管理
 */
public class LiveClearScreenManager {
    private static final String LAMIA_TAG = "LiveClearScreenManager";

    /**
     * Zero means no room is bound; initClearViews and onDestroy both rely on this.
     */
    private long currentRoomId; // 当前直播间id

    private @Nullable ClearScreenConfig config;// 清屏配置

    private boolean isShowRepeatGift; // 是否显示连送

    private long clearTime; // 清屏时间
    private boolean clearing; // 是否已经清屏
    private long initTime; // 初始化时间
    private boolean isLandscape; // 是否横屏

    /**
     * The holder class creates the instance lazily on first getInstance, and class loading makes
     * that creation thread-safe.
     */
    private static class SingletonHolder {
        static final LiveClearScreenManager instance = new LiveClearScreenManager();
    }

    public static LiveClearScreenManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 添加需要清屏的view
     *
     */
    public void addClearViews(View... views) {
        // While the slide manager is disabled, views are silently ignored; null entries are
        // skipped one by one.
        if (!isNoOpen()) {
            if (views == null) {
                LamiaLogger.INSTANCE.logToFile(LAMIA_TAG, "addClearViews()  views = null");
                return;
            }
            LamiaLogger.INSTANCE.logToFile(LAMIA_TAG, "addClearViews()");
            for (View v : views) {
                if (v != null) {
                    SlideClearScreenManager.getInstance().addViewIfNeeded(v);
                }
            }
        }
    }


    private boolean isNoOpen() {
        return SlideClearScreenManager.getInstance().isDisabled();
    }

    /**
     * Only flips the flag without moving any views; the timestamp lets shouldAutoRestore count
     * from this moment.
     */
    public void setClear(boolean isClear) {
        clearing = isClear;
        if (isClear) {
            clearTime = System.currentTimeMillis();
        } else {
            clearTime = 0;
        }
    }

    public boolean isClear() {
        return clearing;
    }

    public void initClearViews(long newRoomId, ClearScreenConfig clearScreenConfig) {
        if (isNoOpen()) {
            return;
        }
        // The same room id is a no-op even if a different config is passed.
        if (currentRoomId == newRoomId) {
            LamiaLogger.INSTANCE.logToFile(LAMIA_TAG, "已经初始化");
            return;
        }
        // The previous room is torn down, resetting the state and destroying the slide manager,
        // before the new config is applied.
        if (currentRoomId != 0) {
            onDestroy(currentRoomId);
        }
        LamiaLogger.INSTANCE.logToFile(LAMIA_TAG, "initClearViews()");
        config = clearScreenConfig;
        currentRoomId = newRoomId;
        SlideClearScreenManager.getInstance().applyConfig(config);
        this.initTime = System.currentTimeMillis();

        DialogHelper.instance.registerFilter(new ClearScreenDialogFilter());
    }

    public boolean isInterceptDialog(String dialogClassName) {
        return isInterceptDialog(dialogClassName, "");
    }

    /**
     * While the screen is cleared, a dialog is let through only if its class name, or its
     * non-empty tag, equals an exempt entry; every other dialog is intercepted.
     */
    public boolean isInterceptDialog(String dialogClassName, String dialogTag) {
        LamiaLogger.INSTANCE.logToFile(LAMIA_TAG, "isIntercepetDialog()" + "  dialogClassName:  " + dialogClassName + "  dialogTag:  " + dialogTag);
        if (!isClear()) {
            LamiaLogger.INSTANCE.logToFile(LAMIA_TAG, "isIntercepetDialog() return false isClear");
            return false;
        }

        if (config == null) {
            return false;
        }

        List<String> list = config.getNoInterceptorDialogs();
        for (String _dialogClassNames : list) {//不需要拦截的弹窗
            if (dialogClassName.equals(_dialogClassNames)) {
                LamiaLogger.INSTANCE.logToFile(LAMIA_TAG, "isIntercepetDialog() return false dialog:  " + _dialogClassNames);
                return false;
            }
            if (dialogTag != null && !dialogTag.isEmpty()) {
                if (dialogTag.equals(_dialogClassNames)) {
                    LamiaLogger.INSTANCE.logToFile(LAMIA_TAG, "isIntercepetDialog() return false dialog:  " + _dialogClassNames);
                    return false;
                }
            }
        }
        LamiaLogger.INSTANCE.logToFile(LAMIA_TAG, "isIntercepetDialog() return true");
        return true;
    }

    /**
     * A 500 ms guard after init or a room switch; after onDestroy, initTime is 0, so the gap
     * always counts as arrived.
     */
    public boolean isClearTimeGapArrived() {
        return System.currentTimeMillis() - initTime >= 500;
    }

    /**
     * 切换直播间时调用，恢复为非清屏状态
     */
    public void onSwitchRoom() {
        LamiaLogger.INSTANCE.logToFile(LAMIA_TAG, "onSwitchRoom()");
        restoreShowScreen();
        initTime = System.currentTimeMillis();
        clearTime = 0L;
    }

    /**
     * Resets the views without animation or tracking; nothing happens when disabled or not
     * cleared.
     */
    public void restoreShowScreen() {
        LamiaLogger.INSTANCE.logToFile(LAMIA_TAG, "restoreShowScreen()");
        if (!isNoOpen() && isClear()) {
            SlideClearScreenManager.getInstance().resetToInit();
            clearing = false;
        }
    }

    /**
     * 横竖屏切换时调用
     *
     */
    public void onOrientationChange(int newOri) {
        // Orientation is recorded even while disabled, so a later clearScreen still refuses
        // landscape.
        isLandscape = newOri == Configuration.ORIENTATION_LANDSCAPE;
        if (isNoOpen()) {
            LamiaLogger.INSTANCE.logToFile(LAMIA_TAG, "orientationChange() noOpen");
            return;
        }
        if (!isClear()) {
            LamiaLogger.INSTANCE.logToFile(LAMIA_TAG, "orientationChange() !isClear");
            return;
        }
        LamiaLogger.INSTANCE.logToFile(LAMIA_TAG, "orientationChange() island" + isLandscape);
        restoreShowScreen();
    }

    /**
     * 销毁指定直播间的清屏状态
     */
    public void onDestroy(long roomId) {
        LamiaLogger.INSTANCE.logToFile(LAMIA_TAG, "onDestroy() ");

        // A destroy for a room other than the current one is ignored, so a late call for an old
        // room cannot tear down the new one.
        if (currentRoomId != roomId) {
            return;
        }
        currentRoomId = 0;

        if (config != null) {
            config.release();
        }

        clearing = false;
        initTime = 0;
        clearTime = 0;
        SlideClearScreenManager.getInstance().destroy();
    }

    /*
     * 是否应该自动恢复
     */
    public boolean shouldAutoRestore() {
        // True from 10 000 ms after the clear was stamped; clearTime is 0 while not cleared, which
        // the isClear check guards.
        return isClear() && System.currentTimeMillis() - clearTime >= (10 * 1000);
    }

    public void setShowRepeatGift(boolean isShowRepeatGift) {
        this.isShowRepeatGift = isShowRepeatGift;
    }

    public void toggleClearScreen() {
        toggleClearScreen(false);
    }

    public void toggleClearScreen(boolean useAnim) {
        if (isNoOpen()) {
            LamiaLogger.INSTANCE.logToFile(LAMIA_TAG, "toggleClearScreen() noOpenConfig");
            return;
        }
        if (!isClearTimeGapArrived()) {
            LamiaLogger.INSTANCE.logToFile(LAMIA_TAG, "toggleClearScreen() isClearScreenTimeGapArrived : " + isClearTimeGapArrived());
            return;
        }
        LamiaLogger.INSTANCE.logToFile(LAMIA_TAG, "toggleClearScreen()");
        if (isClear()) {
            showScreen(useAnim);
        } else {
            clearScreen(useAnim);
        }
    }

    private void clearScreen(boolean useAnim) {
        // No-op if already cleared, in landscape, or while repeat gifts show.
        if (isClear() || isLandscape || isShowRepeatGift) {
            LamiaLogger.INSTANCE.logToFile(LAMIA_TAG, "clearScreen() isClear : " + isClear() + "mIsLand : " + isLandscape + "mIsShowRepeatGift : " + isShowRepeatGift);
            return;
        }
        LamiaLogger.INSTANCE.logToFile(LAMIA_TAG, "clearScreen()");
        // Stamped before tracing, because the trace formats clearTime as its startTime.
        clearTime = System.currentTimeMillis();
        traceClearScreen();
        clearing = true;
        SlideClearScreenManager.getInstance().slideToClearState(true, useAnim);
    }

    /**
     * Reports the clear action with the room parameters and its start time.
     */
    private void traceClearScreen() {
        new ZalviDorManager.TraceBuilder()
                .click(63520)
                .put("currPage", "liveRoom")
                .putParams(LiveRoomInfoManager.getInstance().buildLiveParams())
                .put("startTime", DateTimeUtil.formatDefault(clearTime))
                .createTrace();
    }

    private void showScreen(boolean useAnim) {
        LamiaLogger.INSTANCE.logToFile(LAMIA_TAG, "showScreen()");

        // Traced before clearTime is reset, because statusDuration is computed from it: cleared at
        // 5 000 and shown at 17 500 gives 12 seconds by integer division.
        traceShowScreen();
        clearTime = 0;
        clearing = false;

        SlideClearScreenManager.getInstance().slideToInitState(true, useAnim);
    }

    private void traceShowScreen() {
        long toTime = System.currentTimeMillis();
        new ZalviDorManager.TraceBuilder()
                .click(63521)
                .put("currPage", "liveRoom")
                .putParams(LiveRoomInfoManager.getInstance().buildLiveParams())
                .put("endTime", DateTimeUtil.formatDefault(toTime))
                .put("statusDuration", String.valueOf((toTime - clearTime) / 1000))
                .createTrace();
    }
}
