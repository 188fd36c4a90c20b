/*
 * Runs one shared bullet queue for live rooms. addBullet enqueues bullets, and they wait, ordered
 * by mBulletType, until the LiveBulletViewGroup last passed to showViews accepts them; that group
 * is the queue's only filter. bindViewGroup detaches a group again. clearQueue calls stopAllViews
 * on the remembered group. release drops the shared instance, so the next getInstance call builds
 * a new manager.
 */
package danmaku;

import android.content.Context;
import android.widget.FrameLayout;

import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.danmaku.view.LiveBulletView;
import com.obratec.ting.android.live.common.danmaku.view.LiveBulletViewGroup;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.lib.utils.ObjectPool;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatBullet;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;
import java.util.PriorityQueue;
import java.util.concurrent.CopyOnWriteArrayList;

public class BulletManager extends MessageQueue2<CommonChatBullet> {

    private static volatile BulletManager instance;
    private WeakReference<LiveBulletViewGroup> viewGroupRef;

    public static class BulletViewPool extends ObjectPool<LiveBulletView> {
        public BulletViewPool() {
            super(3);
        }
    }

    /**
     * Pairs a new FrameLayout with a list of weakly held bullet views and a view pool of its own,
     * so each container owns one pool.
     */
    public static class BulletContainer {

        public final FrameLayout container;
        public final List<WeakReference<LiveBulletView>> listeners = new CopyOnWriteArrayList<>();
        public final BulletViewPool pool = new BulletViewPool();

        public BulletContainer(Context context) {
            container = new FrameLayout(context);
        }
    }

    /**
     * Double-checked locking on the volatile field builds the instance once, but every call passes
     * false to setReleaseWhenRoomSwitch, not only the first.
     */
    public static BulletManager getInstance() {
        if (instance == null) {
            synchronized (BulletManager.class) {
                if (instance == null) {
                    instance = new BulletManager();
                }
            }
        }
        instance.setReleaseWhenRoomSwitch(false);
        return instance;
    }

    private BulletManager() {
        releaseWhenRoomSwitch = false;
        // Replaces the base LinkedList so the lowest mBulletType leaves first, e.g. type 0 ahead
        // of type 2. A comparison that throws counts as equal, and 11 is only the initial
        // capacity.
        queue = new PriorityQueue<>(11, (o1, o2) -> {
            if (o1 == o2) return 0;
            int compare = 0;
            try {
                compare = o1.mBulletType - o2.mBulletType;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return compare;
        });
        filters = new LinkedList<>();

    }

    /**
     * Any existing filter is removed first, so only the most recently added view group receives
     * bullets.
     */
    @Override
    public MessageQueue2 addFilter(MessageFilter filter) {
        if (!CommonUtils.isCollectionEmpty(filters)) {
            clearFilters();
        }
        return super.addFilter(filter);
    }

    @Override
    public MessageQueue2 clearQueue() {
        // Calls stopAllViews on the last shown group if it has not been collected; clearData in
        // the base class reaches this override too, since it calls clearQueue.
        if (viewGroupRef != null && viewGroupRef.get() != null) {
            viewGroupRef.get().stopAllViews();
        }
        return super.clearQueue();
    }

    @Override
    public void dispatchNext() {
        super.dispatchNext();
        log("looper, rest: " + getQueueSize());
    }

    public void addBullet(CommonChatBullet msg) {
        super.enqueue(msg);
        if (msg != null) {
            log("addMsg, bulletMsg = " + msg);
        }
    }

    public void bindViewGroup(LiveBulletViewGroup viewGroup) {
        ViewUtils.hideViews(viewGroup);
        // Detaching the group as a filter leaves queued bullets pending instead of handing them to
        // it.
        removeFilter(viewGroup);
    }

    public void showViews(LiveBulletViewGroup viewGroup) {
        // The weak reference lets clearQueue reach this group without keeping it alive.
        viewGroupRef = new WeakReference<>(viewGroup);
        ViewUtils.showViews(viewGroup);
        addFilter(viewGroup);
        int size = filters != null ? filters.size() : 0;
        log("showBulletViews, msgListenerSize = " + size);
    }

    @Override
    public void release() {
        super.release();
        // Filters are cleared here because the base release only drops the queue.
        clearFilters();
        viewGroupRef = null;
        instance = null;
    }
}
