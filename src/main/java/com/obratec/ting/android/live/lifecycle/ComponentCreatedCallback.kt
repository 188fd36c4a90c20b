/*
 * Single-method callback that hands over a component of type T through accept.
 */
package com.obratec.ting.android.live.lifecycle

interface ComponentCreatedCallback<T> {

    fun accept(component: T)
}
