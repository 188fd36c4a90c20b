/*
 * Default exit-room guide dialog: it keeps the base class's texts and click handling and adds an
 * illustration in exitImage. The illustration is the server image when one is given, and otherwise
 * a fixed image chosen by the dark or light theme.
 */
package com.obratec.ting.android.live.host.components.exitroom.interceptor.dialog

import android.view.View
import android.widget.ImageView
import com.obratec.ting.android.framework.activity.BaseFragmentActivity
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.host.R
import app.live.res.ViewIds
import exitroom.interceptor.RoomContainer

open class RoomExitGuideToHomeLiveTabDialog(container: RoomContainer) : RoomExitGuideToHomeLiveTabDialogBase(container), View.OnClickListener {

    val exitImage: ImageView by lazy {
        findExitImage()
    }

    private fun findExitImage() = findViewById(ViewIds.live_host_exit_room_img) as ImageView

    override fun getLayoutId(): Int {
        return R.layout.live_host_room_exit_guide_dialog
    }

    override fun init() {
        super.init()
        // Precedence: a non-empty rspData.imgUrl wins, and the return stops the theme fallbacks
        // below from overwriting it. With a null rspData or an empty imgUrl, sIsDarkMode picks one
        // of two fixed images.
        rspData?.let {
            if (it.imgUrl.isNotEmpty()) {
                ImageManager.getInstance(context).displayImageDefault(exitImage, it.imgUrl, 0)
                return
            }
        }
        if (BaseFragmentActivity.sIsDarkMode) {
            ImageManager.getInstance(context).displayImageDefault(exitImage, "https://imagev2.xmcdn.com/storages/291f-audiofreehighqps/DF/B6/GKwRIJEMA2MyAAAmYgO0aX4w.webp", 0)
            return
        }
        ImageManager.getInstance(context).displayImageDefault(exitImage, "https://imagev2.xmcdn.com/storages/b663-audiofreehighqps/16/89/GAqhp50MA15CAAAligO0Zfv4.webp", 0)
    }

    companion object
}
