/*
 * Stand-in for the YY EVA animation SDK (com.yy.yyeva: the alpha-video gift player with text and
 * image slots), which no registry serves: only the members LiveEvaView uses, under the names it
 * calls them by. There is no decoder behind it: a play reports onFailed at once.
 */
package com.yy.yyeva.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import evaanim.EvaAnimListener
import evaanim.EvaResourceFetcher
import java.io.File

open class EvaAnimViewV3 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private var animListener: EvaAnimListener? = null
    private var fetcher: EvaResourceFetcher? = null

    fun setAnimListener(listener: EvaAnimListener?) {
        animListener = listener
    }

    fun setFetchResource(resourceFetcher: EvaResourceFetcher?) {
        fetcher = resourceFetcher
    }

    /** Plays the EVA file (the SDK's startPlay, minified y): no decoder here, so it fails at once. */
    fun y(file: File) {
        animListener?.onFailed(-1, "EVA player not available: " + file.path)
    }
}
