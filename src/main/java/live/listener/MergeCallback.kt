/*
 * On success it receives a nullable response and a cancelMergeRequest flag.
 */
package live.listener

/**
 * 合并请求的回调
 */
interface MergeCallback {
    fun onSuccess(v2Response: String?, cancelMergeRequest: Boolean)
    fun onFail(reason: String)
}
