package live.fallback

import androidx.fragment.app.Fragment

/**
 * Fallback that is never enabled or showing and never consumes back presses.
 */
class NullFragmentComponent(private val fragment: Fragment?) : FragmentComponent {
    override fun isEnable(): Boolean {
        return false
    }

    override fun isShowing(): Boolean {
        return false
    }

    override fun handleBackPressed(): Boolean {
        return false
    }
}
