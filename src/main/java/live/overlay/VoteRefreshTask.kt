/*
 * Runnable that asks its weakly held component to re-request vote status through onOverlayShow,
 * but only while the component still exists and can update UI.
 */
package live.overlay

import java.lang.ref.WeakReference

/**
 * 刷新后台投票状态
 *
 * @param mVoteComponentWeakRef ZenmeRelComponent 的弱引用
 */
class VoteRefreshTask internal constructor(private val mVoteComponentWeakRef: WeakReference<ZenmeRelComponent>) : Runnable {
    override fun run() {
        val component = mVoteComponentWeakRef.get() ?: return
        if (component.canUpdateUi()) {
            mVoteComponentWeakRef.get()?.onOverlayShow()
        }
    }
}
