/*
 * Mutable holder for three strings and a flag, which default to empty and false.
 */
package com.obratec.ting.android.host.model.childprotect

data class ChildProtectModel(
    var imgUrl: String = "",
    var isInfoExist: Boolean = false,
    var jumpLink: String = "",
    var jsonStr: String = ""
)
