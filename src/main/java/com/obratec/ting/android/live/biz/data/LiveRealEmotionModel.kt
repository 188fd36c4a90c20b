package com.obratec.ting.android.live.biz.data

/**
 * One sendable greet emoticon: its parent (package) id and one of the parent's template ids.
 */
data class LiveRealEmotionModel(val parentId: Int?, val templateId: Int?)
