/*
 * Declares lookup of a nullable View by its integer id.
 */
package com.obratec.ting.android.live.common.view.clearScreen

import android.view.View

/**
 * 查找View
 */
interface ViewFinder {
    fun findView(id: Int): View?
}
