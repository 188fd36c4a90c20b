/*
 * Receives the two click actions a LiveProgressButton carries out.
 */
package com.obratec.ting.android.calravio.view

interface OnControlClickListener {
    fun sendText(text: String)

    fun onTimedAction(time: Long)
}
