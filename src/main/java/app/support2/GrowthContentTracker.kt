/*
 * Saves the latest growth content id and the current time as one "millis|id" string under a fixed
 * key, replacing the previous entry.
 */
package app.support2

import app.util3.TingDataStore
import com.obratec.ting.android.framework.BaseApplication

class GrowthContentTracker {

    companion object {

        private var enabled = false

        fun setEnabled(open: Boolean) {
            enabled = open
        }

        @JvmStatic
        fun recordGrowthContentId(growthContentId: String) {
            // With no application context, nothing is written.
            val context = BaseApplication.getMyApplicationContext() ?: return

            val currentTime = System.currentTimeMillis()
            // For example, id "abc" at 1000 ms is stored as "1000|abc".
            val value = "${currentTime}|${growthContentId}"

            TingDataStore.getInstance(context).putString(
                "key_iting_growth_content_id_and_time",
                value
            )
        }
    }
}
