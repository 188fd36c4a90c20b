/*
 * Keeps the private-chat session list for the signed-in user and publishes it as sorted snapshots
 * through StateFlows. A full load reads the local sessions once, fetches contact info in batches
 * of 50, and sorts each session into a notice, replied, stranger or pending map. After that,
 * pushed sessions, contact updates and session events edit those maps in place and mark the
 * changed categories dirty. A debounced or immediate rebuild then re-sorts only the dirty maps and
 * emits fresh lists. Map mutations run on the single-threaded coreDispatcher, and login or logout
 * cancels any running load before clearing everything.
 */
package app.chat.bridge

import android.content.Context
import android.util.LongSparseArray
import app.abtest.ConfigCenterImpl
import app.chat.callback.ChatContactManager
import app.chat.callback.ChatUsersCallback
import app.chat.message.LoginCallback
import chatclient.ChatMessageManager
import app.chat.util.SessionConverter
import app.chat.util.SessionFilter
import callback.ResultCallback
import chatlistener.ChatGroupInfoListener
import chatlistener.ChatMessageListener
import com.obratec.ting.android.host.imchat.database.model.ChatIMUserInfo
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew
import com.obratec.ting.android.host.manager.request.CommonRequestM
import com.obratec.ting.android.host.dramero.model.message.ImBroadcastMessage
import com.obratec.ting.android.host.dramero.model.message.SingleChatMessage
import com.obratec.ting.android.host.dramero.model.session.IMChatSession
import com.obratec.ting.android.xmutil.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import login.UserInfoManager
import kotlin.coroutines.resume

/**
 * 私信会话管理器
 *
 * 负责管理 IMChatSession 类型的私信会话
 */
