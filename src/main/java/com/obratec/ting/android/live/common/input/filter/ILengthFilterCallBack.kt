/*
 * Callback receiving the weighted character count from each CustomLengthFilter pass.
 */
package com.obratec.ting.android.live.common.input.filter

interface ILengthFilterCallBack {
    fun getMaxLength(totalCount:Int)
}
