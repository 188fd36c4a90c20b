/*
 * Shows a confirmation dialog for sending a small gift in a live room. `load()` reads the room and
 * gift IDs from the arguments and fetches the gift asynchronously. The result fills the image,
 * title and diamond value, and only then are the button listeners attached. From `init()` until
 * `onDestroyView()`, a balance listener keeps `balance` current. Pressing give first reports the
 * checkbox state to the server and to `checkListener`. It then compares the gift's diamond worth
 * with the balance: a shortfall opens the recharge prompt, otherwise the gift is validated and
 * sending is handed to `sendListener`.
 */
package com.obratec.ting.android.calravio.view.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import callback.ResultCallback
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.host.data.model.pay.XiBeanAndXiDiamond
import com.obratec.ting.android.host.model.live.LiveGiftInfo
import com.obratec.ting.android.live.common.R
import app.live.ids.StyleIds
import com.obratec.ting.android.live.common.dialog.base.DialogCallbacks
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment.DialogParams
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelListener
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine.GiftInfo
import com.obratec.ting.android.live.common.lib.manager.BalanceListener
import com.obratec.ting.android.live.common.lib.manager.XiBeanBalanceManager
import com.obratec.ting.android.live.common.lib.utils.IdUtils
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.live.common.lib.utils.LiveRouterUtil
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive
import com.obratec.ting.android.calravio.giftModule.loader.LiveGiftLoader
import com.obratec.ting.android.xmutil.Logger
import live.gift.GiftInfoManager
import live.gift2.GiftSender
import app.ui.util.ViewUtils
import login.UserInfoManager
import app.listview.TraceLogger
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils
import java.math.BigDecimal

