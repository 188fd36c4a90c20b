/*
 * Holds one history list entry; type tells whether it is a time label or a content item.
 */
package history

data class HistoryItemModel(
    val id: String,
    val title: String,
    val username: String,
    val coverUrl: String, // 图片 url
    val avatarUrl: String, // 头像 url
    val timeLabel: String,
    val timestamp: Long,
    val isLiving: Boolean,
    val type: HistoryItemType
)
