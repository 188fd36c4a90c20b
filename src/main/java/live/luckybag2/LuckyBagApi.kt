/*
 * Suspending call that requests lucky bag info from string parameters and wraps the answer in a
 * ResponseResult.
 */
package live.luckybag2

import com.obratec.ting.android.live.common.lib.base.mvi.ResponseResult
import com.obratec.ting.android.live.lib.luckybag.LiveLuckyBagInfo

interface LuckyBagApi {
    suspend fun requestLuckyBag(params: HashMap<String, String>): ResponseResult<LiveLuckyBagInfo>
}
