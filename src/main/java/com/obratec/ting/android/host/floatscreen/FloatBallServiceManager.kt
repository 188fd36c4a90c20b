/*
 * Keeps a floating ball on screen while the live module reports a minimized room, and drives it
 * from player, connection, child-protection and fragment-stack events. Player start, pause, stop
 * and track changes refresh the ball on the main thread. A player connection or the removal of a
 * room fragment tries to show it, while adding a room fragment or turning on child protection
 * hides it. Every method reaches the ball view through one shared soft reference, so each use
 * first checks that the view still exists. A click on the ball reopens the room through the live
 * router, and a click on its close view clears the room.
 */
package com.obratec.ting.android.host.floatscreen

import android.annotation.SuppressLint
import android.view.View
import android.view.animation.BounceInterpolator
import androidx.fragment.app.Fragment
import app.async.TaskScheduler
import app.child.ChildProtectManager
import app.player.media.PlayerEventListener
import app.playback.LivePlayHelper
import app.router.BundleRouter
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveAppFunctionAction
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter
import com.obratec.ting.android.opensdk.model.PlayableModel
import com.obratec.ting.android.opensdk.player.service.XmPlayerException
import player.PlayerManager
import java.lang.ref.SoftReference

/**
 * One shared instance acts as click handler, player event listener and player connection listener,
 * so every registration made in attachTo points here.
 */
