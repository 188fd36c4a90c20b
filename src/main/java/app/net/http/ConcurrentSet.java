/*
 * Implements a Set by storing each element as a key of a ConcurrentHashMap with one shared marker
 * value, so each set operation becomes a call on the map's keys. Iteration uses the map's key
 * view, which does not throw when the set changes concurrently. Null elements cannot be added or
 * looked up, because ConcurrentHashMap rejects null keys.
 */
package app.net.http;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 基于 {@link java.util.concurrent.ConcurrentHashMap} 的，用来存储请求实例的集合
 */
public class ConcurrentSet<E> extends AbstractSet<E> implements Set<E> {

    private ConcurrentHashMap<E, Object> map;
    private static final Object PRESENT = new Object();

    public ConcurrentSet() {
        map = new ConcurrentHashMap<E, Object>();
    }

    public ConcurrentSet(Collection<? extends E> c) {
        // Sizes the map so the copied elements fit under the 0.75 load factor without resizing,
        // never below 16; for 30 elements, 30 / 0.75 + 1 = 41.
        map = new ConcurrentHashMap<E, Object>(Math.max(
				(int) (c.size() / .75f) + 1, 16));
        addAll(c);
    }

    @Override
    @SuppressWarnings("unchecked")
    public ConcurrentSet<E> clone() {
        return new ConcurrentSet<E>(this);
    }

    @Override
    public boolean add(E e) {
        return map.put(e, PRESENT) == null;
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public boolean contains(Object o) {
        return map.containsKey(o);
    }

    @Override
    public boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public Iterator<E> iterator() {
        return ((AbstractMap<E, Object>) map).keySet().iterator();
    }

    @Override
    public boolean remove(Object o) {
        return map.remove(o) != null;
    }

    @Override
    public int size() {
        return map.size();
    }
}
