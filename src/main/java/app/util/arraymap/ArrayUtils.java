/*
 * Sizes a destination array for a toArray-style copy: a too-short array is swapped for a new,
 * empty one of the same component type, and a long-enough one is reused.
 */
package app.util.arraymap;

import java.lang.reflect.Array;

/**
 * ArrayUtils辅助类
 */
class ArrayUtils {
    /**
     * 数组长度不足时返回同类型的新数组; 否则返回原数组, 长度更大时把{@code newSize}位置置为{@code null}
     */
    static <T> T[] resizeArray(T[] oldArray, int newSize) {
        if (oldArray.length < newSize) {
            @SuppressWarnings("unchecked")
            T[] newArray = (T[]) Array.newInstance(oldArray.getClass().getComponentType(),
                    newSize);

            return newArray;
        } else {
            if (oldArray.length > newSize) {
                // For example, length 5 with newSize 3 nulls only slot 3.
                oldArray[newSize] = null;
            }
            return oldArray;
        }
    }
}
