/*
 * Bundles an Android Context, app, device and user identity, and credentials; userId, hbInterval
 * and sendFailWhenDisconnect default to zero or false.
 */
package com.obratec.pubsubsdk.model

import android.content.Context

data class RtcLoginInfo(
    var context: Context,
    var appId: Int,
    var appVersion: String,
    var clientType: Int,
    var deviceId: String,
    var userId: Long = 0,
    var nickname: String,
    var token: String,
    var extend: String?,
    var cookie: String?,
    var hbInterval: Int = 0,
    var sendFailWhenDisconnect: Boolean = false
)
