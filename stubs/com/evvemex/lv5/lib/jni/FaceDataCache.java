package com.evvemex.lv5.lib.jni;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the liveness SDK's native frame cache, which no registry serves: keeps the NV21
 * frames it is given per cache type, and picks the sharpest one when asked for the best.
 */
public class FaceDataCache {
    private static final int ACTION_CACHE = 4;
    private static final Map<Integer, List<byte[]>> CACHE = new HashMap<>();
    private static final Map<Integer, List<Integer>> TAGS = new HashMap<>();
    private static List<byte[]> actionSnapshot = new ArrayList<>();
    private static List<Integer> actionSnapshotTags = new ArrayList<>();

    public static synchronized void setNV21Data(int type, int tag, long time, byte[] nv21) {
        if (nv21 == null) {
            return;
        }
        list(CACHE, type).add(nv21.clone());
        list(TAGS, type).add(tag);
    }

    /** Copies the action cache into the snapshot that the best-image lookup reads; returns its size. */
    public static synchronized int copyActionData() {
        actionSnapshot = new ArrayList<>(list(CACHE, ACTION_CACHE));
        actionSnapshotTags = new ArrayList<>(list(TAGS, ACTION_CACHE));
        return actionSnapshot.size();
    }

    public static synchronized void clearNV21CacheSize(int type) {
        list(CACHE, type).clear();
        list(TAGS, type).clear();
    }

    /**
     * The sharpest frame (largest mean luma gradient) of the given cache among those tagged with
     * the action index, or among all of them when none is; for the action cache the copied
     * snapshot is read. Null when the cache is empty.
     */
    public static synchronized byte[] getActionStepImageBest(int actionIndex, int type) {
        List<byte[]> frames = type == ACTION_CACHE ? actionSnapshot : list(CACHE, type);
        List<Integer> tags = type == ACTION_CACHE ? actionSnapshotTags : list(TAGS, type);
        byte[] best = null;
        double bestScore = -1;
        boolean tagged = tags.contains(actionIndex);
        for (int i = 0; i < frames.size(); i++) {
            if (tagged && tags.get(i) != actionIndex) {
                continue;
            }
            double score = sharpness(frames.get(i));
            if (score > bestScore) {
                bestScore = score;
                best = frames.get(i);
            }
        }
        return best;
    }

    private static double sharpness(byte[] frame) {
        if (frame.length < 2) {
            return 0;
        }
        long sum = 0;
        for (int i = 1; i < frame.length; i++) {
            sum += Math.abs((frame[i] & 0xFF) - (frame[i - 1] & 0xFF));
        }
        return (double) sum / (frame.length - 1);
    }

    private static <T> List<T> list(Map<Integer, List<T>> map, int type) {
        List<T> l = map.get(type);
        if (l == null) {
            l = new ArrayList<>();
            map.put(type, l);
        }
        return l;
    }
}
