package app.state;

import app.mmkv2.ValueOperation;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * What one process knows of the MMKV sync: the remote value services it is bound to (by action),
 * the store names each of them listens to, the whitelist groups per scene, and the names that
 * are sent on (the union of both).
 */
public class ProcessState {
    private final Map<String, AtomicBoolean> flags = new ConcurrentHashMap<>();
    private final Map<String, ValueOperation> records = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> groups = new ConcurrentHashMap<>();
    private final Map<String, List<String>> sceneGroups = new ConcurrentHashMap<>();
    private final Set<String> activeNames = new ConcurrentSkipListSet<>();
    private final AtomicBoolean ready = new AtomicBoolean(false);
    private final int pid = android.os.Process.myPid();

    /** This process's id, sent with each change so the receiver knows where it came from. */
    public int getPid() {
        return pid;
    }

    public Map<String, AtomicBoolean> getFlags() {
        return flags;
    }

    public Map<String, ValueOperation> getRecords() {
        return records;
    }

    public Map<String, Set<String>> getGroups() {
        return groups;
    }

    public Set<String> getActiveNames() {
        return activeNames;
    }

    public AtomicBoolean getReady() {
        return ready;
    }

    public void updateGroup(String scene, List<String> names) {
        if (scene == null) {
            return;
        }
        if (names == null) {
            sceneGroups.remove(scene);
        } else {
            sceneGroups.put(scene, names);
        }
        refreshActiveNames();
    }

    public synchronized void refreshActiveNames() {
        Set<String> names = new java.util.HashSet<>();
        for (Set<String> group : groups.values()) {
            names.addAll(group);
        }
        for (List<String> group : sceneGroups.values()) {
            for (String name : group) {
                if (name != null) {
                    names.add(name);
                }
            }
        }
        activeNames.retainAll(names);
        activeNames.addAll(names);
    }
}
