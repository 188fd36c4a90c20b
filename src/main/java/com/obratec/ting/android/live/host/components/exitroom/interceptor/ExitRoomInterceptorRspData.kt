/*
 * Plain holder for the exit-room guide response: two flags, title and button texts, okIting and
 * imgUrl; the dialogs treat empty strings as "use the default".
 */
package com.obratec.ting.android.live.host.components.exitroom.interceptor

import androidx.annotation.Keep

@Keep
class ExitRoomInterceptorRspData {
    var showLiveTab: Boolean = false
    var showTip: Boolean = false
    var title: String = ""
    var cancelButton: String = ""
    var okButton: String = ""
    var okIting: String = ""
    var imgUrl: String = ""
}
