/*
 * Decides which single UI mode the live room page should show and passes it to one callback. Each
 * public setter stores a UIRequest in a per-priority slot through updateState, which re-runs the
 * selection and invokes the callback. Mode lists, SEI flags and viewer/media type sit in a
 * separate RoomState flow. Mode lists are applied only after setUserAndMediaType, and can be held
 * back while SEI is pending.
 */
package galdara

import app.log2.BusinessLogger
import app.log2.Log2
import app.live.mode.RoomModeManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * 直播页面UI模式分发器
 */
class LiveUIModeDispatcher {
    companion object {
        private const val TAG = "LiveUIModeDispatcher"
    }

    /**
     * Inputs kept between calls, so a held-back mode list can be resolved later by SEI or type
     * updates.
     */
    private val roomState = MutableStateFlow(RoomState())
    
    private var callback: ((UIRequest) -> Unit)? = null
    /**
     * One latest request per priority; a NORMAL request stays in the map rather than removing the
     * entry.
     */
    private val priorityStates = mutableMapOf<RequestPriority, UIRequest>()

    private class PriorityComparator : Comparator<RequestPriority> {
        override fun compare(
            first: RequestPriority,
            second: RequestPriority
        ): Int {
            // Ascending by level, so ROOM_MODE (100) sorts first and CLEAR_SCREEN (400) last.
            return compareValues(first.level, second.level)
        }
    }

    /**
     * 分发UI状态请求
     */
    private fun dispatchRequest(request: UIRequest?) {
        // A null request means nothing is dispatched at all, not a NORMAL request.
        request?.let {
            val mode = it.mode
            val priority = it.priority
            Log2.info(TAG, "应用UI状态: mode=$mode, priority=$priority")
            callback?.invoke(it)
        }
    }

    /**
     * 根据modes判断当前status mode
     */
    private fun resolveUiMode(modes: List<Int>): UiMode {
        if (modes.isEmpty()) {
            return UiMode.UI_MODE_NORMAL
        }
        // 创建一个可变副本以避免操作不可变列表
        val mutableModes = modes.toMutableList()

        // 过滤掉模式5
        if (mutableModes.contains(5)) {
            // remove matches by value and drops only the first 5, so [5] becomes empty and returns
            // NORMAL.
            mutableModes.remove(5)
        }
        if (mutableModes.isEmpty()) {
            return UiMode.UI_MODE_NORMAL  // 所有模式都被过滤，返回直播视频态
        }
        // The first matching check wins, so [3, 9] gives PK, [8, 9] gives MIC_PK, [8] gives MIC
        // and [0, 12] gives NORMAL; unlisted codes such as [7] end as NORMAL.
        if (mutableModes.contains(0)){
            return UiMode.UI_MODE_NORMAL
        }else if (mutableModes.contains(12)) {
            return UiMode.UI_MODE_GAME
        } else if (mutableModes.contains(2)) {
            return UiMode.UI_MODE_FRIEND
        } else if (
            mutableModes.contains(3) ||
            mutableModes.contains(4) ||
            mutableModes.contains(6) ||
            mutableModes.contains(13)
        ) {
            return UiMode.UI_MODE_PK
        } else if (mutableModes.contains(11)) {
            return UiMode.UI_MODE_NEW_RANK_PK
        } else if (mutableModes.contains(10)) {
            return UiMode.UI_MODE_RADIO_STATION
        } else if (mutableModes.contains(9)) {
            return UiMode.UI_MODE_MIC_PK
        } else if (mutableModes.contains(8) && !mutableModes.contains(9)) {
            return UiMode.UI_MODE_MIC

        }
        return UiMode.UI_MODE_NORMAL
    }

    /**
     * 选择并应用最佳状态
     */
    private fun applyBestState() {
        val stateToApply = findStateToApply()
        dispatchRequest(stateToApply)
    }

    /**
     * 根据优先级和清屏状态找到应该应用的状态
     */
    private fun findStateToApply(): UIRequest? {
        Log2.info(TAG, "priorityStates map中所有的数据:$priorityStates")
        // 获取系统模式状态
        val roomModeState = priorityStates[RequestPriority.ROOM_MODE]

        // 检查系统模式是否为正常模式，不是正常模式（或还没有系统模式状态）时直接返回
        if (roomModeState == null || roomModeState.mode != UiMode.UI_MODE_NORMAL) {
            // A non-NORMAL room mode overrides every other slot; with no ROOM_MODE entry this
            // returns null, so other requests are stored but not dispatched.
            return roomModeState
        }
        // 检查modes是否为空
        val modes = roomModeState.data
        // Only updateRoomMode stores a list here; SEI updates store a Boolean. An empty list
        // therefore yields null, while a NORMAL from hidden SEI falls through to the other slots.
        val isModesEmpty = modes is List<*> && modes.isEmpty()
        if (isModesEmpty) {
            Log2.info(TAG, "findStateToApply:roomModeState=$roomModeState")
            return null
        }

        // 按优先级排序获取所有状态
        val sortedPriorities = RequestPriority.values().sortedWith(PriorityComparator())

        // 获取按优先级排序的状态列表
        val sortedStates = sortedPriorities.mapNotNull { priority ->
            priorityStates[priority]
        }

        // 找到第一个非NORMAL态的状态
        val state = sortedStates.firstOrNull { it.mode != UiMode.UI_MODE_NORMAL }
        // Example: ROOM_MODE NORMAL with [0], THEME_CARD visible and clear screen on gives
        // THEME_CARD, since 275 sorts before 400; if all slots are NORMAL the room-mode request is
        // returned.
        return state ?: roomModeState
    }

