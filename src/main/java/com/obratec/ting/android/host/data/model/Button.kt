/*
 * One button entry of RnConfirmParam, with every field nullable.
 */
package com.obratec.ting.android.host.data.model

data class Button(
    val text: String?,
    val buttonType: String?,
    val buttonKey: String?
)
