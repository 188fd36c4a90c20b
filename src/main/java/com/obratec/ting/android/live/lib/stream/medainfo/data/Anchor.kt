/*
 * Holds one anchor's id, mute flag, name, room and mic type, all nullable with a null default;
 * @Keep exempts it from code shrinking.
 */
package com.obratec.ting.android.live.lib.stream.medainfo.data

import androidx.annotation.Keep

import com.obratec.ting.android.liveim.micmessage.constants.UserMicType

@Keep
data class Anchor(

	var uid: Long? = null,

	var mute: Int? = null,

	var name: String? = null,

	var roomId: Long? = null,

	var userMicType: UserMicType? = null

)
