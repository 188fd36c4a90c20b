/*
 * Mutable pair whose fields start null; isComplete is true only once both are non-null.
 */
package text.span

class Pair2<F, S> {
    var first: F? = null
    var second: S? = null

    constructor()

    /** Both values at once. */
    constructor(first: F?, second: S?) {
        this.first = first
        this.second = second
    }

    fun isComplete(): Boolean = first != null && second != null
}
