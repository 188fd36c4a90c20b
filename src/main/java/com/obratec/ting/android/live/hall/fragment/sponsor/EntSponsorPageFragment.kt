/*
 * Shows a room's naming-sponsor page inside a parent bottom dialog: the countdown, the gift needed
 * to win the title, the current title holder, and a bottom line telling how many more gifts are
 * needed. initUi binds the views and puts placeholder images in place. loadData requests the
 * sponsor info using the room id from the weakly held room fragment and passes the result to
 * updateSponsorInfo, which stores it and fills the views. setRoomFragmentRef must be called before
 * loadData; otherwise the page only shows an error toast. The gift button requests the info again
 * and then hands a gift id to the parent dialog, while the rule button asks the dialog to show the
 * rule page.
 */
package com.obratec.ting.android.live.hall.fragment.sponsor

import ENT.Base.NamingUser
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.support.rastermill.FrameSequenceDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.live.common.lib.utils.DrawableLruCache
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter
import com.obratec.ting.android.live.common.lib.utils.invisible
import com.obratec.ting.android.live.common.lib.utils.showOrGone
import com.obratec.ting.android.live.common.lib.utils.showView
import com.obratec.ting.android.live.common.res.commonres.LiveRemoteResource
import com.obratec.ting.android.live.common.view.CountdownTextView
import com.obratec.ting.android.live.hall.R
import com.obratec.ting.android.live.hall.data.CommonRequestForLiveEnt
import com.obratec.ting.android.live.hall.entity.sponsor.EntRoomSponsorInfo
import com.obratec.ting.android.live.hall.fragment.LivePGCRoomFragment
import com.obratec.ting.android.live.hall.view.dialog.EntSponsorBottomDialog
import com.obratec.ting.android.zalvidor.ZalviDorManager
import login.UserInfoManager
import callback.ResultCallback
import app.resources7.LiveDrawableIds
import app.resources7.LiveViewIds
import app.stats2.ClickDebouncer
import app.stats2.ToastUtil
import java.lang.ref.WeakReference

class EntSponsorPageFragment : BaseFragment2() {

    /** 房间页面引用 */
    private var roomFragmentRef: WeakReference<LivePGCRoomFragment>? = null

    /** 页面标题 */
    private var titleView: TextView? = null

    /** 倒计时 */
    private var countdownView: CountdownTextView? = null

    /** 礼物提示 */
    private var giftHintView: TextView? = null

    /** 礼物名称 */
    private var giftNameView: TextView? = null

    /** 礼物数量 */
    private var giftNumView: TextView? = null

    /** 抢冠人头像 */
    private var avatarView: RoundImageView? = null

    /** 未抢冠状态填充的默认头像 */
    private var defaultAvatarView: ImageView? = null

    /** 抢冠人昵称 */
    private var nameView: TextView? = null

    /** 礼物图片 */
    private var giftImageView: ImageView? = null

    /** 转跳送礼 */
    private var gotoGiftView: View? = null

    /** 底部文案 */
    private var bottomDescView: TextView? = null

    /** 冠名信息数据 */
    private var roomSponsorInfo: EntRoomSponsorInfo? = null

    override fun getPageLogicName(): String {
        return "EntSponsorPageFragment"
    }

    override fun getContainerLayoutId(): Int {
        return R.layout.liveent_dialog_sponsor_page
    }

    override fun filtStatusBarSet(): Boolean {
        return true
    }

