/*
 * Runs a full-screen editor for a live room's theme, built as a fragment page. The editor has an
 * on/off switch, a text body with a character limit and template hints, and a grid album of photos
 * and videos that upload as they are picked. User actions become intents sent to AlbumViewModel.
 * Two lifecycle-scoped collectors feed the results back: the state flow redraws the switch, text,
 * hint and album, and the effect flow shows toasts, loading, error views and save results. Upload
 * progress arrives through a MediaUploadManager listener, which is added in initView and removed
 * in onDestroy.
 */
package com.obratec.ting.android.live.lib.livetopic

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.obratec.ting.android.dynamic.fragment.DynamicMediaMultiPickFragment
import com.obratec.ting.android.common.lib.media.MediaItemFilterConfig
import com.obratec.ting.android.common.lib.media.data.MediaDataItem
import com.obratec.ting.android.common.lib.media.data.PhotoMediaItem
import com.obratec.ting.android.common.lib.media.data.VideoEditInfo
import com.obratec.ting.android.common.lib.media.data.VideoMediaItem
import com.obratec.ting.android.common.lib.media.dialog.LiveMediaOptionDialog
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.util.constant.PageParamKeys
import com.obratec.ting.android.host.view.bar.SwitchButton
import com.obratec.ting.android.host.view.other.ViewReleaseHelper
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.dialog.web.ProvideForH5CustomerDialogFragment
import com.obratec.ting.android.live.common.lib.manager.LiveMediaStateManager
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.common.lib.utils.LiveLogHelper
import com.obratec.ting.android.live.common.view.SinWaveLoadingView
import com.obratec.ting.android.live.lib.liveroomalbum.LiveMediaPreviewFragment
import com.obratec.ting.android.live.lib.liveroomalbum.bean.MediaPreviewData
import com.obratec.ting.android.live.lib.livetopic.bean.MediaStatus as AlbumItemStatus
import com.obratec.ting.android.live.lib.livetopic.bean.JalvaTraModel
import com.obratec.ting.android.live.lib.livetopic.bean.LiveAreaConfigBean
import com.obratec.ting.android.live.lib.livetopic.bean.MediaInfo
import com.obratec.ting.android.live.lib.livetopic.view.LiveScrollEditText
import com.obratec.ting.android.xmutil.Logger
import com.obratec.ting.android.xmutil.SystemServiceManager
import app.jalvatra.AlbumAdapter
import app.livesettings.ThemeType
import app.livesettings.MediaType2 as AlbumItemType
import grid.spacing.GridSpacingDecoration
import app.syredor.AlbumViewModel
import app.syredor.EditorEvent
import app.syredor.EditorState
import app.syredor.LiveTopicIntent as SyreDorIntent
import app.syredor.SyreDorUiState
import app.live.confirm.SimpleConfirmDialog
import app.live.confirm.ConfirmEventAdapter
import app.live.confirm.SimpleConfirmParams
import app.stats2.DensityUtils
import app.stats2.ClickDebouncer
import app.stats2.ToastUtil as CustomToast
import app.toast.ToastManager2
import app.resources2.AnimRes
import app.resources2.ColorResources
import app.resources2.DrawableIds
import app.resources2.ViewIds
import live.setting.LiveSettingManager
import live.track.LiveEntryTrack
import com.obratec.ting.android.live.common.lib.utils.LiveLogHelper as LiveDebugLog
import livesession.LiveSessionManager
import live.media.upload.MediaUploadManager
import app.chat.message.ReflectiveDispatcher
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * Serves as the album adapter's event listener. It also implements ReflectiveDispatcher so the
 * media picker can hand its results back through dispatch. The callers set the room type, record
 * time and init time before the fragment starts, because initUi reads them at once.
 */
class SyreDorEditDialog : BaseFragment2(), ReflectiveDispatcher, AlbumAdapter.AlbumEventListener {
    private val switchButton: SwitchButton by lazy {
        findViewById(ViewIds.theme_switch)
    }

    private val contentGroup: Group by lazy {
        findViewById(ViewIds.live_theme_content_groups)
    }
    private val contentEditGroup: Group by lazy {
        findViewById(ViewIds.live_theme_content_edit_groups)
    }
    private val cancelButton: ImageView by lazy { findViewById(ViewIds.live_theme_cancel_iv) }

    private val qaIcon: ImageView? by lazy { findViewById(ViewIds.theme_qa_iv) }
    private val contentWhatIcon: ImageView? by lazy { findViewById(ViewIds.theme_content_what_iv) }

    private val retryText: TextView?  by lazy { findViewById(ViewIds.tv_error_retry) }
    private var recyclerView: RecyclerView? = null
    private  var editText : LiveScrollEditText?= null
    private var wordCountText : TextView?= null
    private var saveText : TextView?= null

    private val contentView: View? by lazy { findViewById(ViewIds.live_theme_content) }
    private val errorHint: View? by lazy { findViewById(ViewIds.live_topic_error_hint) }

    private var loadingView: SinWaveLoadingView?= null
    private var dialogRef: DialogFragment? = null

    private var parentFragment2: BaseFragment2? = null

    /**
     * Set to true once the album is changed by an add, replace, remove or reorder. While it is
     * true, a cancel or a tap on the root view shows the save-confirm dialog instead of closing.
     * finishWithToast resets it after a save succeeds.
     */
    private var skipInflate = false
    private var awaitingPermission = false

