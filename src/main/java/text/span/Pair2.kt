package text.span

/**
 * Holds two values that may be filled in separately.
 */
class Pair2<F, S> {
    var first: F? = null
    var second: S? = null

    fun isComplete(): Boolean = first != null && second != null
}
