/*
 * Room DAO over the userLog table that caches log records. Writes go through insertData, which
 * keeps the table at no more than 65536 rows by deleting rows before it inserts. Reads for upload
 * go through getReportingData, which fetches up to cacheThreshold rows for one group and stream
 * and deletes them in the same transaction. Rows handed out for reporting are therefore already
 * gone from the cache.
 */
package com.cloud.lts.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction

import com.cloud.lts.UserConfig
import com.cloud.lts.bean.DatabaseBean
import com.cloud.lts.util.log.CommonLog
import com.cloud.lts.util.log.ErrorLog

/**
 * @description 插入和读取日志文件
 */
@Dao
interface UserLogDao {

    /**
     * 插入一个或多个日志
     */
    @Insert
    fun insertLog(vararg data: DatabaseBean)

    /**
     * 获取数据库中的日志信息
     */
    @Query("SELECT * FROM  userLog")
    fun queryAllLog(): List<DatabaseBean>?

    /**
     * 获取上报的数据
     */
    @Transaction
    fun getReportingData(userConfig: UserConfig): List<DatabaseBean>? {
        // The page size is cacheThreshold; the query has no ORDER BY, so which matching rows come
        // back is not fixed.
        val networkResultBeans =
            queryCachedLogsByInfo(userConfig.logGroupId, userConfig.logStreamId, userConfig.cacheThreshold)
        // Rows are deleted only when some were found; a null or empty result is returned
        // unchanged, so callers must handle both.
        if (networkResultBeans != null && networkResultBeans.isNotEmpty()) {
            CommonLog.debug("UserLogDao", "delete ${networkResultBeans.size} records from database.")
            // The rows are removed as soon as they are read. Nothing here puts them back if later
            // processing of the returned list fails.
            deleteLog(*networkResultBeans.toTypedArray())
            return networkResultBeans
        }
        return networkResultBeans
    }

    /**
     * 获取对应log group id 和 log stream id 的数据
     */
    @Query("SELECT * FROM  userLog WHERE group_id=:groupId AND stream_id=:streamId LIMIT :limit")
    fun queryCachedLogsByInfo(groupId: String, streamId: String, limit: Long): List<DatabaseBean>?

    /**
     * 获取对应log group id 和 log stream id 的数据条数
     */
    @Query("SELECT COUNT(_id) FROM userLog WHERE group_id=:groupId AND stream_id=:streamId")
    fun getCountByInfo(groupId: String, streamId: String): Long

    /**
     * 获取限定条数
     */
    @Query("SELECT COUNT(_id) FROM userLog LIMIT :limit")
    fun getCount(limit: Long): Long

    /**
     * 获取数据条数总数
     */
    @Query("SELECT COUNT(_id) FROM userLog")
    fun getAllCount(): Long

    /**
     * 删除最前面的指定条数数据
     */
    @Query("DELETE FROM userLog WHERE _id IN (SELECT _id FROM userLog LIMIT :limit OFFSET 0)")
    fun deleteByAscending(limit: Long)

    /**
     * 删除多个日志
     */
    @Delete
    fun deleteLog(vararg data: DatabaseBean)

    /**
     * 删除所有数据
     */
    @Query("DELETE FROM userLog")
    fun deleteAllData()

    /**
     * 插入数据，如果超过65536条，需要先删除之前插入的数据
     */
    @Transaction
    fun insertData(vararg bean: DatabaseBean) {
        val currentCount = getAllCount()
        // Example: with 65530 stored rows and 10 new beans, 65540 exceeds 65536, so 4 rows are
        // deleted.
        if (currentCount + bean.size > 65536) {
            val needDeleteCount = currentCount + (bean.size) - 65536
            ErrorLog.lengthExceededDBError(65536, needDeleteCount, "UserLogDao")
            // The rows removed are the first ones yielded by deleteByAscending's unordered
            // subquery.
            deleteByAscending(needDeleteCount)
        }
        // The insert runs after the trim inside the same transaction, so the count check and the
        // insert act on the same table state.
        insertLog(*bean)
    }
}
