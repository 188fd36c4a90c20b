/*
 * Drives a post's detail screen: it loads the post, pages its root comments with their replies
 * into one flat list, and applies local edits to that list when comments are posted, deleted or
 * expanded. Every comment load reads the post id from the loaded post, so loadDetail must succeed
 * before any comment call does anything. The list is changed in place and then re-posted, and each
 * change is also sent as a CommentListEvent whose indices address that same list, so an adapter
 * can update only the affected rows. The pageId, hasMore, isLoading and isPosting fields are
 * shared by the load and post methods and keep their requests from overlapping.
 */
package dynamic2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.stats2.ToastUtil
import com.obratec.ting.android.dynamic.event.DynamicEvent
import com.obratec.ting.android.dynamic.event.DynamicEventManager
import com.obratec.ting.android.dynamic.model.LamiaDynamicListItem
import com.obratec.ting.android.dynamic.model.comment.CommentListResponse
import com.obratec.ting.android.dynamic.model.comment.CommentReplyReq
import com.obratec.ting.android.dynamic.model.comment.DynamicCommentLine
import com.obratec.ting.android.dynamic.model.comment.SecondaryCommentListResponse
import com.obratec.ting.android.xmutil.Logger
import dynamic.DynamicCommentRequest
import dynamic.DynamicRequest
import kotlinx.coroutines.launch
import callback.ResultCallback
import livedata.EventLiveData

/**
 * Root-comment paging keeps pageId, which starts at 1, grows by one after each successful page and
 * goes back to 1 in loadDetail, and hasMore, which turns false when a page reports lastPage ==
 * true. isLoading is shared by the two root-comment loads, and isPosting blocks a second
 * postComment until the first one finishes.
 */
class DynamicDetailViewModel : ViewModel() {
    companion object
    // 当前页码
    private var pageId = 1

    // 是否正在加载
    private var isLoading = false

    // 是否正在发帖子
    private var isPosting = false

    // 是否还有更多
    private var hasMore = true

    // 错误码
    var errorCode = -1
        /**
         * errorCode starts at -1 and is written only through setErrorCode, which loadDetail calls
         * from its error callback. errorMessage is handled the same way.
         */
        private set

    // 错误信息
    var errorMessage: String? = ""
        private set

    // 仓库
    private val commentApi = DynamicCommentRequest()
    /**
     * commentApi serves every comment request and the post detail, while likeRepository is used
     * only to like the post itself.
     */
    private val likeRepository = DynamicRequest()
    /**
     * Holds the loaded post. loadLocatedComments, loadMoreComments, loadReplies, postComment,
     * deleteComment and togglePraise all return without a request while this is unset.
     */
    private val _dynamic = MutableLiveData<LamiaDynamicListItem>()
    val dynamicLive: LiveData<LamiaDynamicListItem> = _dynamic
    /**
     * Kept apart from the post's own likeCount and changed only by togglePraise, which counts up
     * or down from this value.
     */
    private val _likeCountMutable = MutableLiveData<Int>(0)
    val likeCountLive:LiveData<Int> = _likeCountMutable
    private val _commentCount = MutableLiveData<Int>(0)
    val commentCountLive: LiveData<Int> = _commentCount

    /**
     * Flat display list: each root comment comes first, followed by the replies currently shown
     * for it. Replies also sit in their root's subComments, so both structures must be changed
     * together.
     */
    private val _comments = MutableLiveData<MutableList<DynamicCommentLine>>()
    val commentsLive: LiveData<MutableList<DynamicCommentLine>> = _comments

    /**
     * Incremental change descriptions such as Insert, InsertRange, Change, Remove, Batch and
     * Replace. Their indices refer to _comments after the matching change has been applied.
     */
    private val _events = EventLiveData<CommentListEvent>()
    val eventsLive: LiveData<CommentListEvent> = _events

    private val _detailState = MutableLiveData<NoticeLoadState>()
    val detailState: LiveData<NoticeLoadState> = _detailState

    private val _toast = MutableLiveData<String>()
    val toastLive: LiveData<String> = _toast
    private val _commentState = MutableLiveData<LoadState>()
    val commentState: LiveData<LoadState> = _commentState

