/*
 * Declares one callback for resuming an animation when the implementer decides to.
 */
package gift.component

interface PkAnimListener {
    fun resumeAnimIfNeeded()
}
