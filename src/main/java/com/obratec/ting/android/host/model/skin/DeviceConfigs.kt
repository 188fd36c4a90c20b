/*
 * Search box colors and transparency for one app type, each with a dark-mode variant; all are
 * optional strings.
 */
package com.obratec.ting.android.host.model.skin

class DeviceConfigs(
    var appType: Int,
    var searchBoxColor: String? = null,
    var darkSearchBoxColor: String? = null,
    var transparency: String? = null,
    var darkTransparency: String? = null
)