    override fun initUi(savedInstanceState: Bundle?) {
        // Each background image loads only if its view exists in the layout; a missing view is
        // skipped.
        val topBg = findViewById<ImageView>(LiveViewIds.live_ent_sponsor_top_bg)
        if (topBg != null) {
            ImageManager.getInstance(context)
                .displayImageDefault(
                    topBg,
                    "https://imagev2.cdn.example/storages/d912-livehwstorageprod/DF/BD/IArY95cOhT17AAIIUgQoWE3Q.webp", -1
                )
        }
        val cardBg = findViewById<ImageView>(LiveViewIds.live_ent_sponsor_card_bg)
        if (cardBg != null) {
            ImageManager.getInstance(context)
                .displayImageDefault(
                    cardBg,
                    "https://imagev2.cdn.example/storages/c946-livehwstorageprod/C2/7B/IArY95cOhUASAAHH9AQoWFME.webp", -1
                )
        }
        val bottomBg = findViewById<ImageView>(LiveViewIds.live_ent_sponsor_bottom_bg)
        if (bottomBg != null) {
            ImageManager.getInstance(context)
                .displayImageDefault(
                    bottomBg,
                    "https://imagev2.cdn.example/storages/84e6-livehwstorageprod/8B/7A/IArY95cOhUAdAAErDgQoWFMr.webp", -1
                )
        }
        val ruleBtn = findViewById<View>(LiveViewIds.live_ent_sponsor_rule)
        ruleBtn?.setOnClickListener(::onRuleClick)

        val title = findViewById<TextView>(LiveViewIds.live_ent_sponsor_title)
        if (title != null) {
            // Uses the room detail title from the room fragment, or a mask string when the
            // reference, the fragment, the detail or the title is null.
            title.text = roomFragmentRef?.get()?.roomDetail2?.title ?: "***"
        }
        titleView = findViewById(LiveViewIds.live_ent_sponsor_title)
        // The end message is shown when time runs out, because the shown holder and counts are
        // then out of date until the page is opened again.
        countdownView = findViewById<CountdownTextView>(LiveViewIds.live_ent_sponsor_rested_time)?.apply {
            setHeadMessage("剩余时间：")
            setTailMessage("")
            setEndMessage("房间冠名信息已更新，请重新打开页面")
            setCountdownUnitVisibility(true)
            setCountdownStyle(CountdownTextView.CountdownStyle.COUNTDOWN_AUTO_AUTO_STYLE)
        }
        giftHintView = findViewById(LiveViewIds.live_ent_sponsor_gift_hint)
        giftNameView = findViewById(LiveViewIds.live_ent_sponsor_gift_name)
        giftNumView = findViewById(LiveViewIds.live_ent_sponsor_gift_num)
        avatarView = findViewById(LiveViewIds.live_ent_sponsor_current_avatar)
        defaultAvatarView = findViewById(LiveViewIds.live_ent_sponsor_current_default_avatar)
        nameView = findViewById(LiveViewIds.live_ent_sponsor_current_name)
        giftImageView = findViewById(LiveViewIds.live_ent_sponsor_gift)

        gotoGiftView = findViewById<View>(LiveViewIds.live_ent_sponsor_goto_gift)?.apply {
            setOnClickListener(::onGotoGiftClick)
        }
        bottomDescView = findViewById(LiveViewIds.live_ent_sponsor_bottom_desc)

        // 礼物未知时先使用一个固定图
        LiveRemoteResource.displayUrl(
            giftImageView,
            "https://imagev2.cdn.example/storages/4567-livehwstorageprod/13/4C/IArY95cOfYEdAADl3AQoSi7-.webp"
        )
    }

    override fun loadData() {

        // Without a room id, a toast is shown and no request is sent.
        val roomId = roomFragmentRef?.get()?.roomId
        if (roomId == null) {
            ToastUtil.showToast("页面加载失败，未获取房间信息")
            return
        }

        CommonRequestForLiveEnt.getRoomSponsorInfo(roomId, object :
            ResultCallback<EntRoomSponsorInfo> {
            override fun onSuccess(data: EntRoomSponsorInfo?) {
                // Drops the result when canUpdateUi reports false, so views of a page that can no
                // longer update are not touched.
                if (!canUpdateUi()) return
                if (data == null) {
                    ToastUtil.showToast("冠名信息为空")
                    return
                }
                updateSponsorInfo(data)
            }

            override fun onError(code: Int, message: String?) {
                // Errors are logged to the reporter and toasted with the server message or a
                // fallback; the views keep their placeholders.
                LiveXdcsReporter.postXdcsLog(
                    "EntSponsorPageFragment",
                    "房间冠名信息查询失败($code): $message"
                )
                ToastUtil.showToast(message ?: "页面信息获取失败，未知错误")
            }
        })
    }

