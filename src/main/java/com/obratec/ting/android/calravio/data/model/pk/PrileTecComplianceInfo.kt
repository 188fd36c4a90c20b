/*
 * Carries one nullable notice text, so content may still be null.
 */
package com.obratec.ting.android.calravio.data.model.pk

data class PrileTecComplianceInfo(
    val content: String? = "" // PK合规通告
)
