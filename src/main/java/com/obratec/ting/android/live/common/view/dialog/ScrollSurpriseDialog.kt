/*
 * Shows a centred surprise-item dialog and sends its click and view traces. `init` copies the
 * name, description, cover and tag visibility from `surprise`, draws the button text with a
 * vertical gradient and sets the button label. `load` wires both buttons to `onClick` and loads
 * the background image after layout. Closing shows a toast. Confirming first requires login, then
 * dismisses and routes to the item's scheme. Show, close and confirm traces are built only while
 * `surprise` is non-null, and subclasses can change their fields through `putItemLabel` and
 * `putItemId`.
 */
package com.obratec.ting.android.live.common.view.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextPaint
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.navigation.LiveUrlUtils
import app.resources2.StyleIds
import app.resources2.ViewIds
import app.toast.ToastManager2
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment
import com.obratec.ting.android.live.common.lib.entity.LiveSurprise
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.common.res.commonres.LiveRemoteResource
import com.obratec.ting.android.zalvidor.ZalviDorManager.TraceBuilder
import login.UserInfoManager

open class ScrollSurpriseDialog : LiveBaseDialogFragment(), View.OnClickListener {
    /**
     * Each view is looked up on first access and then cached by the lazy delegate, and the cast
     * throws if the layout lacks the id or the view has another type.
     */
    protected val nameView: TextView by lazy {
        findViewById(
            ViewIds.live_tv_name
        ) as TextView
    }
    protected val descView: TextView by lazy {
        findViewById(
            ViewIds.live_tv_desc
        ) as TextView
    }
    protected val buttonView: Button by lazy {
        findViewById(
            ViewIds.live_btn_get
        ) as Button
    }
    protected val giftView: ImageView by lazy {
        findViewById(
            ViewIds.live_iv_gift
        ) as ImageView
    }
    private val closeView: ImageView by lazy {
        findViewById(
            ViewIds.live_iv_close
        ) as ImageView
    }
    protected val tagView: ImageView by lazy {
        findViewById(
            ViewIds.live_iv_tag
        ) as ImageView
    }

    protected val headView: ImageView by lazy {
        findViewById(
            ViewIds.live_dialog_head_iv
        ) as ImageView
    }

    /**
     * Must be set before `init` runs. If it is null, the layout's own texts and image stay, the
     * button falls back to the default label, and every trace is skipped.
     */
    var surprise: LiveSurprise? = null

    override fun getLayoutId(): Int {
        return R.layout.livecomm_dialog_scroll_surprise
    }

    override fun init() {
        if (surprise != null) {
            descView.text = surprise!!.desc
            nameView.text = surprise!!.name
            // Any positive value shows the tag. `INVISIBLE` rather than `GONE` keeps the tag's
            // space, so the layout does not shift between the two cases.
            if (surprise!!.value > 0) {
                tagView.visibility = View.VISIBLE
            } else {
                tagView.visibility = View.INVISIBLE
            }
            ImageManager.getInstance(context)
                .displayImageDefault(giftView, surprise!!.cover, -1)
        }
        //渐变色彩
        val textView: TextView = buttonView
        val textPaint: TextPaint = textView.getPaint()
        val descent: Float = textPaint.getFontMetrics().descent
        // Ascent is negative, so the span is descent minus ascent: for example, ascent -30 and
        // descent 8 give a 38 px gradient height.
        val textHeight = descent - textPaint.getFontMetrics().ascent
        // The gradient runs from y=0 to the text height. `MIRROR` repeats it reversed beyond that
        // range instead of clamping the end colours.
        val linearGradient = LinearGradient(
            0f, 0f, 0f, textHeight,
            intArrayOf(Color.parseColor("#D24B08"), Color.parseColor("#761404")), null,
            Shader.TileMode.MIRROR
        )
        // The shader goes on the button's own paint, so it colours whatever text that paint draws,
        // including the label set afterwards.
        textPaint.setShader(linearGradient)

        //设置button文案
        buttonView.text = surprise?.buttonTitle ?: "确定"
    }

