package app.chat.newbie

import com.obratec.ting.android.live.common.lib.base.mvi.IUiState
import com.obratec.ting.android.live.common.lib.chat.model.NewbieUserItem
import com.obratec.ting.android.live.common.lib.entity.ILiveRoomDetail

/**
 * 新人UI状态
 */
data class LiveNewbieUiState(
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val hasAuth: Boolean = false,                 // 是否有权限
    val tips: String = "",                        // 提示文案
    val remainTimes: Int = 0,                    // 剩余次数
    val jumpUrl: String = "",                    // 跳转链接
    val userList: List<NewbieUserItem> = emptyList(),    // 新人列表
    // 分页相关状态
    val currentPage: Int = 1,
    val pageSize: Int = 20,
    val isLastPage: Boolean = false,
    val totalSize: Int = 0,
    val errorMessage: String? = null,
    override val roomState: ILiveRoomDetail? = null        // 房间详情
) : IUiState
