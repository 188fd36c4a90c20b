/*
 * Exposes SVGAView under this name; @JvmOverloads gives Java callers constructors taking a context
 * alone or a context with attrs.
 */
package com.obratec.ting.android.live.host.fragment.debug.custom

import android.content.Context
import android.util.AttributeSet
import com.obratec.ting.android.live.common.lib.gift.anim.svg.SVGAView
import kotlin.jvm.JvmOverloads

class OpenSVGA @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SVGAView(context, attrs) {
    companion object
}
