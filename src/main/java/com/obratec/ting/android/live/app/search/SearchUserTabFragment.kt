/*
 * Lists users who match the search keyword as one tab page. loadData shows the loading state and
 * sends a GET with the keyword and tab type; the parser pulls the "data" field out of the body and
 * parses it as a list, and the callback refills the shared list and sets the page state. A tap on
 * a row routes to its scheme or to the anchor's space, the message button opens a chat after a
 * login check, and the follow button toggles following through AnchorFollowManage and then updates
 * the row locally. Between onCreate and onDestroy the fragment listens for follow changes and
 * reloads when a listed user's follow state changes elsewhere.
 */
package com.obratec.ting.android.live.app.search

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import callback.ResultCallback
import com.google.gson.reflect.TypeToken
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.fragment.BaseFragment
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.host.manager.account.AnchorFollowManage
import com.obratec.ting.android.host.manager.bundleframework.route.router.ChatActionRouter
import com.obratec.ting.android.host.manager.request.CommonRequestM
import com.obratec.ting.android.host.util.constant.ServerUrlConfig
import com.obratec.ting.android.live.app.search.adapter.SearchUserAdapter
import com.obratec.ting.android.live.app.search.base.BaseSearchTabFragment
import com.obratec.ting.android.live.app.search.model.SearchUserModel
import com.obratec.ting.android.live.common.lib.utils.LiveRouterUtil
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.xmutil.Logger
import login.UserInfoManager
import app.navigation.LiveUrlUtils
import org.json.JSONObject
import app.live.res6.LiveResourceIds
import app.router.BundleRouter

class SearchUserTabFragment : BaseSearchTabFragment(), AnchorFollowManage.FollowChangeListener {

    companion object {}

    /**
     * Holds the uid of the last follow click on this page, and 0 until the first one.
     */
    private var selectedUid: Long = 0
    /**
     * The adapter shares this list, so it is cleared and refilled in place rather than replaced.
     */
    private val users = mutableListOf<SearchUserModel>()
    private lateinit var userAdapter: SearchUserAdapter

    override fun getContainerLayoutId(): Int = R.layout.live_fra_search_user_tab

    override fun getRecyclerViewId(): Int = LiveResourceIds.live_search_user_recycler_view

