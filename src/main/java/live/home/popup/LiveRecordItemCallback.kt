/*
 * Delivers a record item with its bitmap; either one may be null.
 */
package live.home.popup

import android.graphics.Bitmap
import com.obratec.ting.android.calravio.data.model.home.LiveRecordItemInfo

interface LiveRecordItemCallback {
    fun onRecordItemBitmap(data: LiveRecordItemInfo?, bitmap: Bitmap?)
}