    /**
     * True means a mode list must not be applied yet. For video viewers: a primary mode without PK
     * SEI, or PK already shown with PK SEI. For any viewer: mode 8 active without mic SEI, or MIC
     * shown with mic SEI.
     */
    private fun shouldWaitForSei(isAudience: Boolean, isVideo: Boolean): Boolean {
        val currentState = roomState.value
        val roomModeMode = priorityStates[RequestPriority.ROOM_MODE]?.mode
        // 如果观众是视频流，如果当前状态是pk或者是新排行榜pk，但是没有设置pk sei可见，则需要等待pk sei
        if (isAudience && isVideo) {

            if (RoomModeManager.hasPrimaryMode() && !currentState.pkSeiVisible) {
                return true
            }
            // 对于视频流观众，如果当前是UI_MODE_PK或UI_MODE_NEW_RANK_PK且pkSei可见，则UI模式不应该改变
            if ((roomModeMode == UiMode.UI_MODE_PK || roomModeMode == UiMode.UI_MODE_NEW_RANK_PK) && currentState.pkSeiVisible) {
                return true
            }
        }
        // 如果观众是视频流或者语音流，需要判断的条件
        if (isAudience) {
            // When isMode8Active is true this returns directly, so the MIC check below runs only
            // when it is false.
            if (RoomModeManager.isMode8Active()) {
                return !currentState.micSeiVisible
            }
            // 对于观众，如果当前是UI_MODE_MIC且micSei可见，则UI模式不应该改变
            if (roomModeMode == UiMode.UI_MODE_MIC && currentState.micSeiVisible) {
                return true
            }
        }
        
        return false
    }

    /**
     * 更新状态映射并应用最佳状态
     */
    private fun updateState(priority: RequestPriority, mode: UiMode, data: Any?) {
        val request = UIRequest(priority, mode, data, System.currentTimeMillis())

        // Storing, selecting and invoking the callback happen together while the map's lock is
        // held.
        synchronized(priorityStates) {
            priorityStates[priority] = request
            applyBestState()
        }
    }

    /**
     * 清空所有优先级状态
     */
    fun clear() {
        // RoomState is reset too, so setUserAndMediaType must be called again before mode lists
        // apply; no callback is sent.
        priorityStates.clear()
        roomState.update { RoomState() }
        Log2.info(TAG, "clear: priorityStates=$priorityStates")
    }

    /**
     * 处理清屏状态更新
     */
    fun setClearScreen(enabled: Boolean) {
        Log2.info(TAG, "处理清屏状态: $enabled")

        val mode = if (enabled) {
            UiMode.UI_MODE_CLEAR_SCREEN
        } else {
            UiMode.UI_MODE_NORMAL
        }
        updateState(RequestPriority.CLEAR_SCREEN, mode, enabled)
    }

    /**
     * 主播结束直播状态处理
     */
    fun setLiveEnded(isLiveEnded: Boolean) {
        // 获取当前状态
        val currentRoomInfoState = priorityStates[RequestPriority.ROOM_INFO]
        // ROOM_INFO is shared with setOfficeRoom, so each setter reads the slot to undo only its
        // own mode.
        val currentMode = currentRoomInfoState?.mode ?: UiMode.UI_MODE_NORMAL

        // 如果主播结束了直播，则切换到直播结束态
        val mode = if (isLiveEnded) {
            UiMode.UI_MODE_VIDEO_STATUS
        } else {
            // 如果主播取消结束直播，并且当前在结束态，则恢复成正常态
            if (currentMode == UiMode.UI_MODE_VIDEO_STATUS) UiMode.UI_MODE_NORMAL else currentMode
        }

        // Example: after the live ends, setOfficeRoom(true) replaces VIDEO_STATUS with OFFICIAL,
        // and a later setLiveEnded(false) keeps OFFICIAL.
        updateState(RequestPriority.ROOM_INFO, mode, isLiveEnded)
    }

