/*
 * An ArrayList whose indexed operations skip out-of-range indexes instead of throwing.
 */
package com.obratec.ting.android.live.common.lib.utils;

import java.util.ArrayList;
import java.util.Collection;

public class SafeArrayList<T> extends ArrayList<T> {

    public boolean isIndexInvalid(int index) {
        return index < 0 || index >= this.size();
    }

    /**
     * An out-of-range insert does nothing, and index size() appends.
     */
    @Override
    public void add(int index, T element) {
        // inserting at size() appends to the end and is valid
        if (index < 0 || index > this.size()) return;
        super.add(index, element);
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> c) {
        // An out-of-range addAll returns false and inserts nothing.
        if (index < 0 || index > this.size()) return false;
        return super.addAll(index, c);
    }

    /**
     * get, remove and set return null for a bad index, which a caller cannot tell apart from a
     * stored null.
     */
    @Override
    public T get(int index) {
        if (isIndexInvalid(index)) return null;
        return super.get(index);
    }

    @Override
    public T remove(int index) {
        if (isIndexInvalid(index)) return null;
        return super.remove(index);
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        // An inverted range is ignored; any other range goes to ArrayList unchanged.
        if (toIndex < fromIndex) return;
        super.removeRange(fromIndex, toIndex);
    }

    @Override
    public T set(int index, T element) {
        if (isIndexInvalid(index)) return null;
        return super.set(index, element);
    }
}
