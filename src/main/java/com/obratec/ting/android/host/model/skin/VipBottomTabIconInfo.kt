/*
 * Describes a VIP bottom-tab icon with light and dark images; isValid needs a non-empty
 * materialId, token and both light images, and leaves the dark images optional.
 */
package com.obratec.ting.android.host.model.skin

data class VipBottomTabIconInfo(
    val materialId: String? = "",
    val inactiveImage: String? = "",
    val activeImage: String? = "",
    val darkInactiveImage: String? = "",
    val darkActiveImage: String? = "",
    val token: String? = "",
) {
    fun isValid(): Boolean {
        return materialId.isNullOrEmpty().not()
                && token.isNullOrEmpty().not()
                && activeImage.isNullOrEmpty().not()
                && inactiveImage.isNullOrEmpty().not()
    }

    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var dataJson: String? = null
}
