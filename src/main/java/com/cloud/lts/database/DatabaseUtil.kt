/*
 * Wraps the Room DAO for the log table behind one lock on this object, and reports each caught
 * exception to ErrorLog instead of rethrowing it. initDatabase must run first: it opens
 * LogDatabase, stores the DAO in dataDao and in daoMap under its DaoType name, then sets
 * isInitDatabaseComplete. Inserts go through dataDao, while queries and deletes look the DAO up in
 * daoMap and hand it to a caller's block. buildDatabaseBean shapes a row from a UserConfig.
 */
package com.cloud.lts.database

import android.content.Context
import com.cloud.lts.UserConfig
import com.cloud.lts.bean.Content
import com.cloud.lts.bean.DatabaseBean
import com.cloud.lts.util.log.CommonLog
import com.cloud.lts.util.log.ErrorLog
import java.sql.SQLException

/**
 * Database Util
 *
 */
object DatabaseUtil {
    private const val TAG = "DatabaseUtil"

    /**
     * Keyed by DaoType.name; filled only in initDatabase and read by queryByInfo and deleteByInfo.
     */
    private lateinit var daoMap: HashMap<String, Any?>
    lateinit var dataDao: UserLogDao

    /**
     * Stays false if initDatabase threw, since it is set as the last step inside the try.
     */
    var isInitDatabaseComplete = false

    /**
     * Copies projectId into tenantProjectId; _id stays null, and time defaults to the current wall
     * clock in milliseconds.
     */
    fun buildDatabaseBean(label: String, content: String, userConfig: UserConfig, timestamp: Long = System.currentTimeMillis()): DatabaseBean {
        val contentInfo = Content(content)
        val groupId = userConfig.logGroupId
        val streamId = userConfig.logStreamId
        val accountId = userConfig.projectId

        return DatabaseBean(label, accountId, groupId, streamId, contentInfo, timestamp)
    }

    /**
     * Initialize db
     */
    fun initDatabase(context: Context) {
        try {
            synchronized(this) {
                val database = LogDatabase.getInstance(context)
                dataDao = database.getUserLogDao()
                daoMap = HashMap()
                daoMap[DaoType.LTS_DAO.name] = dataDao
                CommonLog.info(TAG, "initDatabase was Complete")
                isInitDatabaseComplete = true
            }
        } catch (exception: IllegalArgumentException) {
            ErrorLog.openDBError(exception.message ?: "openDB Error")
        } catch (exception: SQLException) {
            ErrorLog.createTableDBError(exception.message ?: "create Table Error", exception.errorCode)
        } catch (exception: Exception) {
            ErrorLog.openDBError(exception.message ?: "openDB Error")
        }
    }

    /**
     * Save log to db
     *
     * @param beans log records to be saved
     */
    fun insertByInfo(vararg beans: DatabaseBean) {
        insertByInfo(beans, DaoType.LTS_DAO)
    }

    /**
     * Insert log information into db
     *
     * @param bean List of log information to be saved
     */
    fun insertByInfo(bean: Array<out DatabaseBean>, type: DaoType = DaoType.LTS_DAO) {
        CommonLog.debug(TAG, "Insert ${bean.size} records into database.")
        try {
            when (type) {
                DaoType.LTS_DAO -> {
                    synchronized(this) {
                        dataDao.insertData(*bean)
                    }
                }
                else -> {}
            }
        } catch (exception: IllegalArgumentException) {
            ErrorLog.insertDBError(exception.message ?: "insert DB Error")
        } catch (exception: SQLException) {
            ErrorLog.insertDBError(exception.message ?: "insert DB Error", exception.errorCode)
        } catch (exception: Exception) {
            ErrorLog.insertDBError(exception.message ?: "insert DB Error")
        }
    }

    /**
     * Runs block with the DAO under the lock and returns its value. It returns null after logging
     * a caught exception, so a null result can also mean the block itself returned null.
     */
    @JvmOverloads
    fun <S> queryByInfo(type: DaoType = DaoType.LTS_DAO, block: (UserLogDao) -> S): S? {
        try {
            synchronized(this) {
                // A DAO of another type fails the cast and is caught below as a plain Exception.
                return block(daoMap[type.name] as UserLogDao)
            }
        } catch (exception: IllegalArgumentException) {
            ErrorLog.selectDBError(exception.message ?: "select DB Error")
        } catch (exception: SQLException) {
            ErrorLog.selectDBError(exception.message ?: "select DB Error", exception.errorCode)
        } catch (exception: Exception) {
            ErrorLog.selectDBError(exception.message ?: "select DB Error")
        }
        return null
    }

    @JvmOverloads
    fun deleteByInfo(type: DaoType = DaoType.LTS_DAO, block: (UserLogDao) -> Unit) {
        try {
            synchronized(this) {
                // The deletes run under the same lock as inserts and queries, so they do not
                // interleave with them.
                block(daoMap[type.name] as UserLogDao)
            }
        } catch (exception: IllegalArgumentException) {
            ErrorLog.deleteDBError(exception.message ?: "delete DB Error")
        } catch (exception: SQLException) {
            ErrorLog.deleteDBError(exception.message ?: "delete DB Error", exception.errorCode)
        } catch (exception: Exception) {
            ErrorLog.deleteDBError(exception.message ?: "delete DB Error")
        }
    }
}
