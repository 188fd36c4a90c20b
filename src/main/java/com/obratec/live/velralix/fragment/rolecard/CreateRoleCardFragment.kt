/*
 * Builds a role card from an uploaded cover image, an uploaded audio clip and up to three tags,
 * then hands them to CreateRoleCardViewModel for publishing. initUi gets the view model, binds the
 * views, wires the click listeners and starts three lifecycleScope collectors: one for the tag
 * list, one for the publish result and one for the playback state. loadData then asks for tags,
 * and a successful tag state rebuilds the FlowLayout. The image and audio pickers report back
 * through callbacks that write coverPath, audioFile and audioUrl, which publish and confirmExit
 * later read. Closing and refreshing go through the parent LiveRoleCardDialog.
 */
package com.obratec.live.velralix.fragment.rolecard

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import app.live.voicecall.CreateRoleCardViewModel
import app.mediapath.AudioSelectUtil
import app.progress.ConfirmDialogBuilder
import app.resource.ColorIds
import app.resource.DrawableIds
import app.resource.LayoutResources
import app.resource.LiveViewIds
import app.stats2.DensityUtils
import app.stats2.ToastUtil

import com.obratec.live.R
import com.obratec.live.velralix.model.rolecard.RoleCardTagModel
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.AnimatedImageLoader
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.util.common.CropOptions
import com.obratec.ting.android.host.view.layout.FlowLayout
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.common.lib.utils.expandTouchArea
import com.obratec.ting.android.live.host.utils.crop.ImageCropHelper

import java.io.File

import kotlinx.coroutines.launch

/**
 * Meant to be hosted as a child of LiveRoleCardDialog; under any other parent,
 * getLiveRoleCardDialog returns null and the close and refresh calls do nothing.
 */
class CreateRoleCardFragment : BaseFragment2() {

    companion object {
        val TAG = CreateRoleCardFragment::class.simpleName
    }

    /**
     * Assigned first thing in initUi, before the observers and listeners that read it are set up.
     */
    private lateinit var viewModel: CreateRoleCardViewModel

    private lateinit var coverContainer: FrameLayout
    private lateinit var coverImage: ImageView
    private lateinit var deleteCoverIv: ImageView

    private lateinit var audioContainer: View
    private lateinit var audioNameTv: TextView
    private lateinit var audioStatusIv: ImageView
    private lateinit var audioDeleteIv: ImageView

    private lateinit var tagsFlowLayout: FlowLayout

    private lateinit var publishBtn: Button

    // 当前选中的封面图地址
    private var coverPath: String? = null

    // 当前选中的音频地址
    private var audioUrl: String? = null

    // 当前选中的音频文件
    private var audioFile: File? = null

    // 当前选中的标签id
    private val selectedTagIds = mutableSetOf<Long>()

    // 标签id与标签视图的映射
    private val tagViews: MutableMap<Long, TextView> = mutableMapOf()

    override fun getContainerLayoutId(): Int = R.layout.live_fra_create_role_card

    override fun getPageLogicName(): String? = TAG

    override fun initUi(savedInstanceState: Bundle?) {
        mNeedShowPreFragment = true
        initViewModel()
        initViews()
        setListeners()
        observeViewModel()
    }

