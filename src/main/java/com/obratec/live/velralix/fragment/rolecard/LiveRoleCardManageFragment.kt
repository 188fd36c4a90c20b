/*
 * Shows the user's role cards in a three-column grid, where tapping a card deletes it, its play
 * button toggles an audio preview, and the create button hands off to a parent dialog. initUi sets
 * up the view model, views, adapter and listeners, then starts three collectors on lifecycleScope
 * for the list, delete and playback states. loadData asks the view model for the list. Playback
 * state is copied into each card's isPlaying flag by matching audio URLs, and only changed rows
 * are redrawn with the "playing_state" payload. Going back and opening the create page both go
 * through the parent fragment, cast to LiveRoleCardDialog.
 */
package com.obratec.live.velralix.fragment.rolecard

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.live.voicecall.RoleCardManageViewModel
import app.resource.LiveViewIds
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import com.obratec.live.R
import com.obratec.live.velralix.adapter.RoleCardAdapter
import com.obratec.live.velralix.model.rolecard.RoleCardModel
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import kotlinx.coroutines.launch

class LiveRoleCardManageFragment : BaseFragment2() {
    private lateinit var viewModel: RoleCardManageViewModel
    private lateinit var backIv: ImageView
    private lateinit var createCardTv: TextView
    private lateinit var noContentTv: TextView
    private lateinit var roleCardRecyclerView: RecyclerView
    private lateinit var roleCardAdapter: RoleCardAdapter

    companion object {
        val TAG: String? = LiveRoleCardManageFragment::class.simpleName
    }

    override fun getContainerLayoutId(): Int = R.layout.live_fra_role_card_manage

    override fun getPageLogicName(): String? = LiveRoleCardManageFragment::class.simpleName

    override fun darkStatusBar(): Boolean = false

    /**
     * The order matters: the lateinit view model and views must be set before the adapter is built
     * and before the collectors read them.
     */
    override fun initUi(savedInstanceState: Bundle?) {
        mNeedShowPreFragment = true
        initViewModel()
        bindViews()
        initRecyclerView()
        bindClickListeners()
        observeRoleCardList()
        observeDeleteResult()
        observePlayingState()
    }

