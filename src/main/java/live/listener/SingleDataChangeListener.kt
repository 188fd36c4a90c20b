/*
 * Like the keyed change listener but for one item; old and new may be null.
 */
package live.listener

import live.data.DataItem

interface SingleDataChangeListener {
    fun onDataChanged(oldData: DataItem?, newData: DataItem?)
}
