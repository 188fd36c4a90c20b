/*
 * A LinkedList whose add and remove still store and remove elements. isEmpty always answers true
 * and poll always returns null, so code that drains it through isEmpty or poll never receives a
 * queued element.
 */
package app.jaltenia;

import android.util.Log;

import androidx.annotation.Nullable;

import app.config3.SchemeConfig;

import java.util.LinkedList;

public class FinisherList<E> extends LinkedList<E> {

    @Override
    public boolean add(E e) {
        Log.i("SpJalteNia", "finisher add");
        boolean enabled = SchemeConfig.defaultEnabled;
        return super.add(e);
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public boolean remove(@Nullable Object o) {
        Log.i("SpJalteNia", "finisher remove");
        return super.remove(o);
    }

    @Override
    @Nullable
    public E poll() {
        Log.i("SpJalteNia", "finisher poll return null");
        return null;
    }

}
