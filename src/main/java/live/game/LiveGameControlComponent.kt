/*
 * Shows a row of game control buttons for the viewer's team in a live room. The LiveGameListener
 * callbacks update gameStarted, statusPending and currentTeam, then either render from cached
 * config or ask LiveGameViewModel to fetch it. The fetched list comes back through the LiveData
 * observer registered in onAttachRoom. Each button either opens the gift panel or sends chat text
 * through the ChatSender component. Room switches and detaches drop the cache and clear the row;
 * after a switch, config updates are ignored until a game callback clears statusPending.
 */
package live.game

import androidx.fragment.app.FragmentActivity
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.lib.chatroom.entity.UserStatusNotify
import com.obratec.ting.android.calravio.data.model.LiveControlButton
import com.obratec.ting.android.calravio.data.model.LiveGameControlModel
import com.obratec.ting.android.calravio.view.LiveProgressButton
import com.obratec.ting.android.calravio.view.OnControlClickListener
import live.person.detail.PersonLiveDetailComponent
import app.log2.Log2
import app.resources4.LiveViewIds
import app.router.BundleRouter

class LiveGameControlComponent : PersonLiveDetailComponent(), LiveGameListener {
    companion object {
        private const val TAG = "LiveGameControlComponent"
    }

    private var gameButtonLayout: LinearLayout? = null
    /**
     * Team whose buttons are rendered: 0 after reset or for a non-1 user status, -1 after a stop,
     * which matches only models with team -1.
     */
    private var currentTeam: Int = 0
    private var gameViewModel: LiveGameViewModel? = null
    /**
     * Cached config for the current room; null means it must be fetched again.
     */
    private var gameControlModels: List<LiveGameControlModel>? = null
    /**
     * Set by onSwitchRoom2 so the observer discards config until the new room's start, stop or
     * status callback clears it.
     */
    private var statusPending: Boolean = false
    private var gameStarted: Boolean = false

    override fun isGameStarted(): Boolean {
        Log2.debug(TAG, "isGameStart():$gameStarted")
        return gameStarted
    }

    override fun onGameStart() {
        Log2.debug(TAG, "gameStart()")
        prepareAnimPlay()
        gameStarted = true
        statusPending = false
        currentTeam = 0
        requestConfigOrLoadCached2()
        // Passing false cancels only queued sends for the ChatSender component; failures are
        // caught inside.
        cancelQueuedSends()
    }

    override fun onGameStop() {
        Log2.debug(TAG, "gameStop()")
        gameStarted = false
        statusPending = false
        currentTeam = -1
        clearButtons()
    }

    override fun onGameStatusNotify(statusBean: UserStatusNotify) {
        Log2.debug(TAG, "gameGameStatusNotify():$statusBean")
        prepareAnimPlay()
        gameStarted = true
        statusPending = false
        // Only userStatus 1 adopts the notified team. For example, status 1 with team 2 renders
        // the models whose team is 2, while any other status falls back to team 0.
        if (statusBean.userStatus == 1) {
            currentTeam = statusBean.team
        } else {
            currentTeam = 0
        }
        requestConfigOrLoadCached2()
    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        gameButtonLayout = findViewById(LiveViewIds.live_ll_game_control) as LinearLayout?
        Log2.debug(TAG, "initComponentViewAfterInflated:${gameButtonLayout?.childCount}")
        ViewUtils.showViews(gameButtonLayout)
    }

    override fun onAttachRoom() {
        super.onAttachRoom()
        val currentFragment = getFragment() ?: return
        // Scoped to the fragment, so the observer is bound to the view lifecycle and stops
        // receiving updates once the fragment's view is destroyed.
        val newViewModel = ViewModelProvider(currentFragment).get(LiveGameViewModel::class.java)
        this.gameViewModel = newViewModel
        newViewModel?.getGameConfigData()?.observe(currentFragment.viewLifecycleOwner, object : Observer<List<LiveGameControlModel>> {
            override fun onChanged(value: List<LiveGameControlModel>) {
                Log2.debug(TAG, "onChanged:${value.size}")

                // After a room switch, wait for the new room's game status before showing buttons
                if (statusPending) {
                    return
                }
                // Cached so later game callbacks can render without a new request.
                gameControlModels = value
                loadControlButtons(currentTeam)
            }
        })
    }