    private val _liked = MutableLiveData<Boolean>()
    val likedLive: LiveData<Boolean> = _liked

    /**
     * Position of a reply inside one root's subComments, compared by id; returns -1 when it is
     * absent.
     */
    private fun indexOfSubComment(commentId: Long, sub: List<DynamicCommentLine>): Int {
        sub.forEachIndexed { index, line ->
            if (line.id == commentId) return index
        }
        return -1
    }

    /**
     * Inserts a freshly posted reply into both the flat list and its root's subComments, and moves
     * the "load more" marker when needed. It returns the new flat row and the row that needs
     * redrawing, with -1 for either one when it doesn't apply. Both indices are computed before
     * the insert, but the changed row always comes before insertIndex, so it stays valid
     * afterwards.
     */
    private fun insertReply(
        list: MutableList<DynamicCommentLine>,
        replyTarget: DynamicCommentLine,
        item: DynamicCommentLine
    ): Pair<Int, Int> {
        val rootLine = replyTarget.getRootCommentNode()

        // 根楼层 不存在
        val rootIndex = indexOfComment(rootLine.id)
        // Roots that aren't in the flat list are left alone: nothing is inserted, commentCount is
        // unchanged, and the caller gets (-1, -1) and posts no events.
        if (rootIndex < 0) return Pair(-1, -1)
        rootLine.commentCount = rootLine.commentCount + 1

        // 回复的是回复, 加载更多的位置变化
        var endChangeIndex = -1
        var insertIndex = -1
        // Replying to a reply puts the new item right after the target, both in the list and in
        // subComments. Replying to a root puts it right under the root.
        when (replyTarget.isReplayComment()) {
            true -> {
                // When the target isn't found in the flat list, the item falls back to the slot
                // just below the root.
                insertIndex = indexOfComment(replyTarget.id);
                if (insertIndex < 0) {
                    insertIndex = rootIndex;
                }
                insertIndex = insertIndex + 1
                // A target missing from subComments gives -1, so the add below puts the item at
                // index 0.
                var subIndex = indexOfSubComment(replyTarget.id, rootLine.subComments)
                if (rootLine.subComments.isNullOrEmpty() == false) {
                    // When the target is the last shown reply, it holds the "load more" marker and
                    // the remaining count. The new item becomes the last reply, so it takes both
                    // and the target is cleared. Example: the root is row 3 and the last reply is
                    // row 4 with remain 5; replying gives insert row 5, and row 4 changes, so the
                    // method returns (5, 4).
                    if (rootLine.subComments.last() == replyTarget) {
                        item.remainCommentCount = rootLine.subComments.last().remainCommentCount
                        item.canLoadMore = replyTarget.canLoadMore
                        (rootLine.subComments as MutableList<DynamicCommentLine>).add(subIndex + 1, item)
                        replyTarget.canLoadMore = false
                        replyTarget.remainCommentCount = 0
                        endChangeIndex = indexOfComment(replyTarget.id)
                    } else {
                        (rootLine.subComments as MutableList<DynamicCommentLine>).add(subIndex + 1, item)
                    }
                } else {
                    (rootLine.subComments as MutableList<DynamicCommentLine>).add(item)
                }
            }
            false -> {
                insertIndex = rootIndex + 1;
                // For the first reply under a root, the root's own marker and remaining count move
                // to the new reply, and the root row is redrawn.
                if (rootLine.subComments.isEmpty()) {
                    item.remainCommentCount = rootLine.remainCommentCount
                    item.canLoadMore = replyTarget.canLoadMore
                    replyTarget.canLoadMore = false
                    replyTarget.remainCommentCount = 0
                    (rootLine.subComments as MutableList<DynamicCommentLine>).add(item)
                    endChangeIndex = rootIndex
                } else {
                    (rootLine.subComments as MutableList<DynamicCommentLine>).add(0, item)
                }
            }
        }
        list.add(insertIndex, item)
        return Pair(insertIndex, endChangeIndex)
    }

