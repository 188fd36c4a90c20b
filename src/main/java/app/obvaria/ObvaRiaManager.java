/*
 * Process-wide hub that relays gift events to registered listeners. Callers add and remove
 * ObvaRiaListener objects, then report a sent gift, ask for gift info to be fetched and reported
 * as loaded, or report a gift as prepared. Sent and prepared events loop over the listener set in
 * the calling thread. The loaded event fires from GiftInfoManager's callback instead.
 */
package app.obvaria;

import androidx.annotation.NonNull;

import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine;
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelListener;

import android.util.ArraySet;
import app.gift.show.GiftShowTask;
import app.log2.Log2;
import live.gift.GiftInfoManager;

import java.util.Set;

/**
 * 通知麦位送礼相关的消息
 */
public class ObvaRiaManager {
    public interface ObvaRiaListener {
        /**
         * 表示送礼通知（收礼人uid大于0时发出）
         *
         * @param task 送礼任务
         */
        void onGiftSent(GiftShowTask task);

        /**
         * 表示礼物信息已经加载（通过GiftInfoManager查询）
         */
        void onGiftLoaded(GiftShowTask task, GiftPanelLoader<?> giftLoader);

        /**
         * Called by notifyGiftPrepared, always with a non-null task and loader.
         */
        void onGiftPrepared(GiftShowTask task, GiftPanelLoader<?> giftLoader);
    }

    // 单例实现
    private static volatile ObvaRiaManager instance;
    // 监听者容器
    private final Set<ObvaRiaListener> listeners = new ArraySet<>();

    private ObvaRiaManager() {
        // 私有构造函数，防止外部实例化
    }

    /**
     * Double-checked locking. The volatile field lets the first, unlocked check see a fully built
     * instance, and the lock ensures only one instance is ever created.
     */
    public static ObvaRiaManager getInstance() {
        if (instance == null) {
            synchronized (ObvaRiaManager.class) {
                if (instance == null) {
                    instance = new ObvaRiaManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加监听者
     *
     * @param listener 要添加的监听者
     */
    public void addListener(ObvaRiaListener listener) {
        listeners.add(listener);
    }

    /**
     * 将送礼任务通知给所有监听者
     *
     * @param task 礼物任务
     */
    public void notifyGiftSent(final GiftShowTask task) {
        // A null task counts as receiver uid 0, so it is logged and not sent on. Listeners only
        // hear about gifts whose receiver uid is positive.
        final long rid = task == null ? 0 : task.getReceiverUid();
        if (rid > 0) {
            for (ObvaRiaManager.ObvaRiaListener listener : listeners) {
                listener.onGiftSent(task);
            }
        } else {
            Log2.info("ObvaRiaManager", "receiverUid <=0");
        }
    }

    public void loadGiftAndNotify(final GiftShowTask task, final GiftPanelLoader<?> giftLoader) {
        if (null == task || giftLoader == null) {
            Log2.info("ObvaRiaManager", "null == task || giftLoader == null:" + task + " || " + giftLoader);
            return;
        }
        // Listeners get onGiftLoaded only when the fetch reports a selected gift. The fetched gift
        // info itself is not passed to them.
        GiftInfoManager.fetchGiftInfo(giftLoader, task.getGiftId(), new GiftPanelListener() {
            @Override
            public void onGiftSelected(@NonNull GiftInfoCombine.GiftInfo giftInfo) {
                for (ObvaRiaListener listener : listeners) {
                    listener.onGiftLoaded(task, giftLoader);
                }
            }

            @Override
            public void onAmountChanged(long amount) {
                // This callback is treated as the gift-not-found case: it only logs the gift id
                // and calls no listener.
                Log2.info("ObvaRiaManager", "gift == null:" + task.getGiftId());
            }
        });
    }

    public void notifyGiftPrepared(final GiftShowTask task, final GiftPanelLoader<?> giftLoader) {
        // A null task or loader is logged and ignored, just as in loadGiftAndNotify.
        if (null == task || giftLoader == null) {
            Log2.info("ObvaRiaManager", "null == task || giftLoader == null:" + task + " || " + giftLoader);
            return;
        }
        for (ObvaRiaListener listener : listeners) {
            listener.onGiftPrepared(task, giftLoader);
        }
    }

    /**
     * 移除监听者
     *
     * @param listener 要移除的监听者
     */
    public void removeListener(ObvaRiaListener listener) {
        listeners.remove(listener);
    }

}
