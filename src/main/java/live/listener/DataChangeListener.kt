/*
 * Notified when the item stored under a key changes; either the old or the new item may be null.
 */
package live.listener

import live.data.DataItem

interface DataChangeListener {
    fun onDataChanged(
        key: String,
        oldData: DataItem?,
        newData: DataItem?
    )
}
