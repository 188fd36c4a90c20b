package reflect.meta

/**
 * A cache from Java classes to values of type [V].
 */
abstract class ClassValueCache<V> {
    /**
     * Gives the value for the given class key; the return type is V, so nullability depends on V.
     */
    abstract fun getValueFor(key: Class<*>): V
}
