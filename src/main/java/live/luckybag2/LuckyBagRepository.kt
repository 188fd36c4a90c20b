/*
 * Suspending load of lucky bag info from string parameters, delivered as a Flow of ResponseResult
 * values.
 */
package live.luckybag2

import com.obratec.ting.android.live.common.lib.base.mvi.ResponseResult
import com.obratec.ting.android.live.lib.luckybag.LiveLuckyBagInfo
import kotlinx.coroutines.flow.Flow

interface LuckyBagRepository {
    suspend fun loadLuckyBag(params: HashMap<String, String>): Flow<ResponseResult<LiveLuckyBagInfo>>
}
