/*
 * Plain non-data class pairing type and data strings, so two instances are equal only if they are
 * the same object.
 */
package com.obratec.ting.android.live.common.lib.entity

import androidx.annotation.Keep

@Keep
class GiftExtInfo(var type: String = "", var data: String = "")
