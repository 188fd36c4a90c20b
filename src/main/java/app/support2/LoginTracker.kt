/*
 * Sends login-related analytics events through ZalviDorManager.TraceBuilder: clicks, quick-login
 * page events, the number of stored accounts, and login results with optional error details. Each
 * method builds one event, fills its fields and ends with createTrace; none of them keeps state.
 * LoginErrorType pairs error codes 20 to 24 with messages, which it exposes through getters.
 */
package app.support2

import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.Logger
import login.UserInfoManager

object LoginTracker {
    @JvmStatic
    fun traceClick(type: String?) {
        // Sends the same click event as traceClickFrom, with an empty from field.
        traceClickFrom(type, "")
    }

    @JvmStatic
    fun traceClickFrom(type: String?, from: String) {
        ZalviDorManager.TraceBuilder().click(48156)
            .put("currPage", "forAll")
            .put("type", type)
            .put("from", from)
            .createTrace()
    }

    @JvmStatic
    fun traceUserCount() {
        // Logged-out users send nothing. Otherwise count and uids are read from
        // LoginAccountManager at call time.
        if (!UserInfoManager.isLoggedIn()) {
            return
        }
        ZalviDorManager.TraceBuilder().setMetaId(100060)
            .setServiceId("others")
            .put("count", LoginAccountManager.getInstance().accountCount.toString())
            .put("uids", LoginAccountManager.getInstance().accountsJson).createTrace()
    }

    /**
     * 一键登录页点击
     */
    @JvmStatic
    fun traceQuickLoginShow(type: String? = "normal") {
        ZalviDorManager.TraceBuilder().click(48155)
            .put("currPage", "quickLogin")
            .put("type", type)
            .createTrace()
    }

    /**
     * 登录结果
     */
    fun traceLoginResult(status: String, type: String? = "normal", errorCode: Int? = null, errorMessages: String? = null) {
        // Unlike its neighbours, this method has no @JvmStatic, so Java callers reach it through
        // LoginTracker.INSTANCE.
        Logger.log("LoginTraceUtil : traceOnLoginResult errorCode=$errorCode  errorMessage=$errorMessages")
        // The safe call before toString keeps a null errorCode as null rather than the text
        // "null".
        ZalviDorManager.TraceBuilder().setMetaId(23802)
            .setServiceId("login")
            .put("status", status)
            .put("type", type)
            .put("errorCode", errorCode?.toString())
            .put("errorMessages", errorMessages)
            .put("sourceType", "")
            .createTrace()
    }

    /**
     * Each constant holds a fixed code and message, readable only through the two getters.
     */
    enum class LoginErrorType(private val errorCode: Int, private val errorMessage: String) {
        VERIFY_ERROR(20, ""),
        NET_ERROR(21, ""),
        NO_INSTALL_SIM_CARD(22, ""),
        CHANGE_USER(23, ""),
        PRELOAD_ERROR(24, ""); // 预取号错误
        fun getErrorCode(): Int {
            return errorCode
        }

        fun getErrorMessage(): String {
            return errorMessage
        }
    }

    @JvmStatic
    fun traceOneKeyLogin(type: String? = "normal", errorCode: Int? = null, errorMessages: String? = null) {
        Logger.log("LoginTraceUtil : traceOnOneKeyLoginShowOrError errorCode=$errorCode  errorMessage=$errorMessages")
        // Recorded as a page view of quickLogin rather than a click, with the same optional error
        // fields as traceLoginResult.
        ZalviDorManager.TraceBuilder().pageView(23813, "quickLogin")
            .put("currPage", "quickLogin")
            .put("type", type)
            .put("errorCode", errorCode?.toString())
            .put("errorMessages", errorMessages)
            .put("sourceType", "")
            .createTrace()
    }
}
