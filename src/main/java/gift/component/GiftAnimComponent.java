/*
 * Hosts the layout that plays super-gift animations queued by the shared animation queue manager.
 * The gift show task is registered against the proxy listener on attach and again on return to
 * portrait. It is unregistered in landscape and on detach. A failed animation triggers a gift-info
 * lookup, and if that gift erases, one task per gift id goes to the seat gift manager. The failed
 * task is also removed through the host bridge, and the sender may be told.
 */
package gift.component;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.gift.show.GiftShowTask;
import app.obvaria.ObvaRiaManager;
import app.stats2.ToastUtil;

import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail;
import com.obratec.ting.android.live.common.lib.gift.anim.SuperGiftLayout;
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelListener;
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine;
import com.obratec.ting.android.live.common.lib.manager.anim.play.AnimPlayQueueManager;
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.host.components.RoomDataComponent;
import com.obratec.ting.android.xmutil.Logger;

import danmaku.BulletManager;

import animplay.EnterAnimView;

import live.gift.GiftInfoManager;

import login.UserInfoManager;

import java.util.Map;

/**
 * 超级礼物，接收礼物播放消息，然后播放动画
 */
public class GiftAnimComponent extends RoomDataComponent<BaseRoomDetail> implements GiftPlayListener, AnimPlayComponent {
    /**
     * Found by container id in onViewCreated, and nulled on detach, so every use checks it first.
     */
    private SuperGiftLayout giftLayout;

    /**
     * Stays null if the host bridge throws while creating it; onError then skips the gift-info
     * lookup.
     */
    private GiftPanelLoader giftLoader = null;

    private final AnimPlayProxy animListener = new AnimPlayProxy(this);

    // Hands one copy of the task to the seat gift manager for every gift id it carries
    private void queueGiftCopies(GiftShowTask original) {
        // For example, a task carrying gift ids 5 and 9 yields two new tasks, one set to 5 and one
        // to 9.
        for (Long giftId : original.getGiftIds()) {
            GiftShowTask copy = new GiftShowTask(original);
            copy.setGiftId(giftId);
            ObvaRiaManager.getInstance().notifyGiftSent(copy);
        }
    }