    override fun load() {
        closeView.setOnClickListener(this)
        buttonView.setOnClickListener(this)

        // 初始化背景
        val at_bg_dialog_scroll_dialog_flower_v = findViewById(ViewIds.live_bg_dialog_scroll_dialog_flower_v) as ImageView
        // `post` defers the remote image load to a later pass of the main thread's queue, after
        // this setup has returned.
        at_bg_dialog_scroll_dialog_flower_v.post {
            LiveRemoteResource.displayUrl(
                at_bg_dialog_scroll_dialog_flower_v,
                "https://imagev2.cdn.example/storages/585c-livehwstorageprod/00/0E/IArY95cOfYGdAABUfgQoSi_E.png"
            )
        }

    }


    /**
     * Hook used only by the confirm trace, to add its fixed item label.
     */
    open fun putItemLabel(trace: TraceBuilder) {
        trace.put("Item", "立即收下")
    }

    /**
     * Hook used by all three traces. By default it adds the item id as a string.
     */
    open fun putItemId(trace: TraceBuilder, itemId: Int) {
        trace.put("toolId", itemId.toString())
    }


    /**
     * Uses a half-transparent style, a fade animation and centre gravity, and an outside touch
     * does not close the dialog.
     */
    override fun getCustomLayoutParams(): LiveBaseDialogFragment.DialogParams? {
        val params = LiveBaseDialogFragment.DialogParams()
        params.style = StyleIds.LiveHalfTransparentDialog
        params.animations = StyleIds.host_dialog_window_animation_fade
        params.gravity = Gravity.CENTER
        params.cancelOnTouchOutside = false
        return params
    }


    override fun onClick(v: View?) {
        val viewId = v?.id
        // Closing dismisses the dialog, traces the close and shows the toast whether or not the
        // user is logged in.
        if (viewId == ViewIds.live_iv_close) {
            dismissAllowingStateLoss()
            trackCloseClick()
            ToastManager2.showBasic("道具已放入背包，可前往背包使用")
        } else if (viewId == ViewIds.live_btn_get) {
            //如果是没有登陆的状态下，则唤起登录
            if (!UserInfoManager.isLoggedIn()) {
                // The dialog stays open here, so the user can tap the button again after logging
                // in.
                UserInfoManager.loginWithDefault(mActivity)
            } else {
                //已经登录的状态，则消失弹窗
                dismissAllowingStateLoss()
                //跳转对应的链接
                LiveUrlUtils.routeScheme(surprise?.iting)
                trackConfirmClick()
            }
        }
    }

    override fun onShow(dialog: DialogInterface?) {
        super.onShow(dialog)
        trackShow()
    }


    /**
     * Shares the click id with the confirm trace and is told apart by its fixed `Item` value.
     */
    private fun trackCloseClick() {
        surprise?.let {
            val trackBuilder = TraceBuilder()
                .click(46066)
                .put("currPage", "liveRoom")
                .put("Item", "关闭")
                .putParams(LiveRoomInfoManager.getInstance().buildLiveParams())
                .put("toolName", it.name)
            putItemId(trackBuilder, it.itemId)
            trackBuilder.createTrace()
        }
    }

    fun trackShow() {
        surprise?.let {
            val trackBuilder = TraceBuilder()
                .setMetaId(46067)
                .setServiceId("slipPage")
                .put("currPage", "liveRoom")
                .putParams(LiveRoomInfoManager.getInstance().buildLiveParams())
                .put("toolName", it.name)
                .put("isDuplicateView", "2")
            putItemId(trackBuilder, it.itemId)
            trackBuilder.createTrace()
        }
    }

    fun trackConfirmClick() {
        surprise?.let {
            val trackBuilder = TraceBuilder()
                .click(46066)
                .put("currPage", "liveRoom")
                .putParams(LiveRoomInfoManager.getInstance().buildLiveParams())
                .put("toolName", it.name)

            putItemLabel(trackBuilder)
            putItemId(trackBuilder, it.itemId)

            trackBuilder.createTrace()
        }
    }
}
