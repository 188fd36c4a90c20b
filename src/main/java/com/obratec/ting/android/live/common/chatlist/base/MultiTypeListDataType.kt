/*
 * Source-only annotation holding list data type constants: default 0, course lecture 1.
 */
package com.obratec.ting.android.live.common.chatlist.base

@Retention(AnnotationRetention.SOURCE)
annotation class MultiTypeListDataType {

    companion object {
        const val TYPE_DEFAULT = 0
        const val TYPE_COURSE_LECTURE = 1
    }
}
