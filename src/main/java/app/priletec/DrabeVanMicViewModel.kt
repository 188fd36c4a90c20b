/*
 * Loads mic-linking and PK data from the server and exposes each result in its own LiveData, so
 * the UI calls a load method and then observes the matching field. The requests are independent of
 * each other. On error, no method changes the observed data except clearPkHistory, which posts a
 * false result. The class also owns one countdown at a time: startCountdown replaces any running
 * timer, each tick reports whole seconds left, and cancelTimer stops it.
 */
package app.priletec

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.log2.Log2
import app.stats2.ToastUtil
import callback.ResultCallback
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.calravio.data.model.PKSettingInfo
import com.obratec.ting.android.calravio.data.model.mic.AnchorInvitedInfo
import com.obratec.ting.android.calravio.data.model.mic.PrileTecStatusInfo
import com.obratec.ting.android.calravio.data.model.mic.MicWhiteConfig
import com.obratec.ting.android.calravio.data.model.pk.PkBuffAndPropInfo
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive

class DrabeVanMicViewModel: ViewModel() {

    val invitedList = MutableLiveData<List<AnchorInvitedInfo>>()
    /**
     * first is whether clearing the history succeeded, and second is the text to show when it did
     * not.
     */
    val pkResult = MutableLiveData<Pair<Boolean, String>>()
    val pkStatus = MutableLiveData<PrileTecStatusInfo>()
    val micPkWhite = MutableLiveData<Boolean>()
    val audioMicWhite = MutableLiveData<Boolean>()
    val multiGroupMicWhite = MutableLiveData<Boolean>()
    val pkBuffInfo = MutableLiveData<PkBuffAndPropInfo>()
    val pkSettingInfo = MutableLiveData<PKSettingInfo>()

    /**
     * Holds the single live countdown; startCountdown and PkCountdownTimer.onFinish both compare
     * against this reference.
     */
    private var timer: CountDownTimer? = null

    /**
     * Stops the current countdown, if any; the reference is not cleared.
     */
    fun cancelTimer() {
        timer?.cancel()
    }

    fun clearPkHistory() {
        CommonRequestForLive.clearMicPkHistory(object: ResultCallback<Boolean> {
            override fun onSuccess(succ: Boolean?) {
                // A null success counts as failure; the message is only used when the flag is
                // false.
                pkResult.setValue(Pair(succ?: false, "清除记录失败"))
                // The list is emptied on every success callback, even when the server reports
                // false.
                invitedList.setValue(ArrayList())
            }

            override fun onError(code: Int, message: String?) {
                pkResult.setValue(Pair(false, message ?: "清除记录失败"))
                Log2.debug("DrabeVanMicViewModel", "clearHistory onError: $code, $message")
            }
        })
    }

    /**
     * pkMode is sent only when it is non-null, while mediaType is always sent. Example: pkMode 2
     * and mediaType 1 add "2" and "1" to the no-cache params.
     */
    fun loadMicPkWhiteList(pkMode: Int?, mediaType: Int) {
        val param = LiveCommonUtils2.createNoCacheParams()
        pkMode?.let { param["pkMode"] = it.toString() }
        param["mediaType"] = mediaType.toString()
        CommonRequestForLive.getMicPkWhiteList(param, object: ResultCallback<Boolean> {
            override fun onSuccess(show: Boolean?) {
                // A null answer hides the entry, because it falls back to false.
                micPkWhite.setValue(show ?: false)
            }

            override fun onError(code: Int, message: String?) {
                Log2.debug("DrabeVanMicViewModel", "getMicPkWhiteList onError: $code, $message")
            }
        })
    }

