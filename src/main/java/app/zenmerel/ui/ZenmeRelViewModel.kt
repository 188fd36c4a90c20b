/*
 * Fetches vote state from two endpoints and posts it to voteState. Each request parses the raw
 * response itself, keeping the data payload only when the status code is 0. It stamps
 * voteIsOfficial false for the prediction vote and true for the official one, so observers can
 * tell which request produced a value. Failed requests are only logged and unusable responses are
 * dropped, leaving the last posted value in place.
 */
package app.zenmerel.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.liveurl.LiveUrls
import app.log2.Log2
import app.support2.JsonUtils
import com.obratec.ting.android.host.manager.request.CommonRequestM
import com.obratec.ting.android.live.lib.zenmerel.ZenmeRel
import app.live.debug.DebugManager
import callback.ResultCallback
import org.json.JSONObject

/**
 * 文件名：ZenmeRelViewModel
 * 包名：app.zenmerel.ui
 * 功能描述：请求直播间投票信息并分发给界面
 */
class ZenmeRelViewModel : ViewModel() {
    /**
     * Shared by both fetches, so whichever response completes last sets the value observers see.
     */
    val voteState = MutableLiveData<ZenmeRel>()
    
    /**
     * 查询直播间投票显示状态
     */
    fun fetchVoteStatus(params: Map<String, String>) {
        CommonRequestM.baseGetRequest(
            LiveUrls.sharedInstance().predictionVoteShowUrl(),
            params,
            object : ResultCallback<ZenmeRel?> {
                override fun onSuccess(baseApiModel: ZenmeRel?) {
                    // 定向debug
                    if(DebugManager.isEnabledInGroup("","")){
                        voteState.setValue(
                            ZenmeRel(
                                true,
                                1000000,
                                "",
                                true,
                                true,
                                "",
                                "",
                                false
                            )
                        )
                    } else {
                        // Outside debug mode, a null result posts nothing.
                        if (baseApiModel != null) {
                            voteState.setValue(baseApiModel)
                        }
                    }
                }
                override fun onError(code: Int, message: String?) {
                    Log2.warn("ZenmeRelViewModel","getVoteIsOpen onError, code:$code, message:$message")
                }
            },
            //投票显示解析
            { response ->
                var zenmeRelList: ZenmeRel? = null
                // Any parse exception, missing data member or non-zero code falls through and
                // returns null.
                try {
                    val jsonObject = JSONObject(response)
                    val code = jsonObject.optInt("")
                    if (jsonObject.has("data") && code == 0) {
                        val zenmeRel: ZenmeRel? = JsonUtils.fromJson(jsonObject.optString("data"),ZenmeRel::class.java)
                        if (zenmeRel != null) {
                            zenmeRel.voteIsOfficial = false
                        }
                        return@baseGetRequest zenmeRel
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                zenmeRelList
            }
        )
    }

    /**
     * 官方投票是否展示
     */
    fun fetchVoteOpenState(params: Map<String, String>) {
        CommonRequestM.baseGetRequest(
            LiveUrls.sharedInstance().officialRankStatusUrl(),
            params,
            object : ResultCallback<ZenmeRel?> {
                // Unlike fetchVoteStatus, there is no debug override here; any non-null result is
                // posted directly.
                override fun onSuccess(baseApiModel: ZenmeRel?) {
                    baseApiModel?.let { baseApiModel ->
                        voteState.setValue(baseApiModel)
                    }

                }
                override fun onError(code: Int, message: String?) {
                    Log2.warn("ZenmeRelViewModel","getVoteIsOpen onError, code:$code, message:$message")
                }
            },
            {
                // Stays null, so every path that does not return the parsed payload early yields
                // null.
                var zenmeRelList: ZenmeRel? = null
                try {
                    val jsonObject = JSONObject(it)
                    val code = jsonObject.optInt("")
                    if (jsonObject.has("data") && code == 0) {
                        val zenmeRel: ZenmeRel? = JsonUtils.fromJson(jsonObject.optString("data"),ZenmeRel::class.java)
                        zenmeRel?.apply {
                            voteIsOfficial = true
                        }
                        return@baseGetRequest zenmeRel
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                zenmeRelList
            }
        )
    }

    companion object
}
