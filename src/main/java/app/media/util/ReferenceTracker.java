/*
 * Keeps one shared list of weak references with no duplicate check and no reporting; add prunes
 * only once the list has reached 20 entries, and remove drops the first reference whose target is
 * the same object.
 */
package app.media.util;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReferenceTracker {
    private final List<WeakReference<Object>> references = new CopyOnWriteArrayList<>();

    private ReferenceTracker() {

    }

    public static ReferenceTracker getInstance() {
        return ReferenceTracker.ReferenceTrackerHolder.getInstance();
    }

    public void remove(Object loadable) {
        try {
            WeakReference<Object> removeRef = references.stream()
                    .filter(ref -> ref.get() == loadable)
                    .findFirst()
                    .orElse(null);
            if (removeRef != null) {
                references.remove(removeRef);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void add(Object component) {
        try {
            // Example: 20 entries with 5 cleared leaves 15, and the new one makes 16; if all 20
            // are live, the list is emptied and then holds only the new one.
            if (references.size() >= 20) {
                references.removeIf(ref -> ref == null || ref.get() == null);
                if (references.size() >= 20) {
                    references.clear();
                }
            }

            // The same object can be added more than once, and remove takes out only one copy.
            references.add(new WeakReference<>(component));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<WeakReference<Object>> getReferences() {
        return references;
    }

    private static class ReferenceTrackerHolder {
        private static final ReferenceTracker instance = new ReferenceTracker();

        private static ReferenceTracker getInstance() {
            return instance;
        }
    }
}