    private void initSuperGiftView() {
        if (giftLayout != null) {
            // Puts the layout in its idle state before a loader and callback are attached.
            giftLayout.markIdle();
            try {
                // The host bridge is looked up each time; a failure is printed and leaves the
                // layout without a loader.
                giftLoader = getComponent(GiftHostBridge.class).createGiftLoader();
                giftLayout.setGiftLoader(giftLoader);
            } catch (Exception e) {
                e.printStackTrace();
            }
            giftLayout.setCallback(new SuperGiftLayout.GiftAnimCallback() {
                @Override
                public void onError(GiftShowTask giftMessage, String err) {
                    LiveXdcsReporter.postXdcsLog("BigGift", "initSuperGiftView, onFail " + giftMessage + ",errorMsg:" + err);
                    Logger.i("截屏", "initSuperGiftView, onFail ");
                    if (giftMessage != null) {
                        if (giftLoader != null) {
                            GiftInfoManager.fetchGiftInfo(giftLoader, giftMessage.giftId, new GiftPanelListener() {
                                @Override
                                public void onAmountChanged(long amount) {}

                                @Override
                                public void onGiftSelected(@NonNull GiftInfoCombine.GiftInfo giftInfo) {
                                    // Only erasing gifts are handed on to the seat gift manager,
                                    // one task per gift id.
                                    if (giftInfo.isErase) {
                                        queueGiftCopies(giftMessage);
                                    }
                                }
                            });
                        }
                        try {
                            // Takes the failed task out of the host's gift handling even when the
                            // info lookup is skipped.
                            getComponent(GiftHostBridge.class).removeGift(giftMessage);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The toast is shown only to the logged-in sender of the gift, or when
                        // isClosed() is true.
                        if ((UserInfoManager.isLoggedIn() && UserInfoManager.getUid2() == giftMessage.getSenderUid()) || isClosed()) {
                            ToastUtil.showToast(giftMessage.giftName + "动画播放失败，网络状况差");
                        }
                    }
                }

                @Override
                public void onStop2(long giftId) {
                    Logger.i("ComponentGroup", "initSuperGiftView, onStop, giftId = " + giftId);
                    Logger.i("截屏", "initSuperGiftView, onStop, giftId = " + giftId);
                }

                @Override
                public void onStart3(long giftId) {
                    Logger.i("ComponentGroup", "initSuperGiftView, onStart, giftId = " + giftId);
                }
            });
        }
    }

    @Override
    public void onSwitchRoom2(long previousRoomId, @Nullable Bundle data) {
        super.onSwitchRoom2(previousRoomId, data);
        // The room change resets the play queue and enables playback for the new room.
        AnimPlayQueueManager.getInstance().switchRoom();
        AnimPlayQueueManager.getInstance().updateSwitch(true);
    }

    @Override
    public EnterAnimView getAnimPlayProxy() {
        // Null after onDetachRoom.
        return giftLayout;
    }

    @Override
    public void onGiftPlayed(GiftShowTask message) {
        if (message != null && isPortraitAllowed()) {
            runAfterInflate(() -> {
            });
        }
    }

    @Override
    public void onViewCreated(@NonNull View parentView) {
        super.onViewCreated(parentView);
        // The view found here is the SuperGiftLayout returned by createComponentView.
        giftLayout = findViewById(getContainerId());

        giftLayout.setIRoomSeatPositionCallback(new SuperGiftLayout.RoomSeatPositionCallback() {
            @Nullable
            @Override
            public Map<Long, Rect> getRoomSeatPositions() {
                try {
                    // Seat rectangles come from the host; if it throws, the layout gets null.
                    return getComponent(GiftHostBridge.class).getSeatRects();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });

        initSuperGiftView();
    }

    @Override
    public void onOrientationChanged2(int previousOrientation, boolean landscape) {
        super.onOrientationChanged2(previousOrientation, landscape);
        // Nothing changes while the UI cannot be updated, not even registration.
        if (canUpdateUi()) {
            if (!isLandscape()) {
                // Portrait re-enables the queue and bullet comments, and registers the listener
                // again so animations resume.
                AnimPlayQueueManager.getInstance().updateSwitch(true);
                BulletManager.getInstance().setEnabled(true);
                if (giftLayout != null) {
                    AnimPlayQueueManager.getInstance().registerTaskView(GiftShowTask.class, animListener);
                }
                onHalfModeChanged(isHalfMode());
            } else {
                // Landscape turns both off, hides the layout, unregisters the listener and resets
                // the queue, so nothing plays off-screen.
                AnimPlayQueueManager.getInstance().updateSwitch(false);
                BulletManager.getInstance().setEnabled(false);
                if (giftLayout != null) {
                    giftLayout.setVisibility(View.GONE);
                    AnimPlayQueueManager.getInstance().unregisterTaskView(GiftShowTask.class);
                    AnimPlayQueueManager.getInstance().switchRoom();
                }
            }
        }
    }

    @Override
    public void onAttachRoom() {
        super.onAttachRoom();
        AnimPlayQueueManager.getInstance().registerTaskView(GiftShowTask.class, animListener);
    }

    @Override
    public void onDetachRoom() {
        super.onDetachRoom();
        // The shared queue is released but left switched on, and the listener is removed, so the
        // next room starts from a clean state.
        AnimPlayQueueManager.getInstance().release();
        AnimPlayQueueManager.getInstance().updateSwitch(true);
        AnimPlayQueueManager.getInstance().unregisterTaskView(GiftShowTask.class);
        if (giftLayout != null) {
            // The callback is cleared before the view is removed, so late errors cannot reach this
            // component.
            giftLayout.setCallback(null);
            ViewUtils.removeFromParent(giftLayout);
            giftLayout = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (giftLayout != null) {
            // Finishes the current animation when the screen pauses; onResume marks the layout
            // idle again.
            giftLayout.onFinish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (giftLayout != null) {
            giftLayout.markIdle();
        }
    }

    @Override
    public void onSwitchSameRoom2() {
        super.onSwitchSameRoom2();
        // Re-entering the same room still resets the queue.
        AnimPlayQueueManager.getInstance().switchRoom();
    }

    @Override
    public View createComponentView(@NonNull LayoutInflater inflater, @Nullable AttributeSet attrs, @Nullable ViewGroup container) {
        return new SuperGiftLayout(getActivityContext());
    }

    @Override
    public void resetView() {
        if (giftLayout != null) {
            // Releases the layout but keeps the reference, unlike onDetachRoom.
            giftLayout.release();
        }
    }
}
