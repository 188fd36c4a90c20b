package app.request.simplify

import okhttp3.Request

/**
 * Root Description:
 * request 的简化处理
 */
interface RequestSimplifier {

    /**
     * 简化请求
     */
    fun rewrite(request: Request): Request

    /**
     * 能否做请求的简化处理
     */
    fun matchesUrl(url: String?): Boolean

}
