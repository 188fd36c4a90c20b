package com.obratec.ting.android.live.common.chatlist.view.gradient

/**
 * 客户端渐变色场景定义。
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
annotation class GradientScene
