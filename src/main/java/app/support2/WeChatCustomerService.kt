/*
 * Sends the user from an activity into a WeChat customer-service chat. openCustomerService first
 * checks that WeChat is installed and that its API level reaches the threshold. If the flag under
 * preferenceKey is already true, it opens the chat at once. Otherwise it shows a confirm dialog
 * whose ChatOpenCallback stores the flag and then opens the chat, so the prompt appears only until
 * the user first taps OK.
 */
package app.support2

import android.app.Activity
import android.view.Gravity
import app.progress.ConfirmDialogBuilder
import app.stats2.ToastUtil
import app.util3.TingDataStore
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.obratec.ting.android.host.util.constant.AppConfig2
import com.obratec.ting.android.xmutil.Logger

class WeChatCustomerService(private val activity: Activity) {

    /**
     * Set to true only by ChatOpenCallback. A false or missing value means the dialog shows again.
     */
    val preferenceKey = "live_home_wx_chat_key"

    /**
     * Created and registered with the app id on first access, so constructing this class does not
     * touch the WeChat SDK.
     */
    private val wxApi: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(activity, AppConfig2.weixinAppId, true).apply {
            registerApp(AppConfig2.weixinAppId)
        }
    }

    /**
     * 打开客服聊天页面
     */
    private fun openCustomerServiceChat() {
        val req = WXOpenCustomerServiceChat.Req().apply {

            corpId = AppConfig2.WX_CUSTOMER_SERVICE_CORP_ID // 客服企业id
            url = AppConfig2.WX_CUSTOMER_SERVICE_URL // 客服url
        }
        // 尝试唤醒微信
        val openWXApp =  wxApi.openWXApp()  // 唤醒微信
        // Sent even when openWXApp returned false. Each result gets its own toast below, so both
        // failure toasts can appear together.
        val sendReq = wxApi.sendReq(req)  // 发送跳转请求
        Logger.d("WXCustomerService", "sendReq 结果: $sendReq")

        if (!sendReq){
            ToastUtil.showToast("跳转失败，请稍后再试")
        }
        if (!openWXApp){
            ToastUtil.showToast("跳转失败，请自行打开微信")
        }
    }


    /**
     * Chat 打开 Callback
     */
    class ChatOpenCallback(
        private val store: TingDataStore,
        private val service: WeChatCustomerService
    ) : ConfirmDialogBuilder.DialogButtonListener {
        override fun onClick() {
            // The flag is written before the chat opens, so it stays set even if opening WeChat
            // then fails.
            store.putBoolean(service.preferenceKey, true)
            openChatFromCallback(service)
        }
    }

    companion object {
        /**
         * 供回调中访问私有方法
         */
        private fun openChatFromCallback(service: WeChatCustomerService) {
            service.openCustomerServiceChat()
        }
    }

    /**
     * 打开微信客服
     */
    fun openCustomerService() {
        // Checked before anything else, so a device without WeChat never reaches the dialog.
        if (!wxApi.isWXAppInstalled) {
            ToastUtil.showToast("未安装微信客户端")
            return
        }

        // 支持客服会话的最低微信版本
        if (wxApi.wxAppSupportAPI >= 671090490) {
            val store = TingDataStore.getInstance(activity)
            // The false default means the first call on a device always goes through the dialog.
            if (store.getBooleanWithDefault(preferenceKey, false)) {
                openCustomerServiceChat()
                return
            }

            // The dialog cannot be dismissed by back or outside touch. Only the OK button's
            // callback stores the flag, so choosing Cancel shows the dialog again next time.
            val dialog = ConfirmDialogBuilder<ConfirmDialogBuilder<*>>(activity)
                .setCancelable(false)
                .setMessage("“示例应用”想要打开“微信”")
                .setMessageGravity(Gravity.CENTER)
                .setCancelText("取消")
                .setOkButton("打开", ChatOpenCallback(store, this))

            dialog.showConfirm()
        } else {
            ToastUtil.showToast("当前微信版本不支持客服功能")
        }
    }
}
