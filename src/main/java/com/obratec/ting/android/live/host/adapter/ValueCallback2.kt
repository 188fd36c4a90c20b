/*
 * Declares a one-method callback that receives a possibly null value of type T.
 */
package com.obratec.ting.android.live.host.adapter

interface ValueCallback2<T> {
    fun accept(t: T?)
}
