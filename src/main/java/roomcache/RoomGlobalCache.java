package roomcache;

import androidx.annotation.Nullable;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Values the parts of one live room share while the room is shown; cleared when the room resets.
 */
public final class RoomGlobalCache {

    private static final ConcurrentHashMap<String, Object> VALUES = new ConcurrentHashMap<>();

    private RoomGlobalCache() {
    }

    public static void clear() {
        VALUES.clear();
    }
}