class PrivateSessionManager private constructor(private val appContext: Context) :
    ChatMessageListener, ChatUsersCallback, ChatGroupInfoListener, LoginCallback {

    companion object {
        private const val TAG = "PrivateSessionManager"
        @Volatile
        private var instance: PrivateSessionManager? = null

        /**
         * 获取单例实例
         *
         * @param context Context
         * @return PrivateSessionManager 实例
         */
        fun getInstance(context: Context): PrivateSessionManager {
            // Double-checked locking on the @Volatile instance means only one manager is ever
            // built. It holds the application context, so passing an Activity does not keep that
            // Activity alive.
            return instance ?: synchronized(this) {
                instance ?: PrivateSessionManager(context.applicationContext).also {
                    instance = it
                }
            }
        }
    }

    // 串行调度：会话刷新/加载/清空全部在同一串行线程，避免并发竞态
    private val coreDispatcher: CoroutineDispatcher =
        Dispatchers.IO.limitedParallelism(1)
    /**
     * SupervisorJob keeps one failed handler from cancelling the other coroutines in this scope.
     * Handlers that touch the session maps launch on coreDispatcher rather than on this scope's
     * Default dispatcher.
     */
    private val coroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Default)

    // 只用于 isLoading 标志并发保护
    private val loadingMutex = Mutex()

    /**
     * Pairs a sorted snapshot with a version taken from the shared allListVersion counter. Two
     * emissions with equal session contents still differ, and collectors can use the version to
     * detect a new list.
     */
    data class SessionListData(
        val sessions: List<IMChatSession>,
        val version: Long
    )

    /**
     * 按分类维护的会话 Map；全量列表由等待、已回复、陌生人会话合并后排序得到。
     */
    private val pendingSessions = LongSparseArray<IMChatSession>()  // 等待加载联系人的会话
    /**
     * Notice sessions get their own flow and are never merged into allListFlow. Only the pending,
     * replied and stranger maps feed the all list.
     */
    private val noticeSessions = LongSparseArray<IMChatSession>()   // 通知账号会话
    private val repliedSessions = LongSparseArray<IMChatSession>()  // 已回复会话
    private val strangerSessions = LongSparseArray<IMChatSession>() // 陌生人会话

    // 所有列表共用一个递增版本号
    private val allListState = MutableStateFlow(SessionListData(emptyList(), 0L))
    /**
     * Emits the merged pending, replied and stranger sessions, sorted with pinned sessions first
     * and then newest update time first.
     */
    val allListFlow: StateFlow<SessionListData> = allListState.asStateFlow()

    /**
     * Set to true only after loadSessions passes its isLoading gate. It is set back to false in
     * that method's finally block.
     */
    private val isLoadingState = MutableStateFlow(false)
    val isLoadingFlow: StateFlow<Boolean> = isLoadingState.asStateFlow()

    /**
     * The initial value -2 stands until the first onImStatusChanged call.
     */
    private val connectionStatusState = MutableStateFlow(-2)
    val connectionStatusFlow: StateFlow<Int> = connectionStatusState.asStateFlow()

    private val noticeSessionsState = MutableStateFlow(SessionListData(emptyList(), 0L))
    val noticeSessionsFlow: StateFlow<SessionListData> = noticeSessionsState.asStateFlow()
    private val repliedSessionsState = MutableStateFlow(SessionListData(emptyList(), 0L))
    val repliedSessionsFlow: StateFlow<SessionListData> = repliedSessionsState.asStateFlow()
    private val strangerSessionsState = MutableStateFlow(SessionListData(emptyList(), 0L))
    val strangerSessionsFlow: StateFlow<SessionListData> = strangerSessionsState.asStateFlow()

    /**
     * Stays -1 until a getCommonTable request succeeds. Login resets it to -1 before fetching
     * again, so observers never see the previous user's value.
     */
    private val _commonTable = MutableStateFlow(-1)
    val commonTableFlow: StateFlow<Int> = _commonTable.asStateFlow()

    /**
     * Read and written only while holding loadingMutex. It stops a second loadSessions from
     * running while one is in progress.
     */
    private var isLoading = false
    // 当前正在执行的全量加载任务
    @Volatile
    private var loadJob: Job? = null
    /**
     * Both queues are filled and drained only on coreDispatcher, so the debounce jobs can copy and
     * clear them without extra locking.
     */
    private val pendingUserInfos = mutableListOf<ChatIMUserInfo>() // 待处理的用户信息更新
    private val pendingSessionsQueue = mutableListOf<IMChatSession>() // 待分类的新会话队列

    /**
     * Set whenever a map changes outside a full refresh. applyDirtyLists reads and clears them, so
     * only the changed lists are re-sorted and emitted.
     */
    private var noticeListDirty = false
    private var repliedListDirty = false
    private var strangerListDirty = false
    // 列表版本计数器：每次生成列表数据时递增
    private var allListVersion = 0L
    // UserInfo 更新防抖 Job：同一批多条更新合并到一次 rebuild
    private var userInfoUpdateDebounceJob: Job? = null
    // 新会话入队防抖 Job：短时间内多次推送新会话时合并处理
    private var newSessionsDebounceJob: Job? = null

    /**
     * Null until init obtains a client. loadSessionPage calls it through a safe call.
     */
    private var dataSourceClient: ChatMessageManager? = null
    /**
     * Read from the config center on the first load only. Later loads reuse the cached value,
     * which falls back to 30,000 when no value is configured.
     */
    private var _maxListSize = 0  // 最大加载数量（加载时从配置中心读取，未配置时使用默认值）

    /**
     * 初始化
     */
    fun init() {
        Logger.d(TAG, "init")
        // The client is obtained only once, but the listener registrations below run on every init
        // call.
        if (dataSourceClient == null) {
            val session = SingleChatManager.getInstance(appContext)
            val client = session.obtainClientWithForeground(this,false)
            dataSourceClient = client
        }
        ChatContactManager.getInstance(appContext).addUserListener(this)
        dataSourceClient?.addSessionListener(this)
        UserInfoManager.getCurrentInstance().addListener(this)
        // The common-table fetch runs only for a signed-in user. Otherwise onLoginInfoLoaded
        // triggers it later.
        if (UserInfoManager.isLoggedIn())fetchCommonTable()
    }


    /**
     * 获取所有私信会话；并发读取异常时降级使用 Flow 快照
     */
    fun getAllPrivateSessions(): List<IMChatSession> {
        // Builds the list directly from the live maps on the caller's thread, outside
        // coreDispatcher. If a concurrent change throws during the read, it returns the last
        // emitted all-list snapshot instead.
        return try {
            sortedAllSessions()
        } catch (e: Exception) {
            Logger.e(TAG, "getAllPrivateSessions 并发异常，降级使用快照", e)
            allListState.value.sessions
        }
    }

    // 合并等待、已回复、陌生人列表并排序
    private fun sortedAllSessions(): List<IMChatSession> =
        copyAndSort(
            LongSparseArray<IMChatSession>().also { arr ->
                for (i in 0 until pendingSessions.size()) arr.put(pendingSessions.keyAt(i), pendingSessions.valueAt(i))
                for (i in 0 until repliedSessions.size()) arr.put(repliedSessions.keyAt(i), repliedSessions.valueAt(i))
                for (i in 0 until strangerSessions.size()) arr.put(strangerSessions.keyAt(i), strangerSessions.valueAt(i))
            }
        )


    /**
     *  被踢下线回调
     */
    override fun onKickOut() {

    }

    /**
     * IM广播消息回调
     */
    override fun onBroadcastMessage(
        bMessage: ImBroadcastMessage?,
        isLogin: Boolean
    ) {
    }

    /**
     * 新增单聊消息
     * @param msgList 新增的消息
     */
    override fun onOfflineMessages(msgList: List<SingleChatMessage>?) {
        Logger.d("tester--test","onGetNewSingleMsgs")
        // For each incoming message whose sender already has a stranger session, a cached contact
        // with isReplied 0 is switched to 2 (mutual) and saved. This method does not move the
        // session between maps itself.
        msgList?.forEach { message ->
            if(strangerSessions.indexOfKey(message.mSenderUid) >= 0){
                val userInfo = ChatContactManager.getInstance(appContext).getCachedUserInfo(
                    message.mSenderUid,
                    false
                )
                userInfo?.let { info ->
                    if(info.isReplied==0){
                        info.isReplied = 2
                        // 更新联系人为互相发言
                        Logger.d("tester--test","onGetNewSingleMsgs，更新为互相发言")
                        ChatContactManager.getInstance(appContext).saveUserInfo(info)
                    }
                }
            }
        }
    }

    /**
     * 消息通知业务已同步
     * @param sessionType
     * @param isSuccess
     */
    override fun onChatStatusChanged(sessionType: Int, isSuccess: Boolean) {
        // Only sessionType 1 with a successful sync starts a full load. loadSessions then moves
        // its work onto coreDispatcher.
        if (sessionType == 1 && isSuccess) {
            Logger.d(TAG, "私信会话消息同步完成，开始加载")
            coroutineScope.launch { loadSessions() }
        }
    }

    /**
     * 登录成功
     * @param model 登录信息
     */
    override fun onLoginInfoLoaded(model: LoginInfoModelNew?) {
        Logger.d(TAG, "用户登录，清空所有会话列表")

        coroutineScope.launch(coreDispatcher) {
            // Waits for any running load to finish cancelling first. Otherwise a load still in
            // flight could refill the maps after they are cleared below.
            loadJob?.cancelAndJoin()
            clearAllLists()
            refreshAllLists()
            // Clears the loading gate so the next sync-complete callback can start a fresh load
            // for the new account.
            loadingMutex.withLock { isLoading = false }
            _commonTable.value = -1
            fetchCommonTable()

            Logger.d(TAG, "用户登录：会话列表已清空")
        }
    }

    /**
     * 退出
     * @param olderUser  老用户的信息
     */
    override fun onLoginInfoUpdated(olderUser: LoginInfoModelNew?) {
        Logger.d(TAG, "用户退出登录，清空所有会话列表")

        coroutineScope.launch(coreDispatcher) {
            // Same teardown as login, but the common-table value is left alone and not fetched
            // again.
            loadJob?.cancelAndJoin()
            clearAllLists()
            refreshAllLists()
            loadingMutex.withLock { isLoading = false }

            Logger.d(TAG, "退出登录：会话列表已清空")
        }
    }

    /**
     *  更新连接状态
     */
    override fun onImStatusChanged(status: Int) {
        connectionStatusState.value = status
    }

    /**
     * 会话删除、已读变更
     */
    override fun onSessionEvent(eventType: Int, sessionId: Long, sessionType: Int) {
        coroutineScope.launch(coreDispatcher) {
            // Event 1 removes one session. Events 2 and 5 mark every session read. Any other event
            // type is ignored.
            when (eventType) {
                1 -> {
                    // 会话被删除：从所有 Map 中移除并重建
                    pendingSessions.remove(sessionId)
                    noticeSessions.remove(sessionId)
                    repliedSessions.remove(sessionId)
                    strangerSessions.remove(sessionId)
                    markAllDirty()
                    Logger.d(TAG, "会话已删除: $sessionId")
                    startReloadTimer()
                }
                2,
                5 -> {
                    // 全部已读
                    clearUnreadAll()
                    markAllDirty()
                    Logger.d(TAG, "所有会话已读")
                    startReloadTimer()
                }
            }
        }
    }

    /**
     *  收到用户信息回调；攒批后统一 rebuild 一次
     *  @param userInfos           用户信息
     */
    override fun onUsersLoaded(userInfos: List<ChatIMUserInfo>?) {
        // Null or empty callbacks return before any coroutine is launched.
        if (userInfos.isNullOrEmpty()) return
        coroutineScope.launch(coreDispatcher) {
            pendingUserInfos.addAll(userInfos)
            userInfoUpdateDebounceJob?.cancel()
            // This child inherits coreDispatcher from the outer launch. Cancelling the previous
            // child, still inside its delay, keeps its queued infos in pendingUserInfos for this
            // job. Example: three callbacks 50 ms apart lead to one processing pass about 200 ms
            // after the last one.
            userInfoUpdateDebounceJob = launch {
                delay(200)
                // Takes a snapshot and then clears the queue, so infos arriving during processing
                // are kept for the next debounce pass.
                val toProcess = pendingUserInfos.toList()
                pendingUserInfos.clear()
                if (toProcess.isEmpty()) return@launch
                var anyChanged = false
                for (userInfo in toProcess) {
                    val pendingSession = pendingSessions.get(userInfo.uid)
                    if (pendingSession != null) {
                        // 从等待加载联系人中移除，调整会话和联系人添加到的分类
                        pendingSessions.remove(userInfo.uid)
                        pendingListDirty = true
                        anyChanged = true
                        // 官方账号不应保留在等待列表中
                        if (userInfo.isOfficial > 0) continue
                        SessionConverter.applyUserInfo(userInfo, pendingSession)
                        // isSessionReplied 2 means both sides have spoken. Any other value sends
                        // the session to the stranger map.
                        if (pendingSession.isSessionReplied() == 2) {
                            repliedSessions.put(userInfo.uid, pendingSession)
                            repliedListDirty = true
                        } else {
                            strangerSessions.put(userInfo.uid, pendingSession)
                            strangerListDirty = true
                        }
                        anyChanged = true
                        continue
                    }
                    // 不在 pending 中，处理已存在会话的联系人信息更新
                    val existingSession = findSession(userInfo.uid) ?: continue
                    if (!hasChanged(userInfo, existingSession)) continue
                    SessionConverter.applyUserInfo(userInfo, existingSession)
                    // The session is re-filed after applying the update. Removing a key that is
                    // absent has no effect, so the same code covers sessions that stay in their
                    // current list.
                    if (existingSession.isSessionReplied() == 2) {
                        // 从陌生人列表移到互相发言列表
                        strangerSessions.remove(userInfo.uid)
                        strangerListDirty = true
                        repliedSessions.put(userInfo.uid, existingSession)
                        repliedListDirty = true
                    } else {
                        // 从互相发言列表移到陌生人列表
                        repliedSessions.remove(userInfo.uid)
                        repliedListDirty = true
                        strangerSessions.put(userInfo.uid, existingSession)
                        strangerListDirty = true
                    }
                    anyChanged = true
                }
                // Applies the batch at once and cancels any pending 200 ms reload timer, because
                // those dirty flags are consumed here too.
                if (anyChanged) reloadNow()
            }
        }
    }

    /**
     * 新增会话
     */
    override fun onSessionsUpdated(sessions: List<IMChatSession>?) {
        if (sessions.isNullOrEmpty()) return
        coroutineScope.launch(coreDispatcher) {
            // 入防抖队列，短时间内多次推送时合并处理
            pendingSessionsQueue.addAll(sessions)
            newSessionsDebounceJob?.cancel()
            // Coalesces pushes arriving within 100 ms into one pass, using the same
            // cancel-and-relaunch pattern as onUsersLoaded.
            newSessionsDebounceJob = launch {
                delay(100)
                val toProcess = pendingSessionsQueue.toList()
                pendingSessionsQueue.clear()
                if (toProcess.isEmpty()) return@launch
                var anyChanged = false
                for (session in toProcess) {
                    // Only sessionType 1 sessions are handled. Others in the same push are
                    // skipped.
                    if (session.getSessionType() != 1) continue
                    when (getSessionState(session.sessionId)) {
                        SessionState.EXISTING -> {
                            val existing = findSession(session.sessionId) ?: continue
                            if (SessionConverter.updateSessionFields(existing, session)) {
                                when {
                                    // The dirty flag is chosen by the map that holds the session.
                                    // A session outside notice and replied must be in the stranger
                                    // map, because findSession found it.
                                    noticeSessions.get(session.sessionId) != null -> noticeListDirty = true
                                    repliedSessions.get(session.sessionId) != null -> repliedListDirty = true
                                    else -> strangerListDirty = true
                                }
                                anyChanged = true
                            }
                        }
                        SessionState.WAITING -> {
                            // The WAITING state only updates fields in place. The session stays
                            // pending until contact info arrives through onUsersLoaded.
                            val pending = pendingSessions.get(session.sessionId) ?: continue
                            if (SessionConverter.updateSessionFields(pending, session)) {
                                pendingListDirty = true
                                anyChanged = true
                            }
                        }
                        // classifySession returns false only for an official account, whose
                        // session is then not stored anywhere.
                        SessionState.NEW -> if (classifySession(session)) anyChanged = true
                    }
                }
                if (anyChanged) reloadNow()
            }
        }
    }


    /**
     * 会话状态
     */
    private enum class SessionState {
        /**
         * EXISTING covers notice, replied and stranger, matching findSession. WAITING means the
         * pending map only.
         */
        EXISTING,  // 已存在于分类列表中
        WAITING,   // 在等待加载联系人队列中
        NEW        // 完全新会话（需要加载）
    }
    /**
     * 清空所有列表
     */
    private fun clearAllLists() {
        // Empties the maps only. Dirty flags and the emitted flows stay untouched until a refresh
        // or rebuild runs.
        pendingSessions.clear()
        noticeSessions.clear()
        repliedSessions.clear()
        strangerSessions.clear()
    }

    private fun clearUnreadAll() {
        for (map in listOf(noticeSessions, repliedSessions, strangerSessions, pendingSessions))
            for (i in 0 until map.size()) map.valueAt(i).setUnreadCount(0)
    }


    /**
     * 复制并排序（置顶优先，然后按更新时间倒序）
     */
    private fun copyAndSort(sessions: LongSparseArray<IMChatSession>): List<IMChatSession> {
        // Builds a new list from each session's copy(), so the emitted lists do not hold the same
        // objects the maps mutate.
        val list = ArrayList<IMChatSession>()
        for (i in 0 until sessions.size()) {
            list.add(sessions.valueAt(i).copy())
        }

        // Sessions are ordered by higher top type first, with negative top types treated as 0.
        // Ties go to the session with the later update time.
        list.sortWith(SessionChainedComparator(SessionTopComparator()))

        return list
    }

    /**
     * 一次性写入所有列表快照；用于全量加载/清空/登录等"全面刷新"场景
     */
    private suspend fun refreshAllLists() {
        // Rebuilds and emits all four lists whatever the dirty flags say. It is used after a full
        // load or clear and leaves the flags unchanged.
        val allList = copyAndSort(LongSparseArray<IMChatSession>().also { arr ->
            for (i in 0 until pendingSessions.size()) arr.put(pendingSessions.keyAt(i), pendingSessions.valueAt(i))
            for (i in 0 until repliedSessions.size()) arr.put(repliedSessions.keyAt(i), repliedSessions.valueAt(i))
            for (i in 0 until strangerSessions.size()) arr.put(strangerSessions.keyAt(i), strangerSessions.valueAt(i))
        })
        val noticeList = copyAndSort(noticeSessions)
        val repliedList = copyAndSort(repliedSessions)
        val strangerList = copyAndSort(strangerSessions)
        // Emission runs on Default. Each createListData call bumps the shared version, so one
        // refresh advances it by four.
        withContext(Dispatchers.Default) {
            allListState.value = createListData(allList)
            noticeSessionsState.value = createListData(noticeList)
            repliedSessionsState.value = createListData(repliedList)
            strangerSessionsState.value = createListData(strangerList)
        }
    }

    /**
     * 防抖任务：延迟 200ms 合并多次变更
     */
    private var reloadDebounceJob: Job ?=null

    /**
     * 防抖重建（200ms）
     * 将批量变更合并为一次 rebuild，避免每次变更都触发完整排序
     */
    private fun startReloadTimer() {
        // Each call restarts the 200 ms wait, so a burst of session events leads to one
        // applyDirtyLists about 200 ms after the last event.
        reloadDebounceJob?.cancel()
        reloadDebounceJob = coroutineScope.launch(coreDispatcher) {
            delay(200)
            applyDirtyLists()
        }
    }

    /**
     * 取消防抖并立即重建
     */
    private suspend fun reloadNow() {
        // Called from within coreDispatcher work. Cancelling the timer avoids a second, empty
        // rebuild, since the flags are cleared here.
        reloadDebounceJob?.cancel()
        applyDirtyLists()
    }

    /**
     * 只重排有脏的列表（allList / noticeList / repliedList / strangerList 按需），然后发出。
     * 已回复、陌生人或等待列表有变化时重建全量列表；脏标记在此处统一清除。
     */
    private suspend fun applyDirtyLists() {
        // A change that is only in notice does not rebuild the all list, because notice sessions
        // are not part of it.
        val allList = if (repliedListDirty || strangerListDirty || pendingListDirty)
            copyAndSort(LongSparseArray<IMChatSession>().also { arr ->
                for (i in 0 until pendingSessions.size()) arr.put(pendingSessions.keyAt(i), pendingSessions.valueAt(i))
                for (i in 0 until repliedSessions.size()) arr.put(repliedSessions.keyAt(i), repliedSessions.valueAt(i))
                for (i in 0 until strangerSessions.size()) arr.put(strangerSessions.keyAt(i), strangerSessions.valueAt(i))
            })
        else null
        val noticeList = if (noticeListDirty) copyAndSort(noticeSessions) else null
        val repliedList = if (repliedListDirty) copyAndSort(repliedSessions) else null
        val strangerList = if (strangerListDirty) copyAndSort(strangerSessions) else null
        // Flags are cleared before leaving coreDispatcher, so changes made after this point mark
        // lists dirty again for the next rebuild.
        noticeListDirty = false
        repliedListDirty = false
        strangerListDirty = false
        pendingListDirty = false
        withContext(Dispatchers.Default) {
            allList?.let { allListState.value = createListData(it) }
            noticeList?.let { noticeSessionsState.value = createListData(it) }
            repliedList?.let { repliedSessionsState.value = createListData(it) }
            strangerList?.let { strangerSessionsState.value = createListData(it) }
        }
    }

    /**
     * 将列表数据包装为 SessionListData，并自动递增版本号
     */
    private fun createListData(sessions: List<IMChatSession>): SessionListData {
        // The counter is shared by every flow. If a refresh emits all at 5 and notice at 6, the
        // next replied-only rebuild emits version 7.
        allListVersion++
        return SessionListData(sessions, allListVersion)
    }

    /**
     * 分页从本地加载会话
     */
    private suspend fun loadSessionPage(offset: Int, limit: Int): List<IMChatSession>? {
        // Both outcomes resume the caller. An error resumes with null, which loadSessions treats
        // the same as an empty result.
        return suspendCancellableCoroutine { continuation ->
            dataSourceClient?.getSessionsByPage(offset, limit, object : ResultCallback<List<IMChatSession>> {
                override fun onSuccess(data: List<IMChatSession>?) {
                    continuation.resume(data)
                }

                override fun onError(code: Int, message: String?) {
                    Logger.e(TAG, "分页获取本地会话失败: offset=$offset, limit=$limit, code=$code, message=$message")
                    continuation.resume(null)
                }
            })
        }
    }

    /**
     * 在通知、已回复、陌生人三个分类 Map 中按 sessionId 查找已有会话
     */
    private fun findSession(sessionId: Long): IMChatSession? {
        // Pending sessions are not searched, so callers can tell a classified session from one
        // still waiting for contact info.
        return noticeSessions.get(sessionId)
            ?: repliedSessions.get(sessionId)
            ?: strangerSessions.get(sessionId)
    }

    /**
     * 对完全新会话进行分类
     */
    private fun classifySession(session: IMChatSession): Boolean {
        val sessionId = session.sessionId
        val contactManager = ChatContactManager.getInstance(appContext)
        // Checks the local cache for this session id as a uid, with true passed as the second
        // argument.
        val localUserInfo = contactManager.getCachedUserInfo(session.sessionId, true)

        if (localUserInfo != null) {
            if (localUserInfo.isOfficial > 0) {
                Logger.d(TAG, "新会话 $sessionId 是官方账号，已过滤")
                return false
            }
            SessionConverter.applyUserInfo(localUserInfo, session)
            if(session.isSessionReplied() == 2){
                repliedSessions.put(session.sessionId, session)
                repliedListDirty = true
            }else{
                strangerSessions.put(session.sessionId, session)
                strangerListDirty = true
            }
            Logger.d(TAG, "新会话 $sessionId 已加入列表")
        } else if (SessionFilter.isSpecialSession(session.sessionId)) {
            Logger.d(TAG, "新会话 $sessionId 通知号")
            noticeSessions.put(session.sessionId, session)
            noticeListDirty = true
        } else {
            pendingSessions.put(session.sessionId, session)
            pendingListDirty = true
            Logger.d(TAG, "新会话 $sessionId 暂无联系人信息，放入等待队列")
        }
        return true
    }

    /**
     * 检查联系人信息是否有变化（增量更新路径使用）
     */
    private fun hasChanged(userInfo: ChatIMUserInfo, session: IMChatSession): Boolean {
        // An empty or null nickname or avatar never counts as a change. Every other field counts
        // when it differs at all, including null against a value.
        return (userInfo.nickName?.takeIf { it.isNotEmpty() }?.let { it != session.sessionName } == true) ||
                (userInfo.avatar?.takeIf { it.isNotEmpty() }?.let { it != session.sessionAvatar } == true) ||
                userInfo.topType != session.getSessionTopType() ||
                userInfo.isNoReadNum != session.isNoReadNumStyle() ||
                userInfo.isInBlacklist != session.isInBlackList() ||
                userInfo.anchorGrade != session.getAnchorGrade() ||
                userInfo.isReplied != session.isSessionReplied()
    }

    /**
     * Classified maps are checked first. A session that is both classified and pending is reported
     * as EXISTING.
     */
    private fun getSessionState(sessionId: Long): SessionState {
        if (findSession(sessionId) != null) {
            return SessionState.EXISTING
        }
        if (pendingSessions.get(sessionId) != null) {
            return SessionState.WAITING
        }
        return SessionState.NEW
    }

    /**
     * 批量加载用户信息；
     * 在 coreDispatcher 上串行执行，无并发竞争
     */
    private suspend fun loadContactInfoBatch(batchSessions: List<IMChatSession>) {
        // The session id doubles as the contact uid, both for the lookup and for matching the
        // results below.
        val uids = batchSessions.map { it.getSessionId() }
        val users = fetchContactInfos(uids)

        Logger.d(TAG, "loadContactInfosSync得到 ${users?.size} 个会话 batchSessions.size=${batchSessions.size}")

        // If the result holds duplicate uids, associateBy keeps the last entry for each one.
        val userMap = users?.associateBy { it.uid }

        for (session in batchSessions) {
            // A session whose uid has no contact info, including when the whole fetch failed and
            // userMap is null, is parked in pendingSessions. It leaves the pending map when
            // onUsersLoaded delivers that uid.
            val userInfo = userMap?.get(session.sessionId)
            if (userInfo != null) {
                // An official account's session is dropped from all maps, including pending.
                if (userInfo.isOfficial > 0) continue
                SessionConverter.applyUserInfo(userInfo, session)
                if (session.isSessionReplied() == 2) {
                    repliedSessions.put(session.sessionId, session)
                } else {
                    strangerSessions.put(session.sessionId, session)
                }
            } else {
                pendingSessions.put(session.sessionId, session)
            }
        }
    }

    /**
     * Bridges the callback into a suspend call. An error is logged and becomes null, so callers
     * park the whole batch in pending.
     */
    private suspend fun fetchContactInfos(uids: List<Long>): List<ChatIMUserInfo>? {
        return suspendCancellableCoroutine { continuation ->
            ChatContactManager.getInstance(appContext).getUserInfos(
                uids,
                object : ResultCallback<List<ChatIMUserInfo>> {
                    override fun onSuccess(data: List<ChatIMUserInfo>?) {
                        continuation.resume(data)
                    }

                    override fun onError(code: Int, message: String?) {
                        Logger.e(TAG, "加载联系人信息失败: code=$code, message=$message")
                        continuation.resume(null)
                    }
                })
        }
    }

    private suspend fun loadInBatches(sessions: List<IMChatSession>, batchSize: Int) {
        val total = sessions.size
        // Ceiling division. With 120 sessions and batch size 50 there are 3 batches: 0 to 50, 50
        // to 100, and 100 to 120.
        val batchCount = (total + batchSize - 1) / batchSize

        for (i in 0 until batchCount) {
            val startIndex = i * batchSize
            val endIndex = minOf(startIndex + batchSize, total)
            val batch = sessions.subList(startIndex, endIndex)

            Logger.d(TAG, "加载第 ${i + 1}/$batchCount 批，包含 ${batch.size} 个会话")

            loadContactInfoBatch(batch)
        }
    }

    private fun fetchCommonTable() {
        CommonRequestM.getCommonTable(object : ResultCallback<Int> {
            override fun onSuccess(data: Int?) {
                // A successful response with null data is stored as -1, the same value as before
                // any fetch.
                val value = data ?: -1
                Logger.d(TAG, "commonTable 配置: $value")
                _commonTable.value = value
            }

            override fun onError(code: Int, message: String?) {
                // On error the previous value is kept. After a login reset it stays -1.
                Logger.e(TAG, "获取 commonTable 配置失败: code=$code, message=$message")
            }
        })
    }

    /**
     * 标记所有分类列表为 dirty，触发下次防抖重建
     */
    private fun markAllDirty() {
        // Used when a change may touch any map, so the next rebuild re-sorts and emits every list.
        noticeListDirty = true
        repliedListDirty = true
        strangerListDirty = true
        pendingListDirty = true
    }

    /** true = 等待列表有变化，下次重建时需重新生成全量列表 */
    private var pendingListDirty = false

    /**
     * 加载会话：一次读取本地会话（上限 _maxListSize），通知号直接加入列表，
     * 其余会话分批获取联系人信息后分类。
     */
    private suspend fun loadSessions() {
        // The check and the set happen under one lock. Two near-simultaneous sync callbacks
        // therefore start at most one load, and the second returns at once.
        loadingMutex.withLock {
            if (isLoading) {
                Logger.d(TAG, "正在加载中，跳过此次请求")
                return
            }
            isLoading = true
            // Stores the caller's Job so that login or logout can cancel this load and wait for it
            // with cancelAndJoin.
            loadJob = currentCoroutineContext()[Job]
        }
        isLoadingState.value = true
        if (_maxListSize <= 0) {
            _maxListSize = ConfigCenterImpl.getInstance()
                .getIntOrDefault("live", "max_session_list_size", 30_000)
        }
        try {
            withContext(coreDispatcher) {
                Logger.d(TAG, "开始加载会话（上限 $_maxListSize）")

                // 在 coreDispatcher 上直接同步修改 Map
                clearAllLists()

                // Reads a single page from offset 0 up to the cap. Sessions beyond the cap are not
                // loaded.
                val allSessions = loadSessionPage(0, _maxListSize)
                if (allSessions.isNullOrEmpty()) {
                    Logger.d(TAG, "没有会话需要加载")
                    return@withContext
                }
                Logger.d(TAG, "获取到 ${allSessions.size} 个会话")

                // Sessions that are not type 1 are dropped. Special ids go straight to notice
                // without a contact lookup.
                val (specialSessions, normalSessions) = allSessions
                    .filter { it.getSessionType() == 1 }
                    .partition { SessionFilter.isSpecialSession(it.sessionId) }

                if (specialSessions.isNotEmpty()) {
                    for (s in specialSessions) {
                        noticeSessions.put(s.sessionId, s)
                    }
                    Logger.d(TAG, "通知号会话 ${specialSessions.size} 个，直接加入列表")
                }

                if (normalSessions.isNotEmpty()) {
                    // Contact info is fetched 50 uids at a time, one batch after another, on
                    // coreDispatcher.
                    loadInBatches(normalSessions, 50)
                }

                val total = noticeSessions.size() + repliedSessions.size() + strangerSessions.size()
                Logger.d(TAG, "加载结果: 会话=$total, 等待=${pendingSessions.size()}")

                // Only this path emits after a load. An empty or failed page returns early and
                // leaves the previously emitted flows as they were.
                refreshAllLists()
            }
        } catch (e: Exception) {
            Logger.e(TAG, "加载会话时发生错误: ${e.message}", e)
        } finally {
            // Runs after success, early return, exception or cancellation alike, so the gate and
            // isLoadingFlow never stay stuck on true.
            loadingMutex.withLock { isLoading = false }
            isLoadingState.value = false
        }
    }

    private class SessionChainedComparator(private val primary: Comparator<IMChatSession>) : Comparator<IMChatSession> {
        override fun compare(o1: IMChatSession, o2: IMChatSession): Int {
            val result1 = primary.compare(o1, o2)
            if (result1 != 0) {
                return result1
            }
            // Arguments are reversed, so the session with the later update time sorts first.
            return compareValues(o2.getSessionUpdateTime(), o1.getSessionUpdateTime())
        }
    }

    private class SessionTopComparator : Comparator<IMChatSession> {
        override fun compare(o1: IMChatSession, o2: IMChatSession): Int {
            // The names are crossed on purpose: comparing o2's value to o1's puts the higher top
            // type first. Example: o1 with top 1 and o2 with top 0 gives compareValues(0, 1),
            // which is negative, so o1 comes first.
            val topType1 = if (o2.getSessionTopType() >= 0) o2.getSessionTopType() else 0
            val topType2 = if (o1.getSessionTopType() >= 0) o1.getSessionTopType() else 0
            return compareValues(topType1, topType2)
        }
    }
}