    /**
     * Replaces the whole list with the page that holds the located comment and uses the shared
     * pageId. Only loadDetail calls it, after it has reset paging.
     */
    private fun loadLocatedComments(locateRootCommentId: Long,locateCommentId: Long) {
        // 开始刷新
        if (isLoading) return
        val dynamicId = _dynamic.value?.dynamicId ?: return
        viewModelScope.launch {
            try {
                isLoading = true
                val coreParams = mutableMapOf(
                    "dynamicId" to dynamicId.toString(),
                    "locateRootCommentId" to "$locateRootCommentId",
                    "locateCommentId" to "$locateCommentId",
                    "pageId" to "$pageId",
                    "pageSize" to "20"
                )
                commentApi.getCommentList(coreParams,object : ResultCallback<CommentListResponse> {
                    override fun onSuccess(data: CommentListResponse?) {
                        if (data != null) {
                            val list = data.comments
                            val currentList = _comments.value ?: mutableListOf()
                            // Clears the same list instance that observers hold, so the old rows
                            // disappear before the Replace event arrives.
                            currentList.clear()
                            // A locate status of 2 or 3 only shows a toast; any comments that came
                            // back are still shown.
                            if (data.locateStatus == 2) {
                                ToastUtil.showToast("该动态已删除")
                            } else if (data.locateStatus == 3) {
                                ToastUtil.showToast("该评论已删除");
                            }

                            // Each root starts its reply paging at page 1. Only its first reply
                            // goes into the flat list. All replies get a link back to the root,
                            // and if the root has more than one reply, the last reply in
                            // subComments gets the marker with commentCount - 1 remaining.
                            // Example: commentCount 4 with a single reply gives that reply
                            // canLoadMore and remain 3.
                            list.forEach {
                                currentList.add(it)
                                it.pageId = 1
                                if (it.subComments.isNullOrEmpty() == false) {
                                    currentList.add(it.subComments[0])
                                    it.subComments.forEach { sub ->
                                        sub.rootCommentLine = it
                                    }
                                    if (it.commentCount > 1) {
                                        it.subComments[it.subComments.size - 1].canLoadMore = true
                                        it.subComments[it.subComments.size - 1].remainCommentCount =
                                            it.commentCount - 1;
                                    }
                                }
                            }

                            _comments.postValue(currentList)
                            _events.postValue(CommentListEvent.Replace(currentList))
                            // A missing lastPage counts as "more pages".
                            hasMore = data.lastPage != true
                            pageId++
                            _commentState.postValue(LoadState.SUCCESS)
                        }
                        // Reset on success and on a null result, so a response with no data
                        // doesn't block later loads.
                        isLoading = false
                    }

                    override fun onError(code: Int, message: String?) {
                        Logger.e("DynamicDetailViewModel", "loadCommentData error: $code, $message")
                        isLoading = false
                    }
                })
            } catch (e: Exception) {
                _toast.postValue("加载评论失败")
                isLoading = false
            }
        }
    }

    // 加载动态
    fun loadDetail(dynamicId: Long,
                   locateRootCommentId: Long = 0L,
                   locateCommentId: Long = 0L) {
        // LiveData.setValue is used here and in the callbacks, so these callbacks have to run on
        // the main thread.
        viewModelScope.launch {
            try {
                val coreParams = mutableMapOf(
                    "dynamicId" to dynamicId.toString()
                )
                _detailState.value = NoticeLoadState.LOADING
                commentApi.getDynamicDetail(coreParams, object : ResultCallback<LamiaDynamicListItem> {
                    override fun onSuccess(data: LamiaDynamicListItem?) {
                        // With null data the screen state stays LOADING and no comments are
                        // requested.
                        if (data == null) return
                        _dynamic.value = data
                        _detailState.value = NoticeLoadState.SUCCESS
                        // Resetting paging and clearing isLoading lets the located load below
                        // start from page 1 even if an earlier load never finished. _dynamic is
                        // set first because the located load reads the post id from it.
                        pageId = 1
                        hasMore = true
                        isLoading = false
                        _likeCountMutable.postValue(data.likeCount)
                        _commentCount.postValue(data.commentCount)
                        loadLocatedComments(locateRootCommentId, locateCommentId)
                    }

                    override fun onError(code: Int, message: String?) {
                        setErrorCode(code)
                        setErrorMessage(message);
                        _detailState.value = NoticeLoadState.ERROR
                    }
                })
            } catch (e: Exception) {
                _toast.value = "加载动态详情失败"
                _detailState.value = NoticeLoadState.ERROR
            }
        }
    }

