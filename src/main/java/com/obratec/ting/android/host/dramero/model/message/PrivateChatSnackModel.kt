/*
 * Holds a chat session's id and type plus Gson-mapped message fields; only the two constructor
 * values take part in the data class equals, hashCode, toString and copy.
 */
package com.obratec.ting.android.host.dramero.model.message

import com.google.gson.annotations.SerializedName

data class PrivateChatSnackModel(
    var mSessionId: Long,
    var mSessionType: Int = 0,
) {
    @SerializedName("mMemberCount")
    var mMemberCount: Int = 0

    @SerializedName("mMsgId")
    var mMsgId: Long = 0

    @SerializedName("mAvatar")
    var mAvatar: String = ""

    @SerializedName("mSendName")
    var mSendName: String = ""

    @SerializedName("mContent")
    var mContent: String = ""
}
