/*
 * Defines the Room row for one stored log line in table userLog: labels, project, group and stream
 * ids, the embedded message text and a timestamp. DatabaseUtil.buildDatabaseBean fills it through
 * the constructor that takes a time.
 */
package com.cloud.lts.bean

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(
    tableName = "userLog"
)
class DatabaseBean() {
    @PrimaryKey
    @ColumnInfo(name = "_id", typeAffinity = ColumnInfo.INTEGER)
    var _id: Int? = null

    @ColumnInfo(name = "labels", typeAffinity = ColumnInfo.TEXT)
    var labels: String = "{}"

    @ColumnInfo(name = "tenant_project_id", typeAffinity = ColumnInfo.TEXT)
    var tenantProjectId: String = ""

    @ColumnInfo(name = "group_id", typeAffinity = ColumnInfo.TEXT)
    var groupId: String = ""

    @ColumnInfo(name = "stream_id", typeAffinity = ColumnInfo.TEXT)
    var streamId: String = ""

    /**
     * Room stores Content's field as a column of this same table; a row whose embedded columns are
     * all null reads back with content null.
     */
    @Embedded
    var content: Content? = null

    @ColumnInfo(name = "time", typeAffinity = ColumnInfo.INTEGER)
    var time: Long? = null

    /**
     * Prints id, labels, group, stream and content; tenantProjectId and time are not included.
     */
    override fun toString(): String {
        return "DatabaseBean(" +
                "_id=$_id, " +
                "labels='$labels', " +
                "groupId='$groupId', " +
                "streamId='$streamId', " +
                "content=$content" +
                ")"
    }

    /**
     * Sets the id but leaves time null.
     */
    constructor(
        id: Int,
        labels: String,
        tenantId: String,
        groupId: String,
        streamId: String,
        content: Content
    ) : this() {
        this._id = id
        this.labels = labels
        this.tenantProjectId = tenantId
        this.groupId = groupId
        this.streamId = streamId
        this.content = content
    }

    /**
     * Leaves _id null; this is the constructor buildDatabaseBean uses.
     */
    @Ignore
    constructor(
        labels: String,
        tenantId: String,
        groupId: String,
        streamId: String,
        content: Content,
        time: Long
    ) : this() {
        this.labels = labels
        this.tenantProjectId = tenantId
        this.groupId = groupId
        this.streamId = streamId
        this.content = content

        this.time = time
    }

    /**
     * Sets only labels, group and stream; tenantProjectId stays empty and content and time stay
     * null.
     */
    @Ignore
    constructor(labels: String, groupId: String, streamId: String) : this() {
        this.labels = labels
        this.groupId = groupId
        this.streamId = streamId
    }
}
