/*
 * Adapts ClassArrayMap's index-based storage to java.util.Map and adds key-set, values and
 * entry-set views. These views read and write the same storage through keyAt, valueAt, setValueAt,
 * indexOfKey, indexOfValue and removeAt. Each view is created on first request and cached in a
 * field, so repeated calls return the same object. Clear, remove and retain calls made through a
 * view change the map itself, and the views reject add. Entry iteration hands out the iterator
 * itself as the current Map.Entry, so an entry reflects whatever position the iterator is at now.
 */
package app.util.arraymap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.cache.ArrayUtils;

import java.lang.reflect.Array;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * 基于{@link ClassArrayMap}实现的{@link Map}接口
 * <p>
 * 提供{@link #entrySet()}、{@link #keySet()}和{@link #values()}视图, 视图直接操作本Map中的数据
 */
public class ArrayMap2<K, V> extends ClassArrayMap<K, V> implements Map<K, V> {

    /**
     * Created lazily by keySet(), values() and entrySet(). Each is null until first requested and
     * then reused for the life of the map.
     */
    @Nullable
    ArrayMap2<K, V>.KeySet keySetView;
    @Nullable
    ArrayMap2<K, V>.ValueCollection valuesView;

    @Nullable
    ArrayMap2<K, V>.EntrySet entrySetView;

    /**
     * 创建一个新的空ArrayMap2
     */
    public ArrayMap2() {

    }

    /**
     * 创建一个ArrayMap2, 初始容量为{@code initialCapacity}
     *
     * @param initialCapacity 初始容量
     */
    public ArrayMap2(int initialCapacity) {
        super(initialCapacity);
    }

    /**
     * 创建一个新的ArrayMap2, 其内容复制自{@code source}
     *
     * @param source 源ArrayMap
     */
    public ArrayMap2(@Nullable ClassArrayMap source) {
        super(source);
    }

    /**
     * 根据传递的集合, 检测是否相等
     *
     * @param set1 单独被测试的集合
     * @param obj  一个可能匹配的集合
     * @return 如果两个集合大小相同且包含相同元素, 则为真
     */
    static <T> boolean setEquals(@NonNull Set<T> set1, @Nullable Object obj) {
        // Identity short-circuits first; otherwise equal sizes plus containsAll mean equal sets.
        // If containsAll throws NullPointerException or ClassCastException, the method reports the
        // sets as not equal instead of propagating the exception.
        if (set1 == obj) {
            return true;
        }

        if (obj instanceof Set) {
            try {
                Set<?> set2 = (Set<?>) obj;
                return set1.size() == set2.size() && set1.containsAll(set2);
            } catch (NullPointerException ignored) {
                return false;
            } catch (ClassCastException ignored) {
                return false;
            }
        }
        return false;
    }

    /**
     * 检测是否存在传递的键(key)<br/>
     * 如果存在则返回{@code true}
     */
    @Override
    public boolean containsKey(@Nullable Object arg0) {
        // The cast to K is unchecked and erased, so it never throws here; any type handling is
        // left to the superclass.
        return super.containsKey((K) arg0);
    }

    /**
     * 检测是否存在传递的值(value)<br/>
     * 如果存在则返回{@code true}, 如果不存在则返回{@code false}
     */
    @Override
    public boolean containsValue(@Nullable Object arg0) {
        return super.containsValue((V) arg0);
    }

    @NonNull
    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        // Reads the field once into a local, so one view is created on the first call and the same
        // one is returned afterwards.
        EntrySet es = entrySetView;
        if (es == null) {
            es = new EntrySet();
            entrySetView = es;
        }
        return es;
    }

    /**
     * 从ArrayMap中检索与传递的键(key)相关联的值(value)
     */
    @Override
    public V get(@Nullable Object arg0) {
        return super.get((K) arg0);
    }

    @NonNull
    @Override
    public Set<K> keySet() {
        KeySet ks = keySetView;
        if (ks == null) {
            ks = new KeySet();
            keySetView = ks;
        }
        return ks;
    }

    /**
     * 检测集合中的所有键(key)是否都存在
     */
    public boolean containsAllKeys(@NonNull Collection<?> collection) {
        // Stops at the first missing key. An empty collection returns true.
        for (Object key : collection) {
            if (!containsKey(key)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 删除集合中所有键(key)对应的条目
     *
     * @return Whether any objects were removed
     */
    public boolean removeAllKeys(@NonNull Collection<?> collection) {
        // Detects a change by comparing sizes, so keys that are absent or repeated in the
        // collection leave the count unaffected.
        final int origLength = size();
        for (Object key : collection) {
            remove(key);
        }
        return origLength != size();
    }

    /**
     * 将对象复制到 ArrayMap中<br/>
     * 先把容量扩充到当前大小与传递的Map大小之和, 再逐个放入条目
     */
    @Override
    public void putAll(@NonNull Map<? extends K, ? extends V> map) {
        // Capacity is grown once, up front, to the sum of both sizes. Keys already present make
        // that sum larger than the final size.
        ensureCapacity(size() + map.size());
        for (Entry<? extends K, ? extends V> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * 只保留键(key)包含在集合中的条目, 其余条目被删除
     *
     * @return Whether any objects were removed
     */
    public boolean retainAllKeys(@NonNull Collection<?> collection) {
        final int origLength = size();
        // Walks downward from the last index, so every index still to visit stays below the
        // current size after a removal. collection.contains decides membership, so the
        // collection's own equality rules apply.
        for (int i = size() - 1; i >= 0; i--) {
            if (!collection.contains(keyAt(i))) {
                removeAt(i);
            }
        }
        return origLength != size();
    }

    /**
     * 删除传递的键(key)及其关联的值(value)
     */
    @Override
    public V remove(@Nullable Object arg0) {
        return super.remove((K) arg0);
    }

    @NonNull
    @Override
    public Collection<V> values() {
        ValueCollection vs = valuesView;
        if (vs == null) {
            vs = new ValueCollection();
            valuesView = vs;
        }
        return vs;
    }

    /**
     * 键值对集合视图
     */
    final class EntrySet extends AbstractSet<Map.Entry<K, V>> {

        /**
         * 返回一个新的迭代器<br/>
         * 迭代器自身即作为当前条目返回, 因此不支持保留{@link Map.Entry}对象
         */
        @NonNull
        @Override
        public Iterator<Map.Entry<K, V>> iterator() {
            // Each call returns a new EntryIterator, so separate loops keep separate positions.
            return new EntryIterator();
        }

        @Override
        public int size() {
            return ArrayMap2.this.size();
        }
    }

    /**
     * 键值对迭代器, 同时作为当前位置的{@link Map.Entry}
     */
    final class EntryIterator implements Iterator<Map.Entry<K, V>>, Map.Entry<K, V> {
        /**
         * True between next() and remove(). Every Entry method checks it and throws
         * IllegalStateException when it is false, for example before the first next() or straight
         * after remove().
         */
        boolean hasCurrent;
        /**
         * end is fixed to the last index at construction and is only adjusted by this iterator's
         * own remove(). index starts just before the first entry.
         */
        int end = size() - 1;
        int index = -1;

        @Override
        public Entry<K, V> next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            // Advancing returns this same object, so an Entry kept from an earlier next() now
            // reports the new position.
            index++;
            hasCurrent = true;
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean equals(Object object) {
            if (!hasCurrent) {
                throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            }

            if (!(object instanceof Map.Entry)) {
                return false;
            }
            Map.Entry<K, V> entry = (Map.Entry<K, V>) object;
            // Compares only against the entry at the current index, using ArrayUtils.objectEquals
            // on both the key and the value.
            return ArrayUtils.objectEquals(entry.getKey(), keyAt(index))
                    && ArrayUtils.objectEquals(entry.getValue(), valueAt(index));
        }

        @Override
        public K getKey() {
            if (!hasCurrent) {
                throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            }
            return keyAt(index);
        }

        @Override
        public V getValue() {
            if (!hasCurrent) {
                throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            }
            return valueAt(index);
        }

        @Override
        public boolean hasNext() {
            // With 3 entries, end is 2, and hasNext holds while index is -1, 0 or 1, which allows
            // exactly three next() calls. An empty map sets end to -1, so hasNext is false at
            // once.
            return index < end;
        }

        @Override
        public int hashCode() {
            if (!hasCurrent) {
                throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            }
            K key = keyAt(index);
            V value = valueAt(index);
            // Uses the Map.Entry hash formula: the key hash XOR the value hash, with 0 for null.
            // It therefore matches other Map.Entry implementations.
            return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
        }

        @Override
        public void remove() {
            if (!hasCurrent) {
                throw new IllegalStateException();
            }
            // Stepping index back makes the following next() read the same slot again, and
            // lowering end keeps the bound in step with the shorter map. Clearing hasCurrent
            // blocks a second remove() until next() is called.
            ArrayMap2.this.removeAt(index);
            index--;
            end--;
            hasCurrent = false;
        }

        @Override
        public V setValue(V object) {
            if (!hasCurrent) {
                throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            }
            // Writes through to the map at the current index and returns whatever setValueAt
            // returns.
            return ArrayMap2.this.setValueAt(index, object);
        }

        @Override
        public String toString() {
            // Goes through getKey and getValue, so printing an iterator that has no current entry
            // throws IllegalStateException.
            return getKey() + "=" + getValue();
        }

    }

    final class KeyIterator extends IndexBasedIterator<K> {
        KeyIterator() {
            // Passes the map's size at creation to IndexBasedIterator. elementAt and removeAt
            // bridge to this map's keys and its entry removal.
            super(ArrayMap2.this.size());
        }

        @Override
        protected K elementAt(int offset) {
            return keyAt(offset);
        }

        @Override
        protected void removeAt(int offset) {
            ArrayMap2.this.removeAt(offset);
        }
    }

    /**
     * 键集合视图
     */
    final class KeySet implements Set<K> {
        @Override
        public boolean add(K object) {
            // A key cannot be added without a value, so both add methods throw.
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean addAll(@NonNull Collection<? extends K> collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void clear() {
            // Clearing the key view empties the whole map, values included.
            ArrayMap2.this.clear();
        }

        @Override
        public boolean contains(Object object) {
            return containsKey(object);
        }

        @Override
        public boolean containsAll(@NonNull Collection<?> collection) {
            return containsAllKeys(collection);
        }

        @Override
        public boolean equals(Object object) {
            // Equality follows the Set contract through setEquals, so any Set holding the same
            // keys compares equal to this view.
            return setEquals(this, object);
        }

        @Override
        public int hashCode() {
            int result = 0;
            // Sums the key hashes, with 0 for null, as the Set contract requires. Equal sets
            // therefore hash alike whatever their order.
            for (int index = size() - 1; index >= 0; index--) {
                K key = keyAt(index);
                result += key == null ? 0 : key.hashCode();
            }
            return result;
        }

        @Override
        public boolean isEmpty() {
            return ArrayMap2.this.isEmpty();
        }

        @NonNull
        @Override
        public Iterator<K> iterator() {
            return new KeyIterator();
        }

        @Override
        public boolean remove(Object object) {
            // Removes the whole entry for the key. A negative index from indexOfKey means the key
            // was not found.
            int index = indexOfKey((K) object);
            if (index >= 0) {
                removeAt(index);
                return true;
            }
            return false;
        }

        @Override
        public boolean removeAll(@NonNull Collection<?> collection) {
            return removeAllKeys(collection);
        }

        @Override
        public boolean retainAll(@NonNull Collection<?> collection) {
            return retainAllKeys(collection);
        }

        @Override
        public int size() {
            return ArrayMap2.this.size();
        }

        @NonNull
        @Override
        public Object[] toArray() {
            int size = size();
            Object[] result = new Object[size];
            for (int index = 0; index < size; index++) {
                result[index] = keyAt(index);
            }
            return result;
        }

        @NonNull
        @Override
        public <T> T[] toArray(@NonNull T[] array) {
            int size = size();
            // An array that is too short is replaced by a new one of the same component type and
            // exact size. Otherwise, the caller's array is filled in place.
            if (array.length < size) {
                @SuppressWarnings("unchecked")
                T[] newArray = (T[]) Array.newInstance(array.getClass().getComponentType(), size);
                array = newArray;
            }
            for (int index = 0; index < size; index++) {
                @SuppressWarnings("unchecked")
                T r = (T) keyAt(index);
                array[index] = r;
            }
            // Following Collection.toArray, the slot right after the last key is set to null.
            // Copying 2 keys into a length-5 array fills slots 0 and 1, nulls slot 2, and leaves
            // slots 3 and 4 as they were.
            if (array.length > size) {
                array[size] = null;
            }
            return array;
        }
    }

    final class ValueCollection implements Collection<V> {

        @Override
        public boolean add(V object) {
            // A value cannot be added without a key, so both add methods throw.
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean addAll(@NonNull Collection<? extends V> collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void clear() {
            ArrayMap2.this.clear();
        }

        @Override
        public boolean contains(Object object) {
            // The unchecked cast to V is erased and never throws. A non-negative index from
            // indexOfValue means some entry holds the value.
            return indexOfValue((V) object) >= 0;
        }

        @Override
        public boolean containsAll(Collection<?> collection) {
            Iterator<?> it = collection.iterator();
            while (it.hasNext()) {
                if (!contains(it.next())) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public boolean isEmpty() {
            return ArrayMap2.this.isEmpty();
        }

        @NonNull
        @Override
        public Iterator<V> iterator() {
            return new ValueIterator();
        }

        @Override
        public boolean remove(Object object) {
            // Removes one whole entry, key included, at the index indexOfValue reports.
            int index = indexOfValue((V) object);
            if (index >= 0) {
                removeAt(index);
                return true;
            }
            return false;
        }

        @Override
        public boolean removeAll(@NonNull Collection<?> collection) {
            // result is a flag set to 1 on any removal. After removeAt, index and size are both
            // stepped back, so the same index is tested again and the loop stops at the reduced
            // size.
            int result = 0;
            int size = size();
            for (int index = 0; index < size; index++) {
                if (collection.contains(valueAt(index))) {
                    removeAt(index);
                    index--;
                    size--;
                    result = 1;
                }
            }
            return result != 0;
        }

        @Override
        public boolean retainAll(@NonNull Collection<?> collection) {
            int result = 0;
            int size = size();
            // Mirrors removeAll, but removes the entries whose value is absent from the
            // collection, with the same index and size step-back.
            for (int index = 0; index < size; index++) {
                if (!collection.contains(valueAt(index))) {
                    removeAt(index);
                    index--;
                    size--;
                    result = 1;
                }
            }
            return result != 0;
        }

        @Override
        public int size() {
            return ArrayMap2.this.size();
        }

        @NonNull
        @Override
        public Object[] toArray() {
            int size = size();
            Object[] result = new Object[size];
            for (int index = 0; index < size; index++) {
                result[index] = valueAt(index);
            }
            return result;
        }

        @NonNull
        @Override
        public <T> T[] toArray(@NonNull T[] array) {
            int size = size();
            // Follows the same sizing and null-marker rules as KeySet.toArray(T[]), filled with
            // values in index order.
            if (array.length < size) {
                @SuppressWarnings("unchecked")
                T[] newArray = (T[]) Array.newInstance(array.getClass().getComponentType(), size);
                array = newArray;
            }
            for (int index = 0; index < size; index++) {
                @SuppressWarnings("unchecked")
                T r = (T) valueAt(index);
                array[index] = r;
            }
            if (array.length > size) {
                array[size] = null;
            }
            return array;
        }
    }

    final class ValueIterator extends IndexBasedIterator<V> {
        ValueIterator() {
            // Takes the same size snapshot as KeyIterator but reads values instead of keys.
            // Removal through it still removes the whole entry.
            super(ArrayMap2.this.size());
        }

        @Override
        protected V elementAt(int offset) {
            return valueAt(offset);
        }

        @Override
        protected void removeAt(int offset) {
            ArrayMap2.this.removeAt(offset);
        }
    }
}
