/*
 * Declares an internal annotation with no members, kept only in source and dropped at compile
 * time.
 */
package com.obratec.ting.android.live.biz.pia.constant

@Retention(AnnotationRetention.SOURCE)
internal annotation class PiaSettingName
