package com.obratec.ting.android.live.common.lib.base.bean

import androidx.annotation.Keep

/**
 * asrPermission is nullable with default false, so callers must treat null as no permission;
 * syreDorResp has no default and must be supplied.
 */
@Keep
data class LiveInteractiveAreaInfo(
    val asrPermission: Boolean? = false,
    val syreDorResp: SyreDorResp?
)
