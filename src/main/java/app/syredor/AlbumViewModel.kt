/*
 * Keeps the album-and-theme editor's UI state and turns each intent either into a direct state
 * change or into a coroutine that collects a repository flow and reports the outcome as effects.
 * handleIntent is the single entry point. Repository-backed handlers first emit Dismiss, then copy
 * results into SyreDorUiState on success, or emit Error followed by Idle on failure. Most album
 * edits copy state.value.albumList, change the copy and write it back through sendUiState, then
 * call updateButtonState so hintState follows the new content. Upload retries go through
 * openMediaItem to MediaUploadManager, whose progress, status and success reports return as
 * intents matched to items by mediaId.
 */
package app.syredor

import app.live.mvi.MviIntent
import app.livesettings.MediaType2
import app.media4.MediaBizInfo
import com.obratec.ting.android.common.lib.media.data.VideoEditInfo
import com.obratec.ting.android.live.common.lib.base.mvi.MviViewModel
import com.obratec.ting.android.live.common.lib.base.mvi.ResponseResult
import com.obratec.ting.android.live.lib.livetopic.bean.JalvaTraModel
import com.obratec.ting.android.live.lib.livetopic.bean.MediaInfo
import com.obratec.ting.android.live.lib.livetopic.bean.MediaStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import live.media.upload.MediaUploadManager

/**
 * The state type is SyreDorUiState and the effect type is EditorState; the repository defaults to
 * a new LiveTopicRepository when none is passed in.
 */
