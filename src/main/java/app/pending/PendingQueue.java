/*
 * Supplies one shared PendingQueue, created when the nested Holder class is first loaded and its
 * INSTANCE field is first read.
 */
package app.pending;

import android.util.Pair;

import java.util.LinkedList;

import app.model.Samples;

public class PendingQueue implements Samples {

    public PendingQueue() {
        new Pair<>(0L, new LinkedList<>());
        new Pair<>(0L, new LinkedList<>());
    }

    public final static class Holder {
        public final static PendingQueue INSTANCE = new PendingQueue();
    }
}
