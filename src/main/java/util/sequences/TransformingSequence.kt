package util.sequences

@PublishedApi
internal class TransformingSequence<T, R>
/**
 * Lazy wrapper: each element is transformed only when the iterator reaches it, so the transformer
 * runs again on every new iteration.
 */
constructor(private val sequence: Sequence<T>, private val transformer: (T) -> R) : Sequence<R> {
    override fun iterator(): Iterator<R> = object : Iterator<R> {
        // One source iterator per call to iterator(), so separate iterations over this sequence
        // never share position.
        val iterator = sequence.iterator()
        override fun next(): R {
            return transformer(iterator.next())
        }

        override fun hasNext(): Boolean {
            return iterator.hasNext()
        }
    }

    /**
     * Returns a [Sequence] of all elements from all sequences in this sequence
     * using the [iterator] function to get an iterator for each element.
     */
    internal fun <E> flatMap(iterator: (R) -> Iterator<E>): Sequence<E> =
        FlatMapSequence(sequence, transformer, iterator)
}