    // 加载更多评论
    fun loadMoreComments(locateRootCommentId: Long,locateCommentId: Long) {
        // Nothing happens while another root-comment load is running or after the last page has
        // arrived.
        if (isLoading || !hasMore) return
        val dynamicId =  _dynamic.value?.dynamicId ?: return
        viewModelScope.launch {
            try {
                isLoading = true
                _commentState.value = LoadState.LOADING_MORE
                val coreParams = mutableMapOf(
                    "dynamicId" to dynamicId.toString(),
                    "pageId" to "$pageId",
                    "pageSize" to "20",
                    "locateRootCommentId" to "$locateRootCommentId",
                    "locateCommentId" to "$locateCommentId",
                )
                // 当页面不为空的时候携带最后一条评论id
                if (commentsLive.value.isNullOrEmpty() == false) {
                    // The id sent is the root of the last row, so the value is the same whether
                    // the list ends with a root or one of its replies.
                    val lastCommentId = commentsLive.value?.last()?.getRootCommentNode()?.id
                    coreParams["lastCommentId"] = lastCommentId.toString()
                }
                commentApi.getCommentList(coreParams,object : ResultCallback<CommentListResponse> {
                    override fun onSuccess(data: CommentListResponse?) {
                        if (data != null) {
                            val list = data.comments
                            val currentList = _comments.value ?: mutableListOf();
                            // New rows start at oldSize. Example: with 10 rows and a page of two
                            // roots where the first has a reply, InsertRange(10, 3 items) covers
                            // rows 10 to 12.
                            val oldSize = currentList.size;
                            val newItems = mutableListOf<DynamicCommentLine>();
                            list.forEach {
                                currentList.add(it)
                                newItems.add(it);
                                it.pageId = 1
                                if (it.subComments.isNullOrEmpty() == false) {
                                    currentList.add(it.subComments[0])
                                    newItems.add(it.subComments[0]);
                                    it.subComments.forEach { sub ->
                                        sub.rootCommentLine = it
                                    }
                                    if (it.commentCount > 1) {
                                        it.subComments[it.subComments.size - 1].canLoadMore = true
                                        it.subComments[it.subComments.size - 1].remainCommentCount =
                                            it.commentCount - 1;
                                    }
                                }
                            }

                            _comments.postValue(currentList)
                            if (newItems.isNotEmpty()) {
                                _events.postValue(CommentListEvent.InsertRange(oldSize, newItems));
                            }
                            hasMore = data.lastPage != true;
                            pageId++
                            _commentState.postValue(LoadState.MORE_SUCCESS)
                        }
                        isLoading = false
                    }
                    override fun onError(code: Int, message: String?) {
                        Logger.e("DynamicDetailViewModel", "loadMoreComments error: $code, $message")
                        isLoading = false
                    }
                })
            } catch (e: Exception) {
                _toast.postValue("加载更多评论失败")
                isLoading = false
            }
        }
    }

