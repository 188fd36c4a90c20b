/*
 * Holds one debug setting row: key, value, checked state, display type (1 checkbox, 2 click),
 * description, save time and grouping.
 */
package com.obratec.ting.android.live.host.fragment.debug

import androidx.annotation.Keep

@Keep
data class DebugItem(
  var key: String = "",
  var value: String = "",
  var check: Boolean = false,
  var type: Int = 2, //1.CheckBox 2.CLick
  var des: String = "",
  var saveTime: Long = 0L,
  var fromConfig: Boolean = false,
  var delete: Boolean? = false,
  var group: String = "",
  var iting: String = "",
)