    /**
     * Picks the switch intent in onSwitchChanged (1 or 5) and the help page in onQaClick. It is 1
     * until updateLiveRoomType runs. When it is 1, loading also fetches the announcement.
     */
    private var liveRoomType = 1
    private var recordTime = 0L
    private var initTime = 0L
    /**
     * Holds the album index chosen for replacement by onPlayVideo or onPhotoClick. uploadMediaList
     * and dispatch clear it again on every path, so a later plain add is never taken as a
     * replacement.
     */
    private var selectedItem:Int? = null
    private  var adapter: AlbumAdapter? =null

    /**
     * Stays true only while the code itself sets switchButton.isChecked. This lets onSwitchChanged
     * tell those changes apart from user toggles, so a state redraw does not send a switch intent
     * back to the view model.
     */
    private var ignoreSwitch = false
    /**
     * While true, handleStateChange does not submit the state's album list to the adapter.
     * onOrderChanged sets it around its own dispatch because the adapter already shows the new
     * order.
     */
    private var lastReloadTime  = false
    private lateinit var viewModel: AlbumViewModel
    /**
     * Holds the keywords that colorizeTips paints in the hint text.
     */
    private var mediaList = arrayOf("一键带入公告内容", "一键带入模版")
    private val viewReleaseHelper = ViewReleaseHelper()
    private val uploadCallback = UploadCallback()

    init {
        mNeedShowPreFragment = true
        LiveSessionManager.instance.prepare()
    }

    fun attachParentFragment(fragment: BaseFragment2?) {
        parentFragment2 = fragment
    }

    fun updateInitTime(initTime: Long) {
        this.initTime = initTime
    }

    fun updateRecordTime(recordTime: Long) {
        this.recordTime = recordTime
    }

    fun updateLiveRoomType(liveRoomType: Int) {
        this.liveRoomType = liveRoomType
    }

    private fun showHelpDialog(url: String) {
        val params = Bundle()
        // Only the help page opened from onContentWhatClick gets a height value of 32. Every other
        // page gets 58. The dialog is kept in dialogRef so that onDestroy can dismiss it.
        if( url == "https://pages.app.example/mkt/act/013545fdc7818a54"){
            params.putInt(PageParamKeys.heightKey,32)
        }else{
            params.putInt(PageParamKeys.heightKey,58)
        }
        params.putInt(PageParamKeys.widthKey, DensityUtils.getScreenWidth(context))
        params.putString(PageParamKeys.positionKey, "bottom")
        params.putString(PageParamKeys.liveMessageContentKey, url)
        params.putBoolean("key_need_show_pre_fragment",true)
        dialogRef=ProvideForH5CustomerDialogFragment.newInstance(params)
        // showNow adds the dialog at once, not in a later transaction, so dialogRef points to a
        // dialog that is already attached.
        dialogRef?.showNow(getChildFragmentManager(), "help_dialog")
    }

    /**
     * Used by the error view's retry. Unlike loadInitialDataAndObserve, it asks for the
     * announcement whatever the room type is.
     */
    private  fun sendViewModelAction(){
        viewModel.dispatchIntent(SyreDorIntent.LoadAnnouncement(initTime))
        viewModel.dispatchIntent(SyreDorIntent.FetchThemeStatus(liveRoomType,initTime,recordTime))
    }

    private  fun loadInitialDataAndObserve(){
        // The view model is scoped to this fragment. It must be assigned here before any text
        // change or switch toggle reaches the listeners, because they read the lateinit field.
        viewModel =  ViewModelProvider(this)[AlbumViewModel::class.java]
        lifecycleScope.launch {
            // collectLatest drops a redraw that is still running when a newer state arrives, so
            // only the latest state is applied.
            viewModel.state.collectLatest { state ->
               handleStateChange(state)
            }
        }
        lifecycleScope.launch {
            // Effects are collected with plain collect, so each toast, loading change or save
            // result is handled in order.
            viewModel.effects.collect { effect ->
                handleEffect(effect)
            }
        }
        // Only room type 1 loads the announcement here. Every room type fetches the theme status.
        if(liveRoomType==1){
            viewModel.dispatchIntent(SyreDorIntent.LoadAnnouncement(initTime))
        }
        viewModel.dispatchIntent(SyreDorIntent.FetchThemeStatus(liveRoomType,initTime,recordTime))
    }

    /**
     * Turns a picked media item into an album model and starts its upload right away. That is why
     * the model starts in UploadingStatus and is later updated by UploadCallback. Item types other
     * than video or photo give null, and uploadMediaList drops them.
     */
    private fun handleAlbumItemClickModel(item: MediaDataItem): JalvaTraModel? {
        when (item) {
            is VideoMediaItem -> {
                val model =  item
                // The cover is the cut thumbnail when one exists and is not blank. Otherwise it is
                // the media thumbnail.
                val defaultCoverPath = model.videoEditInfo?.videoCutThumbPath.run {
                    if (isNullOrBlank()) model.mediaThumbPath else this
                }
                // The duration is multiplied by 1000 to give the default cut end. For example, a
                // duration of 15 gives 15000 ms when the item has no cut info.
                val defaultCutEndMs = model.mediaDuration * 1000L
                // The cut info sent with the upload always has cutting turned off. Its start and
                // end fall back to 0 and the full length.
                val videoCutInfo = VideoEditInfo(
                    videoCutEnable = false,
                    videoCutStartMs = model.videoEditInfo?.videoCutStartMs ?: 0L,
                    videoCutEndMs = model.videoEditInfo?.videoCutEndMs ?: defaultCutEndMs,
                    videoCutThumbPath = defaultCoverPath,
                )
                MediaUploadManager.uploadVideo(
                    model.mediaId,
                    model.mediaPath,
                    defaultCoverPath,
                    videoCutInfo
                )

                return buildVideoModel(model, defaultCoverPath)
            }
            is PhotoMediaItem -> {
                val model = item
                MediaUploadManager.uploadImage(model.mediaId,model.mediaPath)
                return JalvaTraModel(
                    itemType = AlbumItemType.PHOTO,
                    mediaId = model.mediaId,
                    mediaPath = model.mediaPath,
                    status = AlbumItemStatus.UploadingStatus,
                )
            }
            else -> return null
        }
    }