    override fun onDetachRoom() {
        super.onDetachRoom()
        gameControlModels = null
        currentTeam = 0
        clearButtons()
    }

    /**
     * Leaves the row empty until a game callback arrives for the new room.
     */
    public override fun onSwitchRoom2(newRoomId: Long, newArgs: Bundle?) {
        super.onSwitchRoom2(newRoomId, newArgs)
        Log2.debug(TAG, "onSwitchRoom()")
        gameControlModels = null
        statusPending = true
        currentTeam = 0
        clearButtons()
    }
    override fun onInputShowChanged(isInput: Boolean) {
        super.onInputShowChanged(isInput)
        Log2.debug(TAG, "onUserInputStatusChange: isInput:$isInput")
        // Hides the button row while input is showing and restores it when input closes.
        ViewUtils.setViewsVisibleOrGone(!isInput, gameButtonLayout)
    }

    private fun cancelQueuedSends() {
        try {
            ChatSender::class.java.let {
                val chatSender = this.getComponent(it)
                // A missing component makes !! throw, which the catch below only prints.
                chatSender!!.cancelPendingSends(false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun clearButtons() {
        gameButtonLayout?.removeAllViews()
        ViewUtils.hideViews(gameButtonLayout)
    }

    /**
     * A null list leaves the current row untouched. Otherwise the row is shown and cleared, and
     * one LiveProgressButton is added per entry, each logged with its text or an empty string.
     */
    private fun addControlButtons(config: List<LiveControlButton>?) {
        if (config == null) {
            return
        }
        ViewUtils.showViews(gameButtonLayout)
        gameButtonLayout?.removeAllViews()
        for (buttonConfig in config) {
            val context = getContext()
            val button = LiveProgressButton(context)
            button.bind(buttonConfig, object : OnControlClickListener {
                override fun onTimedAction(time: Long) {
                    openGiftPanel3(time)
                }

                override fun sendText(text: String) {
                    sendChatText(text)
                }
            })
            gameButtonLayout?.addView(button)
            LiveTraceReporter.trackButtonSlip(buttonConfig.text ?: "")
        }
    }

    /**
     * Every matching model is rendered, but each call clears the row first, so when several match
     * only the last non-null list stays. If none match, whatever was shown before remains.
     */
    private fun loadControlButtons(team: Int) {
        Log2.debug(TAG, "loadControlButton: team = $team")
        gameControlModels?.forEach { model ->
            if (model.team == team) {
                addControlButtons(model.campModelList)
            }
        }
    }

    private fun openGiftPanel3(giftId: Long) {
        try {
            val router = BundleRouter.getActionRouter<LiveActionRouter>("live")!!
            val functionProvider = router.functionAction
            // A missing router or a host that is not a FragmentActivity throws here, and the
            // exception is only printed.
            functionProvider.openGiftPanel(activity as FragmentActivity, 0, 0, 0, giftId, 4)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun requestConfigOrLoadCached2() {
        Log2.debug(TAG, "requestConfigOrLoadCached()")
        // Renders from cache only when it is non-null and non-empty; a null or empty cache
        // triggers a fetch whose result reaches loadControlButtons through the observer.
        if (gameControlModels != null && (gameControlModels == null || gameControlModels!!.isNotEmpty())) {
            loadControlButtons(currentTeam)
        } else {
            gameViewModel?.loadGameConfig()
        }
    }

    private fun sendChatText(content: String) {
        try {
            val chatSender = this.getComponent(ChatSender::class.java)
            // As with cancelling, a missing ChatSender throws and is only printed, so the text is
            // dropped.
            chatSender!!.sendText(content)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
