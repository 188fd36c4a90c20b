/*
 * Listener, writable as a lambda, fired when the photo source dialog is dismissed.
 */
package com.obratec.ting.android.live.host.liveservice.photo

internal fun interface Callback {
    fun onDismiss()
}
