/*
 * Declares the single-table Room database behind the log store and builds it on request. Before
 * building, getInstance renames database files whose name starts with the name checked in
 * checkUpdateDataBaseName to lts_logs.db. This lets the existing rows and their companion files
 * open under the new name.
 */
package com.cloud.lts.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.cloud.lts.bean.DatabaseBean
import com.cloud.lts.util.log.CommonLog

/**
 * Log database
 *
 */
@Database(entities = [DatabaseBean::class], version = 1, exportSchema = false)
abstract class LogDatabase : RoomDatabase() {

    abstract fun getUserLogDao(): UserLogDao

    companion object {
        private const val TAG = "LogDatabase"

        private fun checkUpdateDataBaseName(context: Context) {
            val nameList = context.databaseList()
            for (name in nameList) {
                if (name.startsWith("huawei_user_log.db")) {
                    renameDatabase(context, name)
                }
            }
        }

        /**
         * Keeps the text after the first dash as a suffix, so a companion file ending in -journal
         * becomes lts_logs.db-journal. The renameTo result is not checked and any exception is
         * only logged.
         */
        private fun renameDatabase(context: Context, name: String) {
            try {
                val oldDatabasePath = context.getDatabasePath(name)
                //判断重命名后的文件类型
                val segmentList: List<String> = name.split("-")
                val segment = segmentList.size > 1
                val newDatabaseFile = context.getDatabasePath(
                    if (segment) {
                        "lts_logs.db-${segmentList[1]}"
                    } else {
                        "lts_logs.db"
                    }
                )
                if (oldDatabasePath.exists()) {
                    oldDatabasePath.renameTo(newDatabaseFile)
                }
            } catch (e: Exception) {
                CommonLog.warning(TAG, "rename database fail: ${e.message}")
            }
        }

        fun getInstance(context: Context): LogDatabase {
            val instance: LogDatabase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                checkUpdateDataBaseName(context)
                // With fallbackToDestructiveMigration, opening a file whose schema version differs
                // from 1 without a migration drops and recreates the tables, deleting stored logs.
                Room.databaseBuilder(context, LogDatabase::class.java, "lts_logs.db").fallbackToDestructiveMigration().build()
            }
            return instance
        }
    }
}
