package com.obratec.ting.android.host.view

import android.view.View

/** Shorthands for a view's visibility. */
fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}
