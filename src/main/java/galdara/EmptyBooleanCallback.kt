/*
 * A Boolean ResultCallback that does nothing on success or error, for calls whose outcome is not
 * needed.
 */
package galdara

import callback.ResultCallback

/**
 * 回调为空的布尔类型回调
 */
internal class EmptyBooleanCallback : ResultCallback<Boolean> {
    override fun onSuccess(data: Boolean?) {
    }

    override fun onError(code: Int, message: String?) {
    }
}
