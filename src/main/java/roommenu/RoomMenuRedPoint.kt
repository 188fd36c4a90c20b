/*
 * Sends a menu update with the bizType and item id, but only when the item's redPoint flag is set.
 * Both callback results are ignored, and the item's flag is not changed here.
 */
package roommenu

import callback.ResultCallback
import app.liveurl.LiveRequestApi
import com.obratec.ting.android.live.common.lib.entity.RoomMenuItem

object RoomMenuRedPoint {
    @JvmStatic
    fun markRedPointRead(bizType: Int, moreActionItem: RoomMenuItem) {
        if (moreActionItem.redPoint) {
            LiveRequestApi.postMenuUpdate(
                bizType,
                moreActionItem.id,
                object : ResultCallback<Boolean> {
                    override fun onSuccess(result: Boolean?) {}
                    override fun onError(code: Int, message: String?) {}
                })
        }
    }
}
