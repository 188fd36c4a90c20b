/*
 * The concurrent-queue counterpart of FinisherList: add and remove work normally, while isEmpty
 * always answers true and poll always returns null, so queued elements are never handed out.
 */
package app.jaltenia;

import android.util.Log;

import java.util.concurrent.ConcurrentLinkedQueue;

public class FinisherQueue<E> extends ConcurrentLinkedQueue<E> {
    @Override
    public boolean add(E e) {
        return super.add(e);
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public boolean remove(Object o) {
        return super.remove(o);
    }

    @Override
    public E poll() {
        Log.i("SpJalteNia", "sPendingWorkFinishers poll return  null");
        return null;
    }

}
