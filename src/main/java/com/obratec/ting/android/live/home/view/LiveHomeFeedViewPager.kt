/*
 * Gives MyViewPager its own type name, passing context and attributes through and adding no
 * behaviour.
 */
package com.obratec.ting.android.live.home.view

import android.content.Context
import android.util.AttributeSet
import com.obratec.ting.android.host.view.other.MyViewPager

class LiveHomeFeedViewPager  constructor(context: Context?, attrs: AttributeSet?) : MyViewPager(context, attrs)
