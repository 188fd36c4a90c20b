/*
 * Holds where an animation resource is fetched from and saved to, plus its total size, start time
 * and a callback flag.
 */
package com.obratec.ting.android.live.common.lib.gift.download.model

class AnimResDownLoadModel {
    var localPath: String? = null
    var localBinaryName: String? = null
    var downLoadUrl: String? = null
    var downloadNowCallback = false
    var fileTotal: Long = 0
    var downloadStartTime: Long = 0
    /**
     * Prints only the two paths and the URL, leaving out the flag, size and start time.
     */
    override fun toString(): String {
        return "AnimationResourceDownLoadModel(" +
                "localPath=" + localPath +
                ", localBinaryName=" + localBinaryName +
                ", downLoadUrl=" + downLoadUrl +
                ")"
    }
}
