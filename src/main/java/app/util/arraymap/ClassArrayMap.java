/*
 * A SimpleArrayMap that can also search from a value back to its index.
 */
package app.util.arraymap;

import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;

/**
 * 按下标存取的ArrayMap, 即{@link SimpleArrayMap}, 另可按值查下标
 */
public class ClassArrayMap<K, V> extends SimpleArrayMap<K, V> {

    public ClassArrayMap() {
    }

    public ClassArrayMap(int initialCapacity) {
        super(initialCapacity);
    }

    public ClassArrayMap(@Nullable ClassArrayMap<K, V> source) {
        super(source);
    }

    /**
     * @return 第一个等于{@code value}的值的下标, 没有则为-1
     */
    public int indexOfValue(@Nullable Object value) {
        // Linear scan in index order: a value held under several keys yields its lowest index, and
        // null matches a null value.
        for (int i = 0; i < size(); i++) {
            V v = valueAt(i);
            if (value == null ? v == null : value.equals(v)) {
                return i;
            }
        }
        return -1;
    }
}
