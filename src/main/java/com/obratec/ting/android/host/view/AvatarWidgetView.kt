/*
 * A compound view that inflates the avatar layout into itself and exposes an avatar image, a
 * widget image and a status view that may be null. Clicks set on this view go to the avatar image
 * only.
 */
package com.obratec.ting.android.host.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.host.R

/**
 * This view has only the XML-inflation constructor, so code must pass an AttributeSet.
 */
class AvatarWidgetView(context: Context, attributeSet: AttributeSet): FrameLayout(context, attributeSet) {

    var mAvatarView: RoundImageView
    val mWidgetView: RoundImageView
    var mInRoomView: View?

    init {
        // When inflate is given this view as the parent, it attaches the layout and returns that
        // parent, so root is this FrameLayout.
        val root = LayoutInflater.from(context).inflate(R.layout.host_layout_avatar_common_view, this) as ViewGroup
        mAvatarView = root.findViewById(R.id.iv_avatar)
        mWidgetView = root.findViewById(R.id.iv_avatar_widget)
        mInRoomView = root.findViewById(R.id.main_status_ll)
    }

    /**
     * The listener goes to the avatar image instead of the frame, so taps elsewhere in the view
     * are not delivered to it.
     */
    override fun setOnClickListener(l: OnClickListener?){
        mAvatarView.setOnClickListener(l)
    }

}
