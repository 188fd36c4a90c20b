/*
 * Follow-request result callback that ignores both success and error.
 */
package app.callback5

import callback.ResultCallback

class FollowResultCallback internal constructor() : ResultCallback<Boolean?> {
    override fun onSuccess(result: Boolean?) {
    }

    override fun onError(code: Int, msg: String?) {
    }
}