    // 加载回复
    fun loadReplies(replay: DynamicCommentLine, position: Int) {
        // Fetches the next page of five replies for one root and appends them after the row that
        // was tapped. position isn't read.
        val dynamicId = _dynamic.value?.dynamicId ?: return
        viewModelScope.launch {
            try {
                val commentReplyReq = CommentReplyReq().apply {
                    this.dynamicId = dynamicId
                    // When the tapped line is a reply, the request names its root and sends the
                    // first shown reply as the locate id. It also sends the last reply that wasn't
                    // posted locally as lastCommentId, and the ids of locally posted replies as a
                    // separate list.
                    if (replay.rootCommentLine != null) {
                        this.rootCommentId = replay.rootCommentLine?.id;
                        if (replay.rootCommentLine!!.subComments.isNullOrEmpty() == false) {
                            this.locateCommentId = replay.rootCommentLine!!.subComments.first().id;
                            val remoteComments = replay.rootCommentLine!!.subComments.filter { !it.localSend }
                            if (remoteComments.isNotEmpty()) {
                                this.lastCommentId = remoteComments.last().id;
                            }
                            // 最终传递的回复id数组
                            val localSendCommentIds = replay.rootCommentLine!!.subComments.filter { it.localSend }.map { it.id };
                            this.localSendCommentIds = localSendCommentIds;
                        }
                    } else {
                        this.rootCommentId = replay.getRootCommentNode().id;
                    }
                    // Each root keeps its own reply page number, set to 1 when the root is loaded
                    // and raised by one on every successful callback, even when the data is null.
                    this.pageId = replay.getRootCommentNode().pageId;
                    this.pageSize = 5;
                }

                commentApi.getReplyList(commentReplyReq, object : ResultCallback<SecondaryCommentListResponse> {
                    override fun onSuccess(data: SecondaryCommentListResponse?) {
                        replay.getRootCommentNode().pageId = replay.getRootCommentNode().pageId + 1;
                        if (data != null) {
                            val currentList = _comments.value ?: mutableListOf();
                            val secondaryCommentLines = data.lines;
                            Logger.d("DynamicDetailViewModel", "加载了更多回复，$secondaryCommentLines");
                            // When replay is itself a root, it is its own root node.
                            var rootLine = replay.getRootCommentNode()
                            // The old marker holder and the root lose their marker before the new
                            // page is added.
                            if (rootLine.subComments.isNullOrEmpty() == false) {
                                rootLine.subComments.last().canLoadMore = false;
                                rootLine.remainCommentCount = 0
                            }
                            replay.getRootCommentNode().canLoadMore = false;
                            if (secondaryCommentLines.isNullOrEmpty() == false) {
                                // 把回复添加到队尾
                                secondaryCommentLines.forEach {
                                    it.rootCommentLine = rootLine;
                                    (rootLine.subComments as MutableList<DynamicCommentLine>).add(it);
                                }
                                // The marker moves to the new last reply only if the server says
                                // more pages remain, and the remaining count is not carried over.
                                rootLine.subComments.last().canLoadMore = data.lastPage != true;
                                rootLine.subComments.last().remainCommentCount = 0;
                                val index = indexOfComment(replay.id);
                                Logger.d("DynamicDetailViewModel", "加载了更多回复，回复加到回复队尾 index $index");
                                if (index >= 0) {
                                    // The replies go right after the tapped row, which is assumed
                                    // to be the last shown row of this root. Its row is redrawn to
                                    // drop the marker, then the new rows are inserted.
                                    currentList.addAll(index + 1, secondaryCommentLines);
                                    // 做增量更新 replay 的父级 
                                    _events.postValue(
                                        CommentListEvent.Batch(
                                            listOf(
                                                CommentListEvent.Change(index),
                                                CommentListEvent.InsertRange(
                                                    index + 1,
                                                    secondaryCommentLines
                                                )
                                            )
                                        )
                                    );
                                }
                                // 空数据, 改成滚动加载更多回复的时候没有更多了
                            } else {
                                // 需要做更新
                                val index = indexOfComment(replay.id)
                                // An empty page still redraws the tapped row so it stops offering
                                // "load more".
                                if (index >= 0) {
                                    _events.postValue(CommentListEvent.Change(index));
                                }
                            }
                            _comments.postValue(currentList);
                            _commentState.postValue(LoadState.REPLY_MORE_SUCCESS);
                        } else {
                            _commentState.postValue(LoadState.REPLY_MORE_SUCCESS);
                        }
                    }
                    override fun onError(code: Int, message: String?) {
                        Logger.e("DynamicDetailViewModel", "loadSecondComments error: $code, $message")
                        _commentState.postValue(LoadState.REPLY_MORE_ERROR)
                        ToastUtil.showToast(message);
                    }
                })
            } catch (e: Exception) {
                _toast.postValue("加载评论失败")
                _commentState.postValue(LoadState.REPLY_MORE_ERROR)
            }
        }
    }