    private fun buildVideoModel(
        model: VideoMediaItem,
        coverPath: String
    ): JalvaTraModel {
        // Gives the duration shown on the tile. Without edit info, it is the media duration. With
        // cutting turned on, it is the cut span in whole seconds, truncated. For example, start
        // 2500 and end 14200 give 11.7, shown as 11. With cutting turned off, it falls back to the
        // media duration.
        val duration = when (val videoEditInfo = model.videoEditInfo) {
            null -> (model.mediaDuration)
            else -> {
                val seconds = if (videoEditInfo.videoCutEnable) {
                    ((videoEditInfo.videoCutEndMs - videoEditInfo.videoCutStartMs) / 1000f).toInt()
                } else null
                seconds ?: (model.mediaDuration)
            }
        }
        return JalvaTraModel(
            itemType = AlbumItemType.VIDEO,
            mediaId = model.mediaId,
            mediaPath = model.mediaPath,
            mediaThumbPath = coverPath,
            mediaDuration = duration,
            rawMedia = model.rawVideo,
            videoEditInfo = model.videoEditInfo,
            status = AlbumItemStatus.UploadingStatus,
        )
    }

    /**
     * Sends picked items to the view model. An empty pick only clears the pending replacement.
     */
    private fun uploadMediaList(
        list: List<MediaDataItem>,
        itemToModel: (MediaDataItem) -> JalvaTraModel?
    ) {
        if (list.isEmpty()) {
            selectedItem = null
            return
        }

        // 替换指定位置的媒体
        selectedItem?.let { index ->
            val media = list.first()
            if (media.mediaPath.isNotBlank()) {
                awaitingPermission = true
                skipInflate = true
                itemToModel(media)?.let { newItem ->
                    viewModel.dispatchIntent(SyreDorIntent.ReplaceMedia(index,newItem))
                }
            }
            selectedItem = null
            return
        }

        // Items with a blank path are never uploaded or added. If nothing is left, no AddMedia
        // intent is sent and the change flags stay as they were.
        val uploadList = list.filter { it.mediaPath.isNotBlank() }
        val newItems = uploadList.mapNotNull(itemToModel)
        if (newItems.isNotEmpty()) {
            awaitingPermission = true
            skipInflate = true
            viewModel.dispatchIntent(SyreDorIntent.AddMedia(newItems))
        }
    }

