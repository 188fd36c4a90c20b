/*
 * Lists connection statuses, each with a numeric code and a message, and converts statuses of the
 * ConnStatus type into them. Conversion goes through a fixed map in the companion object, where
 * several source statuses can collapse into one value and anything unmapped becomes IM_IDLE.
 */
package com.obratec.pubsubsdk.constants

import androidx.annotation.Keep
import java.util.HashMap
import status.ConnStatus

@Keep
enum class PubSubConnStatus(val code: Int, val msg: String) {
    IM_IDLE(-2, "IM Service Not Start."),
    NO_NETWORK(-1, "Network is unavailable."),
    CONNECTED(0, "Connect Success."),
    CONNECTING(1, "Connecting"),
    DISCONNECTED(2, "Disconnected"),
    KICK_OUT(3, "Login on the other device, and be kicked offline."),
    TOKEN_INCORRECT(4, "Token incorrect."),
    CONN_USER_BLOCKED(5, "User blocked by server.");

    /**
     * value and message are read-only aliases for code and msg.
     */
    val value: Int
        get() = code

    val message: String
        get() = msg

    companion object {
        private val mStatusMsp: HashMap<Int, PubSubConnStatus> =
            hashMapOf(
                Pair(IM_IDLE.code, IM_IDLE),
                Pair(CONNECTING.code, CONNECTING),
                Pair(CONNECTED.code, CONNECTED),
                Pair(DISCONNECTED.code, DISCONNECTED),
                Pair(KICK_OUT.code, KICK_OUT),
                Pair(NO_NETWORK.code, NO_NETWORK),
                Pair(TOKEN_INCORRECT.code, TOKEN_INCORRECT)
            )
        /**
         * Both CONN_WAIT_JOIN and CONNECTING map to CONNECTING, and TESTING maps to CONNECTED.
         */
        private val mRelatedMap: HashMap<ConnStatus, PubSubConnStatus> =
            hashMapOf(
                Pair(ConnStatus.IM_IDLE, IM_IDLE),
                Pair(ConnStatus.CONNECTING, CONNECTING),
                Pair(ConnStatus.CONN_WAIT_JOIN, CONNECTING),
                Pair(ConnStatus.CONNECTED, CONNECTED),
                Pair(ConnStatus.TESTING, CONNECTED),
                Pair(ConnStatus.NO_NETWORK, NO_NETWORK),
                Pair(ConnStatus.DISCONNECTED, DISCONNECTED),
                Pair(ConnStatus.KICK_OUT, KICK_OUT),
                Pair(ConnStatus.TOKEN_INCORRECT, TOKEN_INCORRECT))

        fun fromRelatedStatus(status: ConnStatus): PubSubConnStatus {
            var realStatus = getRelatedMap()[status]
            // Any status missing from the map, including one a caller removed, comes back as
            // IM_IDLE.
            if (realStatus == null) realStatus = IM_IDLE
            return realStatus
        }

        /**
         * Returns the map instance itself, so entries a caller adds or removes change later
         * fromRelatedStatus results.
         */
        fun getRelatedMap(): HashMap<ConnStatus, PubSubConnStatus> { return mRelatedMap }
    }
}
