/*
 * Shows a count of up to four digits as digit images, one ImageView per position, for the
 * long-press consecutive gift counter. setNum turns the number into its decimal characters and
 * maps each character to a digit drawable, with the most significant digit in mIv1 and unused
 * positions cleared.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.obratec.ting.android.live.common.R

import app.resources2.DrawableIds
import app.resources2.ViewIds

/**
 * 长按-连送礼物
 * */
class ConsecutiveNumView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    /**
     * mIv1 through mIv4 hold digit positions one to four from the left, bound to the ids in
     * reverse numeric order.
     */
    private val mIv1: ImageView by lazy { findViewById(ViewIds.live_iv_num4) }
    private val mIv2: ImageView by lazy { findViewById(ViewIds.live_iv_num3) }
    private val mIv3: ImageView by lazy { findViewById(ViewIds.live_iv_num2) }
    private val mIv4: ImageView by lazy { findViewById(ViewIds.live_iv_num1) }

    init {
        inflateLayout()
    }

    fun setNum(num: Int) {
        // Zero returns early and leaves the digits already shown in place.
        if (num == 0) return
        // 首先将数字拆分到数组中
        val numStr = "$num"
        val numArr = numStr.trim().toString().toCharArray()

        if (numArr.isNotEmpty()) {
            // Only the first four characters are used, so 12345 shows 1234; for 25, mIv1 gets 2,
            // mIv2 gets 5, and mIv3 and mIv4 are cleared.
            mIv1.setDigitImage(numArr[0])
        }
        if (numArr.size >= 2) {
            mIv2.setDigitImage(numArr[1])
        } else {
            mIv2.setImageDrawable(null)
        }
        if (numArr.size >= 3) {
            mIv3.setDigitImage(numArr[2])
        } else {
            mIv3.setImageDrawable(null)
        }
        if (numArr.size >= 4) {
            mIv4.setDigitImage(numArr[3])
        } else {
            mIv4.setImageDrawable(null)
        }
    }

    /**
     * Characters other than 0 to 9 leave the image as it was instead of clearing it.
     */
    private fun ImageView.setDigitImage(char: Char) {
        when (char) {
            '0' -> setImageResource(DrawableIds.live_little_gift_0)
            '1' -> setImageResource(DrawableIds.live_little_gift_1)
            '2' -> setImageResource(DrawableIds.live_little_gift_2)
            '3' -> setImageResource(DrawableIds.live_little_gift_3)
            '4' -> setImageResource(DrawableIds.live_little_gift_4)
            '5' -> setImageResource(DrawableIds.live_little_gift_5)
            '6' -> setImageResource(DrawableIds.live_little_gift_6)
            '7' -> setImageResource(DrawableIds.live_little_gift_7)
            '8' -> setImageResource(DrawableIds.live_little_gift_8)
            '9' -> setImageResource(DrawableIds.live_little_gift_9)
            else -> {}//数字转换异常图片位置为空
        }
    }

    private fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.live_layout_view_consecutive_num, this, true)
    }

}