    override fun loadData() {
        viewModel.loadTagList()
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this)[CreateRoleCardViewModel::class.java]
    }

    /**
     * 初始化视图组件引用
     */
    private fun initViews() {
        coverContainer = findViewById(LiveViewIds.role_card_cover_container)
        coverImage = findViewById(LiveViewIds.role_card_cover_image)
        deleteCoverIv = findViewById(LiveViewIds.role_card_delete_iv)
        audioContainer = findViewById(LiveViewIds.role_card_audio_container)
        audioNameTv = findViewById(LiveViewIds.role_card_audio_name_tv)
        audioStatusIv = findViewById(LiveViewIds.role_card_audio_status_iv)
        audioDeleteIv = findViewById(LiveViewIds.audio_delete_iv)
        tagsFlowLayout = findViewById(LiveViewIds.role_card_tags_flow_layout)
        publishBtn = findViewById(LiveViewIds.role_card_publish_btn)
    }

    /**
     * 观察viewModel中标签、发布和播放状态的变化
     */
    private fun observeViewModel() {
        // 监听标签的状态变化
        lifecycleScope.launch {
            // return@collect only skips the current emission, so a state that arrives while the UI
            // cannot be updated is dropped rather than replayed later. The last branch runs
            // whenever the state is neither loading nor failed, so an empty tag list simply clears
            // the layout.
            viewModel.tagListState.collect { state ->
                // 判断Fragment是否可以更新UI
                if (!canUpdateUi()) {
                    return@collect
                }
                if (state.isLoading) {
                    // 标签数据加载中
                } else if (state.errorMessage != null) {
                    // 标签数据加载失败，提示错误信息
                    showToast(state.errorMessage)
                } else if (!state.isLoading && state.errorMessage == null) {
                    // 加载成功，展示标签数据
                    showTags(state.tags)
                }
            }
        }

        // 监听角色卡片发布的状态变化
        lifecycleScope.launch {
            // On success the create page is closed before the manage page is refreshed, both
            // through the parent dialog. A failure state whose errorMessage is null shows nothing.
            viewModel.publishState.collect { state ->
                if (state.isSuccess) {
                    // 关闭创建卡片的页面
                    getLiveRoleCardDialog()?.closeCreatePage()
                    // 刷新卡片管理页面的数据
                    getLiveRoleCardDialog()?.refreshManagePage()
                } else {
                    // 数据发布失败
                    state.errorMessage?.run { showToast(this) }
                }
            }
        }

        // 监听音频的播放状态
        lifecycleScope.launch {
            // The playing animation is decoded asynchronously and delivered through a callback, so
            // the callback checks canUpdateUi again before touching audioStatusIv. When playback
            // stops, the static music icon is restored.
            viewModel.isPlaying.collect { isPlaying ->
                if (isPlaying) {
                    // 播放音频播放动画
                    AnimatedImageLoader.decodeResource(
                        context?.resources,
                        LayoutResources.livehome_1v1_audio_playing
                    ) { drawabel ->
                        // 判断Fragment是否可以更新UI
                        if (!canUpdateUi()) {
                            return@decodeResource
                        }
                        audioStatusIv.setImageDrawable(drawabel)
                        drawabel.start()
                    }
                } else {
                    audioStatusIv.setImageResource(DrawableIds.live_ic_music)
                }
            }
        }
    }

    /**
     * 设置关闭、裁剪、选择音频，发布、图片/音频删除按钮的点击事件
     */
    private fun setListeners() {
        // 关闭按钮点击事件
        findViewById<View>(LiveViewIds.live_iv_back)
            .setOnClickListener {
                // confirmExit shows a confirmation dialog only when something has been entered;
                // otherwise the page closes at once.
                confirmExit { getLiveRoleCardDialog()?.closeCreatePage() }
            }

        // 封面区域点击事件
        coverContainer.setOnClickListener {
            cropCover()
        }

        // 音频区域点击事件
        audioContainer.setOnClickListener {
            // audioFile is set as soon as a file is chosen, so once a clip exists a tap toggles
            // playback of its local path; while audioFile is null, a tap opens the picker instead.
            audioFile?.run { viewModel.togglePlayback(this.absolutePath) } ?: pickAudio()
        }

        // 发布按钮点击事件
        publishBtn.setOnClickListener { publish() }

        // 裁剪封面删除
        deleteCoverIv.setOnClickListener {
            coverPath = null
            coverImage.setImageResource(-1)
            ViewUtils.hideViews(coverImage, deleteCoverIv)
        }

        // 设置封面删除图标的点击范围扩大范围
        deleteCoverIv.expandTouchArea(
            DensityUtils.dip2px(BaseApplication.mAppInstance, 10f),
            0,
            0,
            DensityUtils.dip2px(BaseApplication.mAppInstance, 10f)
        )

        // 删除音频
        audioDeleteIv.setOnClickListener {
            // An empty string counts the same as null here, because publish and confirmExit both
            // test it with isNullOrEmpty.
            audioUrl = ""
            audioFile = null
            ViewUtils.hideViews(audioNameTv, audioStatusIv, audioDeleteIv)
            // 重置上传区域背景
            audioContainer.setBackgroundResource(DrawableIds.velralix_drawable_upload_cover_bg)
            // Stops any playback so the deleted clip does not keep playing after its views are
            // hidden.
            viewModel.stopPlayback()
        }

        // 设置音频删除图标的点击范围扩大范围
        audioDeleteIv.expandTouchArea(
            DensityUtils.dip2px(BaseApplication.mAppInstance, 5f),
            0,
            0,
            DensityUtils.dip2px(BaseApplication.mAppInstance, 5f)
        )
    }

    /**
     * 创建裁剪配置参数
     */
    private fun createCropConfig(): CropOptions {
        // Output size and aspect use the same numbers, 1125x1500, which is a 3:4 ratio (1125/1500
        // = 0.75). The format is passed as the enum name string "PNG".
        return CropOptions.CropOptionsBuilder()
            .setOutputX(1125).setOutputY(1500)
            .setAspectX(1125).setAspectY(1500)
            .setCropEnabled(false)
            .setOutputFormat(Bitmap.CompressFormat.PNG.toString())
            .build()
    }

    /**
     * 启动裁剪
     */
    private fun startCrop(config: CropOptions) {
        ImageCropHelper.startPickImage(
            activity, this, createCropCallback(), config
        )
    }

    private fun cropCover() {
        val config = createCropConfig()
        if (config == null) {
            showToast("获取裁剪配置失败")
            return
        }
        startCrop(config)
    }

    /**
     * 创建裁剪结果回调
     */
    private fun createCropCallback(): ImageCropHelper.CropCallback {
        return object : ImageCropHelper.CropCallback {
            override fun onFailure(error: String?) {
                showToast(error ?: "")
            }

            override fun onCropFinished(imageFilePath: String?, result: Boolean) {

            }

            /**
             * The cover is shown only after the upload succeeds, and the uploaded URL becomes
             * coverPath. A null URL turns into "", which publish then rejects.
             */
            override fun onUploadSuccess(urlPath: String?) {
                // 显示上传后的封面图片
                setCoverImage(urlPath ?: "")
            }
        }
    }

    /**
     * 创建音频选择回调
     */
    private fun createAudioCallback(): AudioSelectUtil.AudioSelectCallback {
        return object : AudioSelectUtil.AudioSelectCallback {
            override fun onFileSelected(file: File?) {
                // Runs before the upload finishes, so the name is written while the audio views
                // are still hidden; onUploadSuccess is what makes them visible.
                val backupFileName = file?.name ?: ""
                audioNameTv.text = backupFileName
                audioFile = file
            }

            override fun onUploadSuccess(urlPath: String?) {
                // audioUrl is set only here, and publish requires it, so a clip that was chosen
                // but not yet uploaded cannot be published.
                audioUrl = urlPath
                audioContainer.setBackgroundResource(DrawableIds.velralix_drawable_upload_audio_bg)
                ViewUtils.showViews(audioNameTv, audioStatusIv, audioDeleteIv)
                audioStatusIv.setImageResource(DrawableIds.live_ic_music)
            }

            override fun onError(error: String?) {
                error?.run { showToast(error) }
            }

            override fun onUploadFailed(error: String?) {
                // Clearing the file makes the next tap on the audio area open the picker again
                // instead of trying to play the failed clip.
                audioFile = null
                error?.run { showToast(error) }
            }
        }
    }

    /**
     * 设置标签tag
     */
    private fun showTags(tags: List<RoleCardTagModel>) {
        // The layout and map are cleared first so repeated success states do not duplicate chips.
        // selectedTagIds is kept, so createTagView rebuilds chips for earlier choices in the
        // selected style.
        tagsFlowLayout.removeAllViews()
        tagViews.clear()

        for (tag in tags) {
            val tagView = createTagView(tag)
            tagViews[tag.tagId] = tagView
            tagsFlowLayout.addView(tagView)
        }
    }

    private fun createTagView(tag: RoleCardTagModel): TextView {
        return TextView(context).apply {
            text = tag.tagName ?: ""
            textSize = 12f
            setPadding(
                DensityUtils.dip2px(BaseApplication.mAppInstance, 10f),
                DensityUtils.dip2px(BaseApplication.mAppInstance, 6f),
                DensityUtils.dip2px(BaseApplication.mAppInstance, 10f),
                DensityUtils.dip2px(BaseApplication.mAppInstance, 6f)
            )
            // The initial background comes from selectedTagIds, which is how a selection survives
            // a rebuild of the tag list.
            setBackgroundResource(if (selectedTagIds.contains(tag.tagId)) DrawableIds.velralix_drawable_tag_bg_selected else DrawableIds.velralix_drawable_tag_bg_unselected)
            // The text colour is applied only while the fragment has a context.
            this@CreateRoleCardFragment.context?.let {
                setTextColor(ContextCompat.getColor(it, ColorIds.live_white))
            }
            layoutParams = FlowLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(
                    0,
                    0,
                    DensityUtils.dip2px(BaseApplication.mAppInstance, 6f),
                    DensityUtils.dip2px(BaseApplication.mAppInstance, 7f)
                )
            }
            // The click hands over this chip itself, so toggleTag can restyle it directly without
            // looking it up in tagViews.
            setOnClickListener { toggleTag(tag.tagId, this) }
        }
    }

    /**
     * 选择或者取消标签
     *
     * @param tagId   当前标签的id
     * @param tagView 当前标签视图
     */
    private fun toggleTag(tagId: Long, tagView: TextView) {
        val selectedTagIds = selectedTagIds
        if (selectedTagIds.contains(tagId)) {
            // 取消选择标签
            selectedTagIds.remove(tagId)
            tagView.setBackgroundResource(DrawableIds.velralix_drawable_tag_bg_unselected)
        } else {
            // 选择标签
            if (selectedTagIds.size >= 3) {
                showToast("最多只能选择3个标签")
                return
            }
            selectedTagIds.add(tagId)
            tagView.setBackgroundResource(DrawableIds.velralix_drawable_tag_bg_selected)
        }
    }

    /**
     * 封面裁剪成功，显示封面裁剪后的图片并显示删除图标
     */
    private fun setCoverImage(imagePath: String) {
        // coverPath holds the uploaded URL given by onUploadSuccess, and it is what publish sends.
        coverPath = imagePath
        // 显示封面
        ImageManager.getInstance(context)
            .displayImageDefault(coverImage, imagePath, -1)
        // 显示封面和删除图标
        ViewUtils.showViews(coverImage, deleteCoverIv)
    }

    /**
     * The cover is checked before the audio, so when both are missing only the cover toast
     * appears. Tags are optional, so an empty set is passed through as is.
     */
    private fun publish() {
        val cover = coverPath
        if (cover.isNullOrEmpty()) {
            showToast("请上传封面图片")
            return
        }
        val audio = audioUrl
        if (audio.isNullOrEmpty()) {
            showToast("请上传音频文件")
            return
        }
        viewModel.publishRoleCard(cover, audio, selectedTagIds)
    }

    /**
     * 选择音频文件
     */
    private fun pickAudio() {
        AudioSelectUtil.selectAudio(activity, this, createAudioCallback())
    }

    /**
     * 关闭页面二次确认弹窗的提示判断
     */
    fun confirmExit(exit: () -> Unit) {
        // Any one item is enough to trigger the dialog; for example, a single selected tag with no
        // cover or audio still asks for confirmation. A file that was chosen but never uploaded
        // sets only audioFile, so on its own it does not trigger the dialog.
        if (!coverPath.isNullOrEmpty() || !audioUrl.isNullOrEmpty() || selectedTagIds.isNotEmpty()) {
            val dialogBuilder = ConfirmDialogBuilder<ConfirmDialogBuilder<*>>(activity)
            dialogBuilder.setTitle("提示")
            dialogBuilder.setMessage(R.string.save_role_card_tips)
            dialogBuilder.setCancelButton(R.string.think_about) { dialogBuilder.dismiss() }
            // The dialog is dismissed before exit runs, so it does not stay open over the closing
            // page.
            dialogBuilder.setOkButton(R.string.live_exit) {
                dialogBuilder.dismiss()
                exit()
            }
            dialogBuilder.show()
        } else {
            // 退出页面
            exit()
        }
    }

    override fun darkStatusBar(): Boolean {
        return false
    }

    /**
     * 显示提示
     */
    private fun showToast(message: String) {
        ToastUtil.showToast(message)
    }

    /**
     * 获取承载当前Fragment的容器Fragment
     */
    fun getLiveRoleCardDialog(): LiveRoleCardDialog? {
        // The as? cast yields null when the parent is missing or of another type, which turns
        // every caller's ?. call into a no-op.
        return parentFragment as? LiveRoleCardDialog
    }
}
