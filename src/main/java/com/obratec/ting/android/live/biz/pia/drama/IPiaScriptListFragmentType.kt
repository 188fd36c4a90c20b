/*
 * Declares a source-retained TabType annotation and an empty companion inside an interface.
 */
package com.obratec.ting.android.live.biz.pia.drama

interface IPiaScriptListFragmentType {

    @Retention(AnnotationRetention.SOURCE)
    annotation class TabType

    companion object
}
