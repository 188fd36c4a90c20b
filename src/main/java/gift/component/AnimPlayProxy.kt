package gift.component

import animplay.AnimPlayCallback
import animplay.EnterAnimView
import com.obratec.ting.android.live.common.lib.manager.anim.play.IPlayAnimTask

/**
 * Forwards each call to whatever view the component currently returns; when getAnimPlayProxy() is
 * null, every call is silently dropped.
 */
class AnimPlayProxy(
    private val iAnimPlayComponent: AnimPlayComponent
) : EnterAnimView {

    override fun showErrorMessage(task: IPlayAnimTask?) {
        iAnimPlayComponent.getAnimPlayProxy()?.showErrorMessage(task)
    }

    override fun release() {
        iAnimPlayComponent.getAnimPlayProxy()?.release()
    }

    override fun stopAnim() {
        iAnimPlayComponent.getAnimPlayProxy()?.stopAnim()
    }

    override fun playAnim(
        msg: IPlayAnimTask?,
        callback: AnimPlayCallback?
    ) {
        // Prepare runs before the proxy is fetched, so playAnim sees the view state that
        // prepareAnimPlay() sets up.
        iAnimPlayComponent.prepareAnimPlay()
        iAnimPlayComponent.getAnimPlayProxy()?.playAnim(msg, callback)
    }
}
