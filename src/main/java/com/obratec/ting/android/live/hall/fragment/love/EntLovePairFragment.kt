/*
 * Shows the pairs in an entertainment hall that matched successfully, as a vertical list of two
 * avatars, two names and a total charm value. In onCreate the request service is taken from the
 * root component, so setRootComponent has to run before it, or loadData will never fetch. initUi
 * builds the adapter and loadData starts a fetch. The callback then replaces the contents of the
 * shared pairList, which the inner adapter reads directly. updatePairList lets outside code push a
 * new response into the same list without going through the network.
 */
package com.obratec.ting.android.live.hall.fragment.love

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.fragment.BaseFragment
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.host.fragment.BaseVerticalSlideContentFragment
import com.obratec.ting.android.host.util.common.CommonUtils
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache
import com.obratec.ting.android.live.common.lib.utils.FontUtils
import com.obratec.ting.android.live.common.lib.utils.BitmapBackgroundUtil
import com.obratec.ting.android.live.hall.R
import com.obratec.ting.android.live.hall.entity.proto.CommonEntLovePair
import com.obratec.ting.android.live.hall.entity.proto.CommonEntLovePairRsp
import com.obratec.ting.android.live.hall.fragment.EntHallSeatView
import app.resources2.DrawableIds
import app.live.hall.LiveHallRequests
import app.resources7.LiveViewIds
import app.playback.NetworkUtils2
import chatroom.ChatRoomConnectionManager
import java.util.LinkedList

class EntLovePairFragment : BaseVerticalSlideContentFragment() {
    private var rootComponent: EntHallSeatView? = null
    private var recyclerView: RecyclerView? = null
    private var entMessageManager: LiveHallRequests? = null
    /**
     * Set when a fetch starts and cleared on every callback path, so at most one request is in
     * flight at a time.
     */
    private var loading = false
    /**
     * The adapter reads this list directly. Its contents are replaced in place and the reference
     * is never reassigned. Null entries are allowed.
     */
    private val pairList: MutableList<CommonEntLovePair?>? = LinkedList()
    private var adapter: EntLovePairAdapter? = null

