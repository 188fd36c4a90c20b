/*
 * Lets a list item report its view type as an integer.
 */
package list.item

interface TypedItem {
    fun getItemType(): Int
}
