/*
 * Shows a surprise pop-up for an avatar item, filling name, description, cover image and fixed
 * decorations from the surprise held by ScrollSurpriseDialog. It supplies the base class's trace
 * hooks with the item id and a fixed item label. Both the close and get buttons dismiss the
 * dialog; get also records the confirm click and routes a scheme URL carrying the surprise's item
 * id.
 */
package com.obratec.ting.android.live.common.view.dialog

import android.text.TextUtils
import android.view.View
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.lib.entity.LiveSurprise
import com.obratec.ting.android.zalvidor.ZalviDorManager
import app.navigation.LiveUrlUtils
import app.resources2.DrawableIds
import app.resources2.ViewIds

class LivePopAvatarInfoDialog : ScrollSurpriseDialog() {
    override fun putItemId(trace: ZalviDorManager.TraceBuilder, itemId: Int) {
        trace.put("item_id", itemId.toString())
    }

    override fun putItemLabel(trace: ZalviDorManager.TraceBuilder) {
        trace.put("Item", "立即佩戴")
    }

    override fun init() {
        // Without a surprise nothing is bound; a null name or desc shows as empty text.
        val s: LiveSurprise = surprise ?: return

        nameView.text = s.name ?: ""
        descView.text = s.desc ?: ""
        tagView.visibility = View.VISIBLE
        tagView.setImageResource(DrawableIds.live_avatar_left_tag)
        buttonView.setBackgroundResource(DrawableIds.live_use_now_btn)
        headView.setImageResource(DrawableIds.live_pop_head_iv)
        ImageManager.getInstance(context).displayImageDefault(giftView, s.cover, -1)
    }


    override fun load() {
        super.load()

        // A non-empty buttonTitle replaces the button text and also swaps out the background that
        // init applied.
        if (!TextUtils.isEmpty(surprise?.buttonTitle)) {
            buttonView.text = surprise?.buttonTitle
            buttonView.setBackgroundResource(DrawableIds.live_icon_btn_surprise_dialog)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            ViewIds.live_iv_close -> {
                dismissAllowingStateLoss()
            }
            ViewIds.live_btn_get -> {
                dismissAllowingStateLoss()
                trackConfirmClick()
                if (activity != null) {
                    LiveUrlUtils.routeScheme("iting://open?msg_type=195&id=${surprise?.itemId}")
                }
            }
            else -> {}
        }
    }
}
