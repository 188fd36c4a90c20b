/*
 * Acts as a gift-panel listener bound to the room, biz type and gift id given at construction.
 * When a gift is selected, it drops the event if the component can't update its UI or has moved to
 * another room or biz type. Otherwise it compares the gift's worth with the component's gift
 * balance and either opens the balance-not-enough dialog or sends one gift. Consecutive gifts go
 * through the shared red-point listener, and the inner callbacks re-enable sending and mark combo
 * or ack state on that listener. Non-consecutive gifts use a callback that does nothing.
 */
package live.audience.bottombar;

import android.text.TextUtils;

import app.live.mode.RoomModeManager;

import androidx.annotation.NonNull;

import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.live.common.dialog.base.DialogCallbacks;
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelListener;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine;
import com.obratec.ting.android.live.common.lib.utils.IdUtils;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.LiveRouterUtil;
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter;

import live.gift2.GiftSender;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import java.math.BigDecimal;

import kotlin.Unit;

class GiftSendCallback implements GiftPanelListener {

    final BottomBarComponent component;
    /**
     * Room, biz type and gift id are captured when this listener is made; they let a selection
     * that arrives after a room switch be ignored.
     */
    final long roomId;
    final int bizType;
    final long giftId;

    GiftSendCallback(BottomBarComponent component, long roomId, int bizType, long giftId) {
        this.component = component;
        this.roomId = roomId;
        this.bizType = bizType;
        this.giftId = giftId;
    }

    @Override
    public void onGiftSelected(@NonNull GiftInfoCombine.GiftInfo giftInfo) {
        if (!component.canUpdateUi() || roomId != component.getRoomId() || bizType != component.getRoomBizType()) {
            return;
        }

        // Recharge is needed only when the worth is strictly greater than the balance: a worth of
        // 10 with a balance of 10 sends, and with a balance of 9.5 it asks to recharge.
        boolean isRecharge = new BigDecimal(giftInfo.xiDiamondWorth).compareTo(new BigDecimal(BottomBarComponent.getGiftBalance(component))) > 0;

        int liveType = component.getLiveType();
        if (isRecharge) {
            //显示金币不足弹窗
            LiveCommonUtils2.showBalanceNotEnoughDialog(BottomBarComponent.getRoomId2(component),component.getHostUid(), -1, component.getActivity(),
                    new GiftDiamondConfirmCallback(giftInfo), new GiftRechargeCancelCallback());
        } else {
            // The send is checked with quantity 1; when isValidGiftSend rejects it, nothing is
            // sent.
            if (!GiftSender.isValidGiftSend(giftInfo, 1, component.getHostUid(), BottomBarComponent.getRoomId2(component))) {
                return;
            }
            if (giftInfo.isConsecutive) {
                // For consecutive gifts the red-point listener also holds combo state: its session
                // is refreshed and marked sent before the request, and it is passed along with its
                // timestamp.
                GiftSender.refreshSession(BottomBarComponent.getGiftRedPointListener(component));
                BottomBarComponent.getGiftRedPointListener(component).markSent();
                GiftSender.sendLiveGift(
                        liveType,
                        component.getLiveId(),
                        BottomBarComponent.getRoomId2(component),
                        component.getChatId(),
                        component.getHostUid(),
                        giftId,
                        1,
                        RoomModeManager.isMode2Active(),
                        new GiftSendSuccessCallback(),
                        new GiftSendErrorCallback(),
                        BottomBarComponent.getGiftRedPointListener(component),
                        BottomBarComponent.getGiftRedPointListener(component).timestamp
                );
            } else {
                // This is a single send with quantity 1 whose result is not handled.
                GiftSender.sendLiveGift(
                        liveType,
                        component.getLiveId(),
                        BottomBarComponent.getRoomId2(component),
                        component.getChatId(),
                        component.getHostUid(),
                        giftId,
                        1,
                        RoomModeManager.isMode2Active(),
                        new GiftSendNoopCallback());
            }
        }
    }