    // 重新请求冠名信息，完成后通知弹窗
    private fun requestSponsorInfo() {
        val roomId = roomFragmentRef?.get()?.roomId

        if (roomId == null) {
            ToastUtil.showToast("页面加载失败，未获取房间信息")
            return
        }

        CommonRequestForLiveEnt.getRoomSponsorInfo(roomId, object :
            ResultCallback<EntRoomSponsorInfo> {
            override fun onSuccess(data: EntRoomSponsorInfo?) {
                if (!canUpdateUi()) return

                if (data == null) {
                    ToastUtil.showToast("冠名信息为空")
                    return
                }
                // The gift id comes from the previous info, read before updateSponsorInfo replaces
                // it, so the dialog gets the gift that was on screen when the user tapped; it is 0
                // if nothing was loaded yet.
                val id = roomSponsorInfo?.giftInfo?.id ?: 0L
                updateSponsorInfo(data)
                getDialogFromFragment()?.onGiftSelected(id)
            }

            override fun onError(code: Int, message: String?) {
                LiveXdcsReporter.postXdcsLog(
                    "EntSponsorPageFragment",
                    "房间冠名信息查询失败($code): $message"
                )
                ToastUtil.showFailToast(message ?: "页面信息获取失败，未知错误")
                // On failure the dialog still gets the previously shown gift id, but only if
                // earlier info had one; otherwise the dialog is not called.
                roomSponsorInfo?.giftInfo?.id?.also {
                    getDialogFromFragment()?.onGiftSelected(it)
                }
            }
        })
    }

    /**
     * Returns the parent fragment only when it is the sponsor bottom dialog, so the callbacks that
     * use it are skipped when this page is hosted elsewhere.
     */
    private fun getDialogFromFragment(): EntSponsorBottomDialog? {
        val dialogFragment = parentFragment
        if (dialogFragment is EntSponsorBottomDialog) {
            return dialogFragment
        }
        return null
    }

