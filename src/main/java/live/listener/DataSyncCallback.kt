package live.listener

import datasync.Callback

interface DataSyncCallback {
    fun onFail(reason: String)

    /**
     * The data is split into three lists: remained, updated and deleted.
     */
    fun onSuccess(
        remainedDatas: MutableList<Callback?>,
        updatedDatas: MutableList<Callback?>,
        deletedDatas: MutableList<Callback?>
    )
}
