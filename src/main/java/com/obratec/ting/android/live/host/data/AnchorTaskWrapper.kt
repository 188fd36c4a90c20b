/*
 * Holds an anchor's task and wish lists with their page URLs, navigation info, task level and
 * completion flags, as one mutable record with a default for every field.
 */
package com.obratec.ting.android.live.host.data

import androidx.annotation.Keep
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonNavigationInfo

@Keep
data class AnchorTaskWrapper(
    var navigationVo: CommonNavigationInfo? = null,
    var navigationUrl: String? = null,
    var tasks: ArrayList<AnchorTask>? = null,
    var taskUrl: String? = null,
    var wishes: ArrayList<AnchorTask>? = null,
    var wishUrl: String? = null,
    var wallUrl: String? = null,
    var taskLevel: Int = 0,
    var complete: Boolean = false,
    var wishComplete: Boolean = false,
    var wallComplete: Boolean = false,
    var xmRequestId: String = ""
){
    /**
     * These two flags are declared in the body, so the generated equals, hashCode, copy and
     * componentN functions leave them out.
     */
    var receivedTaskMessage : Boolean = false
    var receivedWishMessage : Boolean = false

    /**
     * Omits tasks, wishes, xmRequestId and both message flags.
     */
    override fun toString(): String {
        return "AnchorTaskWrapper(complete=$complete, navigationVo=$navigationVo, navigationUrl=$navigationUrl, taskUrl='$taskUrl', wishUrl='$wishUrl', wallUrl='$wallUrl', taskLevel=$taskLevel, wishComplete=$wishComplete, wallComplete=$wallComplete)"
    }
}
