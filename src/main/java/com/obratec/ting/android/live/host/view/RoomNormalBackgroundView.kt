/*
 * An AppCompatImageView subclass that adds no behavior and can be inflated from XML through its
 * JvmOverloads constructor.
 */
package com.obratec.ting.android.live.host.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class RoomNormalBackgroundView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {



}
