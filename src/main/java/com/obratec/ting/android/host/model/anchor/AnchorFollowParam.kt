/*
 * Bundles follow or unfollow parameters, chosen by isFollow; toUid and albumId default to 0 when
 * omitted.
 */
package com.obratec.ting.android.host.model.anchor

data class AnchorFollowParam(
    val toUid: Long = 0,
    val albumId: Long = 0,
    val isFollow: Boolean,
    val bizType: Int,
    val subBizType: Int,
    val showToast: Boolean,
    val loginDeferredSrcPage: String
) {
    /**
     * Declared in the class body, so it starts empty, is set after construction, and is ignored by
     * equals, hashCode, toString and copy.
     */
    var extendBizParams: String = ""
}
