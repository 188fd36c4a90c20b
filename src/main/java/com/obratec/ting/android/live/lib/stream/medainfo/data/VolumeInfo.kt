/*
 * Pairs a user id with a volume level; both start at zero.
 */
package com.obratec.ting.android.live.lib.stream.medainfo.data

/**
 * ```
 * 用户音量数据
 * ```
 */
class VolumeInfo {
    var uid: Long = 0
    var volume: Int = 0
}
