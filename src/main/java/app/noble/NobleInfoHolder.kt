/*
 * Keeps one app-wide LiveData of the user's noble info, which requestNobleInfo refreshes from
 * NobleOnlineRequest so that UI observers get the new value.
 */
package app.noble

import androidx.lifecycle.MutableLiveData
import app.live.noble.NobleOnlineRequest
import com.obratec.ting.android.live.common.component.noble.entity.UserNobleInfo
import callback.ResultCallback

/**
 * 用户贵族信息持有者 (单例)
 *
 * 通过单例持有用户的贵族信息。
 *
 * @property nobleInfo 用户贵族信息，可供UI层进行监听
 */
object NobleInfoHolder {

    /**
     * 用户贵族信息
     */
    val nobleInfo = MutableLiveData<UserNobleInfo>()

    /**
     * 请求更新用户贵族信息
     */
    fun requestNobleInfo() {
        NobleOnlineRequest.requestUserNoble(object : ResultCallback<UserNobleInfo> {
            override fun onSuccess(data: UserNobleInfo?) {
                // setValue must run on the main thread, so this relies on onSuccess arriving
                // there; a null result is stored and sent to observers as null.
                nobleInfo.setValue(data)
            }

            // On failure the last value stays in place.
            override fun onError(code: Int, message: String?) {
                // 静默处理
            }
        })
    }

}
