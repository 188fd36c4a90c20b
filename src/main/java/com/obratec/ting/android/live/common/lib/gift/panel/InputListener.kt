/*
 * Callback that receives the text the user confirms in LiveTxtGiftInputDialog.
 */
package com.obratec.ting.android.live.common.lib.gift.panel

interface InputListener {
    fun onInputConfirmed(content: String)
}
