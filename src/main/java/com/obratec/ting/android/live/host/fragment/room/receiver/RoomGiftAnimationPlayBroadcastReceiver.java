/*
 * Takes automatic screenshots of the room when a gift animation starts, for a logged-in anchor
 * whose AI helper screenshot switch is on. onReceive resolves the room fragment from a weak
 * reference and passes the intent on only while that fragment is resumed, can update its UI and
 * has room details. handleScreenShotGift checks login, anchor role, helper info and the switch,
 * and warns on low storage. For a start action that passes the price check, it schedules three
 * screenshots and reports the action to the server, counting one use on success.
 */
package com.obratec.ting.android.live.host.fragment.room.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.async.TaskScheduler;
import app.stats2.FileUtil2;
import app.stats2.ToastUtil;

import com.obratec.ting.android.live.common.lib.entity.ai.LiveAnchorAiHelperInfo;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.DateTimeUtil;
import com.obratec.ting.android.live.host.fragment.room.BaseRoomFragment;
import com.obratec.ting.android.xmutil.Logger;

import live.request.LiveRoomApi;

import login.UserInfoManager;

import callback.ResultCallback;

import screenshot.ScreenShot;

import java.lang.ref.WeakReference;
import java.util.Date;

/**
 * 房间内收听大动画、小动画广播关键节点时，不同业务代码处理
 * 比如截图
 */
public class RoomGiftAnimationPlayBroadcastReceiver extends BroadcastReceiver {
    /**
     * Held weakly so a registered receiver does not keep a destroyed fragment in memory; once the
     * reference is cleared, onReceive does nothing.
     */
    private final WeakReference<BaseRoomFragment<?>> fragmentRef;

    public RoomGiftAnimationPlayBroadcastReceiver(WeakReference<BaseRoomFragment<?>> fragmentRef) {
        this.fragmentRef = fragmentRef;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && fragmentRef != null) {
            BaseRoomFragment<?> roomFragment = fragmentRef.get();

            if (roomFragment != null && roomFragment.canUpdateUi() && roomFragment.isResumed() && roomFragment.getRoomDetail() != null) {
                handleScreenShotGift(intent, roomFragment);
            }
        }
    }

    private void handleScreenShotGift(Intent intent, BaseRoomFragment<?> roomFragment) {
        if (!UserInfoManager.isLoggedIn() || roomFragment == null || !LiveRoomInfoManager.getInstance().isAnchor()) {
            return;
        }
        LiveAnchorAiHelperInfo liveAnchorAiHelperInfo = roomFragment.getAnchorAiHelperInfo();
        if (liveAnchorAiHelperInfo == null) {
            ToastUtil.showToast("ai截屏权限: roomFragment.getAnchorAiInfo() is null");
            Logger.i("BigGiftPlayBroadcastReceiver", "ai截屏权限: roomFragment.getAnchorAiInfo() is null");
            return;
        }

        if (!liveAnchorAiHelperInfo.isEnableFlag()) {
            ToastUtil.showToast("ai截屏权限: 开关为关闭");
            Logger.i("BigGiftPlayBroadcastReceiver", "ai截屏权限: getAnchorAiInfo().isEnableFlag() false");
            return;
        }

        long availableStorageSize = FileUtil2.getAvailableStorageSize();
        if (availableStorageSize > 0) {
            // Integer division drops the fraction before the float cast, so 3.7 GiB free is logged
            // as 3.0g.
            Logger.i("BigGiftPlayBroadcastReceiver", "SDC卡空间:" + (float) ((int) (availableStorageSize / (1024 * 1024 * 1024))) + "g");
        }

        // The threshold is 500 MiB (524,288,000 bytes), and a reported size of 0 or less also
        // falls under it; the warning does not stop the screenshots.
        if (availableStorageSize < 500 * 1024 * 1024) {
            ToastUtil.showFailToast("正在进行自动截图，SD卡空间紧张，请注意！");
        }

        String action = intent.getAction();
        if ("SCREEN_SHOT_GIFT_START".equals(action)) {
            // A missing extra gives -1, which is still passed to the price check.
            int giftPrice = intent.getIntExtra("GIFT_PRICE", -1);

            if (!liveAnchorAiHelperInfo.canUseAiScreenShot(giftPrice)) {
                Logger.i("BigGiftPlayBroadcastReceiver", "截屏匹配不通过");
                return;
            }

            long giftId = intent.getLongExtra("GIFT_ID", -1L);
            String senderName = intent.getStringExtra("GIFT_SENDER_NAME");
            // Missing or empty names become empty strings, so the file name never contains the
            // text null.
            if (TextUtils.isEmpty(senderName)) {
                senderName = "";
            }
            String giftName = intent.getStringExtra("GIFT_NAME");
            if (TextUtils.isEmpty(giftName)) {
                giftName = "";
            }
            String anchorName = roomFragment.getRoomDetail().getAnchorName();
            if (TextUtils.isEmpty(anchorName)) {
                anchorName = "";
            }
            Logger.i("BigGiftPlayBroadcastReceiver", "广播-onReceive-动画开始播放-giftId:" + giftId + " anchorName:" + anchorName + " senderName:" + senderName + " giftName:" + giftName);
            String time = DateTimeUtil.newDateFormat(DateTimeUtil.chineseDateTimePattern).format(new Date());
            // Parts are joined with hyphens, so an empty anchor name gives a name like
            // time--sender-gift.
            String fileName = time + "-" + anchorName + "-" + senderName + "-" + giftName;
            // Three shots at 2, 4 and 6 seconds share one file name. Each shot checks canUpdateUi
            // again because the fragment may have been torn down during the delay.
            TaskScheduler.postMainDelayed(() -> {
                if (roomFragment.canUpdateUi()) {
                    ScreenShot.takeScreenShot(roomFragment, roomFragment.getRootView(), fileName);
                }
            }, 2000);
            TaskScheduler.postMainDelayed(() -> {
                if (roomFragment.canUpdateUi()) {
                    ScreenShot.takeScreenShot(roomFragment, roomFragment.getRootView(), fileName);
                }
            }, 4000);

            TaskScheduler.postMainDelayed(() -> {
                if (roomFragment.canUpdateUi()) {
                    ScreenShot.takeScreenShot(roomFragment, roomFragment.getRootView(), fileName);
                }
            }, 6000);

            // The report is sent at once, without waiting for the shots; only a successful reply
            // increments the helper's used count, and a failure is just logged.
            LiveRoomApi.postRoomAction(roomFragment.getBusinessId(), roomFragment.getRoomId(), new ResultCallback<String>() {
                @Override
                public void onSuccess(@Nullable String object) {
                    Logger.i("BigGiftPlayBroadcastReceiver", "ai截屏权限: 发送截图成功");
                    liveAnchorAiHelperInfo.plusOneScreenShotUsedCount();
                }

                @Override
                public void onError(int code, String message) {
                    Logger.i("BigGiftPlayBroadcastReceiver", "ai截屏权限: 发送截图失败");
                }
            });
        }
    }
}
