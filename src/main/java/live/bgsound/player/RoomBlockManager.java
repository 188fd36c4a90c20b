/*
 * Caches at most one mode block per play-block type in a shared map. getOrCreateBlock returns a
 * cached block, giving it the new container if one is passed, or asks RoomBlockFactory for a new
 * block, stores it and attaches it once. pauseAll and startAll forward reset and onModeStart to
 * every cached block; destroyAll calls onDestroy on each block and empties the cache.
 */
package live.bgsound.player;

import android.content.Context;
import android.os.Bundle;

import com.obratec.ting.android.calravio.view.mode.RoomModeContainerLayout;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RoomBlockManager {
    private Map<String, RoomModeBlock> blocks;

    private static class SingletonHolder {
        private static final RoomBlockManager instance = new RoomBlockManager();

        static RoomBlockManager getInstance() {
            return instance;
        }
    }

    public static RoomBlockManager getInstance() {
        return RoomBlockManager.SingletonHolder.getInstance();
    }

    public RoomBlockManager() {
        blocks = new ConcurrentHashMap<>();
    }

    public RoomModeBlock getOrCreateBlock(String playBlockType, RoomModeContainerLayout modeContainer, Context context, RoomContext roomContext) {
        // destroyAll sets the map to null, so it is rebuilt here and the manager can be used
        // again.
        if (blocks == null) {
            blocks = new ConcurrentHashMap<>();
        }
        RoomModeBlock block = blocks.get(playBlockType);
        if (block != null) {
            // A cached block is not attached again; only a non-null container replaces its old
            // one.
            if (modeContainer != null) {
                block.setModeContainer(modeContainer);
            }

            return block;
        }
        // ConcurrentHashMap rejects null values, so an unknown type is not put in the map
        // and null is returned.
        RoomModeBlock created = RoomBlockFactory.getInstance().createBlock(playBlockType);
        if (created != null) {
            blocks.put(playBlockType, created);
        }
        block = blocks.get(playBlockType);
        if (block != null) {
            // attach runs only for a newly created block, so each block's onInit runs once per
            // creation.
            block.attach(modeContainer, context, roomContext);
        }
        return block;
    }

    /**
     * 销毁
     */
    public void destroyAll() {
        if (blocks == null) {
            return;
        }
        for (RoomModeBlock block : blocks.values()) {
            block.onDestroy();
        }
        blocks.clear();
        // Later pauseAll and startAll calls do nothing until getOrCreateBlock builds a new map.
        blocks = null;
    }

    /**
     * 暂停全部
     */
    public void pauseAll() {
        if (blocks != null) {
            for (RoomModeBlock block : blocks.values()) {
                // Pausing is done through reset on every cached block.
                block.reset();
            }
        }
    }



    public void startAll(long liveId, Bundle savedInstanceState) {
        if (blocks != null) {
            for (RoomModeBlock block : blocks.values()) {
                // Each cached block gets onModeStart; liveId and savedInstanceState are not passed
                // on.
                block.onModeStart();
            }
        }
    }
}
