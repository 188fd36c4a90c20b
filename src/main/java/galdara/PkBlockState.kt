/*
 * Sealed set of PK block events; each subtype carries only the value its own block needs.
 */
package galdara

import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail

sealed class PkBlockState {

    /**
     * 新 PK 的消息
     */
    data class NewPkBlockData(val mediaType: Int): PkBlockState()

    data class MicPkBlockData(val liveStatus: Int): PkBlockState()

    data class PkBlockData(val personLiveDetail: PersonLiveDetail?): PkBlockState()
}
