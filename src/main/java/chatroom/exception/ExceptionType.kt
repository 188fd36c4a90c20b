/*
 * Lists exception kinds, each carrying a fixed description string.
 */
package chatroom.exception

enum class ExceptionType(val description: String) {
    NETWORK_EXCEPTION("网络异常"),
    ENCODE_EXCEPTION("编码异常"),
    MIX_STREAM_EXCEPTION("混流异常"),
    ACCOUNT_EXCEPTION("账号异常"),
    GOTO_BACKGROUND_EXCEPTION("切后台");
}
