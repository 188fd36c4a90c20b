/*
 * Appends a filter to an EditText, keeping its existing filters in order.
 */
package com.obratec.ting.android.live.common.input.filter

import android.text.InputFilter
import android.widget.EditText

/**
 * 为editText增加输入过滤器
 */
fun EditText.addInputFilter(inputFilter: InputFilter) {
    this.filters = this.filters + inputFilter
}
