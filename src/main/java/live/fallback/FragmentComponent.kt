package live.fallback

/**
 * A fragment-backed room part that reports whether it is enabled and showing, and may consume a
 * back press (true when it handled it).
 */
interface FragmentComponent : EnableStatus {
    fun handleBackPressed(): Boolean
}