    /**
     * Posts a root comment when target is null, otherwise a reply, and then puts the server's
     * returned line into the list locally without reloading. onSuccess or onError runs only from
     * the server callback; an exception thrown while sending only shows a toast.
     */
    fun postComment(
        content: String,
        target: DynamicCommentLine?,
        onSuccess: (() -> Unit)?,
        onError: ((String) -> Unit)?
    ) {
        // 防止重复提交
        if (isPosting) {
            Logger.d("DynamicDetailViewModel", "postComment blocked: already posting")
            return
        }
        if (content.isBlank()) {
            _toast.value = "回复内容不能为空"
            return
        }
        // Set before the post check, so every early return after this point must clear it again.
        isPosting = true

        val dynamicId = _dynamic.value?.dynamicId ?: run {
            isPosting = false
            _toast.value = "动态数据未加载"
            return
        }
        val dynamicUid = _dynamic.value?.userInfo?.uid ?: 0L;
        val parentCommentId = target?.getCommentNodeId();
        val coreParams = mutableMapOf(
            "dynamicId" to dynamicId.toString()
        );
        if (target == null) {
            Logger.d("DynamicDetailViewModel", "发送一条根评论 ${content}");
        } else {
            if (target.isRootComment()) {
                Logger.d("DynamicDetailViewModel", "发送一条对根评论的回复 ${content}");
            }
        }
        // 根楼/二楼
        if (target == null || target.isRootComment() == true) {
            // Root comments and replies to a root are type 1. Replies to a reply are type 2 and
            // also carry the parent id. rootCommentId is 0 for a root comment. Example: a reply to
            // root 7 sends type 1 and rootCommentId 7.
            coreParams["type"] = "1";
        } else { // 三楼
            coreParams["type"] = "2";
            coreParams["parentCommentId"] = "${parentCommentId}";
        }
        coreParams["rootCommentId"] = "${target?.getRootCommentNode()?.getCommentNodeId() ?: 0}"
        coreParams["content"] = content;
        coreParams["dynamicUid"] = dynamicUid.toString()
        Logger.d("DynamicDetailViewModel", "发送一条对根评论的回复参数 ${coreParams}");
        viewModelScope.launch {
            try {
                commentApi.createComment(coreParams,object : ResultCallback<DynamicCommentLine> {
                    override fun onSuccess(item: DynamicCommentLine?) {
                        if (item == null) {
                            isPosting = false
                            onError?.invoke("评论失败")
                            return;
                        }
                        // Marked as posted locally so loadReplies can list it apart from the
                        // server-paged replies.
                        item.localSend = true
                        Logger.d("DynamicDetailViewModel", "评论的返回 ${item}");
                        // 回复数+1
                        val c = _commentCount.value ?: 0;
                        _commentCount.postValue(c + 1);
                        DynamicEventManager.sendEvent(DynamicEvent.CommentCountUpdated(dynamicId, c + 1))
                        if (target == null) {
                            val list = _comments.value ?: mutableListOf()
                            // A new root comment always goes to the top as row 0.
                            list.add(0,item)
                            item.pageId = 1
                            _comments.postValue(list)
                            _events.postValue(CommentListEvent.Insert(0, item))
                            isPosting = false
                            onSuccess?.invoke()
                        } else {
                            val currentList = _comments.value ?: mutableListOf();
                            // 最根楼层
                            item.rootCommentLine = target.getRootCommentNode();
                            if (item.parentCommentId == null) {
                                item.parentCommentId = parentCommentId;
                            }
                            // The change event goes before the insert so the marker row is redrawn
                            // in the same batch.
                            val (insertIndex, changeIndex) = insertReply(currentList, target, item)
                            _comments.postValue(currentList)
                            val events = mutableListOf<CommentListEvent>()
                            if (changeIndex >= 0) {
                                events.add(CommentListEvent.Change(changeIndex))
                            }
                            if (insertIndex >= 0) {
                                events.add(CommentListEvent.Insert(insertIndex, item))
                            }
                            if (events.isNotEmpty()) {
                                _events.postValue(CommentListEvent.Batch(events))
                            }
                            isPosting = false
                            onSuccess?.invoke()
                        }
                    }
                    override fun onError(code: Int, message: String?) {
                        isPosting = false
                        Logger.e("DynamicDetailViewModel", "postSecondComment error: $code, $message")
                        onError?.invoke(message ?: "回复失败")
                    }
                })
            } catch (e: Exception) {
                isPosting = false
                _toast.postValue("发布回复失败")
            }
        }
    }
    /**
     * Public setters exist because the property setters are private.
     */
    fun setErrorCode(code: Int) {
        errorCode = code
    }
    fun setErrorMessage(message: String?) {
        errorMessage = message
    }