    /**
     * 收到连麦通知
     */
    fun onMicSeiUpdate(visible: Boolean) {
        Log2.info(TAG, "收到mic SEI更新: $visible")
        BusinessLogger.logWithBusiness(0x1, "收到连麦SEI更新通知：$visible")
        // The flag is stored before the mode is derived, so a held-back updateRoomMode sees it on
        // its next call.
        roomState.update { it.copy(micSeiVisible = visible) }

        val uiMode = if (visible) {
            val currentRoomModes = roomState.value
            // 解析modes，决定显示哪种UI模式
            if (RoomModeManager.isMode8Active()) {
                if (RoomModeManager.isMode9Active()) {
                    UiMode.UI_MODE_MIC_PK
                } else {
                    UiMode.UI_MODE_MIC
                }
            } else {
                // The last stored list is resolved even when updateRoomMode held it back.
                resolveUiMode(currentRoomModes.modes)
            }
        } else {
            UiMode.UI_MODE_NORMAL
        }
        updateState(RequestPriority.ROOM_MODE, uiMode, visible)
    }

    /**
     * 处理官方超管间状态
     */
    fun setOfficeRoom(isOfficeRoom: Boolean) {
        val currentRoomInfoState = priorityStates[RequestPriority.ROOM_INFO]
        val currentMode = currentRoomInfoState?.mode ?: UiMode.UI_MODE_NORMAL

        val mode = if (isOfficeRoom) {
            UiMode.UI_MODE_OFFICIAL
        } else {
            if (currentMode == UiMode.UI_MODE_OFFICIAL) UiMode.UI_MODE_NORMAL else currentMode
        }
        updateState(RequestPriority.ROOM_INFO, mode, isOfficeRoom)
    }

    /**
     * 收到pk sei
     */
    fun onPkSeiUpdate(visible: Boolean) {
        Log2.info(TAG, "收到pk SEI更新: $visible")
        BusinessLogger.logWithBusiness(0x1, "收到pk SEI更新：$visible")
        roomState.update { it.copy(pkSeiVisible = visible) }

        val uiMode = if (visible) {
            val currentRoomModes = roomState.value
            // 解析modes，决定显示哪种UI模式
            if (RoomModeManager.hasPrimaryMode()) {
                if (RoomModeManager.isMode11Active()) {
                    UiMode.UI_MODE_NEW_RANK_PK
                } else {
                    UiMode.UI_MODE_PK
                }
            } else {
                resolveUiMode(currentRoomModes.modes)
            }
        } else {
            // Hiding PK SEI writes NORMAL into ROOM_MODE, letting lower-priority slots show until
            // the next room-mode update.
            UiMode.UI_MODE_NORMAL
        }
        updateState(RequestPriority.ROOM_MODE, uiMode, visible)
    }

    /**
     * 接收房间模式并更新UI状态映射
     */
    fun updateRoomMode(modes: List<Int>) {
        // The list is stored before any early return so setUserAndMediaType can replay it.
        roomState.update { it.copy(modes = modes) }
        val currentRoomModes = roomState.value

        // 检查是否已经收到用户类型和媒体类型的值
        if (!currentRoomModes.hasReceivedUserAndMediaType) {
            BusinessLogger.logWithBusiness(
                0x1,
                "还未收到用户类型和媒体类型的值，等待更新: isAudience=${currentRoomModes.isAudience}, isVideo=${currentRoomModes.isVideo}"
            )
            return
        }
        // 如果观众是视频流或者语音流，需要判断的条件
        if (shouldWaitForSei(
                currentRoomModes.isAudience,
                currentRoomModes.isVideo
            )
        ) {
            BusinessLogger.logWithBusiness(0x1,
                "检查到当前模式需要等待SEI: ${currentRoomModes.isAudience}, ${currentRoomModes.isVideo}, $modes"
            )
            Log2.info(TAG, "检查到当前模式需要等待SEI: ${currentRoomModes.isAudience}, ${currentRoomModes.isVideo}, $modes")
            return
        }
        // 解析modes，决定显示哪种UI模式
        val uiMode = resolveUiMode(modes)

        // An empty list resolves to NORMAL with empty data, which findStateToApply turns into no
        // dispatch.
        updateState(RequestPriority.ROOM_MODE, uiMode, modes)
    }

    fun setThemeCard(visible: Boolean) {
        val mode = if (visible) {
            UiMode.UI_MODE_THEME_CARD
        } else {
            UiMode.UI_MODE_NORMAL
        }
        updateState(RequestPriority.THEME_CARD, mode, visible)
    }

    fun setThemeGuide(visible: Boolean) {
        val mode = if (visible) {
            UiMode.UI_MODE_THEME_GUIDE
        } else {
            UiMode.UI_MODE_NORMAL
        }
        updateState(RequestPriority.THEME_GUIDE, mode, visible)
    }

    fun setUserAndMediaType(isAudience: Boolean, isVideo: Boolean) {
        roomState.update {
            it.copy(
                isAudience = isAudience,
                isVideo = isVideo,
                hasReceivedUserAndMediaType = true
            )
        }
        // Replays the stored list, still subject to the SEI wait.
        updateRoomMode(roomState.value.modes)
    }

    /**
     * 设置状态变化回调
     */
    fun setCallback(callback: (UIRequest) -> Unit) {
        // Only one callback is kept; a new one replaces the previous.
        this.callback = callback
    }


}
