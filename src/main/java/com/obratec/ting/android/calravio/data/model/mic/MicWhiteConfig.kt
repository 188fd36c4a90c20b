/*
 * Holds two mutable mic feature flags, each false until assigned.
 */
package com.obratec.ting.android.calravio.data.model.mic

class MicWhiteConfig {
    // 声音麦
    var audioMic = false

    // 多人连麦
    var multiGroupMic = false
}
