/*
 * Runs a contact search screen. Pressing the keyboard's search action sends the trimmed keyword to
 * the view model, and a coroutine started from initUi collects the view model's state to either
 * fill the adapter or show an empty-state hint. Taps on result rows open a profile page, hand a
 * chat bundle to the registered callback, or ask the view model to follow the user. The keyboard
 * is raised shortly after loadData and lowered on pause and before the profile or chat actions.
 * bindViews must run before anything else touches the lateinit views, because every other method
 * reads them.
 */
package com.obratec.ting.android.live.common.lib.chat

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contact.ContactSearchViewModel
import app.stats2.DensityUtils
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.manager.bundleframework.route.action.chat.IChatFunctionAction
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.chat.adapter.SearchContactAdapter
import com.obratec.ting.android.live.common.lib.chat.model.ContactUserInfo
import com.obratec.ting.android.live.common.lib.utils.LiveRouterUtil
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.xmutil.Logger
import com.obratec.ting.android.xmutil.SystemServiceManager
import kotlinx.coroutines.Job

class ContactSearchFragment : BaseFragment2() {

    /**
     * Scoped to this fragment and created on first access, so the collector and the click handlers
     * share one instance.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(ContactSearchViewModel::class.java) }
    private lateinit var etSearch: EditText
    private lateinit var ivClearSearch: ImageView
    private lateinit var pullToRefreshRecyclerView: PullToRefreshRecyclerView
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: SearchContactAdapter
    private lateinit var emptyView: View
    private lateinit var tvEmptyHint: TextView
    /**
     * Read from the arguments in bindViews. When true, the top area is hidden.
     */
    private var isHalfScreen = false

    private var searchJob: Job? = null
    /**
     * Receives the bundle built in openChat. While this is null, chat taps only hide the keyboard
     * and log.
     */
    private var chatListener: IChatFunctionAction.ChatVoiceCallback? = null


    /**
     * Fits the hint into the screen width minus 16dp on each side. When the whole sentence is too
     * wide, only the keyword is shortened, so the fixed text before and after it stays readable.
     * For example, at 1080 px and density 3, the room is 1080 - 2 * 48 = 984 px.
     */
    private fun buildEmptyHintText(keyword: String): CharSequence {
        val displayWidth = (resources.displayMetrics.widthPixels
                - DensityUtils.dp2px(BaseApplication.mAppInstance, 16) * 2)
        // Each early return keeps the keyword whole, so the hint may wrap but never loses text.
        if (displayWidth <= 0) return buildEmptyHintSpan(keyword)

        val paint = tvEmptyHint.paint
        val fullText = "未找到与\"$keyword\"相关的好友"
        val fullWidth = paint.measureText(fullText)
        if (fullWidth <= displayWidth) {
            return buildEmptyHintSpan(keyword)
        }

        val prefixWidth = paint.measureText("未找到与\"")
        val suffixWidth = paint.measureText("\"相关的好友")
        val keywordMaxWidth = displayWidth - prefixWidth - suffixWidth
        // The fixed parts alone already fill the width, leaving no room to fit a shortened
        // keyword.
        if (keywordMaxWidth <= 0) {
            return buildEmptyHintSpan(keyword)
        }

        // Cuts the middle of the keyword and inserts an ellipsis, so its start and end stay
        // visible within keywordMaxWidth. The quote marks were measured with the prefix and
        // suffix, so they are not counted here.
        val truncatedKeyword = TextUtils.ellipsize(
            keyword,
            paint,
            keywordMaxWidth,
            TextUtils.TruncateAt.MIDDLE
        ).toString()

        return buildEmptyHintSpan(truncatedKeyword)
    }

    private fun buildEmptyHintSpan(keyword: String): CharSequence {
        val quoted = "\"$keyword\""
        return SpannableString("未找到与${quoted}相关的好友").apply {
            // Index 4 is the length of the four-character prefix, so the bold span covers both
            // quotes and the keyword. For keyword "ab", quoted has length 4 and the span runs from
            // 4 to 8. This index must change if the prefix text changes.
            setSpan(StyleSpan(Typeface.BOLD), 4, 4 + quoted.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(isHalfScreen: Boolean = false): ContactSearchFragment {
            return ContactSearchFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("IS_HALF_SCREEN", isHalfScreen)
                }
            }
        }
    }

    /**
     * Does the same thing as setListener below; whichever is called last wins.
     */
    fun setChatActionListener(listener: IChatFunctionAction.ChatVoiceCallback?) {
        this.chatListener = listener
    }
    fun setListener(k: IChatFunctionAction.ChatVoiceCallback?) {
        this.chatListener = k
    }

    override fun getPageLogicName(): String = "ContactSearchFragment"

    override fun getContainerLayoutId(): Int = R.layout.live_fragment_contact_search

    /**
     * The views and adapter must exist before collection starts, because the first emitted state
     * is applied to them.
     */
    override fun initUi(savedInstanceState: Bundle?) {
        bindViews()
        observeSearchResults()
    }

