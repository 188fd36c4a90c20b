/*
 * Mutable result holder whose ret starts at -1 and whose strings start empty.
 */
package com.obratec.ting.android.host.model.childprotect

data class ChildProtectPwd(
    var ret: Int = -1,
    var msg: String = "",
    var errorCode: String = "",
    var data: String = ""
)
