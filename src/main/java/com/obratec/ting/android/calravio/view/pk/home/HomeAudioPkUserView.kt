/*
 * Shows one participant of the audio PK panel as an avatar, a nickname and a sound wave. The
 * layout is inflated in init, and the child views are found lazily through the companion finders
 * on first access, which is after inflation. setUserInfo records the uid that updateVolume later
 * uses to accept or ignore volume levels. The avatar loads from the given URL, or from the avatar
 * cache with a default picked by uid when the URL is missing.
 */
package com.obratec.ting.android.calravio.view.pk.home

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import chat.list.DefaultAvatarRes
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.R
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache
import com.obratec.ting.android.live.common.view.widget.LiveDefaultSoundWaveView
import com.obratec.ting.android.xmutil.Logger
import app.live.ids2.DrawableIds
import app.resources4.LiveViewIds
import app.ui.util.ViewUtils

class HomeAudioPkUserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    ConstraintLayout(context, attrs) {
    /**
     * The lazy finders run on first access, so they always search the already inflated layout.
     */
    val sound: LiveDefaultSoundWaveView by lazy { findSoundWave(this) }
    val avatar: ImageView by lazy { findAvatar(this) }
    val nickView: TextView by lazy { findNickView(this) }
    var uid: Long = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.live_layout_home_audio_item_user, this, true)
    }

    private fun showSound() {
        // Each loud update makes the wave visible again and retriggers it.
        sound.visibility = View.VISIBLE
        sound.triggerWave()
    }

    private fun hideSound() {
        // Only stops the animation; the wave view keeps its visibility.
        sound.stopWave()
    }

    fun setUserInfo(uid: Long, nick: String, avatarUrl: String?) {
        Logger.d("qmc_test20", "HomeVideoUserView setUserInfo $uid $nick")
        // Stored before any image work so later volume updates for this uid are accepted.
        this.uid = uid
        nickView.text = nick
        // A null or empty URL falls back to the avatar cache, with a default image chosen from the
        // uid.
        if (avatarUrl.isNullOrEmpty()) {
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

    fun updateVolume(uid: Long, volume: Double) {
        // uid stays 0 until setUserInfo, so updates for other users are ignored here.
        if (this.uid != uid)
            return
        // Threshold 5: a volume of 3.2 stops the wave, while 5.0 or more shows and triggers it.
        if (volume < 5) {
            hideSound()
        } else {
            showSound()
        }

    }

   fun hideNick(){
       ViewUtils.setVisibilityAll(View.VISIBLE,nickView)
   }

    companion object {
        private fun findSoundWave(view: HomeAudioPkUserView): LiveDefaultSoundWaveView {
            return (view.findViewById(LiveViewIds.live_pk_host_sound_wave_home))
        }

        private fun findAvatar(view: HomeAudioPkUserView): ImageView {
            return (view.findViewById(LiveViewIds.live_iv_pk_avatar_home))
        }

        private fun findNickView(view: HomeAudioPkUserView): TextView {
            return (view.findViewById(LiveViewIds.live_tv_nickname_home))
        }
    }
}
