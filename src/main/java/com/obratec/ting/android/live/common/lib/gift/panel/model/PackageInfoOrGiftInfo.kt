/*
 * Extends BaseGiftPanelItem with no added members or overrides.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.model

import androidx.annotation.Keep

@Keep
class PackageInfoOrGiftInfo : BaseGiftPanelItem()
