/*
 * Shows one participant of the video PK panel: a blurred backdrop, an avatar, a nickname and a
 * sound wave. The child views are found lazily after init inflates the layout, and the nickname
 * and blur finders also style their views on first access. setUserInfo returns early when uid,
 * nick and mediaType all match the last call. Otherwise mediaType 2 hides the backdrop, wave and
 * avatar, and any other value loads the backdrop from the avatar cache and the avatar from the
 * given URL. updateVolume drives the wave only for the stored uid, and never shows it for
 * mediaType 2.
 */
package com.obratec.ting.android.calravio.view.pk.home

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import chat.list.DefaultAvatarRes
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.ViewIds
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.R
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache
import com.obratec.ting.android.live.common.lib.utils.ColorUtil
import com.obratec.ting.android.live.common.lib.utils.ViewUtils2
import com.obratec.ting.android.live.common.view.LiveBlurImageView
import com.obratec.ting.android.live.common.view.widget.LiveDefaultSoundWaveView
import com.obratec.ting.android.xmutil.Logger
import app.live.ids2.DrawableIds
import app.resources4.LiveViewIds
import app.live.ids2.DrawableIds as MatchDrawableIds
import uihelper.GradientDrawableFactory
import app.stats2.DensityUtils
import android.graphics.Bitmap

class HomeVideoUserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {
    val sound: LiveDefaultSoundWaveView by lazy { findSoundWave(this) }

    val avatar: ImageView by lazy { findAvatar(this) }
    val nickView: TextView by lazy { findNickView(this) }
    val blur: LiveBlurImageView by lazy { findBlur(this) }
    var uid: Long = 0
    var nick: String? = null
    /**
     * With these defaults, a first call with uid 0, a null nick and mediaType 1 matches the check
     * in setUserInfo and returns without touching any view.
     */
    var mediaType: Int = 1

    init {
        LayoutInflater.from(context).inflate(R.layout.live_layout_home_video_item_user, this, true)
    }

    private fun showSound() {
        // With mediaType 2 the wave stays hidden even at high volume, though hideSound still stops
        // it.
        if (mediaType == 2) return
        sound.visibility = View.VISIBLE
        sound.triggerWave()
    }

    private fun hideSound() {
        sound.stopWave()
    }

    fun hideNick() {
        nickView.visibility = View.INVISIBLE

    }

    fun showNick() {
        nickView.visibility = View.VISIBLE
    }

    fun setUserInfo(uid: Long, nickName: String?, avatarUrl: String?, mediaType: Int) {
        Logger.d("qmc_test20", "HomeVideoUserView setUserInfo $uid $nick")
        // Skips reloading images when the same user data arrives again, for example on repeated
        // setHostInfo calls.
        if (this.uid == uid && this.nick == nickName && this.mediaType == mediaType) return
        this.uid = uid
        this.nick = nickName
        this.mediaType = mediaType

        if(this.mediaType == 2){
            ViewUtils2.invisible(blur)
            ViewUtils2.invisible(sound)
            ViewUtils2.invisible(avatar)
        }else{
            ViewUtils2.showView(blur)
            ViewUtils2.showView(avatar)
            ViewUtils2.showView(sound)
            // The backdrop comes from the cache's URL for this uid, not from the avatarUrl
            // argument.
            val image = ChatUserAvatarCache.self().getAvatarUrl(uid.toLong())
            // A null or empty cached URL makes the cache display its middle-size avatar, with the
            // matching placeholder.
            if (TextUtils.isEmpty(image)) {
                ChatUserAvatarCache.self()
                    .displayMiddleAvatar(blur, uid, MatchDrawableIds.live_ic_pk_matching)

            } else {
                ImageManager.getInstance(context)
                    .displayImageDefault(blur, image, MatchDrawableIds.live_ic_pk_matching)
            }


            // A missing avatarUrl falls back to the cache with the default avatar chosen by uid.
            if (avatarUrl == null || avatarUrl.isEmpty()) {
                ChatUserAvatarCache.self().displayImage(avatar, uid, DefaultAvatarRes.getDefaultAvatarRes(uid))
            } else {
                ImageManager.getInstance(context).displayImageFitView(
                    avatar,
                    avatarUrl,
                    DrawableIds.host_common_default_transparent_avatar,
                    object : ImageManager.DisplayListener {
                        override fun onCompleteDisplay(lastUrl: String?, bitmap: Bitmap?) {

                        }

                    })
            }
        }


        // The nickname is set for both media types.
        nickView.text = nick
    }


    fun updateVolume(uid: Long, volume: Double) {
        if (this.uid != uid)
            return
        // Threshold 5: for example, 4.9 stops the wave and 5.0 shows it, unless mediaType is 2.
        if (volume < 5) {
            hideSound()
        } else {
            showSound()
        }
    }



    companion object {
        private fun findSoundWave(view: HomeVideoUserView): LiveDefaultSoundWaveView {
            return (view.findViewById(LiveViewIds.live_pk_host_sound_wave))
        }

        private fun findAvatar(view: HomeVideoUserView): ImageView {
            return (view.findViewById(LiveViewIds.live_iv_pk_avatar))
        }

        private fun findNickView(view: HomeVideoUserView): TextView {
            return view.findViewById<TextView>(LiveViewIds.live_tv_nickname).apply {
                // When first resolved, the nickname gets a rounded background from "#000000" with
                // 20 passed as alpha percent and a 20dp radius converted to pixels.
                background = GradientDrawableFactory.createRounded(
                    ColorUtil.setAlphaPercentFromHex("#000000", 20),
                    DensityUtils.dpToPxInt(BaseApplication.mAppInstance, 20)
                )
            }
        }

        private fun findBlur(view: HomeVideoUserView): LiveBlurImageView {
            return view.findViewById<LiveBlurImageView>(LiveViewIds.live_pk_blur).apply {
                // Attaches values under the ViewIds.framework_blur_image, framework_blur_lightness
                // and framework_blur_radius tag keys: true, 70 and 10.
                setTag(ViewIds.framework_blur_image, true)
                setTag(ViewIds.framework_blur_lightness, 70)
                setTag(ViewIds.framework_blur_radius, 10)
            }
        }
    }
}
