package app.live.mvi

import com.obratec.ting.android.live.common.lib.base.mvi.IUiState
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo

/**
 * Mvi封装View层接口
 *
 * @param S UiState
 * @param E UiEffect
 */
interface MviView<S : IUiState, E : EditorAction> {

    /**
     * 监听当前登录用户
     *
     * @param currentLoginUserInfo [LiveUserInfo] 返回当前登录用户信息
     */
    fun onLoginUserChanged(currentLoginUserInfo: LiveUserInfo)

    /**
     * 监听单一数据流
     *
     * @param hostData 需要接收的数据
     */
    fun <T> onHostDataChanged(hostData: T)
}
