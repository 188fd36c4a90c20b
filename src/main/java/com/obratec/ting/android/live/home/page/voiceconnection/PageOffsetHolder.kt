/*
 * Computes and caches a horizontal pixel offset from the screen width, a 165dp card width and 18dp
 * of spacing. The result is held in offset: computeOffset fills it only while it is 0F, and
 * defaultOffset reads through computeOffset on every access. A nonzero value assigned to offset
 * from outside therefore replaces the computed one.
 */
package com.obratec.ting.android.live.home.page.voiceconnection

import com.obratec.ting.android.framework.BaseApplication
import app.stats2.DensityUtils

class PageOffsetHolder {
    companion object OffsetCompanion {

        /** 指定 offset */
        var offset = 0F
            set(value) {
                field = value
            }

        @JvmStatic
        val defaultOffset: Float
            get() = computeOffset()

        fun computeOffset(): Float {
            // A result of exactly 0F is not treated as cached, so it is recomputed on each call.
            if (offset == 0F) {
                val spacePx = 18 // 单位是 dp
                val ContainWidth = 165 // 卡片容器宽度

                val deviceContextWidth: Int = DensityUtils.getScreenWidth(BaseApplication.getMyApplicationContext()) // 获取到手机的宽度(像素)
                val cardRealContentWidth: Float =
                    deviceContextWidth - DensityUtils.dp2pxFloat(BaseApplication.mAppInstance, ContainWidth.toFloat()) // 剩余的宽度减去一个容器卡片的宽度
                val spaceReserver: Float = cardRealContentWidth * 0.5F // 挪出 1/2 作为间距的一半
                val contentWith: Float = DensityUtils.dp2px(BaseApplication.mAppInstance, ContainWidth.toFloat()) * 0.9F

                // Example, if 165dp converts to 495px and 18dp to 54px on a 1080px-wide screen:
                // 1080 - 495 = 585, half is 292.5, 495 * 0.9 = 445.5, so the offset is 445.5 -
                // 292.5 + 54 = 207.
                val dynamicOffset: Float = contentWith - spaceReserver +
                        DensityUtils.dp2px(BaseApplication.mAppInstance, spacePx.toFloat())

                offset = dynamicOffset
            }
            return offset
        }
    }
}
