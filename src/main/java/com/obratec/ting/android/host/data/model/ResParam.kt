/*
 * Holds the non-null key of one button, matching Button.buttonKey.
 */
package com.obratec.ting.android.host.data.model

data class ResParam(
    val buttonKey: String
)