    override fun initListeners() {
        // This is false when the argument is absent or when there are no arguments.
        val onlyAnchors = arguments?.getBoolean("search_anchor") == true
        userAdapter = SearchUserAdapter(context, users, onlyAnchors)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = userAdapter
        userAdapter.keyword = searchKeyword
        userAdapter.setOnItemClickListener { position, user ->
            user?.let {
                onUserBound(it)
                // Any throwable raised while routing is printed and does not propagate out of the
                // click handler.
                try {
                    val scheme = it.itingUrl
                    // A non-blank scheme takes priority; otherwise the anchor space fragment opens
                    // with the user's uid.
                    if (!scheme.isNullOrBlank()) {
                        LiveUrlUtils.routeScheme(it.itingUrl)
                    } else {
                        startFragment(LiveRouterUtil.getAnchorSpaceFragment(it.uid, 0))
                    }
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }
        }
        userAdapter.setOnDmClickListener { _, user -> onChatClick(user) }
        userAdapter.setOnFollowClickListener { position, user -> onFollowClick(position, user) }
    }

    override fun loadData() {
        // The loading state is set before the request, which returns early when the keyword is
        // empty.
        onPageLoadingCompleted(BaseFragment.PageState2.LOADING)
        requestUsers()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnchorFollowManage.getInstance().addListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        AnchorFollowManage.getInstance().removeListener(this)
    }

    /**
     * A change for the uid that was just followed from this page is ignored, because onFollowClick
     * already updates that row.
     */
    override fun onFollowChanged(uid: Long, follow: Boolean) {
        if (uid == selectedUid) {
            return
        }
        // Changes for users who are not in the current list cause no reload.
        val target = users.firstOrNull { it.uid == uid }
        if (target == null) {
            return
        }
        loadData()
    }

    private fun onUserBound(model: SearchUserModel) {
    }

    private fun requestUsers() {
        if (searchKeyword.isEmpty()) {
            return
        }
        Logger.d("SearchUserTabFragment", "SearchUserTabFragment loadData " + hashCode())
        // For the keyword "abc" and search type 3, the query carries text=abc and tab=3.
        val params = mutableMapOf("text" to searchKeyword, "tab" to searchType.toString())
        Logger.d("SearchUserTabFragment", "searchType $searchType")
        CommonRequestM.baseGetRequest(
            ServerUrlConfig.getInstanse().searchUrl,
            params,
            object : ResultCallback<List<SearchUserModel>> {
                override fun onSuccess(data: List<SearchUserModel>?) {
                    Logger.d("SearchUserTabFragment", "onSuccess $data")
                    // A null result from the parser and an empty list both lead to NOCONTENT, and
                    // the previous users stay in the list.
                    if (data.isNullOrEmpty()) {
                        onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT)
                    } else {
                        users.clear()
                        users.addAll(data)
                        userAdapter.notifyDataSetChanged()
                        onPageLoadingCompleted(BaseFragment.PageState2.OK)
                    }
                }

                override fun onError(code: Int, message: String?) {
                    Logger.d("SearchUserTabFragment", "onError $code$message")
                    // On error the existing list is kept and only the page state changes.
                    onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR)
                }
            },
            object : CommonRequestM.ResponseParser<List<SearchUserModel>> {
                // Returns null for an empty body or for a missing or empty "data" field, because
                // optString gives "" when the key is absent.
                override fun success(content: String?): List<SearchUserModel>? {
                    Logger.d("SearchUserTabFragment", "searchType $searchType content $content")
                    if (content.isNullOrEmpty()) {
                        return null
                    }
                    val dataText = JSONObject(content).optString("data")
                    if (dataText.isEmpty()) {
                        return null
                    }
                    // The TypeToken keeps the element type, so Gson builds SearchUserModel objects
                    // rather than generic maps.
                    return CommonRequestM.sGson.fromJson(
                        dataText,
                        object : TypeToken<List<SearchUserModel>>() {}.type
                    )
                }
            }
        )
    }

    private fun onChatClick(model: SearchUserModel) {
        // A user who is not logged in gets the login prompt instead of a chat.
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(context)
            return
        }
        startChat(model.uid, model.nickname)
    }

    fun startChat(uid: Long, nickname: String?) {
        try {
            // If the chat router or its fragment action is absent, chatFragment is null and
            // nothing opens.
            val actionRouter = BundleRouter.getActionRouter("chat") as ChatActionRouter?
            val chatFragment = actionRouter
                ?.fragmentAction
                ?.newTalkViewFragment(uid, nickname, "")
            if (chatFragment != null) {
                // Uses this fragment's own activity if it is a MainActivity, otherwise the
                // application's main activity.
                val activity = getActivity() as? MainActivity
                    ?: BaseApplication.getMainActivity() as? MainActivity
                activity?.startFragment(chatFragment)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    private fun onFollowClick(position: Int, model: SearchUserModel) {
        // This is recorded before the request so that the resulting follow-change callback for
        // this uid does not trigger a reload.
        selectedUid = model.uid
        AnchorFollowManage.followAnchorWithFlag(
            mActivity,
            model.uid,
            model.isFollowed,
            81,
            0,
            object : ResultCallback<Boolean> {
                override fun onSuccess(data: Boolean?) {
                    // On success the state flips locally: a user who was not followed and had 10
                    // followers becomes followed with 11, and only that row is redrawn.
                    model.isFollowed = !model.isFollowed
                    if (model.isFollowed) {
                        model.followerCount += 1
                    } else {
                        model.followerCount -= 1
                    }
                    userAdapter.notifyItemChanged(position)
                }

                // On error the model and its row are left unchanged.
                override fun onError(code: Int, message: String?) {
                }
            },
            true,
            true
        )
    }
}
