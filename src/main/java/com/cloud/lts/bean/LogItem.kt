/*
 * Carries one batch of log records for upload, with each map in contents being one record.
 * projectId, groupId and streamId are excluded both ways, so a Gson that honours @Expose writes
 * only contents.
 */
package com.cloud.lts.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LogItem {

    @Expose(deserialize = false, serialize = false)
    @SerializedName("projectId")
    var projectId: String = ""

    @Expose(deserialize = false, serialize = false)
    var groupId: String = ""

    @Expose(deserialize = false, serialize = false)
    var streamId: String = ""

    @Expose
    var contents: MutableList<HashMap<String, Any?>> = mutableListOf()

    override fun toString(): String {
        return "(contents" + contents + ")"
    }
}