object FloatBallServiceManager :
    View.OnClickListener,
    PlayerEventListener, PlayerManager.PlayerConnectListener {
    private var enabled = true
    /**
     * Null before the first showFloatBall and after hideFloatBall. Its referent can also be
     * cleared under memory pressure, and showFloatBall then builds a new view.
     */
    private var cachedBallView: SoftReference<FloatingBallView?>? = null

    /**
     * Must be called with the main activity so that player, child-protection and fragment-stack
     * callbacks reach this object.
     */
    fun attachTo(mainActivity: MainActivity) {
        PlayerManager.getInstance(mainActivity).addPlayerStatusListener(this)
        PlayerManager.getInstance(mainActivity).addConnectListener(this)
        // The child-protection listener captures this mainActivity and closes the mini room only
        // when protection is on.
        ChildProtectManager.addListener {
            FloatBallServiceManager.onMainActivityReady(
                mainActivity
            )
        }
        // The stack listener is added only when the activity has a managing fragment. Without it,
        // room fragments neither hide nor reshow the ball.
        val fm = mainActivity.manageFragment
        fm?.addStackChangeListener(FloatBallStackListener())
    }

    /**
     * With child protection open, the minimized room is cleared and the ball hidden; otherwise
     * nothing changes.
     */
    private fun onMainActivityReady(mainActivity: MainActivity) {
        if (ChildProtectManager.isOpen(mainActivity)) {
            closeMiniRoom()
        }
    }

    /**
     * The view refresh is always posted to the main thread rather than run on the thread that
     * delivered the player callback.
     */
    private fun refreshFloatBall() {
        TaskScheduler.runOnMain { updateBallView() }
    }

    override fun onPlayStateChanged(state: Int) {}

    override fun onPlayerReleased() {}

    /**
     * Once the player service connects, the ball is shown if the live module already holds a
     * minimized room.
     */
    override fun onConnected() {
        FloatLog.log("FloatBallServiceManager:onConnected()")
        tryShowFloatBall2()
    }

    /**
     * Start, pause, stop and track change only refresh an existing ball; they never create or show
     * one.
     */
    override fun onPlayStart2() {
        FloatLog.log("FloatBallServiceManager:onPlayStop()")
        refreshFloatBall()
    }

    override fun onPlayPause2() {
        FloatLog.log("FloatBallServiceManager:onPlayStart()")
        refreshFloatBall()
    }

    override fun onPlayStop2() {
        FloatLog.log("FloatBallServiceManager:onPlayPause()")
        refreshFloatBall()
    }

    override fun onPlayCompleted() {
        FloatLog.log("FloatBallServiceManager:onSoundPlayComplete()")
    }

    override fun onSoundPrepared() {
        FloatLog.log("FloatBallServiceManager:onSoundPrepared()")
    }

    override fun onBufferingStart() {
        FloatLog.log("FloatBallServiceManager:onBufferingStart()")
    }

    override fun onBufferingStop() {
        FloatLog.log("FloatBallServiceManager:onBufferingStop()")
    }

    override fun onBufferingUpdate(percent: Int, duration: Int) {
        FloatLog.log("FloatBallServiceManager:onBufferProgress()")
    }

    override fun onProgressChanged(currPos: Int, duration: Int) {}

    /**
     * Returns false for every error after logging.
     */
    override fun onPlayError(what: XmPlayerException?): Boolean {
        FloatLog.log("FloatBallServiceManager:onError()")
        return false
    }

    override fun onTrackChanged(oldMusic: PlayableModel?, newMusic: PlayableModel?) {
        FloatLog.log("FloatBallServiceManager:onSoundSwitch()")
        refreshFloatBall()
    }

    /**
     * Cancels the shared animator only while it runs, then drops the cached view so the next
     * showFloatBall builds a fresh one.
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun hideFloatBall() {
        val animator = FloatAnimator.getInstance()
        if (animator != null && animator.isRunning) {
            FloatAnimator.cancel()
        }
        cachedBallView = null
    }

    fun dismiss() {
        hideFloatBall()
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    /**
     * Clicks are ignored once the cached view is gone. Views are compared by identity: the ball
     * itself opens the room and its close view closes it.
     */
    override fun onClick(v: View?) {
        if (cachedBallView != null && cachedBallView!!.get() != null) {
            if (v === cachedBallView!!.get()) {
                openMiniRoom()
            } else if (v === cachedBallView!!.get()!!.closeView) {
                closeMiniRoom()
            }
        }
    }

    /**
     * Shows nothing without the main activity. Reuses the cached view while it is alive, and
     * otherwise creates one with this object as the click listener for both the ball and its close
     * view.
     */
    private fun showFloatBall() {
        val topActivity = BaseApplication.getMainActivity() ?: return
        if (cachedBallView?.get() == null) {
            val invisibleView = FloatingBallView(BaseApplication.getMyApplicationContext())
            invisibleView.setOnClickListener(this)
            invisibleView.closeView.setOnClickListener(this)
            cachedBallView = SoftReference(invisibleView)
        }
        // Guards against the soft reference being cleared between creation and use.
        if (cachedBallView == null || cachedBallView!!.get() == null) {
            return
        }
        refreshFloatBall()
        // statusBarHeight holds the screen width, and navigationBarHeight holds 30% of the
        // navigation bar height.
        val statusBarHeight = DensityUtils.getScreenWidth(
            BaseApplication.getMyApplicationContext()
        )
        val navigationBarHeight = 0.3f * DensityUtils.getNavigationBarHeight(
            BaseApplication.getMyApplicationContext()
        )
        // scaleXValue is the share of screen width left after subtracting the scaled navigation
        // bar, 63 dp and 10 dp. For example, a width of 1080 px, a 120 px navigation bar and
        // density 3 give (1080 - 36 - 189 - 30) / 1080 ≈ 0.764.
        var scaleXValue = (statusBarHeight - navigationBarHeight - DensityUtils.dpToPx(
            BaseApplication.mAppInstance,
            63f
        ) - DensityUtils.dpToPx(
            BaseApplication.mAppInstance, 10f
        )) / (statusBarHeight * 1f)
        // The builder targets the cached ball inside the main activity, makes it draggable,
        // bounces it in over 500 ms and keeps it alive; EmptyCallback ignores the outcome.
        FloatAnimator.createBuilder(BaseApplication.getMyApplicationContext())
            .target(cachedBallView!!.get()!!).inActivity(topActivity).draggable(true)
            .scaleXFrom(0, 0.3f).scaleYFrom(0, 0.3f).alphaFrom(0, 0.7f)
            .translateX(1, scaleXValue)
            .margin(3, 0, 0).duration(500L, BounceInterpolator()).callback(EmptyCallback()).keepAlive(true)
            .start()
        // Starts the animator if the builder's start left it idle.
        if (!FloatAnimator.getInstance().isRunning) {
            FloatAnimator.getInstance().start()
        }
    }

    /**
     * Does nothing when no ball was built or its view has been reclaimed.
     */
    private fun updateBallView() {
        if (cachedBallView == null) return
        val ballView = cachedBallView!!.get()
        ballView?.refresh()
    }

    /**
     * The not-null assertion throws when no live router exists, and the catch swallows it. Because
     * the clear runs before the hide, any failure in the clear also leaves the ball showing.
     */
    private fun closeMiniRoom() {
        try {
            val liveActionRouter =
                BundleRouter.getActionRouter<LiveActionRouter>("live")!!
            liveActionRouter.functionAction.clearMinimizeVirtualRoom()
            hideFloatBall()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Brings up the main activity through its intent, then lets the live module handle the click.
     * Without a live router, only the activity start happens.
     */
    private fun openMiniRoom() {
        val intent = MainActivity.getMainActivityIntent(
            BaseApplication.getMyApplicationContext()
        )
        BaseApplication.getMyApplicationContext().startActivity(intent)
        val actionRouter = BundleRouter.getActionRouter("live") as LiveActionRouter?
        (actionRouter?.functionAction as? ILiveAppFunctionAction)?.handleClickMiniRoom()
    }

    /**
     * Only feeds the log line in tryShowFloatBall2.
     */
    private fun isLiveTrackPlaying(): Boolean {
        val manager = PlayerManager.getInstance(BaseApplication.getTopActivity())
        return LivePlayHelper.isLiveModel(manager.currentModel)
    }

    /**
     * Shows the ball only when hasMiniRoom answers true. A missing router gives null, which counts
     * as no room. The playing state is logged but not checked.
     */
    private fun tryShowFloatBall2() {
        val isPlaying = PlayerManager.getInstance(BaseApplication.getMyApplicationContext())
            .isPlaying
        val actionRouter = BundleRouter.getActionRouter("live") as LiveActionRouter?
        val hasMiniRoom = actionRouter?.functionAction?.hasMiniRoom()
        FloatLog.log("FloatBallServiceManager:tryShowFloatBall()  isPlaying=" + isPlaying + "  isLiveTrack=" + isLiveTrackPlaying() + " hasMiniRoom " + hasMiniRoom)
        if (hasMiniRoom == true) {
            showFloatBall()
        }
    }

    /**
     * Hides the ball when the pushed fragment is a live room. Any exception from the router is
     * printed and ignored.
     */
    private fun handleRoomFragmentAdded(fragment: Fragment?) {
        if (fragment == null) return
        try {
            val actionRouter = BundleRouter.getActionRouter("live") as LiveActionRouter?
            val isRoomFragment =
                (actionRouter?.functionAction as? ILiveAppFunctionAction)?.isRoomFragment(
                    fragment
                )
            if (isRoomFragment != null && isRoomFragment) {
                hideFloatBall()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handleRoomFragmentRemoved(fragment: Fragment?) {
        if (fragment == null) return
        try {
            val actionRouter = BundleRouter.getActionRouter("live") as LiveActionRouter?
            val isRoomFragment =
                (actionRouter?.functionAction as? ILiveAppFunctionAction)?.isRoomFragment(
                    fragment
                )
            // Unlike the added case, a null answer also retries. A missing live router, a function
            // action that is not an ILiveAppFunctionAction, or a room fragment all run
            // tryShowFloatBall2; only a definite false skips it.
            if (isRoomFragment == null || isRoomFragment) {
                tryShowFloatBall2()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Public entry used by FloatBallStackListener for pushed fragments; handleEntryRemove is its
     * counterpart for popped ones.
     */
    fun handleEntryAdd(fragment: Fragment?) {
        handleRoomFragmentAdded(fragment)
    }

    fun handleEntryRemove(fragment: Fragment?) {
        handleRoomFragmentRemoved(fragment)
    }
}
