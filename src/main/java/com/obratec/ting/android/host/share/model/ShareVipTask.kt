/*
 * Mutable data holder for one share task, optionally linking a TaskTrigger.
 */
package com.obratec.ting.android.host.share.model

/**
 * Every field has a default, so a no-argument instance is possible; itemId and taskStatus start at
 * -1.
 */
data class ShareVipTask(var backContent: String ="", var frontContent: String ="", var globalStatus: Int= 0 , var hasNext: Boolean = false,
    var itemId: Long = -1, var taskName: String ="",var taskStatus: Long = -1, var taskTrigger: TaskTrigger? = null
){
}
