/*
 * A bottom-anchored dialog lets the user edit a share title, prefilled from arguments, with a live
 * "length/max" counter, an optional AI-streamed draft and a server check before saving.
 * newInstance packs every input into the arguments Bundle, onCreate reads the limit and AI
 * request, onCreateView chooses a layout, and onViewCreated wires the views. Typed and streamed
 * text both pass through the EditText's TextWatcher into updateCount, which keeps the counter, the
 * finish button and the running AI job in step. Saving sends the title for verification, and only
 * result 0 dismisses the dialog and hands the title to FinishCallback.
 */
package com.obratec.ting.android.host.manager.share

import wellevex.stream.AiRequest
import wellevex.stream.WelleVexService
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.manager.XDCSCollectUtil
import com.obratec.ting.android.host.R
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment
import com.obratec.ting.android.host.manager.request.CommonRequestM
import com.obratec.ting.android.host.view.XmLottieAnimationView
import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import callback.ResultCallback
import app.stats2.ToastUtil

/**
 * 输入自定义标题
 */
class SharePanelCustomTitleDialog : BaseDialogFragment<SharePanelCustomTitleDialog>() {

    /**
     * Receives the accepted title once the check returns 0 and the dialog has been dismissed.
     */
    interface FinishCallback {
        fun onFinish(title: String)
    }

    /**
     * Resolved on first access; every access happens from onViewCreated onward, when the
     * fragment's view exists.
     */
    private val editText by lazy {
        view?.findViewById<EditText>(R.id.host_card_edit_title)
    }

    private val inputCountView by lazy {
        view?.findViewById<TextView>(R.id.host_tv_input_count)
    }

    private val finishView by lazy {
        view?.findViewById<TextView>(R.id.host_tv_finish)
    }

    private val aiIconView by lazy {
        view?.findViewById<ImageView>(R.id.host_iv_ai)
    }
    private val currentPage by lazy {
        arguments?.getString("KEY_CURRENT_PAGE")
    }
    /**
     * Overwritten in onCreate from arguments; newInstance always stores 40.
     */
    private var maxLength = 40
    private var callback: FinishCallback? = null
    private lateinit var aiReq: AiRequest
    /**
     * The AI generation; active only while chunks stream, and cancelled by the AI button or by
     * reaching maxLength.
     */
    private var job: Job? = null
    private var lottieView: XmLottieAnimationView? = null

