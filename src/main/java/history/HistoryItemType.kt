/*
 * Distinguishes time-label rows from content rows in the history list.
 */
package history

enum class HistoryItemType {
    TIME_LABEL,
    CONTENT_ITEM
}
