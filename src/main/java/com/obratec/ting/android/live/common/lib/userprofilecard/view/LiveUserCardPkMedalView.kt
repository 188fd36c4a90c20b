/*
 * Small pill that inflates its layout into itself and shows a PK rank label in a single cached
 * TextView.
 */
package com.obratec.ting.android.live.common.lib.userprofilecard.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources2.ViewIds
import com.obratec.ting.android.live.common.R

class LiveUserCardPkMedalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    private var labelView: TextView? = null

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.livecommon_layout_chat_user_pk_medal_view, this, true)
        labelView = findViewById(ViewIds.live_pk_medal_tv)
    }

    fun setContent(label: String?) {
        // A null label shows as empty text.
        labelView?.text = label ?: ""
    }
}
