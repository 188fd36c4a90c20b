package live.listener

import datasync.Callback

interface SingleDataChangeListener {
    /**
     * Either value may be null, for example when data is first added or removed.
     */
    fun onDataChanged(oldData: Callback?, newData: Callback?)
}
