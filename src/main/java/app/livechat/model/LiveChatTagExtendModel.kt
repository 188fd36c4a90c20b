/*
 * Immutable holder of optional tag extras; every field defaults to null.
 */
package app.livechat.model

data class LiveChatTagExtendModel(
    val spans: List<Any>? = null,
    val content: String? = null,
    val iconUrl: String? = null,
    val length: List<Int>? = null,
    val extendContentModel: Callback? = null
)
