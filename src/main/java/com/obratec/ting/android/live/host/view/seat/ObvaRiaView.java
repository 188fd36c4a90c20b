/*
 * Overlays one seat with gift animations meant for the user on that seat. While attached, it
 * listens to the shared ObvaRiaManager. onGiftPrepared plays a matching task at once, or queues it
 * if a player is already showing. The player's start and end callbacks both call tryPlayNextGift,
 * which takes tasks from the head of the queue. getPlayView keeps one reusable SVGA or WebP player
 * as the single child, while setSeat and detaching stop playback and drop queued tasks.
 */
package com.obratec.ting.android.live.host.view.seat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter;
import com.obratec.ting.android.live.common.view.widget.webp.LiveObvaRiaWebpView;

import app.gift.show.GiftShowTask;
import app.log2.BusinessLogger;
import app.log2.Log2;
import app.obvaria.ObvaRiaManager;
import live.gift.GiftInfoManager;
import live.giftseat.ObvaRiaCallback;
import live.giftseat.ObvaRiaController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ObvaRiaView extends FrameLayout implements ObvaRiaManager.ObvaRiaListener, ObvaRiaCallback {
    public final String TAG = "ObvaRiaView";
    /**
     * Receiver uid this view plays for; 0 means no seat, and isCurrentSeatTask rejects a receiver
     * of 0, so nothing plays until setSeat gives a non-zero uid.
     */
    private long mSeatUserId;
    private boolean mIsAttached = false;
    /**
     * Created lazily on the first enqueue, so null and empty both mean nothing is waiting; tasks
     * are taken from index 0, giving first-in-first-out order.
     */
    private List<GiftShowTask> mGiftTaskQueue;
    /**
     * When true, the playback paths skip setVisibility(VISIBLE), so gifts run while the view stays
     * hidden.
     */
    private boolean mNeedInterruptShowing;
    /**
     * Player currently in use, always one of the two cached players below; isAnimating reads its
     * isShowing.
     */
    private ObvaRiaController mObvaRiaPlayView;
    private ObvaRiaSvgaView mObvaRiaSvgaView;
    private LiveObvaRiaWebpView mObvaRiaWebpView;
    /**
     * Last loader passed to onGiftPrepared; while it is null, getPlayView returns null and nothing
     * plays.
     */
    private GiftPanelLoader<?> mBaseGiftLoader;


    public ObvaRiaView(@NonNull Context context) {
        this(context, null);
    }

    public ObvaRiaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ObvaRiaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Appends at the tail, so a task waits behind every task already queued.
     */
    private void enqueueTask(GiftShowTask task) {
        if (mGiftTaskQueue == null) {
            mGiftTaskQueue = new CopyOnWriteArrayList<>();
        }
        mGiftTaskQueue.add(task);
        log(" size: " + mGiftTaskQueue.size());
        BusinessLogger.logWithBusiness(1, "LiveObvaRiaWebpView mGiftTaskQueue队列中的数据:" + mGiftTaskQueue);
    }

    private void clearQueue() {
        if (mGiftTaskQueue != null) {
            mGiftTaskQueue.clear();
        }
    }

    /**
     * Resolves the task's gift through the loader and returns null if either is missing.
     * Friend-avatar gifts get the SVGA player and all others the WebP player, each created once
     * and reused. If the first child is already the right type, it is returned as is. Otherwise
     * every child is removed and the player is detached from any other parent before addView,
     * which would throw for a view that still has a parent. Failures are only logged, so the
     * returned player may not be attached.
     */
    private ObvaRiaController getPlayView(GiftShowTask task) {
        if (mBaseGiftLoader == null) {
            BusinessLogger.logWithBusiness(1, "LiveObvaRiaWebpView: mBaseGiftLoader == null");
            return null;
        }
        GiftInfoCombine.GiftInfo gift = GiftInfoManager.getGiftInfo(mBaseGiftLoader, task.getGiftId());
        if (gift == null) {
            BusinessLogger.logWithBusiness(1, "LiveObvaRiaWebpView: gift == null:" + task.getGiftId());
            return null;
        }
        //好友头像礼物用SVGA播放
        if (gift.isFriendAvatarGift()) {
            if (mObvaRiaSvgaView == null) {
                mObvaRiaSvgaView = new ObvaRiaSvgaView(getContext());
            }
            mObvaRiaPlayView = mObvaRiaSvgaView;
            // Reuse case: two SVGA gifts in a row keep the same child and leave the view tree
            // untouched.
            if (getChildCount() > 0 && getChildAt(0) instanceof ObvaRiaSvgaView) {
                Log2.info("ObvaRiaView", "getPlayView: " + getChildAt(0).getClass().getName());
                mObvaRiaPlayView.setIObvaRiaView(this);
                return mObvaRiaPlayView;
            }
            try {
                //全部移除child
                removeAllViews();
            } catch (Exception e) {
            }
            //mObvaRiaSvgaView已经被add过了
            if (mObvaRiaSvgaView.getParent() != null) {
                try {
                    LiveXdcsReporter.postXdcsLog("ObvaRiaView", "mObvaRiaSvgaView.getParent() != null:" + mObvaRiaSvgaView.getParent());
                    ((ViewGroup) mObvaRiaSvgaView.getParent()).removeView(mObvaRiaSvgaView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                //添加mObvaRiaSvgaView
                addView(mObvaRiaSvgaView);
            } catch (Exception e) {
                e.printStackTrace();
                LiveXdcsReporter.postXdcsLog("ObvaRiaView", "mObvaRiaSvgaView.getParent() e:" + e.getMessage());
            }
        } else {
            if (mObvaRiaWebpView == null) {
                mObvaRiaWebpView = new LiveObvaRiaWebpView(getContext());
            }
            mObvaRiaPlayView = mObvaRiaWebpView;
            if (getChildCount() > 0 && getChildAt(0) instanceof LiveObvaRiaWebpView) {
                Log2.info("ObvaRiaView", "getPlayView: " + getChildAt(0).getClass().getName());
                mObvaRiaPlayView.setIObvaRiaView(this);
                return mObvaRiaPlayView;
            }
            try {
                removeAllViews();
            } catch (Exception e) {
            }
            if (mObvaRiaWebpView.getParent() != null) {
                try {
                    LiveXdcsReporter.postXdcsLog("ObvaRiaView", "mObvaRiaSvgaView.getParent() != null:" + mObvaRiaWebpView.getParent());
                    ((ViewGroup) mObvaRiaWebpView.getParent()).removeView(mObvaRiaWebpView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                addView(mObvaRiaWebpView);
            } catch (Exception e) {
                e.printStackTrace();
                LiveXdcsReporter.postXdcsLog("ObvaRiaView", "mObvaRiaSvgaView.getParent() e:" + e.getMessage());
            }
        }

        if (mObvaRiaPlayView == null) {
            return null;
        }

        // Every return path that yields a player first hands this view to it, including the reuse
        // paths above.
        mObvaRiaPlayView.setIObvaRiaView(this);
        return mObvaRiaPlayView;
    }


    private long getSeatUserId() {
        return mSeatUserId;
    }

    /**
     * False before any player has been chosen.
     */
    private boolean isAnimating() {
        if (mObvaRiaPlayView == null) {
            return false;
        }
        return mObvaRiaPlayView.isShowing();
    }

    private void log(String msg) {
        LiveCommonUtils2.LiveLog.logInfo("ObvaRiaView" + msg + ", " + getSeatUserId() + "\n, isAnimating? " + isAnimating());
    }

    /**
     * Needs a non-null task whose receiver is non-zero and equal to the seat; for example, seat 42
     * accepts receiver 42 and rejects 7 or 0.
     */
    private boolean isCurrentSeatTask(GiftShowTask task) {
        return task != null && task.getReceiverUid() != 0 && task.getReceiverUid() == mSeatUserId;
    }

    /**
     * When detached or when the queue is empty, it only clears the player. Otherwise it pops the
     * head task: if that task is for this seat it is shown, and if not, the whole queue is
     * dropped. Example: with the queue [gift for 42, gift for 7] on seat 42, the first call plays
     * the gift for 42, and the next call pops the gift for 7 and empties the queue.
     */
    private void tryPlayNextGift() {
        if (mIsAttached) {
            if (mGiftTaskQueue == null || mGiftTaskQueue.isEmpty()) {
                log(" 没有动画了，停止播放");
                if (mObvaRiaPlayView != null) {
                    mObvaRiaPlayView.clearGifts();
                }
                return;
            }
            GiftShowTask nextTask = mGiftTaskQueue.remove(0);
            if (isCurrentSeatTask(nextTask)) {
                log(" 还有动画，继续播放, size: " + mGiftTaskQueue.size());
                BusinessLogger.logWithBusiness(1, "LiveObvaRiaWebpView: 还有动画，继续播放:" + mGiftTaskQueue);
                if (!mNeedInterruptShowing) {
                    setVisibility(VISIBLE);
                    BusinessLogger.logWithBusiness(1, "LiveObvaRiaWebpView setVisibility(VISIBLE) tryPlayNextGift");
                }
                mObvaRiaPlayView = getPlayView(nextTask);
                if (mObvaRiaPlayView != null) {
                    mObvaRiaPlayView.showGift(nextTask, mBaseGiftLoader);
                }
            } else {
                log(" 还有动画，不是一个人了，清空队列 " + nextTask);
                BusinessLogger.logWithBusiness(1, "LiveObvaRiaWebpView: 还有动画，不是一个人了，清空队列:" + nextTask);
                clearQueue();
                log(" 没有动画了，停止播放");
                if (mObvaRiaPlayView != null) {
                    mObvaRiaPlayView.clearGifts();
                }
            }
        } else {
            log(" 没有动画了，停止播放");
            if (mObvaRiaPlayView != null) {
                mObvaRiaPlayView.clearGifts();
            }
        }
    }

    /**
     * Tasks for other seats are ignored. A matching task is queued while a player is showing;
     * otherwise it is played straight away.
     */
    @Override
    public void onGiftPrepared(GiftShowTask task, GiftPanelLoader<?> giftLoader) {
        if (task == null) {
            return;
        }

        // Stored before the attach check, so a loader received while detached is still used once
        // the view is attached.
        mBaseGiftLoader = giftLoader;
        if (!mIsAttached) {
            return;
        }

        if (isCurrentSeatTask(task)) {
            BusinessLogger.logWithBusiness(1, "LiveObvaRiaWebpView task:" + task);
            if (isAnimating()) {
                log(" 正在播放，入队");
                enqueueTask(task);
            } else {
                if (!mNeedInterruptShowing) {
                    setVisibility(VISIBLE);
                    BusinessLogger.logWithBusiness(1, "LiveObvaRiaWebpView setVisibility(VISIBLE):");
                }
                mObvaRiaPlayView = getPlayView(task);
                if (mObvaRiaPlayView != null) {
                    BusinessLogger.logWithBusiness(1, "LiveObvaRiaWebpView mObvaRiaPlayView:" + mObvaRiaPlayView.getClass().getSimpleName());
                    mObvaRiaPlayView.showGift(task, mBaseGiftLoader);
                }
            }
        }
    }

    @Override
    public void onGiftEnd() {
        tryPlayNextGift();
    }

    /**
     * Start and end events both advance the queue in the same way.
     */
    @Override
    public void onGiftStart() {
        tryPlayNextGift();
    }

    /**
     * Loaded and sent events do not affect playback; only prepared tasks are queued or played.
     */
    @Override
    public void onGiftLoaded(GiftShowTask task, GiftPanelLoader<?> giftLoader) {

    }

    @Override
    public void onGiftSent(GiftShowTask task) {

    }

    /**
     * The attach flag gates onGiftPrepared and tryPlayNextGift; listening to the singleton manager
     * only while attached keeps a detached view from receiving events.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mIsAttached = true;
        ObvaRiaManager.getInstance().addListener(this);
    }

    /**
     * Resets the seat to 0, so setSeat must be called again after reattaching before any task
     * matches; stops the player and drops queued tasks.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mIsAttached = false;
        mSeatUserId = 0;
        ObvaRiaManager.getInstance().removeListener(this);
        if (mObvaRiaPlayView != null) {
            mObvaRiaPlayView.clearGifts();
        }
        clearQueue();
    }

    /**
     * The argument is unboxed, so it must not be null. True hides a visible view, while false
     * leaves the visibility unchanged until the next playback sets it.
     */
    public void setNeedInterruptShowing(Boolean interruptShowing) {
        mNeedInterruptShowing = interruptShowing;
        if (mObvaRiaPlayView != null) {
            mObvaRiaPlayView.setInterruptShowing(interruptShowing);
        }
        if (interruptShowing && getVisibility() == VISIBLE) {
            setVisibility(GONE);
        }
    }

    /**
     * Switching to a different uid stops the player and drops queued tasks; setting the same uid
     * again keeps them.
     */
    public void setSeat(long seat) {
        if (mSeatUserId != seat) {
            if (mObvaRiaPlayView != null) {
                mObvaRiaPlayView.clearGifts();
            }
            clearQueue();
        }
        mSeatUserId = seat;
    }
}
