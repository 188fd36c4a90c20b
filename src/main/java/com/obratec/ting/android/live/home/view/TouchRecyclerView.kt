/*
 * Declares a RecyclerView subclass with no added behavior. @JvmOverloads generates the one-, two-
 * and three-argument constructors.
 */
package com.obratec.ting.android.live.home.view

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import kotlin.jvm.JvmOverloads

class TouchRecyclerView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attributeSet, defStyle)
