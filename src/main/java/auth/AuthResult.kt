/*
 * Sealed set of outcomes for an authorization check. Each subtype fixes a success flag, a resCode
 * and a default description; Success alone succeeds, with code 0, and failures use negative codes.
 * Callers branch on isSuccess or resCode and show getMessage, where only ErrorWithTip can replace
 * the default text.
 */
package auth

import com.obratec.ting.android.live.biz.userverify.model.XmLiveVerifyType
import text.StringUtils

/**
 * description: 认证校验结果定义类
 *
 */
sealed class AuthResult(
    private val success: Boolean,
    val resCode: Int,
    private val desc: String,
) {

    fun isSuccess() = this.success

    /**
     * 调用方自定义处理的提示信息，
     * 成功时为空，失败时为 [ErrorWithTip.tipMsg]（非空时）或统一的错误文案
     */
    fun getMessage(): String {
        // When StringUtils.isEmpty reports tipMsg empty, the generic desc is used instead. For
        // every other subtype the result is desc, which is empty for Success.
        if (this is ErrorWithTip) return if (!StringUtils.isEmpty(tipMsg)) tipMsg else desc
        return desc
    }


    /**
     * 表示成功，正常进行后续的逻辑处理即可
     */
    object Success : AuthResult(success = true, resCode = 0, desc = "")

    /**
     * 未登录，需要先登录
     */
    object NeedLogin : AuthResult(success = false, resCode = -1, desc = "认证请先登陆")

    /**
     * 认证服务异常
     */
    object ServiceError : AuthResult(success = false, resCode = -2, desc = "认证服务异常")

    /**
     * 检测到用户是未成年人，不可使用此操作
     */
    object MinorBlocked : AuthResult(success = false,
        resCode = -3,
        desc = "检测到您为未成年人不可使用此操作")

    /**
     * 该操作需要进一步认证
     * [needVerifyType]: 需要进行二次认证的类型
     * [isOnlyAdult]: 是否仅限成年人
     */
    class NeedVerify(val needVerifyType: XmLiveVerifyType,
                     private val isOnlyAdult: Boolean) : AuthResult(false,
        resCode = -4,
        desc = "该操作需要进一步认证")

    /**
     * 认证已经提交，但还在审核中
     */
    class VerifyPending(private val needVerifyType: XmLiveVerifyType) :
        AuthResult(false, resCode = -5, desc = "您提交的认证正在审核中")

    /**
     * 认证相关服务异常
     * [tipMsg]为展示给用户的提示文本，非空时优先于统一的错误文案
     */
    class ErrorWithTip(private val errCode: Int,
                       private val logMsg: String,
                       val tipMsg: String) :
        AuthResult(false, resCode = -100, desc = "认证相关服务异常")
}