    fun setFinishCallback(callback: FinishCallback) {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireNotNull throws if the dialog was created without arguments, so instances must
        // come from newInstance.
        maxLength = requireNotNull(arguments).getInt("KEY_MAX_LENGTH")
        aiReq = requireNotNull(arguments).getSerializable("KEY_AI_REQ") as AiRequest
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Transparent, unpadded, full-width window pinned to the bottom, with the keyboard shown
        // on open.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setPadding(
                0, 0, 0, 0
            )
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setGravity(Gravity.BOTTOM)
        }
        // newInstance always passes false, so dialogs built there inflate the custom-title layout.
        return if (requireNotNull(arguments).getBoolean("KEY_IS_FOR_AI_CONTENT")) {
            LayoutInflater.from(activity)
                .inflate(R.layout.host_layout_share_panel_ai_content, container, false)
        } else {
            LayoutInflater.from(activity)
                .inflate(R.layout.host_layout_share_panel_custom_title, container, false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the loading animation so it does not outlive the dialog.
        lottieView?.cancelAnimation()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViewById(R.id.host_iv_close).setOnClickListener {
            onCancelClick()
        }

        (findViewById(R.id.host_card_cover) as? ImageView)?.let {
            ImageManager.getInstance(it.context)
                .displayImageWithError(
                    it,
                    requireNotNull(arguments).getString("KEY_CURRENT_COVER"),
                    0,
                    R.drawable.host_default_album
                )
        }

        editText?.apply {
            requestFocus()
            // Registered before setText so the initial content, and every character the AI stream
            // appends, also runs through updateCount.
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    updateCount()
                }
            })

            setText(requireNotNull(arguments).getString("KEY_CURRENT_CONTENT"))
        }
        // Runs once more so the counter and finish state match the starting text, e.g. "0/40" when
        // no content was passed.
        updateCount()

        // Puts the cursor after the prefilled text.
        editText?.setSelection(editText?.text.toString().length)
        finishView?.setOnClickListener {
            onSaveClick()
        }
        aiIconView?.setOnClickListener {
            onAiClick()
        }
        lottieView = view.findViewById(R.id.host_iv_lottie_ai)
        ZalviDorManager.TraceBuilder()
            .setMetaId(64135)
            .setServiceId("dialogView")
            .put("currPage", currentPage ?: "")
            .createTrace()
    }

    @SuppressLint("SetTextI18n")
    private fun updateCount() {
        // Counts String.length, so 12 characters with the default limit show "12/40".
        val s = editText?.text?.toString() ?: return
        val length = s.length
        inputCountView?.text = "$length/$maxLength"
        // Only exact equality triggers the limit state; reaching it cancels any streaming job so
        // the AI stops appending.
        if (length == maxLength) {
            job?.cancel()
            inputCountView?.setTextColor(0xffe12222.toInt())
        } else {
            inputCountView?.setTextColor(0xff999999.toInt())
        }
        // Whitespace-only text keeps the finish button disabled.
        finishView?.isEnabled = s.trim().isNotEmpty()
    }

    private fun onCancelClick() {
        trackClick("取消")
        dismiss()
    }

    private fun onSaveClick() {
        trackClick("保存")
        // Sends the text untrimmed; the dialog stays open until verification answers.
        editText?.text?.toString()?.let(::verifyAndSave)
    }

    private fun onAiClick() {
        trackClick("AI文案")
        // The AI button toggles: tapping while streaming cancels, which also runs onCompletion to
        // restore the editor.
        if (job?.isActive == true) {
            job?.cancel()
            job = null
            aiIconView?.setImageResource(R.drawable.host_ic_share_ai_product)
        } else {
            startAiGeneration()
        }
    }

    private fun startAiGeneration() {
        // Clearing fires updateCount, so the counter drops to 0 and finish is disabled until text
        // arrives.
        editText?.setText("")
        aiIconView?.setImageResource(R.drawable.host_ic_share_ai_stop)
        // lifecycleScope ties the job to the fragment, so destroying it cancels the stream.
        job = lifecycleScope.launch {
            // flowOn moves only the upstream request to IO; onStart, onCompletion and collect stay
            // on the main-thread scope and may touch views.
            WelleVexService.requestChunksFlow(aiReq)
                .cancellable()
                .flowOn(Dispatchers.IO)
                .catch {
                    // Upstream errors are logged and swallowed, so the flow completes normally and
                    // onCompletion still resets the UI.
                    Logger.e(TAG, Log.getStackTraceString(it))
                }
                .onStart {
                    // Shows the loading animation in place of the editor until the first chunk
                    // arrives.
                    lottieView?.apply {
                        visibility = View.VISIBLE
                        playAnimation()
                        editText?.visibility = View.INVISIBLE
                    }
                }
                .onCompletion {
                    // Runs on normal end, error and cancellation alike, so the icon, animation and
                    // editor are reset here in every case.
                    Logger.d(TAG, "flow onCompletion")
                    aiIconView?.setImageResource(R.drawable.host_ic_share_ai_product)
                    editText?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    lottieView?.cancelAnimation()
                    lottieView?.visibility = View.INVISIBLE
                    editText?.visibility = View.VISIBLE
                }
                .collect {
                    // The first non-null chunk swaps the animation out for the editor; later
                    // chunks find it already hidden.
                    if (it != null && (lottieView?.isAnimating == true || lottieView?.visibility == View.VISIBLE)) {
                        lottieView?.cancelAnimation()
                        editText?.visibility = View.VISIBLE
                        lottieView?.visibility = View.INVISIBLE
                    }
                    // 逐字追加，模拟打字效果
                    it?.data?.forEach {
                        // Newlines are dropped; every other character waits 50 ms, so a
                        // 6-character chunk takes about 300 ms, and delay is where cancellation
                        // takes effect between characters.
                        if (it != '\n') {
                            appendChunk(it.toString())
                            delay(50)
                        }
                    }
                }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun appendChunk(chunk: String) {
        // Rebuilds and resets the whole text, which fires the TextWatcher, then moves the cursor
        // to the end.
        val text = (editText?.text ?: "").toString()
        editText?.setText(text + chunk)
        editText?.setSelection(editText?.text?.length ?: 0)
        editText?.requestFocus()
    }

    private fun verifyAndSave(title: String) {
        // 检验内容是否合规
        CommonRequestM.doVerifyShareCustomTitle(title, object : ResultCallback<Int?> {
            override fun onSuccess(result: Int?) {
                // 0 means accepted and 1 rejected content; any other value, null included, counts
                // as a failed save and the dialog stays open.
                if (result == 0) {
                    dismiss()
                    ToastUtil.showToast("保存成功")
                    callback?.onFinish(title)
                } else if (result == 1) {
                    ToastUtil.showToast("内容违规,请重新输入")
                } else {
                    ToastUtil.showToast("保存失败，请再试一次")
                }
            }

            // Request failures are reported to the error collector and shown as a retryable
            // failure.
            override fun onError(code: Int, message: String?) {
                XDCSCollectUtil.statErrorToXDCS("share", "校验失败: $code $message")
                ToastUtil.showToast("保存失败，请再试一次")
            }
        })
    }

    /**
     * Each button tap records a click trace tagged with the page and the button label.
     */
    private fun trackClick(item: String) {
        ZalviDorManager.TraceBuilder()
            .setMetaId(64136)
            .setServiceId("dialogClick")
            .put("currPage", currentPage ?: "")
            .put("Item", item)
            .createTrace()
    }

    companion object Factory {

        private const val TAG = "SharePanelInput"

        /**
         * Builds the arguments read in onCreate, onCreateView and onViewCreated; the AI request
         * goes in as Serializable and is cast back in onCreate.
         */
        fun newInstance(
            currentContent: String,
            currentPage: String,
            cover: String,
            aiReq: AiRequest
        ): SharePanelCustomTitleDialog {
            val args = Bundle().apply {
                putInt("KEY_MAX_LENGTH", 40)
                putBoolean("KEY_IS_FOR_AI_CONTENT", false)
                putString("KEY_CURRENT_CONTENT", currentContent)
                putString("KEY_CURRENT_COVER", cover)
                putString("KEY_CURRENT_PAGE", currentPage)
                putSerializable("KEY_AI_REQ", aiReq)
            }
            return SharePanelCustomTitleDialog().apply { arguments = args }
        }
    }
}
