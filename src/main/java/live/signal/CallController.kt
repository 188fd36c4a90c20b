/*
 * Declares the contract for a one-to-one call signalling client. It covers role, connection state,
 * listeners, the IM invite lifecycle, heartbeats, room join and leave, muting, chat and hangup.
 * Asynchronous operations report through this package's callback interfaces, not the push
 * module's.
 */
package live.signal

interface CallController {
    fun setAnchor(isAnchor: Boolean)

    fun isConnected(): Boolean

    fun isIn1v1RoomFlag(): Boolean

    fun addListener(listener: SignalListener)

    fun removeListener(listener: SignalListener)

    fun cancelImInvite(inviteId: Long, callback: ResultCallback)

    fun createImInvite(userId: Long, source: String?, callback: InviteResultCallback)

    fun queryImInviteEntry(callback: ShowStateCallback)

    fun acceptImInvite(inviteId: Long, callback: RoomReadyCallback)

    fun rejectInvite(reason: String?, callback: ResultCallback)

    fun acceptInvite(sourceAppId: Int, sourceRoomId: Long, callback: ResultCallback)

    fun sendCallHeartbeat(callback: ResultCallback)

    fun extendHeartDuration(callback: ResultCallback)

    fun startObserving()

    fun join1v1Room(appId: String, appKey: String, streamId: String, channelName: String)

    fun leave1v1Room()

    fun muteSelf(mute: Boolean, callback: ResultCallback)

    fun sendChatMessage(content: String, uniqueId: Long, callback: ResultCallback)

    /**
     * Because reason has a default but comes before callback, a call that omits reason must pass
     * callback by name.
     */
    fun hangup(reason: String? = null, callback: ResultCallback)
}
