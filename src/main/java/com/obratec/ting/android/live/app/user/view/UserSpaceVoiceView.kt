/*
 * Voice-signature chip on the profile card, built on UserVoicePlayableView. onBindVoice resizes
 * the play icon and wave image, picks female or male artwork from the gender, and then chooses one
 * of three looks. Other viewers see the duration and wave when a usable voice exists, and
 * otherwise the whole chip is hidden. The owner sees a play icon, duration and wave, or a mic icon
 * with a recording prompt. A voice counts as usable only when its url is non-empty and its status
 * is 1.
 */
package com.obratec.ting.android.live.app.user.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.view.ViewVisibility
import com.obratec.ting.android.live.common.lib.utils.gone
import app.format.DurationFormatter
import app.live.res3.LiveDrawableIds
import app.stats2.DensityUtils

/**
 * 个人资料队卡录制语音签名View
 */
class UserSpaceVoiceView(context: Context, attrs: AttributeSet?) : UserVoicePlayableView(context, attrs) {

    init {
        // Shown once at creation; onBindVoice only swaps its image for the gender.
        ViewVisibility.show(leftPointIv)
    }

    override fun onBindVoice() {
        // 更新布局
        playIv.layoutParams.width = DensityUtils.dpToPx(BaseApplication.mAppInstance, 18f)
        playIv.layoutParams.height = DensityUtils.dpToPx(BaseApplication.mAppInstance, 18f)
        (waveIv.layoutParams as ViewGroup.MarginLayoutParams).leftMargin =
            DensityUtils.dpToPx(BaseApplication.mAppInstance, 3f)
        waveIv.layoutParams.height = DensityUtils.dpToPx(BaseApplication.mAppInstance, 20f)
        waveIv.layoutParams.width = DensityUtils.dpToPx(BaseApplication.mAppInstance, 24f)

        // 更新颜色（2 为女性）
        if (gender == 2) {
            bgIv.setBackgroundResource(LiveDrawableIds.live_bg_edit_voice_play_view_female)
            leftPointIv.setImageResource(LiveDrawableIds.live_ic_user_voice_bg_point_female)
        } else {
            bgIv.setBackgroundResource(LiveDrawableIds.live_bg_edit_voice_play_view_male)
            leftPointIv.setImageResource(LiveDrawableIds.live_ic_user_voice_bg_point_male)
        }

        // Other viewers never get the mic prompt; the branch below either fills the chip or hides
        // it.
        if (!isUserSelf) {
            // 他人视角：有语音时展示时长和语音波纹，否则隐藏
            if (!voice?.voiceUrl.isNullOrEmpty()
                && voice != null
                && voice?.status == 1
            ) {
                // A missing duration is shown as 0 seconds.
                durationTv.text = DurationFormatter.formatSeconds(voice?.duration ?: 0)
                ViewVisibility.show(waveIv)
                return
            }
            // The whole chip is hidden, not just the wave, when another viewer has no usable
            // voice.
            ViewVisibility.hide(this)
            return
        }

        // 自己有语音时展示播放图标、时长和语音波纹
        if (!voice?.voiceUrl.isNullOrEmpty()
            && voice != null
            && voice?.status == 1
        ) {

            (durationTv.layoutParams as ViewGroup.MarginLayoutParams).rightMargin =
                DensityUtils.dpToPx(BaseApplication.mAppInstance, 8f)
            (durationTv.layoutParams as ViewGroup.MarginLayoutParams).leftMargin =
                DensityUtils.dpToPx(BaseApplication.mAppInstance, 2f)
            durationTv.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            playIv.setImageResource(LiveDrawableIds.live_ic_user_voice_label_play)

            // Ten seconds or more needs two digits, so the placeholder and minimum width are sized
            // for two digits; shorter voices use one.
            if (voice!!.duration >= 10) {
                durationTv.minWidth = DensityUtils.dpToPx(BaseApplication.mAppInstance, 20f)
                durationTv.text = DurationFormatter.formatSecondsText("00")
            } else {
                durationTv.minWidth = DensityUtils.dpToPx(BaseApplication.mAppInstance, 15f)
                durationTv.text = DurationFormatter.formatSecondsText("0")
            }
            // Runs after the placeholder has been measured. The width is fixed to that measured
            // size, and only then is the real duration shown, so the chip is sized by the
            // placeholder's digits.
            durationTv.post {
                durationTv.layoutParams.width = durationTv.measuredWidth
                durationTv.text = DurationFormatter.formatSeconds(voice?.duration ?: 0)
            }
            ViewVisibility.show(waveIv)
            return
        }

        // 否则只展示录音图标和录制语音签名文案
        (durationTv.layoutParams as ViewGroup.MarginLayoutParams).rightMargin =
            DensityUtils.dpToPx(BaseApplication.mAppInstance, 8f)
        (durationTv.layoutParams as ViewGroup.MarginLayoutParams).leftMargin =
            DensityUtils.dpToPx(BaseApplication.mAppInstance, 3f)
        // Reset to wrap-content because the voice branch may have fixed a pixel width on an
        // earlier bind.
        durationTv.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        playIv.setImageResource(LiveDrawableIds.live_ic_user_space_voice_mic)
        durationTv.text = "录制语音签名"
        // Removes the wave from layout entirely, so the prompt text sits directly after the mic
        // icon.
        waveIv.gone()
    }


}
