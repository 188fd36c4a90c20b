/*
 * Loads the profile page's follow counts and menu items, plus the signed-in user's bean and
 * diamond balance, and publishes them through LiveData. Each public loader launches in
 * viewModelScope, so its work stops when the ViewModel is cleared. It runs the request on
 * Dispatchers.IO and sets LiveData values back on the main dispatcher. The private request
 * functions wrap callback-based CommonRequestM calls with suspendCoroutine and resume with null on
 * failure, so the loaders skip their updates.
 */
package app.mine

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.stats2.ToastUtil
import app.support2.DebugInfoCollector
import app.util.MapCapacityUtils
import com.obratec.ting.android.host.data.model.pay.XiBeanAndXiDiamond
import com.obratec.ting.android.host.manager.request.CommonRequestM
import com.obratec.ting.android.host.model.account.MinePageMenuItem
import com.obratec.ting.android.host.model.account.MinePageRspModel
import com.obratec.ting.android.host.util.constant.ServerUrlConfig
import com.obratec.ting.android.xmutil.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import login.UserInfoManager
import callback.ResultCallback
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class MinePageViewModel : ViewModel() {
    /**
     * May be set to null when the response has no followInfoVo, and is left unchanged when the
     * request fails.
     */
    val followingCount = MutableLiveData<Int>()
    val fansCount = MutableLiveData<Int>()
    /**
     * Null means logged out; a failed balance request keeps the value already here.
     */
    val xiBeanData = MutableLiveData<XiBeanAndXiDiamond?>()
    val menuItems = MutableLiveData<List<MinePageMenuItem>>()

    /**
     * A null response, from a request error or a parse failure, leaves all three page LiveData
     * fields unchanged.
     */
    fun loadMinePage() {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                requestMinePage()
            }
            response?.run {
                followingCount.value = followInfoVo?.followingCount
                fansCount.value = followInfoVo?.fansCount
                menuItems.value = anchorMenuVo.lists
            }
        }
    }

    fun loadXiBeanAmount() {
        viewModelScope.launch {
            // Logged-out users get null at once with no network call, which clears any earlier
            // balance.
            if (!UserInfoManager.isLoggedIn()) {
                xiBeanData.value = null
                return@launch
            }
            withContext(Dispatchers.IO) {
                requestXiBeanAmount()
            }?.run {
                xiBeanData.value = this
            }
        }
    }

    private suspend fun requestMinePage(): MinePageRspModel? {
        // Each callback branch resumes the continuation exactly once, as suspendCoroutine
        // requires; null stands for every failure.
        return suspendCoroutine { cont ->
            CommonRequestM.baseGetRequest(
                ServerUrlConfig.getInstanse().minePageUrl, MapCapacityUtils.commonParams(),
                object : ResultCallback<MinePageRspModel?> {
                    override fun onSuccess(response: MinePageRspModel?) {
                        cont.resume(response)
                    }

                    override fun onError(code: Int, message: String?) {
                        ToastUtil.showFailToast(message ?: "请求用户信息出错")
                        cont.resume(null)
                    }
                },
                MinePageParser
            )
        }
    }

    private suspend fun requestXiBeanAmount(): XiBeanAndXiDiamond? {
        return suspendCoroutine { cont ->
            CommonRequestM.getXiBeanAndXiDiamondAmount(null,
                object : ResultCallback<XiBeanAndXiDiamond?> {
                    override fun onSuccess(xiBeanAndXiDiamond: XiBeanAndXiDiamond?) {
                        if (xiBeanAndXiDiamond == null) {
                            cont.resume(null)
                            return
                        }
                        // Debug override for an empty voucher count
                        if (xiBeanAndXiDiamond.voucherCount <= 0 && DebugInfoCollector.isLiveLocalDebug(
                                "显示星泉",
                                "home"
                            )
                        ) {
                            // Only counts of zero or below are replaced, and only when the debug
                            // check passes, so positive counts are returned as received.
                            xiBeanAndXiDiamond.voucherCount = 10000000L
                        }
                        cont.resume(xiBeanAndXiDiamond)
                    }

                    override fun onError(code: Int, message: String?) {
                        // Errors with code 50 resolve silently with null; all other codes show the
                        // server message as a toast.
                        if (code != 50) {
                            ToastUtil.showFailToast(message)
                        }
                        cont.resume(null)
                    }
                })
        }
    }

    private object MinePageParser : CommonRequestM.ResponseParser<MinePageRspModel?> {
        override fun success(response: String?): MinePageRspModel? {
            return try {
                val jsonObject = JSONObject(response)
                // optInt yields 0 when ret is absent, so a body without ret is still parsed; any
                // non-zero ret maps to null.
                return if (jsonObject.optInt("ret") == 0) {
                    CommonRequestM.sGson.fromJson(
                        jsonObject.optString("data"),
                        MinePageRspModel::class.java)
                } else {
                    null
                }
            } catch (e: Throwable) {
                Logger.e("MinePageViewModel", "reqMinePageInfo error: ${e.stackTraceToString()}")
                null
            }
        }
    }
}
