package app.log2;

import com.obratec.ting.android.live.common.lib.utils.ColorUtil;

import app.util.arraymap.ArrayMap2;
import app.resources2.ColorResources;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Keeps an in-memory record of log entries, both per tag and in one combined list, and pushes each
 * new entry to registered observers. The three log methods share one path: find or create the
 * tag's list, build a LogEntry with its level and a color chosen per tag, append it to the tag
 * list and to the combined list, then notify observers. Each entry is dispatched twice, once with
 * type 0 and once with its own level. Observers hear about tags only when the number of tags has
 * changed since the previous dispatch.
 */
public class LogCollector {
    private static volatile LogCollector instance;

    /**
     * Maps each tag to its entries; lists are created on first use, and this map's own monitor
     * guards lookup and insertion.
     */
    private final ArrayMap2<String, ArrayList<LogEntry>> entriesByTag;

    private final ArrayList<LogEntry> allEntries;

    /**
     * Guards appends to the per-tag lists separately from the map's monitor, so adding an entry
     * does not hold up tag lookups.
     */
    private final Object lock;

    private ObserverSet observers = new ObserverSet();
    private ArrayMap2<String, Integer> tagColors = new ArrayMap2<>();
    /**
     * Palette filled once in the constructor from four color resources; colorFor picks from it by
     * a running index.
     */
    private ArrayList<Integer> colors = new ArrayList<>();
    private int colorIndex;

    public LogCollector() {
        this.entriesByTag = new ArrayMap2<>();
        this.allEntries = new ArrayList<>();
        this.lock = new Object();
        colors.add(ColorUtil.getColorFromMainActivity(ColorResources.live_color_f86442));
        colors.add(ColorUtil.getColorFromMainActivity(ColorResources.live_color_ffc800));
        colors.add(ColorUtil.getColorFromMainActivity(ColorResources.live_color_5ba6ff));
        colors.add(ColorUtil.getColorFromMainActivity(ColorResources.live_red_f86543));
    }

    /**
     * The method is synchronized on the class, so concurrent first calls build only one collector.
     */
    public synchronized static LogCollector getInstance() {
        if (instance == null) {
            instance = new LogCollector();
        }
        return instance;
    }

    public void logInfo(final String tag, final String msg) {
        ArrayList<LogEntry> logDataSet;
        synchronized (entriesByTag) {
            logDataSet = this.entriesByTag.get(tag);
            if (logDataSet == null) {
                logDataSet = new ArrayList<>();
                entriesByTag.put(tag, logDataSet);
            }
        }

        // Level 3 marks info entries; logDebug uses 6 and logWarn uses 4.
        LogEntry entry = new LogEntry(msg, 3);
        entry.tag = tag;
        entry.color = colorFor(tag);
        synchronized (lock) {
            logDataSet.add(entry);
        }
        synchronized (allEntries) {
            allEntries.add(entry);
        }
        // Each observer that matches the tag gets onEntry twice for this one message, first with
        // type 0 and then with 3.
        ObserverSet.dispatchEntry(observers, tag, 0, entry);
        ObserverSet.dispatchEntry(observers, tag, 3, entry);
        // onTagsChanged fires only when the tag count differs from the previous dispatch, for
        // example on the first message of a new tag.
        ObserverSet.dispatchTagsChanged(observers, entriesByTag.keySet());
    }

    public void logDebug(final String tag, final String msg) {
        ArrayList<LogEntry> logDataSet;
        synchronized (entriesByTag) {
            logDataSet = this.entriesByTag.get(tag);
            if (logDataSet == null) {
                logDataSet = new ArrayList<LogEntry>();
                entriesByTag.put(tag, logDataSet);
            }
        }

        LogEntry entry = new LogEntry(msg, 6);
        entry.tag = tag;
        entry.color = colorFor(tag);
        synchronized (lock) {
            logDataSet.add(entry);
        }
        synchronized (allEntries) {
            allEntries.add(entry);
        }
        ObserverSet.dispatchEntry(observers, tag, 0, entry);
        ObserverSet.dispatchEntry(observers, tag, 6, entry);
        ObserverSet.dispatchTagsChanged(observers, entriesByTag.keySet());
    }

    public int colorFor(String tag) {
        Integer color = tagColors.get(tag);
        if (color == null) {
            // The index is bumped before use and taken modulo size minus one; with the four
            // colors, the first new tag gets index 1, the second gets 2 and the third gets 0.
            color = colors.get(++colorIndex % (colors.size() - 1));
            // The color is cached, so a tag keeps the same color for all its later entries.
            tagColors.put(tag, color);
        }
        return color;
    }

    public void logWarn(final String tag, final String msg) {
        ArrayList<LogEntry> logDataSet;
        synchronized (entriesByTag) {
            logDataSet = this.entriesByTag.get(tag);
            if (logDataSet == null) {
                logDataSet = new ArrayList<LogEntry>();
                entriesByTag.put(tag, logDataSet);
            }
        }

        LogEntry entry = new LogEntry(msg, 4);
        entry.tag = tag;
        entry.color = colorFor(tag);
        synchronized (lock) {
            logDataSet.add(entry);
        }
        synchronized (allEntries) {
            allEntries.add(entry);
        }
        ObserverSet.dispatchEntry(observers, tag, 0, entry);
        ObserverSet.dispatchEntry(observers, tag, 4, entry);
        ObserverSet.dispatchTagsChanged(observers, entriesByTag.keySet());
    }

    /**
     * An observer whose getTag returns null receives entries for every tag.
     */
    public interface LogObserver {
        void onTagsChanged(Set<String> tags);

        void onEntry(int type, LogEntry entry);

        String getTag();
    }

    private static class ObserverSet extends HashSet<LogObserver> {
        /**
         * The tag count seen at the previous dispatch, starting at 0.
         */
        private int lastSize;

        static void dispatchEntry(
                ObserverSet observers,
                String tag,
                int type,
                LogEntry entry
        ) {
            observers.notifyEntry(tag, type, entry);
        }

        static void dispatchTagsChanged(ObserverSet observers, Set tags) {
            observers.notifyTagsChanged(tags);
        }

        private void notifyEntry(String tag, int type, LogEntry entry) {
            for (LogObserver observer : this) {
                // Observers whose tag does not match are skipped; the rest still receive the entry.
                if (observer.getTag() != null && !observer.getTag().equals(tag)) {
                    continue;
                }
                observer.onEntry(type, entry);
            }
        }

        private void notifyTagsChanged(Set<String> tags) {
            if (lastSize != tags.size()) {
                Iterator<LogObserver> iterator = iterator();
                while (iterator.hasNext()) {
                    LogObserver observer = iterator.next();
                    observer.onTagsChanged(tags);
                }
            }
            // Updated after every call, so the next change is measured against this count.
            lastSize = tags.size();
        }
    }
}
