/*
 * Room component that shows guide overlays one after another through an ActionChain. Subclasses
 * fill the chain in buildGuideChain. The chain is built lazily on first use, and showGuide places
 * each overlay in the RelativeLayout made by createComponentView and appends it. Attaching to a
 * room schedules the chain to proceed and detaching resets it. Landscape cancels the chain and
 * portrait lets it proceed again.
 */
package live.host.guide

import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import chainaction.ActionChain
import chainaction.ChainActionBuilder
import chat.list.ChatListBiz
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail
import com.obratec.ting.android.live.host.components.RoomDataComponent
import live.guide3.BaseGuideOverlay

abstract class BaseGuideFragment : RoomDataComponent<BaseRoomDetail>(), GuideHost {
    companion object {
        /**
         * The chain is created, the subclass adds its actions through the builder, syncOrder is
         * applied, and a listener is installed that logs the chain's string form.
         */
        private fun createGuideChain(guideFragment: BaseGuideFragment): ActionChain {
            val chain = ActionChain.create(0)
            val builder = ChainActionBuilder(chain)
            guideFragment.apply {
                buildGuideChain(builder)
            }
            builder.syncOrder()
            chain.setListener { logGuideChain(chain) }
            return chain
        }

        private fun logGuideChain(chain: ActionChain) {
            ChatListBiz.log("ChatList_Guide_Chain", chain.toString())
        }
    }

    abstract fun buildGuideChain(guideChainBuilder: ChainActionBuilder)

    /**
     * Because the chain is lazy, buildGuideChain runs on the first call to getGuideChain rather
     * than during construction, so the subclass is fully initialised by the time it is called.
     */
    private val guideChain = lazy { createGuideChain(this) }

    /**
     * Set only in createComponentView. Calling showGuide before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var guideContainer: RelativeLayout

    private fun getGuideChain() = guideChain.value

    /**
     * Any exception from getComponent is printed and turned into null, so callers treat a missing
     * gift guide as absent.
     */
    protected fun getGuideAction(): GiftGuide? = try {
        getComponent(GiftGuide::class.java)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /**
     * Each overlay gets its delay, the shared container and this component as host before it is
     * added to the chain. The delay defaults to 0 seconds.
     */
    protected fun showGuide(
        guideAction: BaseGuideOverlay,
        delayGapSeconds: Float = 0f
    ) {
        guideAction.apply {
            this.delaySeconds = delayGapSeconds
            this.container = guideContainer
            this.guideComponent = this@BaseGuideFragment
        }
        getGuideChain().addAction(guideAction)
    }

    /**
     * Rotating to landscape cancels the chain. Returning to portrait calls proceed so pending
     * guides can go on.
     */
    override fun onOrientationChanged2(orientation: Int, streamChanged: Boolean) {
        super.onOrientationChanged2(orientation, streamChanged)
        if (isLandscape())
            getGuideChain().cancel()
        else
            getGuideChain().proceed()
    }

    /**
     * Consumes the back press in landscape, or when the gift guide reports its player ready. A
     * null gift guide counts as not ready.
     */
    override fun onBackPressed(): Boolean {
        if (isLandscape() || getGuideAction()?.isPlayerReady() == true) {
            return true
        }
        return false
    }

    /**
     * Proceeding is only scheduled here, not started at once.
     */
    override fun onAttachRoom() {
        super.onAttachRoom()
        getGuideChain().scheduleLazyProceed()
    }

    override fun onDetachRoom() {
        super.onDetachRoom()
        // The chain is reset on leaving the room so the next room starts from a fresh state.
        getGuideChain().reset(true)
    }

    override fun createComponentView(
        inflater: LayoutInflater,
        attrs: AttributeSet?,
        container: ViewGroup?
    ): View {
        // Every overlay added through showGuide is shown inside this container.
        guideContainer = RelativeLayout(getActivityContext())
        return guideContainer
    }
}
