/*
 * A plain FrameLayout with a constructor usable from XML; it adds no behavior.
 */
package com.obratec.ting.android.calravio.adapter.home

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class HomeRefreshListViewParentLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : android.widget.FrameLayout(context, attrs)
