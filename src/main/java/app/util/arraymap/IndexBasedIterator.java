/*
 * Walks a collection by index, with subclasses supplying elementAt and removeAt. remove steps the
 * cursor and the remembered size back by one, so the next call reads the element that slid into
 * the removed slot.
 */
package app.util.arraymap;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * 按下标遍历的迭代器, 删除交给子类
 */
abstract class IndexBasedIterator<T> implements Iterator<T> {
    private int size;
    private int index;
    private boolean canRemove;

    IndexBasedIterator(int startingSize) {
        size = startingSize;
    }

    protected abstract T elementAt(int index);

    protected abstract void removeAt(int index);

    @Override
    public boolean hasNext() {
        return index < size;
    }

    @Override
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        T element = elementAt(index);
        index++;
        // Allows one remove per next; remove clears it, so a second remove throws.
        canRemove = true;
        return element;
    }

    @Override
    public void remove() {
        if (!canRemove) {
            throw new IllegalStateException();
        }
        index--;
        size--;
        canRemove = false;
        removeAt(index);
    }
}
