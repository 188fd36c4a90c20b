/*
 * Drives one grab card view from a single message: showBaseInfo fills the avatar and title, then
 * applies the built-in palette via showDiffStyle, then any downloaded template skin.
 * showCountDownView sets the starting state from message.countdownTime, and updateCountdown
 * applies each later tick, redrawing the countdown ring through the two progress methods. The
 * shared mGrabEnable flag records whether the card has switched to the grab state, so that switch
 * and its showOperationView call happen only once per card. Subclasses change the button area by
 * overriding showOperationView.
 */
package com.obratec.ting.android.live.lib.redenvelope.dialog.initview

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.View
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.lib.redenvelope.model.IRedPacketMessage
import com.obratec.ting.android.xmutil.Logger
import app.resources2.DrawableIds
import anim.preload.LiveTemplateManager
import java.util.Locale

open class RedPacketUi(val itemView: GrabRedPacketInitView, val message : IRedPacketMessage) {

    /**
     * False while a countdown is still running and true once grabbing is open; updateCountdown
     * reads it to run the switch to the grab state only once.
     */
    var mGrabEnable = false

    /**
     * Sets the first state from message.countdownTime in milliseconds, for example 125000 giving m
     * = 2 and s = 5, shown as 02 and 05.
     */
    open fun showCountDownView() {
        val curTime = message.countdownTime
        if (curTime > 0) {
            val m = curTime / 1000 / 60
            val s = curTime / 1000 % 60
            mGrabEnable = false
            itemView.mTvTimedRedPacketGrab?.run {
                val defineText = String.format(Locale.CHINA, "%02d分%02d秒后开抢", m, s)
                this.text = defineText
            }
            itemView.mTvTimedRedPacketGrab?.run {
                val contentDescription = String.format(Locale.CHINA, "%02d分%02d秒后开抢", m, s)
                this.contentDescription = contentDescription
            }
            // Draws the ring at its current fraction without animation, since this is the first
            // state shown rather than a tick.
            updateProgressBarWithOutAnim()
        } else {
            // A zero or negative countdown means grabbing is already open, so the ring is hidden
            // and the label is cleared.
            itemView.mCountDownView!!.visibility = View.INVISIBLE
            mGrabEnable = true
            itemView.mTvTimedRedPacketGrab?.run { this.text = "" }
            itemView.mTvTimedRedPacketGrab?.run { this.contentDescription = "抢红包，抢" }

            if (message.isSuperRedPacket) {
                itemView.mTvTimedRedPacketGrab?.setBackgroundResource(DrawableIds.livecomm_timed_red_packet_grab_bg_yellow)
            } else {
                itemView.mTvTimedRedPacketGrab?.setBackgroundResource(DrawableIds.livecomm_timed_red_packet_grab_bg)
            }
        }
    }