    /**
     * Returns false once a root-comment page has reported lastPage.
     */
    fun getHasMore(): Boolean {
        return hasMore;
    }

    /**
     * Likes or unlikes one comment by requesting the opposite of its current state. The comment
     * object is updated only after success, and the caller's onSuccess has to refresh the row,
     * because no list event is posted.
     */
    fun toggleCommentLike(comment: DynamicCommentLine, onSuccess: () -> Unit) {
        val dynamicId = comment.dynamicId
        val commentId = comment.id;
        val nextLiked = !comment.like;
        val coreParams = mutableMapOf(
            "dynamicId" to dynamicId.toString(),
            "commentId" to commentId.toString(),
            "like" to nextLiked.toString()
        );
        viewModelScope.launch {
            try {
                commentApi.likeComment(coreParams,object : ResultCallback<Unit> {
                    override fun onSuccess(data: Unit?) {
                        // The count never drops below zero: unliking at 0 stays 0.
                        val nextCount = if (nextLiked) comment.likeCount + 1 else (comment.likeCount - 1).coerceAtLeast(0)
                        comment.likeCount = nextCount
                        comment.like = nextLiked
                        onSuccess()
                    }
                    override fun onError(code: Int, message: String?) {
                        Logger.e("DynamicDetailViewModel", "toggleCommentLike error: $code, $message")
                        ToastUtil.showToast(message);
                    }
                })
            } catch (e: Exception) {
                Logger.e("DynamicDetailViewModel", "toggleCommentLike exception: ${e.message}")
            }
        }
    }
    /**
     * Flips the post's like state, deciding the direction from the state at call time. Runs the
     * request without a coroutine and uses setValue, so its callbacks must arrive on the main
     * thread.
     */
    fun togglePraise() {
        val dynamicInfo = _dynamic.value ?: return
        val dynamicId = dynamicInfo.dynamicId
        val liked = _dynamic.value?.like == true;
        val nextState = !liked;
        likeRepository.likeDynamic(dynamicId, nextState, object : ResultCallback<String> {
            override fun onSuccess(data: String?) {
                // The new count is based on likeCountLive and not on the post's likeCount. It is
                // written back into the post object without re-posting the post.
                var nextCount = _likeCountMutable.value ?: 0
                if (liked) {
                    nextCount = (nextCount - 1).coerceAtLeast(0)
                } else {
                    nextCount++;
                }
                _dynamic.value?.like = nextState;
                _dynamic.value?.likeCount = nextCount;
                _likeCountMutable.value = nextCount;
                _liked.value = nextState;
            }
            override fun onError(code: Int, message: String?) {
                Logger.e("DynamicDetailViewModel", "togglePraise error: $code, $message")
                _toast.value = message ?: "操作失败"
            }
        })
    }
    /**
     * Observers receive the empty string like any other value.
     */
    fun clearToast() {
        _toast.value = ""
    }

