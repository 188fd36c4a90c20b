/*
 * Subclasses implement computeNext, which must call either setNext or done; hasNext and next call
 * it lazily and cache one value. tryToComputeNext marks the state FAILED before calling it. If
 * computeNext returns without calling either, or throws, the state stays FAILED and hasNext then
 * throws.
 */
package util

abstract class AbstractIterator<T> : Iterator<T> {
    private var state: State = State.NOT_READY
    private var nextValue: T? = null

    override fun hasNext(): Boolean {
        return when (state) {
            State.READY -> true
            State.DONE -> false
            State.NOT_READY -> tryToComputeNext()
            State.FAILED -> throw IllegalArgumentException("hasNext called when the iterator is in the FAILED state.")
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun next(): T {
        if (state == State.READY || (state != State.DONE && tryToComputeNext())) {
            // Only the state is reset, not nextValue, so the following call computes a fresh
            // element.
            state = State.NOT_READY
            return nextValue as T
        }
        throw NoSuchElementException()
    }

    private fun tryToComputeNext(): Boolean {
        state = State.FAILED
        computeNext()
        return state == State.READY
    }

    protected abstract fun computeNext()

    protected fun done() {
        state = State.DONE
    }

    protected fun setNext(value: T) {
        nextValue = value
        state = State.READY
    }

    private enum class State {
        READY, NOT_READY, DONE, FAILED
    }
}
