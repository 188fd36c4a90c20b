/*
 * Owns one PiaControlViewContainer, created at construction, and implements PiaPanel by delegating
 * each call to it. attachTo makes the given parent hold and show only this container. Callers can
 * also bind a FragmentManager and an event handler, whose adapter listener the container receives.
 * destroy releases the container, then clears and hides its parent. returnToLiveRoom uses the
 * fragment and the live router to clear pages above the live room.
 */
package app.live.pia

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.pia.share.isPiaFragment
import app.router.BundleRouter
import app.stats2.ToastUtil
import com.obratec.ting.android.framework.fragment.ManageFragment
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter
import com.obratec.ting.android.live.biz.pia.panel.view.PiaControlViewContainer
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.common.lib.utils.showView

class PiaPanelPresenter @JvmOverloads constructor(
    context: Context,
    fragment: ManageFragment?,
    sourceType: Int
) : PiaPanel {

    private val context: Context
    private val fragment: ManageFragment?
    private var container: PiaControlViewContainer
    private var listener: PiaPanelListener? = null

    private var sourceType: Int = 0

    init {
        this.context = context
        this.fragment = fragment
        this.container = PiaControlViewContainer(context)
        this.sourceType = sourceType
    }

    override fun setRoleType(roleType: Int) {
        container.setStreamRoleType(roleType)
    }

    override fun show() {
        container.visibility = View.VISIBLE
    }

    override fun hide() {
        // INVISIBLE keeps the panel's layout space, unlike the gone() used in destroy.
        container.visibility = View.INVISIBLE
    }

    override fun setDramaId(dramaId: Long) {
        container.loadDramaDetail(dramaId)
    }

    override fun setPlayProgress(progress: Float) {
        container.setSyncProgress(progress)
    }

    override fun destroy() {
        container.release()

        // If the container was never attached, the parent is null and only release runs.
        // removeAllViews clears every child of that parent, not just the panel.
        val parent = container.parent
        if (parent is ViewGroup) {
            parent.removeAllViews()
            parent.gone()
        }
    }

    override fun setScrollProgress(scrollProgress: Float) {
        container.syncToProgress(scrollProgress)
    }

    override fun setVolumeProgress(progress: Float) {
        container.setPendingProgress(progress)
    }

    override fun setDramaStatus(dramaStatus: Int) {
        container.setDramaStatus(dramaStatus)
    }

    override fun collapse(withAnimate: Boolean) {
        container.closePanel(withAnimate)
    }

    override fun resetPanel() {
        container.reloadWebView()
    }

    /**
     * 将面板挂载到容器
     */
    fun attachTo(parentView: ViewGroup) {
        parentView.showView()
        // Existing children are removed first, so the parent ends up holding only this container.
        parentView.removeAllViews()
        parentView.addView(this.container)
    }

    /**
     * 绑定FragmentManager
     */
    fun bindFragmentManager(fraManager: FragmentManager, isOwner: Boolean) {
        container.bindFragmentManager(fraManager, isOwner)
    }

    fun setInteractListener(interactListener: PiaPanelEventHandler?) {
        // A null handler installs no new event listener, so a listener set earlier stays on the
        // container.
        interactListener?.let {
            container.setEventListener(it.createPanelListener())
        }
        this.listener = interactListener
    }

    fun setShieldEffectKey(key: String) {
        container.setShieldEffectLocalConfigKey(key)
    }

    override fun returnToLiveRoom() {
        val fragment = this.fragment
        // The call does nothing unless the fragment is non-null and passes isPiaFragment.
        if (fragment != null && isPiaFragment(fragment)) {
            try {
                // A router of another type throws ClassCastException, which the catch below
                // handles like any other exception by showing a toast with its message. A null
                // router makes the later steps no-ops.
                val liveRouter = BundleRouter.getActionRouter("live") as LiveActionRouter?
                val functionAction = liveRouter?.functionAction
                functionAction?.clearPageOnLiveRoomTop(fragment)
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtil.showToast("回到直播间失败: " + e.message)
            }
        }
    }

}
