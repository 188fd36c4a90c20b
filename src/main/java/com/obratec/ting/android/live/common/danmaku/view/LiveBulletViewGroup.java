/*
 * Shows chat bullets in two stacked rows, a noble row above a normal row, and acts as a message
 * filter that accepts a bullet only when its row has room to start another one. Each row is a
 * BulletContainer holding a view group, a pool of reusable LiveBulletView instances and a list of
 * weak references to the views now running. Each bullet view's state callback keeps that list and
 * pool current: the view joins the list when it starts running, asks the shared BulletManager for
 * the next message when it is going out, and goes back to the pool when idle.
 */
package com.obratec.ting.android.live.common.danmaku.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.view.widget.DefendLinearLayout;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatBullet;
import com.obratec.ting.android.xmutil.Logger;

import danmaku.BulletManager;
import danmaku.MessageQueue2;

import app.stats2.DensityUtils;
import stats.ErrorReporter;

import java.lang.ref.WeakReference;
import java.util.List;

public class LiveBulletViewGroup extends DefendLinearLayout implements MessageQueue2.MessageFilter {

    /**
     * Rows for ordinary and noble bullets; dispatch picks between them with isNobleBulletMsg.
     */
    private BulletManager.BulletContainer normalBulletSet;
    private BulletManager.BulletContainer nobleBulletSet;

    public LiveBulletViewGroup(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public LiveBulletViewGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LiveBulletViewGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Decides from the running-view count whether a new bullet may start in this row; at most
     * three views run at once, since a third starts only when the second is almost gone out.
     */
    private boolean dispatchIfAvailable(CommonChatBullet bullet, BulletManager.BulletContainer container) {
        if (bullet == null) {
            return false;
        }
        if (container == null) {
            return false;
        }
        List<WeakReference<LiveBulletView>> list = container.listeners;
        if (list == null) {
            return false;
        }

        int size = list.size();
        Logger.i("LiveBulletViewGroup", "dispatchMsg current running view set size: " + size);
        // No view running, so the bullet always starts at once.
        if (size == 0) {
            Logger.i("LiveBulletViewGroup", "create new and show");
            LiveBulletView bulletView = obtainView(container);
            showBullet(bulletView, bullet);
            return true;
        }
        if (size == 1) {
            Logger.i("LiveBulletViewGroup", "dispatchMsg, one bullet showing: ");
            LiveBulletView firstView = null;
            WeakReference<LiveBulletView> reference = list.get(0);
            if (reference != null) {
                firstView = reference.get();
            }
            // With one view running, a second starts only when the first is almost gone out;
            // otherwise control falls through to the refusal below, because size is not 2.
            if (firstView != null && firstView.almostGoneOut) {
                Logger.i("LiveBulletViewGroup", "dispatchMsg bulletView.almostGoOut create new and show");
                LiveBulletView bulletView = obtainView(container);
                showBullet(bulletView, bullet);
                return true;
            }
        }
        if (size == 2) {
            Logger.i("LiveBulletViewGroup", "dispatchMsg, two bullet showing: ");
            LiveBulletView secondView = null;
            try {
                WeakReference<LiveBulletView> reference = list.get(1);
                if (reference != null) {
                    secondView = reference.get();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only the newest of the two running views is checked, so a third starts only once the
            // second is almost gone out.
            if (secondView != null && secondView.almostGoneOut) {
                Logger.i("LiveBulletViewGroup", "dispatchMsg secondBulletView.almostGoOut create new and show");
                LiveBulletView bulletView = obtainView(container);
                showBullet(bulletView, bullet);
                return true;
            }
        }

        // Also reached for three or more running views; the false result tells the caller that
        // this bullet was not shown.
        Logger.i("LiveBulletViewGroup", "dispatchMsg All bullet views is running, not dispatch");
        return false;
    }

    private void initViews(Context context) {
        setOrientation(VERTICAL);

        // Each row is 38dp high with a 2dp gap below; the noble row is added first, so in the
        // vertical layout it sits above the normal row.
        int height = DensityUtils.dp2px(context, 38);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        lp.bottomMargin = DensityUtils.dp2px(context, 2);

        normalBulletSet = new BulletManager.BulletContainer(context);
        nobleBulletSet = new BulletManager.BulletContainer(context);

        addView(nobleBulletSet.container, lp);
        addView(normalBulletSet.container, lp);
    }

    private void stopViews(BulletManager.BulletContainer container) {
        if (container == null) {
            return;
        }
        try {
            // Dismisses every view still referenced in the row; views already collected are
            // skipped, and any exception is swallowed so the second row is still stopped.
            for (WeakReference<LiveBulletView> bulletViewWeakReference : container.listeners) {
                if (bulletViewWeakReference.get() != null) {
                    bulletViewWeakReference.get().dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean canHandle(Object obj) {
        // The queue's filter result is whether the bullet was actually started in a row.
        return dispatch((CommonChatBullet) obj);
    }

    /**
     * Reuses an idle view from the row's pool and builds a new one only when the pool is empty or
     * the container is null.
     */
    public LiveBulletView obtainView(BulletManager.BulletContainer container) {
        LiveBulletView view = null;
        if (container != null) {
            view = container.pool.acquire();
        }
        if (view == null) {
            view = createView(container);
        }
        return view;
    }

    /**
     * A new view is attached to the row's view group at once, so pooled views are already in the
     * layout when reused.
     */
    public LiveBulletView createView(BulletManager.BulletContainer container) {
        LiveBulletView bulletView = new LiveBulletView(getContext());
        bulletView.setStateListener(new LiveBulletView.BulletStateListener() {
            @Override
            public void onStateChanged(int state) {
                Logger.i("LiveBulletViewGroup", "onStateChanged: " + state);
                if (container == null) {
                    ErrorReporter.report("弹幕控制器为 null");
                    return;
                }
                // 1: back to idle, 2: running, 3: going out
                if (state == 1) {
                    // An idle view goes back to the pool and loses its entry in the running list,
                    // which frees a slot for dispatchIfAvailable.
                    container.pool.release(bulletView);
                    for (WeakReference<LiveBulletView> bulletViewWeakReference : container.listeners) {
                        if (bulletViewWeakReference.get() == bulletView) {
                            container.listeners.remove(bulletViewWeakReference);
                        }
                    }
                } else if (state == 2) {
                    // The view counts as running only from this callback, not from when showBullet
                    // is called.
                    container.listeners.add(new WeakReference<>(bulletView));
                } else if (state == 3) {
                    // A view that is going out asks the manager for the next queued bullet, which
                    // can then be placed by the size-1 or size-2 branch.
                    BulletManager.getInstance().dispatchNext();
                }
            }
        });
        if (container != null && container.container != null) {
            container.container.addView(bulletView);
        }
        return bulletView;
    }

    public boolean dispatch(CommonChatBullet bullet) {
        if (bullet == null) {
            return false;
        }
        if (bullet.isNobleBulletMsg()) {
            return dispatchIfAvailable(bullet, nobleBulletSet);
        }
        return dispatchIfAvailable(bullet, normalBulletSet);
    }

    public void showBullet(LiveBulletView bulletView, CommonChatBullet chatMessage) {
        // Makes the whole group visible before the bullet starts.
        ViewUtils.showViews(this);
        bulletView.showBullet(chatMessage);
    }

    public void stopAllViews() {
        stopViews(normalBulletSet);
        stopViews(nobleBulletSet);
    }
}