    override fun loadData() {
        refreshData()
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this)[RoleCardManageViewModel::class.java]
    }

    private fun bindViews() {
        backIv = findViewById(LiveViewIds.live_iv_back)
        createCardTv = findViewById(LiveViewIds.live_tv_create_card)
        noContentTv = findViewById(LiveViewIds.live_tv_no_content)
        roleCardRecyclerView = findViewById(LiveViewIds.live_rv_role_card_list)
    }

    private fun observeRoleCardList() {
        lifecycleScope.launch {
            viewModel.roleCardListState.collect { state ->
                if (!canUpdateUi()) return@collect
                when {
                    // still loading, nothing to show yet
                    state.isLoading -> Unit
                    state.errorMessage != null -> {
                        // On error the toast is shown, but any list the state still carries is
                        // rendered; a null list shows the empty view.
                        showMessage(state.errorMessage)
                        showRoleCards(state.roleCardListModel?.list)
                    }

                    state.errorMessage == null -> {
                        showRoleCards(state.roleCardListModel?.list)
                    }
                }
            }
        }
    }

    private fun observeDeleteResult() {
        lifecycleScope.launch {
            viewModel.deleteState.collect { state ->
                if (!canUpdateUi()) return@collect
                // A failed delete with no message shows no toast at all.
                if (state.isSuccess) {
                    showMessage("删除成功")
                } else {
                    state.errorMessage?.let { message ->
                        showMessage(message)
                    }
                }
            }
        }
    }

    private fun observePlayingState() {
        lifecycleScope.launch {
            viewModel.playState.collect { state ->
                if (!canUpdateUi()) return@collect
                val playingUrl = state.playUrl
                // On a stop event only the card whose URL equals the stopped URL is cleared. For
                // example, with cards [a, b, c] and b stopped, only row 1 is updated; a null URL
                // matches nothing.
                if (!state.isPlaying) {
                    val stoppedPosition =
                        roleCardAdapter.roleCards.indexOfFirst { playingUrl != null && playingUrl == it.audioUrl }
                    if (stoppedPosition >= 0) {
                        roleCardAdapter.roleCards[stoppedPosition].isPlaying = false
                        roleCardAdapter.notifyItemChanged(stoppedPosition, "playing_state")
                    }
                    return@collect
                }
                // On a play event every card is set to whether its URL is the playing one, and
                // only rows whose flag changed are notified. If playback moves from a to c, rows 0
                // and 2 are redrawn.
                roleCardAdapter.roleCards.forEachIndexed { index, roleCard ->
                    val playing = playingUrl != null && playingUrl == roleCard.audioUrl
                    if (roleCard.isPlaying != playing) {
                        roleCard.isPlaying = playing
                        roleCardAdapter.notifyItemChanged(index, "playing_state")
                    }
                }
            }
        }
    }

    private fun initRecyclerView() {
        val spanCount = 3
        val layoutManager = GridLayoutManager(context, spanCount)
        roleCardRecyclerView.layoutManager = layoutManager
        // Adds the same inset on all four sides of every cell.
        roleCardRecyclerView.addItemDecoration(SpacingItemDecoration())

        // The adapter starts empty and is filled by showRoleCards. The first callback receives
        // card taps and the second receives play taps along with the row position.
        roleCardAdapter = RoleCardAdapter(
            requireContext(),
            mutableListOf(),
            { roleCard ->
                onRoleCardClicked(roleCard)
            },
            { roleCard, position ->
                onRoleCardPlayClicked(roleCard, position)
            }
        )
        roleCardRecyclerView.adapter = roleCardAdapter
    }

    private fun onRoleCardClicked(roleCard: RoleCardModel) {
        // A playing card's audio is stopped before the card is deleted.
        if (roleCard.isPlaying) {
            viewModel.stopPlayback()
        }
        viewModel.deleteRoleCard(roleCard.characterId)
    }

    private fun onRoleCardPlayClicked(roleCard: RoleCardModel, position: Int) {
        // Tapping play on the card that is already playing acts as a stop toggle.
        if (roleCard.isPlaying) {
            viewModel.stopPlayback()
            return
        }

        val audioUrl = roleCard.audioUrl
        // A card with no audio URL gets a failure toast instead of a playback request.
        if (audioUrl != null) {
            viewModel.startPlayback(audioUrl)
        } else {
            ToastUtil.showFailToast("播放地址为空")
        }
    }

    /**
     * Public, so code outside this fragment can trigger a reload as well.
     */
    fun refreshData() {
        viewModel.loadRoleCardList()
    }

    private fun showMessage(message: String) {
        ToastUtil.showToast(message)
    }

    private fun showErrorMessage(msg: String) {
        ToastUtil.showToast(msg)
    }

    private fun showRoleCards(roleCards: List<RoleCardModel>?) {
        // The empty case only swaps visibility and leaves the adapter's old rows in place, hidden.
        if (roleCards.isNullOrEmpty()) {
            ViewUtils.showViews(noContentTv)
            ViewUtils.hideViews(roleCardRecyclerView)
        } else {
            // The adapter receives its own mutable copy, so the state's list is not shared with
            // it.
            roleCardAdapter.updateRoleCards(roleCards.toMutableList())
            ViewUtils.hideViews(noContentTv)
            ViewUtils.showViews(roleCardRecyclerView)
        }
    }

    private fun onCreateCardClicked(view: android.view.View) {
        // The view model decides whether creation may proceed, calling back on success or with an
        // error message.
        viewModel.tryCreateRoleCard(
            {
                onCreateCardDone()
            },
            { msg ->
                showErrorMessage(msg)
            }
        )
    }

    private fun onCreateCardDone() {
        // Playback is stopped before the dialog opens the create page over this one, so no audio
        // plays on behind it.
        viewModel.stopPlayback()
        getRoleCardDialog()?.showCreatePage()
    }

    private fun onBackClicked(view: android.view.View) {
        // If this fragment is not hosted in a LiveRoleCardDialog, back does nothing.
        getRoleCardDialog()?.finish()
    }

    private fun bindClickListeners() {
        createCardTv.setOnClickListener { onCreateCardClicked(it) }
        backIv.setOnClickListener { onBackClicked(it) }
    }

    fun getRoleCardDialog(): LiveRoleCardDialog? {
        // The safe cast returns null when the parent is another type or there is no parent.
        return parentFragment as? LiveRoleCardDialog
    }

    private class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // The value is scaled by DensityUtils.x. Because each cell gets it on every side,
            // neighbouring cards end up twice this far apart.
            val spacing = 6f
            outRect.set(
                DensityUtils.x(BaseApplication.mAppInstance, spacing),
                DensityUtils.x(BaseApplication.mAppInstance, spacing),
                DensityUtils.x(BaseApplication.mAppInstance, spacing),
                DensityUtils.x(BaseApplication.mAppInstance, spacing)
            )
        }
    }
}
