package live.gift;

import android.util.SparseArray;

/**
 * Names and icons of the noble and guard levels, by level, as the gift panel's reminder shows
 * them ("开通{name}，即可解锁礼物"). A level nobody has registered reads as an empty name and a
 * null icon.
 */
public class NobleNameManager {

    private static final NobleNameManager INSTANCE = new NobleNameManager();

    public static NobleNameManager getInstance() {
        return INSTANCE;
    }

    private static final class LevelInfo {
        final String name;
        final String iconUrl;

        LevelInfo(String name, String iconUrl) {
            this.name = name;
            this.iconUrl = iconUrl;
        }
    }

    private final SparseArray<LevelInfo> nobleLevels = new SparseArray<>();
    private final SparseArray<LevelInfo> guardLevels = new SparseArray<>();

    private NobleNameManager() {
    }

    /** Records the name and icon of a noble level (the latest record of a level wins). */
    public synchronized void putNobleLevel(int level, String name, String iconUrl) {
        nobleLevels.put(level, new LevelInfo(name, iconUrl));
    }

    /** Records the name and icon of a guard level (the latest record of a level wins). */
    public synchronized void putGuardLevel(int level, String name, String iconUrl) {
        guardLevels.put(level, new LevelInfo(name, iconUrl));
    }

    public synchronized String getNobleName(int level) {
        LevelInfo info = nobleLevels.get(level);
        return info == null || info.name == null ? "" : info.name;
    }

    public synchronized String getNobleIconUrl(int level) {
        LevelInfo info = nobleLevels.get(level);
        return info == null ? null : info.iconUrl;
    }

    public synchronized String getGuardName(int level) {
        LevelInfo info = guardLevels.get(level);
        return info == null || info.name == null ? "" : info.name;
    }

    public synchronized String getGuardIconUrl(int level) {
        LevelInfo info = guardLevels.get(level);
        return info == null ? null : info.iconUrl;
    }
}
