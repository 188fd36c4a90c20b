/*
 * Wraps a list of menu items; equality compares the lists element by element.
 */
package com.obratec.ting.android.host.model.account

import androidx.annotation.Keep

@Keep
data class MinePageMenuInfo(val lists: List<MinePageMenuItem>) {
}
