/*
 * Keeps a LiveData visibility flag for a red dot, based on a dismissed flag in the default
 * key-value store; refreshRedDot reads that flag and dismissRedDot sets it once.
 */
package live.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.storage2.MmkvUtil

/**
 * 红点管理器
 */
class RedDotViewModel : ViewModel() {

    private val _redDotVisible = MutableLiveData(true) // 默认显示

    fun getRedDotVisible(): MutableLiveData<Boolean> = _redDotVisible

    // 刷新红点状态
    fun refreshRedDot() {
        // "live_create_red_dot" 为本地存储中的 key
        val dismissed = MmkvUtil.getDefaultStore().getBoolean("live_create_red_dot")
        // The stored value means dismissed, so true in storage gives false visibility.
        _redDotVisible.postValue(!dismissed)
    }

    // 隐藏并记录已读
    fun dismissRedDot() {
        if (!MmkvUtil.getDefaultStore().getBoolean("live_create_red_dot")) {
            _redDotVisible.postValue(false)
            MmkvUtil.getDefaultStore().putBoolean("live_create_red_dot", true)
        }
    }
}
