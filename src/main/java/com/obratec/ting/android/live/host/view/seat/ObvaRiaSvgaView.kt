/*
 * Plays one gift animation per showGift call. It looks up paths for the task's animationId and
 * gives the parser either the second path as a remote URL or the task's asset name. When parsing
 * succeeds, the result is drawn through an SvgaDrawable and showAfterPlayback makes the view
 * opaque, visible unless interruptShowing is set, and calls r(). Parse errors, empty sources and
 * thrown exceptions all end the gift through the callback from setIObvaRiaView. The playing flag
 * is set in onStart and cleared in onFinished or clearGifts, and isShowing reads it.
 */
package com.obratec.ting.android.live.host.view.seat

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import app.gift.show.GiftShowTask
import app.log2.BusinessLogger
import animation2.AnimationPathSelector
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader
import live.giftseat.ObvaRiaCallback
import live.giftseat.ObvaRiaController
import media.video.DrawConfig
import media.video.PlaybackListener
import media.video.SvgaDrawable
import media.video.SvgaVideoEntity
import java.net.URL

class ObvaRiaSvgaView@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SVGAImageView(context, attrs), PlaybackListener,
    ObvaRiaController {
    /**
     * Stays null until setIObvaRiaView is called, so every notification before then is skipped by
     * the safe calls.
     */
    private var obvaRiaCallback: ObvaRiaCallback? = null


    /**
     * Only true between onStart and onFinished or clearGifts; isShowing also requires isAnimating.
     */
    private var playing = false

    /**
     * When true, showAfterPlayback leaves visibility unchanged, but it still resets alpha and
     * calls r().
     */
    private var interruptShowing = false

    private var parser: SVGAParser? = null

    init {
        // Registers this view as its own listener, so the playback events arrive in onStart,
        // onFinished, onFrame and onStop below.
        setCallback(this)
        // A single parser is created per view and reused by every showGift call.
        parser = SVGAParser(SVGAParser.a_3.Weak, getContext())
        // Each loaded animation plays once.
        loops = 1
        setClearsAfterStop(true)
    }


    override fun dismiss() {

    }

    override fun isShowing(): Boolean {
        // Both must hold, e.g. animating before onStart has fired still reports false.
        return isAnimating && playing
    }

    override fun onFrame(frame: Int, percentage: Double) {

    }

    override fun onStop() {

    }

    override fun showGift(task: GiftShowTask, giftLoader: GiftPanelLoader<*>) {
        try {
            // Only the second element of the returned pair is used; an empty value falls through
            // to the asset-name branch.
            val paths = AnimationPathSelector.getAnimationPath(task.animationId)
            var advertPath: String = paths.second
            BusinessLogger.logWithBusiness(
                1,
                "LiveObvaRiaWebpView svga playAnimation: $advertPath"
            )
            //动画地址为空，播放本地动画，否则播放远程动画
            if (!TextUtils.isEmpty(advertPath)) {
                // The URL constructor throws on a malformed path, and the catch below turns that
                // into onGiftEnd.
                parser?.T(URL(advertPath), object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SvgaVideoEntity) {
                        drawVideoItem(null, videoItem)
                        showAfterPlayback()
                    }

                    override fun onError(msg: String?) {
                        obvaRiaCallback?.onGiftEnd()
                    }
                }, task.animationId)

            } else if (!TextUtils.isEmpty(task.assetName)) {
                parser?.S(task.assetName, object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SvgaVideoEntity) {
                        drawVideoItem(null, videoItem)
                        showAfterPlayback()
                    }

                    override fun onError(msg: String?) {
                        obvaRiaCallback?.onGiftEnd()
                    }
                })
            }
            else {
                // Neither a remote path nor an asset name exists, so the gift ends at once.
                obvaRiaCallback?.onGiftEnd()
            }
        } catch (e: Exception) {
            // Catches exceptions thrown while the load is being started and reports them as the
            // end of the gift.
            e.printStackTrace()
            obvaRiaCallback?.onGiftEnd()
        }
    }

    override fun clearGifts() {
        // Clearing the flag first makes isShowing false as soon as this returns.
        playing = false
        t()
    }

    override fun cancelTask(task: GiftShowTask) {

    }

    override fun onFinished() {
        playing = false
        // Playback finishing reports onGiftStart to the callback, after playing is cleared.
        obvaRiaCallback?.onGiftStart()
    }

    override fun onStart() {
        playing = true
    }

    override fun setIObvaRiaView(callback: ObvaRiaCallback) {
        obvaRiaCallback = callback
    }

    override fun setInterruptShowing(interruptShowing: Boolean) {
        this.interruptShowing = interruptShowing
    }

    // wraps the loaded video item in a drawable and shows it
    private fun drawVideoItem(drawConfig: DrawConfig?, videoItem: SvgaVideoEntity?) {
        if (videoItem != null) {
            // A new drawable is built for each loaded entity, replacing the previous image.
            var drawable = SvgaDrawable(videoItem)
            drawable.setDrawConfig(drawConfig)
            setImageDrawable(drawable)
        }
    }

    // shows the view and restarts the animation once the video item is loaded
    private fun showAfterPlayback() {
        // If an earlier animation still counts as showing, t() runs before this one starts through
        // r().
        if (isShowing()) {
            t()
        }
        // Opacity is restored even when interruptShowing keeps the visibility unchanged.
        this.alpha = 1f
        if (!interruptShowing) {
            visibility = View.VISIBLE
        }
        r()
    }

}
