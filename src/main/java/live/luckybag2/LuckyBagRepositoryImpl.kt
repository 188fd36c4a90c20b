/*
 * Loads lucky bag info by running the API call through RequestRunner's runWithResult, which
 * returns the result as a Flow.
 */
package live.luckybag2

import com.obratec.ting.android.live.common.lib.base.mvi.ResponseResult
import com.obratec.ting.android.live.lib.luckybag.LiveLuckyBagInfo
import app.live.mvi.RequestRunner
import kotlinx.coroutines.flow.Flow

internal class LuckyBagRepositoryImpl : RequestRunner(), LuckyBagRepository {
    /**
     * Created on first use and then reused for later loads.
     */
    private val api: LuckyBagApi by lazy { LuckyBagApiImpl() }

    override suspend fun loadLuckyBag(params: HashMap<String, String>): Flow<ResponseResult<LiveLuckyBagInfo>> {
        return runWithResult { api.requestLuckyBag(params) }
    }
}
