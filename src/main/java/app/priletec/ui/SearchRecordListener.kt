/*
 * Callback that delivers the tapped search record to the host.
 */
package app.priletec.ui

import com.obratec.ting.android.calravio.data.model.pk.host.PrileTecSearchRecordModel

interface SearchRecordListener {
    fun onRecordSelected(recordModel : PrileTecSearchRecordModel)
}
