/*
 * Pairs an Android view with an integer order value.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.model

import android.view.View

data class LiveGiftTopViewModel(val order: Int, val child: View)
