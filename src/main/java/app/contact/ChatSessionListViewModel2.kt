/*
 * Turns each session-list emission from the shared session manager into the list the UI shows, and
 * republishes it through a read-only state flow. Every emission passes through groupSessions. It
 * splits sessions with SessionFilter, folds all system sessions into one entry built by
 * buildSystemSession, and sorts the result with SessionUpdateComparator. The version of the
 * incoming data is passed through unchanged.
 */
package app.contact

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.bridge.PrivateSessionManager
import app.chat.util.SessionFilter
import com.obratec.ting.android.host.dramero.model.session.IMChatSession
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 会话列表 ViewModel
 * 职责：监听 PrivateSessionManager 的会话数据变化，合并系统会话后按更新时间降序排列，封装给 UI 层
 */
class ChatSessionListViewModel2(private val context: Context) : ViewModel() {
    private val sessionManager = PrivateSessionManager.getInstance(context)

    /**
     * The state starts as an empty list with version 0 until the manager's flow emits for the
     * first time.
     */
    private val _sessions = MutableStateFlow(PrivateSessionManager.SessionListData(emptyList(), 0))
    val sessions: StateFlow<PrivateSessionManager.SessionListData> = _sessions.asStateFlow()

    init {
        viewModelScope.launch {
            // Collection lasts until viewModelScope is cancelled when the ViewModel is cleared,
            // and each emission replaces the whole state rather than merging with it.
            sessionManager.noticeSessionsFlow.collect { data ->
                _sessions.value = groupSessions(data)
            }
        }
    }

    /**
     * 构造合并后的系统通知会话，用于替换列表中的各条系统会话。
     * 实现要点：
     * - sessionId 固定为 1
     * - unreadCount 累加各系统会话的未读数
     * - 消息字段从 updateTime 最新的那条系统会话继承
     */
    private fun buildSystemSession(systemSessions: List<IMChatSession>): IMChatSession {
        // When update times are equal, maxByOrNull keeps the first maximal session, so the message
        // fields come from whichever tied session is listed earliest.
        val latest = systemSessions.maxByOrNull { it.sessionUpdateTime } ?: systemSessions[0]
        return IMChatSession().apply {
            sessionId = 1L
            sessionName = "系统通知"
            sessionType = 1
            // For example, system sessions with 3 and 5 unread give 8.
            unreadCount = systemSessions.sumOf { it.unreadCount }
            setUpdateTime(latest.sessionUpdateTime)
            lastMsgContent = latest.lastMsgContent
            lastMsgMessageId = latest.lastMsgMessageId
            lastMsgMessageType = latest.lastMsgMessageType
            lastMsgDIYType = latest.lastMsgDIYType
            lastMsgSenderUid = latest.lastMsgSenderUid
            lastMsgSenderName = latest.lastMsgSenderName
        }
    }

    /**
     * 对会话做简单排序：
     * 按更新时间倒序排列
     */
    private class SessionUpdateComparator : Comparator<IMChatSession> {
        override fun compare(a: IMChatSession, b: IMChatSession): Int {
            // The arguments are swapped to get descending order: if a is at 100 and b is at 200,
            // the result is positive, so b comes first.
            return b.sessionUpdateTime.compareTo(a.sessionUpdateTime)
        }
    }

    /**
     * 将原始会话数据拆分为「系统会话」与「用户会话」两组，把系统会话合并成一条通知，
     * 再把合并后的系统通知会话与用户会话组合起来，按更新时间降序排列。
     * 注意：原始会话中的系统会话会被隐藏，仅展示合并后的系统通知会话（sessionId=1L）。
     */
    private fun groupSessions(raw: PrivateSessionManager.SessionListData): PrivateSessionManager.SessionListData {
        val systemSessions = ArrayList<IMChatSession>()
        val userSessions = ArrayList<IMChatSession>()
        for (s in raw.sessions) {
            if (SessionFilter.isSystemSessionId(s.sessionId)) {
                systemSessions.add(s)
            } else {
                userSessions.add(s)
            }
        }

        val result = ArrayList<IMChatSession>()
        if (systemSessions.isNotEmpty()) {
            result.add(buildSystemSession(systemSessions))
        }
        result.addAll(userSessions)
        // A list with zero or one entry is already in order.
        if (result.size > 1) {
            result.sortWith(SessionUpdateComparator())
        }
        return PrivateSessionManager.SessionListData(result, raw.version)
    }
}
