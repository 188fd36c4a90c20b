/*
 * Shows eight seats, each an avatar image and a name, filled from a list of online users. The
 * constructor inflates the seat layout into itself, then collects the eight avatar views and eight
 * name views in slot order 0 to 7, so index i of each list lines up with list[i] in setData. Each
 * avatar's tag records what it last showed, so repeated calls skip reloading unchanged images.
 */
package com.obratec.ting.android.live.home.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.live.res4.LiveDrawableIds
import app.live.res4.LiveViewIds
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache
import com.obratec.ting.android.live.home.R
import com.obratec.ting.android.live.host.scrollroom.model.feed.FeedOnlineUser
import kotlin.jvm.JvmOverloads

class HomeMicView @JvmOverloads constructor(ctx: Context, attr: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(ctx, attr, defStyle) {

    /**
     * Resolved by ID on first access; init touches every one, so all lookups happen during
     * construction.
     */
    private val ivAvatar0 by lazy { findAvatar0(this) }
    private val tvName0 by lazy { findName0(this) }

    private val ivAvatar1 by lazy { findAvatar1(this) }
    private val tvName1 by lazy { findName1(this) }

    private val ivAvatar2 by lazy { findAvatar2(this) }
    private val tvName2 by lazy { findName2(this) }

    private val ivAvatar3 by lazy { findAvatar3(this) }
    private val tvName3 by lazy { findName3(this) }

    private val ivAvatar4 by lazy { findAvatar4(this) }
    private val tvName4 by lazy { findName4(this) }

    private val ivAvatar5 by lazy { findAvatar5(this) }
    private val tvName5 by lazy { findName5(this) }

    private val ivAvatar6 by lazy { findAvatar6(this) }
    private val tvName6 by lazy { findName6(this) }

    private val ivAvatar7 by lazy { findAvatar7(this) }
    private val tvName7 by lazy { findName7(this) }
    private val avatarViews = mutableListOf<ImageView>()
    private val nameViews = mutableListOf<TextView>()

    init {
        // Must come before the lists are filled, because the lazy lookups search this view's
        // children for the IDs; attachToRoot false plus addView adds the inflated root as one
        // child.
        addView(LayoutInflater.from(ctx).inflate(R.layout.livehome_layout_multi_mic, this,false))

        // Add order fixes the slot index: position i maps to ivAvatar i and livehome_iv_avatar i.
        avatarViews.add(getIv0())
        avatarViews.add(getIv1())
        avatarViews.add(getIv2())
        avatarViews.add(getIv3())
        avatarViews.add(getIv4())
        avatarViews.add(getIv5())
        avatarViews.add(getIv6())
        avatarViews.add(getIv7())
        nameViews.add(getTv0())
        nameViews.add(getTv1())
        nameViews.add(getTv2())
        nameViews.add(getTv3())
        nameViews.add(getTv4())
        nameViews.add(getTv5())
        nameViews.add(getTv6())
        nameViews.add(getTv7())
    }

    /**
     * Each call site passes this view; each helper finds one slot's view by ID.
     */
    private fun findAvatar0(view: HomeMicView): ImageView = view.findViewById(LiveViewIds.livehome_iv_avatar0)
    private fun findAvatar1(view: HomeMicView): ImageView = view.findViewById(LiveViewIds.livehome_iv_avatar1)
    private fun findAvatar2(view: HomeMicView): ImageView = view.findViewById(LiveViewIds.livehome_iv_avatar2)
    private fun findAvatar3(view: HomeMicView): ImageView = view.findViewById(LiveViewIds.livehome_iv_avatar3)
    private fun findAvatar4(view: HomeMicView): ImageView = view.findViewById(LiveViewIds.livehome_iv_avatar4)
    private fun findAvatar5(view: HomeMicView): ImageView = view.findViewById(LiveViewIds.livehome_iv_avatar5)
    private fun findAvatar6(view: HomeMicView): ImageView = view.findViewById(LiveViewIds.livehome_iv_avatar6)
    private fun findAvatar7(view: HomeMicView): ImageView = view.findViewById(LiveViewIds.livehome_iv_avatar7)

    private fun findName0(view: HomeMicView): TextView = view.findViewById(LiveViewIds.livehome_tv_name0)
    private fun findName1(view: HomeMicView): TextView = view.findViewById(LiveViewIds.livehome_tv_name1)
    private fun findName2(view: HomeMicView): TextView = view.findViewById(LiveViewIds.livehome_tv_name2)
    private fun findName3(view: HomeMicView): TextView = view.findViewById(LiveViewIds.livehome_tv_name3)
    private fun findName4(view: HomeMicView): TextView = view.findViewById(LiveViewIds.livehome_tv_name4)
    private fun findName5(view: HomeMicView): TextView = view.findViewById(LiveViewIds.livehome_tv_name5)
    private fun findName6(view: HomeMicView): TextView = view.findViewById(LiveViewIds.livehome_tv_name6)
    private fun findName7(view: HomeMicView): TextView = view.findViewById(LiveViewIds.livehome_tv_name7)

    /**
     * Thin accessors over the lazy properties; calling one forces its lookup.
     */
    private fun getIv0() = ivAvatar0
    private fun getIv1() = ivAvatar1
    private fun getIv2() = ivAvatar2
    private fun getIv3() = ivAvatar3
    private fun getIv4() = ivAvatar4
    private fun getIv5() = ivAvatar5
    private fun getIv6() = ivAvatar6
    private fun getIv7() = ivAvatar7

    private fun getTv0() = tvName0
    private fun getTv1() = tvName1
    private fun getTv2() = tvName2
    private fun getTv3() = tvName3
    private fun getTv4() = tvName4
    private fun getTv5() = tvName5
    private fun getTv6() = tvName6
    private fun getTv7() = tvName7

    /**
     * Expects at least eight entries: every slot reads list[index] for index 0 to 7, so a shorter
     * list throws IndexOutOfBoundsException and extra entries are ignored.
     */
    fun setData(list: List<FeedOnlineUser>) {
        nameViews.forEachIndexed { index, textView ->
            textView.text = list[index].nickName
        }
        avatarViews.forEachIndexed { index, imageView ->
            val data = list[index]
            // TextUtils.isEmpty treats null as empty, so a user with neither avatar nor name shows
            // the empty-seat image, while a user with only a name still takes the avatar path.
            if (TextUtils.isEmpty(data.avatar) && TextUtils.isEmpty(data.nickName)) {
                    // The marker string in the tag shows the empty image is already set, so the
                    // resource is applied only when the slot turns empty.
                    if (imageView.tag?.equals("R.drawable.livehome_img_seat_empty") != true) {
                        imageView.setImageResource(LiveDrawableIds.livehome_img_seat_empty)
                    }
                    imageView.tag = "R.drawable.livehome_img_seat_empty"
                } else {
                // The reload decision compares the avatar string, while the image itself is
                // fetched by userId with a transparent default.
                if (imageView.tag?.equals(data.avatar) != true) {
                ChatUserAvatarCache.self().displayImage(imageView,  data.userId,LiveDrawableIds.host_common_default_transparent_avatar)
                }
               // Stored even when empty, so the tag always holds the last avatar string seen for
               // this slot.
               imageView.tag = data.avatar
            }

        }
    }
}
