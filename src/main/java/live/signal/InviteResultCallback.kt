/*
 * Outcome of creating an invite: a result that may be null, or an error.
 */
package live.signal

import com.obratec.ting.android.host.pubsub.velralix.request.ImInviteResult

interface InviteResultCallback {
    fun onInviteResult(result: ImInviteResult?)
    fun onError(code: Int, message: String?)
}
