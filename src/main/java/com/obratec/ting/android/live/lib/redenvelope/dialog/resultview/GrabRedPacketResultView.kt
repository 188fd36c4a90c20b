/*
 * Shows the outcome of grabbing a red packet in a live room, built from an `IRedPacketMessage`
 * that the caller assigns to `mRedPacketMessage` before anything is shown. The caller then calls
 * `updateAcquireRedPackSuccessView`, which inflates the layout through `initView` on first use and
 * fills either the grabbed panel or the missed panel. The hint texts swap that panel for the list
 * of grabbers, and the back arrow swaps it back. The gift button sends a broadcast and notifies
 * `mIRedPacketResultOperationListener`, guarded by `mCanSendGift` and the message's own
 * `isSendGiftClick`. Most actions also log an event through `ZalviDorManager.TraceBuilder`.
 */
package com.obratec.ting.android.live.lib.redenvelope.dialog.resultview

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources2.DrawableIds
import app.resources2.ViewIds
import anim.preload.LiveTemplateManager
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.lib.redenvelope.dialog.IRedPacketResultOperationListener
import com.obratec.ting.android.live.lib.redenvelope.dialog.RedPacketResultListAdapter
import com.obratec.ting.android.live.lib.redenvelope.model.IRedPacketMessage
import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.Logger
import login.UserInfoManager
import text.StringUtils
import java.util.Locale

class GrabRedPacketResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {
    private var mListLayout: RelativeLayout? = null
    private var mMyResultLayout: RelativeLayout? = null
    private var mGiftLayout: RelativeLayout? = null
    /**
     * Assigning a new message re-enables the gift button, so a wait left over from a previous
     * packet does not block the new one.
     */
    var mRedPacketMessage: IRedPacketMessage? = null
        set(value) {
            field = value
            mCanSendGift = true
        }
    private var mNotGetTv: TextView? = null
    private var mGiftDescTv: TextView? = null
    private var mGiftIv: ImageView? = null
    private var mBackIv: ImageView? = null
    private var mOverallInfoTv: TextView? = null
    private var mNoMoneyTv: TextView? = null
    private var mMyMoneyTv: TextView? = null
    private var mMyMoneyIv: ImageView? = null
    private var mInnerListAdapter: RedPacketResultListAdapter? = null
    private var mGetHintTv: TextView? = null
    /**
     * The gift click handler returns at once while this is false. `changeSendGiftFlag` sets it
     * back to true after a delay.
     */
    var mCanSendGift = true
    private var mIsSendGiftClick = false
    private var mDescTv: TextView? = null
    private var mBottomView: ImageView? = null
    private var mBgIv: ImageView? = null
    /**
     * Hides the grabber list and shows the personal result again. It dereferences the views with
     * `!!`, so it must not run before `initView`.
     */
    private fun closeList() {
        mListLayout!!.visibility = INVISIBLE
        mMyResultLayout!!.visibility = VISIBLE
        mBackIv!!.visibility = INVISIBLE
    }

    /**
     * Shows the grabber list in place of the personal result, with the back arrow to return. The
     * two trace events are sent only when the message carries `extraRedPacketData`. Ids are turned
     * into text with `toString`, so a null id is sent as "null".
     */
    private fun lookList() {
        mListLayout!!.visibility = VISIBLE
        mMyResultLayout!!.visibility = INVISIBLE
        mBackIv!!.visibility = VISIBLE
        if (null != mRedPacketMessage?.extraRedPacketData && mRedPacketMessage != null) {
            ZalviDorManager.TraceBuilder()
                .setMetaId(34700)
                .setServiceId("slipPage")
                .put("moduleName", "查看手气结果")
                .put("redEnvelopeID", mRedPacketMessage?.redPacketId.toString() + "")
                .put("redEnvelopeType", mRedPacketMessage?.redPacketType.toString() + "")
                .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                .put("isDuplicateView", "2")
                .createTrace()
            ZalviDorManager.TraceBuilder()
                .setMetaId(34702)
                .setServiceId("dialogClick")
                .put("moduleName", "抢到红包")
                .put("redEnvelopeID", mRedPacketMessage?.redPacketId.toString() + "")
                .put("redEnvelopeType", mRedPacketMessage?.redPacketType.toString() + "")
                .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                .put("isDuplicateView", "2")
                .createTrace()
        }
    }

    /**
     * One shared `Runnable` instance is needed so that `removeSendGiftFlag` can cancel exactly the
     * callback that `changeSendGiftFlag` posted.
     */
    private val sendGiftAction = Runnable { mCanSendGift = true }

