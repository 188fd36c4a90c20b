/*
 * Shows a follow icon for one anchor uid and hides it once that uid is followed, by listening to
 * AnchorFollowManage while attached to a window. followAnchor prompts logged-out users to log in;
 * otherwise it unregisters the listener, requests the follow, and on success shows a toast and
 * loads a remote SVGA animation. The listener is registered again when the load ends or the
 * request fails. When playback finishes, the view returns to the static icon and hides.
 */
package com.obratec.ting.android.live.host.view

import android.content.Context
import android.util.AttributeSet

import app.live.res.DrawableIds
import app.log2.Log2
import app.stats2.ToastUtil

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.a_2
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.manager.account.AnchorFollowManage
import com.obratec.ting.android.live.common.lib.manager.RoomInfoManager
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.common.res.commonres.LiveRemoteResource
import com.obratec.ting.android.xmutil.Logger

import login.UserInfoManager

import media.video.PlaybackListener
import media.video.SvgaDrawable
import media.video.SvgaVideoEntity

import callback.ResultCallback

import java.net.URL

class LiveFollowView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SVGAImageView(context, attrs, defStyleAttr), AnchorFollowManage.FollowChangeListener {
    private var uid: Long = 0
    private var fromHostFragment = false

    init {
        setupSvgaCallback()
    }

    private fun setupSvgaCallback() {
        // PK START & END & FOLLOW 纯图标播放1次
        loops = 1
        setCallback(object : PlaybackListener {
            override fun onStart() {
            }

            override fun onStop() {
            }

            override fun onFrame(frame: Int, percentage: Double) {
            }

            override fun onFinished() {
                // Restores the static follow drawable before hiding, so the view no longer holds
                // the animation drawable when it is shown again.
                setImageResource(DrawableIds.live_ic_pk_host_follow)
                ViewUtils.hideViews(this@LiveFollowView)
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AnchorFollowManage.getInstance().addListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AnchorFollowManage.getInstance().removeListener(this)
    }

    override fun onFollowChanged(uid: Long, follow: Boolean) {
        Log2.info("LiveFollowView", "onFollow(), uid: $uid, follow: $follow")
        // PK 主持位未关注
        if (fromHostFragment) {
            ViewUtils.hideViews(this@LiveFollowView)
            return
        }
        // uid stays 0 until setUid, so changes are ignored until then; after that the view is
        // visible exactly when this uid is not followed.
        if (this.uid == uid && uid > 0) {
            ViewUtils.setViewsVisibleOrGone(!follow, this@LiveFollowView)
        }
    }

    fun setUid(uid: Long) {
        this.uid = uid
    }

    /**
     * Follows mUid, which is passed separately from the uid field that onFollowChanged checks.
     */
    fun followAnchor(fragment: BaseFragment2, mUid: Long) {
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(context)
            return
        }
        // Unregistered while the request and animation run, so a follow change reported meanwhile
        // does not reach onFollowChanged and hide the view before the animation is set.
        AnchorFollowManage.getInstance().removeListener(this)
        val s = RoomInfoManager.getInstance().toJson()

        AnchorFollowManage.checkAndFollow(fragment.activity, mUid, false,
            21,
            10, s,
            object : ResultCallback<Boolean> {
                override fun onSuccess(aBoolean: Boolean?) {
                    ToastUtil.showLong("关注成功")
                    val parse = a_2(a_2.a_3.Weak, context)
                    val svgaRemoteUrl = LiveRemoteResource.getSvgaRemoteUrl("svga/live_pk_follow.svga")

                    if (svgaRemoteUrl.isNotEmpty()) {
                        try {
                            parse.T(
                                URL(svgaRemoteUrl),
                                SvgaLoadCallback(this@LiveFollowView),
                                0L
                            )
                        } catch (e: Exception) {
                        }
                    }
                }

                // On failure the listener is registered again so that later follow changes still
                // update the view.
                override fun onError(code: Int, message: String?) {
                    Logger.d("LiveFollowView", "error, message = $message")
                    AnchorFollowManage.getInstance().addListener(this@LiveFollowView)
                }
            }, false, true)
    }

    fun setFromHostFragment(isFromHostFragment: Boolean) {
        fromHostFragment = isFromHostFragment
    }

    /**
     * Both outcomes re-register the view with AnchorFollowManage; on success the loaded entity is
     * wrapped in an SvgaDrawable and set as the image before view.r() is called.
     */
    private class SvgaLoadCallback(private val view: LiveFollowView) : a_2.e_2 {
        override fun b(videoItem: SvgaVideoEntity) {
            val drawable = SvgaDrawable(videoItem)
            view.setImageDrawable(drawable)
            view.r()
            AnchorFollowManage.getInstance().addListener(view)
        }

        override fun onError(errorMsg: String?) {
            AnchorFollowManage.getInstance().addListener(view)
        }
    }

    companion object

}
