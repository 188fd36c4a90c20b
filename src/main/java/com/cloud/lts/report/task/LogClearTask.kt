/*
 * Runnable that, when run, asks DatabaseUtil to delete all stored data through deleteAllData.
 */
package com.cloud.lts.report.task

import com.cloud.lts.database.DatabaseUtil

class LogClearTask : Runnable {

    override fun run() {
        DatabaseUtil.deleteByInfo {
            it.deleteAllData()
        }
    }


    companion object {
        private const val TAG = "ClearTask"
    }
}
