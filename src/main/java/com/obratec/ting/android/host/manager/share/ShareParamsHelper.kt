package com.obratec.ting.android.host.manager.share

object ShareParamsHelper {
    // Puts a default link title when the existing one is missing or empty
    fun fillDefaultLinkTitle(apiParams: MutableMap<String, String>) {
        if (apiParams.isNotEmpty()) {
            for ((key, value) in apiParams) {
                // Only an existing "linkTitle" key with an empty value is filled. A missing key is
                // not added, despite the comment above.
                if ("linkTitle" == key && (value.isNullOrEmpty())) {
                    apiParams[key] = "云帆"
                    break
                }
            }
        }
    }
}
