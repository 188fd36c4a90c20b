/*
 * Fixed states of the verification module, each with a status code and a description. NeedRefresh
 * and Available share code 2, so statusCode alone cannot tell them apart.
 */
package auth

sealed class VerifyStatus(
    val statusCode: Int,
    private val desc: String,
) {

    // -100
    object GuestNoAuth : VerifyStatus(-100, "游客无法进行用户认证")

    // -10
    object Uninitialized : VerifyStatus(-10, "模块尚未初始化")

    // 1
    object Initializing : VerifyStatus(1, "模块初始化中...")

    // 2
    object NeedRefresh : VerifyStatus(2, "认证数据需要刷新")

    // 2
    object Available : VerifyStatus(2, "认证功能可以使用")

    // 3
    object Refreshing : VerifyStatus(3, "数据刷新中")
}
