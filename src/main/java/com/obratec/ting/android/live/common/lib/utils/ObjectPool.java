/*
 * A fixed-capacity pool that hands out the most recently released instance first and declines
 * releases once full.
 */
package com.obratec.ting.android.live.common.lib.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pools;

public class ObjectPool<T> implements Pools.Pool<T> {
    private final Object[] items;
    private int size;

    public ObjectPool(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        items = new Object[maxPoolSize];
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public T acquire() {
        // Takes from the top of the stack and nulls that slot so the pool no longer references the
        // handed-out object; an empty pool returns null.
        if (size > 0) {
            final int lastIndex = size - 1;
            final Object instance = items[lastIndex];
            items[lastIndex] = null;
            size--;
            return (T) instance;
        }
        return null;
    }

    public int getSize() {
        return size;
    }

    public int getCapacity() {
        return items.length;
    }

    public boolean isFull() {
        return getSize() == getCapacity();
    }

    @Override
    public boolean release(@NonNull T instance) {
        // Releasing an instance that is already pooled, compared by identity, throws; the check
        // scans every pooled item. A full pool returns false and does not keep the instance.
        if (containsItem(instance)) {
            throw new IllegalStateException("Already in the pool!");
        }
        if (size < items.length) {
            items[size] = instance;
            size++;
            return true;
        }
        return false;
    }

    private boolean containsItem(@NonNull T instance) {
        for (int i = 0; i < size; i++) {
            if (items[i] == instance) {
                return true;
            }
        }
        return false;
    }
}
