/*
 * Callback that ignores both success and error results.
 */
package app.chatroom.request

import upload2.ResultCallback

class EmptyCallback<T> : ResultCallback<T> {
    override fun onSuccess(response: T?) {
    }

    override fun onError(type: Int, obj: String?) {
    }
}
