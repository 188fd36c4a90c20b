/*
 * Reports a data sync either as failed with a reason or as three lists: remained, updated and
 * deleted items.
 */
package live.listener

import live.data.DataItem

interface DataSyncCallback {
    fun onFail(reason: String)

    fun onSuccess(
        remainedDatas: MutableList<DataItem?>,
        updatedDatas: MutableList<DataItem?>,
        deletedDatas: MutableList<DataItem?>
    )
}