    @SuppressLint("SetTextI18n")
    private fun updateSponsorInfo(sponsorInfo: EntRoomSponsorInfo) {

        // Stored first, so later clicks and re-requests see the newest info even if a view below
        // is missing and the method returns early.
        roomSponsorInfo = sponsorInfo

        // <editor-fold desc="开启倒计时">
        if (!sponsorInfo.isNamingConfigured) {
            // The countdown starts only while isNamingConfigured is false and an end time is set.
            // With a server current time, the remaining span is endTime minus currentTime; for
            // example, an end of 10000 and a current time of 4000 give 6000, counted from the
            // device's now. Without it, the view counts down to endTime itself.
            if (sponsorInfo.endTime > 0) {
                // 存在计时结束时的时间点，就使用具体时间点展示
                if (sponsorInfo.currentTime > 0) {
                    countdownView?.startCountdownFromNow(sponsorInfo.endTime - sponsorInfo.currentTime)
                } else {
                    countdownView?.startCountdown(sponsorInfo.endTime)
                }
            }
        }
        //</editor-fold>

        // <editor-fold desc="加载礼物数据">
        sponsorInfo.giftInfo?.run {
            giftNameView?.text = name
            giftNameView?.setTextColor(Color.parseColor("#DFFFF0"))
            // The static cover is used when the animated webp path is null, empty or blank. It
            // loads only when it is non-empty; otherwise the placeholder set in initUi stays.
            if (webpCoverPath.run {
                    return@run this.isNullOrEmpty() || this.isBlank()
                }) {
                if (coverPath.isNotEmpty()) {
                    ImageManager.getInstance(context)
                        .displayImageDefault(giftImageView, coverPath, 0)
                }
            } else {

                ImageManager.getInstance(context).displayImageFitView(
                    giftImageView, webpCoverPath, 0
                ) { imagePath, _ ->
                    val drawable = giftImageView?.drawable
                    // Once loaded, an animated frame-sequence drawable is cached under its webp
                    // path in DrawableLruCache.
                    if (drawable is FrameSequenceDrawable) {
                        DrawableLruCache.putDrawable(webpCoverPath, drawable)
                    }
                }
            }
        }
        // </editor-fold>

        // <editor-fold desc="加载抢冠信息">
        sponsorInfo.namingUserInfo.run {
            // A holder counts only when user info exists, its uid is positive and an end time is
            // set; otherwise the default avatar and name from the layout stay.
            val hasSponsor = this != null && this.uid > 0 && sponsorInfo.endTime > 0
            if (hasSponsor) {
                avatarView?.showView()
                defaultAvatarView?.invisible()
                ImageManager.getInstance(context)
                    .displayImageDefault(
                        avatarView,
                        getLogoPic(),
                        LiveDrawableIds.host_common_default_avatar_gray
                    )
                nameView?.text = nickname
                nameView?.setTextColor(Color.parseColor("#DFFFF0"))
            }
            // The gift button is shown only when the gift info says it exists; missing gift info
            // hides it.
            gotoGiftView?.showOrGone(sponsorInfo.giftInfo?.isExist ?: false)

            // Tells the room fragment who holds the title, or passes null when there is no holder.
            roomFragmentRef?.get()?.setAnchorUser(if (hasSponsor) NamingUser(this.uid) else null)

            // When the current user is the holder, only the gifts already sent are shown.
            // Otherwise the count shows sent plus still required; for example, quantity 5 and
            // requireQuantity 3 give x8, and the bottom text highlights the 3.
            if (hasSponsor && this.uid == UserInfoManager.getUid2()) {
                giftHintView?.text = "冠名已送礼物"
                giftNumView?.text = "x${sponsorInfo.quantity}"
                bottomDescView?.run {
                    text = "您已经是该房间的冠名啦"
                } ?: return
            } else {

                giftNumView?.text = "x${sponsorInfo.quantity + sponsorInfo.requireQuantity}"
                bottomDescView?.run {
                    val stringBuild = SpannableStringBuilder()
                    stringBuild.append("再送出")
                    // 数量部分加色、放大、加粗
                    val colorSpan = ForegroundColorSpan(
                        Color.parseColor("#DFFFF0")
                    )
                    // All three spans start at the same offset, just before the number, and end
                    // right after it. As a result only the digits are colored, enlarged 1.5 times
                    // and bolded, and INCLUSIVE_EXCLUSIVE keeps the spans off the text appended
                    // next.
                    val colorStart = stringBuild.length
                    val sizeSpan = RelativeSizeSpan(1.5f)
                    val sizeStart = stringBuild.length
                    val boldSpan = StyleSpan(Typeface.BOLD)
                    val boldStart = stringBuild.length
                    stringBuild.append(sponsorInfo.requireQuantity.toString())
                    stringBuild.setSpan(
                        boldSpan,
                        boldStart, stringBuild.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    stringBuild.setSpan(
                        sizeSpan,
                        sizeStart, stringBuild.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    stringBuild.setSpan(
                        colorSpan,
                        colorStart, stringBuild.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    // The gift name falls back to a mask when gift info is missing.
                    stringBuild.append("个${sponsorInfo.giftInfo?.name ?: "???"}即可冠名该房间")
                    text = SpannedString(stringBuild)
                } ?: return
            }
        }
        //</editor-fold>
    }

    // <editor-fold desc="点击事件">

    private fun onRuleClick(v: View?) {
        // Only a tap accepted by the debouncer is tracked and opens the rule page.
        if (!ClickDebouncer.getInstance().onClick(v)) {
            return
        }
        ZalviDorManager.TraceBuilder()
            .click( 45765)
            .put("currPage", "pgcRoom")
            .put("roomId", roomFragmentRef?.get()?.let { it.roomId.toString() } ?: "0")
            .put("from", "入口1")
            .createTrace()
        getDialogFromFragment()?.showRuleFragment()
    }

    private fun onGotoGiftClick(v: View?) {

        // This handler has no debounce, so each tap is tracked and starts a new request.
        ZalviDorManager.TraceBuilder()
            .click( 46111)
            .put("currPage", "pgcRoom")
            .put("roomId", roomFragmentRef?.get()?.let { it.roomId.toString() } ?: "0")
            .createTrace()

        // The dialog is told about the gift only after this request finishes, from either
        // callback.
        requestSponsorInfo()
    }
    // </editor-fold>

    fun setRoomFragmentRef(entRoomFragmentRef: WeakReference<LivePGCRoomFragment>?) {
        // Must be set before the page loads; a null or cleared reference makes loadData and the
        // gift button stop with a toast.
        roomFragmentRef = entRoomFragmentRef
    }

    companion object
}
