package live.listener

import datasync.Callback

interface DataChangeListener {
    /**
     * Gets the old and new values for a key; either one may be null.
     */
    fun onDataChanged(
        key: String,
        oldData: Callback?,
        newData: Callback?
    )
}
