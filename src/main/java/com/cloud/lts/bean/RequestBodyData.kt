/*
 * Wraps LogItems as a JSON body, written under the name logs, plus a labels map that starts empty.
 */
package com.cloud.lts.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RequestBodyData(logItems: MutableList<LogItem>) {
    @Expose
    @SerializedName("logs")
    var logItems:MutableList<LogItem>? = logItems

    @Expose
    @SerializedName("labels")
    var labels:HashMap<String,Any?> = hashMapOf()

    override fun toString(): String {

        return "RequestBodyData(logs=$logItems, labels=$labels)"

    }
}
