/*
 * loadData sends the uids already shown as a comma-joined list. On success, showFriendTab shows or
 * hides each card, records the new users' uids and fills the list. Errors, and loads with no
 * users, put a single state cell into the adapter instead. The flash chat card starts a match
 * request, and matchLoadingDialog is the flag that lets only one match request run at a time. The
 * empty and error views the adapter shows are built lazily and cached here.
 */
package com.obratec.ting.android.live.home.friendtab

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.live.res4.LiveViewIds
import app.navigation.LiveUrlUtils
import app.stats2.ToastUtil
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.fragment.BaseFragment.PageState2
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.live.common.lib.utils.LiveRouterUtil
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.common.lib.utils.showView
import com.obratec.ting.android.live.home.R
import com.obratec.ting.android.live.home.friendtab.adapter.MakeFriendAdapter
import com.obratec.ting.android.live.home.friendtab.dialog.MatchLoadingDialog
import com.obratec.ting.android.live.home.friendtab.model.FriendMatchResp
import com.obratec.ting.android.live.home.friendtab.model.FriendTabResp
import com.obratec.ting.android.live.home.friendtab.model.FriendUser
import com.obratec.ting.android.live.home.friendtab.model.PageState
import live.home.request.LiveHomeRequest
import app.net.callback2.RequestCallback

/**
 * The make-friend tab of the live home: the flash chat, 1v1 and party cards on top, and the list
 * of recommended users below. Users already shown are sent back on the next load so the server
 * can recommend others.
 */
class MakeFriendFragment : BaseFragment2() {

    companion object {
        @JvmStatic
        fun create(): MakeFriendFragment {
            return MakeFriendFragment()
        }
    }

    private var adapter: MakeFriendAdapter? = null
    private var recyclerView: RecyclerView? = null
    private var noContentContainer: View? = null
    private var networkErrorContainer: View? = null
    private var matchLoadingDialog: MatchLoadingDialog? = null

    /**
     * Uids of the users shown so far, in the order they came.
     */
    private val exposedUids = LinkedHashSet<Long>()

    override fun getContainerLayoutId(): Int {
        return R.layout.livehome_fra_make_friend
    }

    override fun getPageLogicName(): String {
        return "MakeFriendFragment"
    }

    override fun isShowPlayButton(): Boolean {
        return false
    }

    override fun initUi(savedInstanceState: Bundle?) {
        // The chat click opens a talk view only when the app's main activity is a MainActivity;
        // otherwise the click does nothing.
        recyclerView = findViewById(LiveViewIds.livehome_make_friend_rv) as RecyclerView?
        recyclerView?.layoutManager = LinearLayoutManager(context)
        adapter = MakeFriendAdapter(this)
        adapter?.setChatClickListener { user, _ ->
            val activity = BaseApplication.getMainActivity()
            if (activity is MainActivity) {
                LiveRouterUtil.startTalkView(activity, user.uid, user.nickname, user.avatar)
            }
        }
        recyclerView?.adapter = adapter
        // This listener is set once here. showFriendTab only toggles the card's visibility and
        // text.
        findViewById<View>(LiveViewIds.livehome_make_friend_flash_chat_card)?.setOnClickListener {
            startFriendMatch()
        }
    }

    override fun loadData() {
        // Uids are joined in insertion order; for example, a set of {12, 5} is sent as "12,5".
        LiveHomeRequest.requestFriendTabInfo(exposedUids.joinToString(","), object : RequestCallback<FriendTabResp?> {
            override fun onSuccess(data: FriendTabResp?) {
                // The reply can arrive after the view is gone, so every UI step is skipped unless
                // canUpdateUi allows it.
                if (!canUpdateUi()) {
                    return
                }
                onPageLoadingCompleted(PageState2.OK)
                showFriendTab(data)
            }

            override fun onError(code: Int, message: String?) {
                if (!canUpdateUi()) {
                    return
                }
                onPageLoadingCompleted(PageState2.OK)
                // The error shows as one list cell under the cards, which stay as they were.
                adapter?.setData(listOf(PageState(isError = true)))
            }
        })
    }