    /**
     * The edit text is made focusable before requestFocus so the soft keyboard has a target to
     * open on.
     */
    private fun clampFocusAndShowKeyboard(){
        editText?.let { editText->
            editText.isFocusable = true
            editText.isFocusableInTouchMode = true
            editText.requestFocus()

            SystemServiceManager.getInputMethodManager(BaseApplication.getMyApplicationContext())?.showSoftInput(editText, 0)
        }
    }
  private fun  hideKeyboard(){
      editText?.let { editText->
          editText.clearFocus()
          // Clearing focus first and hiding through the view's window token closes the keyboard
          // this field opened.
          SystemServiceManager.getInputMethodManager(BaseApplication.getMyApplicationContext())?.hideSoftInputFromWindow(editText.windowToken, 0)
      }

  }
    /**
     * Paints every occurrence of each keyword in pink. After each match, the search restarts one
     * character later, so overlapping matches are also painted. Text that holds neither keyword,
     * such as the hint for state 2, comes back with no spans.
     */
    private fun colorizeTips(text: String): SpannableString {
        val spannable = SpannableString(text)
        val color = ContextCompat.getColor(BaseApplication.getMyApplicationContext(), ColorResources.live_color_ff4477)
        for (keyword in mediaList) {
            var start = -1
            var index = 0
            while (true) {
                start = text.indexOf(keyword, index)
                if (start == -1) break
                spannable.setSpan(
                    ForegroundColorSpan(color),
                    start,
                    start + keyword.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                index = start + 1
            }
        }
        return spannable
    }

    @SuppressLint("SetTextI18n")
    private fun applyWordCountState(currentLength: Int) {
        when {
            // Under 450 characters the counter is hidden and saving is allowed.
            currentLength < 450 -> {
                wordCountText?.text = ""
                ViewUtils.hideViews(wordCountText)
                saveText?.let { setSaveEnabled(it, true) }
            }

            currentLength <= 500 -> {
                val remaining = 500 - currentLength
                wordCountText?.text = "还能写${remaining}个字"
                wordCountText?.setTextColor(
                    ContextCompat.getColor(BaseApplication.getMyApplicationContext(),
                        ColorResources.live_color_999)
                )
                if(switchButton.isChecked){
                    ViewUtils.showViews(wordCountText)
                }
                saveText?.let { setSaveEnabled(it, true) }
            }

            else -> {
                val exceed = currentLength - 500
                wordCountText?.text = "已超出${exceed}个字"
                wordCountText?.setTextColor(Color.RED)
                if(switchButton.isChecked){
                    ViewUtils.showViews(wordCountText)
                }
                saveText?.let { setSaveEnabled(it, false) }
            }
        }
    }

    private fun setSaveEnabled(view: TextView, enabled: Boolean) {
        // The disabled look and the disabled state are always set together, so a faded button
        // never takes clicks.
        view.alpha = if (enabled) 1.0f else 0.5f
        view.isEnabled = enabled
    }

    //視圖數據
    private fun handleStateChange(state: SyreDorUiState) {
        Logger.e("abc_test", "current state : themeSwitch:${state.themeSwitchOn},,current albumList: ${state.albumList}")
        // The switch is set between ignoreSwitch guards, so redrawing the state does not fire a
        // new switch intent.
        ignoreSwitch = true
        switchButton.isChecked = state.themeSwitchOn
        ignoreSwitch = false
        contentEditGroup.visibility = if (state.themeSwitchOn) View.VISIBLE else View.GONE
        handleHintState(state)
        // The text is replaced only when the state holds non-empty content that differs from the
        // field. The text watcher sends every change back as UpdateThemeContent, and this check
        // keeps that round trip from resetting the field over and over.
        if(state.themeContent.isNotEmpty() && editText?.text.toString() != state.themeContent){
                editText?.setText(state.themeContent)
            if(state.hintState==0){
            applyWordCountState(state.themeContent.length)
            }
        }

        // The album grid shows only when a topic exists and the switch is on. In every other case
        // it is hidden and the list is not submitted.
        if(state.hasTopic &&switchButton.isChecked){
            recyclerView?.visibility = View.VISIBLE
            if(!lastReloadTime ){
                adapter?.submitList(state.albumList)
            }
            return
        }
        recyclerView?.visibility = View.GONE
    }

    private fun handleHintState(state: SyreDorUiState) {
             // With the switch off, the counter stays hidden whatever the hint state is.
             if(!state.themeSwitchOn){
                 ViewUtils.hideViews(wordCountText)
                 return
             }
        // Hint states map onto the actions in onWordCountClick. State 0 is the word counter.
        // States 1 and 3 offer a one-tap fill. State 2 offers a swap and adds a refresh icon at
        // the end. Any other value leaves the counter as it is.
        when(state.hintState){
            0 -> {
                applyWordCountState(state.themeContent.length)
            }
            1 -> {
                wordCountText?.text = colorizeTips("不会写？试试一键带入模版")
                wordCountText?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                ViewUtils.showViews(wordCountText)
            }
            2 -> {
                wordCountText?.text = colorizeTips( "换一换")
                wordCountText?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, DrawableIds.livecomm_ic_refresh_small, 0)
                ViewUtils.showViews(wordCountText)
            }
            3 -> {
                wordCountText?.text = colorizeTips( "不会写？试试一键带入公告内容")
                wordCountText?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                ViewUtils.showViews(wordCountText)
            }
        }
    }

    private fun handleEffect(effect: EditorState) {
        when (effect) {
            is EditorState.ShowToast -> {
                ToastManager2.showToast(effect.message)
            }
            is EditorState.Error -> {
                ToastManager2.showToast(effect.message)
            }
            is EditorState.ShowLoading -> {
                ViewUtils.showViews(loadingView)
            }
            is EditorState.HideLoading -> {
                ViewUtils.hideViews(loadingView)
            }
            is EditorState.SaveSuccess -> {
                finishWithToast()
            }
            is EditorState.SaveThemeError -> {
                ToastManager2.showToast("审核未通过")
                // 将审核未通过的媒体标记出来
                for (model in viewModel.state.value.albumList) {
                    for (url in effect.failedUrls) {
                        if (model.mediaUploadUrl == url) {
                            model.updateStatus(AlbumItemStatus.AuditRejectedStatus)
                        }
                    }
                }
            }
            is EditorState.RollbackThemeSwitch -> {
                // The view model asks to put the switch back when a switch change fails. The guard
                // stops this from sending another intent.
                ignoreSwitch = true
                switchButton.isChecked = effect.checked
                ignoreSwitch = false
            }
            is EditorState.ShowError -> {
                showErrorView()
            }
            is EditorState.ShowContent -> {
                showContentView()
            }
            is EditorEvent.PostAnnouncementSuccess -> {
                // The server's toast for the posted announcement, when it sent one.
                effect.toastMessage?.takeIf { it.isNotBlank() }?.let { ToastManager2.showToast(it) }
            }
            else -> {}
        }
    }

    /**
     * The error hint and the content area are switched together, so only one of them is ever
     * visible. showContentView does the reverse.
     */
    private fun showErrorView() {
        ViewUtils.hideViews(contentView)
        ViewUtils.showViews(errorHint)
    }

    private fun showContentView() {
        ViewUtils.showViews(contentView)
        ViewUtils.hideViews(errorHint)
    }

    private  fun finishWithToast(){
        // Clearing the flag before finish lets a later cancel on this instance close without
        // asking.
        skipInflate = false
        ToastManager2.showToast("主题修改成功")
        finish()
    }

