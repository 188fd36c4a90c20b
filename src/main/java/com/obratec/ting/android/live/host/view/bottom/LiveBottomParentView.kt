/*
 * Lays out the live room's bottom controls as a plain RelativeLayout with no added behavior.
 */
package com.obratec.ting.android.live.host.view.bottom

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import kotlin.jvm.JvmOverloads

class LiveBottomParentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr)
