/*
 * Single-method interface that HangupReasonComponent looks up from its component host and calls to
 * end the hangup.
 */
package com.obratec.live.velralix.fragment.room.components.hangup

interface HangupCallback {
    fun onHangup()
}