    private fun setupClickListeners() {
        cancelButton.setOnClickListener { onCancelClick(it) }
        editText?.setOnClickListener { onEditClick(it) }
        qaIcon?.setOnClickListener { onQaClick(it) }
        contentWhatIcon?.setOnClickListener { onContentWhatClick(it) }
        retryText?.setOnClickListener { onRetryClick(it) }
        wordCountText?.setOnClickListener { onWordCountClick(it) }
        switchButton.setOnCheckedChangeListener { _, isChecked -> onSwitchChanged(switchButton,isChecked) }
        saveText?.setOnClickListener { onSaveClick(it) }

        // Each text change updates the counter, unless the state suppresses it, and sends the full
        // text to the view model.
        editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if(!viewModel.state.value.suppressWordCount){
                    applyWordCountState(s?.length ?: 0)
                }
                val text = s?.toString() ?: ""
                viewModel.dispatchIntent(SyreDorIntent.UpdateThemeContent(text))
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    // 取消按钮点击事件
    private fun onCancelClick(view: View) {
        hideKeyboard()
        // Asks for confirmation when the album has changed or when the text differs from the
        // state's albumJumpUrl. Otherwise it closes and tracks the cancel.
        if (skipInflate || !canDismissWithoutConfirm()) {
            showConfirmDialog()
        } else {
            finish()
            LiveEntryTrack.trackItemClick("取消", "")
        }
    }

    private fun onEditClick(view: View) {
        if (!ClickDebouncer.getInstance().onClick(view)) return
        clampFocusAndShowKeyboard()
    }

    private fun onQaClick(view: View) {
        if (!ClickDebouncer.getInstance().onClick(view)) return
        // Room type 5 opens its own help page. All other room types share another.
        if( liveRoomType == 5 ){
            showHelpDialog("https://pages.app.example/mkt/act/ee4030b890e118d6")
        }else{
            showHelpDialog("https://pages.app.example/mkt/act/f23ca41677912cb9")
        }
        LiveEntryTrack.trackItemClick("查看说明", LiveEntryTrack.currentStatus())
    }

    private fun onContentWhatClick(view: View) {
        if (!ClickDebouncer.getInstance().onClick(view)) return
        showHelpDialog("https://pages.app.example/mkt/act/013545fdc7818a54")
        LiveEntryTrack.trackItemClick("查看说明", LiveEntryTrack.currentStatus())
    }

    private fun onRetryClick(view: View) {
        if (!ClickDebouncer.getInstance().onClick(view)) return
        sendViewModelAction()
    }

    private fun onWordCountClick(view: View) {
        if (!ClickDebouncer.getInstance().onClick(view)) return
        // Runs the action that the current hint offers. In state 0, or any other value, a click
        // does nothing.
        when (viewModel.state.value.hintState) {
            1 -> {
                viewModel.dispatchIntent(SyreDorIntent.LoadTemplate(recordTime))
                LiveEntryTrack.trackItemClick("一键带入模版", "")
            }
            2 -> {
                viewModel.dispatchIntent(SyreDorIntent.ChangeTemplate(recordTime))
                LiveEntryTrack.trackItemClick("换一换", "")
            }
            3 -> {
                // This reload passes recordTime, while the first load passes initTime.
                viewModel.dispatchIntent(SyreDorIntent.LoadAnnouncement(recordTime))
                LiveEntryTrack.trackItemClick("一键带入公告内容", "")
            }
        }
    }

    private fun onSwitchChanged(view: View, isChecked: Boolean) {
        if (!ignoreSwitch) {
            if(!isChecked){
                hideKeyboard()
            }
            LiveDebugLog.log("SyreDorEditDialog", "User toggled switch: $isChecked")
            LiveEntryTrack.trackItemClick(if (isChecked) "开启" else "关闭", LiveEntryTrack.currentStatus())
            // Only room types 1 and 5 send a switch intent. For any other type, a user toggle
            // changes only the switch itself.
            when (liveRoomType) {
                1 -> {
                    viewModel.dispatchIntent(SyreDorIntent.ChangeAreaConfig(ThemeType.CONTENT_THEME, isChecked))
                }
                5 -> {
                    viewModel.dispatchIntent(SyreDorIntent.SwitchPgcTheme(isChecked,recordTime))
                }
            }
        } else {
            LiveDebugLog.log("SyreDorEditDialog", "Programmatic switch change, ignoring: $isChecked")
        }
    }

    private fun onSaveClick(view: View) {
        if (!ClickDebouncer.getInstance().onClick(view)) return
        saveTheme()
    }

    /**
     * A click on the root view is handled like cancel, with click debouncing added.
     */
    private fun onMainClick(view: View) {
        if (!ClickDebouncer.getInstance().onClick(view)) return
        hideKeyboard()
        if (!skipInflate && canDismissWithoutConfirm()) {
            finish()
            LiveEntryTrack.trackItemClick("取消", "")
            return
        }
        showConfirmDialog()
    }

    fun canDismissWithoutConfirm(): Boolean {
        // Closing needs no confirmation when the edit text is not visible, when it has no text, or
        // when its text equals the state's albumJumpUrl.
        return if (editText?.visibility == View.VISIBLE) {
            val text = editText?.text ?: return true
            text.toString() == viewModel.state.value.albumJumpUrl
        } else {
            true
        }
    }

    private fun showConfirmDialog() {
        // Falls back to the application context when the fragment is not attached.
        val context = context ?: BaseApplication.getMyApplicationContext()
        val fragmentManager = childFragmentManager
        SimpleConfirmDialog.create(
            context!!, fragmentManager,
            object : ConfirmEventAdapter() {
                // "Don't need" closes without saving. "Save" runs the same checks as the save
                // button, so a blocked save leaves the page open.
                override fun onNegativeClicked() {
                    finish()
                }

                override fun onPositiveClicked() {
                    saveTheme()
                }

                override fun onDismissed() {

                }
                override fun onConfigure(params: SimpleConfirmParams) {
                    params.apply {
                        title = "需要保存修改吗？"
                        content = "您有未保存的修改，是否需要保存？"
                        negativeBtnContent = "不需要"
                        positiveBtnContent = "保存"
                        withCloseButton = true
                        canceledOnTouchOutside = false
                    }
                }
            })
    }

    private fun saveTheme() {
        val current = viewModel.state.value
        // Saving is refused with a toast while the state reports an upload, or while any album
        // item is still in UploadingStatus.
        if (current.isUploading) {
            CustomToast.showToast(R.string.livecomm_announcement_publish_hint_error_uploading)
            return
        }
        if (current.albumList.any { it.status == AlbumItemStatus.UploadingStatus }) {
            CustomToast.showToast(R.string.livecomm_announcement_publish_hint_error_uploading)
            return
        }

        val roomType = liveRoomType
        val recordId = recordTime
        // This value is the switch state, not a URL. It goes into the third slot of
        // SaveThemeContent.
        val jumpUrl = switchButton.isChecked
        val initSceneId = initTime
        val themeContent = editText?.text?.toString() ?: ""
        // ADD tiles are never sent. Photo and video models without an uploaded URL are also
        // dropped, so only finished uploads are saved.
        val sourceList = current.albumList
            .filter { it.itemType != AlbumItemType.ADD }

        val infoList = sourceList.mapNotNull { model ->
            when (model.itemType) {
                AlbumItemType.PHOTO -> {
                    val mediaUploadUrl = model.mediaUploadUrl ?: return@mapNotNull null
                    // Type code 1 marks a photo and carries only its URL.
                    MediaInfo(1, mediaUploadUrl, null, null, null, null, null, null, null)
                }

                AlbumItemType.VIDEO -> {
                    val mediaUploadUrl = model.mediaUploadUrl ?: return@mapNotNull null
                    // Type code 2 marks a video. It carries the URL, the uploaded thumbnail, the
                    // duration, the value from getVideoSparkedValue and the rawMedia flag.
                    MediaInfo(
                        2, mediaUploadUrl, null, model.mediaUploadThumbUrl, null,
                        model.mediaDuration, model.getVideoSparkedValue(), null, model.rawMedia
                    )
                }

                else -> null
            }
        }
        viewModel.dispatchIntent(SyreDorIntent.SaveThemeContent(roomType,recordId,jumpUrl,initSceneId,themeContent,infoList))
        hideKeyboard()
        LiveEntryTrack.trackItemClick("保存", "")
    }

    /**
     * Does nothing for positions outside the adapter's list or for items with no id or path.
     * Otherwise it asks the view model to retry that item's upload.
     */
    override fun onRemoveItem(position: Int) {
        val list = adapter?.getDataList() ?: return
        val item = list.getOrNull(position) ?: return

        if (item.mediaId == null || item.mediaPath == null) return

        viewModel.dispatchIntent(SyreDorIntent.RetryUpload(position, item))
    }

    /**
     * Removes the media at this position and marks the album as changed.
     */
    override fun onSelectItem(position: Int) {
        awaitingPermission = true
        skipInflate = true
        viewModel.dispatchIntent(SyreDorIntent.RemoveMedia(position))
    }

    /**
     * Stores the position first, so the next pick replaces this tile instead of adding.
     */
    override fun onPlayVideo(position: Int) {
        selectedItem = position
        openSelectMedia()
    }

    override fun onPreviewList(albumList: List<MediaPreviewData>, position: Int) {
        openPreviewList(albumList,position,true)
    }

    override fun onPhotoClick(position: Int) {
        selectedItem = position
        openSelectMedia()
    }

    override fun onAddClick() {
        openSelectMedia()
    }

    /**
     * Does the same as onRemoveItem: it retries the upload of the item at this position when that
     * item has an id and a path.
     */
    override fun onPreviewVideo(position: Int) {
        val list = adapter?.getDataList() ?: return
        val item = list.getOrNull(position) ?: return
        if (item.mediaId == null || item.mediaPath == null) return
        viewModel.dispatchIntent(SyreDorIntent.RetryUpload(position,item))

    }

    /**
     * Sends the adapter's reordered list as the new album list. The flag stops the state redraw
     * from submitting the list again. If the adapter is gone, returning early leaves
     * lastReloadTime set to true.
     */
    override fun onOrderChanged() {
        skipInflate = true
        awaitingPermission = true
        lastReloadTime = true
        val images = adapter?.getDataList() ?: return
        viewModel.dispatchIntent(SyreDorIntent.UpdateAlbumList(images))
        lastReloadTime = false
    }

    private fun openSelectMedia() {
        var showCameraForCapture = true
        var showCameraForPick = true
        // In mode 4, a busy camera hides the camera in both the capture and the pick paths. In
        // mode 1, it hides it only for capture. In other modes, the camera is always offered.
        if (LiveMediaStateManager.getInstance().currentMode() == 4) {
            showCameraForCapture = !LiveMediaStateManager.getInstance().isCameraBusy()
            showCameraForPick = !LiveMediaStateManager.getInstance().isCameraBusy()
        } else if (LiveMediaStateManager.getInstance().currentMode() == 1) {
            showCameraForCapture = !LiveMediaStateManager.getInstance().isCameraBusy()
        }
        // With no adapter, the size counts as 1, which allows 9 picks. With 4 entries in the
        // adapter, 9 - (4 - 1) allows 6.
        val size = adapter?.getDataList()?.size ?: 1
        // The video review notice is shown only when the adapter holds exactly one item.
        val presetMediaTips = adapter?.let { adapter ->
            if (adapter.itemCount == 1) "含有视频内容发布后需要进行审核，若审核不通过将自动删除视频。" else null
        }
        LiveMediaOptionDialog.show(
            childFragmentManager,
            { openCameraMultiPick(showCameraForCapture) },
            // 最多9个，按当前数量计算剩余可选数
            { openChooseMultiMedia(9 - (size - 1), showCameraForPick) },
            presetMediaTips
        )
    }

    fun openCameraMultiPick(showCamera: Boolean) {
        // The capture path allows one item, mixed photo or video. Photos are capped at 10 and
        // videos at 30 by the filter config.
        val config = MediaItemFilterConfig(dynamicPhotoMaxSize = 10f, videoMaxDuration = 30)
        val fragment = DynamicMediaMultiPickFragment.create(
            maxSelectCount = 1, withCamera = showCamera, allowMixedMedia = true,
            filterConfig = config
        )
        fragment.setCallbackFinish(this)
        startFragment(fragment, 0, 0)
    }

    // 打开多选媒体（图片/视频）
    fun openChooseMultiMedia(canAddCount: Int, showCamera: Boolean) {
        // The photo size cap here comes from the live setting for GIF uploads. The results come
        // back through dispatch because this fragment is set as the picker's callback.
        val config = MediaItemFilterConfig(dynamicPhotoMaxSize = LiveSettingManager.getMaxGifUploadSize().toFloat())
        val fragment = DynamicMediaMultiPickFragment.newInstance(
            canAddCount,
            showCamera,
            config,
        )
        fragment.setCallbackFinish(this)
        startFragment(fragment, 0, 0)
    }

    fun openPreviewList(
        albumList: List<MediaPreviewData>,
        position: Int,
        canDelete: Boolean,
    ) {
        val fragmentManager = childFragmentManager
        LiveMediaPreviewFragment.createAndShow(
            fragmentManager,
            albumList.toMutableList(),
            position,
            canDelete,
            object : LiveMediaPreviewFragment.InteractListener {
                // Deleting in the preview removes the matching album item by its uploaded URL.
                override fun onMediaDeleted(mediaUrl: String) {
                    handleMediaDeleted(mediaUrl)
                }

                override fun onDismissed() {
                    super.onDismissed()
                }
            },
        )
    }

    /**
     * Removes only the first item whose uploaded URL matches. A null or blank URL, or no adapter,
     * does nothing.
     */
    fun handleMediaDeleted(mediaUrl: String?) {
        if (!mediaUrl.isNullOrBlank()) {
            val list = adapter?.getDataList() ?: return
             for ((index,item) in list.withIndex()) {
                 if(item.mediaUploadUrl==mediaUrl){
                     viewModel.dispatchIntent(SyreDorIntent.RemoveMedia(index))
                     break
                 }
             }
        }
    }

    /**
     * The last CONTENT_THEME entry decides the switch. A list without one turns it off. A null or
     * empty list changes nothing. The switch is set without firing a user intent, and the view
     * model is told the value.
     */
    fun applyAreaConfig(areaConfigList: List<LiveAreaConfigBean>?) {
        if (!areaConfigList.isNullOrEmpty()) {
            var switchOn = false
            for (bean in areaConfigList) {
                when (ThemeType.fromValue(bean.type)) {
                    ThemeType.CONTENT_THEME -> switchOn = bean.switchOn
                    else -> {}
                }
            }
            ignoreSwitch = true
            switchButton.isChecked = switchOn
            ignoreSwitch = false
            viewModel.dispatchIntent(SyreDorIntent.UpdateAreaConfigFromBroadcast(switchOn))
        }
    }

    fun initView() {
        val list = findViewById<RecyclerView>(ViewIds.live_theme_album)
        if (list != null) {
            // The adapter starts empty and is filled only by handleStateChange. The grid has 3
            // columns with 4 dp spacing on both axes.
            val adapter2= AlbumAdapter(list, ArrayList(), false)
            this@SyreDorEditDialog.adapter = adapter2
            adapter2.setEventListener(this)
            adapter2.attachRecyclerView(list)
            list.adapter = adapter2
            val spacingDp = 4f
            list.addItemDecoration(
                GridSpacingDecoration(
                    3,
                    DensityUtils.dp2px(BaseApplication.mAppInstance, spacingDp),
                    DensityUtils.dp2px(BaseApplication.mAppInstance, spacingDp)
                )
            )
            // Item animations are turned off for this list.
            list.itemAnimator = null
        }
        recyclerView = list
        editText = findViewById(ViewIds.live_theme_et)
        wordCountText = findViewById(ViewIds.live_theme_word_count_tv)
        saveText = findViewById(ViewIds.live_theme_save_tv)
        loadingView = findViewById(ViewIds.live_theme_loading_view)
        contentGroup.visibility = View.VISIBLE
        // Length 0 starts with the counter hidden and save enabled.
        applyWordCountState(0)
        // The listener is registered only after the views are bound. It is removed again in
        // onDestroy.
        MediaUploadManager.addListener(uploadCallback)
        setupClickListeners()
    }

    companion object Launcher {
         @JvmStatic
        @JvmOverloads
         fun open(fragment: BaseFragment2?, liveRoomType: Int, liveRoomId: Long,  liveAnchorId: Long
        ): SyreDorEditDialog? {
            // Returns null when there is no parent or when starting fails. The fields are set
            // before startFragment so initUi can read them.
            val parent = fragment ?: return null
            return try {
                val dialog = SyreDorEditDialog()
                dialog.attachParentFragment(parent)
                dialog.updateLiveRoomType(liveRoomType)
                // The room id is stored as recordTime and the anchor id as initTime. These go into
                // every later intent.
                dialog.updateRecordTime(liveRoomId)
                dialog.updateInitTime(liveAnchorId)
                parent.startFragment(
                    dialog,
                    AnimRes.host_fade_in,
                    AnimRes.host_fade_out
                )
                dialog
            } catch (e: Exception) {
                e.printStackTrace()
                LiveLogHelper.logError("SyreDorEditDialog", "打开公告编辑面板失败: ${Unit}")
                null
            }
        }
    }

    /**
     * Returns 0 because onCreateView inflates the layout itself.
     */
    override fun getContainerLayoutId(): Int = 0

    override fun getPageLogicName(): String = "SyreDorEditDialog"

    override fun darkStatusBar(): Boolean = false

    override fun isShowPlayButton(): Boolean = false

    override fun initUi(savedInstanceState: Bundle?) {
        // Views and listeners are bound first. Then the view model is created and starts loading,
        // and the collectors draw into the views bound here.
        initView()
        loadInitialDataAndObserve()
    }

    override fun loadData() {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.livecomm_theme_edit_dialog, container, false)
        // A click on the root view goes through onMainClick, which may ask to save before closing.
        view.setOnClickListener {onMainClick(it)}
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        viewReleaseHelper.release()
        MediaUploadManager.removeListener(uploadCallback)
        // Clearing the switch listener stops a late checked change from sending an intent after
        // the page is gone.
        switchButton.setOnCheckedChangeListener(null)
        dialogRef?.dismiss()
        adapter = null
        dialogRef = null
    }
    override fun onStart() {
        super.onStart()
        // The editor's page show is the slipPage 67679 beside its item clicks (67678).
        LiveEntryTrack.trackSlipPageEnd()
    }

