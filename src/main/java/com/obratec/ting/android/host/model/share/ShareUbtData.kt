/*
 * Carries share tracking strings; the mutable page URL is declared outside the constructor, so
 * equals, hashCode and copy ignore it.
 */
package com.obratec.ting.android.host.model.share

data class ShareUbtData(
    val ubtCurrPage: String = "",
    val ubtContentId: String? = "",
    val ubtContentType: String? = "",
    val ubtUrl: String? = ""
) {
    var ubtPageUrl: String? = ""
}