    private fun showFriendTab(data: FriendTabResp?) {
        // Each card is hidden when its model is null, and all three are hidden when data itself is
        // null.
        val flashChat = data?.flashChatModel
        val flashChatCard = findViewById<View>(LiveViewIds.livehome_make_friend_flash_chat_card)
        if (flashChat == null) {
            flashChatCard.gone()
        } else {
            flashChatCard.showView()
            (findViewById(LiveViewIds.livehome_make_friend_flash_chat_title) as TextView?)?.text = flashChat.mainTitle
            (findViewById(LiveViewIds.livehome_make_friend_flash_chat_sub_title) as TextView?)?.text = flashChat.subTitle
            showImage(LiveViewIds.livehome_make_friend_flash_chat_bg, flashChat.backgroundImage)
        }

        val oneVsOneCard = findViewById<View>(LiveViewIds.livehome_make_friend_one_vs_one_card)
        // The 1v1 card is only shown or hidden here; it gets no text, image or click handler.
        if (data?.oneVsOneModel == null) oneVsOneCard.gone() else oneVsOneCard.showView()

        val singleParty = data?.singlePartyModel
        val singlePartyCard = findViewById<View>(LiveViewIds.livehome_make_friend_single_party_card)
        if (singleParty == null) {
            singlePartyCard.gone()
        } else {
            singlePartyCard.showView()
            (findViewById(LiveViewIds.livehome_make_friend_single_party_sub_title) as TextView?)?.text =
                singleParty.subTitle ?: singleParty.mainTitle
            showImage(LiveViewIds.livehome_make_friend_single_party_bg, singleParty.backgroundImage)
            // Set again on each load, so a click opens the url from the latest reply.
            singlePartyCard?.setOnClickListener {
                LiveUrlUtils.routeScheme(singleParty.url)
            }
        }

        val users = data?.friendUsers
        // Null or empty users show the empty state cell and leave exposedUids unchanged.
        if (users.isNullOrEmpty()) {
            adapter?.setData(listOf(PageState(isEmpty = true)))
            return
        }
        // Uids are recorded before the list is shown, so the next loadData sends them back to the
        // server.
        users.forEach { exposedUids.add(it.uid) }
        adapter?.setData(users)
    }

    private fun showImage(viewId: Int, url: String?) {
        // Returns quietly when the view is missing; a null url is passed straight to ImageManager.
        val imageView = findViewById(viewId) as ImageView? ?: return
        ImageManager.getInstance(imageView.context).displayImageDefault(imageView, url, 0)
    }

    /**
     * The flash chat card asks the server for a match while the loading dialog shows; a match
     * comes back as an iting link, a miss as a message to show.
     */
    private fun startFriendMatch() {
        // The dialog is set before the request is sent, so taps during a pending match return here
        // and do not send a second request.
        if (matchLoadingDialog != null) {
            return
        }
        matchLoadingDialog = MatchLoadingDialog.show(childFragmentManager)
        LiveHomeRequest.requestFriendMatch(object : RequestCallback<FriendMatchResp?> {
            override fun onSuccess(data: FriendMatchResp?) {
                // The dialog is dismissed before the canUpdateUi check, so the field is cleared
                // even when the UI is gone. A non-empty iting is preferred over message; when both
                // are empty nothing is shown.
                dismissMatchLoading()
                if (!canUpdateUi()) {
                    return
                }
                if (!data?.iting.isNullOrEmpty()) {
                    LiveUrlUtils.routeScheme(data?.iting)
                } else if (!data?.message.isNullOrEmpty()) {
                    ToastUtil.showToast(data?.message)
                }
            }

            override fun onError(code: Int, message: String?) {
                dismissMatchLoading()
                if (canUpdateUi()) {
                    ToastUtil.showToast(message)
                }
            }
        })
    }

    /**
     * dismissAllowingStateLoss does not throw when called after the fragment's state is saved.
     * Nulling the field re-enables startFriendMatch.
     */
    private fun dismissMatchLoading() {
        matchLoadingDialog?.dismissAllowingStateLoss()
        matchLoadingDialog = null
    }

    /**
     * The empty view that the list shows in its state cell, made once and moved between cells.
     */
    fun getNoContentContainer(): View {
        // Built on the first call and reused after that, so the adapter gets the same view each
        // time.
        return noContentContainer ?: getNoContentView().also { noContentContainer = it }
    }

    fun getNetworkErrorContainer(): View {
        return networkErrorContainer ?: getNetworkErrorView().also { networkErrorContainer = it }
    }

    /**
     * A match reply that arrives after this finds the field already null, and its UI steps are
     * stopped by canUpdateUi.
     */
    override fun onDestroyView() {
        dismissMatchLoading()
        super.onDestroyView()
    }
}