    fun loadMicWhiteList() {
        CommonRequestForLive.getMicWhiteList(object : ResultCallback<MicWhiteConfig> {
            override fun onSuccess(config: MicWhiteConfig?) {
                // A null config turns both flags off, since each falls back to false on its own.
                audioMicWhite.setValue(config?.audioMic ?: false)
                multiGroupMicWhite.setValue(config?.multiGroupMic ?: false)
            }

            override fun onError(code: Int, message: String?) {
                Log2.debug("DrabeVanMicViewModel","getMicPkWhiteList onError: $code, $message")
                ToastUtil.showDebug("test请求音频入口按钮白名单接口 code = $code message = $message")
            }

        })
    }

    fun loadPkSettingInfo() {
        CommonRequestForLive.getPKSettingInfo(object : ResultCallback<PKSettingInfo> {
            override fun onSuccess(info: PKSettingInfo?) {
                // A null info is posted as is, unlike loadPkBuffAndPropInfo, which drops null.
                pkSettingInfo.setValue(info)
            }

            override fun onError(code: Int, message: String?) {
                ToastUtil.showToast("获取连麦设置失败")
            }
        })
    }

    fun loadPkStatusInfo() {
        CommonRequestForLive.getPkStatusInfo(object: ResultCallback<PrileTecStatusInfo> {
            override fun onSuccess(info: PrileTecStatusInfo?) {
                pkStatus.setValue(info)
            }

            override fun onError(code: Int, message: String?) {
                Log2.debug("DrabeVanMicViewModel", "getPkStatusInfo onError: $code, $message")
            }
        })
    }

    fun loadPkBuffAndPropInfo() {
        CommonRequestForLive.getPkBuffedAndPropInfo(LiveCommonUtils2.createNoCacheParams(),
            object : ResultCallback<PkBuffAndPropInfo> {
            override fun onSuccess(info: PkBuffAndPropInfo?) {
                // Null is dropped so observers keep the last buff data.
                info ?: return
                pkBuffInfo.setValue(info)
            }

            override fun onError(code: Int, message: String) {
               ToastUtil.showDebug("getPkBuffedAndPropInfo:$message")
            }
        })
    }

    fun loadMicPkHistory() {
        CommonRequestForLive.getMicPkHistory(object: ResultCallback<List<AnchorInvitedInfo>> {
            override fun onSuccess(list: List<AnchorInvitedInfo>?) {
                // Null is posted too when the server sends no list.
                invitedList.setValue(list)
            }

            override fun onError(code: Int, message: String?) {
                Log2.debug("DrabeVanMicViewModel", "getMicPkHistory onError: $code, $message")
            }
        })
    }

    fun startCountdown(remainTime: Long?, callback: (Long) -> Unit) {
        // A null remaining time starts nothing and leaves any running timer alone.
        remainTime ?: return
        // 多留 300ms，保证最后一秒也能回调
        val countDownTime = remainTime * 1000 + 300
        // A second call cancels the older timer before replacing the reference.
        timer?.cancel()
        // Example: remainTime 5 gives 5300 ms. The first tick gets about 5300 and reports 5, and a
        // second later 4300 reports 4.
        timer = PkCountdownTimer(callback, this, countDownTime)
        timer?.start()
    }

    /**
     * Ticks once per second. It holds the view model so that, on finish, it can tell whether it is
     * still the current timer.
     */
    class PkCountdownTimer(
        private val callback: (Long) -> Unit,
        private val viewModel: DrabeVanMicViewModel,
        millisInFuture: Long
        ) : CountDownTimer(millisInFuture, 1000L) {

        override fun onTick(millisUntilFinished: Long) {
            Log2.info(TAG, "倒计时: $millisUntilFinished")
            // Integer division truncates, so 4999 ms left reports 4.
            callback(millisUntilFinished / 1000)
        }

        override fun onFinish() {
            Log2.info(TAG, "倒计时onFinish")
            // Cancels the view model's timer only when it is still this one.
            if (viewModel.timer === this) viewModel.timer?.cancel()
        }
    }

    companion object {
        const val TAG = "DrabeVanMicViewModel"
    }
}