    @Override
    public void onAmountChanged(long giftId) {
        // It only posts a log line with the gift id; nothing in the UI changes.
        LiveXdcsReporter.postXdcsLog("BottomBarComponent", "sendLittleGift onError giftId = " + giftId);
    }

    /**
     * 礼物余额不足，去充值
     */
    class GiftDiamondConfirmCallback implements DialogCallbacks.OnDialogAction {
        final GiftInfoCombine.GiftInfo giftInfo;

        GiftDiamondConfirmCallback(GiftInfoCombine.GiftInfo giftInfo) {
            this.giftInfo = giftInfo;
        }

        @Override
        public void onAction() {
            MainActivity activity = (MainActivity) component.getActivity();
            // The shortfall is worth minus balance, for example 10 - 7.5 = 2.5, and it is passed
            // as the recharge amount.
            double needCoin = IdUtils.subtractPrecise(giftInfo.xiDiamondWorth * 1.0, BottomBarComponent.getGiftBalance(component));
            if (activity != null) {
                // When portrait isn't allowed, play mode 1 is set before the recharge page starts.
                if (!component.isPortraitAllowed() && BottomBarComponent.getPresenter(component) != null) {
                    BottomBarComponent.getPresenter(component).setPlayMode(1);
                }
                LiveRouterUtil.startRechargeDiamondWithAmount(activity, 1, null, needCoin);
            }
        }
    }

    /**
     * 礼物余额不足，暂不充值
     */
    class GiftRechargeCancelCallback implements DialogCallbacks.OnDialogAction {


        GiftRechargeCancelCallback() {

        }

        @Override
        public void onAction() {
            // Cancelling only informs the presenter, and only when portrait isn't allowed.
            if (!component.isPortraitAllowed() && BottomBarComponent.getPresenter(component) != null) {
                BottomBarComponent.getPresenter(component).onRechargeCanceled();
            }
        }
    }

    /**
     * 礼物送出成功
     */
    class GiftSendSuccessCallback implements Function0<Unit> {

        GiftSendSuccessCallback() {

        }

        @Override
        public Unit invoke() {
            // On the first success after sending was turned off, sending is turned back on and the
            // repeat-gift display starts. Later successes for the same gift stop the small gift
            // animation and mark a combo.
            if (!BottomBarComponent.isGiftEnabled(component)) {
                BottomBarComponent.setGiftEnabled(component,true);
                if (BottomBarComponent.getGiftRedPointListener(component) != null) {
                    BottomBarComponent.getGiftRedPointListener(component).markCombo();
                    BottomBarComponent.getGiftRedPointListener(component).showRepeat = true;
                    BottomBarComponent.getGiftRedPointListener(component).showRepeatGift();
                }
            }  else {
                // The component's current gift id is compared as a string, so the long is
                // converted first.
                if (TextUtils.equals(String.valueOf(giftId), BottomBarComponent.getGiftId(component))) {
                    component.stopLittleGiftAnim();
                    BottomBarComponent.getGiftRedPointListener(component).markCombo();
                }
            }

            return null;
        }
    }

    /**
     * 礼物送出失败
     */
    class GiftSendErrorCallback implements Function2<Integer, String, Unit> {


        GiftSendErrorCallback() {

        }

        @Override
        public Unit invoke(Integer code, String message) {
            // A failure always turns sending back on; the ack mark is applied only when the failed
            // gift is still the current one.
            BottomBarComponent.setGiftEnabled(component,true);
            if (TextUtils.equals(String.valueOf(giftId), BottomBarComponent.getGiftId(component))) {
                BottomBarComponent.getGiftRedPointListener(component).markAck();
            }
            return null;
        }
    }

    /**
     * Used for non-consecutive sends, where the result needs no handling.
     */
    class GiftSendNoopCallback implements Function0<Unit> {

        GiftSendNoopCallback() {

        }

        @Override
        public Unit invoke() {
            return null;
        }
    }
}
