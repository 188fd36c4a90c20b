/*
 * Exposes the audio and video UserMicType values as plain Ints; @JvmField makes them static fields
 * for Java callers.
 */
package app.live.micconst

import com.obratec.ting.android.liveim.micmessage.constants.UserMicType

object MicTypeConstants {
    @JvmField
    val audioMicType: Int = UserMicType.USER_MIC_TYPE_AUDIO.value
    @JvmField
    val videoMicType: Int = UserMicType.USER_MIC_TYPE_VIDEO.value
}