    /**
     * The row is removed locally only after the server confirms the delete; on error, a toast
     * shows the server message.
     */
    fun deleteComment(comment: DynamicCommentLine) {
        val dynamicId = _dynamic.value?.dynamicId ?: return
        val coreParams = mutableMapOf(
            "dynamicId" to dynamicId.toString(),
            "commentId" to comment.id.toString()
        );
        viewModelScope.launch {
            try {
                commentApi.deleteComment(coreParams,object : ResultCallback<Unit> {
                    override fun onSuccess(data: Unit?) {
                        removeComment(comment.id)
                    }

                    override fun onError(code: Int, message: String?) {
                        Logger.e(
                            "DynamicDetailViewModel",
                            "deleteComment error: $code, $message"
                        )
                        ToastUtil.showToast(message);
                    }
                })

            } catch (e: Exception) {
                _toast.postValue("删除评论失败")
            }
        }
    }
    /**
     * Swaps in a new empty list without sending an event, so anything driven by eventsLive must be
     * reset separately.
     */
    fun clearComments() {
        _comments.value = mutableListOf();
    }
    // 删除评论时更新评论列表
    private fun removeComment(commentId: Long) {
        val currentList = _comments.value ?: mutableListOf()
        val targetIndex = currentList.indexOfFirst { it.getCommentNodeId() == commentId }
        if (targetIndex == -1) return
        var oldRemainCount = 0;
        var changeIndex = -1;
        val targetItem = currentList[targetIndex]
        var removeCount = 1;
        // For a reply, lastLine is the reply that holds the marker. After removal, the marker and
        // any positive remaining count go to the new last reply, or back to the root when no
        // replies remain.
        if (targetItem.isRootComment() == false) {
            val rootLine = targetItem.getRootCommentNode();
            var lastLine = rootLine.subComments.find { it.canLoadMore;  };
            var isDeleteLastLine = (lastLine != null && lastLine.id == commentId);
            // 从列表中删除匹配项
            (rootLine.subComments as MutableList<DynamicCommentLine>).removeAll { matchesCommentId(commentId, it); };
            if (lastLine != null) {
                lastLine.canLoadMore = false;
                // 列表为空时设置对象的布尔值
                if (rootLine.subComments.isEmpty()) {
                    rootLine.canLoadMore = true;
                    if (lastLine.remainCommentCount > 0) {
                        rootLine.remainCommentCount = lastLine.remainCommentCount;
                    }
                } else {
                    rootLine.subComments.last().canLoadMore = true;
                    if (lastLine.remainCommentCount > 0) {
                        rootLine.subComments.last().remainCommentCount =
                            lastLine.remainCommentCount;
                    }
                }
            }
            // 回复数减 1
            rootLine.commentCount =
                (rootLine.commentCount - 1).coerceAtLeast(0);
            // 顺带修复回复的根楼评论对象
            for (i in 0 until currentList.size) {
                // Every flat row with this root id is pointed back to the same root object.
                if (currentList[i].rootCommentId == rootLine.id) {
                    currentList[i].rootCommentLine = rootLine
                }
            }
            currentList.removeAt(targetIndex)
            // Computed after removal, the redraw index is the row that now holds the marker.
            // Example: root row 2, replies a (row 3) and b (row 4, marker, remain 6); deleting b
            // gives a the marker and posts Change(3) followed by Remove(4, 1).
            if (isDeleteLastLine) {
                val targetCommentId = if (rootLine.subComments.isEmpty()) rootLine.id else rootLine.subComments.last().id;
                val insertIndex = currentList.indexOfFirst { comment -> comment.id == targetCommentId }
                if (insertIndex >= 0) {
                    changeIndex = insertIndex;
                }
            }
        } else {
            currentList.removeAt(targetIndex)
            // Deleting a root also removes the reply rows right below it that belong to it.
            while (targetIndex < currentList.size && currentList[targetIndex].rootCommentId == commentId) {
                currentList.removeAt(targetIndex)
                removeCount++
            }
            // The total drops by the root plus all of its replies, including ones not loaded.
            // Example: commentCount 5 with one shown reply removes 2 rows, but lowers the total by
            // 6.
            oldRemainCount = targetItem.commentCount + 1;
        }
        _comments.postValue(currentList)
        val events = mutableListOf<CommentListEvent>()
        if (changeIndex >= 0) {
            events.add(CommentListEvent.Change(changeIndex))
        }
        // A reply delete removes 1 row; a root delete removes the root and its shown replies.
        events.add(CommentListEvent.Remove(targetIndex, removeCount))
        _events.postValue(CommentListEvent.Batch(events))
        // The displayed total never goes below zero.
        val finalRemoveCount = if (oldRemainCount > 0) oldRemainCount else removeCount;
        val currentCount = _commentCount.value ?: 0;
        _commentCount.postValue((currentCount - finalRemoveCount).coerceAtLeast(0));
    }

    private fun matchesCommentId(commentId: Long, it: DynamicCommentLine): Boolean {
        return it.id == commentId
    }
    /**
     * Searches the current _comments value rather than a passed list, and returns -1 when that
     * list is unset or the id is absent.
     */
    private fun indexOfComment(commentId: Long): Int {
        _comments.value?.forEachIndexed { index, line ->
            if (line.id == commentId) return index
        }
        return -1
    }
}
