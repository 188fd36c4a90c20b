/*
 * Mutable holder for an audit notice's text and button label, empty by default.
 */
package com.obratec.ting.android.live.common.lib.entity

import androidx.annotation.Keep

@Keep
class LiveAuditNotify(var content: String = "", var btnName: String = "")
