/*
 * Runs one guide step of a ChainAction. start waits out an optional delay and looks up the anchor
 * view and the container, then shows the guide once the host is active and the guide component no
 * longer consumes back presses. Subclasses supply the anchor id and add, remove and dismiss their
 * content. dismiss lets the subclass finish and then calls proceed, while stop removes the content
 * at once without proceeding. pendingShow holds the latest delayed task so that dismiss and stop
 * can cancel it.
 */
package live.guide3

import android.view.View
import android.widget.RelativeLayout
import app.async.TaskScheduler
import chainaction.ChainAction
import com.obratec.ting.android.live.host.components.FragmentHostComponent
import com.obratec.ting.android.live.lifecycle.ComponentHost
import com.obratec.ting.android.live.lifecycle.ComponentState
import live.host.guide.GuideHost
import app.log2.BaseXmLogger
import app.log2.LamiaLogger

abstract class BaseGuideOverlay(private val host: ComponentHost<out FragmentHostComponent>) : ChainAction() {
    internal var container: RelativeLayout? = null
    internal var guideComponent: GuideHost? = null
    private var isShown = false
    private var isDismissing = false
    internal var delaySeconds = 0f
    private var pendingShow: Runnable? = null

    protected abstract fun getAnchorViewId(): Int?
    protected abstract fun addContent(anchorView: View?, container: RelativeLayout)
    protected abstract fun removeContent()
    protected abstract fun runDismiss(finishCallback: () -> Unit)

    fun setContainer(container: RelativeLayout) {
        this.container = container
    }

    fun setGuideComponent(guideComponent: GuideHost?) {
        this.guideComponent = guideComponent
    }

    fun setDelaySeconds(delaySeconds: Float) {
        this.delaySeconds = delaySeconds
    }

    protected fun getContainer(): RelativeLayout? = container

    private fun tryShow(anchorView: View?, parent: RelativeLayout) {
        // An inactive host (not started, or stopped) stops this guide instead of showing it.
        val hostState = host.state
        if (hostState != ComponentState.STARTED && hostState != ComponentState.RESUMED) {
            stop()
            return
        }
        guideComponent?.let {
            // While the guide component reports that it handled a back press, showing is retried
            // every 500 ms, and the latest retry is kept in pendingShow.
            if (it.onBackPressed()) {
                val task = Runnable { tryShow(anchorView, parent) }
                TaskScheduler.postMainDelayed(task, 500)
                pendingShow = task
                return
            }
        }
        pendingShow = null
        // The content is added on the parent's next queue pass, and only then does the overlay
        // count as shown.
        parent.post {
            addContent(anchorView, parent)
            isShown = true
            isDismissing = false
        }
    }

    private fun cancelPendingShow() {
        pendingShow?.let { TaskScheduler.removeMain(it) }
        pendingShow = null
    }

    final override fun start() {
        // A positive delay reposts start once and resets the delay to 0, so the rerun goes
        // straight on; for example, 1.5 s becomes a 1500 ms post.
        if (delaySeconds > 0f) {
            val task = Runnable { start() }
            TaskScheduler.postMainDelayed(task, (delaySeconds * 1000).toLong())
            pendingShow = task
            delaySeconds = 0f
            return
        }

        // A null anchor id means the guide needs no anchor. A missing anchor view or container is
        // logged and skips straight to proceed without showing anything.
        val anchorId = getAnchorViewId()
        val anchorView = if (anchorId != null) {
            host.findViewById<View>(anchorId).also { anchor ->
                if (anchor == null) {
                    LamiaLogger.logError("直播间通用引导", "引导「${javaClass.name}」展示失败，没有找到引导锚定视图")
                    proceed()
                    return
                }
            }
        } else null

        val c = container
        if (c == null) {
            LamiaLogger.logError("直播间通用引导", "引导「${javaClass.name}」展示失败，容器布局为空")
            proceed()
            return
        }

        tryShow(anchorView, c)
    }

    override fun pause() {
        dismiss()
    }

    final override fun stop() {
        removeContent()
        isShown = false
        isDismissing = false
        cancelPendingShow()
    }

    protected fun dismiss() {
        if (isShown && !isDismissing) {
            isDismissing = true
            runDismiss {
                isShown = false
                isDismissing = false
                proceed()
            }
        }
        cancelPendingShow()
    }

    companion object
}
