/*
 * Implements InteractiveApi with two lazily created helpers. Theme status comes straight from the
 * LiveTopicRepository flow, while area info is fetched by AreaInfoFetcher inside the inherited
 * runWithResult.
 */
package galdara

import app.live.mvi.RequestRunner
import app.syredor.LiveTopicRepository
import com.obratec.ting.android.live.common.lib.base.bean.LiveInteractiveAreaInfo
import com.obratec.ting.android.live.common.lib.base.bean.SyreDorResp
import com.obratec.ting.android.live.common.lib.base.mvi.ResponseResult
import kotlinx.coroutines.flow.Flow

class InteractiveApiImpl : RequestRunner(), InteractiveApi {

    /**
     * Built on first use, and used only by fetchInteractiveArea.
     */
    private val themeApi by lazy { AreaInfoFetcher() }
    private val areaApi by lazy { LiveTopicRepository() }

    override suspend fun fetchTheme(bizType: Int, anchorUid: Long): Flow<ResponseResult<SyreDorResp>> {
        return areaApi.fetchThemeStatus(bizType, anchorUid)
    }

    override suspend fun fetchInteractiveArea(params: HashMap<String, String>): Flow<ResponseResult<LiveInteractiveAreaInfo>> {
        // Only this request goes through runWithResult; fetchTheme returns the repository's flow
        // unchanged.
        return runWithResult { themeApi.fetchAreaInfo(params) }
    }
}
