/*
 * Wraps the panel returned by LiveRouter's lamia action in a vertical LinearLayout and drives it
 * as an AttentionView. createComponentView builds the container, and loadData registers a close
 * callback on the panel that later flushes the caller's Runnable together with any queued ones.
 * The attentionLoading flag and the pendingCallbacks set are shared between loadData and the flush
 * methods, so callbacks that arrive while a load is in flight are queued and run together when it
 * ends. setBlackBackground, loadData, onPageShow and queryVisible check disabled first, and
 * loadData also returns at once for logged-out users.
 */
package live.attention

import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.live.pk.GuestPanel
import app.live.res4.ColorResources
import app.stats2.DensityUtils
import app.ui.util.ViewUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.lib.utils.LiveAppChecker
import com.obratec.ting.android.live.host.adapter.ValueCallback2
import com.obratec.ting.android.live.host.liverouter.LiveRouter
import com.obratec.ting.android.live.lifecycle.Component
import com.obratec.ting.android.xmutil.Logger
import login.UserInfoManager

class AttentionComponent : Component(), AttentionView {


    /**
     * Root view created in createComponentView; it stays null until then, which is why later uses
     * go through safe calls.
     */
    private var contentLayout: LinearLayout? = null

    /**
     * Set by loadData and cleared by the flush; while it is true, a non-null callback passed to
     * loadData is queued instead of registering a new close callback.
     */
    private var attentionLoading = false

    private var disabled = false


    /**
     * Built lazily from the component's fragment on first access; every later call reuses the same
     * GuestPanel.
     */
    private val lamiaAction by lazy { createAction() }

    /**
     * Holds callbacks queued during an in-flight load; because it is a set, the same Runnable
     * instance queued twice runs once.
     */
    private val pendingCallbacks = mutableSetOf<Runnable>()
    // 是否需要底部间距
    private var needBottomSpacer = !LiveAppChecker.isLiveApp(BaseApplication.getMyApplicationContext())
    /**
     * Fixed dark color for setBlackBackground(true); the light case reads a color resource
     * instead.
     */
    private val darkBackgroundColor = Color.parseColor("#131313")

    private fun getAttentionAction() = lamiaAction

    private fun createAction(): GuestPanel {
        return LiveRouter.getLamiaAction().createFragmentHelper(fragment)
    }

    /**
     * Target of the panel's close callback. If the panel still reports isShowing, the flush is
     * handed to runAfterViewInflate and then postInflate. Otherwise the loading flag is cleared,
     * the caller's callback runs, then every queued one runs.
     */
    private fun runCallbacks(runnable: Runnable?) {
        if (getAttentionAction().isShowing()) {
            runAfterViewInflate {
                postInflate(runnable)
            }
            return
        }
        attentionLoading = false
        runnable?.run()
        for (task in pendingCallbacks) {
            task.run()
        }
        pendingCallbacks.clear()
    }

    /**
     * Makes the container visible, then posts the flush to its message queue so the callbacks run
     * on a later main-loop turn, after the visibility change has been applied.
     */
    private fun postInflate(runnable: Runnable?) {
        Logger.d("qmc_test15", "HomeAttentionComponent runAfterViewInflate ${hashCode()}")
        ViewUtils.setVisibilityAll(View.VISIBLE, contentLayout)
        contentLayout?.post {
            flushCallbacks(runnable)
        }
    }

    /**
     * Clears attentionLoading before running anything, so a callback that calls loadData starts a
     * fresh load rather than being queued.
     */
    private fun flushCallbacks(runnable: Runnable?) {
        attentionLoading = false
        runnable?.run()
        for (task in pendingCallbacks) {
            task.run()
        }
        pendingCallbacks.clear()
    }

    override fun setBlackBackground(black: Boolean) {
        if (disabled) {
            return
        }
        // True applies the fixed dark color. False resolves a light/dark resource through
        // activity, which must be non-null here.
        if (black) {
            contentLayout?.setBackgroundColor(darkBackgroundColor)
        } else {
            contentLayout?.setBackgroundColor(ContextCompat.getColor(activity!!, ColorResources.framework_color_ffffff_131313))
        }
        // The same flag is passed on to the panel.
        getAttentionAction().setBlackScreen(black)
    }

    /**
     * 1、加载接口数据
     * 2、加载关注内容面板到面板内容
     * 3、flush回调
     */
    override fun loadData(callback: Runnable?) {
        // When disabled or logged out, the callback runs synchronously and nothing is loaded.
        if (disabled) {
            callback?.run()
            return
        }
        if (!UserInfoManager.isLoggedIn()) {
            callback?.run()
            return
        }
        // Only a non-null callback is queued; a null callback during a load falls through and
        // registers a close callback again.
        if (attentionLoading) {
            if (callback != null) {
                pendingCallbacks.add(callback)
                return
            }
        }
        attentionLoading = true
        Logger.d("qmc_test15", "HomeAttentionComponent loadAttentionData ${hashCode()}")
        // Loading finishes only when the panel invokes this close callback, which routes the
        // original callback into runCallbacks.
        getAttentionAction().setOnCloseCallback(Runnable { this.runCallbacks(callback) })
    }

    override fun hide() {
        ViewUtils.setVisibilityAll(View.GONE, contentLayout)
    }

    override fun onPageShow() {
        if (disabled) {
            return
        }
        getAttentionAction().dismiss()
    }

    /**
     * True only for a logged-in user whose panel reports isShowing; disabled is not consulted.
     */
    override fun hasData(): Boolean {
        if(!UserInfoManager.isLoggedIn()) {
            return false
        }
        return getAttentionAction().isShowing()
    }

    override fun queryVisible(callback: ValueCallback2<Int>) {
        if (disabled) {
            return
        }
        // A GONE container is answered at once with VISIBLE. Otherwise, including when the
        // container is null, the callback is handed to the panel to answer.
        contentLayout?.also {
            if (it.visibility == View.GONE) {
                callback.accept(View.VISIBLE)
                return
            }
        }
        // The cast only changes the type argument; generics are erased, so it succeeds at runtime.
        @Suppress("UNCHECKED_CAST")
        getAttentionAction().setSelectionCallback(callback as ValueCallback2<Int?>)
    }

    override fun show() {
        ViewUtils.setVisibilityAll(View.VISIBLE, contentLayout)
    }

    /**
     * Builds a new container on each call with the panel's view on top. When needBottomSpacer is
     * true, the container starts INVISIBLE so it keeps its space, and a 60dp empty spacer follows
     * the panel. Otherwise the container starts GONE.
     */
    override fun createComponentView(inflater: LayoutInflater, attrs: AttributeSet?, container: ViewGroup?): View? {
        contentLayout = LinearLayout(BaseApplication.getMainActivity())
        contentLayout?.setBackgroundColor(
            ContextCompat.getColor(
                contentLayout!!.context,
                ColorResources.live_color_ffffff_2a2a2a
            )
        )
        // 默认不可见
        contentLayout?.visibility = if (needBottomSpacer) View.INVISIBLE else View.GONE
        contentLayout?.orientation = LinearLayout.VERTICAL
        // 立即创建内部视图
        contentLayout?.addView(getAttentionAction().getView())
        // 填补底部空间
        if (needBottomSpacer) {
            // 添加一个高度为60dp的空View并添加到LinearLayout中
            val spaceView = View(BaseApplication.getMainActivity())
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(BaseApplication.mAppInstance, 60)
            )
            contentLayout?.addView(spaceView, params)
        }
        return contentLayout
    }
}
