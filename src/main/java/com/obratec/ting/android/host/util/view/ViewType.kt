package com.obratec.ting.android.host.util.view

import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Target

/**
 * A marker annotation with no members for function parameters; since it declares no retention,
 * Kotlin's default of runtime retention applies.
 */
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class ViewType
