/*
 * Mutable data holder for a trigger's share and back counts, its texts and an award image URL.
 */
package com.obratec.ting.android.host.share.model

/**
 * Counts default to zero and texts to an empty string.
 */
data class TaskTrigger(var backCount: Long = 0, var btnTitle: String ="", var shareCount: Long = 0, var awardSubTitle: String ="", var shareTip: String ="",
    var backTip: String ="", var awardPicUrl: String ="", var awardTitle: String ="", var limitTip: String ="", var beforeBtnTitle: String =""
){
}
