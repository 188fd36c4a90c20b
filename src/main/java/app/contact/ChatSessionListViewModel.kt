/*
 * Keeps a session list that follows the chosen filter. setFilter writes _filterType. The collector
 * started in init then switches to the matching repository flow and copies each SessionListData it
 * emits into _sessionListFlow. getSessions reads the current filter directly to give an immediate
 * snapshot, and the loading state comes straight from the repository.
 */
package app.contact

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.bridge.PrivateSessionManager
import com.obratec.ting.android.host.dramero.model.session.IMChatSession
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class ChatSessionListViewModel(private val context: Context) : ViewModel() {

    enum class SessionFilter(val label: String) {
        ALL("全部消息"), UNREPLIED("打招呼"), REPLIED("已回复")
    }

    /**
     * All three list flows and the loading flow come from this one instance, obtained through
     * getInstance with the given context.
     */
    private val repository = PrivateSessionManager.getInstance(context)

    private val _filterType = MutableStateFlow(SessionFilter.ALL)
    val filterType: StateFlow<SessionFilter> = _filterType.asStateFlow()

    /**
     * Observers see an empty list with 0L until the selected repository flow first emits.
     */
    private val _sessionListFlow = MutableStateFlow(PrivateSessionManager.SessionListData(emptyList(), 0L))
    val sessionListFlow: StateFlow<PrivateSessionManager.SessionListData> = _sessionListFlow.asStateFlow()

    val isLoadingFlow: StateFlow<Boolean> = repository.isLoadingFlow

    init {
        // 当 filterType 变化时，切换订阅到对应的 repository Flow
        // transformLatest 会自动取消旧的订阅，只订阅当前 filter 对应的 Flow
        viewModelScope.launch {
            _filterType
                .transformLatest { filter ->
                    emitAll(
                        when (filter) {
                            SessionFilter.ALL -> repository.allListFlow
                            SessionFilter.UNREPLIED -> repository.strangerSessionsFlow
                            SessionFilter.REPLIED -> repository.repliedSessionsFlow
                        }
                    )
                }
                .collect { data -> _sessionListFlow.value = data }
        }
    }

    /**
     * Works without the init collector. For ALL it calls getAllPrivateSessions, and for the other
     * filters it reads the current value of the matching flow.
     */
    fun getSessions(): List<IMChatSession> {
        return when (_filterType.value) {
            SessionFilter.ALL -> repository.getAllPrivateSessions()
            SessionFilter.UNREPLIED -> repository.strangerSessionsFlow.value.sessions
            SessionFilter.REPLIED -> repository.repliedSessionsFlow.value.sessions
        }
    }

    fun setFilter(type: SessionFilter) {
        // Setting the same filter again does nothing. A new value makes transformLatest cancel the
        // running emitAll and subscribe to the new filter's flow.
        if (_filterType.value != type) {
            _filterType.value = type
        }
    }
}
