package galvovio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.z_2
import com.obratec.ting.android.live.common.lib.entity.GalvoVioList
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive
import upload2.ResultCallback

class GalvoVioViewModel : ViewModel() {
    private val rankList = z_2<GalvoVioList>()
    private val errorMessage = z_2<String>()

    fun getRankList(): z_2<GalvoVioList> {
        return rankList
    }

    fun getErrorMessage(): z_2<String> {
        return errorMessage
    }

    /**
     * Results and errors go to separate holders. A null result is passed on unchanged, and an
     * error only sets the message, so the previous list stays.
     */
    fun loadFavoriteList(params: Map<String, String>) {
        CommonRequestForLive.getFavoriteList(params, object : ResultCallback<GalvoVioList> {
            override fun onSuccess(result: GalvoVioList?) {
                getRankList().m(result)
            }

            override fun onError(code: Int, message: String?) {
                getErrorMessage().m(message)
            }
        })
    }
}