    /**
     * Drops the call while a previous fetch is still pending, so repeated loadData calls do not
     * stack requests.
     */
    private fun requestPairList() {
        if (loading) {
            return
        }
        loading = true
        entMessageManager!!.fetchLovePair(object : ChatRoomConnectionManager.ResultCallback<CommonEntLovePairRsp?> {
            override fun onSuccess(response: CommonEntLovePairRsp?) {
                // If the view is gone or initUi has not run, this clears loading and returns
                // without touching the list.
                if (!canUpdateUi() || adapter == null) {
                    loading = false
                    return
                }
                // A null or empty result shows the empty page. pairList is neither cleared nor
                // notified, so any rows held from before remain in it.
                if (CommonUtils.isCollectionEmpty(response?.mPairList)) {
                    loading = false
                    onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT)
                    return
                }
                // Clearing and refilling the same list keeps the adapter's reference valid.
                // notifyDataSetChanged then rebinds every row.
                pairList?.clear()
                pairList?.addAll(response!!.mPairList)
                adapter!!.notifyDataSetChanged()
                loading = false
                onPageLoadingCompleted(BaseFragment.PageState2.OK)
            }

            override fun onError(errorCode: Int, errorMessage: String) {
                // When the UI cannot be updated, loading is cleared and the page state is left
                // untouched.
                if (!canUpdateUi()) {
                    loading = false
                    return
                }
                // Errors are shown with the same empty page as an empty result. There is no
                // separate error state.
                loading = false
                onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT)
            }
        })
    }

    /**
     * Unlike the fetch path, this neither checks nor changes loading or the page state. A response
     * with an empty mPairList leaves the list empty.
     */
    fun updatePairList(lovePareMessage: CommonEntLovePairRsp?) {
        if (!canUpdateUi() || lovePareMessage == null) {
            return
        }
        pairList?.clear()
        pairList?.addAll(lovePareMessage.mPairList)
        adapter?.notifyDataSetChanged()
    }

    fun setRootComponent(rootComponent: EntHallSeatView) {
        this.rootComponent = rootComponent
    }

    override fun getContainerLayoutId(): Int {
        return R.layout.live_fra_ent_love_pair
    }

    override fun getPageLogicName(): String {
        return "LovePairFragment"
    }

    override fun initUi(bundle: Bundle?) {
        // The adapter is created here, so fetch results that arrive before initUi see a null
        // adapter and are discarded.
        recyclerView = findViewById(LiveViewIds.live_rv_love_pair_list) as RecyclerView?
        recyclerView!!.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                rect: Rect,
                view: View,
                recyclerView: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(rect, view, recyclerView, state)
                // Every row, the last one included, gets a 26dp gap below it.
                rect.bottom = DensityUtils.dpToPx(mContext, 26f)
            }
        })
        recyclerView?.setLayoutManager(LinearLayoutManager(mContext))
        adapter = EntLovePairAdapter(mContext)
        recyclerView?.setAdapter(adapter)
        bindSubScrollerView(recyclerView)
    }

    /**
     * Without a network, the empty page is shown and no request is made. Without a message
     * manager, nothing happens and the page state is left as it is.
     */
    override fun loadData() {
        if (!NetworkUtils2.isNetworkAvailable(context)) {
            onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT)
        } else if (this.entMessageManager == null) {
        } else {
            requestPairList()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The message manager is shared through the root component under this key
        entMessageManager =
            rootComponent?.getService("EntMessageManager") as LiveHallRequests?
    }

    override fun onPrepareNoContentView(): Boolean {
        setNoContentTitle("本场无配对成功嘉宾")
        setNoContentImageView(DrawableIds.live_common_icon_base_empty_xiaoya)
        return false
    }

    inner class EntLovePairAdapter(context: Context) :
        RecyclerView.Adapter<MyViewHolder>() {
        private val inflater: LayoutInflater?

        override fun getItemCount(): Int {
            // Reports zero rows when the list is null.
            return pairList?.size ?: 0
        }

        override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
            // Null entries are skipped without binding.
            val lovePair = pairList!![position] ?: return
            // An empty nickname falls back to the user id as text, so a user id of 12345 with no
            // nickname shows "12345". The peer name below follows the same rule.
            if (TextUtils.isEmpty(lovePair.mNickname)) {
                myViewHolder.nicknameView.text = lovePair.mUserId.toString()
            } else {
                myViewHolder.nicknameView.text = lovePair.mNickname
            }
            // The avatar is looked up by user id through the shared avatar cache, with the default
            // avatar resource passed in.
            ChatUserAvatarCache.self().displayImage(
                myViewHolder.avatarView,
                lovePair.mUserId.toLong(),
                BitmapBackgroundUtil.getDefaultAvatarRes()
            )
            if (TextUtils.isEmpty(lovePair.mPeerNickname)) {
                myViewHolder.peerNicknameView.text = lovePair.mPeerUserId.toString()
            } else {
                myViewHolder.peerNicknameView.text = lovePair.mPeerNickname
            }
            ChatUserAvatarCache.self().displayImage(
                myViewHolder.peerAvatarView,
                lovePair.mPeerUserId.toLong(),
                BitmapBackgroundUtil.getDefaultAvatarRes()
            )
            // The charm total is formatted through FontUtils.formatCount and drawn in the bundled
            // bold number font.
            myViewHolder.totalCharmView.text =
                FontUtils.formatCount(lovePair.mTotalCharmValue)
            FontUtils.setTypefaceFromAsset(myViewHolder.totalCharmView, "LiveNumber-Bold.ttf")
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
            // Items are inflated with the RecyclerView as parent but not attached, so the item
            // layout's parameters apply.
            return MyViewHolder(
                inflater!!.inflate(
                    R.layout.live_item_ent_love_item_love_pair,
                    viewGroup,
                    false
                )
            )
        }

        init {
            inflater = LayoutInflater.from(context)
        }
    }

    /**
     * Each of the five views is looked up once per holder. Because of the !!, an item layout
     * missing any of these ids throws when the holder is created.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatarView: RoundImageView
        val nicknameView: TextView
        val peerAvatarView: RoundImageView
        val peerNicknameView: TextView
        val totalCharmView: TextView

        init {
            avatarView = view.findViewById(LiveViewIds.live_ent_iv_avatar)!!
            nicknameView = view.findViewById(LiveViewIds.live_ent_tv_nickname)!!
            peerAvatarView = view.findViewById(LiveViewIds.live_ent_iv_peer_avatar)!!
            peerNicknameView =
                view.findViewById(LiveViewIds.live_ent_tv_peer_nickname)!!
            totalCharmView = view.findViewById(LiveViewIds.live_ent_tv_total_charm_value)!!
        }
    }
}
