package util

/**
 * 与 Kotlin 标准库一致的 Set 操作，返回新的 Set 实例（含 LinkedHashSet 保持插入顺序）。
 */
object SetOps {

    /** 与 [Set.minus] 一致：移除所有 [elements] 中的元素。 */
    fun <T> minusAll(set: Set<T>, elements: Iterable<T>): Set<T> {
        // A non-collection iterable is copied once, so it can be checked for emptiness and
        // searched repeatedly.
        val removeElements: Collection<T> = if (elements is Collection) elements else elements.toList()
        if (removeElements.isEmpty()) {
            // Returns a copy even when nothing is removed, never the input instance.
            return set.toSet()
        }
        if (removeElements is Set) {
            // Filtering keeps the order of set in the result.
            return set.filterNotTo(LinkedHashSet<T>()) { it in removeElements }
        }
        val out = LinkedHashSet<T>(set)
        out.removeAll(removeElements)
        return out
    }

    /** 与 [Set.minus] 一致：最多移除一个等于 [element] 的元素（若存在）。 */
    fun <T> minusElement(set: Set<T>, element: T): Set<T> {
        // A set holds at most one equal element, so this drops it if present and keeps the rest in
        // order.
        val out = LinkedHashSet<T>()
        var removedOne = false
        for (x in set) {
            if (!removedOne && x == element) {
                removedOne = true
                continue
            }
            out.add(x)
        }
        return out
    }

    /** 与 [Set.plus] 一致：并入可迭代集合的元素。 */
    fun <T> plusAll(set: Set<T>, elements: Iterable<T>): Set<T> =
        LinkedHashSet<T>(set).apply { addAll(elements) }

    /** 与 [Set.plus] 一致：返回加入 [element] 后的新集合。 */
    fun <T> plusElement(set: Set<T>, element: T): Set<T> =
        LinkedHashSet<T>(set).apply { add(element) }
}
