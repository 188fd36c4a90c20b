/*
 * An ActionCallback that ignores both success and failure.
 */
package com.obratec.ting.android.host.floatscreen

class EmptyCallback : ActionCallback {
    override fun onSuccess() {
    }

    override fun onFailure() {
    }
}
