/*
 * Holds the two non-null bitmaps, clickRes and presentRes, for one combo effect.
 */
package com.obratec.ting.android.live.host.data.comboeffect

import android.graphics.Bitmap

data class ComboEffectRes(
    val clickRes : Bitmap,
    val presentRes : Bitmap,
)
