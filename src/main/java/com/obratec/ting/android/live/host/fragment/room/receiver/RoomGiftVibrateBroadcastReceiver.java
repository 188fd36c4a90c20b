/*
 * Vibrates the device in the pattern configured for a gift when its big animation starts.
 * onReceive resolves the room fragment from a weak reference and acts only while the fragment is
 * resumed, can update its UI and has room details. handleVibrateGift then looks up the gift by id
 * through the room's gift panel preloader and vibrates with the gift's timing array if it has one.
 */
package com.obratec.ting.android.live.host.fragment.room.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import live.gift.GiftInfoManager;

import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelListener;
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine;
import com.obratec.ting.android.live.host.fragment.room.BaseRoomFragment;
import com.obratec.ting.android.xmutil.Logger;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import app.mediapath.VibrationHelper;

public class RoomGiftVibrateBroadcastReceiver extends BroadcastReceiver {
    /**
     * Weak so the receiver does not keep the fragment alive; once it is cleared, broadcasts are
     * ignored.
     */
    private final WeakReference<BaseRoomFragment<?>> fragmentRef;

    public RoomGiftVibrateBroadcastReceiver(WeakReference<BaseRoomFragment<?>> fragmentRef) {
        this.fragmentRef = fragmentRef;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && fragmentRef != null) {
            BaseRoomFragment<?> roomFragment = fragmentRef.get();

            if (roomFragment != null && roomFragment.canUpdateUi() && roomFragment.isResumed() && roomFragment.getRoomDetail() != null) {
                handleVibrateGift(intent, roomFragment);
            }
        }
    }

    private void handleVibrateGift(Intent intent, BaseRoomFragment<?> roomFragment) {
        String action = intent.getAction();
        if ("VIBRATE_GIFT_ACTION".equals(action)) {
            // A missing extra yields -1, which is still passed to the lookup.
            long giftId = intent.getLongExtra("GIFT_ID", -1L);

            Logger.i("RoomGiftVibrateBroadcastReceiver", "大动画开始- giftId:" + giftId);
            GiftPanelLoader<?> giftPreLoader = roomFragment.getGiftPanelPreloader();
            // Without a preloader the gift cannot be looked up, so the broadcast is dropped.
            if (giftPreLoader == null) {
                Logger.i("RoomGiftVibrateBroadcastReceiver", "handleVibrateGift giftPreLoader初始化失败");
                return;
            }

            GiftInfoManager.fetchGiftInfo(giftPreLoader, giftId, new GiftPanelListener() {
                @Override
                public void onGiftSelected(@NonNull GiftInfoCombine.GiftInfo gift) {
                    long[] vibrateTiming = gift.getVibrateTiming();
                    // Only gifts carrying a non-empty timing array vibrate, and the array is
                    // passed on unchanged.
                    if (vibrateTiming != null && vibrateTiming.length > 0) {
                        //震动礼物
                        Logger.i("RoomGiftVibrateBroadcastReceiver", "震动礼物，handleVibrateGift 开始震动-time数组:" + Arrays.toString(vibrateTiming));
                        VibrationHelper.vibrate(roomFragment, vibrateTiming);
                    }
                }

                @Override
                public void onAmountChanged(long amount) {
                    // Only logged; this callback never leads to a vibration.
                    Logger.i("RoomGiftVibrateBroadcastReceiver", "handleVibrateGift onError");
                }
            });
        }
    }
}
