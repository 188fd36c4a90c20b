/*
 * Sends a menu update request for a shown tip; both callbacks ignore the result and any error.
 */
package room.tips

import callback.ResultCallback
import app.liveurl.LiveRequestApi

object TipsReporter {
    @JvmStatic
    fun report(bizType: Int, menuId: Long) {
        LiveRequestApi.postMenuUpdateV2(bizType, menuId, object : ResultCallback<Boolean> {
            override fun onSuccess(result: Boolean?) = Unit

            override fun onError(code: Int, message: String?) = Unit
        })
    }
}