    /**
     * Ticks for a different redPacketId are ignored, so one countdown source can feed several
     * cards; nothing happens when the grab label view is absent.
     */
    fun updateCountdown(redPacketId: Long, time: Long) {
        if (itemView.mTvTimedRedPacketGrab == null || message.redPacketId != redPacketId) return
        val m = time / 1000 / 60
        val s = time / 1000 % 60
        if (0 < time) {
            mGrabEnable = false
            itemView.mTvTimedRedPacketGrab?.run {
                val defineText = String.format(Locale.CHINA, "%02d分%02d秒后开抢", m, s)
                this.text = defineText
            }
            itemView.mTvTimedRedPacketGrab?.run {
                val defineText = String.format(Locale.CHINA, "%02d分%02d秒后开抢", m, s)
                this.contentDescription = defineText
            }
            updateProgressBar()
        } else {
            // Only the first tick at or below zero switches to the grab state and calls
            // showOperationView; later zero ticks only keep the ring hidden.
            if (!mGrabEnable) {
                mGrabEnable = true
                itemView.mCountDownView!!.visibility = View.INVISIBLE
                itemView.mTvTimedRedPacketGrab?.run { this.text = "" }
                itemView.mTvTimedRedPacketGrab?.run { this.contentDescription = "抢红包，抢" }
                // The style here is taken from itemView.mRedPacketMessage, not from message, and
                // is treated as not super when that is null.
                if (itemView.mRedPacketMessage?.isSuperRedPacket == true) {
                    itemView.mTvTimedRedPacketGrab?.setBackgroundResource(
                        DrawableIds.livecomm_timed_red_packet_grab_bg_yellow
                    )
                } else {
                    itemView.mTvTimedRedPacketGrab?.setBackgroundResource(
                        DrawableIds.livecomm_timed_red_packet_grab_bg
                    )
                }
                showOperationView()
            } else {
                itemView.mCountDownView!!.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Sets baseArcAverage to degrees per second, for example total 60000 gives 60 seconds and 6
     * degrees, and sets the progress without animation.
     */
    fun updateProgressBarWithOutAnim() {
        val curTime = message.countdownTime
        val total = message.geTotalTime()
        if (total > 0) {
            val totalSecond = total / 1000
            // A total under 1000 ms gives zero seconds, so it returns before dividing by zero.
            if (totalSecond <= 0) {
                return
            }
            val progress = curTime * 1.0f / (totalSecond * 1.0f)
            itemView.mCountDownView?.visibility = View.VISIBLE
            itemView.mCountDownView?.baseArcAverage = 360.0f / totalSecond.toFloat()
            itemView.mCountDownView?.updateProgressWithOutAnim(progress)
        }
    }

    /**
     * Animated version of updateProgressBarWithOutAnim used on each tick; it sets percent instead
     * and does nothing while itemView.mRedPacketMessage is null.
     */
    private fun updateProgressBar() {
        if (itemView.mRedPacketMessage == null) {
            return
        }
        val curTime = message.countdownTime
        val total = message.geTotalTime()
        if (total > 0) {
            val totalSecond = total / 1000
            if (totalSecond <= 0) {
                return
            }

            itemView.mCountDownView!!.visibility = View.VISIBLE
            itemView.mCountDownView!!.baseArcAverage = 360.0f / totalSecond.toFloat()
            itemView.mCountDownView!!.percent = curTime * 1.0f / (totalSecond * 1.0f)
        }
    }

    /**
     * Replaces the top and bottom backgrounds with the template images when the message has a
     * positive templateId and the template has red packet data.
     */
    open fun setBackgroundSkinFromTemplate(){

        if(message.templateId <= 0){
            Logger.d("qmc_test13","setBackgroundSkinFromTemplate message.templateId  <= 0 ")
            return
        }
        val templateModel = LiveTemplateManager.getInstance()
                .findTemplate(message.templateId.toString())
        Logger.d("qmc_test13","setBackgroundSkinFromTemplate templateModel ${templateModel?.redPacket}")
        val redPacket = templateModel?.redPacket
        if(templateModel == null || redPacket == null){
            return
        }
        // Both downloads are asynchronous, so they land after the built-in backgrounds from
        // showDiffStyle and override them; a null bitmap keeps the built-in one.
        ImageManager.getInstance(BaseApplication.getMyApplicationContext())
                .downloadImageToListener(redPacket.redPacketUpNew) { _, bitmap ->
                    if (null == bitmap || !itemView.canUpdateUi()) {
                        return@downloadImageToListener
                    }
                    itemView.mViewUpBg?.background = (
                            BitmapDrawable(BaseApplication
                                    .getMyApplicationContext().resources, bitmap))
                }

        Logger.d("qmc_test13","setBackgroundSkinFromTemplate templateModel.redPacket.redPacketDown ${redPacket.redPacketDown}")
        ImageManager.getInstance(BaseApplication.getMyApplicationContext())
                .downloadImageToListener(redPacket.redPacketDown) { _, bitmap ->
                    if (null == bitmap || !itemView.canUpdateUi()) {
                        return@downloadImageToListener
                    }
                    itemView.mViewDownBg?.background = (
                            BitmapDrawable(BaseApplication
                                    .getMyApplicationContext().resources, bitmap))
                }

    }

    /**
     * Picks one of two fixed palettes by isSuperRedPacket for the backgrounds, text colors, ring
     * colors and the ring's center bitmap.
     */
    open fun showDiffStyle() {
        if (message.isSuperRedPacket) {
            itemView.mViewDownBg?.setBackgroundResource(DrawableIds.livecomm_red_pack_bottom_yellow)
            itemView.mViewUpBg?.setBackgroundResource(DrawableIds.livecomm_red_pack_top_yellow)
            itemView.mAnimView?.setBackgroundResource(DrawableIds.livecomm_timed_red_packet_grab_bg_yellow)
            itemView.mTvOperate?.setBackgroundResource(DrawableIds.livecomm_red_pack_stoke_yellow)

            val okColor = Color.parseColor("#6F3900")
            itemView.mTvOperate?.setTextColor(okColor)
            itemView.mTvOperateTips?.setTextColor(okColor)
            itemView.mTvTimedRedPacketGrab?.setTextColor(okColor)
            itemView.mTvNickAndDescription?.setTextColor(okColor)
            itemView.mCountDownView?.run {
                this.mBgColor = Color.parseColor("#D99834")
                this.mProgressColor = Color.parseColor("#FFEECE")
            }
            // The ring's center bitmap is decoded from resources on every call.
            itemView.mCountDownView?.run {
                val bitmap = BitmapFactory.decodeResource(
                    itemView.resources,
                    DrawableIds.livecommon_red_packet_countdownd_content_yellow
                )
                this.contentBitmap = bitmap
            }
        } else {
            itemView.mViewDownBg?.setBackgroundResource(DrawableIds.livecomm_red_pack_bottom)
            itemView.mViewUpBg?.setBackgroundResource(DrawableIds.livecomm_red_pack_top)
            itemView.mAnimView?.setBackgroundResource(DrawableIds.livecomm_timed_red_packet_grab_bg)
            itemView.mTvOperate?.setBackgroundResource(DrawableIds.livecomm_red_pack_stoke)
            val okColor = Color.parseColor("#FFEDBC")
            itemView.mTvOperate?.setTextColor(okColor)
            itemView.mTvOperateTips?.setTextColor(okColor)

            itemView.mTvTimedRedPacketGrab?.setTextColor(Color.parseColor("#A22E3B"))
            itemView.mTvNickAndDescription?.setTextColor(Color.parseColor("#FFE6BF"))

            itemView.mCountDownView?.run {
                this.mBgColor = Color.parseColor("#E9253C")
                this.mProgressColor = Color.parseColor("#FFECC3")
            }
            itemView.mCountDownView?.run {
                val bitmap = BitmapFactory.decodeResource(itemView.resources,
                    DrawableIds.livecommon_red_packet_countdownd_content)
                this.contentBitmap = bitmap
            }
        }
        // Clears any text shadow on the title in both styles.
        itemView.mTvNickAndDescription?.setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT)

        ViewUtils.showViews(itemView.mViewUpBg, itemView.mViewDownBg)
        // Shows the top and bottom backgrounds and hides the secondary background view.
        ViewUtils.setViewsVisibilityAll(View.INVISIBLE, itemView.redPacketSecondaryBackgroundView)

    }

    /**
     * Order matters: showDiffStyle sets the built-in backgrounds before
     * setBackgroundSkinFromTemplate starts downloads that may replace them.
     */
    open fun showBaseInfo() {
        // A missing message passes uid 0L, and the avatar view then shows the gray default
        // drawable.
        ChatUserAvatarCache.self().displayImage(itemView.mRedPackAvatar, itemView.mRedPacketMessage?.chatUserUid ?: 0L, DrawableIds.host_common_default_avatar_gray)
        var nickName = itemView.mRedPacketMessage?.nickName
        // An empty or null nickname falls back to a fixed placeholder name.
        if (TextUtils.isEmpty(nickName)) {
            nickName = "神秘人"
        }
        if(itemView.mTvNickAndDescription != null){
            val robRedPacket = "${nickName}${if(message.isSuperRedPacket) "的超级红包" else "的红包"}"
            itemView.mTvNickAndDescription?.text = robRedPacket
        }
        showDiffStyle()
        setBackgroundSkinFromTemplate()
    }

    /**
     * Base behavior hides both the operate button and its tips; subclasses call it first and then
     * show what they need.
     */
    open fun showOperationView(){
        ViewUtils.hideViews(itemView.mTvOperate, itemView.mTvOperateTips)
    }

}