    /**
     * Schedules `mCanSendGift` to become true 1000 ms later on the gift layout's handler. Nothing
     * is posted if `initView` has not yet created the layout.
     */
    fun changeSendGiftFlag() {
        mGiftLayout?.postDelayed(sendGiftAction, 1000)
    }

    var mIRedPacketResultOperationListener: IRedPacketResultOperationListener? = null

    /**
     * Inflates the layout into this view and looks up every child. It wires the list, the click
     * handlers and the colours. The normal or super style is chosen from `mRedPacketMessage` as it
     * is at this moment, so the message must be set first. Because
     * `updateAcquireRedPackSuccessView` calls this only when `mListLayout` is null, a later
     * message does not restyle the view.
     */
    fun initView() {
        Logger.d("qmc_test28", "GrabRedPacketResultView  initView  ")
        // With `attachToRoot` set to true, `inflate` returns this view itself, so the lookups
        // below search the inflated children.
        val layout =
            LayoutInflater.from(context).inflate(R.layout.livecomm_layout_red_envelope_grab_item_result, this, true)
        mListLayout = layout.findViewById(ViewIds.live_redpack_list)
        mMyResultLayout = layout.findViewById(ViewIds.live_myResultRl)
        mGiftLayout = layout.findViewById(ViewIds.live_redpack_layout_send_gift)
        mNotGetTv = layout.findViewById(ViewIds.live_redpack_hint_not_get)
        mGiftDescTv = layout.findViewById(ViewIds.tv_text_hint)
        mGiftIv = layout.findViewById(ViewIds.live_redpack_iv_gift)
        mBackIv = layout.findViewById(ViewIds.live_backIv)
        mOverallInfoTv = layout.findViewById(ViewIds.live_overAllInfoTv)
        mDescTv = layout.findViewById(ViewIds.live_descTv)
        mNoMoneyTv = layout.findViewById(ViewIds.live_noMoneyTv)
        mMyMoneyTv = layout.findViewById(ViewIds.live_myMoneyTv)
        mMyMoneyIv = layout.findViewById(ViewIds.live_myMoneyIv)
        mGetHintTv = layout.findViewById(ViewIds.live_redpack_hint_get)
        mBottomView = layout.findViewById(ViewIds.live_iv_bottom)
        mBgIv = layout.findViewById(ViewIds.live_iv_red_packet_bg)
        val innerListRv: RecyclerView = layout.findViewById(ViewIds.live_dataLv)
        mInnerListAdapter = RedPacketResultListAdapter()
        val manager = LinearLayoutManager(getContext())
        manager.setOrientation(LinearLayoutManager.VERTICAL)
        innerListRv.setLayoutManager(manager)
        innerListRv.setAdapter(mInnerListAdapter)
        mGetHintTv?.setOnClickListener(View.OnClickListener { //点击查看我的手气
            lookList()
        })
        mNotGetTv?.setOnClickListener(View.OnClickListener { lookList() })
        mBackIv?.setOnClickListener(View.OnClickListener {
            closeList()
            ZalviDorManager.TraceBuilder()
                .setMetaId(34703)
                .setServiceId("dialogClick")
                .put("moduleName", "查看手气结果")
                .put("redEnvelopeID", mRedPacketMessage?.redPacketId.toString() + "")
                .put("redEnvelopeType", mRedPacketMessage?.redPacketType.toString() + "")
                .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                .createTrace()
        })
        // The checks run in order: the timed flag, then the per-message flag. The per-message flag
        // is set before the null check on `redPacketMode`, so a click on a message without a mode
        // still uses up that message's single send.
        mGiftLayout?.setOnClickListener(View.OnClickListener {
            if (!mCanSendGift) {
                return@OnClickListener
            }
            if (mRedPacketMessage != null && mRedPacketMessage?.isSendGiftClick == true) {
                return@OnClickListener
            }
            mRedPacketMessage?.isSendGiftClick = true
            if (mRedPacketMessage?.redPacketMode == null) {
                return@OnClickListener
            }
            //抢到以后, 点击赞吧
            //礼物id
            //送礼物
            val intent = Intent()
            // The broadcast carries only the gift id. `setPackage` limits delivery to receivers
            // inside this app.
            intent.action = "LIVE_RED_PACK_SEND_GIFT"
            val giftId = mRedPacketMessage?.redPacketMode?.giftId
            intent.putExtra("giftId", giftId)
            Logger.d("qmc_test16", "click SendGift")
            // The listener is told before the broadcast is sent. It still fires when `context` is
            // null, whereas the broadcast and the trace do not.
            mIRedPacketResultOperationListener?.onSendGift(mRedPacketMessage)
            context?.let {
                intent.setPackage(context.packageName)
                it.sendBroadcast(intent)
                //送礼埋点
                ZalviDorManager.TraceBuilder()
                    .setMetaId(34701)
                    .setServiceId("dialogClick")
                    .put("moduleName", "抢到红包")
                    .put("redEnvelopeID", mRedPacketMessage?.redPacketId.toString() + "")
                    .put("redEnvelopeType", mRedPacketMessage?.redPacketType.toString() + "")
                    .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                    .createTrace()
            }
        })
        // A missing message counts as a normal packet, because the elvis operator gives false.
        if (mRedPacketMessage?.isSuperRedPacket ?: false) {
            mGiftLayout?.setBackgroundResource(DrawableIds.livecomm_redpack_shape_list_yellow)
            mGiftLayout?.setBackgroundResource(DrawableIds.livecomm_redpack_shape_list_yellow)
            layout.findViewById<View>(ViewIds.live_view_line)
                .setBackgroundResource(DrawableIds.livecomm_redpack_line_yellow)
            mBottomView?.setBackgroundResource(DrawableIds.livecomm_result_redpack_bottom_yellow)
            val descColor = Color.parseColor("#6F3900")
            mDescTv?.setTextColor(descColor)
            mGiftDescTv?.setTextColor(descColor)
            mNoMoneyTv?.setTextColor(Color.parseColor("#393942"))
            mGiftDescTv?.setTextColor(descColor)
        } else {
            mGiftLayout?.setBackgroundResource(DrawableIds.livecomm_redpack_shape_list)
            //设置成普通的样式
            mBottomView?.setBackgroundResource(DrawableIds.livecomm_result_redpack_bottom)
            layout.findViewById<View>(ViewIds.live_view_line).setBackgroundResource(DrawableIds.livecomm_redpack_line)
            val otherYellowColor = Color.parseColor("#FFEDBC")
            mDescTv?.setTextColor(Color.parseColor("#D2572E"))
            mNoMoneyTv?.setTextColor(Color.parseColor("#333333"))
            mGiftDescTv?.setTextColor(otherYellowColor)
        }
        // This resource is both the fallback image while the template background loads and the
        // image used when there is no template.
        var redPackBgResId = if (mRedPacketMessage?.isSuperRedPacket == true) {
            DrawableIds.livecomm_red_pack_result_yellow
        } else {
            DrawableIds.livecomm_red_pack_result
        }
        if (mRedPacketMessage != null) {
            val manager2 = LiveTemplateManager.getInstance()
            // The template is looked up by `templateId` as a string. For example, template 12
            // becomes "12", and a null id becomes "null".
            val redPacket =
                manager2.findTemplate(mRedPacketMessage?.templateId.toString() + "")
            if (redPacket != null && null != redPacket.getRedPacket()) {
                // When the template has red packet data, its `redPacketOpen` image URL is loaded
                // into the background, with the built-in resource as the default.
                ImageManager.getInstance(getContext())
                    .displayImageDefault(
                        mBgIv,
                        redPacket.getRedPacket()?.redPacketOpen,
                        redPackBgResId
                    )
            } else {
                mBgIv?.setImageResource(redPackBgResId)
            }
        } else {
            mBgIv?.setImageResource(redPackBgResId)
        }
    }

