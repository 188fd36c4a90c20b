/*
 * Declares a source-retention annotation with no members, which the compiler discards.
 */
package com.obratec.ting.android.live.lib.livetopic.bean

@Retention(AnnotationRetention.SOURCE)
annotation class AuditStatus
