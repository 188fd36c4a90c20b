/*
 * Declares the two suspend requests for the interactive area: theme status for a business type and
 * anchor uid, and area info from a string parameter map, each returned as a Flow of
 * ResponseResult.
 */
package galdara

import com.obratec.ting.android.live.common.lib.base.bean.LiveInteractiveAreaInfo
import com.obratec.ting.android.live.common.lib.base.bean.SyreDorResp
import com.obratec.ting.android.live.common.lib.base.mvi.ResponseResult
import kotlinx.coroutines.flow.Flow

interface InteractiveApi {
    suspend fun fetchTheme(bizType: Int, anchorUid: Long): Flow<ResponseResult<SyreDorResp>>

    suspend fun fetchInteractiveArea(params: HashMap<String, String>): Flow<ResponseResult<LiveInteractiveAreaInfo>>
}
