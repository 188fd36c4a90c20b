package savedstate

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

/**
 * 持有 [SavedStateRegistry] 的生命周期所有者
 */
interface SavedStateOwner : LifecycleOwner {

    /**
     * Returns the [SavedStateRegistry] owned by this owner.
     */
    val savedStateRegistry: SavedStateRegistry
}
