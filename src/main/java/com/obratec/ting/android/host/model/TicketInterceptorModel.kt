/*
 * Holds three nullable, mutable strings, so readers must check each one for null.
 */
package com.obratec.ting.android.host.model

data class TicketInterceptorModel(
    //未登录跳转登录地址
    var path: String?,
    var b: String?,
    var s: String?
)