    // 选择媒体页面关闭后的回调
    override fun dispatch(
        cls: Class<*>?,
        fid: Int,
        params: Array<out Any?>?
    ) {
          // Handles results only from the media picker. Slot 0 holds either one video or a list.
          // When neither is present, the pending replacement is cleared and nothing changes.
          if(DynamicMediaMultiPickFragment::class.java == cls){
              val videoData = params?.getOrNull(0) as? VideoMediaItem
              // List elements that are not MediaDataItem are dropped when the list is mapped.
              val videoDataList = params?.getOrNull(0) as? List<*>
              if (videoData == null && videoDataList == null) {
                  selectedItem = null
                  return
              }
              videoData?.let { video->
                  handleVideoItem(video.mapToTimeRelevantData())
              } ?: run {
                  videoDataList?.let { list->
                      val mediaItems = list.mapNotNull { (it as? MediaDataItem)?.mapToTimeRelevantData() }
                      handleMediaItems(mediaItems)
                  }
              }
          }
    }
    /**
     * Wraps the single video in a list so the replace and add rules in uploadMediaList apply to it
     * too.
     */
    private fun handleVideoItem(videoData: VideoMediaItem) {
        val list = listOf(videoData)
        uploadMediaList(list) { item ->
            handleAlbumItemClickModel(item)
        }
    }

    private fun handleMediaItems(mediaList: List<MediaDataItem>) {
        uploadMediaList(mediaList) { item ->
            handleAlbumItemClickModel(item)
        }
    }
    //用于监听图片视频上传回调
    inner class UploadCallback : MediaUploadManager.MediaListener {
        override fun onUploadStatus(
            mediaId: String,
            uploadStatus: MediaUploadManager.UploadStatus,
            reason: String?
        ) {
            viewModel.dispatchIntent(SyreDorIntent.UpdateUploadStatus(mediaId, uploadStatus, reason))
        }

        override fun onUploadProgress(mediaId: String, progress: Int) {

            viewModel.dispatchIntent(SyreDorIntent.UpdateUploadProgress(mediaId, progress))
        }

        override fun onUploadSucceeded(
            mediaId: String,
            rawMedia: Boolean?,
            uploadedUrl: String,
            uploadedThumbUrl: String,
            uploadId: Long?
        ) {
            // Passes on the uploaded URL and thumbnail. saveTheme later needs these to build the
            // MediaInfo list.
            viewModel.dispatchIntent(SyreDorIntent.UpdateUploadSuccess(mediaId, rawMedia, uploadedUrl, uploadedThumbUrl))
        }
    }


}
