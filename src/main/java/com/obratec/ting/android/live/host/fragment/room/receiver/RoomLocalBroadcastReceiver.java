/*
 * Routes three kinds of local broadcast in a live room to the room fragment: an H5 dialog closing,
 * a button animation value, and a request to open an H5 customer dialog. onReceive resolves the
 * fragment from a weak reference and dispatches by action only while the fragment is resumed, can
 * update its UI and has room details. Customer dialog requests must pass URL, layout and duplicate
 * checks. In two-pane layout they get landscape options, and every dialog is shown with a listener
 * that reacts to its dismissal.
 */
package com.obratec.ting.android.live.host.fragment.room.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveFragmentAction;
import com.obratec.ting.android.host.util.constant.PageParamKeys;
import com.obratec.ting.android.live.common.dialog.web.ProvideForH5CustomerDialogFragment;
import com.obratec.ting.android.live.common.lib.manager.NewbieGuideManager;
import com.obratec.ting.android.live.common.lib.utils.LiveWebUtil;
import com.obratec.ting.android.live.host.fragment.room.BaseRoomFragment;
import com.obratec.ting.android.live.lifecycle.Component;
import com.obratec.ting.android.xmutil.Logger;

import java.lang.ref.WeakReference;

import live.newbieguide.NewbieGuideListener;

public class RoomLocalBroadcastReceiver extends BroadcastReceiver {
    /**
     * Weak so the receiver does not keep the fragment alive; when the reference is cleared, every
     * broadcast is ignored.
     */
    private final WeakReference<BaseRoomFragment> fragmentRef;

    public RoomLocalBroadcastReceiver(WeakReference<BaseRoomFragment> fragmentRef) {
        this.fragmentRef = fragmentRef;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && fragmentRef != null) {
            BaseRoomFragment roomFragment = fragmentRef.get();

            if (roomFragment != null && roomFragment.canUpdateUi() && roomFragment.isResumed() && roomFragment.getRoomDetail() != null) {
                String action = intent.getAction();
                if ("com.obratec.ting.android.live.LIVE_H5_DIALOG_DISMISSED".equals(action)) {
                    String closeIdentity = intent.getStringExtra("liveLocalH5DialogDismissedIdKey");
                    // A null or empty id names no dialog, so nothing is forwarded.
                    if (closeIdentity == null || TextUtils.isEmpty(closeIdentity)) {
                        return;
                    }
                    roomFragment.onRecallH5Closed(closeIdentity);
                } else if ("buttonAnim".equals(action)) {
                    String buttonAnim = intent.getStringExtra("buttonAnimValue");
                    Logger.i("buttonAnim", "onReceive: " + buttonAnim);
                    // Empty values still reach the log but are not forwarded.
                    if (TextUtils.isEmpty(buttonAnim)) {
                        return;
                    }
                    roomFragment.onRedirectUrlChanged(buttonAnim);
                } else if (ILiveFragmentAction.LOCAL_BROADCAST_ACTION_OPEN_CUSTOMER_DIALOG.equals(action)) {
                    handleCustomerDialogIntent(intent, roomFragment);
                }
            }
        }
    }


    private void handleCustomerDialogIntent(Intent intent, BaseRoomFragment roomFragment) {
        Bundle bundle = intent.getBundleExtra(PageParamKeys.bundleKey);
        if (bundle != null) {
            String url = bundle.getString(PageParamKeys.extraUrlKey);
            // In two-pane layout only bless-bag award URLs are shown, and any URL is refused while
            // another bless-bag award dialog is on screen.
            if (!TextUtils.isEmpty(url) &&
                    (!roomFragment.isTwoPaneLayout() || LiveWebUtil.isBlessBagAwardUrl(url))
                    && !isBlessBagAwardDialogShowing(url, roomFragment)) {
                bundle.putString(PageParamKeys.extraUrlKey, url);
                // Two-pane dialogs open in landscape mode and slide in from the right.
                if (roomFragment.isTwoPaneLayout()) {
                    bundle.putBoolean(PageParamKeys.landscapeModeKey, true);
                    bundle.putString(PageParamKeys.animationFromKey, "right");
                }
                roomFragment.showH5DialogWithAction(bundle, createDismissListener(url, roomFragment));
            }
        }
    }

    @NonNull
    private ProvideForH5CustomerDialogFragment.FragmentBoundListener createDismissListener(String url, BaseRoomFragment roomFragment) {
        // On dismissal, two-pane rooms refresh through onPlayStateChanged. If the URL is a
        // guide-usage URL for this room type, the newbie guide component is told the gift popup
        // closed, provided it exists and implements the listener.
        return d -> d.addDismissListener(dismissedDialog -> {
            if (roomFragment.isTwoPaneLayout()) {
                roomFragment.onPlayStateChanged();
            }
            if (NewbieGuideManager.isGuideUsageUrl(roomFragment.getRoomBizType(), url)) {
                Component component = roomFragment.findComponent("NewbieGuideComponent");
                if (component instanceof NewbieGuideListener) {
                    ((NewbieGuideListener) component).onGiftPopupClosed();
                }
            }
        });
    }

    /**
     * 福袋中奖弹窗做特殊处理，同时只能有一个展示
     */
    private boolean isBlessBagAwardDialogShowing(String newH5Url, BaseRoomFragment roomFragment) {
        // True only when both the new URL and the URL of the dialog now showing contain
        // /bless-bag/userAward, so a second award dialog is held back while the first is visible;
        // a non-award URL always gives false.
        return !TextUtils.isEmpty(newH5Url) && newH5Url.contains("/bless-bag/userAward") && roomFragment.getH5Dialog() != null && roomFragment.getH5Dialog().isShowing() && !TextUtils.isEmpty(roomFragment.getH5Dialog().getRequestUrl()) && roomFragment.getH5Dialog().getRequestUrl().contains("/bless-bag/userAward");
    }
}
