/*
 * Internal source-retained annotation whose companion holds two source-type integer constants, 1
 * and 2.
 */
package com.obratec.ting.android.live.biz.pia.constant

@Retention(AnnotationRetention.SOURCE)
internal annotation class PiaSourceType {
    companion object {

        const val SOURCE_LIVE_AUDIO = 1
        const val SOURCE_UGC_PIA = 2
    }
}
