/*
 * Marker annotation with SOURCE retention, so it is discarded at compile time and cannot be read
 * by reflection.
 */
package com.obratec.ting.android.host.model.dialog

import androidx.annotation.Keep

@Retention(AnnotationRetention.SOURCE)
@Keep
annotation class LoginPopupType
