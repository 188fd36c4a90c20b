/*
 * Thin factories over standard sets: linkedSetOf keeps the order of its arguments, and
 * optimizeReadOnlySet replaces sets of size 0 or 1 with the empty and singleton forms while
 * returning larger sets unchanged.
 */
package util

import java.util.Collections

/**
 * 集合工厂，保持 Set 语义，并尽量贴近 Kotlin 常用写法。
 */
object SetUtils {

    /**
     * 等价于 kotlin.collections.emptySet。
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> emptySet(): Set<T> = kotlin.collections.emptySet()

    /**
     * 便于构建需要稳定顺序的集合，等价于 LinkedHashSet<T>().apply { addAll(...) }。
     */
    fun <T> linkedSetOf(vararg elements: T): LinkedHashSet<T> {
        // A duplicate keeps its first position: linkedSetOf(2, 1, 2) yields [2, 1].
        return LinkedHashSet<T>().apply {
            for (element in elements) {
                add(element)
            }
        }
    }

    /**
     * 对只读 Set 做极轻量优化：大小为 0 或 1 时切换到轻量实现。
     */
    fun <T> optimizeReadOnlySet(set: Set<T>): Set<T> = when (set.size) {
        0 -> emptySet()
        // Example: a LinkedHashSet holding only 5 becomes an immutable singleton of 5, so the
        // result must not be cast back to a mutable set.
        1 -> Collections.singleton(set.first())
        else -> set
    }

    /**
     * 可变参数快速构建集合，直接复用 kotlin.collections.setOf。
     */
    @Suppress("UNCHECKED_CAST", "ArrayInDataClass")
    fun <T> setOf(vararg elements: T): Set<T> = kotlin.collections.setOf(*elements)
}
