/*
 * Contract for adding entries to a cookie built in a shared StringBuilder.
 */
package com.obratec.ting.android.host.manager.request

interface CookieAppender {

    fun appendCookie(cookie: StringBuilder)
}
