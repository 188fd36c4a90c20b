/*
 * A contract for objects that can report whether they are valid.
 */
package com.obratec.ting.android.live.common.lib.utils

interface Validatable {

    /**
     * 是否有效
     */
    fun isValid(): Boolean
}