    override fun loadData() {
        // Waits 200 ms before showing the keyboard. showKeyboard checks canUpdateUi again, because
        // the fragment may no longer be able to update its UI by then.
        etSearch.postDelayed({ showKeyboard() }, 200L)
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    private fun bindViews() {
        // With no arguments, the page is treated as full screen.
        isHalfScreen = arguments?.getBoolean("IS_HALF_SCREEN", false) ?: false
        etSearch = findViewById(R.id.et_search) as EditText
        ivClearSearch = findViewById(R.id.iv_clear_search) as ImageView
        emptyView = findViewById(R.id.empty_view)
        tvEmptyHint = findViewById(R.id.tv_empty_hint) as TextView

        val tvCancel = findViewById(R.id.tv_cancel) as TextView
        tvCancel.setOnClickListener { onCancelClicked(it) }

        if (isHalfScreen) {
            ViewUtils.hideViews(findViewById(R.id.live_top_area))
        }

        ivClearSearch.setOnClickListener { onClearClicked(it) }

        etSearch.setOnEditorActionListener { v, actionId, event -> onEditorAction(v, actionId, event) }

        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear icon is shown only while the field has text.
                ivClearSearch.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        pullToRefreshRecyclerView = findViewById(R.id.recycler_view) as PullToRefreshRecyclerView
        // Pulling is disabled, so the view acts as a plain list holder.
        pullToRefreshRecyclerView.mode = PullToRefreshBase.Mode.DISABLED
        recyclerView = pullToRefreshRecyclerView.refreshableView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = SearchContactAdapter(
            context = requireContext(),
            onItemClick = { contact -> onItemClicked(contact) },
            onChatClick = { contact -> onItemChatClicked(contact) },
            onFollowClick = { contact -> onItemFollowClicked(contact) }
        )
        recyclerView.adapter = adapter
    }

    private fun onCancelClicked(v: View) {
        finishFragment()
    }

    private fun onClearClicked(v: View) {
        // Clearing the text also hides the clear icon through the text watcher. Searching for ""
        // then yields the empty-keyword state, which the collector treats as a reset.
        etSearch.text?.clear()
        searchJob?.cancel()
        viewModel.search("")
    }

    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Only the search IME action starts a search; typing alone does not. Returning false for
        // other actions leaves their default handling in place. The keyword is trimmed, so "  ab "
        // searches for "ab".
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val keyword = (etSearch.text?.toString() ?: "").trim()
            searchJob?.cancel()
            viewModel.search(keyword)
            return true
        }
        return false
    }

    private fun onItemClicked(contact: ContactUserInfo) {
        openUserProfile(contact)
    }

    private fun onItemChatClicked(contact: ContactUserInfo) {
        openChat(contact)
    }

    private fun onItemFollowClicked(contact: ContactUserInfo) {
        followUser(contact)
    }

    private fun showKeyboard() {
        if (!canUpdateUi()) return
        etSearch.requestFocus()
        val imm = SystemServiceManager.getSystemService(
            context,
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager?
        imm?.showSoftInput(etSearch, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun hideKeyboard() {
        // The safe cast gives null instead of throwing, and a null manager just skips hiding.
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(etSearch.windowToken, 0)
    }

    private fun observeSearchResults() {
        // Collection pauses while the fragment is below STARTED, so no view is touched while it is
        // stopped.
        lifecycleScope.launchWhenStarted {
            viewModel.state.collect { state ->
                if (state.keyword.isEmpty() && state.results.isEmpty() && !state.isLoading) {
                    // 空关键词：清空列表并隐藏空态提示
                    adapter.keyword = null
                    adapter.setData(emptyList())
                    hideEmptyView()
                    return@collect
                }
                // While loading, the previous list or hint stays on screen unchanged.
                if (state.isLoading) {
                    return@collect
                }
                // An error message takes priority over the built "not found" hint. Both cases
                // clear the list and the adapter keyword before showing the empty view.
                if (state.isEmpty || state.errorMessage != null) {
                    tvEmptyHint.text = state.errorMessage
                        ?: buildEmptyHintText(state.keyword)
                    adapter.keyword = null
                    adapter.setData(emptyList())
                    showEmptyView()
                } else {
                    hideEmptyView()
                    // The adapter gets the keyword together with the results it belongs to, and a
                    // null keyword whenever the list is cleared.
                    adapter.keyword = state.keyword
                    adapter.setData(state.results)
                }
            }
        }
    }


    private fun openChat(contact: ContactUserInfo) {
        hideKeyboard()
        Logger.d("ContactSearchFragment", "点击搜索结果: uid=${contact.uid}, nickname=${contact.nickname}")
        // These keys are what the listener receives. A null avatar becomes an empty string, and
        // the official-account flag is always false here.
        val args = android.os.Bundle()
        args.putLong("toUid", contact.uid)
        args.putString("title", contact.nickname)
        args.putString("avatar_url", contact.logoPic ?: "")
        args.putBoolean("isOfficialAccount", false)
        chatListener?.onReceive(args)
    }

    private fun followUser(contact: ContactUserInfo) {
        Logger.d("ContactSearchFragment", "搜索页关注用户: uid=${contact.uid}")
        // The host activity is passed along with the uid; the result is not handled in this
        // fragment.
        viewModel.followUser(requireActivity(), contact.uid)
    }

    private fun openUserProfile(contact: ContactUserInfo) {
        hideKeyboard()
        Logger.d("ContactSearchFragment", "点击 item 跳转个人页: uid=${contact.uid}")
        // For a DELETE relation the tap only hides the keyboard and logs; no profile page is
        // opened.
        if (contact.relationType == ContactUserInfo.RelationType.DELETE) return
        startFragment(LiveRouterUtil.getAnchorSpaceFragment(contact.uid, 0))
    }

    /**
     * This only toggles visibility. The hint text must be set before calling it, as the collector
     * does.
     */
    private fun showEmptyView() {
        emptyView.visibility = View.VISIBLE
    }

    private fun hideEmptyView() {
        emptyView.visibility = View.GONE
    }

}
