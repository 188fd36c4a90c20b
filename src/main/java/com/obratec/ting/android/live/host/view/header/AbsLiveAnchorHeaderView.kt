/*
 * Declares the base header layout: subclasses must assign mRootView before using it, and must
 * supply setters for the fan grade, the follow area's visibility and the fan pop text.
 */
package com.obratec.ting.android.live.host.view.header

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

abstract class AbsLiveAnchorHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    protected lateinit var mRootView: View

    abstract fun setChildFansGrade(grade: String)


    abstract fun setFollowVisibility(visibility: Int)


    abstract fun setFansPopText(textStr: String)
}
