/*
 * Flattens a sequence lazily. Each outer element is transformed and turned into an inner iterator
 * only when hasNext or next needs one, and inner iterators without elements are passed over.
 */
package util.sequences

/**
 * Lazy sequence that transforms each element of [sequence] with [transformer] and yields every
 * element of the iterator that [iterator] gives for the transformed value.
 */
internal class FlatMapSequence<T, R, E>(
    private val sequence: Sequence<T>,
    private val transformer: (T) -> R,
    private val iterator: (R) -> Iterator<E>
) : Sequence<E> {
    override fun iterator(): Iterator<E> = object : Iterator<E> {
        val iterator = sequence.iterator()
        var itemIterator: Iterator<E>? = null

        override fun next(): E {
            if (!ensureItemIterator())
                throw NoSuchElementException()
            return itemIterator!!.next()
        }

        override fun hasNext(): Boolean {
            return ensureItemIterator()
        }

        // Leaves itemIterator on an inner iterator that still has an element, or returns false
        // once the outer sequence is spent. Both hasNext and next go through here, so repeated
        // hasNext calls consume nothing.
        private fun ensureItemIterator(): Boolean {
            val itemIterator = itemIterator
            if (itemIterator != null && !itemIterator.hasNext())
                this.itemIterator = null

            while (this.itemIterator == null) {
                if (!iterator.hasNext()) {
                    return false
                } else {
                    val element = iterator.next()
                    val nextItemIterator = this@FlatMapSequence.iterator(transformer(element))
                    // Empty inner iterators are skipped. Outer elements giving an empty iterator
                    // and then one holding only a yield just a.
                    if (nextItemIterator.hasNext()) {
                        this.itemIterator = nextItemIterator
                        return true
                    }
                }
            }
            return true
        }
    }
}
