/*
 * Throttles background work that loads room emoji data and refreshes medal, template and gift
 * config. Per-bizType timestamps are kept in concurrent maps, and the last room and type in static
 * fields. Each timestamp is recorded on the calling thread right after the task is scheduled, not
 * when the task finishes, so a failed load still blocks a retry for ten minutes.
 */
package app.mediapath;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.live.common.input.manager.LiveCommonEmojiManager;

import anim.preload.LiveTemplateManager;

import app.guard.MedalManager;
import app.util3.BackgroundExecutor;

import emoji.EmojiCache;

import parser.IntParser;

import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class EmojiDataLoader {
    /**
     * Millisecond time of the last refresh scheduled for each bizType.
     */
    private final static ConcurrentHashMap<Integer, Long> lastRefreshTimes = new ConcurrentHashMap<>();
    /**
     * -1 until the first refresh; only the most recent bizType counts for throttling.
     */
    private static int lastRefreshType = -1;

    /**
     * nextInt(3) yields 0 to 2, so the result is 2000, 3000 or 4000 ms.
     */
    public static long randomDelayMillis() {
        Random r = new Random();
        return (r.nextInt(3) + 2) * 1000L;
    }

    public static void loadEmojiData(final long mRoomId, final long mLiveId, final int bizType) {
        // bizType 10000 never loads emoji here; refreshEmojiData handles that type on its own
        // branch.
        if (bizType == 10000) {
            return;
        }
        long t = System.currentTimeMillis();
        long lastLoadTime = IntParser.parseLong(lastLoadTimes.get(bizType));
        // 同一房间同一类型在10分钟内不重复加载
        if (mRoomId == lastLoadRoomId && bizType == lastLoadType && t - lastLoadTime < 10 * 60 * 1000)
            return;

        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                LiveCommonEmojiManager.getInstance().loadData(mRoomId, mLiveId, bizType);
            }
        });

        // All three fields must match for a skip, so loading room A, then room B, then room A
        // again within ten minutes reloads A.
        lastLoadTimes.put(bizType, t);
        lastLoadRoomId = mRoomId;
        lastLoadType = bizType;
    }

    public static void refreshEmojiData(final long mRoomId, final int bizType) {
        long t = System.currentTimeMillis();
        long lastRefreshTime = IntParser.parseLong(lastRefreshTimes.get(bizType));

        // Room ID plays no part in this throttle, so switching rooms with the same bizType inside
        // ten minutes skips the room medal config too.
        if (lastRefreshType == bizType && t - lastRefreshTime < 10 * 60 * 1000) {
            return;
        }


        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Type 10000 loads the global medal config and syncs templates. Other types load
                // room-scoped medals and all templates and refresh the emoji cache. Both branches
                // then load gift info.
                if (bizType == 10000) {
                    MedalManager.getInstance().loadConfig(BaseApplication.getMyApplicationContext());

                    LiveTemplateManager.getInstance().startSync(bizType);
                } else {
                    MedalManager.getInstance().loadRoomConfig(BaseApplication.getMyApplicationContext(), mRoomId);

                    LiveTemplateManager.getInstance().getAllTemplates(bizType);

                    EmojiCache.getInstance().refresh();
                }

                LiveTemplateManager.getInstance().loadGiftInfo(bizType);
            }
        });
        lastRefreshTimes.put(bizType, t);

        lastRefreshType = bizType;
    }


    //上一次加载数据的房间Id
    private static long lastLoadRoomId = -1;
    private static int lastLoadType = -1;

    /**
     * Millisecond time of the last emoji load scheduled for each bizType.
     */
    private static final ConcurrentHashMap<Integer, Long> lastLoadTimes = new ConcurrentHashMap<>();
}