class LittleGiftDialogFragment : LiveBaseDialogFragment()
    , View.OnClickListener
    , CompoundButton.OnCheckedChangeListener{

    private val titleView by lazy { findViewById(R.id.live_tv_title) as TextView }
    // A safe cast, so a missing or differently typed view gives null instead of throwing. The
    // other views use hard casts.
    private val imageView by lazy { findViewById(R.id.live_image) as? ImageView }
    private val checkBox by lazy { findViewById(R.id.live_checkbox) as CheckBox }
    private val valueView by lazy { findViewById(R.id.live_tv_value) as TextView }
    private val closeView by lazy { findViewById(R.id.live_close_tv_room_cancel) as TextView }
    private val giveView by lazy { findViewById(R.id.live_gift_room_give) as TextView }

    // These stay zero or false until `load()` copies them from the arguments.
    private var giftId: Long = 0L
    private var roomId: Long = 0L
    private var chatId: Long = 0L
    private var liveId: Long = 0L
    private var anchorId: Long = 0L
    private var friendMode: Boolean = false
    private var amount: Int = 0

    private var giftInfo: GiftInfo? = null
    // Stays 0.0 until the first balance callback. Until then, any gift worth more than zero counts
    // as unaffordable.
    private var balance: Double = 0.0
    // Set only by `newInstance`, directly on the instance rather than through the arguments
    // bundle.
    private var checkListener: CompoundButton.OnCheckedChangeListener? = null

    // Does the actual sending. It is called with a null view once the balance and validity checks
    // pass.
    private var sendListener: View.OnClickListener? = null

    fun setSendListener(sendListener: View.OnClickListener) {
        this.sendListener = sendListener
    }

    @SuppressLint("SetTextI18n")
    private fun bindGiftInfo(){
        val gift = giftInfo as? LiveGiftInfo
        if( gift!=null ){
            ImageManager.getInstance(getContext()).displayImageDefault(imageView, gift.webpCoverPath, -1)
            titleView.setText("送出 " + gift.name)
            titleView.setContentDescription("送出 " + gift.name)
            // `toInt()` truncates, so a worth of 9.9 is shown as 9.
            val value: Int = gift.xiDiamondWorth.toInt()
            valueView.setText("价值 " + value + "钻石")
            valueView.setContentDescription("价值 " + value + "钻石")
        }
        closeView.setOnClickListener(this)
        giveView.setOnClickListener(this)
        checkBox.setOnCheckedChangeListener(this)
    }

    override fun getCustomLayoutParams(): DialogParams {
        val params = DialogParams()
        params.style = StyleIds.LiveTransparentDialog
        params.animations = StyleIds.host_popup_window_from_bottom_animation
        params.gravity = Gravity.CENTER
        // The width is 37% of the screen in landscape and 80% in portrait; for example, a
        // 1080px-wide portrait screen gives 864px.
        if (ViewUtils.isLandscape(mActivity)) {
            params.width = (DensityUtils.getScreenWidth(getContext()) * 0.37f).toInt()
        } else {
            params.width = (DensityUtils.getScreenWidth(getContext()) * 0.8f).toInt()
        }
        params.cancelOnTouchOutside = true
        return params
    }

    override fun getLayoutId(): Int {
        return R.layout.livecomm_little_gift
    }

    override fun init() {
        // The listener is registered before the refresh so that the refreshed balance reaches it.
        XiBeanBalanceManager.getInstance().addListener(balanceListener)
        XiBeanBalanceManager.getInstance().refreshBalance()
    }

    override fun load() {
        // load params
        arguments.apply {
            giftId = this?.getLong("giftId")?:0L
            roomId = this?.getLong("roomId")?:0L
            chatId = this?.getLong("chatId")?:0L
            liveId = this?.getLong("LIVE_ID")?:0L
            anchorId = this?.getLong("anchorId")?:0L
            amount = this?.getInt("amount")?:0
            friendMode = this?.getBoolean("isFriendMode")?:false
        }
        // load gift info
        val loader = GiftPanelLoader.getInstance(LiveGiftLoader::class.java)
        // `onGiftSelected` delivers the fetched gift, and `canUpdateUi()` skips binding once the
        // dialog can no longer show it. Here `onAmountChanged` only logs a fetch failure.
        GiftInfoManager.fetchGiftInfo(loader, giftId, object : GiftPanelListener {
            override fun onGiftSelected(info : GiftInfo ) {
                if (!canUpdateUi()) {
                    return
                }
                giftInfo = info
                bindGiftInfo()
            }

            override fun onAmountChanged(giftId : Long ) {
                Logger.e(
                    "LittleGiftDialog",
                    "load, LiveGiftLoader.getGift onError, giftId = $giftId"
                )
            }

        })
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {

    }

    override fun onClick(v: View?) {
        // The debouncer decides whether this click counts, so rapid repeated taps do not send
        // twice.
        if (ClickDebouncer.getInstance().onClick(v)) {
            val vid = v?.id
            if (vid != null && vid == R.id.live_close_tv_room_cancel) {
                dismissAllowingStateLoss()
                return
            }
            if (vid != null && vid == R.id.live_gift_room_give) {
                sendGift()
            }
        }
    }

    private fun sendGift(){
        // A user who is not logged in is sent to login, and the dialog closes without sending.
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(getContext())
            dismissAllowingStateLoss()
            return
        }
        // The checkbox state is sent whatever happens later, even if the balance check then stops
        // the send. Success and failure are only logged.
        CommonRequestForLive.switchBottomLittleGiftButton(checkBox.isChecked, object : ResultCallback<Int> {
            override fun onSuccess(result: Int?) {
                TraceLogger.log("小额礼物----向服务端发送了" + checkBox.isChecked)
            }

            override fun onError(code: Int, message: String?) {
                TraceLogger.log("小额礼物----向服务端发送失败" + code + " " + message)
            }

        }
        )
        checkListener?.onCheckedChanged(checkBox, checkBox.isChecked)
        val gift = giftInfo as? LiveGiftInfo
        // If the gift is not a `LiveGiftInfo` or has no worth, the balance check is skipped and
        // validation decides.
        if( gift!=null && gift.xiDiamondWorth!=null ){
            val xiDiamond: Double = gift.xiDiamondWorth
            // Worth and balance are compared as `BigDecimal`. For example, worth 10.0 against
            // balance 6.5 gives a positive result and opens the recharge path. An exactly equal
            // balance still allows sending.
            if (BigDecimal(xiDiamond).compareTo(BigDecimal(balance)) > 0) {
                dismissAllowingStateLoss()
                val b = giftInfo!!
                LiveCommonUtils2.showBalanceNotEnoughDialog(roomId, anchorId, -1, mActivity,
                    object : DialogCallbacks.OnDialogAction {
                        override fun onAction() {
                            // The hard cast throws if the host activity is not a `MainActivity`.
                            val activity = mActivity as MainActivity
                            // The shortfall for one gift, e.g. 10.0 − 6.5 = 3.5, is passed as the
                            // recharge amount. `onRechargeSuccess` fires when the user chooses to
                            // recharge, before the recharge screen opens.
                            val missingXiBean = IdUtils.subtractPrecise(b.xiDiamondWorth.times(1), balance)
                            rechargeCallBack?.onRechargeSuccess()
                            LiveRouterUtil.startRechargeDiamondWithAmount(activity, 1, null, missingXiBean)
                        }

                    }
                    , object : DialogCallbacks.OnDialogAction {
                        override fun onAction() {
                            // Reports that the user declined to recharge from the
                            // insufficient-balance prompt.
                            rechargeCallBack?.onRechargeCancel()
                        }
                    }
                )
                return
            }
        }
        // If validation fails, nothing is sent and the dialog stays open.
        if (GiftSender.isValidGiftSend(giftInfo, amount, anchorId, roomId)) {
            sendListener?.onClick(null)
            dismissAllowingStateLoss()
        }
    }

    private val balanceListener = object : BalanceListener{
        override fun onBalanceChange(beanAndDiamond: XiBeanAndXiDiamond?) {
            if( beanAndDiamond!=null )
                // Null updates are ignored. The balance counts both regular and noble diamonds.
                balance = beanAndDiamond.xiDiamondAndNobleXiDiamondAmount
        }
    }

    override fun onDestroyView(){
        // Unregistering here matches the registration in `init()`, so the manager does not keep
        // calling into a destroyed dialog.
        XiBeanBalanceManager.getInstance().removeListener(balanceListener)
        if (mFragmentCallBack != null)
            // Notifies the host with this class and a single null argument.
            mFragmentCallBack.onCallback(LittleGiftDialogFragment::class.java, *arrayOf<Any?>(null))
        super.onDestroyView()
    }

    companion object{
        @JvmStatic
        fun newInstance(liveId: Long, roomId: Long, chatId: Long, anchorId: Long, giftId: Long, amount: Int, isFriendMode: Boolean, onCheckChangeListener: CompoundButton.OnCheckedChangeListener): LittleGiftDialogFragment {
            val args = Bundle()
            args.putLong("giftId", giftId)
            args.putLong("roomId", roomId)
            args.putLong("LIVE_ID", liveId)
            args.putLong("chatId", chatId)
            args.putLong("anchorId", anchorId)
            args.putInt("amount", amount)
            args.putBoolean("isFriendMode", isFriendMode)
            val dialog = LittleGiftDialogFragment()
            dialog.checkListener = onCheckChangeListener
            dialog.arguments = args
            return dialog
        }
    }
    // Lets the host react when the user accepts or declines the recharge prompt shown for an
    // insufficient balance.
    interface LiveRechargeCallBack{
        fun onRechargeSuccess()
        fun onRechargeCancel()
    }
    private var rechargeCallBack: LiveRechargeCallBack? = null

    fun setLiveRechargeCallBack(liveRechargeCallBack: LiveRechargeCallBack?) {
        rechargeCallBack = liveRechargeCallBack
    }
}
