/*
 * A LinearLayoutManager fixed to vertical, non-reversed layout, with no added behaviour.
 */
package com.obratec.ting.android.host.view.epoxy

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

class WrapContentLayoutManager(context: Context) :
    LinearLayoutManager(context, VERTICAL, false) {

}