    /**
     * Cancels a pending re-enable posted by `changeSendGiftFlag`, for example when the dialog
     * closes.
     */
    fun removeSendGiftFlag() {
        mGiftLayout?.removeCallbacks(sendGiftAction)
    }

    /**
     * Makes the view visible and fills it from the current message. When `redPacketMode` is null,
     * only the visibility changes and nothing is inflated or filled.
     */
    fun updateAcquireRedPackSuccessView() {
        Logger.d("qmc_test28", "GrabRedPacketResultView tryRefreshViews " + mRedPacketMessage?.redPacketMode)
        this.setVisibility(VISIBLE)
        val redPacketType: String
        if (mRedPacketMessage?.redPacketMode != null) {
            if (mListLayout == null) {
                initView()
            }
            var senderNick = mRedPacketMessage?.redPacketMode?.senderNick
            // When the sender nick is empty, the description keeps its previous text.
            if (!TextUtils.isEmpty(senderNick)) {
                var rpInfo = "的红包"
                if (mRedPacketMessage?.isSuperRedPacket == true) {
                    rpInfo = "的超级红包"
                }
                mDescTv!!.text = String.format(Locale.getDefault(), "%s%s", senderNick, rpInfo)
            }
            // A missing amount is treated as 0. Any value above zero selects the grabbed panel: 25
            // shows "25" with the grabbed views, while 0 or null shows the missed panel.
            val myRootMoney = mRedPacketMessage?.redPacketMode?.myRootMoney ?: 0L
            if (myRootMoney > 0) {
                //抢到了红包
                if (mMyMoneyTv != null) {
                    mMyMoneyTv!!.text = String.format(Locale.getDefault(), "%d", myRootMoney)
                }
                mMyMoneyTv?.visibility = VISIBLE
                mGetHintTv?.visibility = VISIBLE
                //增加送礼物, 不是主播的情况下才可被点击
                if (mRedPacketMessage?.extraRedPacketData?.anchorId != null) {
                    // The gift button is hidden when the anchor id equals the current user's uid
                    // in string form, so the anchor cannot gift to their own room.
                    if (StringUtils.equals(
                            mRedPacketMessage?.extraRedPacketData?.anchorId,
                            UserInfoManager.getUid2().toString() + "",
                            true
                        )
                    ) {
                        mGiftLayout!!.visibility = INVISIBLE
                    } else {
                        // `liveRoomType` is compared as text. A null type becomes "null", so the
                        // button is shown. When the type is "10000", the visibility is left as it
                        // was before.
                        if ("10000" != mRedPacketMessage?.extraRedPacketData?.liveRoomType.toString()) {
                            mGiftLayout!!.visibility = VISIBLE
                        }
                    }
                } else {
                    if ("10000" != mRedPacketMessage?.extraRedPacketData?.liveRoomType.toString()) {
                        mGiftLayout?.visibility = VISIBLE
                    }
                }
                mNotGetTv?.visibility = INVISIBLE
                val desc = mRedPacketMessage?.redPacketMode?.desc
                mGiftDescTv?.text = desc
                mGiftDescTv?.contentDescription = "$desc" + "赞吧"
                // Passing -1 as the default gives the gift icon no placeholder resource.
                ImageManager.getInstance(context).displayImageDefault(mGiftIv, mRedPacketMessage?.redPacketMode?.iconUrl, -1)
                mMyMoneyIv?.visibility = VISIBLE
                mNoMoneyTv?.visibility = GONE
                mOverallInfoTv?.text = mRedPacketMessage?.redPacketMode?.overallInfo
                redPacketType = "抢到红包"
            } else {
                //不显示
                mMyMoneyTv?.visibility = INVISIBLE
                mGetHintTv?.visibility = INVISIBLE
                mNotGetTv?.visibility = VISIBLE
                mGiftLayout?.visibility = INVISIBLE
                mMyMoneyIv?.visibility = GONE
                mNoMoneyTv?.visibility = VISIBLE
                if (mOverallInfoTv != null) {
                    val totalNum = mRedPacketMessage?.redPacketMode?.totalNum
                    val totalAmount = mRedPacketMessage?.redPacketMode?.totalAmount
                    // Builds the summary from the total count and amount. For example, 5 and 100
                    // give "5个红包共100钻石，已被抢光". A null field appears as "null".
                    mOverallInfoTv!!.text = "" + totalNum + "个红包共" + totalAmount + "钻石，已被抢光"
                }
                redPacketType = "未抢到红包"
            }
            // The list of grabbers is refreshed in both branches, so it can be opened from either
            // hint text.
            mInnerListAdapter?.setData(mRedPacketMessage?.redPacketMode?.mUserList)
            // `redPacketType` records which branch ran, and becomes the module name of this page
            // trace.
            if (mRedPacketMessage != null && null != mRedPacketMessage?.extraRedPacketData) {
                ZalviDorManager.TraceBuilder()
                    .setMetaId(34700)
                    .setServiceId("slipPage")
                    .put("moduleName", redPacketType)
                    .put("redEnvelopeID", mRedPacketMessage?.redPacketId.toString() + "")
                    .put("redEnvelopeType", mRedPacketMessage?.redPacketType.toString() + "")
                    .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                    .put("isDuplicateView", "2")
                    .createTrace()
            }
        }
    }

    fun showResult() {
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }

    /**
     * Fades the description and the result panel in from transparent, over 250 ms after a 300 ms
     * delay. This requires `initView` to have run, because both views are dereferenced with `!!`.
     */
    fun showGetRedPacketResultAnimation() {
        mDescTv!!.alpha = 0f
        mDescTv!!.animate().setStartDelay(300).alpha(1f).setDuration(250).start()
        mMyResultLayout!!.alpha = 0f
        mMyResultLayout!!.animate().setStartDelay(300).alpha(1f).setDuration(250).start()
    }
}
