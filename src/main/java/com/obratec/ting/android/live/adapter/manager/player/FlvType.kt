/*
 * Declares a parameterless marker annotation that stays readable through reflection at runtime.
 */
package com.obratec.ting.android.live.adapter.manager.player

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
annotation class FlvType