class AlbumViewModel(
    private val repository: LiveTopicRepository = LiveTopicRepository()
) : MviViewModel<SyreDorUiState, EditorState>() {

    override fun createInitialState(): SyreDorUiState = SyreDorUiState()

    /**
     * Sends one editor result to the view (the effect channel).
     */
    suspend fun emitResult(result: EditorState) {
        sendEffect(result)
    }

    /**
     * Sends one editor event to the view, on the same channel as the results.
     */
    suspend fun emitEvent(event: EditorEvent) {
        sendEffect(event)
    }

    /**
     * Replaces the UI state with the copy the reducer builds from the current one.
     */
    fun sendUiState(reducer: SyreDorUiState.() -> SyreDorUiState) {
        updateState(reducer)
    }

    /**
     * LoadTemplate and ChangeTemplate both load with type 1 and LoadAnnouncement with type 0; a
     * null upload-failure reason is passed on as an empty string.
     */
    override fun handleIntent(intent: MviIntent) {
        when (intent) {
            is LiveTopicIntent.QueryAreaConfig -> loadInitialData()
            is LiveTopicIntent.ChangeAreaConfig -> loadAreaConfig(intent.type.getValue(), intent.switchOn)
            is LiveTopicIntent.FetchThemeStatus -> loadAlbumPage(intent.bizType, intent.anchorUid, intent.roomId)
            is LiveTopicIntent.UpdateThemeContent -> {
                val currentState = state.value
                // This is compared against the last loaded template before the write, so typing
                // back exactly the template text turns template mode on again, and any other text
                // turns it off.
                val isTemplateMode = intent.content == currentState.templateContent
                sendUiState { copy(themeContent = intent.content, hasTemplateChange = true, isTemplateMode = isTemplateMode) }
                // Runs after the content write so the hint reflects the edited text.
                updateButtonState()
            }
            is LiveTopicIntent.SwitchPgcTheme -> switchTheme(intent.switchOn, intent.roomId)
            is LiveTopicIntent.SaveThemeContent -> queryMedia(intent.bizType, intent.roomId, intent.switchOn, intent.anchorUid, intent.content, intent.albumList)
            is LiveTopicIntent.AddMedia -> addAlbumModels(intent.mediaDataList)
            is LiveTopicIntent.ReplaceMedia -> replaceAlbumItem(intent.position, intent.model)
            is LiveTopicIntent.RemoveMedia -> removeAlbumItem(intent.position)
            is LiveTopicIntent.UpdateAlbumList -> setAlbumModels(intent.newList)
            is LiveTopicIntent.UpdateUploadProgress -> updateUploadProgress(intent.mediaId, intent.progress)
            is LiveTopicIntent.UpdateUploadStatus -> reportUploadStatus(intent.mediaId, intent.uploadStatus, intent.reason ?: "")
            is LiveTopicIntent.UpdateUploadSuccess -> onUploadSucceeded(intent.mediaId, intent.rawMedia, intent.uploadedUrl, intent.uploadedThumbUrl)
            is LiveTopicIntent.RetryUpload -> markItemStatus(intent.position, intent.model)
            is LiveTopicIntent.LoadTemplate -> loadMediaInfo(1, intent.roomId)
            is LiveTopicIntent.ChangeTemplate -> loadMediaInfo(1, intent.roomId)
            is LiveTopicIntent.LoadAnnouncement -> loadMediaInfo(0, intent.roomId)
            is LiveTopicIntent.UpdateAreaConfigFromBroadcast -> setThemeSwitch(intent.themeSwitchOn)
        }
    }

    /**
     * A Success with a null value changes no state but still emits QueryAreaConfigSuccess; Loading
     * results are ignored.
     */
    private fun loadInitialData() {
        scope.launch {
            try {
                emitResult(EditorState.Dismiss)
                repository.loadAreaConfig().collect { result ->
                    when (result) {
                        is ResponseResult.Loading -> {}
                        is ResponseResult.Success -> {
                            val data = result.value
                            withContext(Dispatchers.Main) {
                                data?.let { areaConfig ->
                                    sendUiState { copy(hasTopic = areaConfig.themeSwitchOn, originSwitchState = areaConfig.themeSwitchOn) }
                                }
                                emitResult(EditorState.QueryAreaConfigSuccess)
                            }
                        }
                        is ResponseResult.Failure -> {
                            emitResult(EditorState.Error(result.errMsg))
                            emitResult(EditorState.Idle)
                        }
                    }
                }
            } catch (e: Exception) {
                // Catches failures thrown while collecting, which get the same Error-then-Idle
                // pair as a Failure result.
                emitResult(EditorState.Error(e.message ?: "handleQueryAreaConfig 未知错误"))
                emitResult(EditorState.Idle)
            }
        }
    }

    /**
     * On success hasTopic is set from the requested switchOn, not from the response; on failure
     * hasTopic keeps its old value.
     */
    private fun loadAreaConfig(type: Int, switchOn: Boolean) {
        scope.launch {
            try {
                emitResult(EditorState.Dismiss)
                repository.changeAreaConfig(type, switchOn).collect { result ->
                    when (result) {
                        is ResponseResult.Loading -> {}
                        is ResponseResult.Success -> {
                            withContext(Dispatchers.Main) {
                                sendUiState { copy(hasTopic = switchOn) }
                            }
                        }
                        is ResponseResult.Failure -> {
                            emitResult(EditorState.Error(result.errMsg))
                            withContext(Dispatchers.Main) {
                                emitResult(EditorState.Idle)
                            }

                        }
                    }
                }
            } catch (e: Exception) {
                emitResult(EditorState.Error(e.message ?: "handleQueryAreaConfig 未知错误"))
                emitResult(EditorState.Idle)
            }
        }
    }

    /**
     * A null model falls back to an empty list, false flags and an empty reason. An exception
     * emits Reset then Idle instead of an Error.
     */
    private fun loadAlbumPage(bizType: Int, anchorUid: Long, roomId: Long) {
        scope.launch {
            try {
                emitResult(EditorState.Dismiss)
                repository.fetchThemeStatus(bizType, anchorUid, roomId).collect { result ->
                    result.result { themeAllModel ->
                        sendUiState {
                            copy(
                                albumList = themeAllModel?.info ?: mutableListOf(),
                                autoBroadcast = themeAllModel?.switchInfo ?: false,
                                reason = themeAllModel?.reason ?: "",
                                status = themeAllModel?.status ?: false,
                                needShowTemplate = themeAllModel?.needShowTemplate ?: false,
                            )
                        }
                        // Recomputes the hint from the freshly loaded list and content before the
                        // success effect goes out.
                        updateButtonState()
                        emitResult(EditorState.QueryThemeStatusSuccess)
                    }.error { error, _ ->
                        emitResult(EditorState.Error(error?.message ?: "queryAlbum 未知错误"))
                    }
                }
            } catch (e: Exception) {
                emitResult(EditorState.Reset)
                emitResult(EditorState.Idle)
            }
        }
    }

    // 2. 添加相册数据
    private fun addAlbumModels(albumModels: List<JalvaTraModel>) {
        // Assumes the list ends with the add slot and inserts the new items just before it. For
        // example, [P1, ADD] plus [P2, P3] gives [P1, P2, P3, ADD].
        scope.launch {
            val currentList = state.value.albumList.toMutableList()
            val lastIndex = currentList.size - 1

            currentList.addAll(lastIndex, albumModels)

            // Removes only one element. With 8 media plus ADD and one new item, the size becomes
            // 10 and the trailing ADD is dropped, which leaves 9 media and no add slot.
            if (currentList.size > 9) {
                currentList.removeAt(currentList.size - 1)
            }

            // Marks an upload as running; onUploadSucceeded clears the flag.
            sendUiState { copy(albumList = currentList, isUploading = true) }
            updateButtonState()
        }
    }

    // 3. 替换相册项目
    private fun replaceAlbumItem(position: Int, model: JalvaTraModel) {
        scope.launch {
            val currentList = state.value.albumList.toMutableList()
            // An out-of-range position is ignored without any effect, and the hint is not
            // recomputed here.
            if (position in 0 until currentList.size) {
                currentList[position] = model
                sendUiState { copy(albumList = currentList, isUploading = true) }
            }
        }
    }

    // 4. 删除相册项目
    private fun removeAlbumItem(position: Int) {
        scope.launch {
            val currentList = state.value.albumList.toMutableList()
            currentList.removeAt(position)

            // Restores the add slot whenever the list no longer ends with one. For example, a full
            // list of 9 media with one removed becomes 8 media plus ADD.
            if (currentList.isEmpty() || !currentList.last().isAddItem()) {
                currentList.add(JalvaTraModel(MediaType2.ADD))
            }
            sendUiState { copy(albumList = currentList) }
            updateButtonState()
        }
    }

    // 5. 设置相册列表
    private fun setAlbumModels(albumModels: List<JalvaTraModel>) {
        scope.launch {
            // The list is stored exactly as given, with no add slot appended and no size cap.
            sendUiState { copy(albumList = albumModels) }
            updateButtonState()
        }
    }

    // 6. 更新上传进度
    private fun updateUploadProgress(mediaId: String, progress: Int) {
        // Runs without a coroutine or a state write: it mutates the first item with a matching
        // mediaId in place, so the list reference in state stays the same.
        MediaBizInfo.instance.log(
            "UploadMedia($mediaId) Progress changed: $progress",
            "Media_Upload"
        )
        // 找到对应的item并更新进度
        for (item in state.value.albumList) {
            if (item.mediaId == mediaId) {
                item.updateUploadProgress(progress)
                break
            }
        }
    }

    // 7. 更新上传状态
    private fun reportUploadStatus(mediaId: String, uploadStatus: MediaUploadManager.UploadStatus, reason: String) {
        scope.launch {
            // All the work happens in UploadStatusUpdater's init block while it is being
            // constructed.
            val updater = UploadStatusUpdater(
                uploadStatus, mediaId, reason, viewModel = this@AlbumViewModel
            )
        }
    }

    // 8. 更新上传成功
    private fun onUploadSucceeded(mediaId: String, rawMedia: Boolean?, uploadedUrl: String, uploadedThumbUrl: String) {
        scope.launch {
            val currentList = state.value.albumList.toMutableList()
            // toMutableList copies only the list, so the apply below changes the same item objects
            // the current state holds.
            val item = currentList.find { it.mediaId == mediaId }

            item?.apply {
                mediaUploadUrl = uploadedUrl
                mediaUploadThumbUrl = uploadedThumbUrl
                this.rawMedia = rawMedia
                status = MediaStatus.UploadSucceededStatus
            }

            // isUploading is cleared whether or not a matching item was found.
            sendUiState { copy(albumList = currentList, isUploading = false) }
            MediaBizInfo.instance.log("UploadMedia($mediaId) Succeed: $uploadedUrl", "Media_Upload")
        }
    }

    // 9. 保存相册数据
    private fun queryMedia(bizType: Int, roomId: Long, switchOn: Boolean, anchorUid: Long, content: String, albumList: List<MediaInfo>) {
        // Sends the content and album to the repository as a save; errors from the flow and thrown
        // exceptions both end in Error then Idle.
        scope.launch {
            try {
                emitResult(EditorState.Dismiss)
                repository.saveThemeContent(
                    bizType = bizType,
                    roomId = roomId,
                    switchOn = switchOn,
                    anchorUid = anchorUid,
                    content = content,
                    albumList = albumList
                ).collect { resource ->
                    withContext(Dispatchers.Main) {

                        // The branch runs on Main, so every effect of this save is sent from the
                        // main dispatcher.
                        when (resource) {
                            is ResponseResult.Failure -> {
                                // 保存失败
                                emitResult(EditorState.Error(resource.errMsg))
                                emitResult(EditorState.Idle)
                            }

                            is ResponseResult.Loading -> {
                                // 进度提示
                            }

                            is ResponseResult.Success -> {
                                emitResult(EditorState.SaveSuccess)
                                // The toast may be null when the response value or its
                                // announcementToast is null.
                                emitEvent(EditorEvent.PostAnnouncementSuccess(toastMessage = resource.value?.announcementToast))
                                // Emitted last, after the save result and the announcement event.
                                emitResult(EditorState.Dismiss)
                            }
                        }
                    }

                }
            } catch (e: Exception) {
                emitResult(EditorState.Error(e.message ?: "未知错误"))
                emitResult(EditorState.Idle)
            }
        }
    }

    // 相关辅助方法
    private fun markItemStatus(position: Int, model: JalvaTraModel) {
        // The position is only range-checked; the status update and the upload use the model
        // passed in, not currentList[position], and no state is written.
        scope.launch {
            val currentList = state.value.albumList.toMutableList()
            if (position in 0 until currentList.size) {
                // The item is set to uploading before the upload starts, so the later progress,
                // status and success intents find it in that state.
                model.updateStatus(MediaStatus.UploadingStatus)
                openMediaItem(model)
            }
        }
    }

    private fun saveImageToAlbum(albumModel: JalvaTraModel) {
        val path = albumModel.mediaPath
        val mediaId = albumModel.mediaId

        // Without both a path and an id, no upload starts and nothing is reported.
        if (path != null && mediaId != null) {
            MediaUploadManager.uploadImage(mediaId, path)
        }
    }

    private fun saveVideoToAlbum(albumModel: JalvaTraModel) {
        val thumbPath = albumModel.mediaThumbPath
        val mediaPath = albumModel.mediaPath
        val mediaId = albumModel.mediaId

        if (thumbPath != null && mediaPath != null && mediaId != null) {

            // Without edit info the cut spans from 0 to mediaDuration times 1000, so a duration of
            // 15 gives 0 to 15000; a null duration gives an end of 0.
            val videoEditInfo = VideoEditInfo(
                false,
                albumModel.videoEditInfo?.videoCutStartMs ?: 0,
                albumModel.videoEditInfo?.videoCutEndMs ?: ((albumModel.mediaDuration ?: 0) * 1000L),
                thumbPath
            )

            MediaUploadManager.uploadVideo(
                mediaId, mediaPath, thumbPath, videoEditInfo
            )
        }
    }

    private fun openMediaItem(item: JalvaTraModel) {
        // Only VIDEO and PHOTO items upload; the ADD slot and any other type are skipped.
        when (item.itemType) {
            MediaType2.VIDEO -> saveVideoToAlbum(item)
            MediaType2.PHOTO -> saveImageToAlbum(item)
            else -> { }
        }
    }

    private fun switchTheme(switchOn: Boolean, roomId: Long) {
        scope.launch {
            try {
                emitResult(EditorState.Dismiss)
                repository.switchPgcTheme(switchOn, roomId).collect { result ->
                    result.run { error, data ->
                        when {
                            // Data takes priority over an error; if both are null, nothing is
                            // emitted.
                            data != null -> {
                                sendUiState { copy(isLoading = true) }
                                sendUiState { copy(hasTopic = switchOn) }
                                // The response data is passed to the view as it is, inside
                                // UpdateAutoBroadcast.
                                emitResult(EditorState.UpdateAutoBroadcast(data))

                            }

                            error != null -> {
                                // Unlike the exception path, this emits no Idle after the Error.
                                emitResult(EditorState.Error(error.message ?: "switchPgcTheme 未知错误"))
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                emitResult(EditorState.Error(e.message ?: "switchPgcTheme 未知错误"))
                emitResult(EditorState.Idle)
            }
        }
    }

    // 获取模板/公告的内容
    private fun loadMediaInfo(type: Int, roomId: Long) {
        scope.launch {
            try {
                emitResult(EditorState.Dismiss)
                repository.loadAnnouncement(type, roomId).collect { result ->
                    result.run { error, data ->
                        when {
                            data != null -> {
                                // 处理公告内容回包
                                when (type) {
                                    // Type 0 loads the announcement, which leaves template mode
                                    // and keeps templateContent unchanged.
                                    0 -> {
                                        sendUiState { copy(
                                            themeContent = data.content ?: "",
                                            isTemplateMode = false,
                                            hasTemplateChange = false
                                        ) }
                                        updateButtonState()
                                        emitResult(EditorState.LoadAnnouncementSuccess(data.toast))
                                    }
                                    // Type 1 stores the text as templateContent as well, so that
                                    // later edits are compared against it in the
                                    // UpdateThemeContent branch. The input box effect is sent
                                    // before the success toast. Types other than 0 and 1 change
                                    // nothing.
                                    1 -> {
                                        sendUiState { copy(
                                            themeContent = data.content ?: "",
                                            templateContent = data.content ?: "",
                                            isTemplateMode = true,
                                            hasTemplateChange = false
                                        ) }
                                        updateButtonState()
                                        emitResult(EditorState.OnShowInputBoxWindow(true))
                                        emitResult(EditorState.LoadTemplateSuccess(data.toast))
                                    }
                                }
                            }

                            error != null -> {
                                emitResult(EditorState.Error(error.message ?: "获取内容失败"))
                                emitResult(EditorState.Idle)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                emitResult(EditorState.Error("获取内容失败: ${e.message}"))
                emitResult(EditorState.Idle)
            }
        }
    }

    private fun setThemeSwitch(themeSwitchOn: Boolean) {
        // The state is written directly without recomputing the hint, so hintState keeps its
        // previous value until the next edit.
        sendUiState { copy(hasTopic = themeSwitchOn) }
    }

    /**
     * Branches are checked in order and the first match wins: 1 and 2 are the empty hints with the
     * topic off, 3 is the empty hint with the topic on, and 0 covers edited content. For example,
     * with the topic off, a template loaded and the content equal to it, the state is 2.
     */
    private fun updateButtonState() {
        // The local name hides the state property, so all checks use one snapshot.
        val state = state.value
        val isContentEmpty = state.themeContent.isEmpty()
        // A list holding only the add slot counts as empty, and so does a list with no items,
        // because all() returns true on it.
        val isAlbumEmpty = state.albumList?.all { it.itemType == MediaType2.ADD } ?: true

        val hintState = when {

            !state.hasTopic && isContentEmpty && isAlbumEmpty -> {
                // With the topic off and nothing entered, the value is 2 only after a content edit
                // when needShowTemplate is false; otherwise it is 1.
                if (state.hasTemplateChange && !state.needShowTemplate) 2 else 1
            }

            state.hasTopic && isContentEmpty && isAlbumEmpty -> {
                // 主题开启且没编辑内容且相册没编辑内容，展示内容为空，保存按钮置灰
                3
            }

            state.hasTopic && (!isContentEmpty || !isAlbumEmpty) -> {
                // 主题开启+编辑了内容或相册+保存按钮可点击
                0
            }

            !state.hasTopic && (!isContentEmpty || !isAlbumEmpty) && !state.isTemplateMode -> {
                // 主题关闭+编辑了内容或相册+保存按钮可点击
                0
            }

            // Reached only with the topic off, some content or media present and template mode on;
            // content that differs from the template falls through to 0.
            !state.hasTopic && !isContentEmpty && state.isTemplateMode && state.themeContent == state.templateContent -> {
                // 主题关闭+未编辑内容或相册+展示模板中+提示：内容来自于直播间话题模板
                2
            }

            else -> {
                // 其他情况
                0
            }
        }

        // 更新按钮状态
        sendUiState { copy(hintState = hintState) }
    }

    /**
     * The class holds an explicit reference to the view model and works only on a copy of the list
     * taken at construction.
     */
    private inner class UploadStatusUpdater(
        private val uploadStatus: MediaUploadManager.UploadStatus, private val mediaId: String?, private val reason: String,
        private val viewModel: AlbumViewModel
    ) {

        /**
         * Declared above the init block so the copy exists before updateItemStatus runs, because
         * Kotlin runs initializers in declaration order.
         */
        private val currentList: MutableList<JalvaTraModel> = viewModel.state.value.albumList.toMutableList()
        private var item: JalvaTraModel? = null

        init {
            updateItemStatus()
        }

        private fun updateItemStatus() {
            // 更新 item
            for (index in currentList.indices) {
                val model = currentList[index]
                if (mediaId == model.mediaId) {
                    item = model
                    break
                }
            }

            // An unknown mediaId is only logged, and the state stays untouched.
            if (item == null) {
                MediaBizInfo.instance.logWithModuleFlag("UploadMedia($mediaId) Failed: item not found", "Media_Upload",
                    false)
            } else {
                // Only FAILED changes the item's status. Any other status still sends the
                // copied list unchanged.
                when (uploadStatus) {
                    MediaUploadManager.UploadStatus.FAILED -> {
                        // Mutates the shared item in place and stores the reason alongside the
                        // failed status.
                        item!!.updateStatus(MediaStatus.UploadFailedStatus, reason)
                        MediaBizInfo.instance.logWithModuleFlag("UploadMedia($mediaId) Failed", "Media_Upload", false)
                    }

                    else -> Unit
                }
                viewModel.sendUiState { copy(albumList = currentList) }
            }
        }
    }

    companion object
}
