package savedstate

import android.view.View
import app.resources.ResourceIds

/**
 * 将 [owner] 以标签形式绑定到该 View 上
 */
@JvmName("set")
fun View.setViewTreeSavedStateRegistryOwner(owner: SavedStateOwner?) {
    // The owner is stored as a view tag; passing null stores null.
    setTag(ResourceIds.view_tree_saved_state_registry_owner, owner)
}
